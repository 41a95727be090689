/*
 * Holds one news row's image, title, author and time views; the constructor ignores its argument.
 */
package com.ellatro.doit.adapter;

import android.widget.TextView;

import com.ellatro.doit.view.WebImageView;

/**
 * Views of one news row, kept in the row's tag.
 */
class NewsViewHolder {

	NewsViewHolder(NewsAdapter newsAdapter) {
	}

	WebImageView image;
	TextView title;
	TextView author;
	TextView time;
}
