/*
 * Handles the answer to a send-code request. onSuccess reads RCODE and MSG. onFinish, which also
 * runs after a failure, starts the resend countdown on RCODE 0 and toasts the message otherwise.
 */
package com.ellatro.doit;

import android.text.TextUtils;

import com.doit.edu.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ellatro.doit.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

//发送验证码回调
class ResetCodeCallback extends AsyncHttpResponseHandler {
	final ReGetPasswordActivity activity;
	private int resultCode = -1;

	private String message;

	ResetCodeCallback(ReGetPasswordActivity activity) {
		super();
		this.activity = activity;
		// The fallback text shown when the request fails or the answer can't be read or is empty.
		message = activity.getString(R.string.send_code_failed);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);

		if (!TextUtils.isEmpty(content)) {
			try {
				JSONObject jsonObject = new JSONObject(content);
				// If RCODE parses but MSG is missing, resultCode keeps the parsed value while
				// message stays the fallback.
				resultCode = jsonObject.getInt("RCODE");
				message = jsonObject.getString("MSG");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
	}

	@Override
	public void onFinish() {
		super.onFinish();
		if (resultCode == 0) {
			// The countdown spans 60 000 ms with a tick every 1 000 ms, so 60 ticks.
			new CodeCountDownTimer(activity, 60 * 1000, 1000).start();
			ToastUtils.show(activity,
					activity.getString(R.string.send_code_success));
		} else {
			ToastUtils.show(activity, message);
		}
	}
}
