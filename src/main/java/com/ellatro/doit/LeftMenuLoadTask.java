/*
 * Creates a LeftMenuFragment on the calling thread, then posts a LeftMenuCommitTask to the UI
 * thread to install it.
 */
package com.ellatro.doit;

import com.ellatro.doit.home.LeftMenuFragment;

class LeftMenuLoadTask implements Runnable {

	final DoitActivity activity;

	LeftMenuLoadTask(DoitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		final LeftMenuFragment fragment = new LeftMenuFragment();
		this.activity.runOnUiThread(new LeftMenuCommitTask(this, fragment));
	}
}
