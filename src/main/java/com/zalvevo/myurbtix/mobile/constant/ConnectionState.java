/*
 * Four connection states, with no data or behaviour attached.
 */
package com.zalvevo.myurbtix.mobile.constant;

public enum ConnectionState {
	NORMAL,
	SERVER_BUSY,
	NOT_CONNECT_NEED_RETRY,
	NOT_CONNECT;
}
