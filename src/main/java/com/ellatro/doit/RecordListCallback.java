/*
 * Loads the record list for RecodeListActivity. onSuccess refills activity.records with ShopItem
 * entries from the "videodata" array. onFinish shows the list through a new RecordListAdapter, or
 * the empty view when resultCode is -1.
 */
package com.ellatro.doit;

import android.view.View;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.ellatro.doit.adapter.RecordListAdapter;
import com.ellatro.doit.model.ShopItem;
import com.ellatro.doit.util.AppUtil;

import org.json.JSONArray;
import org.json.JSONObject;

class RecordListCallback extends AsyncHttpResponseHandler {
	final RecodeListActivity activity;
	/**
	 * Starts at 0 and is only ever set to -1, so only an empty array or a parse error shows the
	 * empty view. A failed request keeps 0 and shows the list, and once the value is -1 it stays
	 * -1 for this instance.
	 */
	private int resultCode;

	RecordListCallback(RecodeListActivity activity) {
		super();
		this.activity = activity;
	}

	public void onStart() {
		super.onStart();
		AppUtil.showProgress(activity);
	}

	public void onSuccess(String content) {
		super.onSuccess(content);
		AppUtil.dismissProgress();
		try {
			activity.records.clear();
			JSONObject jsonObject = new JSONObject(content);
			JSONArray jsonArray = jsonObject.getJSONArray("videodata");
			if (jsonArray.length() > 0) {
				int nums = jsonArray.length();
				JSONObject obj;
				for (int i = 0; i < nums; i++) {
					activity.currentRecord = new ShopItem();
					obj = jsonArray.getJSONObject(i);
					// These four keys are required: a missing one throws out of the loop to the
					// outer catch, sets resultCode to -1, and keeps only the records added before
					// it.
					String staffId = obj.getString("vid");
					String staffPosition = obj.getString("cid");
					String staffName = obj.getString("title");
					String staffImageUrl = obj.getString("inputtime");
					// The first missing or non-numeric optional field stops the rest of this
					// block, but the item is still added with the required fields; with no
					// "prize", the cover is set while price, brand and stock stay unset.
					try {
						String thumbUrl = obj.getString("thumb");
						activity.currentRecord.setCoverUrl(thumbUrl);
						double cost = obj.getDouble("prize");
						activity.currentRecord.setPrice(cost);
						String dept = obj.getString("name");
						activity.currentRecord.setBrand(dept);

						int vip = obj.getInt("is_vip");
						activity.currentRecord.setStock(vip);

					} catch (Exception ex) {
					}

					activity.currentRecord.setSubtitle(staffPosition);
					activity.currentRecord.setName(staffId);

					activity.currentRecord.setImageUrl(staffName);
					activity.currentRecord.setDescription(staffImageUrl);
					activity.records.add(activity.currentRecord);
				}
			} else {
				resultCode = -1;
			}
		} catch (Exception e) {
			resultCode = -1;
		}
	}

	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		AppUtil.dismissProgress();
	}

	public void onFinish() {
		super.onFinish();
		AppUtil.dismissProgress();
		try {
			if (resultCode != -1) {
				activity.emptyView.setVisibility(View.GONE);
				activity.recordListView.setVisibility(View.VISIBLE);
				activity.recordAdapter = new RecordListAdapter(activity,
						activity.records);
				activity.recordListView.setAdapter(activity.recordAdapter);
			} else {
				activity.recordListView.setVisibility(View.GONE);
				activity.emptyView.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
		}
	}
}
