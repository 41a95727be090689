package com.ellatro.doit;

import android.content.Intent;
import android.view.View;

import com.ellatro.doit.model.VideoItem;

/**
 * Opens news detail for one banner page. The position is fixed at creation, but bannerItems is read
 * at click time, and the content id is sent as "newsid".
 */
class NewsBannerClickListener implements View.OnClickListener {

	final BannerPagerAdapter adapter;
	private final int position;

	NewsBannerClickListener(BannerPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent localIntent = new Intent(this.adapter.activity, NewsDetailActivity.class);
		localIntent.putExtra("newsid", ((VideoItem) this.adapter.activity.bannerItems.get(this.position)).getContentId());
		this.adapter.activity.startActivity(localIntent);
	}
}
