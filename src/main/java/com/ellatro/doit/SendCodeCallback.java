package com.ellatro.doit;

import com.doit.edu.R;
import com.ellatro.doit.util.AppUtil;
import com.ellatro.doit.util.ToastUtils;

import org.json.JSONObject;

class SendCodeCallback extends com.e.a.a.h {

	final CompleteSelfInfoActivity activity;

	SendCodeCallback(CompleteSelfInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		super.a();
	}

	/**
	 * The response is parsed only as a check that it is JSON. Its content is not read.
	 */
	@Override
	public void a(String data) {
		super.a(data);
		try {

			new JSONObject(data);
			return;
		} catch (Exception e) {
			return;
		}
	}

	@Override
	public void a(Throwable throwable, String data) {
		super.a(throwable, data);
		AppUtil.dismissLoadingDialog();
	}

	@Override
	public void b() {
		AppUtil.dismissLoadingDialog();
		super.b();

		try {

			// Starts the resend countdown from countdownMillis with a one-second tick, whatever
			// the response held.
			new VerifyCodeTimer(this.activity, this.activity.countdownMillis, 1000L).start();
			ToastUtils.show(this.activity, this.activity.getString(R.string.text_veercode_send_tips1));
		} catch (Exception e) {
			return;
		}
	}
}
