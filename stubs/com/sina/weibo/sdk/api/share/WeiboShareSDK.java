// Stand-in for the Weibo SDK's factory: the API it makes behaves as with the Weibo client not installed.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class WeiboShareSDK {

	public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
		return new IWeiboShareAPI() {
			public boolean isWeiboAppInstalled() {
				return false;
			}

			public boolean isWeiboAppSupportAPI() {
				return false;
			}

			public boolean registerApp() {
				return false;
			}

			public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
				return false;
			}

			public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
				Log.i("data", "Weibo stand-in: 微博客户端未安装, request " + request.transaction + " not sent");
				return false;
			}
		};
	}
}
