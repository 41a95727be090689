// Stand-in for the async HTTP library's response handler (android-async-http's AsyncHttpResponseHandler).
package com.loopj.android.http;

public class AsyncHttpResponseHandler {

	/** Start, on the main looper. */
	public void onStart() {
	}

	/** Success with the UTF-8 body, on the main looper. */
	public void onSuccess(String content) {
	}

	/** Failure (IOException or non-2xx status) with the body or the error message, on the main looper. */
	public void onFailure(Throwable error, String content) {
	}

	/** Finish, after success or failure, on the main looper. */
	public void onFinish() {
	}
}
