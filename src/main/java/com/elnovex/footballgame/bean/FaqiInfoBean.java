/*
 * Pairs a message string with one FaqiInfoData payload. Both stay null until set, and toString
 * prints "null" for a payload that was never set.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;

/**
 * 根据比赛id获取发起挑战相应比赛信息的model
 * 
 */
public class FaqiInfoBean implements Serializable {

	private String msg;
	private FaqiInfoData data;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public FaqiInfoData getData() {
		return data;
	}

	public void setData(FaqiInfoData data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "FaqiInfoBean [msg=" + msg + ", data=" + data + "]";
	}

}
