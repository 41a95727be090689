/*
 * Converts a corner radius in dp to pixels by the screen density and rounds all four corners
 * through BorderedCornerTransform; for example, radius 8 on a density 3 screen gives 24 pixels.
 */
package com.ellatro.doit.view;

import android.content.Context;

/**
 * Image loader transformation that rounds all four corners; the radius is given in dp.
 */
public class RoundTransform extends BorderedCornerTransform {

	public RoundTransform(Context context, int radiusDp) {
		super(context, radiusDp * context.getResources().getDisplayMetrics().density);
	}
}
