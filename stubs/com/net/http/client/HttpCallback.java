// Stand-in for the HTTP library's callback used with request(url, RequestArgs, HttpCallback).
package com.net.http.client;

import com.net.async.http.AsyncResponseHandler;

public class HttpCallback extends AsyncResponseHandler {
}
