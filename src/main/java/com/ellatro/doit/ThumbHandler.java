/*
 * Handles messages whose what is 0 and ignores all others. It takes the Bitmap stored under "pic"
 * in the message data and keeps it as the activity's coverBitmap. It then shows that bitmap
 * stretched to fill the video player's thumbnail view; any exception drops the message silently.
 */
package com.ellatro.doit;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

class ThumbHandler extends Handler {

	final ColDetailActivity activity;

	ThumbHandler(ColDetailActivity colDetailActivity) {
		this.activity = colDetailActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			if (msg.what == 0) {
				Bundle data = msg.getData();
				activity.coverBitmap = (Bitmap) data.getParcelable("pic");
				Log.i("data", "bt0------" + activity.coverBitmap);
				activity.videoPlayer.thumbImageView
						.setImageBitmap(activity.coverBitmap);
				activity.videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
			}
		} catch (Exception e) {

		}
	}
}
