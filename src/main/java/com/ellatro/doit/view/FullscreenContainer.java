/*
 * A black FrameLayout meant to cover the whole window while a web page plays video full screen.
 */
package com.ellatro.doit.view;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Black full-window holder for a web page's full-screen video; it keeps touches from reaching
 * the views below.
 */
public class FullscreenContainer extends FrameLayout {

	public FullscreenContainer(Context context) {
		super(context);
		setBackgroundColor(Color.BLACK);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returning true consumes every touch that reaches the container itself, so none falls
		// through to the views beneath it.
		return true;
	}
}
