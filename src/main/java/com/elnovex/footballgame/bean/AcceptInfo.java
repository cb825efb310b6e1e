/*
 * Serializable holder for one team's team_id, name, logo, grade and points, all kept as strings.
 * Being Serializable lets it travel in an Intent through skipActivity's Serializable extra;
 * numeric values such as points must be parsed before they are compared.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;

/**
 * 应战的球队
 */
public class AcceptInfo implements Serializable {
	private String team_id;
	private String name;
	private String logo;
	private String grade;
	private String points;

	public String getTeam_id() {
		return team_id;
	}

	public void setTeam_id(String team_id) {
		this.team_id = team_id;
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

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}
}
