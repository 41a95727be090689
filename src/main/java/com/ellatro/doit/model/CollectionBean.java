/*
 * Single-title list entry; the title stays null until setTitle is called.
 */
package com.ellatro.doit.model;

/**
 * One entry of CollectionAdapter: just its title.
 */
public class CollectionBean {
	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String str) {
		title = str;
	}
}
