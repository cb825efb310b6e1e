/*
 * Serializable holder carrying a single logo string, with a getter and a setter.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;

/**
 * 关注的球队，只用到队标
 */
public class FollowBean implements Serializable {
	private String logo;

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}
}
