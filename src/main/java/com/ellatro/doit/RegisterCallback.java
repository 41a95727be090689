/*
 * Handles the verification-code check and, if it passed, validates the form before registering.
 * onSuccess stores the server's code result on the activity. onFinish dismisses the loading dialog
 * and then checks, in order, the code, username, password, confirmation and whether the two
 * passwords match, showing a toast for the first check that fails. Only when every check passes
 * does it call registerAccount with the activity's fields.
 */
package com.ellatro.doit;

import android.text.TextUtils;

import com.doit.edu.R;
import com.ellatro.doit.util.AppUtil;
import com.ellatro.doit.util.ToastUtils;

import org.json.JSONObject;

class RegisterCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

	final CompleteSelfInfoActivity activity;

	RegisterCallback(CompleteSelfInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * The "RCODE" value is stored in checkCodeResult. If parsing fails, checkCodeResult keeps its earlier
	 * value.
	 */
	@Override
	public void onSuccess(String data) {
		super.onSuccess(data);

		try {
			JSONObject object = new JSONObject(data);
			this.activity.checkCodeResult = object.getString("RCODE");
		} catch (Exception e) {
			return;
		}
	}

	@Override
	public void onFailure(Throwable throwable, String data) {
		super.onFailure(throwable, data);
		AppUtil.dismissLoadingDialog();
	}

	@Override
	public void onFinish() {
		AppUtil.dismissLoadingDialog();
		super.onFinish();
		try {
			// Form checks come after the code check, so form errors show only once the code has
			// been accepted.
			if (!"SUCCESS".equals(this.activity.checkCodeResult)) {
				ToastUtils.show(this.activity, this.activity.getString(R.string.text_veercode_send_tips2));
			} else if (TextUtils.isEmpty(this.activity.username)) {
				ToastUtils.show(this.activity.getApplicationContext(), this.activity.getString(R.string.text_register_username_input));
			} else if (TextUtils.isEmpty(this.activity.password)) {
				ToastUtils.show(this.activity.getApplicationContext(), this.activity.getString(R.string.text_login_inputpwd));
			} else if (TextUtils.isEmpty(this.activity.confirmPassword)) {
				ToastUtils.show(this.activity.getApplicationContext(), this.activity.getString(R.string.text_login_inputpwd2));
			} else if (!this.activity.password.equals(this.activity.confirmPassword)) {
				ToastUtils.show(this.activity, this.activity.getString(R.string.text_login_inputpwd_error));
			} else {
				this.activity.registerAccount(this.activity.account, this.activity.username, this.activity.password, this.activity.accessToken, this.activity.tokenType);
			}
		} catch (Exception e) {
			return;
		}
	}
}
