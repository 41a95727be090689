// Stand-in for the async HTTP library's client (android-async-http's AsyncHttpClient): real HTTP with
// HttpURLConnection on a small worker pool, callbacks on the main looper.
package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class AsyncHttpClient {

	static final ExecutorService POOL = Executors.newFixedThreadPool(4, new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "http-worker");
			t.setDaemon(true);
			return t;
		}
	});

	public void get(String url, AsyncHttpResponseHandler handler) {
		send(url, null, false, handler);
	}

	/** GET with query params. */
	public void get(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		send(url, params, false, handler);
	}

	/** POST form. */
	public void post(String url, RequestParams params, AsyncHttpResponseHandler handler) {
		send(url, params, true, handler);
	}

	void send(final String url, final RequestParams params, final boolean post, final AsyncHttpResponseHandler handler) {
		// made per request: the main looper may be replaced between tests
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			public void run() {
				// Posted to the main looper, where the library calls back on the looper of the
				// thread that made the handler.
				handler.onStart();
			}
		});
		POOL.execute(new Runnable() {
			public void run() {
				String body = null;
				Throwable error = null;
				try {
					String query = params == null ? "" : params.toString();
					String target = url;
					if (!post && query.length() > 0) {
						target = url + (url.contains("?") ? "&" : "?") + query;
					}
					HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
					// Uses 15-second timeouts and never retries, where the library defaults to 10
					// seconds and retries failed requests.
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(15000);
					if (post) {
						conn.setDoOutput(true);
						conn.setRequestMethod("POST");
						conn.setRequestProperty("Content-Type",
								"application/x-www-form-urlencoded; charset=UTF-8");
						OutputStream out = conn.getOutputStream();
						out.write(query.getBytes("UTF-8"));
						out.close();
					}
					int code = conn.getResponseCode();
					boolean ok = code >= 200 && code < 300;
					body = read(ok ? conn.getInputStream() : conn.getErrorStream());
					conn.disconnect();
					if (!ok) {
						error = new IOException("HTTP " + code + " " + target);
					}
				} catch (IOException e) {
					error = e;
					body = e.getMessage();
				}
				final String content = body;
				final Throwable failure = error;
				mainHandler.post(new Runnable() {
					public void run() {
						if (failure == null) {
							handler.onSuccess(content);
						} else {
							handler.onFailure(failure, content);
						}
						handler.onFinish();
					}
				});
			}
		});
	}

	static String read(InputStream in) throws IOException {
		if (in == null) {
			return "";
		}
		try (InputStream stream = in) {
			return new String(stream.readAllBytes(), "UTF-8");
		}
	}
}
