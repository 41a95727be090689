/*
 * Holds a section heading: a title, a subtitle and a "more" URL with getters, and an icon URL that
 * can only be set.
 */
package com.ellatro.doit.model;

import java.util.ArrayList;
import java.util.List;

public class Section {
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String str) {
		title = str;
	}

	private String iconUrl;

	public void setIconUrl(String str) {
		iconUrl = str;
	}

	private String subtitle;

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String str) {
		subtitle = str;
	}

	private String moreUrl;

	public String getMoreUrl() {
		return moreUrl;
	}

	public void setMoreUrl(String str) {
		moreUrl = str;
	}

	/**
	 * Starts as an empty list and has no accessor, so nothing outside this class can read or fill
	 * it.
	 */
	private List items = new ArrayList<>();
}
