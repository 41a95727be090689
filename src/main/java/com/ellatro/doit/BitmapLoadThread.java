/*
 * Loads the bitmap at VideoOnlineActivity's imgUrl on a background thread after a 1.5 second pause
 * and stores it in thumbBitmap. It then posts the bitmap with what code 0 to the activity's
 * handler, so the handler's thread receives it.
 */
package com.ellatro.doit;

import android.os.Message;

import com.ellatro.doit.util.AppUtil;

class BitmapLoadThread extends Thread{

	final VideoOnlineActivity activity;
	
	BitmapLoadThread(VideoOnlineActivity activity) {
	    this.activity = activity;
	}
	
	@Override
	public void run() {
		super.run();
		
		try {
			Thread.sleep(1500);
			
			activity.thumbBitmap = AppUtil.loadBitmap(activity.imgUrl);
			Message msg = activity.handler.obtainMessage(); 
			msg.what = 0;  
            msg.obj = activity.thumbBitmap;  
            // If the sleep is interrupted or loading throws, no message is sent.
            msg.sendToTarget(); 
			
		} catch (Exception e) {
		}

	}

}
