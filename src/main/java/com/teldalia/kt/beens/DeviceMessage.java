/*
 * Holds a device reminder push: imei, alias, battery, address, last location and its time, and a
 * remark, with plain getters and setters alongside the fields inherited from PushMessage.
 * parseFromJson is its parser and fills just imei and user.
 */
package com.teldalia.kt.beens;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提醒消息
 */
public class DeviceMessage extends PushMessage {

	private String imei;
	private String alias;
	private int battery;
	private String address;
	private String lastLocation;
	private String lastLocationTime;
	private String remark;

	public DeviceMessage() {
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public int getBattery() {
		return battery;
	}

	public void setBattery(int battery) {
		this.battery = battery;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getLastLocation() {
		return lastLocation;
	}

	public void setLastLocation(String lastLocation) {
		this.lastLocation = lastLocation;
	}

	public String getLastLocationTime() {
		return lastLocationTime;
	}

	public void setLastLocationTime(String lastLocationTime) {
		this.lastLocationTime = lastLocationTime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * Returns null when json is not a valid JSON object. On success user is the constant string
	 * "key_nameex", imei falls back to "" when absent, and every other field keeps its default
	 * (null, or 0 for battery).
	 */
	public static PushMessage parseFromJson(String json) {
		DeviceMessage pm = null;
		try {
			JSONObject jsonObj = new JSONObject(json);
			pm = new DeviceMessage();
			pm.user = "key_nameex";
			pm.imei = jsonObj.optString("imei", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return pm;
	}

}
