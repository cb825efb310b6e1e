/*
 * Holds a total string and a list of AttentionInfo. total is stored on its own and is never
 * computed from info, so nothing here keeps the two consistent.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;
import java.util.List;

public class AttentionData implements Serializable {
	private String total;
	private List<AttentionInfo> info;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public List<AttentionInfo> getInfo() {
		return info;
	}

	public void setInfo(List<AttentionInfo> info) {
		this.info = info;
	}

	@Override
	public String toString() {
		return "AttentionData [total=" + total + ", info=" + info + "]";
	}

}
