/*
 * Handles a tap on one home banner page. When the user is not logged in it opens the login screen.
 * Otherwise it looks up the banner's VideoItem by page position in the home fragment's videos list
 * and opens either the detail screen or the online video screen.
 */
package com.ellatro.doit.home;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.ellatro.doit.ColDetailActivity;
import com.ellatro.doit.LoginActivity;
import com.ellatro.doit.VideoOnlineActivity;
import com.ellatro.doit.model.VideoItem;
import com.ellatro.doit.util.AppConstants;

class BannerClickListener implements android.view.View.OnClickListener
{

	final BannerPagerAdapter adapter;
	/**
	 * Index into adapter.homeFragment.videos, fixed when the page was built but read again on each
	 * click, so it follows whatever item sits at that index when the click happens.
	 */
	private final int position;

	BannerClickListener(BannerPagerAdapter bannerpageradapter, int i)
	{
		adapter = bannerpageradapter;
		position = i;
	}

	@Override
	public void onClick(View view)
	{
		// When not logged in, every banner click goes to login.
		if(!AppConstants.isLogin)
		{
			Intent intent1 = new Intent(adapter.homeFragment.getActivity(), LoginActivity.class);
			adapter.homeFragment.startActivity(intent1);
		} else
		{
			String s = ((VideoItem)adapter.homeFragment.videos.get(position)).getContentId();
			Log.i("data", (new StringBuilder("isShow==")).append(s).toString());
			Intent intent;
			// TextUtils.isEmpty is true for null and for "". A non-empty content id sends cid, vid
			// and title to ColDetailActivity. An empty one sends url, title and img to
			// VideoOnlineActivity instead.
			if(!TextUtils.isEmpty(s))
			{
				intent = new Intent(adapter.homeFragment.getActivity(), ColDetailActivity.class);
				intent.putExtra("cid", s);
				intent.putExtra("vid", ((VideoItem)adapter.homeFragment.videos.get(position)).getVideoId());
				intent.putExtra("title", ((VideoItem)adapter.homeFragment.videos.get(position)).getTitle());
			} else
			{
				intent = new Intent(adapter.homeFragment.getActivity(), VideoOnlineActivity.class);
				intent.putExtra("url", ((VideoItem)adapter.homeFragment.videos.get(position)).getUrl());
				intent.putExtra("title", ((VideoItem)adapter.homeFragment.videos.get(position)).getTitle());
				intent.putExtra("img", ((VideoItem)adapter.homeFragment.videos.get(position)).getImg());
			}
			adapter.homeFragment.startActivity(intent);
		}
	}
}
