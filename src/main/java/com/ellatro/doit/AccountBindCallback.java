/*
 * Fetches the bind state of three social accounts and greys out the ones already bound. onStart
 * shows the activity's loading view and onSuccess parses the JSON reply into three token fields.
 * onFinish hides loading and, for each bound token, sets the status text and colour and makes its
 * row unclickable. The token fields carry data from onSuccess to onFinish, so onFinish depends on
 * running after it.
 */
package com.ellatro.doit;

import android.util.Log;

import com.doit.edu.R;

import org.json.JSONObject;

class AccountBindCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

	final AccountBingActivity activity;
	private String qqToken;
	private String weixinToken;
	private String weiboToken;

	AccountBindCallback(AccountBingActivity activity) {
		this.activity = activity;
		// Tokens start empty, so a failed request or an unparsable reply leaves every row
		// clickable.
		this.qqToken = "";
		this.weixinToken = "";
		this.weiboToken = "";
	}

	@Override
	public void onStart() {
		super.onStart();
		this.activity.showLoading();
	}

	@Override
	public void onSuccess(String data) {
		super.onSuccess(data);

		try {

			System.out.println("bind:status:" + data);
			JSONObject object = new JSONObject(data);
			// Keys are read in the order qq, weixin, weibo, and a missing key stops parsing there,
			// so the later tokens stay empty.
			this.qqToken = object.getString("qqtoken");
			this.weixinToken = object.getString("weixintoken");
			this.weiboToken = object.getString("weibotoken");
		} catch (Exception e) {
			return;
		}
	}

	@Override
	public void onFailure(Throwable throwable, String data) {
		super.onFailure(throwable, data);
		this.activity.hideLoading();
	}

	@Override
	public void onFinish() {
		super.onFinish();

		// Loading is hidden here as well as in onFailure, since onFinish runs after either
		// outcome.
		this.activity.hideLoading();

		try {
			Log.i("data", "qq-------" + this.qqToken + "wb-------" + this.weiboToken + "wx----" + this.weixinToken);
			// "2" marks an already bound account
			if ("2".equals(this.qqToken)) {
				this.activity.qqStatusText.setText(this.activity.getString(R.string.text_account_bind));
				this.activity.qqStatusText.setTextColor(this.activity.getResources().getColor(R.color.light_gray));
				this.activity.qqLayout.setClickable(false);
			}

			if ("2".equals(this.weiboToken)) {
				this.activity.weiboStatusText.setText(this.activity.getString(R.string.text_account_bind));
				this.activity.weiboStatusText.setTextColor(this.activity.getResources().getColor(R.color.light_gray));
				this.activity.weiboLayout.setClickable(false);
			}

			if ("2".equals(this.weixinToken)) {
				this.activity.weixinStatusText.setText(this.activity.getString(R.string.text_account_bind));
				this.activity.weixinStatusText.setTextColor(this.activity.getResources().getColor(R.color.light_gray));
				this.activity.weixinLayout.setClickable(false);
			}
		} catch (Exception e) {
			return;
		}
	}
}
