/*
 * Parses the category answer into MoreTypeActivity's names and ids, then puts a plain text adapter
 * on the grid.
 */
package com.ellatro.doit;

import android.widget.ArrayAdapter;

import com.ellatro.doit.util.AppUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the category array (catname, catid) as CategoryLoadCallback does and fills the grid.
 */
class MoreTypeCallback extends AsyncHttpResponseHandler {

	final MoreTypeActivity activity;

	MoreTypeCallback(MoreTypeActivity activity) {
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
			// Both lists are cleared, so a reload does not append.
			activity.names.clear();
			activity.ids.clear();
			// The answer is a bare JSON array. An error stops at the failing entry, and entries
			// read before it stay.
			JSONArray array = new JSONArray(content);
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				activity.names.add(object.getString("catname"));
				activity.ids.add(object.getString("catid"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		AppUtil.hideLoading();
		// Also set when the request fails, showing whatever names holds; on a first load that is
		// empty.
		activity.gridView.setAdapter(new ArrayAdapter(activity,
				android.R.layout.simple_list_item_1, activity.names));
	}
}
