package com.ellatro.doit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * Image loader transformation that rounds all four corners; the radius is given in dp.
 */
public class RoundTransform extends com.c.a.d.d.a.d {

	private final float radius;

	public RoundTransform(Context context, int radiusDp) {
		super(context);
		radius = radiusDp * context.getResources().getDisplayMetrics().density;
	}

	@Override
	public Bitmap a(Bitmap src, int outWidth, int outHeight) {
		if (src == null) {
			return null;
		}
		Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setShader(new BitmapShader(src, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
		new Canvas(out).drawRoundRect(new RectF(0, 0, src.getWidth(), src.getHeight()),
				radius, radius, paint);
		return out;
	}
}
