/*
 * Holds one menu row's title, icon URL and subtitle, each readable and writable, plus a position
 * that can be set but has no getter.
 */
package com.ellatro.doit.model;

public class MenuItem {
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String str) {
		title = str;
	}

	private String iconUrl;

	public String getIconUrl() {
		return iconUrl;
	}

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

	private int position;

	public void setPosition(int i) {
		position = i;
	}
}
