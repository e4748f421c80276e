/*
 * Event carrying one int, stored as index from the constructor's tag argument.
 */
package com.lannetia.shengxinhui.event;

public class ReadAllMessage extends BaseEvent{
    public int index;
    public ReadAllMessage(int tag){
        this.index = tag;
    }

}
