/*
 * Serializable bean for one news item, holding ten string fields. Most are assigned through
 * setters; toString is the only member here that reports the counts, author face, url and isShow.
 */
package com.ellatro.doit.model;

import java.io.Serializable;

public class NewsBean implements Serializable {

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String pContentid) {
		contentId = pContentid;

	}

	private String contentId;// 新闻ID

	public String getTitle() {
		return title;
	}

	public void setTitle(String pTitle) {
		title = pTitle;
	}

	private String title;// 新闻标题

	public String getImg() {
		return img;
	}

	public void setImg(String pImg) {
		img = pImg;
	}

	private String img;// 新闻图片

	public String getInputTime() {
		return inputTime;
	}

	public void setInputTime(String pInputttime) {
		inputTime = pInputttime;
	}

	private String inputTime;// 新闻创建时间

	public String getAuthorName() {
		return authorName;
	}

	/**
	 * Counts are kept as strings exactly as given; no number parsing happens here.
	 */
	public void setCommentCount(String pCommentsCount) {
		commentCount = pCommentsCount;
	}

	public void setZanCount(String pZancount) {
		zanCount = pZancount;
	}

	public void setAuthorName(String pAuthorname) {
		authorName = pAuthorname;
	}

	private String commentCount;// 评论数
	private String zanCount;// 点赞数
	private String authorName;// 新闻作者
	private String authorFace;// 作者头像

	public void setAuthorFace(String pAuthorface) {
		authorFace = pAuthorface;
	}

	public void setUrl(String pUrl) {
		url = pUrl;
	}

	private String url;// 新闻详细连接
	/**
	 * Nothing in this class assigns isShow, so toString prints it as null unless deserialization
	 * has set it.
	 */
	private String isShow;// 是否显示

	public NewsBean() {
	}

	@Override
	public String toString() {
		// Null fields print as the word null; the labels are lower-case forms of the field names.
		return "NewsBean [contentid=" + contentId + ", title=" + title + ", img=" + img + ", inputtime=" + inputTime + ", commentcount=" + commentCount
				+ ", zancount=" + zanCount + ", authorname=" + authorName + ", authorface=" + authorFace + ", url=" + url + ", isshow=" + isShow + "]";
	}
}
