/*
 * Collects registration details from a second step of sign-up and starts the matching server
 * calls. The send-code button validates the account and requests an SMS code through
 * SendCodeCallback. The register button validates account and code, then asks the server to check
 * the code through RegisterCallback. registerAccount sends the completed profile through
 * LoginCallback. onCreate reads accessToken and tokenType from the launching intent before binding
 * views, and the relate-old-account link forwards both.
 */
package com.ellatro.doit;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.doit.edu.R;
import com.loopj.android.http.RequestParams;
import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.util.AppConstants;
import com.ellatro.doit.util.AppUtil;
import com.ellatro.doit.util.ToastUtils;

public class CompleteSelfInfoActivity extends BaseActivity implements OnClickListener{

	private TextView registerView;
	private EditText accountInput;
	private EditText passwordInput;
	private EditText confirmPasswordInput;
	private EditText usernameInput;
	String account;
	String username;
	String password;
	String confirmPassword;
	private ImageView closeButton;
	private EditText codeInput;
	private String code;
	String checkCodeResult;
	/**
	 * 60 * 1000 = 60000 milliseconds, one minute.
	 */
	int countdownMillis = 60 * 1000;

	/**
	 * 请求短信验证码
	 * 
	 * @param phone 用户电话号码
	 */
	public void requestSmsCode(final String phone) {
		// phone is the only parameter; SendCodeCallback gets this activity to handle the reply.
		String url = ApiUrls.SEND_CODE_URL;
		RequestParams params = new RequestParams();
		params.put("phone", phone);
		DoitApplication.httpClient.get(url, params, new SendCodeCallback(this));

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.san_registe:
			submitRegister();
			break;
		case R.id.text_vercode_send:
			// The account field is validated by isValidAccount and then sent as the "phone"
			// parameter.
			account = accountInput.getText().toString().trim();

			// The empty check comes first, so "" shows text_login_inputemail and only non-empty
			// input reaches isValidAccount.
			if (TextUtils.isEmpty(account)) {
				ToastUtils.show(this,
						getString(R.string.text_login_inputemail));
			} 
			else if (!AppUtil.isValidAccount(account)) {
				ToastUtils.show(this,
						getString(R.string.text_login_inputemail1));
			} else {
				requestSmsCode(account);
			}
			break;
		case R.id.relate_old_acount:
			Intent intent = new Intent(getApplicationContext(), RelateOldAcountActivity.class);
			// The next screen starts only when both values from the launching intent are
			// non-empty. Otherwise the tap does nothing. The extra keys match those read in
			// onCreate.
			if(!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(tokenType) ){
				intent.putExtra("tokentype", tokenType);
				intent.putExtra("accessToken", accessToken);
				System.out.println("1111111111111111tokentype:"+tokenType);
				startActivity(intent);
			}
				break;
		case R.id.login_close:
			finish();
			break;

		default:
			break;
		}
	}

	private void initData() {
	}

	/**
	 * Must run after setContentView; it registers this activity as the click listener for the four
	 * clickable views.
	 */
	private void bindViews() {
		registerView = (TextView) findViewById(R.id.san_registe);
		accountInput = (EditText) findViewById(R.id.san_login_acount);
		confirmPasswordInput = (EditText) findViewById(R.id.san_login_confirm_password);

		passwordInput = (EditText) findViewById(R.id.san_login_password);
		usernameInput = (EditText) findViewById(R.id.san_login_username);
		codeInput = (EditText) findViewById(R.id.san_register_code);
		sendCodeView = (TextView) findViewById(R.id.text_vercode_send);
		sendCodeView.setOnClickListener(this);
		relateOldAccountView = (TextView) findViewById(R.id.relate_old_acount);
		closeButton = (ImageView)findViewById(R.id.login_close);
		closeButton.setOnClickListener(this);
		registerView.setOnClickListener(this);
		relateOldAccountView.setOnClickListener(this);
	}

	String accessToken;

	String tokenType;

	TextView sendCodeView;
	private TextView relateOldAccountView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complete_self_info);
		DoitApplication.getInstance().addActivity(this);
		// Missing extras come back null; TextUtils.isEmpty treats null as empty, so the relate
		// link then stays inert.
		accessToken = getIntent().getStringExtra("accessToken");
		tokenType = getIntent().getStringExtra("tokentype");
		bindViews();
		initData();
	}
	
	/**
	 * Every field is trimmed, but only account and code decide whether a request goes out. For
	 * example, a valid account with an empty code shows text_register_tip1 and sends nothing, and
	 * a valid account with a code "1234" calls requestVerifyCode("1234", account). Username and
	 * passwords are just stored in fields.
	 */
	private void submitRegister(){
		account = accountInput.getText().toString().trim();
		username = usernameInput.getText().toString().trim();
		password= passwordInput.getText().toString().trim();
		confirmPassword = confirmPasswordInput.getText().toString().trim();
		code = codeInput.getText().toString().trim();
		if (TextUtils.isEmpty(account)) {
			ToastUtils
					.show(getApplicationContext(),
							getString(R.string.text_login_inputemail));
		}
		else if (!AppUtil.isValidAccount(account)) {
			ToastUtils.show(getApplicationContext(),
					getString(R.string.text_login_inputemail1));
		} 
		else if (TextUtils.isEmpty(code)) {
			ToastUtils.show(this, getString(R.string.text_register_tip1));
		}
	else {
			requestVerifyCode(this.code, this.account);
		}
	}
	
	/**
	 * Sends code, the fixed type 1 and phone; RegisterCallback receives this activity to act on
	 * the check result.
	 */
	public void requestVerifyCode(String code, String phone) {

		String url = ApiUrls.CHECK_CODE_URL;
		RequestParams params = new RequestParams();
		params.put("code", code);

		params.put("type", 1);

		params.put("phone", phone);
		DoitApplication.httpClient.get(url, params, new RegisterCallback(this));
	}
	
	public void registerAccount(String phone, String username,
			String password,String openId,String type) {
		if (AppConstants.userId == null) {
			AppUtil.readPreference(getApplicationContext(), "serial_number");
		}
		// openId, phone, password and username are sent as query parameters. LoginCallback
		// receives this activity plus the same URL, params object and openId.
		final String	registerUrl = ApiUrls.PERFECT_USER_URL;
		 RequestParams params = new RequestParams();
		params.put("openId", openId);
		params.put("phone", phone);
		params.put("password", password);
		params.put("username", username);
		 DoitApplication.httpClient.get(registerUrl,
		 params,new LoginCallback(this,registerUrl,params,openId));

	}
}
