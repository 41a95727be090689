/*
 * Feeds a ViewPager one special_item_home page per SpecialBean. A tap on a page's image goes to
 * SpecialClickListener, which reads this adapter's context, activity and items to start the next
 * screen.
 */
package com.ellatro.doit.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.doit.edu.R;
import com.ellatro.doit.model.SpecialBean;
import com.ellatro.doit.view.RoundTransform;
import com.ellatro.doit.view.WebImageView;

import java.util.List;

/**
 * 首页专题ViewPager适配器
 */
public class SpecialPagerAdapter extends PagerAdapter {

	/**
	 * These fields are package-private so SpecialClickListener can read them. The context must be
	 * an Activity, because the constructor casts it into activity.
	 */
	Context context;
	Activity activity;

	List items;

	public SpecialPagerAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		activity = (Activity) context;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	private SpecialViewHolder holder;

	@Override
	public Object instantiateItem(View container, int position) {

		holder = new SpecialViewHolder(this);
		View rowView = LayoutInflater.from(context).inflate(
				R.layout.special_item_home, null);
		rowView.setId(position);

		holder.image = (WebImageView) rowView.findViewById(R.id.img_special);
		
		String imgUrl=((SpecialBean) items.get(position)).getImageUrl();
		// An image URL that is empty or the literal text "null" skips loading, so the image view
		// keeps the visibility its layout gives it.
		if (!TextUtils.isEmpty(imgUrl)&&!"null".equals(imgUrl)) {
			holder.image.setVisibility(View.VISIBLE);
			Glide.with(context)
			.load(imgUrl)
			.transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[] { new RoundTransform(context, 15) })
			.into(holder.image);
		}
		
		holder.image.setOnClickListener(new SpecialClickListener(this, position));
		((ViewPager) container).addView(rowView, 0);
		// The whole page gets a listener that does nothing, so taps outside the image have no
		// effect. Image taps still go to SpecialClickListener.
		rowView.setOnClickListener(new EmptyClickListener(this));
		return rowView;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {

		((ViewPager) container).removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so a page matches only its own
		// view.
		return view.equals(object);
	}

}
