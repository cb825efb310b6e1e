/*
 * Serializable response wrapper: a msg string and a DataBean that holds the total and the InfoBean
 * list.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;

public class RankBean implements Serializable {
	private String msg;
	private DataBean data;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

}
