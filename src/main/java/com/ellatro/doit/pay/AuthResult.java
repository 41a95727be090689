/*
 * Parses the auth map once in the constructor and exposes three read-only values. A null map
 * leaves all three null; an empty result leaves only the two codes null.
 */
package com.ellatro.doit.pay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The Alipay auth answer: "resultStatus" and "result", where result is a
 * "key=value&key=value" string holding result_code and auth_code (values may be quoted or
 * braced; removeBrackets strips that).
 */
public class AuthResult {

	private String resultStatus;
	private String resultCode;
	private String authCode;

	public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
		if (rawResult == null) {
			return;
		}
		resultStatus = rawResult.get("resultStatus");
		String result = rawResult.get("result");
		if (TextUtils.isEmpty(result)) {
			return;
		}
		// A pair without '=' is skipped, and only the first '=' splits. For example,
		// auth_code="A=B" with removeBrackets gives the value A=B.
		for (String pair : result.split("&")) {
			int eq = pair.indexOf('=');
			if (eq < 0) {
				continue;
			}
			String key = pair.substring(0, eq);
			String value = pair.substring(eq + 1);
			if (removeBrackets) {
				// Strips any run of leading quotes or braces and trailing quotes or braces, so
				// "{\"abc\"}" becomes abc.
				value = value.replaceAll("^[\"{]+|[\"}]+$", "");
			}
			// A repeated key overwrites the earlier value; unknown keys are ignored.
			if ("result_code".equals(key)) {
				resultCode = value;
			} else if ("auth_code".equals(key)) {
				authCode = value;
			}
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResultCode() {
		return resultCode;
	}

	public String getAuthCode() {
		return authCode;
	}
}
