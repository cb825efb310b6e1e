/*
 * Holds one game's details together with its list of AcceptInfo entries, each field reached
 * through a getter and setter pair. toString prints all fourteen fields.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;
import java.util.List;

public class FaqiInfoData implements Serializable {

	/**
	 * Every String field stays null until its setter runs. Values such as points and grade are
	 * kept as text, so callers must parse them before doing any arithmetic.
	 */
	private String team_id;
	private String game_id;
	private String name;
	private String logo;
	private String grade;
	private String points;
	private String schedule_time;
	private String format;
	private String playground;
	private String astrict;
	private String remark;
	/**
	 * The two status fields are primitive ints, so a value that was never set reads as 0 and
	 * cannot be told apart from an explicit 0.
	 */
	private int handle;// 挑战状态
	private int isaccept;// 接受挑战状态
	/**
	 * Uses the same element type as the data list of AcceptBean. getAccept returns this same list
	 * reference, so changes a caller makes show up here. Serializing this object succeeds only if
	 * AcceptInfo is itself Serializable.
	 */
	private List<AcceptInfo> accept;

	public int getHandle() {
		return handle;
	}

	public void setHandle(int handle) {
		this.handle = handle;
	}

	public String getGame_id() {
		return game_id;
	}

	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}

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

	public String getSchedule_time() {
		return schedule_time;
	}

	public void setSchedule_time(String schedule_time) {
		this.schedule_time = schedule_time;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public String getPlayground() {
		return playground;
	}

	public void setPlayground(String playground) {
		this.playground = playground;
	}

	public String getAstrict() {
		return astrict;
	}

	public void setAstrict(String astrict) {
		this.astrict = astrict;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public int getIsaccept() {
		return isaccept;
	}

	public void setIsaccept(int isaccept) {
		this.isaccept = isaccept;
	}

	public List<AcceptInfo> getAccept() {
		return accept;
	}

	public void setAccept(List<AcceptInfo> accept) {
		this.accept = accept;
	}

	@Override
	public String toString() {
		return "FaqiInfoData [team_id=" + team_id + ", game_id=" + game_id
				+ ", name=" + name + ", logo=" + logo + ", grade=" + grade
				+ ", points=" + points + ", schedule_time=" + schedule_time
				+ ", format=" + format + ", playground=" + playground
				+ ", astrict=" + astrict + ", remark=" + remark + ", handle="
				+ handle + ", isaccept=" + isaccept + ", accept=" + accept
				+ "]";
	}

}
