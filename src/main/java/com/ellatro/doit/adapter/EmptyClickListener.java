/*
 * Click listener whose onClick is empty, so taps on the view it is set on take no action.
 */
package com.ellatro.doit.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

	EmptyClickListener(SpecialPagerAdapter specialPagerAdapter) {
	}

	@Override
	public void onClick(View v) {

	}
}
