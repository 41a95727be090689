/*
 * AllClassActivity with type set to "new" before its onCreate, so both the title and the request
 * use it.
 */
package com.ellatro.doit;

import android.os.Bundle;

/**
 * The newest classes: AllClassActivity asking with type=new.
 */
public class NewClassActivity extends AllClassActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		type = "new";
		super.onCreate(savedInstanceState);
	}
}
