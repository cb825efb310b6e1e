/*
 * Serializable summary of sum, win, ping, lose, goal, fumble, avg_goal and avg_fumble, all stored
 * as strings exactly as they are set.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;

public class HistoryTotal implements Serializable {
	private String sum;
	private String win;
	private String ping;
	private String lose;
	private String goal;
	private String fumble;
	/**
	 * The averages are stored, not computed: nothing here derives avg_goal from goal and sum, so
	 * with goal "12" and sum "4" it holds whatever was set, not necessarily "3".
	 */
	private String avg_goal;
	private String avg_fumble;

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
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

	public String getGoal() {
		return goal;
	}

	public void setGoal(String goal) {
		this.goal = goal;
	}

	public String getFumble() {
		return fumble;
	}

	public void setFumble(String fumble) {
		this.fumble = fumble;
	}

	public String getAvg_goal() {
		return avg_goal;
	}

	public void setAvg_goal(String avg_goal) {
		this.avg_goal = avg_goal;
	}

	public String getAvg_fumble() {
		return avg_fumble;
	}

	public void setAvg_fumble(String avg_fumble) {
		this.avg_fumble = avg_fumble;
	}
}
