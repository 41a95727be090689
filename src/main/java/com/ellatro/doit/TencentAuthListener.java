package com.ellatro.doit;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Receives the results of a Tencent login UI call, but all three callbacks are empty, so
 * completion, error and cancel have no effect.
 */
public class TencentAuthListener implements IUiListener {

	final DoitActivity activity;

	public TencentAuthListener(DoitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete(Object response) {
	}

	@Override
	public void onError(UiError error) {
	}
}
