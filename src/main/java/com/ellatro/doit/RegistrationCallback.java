/*
 * Shows loading on start and parses the answer in onSuccess. onFinish hides loading and acts, so a
 * failed request reaches the same toast.
 */
package com.ellatro.doit;

import com.doit.edu.R;
import com.ellatro.doit.util.AppUtil;
import com.ellatro.doit.util.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

/**
 * Toasts the server's answer to an event registration; result 1 marks the button registered.
 */
class RegistrationCallback extends AsyncHttpResponseHandler {

	final AllNewsDetailActivity activity;
	/**
	 * A non-JSON answer or a failed request leaves result at -1 and the default message.
	 */
	int result = -1;
	String message = "报名失败";

	RegistrationCallback(AllNewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtil.showLoading(activity);
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		try {
			JSONObject obj = new JSONObject(content);
			// result is read first, so an answer with result 1 but no resultMsg still marks the
			// button, under the default toast.
			result = obj.getInt("result");
			message = obj.getString("resultMsg");
		} catch (Exception e) {
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		AppUtil.hideLoading();
		ToastUtils.show(activity, message);
		if (result == 1) {
			activity.regButton.setText(activity.getString(R.string.text_reged));
			activity.regButton.setClickable(false);
		}
	}
}
