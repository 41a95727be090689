// Stand-in for the async HTTP library's handler under its readable names (onStart/onSuccess/onFailure/onFinish).
package com.net.async.http;

import com.e.a.a.h;

public class AsyncResponseHandler extends h {

	@Override
	public void a() {
		onStart();
	}

	@Override
	public void a(String content) {
		onSuccess(content);
	}

	@Override
	public void a(Throwable error, String content) {
		onFailure(error, content);
	}

	@Override
	public void b() {
		onFinish();
	}

	public void onStart() {
	}

	public void onSuccess(String content) {
	}

	public void onFailure(Throwable error, String content) {
	}

	public void onFinish() {
	}
}
