// Stand-in for the image loading library Glide's entry and request builder:
// Glide.with(context).load(url)...into(imageView) downloads off the main thread, applies the transformations
// and sets the bitmap on the main looper; the placeholder shows until then.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.load.Transformation;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Glide {

	static final ExecutorService POOL = Executors.newFixedThreadPool(3, new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "image-loader");
			t.setDaemon(true);
			return t;
		}
	});
	/** The url each view last asked for (main thread only), so a recycled list row keeps its own image. */
	static final Map<ImageView, String> PENDING = new WeakHashMap<ImageView, String>();

	final Context context;
	String url;
	int placeholder;
	Transformation[] transforms = new Transformation[0];

	Glide(Context context) {
		this.context = context;
	}

	public static Glide with(Context context) {
		return new Glide(context);
	}

	public Glide load(String url) {
		this.url = url;
		return this;
	}

	/** Nothing to change here. */
	public Glide asBitmap() {
		return this;
	}

	/** There is no cache here. */
	public Glide skipMemoryCache(boolean skip) {
		return this;
	}

	/** Not used here. */
	public Glide thumbnail(float sizeMultiplier) {
		return this;
	}

	/** Shown until the image is set. */
	public Glide placeholder(int resId) {
		placeholder = resId;
		return this;
	}

	public Glide transform(Transformation... transforms) {
		this.transforms = transforms;
		return this;
	}

	/**
	 * Nothing checks the thread here, unlike Glide, which throws when into is called off the main
	 * thread; PENDING is only kept correct from the main thread.
	 */
	public void into(final ImageView view) {
		if (placeholder != 0) {
			view.setImageResource(placeholder);
		}
		final String src = url;
		final Handler main = new Handler(Looper.getMainLooper());
		PENDING.put(view, src);
		POOL.execute(new Runnable() {
			public void run() {
				Bitmap bitmap = null;
				try (InputStream in = new URL(src).openStream()) {
					// Decodes at full size, unlike Glide, which downsamples to the view's size
					// before transforming.
					bitmap = BitmapFactory.decodeStream(in);
					for (Transformation t : transforms) {
						if (bitmap == null) {
							break;
						}
						int w = view.getWidth() > 0 ? view.getWidth() : bitmap.getWidth();
						int h = view.getHeight() > 0 ? view.getHeight() : bitmap.getHeight();
						bitmap = t.transform(bitmap, w, h);
					}
				} catch (Exception e) {
					Log.i("data", "image load failed " + src + " " + e);
				}
				final Bitmap result = bitmap;
				main.post(new Runnable() {
					public void run() {
						if (result != null && src.equals(PENDING.get(view))) {
							view.setImageBitmap(result);
						}
					}
				});
			}
		});
	}
}
