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
		// The menu layout is set first, before the fragment calls that use R.id.leftMenu and the
		// "news" tag.
		this.task.activity.setMenuLayout(R.layout.left_menu_layout);
		this.task.activity.getSupportFragmentManager().a().a(R.id.leftMenu, this.fragment, "news").a(this.fragment).a();
	}
}
