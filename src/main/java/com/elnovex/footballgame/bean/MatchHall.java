/*
 * Serializable wrapper that pairs a msg string with a MatchHallData payload, in the same
 * msg-plus-data shape as the other response beans.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;

/**
 * 比赛列表的model
 */
public class MatchHall implements Serializable {
	private String msg;
	private MatchHallData data;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public MatchHallData getData() {
		return data;
	}

	public void setData(MatchHallData data) {
		this.data = data;
	}
}
