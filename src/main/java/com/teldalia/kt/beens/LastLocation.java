/*
 * Holds one location fix for a device: time text, coordinates, power, gps mode, distance, cell and
 * country numbers, address and an optional radius string. Each constructor fills a subset of
 * fields, and the rest stay 0 or null. getAddress turns an empty or null address into "".
 * getRadius picks a display radius from the stored radius text or from the gps mode.
 */
package com.teldalia.kt.beens;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import java.text.SimpleDateFormat;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class LastLocation {
	private String address;
	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_FAST = 1;
	public static final int TYPE_SLOW = 2;
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat timeFormat = new SimpleDateFormat("yyMMddHHmmss");

	public String getAddress() {
		// TextUtils.isEmpty covers both null and "", so this getter never returns null.
		if (TextUtils.isEmpty(address)) {
			return "";
		}
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	private int locateType;

	public LastLocation() {
	}

	public LastLocation(double lon, double lat) {
		super();

		this.lon = lon;
		this.lat = lat;
	}

	public LastLocation(String time, double lon, double lat,String imei) {
		super();

		this.time = time;
		this.lon = lon;
		this.lat = lat;
		this.imei=imei;
	}
	
	public LastLocation(String imei, String time, double lon, double lat,
			int power, int gps, int dis, int cellId, int country,String addr) {
		super();
		this.imei = imei;
		this.time = time;
		this.lon = lon;
		this.lat = lat;
		this.power = power;
		this.gps = gps;
		this.dis = dis;
		this.cellId = cellId;
		this.country = country;
		this.address=addr;
	}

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

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public int getPower() {
		return power;
	}

	public void setPower(int power) {
		this.power = power;
	}

	public int getGps() {
		return gps;
	}

	public void setGps(int gps) {
		this.gps = gps;
	}

	public int getDis() {
		return dis;
	}

	public void setDis(int dis) {
		this.dis = dis;
	}

	public int getCellId() {
		return cellId;
	}

	public void setCellId(int cellId) {
		this.cellId = cellId;
	}

	public int getCountry() {
		return country;
	}

	public void setCountry(int country) {
		this.country = country;
	}

	private String time;
	private double lon;
	private double lat;
	private int power;
	private int gps;
	private int dis;
	private int cellId;
	private int country;

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	private String imei;

	public int getLocateType() {
		return locateType;
	}

	public void setLocateType(int locateType) {
		this.locateType = locateType;
	}

	@Override
	public String toString() {
		return "LastLocation [time=" + time + ", lon=" + lon + ", lat=" + lat
				+ ", power=" + power + ", gps=" + gps + ", dis=" + dis
				+ ", cellid=" + cellId + ", country=" + country + ", imei="
				+ imei + ", locateType=" + locateType + ", radius=" + radius
				+ "]";
	}
	
	/**
	 * Public and used by getRadius only when it consists of digits.
	 */
	public String radius;

	/**
	 * Uses the stored radius when present, else a default chosen by the gps mode.
	 */
	public int getRadius() {
		// When radius is numeric, the stored value wins. Otherwise gps 1→200, 0→30,
		// 2→15, and anything else→100.
		if(StringUtils.isNumeric(radius)) {
			// StringUtils.isNumeric rejects null, "", signs and decimal points, so "-5" or "12.5"
			// fall through to the gps defaults. A digit string too long for an int passes the
			// check but makes Integer.valueOf throw.
			return Integer.valueOf(radius);
		}
		if(gps == 1) {
			return 200;
		} else if(gps == 0) {
			return 30;
		} else if (gps == 2) {
			return 15;
		}
		return 100;
	}

	public void setRadius(String radius) {
		this.radius = radius;
	}
	
	public static void applyJson(Context ctx, JSONObject json) {
	}
}
