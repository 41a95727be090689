// Stand-in for the async HTTP library's client (obfuscated com.e.a.a.a): real HTTP with
// HttpURLConnection on a small worker pool, callbacks on the main looper.
package com.e.a.a;

import android.os.Handler;
import android.os.Looper;

import com.net.http.client.RequestArgs;
import com.net.http.client.HttpCallback;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class a {

	static final ExecutorService POOL = Executors.newFixedThreadPool(4, new ThreadFactory() {
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "http-worker");
			t.setDaemon(true);
			return t;
		}
	});

	/** GET. */
	public void a(String url, h handler) {
		send(url, null, false, handler);
	}

	/** GET with query params. */
	public void a(String url, l params, h handler) {
		send(url, params, false, handler);
	}

	/** POST form. */
	public void b(String url, l params, h handler) {
		send(url, params, true, handler);
	}

	/** GET with query params. */
	public void request(String url, RequestArgs args, HttpCallback cb) {
		a(url, args, cb);
	}

	void send(final String url, final l params, final boolean post, final h handler) {
		// made per request: the main looper may be replaced between tests
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			public void run() {
				handler.a();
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
							handler.a(content);
						} else {
							handler.a(failure, content);
						}
						handler.b();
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
