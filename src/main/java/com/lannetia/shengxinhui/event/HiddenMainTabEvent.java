/*
 * Event carrying a single hidden flag, set once by its constructor.
 */
package com.lannetia.shengxinhui.event;

public class HiddenMainTabEvent extends BaseEvent {
	public boolean hidden = false;

	public HiddenMainTabEvent(boolean hidden) {
		this.hidden = hidden;
	}
}
