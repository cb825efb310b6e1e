/*
 * Serializable ranking entry for one team: its identity (team_id, name, logo), figures such as
 * points and liveness, its match counts and its medals. Every figure except follow is a string and
 * must be parsed before arithmetic or numeric sorting.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;
import java.util.List;

public class InfoBean implements Serializable {
	private String team_id;
	private String name;
	private String logo;
	private String points;
	private String liveness;
	private String age_group;
	/**
	 * follow is the only int field, so an unset follow reads as 0, while unset string fields read
	 * as null.
	 */
	private int follow;
	/**
	 * The counts are text: comparing "10" with "9" as strings puts "10" first, so they must be
	 * parsed before ranking.
	 */
	private String win_Count;
	private String draw_Count;
	private String lost_Count;
	private String challenge;
	private String matchnum;
	private String beichallenge;
	/**
	 * medal_count is held apart from medal; nothing here keeps it equal to the size of the medal
	 * list.
	 */
	private String medal_count;
	/**
	 * Medal is Serializable, so this list does not stop the entry from being serialized, as long
	 * as the list object itself is Serializable.
	 */
	private List<Medal> medal;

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

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getLiveness() {
		return liveness;
	}

	public void setLiveness(String liveness) {
		this.liveness = liveness;
	}

	public String getAge_group() {
		return age_group;
	}

	public void setAge_group(String age_group) {
		this.age_group = age_group;
	}

	public int getFollow() {
		return follow;
	}

	public void setFollow(int follow) {
		this.follow = follow;
	}

	public String getWin_Count() {
		return win_Count;
	}

	public void setWin_Count(String win_Count) {
		this.win_Count = win_Count;
	}

	public String getDraw_Count() {
		return draw_Count;
	}

	public void setDraw_Count(String draw_Count) {
		this.draw_Count = draw_Count;
	}

	public String getLost_Count() {
		return lost_Count;
	}

	public void setLost_Count(String lost_Count) {
		this.lost_Count = lost_Count;
	}

	public String getChallenge() {
		return challenge;
	}

	public void setChallenge(String challenge) {
		this.challenge = challenge;
	}

	public String getMatchnum() {
		return matchnum;
	}

	public void setMatchnum(String matchnum) {
		this.matchnum = matchnum;
	}

	public String getBeichallenge() {
		return beichallenge;
	}

	public void setBeichallenge(String beichallenge) {
		this.beichallenge = beichallenge;
	}

	public String getMedal_count() {
		return medal_count;
	}

	public void setMedal_count(String medal_count) {
		this.medal_count = medal_count;
	}

	public List<Medal> getMedal() {
		return medal;
	}

	public void setMedal(List<Medal> medal) {
		this.medal = medal;
	}

}
