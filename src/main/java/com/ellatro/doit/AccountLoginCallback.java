/*
 * Handles the answer to the account and password login that LoginActivity sends. onSuccess only
 * parses fields. onFinish follows both success and failure and decides the outcome: a result of 0
 * or 1 stores the user name, the login flag and the passport id in AppConstants and in
 * preferences, then closes the login screen. Any other result shows a failure toast.
 */
package com.ellatro.doit;

import android.util.Log;

import com.doit.edu.R;
import com.ellatro.doit.util.AppConstants;
import com.ellatro.doit.util.AppUtil;
import com.ellatro.doit.util.ToastUtils;

import org.json.JSONObject;

//账号密码登录回调，登录后的状态与 LoginCallback 相同
class AccountLoginCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

	final LoginActivity activity;
	/**
	 * Starts at -1, so a failed request or an unreadable answer reaches the failure branch in
	 * onFinish.
	 */
	private int result = -1;
	private String resultMessage;
	private String passportId;

	AccountLoginCallback(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showLoading();
	}

	@Override
	public void onSuccess(String data) {
		super.onSuccess(data);
		try {
			JSONObject object = new JSONObject(data);
			// passport is read before result, so an answer without a passport object leaves result
			// at -1 even when result is present.
			JSONObject passport = object.getJSONObject("passport");
			result = object.getInt("result");
			resultMessage = object.getString("resultMsg");
			passportId = passport.getString("id");
		} catch (Exception e) {
		}
	}

	@Override
	public void onFailure(Throwable throwable, String data) {
		super.onFailure(throwable, data);
		activity.hideLoading();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.hideLoading();
		if (result != 1 && result != 0) {
			Log.i("data", "message----" + resultMessage);
			ToastUtils.show(activity, activity.getString(R.string.text_login_fail1));
		} else {
			ToastUtils.show(activity, resultMessage);
			AppConstants.userName = activity.username;
			AppConstants.isLogin = true;
			AppConstants.dataSource = passportId;
			AppUtil.putString(activity, "user_name", AppConstants.userName);
			AppUtil.putBoolean(activity, "islogin", true);
			AppUtil.putString(activity, "1", AppConstants.dataSource);
			activity.finish();
		}
	}
}
