/*
 * Serializable news item record built from three strings; likes is text too, so it can only be
 * added to after parsing, because "9" + 1 in Java gives "91", not 10.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;

/** 一条资讯: 列表图片 filename, 详情页 news_id, 点赞数 likes */
public class ShouyeBean implements Serializable {
	private String news_id;
	private String filename;
	private String likes;

	public String getNews_id() {
		return news_id;
	}

	public void setNews_id(String news_id) {
		this.news_id = news_id;
	}

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public String getLikes() {
		return likes;
	}

	public void setLikes(String likes) {
		this.likes = likes;
	}

}
