/*
 * Holds one option as three strings (id, name and value), each with a plain getter and setter and
 * no checks.
 */
package com.ellatro.doit.model;

public class Option {
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String str) {
		id = str;
	}

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String str) {
		name = str;
	}

	private String value;

	public String getValue() {
		return value;
	}

	public void setValue(String str) {
		value = str;
	}
}
