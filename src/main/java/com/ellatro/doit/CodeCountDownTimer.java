/*
 * Drives the resend-code button on ReGetPasswordActivity: the constructor disables it and shows a
 * waiting text, each tick shows the whole seconds left before a suffix text, and finishing
 * re-enables it with another text.
 */
package com.ellatro.doit;

import android.os.CountDownTimer;

import com.doit.edu.R;

class CodeCountDownTimer extends CountDownTimer {
	final ReGetPasswordActivity activity;

	public CodeCountDownTimer(ReGetPasswordActivity activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
		activity.sendCodeButton.setClickable(false);
		activity.sendCodeButton
				.setText(activity.getString(R.string.text_register_vercode_tips1));
	}

	@Override
	public void onFinish() {
		activity.sendCodeButton.setClickable(true);
		activity.sendCodeButton
				.setText(activity.getString(R.string.text_register_vercode_tips2));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the remainder, so 59,400 ms left shows as 59.
		long second = millisUntilFinished / 1000;
		activity.sendCodeButton.setText(second
				+ activity.getString(R.string.text_register_vercode_tips3));
	}
}
