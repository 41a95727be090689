/*
 * Keeps the banner dots in step with the pager. On each page selection, the dot held in
 * home.pointBtn0 turns gray. The dot at the selected index in pointContainer then turns blue and
 * becomes the new pointBtn0.
 */
package com.ellatro.doit.home;

import android.support.v4.view.ViewPager;
import android.widget.Button;

import com.doit.edu.R;

class PageChangeListener implements ViewPager.OnPageChangeListener {
	final VideoImgCallback callback;
	
	PageChangeListener(VideoImgCallback videoImgCallback) {
		callback = videoImgCallback;
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	public void onPageSelected(int position) {
		if (callback.home.pointBtn0 != null) {
			callback.home.pointBtn0.setBackgroundResource(R.drawable.homepage_point_gray);
		}

		Button btn = (Button) callback.home.pointContainer.getChildAt(position);
		btn.setBackgroundResource(R.drawable.homepage_point_blue);
		callback.home.pointBtn0 = btn;
	}

	public void onPageScrollStateChanged(int state) {

	}

}
