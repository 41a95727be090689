package com.ellatro.doit;

import android.os.Bundle;

import com.doit.edu.R;

public class BalanceActivity extends PayActivity {

	/**
	 * Overridden as empty so PayActivity's initViews does not run for this screen.
	 */
	@Override
	public void initViews() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance);

	}

}
