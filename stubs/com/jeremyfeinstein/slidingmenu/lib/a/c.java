// Stands in for SlidingMenu's SlidingFragmentActivity (obfuscated as a.c): the window holds a
// SlidingMenu with the behind view set by a(int) and the content set by setContentView, so
// findViewById and fragment transactions reach both.
package com.jeremyfeinstein.slidingmenu.lib.a;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class c extends FragmentActivity {

	private SlidingMenu slidingMenu;

	/** getSlidingMenu */
	public SlidingMenu h() {
		if (slidingMenu == null)
			slidingMenu = new SlidingMenu(this);
		return slidingMenu;
	}

	/** setBehindContentView(layoutResID) */
	public void a(int layoutResID) {
		h().setMenu(getLayoutInflater().inflate(layoutResID, h(), false));
	}

	public void setMenuLayout(int layoutResID) {
		a(layoutResID);
	}

	/** toggle */
	public void i() {
		h().toggle();
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, h(), false));
	}

	@Override
	public void setContentView(View view) {
		h().setContent(view);
		if (h().getParent() == null)
			super.setContentView(h());
	}
}
