/*
 * Supplies the banner ViewPager with one inflated page per entry of the owner's shared bannerItems
 * and routes page taps. Each page stores its position as its view id so onClick can find its
 * VideoItem again. getCount reads the list size live, so the list must not change without the
 * pager being told. A tap picks its screen from the item's date field and the global login flag.
 */
package com.ellatro.doit.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.doit.edu.R;
import com.ellatro.doit.ColDetailActivity;
import com.ellatro.doit.LoginActivity;
import com.ellatro.doit.NewsDetailActivity;
import com.ellatro.doit.model.VideoItem;
import com.ellatro.doit.util.AppConstants;
import com.ellatro.doit.view.WebImageView;

/**
 * CollegeFragment's banner pages over bannerItems. A page tap opens news detail (type "0") or course
 * detail, login first when nobody is logged in.
 */
class CollegeBannerAdapter extends PagerAdapter implements View.OnClickListener {
	final CollegeFragment owner;

	CollegeBannerAdapter(CollegeFragment collegefragment) {
		owner = collegefragment;
	}

	@Override
	@SuppressLint("InflateParams")
	public Object instantiateItem(View container, int position) {
		View view = View.inflate(owner.getActivity(), R.layout.homepage_viewpager_item, null);
		// The page view's id is its position.
		view.setId(position);
		// Every page shares this adapter as its click listener; the view id set just above is the
		// only link back to the item.
		view.setOnClickListener(this);
		WebImageView imageView = (WebImageView) view.findViewById(R.id.image);
		imageView.loadImage(owner.getActivity(), ((VideoItem) owner.bannerItems.get(position)).getImg(), 0);
		((ViewPager) container).addView(view, 0);
		return view;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A page matches only the exact view object that instantiateItem returned.
		return view.equals(object);
	}

	@Override
	public int getCount() {
		return owner.bannerItems.size();
	}

	@Override
	public void onClick(View view) {
		VideoItem item = (VideoItem) owner.bannerItems.get(view.getId());
		Intent intent;
		// With the literal first, a null date falls through to the course branches instead of
		// throwing.
		if ("0".equals(item.getDate())) {
			intent = new Intent(owner.getActivity(), NewsDetailActivity.class);
			intent.putExtra("newsid", item.getContentId());
		} else if (!AppConstants.isLogin) {
			intent = new Intent(owner.getActivity(), LoginActivity.class);
		} else {
			intent = new Intent(owner.getActivity(), ColDetailActivity.class);
			intent.putExtra("cid", item.getContentId());
		}
		owner.startActivity(intent);
	}
}
