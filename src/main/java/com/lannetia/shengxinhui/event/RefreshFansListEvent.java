/*
 * Event holding a private index from its constructor; no accessor exposes it.
 */
package com.lannetia.shengxinhui.event;

public class RefreshFansListEvent extends BaseEvent {
    private int index;
    public RefreshFansListEvent(int index) {
        this.index = index;
    }
}
