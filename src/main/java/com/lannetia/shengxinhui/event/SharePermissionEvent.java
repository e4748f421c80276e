/*
 * Event carrying one AndPermission PermissionListener, handed over through the constructor.
 */
package com.lannetia.shengxinhui.event;

import com.yanzhenjie.permission.PermissionListener;

public class SharePermissionEvent extends BaseEvent {
	public PermissionListener permissionListener;
	public  SharePermissionEvent(PermissionListener permissionListener){
		this.permissionListener = permissionListener;
	}
}
