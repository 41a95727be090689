/*
 * Serves the given fragments as pages, page n being list entry n.
 */
package com.ellatro.doit.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of the course detail screen: one fragment each, in the order of the list.
 */
public class ColPagerAdapter extends FragmentPagerAdapter {

	private List fragments;

	public ColPagerAdapter(FragmentManager fm, List fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// Entries must be Fragments, or the cast here fails. The page count follows the list size.
		return (Fragment) fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
