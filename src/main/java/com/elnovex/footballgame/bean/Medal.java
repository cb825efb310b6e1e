/*
 * Serializable medal record with an id, a name, an icon path and a description, all strings.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;

/**
 * 徽章：图标路径、名字和说明
 */
public class Medal implements Serializable {
	/**
	 * Because Medal is Serializable, the lists of it inside InfoBean and AllhuizhangBean do not
	 * block serializing their owners.
	 */
	private String medal_id;
	private String medal_name;
	private String photo; // 图标路径，接在服务器地址后
	private String content; // 说明

	public String getMedal_id() {
		return medal_id;
	}

	public void setMedal_id(String medal_id) {
		this.medal_id = medal_id;
	}

	public String getMedal_name() {
		return medal_name;
	}

	public void setMedal_name(String medal_name) {
		this.medal_name = medal_name;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
