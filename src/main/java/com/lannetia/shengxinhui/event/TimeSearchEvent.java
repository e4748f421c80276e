/*
 * Event carrying start and end times as strings, stored without parsing or checks.
 */
package com.lannetia.shengxinhui.event;

public class TimeSearchEvent extends BaseEvent {
public String eStarTime;
public String eEndTime;
public TimeSearchEvent(String starTime,String endTime){
	this.eStarTime = starTime;
	this.eEndTime = endTime;
}
}
