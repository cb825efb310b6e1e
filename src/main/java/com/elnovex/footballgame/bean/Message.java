/*
 * Serializable record of one message: message_id, content, type, the time string and the read flag
 * string.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;

/**
 * 一条球队消息：read 为 0 时未读，time 为秒
 */
public class Message implements Serializable {
	private String message_id;
	private String content;
	private String type;
	/**
	 * MessageAdapter parses time with Long.valueOf, so it must hold digits only; "60" is shown as
	 * 60000 ms after the scaling there.
	 */
	private String time;
	private String read;

	public String getMessage_id() {
		return message_id;
	}

	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getRead() {
		return read;
	}

	public void setRead(String read) {
		this.read = read;
	}
}
