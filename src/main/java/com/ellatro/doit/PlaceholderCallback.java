/*
 * A response handler that adds nothing to its base class: each callback only calls super, so any
 * response it receives is ignored.
 */
package com.ellatro.doit;

class PlaceholderCallback extends com.loopj.android.http.AsyncHttpResponseHandler {

	final DoitActivity activity;

	PlaceholderCallback(DoitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(String data) {
		super.onSuccess(data);
	}

	@Override
	public void onFailure(Throwable throwable, String data) {
		super.onFailure(throwable, data);
	}

	@Override
	public void onFinish() {
		super.onFinish();
	}
}
