package com.ellatro.doit.home;

import android.view.View;

import com.doit.edu.R;
import com.ellatro.doit.util.AppConstants;

class HomeClickListener implements android.view.View.OnClickListener {

	final LeftMenuFragment fragment;

	HomeClickListener(LeftMenuFragment leftmenufragment) {
		fragment = leftmenufragment;
	}

	@Override
	public void onClick(View view) {
		// Always a new HomeFragment. Clearing categoryUrl drops any category URL set by a menu pick.
		fragment.activity.switchFragment(new HomeFragment(), false);
		AppConstants.categoryUrl = "";
		fragment.activity.setTitle(fragment.getResources().getString(R.string.homepage_title));
	}
}
