/*
 * Opens the tapped event's page. The row is looked up by position in the owner's events list,
 * which EventListCallback fills in the order the adapter shows it.
 */
package com.ellatro.doit.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ellatro.doit.AllNewsDetailActivity;
import com.ellatro.doit.model.EventItem;
import com.ellatro.doit.util.AppConstants;

/**
 * An event row of EventFragment opens its page in AllNewsDetailActivity with the event extras:
 * type "No" (registration open), the user's id for the QR code, isShow for the bottom bar.
 */
class EventItemClickListener implements AdapterView.OnItemClickListener {
	final EventFragment owner;

	EventItemClickListener(EventFragment eventFragment) {
		owner = eventFragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Matches the tapped row only while the adapter was built from owner.events.
		EventItem item = (EventItem) owner.events.get(position);
		Intent intent = new Intent(owner.getActivity(), AllNewsDetailActivity.class);
		intent.putExtra("url", item.getUrl());
		intent.putExtra("title", item.getTitle());
		intent.putExtra("eventId", item.getId());
		intent.putExtra("type", "No");
		// Sent whether or not anyone is logged in, since this tap has no login check.
		intent.putExtra("userId", AppConstants.dataSource);
		intent.putExtra("isShow", "1");
		owner.startActivity(intent);
	}
}
