/*
 * Moves the banner page indicator. When a page is selected, the button that was highlighted gets
 * the s2 background and the button at the same index in pointLayout gets s1.
 */
package com.ellatro.doit;

import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.doit.edu.R;

class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

	final CollegeBannerCallback bannerCallback;

	BannerPageChangeListener(CollegeBannerCallback bannerCallback) {
		this.bannerCallback = bannerCallback;
	}

	@Override
	public void onPageSelected(int position) {
		// The null check skips the reset when no highlighted button is remembered yet.
		if (this.bannerCallback.activity.pointButton0 != null) {
			this.bannerCallback.activity.pointButton0.setBackgroundResource(R.drawable.s2);
		}
		Button localButton = (Button) this.bannerCallback.activity.pointLayout.getChildAt(position);
		localButton.setBackgroundResource(R.drawable.s1);
		this.bannerCallback.activity.pointButton0 = localButton;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
