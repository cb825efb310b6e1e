/*
 * Serializable response wrapper: a msg string plus a MessageData whose info list holds the Message
 * items.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;

/**
 * 消息列表的model
 */
public class MessageBean implements Serializable {
	private String msg;
	private MessageData data;

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public MessageData getData() {
		return data;
	}

	public void setData(MessageData data) {
		this.data = data;
	}
}
