/*
 * Instead of downloading inside the news WebView, hands the download url to whichever app can view
 * it.
 */
package com.ellatro.doit;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download link in the news page opens in the browser, as VideoDownloadListener does.
 */
class ContentDownloadListener implements DownloadListener {

	final AllNewsDetailActivity activity;

	ContentDownloadListener(AllNewsDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// startsWith "http" also matches https; other schemes are ignored.
		if (url != null && url.startsWith("http")) {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		}
	}
}
