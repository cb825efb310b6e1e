/*
 * Holder that pairs a msg string with a HomeData value; unlike most of the beans here, it is not
 * Serializable.
 */
package com.elnovex.footballgame.bean;

public class HomeBean {
	private String msg;
	private HomeData data;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public HomeData getData() {
		return data;
	}

	public void setData(HomeData data) {
		this.data = data;
	}
}
