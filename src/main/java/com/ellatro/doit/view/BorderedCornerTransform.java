/*
 * Rounds a bitmap's corners for Glide by drawing the source through a bitmap shader into a rounded
 * rectangle, then painting square patches over any corner switched off with setCorners. The flags
 * are read when transform runs, so setCorners must be called before the load that uses this
 * transform. The output keeps the source's own size; outWidth and outHeight are not used.
 */
package com.ellatro.doit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Image loader transformation that rounds only the corners chosen with setCorners (all by
 * default); the radius is in pixels.
 */
public class BorderedCornerTransform extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

	private final float radius;
	/**
	 * A true flag keeps that corner round and a false one squares it; all four start out true.
	 */
	private boolean topLeft = true, topRight = true, bottomLeft = true, bottomRight = true;

	public BorderedCornerTransform(Context context, float radiusPx) {
		super(context);
		radius = radiusPx;
	}

	public void setCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
		this.topLeft = topLeft;
		this.topRight = topRight;
		this.bottomLeft = bottomLeft;
		this.bottomRight = bottomRight;
	}

	@Override
	public Bitmap transform(Bitmap src, int outWidth, int outHeight) {
		// A null source yields null, with no bitmap allocated.
		if (src == null) {
			return null;
		}
		int w = src.getWidth(), h = src.getHeight();
		// A new ARGB_8888 bitmap starts fully transparent, so the areas cut away outside the
		// rounded corners stay see-through.
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// The canvas and the source have the same size, so the shader maps source pixels one to
		// one and CLAMP only matters at the very edges.
		paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		canvas.drawRoundRect(new RectF(0, 0, w, h), radius, radius, paint);
		// square corners are painted back over the rounding
		if (!topLeft) {
			// Each patch uses the same shader paint, so it shows the source's own pixels rather
			// than a flat colour; with radius 12 on a 100x80 image the top-right patch covers x 88
			// to 100 and y 0 to 12.
			canvas.drawRect(0, 0, radius, radius, paint);
		}
		if (!topRight) {
			canvas.drawRect(w - radius, 0, w, radius, paint);
		}
		if (!bottomLeft) {
			canvas.drawRect(0, h - radius, radius, h, paint);
		}
		if (!bottomRight) {
			canvas.drawRect(w - radius, h - radius, w, h, paint);
		}
		return out;
	}
}
