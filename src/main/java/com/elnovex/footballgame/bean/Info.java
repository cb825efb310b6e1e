package com.elnovex.footballgame.bean;

import java.io.Serializable;

/**
 * Holds one match row as seven String fields, all null until their setters run. toString prints
 * all seven.
 */
public class Info implements Serializable {
	private String match_id;
	private String opponent;
	private String address;
	private String schedule_time;
	/**
	 * The goal counts are kept as text, so they must be parsed before scores are compared.
	 * Compared as strings, "10" sorts before "9".
	 */
	private String host_goals;
	private String visitor_goals;
	private String host_for_match;

	public String getMatch_id() {
		return match_id;
	}

	public void setMatch_id(String match_id) {
		this.match_id = match_id;
	}

	public String getOpponent() {
		return opponent;
	}

	public void setOpponent(String opponent) {
		this.opponent = opponent;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getSchedule_time() {
		return schedule_time;
	}

	public void setSchedule_time(String schedule_time) {
		this.schedule_time = schedule_time;
	}

	public String getHost_goals() {
		return host_goals;
	}

	public void setHost_goals(String host_goals) {
		this.host_goals = host_goals;
	}

	public String getVisitor_goals() {
		return visitor_goals;
	}

	public void setVisitor_goals(String visitor_goals) {
		this.visitor_goals = visitor_goals;
	}

	public String getHost_for_match() {
		return host_for_match;
	}

	public void setHost_for_match(String host_for_match) {
		this.host_for_match = host_for_match;
	}

	@Override
	public String toString() {
		return "Info [match_id=" + match_id + ", opponent=" + opponent
				+ ", address=" + address + ", schedule_time=" + schedule_time
				+ ", host_goals=" + host_goals + ", visitor_goals="
				+ visitor_goals + ", host_for_match=" + host_for_match + "]";
	}

}
