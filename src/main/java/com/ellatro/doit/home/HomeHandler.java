package com.ellatro.doit.home;

import android.os.Handler;
import android.os.Message;

class HomeHandler extends Handler {
	final HomeFragment home;
	HomeHandler(HomeFragment homeFragment) {
		home = homeFragment;
	}
	/**
	 * bannerPager must already be set by VideoImgCallback.onFinish(), or this throws
	 * NullPointerException.
	 */
	public void handleMessage(Message message) {
		home.bannerPager.setCurrentItem(home.currentPage);
	}
}
