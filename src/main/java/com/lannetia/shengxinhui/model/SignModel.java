/*
 * Holds three strings and a list of Lsqd entries, each entry a pair of strings. Everything is read
 * and written through plain accessors, with no derived values.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

import java.util.List;

public class SignModel extends BaseModel {
	private String count;
	private String dqrq;
	private String qdld;

	public void setDqrq(String dqrq) {
		this.dqrq = dqrq;
	}

	public String getDqrq() {
		return dqrq;
	}

	public void setLsqd(List<Lsqd> lsqd) {
		this.lsqd = lsqd;
	}

	public List<Lsqd> getLsqd() {
		return lsqd;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getCount() {
		return count;
	}

	public void setQdld(String qdld) {
		this.qdld = qdld;
	}

	public String getQdld() {
		return qdld;
	}

	/**
	 * Declared after its accessors, and null until setLsqd runs.
	 */
	private List<Lsqd> lsqd;

	/**
	 * A static class, so unlike SignHistoryModel.Data it can be created on its own with new
	 * SignModel.Lsqd().
	 */
	public static class Lsqd extends BaseModel {

		private String qdds;
		private String sign_date;

		public void setSign_date(String sign_date) {
			this.sign_date = sign_date;
		}

		public String getSign_date() {
			return sign_date;
		}

		public void setQdds(String qdds) {
			this.qdds = qdds;
		}

		public String getQdds() {
			return qdds;
		}

	}
}
