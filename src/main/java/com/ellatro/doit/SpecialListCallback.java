/*
 * Loads the "morespecial" array into SpecialListActivity's itemList as SpecialItem entries with
 * id, title, thumbnail URL and URL. onFinish runs after success or failure and binds a new
 * SpecialAdapter over that list. There is no empty view: a failed or empty reply shows whatever
 * itemList holds.
 */
package com.ellatro.doit;

import com.ellatro.doit.adapter.SpecialAdapter;
import com.ellatro.doit.model.SpecialItem;
import com.ellatro.doit.util.AppUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SpecialListCallback extends AsyncHttpResponseHandler {
	
	final SpecialListActivity activity;
	
	SpecialListCallback(SpecialListActivity activity) {
	    this.activity = activity;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// 显示等待提示框
		AppUtil.showLoading(activity);
	}
	
	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		
		AppUtil.hideLoading();
		
		try {
			// Cleared only on success, so after a network failure the previous items are shown
			// again.
			activity.itemList.clear();
			JSONObject message = new JSONObject(content);
			JSONArray newsDetailArray = message.getJSONArray("morespecial");
			
			// Each entry needs all four keys. A missing key ends the loop through the
			// JSONException catch and keeps the items added so far.
			if(newsDetailArray.length() > 0){
				for (int i = 0; i < newsDetailArray.length(); i++ ) {
					JSONObject object = newsDetailArray.getJSONObject(i); 
					activity.currentItem = new SpecialItem();
					activity.currentItem.setId(object.getString("id"));
					activity.currentItem.setTitle(object.getString("title"));
					activity.currentItem.setThumbUrl(object.getString("thumburl"));
					activity.currentItem.setUrl(object.getString("url"));
					activity.itemList.add(activity.currentItem);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		
		AppUtil.hideLoading();
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		
		AppUtil.hideLoading();
		
		try {
			// A new adapter is built on every finish, even when the list did not change.
			activity.adapter = new SpecialAdapter(activity, activity.itemList);
			activity.listView.setAdapter(activity.adapter);

		} catch (Exception e) {
		}
	}

}
