// Stand-in for the html image-getter helper (obfuscated b.a.a.a_2): fetches the html's images off
// the main thread and refreshes the TextView once each one arrives.
package b.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

public class a_2 {

	final Context context;
	final Handler mainHandler = new Handler(Looper.getMainLooper());

	public a_2(Context context) {
		this.context = context;
	}

	/** An ImageGetter for html shown in textView; flags is not used. */
	public Html.ImageGetter createImageGetter(int flags, String html, final TextView textView) {
		return new Html.ImageGetter() {
			public Drawable getDrawable(final String source) {
				final LevelListDrawable holder = new LevelListDrawable();
				holder.setBounds(0, 0, 0, 0);
				Thread loader = new Thread(new Runnable() {
					public void run() {
						Bitmap bitmap = null;
						try (InputStream in = new URL(source).openStream()) {
							bitmap = BitmapFactory.decodeStream(in);
						} catch (Exception e) {
							Log.i("data", "html image failed " + source + " " + e);
						}
						if (bitmap == null) {
							return;
						}
						final Bitmap loaded = bitmap;
						mainHandler.post(new Runnable() {
							public void run() {
								int w = loaded.getWidth();
								int h = loaded.getHeight();
								// Wider than the text: scale down to its width.
								int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
								if (max > 0 && w > max) {
									h = h * max / w;
									w = max;
								}
								holder.addLevel(1, 1, new BitmapDrawable(context.getResources(), loaded));
								holder.setBounds(0, 0, w, h);
								holder.setLevel(1);
								textView.setText(textView.getText());
							}
						});
					}
				});
				loader.setDaemon(true);
				loader.start();
				return holder;
			}
		};
	}
}
