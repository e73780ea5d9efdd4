/*
 * Holds one device's status settings and converts them to and from a fixed-width digit string. The
 * two-argument String constructor slices the text by position, and toProtocolString writes the
 * same fields back in that order with zero padding. STATE_ON and STATE_OFF give 1 and 0 for the
 * switch fields. No constructor sets deviceName or bluetoothState.
 */
package com.teldalia.kt.beens;

import com.teldalia.kt.utils.LogUtil;

public class DeviceStatus {

	private String imei;
	
	private long time;

	private int power;

	private int locationSwitch;

	private int timeInterval;

	private int crashSwitch;

	private int crashLevel;

	private int stepSwitch;

	private int strapSwitch;

	private int strapState;

	private String extra;
	
	private String deviceName;

	private int bluetoothState;

	public static final int STATE_ON = 1;

	public static final int STATE_OFF = 0;

	public DeviceStatus(String imei) {
		this.imei = imei;
	}

	public DeviceStatus(String imei, long time, int power, int locationSwitch,
			int timeInterval, int crashSwitch, int crashLevel, int stepSwitch,
			int strapSwitch, int strapState, String extra) {
		super();
		this.imei = imei;
		this.time = time;
		this.power = power;
		this.locationSwitch = locationSwitch;
		this.timeInterval = timeInterval;
		this.crashSwitch = crashSwitch;
		this.crashLevel = crashLevel;
		this.stepSwitch = stepSwitch;
		this.strapSwitch = strapSwitch;
		this.strapState = strapState;
		this.extra = extra;
	}

	/**
	 * Offsets are as follows: 0–11 time, 12–14 power, 15 location switch, 16–17 interval, 18 crash
	 * switch, 19 crash level, 20 step switch, 21 strap switch, 22 strap state. Index 23 is not
	 * read, and extra runs from 24 onward. For example, a power slice "085" gives 85 and an
	 * interval slice "05" gives 5. A non-digit in any numeric slice throws NumberFormatException.
	 */
	public DeviceStatus(String stata, String imei) {
		if (stata != null && stata.length() > 24) {
			this.imei = imei;
			time = Long.parseLong(stata.substring(0, 12));
			power = Integer.parseInt(stata.substring(12, 15));
			locationSwitch = Integer.parseInt(stata.substring(15, 16));
			timeInterval = Integer.parseInt(stata.substring(16, 18));
			crashSwitch = Integer.parseInt(stata.substring(18, 19));
			crashLevel = Integer.parseInt(stata.substring(19, 20));
			stepSwitch = Integer.parseInt(stata.substring(20, 21));
			strapSwitch = Integer.parseInt(stata.substring(21, 22));
			strapState = Integer.parseInt(stata.substring(22, 23));
			extra = stata.substring(24);
		} else {
			// The length must exceed 24, so extra holds at least one character. On this path imei
			// is also left null, and every field keeps its default.
			LogUtil.logInfo("tag", "stata为空或者长度小于24：" + stata);
		}
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}
	
	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public int getLocationSwitch() {
		return locationSwitch;
	}

	public void setLocationSwitch(int locationSwitch) {
		this.locationSwitch = locationSwitch;
	}

	public int getTimeInterval() {
		return timeInterval;
	}

	public void setTimeInterval(int timeInterval) {
		this.timeInterval = timeInterval;
	}

	public int getCrashSwitch() {
		return crashSwitch;
	}

	public void setCrashSwitch(int crashSwitch) {
		this.crashSwitch = crashSwitch;
	}

	public int getCrashLevel() {
		return crashLevel;
	}

	public void setCrashLevel(int crashLevel) {
		this.crashLevel = crashLevel;
	}

	public int getStepSwitch() {
		return stepSwitch;
	}

	public void setStepSwitch(int stepSwitch) {
		this.stepSwitch = stepSwitch;
	}

	public int getStrapSwitch() {
		return strapSwitch;
	}

	public void setStrapSwitch(int strapSwitch) {
		this.strapSwitch = strapSwitch;
	}

	public int getStrapState() {
		return strapState;
	}

	public void setStrapState(int strapState) {
		this.strapState = strapState;
	}

	public String getExtra() {
		return extra;
	}

	public int getBluetoothState() {
		return bluetoothState;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	/**
	 * Builds the status string in the same fixed-width layout that the parsing constructor reads.
	 */
	public String toProtocolString() {
		// Writes fields in the parser's order, with a literal 0 in slot 23 and extra (or 0 when
		// null) after it. A time of 0 becomes twelve zeros. Fields appended as plain ints get no
		// padding, so the layout holds only while each single-digit field stays within 0–9 and a
		// nonzero time has exactly 12 digits.
		return new StringBuffer()
				.append(time == 0 ? "000000000000" : time).append(formatPower())
				.append(locationSwitch).append(formatTimeInterval())
				.append(crashSwitch).append(crashLevel).append(stepSwitch)
				.append(strapSwitch).append(strapState)
				.append(0)
				.append(extra == null ? 0 : extra)
				.toString();
	}
	
	/**
	 * Pads to three digits: 5 gives "005", 42 gives "042", and 100 or more is written unchanged.
	 */
	public String formatPower() {
		return power < 10 ? "00" + power 
				: power < 100 ? "0" + power : power + "";
	}
	
	/**
	 * Pads to two digits: 7 gives "07" and 15 stays "15".
	 */
	public String formatTimeInterval() {
		return timeInterval < 10 ? "0" + timeInterval : timeInterval + "";
	}
	@Override
	public String toString() {
		// Leaves out extra, deviceName and bluetoothState.
		return "imei:" + imei + ",time:" + time + ",power:" + power + ",location_switch:" +
				locationSwitch + ",time_interval:" + timeInterval + ",crash_switch:" +
				crashSwitch + ",crash_level:" + crashLevel + ",step_switch:" + stepSwitch +
				",strap_switch:" + strapSwitch + ",strap_state:" + strapState;
	}
}
