/*
 * Receives the result of a QQ login through the Tencent IUiListener callbacks for BaseActivity. A
 * null or empty JSON response shows a dialog and stops; any other response goes to handleResult.
 * An error toasts its detail. Cancelling toasts and clears the static BaseActivity.qqLoggingIn
 * flag.
 */
package com.ellatro.doit;

import com.ellatro.doit.util.AppUtil;
import com.ellatro.doit.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QqLoginListener implements IUiListener {

	final BaseActivity activity;

	QqLoginListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object response) {
		if (response == null) {
			AppUtil.showDialog(activity,
					"\u6769\u65bf\u6d16\u6d93\u8679\u2516",
					"\u9427\u8bf2\u7d8d\u6fb6\u8fab\u89e6");
			return;
		}
		// The cast expects the SDK to deliver a JSONObject; any other type throws
		// ClassCastException here.
		JSONObject jsonResponse = (JSONObject) response;
		if (jsonResponse != null && jsonResponse.length() == 0) {
			AppUtil.showDialog(activity,
					"\u6769\u65bf\u6d16\u6d93\u8679\u2516",
					"\u9427\u8bf2\u7d8d\u6fb6\u8fab\u89e6");
			return;
		}
		handleResult((JSONObject) response);
	}

	protected void handleResult(JSONObject response) {

	}

	@Override
	public void onError(UiError error) {
		ToastUtils.show(activity,
				"onError: " + error.errorDetail);
	}

	@Override
	public void onCancel() {
		ToastUtils.show(activity, "onCancel: ");
		if (BaseActivity.qqLoggingIn) {
			BaseActivity.qqLoggingIn = false;
		}
	}

}
