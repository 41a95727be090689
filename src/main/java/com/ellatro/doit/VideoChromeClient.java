/*
 * Connects a WebView's page events to VideoOnlineActivity. It hides the progress bar once loading
 * reaches 100 and hands full-screen video views to the activity's showCustomView and
 * hideCustomView. While video loads, it returns a blank view.
 */
package com.ellatro.doit;

import android.content.pm.ActivityInfo;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

class VideoChromeClient extends WebChromeClient {

	final VideoOnlineActivity activity;
	
	VideoChromeClient(VideoOnlineActivity activity) {
	    this.activity = activity;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// Progress below 100 leaves the bar as it is; nothing here shows it again.
		if (newProgress == 100) {
			activity.progressBar.setVisibility(View.GONE);
		}
	}

	@Override
	public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		activity.showCustomView(view, callback);
	}
	
	@Override
	public void onHideCustomView() {
		activity.hideCustomView();
		// Leaving full screen always forces portrait, whatever orientation was in use.
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}
	
	@Override
	public View getVideoLoadingProgressView() {
		// An empty full-size FrameLayout is shown in place of a loading indicator.
		FrameLayout frameLayout = new FrameLayout(activity);
		frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));
		
		return frameLayout;
	}
	
}
