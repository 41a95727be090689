/*
 * Holds a notice's title and content, both readable, and a link that can be set but has no getter.
 */
package com.ellatro.doit.model;

public class Notice {
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String str) {
		title = str;
	}

	private String content;

	public String getContent() {
		return content;
	}

	public void setContent(String str) {
		content = str;
	}

	private String link;

	public void setLink(String str) {
		link = str;
	}
}
