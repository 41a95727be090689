/*
 * Opens SpeakDetailActivity for the speaker whose index in speakerList is the clicked view's tag,
 * and passes that speaker's user id as "uid".
 */
package com.ellatro.doit;

import android.content.Intent;
import android.view.View;

import com.ellatro.doit.model.SpeakerInfo;

class SpeakItemClickListener implements View.OnClickListener {

	final CollegeActivity activity;

	SpeakItemClickListener(CollegeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The tag must be an Integer index into speakerList, or the cast or the lookup throws.
		int position = ((Integer) view.getTag()).intValue();
		Intent intent = new Intent(this.activity, SpeakDetailActivity.class);
		intent.putExtra("uid", ((SpeakerInfo) this.activity.speakerList.get(position)).getUserId());
		this.activity.startActivity(intent);
	}
}
