/*
 * Event telling a subscriber to show or dismiss its loading dialog; GuideMaterialFragment acts on
 * it.
 */
package com.lannetia.shengxinhui.event;

public class ShowLoadingEvent extends BaseEvent {
	/**
	 * bShow true显示，false取消
	 */
	public boolean bShow;

	public ShowLoadingEvent(boolean bShow) {
		this.bShow = bShow;
	}
}
