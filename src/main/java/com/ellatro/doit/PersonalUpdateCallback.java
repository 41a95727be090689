/*
 * Submits a profile update for PersonalActivity and reports the outcome. onSuccess stores the
 * "RCODE" string. onFinish toasts success and finishes the activity only when that string equals
 * "1"; otherwise it toasts a failure. A loading-message dialog covers the request from onStart
 * until onFinish.
 */
package com.ellatro.doit;

import android.text.TextUtils;
import android.util.Log;

import com.doit.edu.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ellatro.doit.util.AppUtil;
import com.ellatro.doit.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

//更新信息回调
class PersonalUpdateCallback extends AsyncHttpResponseHandler {

	final PersonalActivity activity;

	/**
	 * Stays null when the body is empty or unparsable or the request fails; "1".equals(null) is
	 * false, so all of those show the failure toast. It is never reset between requests.
	 */
	private String resultCode;

	PersonalUpdateCallback(PersonalActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtil.showProgressWithMessage(activity.getString(R.string.loading_text), activity);
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		if (!TextUtils.isEmpty(content)) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				resultCode = jsonObject.getString("RCODE");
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
			Log.i("data", "resultCode----=" + resultCode);
			if ("1".equals(resultCode)) {
				ToastUtils.show(activity,
						activity.getString(R.string.text_personal_update_success));
				activity.finish();
			} else
				ToastUtils.show(activity, activity.getString(R.string.text_personal_update_failed));
		} catch (Exception e) {
		}
	}
}
