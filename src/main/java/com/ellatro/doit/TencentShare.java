/*
 * Wraps a QQ share in a single static call, with no state kept between calls.
 */
package com.ellatro.doit;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

/**
 * QQ sharing through the Tencent SDK; the outcome goes to the listener.
 */
public class TencentShare {

	static final String APP_ID = "YOUR_QQ_APP_ID";

	/** Shares the page in params (targetUrl, title, summary, imageUrl) to QQ. */
	public static void share(Activity activity, Bundle params, IUiListener listener) {
		// A new Tencent instance is created from the application context on every share.
		Tencent.createInstance(APP_ID, activity.getApplicationContext()).shareToQQ(activity, params, listener);
	}
}
