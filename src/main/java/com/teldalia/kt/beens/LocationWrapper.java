/*
 * Pairs a list of GeoPoint coordinates with one address string. The constructor and setter store
 * the caller's list reference itself, so later changes to that list show here too.
 */
package com.teldalia.kt.beens;

import java.util.List;

import com.amap.api.location.core.GeoPoint;

public class LocationWrapper {
	private List<GeoPoint> locations;
	private String address;
	public LocationWrapper(List<GeoPoint> locations, String address) {
		super();
		this.locations = locations;
		this.address = address;
	}
	public List<GeoPoint> getLocations() {
		return locations;
	}
	public void setLocations(List<GeoPoint> locations) {
		this.locations = locations;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
}
