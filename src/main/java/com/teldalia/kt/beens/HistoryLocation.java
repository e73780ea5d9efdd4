/*
 * Turns a paged server response of track points into HistoryLocation entries and supplies map
 * helpers for drawing them. parseHistoryList hands the total count to Paginator, fills each
 * entry's inherited location plus its latLng, and skips malformed points. compareTo orders entries
 * by time, toScreenPoint converts a coordinate into screen pixels, and distanceToZoom picks a map
 * zoom level from a distance.
 */
package com.teldalia.kt.beens;

import android.graphics.Point;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史轨迹用到的bean
 *
 */
public class HistoryLocation extends Paginator implements Comparable {
	private static String TAG = "AMapHistoryLocation";
	public static com.amap.api.maps.model.BitmapDescriptor bounds;
	public LatLng latLng;
	public Point point;
	public Object tag;
	public boolean flag;
	
	@Override
	public int compareTo(Object another) {
		return this.compareTime((HistoryLocation)another);
	}
	//返回点在地图上的屏幕中位置
	public static Point toScreenPoint(LatLng latLng, AMap map){
		// The result depends on the map's current camera, so it must be recomputed after the map
		// moves or zooms.
		return map.getProjection().toScreenLocation(latLng);
	}

	/**
	 *
	 * 计算服务器共有多少页，并返回解析出的data数据
	 *
	 * @param jsonVal
	 * @return
	 */
	public static List<HistoryLocation> parseHistoryList(String jsonVal) {
		List<HistoryLocation> listVal = new ArrayList<HistoryLocation>();
		try {
			JSONObject jsonObject = new JSONObject(jsonVal);

			// Runs before the list is read, so the page count is updated even when "list" is
			// missing; a missing count is passed as 0.
			Paginator.computePageCount(jsonObject.optInt("count"));

			// A missing or non-array list throws here and the method returns an empty list. A
			// non-object element throws from getJSONObject, outside the inner try, and ends
			// parsing with the points read so far.
			JSONArray jsonArray = jsonObject.getJSONArray("list");
			for (int i = 0; i < jsonArray.length(); i++) {
				HistoryLocation value = new HistoryLocation();
                final JSONObject jobj = jsonArray.getJSONObject(i);
                // 验证轨迹数据的合法性
                try {
                    // lat, lon and locateType are required, since getDouble and getInt throw when
                    // they are absent or not numeric, and the point is then skipped; time and
                    // power default to "" and 0.
                    value.location.setTime(jobj.optString("time"));//Timestamp
                    value.location.setPower(jobj.optInt("power", 0));//Power
                    value.location.setLat(jobj.getDouble("lat"));//Lat
                    value.location.setLon(jobj.getDouble("lon"));//Lon
                    value.location.setLocateType(jobj.getInt("locateType"));
                    value.latLng = new LatLng(value.location.getLat(),value.location.getLon());
                    listVal.add(value);
                } catch (Exception e) {
                    continue;
                }
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return listVal;
	}

    /**
     * Compares the two location times as Long values, so an ascending sort puts the earlier time
     * first.
     */
    public int compareTime(HistoryLocation another) {
        return Long.valueOf(this.location.getTime()).compareTo(Long.valueOf(another.location.getTime()));
    }

	/**
	 * Piecewise linear mapping in which each band lowers the zoom by one level across its range,
	 * and adjacent bands meet at their edges. Example: 10 gives 20 - 5*0.2 = 19, 300 gives 15 -
	 * 100*0.00333333 = 14.67 approximately, and 400000 gives 5 - 200000*0.000005 = 4. A distance below 5 gives more
	 * than 20; for example, 0 gives 21.
	 */
	public static float distanceToZoom(float distance){
		// Bounds are tested in ascending order, so each branch takes distances above the previous
		// bound, and the trailing comment is the zoom at the branch's upper edge, e.g. 25 gives 19
		// - 15*0.0666667 = 18.
		if (distance<=10){
			return 20-(distance-5)*0.2f;//19
		}else if (distance<=25){
			return 19-((distance-10)*0.0666667f);//18
		}else if (distance<=50){
			return 18-(distance-25)*0.04f;//17
		}else if (distance<=100){
			return 17-(distance-50)*0.02f;//16
		}else if (distance<=200){
			return 16-(distance-100)*0.01f;//15
		}else if (distance<=500) {
			return 15-(distance-200)*0.00333333f;//14
		}else if (distance<=1000) {
			return 14-(distance-500)*0.002f;//13
		}else if (distance<=2000) {
			return 13-(distance-1000)*0.001f;//12
		}else if (distance<=5000) {
			return 12-(distance-2000)*0.000333333f;//11
		}else if (distance<=10000) {
			return 11-(distance-5000)*0.0002f;//10
		}else if (distance<=20000) {
			return 10-(distance-10000)*0.0001f;//9
		}else if (distance<=30000) {
			return 9-(distance-20000)*0.00005f;//8
		}else if (distance<=50000) {
			return 8-(distance-30000)*0.00003333333f;//7
		}else if (distance<=100000) {
			return 7-(distance-50000)*0.00002f;//6
		}else if (distance<=200000) {
			return 6-(distance-100000)*0.00001f;//5
		}else {
			return 5-(distance-200000)*0.000005f;
		}
	}
}
