package com.ellatro.doit.home;

public class BannerAutoScroll extends Thread
{

	final HomeFragment homeFragment;

	public BannerAutoScroll(HomeFragment homeFragment1)
	{
		super();
		homeFragment = homeFragment1;
	}

	@Override
	public void run()
	{
		// Wraps to 0: with 3 videos, page 2 becomes page 0. An empty list makes the modulo throw
		// ArithmeticException.
		homeFragment.currentPage = (1 + homeFragment.currentPage) % homeFragment.videos.size();
		homeFragment.handler.obtainMessage().sendToTarget();
	}
}
