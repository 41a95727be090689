/*
 * Stores a bitmap posted with what code 0, the code BitmapLoadThread uses, into
 * VideoOnlineActivity's shareBitmap; other codes are ignored.
 */
package com.ellatro.doit;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class VideoBitmapHandler extends Handler {

	final VideoOnlineActivity activity;
	
	VideoBitmapHandler(VideoOnlineActivity activity) {
	    this.activity = activity;
	}
	
	@Override
    public void handleMessage(Message msg) {
		if (msg.what == 0) {
			// A null obj clears shareBitmap.
			activity.shareBitmap = (Bitmap) msg.obj;
         }
	}

}
