/*
 * Integer error codes for timeout, server, network and other failures, numbered 1000 to 1003.
 */
package com.ixmelia.lib.constant;

public interface ErrorCode {
	public static final int TIME_OUT_ERROR_CODE  = 1000;
	public static final int OHTHER_ERROR_CODE  = 1003;
	public static final int SERVER_ERROR_CODE  = 1001;
	public static final int NET_WLAN_ERROR_CODE  = 1002;
}
