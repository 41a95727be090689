/*
 * One handler serves two response shapes, chosen by constructor. The HomeFragment form fills
 * home.oneClassList and the grid; the VideoListFragment form fills fragment.items and its list.
 * The other owner field is null, and each branch tests home != null to pick its path. onSuccess
 * refills the owner's list and leaves currentCollection or selectedItem on the last parsed row.
 * onFinish runs after success or failure and sets a new adapter only while that owner is attached.
 */
package com.ellatro.doit.home;

import android.util.Log;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.ellatro.doit.adapter.GridAdapter;
import com.ellatro.doit.adapter.VideoListAdapter;
import com.ellatro.doit.model.Course;
import com.ellatro.doit.model.VideoMenuItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Two lists share this callback: the home page's one-day videos ("onedayvideo" array, into
 * gv_oneclass) and the course's video list ("videolist" array of the m=Home&c=Edu&a=video answer,
 * into VideoListFragment).
 */
class VideoListCallback extends AsyncHttpResponseHandler {
	final HomeFragment home;
	final VideoListFragment fragment;
	/**
	 * Used only in the failure log; the VideoListFragment constructor leaves url and params null,
	 * so its failures log "null?null".
	 */
	private String url;
	private RequestParams params;

	VideoListCallback(HomeFragment homeFragment, String url, RequestParams params) {
		home = homeFragment;
		fragment = null;
		this.url = url;
		this.params = params;
	}

	VideoListCallback(VideoListFragment videoListFragment) {
		home = null;
		fragment = videoListFragment;
	}

	public void onSuccess(String response) {
		super.onSuccess(response);
		try {
			JSONObject jsonObject = new JSONObject(response);
			if (home != null) {
				// Cleared first, so a parse error keeps only the rows read before it.
				home.oneClassList.clear();
				JSONArray arr = jsonObject.getJSONArray("onedayvideo");
				for (int i = 0; i < arr.length(); i++) {
					JSONObject obj = arr.getJSONObject(i);
					// The Course mapping HomeFragment reads back: title=cid, coverUrl=id,
					// teacher=title; the grid shows teacher, startTime (speaker), summary (image).
					home.currentCollection = new Course();
					home.currentCollection.setTitle(obj.getString("cid"));
					home.currentCollection.setCoverUrl(obj.getString("id"));
					home.currentCollection.setTeacher(obj.getString("title"));
					home.currentCollection.setStartTime(obj.getString("name"));
					home.currentCollection.setSummary(obj.getString("thumb"));
					// getDouble and getInt throw on a missing or non-numeric value, ending the
					// loop at that row.
					home.currentCollection.setPrice(obj.getDouble("prize"));
					home.currentCollection.setStudentCount(obj.getInt("is_vip"));
					home.oneClassList.add(home.currentCollection);
				}
			} else {
				fragment.items.clear();
				JSONArray arr = jsonObject.getJSONArray("videolist");
				for (int i = 0; i < arr.length(); i++) {
					JSONObject obj = arr.getJSONObject(i);
					// Written on the fragment, so after the loop selectedItem holds the last row
					// parsed.
					fragment.selectedItem = new VideoMenuItem();
					fragment.selectedItem.setContentId(obj.getString("cid"));
					fragment.selectedItem.setVideoId(obj.getString("id"));
					fragment.selectedItem.setTitle(obj.getString("title"));
					fragment.selectedItem.setAuthor(obj.getString("name"));
					fragment.selectedItem.setPublishDate(obj.getString("inputTime"));
					fragment.items.add(fragment.selectedItem);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Only logs; onFinish still runs and shows the list as it stood before the request.
	 */
	public void onFailure(Throwable throwable, String s) {
		super.onFailure(throwable, s);
		Log.i("data", "video list failed: " + url + "?" + params + " " + s);
	}

	public void onFinish() {
		super.onFinish();
		// The home branch is taken even when home is detached; then nothing is shown and fragment
		// is never touched.
		if (home != null) {
			if (home.isAdded()) {
				home.gridAdapter = new GridAdapter(home.getActivity(), home.oneClassList);
				home.oneClassGrid.setAdapter(home.gridAdapter);
			}
		} else if (fragment.isAdded()) {
			fragment.adapter = new VideoListAdapter(fragment.getActivity(), fragment.items);
			fragment.listView.setAdapter(fragment.adapter);
		}
	}
}
