/*
 * Reads the ad list reply and, if the last entry's isshow is 1, opens AdActivity with that entry's
 * url and picture. onSuccess stores the parsed values in fields, and onFinish then reads them.
 */
package com.ellatro.doit;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;

class AdCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

	final DoitActivity activity;
	private String url;
	private String picture;
	private String title;
	private int isShow;

	AdCallback(DoitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(String data) {
		super.onSuccess(data);
		if (data != null) {
			try {
				JSONArray array = new JSONArray(data);
				if (0 < array.length()) {
					// Each pass overwrites the fields, so only the last entry's values reach
					// onFinish.
					for (int i = 0; i < array.length(); ++i) {
						JSONObject item = array.getJSONObject(i);
						this.title = item.getString("title");
						this.url = item.getString("url");
						this.picture = item.getString("picture");
						this.isShow = item.getInt("isshow");
					}
				}
			} catch (Exception e) {
				return;
			}
		}
	}

	@Override
	public void onFailure(Throwable throwable, String data) {
		super.onFailure(throwable, data);
	}

	@Override
	public void onFinish() {
		super.onFinish();

		// isShow starts at 0, so null data, an empty array or a reply that fails on its first
		// entry opens nothing.
		if (this.isShow == 1) {
			Intent localIntent = new Intent(this.activity, AdActivity.class);
			localIntent.putExtra("url", this.url);
			localIntent.putExtra("pic", this.picture);
			this.activity.startActivity(localIntent);
		}

	}
}
