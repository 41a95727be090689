package com.ellatro.doit;

public class BannerAutoScrollThread extends Thread {

	final CollegeActivity activity;

	public BannerAutoScrollThread(CollegeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Wraps back to the first page: with 3 pages, 2 becomes 0. An empty unusedList throws
		// ArithmeticException.
		this.activity.tickCount = (this.activity.tickCount + 1) % this.activity.unusedList.size();
		this.activity.handler.obtainMessage().sendToTarget();
	}
}
