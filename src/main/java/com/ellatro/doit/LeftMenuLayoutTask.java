/*
 * Sets left_menu_layout as the activity's behind content view when run.
 */
package com.ellatro.doit;

import com.doit.edu.R;

class LeftMenuLayoutTask implements Runnable {

	final DoitActivity activity;

	LeftMenuLayoutTask(DoitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.setBehindContentView(R.layout.left_menu_layout);
	}
}
