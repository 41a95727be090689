/*
 * Handles the home data response. onStart shows the loading indicator. onSuccess empties the
 * fragment's four lists and refills them from the classify, recommendvideo, newclass and
 * HOTspecial arrays. onFinish binds adapters for those lists to the fragment's views. Parsing
 * writes straight into HomeFragment's package fields and builds each item in its currentCategory,
 * videoInfo and specialItem fields. The status field is the one value passed from onSuccess to
 * onFinish. onFinish runs after success or failure, so on failure it binds adapters over whatever
 * the lists already hold.
 */
package com.ellatro.doit.home;

import android.view.View;

import com.doit.edu.R;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ellatro.doit.adapter.CollegeAdapter;
import com.ellatro.doit.adapter.HomeTypeAdapter;
import com.ellatro.doit.adapter.SpecialPagerAdapter;
import com.ellatro.doit.model.EventInfo;
import com.ellatro.doit.model.MenuItem;
import com.ellatro.doit.model.SpecialItem;
import com.ellatro.doit.util.AppUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class HomeDataCallback extends AsyncHttpResponseHandler {
	final HomeFragment home;
	/**
	 * Stays 0 unless a special item fails to parse. loadClassify builds a new callback for each
	 * request, so the flag starts at 0 for every load.
	 */
	int status;

	HomeDataCallback(HomeFragment homeFrag) {
		home = homeFrag;
	}

	public void onStart() {
		super.onStart();
		AppUtil.showLoading(home.getActivity());
	}

	public void onSuccess(String response) {
		super.onSuccess(response);
		AppUtil.hideLoading();

		try {
			// The lists are emptied before parsing so a reload replaces their contents. If the
			// JSON then fails early, they stay empty.
			home.videoList.clear();
			home.newClassList.clear();
			home.categoryList.clear();
			home.specialList.clear();
			
			JSONObject jsonObject = new JSONObject(response);

			// Categories get their own try, so a missing or malformed classify array does not stop
			// the video and special sections from parsing.
			try {
				JSONArray classifyArr = jsonObject.getJSONArray("classify");
				if (classifyArr.length() > 0) {
					for (int i = 0; i < classifyArr.length(); i++) {
						JSONObject classifyObj = classifyArr.getJSONObject(i);
						home.currentCategory = new MenuItem();

						// catname goes into iconUrl, id into title and icon into subtitle.
						// HomeFragment.onItemClick reads title back as the tid extra and iconUrl
						// as the title extra.
						home.currentCategory.setIconUrl(classifyObj.getString("catname"));
						home.currentCategory.setTitle(classifyObj.getString("id"));
						home.currentCategory.setSubtitle(classifyObj.getString("icon"));
						home.categoryList.add(home.currentCategory);
					}
	
					// The trailing more entry, labelled from a string resource, is added only when
					// at least one category came back. HomeFragment opens MoreTypeActivity for the
					// last grid position. For example, 5 categories give a list of 6, and position
					// 5 is the more entry.
					home.currentCategory = new MenuItem();
					home.currentCategory.setIconUrl(home.getString(R.string.home_type_more));
					home.currentCategory.setPosition(0);
					home.categoryList.add(home.currentCategory);
				}
			} catch (Exception e) {
				
			}

			// A missing recommendvideo array is not caught here. It throws to the outer catch,
			// which also skips newclass and HOTspecial.
			JSONArray videoArr = jsonObject.getJSONArray("recommendvideo");
			String cid, id, videoUrl, thumb, title, inputTime, name, desc;
			double prize;
			int isVip;
			
			if (videoArr.length() > 0) {
				for (int i = 0; i < videoArr.length(); i++) {
					// Every key read here is required. A missing one throws outside the inner try
					// and ends the whole parse, so later videos and later sections are not read.
					JSONObject videoObj = videoArr.getJSONObject(i);
					cid = videoObj.getString("cid");
					id = videoObj.getString("id");
					title = videoObj.getString("title");  //startDate
					videoUrl = videoObj.getString("videoUrl"); //videoUrl
					thumb = videoObj.getString("thumb");
					inputTime = videoObj.getString("inputTime");
					name = videoObj.getString("name");
					desc = videoObj.getString("desc");
					prize = videoObj.getDouble("prize");
					isVip = videoObj.getInt("is_vip");
					
					try {
						// cid becomes eventId, id becomes title and title becomes startDate.
						// HomeFragment passes those three as the cid, vid and title extras when a
						// row is clicked.
						home.videoInfo = new EventInfo();
						home.videoInfo.setEventId(cid);
						home.videoInfo.setTitle(id);
						home.videoInfo.setStartDate(title); 
						home.videoInfo.setEndDate(name);
						home.videoInfo.setStatus(desc);
						home.videoInfo.setDetailUrl(videoUrl);
						home.videoInfo.setOrganizer(inputTime);
						home.videoInfo.setImageUrl(thumb);	
						home.videoInfo.setFee(prize);
						home.videoInfo.setCapacity(isVip);
					} catch (Exception e) {
						
					}

					home.videoList.add(home.videoInfo);
				}
			}
			
			// Uses the same required keys and the same field mapping as recommendvideo, but items
			// go to newClassList.
			JSONArray newArr = jsonObject.getJSONArray("newclass");
			if (newArr.length() > 0) {
				for (int i = 0; i < newArr.length(); i++) {
					JSONObject newObj = newArr.getJSONObject(i);
					cid = newObj.getString("cid");
					id = newObj.getString("id");
					title = newObj.getString("title"); //startDate
					videoUrl = newObj.getString("videoUrl"); //videoUrl
					thumb = newObj.getString("thumb");
					inputTime = newObj.getString("inputTime");
					name = newObj.getString("name");
					desc = newObj.getString("desc");
					prize = newObj.getDouble("prize");
					isVip = newObj.getInt("is_vip");
					
					try {
						home.videoInfo = new EventInfo();
						home.videoInfo.setEventId(cid);
						home.videoInfo.setTitle(id);
						home.videoInfo.setStartDate(title);
						home.videoInfo.setEndDate(name);
						home.videoInfo.setStatus(desc);
						home.videoInfo.setDetailUrl(videoUrl);
						home.videoInfo.setOrganizer(inputTime);
						home.videoInfo.setImageUrl(thumb);	
						home.videoInfo.setFee(prize);
						home.videoInfo.setCapacity(isVip);
					} catch (Exception e) {
						
					}

					home.newClassList.add(home.videoInfo);
				}
			}
	
			// A missing HOTspecial array ends in the outer catch without touching status. onFinish
			// therefore still shows the special section, with an empty list.
			JSONArray specialArr = jsonObject.getJSONArray("HOTspecial");
			
			if (specialArr.length() > 0) {
				for (int i = 0; i < specialArr.length(); i++) {
					JSONObject specialObj = specialArr.getJSONObject(i);
					
					try {
						home.specialItem = new SpecialItem();
						home.specialItem.setTitle(specialObj.getString("title"));
						home.specialItem.setUrl(specialObj.getString("url"));
						home.specialItem.setThumbUrl(specialObj.getString("thumburl"));
					} catch (Exception e) {
						// A special item missing a key sets status -1, which keeps the special
						// pager hidden in onFinish(). The partly filled item is still added.
						status = -1;
					}

					home.specialList.add(home.specialItem);
				}
			}
		} catch (Exception e) {
			
		}
	}

	public void onFailure(Throwable throwable, String s) {
		super.onFailure(throwable, s);
		AppUtil.hideLoading();
	}

	public void onFinish() {
		super.onFinish();
		AppUtil.hideLoading();

		try {
			// isAdded guards against binding once the fragment has left its activity, when
			// getActivity() would return null.
			if (home.isAdded()) {
				home.videoAdapter = new CollegeAdapter(home.getActivity(),home.videoList, 1);
				home.videoListView.setAdapter(home.videoAdapter);
				
				// The videoAdapter field is reused. After this line it refers to the new-class
				// adapter, not the recommended-video one.
				home.videoAdapter = new CollegeAdapter(home.getActivity(),home.newClassList, 1);
				home.newClassListView.setAdapter(home.videoAdapter);
				
				home.classAdapter = new HomeTypeAdapter(home.getActivity(),home.categoryList, 0);
				home.classGrid.setAdapter(home.classAdapter);

				// A status of -1 from any failed special item leaves specialLayout at its
				// layout-default visibility.
				if (home.specialList != null && status != -1) {
					home.specialLayout.setVisibility(View.VISIBLE);
					home.specialAdapter = new SpecialPagerAdapter(home.getActivity(),home.specialList);
					home.specialPager.setAdapter(home.specialAdapter);
					// The pager opens on the second page. ViewPager clamps this index when there
					// are fewer than two items.
					home.specialPager.setCurrentItem(1);
					home.specialPager.setOffscreenPageLimit(3);
				}
			
				// These calls run after setAdapter, so the heights are set with the newly bound
				// items in place.
				AppUtil.setListViewHeight(home.videoListView);
				AppUtil.setListViewHeight(home.newClassListView);
				
			}
		} catch (Exception e) {

		}
	}
}
