/*
 * Holds the image view of one special page, set by SpecialPagerAdapter when the page is
 * instantiated.
 */
package com.ellatro.doit.adapter;

import com.ellatro.doit.view.WebImageView;

class SpecialViewHolder {

	private final SpecialPagerAdapter specialPagerAdapter;

	SpecialViewHolder(SpecialPagerAdapter specialPagerAdapter) {
		this.specialPagerAdapter = specialPagerAdapter;
	}

	WebImageView image;
}
