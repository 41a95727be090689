/*
 * Hands a WebView download to whatever app handles ACTION_VIEW for its URL, for http and https
 * links only.
 */
package com.ellatro.doit;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

class VideoDownloadListener implements DownloadListener{

	final VideoOnlineActivity activity;
	
	VideoDownloadListener(VideoOnlineActivity activity) {
	    this.activity = activity;
	}
	
	@Override
	public void onDownloadStart(String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		// A null URL or any other scheme is ignored; user agent, type and length are not used.
		if (url != null) {
			if (url.startsWith("http://") || url.startsWith("https://")) {
				// 这个url是以http://或https://开头的时候，直接启动浏览器
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		}
	}

}
