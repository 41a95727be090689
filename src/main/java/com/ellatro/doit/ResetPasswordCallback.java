/*
 * Handles the answer to a password reset. onStart raises a progress dialog through the activity,
 * and onSuccess reads RCODE and MSG. onFinish closes the dialog, then on RCODE 0 toasts success
 * and opens LoginActivity; otherwise it toasts the message.
 */
package com.ellatro.doit;

import android.content.Intent;
import android.text.TextUtils;

import com.doit.edu.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ellatro.doit.util.AppUtil;
import com.ellatro.doit.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

//重置密码回调
class ResetPasswordCallback extends AsyncHttpResponseHandler {

	private int resultCode = -1;

	private String message;

	ReGetPasswordActivity activity;

	ResetPasswordCallback(ReGetPasswordActivity activity) {
		super();
		this.activity = activity;
		message = activity.getString(R.string.reset_failed);
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showProgress(activity.getString(R.string.reset_ing));
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		if (!TextUtils.isEmpty(content)) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				// If RCODE parses but MSG is missing, resultCode keeps the parsed value and
				// message stays the reset_failed text.
				resultCode = jsonObject.getInt("RCODE");
				message = jsonObject.getString("MSG");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		error.printStackTrace();
		AppUtil.dismissProgress();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		AppUtil.dismissProgress();
		// An empty or unreadable answer keeps resultCode at -1, so only an explicit 0 counts as
		// success. The reset screen itself is not finished here.
		if (resultCode == 0) {
			ToastUtils.show(activity.getApplicationContext(),
					activity.getString(R.string.reset_succeed));
			Intent intent = new Intent(activity.getApplicationContext(),
					LoginActivity.class);
			activity.startActivity(intent);
		} else {
			ToastUtils.show(activity.getApplicationContext(), message);
		}
	}
}
