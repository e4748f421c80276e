/*
 * Event carrying one int tag, copied from the constructor argument.
 */
package com.lannetia.shengxinhui.event;

public class ChangTagEvent extends BaseEvent {
    public int tag;
    public  ChangTagEvent(int type){
        this.tag = type;
    }
}
