/*
 * Advances a banner by one page each time run is called, for either HomeFragment or
 * CollegeFragment, then posts a message to that fragment's handler.
 */
package com.ellatro.doit.home;

public class AutoScrollTask extends Thread
{

	final HomeFragment homeFragment;
	final CollegeFragment collegeFragment;

	public AutoScrollTask(HomeFragment homeFragment1)
	{
		super();
		homeFragment = homeFragment1;
		collegeFragment = null;
	}

	/**
	 * This constructor leaves homeFragment null, which run uses to choose the college branch.
	 */
	public AutoScrollTask(CollegeFragment collegeFragment1)
	{
		homeFragment = null;
		collegeFragment = collegeFragment1;
	}

	@Override
	public void run()
	{
		// The college banner pages through bannerItems the same way, with bannerHandler.
		if (collegeFragment != null) {
			// Same wrap as the home branch: with 4 items, index 3 becomes 0.
			collegeFragment.bannerIndex = (1 + collegeFragment.bannerIndex) % collegeFragment.bannerItems.size();
			collegeFragment.bannerHandler.obtainMessage().sendToTarget();
			return;
		}
		// Wraps to 0: with 3 videos, page 2 becomes page 0. An empty list makes the modulo throw
		// ArithmeticException.
		homeFragment.currentPage = (1 + homeFragment.currentPage) % homeFragment.videos.size();
		homeFragment.handler.obtainMessage().sendToTarget();
	}
}
