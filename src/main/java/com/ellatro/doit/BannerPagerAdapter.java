/*
 * Builds each banner page from bannerItems. It inflates the item layout, picks a news or course
 * click listener by the item's type, loads its image and title, and adds the view to the pager.
 * The page count tracks bannerItems, and a destroyed page's view is removed from the pager.
 */
package com.ellatro.doit;

import android.annotation.SuppressLint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.doit.edu.R;
import com.ellatro.doit.model.VideoItem;
import com.ellatro.doit.view.WebImageView;

/**
 * Pager adapter over bannerItems. Each page is a freshly inflated view, and that view is also the
 * page's key object.
 */
class BannerPagerAdapter extends PagerAdapter {

	final CollegeActivity activity;

	BannerPagerAdapter(CollegeActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressLint({"InflateParams"})
	public Object instantiateItem(View container, int position) {
		View localView = View.inflate(this.activity, R.layout.homepage_viewpager_item, null);
		localView.setId(position);
		// type "0" opens a news item, anything else a course
		if ("0".equals(((VideoItem) this.activity.bannerItems.get(position)).getDate())) {
			localView.setOnClickListener(new NewsBannerClickListener(this, position));
		} else {
			localView.setOnClickListener(new ColBannerClickListener(this, position));
		}

		WebImageView imageView = (WebImageView) localView.findViewById(R.id.image);
		TextView textView = (TextView) localView.findViewById(R.id.text_news_title);
		try {

			// The indicator row is shown only when there is more than one banner, and nothing here
			// hides it again.
			if (this.activity.bannerItems.size() > 1) {
				this.activity.pointLayout.setVisibility(View.VISIBLE);
			}

			String imageUrl = ((VideoItem) this.activity.bannerItems.get(position)).getImg();
			imageView.loadImage(this.activity, imageUrl, 0);
			textView.setText(((VideoItem) this.activity.bannerItems.get(position)).getTitle());
			((ViewPager) container).addView(localView, 0);
		} catch (Exception e) {
			// On a failure the view is returned without being added to the container.
			return localView;
		}

		return localView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// An identity match works because instantiateItem returns the same view that it adds.
		return view.equals(object);
	}

	@Override
	public int getCount() {
		return this.activity.bannerItems.size();
	}
}
