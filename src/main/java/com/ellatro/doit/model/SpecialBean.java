/*
 * Holds one special's id, title, picture address and page url as plain strings. The picture is
 * written as thumbUrl but read through getImageUrl, and id has no getter here.
 */
package com.ellatro.doit.model;

/**
 * One special: title, picture and page url, as SpecialAdapter, SpecialPagerAdapter and the taps
 * read them.
 */
public class SpecialBean {
	private String id;
	private String title;
	private String thumbUrl;
	private String url;

	public void setId(String str) {
		id = str;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String str) {
		title = str;
	}

	// The "thumburl" the callbacks set is the picture the adapters show.
	public String getImageUrl() {
		return thumbUrl;
	}

	public void setThumbUrl(String str) {
		thumbUrl = str;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String str) {
		url = str;
	}
}
