/*
 * When a send-code request finishes, dismisses the loading dialog, starts a VerifyCodeTimer for
 * countdownMillis with one-second ticks and shows a sent toast. onSuccess only checks that the
 * reply parses as JSON and keeps nothing from it.
 */
package com.ellatro.doit;

import com.doit.edu.R;
import com.ellatro.doit.util.AppUtil;
import com.ellatro.doit.util.ToastUtils;

import org.json.JSONObject;

class SendCodeCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

	final CompleteSelfInfoActivity activity;

	SendCodeCallback(CompleteSelfInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(String data) {
		super.onSuccess(data);
		try {

			new JSONObject(data);
			return;
		} catch (Exception e) {
			return;
		}
	}

	@Override
	public void onFailure(Throwable throwable, String data) {
		super.onFailure(throwable, data);
		AppUtil.dismissLoadingDialog();
	}

	@Override
	public void onFinish() {
		AppUtil.dismissLoadingDialog();
		super.onFinish();

		try {

			// This also runs after a failure, since onFinish follows either outcome, so the
			// countdown starts even if the request failed.
			new VerifyCodeTimer(this.activity, this.activity.countdownMillis, 1000L).start();
			ToastUtils.show(this.activity, this.activity.getString(R.string.text_veercode_send_tips1));
		} catch (Exception e) {
			return;
		}
	}
}
