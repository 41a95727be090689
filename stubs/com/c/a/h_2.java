// Stand-in for the image loading library's entry and request builder (obfuscated com.c.a.h_2):
// h_2.b(context).a(url)...a(imageView) downloads off the main thread, applies the transformations
// and sets the bitmap on the main looper; the placeholder shows until then.
package com.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.c.a.d.g;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class h_2 {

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
	g[] transforms = new g[0];

	h_2(Context context) {
		this.context = context;
	}

	public static h_2 b(Context context) {
		return new h_2(context);
	}

	/** Load this url. */
	public h_2 a(String url) {
		this.url = url;
		return this;
	}

	/** As bitmap: nothing to change here. */
	public h_2 h() {
		return this;
	}

	/** Skip memory cache: there is no cache here. */
	public h_2 a(boolean skip) {
		return this;
	}

	/** Thumbnail size multiplier: not used here. */
	public h_2 a(float sizeMultiplier) {
		return this;
	}

	/** Placeholder drawable shown until the image is set. */
	public h_2 a(int resId) {
		placeholder = resId;
		return this;
	}

	public h_2 a(g[] transforms) {
		this.transforms = transforms;
		return this;
	}

	/** Into this view. */
	public void a(final ImageView view) {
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
					bitmap = BitmapFactory.decodeStream(in);
					for (g t : transforms) {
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
