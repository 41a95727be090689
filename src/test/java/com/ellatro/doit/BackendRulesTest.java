/*
 * Checks the backend's answers directly, sending requests through DoitApplication.httpClient with
 * the same parameters the screens use and parsing each reply as JSON. ask blocks by polling until
 * the async handler has stored a body, which it does on success and on failure alike, so error
 * replies can be asserted too. The second test takes one fresh phone number from SMS code to
 * account, login and favourite toggling, so its steps must run in order.
 */
package com.ellatro.doit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.ellatro.doit.util.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The backend stand-in's rules, asked through the app's own HTTP client with the params the screens send. */
@RunWith(RobolectricTestRunner.class)
public class BackendRulesTest {

	@Before
	public void startBackend() {
		TestSupport.waitFor(() -> true);
	}

	/** The answer (or error body) to a request with these key/value params. */
	static JSONObject ask(String url, String... keyValues) throws Exception {
		RequestParams params = new RequestParams();
		// keyValues alternates key and value; an odd count throws ArrayIndexOutOfBoundsException
		// on the last key.
		for (int i = 0; i < keyValues.length; i += 2) {
			params.put(keyValues[i], keyValues[i + 1]);
		}
		// A one-slot array lets the anonymous handler hand the body back to this method.
		final String[] body = new String[1];
		DoitApplication.httpClient.get(url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String content) {
				body[0] = content;
			}

			@Override
			public void onFailure(Throwable error, String content) {
				// The body of an error reply is kept as well; a failure with no body leaves the
				// slot null, so the wait keeps polling.
				body[0] = content;
			}
		});
		TestSupport.waitFor(() -> body[0] != null);
		// Every reply must be a JSON object, otherwise JSONException fails the test.
		return new JSONObject(body[0]);
	}

	/**
	 * Each title is followed by ';', so two courses give "A;B;" and an empty array gives "".
	 */
	static String titles(JSONArray courses) throws Exception {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < courses.length(); i++) {
			out.append(courses.getJSONObject(i).getString("title")).append(';');
		}
		return out.toString();
	}

	@Test
	public void searchFiltersByKeyword() throws Exception {
		// A keyword matching two titles returns both in order, and a keyword matching nothing
		// returns an empty array rather than an error.
		assertEquals("品牌营销实战;新媒体营销与社群运营;", titles(ask(ApiUrls.BASE_URL_APP, "m", "Home", "c", "Classes",
				"a", "search", "keyword", "营销").getJSONArray("videosearch")));
		assertEquals("", titles(ask(ApiUrls.BASE_URL_APP, "m", "Home", "c", "Classes", "a", "search",
				"keyword", "没有这门课").getJSONArray("videosearch")));
	}

	@Test
	public void codeAccountLoginAndFavourites() throws Exception {
		// nanoTime modulo 10^8, zero-padded to eight digits, gives an 11-digit number starting
		// with 139 that earlier runs are unlikely to have registered; nanoTime 123456789012 gives
		// 13956789012.
		String phone = "139" + String.format("%08d", System.nanoTime() % 100000000);
		// the server prints the SMS code on its console
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Output is captured only around the send request, as UTF-8, and the finally block
		// restores it even if the request fails.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			assertEquals("SUCCESS", ask(ApiUrls.SEND_CODE_URL, "phone", phone).getString("RCODE"));
		} finally {
			System.setOut(console);
		}
		Matcher sms = Pattern.compile("SMS to " + phone + ": (\\d{6})").matcher(printed.toString("UTF-8"));
		assertTrue(sms.find());
		// The wrong code is any six digits other than the real one: 000000, or 111111 when the
		// real code happens to be 000000.
		String wrong = sms.group(1).equals("000000") ? "111111" : "000000";
		assertEquals("ERROR", ask(ApiUrls.CHECK_CODE_URL, "code", wrong, "type", "1", "phone", phone).getString("RCODE"));
		assertEquals("SUCCESS", ask(ApiUrls.CHECK_CODE_URL, "code", sms.group(1), "type", "1", "phone", phone).getString("RCODE"));

		String name = "u" + phone;
		// The account is completed with an empty openId, and the passport id in the reply is the
		// new user's id.
		String uid = ask(ApiUrls.PERFECT_USER_URL, "openId", "", "phone", phone, "password", "pw1234", "username", name)
				.getJSONObject("passport").getString("id");
		// A second completion for the same phone and username is refused with result -1.
		assertEquals(-1, ask(ApiUrls.PERFECT_USER_URL, "phone", phone, "password", "x", "username", name).getInt("result"));
		JSONObject login = ask(ApiUrls.BASE_URL_APP, "m", "Home", "c", "User", "a", "login", "username", name, "password", "pw1234");
		assertEquals(1, login.getInt("result"));
		assertEquals(uid, login.getJSONObject("passport").getString("id"));
		// A wrong password on the same account also gives result -1.
		assertEquals(-1, ask(ApiUrls.BASE_URL_APP, "m", "Home", "c", "User", "a", "login", "username", name,
				"password", "wrong").getInt("result"));

		// The same favourite request toggles: the first call adds course 103 and the second
		// removes it, and the collect list is checked after each call.
		String[] favourite = { "m", "Home", "c", "Edu", "a", "favoriteStatus", "vid", "103", "uid", uid };
		String[] collect = { "m", "Home", "c", "Classes", "a", "collect", "uid", uid };
		assertEquals("收藏成功", ask(ApiUrls.BASE_URL_APP, favourite).getString("message"));
		assertEquals("品牌营销实战;", titles(ask(ApiUrls.BASE_URL_APP, collect).getJSONArray("videocollect")));
		assertEquals("已取消收藏", ask(ApiUrls.BASE_URL_APP, favourite).getString("message"));
		assertEquals("", titles(ask(ApiUrls.BASE_URL_APP, collect).getJSONArray("videocollect")));
		// Without a uid the favourite status reads 0.
		assertEquals(0, ask(ApiUrls.BASE_URL_APP, "m", "Home", "c", "Edu", "a", "favoriteStatus", "vid", "103", "uid", "")
				.getInt("status"));
	}
}
