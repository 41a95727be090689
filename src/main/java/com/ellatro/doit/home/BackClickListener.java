package com.ellatro.doit.home;

import android.view.View;

import com.doit.edu.R;
import com.ellatro.doit.util.AppConstants;

class BackClickListener implements android.view.View.OnClickListener {

	final LeftMenuFragment fragment;

	BackClickListener(LeftMenuFragment leftmenufragment) {
		fragment = leftmenufragment;
	}

	@Override
	public void onClick(View view) {
		// Same steps as HomeClickListener: a fresh HomeFragment, an empty categoryUrl and the home
		// title.
		fragment.activity.switchFragment(new HomeFragment(), false);
		AppConstants.categoryUrl = "";
		fragment.activity.setTitle(fragment.getResources().getString(R.string.homepage_title));
	}
}
