/*
 * Login screen with four actions: account and password login through the User/login request, QQ
 * sign-in that passes the QQ openid to CompleteSelfInfoActivity, password recovery, and back.
 * AccountLoginCallback reads username from this screen when the answer arrives, so login sets it
 * before sending.
 */
package com.ellatro.doit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.doit.edu.R;
import com.loopj.android.http.RequestParams;
import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.util.ToastUtils;

import org.json.JSONObject;

/**
 * 登录：账号密码登录、QQ登录（去完善资料）、找回密码
 */
public class LoginActivity extends BaseActivity implements OnClickListener {

	private EditText accountInput;
	private EditText passwordInput;
	/**
	 * Package-visible, so AccountLoginCallback can save the name that was sent.
	 */
	String username;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		accountInput = (EditText) findViewById(R.id.login_account);
		passwordInput = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.login_submit).setOnClickListener(this);
		findViewById(R.id.login_qq).setOnClickListener(this);
		findViewById(R.id.login_forget).setOnClickListener(this);
		findViewById(R.id.login_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.login_submit:
			login();
			break;
		case R.id.login_qq:
			// Set before the SDK call; handleResult clears it on success, and QqLoginListener
			// clears it on cancel.
			qqLoggingIn = true;
			tencentShare.login(this, "all", new QqLoginListener(this) {
				@Override
				protected void handleResult(JSONObject response) {
					qqLoggingIn = false;
					// openid 作为第三方账号标识，交给完善资料页
					Intent intent = new Intent(getApplicationContext(), CompleteSelfInfoActivity.class);
					// The openid is sent under the "accessToken" key, with tokentype "qq" beside
					// it.
					intent.putExtra("accessToken", response.optString("openid"));
					intent.putExtra("tokentype", "qq");
					startActivity(intent);
				}
			});
			break;
		case R.id.login_forget:
			startActivity(new Intent(this, ReGetPasswordActivity.class));
			break;
		case R.id.login_back:
			finish();
			break;
		default:
			break;
		}
	}

	private void login() {
		// Both inputs are trimmed, so "  bob " is sent as "bob" and a password of only spaces
		// counts as empty.
		username = accountInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		// The account is checked first, so only one message shows per tap.
		if (TextUtils.isEmpty(username)) {
			ToastUtils.show(this, "请输入账号");
		} else if (TextUtils.isEmpty(password)) {
			ToastUtils.show(this, getString(R.string.text_login_inputpwd));
		} else {
			RequestParams params = new RequestParams();
			params.put("m", "Home");
			params.put("c", "User");
			params.put("a", "login");
			params.put("username", username);
			params.put("password", password);
			DoitApplication.httpClient.get(ApiUrls.BASE_URL_APP, params, new AccountLoginCallback(this));
		}
	}
}
