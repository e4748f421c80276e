/*
 * String keys that name the connection and socket timeout settings.
 */
package com.ixmelia.lib.constant;

public interface BaseApiConstant {

	public static final String CONNECTION_TIMEOUT  = "connection_timeout";
	public static final String SOCKET_TIMEOUT  = "socket_timeout";


}
