// Stand-in for the HTTP library's request params under a readable name (put).
package com.net.http.client;

import com.e.a.a.l;

public class RequestArgs extends l {

	public void put(String key, String value) {
		a(key, value);
	}
}
