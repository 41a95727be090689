/*
 * Turns the allclass response into EventInfo rows for ClassFragment and then refreshes its list.
 * onSuccess clears and refills the fragment's shared classList. onFinish runs after success or
 * failure: it toggles the empty view and builds a new CollegeAdapter in mode 1 over that list.
 */
package com.ellatro.doit.home;

import android.view.View;

import com.ellatro.doit.adapter.CollegeAdapter;
import com.ellatro.doit.model.EventInfo;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the allclass answer's "video" array into ClassFragment in AllClassCallback's mapping;
 * nothing read shows the empty view.
 */
class ClassListCallback extends AsyncHttpResponseHandler {

	final ClassFragment owner;

	ClassListCallback(ClassFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		try {
			// Cleared before parsing, so an empty "video" array ends with an empty list and the
			// empty view shown.
			owner.classList.clear();
			JSONArray array = new JSONObject(content).getJSONArray("video");
			// getString and getDouble throw on a missing key, ending the loop with the earlier
			// rows kept. optString and optInt fall back to "" and 0.
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				EventInfo item = new EventInfo();
				item.setEventId(object.getString("cid"));
				item.setTitle(object.getString("id"));
				item.setStartDate(object.getString("title"));
				item.setOrganizer(object.getString("inputTime"));
				item.setImageUrl(object.getString("thumb"));
				item.setEndDate(object.optString("name"));
				item.setStatus(object.optString("desc"));
				item.setCapacity(object.optInt("is_vip"));
				item.setFee(object.getDouble("prize"));
				owner.classList.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		// After a failed request the list still holds whatever the last parse left.
		owner.emptyView.setVisibility(owner.classList.isEmpty() ? View.VISIBLE : View.GONE);
		owner.adapter = new CollegeAdapter(owner.getActivity(), owner.classList, 1);
		owner.listView.setAdapter(owner.adapter);
	}
}
