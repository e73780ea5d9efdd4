package com.teldalia.kt.beens;

import java.io.Serializable;

/**
 * 一个经纬度坐标点，构造时经度在前
 */
public class GeoPoint implements Serializable {
	private static final long serialVersionUID = 1L;

	private double longitude;
	private double latitude;

	public GeoPoint(double longitude, double latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getLatitude() {
		return latitude;
	}
}
