// Stand-in for Baidu mobile stats (StatService): page start/end are only logged.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

	public static void onPageStart(Context context, String pageName) {
		Log.i("data", "stats stand-in: page start " + pageName);
	}

	public static void onPageEnd(Context context, String pageName) {
		Log.i("data", "stats stand-in: page end " + pageName);
	}
}
