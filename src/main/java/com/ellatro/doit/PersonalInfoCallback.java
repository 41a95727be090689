/*
 * Loads profile data for PersonalActivity. onSuccess copies company and position from
 * "passportInfo", and username, email and mobile from "passport", into activity fields. onFinish
 * dismisses the progress dialog shown in onStart and calls updateViews.
 */
package com.ellatro.doit;

import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ellatro.doit.util.AppUtil;

import org.json.JSONException;
import org.json.JSONObject;

//加载个人信息回调
class PersonalInfoCallback extends AsyncHttpResponseHandler {

	final PersonalActivity activity;

	PersonalInfoCallback(PersonalActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtil.showProgress(activity);
	}

	@Override
	public void onSuccess(final String content) {
		super.onSuccess(content);
		// An empty body skips parsing, and the activity fields keep their earlier values.
		if (!TextUtils.isEmpty(content)) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				// If "passportInfo" is missing, the exception also skips every "passport" field.
				JSONObject passportInfo = jsonObject.getJSONObject("passportInfo");
				activity.company=passportInfo.getString("company");
				activity.position=passportInfo.getString("position");

				JSONObject passport = jsonObject.getJSONObject("passport");
				activity.username=passport.getString("username");
				activity.email=passport.getString("email");
				activity.mobile=passport.getString("mobile");

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		AppUtil.dismissProgress();
	}

	@Override
	public void onFinish() {
		AppUtil.dismissProgress();
		super.onFinish();
		try {
			// This runs after success and failure alike, so the views show whatever fields were
			// last set.
			activity.updateViews();
		} catch (Exception e) {
		}
	}
}
