/*
 * Parses the event response for EventFragment and then shows it. onSuccess clears the shared
 * events list and appends one EventItem per array entry. onFinish runs after success or failure
 * and, only while the fragment is attached, replaces the list's adapter.
 */
package com.ellatro.doit.home;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ellatro.doit.adapter.EventAdapter;
import com.ellatro.doit.model.EventItem;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The events answer, {"event":[{"id","url","title","thumb","address","content","begintime","endtime"}]},
 * into EventFragment's list.
 */
class EventListCallback extends AsyncHttpResponseHandler {
	final EventFragment fragment;

	EventListCallback(EventFragment eventFragment) {
		fragment = eventFragment;
	}

	public void onSuccess(String response) {
		super.onSuccess(response);
		try {
			// Cleared before parsing, so a malformed answer leaves the list empty or holding only
			// the rows read before the error.
			fragment.events.clear();
			JSONArray arr = new JSONObject(response).getJSONArray("event");
			for (int i = 0; i < arr.length(); i++) {
				JSONObject obj = arr.getJSONObject(i);
				EventItem item = new EventItem();
				// Every key is required: a missing one throws, stops the loop, and the exception
				// is dropped without a log.
				item.setId(obj.getString("id"));
				item.setUrl(obj.getString("url"));
				item.setTitle(obj.getString("title"));
				item.setImageUrl(obj.getString("thumb"));
				item.setAddress(obj.getString("address"));
				item.setContent(obj.getString("content"));
				item.setBeginTime(obj.getString("begintime"));
				item.setEndTime(obj.getString("endtime"));
				fragment.events.add(item);
			}
		} catch (Exception e) {
		}
	}

	public void onFinish() {
		super.onFinish();
		// Once the fragment is detached, getActivity returns null, so the view work is skipped.
		if (fragment.isAdded()) {
			fragment.adapter = new EventAdapter(fragment.getActivity(), fragment.events);
			fragment.eventListView.setAdapter(fragment.adapter);
		}
	}
}
