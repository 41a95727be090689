/*
 * Shows the activity_ppt layout and stores the launching intent's "url" string extra, which is
 * null when absent.
 */
package com.ellatro.doit;

import android.app.Activity;
import android.os.Bundle;

import com.doit.edu.R;

public class PPTActivity extends Activity {
	
	private String url;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ppt);
		url = getIntent().getStringExtra("url");
	}

}
