/*
 * Handles the reply to a request made from AllNewsDetailActivity and updates that activity's
 * collectButton. onSuccess keeps the server's status and message, and onFinish, which runs after
 * success or failure, sets the button's icon and text from message. The loading dialog is shown in
 * onStart and hidden on failure and on finish.
 */
package com.ellatro.doit;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.doit.edu.R;
import com.ellatro.doit.util.AppUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

class AllNewsCollectCallback extends AsyncHttpResponseHandler {
	
	private int status = -1;
	/**
	 * Starts empty, so onFinish can detect a failed request or an unparsable reply.
	 */
	private String message = "";
	
	final AllNewsDetailActivity activity;
	
	AllNewsCollectCallback(AllNewsDetailActivity activity) {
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
		
		try {
			// The local JSONObject shadows the field of the same name, hence this.message below.
			JSONObject message = new JSONObject(content);
			
			// status is read before message, so a reply without status leaves message empty and
			// the button untouched.
			status = message.getInt("status");
			this.message = message.getString("message");
		} catch (Exception e) {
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
			// A failed request or an answer without status and message leaves the button as it was.
			if (TextUtils.isEmpty(message)) {
				return;
			}
			// The pressed icon is used only when message equals text_coled exactly. Any other
			// text gives the normal icon.
			if (activity.getString(R.string.text_coled).equals(message)) {
				Drawable drawable= activity.getResources().getDrawable(R.drawable.newsdetail_collection_pressed);
			    // setCompoundDrawables draws using the drawable's own bounds, so they are set to
			    // its minimum size first. Without bounds the icon is drawn at zero size.
			    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			    activity.collectButton.setCompoundDrawables(drawable,null,null,null);
			} else {
				Drawable drawable= activity.getResources().getDrawable(R.drawable.newsdetail_collection_normal);
			    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			    activity.collectButton.setCompoundDrawables(drawable,null,null,null);
			}
			
			// The button label becomes the server text, the same text that chose the icon.
			activity.collectButton.setText(message);
			
		} catch (Exception e) {
		}
	}

}
