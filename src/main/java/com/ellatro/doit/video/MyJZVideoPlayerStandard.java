package com.ellatro.doit.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The course player. detailLine is the name the course screen uses for the cover image, the
 * player's thumbImageView (also called ac).
 */
public class MyJZVideoPlayerStandard extends cn.jzvd.JZVideoPlayerStandard {

	public ImageView detailLine;

	public MyJZVideoPlayerStandard(Context context) {
		super(context);
		detailLine = thumbImageView;
	}

	public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
		super(context, attrs);
		detailLine = thumbImageView;
	}
}
