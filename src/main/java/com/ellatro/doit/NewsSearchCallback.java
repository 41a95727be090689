/*
 * Handles the search response for NewsSearchActivity and uses the activity's fields as shared
 * state. onStart shows loading, and onSuccess rebuilds activity.searchResults from the
 * "videosearch" array. When nothing usable comes back, onSuccess sets activity.page to -1.
 * onFinish then hides loading and, from page and keyword, picks between the result list and the
 * empty view.
 */
package com.ellatro.doit;

import android.text.TextUtils;
import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ellatro.doit.adapter.CollegeAdapter;
import com.ellatro.doit.model.EventInfo;

import org.json.JSONArray;
import org.json.JSONObject;

//新闻搜索回调
class NewsSearchCallback extends AsyncHttpResponseHandler {
	final NewsSearchActivity activity;

	NewsSearchCallback(NewsSearchActivity activity) {
		super();
		this.activity = activity;
	}

	public void onStart() {
		super.onStart();
		activity.showLoading();
	}

	public void onSuccess(String content) {
		super.onSuccess(content);
		try {
			// Clearing first makes each response replace earlier results rather than append; a
			// failure partway through keeps only the items added before it.
			activity.searchResults.clear();
			JSONObject jsonObject = new JSONObject(content);
			JSONArray jsonArray = jsonObject.getJSONArray("videosearch");
			int nums = jsonArray.length();
			// An empty array sets page to -1, which onFinish reads to show the empty view when a
			// keyword is present.
			if (nums > 0) {
				for (int index = 0; index < nums; index++) {
					JSONObject obj = jsonArray.getJSONObject(index);
					String sourceId = obj.getString("cid");
					String eventId = obj.getString("id");
					String startDate = obj.getString("title");
					String moreUrl = obj.getString("videoUrl");
					String imageUrl = obj.getString("thumb");
					String organizer = obj.getString("inputTime");
					String endDate = obj.getString("name");
					String status = obj.getString("desc");
					// getDouble and getInt throw on a missing or non-numeric value, which leaves
					// the loop through the outer catch and also sets page to -1.
					double fee = obj.getDouble("prize");
					int capacity = obj.getInt("is_vip");
					// Any failure in these setters is swallowed, and whatever currentEvent then
					// holds is still added below.
					try {
						activity.currentEvent = new EventInfo();
						activity.currentEvent.setEventId(sourceId);
						activity.currentEvent.setTitle(eventId);
						activity.currentEvent.setStartDate(startDate);
						activity.currentEvent.setEndDate(endDate);
						activity.currentEvent.setStatus(status);
						activity.currentEvent.setDetailUrl(moreUrl);
						activity.currentEvent.setOrganizer(organizer);
						activity.currentEvent.setImageUrl(imageUrl);
						activity.currentEvent.setFee(fee);
						activity.currentEvent.setCapacity(capacity);
					} catch (Exception ex) {
					}
					activity.searchResults.add(activity.currentEvent);
				}
			} else {
				activity.page = -1;
			}

		} catch (Exception e) {
			activity.page = -1;
		}
	}

	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		activity.hideLoading();
		activity.hideLoading();
	}

	public void onFinish() {
		super.onFinish();
		activity.hideLoading();
		try {
			// The list shows when page is not -1, or when the keyword is empty even with no
			// results. Only a non-empty keyword with page -1 shows the empty view; for example,
			// keyword "x" with an empty array gives page -1 and the empty view.
			if (activity.page != -1
					|| TextUtils.isEmpty(activity.keyword) == true) {
				activity.noClassView.setVisibility(View.GONE);
				activity.resultListView.setVisibility(View.VISIBLE);
				// A new adapter is built over the same searchResults list on every finish.
				activity.resultAdapter = new CollegeAdapter(activity,
						activity.searchResults, 1);
				activity.resultListView.setAdapter(activity.resultAdapter);
			} else {
				activity.noClassView.setVisibility(View.VISIBLE);
				activity.resultListView.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
	}

}
