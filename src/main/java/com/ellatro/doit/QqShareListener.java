/*
 * Receives the outcome of a QQ share started from ShareActivity and shows a toast on that activity
 * for cancel, error or completion. The UiError details are not shown.
 */
package com.ellatro.doit;

import com.ellatro.doit.util.ToastUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class QqShareListener implements IUiListener {

	final ShareActivity owner;
	
	public QqShareListener(ShareActivity activity) {
	    owner = activity;
	}
	
	@Override
	public void onCancel() {
		ToastUtils.show(owner, "取消分享");
	}

	@Override
	public void onError(UiError cr) {
		ToastUtils.show(owner, "分享失败");
	}

	@Override
	public void onComplete(Object obj) {
		// Prints a separator line to standard output before the success toast.
		System.out.println("----------------------------------------------------");
		ToastUtils.show(owner, "分享成功");
	}

}
