/*
 * Handles the reply to another request made from AllNewsDetailActivity and keeps the server's
 * message. Once the request finishes, it shows that message as a toast and then calls the
 * activity's checkCollected. The loading dialog is shown at start and hidden on failure and on
 * finish.
 */
package com.ellatro.doit;

import com.ellatro.doit.util.AppUtil;
import com.ellatro.doit.util.ToastUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import org.json.JSONObject;

class AllNewsDetailCallback extends AsyncHttpResponseHandler {

	private int status = -1;
	private String message = "";
	
	final AllNewsDetailActivity activity;
	
	AllNewsDetailCallback(AllNewsDetailActivity activity) {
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
			JSONObject message = new JSONObject(content);
			
			// A missing status stops parsing here, so message keeps its empty starting value.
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
			// Runs after success and failure alike. On failure message still holds "", and
			// checkCollected is called either way.
			ToastUtils.show(activity, message);
			activity.checkCollected();
		} catch (Exception e) {
		}
	}

}
