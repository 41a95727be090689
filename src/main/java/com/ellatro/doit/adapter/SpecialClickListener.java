package com.ellatro.doit.adapter;

import android.content.Intent;
import android.view.View;

import com.ellatro.doit.AllNewsDetailActivity;
import com.ellatro.doit.LoginActivity;
import com.ellatro.doit.model.SpecialBean;
import com.ellatro.doit.util.AppConstants;

/**
 * Opens the special at a fixed position when its page image is tapped.
 */
class SpecialClickListener implements View.OnClickListener {
	final SpecialPagerAdapter specialPagerAdapter;
	private final int position;

	SpecialClickListener(SpecialPagerAdapter specialPagerAdapter, int position) {
		this.specialPagerAdapter = specialPagerAdapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// When not logged in a tap only opens the login screen, with no extras; when logged in the
		// detail screen gets the special's url and title.
		if (!AppConstants.isLogin) {
			Intent intent1 = new Intent(specialPagerAdapter.context, LoginActivity.class);
			specialPagerAdapter.activity.startActivity(intent1);
		} else {
			Intent intent1 = new Intent(specialPagerAdapter.context, AllNewsDetailActivity.class);
			intent1.putExtra("url", ((SpecialBean) specialPagerAdapter.items
					.get(position)).getUrl());
			intent1.putExtra("title", ((SpecialBean) specialPagerAdapter.items
					.get(position)).getTitle());
			specialPagerAdapter.activity.startActivity(intent1);
		}

	}
}
