// Stand-in for the image library's Transformation (obfuscated com.c.a.d.g).
package com.c.a.d;

import android.graphics.Bitmap;

public abstract class g {

	/** Returns the transformed bitmap; outWidth/outHeight are the target view's size (or the bitmap's before layout). */
	protected abstract Bitmap a(Bitmap src, int outWidth, int outHeight);

	/** What the loader calls (a is protected). */
	public final Bitmap transform(Bitmap src, int outWidth, int outHeight) {
		return a(src, outWidth, outHeight);
	}
}
