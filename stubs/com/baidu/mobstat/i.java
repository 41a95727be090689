// Stand-in for Baidu mobile stats (obfuscated StatService com.baidu.mobstat.i): page start/end are only logged.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class i {

	/** Page start. */
	public static void a(Context context, String pageName) {
		Log.i("data", "stats stand-in: page start " + pageName);
	}

	/** Page end. */
	public static void b(Context context, String pageName) {
		Log.i("data", "stats stand-in: page end " + pageName);
	}
}
