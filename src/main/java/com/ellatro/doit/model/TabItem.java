/*
 * Plain pair of category id and display name; select is one more getter for the id and changes no
 * state.
 */
package com.ellatro.doit.model;

/**
 * One category tab of the college screens: id and name from the "typelist" answer.
 */
public class TabItem {
	private String id;
	private String catName;

	public String getId() {
		return id;
	}

	public void setId(String str) {
		id = str;
	}

	// TabClickListener's name for reading the tapped tab's id.
	public String select() {
		return getId();
	}

	public String getCatName() {
		return catName;
	}

	public void setCatName(String str) {
		catName = str;
	}
}
