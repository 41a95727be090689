/*
 * Lets a user reset a forgotten password by mobile number. One view asks the server for a
 * verification code, and another sends mobile, code and new password. Both requests share the
 * Home/User params with the trimmed mobile and differ only in action and extra fields.
 * ResetCodeCallback and ResetPasswordCallback handle the answers, and showProgress lets
 * ResetPasswordCallback raise a progress dialog while the reset runs.
 */
package com.ellatro.doit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.doit.edu.R;
import com.loopj.android.http.RequestParams;
import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.util.AppUtil;
import com.ellatro.doit.util.ToastUtils;

/**
 * 找回密码：手机验证码，重置密码
 */
public class ReGetPasswordActivity extends BaseActivity implements OnClickListener {

	private EditText mobileInput;
	private EditText codeInput;
	private EditText passwordInput;
	/**
	 * Package-visible, unlike the inputs, so other classes in this package can reach the send-code
	 * view.
	 */
	TextView sendCodeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reget_password);
		mobileInput = (EditText) findViewById(R.id.reget_mobile);
		codeInput = (EditText) findViewById(R.id.reget_code);
		passwordInput = (EditText) findViewById(R.id.reget_password);
		sendCodeButton = (TextView) findViewById(R.id.reget_send_code);
		sendCodeButton.setOnClickListener(this);
		findViewById(R.id.reget_submit).setOnClickListener(this);
		findViewById(R.id.reget_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// The mobile and base params are built on every click, back included, because both request
		// branches need them; back ignores them.
		String mobile = mobileInput.getText().toString().trim();
		RequestParams params = new RequestParams();
		params.put("m", "Home");
		params.put("c", "User");
		params.put("mobile", mobile);
		switch (view.getId()) {
		case R.id.reget_send_code:
			if (TextUtils.isEmpty(mobile)) {
				ToastUtils.show(this, "请输入手机号");
			} else {
				params.put("a", "sendcode");
				DoitApplication.httpClient.get(ApiUrls.BASE_URL_APP, params, new ResetCodeCallback(this));
			}
			break;
		case R.id.reget_submit:
			String code = codeInput.getText().toString().trim();
			String password = passwordInput.getText().toString().trim();
			// Checks run in order and stop at the first empty field, so only one toast shows. With
			// all three boxes empty, the user sees only the mobile prompt.
			if (TextUtils.isEmpty(mobile)) {
				ToastUtils.show(this, "请输入手机号");
			} else if (TextUtils.isEmpty(code)) {
				ToastUtils.show(this, getString(R.string.text_register_tip1));
			} else if (TextUtils.isEmpty(password)) {
				ToastUtils.show(this, getString(R.string.text_login_inputpwd));
			} else {
				params.put("a", "resetpwd");
				params.put("code", code);
				params.put("password", password);
				DoitApplication.httpClient.get(ApiUrls.BASE_URL_APP, params, new ResetPasswordCallback(this));
			}
			break;
		case R.id.reget_back:
			finish();
			break;
		default:
			break;
		}
	}

	public void showProgress(String message) {
		AppUtil.showProgressWithMessage(message, this);
	}
}
