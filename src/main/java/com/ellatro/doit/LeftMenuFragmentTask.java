package com.ellatro.doit;

import com.doit.edu.R;
import com.ellatro.doit.home.LeftMenuFragment;

class LeftMenuFragmentTask implements Runnable {

	final DoitActivity activity;

	LeftMenuFragmentTask(DoitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Each run makes a new LeftMenuFragment and stores it in adData, replacing the previous
		// one.
		this.activity.adData = new LeftMenuFragment();
		this.activity.getSupportFragmentManager().a().a(R.id.leftMenu, this.activity.adData).a();
	}
}
