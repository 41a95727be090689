// Stand-in for the async HTTP library's response handler (obfuscated com.e.a.a.h).
package com.e.a.a;

public class h {

	/** Start, on the main looper. */
	public void a() {
	}

	/** Success with the UTF-8 body, on the main looper. */
	public void a(String content) {
	}

	/** Failure (IOException or non-2xx status) with the body or the error message, on the main looper. */
	public void a(Throwable error, String content) {
	}

	/** Finish, after success or failure, on the main looper. */
	public void b() {
	}
}
