/*
 * Keeps ColDetailActivity's page indicator in step with its ViewPager by passing each newly
 * selected page index to updateIndicator. Scroll and scroll-state events are ignored.
 */
package com.ellatro.doit;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

	final ColDetailActivity activity;

	PageChangeListener(ColDetailActivity colDetailActivity) {
		activity = colDetailActivity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.updateIndicator(position, true);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
