/*
 * Loads every link tapped in the news detail WebView into that same view.
 */
package com.ellatro.doit;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links of the news page inside its WebView.
 */
class DetailWebViewClient extends WebViewClient {

	final AllNewsDetailActivity activity;

	DetailWebViewClient(AllNewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		// Returning true tells the WebView the url is handled, since loadUrl has already opened
		// it.
		return true;
	}
}
