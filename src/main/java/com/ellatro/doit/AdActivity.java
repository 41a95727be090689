/*
 * Shows an ad picture. A tap on it sends the ad's url and picture to VideoOnlineActivity, and
 * either control closes the ad.
 */
package com.ellatro.doit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.doit.edu.R;
import com.ellatro.doit.view.WebImageView;

/**
 * The ad pop-up that AdCallback opens with the "url" and "pic" extras: the picture opens the url's
 * page, 关闭 closes the ad.
 */
public class AdActivity extends Activity implements View.OnClickListener {

	private String url;
	private String pic;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad);
		url = getIntent().getStringExtra("url");
		pic = getIntent().getStringExtra("pic");
		WebImageView adImage = (WebImageView) findViewById(R.id.img_ad);
		adImage.loadImage(this, pic, R.drawable.info_default);
		adImage.setOnClickListener(this);
		TextView closeView = (TextView) findViewById(R.id.text_ad_close);
		closeView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.img_ad) {
			Intent intent = new Intent(this, VideoOnlineActivity.class);
			intent.putExtra("url", url);
			// The picture is passed on under the key "img", not "pic".
			intent.putExtra("img", pic);
			startActivity(intent);
		}
		// Runs after both the picture and the close text, so the ad closes whether the user opened
		// it or dismissed it.
		finish();
	}
}
