/*
 * Caches the six views of a college_item row so CollegeAdapter looks them up once per inflated
 * row.
 */
package com.ellatro.doit.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CollegeViewHolder {

	private final CollegeAdapter collegeAdapter;

	CollegeViewHolder(CollegeAdapter collegeAdapter) {
		this.collegeAdapter = collegeAdapter;
	}

	TextView title;
	TextView author;
	TextView time;
	TextView address;
	TextView money;
	ImageView image;
}
