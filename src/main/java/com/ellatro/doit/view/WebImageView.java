package com.ellatro.doit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.c.a.h_2;

/**
 * An ImageView that loads its picture from a url through the image loader, showing the default
 * drawable until then. All load names hand on to loadImage(Context, String, int, int, boolean).
 */
public class WebImageView extends ImageView {

	public WebImageView(Context context) {
		super(context);
	}

	public WebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WebImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** defaultRes 0 means no placeholder; with round the corners get radius (dp). */
	public void loadImage(Context context, String url, int defaultRes, int radius, boolean round) {
		com.c.a.d.d.a.d[] transforms = round
				? new com.c.a.d.d.a.d[] { new RoundTransform(context, radius) }
				: new com.c.a.d.d.a.d[0];
		h_2.b(context).a(url).a(0.1f).a(defaultRes).a(transforms).a(this);
	}

	public void loadImageWithOptions(Context context, String url, int defaultRes, int radius, boolean round) {
		loadImage(context, url, defaultRes, radius, round);
	}

	public void display(Context context, String url, int defaultRes, int radius, boolean round) {
		loadImage(context, url, defaultRes, radius, round);
	}

	public void loadImage(Context context, String url, int defaultRes) {
		loadImage(context, url, defaultRes, 0, false);
	}

	public void loadImageOrDefault(Context context, String url, int defaultRes) {
		loadImage(context, url, defaultRes);
	}

	public void displayImage(Context context, String url, int defaultRes) {
		loadImage(context, url, defaultRes);
	}

	public void loadImage(Context context, String url) {
		loadImage(context, url, 0);
	}

	public void setImageUrl(Context context, String url) {
		loadImage(context, url);
	}
}
