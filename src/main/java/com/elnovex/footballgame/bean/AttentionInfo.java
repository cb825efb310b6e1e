/*
 * Serializable holder for one team entry keyed by passive_id, with its name, logo and grade and
 * its win, ping and lose counts.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;

public class AttentionInfo implements Serializable {
	private String passive_id;
	private String name;
	private String logo;
	private String grade;
	/**
	 * All the counts are strings, so they compare as text: "10" sorts before "9" unless each is
	 * parsed to a number first.
	 */
	private String win;
	private String ping;
	private String lose;

	public String getPassive_id() {
		return passive_id;
	}

	public void setPassive_id(String passive_id) {
		this.passive_id = passive_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getWin() {
		return win;
	}

	public void setWin(String win) {
		this.win = win;
	}

	public String getPing() {
		return ping;
	}

	public void setPing(String ping) {
		this.ping = ping;
	}

	public String getLose() {
		return lose;
	}

	public void setLose(String lose) {
		this.lose = lose;
	}
}
