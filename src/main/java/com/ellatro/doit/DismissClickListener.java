/*
 * Closes VideoOnlineActivity's share dialog when the view it is attached to is clicked.
 */
package com.ellatro.doit;

import android.view.View;
import android.view.View.OnClickListener;

class DismissClickListener implements OnClickListener{

	final VideoOnlineActivity activity;
	
	DismissClickListener(VideoOnlineActivity activity) {
	    this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.shareDialog.dismiss();
	}
}
