/*
 * Shows the page given by the "url" extra in a WebView.
 */
package com.ellatro.doit;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.doit.edu.R;

/**
 * The invitation page of the home page's ad: shows the "url" extra that HomeFragment sends.
 */
public class InviteActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_invite);
		String url = getIntent().getStringExtra("url");
		WebView webView = (WebView) findViewById(R.id.wv_invite);
		// Links open inside this screen.
		webView.setWebViewClient(new WebViewClient());
		// With no url the WebView stays blank.
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}
}
