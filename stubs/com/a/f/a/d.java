// Stand-in for the Alipay SDK's PayTask (obfuscated com.a.f.a.d): no Alipay here, so payment answers
// unpaid (resultStatus 6001, cancelled) unless a test's own call sets it to paid (9000).
package com.a.f.a;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class d {

	static volatile boolean paid;

	public d(Activity activity) {
	}

	/** For tests: make the next payments answer paid (true) or unpaid (false). */
	public static void setPaid(boolean value) {
		paid = value;
	}

	/** payV2: the result map with resultStatus, result and memo. */
	public Map<String, String> b(String orderInfo, boolean showLoading) {
		// Answers at once, where Alipay's call blocks until the user leaves its payment screen.
		Log.i("data", "Alipay stand-in: pay " + orderInfo + " -> " + (paid ? "paid" : "unpaid"));
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", paid ? "9000" : "6001");
		result.put("result", "");
		result.put("memo", paid ? "处理成功" : "用户中途取消");
		return result;
	}
}
