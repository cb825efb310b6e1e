/*
 * Wraps a reply as a msg string plus a ShouyeData payload. toString nests the payload's own
 * toString inside its output.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;

public class Shouye implements Serializable {
	private String msg;
	private ShouyeData data;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public ShouyeData getData() {
		return data;
	}

	public void setData(ShouyeData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "Shouye [msg=" + msg + ", data=" + data + "]";
	}

}
