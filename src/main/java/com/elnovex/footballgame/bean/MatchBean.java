/*
 * Pairs a message string with one MatchData payload. Both start null, and toString prints the
 * payload through its own toString or as "null".
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;

public class MatchBean implements Serializable {
	private String msg;
	private MatchData data;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public MatchData getData() {
		return data;
	}

	public void setData(MatchData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "MatchBean [msg=" + msg + ", data=" + data + "]";
	}

}
