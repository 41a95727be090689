package com.ellatro.doit;

public class BannerAutoScrollThread extends Thread {

	final CollegeActivity activity;

	public BannerAutoScrollThread(CollegeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Wraps back to the first page: with 3 pages, 2 becomes 0. An empty bannerItems throws
		// ArithmeticException.
		this.activity.bannerIndex = (this.activity.bannerIndex + 1) % this.activity.bannerItems.size();
		this.activity.handler.obtainMessage().sendToTarget();
	}
}
