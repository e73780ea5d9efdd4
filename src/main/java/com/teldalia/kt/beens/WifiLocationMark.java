/*
 * Adds a WiFi MAC and SSID, each defaulting to "", to LocationMark.
 */
package com.teldalia.kt.beens;

import java.io.Serializable;

public class WifiLocationMark extends LocationMark implements Serializable {
	private static final long serialVersionUID = 1L;
	public String mac = "";
	/**
	 * WiFi的SSID
	 */
	public String ssid = "";

}
