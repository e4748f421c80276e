/*
 * Empty common supertype for the event classes, carrying no data of its own.
 */
package com.lannetia.shengxinhui.event;

public class BaseEvent {
}
