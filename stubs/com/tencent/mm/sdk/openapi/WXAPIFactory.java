// Stand-in for the WeChat SDK's factory: the API it makes behaves as with WeChat not installed.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return false;
			}

			public boolean sendReq(BaseReq req) {
				Log.i("data", "WeChat stand-in: 微信未安装, request " + req.transaction + " not sent");
				return false;
			}
		};
	}
}
