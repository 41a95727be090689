/*
 * Fetches speakers for AllSpeakerActivity. onStart shows loading, and onSuccess rebuilds
 * activity.speakers from the answer. onFinish hides loading and sets a new SpeakerAdapter over the
 * list.
 */
package com.ellatro.doit;

import com.ellatro.doit.adapter.SpeakerAdapter;
import com.ellatro.doit.model.SpeakerInfo;
import com.ellatro.doit.util.AppUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the "user" array of the speakers answer into AllSpeakerActivity, in the mapping of
 * home/CollegeDataCallback; onFinish shows whatever was read.
 */
class SpeakerListCallback extends AsyncHttpResponseHandler {

	final AllSpeakerActivity activity;

	SpeakerListCallback(AllSpeakerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		AppUtil.showLoading(activity);
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		try {
			// The list is cleared only once an answer arrives. After a failed request onSuccess
			// never runs, so the old entries are shown again.
			activity.speakers.clear();
			JSONArray array = new JSONObject(content).getJSONArray("user");
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				// Each row reuses activity.speaker, which ends up holding the last speaker read.
				activity.speaker = new SpeakerInfo();
				activity.speaker.setId(object.getString("user_id"));
				activity.speaker.setName(object.getString("user_name"));
				activity.speaker.setPosition(object.getString("user_desc"));
				activity.speaker.setThumb(object.getString("user_thumb"));
				activity.speakers.add(activity.speaker);
			}
		} catch (Exception e) {
			// A parse error stops the loop but keeps the speakers read before it; a missing "user"
			// array leaves the list empty.
			e.printStackTrace();
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		AppUtil.hideLoading();
		activity.speakerAdapter = new SpeakerAdapter(activity, activity.speakers);
		activity.listView.setAdapter(activity.speakerAdapter);
	}
}
