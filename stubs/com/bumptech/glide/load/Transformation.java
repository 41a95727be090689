// Stand-in for the image library Glide's Transformation.
package com.bumptech.glide.load;

import android.graphics.Bitmap;

/**
 * Works on a plain Bitmap, where Glide's Transformation takes a Resource wrapper.
 */
public abstract class Transformation {

	/** Returns the transformed bitmap; outWidth/outHeight are the target view's size (or the bitmap's before layout). */
	public abstract Bitmap transform(Bitmap src, int outWidth, int outHeight);
}
