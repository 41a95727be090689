/*
 * Sends the pay request for PayActivity. Without a coupon, it builds the video pay URL from the
 * data source and order number and passes an empty first argument. With a coupon, it passes
 * getPayType(2) to the VIP pay URL.
 */
package com.ellatro.doit;

import android.text.TextUtils;

import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.util.AppConstants;

//支付异步调用
class PayOrderRunnable implements Runnable{
	
	final PayActivity activity;
	PayOrderRunnable(PayActivity activity){
		this.activity=activity;
	}

	@Override
	public void run() {
		String payUrl;
		if(TextUtils.isEmpty(activity.couponId)==true){
			payUrl = ApiUrls.USER_PAY_VIDEO_URL + AppConstants.dataSource
					+ "&order=" + activity.order;
			activity.sendRequest("", payUrl);
		}else{
			payUrl = ApiUrls.USER_PAY_VIP_URL;
			activity.sendRequest(activity.getPayType(2), payUrl);
		}
		
	}
}
