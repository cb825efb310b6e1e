/*
 * Serializable record of one match: match_id, its times (match_time, schedule_time), address,
 * opponent, both goal counts, name, remark, and the match_status, win, match_mode and format
 * strings.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;

public class MatchInfo implements Serializable {
	private String match_id;
	private String match_time;
	private String address;
	private String opponent;
	/**
	 * Goals are strings, so they must be compared as numbers: as text "10" is less than "3", which
	 * would read a 10–3 result the wrong way round, so each is parsed with Integer.parseInt first.
	 */
	private String host_goals;
	private String guest_goals;
	/**
	 * schedule_time and match_time are separate fields, and this class derives neither from the
	 * other.
	 */
	private String schedule_time;
	private String name;
	private String remark;
	/**
	 * Like every field here, match_status is plain text, and this class enforces no set of allowed
	 * values, so any value checks belong to the callers.
	 */
	private String match_status;
	private String win;
	private String match_mode;
	private String format;

	public String getMatch_id() {
		return match_id;
	}

	public void setMatch_id(String match_id) {
		this.match_id = match_id;
	}

	public String getMatch_time() {
		return match_time;
	}

	public void setMatch_time(String match_time) {
		this.match_time = match_time;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getOpponent() {
		return opponent;
	}

	public void setOpponent(String opponent) {
		this.opponent = opponent;
	}

	public String getHost_goals() {
		return host_goals;
	}

	public void setHost_goals(String host_goals) {
		this.host_goals = host_goals;
	}

	public String getGuest_goals() {
		return guest_goals;
	}

	public void setGuest_goals(String guest_goals) {
		this.guest_goals = guest_goals;
	}

	public String getSchedule_time() {
		return schedule_time;
	}

	public void setSchedule_time(String schedule_time) {
		this.schedule_time = schedule_time;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getMatch_status() {
		return match_status;
	}

	public void setMatch_status(String match_status) {
		this.match_status = match_status;
	}

	public String getWin() {
		return win;
	}

	public void setWin(String win) {
		this.win = win;
	}

	public String getMatch_mode() {
		return match_mode;
	}

	public void setMatch_mode(String match_mode) {
		this.match_mode = match_mode;
	}

	public String getFormat() {
		return format;
	}

	public void setFormat(String format) {
		this.format = format;
	}
}
