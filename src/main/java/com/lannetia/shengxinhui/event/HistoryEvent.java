/*
 * Event carrying one isOpen flag taken from its constructor.
 */
package com.lannetia.shengxinhui.event;

public class HistoryEvent extends BaseEvent{
    public boolean isOpen;


    public HistoryEvent(boolean isOpen){
        this.isOpen = isOpen;
    }
}
