/*
 * Plain holder for a user message: owner, read flag, id, numeric type, title, body text and
 * timestamp. Nothing is validated. The no-argument constructor leaves the strings null, isRead
 * false and the numbers 0.
 */
package com.teldalia.kt.beens;

public class Message2 {

	private String user;
	private boolean isRead;
	private int id;
	private int type;
	private String title;
	private String message;
	private long timestamp;

	public Message2() {
	}

	/**
	 * Arguments are positional, and id and type are both ints, so swapping them still compiles.
	 */
	public Message2(String user, boolean isRead, int id, int type,
			String title, String message, long timestamp) {
		super();
		this.user = user;
		this.isRead = isRead;
		this.id = id;
		this.type = type;
		this.title = title;
		this.message = message;
		this.timestamp = timestamp;
	}

	@Override
	public String toString() {
		// The label printed is "Message", not the class name.
		return "Message [user=" + user + ", isRead=" + isRead + ", id=" + id
				+ ", type=" + type + ", title=" + title + ", message="
				+ message + ", timestamp=" + timestamp + "]";
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	/**
	 * The getter and setter follow the boolean bean pattern, so the property is exposed as "read".
	 */
	public boolean isRead() {
		return isRead;
	}

	public void setRead(boolean isRead) {
		this.isRead = isRead;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

}
