package com.ellatro.doit.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds an event_item row's five views, filled once by EventAdapter.
 */
class EventViewHolder {
	ImageView image;
	TextView address;
	TextView content;
	TextView title;
	TextView time;
}
