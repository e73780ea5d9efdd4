/*
 * Plain holder for one location report: the send time as text, longitude, latitude, power as a
 * double, and the device imei.
 */
package com.teldalia.kt.beens;

public class LocationReport {

	private String sendTime;
	private double power;
	private double longitude, latitude;
	private String imei;

	public LocationReport() {
	}

	/**
	 * Parameter order differs from field order: longitude and latitude come before imei, and power
	 * comes last.
	 */
	public LocationReport(String sendTime, double longitude, double latitude,
			String imei, double power) {
		super();
		this.sendTime = sendTime;
		this.power = power;
		this.longitude = longitude;
		this.latitude = latitude;
		this.imei = imei;
	}

	@Override
	public String toString() {
		// Joins each label to its value with no separator. For example, a power of 85 prints as
		// "power85.0", because power is a double.
		return "sendTime" + sendTime + ";power" + power + ";longitude"
				+ longitude + ";latitude" + latitude + ";imei" + imei;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	public double getPower() {
		return power;
	}

	public void setPower(double power) {
		this.power = power;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}
	
}
