/*
 * Loads the college page header: a banner list and a category tab list. onStart shows the shared
 * loading dialog, and onSuccess fills the activity's bannerItems and tabs from the JSON reply.
 * onFinish builds the UI from those lists: indicator buttons, the banner pager with its adapter
 * and page listener, auto-scroll, and one tab view per category. The dialog is dismissed on
 * success, on failure and on finish, so it closes whatever the outcome.
 */
package com.ellatro.doit;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.doit.edu.R;
import com.ellatro.doit.model.TabItem;
import com.ellatro.doit.model.VideoItem;
import com.ellatro.doit.util.AppUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class CollegeBannerCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

	final CollegeActivity activity;

	CollegeBannerCallback(CollegeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The condition always holds, since this cannot be null inside an instance method.
		if (this != null) {
			AppUtil.showLoadingDialog(this.activity);
		}

	}

	/**
	 * "thumblist" entries become banner pages in bannerItems, and "typelist" entries become tabs in
	 * tabs. Neither list is cleared first. A failing key stops parsing, and earlier entries
	 * are kept.
	 */
	@Override
	public void onSuccess(String data) {
		super.onSuccess(data);
		if (this != null) {
			AppUtil.dismissLoadingDialog();
		}

		try {

			JSONObject item;
			JSONArray localArray;
			int i;
			JSONObject root = new JSONObject(data);
			localArray = root.getJSONArray("thumblist");
			// An empty thumblist adds nothing, and parsing moves on to typelist.
			if (1 <= localArray.length()) {
				for (i = 0; i < localArray.length(); ++i) {
					item = localArray.getJSONObject(i);
					String id = item.getString("id");
					String url = item.getString("url");
					String thumbUrl = item.getString("thumburl");
					// Each entry gets a new VideoItem, which is also left in bannerItem, so after
					// the loop bannerItem is the last banner added.
					this.activity.bannerItem = new VideoItem();
					this.activity.bannerItem.setContentId(id);
					this.activity.bannerItem.setUrl(url);
					this.activity.bannerItem.setImg(thumbUrl);
					// A missing type does not throw, unlike the getString keys, and any value
					// other than "0" makes the adapter open a course.
					this.activity.bannerItem.setDate(item.optString("type"));
					this.activity.bannerItems.add(this.activity.bannerItem);
				}
			}

			localArray = root.getJSONArray("typelist");
			if (1 <= localArray.length()) {
				for (i = 0; i < localArray.length(); ++i) {
					item = localArray.getJSONObject(i);
					String id = item.getString("id");
					String catName = item.getString("catname");
					// Same pattern as the banners: tabInfo is left pointing at the last tab added.
					this.activity.tabInfo = new TabItem();
					this.activity.tabInfo.setId(id);
					this.activity.tabInfo.setCatName(catName);
					this.activity.tabs.add(this.activity.tabInfo);
				}
			}

			return;
		} catch (Exception e) {
			return;
		}
	}

	@Override
	public void onFailure(Throwable throwable, String data) {
		super.onFailure(throwable, data);
		if (this != null) {
			AppUtil.dismissLoadingDialog();
		}

	}

	@Override
	public void onFinish() {
		super.onFinish();
		if (this != null) {
			AppUtil.dismissLoadingDialog();
		}

		try {


			this.activity.bannerPager = (ViewPager) this.activity.findViewById(R.id.viewpager_banner);
			// show one indicator button per extra banner page
			switch (this.activity.bannerItems.size()) {
				case 2:
					this.activity.pointButton1.setVisibility(View.VISIBLE);
					break;
				case 3:
					this.activity.pointButton1.setVisibility(View.VISIBLE);
					this.activity.pointButton2.setVisibility(View.VISIBLE);
					break;
				case 4:
					this.activity.pointButton1.setVisibility(View.VISIBLE);
					this.activity.pointButton2.setVisibility(View.VISIBLE);
					this.activity.pointButton3.setVisibility(View.VISIBLE);
					break;
				case 5:
					this.activity.pointButton1.setVisibility(View.VISIBLE);
					this.activity.pointButton2.setVisibility(View.VISIBLE);
					this.activity.pointButton3.setVisibility(View.VISIBLE);
					this.activity.pointButton4.setVisibility(View.VISIBLE);
					break;
				case 6:
					this.activity.pointButton1.setVisibility(View.VISIBLE);
					this.activity.pointButton2.setVisibility(View.VISIBLE);
					this.activity.pointButton3.setVisibility(View.VISIBLE);
					this.activity.pointButton4.setVisibility(View.VISIBLE);
					this.activity.pointButton5.setVisibility(View.VISIBLE);
					break;
				// With 0, 1 or more than 6 banners no extra buttons are shown, and pointButton0 is
				// not touched here.
				default:
					break;
			}
			this.activity.bannerPager.setOnPageChangeListener(new BannerPageChangeListener(this));
			this.activity.bannerAdapter = new BannerPagerAdapter(this.activity);
			this.activity.bannerPager.setAdapter(this.activity.bannerAdapter);
			// Auto-scroll is started only once the adapter is in place.
			this.activity.startAutoScroll();
			// The tab row: each tab's tag is its index in tabs, as TabClickListener reads it.
			for (int i = 0; i < this.activity.tabs.size(); i++) {
				View tabView = LayoutInflater.from(this.activity).inflate(R.layout.college_tab_item, this.activity.titleLayout, false);
				((TextView) tabView.findViewById(R.id.text_type)).setText(((TabItem) this.activity.tabs.get(i)).getCatName());
				tabView.setTag(Integer.valueOf(i));
				// All tabs share the activity's single clickListener, which tells them apart by
				// their tags.
				tabView.setOnClickListener(this.activity.clickListener);
				this.activity.titleLayout.addView(tabView);
			}
		} catch (Exception e) {
			// An exception here, for example from a missing indicator button, stops the rest of
			// the setup, including the tab row.
			return;
		}
	}
}
