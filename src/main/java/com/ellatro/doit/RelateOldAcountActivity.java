/*
 * Links a third-party login to an existing account. The access token and token type arrive as
 * intent extras in onCreate. They are sent with the typed account and password in a "relate"
 * request, whose answer RelateAccountCallback handles; that callback is also given the token. Back
 * closes the screen, and submit first checks that neither field is empty.
 */
package com.ellatro.doit;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.doit.edu.R;
import com.loopj.android.http.RequestParams;
import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.util.AppConstants;
import com.ellatro.doit.util.ToastUtils;

/**
 * 关联已有账号：用账号密码把第三方登录（accessToken、tokentype）关联到老账号
 */
public class RelateOldAcountActivity extends BaseActivity implements OnClickListener {

	private EditText accountInput;
	private EditText passwordInput;
	private String accessToken;
	private String tokenType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_relate_old_acount);
		// Either extra may be absent, in which case the field is null.
		accessToken = getIntent().getStringExtra("accessToken");
		tokenType = getIntent().getStringExtra("tokentype");
		accountInput = (EditText) findViewById(R.id.relate_account);
		passwordInput = (EditText) findViewById(R.id.relate_password);
		findViewById(R.id.relate_submit).setOnClickListener(this);
		findViewById(R.id.relate_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.relate_back) {
			finish();
			return;
		}
		String username = accountInput.getText().toString().trim();
		String password = passwordInput.getText().toString().trim();
		// The account is checked before the password, so with both empty only the account prompt
		// shows.
		if (TextUtils.isEmpty(username)) {
			ToastUtils.show(this, "请输入账号");
		} else if (TextUtils.isEmpty(password)) {
			ToastUtils.show(this, getString(R.string.text_login_inputpwd));
		} else {
			// RelateAccountCallback 保存的用户名
			AppConstants.userName = username;
			RequestParams params = new RequestParams();
			params.put("m", "Home");
			params.put("c", "User");
			params.put("a", "relate");
			params.put("username", username);
			params.put("password", password);
			params.put("accessToken", accessToken);
			params.put("tokentype", tokenType);
			DoitApplication.httpClient.get(ApiUrls.BASE_URL_APP, params, new RelateAccountCallback(this, accessToken));
		}
	}
}
