/*
 * Serializable page of matches, holding a total string and the list of MatchInfo entries, each
 * read back through its getter.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;
import java.util.List;

public class MatchData implements Serializable {
	private String total;
	private List<MatchInfo> info;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public List<MatchInfo> getInfo() {
		return info;
	}

	public void setInfo(List<MatchInfo> info) {
		this.info = info;
	}
}
