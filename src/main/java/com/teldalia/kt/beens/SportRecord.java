/*
 * Holds one activity record: steps, calories, distance, duration, total steps, timestamp, note,
 * type and status. The class only stores values. No unit or range is checked, and the no-argument
 * constructor leaves every number 0 and note null.
 */
package com.teldalia.kt.beens;

public class SportRecord {
	/**步数*/
	private int steps;
	/**卡路里*/
	private int calories;
	/**距离*/
	private int distance;
	/**持续时间*/
	private int duration;
	/**所以的步数*/
	private int allSteps;
	/**时间戳*/
	private long timestamp;
	/**备注*/
	private String note;
	/**类型*/
	private int type;
	/**状态*/
	private int status;

	public SportRecord() {

	}

	/**
	 * Arguments are positional: duration comes before allSteps, and note sits between timestamp
	 * and the two int codes. Several of them are ints, so a swapped pair still compiles.
	 */
	public SportRecord(int steps, int calories, int distance, int duration,
			int allSteps, long timestamp, String note, int type, int status) {
		this.steps = steps;
		this.calories = calories;
		this.distance = distance;
		this.duration = duration;
		this.allSteps = allSteps;
		this.timestamp = timestamp;
		this.note = note;
		this.type = type;
		this.status = status;
	}

	/**
	 * allSteps is set separately from steps, and nothing here relates the two.
	 */
	public int getAllSteps() {
		return allSteps;
	}

	public void setAllSteps(int allSteps) {
		this.allSteps = allSteps;
	}

	public int getSteps() {
		return steps;
	}

	public void setSteps(int steps) {
		this.steps = steps;
	}

	public int getCalories() {
		return calories;
	}

	public void setCalories(int calories) {
		this.calories = calories;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public int getDuration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
