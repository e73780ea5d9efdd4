/*
 * A keyed task that carries a payload, an optional extra and an optional callback, with an
 * absolute expiry time in wall-clock milliseconds fixed at construction. Through the Delayed
 * interface, getDelay reports the time left and compareTo orders tasks by it. runCallback fires
 * the callback when one was given.
 */
package com.teldalia.kt.longsocket;

import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public class DelayedTask implements Delayed {

	private String key;
	private String payload;
	private String extra;
	private long expireAt;
	private ExpireCallback callback;
	/**
	 * One minute, used by every constructor that takes no explicit timeout.
	 */
	private final static int DEFAULT_TIMEOUT_MS = 60000;


	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getPayload() {
		return payload;
	}

	public void setPayload(String payload) {
		this.payload = payload;
	}

	
	
	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * Expires at once, since its delay is zero at creation. It has no callback, so runCallback
	 * does nothing.
	 */
	public DelayedTask(String key) {
		this.expireAt = System.currentTimeMillis();
		this.key = key;
	}

	/**
	 * Example: timeout 5000 at time T sets expireAt to T+5000. getDelay returns 5000 right away
	 * and turns negative once T+5000 has passed.
	 */
	public DelayedTask(long timeout, String key, String payload, ExpireCallback callback) {
		this.expireAt = System.currentTimeMillis() + timeout;
		this.key = key;
		this.payload = payload;
		this.callback = callback;
	}

	public DelayedTask(long timeout, String key, String payload, String extra,ExpireCallback callback) {
		this.expireAt = System.currentTimeMillis() + timeout;
		this.key = key;
		this.payload = payload;
		this.extra = extra;
		this.callback = callback;
	}

	public DelayedTask(String key, ExpireCallback callback) {
		// The payload becomes an empty string rather than null.
		this(DEFAULT_TIMEOUT_MS, key, "", callback);
	}

	public DelayedTask(String key, String payload, ExpireCallback callback) {
		this(DEFAULT_TIMEOUT_MS, key, payload, callback);
	}

	public DelayedTask(String key, String payload, String extra,ExpireCallback callback) {
		this(DEFAULT_TIMEOUT_MS, key, payload, extra,callback);
	}


	@Override
	public int compareTo(Delayed o) {
		return this.compareDelay(o);
	}

	/**
	 * Negative when this task expires before o, positive when after. The millisecond difference is
	 * cast to int.
	 */
	public int compareDelay(Delayed o) {
		return (int) ((this.getDelay(TimeUnit.MILLISECONDS) - o.getDelay(TimeUnit.MILLISECONDS)));
	}

	@Override
	public long getDelay(TimeUnit unit) {
		return this.expireAt - System.currentTimeMillis();
	}

	/**
	 * Does nothing when no callback was supplied.
	 */
	public void runCallback() {
		if (callback != null) {
			callback.onExpire();
		}
	}

}
