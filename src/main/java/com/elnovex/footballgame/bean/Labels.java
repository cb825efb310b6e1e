/*
 * Holder for a label's tag_id and content; LabelsAdapter reads only the content.
 */
package com.elnovex.footballgame.bean;

public class Labels {
	private String tag_id;
	private String content;

	public void setTag_id(String tag_id) {
		this.tag_id = tag_id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
