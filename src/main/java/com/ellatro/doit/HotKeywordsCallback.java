/*
 * Fills the search screen's hot keyword list from the answer, then shows it in the hot grid.
 */
package com.ellatro.doit;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ellatro.doit.adapter.SearchAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hot keywords: {"hotkeywords":["...", ...]} fills hotKeywords, shown in search_hot_listview.
 */
class HotKeywordsCallback extends AsyncHttpResponseHandler {
	final NewsSearchActivity activity;

	HotKeywordsCallback(NewsSearchActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(String content) {
		super.onSuccess(content);
		try {
			// Cleared first, so a repeated request replaces the words instead of adding to them.
			activity.hotKeywords.clear();
			JSONArray jsonArray = new JSONObject(content).getJSONArray("hotkeywords");
			for (int i = 0; i < jsonArray.length(); i++) {
				activity.hotKeywords.add(jsonArray.getString(i));
			}
		} catch (Exception e) {
		}
	}

	public void onFinish() {
		super.onFinish();
		// A new adapter is set even after a failure, and it shows whatever the list holds.
		activity.searchAdapter = new SearchAdapter(activity, activity.hotKeywords);
		activity.hotGridView.setAdapter(activity.searchAdapter);
	}
}
