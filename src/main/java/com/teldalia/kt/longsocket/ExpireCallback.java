/*
 * Callback run by DelayedTask.runCallback when a task expires.
 */
package com.teldalia.kt.longsocket;

/**
 * 
 * 接口回调
 * 
 */
public interface ExpireCallback {
	public void onExpire();
}
