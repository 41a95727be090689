/*
 * Tracks a comment request for BaseActivity and reports its outcome. When showLoading is set, the
 * activity's progress indicator appears on start and is hidden again on success, failure and
 * finish. onSuccess reads "status" from the JSON reply. onFinish then picks the toast from that
 * status.
 */
package com.ellatro.doit;

import com.doit.edu.R;
import com.ellatro.doit.util.ToastUtils;

import org.json.JSONObject;

class CommentRequestCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

	final BaseActivity activity;
	/**
	 * Stays -1 when the request fails or the reply has no readable integer "status", so onFinish
	 * then shows the tip3 message.
	 */
	int status = -1;

	CommentRequestCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		if (activity.showLoading) {
			activity.showProgress();
		}
	}

	@Override
	public void onSuccess(String content) {
		super.onSuccess(content);
		if (activity.showLoading) {
			activity.hideProgress();
		}
		try {
			JSONObject obj = new JSONObject(content);
			status = obj.getInt("status");
		} catch (Exception e) {
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		if (activity.showLoading) {
			activity.hideProgress();
		}
		try {
			// Only status 2 shows tip2; every other value, including the default -1, shows tip3.
			if (status == 2) {
				ToastUtils.show(activity,
						activity.getString(R.string.text_comment_tip2));
			} else {
				ToastUtils.show(activity,
						activity.getString(R.string.text_comment_tip3));
			}
		} catch (Exception e) {

		}
	}

	@Override
	public void onFailure(Throwable error, String content) {
		super.onFailure(error, content);
		if (activity.showLoading) {
			activity.hideProgress();
		}
	}

}
