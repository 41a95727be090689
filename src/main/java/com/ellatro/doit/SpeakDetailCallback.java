/*
 * Fills SpeakDetailActivity with one speaker's profile and that speaker's videos from an
 * asynchronous HTTP reply. onSuccess parses the "speaker" array into the activity's speaker fields
 * and the "video" array into EventInfo entries in videoList. onFinish runs after success or
 * failure, copies the speaker fields into the header views, and shows either the video list or the
 * empty view. errorFlag is set to -1 only when parsing throws, and it carries the outcome between
 * the two.
 */
package com.ellatro.doit;

import android.text.TextUtils;
import android.view.View;

import com.doit.edu.R;
import com.ellatro.doit.adapter.CollegeAdapter;
import com.ellatro.doit.model.EventInfo;
import com.ellatro.doit.util.AppUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

class SpeakDetailCallback extends AsyncHttpResponseHandler {
	
	final SpeakDetailActivity activity;
	
	/**
	 * 0 by default; a failed request leaves it unchanged, so onFinish decides from parsing alone.
	 */
	int errorFlag;
	
	SpeakDetailCallback(SpeakDetailActivity activity) {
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
			// Cleared first, so a repeat request replaces the list; a parse error part way keeps
			// the entries already added.
			activity.videoList.clear();
			JSONObject message = new JSONObject(content);
			
			// A missing speaker array throws here, which also skips the videos and sets errorFlag
			// to -1.
			JSONArray speakerArray = message.getJSONArray("speaker");
			
			// Every element overwrites the same four fields, so with two speakers the second one's
			// values are shown.
			if(speakerArray.length() > 0){
				for (int i = 0; i < speakerArray.length(); i++ ) {
					JSONObject object = speakerArray.getJSONObject(i); 
					activity.speakerThumb = object.getString("userthumb");
					activity.speakerName = object.getString("username");
					activity.speakerDesc = object.getString("userdesc");
					activity.speakerHeat = object.getString("userrq");
				}
			}
			
			JSONArray videoArray = message.getJSONArray("video");
			if (videoArray == null) {
				errorFlag = -1;
			}
			
			// Unlike a parse error, an empty array is not marked: errorFlag stays 0, and onFinish
			// shows an empty list rather than the empty view.
			if(videoArray.length() > 0){
				for (int i = 0; i < videoArray.length(); i++ ) {
					JSONObject object = videoArray.getJSONObject(i); 
					
					// All nine fields are required. If one is missing, the outer catch stops the
					// loop and sets errorFlag.
					String temCid = object.getString("cid");
					String temId = object.getString("id");
					String temTitle = object.getString("title");
					String temVoidUrl = object.getString("voidUrl");
					String temThumb = object.getString("thumb");
					String temInputTime = object.getString("inputTime");
					String temName = object.getString("name");
					String temDesc = object.getString("desc");
					double temPrize = object.getDouble("prize");
					
					try {
						activity.currentVideo = new EventInfo();
						activity.currentVideo.setEventId(temCid);
						activity.currentVideo.setTitle(temId);
						activity.currentVideo.setStartDate(temTitle);
						activity.currentVideo.setEndDate(temName);
						activity.currentVideo.setStatus(temDesc);
						activity.currentVideo.setDetailUrl(temVoidUrl);
						activity.currentVideo.setOrganizer(temInputTime);
						activity.currentVideo.setImageUrl(temThumb);
						activity.currentVideo.setFee(temPrize);
					} catch (Exception e) {
						errorFlag = -1;
					}
					
					// A fresh EventInfo is made for each element, so the list holds separate
					// objects.
					activity.videoList.add(activity.currentVideo);
				}
			}
			
		} catch (Exception e) {
			errorFlag = -1;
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
			// Each header view is set only when its value is non-empty, so missing values keep the
			// text already shown.
			if (!TextUtils.isEmpty(activity.speakerName)) {
				activity.nameView.setText(activity.speakerName);
			}
			
			if (!TextUtils.isEmpty(activity.speakerDesc)) {
				activity.descView.setText(activity.speakerDesc);
			}
			
			if (!TextUtils.isEmpty(activity.speakerHeat)) {
				// The heat value follows the text_hot string, e.g. that label followed by "1200".
				activity.heatView.setText(activity.getString(R.string.text_hot) + activity.speakerHeat);
			}
			
			if (!TextUtils.isEmpty(activity.speakerThumb)) {
				activity.imageLoader.display(activity, activity.speakerThumb, R.drawable.speakers_default, 20, true);
			}
			
			if (errorFlag == -1) {
				// 显示空页面
				activity.emptyView.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			} else {
				activity.emptyView.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
				
				activity.adapter = new CollegeAdapter(activity, activity.videoList, 1);
				activity.listView.setAdapter(activity.adapter);
			}
			

		} catch (Exception e) {
		}
	}

}
