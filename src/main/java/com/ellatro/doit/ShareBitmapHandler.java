/*
 * Stores a bitmap posted with what code 0 into ShareActivity's thumbnail; other codes are ignored.
 */
package com.ellatro.doit;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

class ShareBitmapHandler extends Handler {

	final ShareActivity owner;
	
	ShareBitmapHandler(ShareActivity activity) {
	    owner = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			// Runs on the handler's looper thread; a null obj clears the field.
			owner.thumbnail = (Bitmap) msg.obj;
         }
	}

}
