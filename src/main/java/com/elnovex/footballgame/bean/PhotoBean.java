/*
 * Serializable holder for one photo's filename string, with a getter and a setter.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;

/**
 * 球队照片，filename是接在服务器地址后的路径
 */
public class PhotoBean implements Serializable {
	private String filename;

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}
}
