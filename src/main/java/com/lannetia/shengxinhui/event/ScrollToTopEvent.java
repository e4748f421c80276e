/*
 * Empty marker event with an explicit no-argument constructor.
 */
package com.lannetia.shengxinhui.event;

public class ScrollToTopEvent extends BaseEvent {

    public ScrollToTopEvent() {
    }
}
