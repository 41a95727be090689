// Stand-in for the image library Glide's BitmapTransformation.
package com.bumptech.glide.load.resource.bitmap;

import android.content.Context;

import com.bumptech.glide.load.Transformation;

public abstract class BitmapTransformation extends Transformation {

	public BitmapTransformation() {
	}

	/**
	 * The context is ignored; Glide takes its bitmap pool from it.
	 */
	public BitmapTransformation(Context context) {
	}
}
