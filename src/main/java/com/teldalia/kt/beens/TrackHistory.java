/*
 * Holds a track entry as a location point and a Child. The constructor creates an empty
 * LastLocation, so point is never null on a new object, which lets MapTrack read its latitude and
 * longitude without a check.
 */
package com.teldalia.kt.beens;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TrackHistory {
    public LastLocation point;
    public Child child;

    public TrackHistory() {
        this.point = new LastLocation();
    }

    protected static ArrayList<TrackHistory> parseTrackList(String json) {
        ArrayList<TrackHistory> list = new ArrayList<TrackHistory>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // Each element is read into a fresh LastLocation; optDouble gives NaN and
                // optString gives "" for missing keys.
                JSONObject job = array.getJSONObject(i);
                String imei = job.optString("imei");
                double lat = job.optDouble("lat");
                double lon = job.optDouble("lon");
                String time = job.optString("time");
                LastLocation point = new LastLocation();
                point.setImei(imei);
                point.setLat(lat);
                point.setLon(lon);
                point.setTime(time);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
