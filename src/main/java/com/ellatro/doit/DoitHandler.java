/*
 * A Handler bound to its creating thread's looper that holds the main DoitActivity.
 */
package com.ellatro.doit;

import android.os.Handler;

/**
 * The main screen's handler (DoitActivity.uiHandler) on the main looper; posts run on the UI thread.
 */
class DoitHandler extends Handler {

	final DoitActivity activity;

	DoitHandler(DoitActivity activity) {
		this.activity = activity;
	}
}
