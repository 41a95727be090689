/*
 * Moves a screen's top bar below a translucent status bar by adding the platform's status bar
 * height to the bar's top padding.
 */
package com.ellatro.doit.util;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

public class StatusBarUtils {

	/**
	 * Under a translucent status bar, pads the top bar down by the status bar's height so its
	 * content is not covered.
	 */
	public static void setupTopBar(Activity activity, View topBar) {
		// Only a window with the translucent status flag is changed; any other window returns with
		// the padding as it was.
		if ((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) {
			return;
		}
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// The height comes from the platform's own dimen resource; if that resource is not found,
		// 0 is added and the bar does not move.
		int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
		// The height is added to the existing top padding, so calling this twice on one bar shifts
		// it down twice.
		topBar.setPadding(topBar.getPaddingLeft(), topBar.getPaddingTop() + height,
				topBar.getPaddingRight(), topBar.getPaddingBottom());
	}
}
