/*
 * Runs on the UI thread to set the sliding menu's behind layout and to put the given
 * LeftMenuFragment into the leftMenu container under the tag "news".
 */
package com.ellatro.doit;

import com.doit.edu.R;
import com.ellatro.doit.home.LeftMenuFragment;

class LeftMenuCommitTask implements Runnable {

	final LeftMenuLoadTask task;
	private final LeftMenuFragment fragment;

	LeftMenuCommitTask(LeftMenuLoadTask task, LeftMenuFragment fragment) {
		this.task = task;
		this.fragment = fragment;
	}

	@Override
	public void run() {
		this.task.activity.setBehindContentView(R.layout.left_menu_layout);
		this.task.activity.getSupportFragmentManager().beginTransaction().replace(R.id.leftMenu, this.fragment, "news").show(this.fragment).commit();
	}
}
