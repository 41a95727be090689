// Stand-in for the Tencent (QQ) SDK: no QQ client here. login answers at once with a fixed
// stand-in identity (openid/access_token); sharing answers "QQ client not installed".
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {

	public static final String OPENID = "qq-standin-openid";
	public static final String ACCESS_TOKEN = "qq-standin-token";

	public static Tencent createInstance(String appId, Context context) {
		// Ignores appId and context, which the real SDK uses to set up the instance.
		return new Tencent();
	}

	/** QQ sign-in: completes on the main looper with {ret, openid, access_token, expires_in}. */
	public int login(Activity activity, String scope, final IUiListener listener) {
		// Activity and scope go unused; the real SDK uses them to start sign-in.
		final JSONObject response = new JSONObject();
		try {
			response.put("ret", 0);
			response.put("openid", OPENID);
			response.put("access_token", ACCESS_TOKEN);
			response.put("expires_in", "7776000");
		} catch (JSONException e) {
			throw new RuntimeException(e);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onComplete(response);
			}
		});
		return 0;
	}

	/** Fails on the main looper, no QQ client installed. */
	public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
		Log.i("data", "QQ stand-in: share " + params.getString("title") + " " + params.getString("targetUrl") + " -> QQ客户端未安装");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				listener.onError(new UiError(-6, "QQ客户端未安装", "QQ客户端未安装"));
			}
		});
	}
}
