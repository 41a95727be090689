/*
 * Loads class videos into AllClassActivity as an asynchronous HTTP callback: onStart shows the
 * loading dialog, onSuccess parses the "video" array into EventInfo entries in the activity's
 * classList, and onFailure marks the request failed. onFinish runs after either of those and shows
 * the list or the empty view. errorFlag carries the outcome from the parse or failure step to
 * onFinish.
 */
package com.ellatro.doit;

import android.view.View;

import com.ellatro.doit.adapter.CollegeAdapter;
import com.ellatro.doit.model.EventInfo;
import com.ellatro.doit.util.AppUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

class AllClassCallback extends AsyncHttpResponseHandler {
	
	final AllClassActivity activity;
	
	/**
	 * 0 by default; -1 makes onFinish show the empty view instead of the list.
	 */
	int errorFlag;
	
	AllClassCallback(AllClassActivity activity) {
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
		if (this != null) {
			AppUtil.hideLoading();
		}
		
		try {
			// classList is cleared first, so a repeat request replaces the list rather than adding
			// to it. If parsing fails part way, entries added before the failure stay in the list,
			// but onFinish hides it.
			activity.classList.clear();
			JSONObject message = new JSONObject(content);
			JSONArray videoArray = message.getJSONArray("video");
			if (videoArray == null) {
				errorFlag = -1;
			}
			
			// An empty array counts as a failure here, so zero videos shows the empty view.
			if(videoArray.length() > 0){
				for (int i = 0; i < videoArray.length(); i++ ) {
					activity.currentVideo = new EventInfo();
					JSONObject object = videoArray.getJSONObject(i); 
					String temCid = object.getString("cid");
					String temId = object.getString("id");
					String temTitle = object.getString("title");
					String temThumb = object.getString("thumb");
					String temInputTime = object.getString("inputTime");
					// desc, name and is_vip are optional and are read in that order. A missing
					// desc skips name and is_vip too, while a missing is_vip keeps the name and
					// desc already set.
					try {
						String desc = object.getString("desc");
						String name = object.getString("name");
						activity.currentVideo.setEndDate(name);
						activity.currentVideo.setStatus(desc);
						int level = object.getInt("is_vip");
						activity.currentVideo.setCapacity(level);
					} catch (Exception e) {
					}
					
					// prize and the five strings above are required. If any one is missing, the
					// outer catch stops the loop and sets errorFlag to -1.
					double temPrize = object.getDouble("prize");
					activity.currentVideo.setEventId(temCid);
					activity.currentVideo.setTitle(temId);
					activity.currentVideo.setStartDate(temTitle);
					activity.currentVideo.setOrganizer(temInputTime);
					activity.currentVideo.setImageUrl(temThumb);
					activity.currentVideo.setFee(temPrize);
					activity.classList.add(activity.currentVideo);
				}
			} else {
				errorFlag = -1;
			}
			
		} catch (Exception e) {
			errorFlag = -1;
		}
	}
	
	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		errorFlag = -1;
		if (this != null) {
			AppUtil.hideLoading();
		}
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		if (this != null) {
			AppUtil.hideLoading();
		}
		
		try {
			if (errorFlag == -1) {
				// 显示空页面
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			} else {
				activity.emptyView.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
				// A new CollegeAdapter is built over classList on each finish that is not marked
				// failed.
				activity.adapter = new CollegeAdapter(activity, activity.classList, 1);
				activity.listView.setAdapter(activity.adapter);
			}

		} catch (Exception e) {
		}
	}

}
