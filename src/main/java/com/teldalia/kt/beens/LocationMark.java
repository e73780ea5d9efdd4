/*
 * Represents a location mark with a name, wearer, IMEI, coordinates and a list of child marks that
 * carry Wi-Fi ssid and mac, and converts it to and from JSON with org.json. The static parsers
 * build marks from JSON using either short or full keys, toJson and delWifi build request bodies,
 * and getTldLocation assembles a mark from local data, looking up the wearer ID in
 * ActivityPager.children. On JSON errors the code logs them and returns whatever was built.
 */
package com.teldalia.kt.beens;

import android.util.Log;

import com.teldalia.kt.ActivityPager;
import com.teldalia.kt.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocationMark implements Serializable {
	private static final long serialVersionUID = -5347488155589085793L;
	private static final String TAG = "LocationMark";

	public String id = "";
	public String imei = "";
	public String wearerId = "";
	public String mac = "";
	public String name = "";
	public String ssid = "";
	public String lastUpdateTime = "";

	public double lat = 0.0;
	public double lon = 0.0;
	public String lac;
	public String cell;

	/**
	 * Child marks whose ssid and mac become the wifis array in toJson.
	 */
	public ArrayList<LocationMark> list = new ArrayList<LocationMark>();
	public static int TOLERANCE_IN_MAP_SELECT = 1000;
	public boolean isCheck = false;

	/**
	 * Short keys m, s and i fill mac, ssid and name, and each missing key becomes "". A parse
	 * error ends the loop and returns the marks built so far, so an input that is not an array
	 * gives an empty list.
	 */
	public static ArrayList<LocationMark> parsePushJson2(String jsonStr) {
		ArrayList<LocationMark> array_locationData = new ArrayList<LocationMark>();
		try {
			JSONArray jsArray = new JSONArray(jsonStr);
			LocationMark tmp = null;
			for (int i = 0; i < jsArray.length(); i++) {
				tmp = new LocationMark();
				JSONObject json = jsArray.getJSONObject(i);
				tmp.mac = json.optString("m");
				tmp.ssid = json.optString("s");
				tmp.name = json.optString("i");
				array_locationData.add(tmp);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array_locationData;
	}

	/**
	 * Returns null when jsonStr is not a JSON object; otherwise returns a new mark with only id
	 * and lastUpdateTime set, each "" if absent.
	 */
	public static LocationMark parseResultOkJson(String jsonStr) {
		LocationMark base = null;
		try {
			JSONObject json = new JSONObject(jsonStr);
			base = new LocationMark();
			base.id = json.optString("id", "");
			base.lastUpdateTime = json.optString("lastUpdateTime", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return base;
	}

	public static String toJson(LocationMark loc) {
		JSONObject json = new JSONObject();
		try {
			// id is written only when it is not blank, so a mark without an id is sent without
			// that key.
			if (!org.apache.commons.lang3.StringUtils.isBlank(loc.id)) {
				json.put("id", loc.id);
			}
			json.put("wearerId", loc.wearerId);
			json.put("name", loc.name);
			JSONArray wifisNode = new JSONArray();
			JSONObject wifiNode = null;
			for (int i = 0; i < loc.list.size(); i++) {
				wifiNode = new JSONObject();
				wifiNode.put("ssid", loc.list.get(i).ssid);
				wifiNode.put("mac", loc.list.get(i).mac);
				wifisNode.put(wifiNode);
			}
			Log.i(TAG, "wifis>" + wifisNode.toString());
			json.put("wifis", wifisNode);
			json.put("lat", loc.lat);
			json.put("lon", loc.lon);
			// type is 4 when AppUtils.useGaodeMap is set, and 2 otherwise.
			json.put("type", AppUtils.useGaodeMap ? 4 : 2);
			Log.i(TAG, "updata toJson>>" + json.toString());
		} catch (JSONException e) {
			Log.e(TAG, "updata toJson error");
			e.printStackTrace();
		}
		// If a JSONException occurs, the partly filled object is still returned as text.
		return json.toString();
	}

	public static ArrayList<LocationMark> parserGetWifi(String jsonStr) {
		ArrayList<LocationMark> array_c = new ArrayList<LocationMark>();
		try {
			JSONArray jsArray = new JSONArray(jsonStr);
			for (int i = 0; i < jsArray.length(); i++) {
				JSONObject json = jsArray.getJSONObject(i);
				LocationMark cgeo = new LocationMark();
				// Full keys take priority; without mac, the short form uses m for mac and i for
				// ssid, whereas parsePushJson2 uses i for name.
				if (json.has("mac")) {
					cgeo.mac = json.optString("mac", "");
					cgeo.ssid = json.optString("ssid", "");
				} else {
					cgeo.mac = json.optString("m", "");
					cgeo.ssid = json.optString("i", "");
				}
				array_c.add(cgeo);
				Log.i(TAG, "parserGetWifi");
			}
		} catch (JSONException e) {
			Log.e(TAG, "parserGetWifi error");
			e.printStackTrace();
		}

		return array_c;
	}

	/**
	 * Builds {"wearerId": ..., "ids": [id]} holding the single id of this mark.
	 */
	public static String delWifi(LocationMark loc) {
		JSONObject json = new JSONObject();
		try {
			json.put("wearerId", loc.wearerId);
			JSONArray array_ids = new JSONArray();
			array_ids.put(loc.id);
			json.put("ids", array_ids);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}

	/**
	 *  用本地数据封装tld定位
	 */
	public static LocationMark getTldLocation(ArrayList<LocationMark> list, String imei, LastLocation llp) {
		LocationMark loc = new LocationMark();
		loc.name = "";
		// The given list is stored by reference, not copied, so later changes to it show in the
		// mark.
		loc.list = list;
		loc.imei = imei;
		loc.isCheck = true;
		if (llp != null) {
			// Coordinates are copied only when both are non-zero; otherwise lat and lon stay 0.0.
			if (llp.getLat() != 0.0 && llp.getLon() != 0.0) {
				loc.lat = llp.getLat();
				loc.lon = llp.getLon();
			}
		}
		// The loop scans every child without breaking, so when several share the imei, the last
		// match's id wins. imei must not be null, or equals throws NullPointerException.
		for (int i = 0; i < ActivityPager.children.size(); i++) {
			if (imei.equals(ActivityPager.children.get(i).getImei())) {
				loc.wearerId = ActivityPager.children.get(i).getId();
			}
		}
		return loc;
	}

}
