/*
 * Thread that starts payment for PayActivity: without a coupon it passes the order number and new
 * price to pay, and with a coupon it passes the pay type and coupon id.
 */
package com.ellatro.doit;

import android.text.TextUtils;

//支付线程
class PayThread extends Thread{
	
	String newPrize;
	final PayActivity activity;
	PayThread(PayActivity activity){
		this.activity=activity;
		newPrize=activity.newPrize;
	}
	
	@Override
	public void run() {
		// couponId is read when the thread runs, not when it is constructed.
		if(TextUtils.isEmpty(activity.couponId)==true){
			activity.pay(activity.order,activity.newPrize);
		}else{
			activity. pay(activity.payType,activity.couponId);
		}

		super.run();
	}
}
