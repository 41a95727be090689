/*
 * Adds a horizontal ProgressBar as a child at the top of the WebView and drives it from a
 * WebChromeClient's progress callbacks. The bar is shown and updated while a page loads and hidden
 * once progress reaches 100.
 */
package com.ellatro.doit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

/**
 * A WebView with a thin progress bar along its top edge while a page loads.
 */
@SuppressWarnings("deprecation")
public class ProgressWebView extends WebView {

	private final ProgressBar progressBar;

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		// The height is three density-independent pixels, so on a screen of density 2.0 the bar is
		// 6 pixels tall.
		int height = (int) (3 * context.getResources().getDisplayMetrics().density);
		// WebView lays out its children with AbsoluteLayout params, which place the bar at x 0, y
		// 0.
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
				AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));
		addView(progressBar);
		// Calling setWebChromeClient again later replaces this client, and then the bar is no
		// longer updated.
		setWebChromeClient(new ProgressChromeClient());
	}

	class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress runs from 0 to 100. Only exactly 100 hides the bar, and any lower value
			// shows it again, as happens when the next page starts loading.
			if (newProgress == 100) {
				progressBar.setVisibility(View.GONE);
			} else {
				progressBar.setVisibility(View.VISIBLE);
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}
}
