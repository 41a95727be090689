/*
 * Switches CollegeActivity's tab when a tab header is clicked. It marks the chosen TabItem as
 * selected and shows the underline only under the clicked header, hiding it under the others. Then
 * it reloads the user info.
 */
package com.ellatro.doit;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.doit.edu.R;
import com.ellatro.doit.model.TabItem;

class TabClickListener implements View.OnClickListener {

	final CollegeActivity activity;

	TabClickListener(CollegeActivity collegeActivity) {
		activity = collegeActivity;
	}

	@Override
	public void onClick(View v) {
		// Each tab view carries its index as the tag. Children of titleLayout must follow
		// tabs order.
		int position = (Integer) v.getTag();
		((TabItem) activity.tabs.get(position)).select();
		for (int i = 0; i < activity.tabs.size(); i++) {
			View childLayout = activity.titleLayout.getChildAt(i);
			TextView line = (TextView) childLayout
					.findViewById(R.id.text_line);
			TextView type = (TextView) childLayout
					.findViewById(R.id.text_type);
			if (i == position) {
				line.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				// The underline is 50 px narrower than the title text, 9 px high and 20 px below
				// it. For example, a title 200 px wide gets a 150 px line. The width is read at
				// click time, so the title must already be laid out.
				layoutParams.width = type.getWidth() - 50;
				layoutParams.height = 9;
				layoutParams.gravity = Gravity.CENTER;
				layoutParams.topMargin =20;
				line.setLayoutParams(layoutParams);
				Log.i("data","type-------"+type.getWidth());
				
			} else {
				line.setVisibility(View.GONE);
			}
		}
		activity.loadUserInfo();
	}
}
