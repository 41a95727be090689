package com.ellatro.doit;

import com.doit.edu.R;
import com.ellatro.doit.util.ToastUtils;

import org.json.JSONObject;

/**
 * Shows and hides progress only when activity.showLoading is set, and reports the result from the
 * parsed status.
 */
class CommentRequestCallback extends com.e.a.a.h {

	final BaseActivity activity;
	/**
	 * Stays -1 when the reply has no readable "status", which gives the tip3 message.
	 */
	int status = -1;

	CommentRequestCallback(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		super.a();
		if (activity.showLoading) {
			activity.showProgress();
		}
	}

	@Override
	public void a(String content) {
		super.a(content);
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
	public void b() {
		super.b();
		if (activity.showLoading) {
			activity.hideProgress();
		}
		try {
			// Only status 2 gives tip2. Every other value gives tip3.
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
	public void a(Throwable error, String content) {
		super.a(error, content);
		if (activity.showLoading) {
			activity.hideProgress();
		}
	}

}
