/*
 * Holds a total string and a list of MatchHallInfo, the same element type that HomeData uses for
 * its match list. total is never derived from info.size().
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;
import java.util.List;

public class MatchHallData implements Serializable {
	private String total;
	private List<MatchHallInfo> info;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public List<MatchHallInfo> getInfo() {
		return info;
	}

	public void setInfo(List<MatchHallInfo> info) {
		this.info = info;
	}

	@Override
	public String toString() {
		return "MatchHallData [total=" + total + ", info=" + info + "]";
	}

}
