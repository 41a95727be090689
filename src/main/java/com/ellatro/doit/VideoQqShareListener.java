/*
 * Reports the result of a QQ share started from VideoOnlineActivity as a toast, shown through the
 * application context.
 */
package com.ellatro.doit;

import com.ellatro.doit.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class VideoQqShareListener implements IUiListener {

	final VideoOnlineActivity activity;
	
	public VideoQqShareListener(VideoOnlineActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCancel() {
		ToastUtils.show(activity.getApplicationContext(), "取消分享");
	}

	@Override
	public void onError(UiError cr) {
		ToastUtils.show(activity.getApplicationContext(), "分享失败");
	}

	@Override
	public void onComplete(Object obj) {
		// The object passed on completion is not read.
		ToastUtils.show(activity.getApplicationContext(), "分享成功");
	}
	
}
