/*
 * Pre-fills AllNewsDetailActivity's registration fields from the server's user record. Only
 * onSuccess is overridden, so a failed request changes nothing.
 */
package com.ellatro.doit;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

/**
 * Fills AllNewsDetailActivity's registration fields from the find-user answer; a field missing
 * from the answer keeps its value.
 */
class UserInfoCallback extends AsyncHttpResponseHandler {

	final AllNewsDetailActivity activity;

	UserInfoCallback(AllNewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		try {
			// Keys are read from the top-level object. An answer that is not JSON is logged, and
			// every field keeps its value.
			JSONObject user = new JSONObject(content);
			activity.realName = user.optString("realName", activity.realName);
			activity.companyName = user.optString("companyName", activity.companyName);
			activity.position = user.optString("position", activity.position);
			activity.email = user.optString("email", activity.email);
			activity.mobileNum = user.optString("mobileNum", activity.mobileNum);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
