/*
 * Serializable record of one game entry: game_id, the host's id, name and logo, the guest's name
 * and logo, schedule_time, playground, and the challenge, status, accept, host and guest strings.
 * Every value is text, so any checks or arithmetic on them happen in the calling code.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;

/**
 * 一场比赛或挑战：主客队、时间、球场、状态（1 等待应战，2 已定对手，4 已有比分）
 */
public class MatchHallInfo implements Serializable {
	private String game_id;
	/**
	 * Only the host side has an id field; the guest side carries just a name and a logo.
	 */
	private String host_id;
	private String host_name;
	private String host_logo;
	private String guest_name;
	private String guest_logo;
	private String schedule_time;
	private String playground;
	private String challenge;
	/**
	 * status is held as a string, so test it with "2".equals(getStatus()) rather than ==, which
	 * compares object identity and can fail for equal text; the equals form also gives false on
	 * null.
	 */
	private String status;
	private String accept;
	private String host;
	private String guest;

	public String getGame_id() {
		return game_id;
	}

	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}

	public String getHost_id() {
		return host_id;
	}

	public void setHost_id(String host_id) {
		this.host_id = host_id;
	}

	public String getHost_name() {
		return host_name;
	}

	public void setHost_name(String host_name) {
		this.host_name = host_name;
	}

	public String getHost_logo() {
		return host_logo;
	}

	public void setHost_logo(String host_logo) {
		this.host_logo = host_logo;
	}

	public String getGuest_name() {
		return guest_name;
	}

	public void setGuest_name(String guest_name) {
		this.guest_name = guest_name;
	}

	public String getGuest_logo() {
		return guest_logo;
	}

	public void setGuest_logo(String guest_logo) {
		this.guest_logo = guest_logo;
	}

	public String getSchedule_time() {
		return schedule_time;
	}

	public void setSchedule_time(String schedule_time) {
		this.schedule_time = schedule_time;
	}

	public String getPlayground() {
		return playground;
	}

	public void setPlayground(String playground) {
		this.playground = playground;
	}

	public String getChallenge() {
		return challenge;
	}

	public void setChallenge(String challenge) {
		this.challenge = challenge;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getAccept() {
		return accept;
	}

	public void setAccept(String accept) {
		this.accept = accept;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getGuest() {
		return guest;
	}

	public void setGuest(String guest) {
		this.guest = guest;
	}
}
