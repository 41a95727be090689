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
		// Each run makes a new LeftMenuFragment and stores it in leftMenuFragment, replacing the previous
		// one.
		this.activity.leftMenuFragment = new LeftMenuFragment();
		this.activity.getSupportFragmentManager().beginTransaction().replace(R.id.leftMenu, this.activity.leftMenuFragment).commit();
	}
}
