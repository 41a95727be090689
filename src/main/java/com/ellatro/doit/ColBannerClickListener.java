package com.ellatro.doit;

import android.content.Intent;
import android.view.View;

import com.ellatro.doit.model.VideoItem;
import com.ellatro.doit.util.AppConstants;

class ColBannerClickListener implements View.OnClickListener {

	final BannerPagerAdapter adapter;
	private final int position;

	ColBannerClickListener(BannerPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	/**
	 * LoginCallback sets AppConstants.isLogin to true after a successful login. While it is
	 * false, this opens LoginActivity instead of course detail. When it is true, the content id
	 * goes as "cid".
	 */
	@Override
	public void onClick(View view) {
		Intent intent;
		if (!AppConstants.isLogin) {
			intent = new Intent(this.adapter.activity, LoginActivity.class);
			this.adapter.activity.startActivity(intent);
		} else {
			intent = new Intent(this.adapter.activity, ColDetailActivity.class);
			intent.putExtra("cid", ((VideoItem) this.adapter.activity.bannerItems.get(this.position)).getContentId());
			this.adapter.activity.startActivity(intent);
		}
	}
}
