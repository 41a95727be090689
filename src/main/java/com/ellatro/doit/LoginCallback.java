/*
 * Handles the reply to the account-completion request. onSuccess parses the result, message and
 * passport id into fields. If the result is 0 or 1, onFinish records the login in AppConstants and
 * through AppUtil, opens DoitActivity and closes this screen; otherwise it shows a failure toast.
 * Loading is shown in onStart and hidden on failure and on finish.
 */
package com.ellatro.doit;

import android.content.Intent;
import android.util.Log;

import com.doit.edu.R;
import com.ellatro.doit.util.AppConstants;
import com.ellatro.doit.util.AppUtil;
import com.ellatro.doit.util.ToastUtils;

import org.json.JSONObject;

class LoginCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

	final CompleteSelfInfoActivity activity;
	int result;
	String resultMessage;
	String passportId;
	private final com.loopj.android.http.RequestParams params;
	private final String requestUrl;
	private final String accessToken;

	LoginCallback(CompleteSelfInfoActivity activity, String requestUrl, com.loopj.android.http.RequestParams params, String accessToken) {
		this.activity = activity;
		// result starts at -1, so a failed request or an unparsable reply takes the failure
		// branch.
		this.result = -1;
		this.resultMessage = null;
		this.passportId = null;
		this.requestUrl = requestUrl;
		this.params = params;
		this.accessToken = accessToken;
	}

	@Override
	public void onStart() {
		super.onStart();
		Log.i("data", "reqURL=---" + this.requestUrl + "params===" + this.params);
		this.activity.showLoading();
	}

	@Override
	public void onSuccess(String data) {
		super.onSuccess(data);
		System.out.println("返回的数据：" + data);

		try {

			JSONObject object = new JSONObject(data);
			// Keys are read in the order passport, result, resultMsg, passport.id, and a missing
			// one stops parsing there. If passport is absent, result stays -1. If only its id is
			// absent, the success branch still runs, with passportId null.
			JSONObject passport = object.getJSONObject("passport");
			this.result = object.getInt("result");
			this.resultMessage = object.getString("resultMsg");
			this.passportId = passport.getString("id");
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
		this.activity.hideLoading();

		try {

			// result 0 and 1 both mean the account was created and logged in
			if (this.result != 1 && this.result != 0) {
				Log.i("data", "message----" + this.resultMessage);
				ToastUtils.show(this.activity, this.activity.getString(R.string.text_login_fail1));
			} else {
				// On success the server's message is shown as it was received.
				ToastUtils.show(this.activity, this.resultMessage);
				Intent intent = new Intent(this.activity.getApplicationContext(), DoitActivity.class);
				intent.putExtra("username", this.activity.username);
				intent.putExtra("isBindOver", "y");
				intent.putExtra("accessToken", this.accessToken);
				// These globals mark the user as logged in. isLogin set to true is what
				// ColBannerClickListener checks before opening course detail.
				AppConstants.userName = this.activity.username;
				AppConstants.isLogin = true;
				AppConstants.dataSource = this.passportId;
				// The same three values are also written through AppUtil, under the keys
				// user_name, islogin and "1".
				AppUtil.putString(this.activity, "user_name", AppConstants.userName);
				AppUtil.putBoolean(this.activity, "islogin", true);
				AppUtil.putString(this.activity, "1", AppConstants.dataSource);
				this.activity.startActivity(intent);
				// finish() removes this screen, so pressing back does not return to it.
				this.activity.finish();
			}
		} catch (Exception e) {
			return;
		}
	}
}
