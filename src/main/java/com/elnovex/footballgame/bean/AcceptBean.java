/*
 * Wraps a response message and a list of AcceptInfo entries. The list is null until setData runs,
 * and getData returns the stored list itself rather than a copy.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 接受挑战的初始model
 * 
 */
public class AcceptBean implements Serializable {
	private String msg;
	private List<AcceptInfo> data;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<AcceptInfo> getData() {
		return data;
	}

	public void setData(List<AcceptInfo> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "AcceptBean [msg=" + msg + ", data=" + data + "]";
	}

}
