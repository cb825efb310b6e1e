/*
 * Serializable page of ranking data, holding a total string and the list of InfoBean entries;
 * RankBean carries it as its data.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;
import java.util.List;

public class DataBean implements Serializable {
	private String total;
	private List<InfoBean> info;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public List<InfoBean> getInfo() {
		return info;
	}

	public void setInfo(List<InfoBean> info) {
		this.info = info;
	}

}
