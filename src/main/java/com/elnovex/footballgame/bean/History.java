/*
 * Serializable holder that groups a HistoryTotal summary, a Max object and a list of Info items,
 * each read through its getter.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;
import java.util.List;

public class History implements Serializable {
	private HistoryTotal total;
	private Max max;
	private List<Info> info;

	public HistoryTotal getTotal() {
		return total;
	}

	public void setTotal(HistoryTotal total) {
		this.total = total;
	}

	public Max getMax() {
		return max;
	}

	public void setMax(Max max) {
		this.max = max;
	}

	public List<Info> getInfo() {
		return info;
	}

	public void setInfo(List<Info> info) {
		this.info = info;
	}
}
