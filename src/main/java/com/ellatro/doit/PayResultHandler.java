/*
 * Receives results on PayActivity's handler: message 1 carries a payment result map from PayTask,
 * and message 2 carries an auth result map. For a payment with status "9000", it sets
 * PayActivity.payStatus to 1 and calls onPaySuccess directly when there is no coupon. With a
 * coupon it starts PayCompleteThread instead, and either way it toasts and finishes the activity.
 * Any other status only toasts a failure.
 */
package com.ellatro.doit;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.ellatro.doit.pay.AuthResult;
import com.ellatro.doit.pay.PayResult;

import java.util.Map;

//支付结果回调
class PayResultHandler extends Handler {
	
	final PayActivity activity;
	PayResultHandler(PayActivity activity){
		this.activity=activity;
	}

	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1: {
				// The cast is unchecked; an obj of another type throws, and the outer catch
				// swallows it, so nothing is shown.
				PayResult payResult = new PayResult((Map<String, String>) msg.obj);
				payResult.parse();
				String resultStatus = payResult.getResultStatus();// 判断交易结果的状态码
				if (TextUtils.equals(resultStatus, "9000")) {
					PayActivity.payStatus=1;
					
					if(TextUtils.isEmpty(activity.couponId)==true){
						activity.onPaySuccess();
					}else{
						// With a coupon, completePay runs on its own thread while the activity
						// finishes right after.
						new PayCompleteThread(activity).start();
					}
					Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
					activity.finish();
				} else {
					Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
				}
				break;
			}
			case 2: {
				@SuppressWarnings("unchecked")
				AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
				String resultStatus = authResult.getResultStatus();
				// Auth counts as successful only when the status is "9000" and the result code is
				// "200"; the auth code is shown in both cases.
				if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
					Toast.makeText(activity, "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(activity, "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();
				}
				break;
			}
			default:
				break;
			}
		} catch (Exception ex) {
		}
	};
}
