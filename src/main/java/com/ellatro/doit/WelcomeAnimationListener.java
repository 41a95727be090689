/*
 * When the welcome animation ends, fills the shared AppConstants fields from stored preferences
 * and moves from WelcomeActivity to DoitActivity. The user fields are loaded only while they are
 * still empty, while the login and guide flags are read every time.
 */
package com.ellatro.doit;

import android.content.Intent;
import android.util.Log;
import android.view.animation.Animation;

import com.ellatro.doit.util.AppConstants;
import com.ellatro.doit.util.AppUtil;

class WelcomeAnimationListener implements Animation.AnimationListener{
	
	final WelcomeActivity activity;
	
	WelcomeAnimationListener(WelcomeActivity activity) {
	    this.activity = activity;
	}
	
	@Override
	public void onAnimationEnd(Animation animation) {
		// A value already in memory is kept; only the empty string triggers a read from
		// preferences.
		if ("".equals(AppConstants.dataSource)){
			AppConstants.dataSource = AppUtil.getStringPref(activity, "1");
		}
		
		if ("".equals(AppConstants.userName)){
			AppConstants.userName = AppUtil.getStringPref(activity, "user_name");
		}
			
		if ("".equals(AppConstants.headIcon)){
			AppConstants.headIcon = AppUtil.getStringPref(activity, "hean_icon");
		}
			
		if ("".equals(AppConstants.userEmail)){
			AppConstants.userEmail = AppUtil.getStringPref(activity, "user_email");
		}

		// Read every time, so the flag matches the stored value even if it was set earlier.
		AppConstants.isLogin = AppUtil.getBooleanPref(activity, "islogin");
		
		Log.i("data", "isLogin:" + AppConstants.isLogin);
		
		Intent intent = new Intent();
		
		// Read before DoitActivity starts, so that activity sees the stored value.
		AppConstants.guideShown = AppUtil.getBooleanPref(activity, "isGuide");

		intent.setClass(activity, DoitActivity.class);
		activity.startActivity(intent);
		// Finishing removes the welcome screen from the back stack, so Back does not return to it.
		activity.finish();

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
