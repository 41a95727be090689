/*
 * Opens the speaker detail for a tapped row. Each row's tag must be an Integer index into the
 * owner's shared speakers list.
 */
package com.ellatro.doit.home;

import android.content.Intent;
import android.view.View;

import com.ellatro.doit.SpeakDetailActivity;
import com.ellatro.doit.model.SpeakerInfo;

/**
 * A speaker row of CollegeFragment (its tag is the index in speakers) opens that speaker's detail.
 */
class SpeakerClickListener implements View.OnClickListener {
	final CollegeFragment owner;

	SpeakerClickListener(CollegeFragment collegefragment) {
		owner = collegefragment;
	}

	@Override
	public void onClick(View view) {
		// A view without an Integer tag throws here, so any view given this listener must carry
		// one.
		int position = ((Integer) view.getTag()).intValue();
		Intent intent = new Intent(owner.getActivity(), SpeakDetailActivity.class);
		intent.putExtra("uid", ((SpeakerInfo) owner.speakers.get(position)).getUserId());
		owner.startActivity(intent);
	}
}
