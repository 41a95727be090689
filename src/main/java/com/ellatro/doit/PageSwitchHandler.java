package com.ellatro.doit;

import android.os.Handler;
import android.os.Message;

/**
 * Any message moves the pager to activity.bannerIndex. The message contents are ignored.
 */
class PageSwitchHandler extends Handler {

	final CollegeActivity activity;

	PageSwitchHandler(CollegeActivity collegeActivity) {
		activity = collegeActivity;
	}

	@Override
	public void handleMessage(Message message) {
		activity.bannerPager.setCurrentItem(activity.bannerIndex);
	}
}
