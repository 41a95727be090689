/*
 * Keeps the banner's dot row in step with the ViewPager. Each page selection restyles the
 * previously lit dot and the dot at the same index in owner.pointLayout. The new dot is then
 * stored in the shared owner.pointButton0 field.
 */
package com.ellatro.doit.home;

import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.doit.edu.R;

/**
 * Moves CollegeFragment's blue dot to the selected banner page; pointButton0 keeps the lit dot.
 */
class BannerPageListener implements ViewPager.OnPageChangeListener {
	final CollegeFragment owner;

	BannerPageListener(CollegeFragment collegefragment) {
		owner = collegefragment;
	}

	@Override
	public void onPageSelected(int position) {
		// The check lets a selection go through when no previous dot has been stored.
		if (owner.pointButton0 != null) {
			owner.pointButton0.setBackgroundResource(R.drawable.s2);
		}
		// Assumes pointLayout holds one Button per page in page order, so selecting page 2 lights
		// its third child.
		Button button = (Button) owner.pointLayout.getChildAt(position);
		button.setBackgroundResource(R.drawable.s1);
		owner.pointButton0 = button;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
