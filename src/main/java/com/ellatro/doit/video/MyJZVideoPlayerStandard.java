/*
 * Subclass of the cn.jzvd standard player that only passes its two constructors through, so it can
 * be built in code or inflated from a layout.
 */
package com.ellatro.doit.video;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The course player. The course screen shows its cover image in the player's thumbImageView.
 */
public class MyJZVideoPlayerStandard extends cn.jzvd.JZVideoPlayerStandard {

	public MyJZVideoPlayerStandard(Context context) {
		super(context);
	}

	public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
