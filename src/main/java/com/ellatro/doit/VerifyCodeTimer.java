/*
 * Countdown for the send-code button. The constructor disables the button and shows the waiting
 * text, each tick puts the remaining whole seconds in front of a suffix, and finishing re-enables
 * the button with the resend text.
 */
package com.ellatro.doit;

import android.os.CountDownTimer;

import com.doit.edu.R;

class VerifyCodeTimer extends CountDownTimer {

	final CompleteSelfInfoActivity activity;

	public VerifyCodeTimer(CompleteSelfInfoActivity activity, long millisInFuture, long countDownInterval) {
		// Construction alone changes the button, and the countdown begins only when start() is
		// called.
		super(millisInFuture, countDownInterval);
		this.activity = activity;
		this.activity.sendCodeView.setClickable(false);
		this.activity.sendCodeView.setBackgroundResource(R.drawable.btn_tips1);
		this.activity.sendCodeView.setText(this.activity.getString(R.string.text_register_vercode_tips1));
	}

	@Override
	public void onFinish() {
		this.activity.sendCodeView.setClickable(true);
		this.activity.sendCodeView.setBackgroundResource(R.drawable.btn_tips1);
		this.activity.sendCodeView.setText(this.activity.getString(R.string.text_register_vercode_tips2));
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the remainder, so 59800 ms shows 59.
		long seconds = millisUntilFinished / 1000L;
		this.activity.sendCodeView.setText(seconds + this.activity.getString(R.string.text_register_vercode_tips3));
	}
}
