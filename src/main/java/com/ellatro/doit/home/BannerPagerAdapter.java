/*
 * Supplies the home banner pages to a ViewPager, one page per entry in the home fragment's videos
 * list. Each page is inflated from a layout and given its position as view id, plus a
 * BannerClickListener for that position. It is then filled with the item's image URL, with
 * ApiUrls.HEAD_PIC_SUFFIX appended, and its title. The pager adds and removes these views through
 * instantiateItem and destroyItem.
 */
package com.ellatro.doit.home;

import android.annotation.SuppressLint;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.doit.edu.R;
import com.ellatro.doit.model.VideoItem;
import com.ellatro.doit.util.ApiUrls;
import com.ellatro.doit.view.WebImageView;

class BannerPagerAdapter extends PagerAdapter {

	final HomeFragment homeFragment;

	BannerPagerAdapter(HomeFragment homeFragment1) {
		super();
		homeFragment = homeFragment1;
	}

	@Override
	@SuppressLint("InflateParams")
	public Object instantiateItem(View view, int i) {
		View view2 = View.inflate(homeFragment.hostActivity, R.layout.homepage_viewpager_item, null);
		view2.setId(i);
		view2.setOnClickListener(new BannerClickListener(this, i));
		WebImageView webimageview = (WebImageView)view2.findViewById(R.id.image);
		TextView textview = (TextView)view2.findViewById(R.id.text_news_title);
		// Any exception while filling the page is swallowed. The view is still returned, but
		// addView is skipped, so that page is not attached to the pager.
		try
		{
			String s = (new StringBuilder(String.valueOf(((VideoItem)homeFragment.videos.get(i)).getImg()))).append(ApiUrls.HEAD_PIC_SUFFIX).toString();
			webimageview.loadImage(homeFragment.getActivity(), s, 0);
			textview.setText(((VideoItem)homeFragment.videos.get(i)).getTitle());
			// Alpha 95 out of 255 leaves the title background about 37 percent opaque.
			textview.getBackground().setAlpha(95);
			((ViewPager)view).addView(view2, 0);
		}
		catch(Exception exception) { }
		return view2;
	}

	@Override
	public void destroyItem(View view, int i, Object obj)
	{
		((ViewPager)view).removeView((View)obj);
	}

	@Override
	public boolean isViewFromObject(View view, Object obj)
	{
		// Matches only the page view itself, which is the object instantiateItem(View, int) returns.
		return view.equals(obj);
	}

	@Override
	public int getCount()
	{
		// Reads the list size on each call, so an empty videos list yields no pages.
		return homeFragment.videos.size();
	}


}
