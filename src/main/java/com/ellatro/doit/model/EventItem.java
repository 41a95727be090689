/*
 * Plain holder for one event, filled field by field from the event response and read by
 * EventAdapter and the event tap. Every field is a raw String and starts null.
 */
package com.ellatro.doit.model;

/**
 * One event row of EventAdapter; the times are raw strings such as "2017-05-01 09:00".
 */
public class EventItem {
	/**
	 * Passed on as the "eventId" extra when the event is tapped.
	 */
	private String id;
	/**
	 * The page address handed to the detail screen as "url".
	 */
	private String url;
	private String title;
	private String imageUrl;
	private String address;
	private String content;
	/**
	 * Kept unparsed, so any sorting or comparing by time must parse it first.
	 */
	private String beginTime;
	private String endTime;

	public String getId() {
		return id;
	}

	public void setId(String str) {
		id = str;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String str) {
		url = str;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String str) {
		title = str;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String str) {
		imageUrl = str;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String str) {
		address = str;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String str) {
		content = str;
	}

	public String getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(String str) {
		beginTime = str;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String str) {
		endTime = str;
	}
}
