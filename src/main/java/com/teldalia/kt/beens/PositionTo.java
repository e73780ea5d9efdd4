package com.teldalia.kt.beens;

import java.io.Serializable;

/**
 * 手表的位置到达点：以一个WiFi热点标记的地点，表 lovearound_position_to 的一行
 */
public class PositionTo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String imei;
	private String name;
	private String ssid;
	private String mac;
	private String address;
	private GeoPoint position;
	private boolean checked;// 是否提醒

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public GeoPoint getPosition() {
		return position;
	}

	public void setPosition(GeoPoint position) {
		this.position = position;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
