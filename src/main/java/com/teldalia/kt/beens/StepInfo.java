/*
 * Holds one step reading: time text, power, the current step count and the total step count.
 */
package com.teldalia.kt.beens;

import android.annotation.SuppressLint;

public class StepInfo {

	private String time;
	private int power;
	private int steps;
	private int allSteps;

	/**
	 * SuppressLint only silences lint checks and does not change what the getter returns.
	 */
	@SuppressLint("SimpleDateFormat")
	public String getTime() {
		return time;
	}
	
	/**
	 * Parses time as a plain number. A null or non-digit time returns 0 instead of throwing.
	 */
	public long getTimeMillis() {
		try {
			return Long.parseLong(time);
		} catch (Exception e) {
		}
		return 0;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public int getSteps() {
		return steps;
	}

	public void setSteps(int steps) {
		this.steps = steps;
	}

	public int getAllSteps() {
		return allSteps;
	}

	public void setAllSteps(int allSteps) {
		this.allSteps = allSteps;
	}

	@Override
	public String toString() {
		return "time:" + this.time + ";power:" + this.power + ";steps:"
				+ this.steps + ";allStrps:" + this.allSteps;
	}
}
