/*
 * Holds one left-menu category as CategoryLoadCallback parses it: a name, a URL, and a numeric
 * catid that can be set but has no getter.
 */
package com.ellatro.doit.model;

public class Category {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String str) {
		name = str;
	}

	private String url;

	public void setCatId(int i) {
		catId = i;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String str) {
		url = str;
	}

	private int catId;
}
