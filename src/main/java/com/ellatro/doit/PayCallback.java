/*
 * Handles a PayActivity request without reading the response body: it only dismisses the progress
 * dialog on success or failure. Start and finish add nothing beyond the base handler.
 */
package com.ellatro.doit;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ellatro.doit.util.AppUtil;

//支付回调
class PayCallback extends AsyncHttpResponseHandler {
	final PayActivity activity;
	PayCallback(PayActivity activity){
		this.activity=activity;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		AppUtil.dismissProgress();
	}

	@Override
	public void onFailure(Throwable arg0, String arg1) {
		super.onFailure(arg0, arg1);
		AppUtil.dismissProgress();
	}

	@Override
	public void onFinish() {
		super.onFinish();

	}
}
