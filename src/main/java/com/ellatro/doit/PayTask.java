/*
 * Makes the payment call with payInfo and posts the returned map to activity.payHandler as message
 * 1, which PayResultHandler parses as a payment result.
 */
package com.ellatro.doit;

import android.os.Message;

import java.util.Map;

/**
 * 调用支付接口，并把结果交给支付结果处理器
 * 
 */
class PayTask implements Runnable {
	private final String payInfo;
	final PayActivity activity;
	PayTask(PayActivity activity,String payInfo){
		this.activity=activity;
		this.payInfo=payInfo;
	}

	public void run() {
		com.a.f.a.d alipay = new com.a.f.a.d(activity);
		// 调用支付接口，获取支付结果
		Map<String, String> result = alipay.b(payInfo, true);

		Message msg = new Message();
		// The value 1 must match the case that PayResultHandler handles as a payment result.
		msg.what = 1;
		msg.obj = result;
		activity.payHandler.sendMessage(msg);
	}
};
