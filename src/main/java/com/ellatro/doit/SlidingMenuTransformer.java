/*
 * Canvas transform applied to the sliding menu as it opens.
 */
package com.ellatro.doit;

import android.graphics.Canvas;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class SlidingMenuTransformer implements SlidingMenu.CanvasTransformer {

	final DoitActivity activity;

	SlidingMenuTransformer(DoitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void transformCanvas(Canvas canvas, float percentOpen) {
		canvas.scale(percentOpen, 1.0F, 0.0F, 0.0F);
		canvas.translate(percentOpen, 0.0F);
		// The scale grows linearly from 0.75 when closed to 1.0 when fully open, so percentOpen
		// 0.5 gives 0.875, applied around the canvas centre.
		float scale = (float) (0.75D + percentOpen * 0.25D);
		canvas.scale(scale, scale, canvas.getWidth() / 2, canvas.getHeight() / 2);
	}
}
