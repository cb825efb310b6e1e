/*
 * Serializable holder for one update record: add_time, content, url, versions and ver_size, all
 * strings.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;

/**
 * 版本更新信息 (/team/versions)
 */
public class UpdataInfo implements Serializable {
	private String add_time;
	private String content;
	private String url;
	/**
	 * versions is text, so comparing "1.10" with "1.9" as strings ranks "1.10" lower; the numeric
	 * parts must be compared one by one.
	 */
	private String versions;
	private String ver_size;

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getVersions() {
		return versions;
	}

	public void setVersions(String versions) {
		this.versions = versions;
	}

	public void setVer_size(String ver_size) {
		this.ver_size = ver_size;
	}
}
