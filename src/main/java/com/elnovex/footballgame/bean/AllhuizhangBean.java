/*
 * Serializable holder that pairs a msg string with a list of Medal items; because Medal is
 * Serializable too, the list does not block serializing the holder.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;
import java.util.List;

public class AllhuizhangBean implements Serializable {
	private String msg;
	private List<Medal> data;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<Medal> getData() {
		return data;
	}

	public void setData(List<Medal> data) {
		this.data = data;
	}

}
