/*
 * Fetches a bitmap for the activity's shareUrl through AppUtil.getBitmapFromUrl and stores it as
 * shareBitmap. It posts the bitmap to the activity's handler with what 0 under key "pic". With no
 * shareUrl nothing is fetched or sent.
 */
package com.ellatro.doit;

import android.os.Bundle;
import android.os.Message;

import com.ellatro.doit.util.AppUtil;

class ThumbLoader implements Runnable {

	final ColDetailActivity activity;

	ThumbLoader(ColDetailActivity colDetailActivity) {
		activity = colDetailActivity;
	}

	@Override
	public void run() {
		try {
			if (activity.shareUrl != null) {
				activity.shareBitmap = AppUtil
						.getBitmapFromUrl(activity.shareUrl);
				Message msg = activity.handler.obtainMessage();
				msg.what = 0;
				Bundle data = new Bundle();
				data.putParcelable("pic", activity.shareBitmap);
				msg.setData(data);
				msg.sendToTarget();
			}

		} catch (Exception e) {

		}
	}
}
