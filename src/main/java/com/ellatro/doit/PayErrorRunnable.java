/*
 * Runnable that shows a payment-error toast on PayActivity when run; it keeps no state beyond the
 * activity.
 */
package com.ellatro.doit;

import com.ellatro.doit.util.ToastUtils;

//调取支持时回调，异常处理
class PayErrorRunnable implements Runnable{
	
	final PayActivity activity;
	PayErrorRunnable(PayActivity activity){
		this.activity=activity;
	}

	@Override
	public void run() {
		ToastUtils.show(activity, "支付异常");
	}
}
