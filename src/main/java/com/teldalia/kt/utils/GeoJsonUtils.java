package com.teldalia.kt.utils;

import android.content.Context;

import com.teldalia.kt.beens.Tracker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 区域(围栏)的json与坐标列表的转换，以及手表状态的json。
 * 区域的坐标在服务器上是 [[lat,lon],[lat,lon],...]，本地保存时去掉最外层的括号。
 */
public class GeoJsonUtils {

	// 去掉坐标数组最外层的括号
	public static String trimCoordinateString(String coordinates) {
		return coordinates.substring(1, coordinates.length() - 1);
	}

	// 本地保存的坐标串 -> [lat,lon] 列表，坐标串为空时返回空列表
	private static List<double[]> parseCoordinates(String data) {
		List<double[]> points = new ArrayList<double[]>();
		try {
			JSONArray array = new JSONArray("[" + data + "]");
			for (int i = 0; i < array.length(); i++) {
				JSONArray point = array.getJSONArray(i);
				points.add(new double[] { point.getDouble(0), point.getDouble(1) });
			}
		} catch (JSONException e) {
			LogUtil.logError("GeoJsonUtils", "parse coordinates:" + data);
		}
		return points;
	}

	public static List<com.google.android.gms.maps.model.LatLng> parseLatLngs(String data) {
		List<com.google.android.gms.maps.model.LatLng> list = new ArrayList<com.google.android.gms.maps.model.LatLng>();
		for (double[] p : parseCoordinates(data)) {
			list.add(new com.google.android.gms.maps.model.LatLng(p[0], p[1]));
		}
		return list;
	}

	public static List<com.amap.api.maps.model.LatLng> parseMapPoints(String data) {
		List<com.amap.api.maps.model.LatLng> list = new ArrayList<com.amap.api.maps.model.LatLng>();
		for (double[] p : parseCoordinates(data)) {
			list.add(new com.amap.api.maps.model.LatLng(p[0], p[1]));
		}
		return list;
	}

	public static List<com.amap.api.location.core.GeoPoint> parseLocationList(String data) {
		List<com.amap.api.location.core.GeoPoint> list = new ArrayList<com.amap.api.location.core.GeoPoint>();
		for (double[] p : parseCoordinates(data)) {
			list.add(new com.amap.api.location.core.GeoPoint((int) (p[0] * 1E6), (int) (p[1] * 1E6)));
		}
		return list;
	}

	/**
	 * 区域的点与给出的点合起来的范围：[0]左下角 [1]右上角
	 */
	public static List<com.amap.api.location.core.GeoPoint> computeLocationBounds(String data,
			com.amap.api.location.core.GeoPoint p1, com.amap.api.location.core.GeoPoint p2,
			com.amap.api.location.core.GeoPoint p3) {
		List<com.amap.api.location.core.GeoPoint> points = parseLocationList(data);
		points.add(p1);
		points.add(p2);
		points.add(p3);
		int minLat = Integer.MAX_VALUE, minLon = Integer.MAX_VALUE;
		int maxLat = Integer.MIN_VALUE, maxLon = Integer.MIN_VALUE;
		for (com.amap.api.location.core.GeoPoint p : points) {
			minLat = Math.min(minLat, p.getLatitudeE6());
			maxLat = Math.max(maxLat, p.getLatitudeE6());
			minLon = Math.min(minLon, p.getLongitudeE6());
			maxLon = Math.max(maxLon, p.getLongitudeE6());
		}
		List<com.amap.api.location.core.GeoPoint> bounds = new ArrayList<com.amap.api.location.core.GeoPoint>();
		bounds.add(new com.amap.api.location.core.GeoPoint(minLat, minLon));
		bounds.add(new com.amap.api.location.core.GeoPoint(maxLat, maxLon));
		return bounds;
	}

	private static JSONArray amapCoordinates(List<com.amap.api.maps.model.LatLng> points) throws JSONException {
		JSONArray array = new JSONArray();
		for (com.amap.api.maps.model.LatLng p : points) {
			array.put(new JSONArray().put(p.latitude).put(p.longitude));
		}
		return array;
	}

	private static JSONArray googleCoordinates(List<com.google.android.gms.maps.model.LatLng> points) throws JSONException {
		JSONArray array = new JSONArray();
		for (com.google.android.gms.maps.model.LatLng p : points) {
			array.put(new JSONArray().put(p.latitude).put(p.longitude));
		}
		return array;
	}

	public static String mapPointsToString(List<com.amap.api.maps.model.LatLng> points) {
		try {
			return trimCoordinateString(amapCoordinates(points).toString());
		} catch (JSONException e) {
			return "";
		}
	}

	public static String latLngsToString(List<com.google.android.gms.maps.model.LatLng> points) {
		try {
			return trimCoordinateString(googleCoordinates(points).toString());
		} catch (JSONException e) {
			return "";
		}
	}

	/**
	 * 新建或修改区域时发给服务器的json，出错时返回null
	 */
	private static String areaJson(String areaId, String name, int type, JSONArray coordinates,
			String shape, String wearerId, boolean update) throws JSONException {
		JSONObject geometry = new JSONObject();
		geometry.put("shape", shape);
		geometry.put("coordinates", coordinates);
		JSONObject area = new JSONObject();
		if (update) {
			area.put("id", areaId);
		}
		area.put("name", name);
		area.put("type", type);
		area.put("wearerId", wearerId);
		area.put("geometries", new JSONArray().put(geometry));
		return area.toString();
	}

	public static String toJsonFromMapPoints(String areaId, String name, int type,
			List<com.amap.api.maps.model.LatLng> points, String shape, String wearerId, boolean update) {
		try {
			return areaJson(areaId, name, type, amapCoordinates(points), shape, wearerId, update);
		} catch (JSONException e) {
			return null;
		}
	}

	public static String buildAreaJson(String areaId, String name, int type,
			List<com.google.android.gms.maps.model.LatLng> points, String shape, String wearerId, boolean update) {
		try {
			return areaJson(areaId, name, type, googleCoordinates(points), shape, wearerId, update);
		} catch (JSONException e) {
			return null;
		}
	}

	/**
	 * ids是以";"分隔的imei，status按同样顺序每个imei一位：1在线 0不在线
	 */
	public static void applyStatusCodes(String ids, Map<String, Tracker> trackers, String status) {
		String[] imeis = ids.split(";");
		for (int i = 0; i < imeis.length && i < status.length(); i++) {
			int online = status.charAt(i) == '1' ? Tracker.STATUS_ON : Tracker.STATUS_OFF;
			Tracker tracker = trackers.get(imeis[i]);
			if (tracker != null) {
				tracker.setOnLineCode(online);
			} else {
				trackers.put(imeis[i], new Tracker(imeis[i], 0, online, 1));
			}
		}
	}

	/**
	 * 用手表信息 [{"imei","bVer","sVer","productId"}] 更新手表状态
	 */
	public static void updateDevicesFromJson(String json, Map<String, Tracker> trackers, Context context) {
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				JSONObject object = array.getJSONObject(i);
				String imei = object.getString("imei");
				Tracker tracker = trackers.get(imei);
				if (tracker == null) {
					tracker = new Tracker();
					tracker.setImei(imei);
					trackers.put(imei, tracker);
				}
				tracker.setExtraInfo(object.optString("bVer"));
				tracker.setFirmwareVersion(object.optString("sVer"));
				tracker.setModel(object.optString("productId", Tracker.MODEL_KT01S).toUpperCase());
			}
		} catch (JSONException e) {
			LogUtil.logError("GeoJsonUtils", "parse trackers:" + json);
		}
	}
}
