package com.ellatro.doit;

import com.ellatro.doit.util.AppUtil;
import com.ellatro.doit.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows the server's "message", then reloads the video.
 */
class MessageCallback extends com.e.a.a.h {

	final ColDetailActivity activity;
	/**
	 * Stays null if the reply has no readable "message".
	 */
	String message = null;

	MessageCallback(ColDetailActivity colDetailActivity) {
		activity = colDetailActivity;
	}

	@Override
	public void a() {
		super.a();
	}

	@Override
	public void a(String content) {
		super.a(content);
		AppUtil.dismissProgress();
		try {
			JSONObject obj = new JSONObject(content);
			message = obj.getString("message");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void a(Throwable error, String content) {
		super.a(error, content);
		AppUtil.dismissProgress();
	}

	@Override
	public void b() {
		super.b();
		try {
			ToastUtils.show(activity, message);
			activity.loadVideo();
		} catch (Exception e) {

		}
	}

}
