/*
 * Event carrying one select-all flag, isSelecteAll, set by its constructor.
 */
package com.lannetia.shengxinhui.event;

public class HistorySelectAllEvent extends BaseEvent {
public boolean isSelecteAll;
public  HistorySelectAllEvent(boolean isSelecteAll ){
	this.isSelecteAll = isSelecteAll;
}
}
