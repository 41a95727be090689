// Stand-in for the JPush SDK: push is not rebuilt, so these only log; no messages ever arrive.
package cn.jpush.android.api;

import android.content.Context;
import android.util.Log;

public class JPushInterface {

	public static void setDebugMode(boolean debug) {
		Log.i("data", "JPush stand-in: setDebugMode " + debug);
	}

	public static void init(Context context) {
		Log.i("data", "JPush stand-in: init (推送服务未接入)");
	}

	/**
	 * Empty here, unlike JPush, whose onResume records page statistics.
	 */
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
