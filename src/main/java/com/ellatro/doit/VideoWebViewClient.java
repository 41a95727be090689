/*
 * Keeps link navigation inside the WebView of VideoOnlineActivity and refuses pages whose
 * certificate check fails.
 */
package com.ellatro.doit;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class VideoWebViewClient extends WebViewClient {

	final VideoOnlineActivity activity;
	
	VideoWebViewClient(VideoOnlineActivity activity) {
	    this.activity = activity;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Every link is loaded in the same view; returning true tells the WebView the URL was
		// handled here.
		view.loadUrl(url);
		return true;
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		// Does nothing beyond the default.
		super.onPageFinished(view, url);
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error)
	{
		// Pages with invalid certificates are not loaded
		handler.cancel();
	}
}
