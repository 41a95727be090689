/*
 * Links an old account for RelateOldAcountActivity. onSuccess reads the integer "result" and the
 * "resultMsg" string. In onFinish, result 1 or 0 counts as done: it marks the user logged in,
 * saves the user name and login flag, and opens LoginActivity with the access token. Any other
 * result toasts the message, or a failure text when the message is empty.
 */
package com.ellatro.doit;

import android.content.Intent;
import android.text.TextUtils;

import com.doit.edu.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ellatro.doit.util.AppConstants;
import com.ellatro.doit.util.AppUtil;
import com.ellatro.doit.util.ToastUtils;

import org.json.JSONObject;

class RelateAccountCallback extends AsyncHttpResponseHandler {

	final RelateOldAcountActivity activity;
	final private String accessToken;
	/**
	 * The default of -1 sends an unparsed or failed response into the failure branch.
	 */
	int resultCode = -1;
	/**
	 * An empty default makes the failure branch fall back to the failure text.
	 */
	String resultMsg = "";
	RelateAccountCallback(RelateOldAcountActivity activity,String accessToken) {
		super();
		this.activity = activity;
		this.accessToken=accessToken;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showLoading();
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		System.out.println("返回的数据：" + content);
		try {
			JSONObject jsonObject = new JSONObject(content);
			resultCode = jsonObject.getInt("result");
			resultMsg = jsonObject.getString("resultMsg");

		} catch (Exception e) {
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		activity.hideLoading();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.hideLoading();
		try {
			// 返回1或0都视为关联完成
			if (resultCode == 1 || resultCode == 0) {
				ToastUtils.show(activity, resultMsg);
				Intent intent = new Intent(activity.getApplicationContext(),
						LoginActivity.class);
				// LoginActivity receives "isBindOver" set to "y" and the token passed to the
				// constructor.
				intent.putExtra("isBindOver", "y");
				intent.putExtra("accessToken", accessToken);
				AppConstants.isLogin = true;
				// This saves whatever AppConstants.userName already holds; this response does not
				// update it.
				AppUtil.putString(activity, "user_name", AppConstants.userName);
				AppUtil.putBoolean(activity, "islogin",
						true);
				activity.startActivity(intent);
				activity.finish();
			} else {
				// An answer without a message (unreadable or failed) shows the failure text.
				ToastUtils.show(activity, TextUtils.isEmpty(resultMsg)
						? activity.getString(R.string.text_relate_failed) : resultMsg);
			}

		} catch (Exception e) {
		}
	}

}
