/*
 * Handles a request made from ColDetailActivity. On success it closes the shared progress dialog
 * and keeps the reply's "message" string. onFinish runs after success or failure; it toasts that
 * string and asks the activity to reload its video.
 */
package com.ellatro.doit;

import com.ellatro.doit.util.AppUtil;
import com.ellatro.doit.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MessageCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

	final ColDetailActivity activity;
	/**
	 * Stays null when the request fails or the reply has no "message".
	 */
	String message = null;

	MessageCallback(ColDetailActivity colDetailActivity) {
		activity = colDetailActivity;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		AppUtil.dismissProgress();
		try {
			JSONObject obj = new JSONObject(content);
			message = obj.getString("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		AppUtil.dismissProgress();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		try {
			ToastUtils.show(activity, message);
			activity.loadVideo();
		} catch (Exception e) {

		}
	}

}
