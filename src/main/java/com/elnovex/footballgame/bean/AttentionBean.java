/*
 * Pairs a message string with one AttentionData payload. toString nests the payload's own toString
 * and prints "null" when no data has been set.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;

public class AttentionBean implements Serializable {
	private String msg;
	private AttentionData data;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public AttentionData getData() {
		return data;
	}

	public void setData(AttentionData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "AttentionBean [msg=" + msg + ", data=" + data + "]";
	}

}
