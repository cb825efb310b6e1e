/*
 * Serializable wrapper around the list of Message items that getInfo returns.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一页消息
 */
public class MessageData implements Serializable {
	private List<Message> info;

	public List<Message> getInfo() {
		return info;
	}

	public void setInfo(List<Message> info) {
		this.info = info;
	}
}
