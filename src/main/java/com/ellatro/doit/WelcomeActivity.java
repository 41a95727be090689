/*
 * Shows the welcome screen, where the logo fades from half to full opacity over 1.5 seconds. A
 * WelcomeAnimationListener attached to that animation reacts to its progress. The activity
 * registers itself with DoitApplication and reports each resume and pause to JPushInterface.
 */
package com.ellatro.doit;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

import com.doit.edu.R;

public class WelcomeActivity extends InstrumentedActivity implements
		View.OnClickListener {
	private ImageView logoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_page);
		DoitApplication.getInstance().addActivity(this);
		logoView = (ImageView) findViewById(R.id.img_welcome);
		logoView.setOnClickListener(this);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.5F, 1.0F);
		alphaAnimation.setDuration(1500L);
		this.logoView.startAnimation(alphaAnimation);
		alphaAnimation.setAnimationListener(new WelcomeAnimationListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	public void onClick(View v) {
	}

}
