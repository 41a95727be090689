/*
 * Parses the college index_top answer into CollegeFragment's banner and tab lists. onSuccess only
 * fills owner.bannerItems and owner.tabs. All view work waits for onFinish, which also runs after
 * a failed request: it builds the page dots, pager listener and adapter, starts auto-scroll and
 * adds the tab views.
 */
package com.ellatro.doit.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.doit.edu.R;
import com.ellatro.doit.model.TabItem;
import com.ellatro.doit.model.VideoItem;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The index_top answer for CollegeFragment, read as CollegeBannerCallback reads it for
 * CollegeActivity: "thumblist" becomes the banner pages (bannerItems), "typelist" the tab row.
 */
class BannerDataCallback extends AsyncHttpResponseHandler {
	final CollegeFragment owner;

	BannerDataCallback(CollegeFragment collegefragment) {
		owner = collegefragment;
	}

	@Override
	public void onSuccess(String msg) {
		super.onSuccess(msg);
		// One try covers both arrays, so an error in thumblist skips typelist entirely while
		// keeping the banner items read so far.
		try {
			JSONObject root = new JSONObject(msg);
			JSONArray msgList = root.getJSONArray("thumblist");
			for (int i = 0; i < msgList.length(); i++) {
				JSONObject item = msgList.getJSONObject(i);
				owner.videoInfo = new VideoItem();
				owner.videoInfo.setContentId(item.getString("id"));
				owner.videoInfo.setUrl(item.getString("url"));
				owner.videoInfo.setImg(item.getString("thumburl"));
				// type "0" is a news page, anything else a course
				owner.videoInfo.setDate(item.optString("type"));
				owner.bannerItems.add(owner.videoInfo);
			}
			msgList = root.getJSONArray("typelist");
			for (int i = 0; i < msgList.length(); i++) {
				JSONObject item = msgList.getJSONObject(i);
				owner.tabInfo = new TabItem();
				owner.tabInfo.setId(item.getString("id"));
				owner.tabInfo.setCatName(item.getString("catname"));
				owner.tabs.add(owner.tabInfo);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// A detached fragment has no activity to inflate tabs with, so onFinish stops before
		// touching any view.
		if (!owner.isAdded()) {
			return;
		}
		// Dots 1 to n-1 for 2 to 6 pages, as on CollegeActivity.
		Button[] points = { owner.pointButton1, owner.pointButton2, owner.pointButton3,
				owner.pointButton4, owner.pointButton5 };
		// With 7 or more pages no dot is turned on, though pointLayout still shows; with 0 or 1
		// page the loop does not run.
		if (owner.bannerItems.size() <= 6) {
			for (int i = 0; i < owner.bannerItems.size() - 1; i++) {
				points[i].setVisibility(View.VISIBLE);
			}
		}
		owner.pointLayout.setVisibility(owner.bannerItems.size() > 1 ? View.VISIBLE : View.GONE);
		owner.pageListener = new BannerPageListener(owner);
		owner.bannerPager.setOnPageChangeListener(owner.pageListener);
		owner.bannerPager.setAdapter(new CollegeBannerAdapter(owner));
		owner.startAutoScroll();
		// The tab row: each tab's tag is its index in tabs, as TabClickListener reads it.
		for (int i = 0; i < owner.tabs.size(); i++) {
			// Tabs are inflated without attaching and then added, so they appear in typelist
			// order. Each further onFinish call would append another set to titleLayout.
			View tabView = LayoutInflater.from(owner.getActivity()).inflate(R.layout.college_tab_item, owner.titleLayout, false);
			((TextView) tabView.findViewById(R.id.text_type)).setText(((TabItem) owner.tabs.get(i)).getCatName());
			tabView.setTag(Integer.valueOf(i));
			tabView.setOnClickListener(owner.tabClickListener);
			owner.titleLayout.addView(tabView);
		}
	}
}
