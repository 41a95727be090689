// Stands in for SlidingMenu's SlidingFragmentActivity: the window holds a SlidingMenu with the
// behind view set by setBehindContentView and the content set by setContentView, so
// findViewById and fragment transactions reach both.
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

	private SlidingMenu slidingMenu;

	public SlidingMenu getSlidingMenu() {
		if (slidingMenu == null)
			slidingMenu = new SlidingMenu(this);
		return slidingMenu;
	}

	/**
	 * Not required here; the library's activity throws after onCreate when this was never called.
	 */
	public void setBehindContentView(int layoutResID) {
		getSlidingMenu().setMenu(getLayoutInflater().inflate(layoutResID, getSlidingMenu(), false));
	}

	public void toggle() {
		getSlidingMenu().toggle();
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, getSlidingMenu(), false));
	}

	@Override
	public void setContentView(View view) {
		getSlidingMenu().setContent(view);
		if (getSlidingMenu().getParent() == null)
			super.setContentView(getSlidingMenu());
	}
}
