/*
 * Holds one banner or list video as strings: content id, video id, title, play URL, cover image
 * URL and a date. BannerClickListener opens the detail screen when contentId is non-empty and the
 * online player otherwise. BannerPagerAdapter loads img with a suffix appended.
 */
package com.ellatro.doit.model;

public class VideoItem {

	private String date;

	public String getDate() {

		return date;
	}

	public void setDate(String str) {
		date = str;
	}

	private String contentId;
	private String videoId;// 视频id
	private String title;// 视频title
	private String url;// 视频链接地址
	private String img;// 视频封面地址

	public String getContentId() {
		return contentId;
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

	public String getUrl() {
		return url;
	}

	public void setUrl(String str) {
		url = str;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String str) {
		img = str;
	}
}
