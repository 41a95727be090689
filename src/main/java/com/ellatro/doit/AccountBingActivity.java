/*
 * Shows whether the signed-in user has bound QQ, Weibo and WeChat accounts. onCreate finds the
 * three status texts and rows, then asks the server's User/bind action about the user id held in
 * AppConstants.dataSource. AccountBindCallback gets this activity together with the answer.
 */
package com.ellatro.doit;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.doit.edu.R;
import com.loopj.android.http.RequestParams;
import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.util.AppConstants;

/**
 * 账号绑定：显示QQ、微博、微信的绑定状态
 */
public class AccountBingActivity extends BaseActivity implements OnClickListener {

	/**
	 * Package-visible, so AccountBindCallback in this package can reach the status texts and rows.
	 */
	TextView qqStatusText;
	TextView weiboStatusText;
	TextView weixinStatusText;
	View qqLayout;
	View weiboLayout;
	View weixinLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account_bind);
		qqStatusText = (TextView) findViewById(R.id.bind_qq_status);
		weiboStatusText = (TextView) findViewById(R.id.bind_weibo_status);
		weixinStatusText = (TextView) findViewById(R.id.bind_weixin_status);
		qqLayout = findViewById(R.id.bind_qq);
		weiboLayout = findViewById(R.id.bind_weibo);
		weixinLayout = findViewById(R.id.bind_weixin);
		findViewById(R.id.bind_back).setOnClickListener(this);
		RequestParams params = new RequestParams();
		params.put("m", "Home");
		params.put("c", "User");
		params.put("a", "bind");
		params.put("userid", AppConstants.dataSource);
		DoitApplication.httpClient.get(ApiUrls.BASE_URL_APP, params, new AccountBindCallback(this));
	}

	/**
	 * Only the back button is registered with this listener, so every click closes the screen.
	 */
	@Override
	public void onClick(View view) {
		finish();
	}
}
