/*
 * Carries a set of string figures, most paired with a matching Text string, plus two double
 * amounts, balance and profit, all set and read through plain accessors. No method derives one
 * field from another. A raw value and its Text companion are stored independently, so callers must
 * set both.
 */
package com.lannetia.shengxinhui.model;

import com.ixmelia.lib.model.BaseModel;

public class ShouYiModel extends BaseModel {
	private String jrdds;
	private String syyg;
	private String sywc;
	/**
	 * The double fields start at 0.0 until set.
	 */
	private double balance;
	private String zrdds;
	private String byyg;
	private double profit;
	private String zrsr;
	private String jrsy;

	/**
	 * Text companions of byyg, syyg and sywc. Setting a raw value leaves its Text string
	 * unchanged.
	 */
	private String byygText;
	private String syygText;
	private String sywcText;

	private String jrddsText;
	private String jrsyText;

	private String zrddsText;
	private String zrsrText;

	public void setJrdds(String jrdds) {
		this.jrdds = jrdds;
	}

	public String getJrdds() {
		return jrdds;
	}

	public void setSyyg(String syyg) {
		this.syyg = syyg;
	}

	public String getSyyg() {
		return syyg;
	}

	public void setSywc(String sywc) {
		this.sywc = sywc;
	}

	public String getSywc() {
		return sywc;
	}

	/**
	 * The int argument widens to double on assignment, so setBalance(12) makes getBalance() return
	 * 12.0. Through this setter only whole numbers can be stored.
	 */
	public void setBalance(int balance) {
		this.balance = balance;
	}

	public double getBalance() {
		return balance;
	}

	public void setZrdds(String zrdds) {
		this.zrdds = zrdds;
	}

	public String getZrdds() {
		return zrdds;
	}

	public void setByyg(String byyg) {
		this.byyg = byyg;
	}

	public String getByyg() {
		return byyg;
	}

	/**
	 * Works like setBalance: setProfit(5) makes getProfit() return 5.0.
	 */
	public void setProfit(int profit) {
		this.profit = profit;
	}

	public double getProfit() {
		return profit;
	}

	public void setZrsr(String zrsr) {
		this.zrsr = zrsr;
	}

	public String getZrsr() {
		return zrsr;
	}

	public void setJrsy(String jrsy) {
		this.jrsy = jrsy;
	}

	public String getJrsy() {
		return jrsy;
	}

	public void setByygText(String byygText) {
		this.byygText = byygText;
	}

	public String getByygText() {
		return byygText;
	}

	public void setSyygText(String syygText) {
		this.syygText = syygText;
	}

	public String getSyygText() {
		return syygText;
	}

	public void setSywcText(String sywcText) {
		this.sywcText = sywcText;
	}

	public String getSywcText() {
		return sywcText;
	}

	public void setJrddsText(String jrddsText) {
		this.jrddsText = jrddsText;
	}

	public String getJrddsText() {
		return jrddsText;
	}

	public void setJrsyText(String jrsyText) {
		this.jrsyText = jrsyText;
	}

	public String getJrsyText() {
		return jrsyText;
	}

	public void setZrddsText(String zrddsText) {
		this.zrddsText = zrddsText;
	}

	public String getZrddsText() {
		return zrddsText;
	}

	public void setZrsrText(String zrsrText) {
		this.zrsrText = zrsrText;
	}

	public String getZrsrText() {
		return zrsrText;
	}
}
