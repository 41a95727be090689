/*
 * Wraps the pay map and extracts resultStatus only when parse is called; getResultStatus returns
 * null until then.
 */
package com.ellatro.doit.pay;

import java.util.Map;

/**
 * The Alipay pay answer: a map whose "resultStatus" is "9000" when paid.
 */
public class PayResult {

	private final Map<String, String> rawResult;
	private String resultStatus;

	public PayResult(Map<String, String> rawResult) {
		this.rawResult = rawResult;
	}

	/** A null map leaves the status null (not paid). */
	public void parse() {
		if (rawResult != null) {
			resultStatus = rawResult.get("resultStatus");
		}
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
