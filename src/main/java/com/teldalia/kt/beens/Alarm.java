/*
 * Holds one alarm's settings as a serializable bean: a time string, a repeat-day mask, switches
 * for voice, vibration, breathing light and the alarm itself, a type and a voice value.
 * getRepeateDaysString and getDays fill in defaults when no mask is set, and getTime inserts a
 * colon for display.
 */
package com.teldalia.kt.beens;

import android.content.Context;

import java.io.Serializable;

public class Alarm implements Serializable{

	public static final long serialVersionUID = 1L;
	public static final int ALARM_NORMAL = 0;
	public static final int ALARM_VOICE = 1;
	private String timeString;

	private String repeateDaysString;
	private boolean vibrateStateOn;
	private boolean breathLightStateOn;
	private int type;
	private String voice;
	private boolean isOpenAlarm = true;
	private boolean isOpenVoice;
	/**
	 * Takes a Context but sets nothing, so isOpenAlarm starts true and every other field is false,
	 * zero or null.
	 */
	public Alarm(Context context) {

	}

	/**
	 * isOpenVoice is the third argument, ahead of the vibrate and breathing-light flags, even
	 * though it is declared last among the fields.
	 */
	public Alarm(String timeString, String repeateDaysString,boolean isOpenVoice, boolean vibrateStateOn, boolean breathLightStateOn, boolean isOpenAlarm, int type, String voice) {
		super();
		this.timeString = timeString;
		this.repeateDaysString = repeateDaysString;
		this.isOpenVoice = isOpenVoice;
		this.vibrateStateOn = vibrateStateOn;
		this.breathLightStateOn = breathLightStateOn;
		this.isOpenAlarm = isOpenAlarm;
		this.type = type;
		this.voice = voice;
	}

	/**
	 * 是否修改了闹钟
	 */
	private boolean isVoiceChanged;

	public boolean isVoiceChanged() {
		return isVoiceChanged;
	}

	public void setVoiceChanged(boolean isVoiceChanged) {
		this.isVoiceChanged = isVoiceChanged;
	}

	public String getTimeString() {
		return timeString;
	}

	public void setTimeString(String timeString) {
		this.timeString = timeString;
	}

	/**
	 * A null mask returns "0000000" without storing it, whereas getDays stores "1111111", so the
	 * two defaults differ.
	 */
	public String getRepeateDaysString() {
		if (repeateDaysString == null) {
			return "0000000";
		} else {
			return repeateDaysString;
		}
	}

	public void setRepeateDaysString(String repeateDaysString) {
		this.repeateDaysString = repeateDaysString;
	}

	public boolean isVibrateStateOn() {
		return vibrateStateOn;
	}

	public void setVibrateStateOn(boolean vibrateStateOn) {
		this.vibrateStateOn = vibrateStateOn;
	}

	public boolean isBreathLightStateOn() {
		return breathLightStateOn;
	}

	public void setBreathLightStateOn(boolean breathLightStateOn) {
		this.breathLightStateOn = breathLightStateOn;
	}

	public boolean isOpenAlarm() {
		return isOpenAlarm;
	}

	public void setOpenAlarm(boolean isOpenAlarm) {
		this.isOpenAlarm = isOpenAlarm;
	}

	public String getVoice() {
		return voice;
	}

	public void setVoice(String voice) {
		this.voice = voice;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isOpenVoice() {
		return isOpenVoice;
	}

	public void setOpenVoice(boolean isOpenVoice) {
		this.isOpenVoice = isOpenVoice;
	}

	/**
	 * 获取星期数
	 */
	public String getDays(String[] str) {
		// A null mask is replaced by "1111111" and kept in the field, so later
		// getRepeateDaysString calls return it as well; the labels in str and the mask are then
		// passed to AlarmCodec.describeRepeat.
		if (repeateDaysString == null) {
			repeateDaysString = "1111111";
		}
		return AlarmCodec.describeRepeat(str, repeateDaysString);
	}

	public String getTime() {
		// Only a four-character value is split, so "0730" becomes "07:30"; null or any other
		// length is returned unchanged.
		if (timeString == null || timeString.length() != 4) {
			return timeString;
		} else {
			return timeString.substring(0, 2) + ":" + timeString.substring(2);
		}
	}

	@Override
	public String toString() {
		return "Alarm [timeString=" + timeString + ", repeateDaysString=" + repeateDaysString + ", VIBRATE_STATE_ON=" + vibrateStateOn + ", BREATH_LIGHT_STATE_ON=" + breathLightStateOn + "]";
	}

}
