/*
 * Holds four speaker strings behind two sets of accessors. The second set of names, such as
 * getUid, getAvatarUrl and setUserThumb, only delegates to the first. Reading or writing through
 * either name reaches the same field.
 */
package com.ellatro.doit.model;

/**
 * One speaker. The college callbacks fill it under two sets of names (setUserName or setName, ...);
 * each pair writes the same field.
 */
public class SpeakerInfo {
	private String id;
	private String name;
	/**
	 * Written through setUserDesc as well as setPosition.
	 */
	private String position;
	private String thumb;

	public void setId(String str) {
		id = str;
	}

	public void setUserId(String str) {
		setId(str);
	}

	public String getUserId() {
		return id;
	}

	public String getUid() {
		return getUserId();
	}

	public String getName() {
		return name;
	}

	public void setName(String str) {
		name = str;
	}

	public void setUserName(String str) {
		setName(str);
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String str) {
		position = str;
	}

	public void setUserDesc(String str) {
		setPosition(str);
	}

	public String getThumb() {
		return thumb;
	}

	public String getAvatarUrl() {
		return getThumb();
	}

	public void setThumb(String str) {
		thumb = str;
	}

	public void setUserThumb(String str) {
		setThumb(str);
	}
}
