/*
 * All loading goes through the five-argument loadImage, which builds a Glide request for a url
 * with a placeholder, a low-resolution thumbnail shown first and an optional rounded-corner
 * transform. The other methods are aliases that fill in defaults: no rounding with radius 0, and
 * placeholder 0 for the url-only forms.
 */
package com.ellatro.doit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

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
		// Without rounding an empty transform array is passed, so no transformation from this
		// class is applied.
		com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] transforms = round
				? new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] { new RoundTransform(context, radius) }
				: new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[0];
		// thumbnail(0.1f) first shows the image at a tenth of its size until the full image
		// replaces it, and Glide.with ties the request to the context's lifecycle.
		Glide.with(context).load(url).thumbnail(0.1f).placeholder(defaultRes).transform(transforms).into(this);
	}

	public void loadImageWithOptions(Context context, String url, int defaultRes, int radius, boolean round) {
		loadImage(context, url, defaultRes, radius, round);
	}

	public void display(Context context, String url, int defaultRes, int radius, boolean round) {
		loadImage(context, url, defaultRes, radius, round);
	}

	/**
	 * A plain unrounded load; radius 0 has no effect because round is false.
	 */
	public void loadImage(Context context, String url, int defaultRes) {
		loadImage(context, url, defaultRes, 0, false);
	}

	public void loadImageOrDefault(Context context, String url, int defaultRes) {
		loadImage(context, url, defaultRes);
	}

	public void displayImage(Context context, String url, int defaultRes) {
		loadImage(context, url, defaultRes);
	}

	/**
	 * A url-only load uses placeholder 0, so the view shows nothing until the image arrives.
	 */
	public void loadImage(Context context, String url) {
		loadImage(context, url, 0);
	}

	public void setImageUrl(Context context, String url) {
		loadImage(context, url);
	}
}
