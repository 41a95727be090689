/*
 * Thread that calls activity.completePay() once; PayResultHandler starts it after a successful
 * payment with a coupon.
 */
package com.ellatro.doit;

//支付成功，通知
class PayCompleteThread extends Thread{
	
	final PayActivity activity;
	PayCompleteThread(PayActivity activity){
		this.activity=activity;
	}

	@Override
	public void run() {
		super.run();
		activity.completePay();
	}
}
