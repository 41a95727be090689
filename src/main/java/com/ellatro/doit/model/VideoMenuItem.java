/*
 * Holds one row of the course video list. VideoListFragment reads contentId, videoId and title to
 * open the detail screen, while author, publish date and rating can be set but have no getter.
 */
package com.ellatro.doit.model;

public class VideoMenuItem {
	private String contentId;
	private String videoId;
	private String title;
	private String author;
	private String publishDate;

	public void setAuthor(String str) {
		author = str;
	}

	public void setPublishDate(String str) {
		publishDate = str;
	}

	private double rating;

	public String getContentId() {
		return contentId;
	}

	public void setRating(double d) {
		rating = d;
	}

	public void setContentId(String str) {
		contentId = str;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String str) {
		videoId = str;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String str) {
		title = str;
	}
}
