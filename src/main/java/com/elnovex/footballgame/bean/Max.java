/*
 * Carries one match result as four strings: the home team name, the away team name and each side's
 * goal count. The accessors store and return the values without checking them, and the class is
 * Serializable so instances can go through Java serialization.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;

public class Max implements Serializable {

	private String host_name; // 主队名字
	private String opponent; // 客队名字
	/**
	 * Goals are kept as text, so nothing here parses them or checks that they are numbers.
	 */
	private String host_goals;// 主队进球
	private String visitor_goals;// 客队进球

	public String getHost_name() {
		return host_name;
	}

	public void setHost_name(String host_name) {
		this.host_name = host_name;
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

	public String getVisitor_goals() {
		return visitor_goals;
	}

	public void setVisitor_goals(String visitor_goals) {
		this.visitor_goals = visitor_goals;
	}

	@Override
	public String toString() {
		return "Max [host_name=" + host_name + ", opponent=" + opponent
				+ ", host_goals=" + host_goals + ", visitor_goals="
				+ visitor_goals + "]";
	}

}
