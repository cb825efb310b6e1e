/*
 * Holds a total as text together with a list of ShouyeBean entries. setInfo keeps the list
 * reference it is given, and toString prints both fields.
 */
package com.elnovex.footballgame.bean;

import java.io.Serializable;
import java.util.List;

public class ShouyeData implements Serializable {

	private String total;
	private List<ShouyeBean> info;

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public List<ShouyeBean> getInfo() {
		return info;
	}

	public void setInfo(List<ShouyeBean> info) {
		this.info = info;
	}

	@Override
	public String toString() {
		return "ShouyeData [total=" + total + ", info=" + info + "]";
	}

}
