/*
 * Event carrying a sign flag plus sign and total counts, both kept as strings.
 */
package com.lannetia.shengxinhui.event;

public class SignEvent extends BaseEvent {
	public boolean bSign;
	public String signCount;
	public String allCount;

	public SignEvent(boolean bSign, String signCount, String allCount) {
		this.bSign = bSign;
		this.signCount = signCount;
		this.allCount = allCount;
	}
}
