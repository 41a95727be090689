// Stand-in for the JiaoZi video player (cn.jzvd.JZVideoPlayerStandard): playback is not rebuilt;
// the view shows the cover image (thumbImageView) and the title it was set up with.
package cn.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class JZVideoPlayerStandard extends FrameLayout {

	public ImageView thumbImageView;
	public TextView titleTextView;
	public String url;

	public JZVideoPlayerStandard(Context context) {
		this(context, null);
	}

	public JZVideoPlayerStandard(Context context, AttributeSet attrs) {
		super(context, attrs);
		thumbImageView = new ImageView(context);
		thumbImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		titleTextView = new TextView(context);
		titleTextView.setTextColor(Color.WHITE);
		addView(titleTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
	}

	/** objects[0], when a String, is the title. */
	public void setUp(String url, int screen, Object... objects) {
		// The screen argument is ignored here, unlike JiaoZi, which uses it to pick the normal,
		// list or full-screen layout.
		this.url = url;
		if (objects != null && objects.length > 0 && objects[0] instanceof String) {
			titleTextView.setText((String) objects[0]);
		}
		Log.i("data", "video player stand-in: set up " + url);
	}

	/** Leaves full screen if playing full screen; never is here, so back is not taken. */
	public static boolean backPress() {
		return false;
	}

	/** Stops every player; nothing plays here. */
	public static void releaseAllVideos() {
	}
}
