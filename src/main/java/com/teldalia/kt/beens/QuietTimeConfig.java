/*
 * Holds a device's quiet-time settings for one user and converts them to and from JSON. Each
 * constructor fills both quietTimes and quietTimesJson, parsing with parseQuietTimes or
 * serializing with toJsonArray, but the setters change one without the other. Items are written
 * with the key "enable" and read with either "enabled" or "enable", so output from toJsonArray and
 * toJsonWithImei reads back.
 */
package com.teldalia.kt.beens;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 静默时间配置
 */
public class QuietTimeConfig {

	private String imei;			//终端IMEI
	private long lastUpdateTime;	//静默设置最后更新时间
	private String userName;		//设定该QuietTimeConfig的用户名
	private String userId;			//设定该QuietTimeConfig的用户id
	private List<QuietTime> quietTimes;	//该imei上的该用户的各时段静默设置集合
	private String quietTimesJson;
	
	/**
	 * 将json解析成QuietTimeConfig对象
	 * @param object
	 */
	public QuietTimeConfig(JSONObject object){
		
		this.imei = object.optString("imei", "");
        // lut may be absent, giving 0, but a non-numeric value throws NumberFormatException out of
        // the constructor.
        this.lastUpdateTime = Long.parseLong(object.optString("lut", "0"));
        this.userId= object.optString("userId", "");
        this.userName = object.optString("userName", "");
		quietTimes = new ArrayList<QuietTime>();
		// A missing or non-array "mrs" gives "", as parseQuietTimes reads "" as no quiet times.
		JSONArray mrsArray = object.optJSONArray("mrs");
		String mrsJsonStr = mrsArray == null ? "" : mrsArray.toString();
		this.quietTimesJson = mrsJsonStr;
		parseQuietTimes(mrsJsonStr, quietTimes);
	}
	
	/**
	 * 
	 * @param imei
	 * @param lastUpdateTime
	 * @param userName
	 * @param userId
	 * @param quietTimes
	 */
	public QuietTimeConfig(String imei, long lastUpdateTime, String userName,
			String userId, List<QuietTime> quietTimes) {
		this.imei = imei;
		this.lastUpdateTime = lastUpdateTime;
		this.userName = userName;
		this.userId = userId;
		// The caller's list is kept, not copied, so later changes to it show in getQuietTimes but
		// not in quietTimesJson; an empty list stores "" as the JSON.
		this.quietTimes = quietTimes;
		this.quietTimesJson = toJsonArray(quietTimes);
	}
	
	/**
	 * 
	 * @param imei
	 * @param lastUpdateTime
	 * @param userName
	 * @param userId
	 * @param quietTimesJson
	 */
	public QuietTimeConfig(String imei, long lastUpdateTime, String userName,
			String userId, String quietTimesJson) {
		this.imei = imei;
		this.lastUpdateTime = lastUpdateTime;
		this.userName = userName;
		this.userId = userId;
		this.quietTimes = new ArrayList<QuietTime>();
		this.quietTimesJson = quietTimesJson;
		// If quietTimesJson is not a JSON array, parseQuietTimes returns null, but this.quietTimes
		// has already been cleared and stays an empty list.
		parseQuietTimes(quietTimesJson, this.quietTimes);
	}

	
	/**
	 * 将json对象数组的字符串解析成QuietTime对象组成的List;
	 * @param data json对象数组的字符串
	 * @param quietTimes(用于存放解析出来的QuietTime数组的list)
	 * @return
	 */
	public static List<QuietTime> parseQuietTimes(String data, List<QuietTime> quietTimes){
		// Clearing first means the list passed in is replaced, not appended to, including on the
		// null return below.
		quietTimes.clear();	//empty the quietTimes
		
		if(data==null||"".equals(data)) 
			return quietTimes;
		
		JSONArray jsonArray;
		try {
			jsonArray = new JSONArray(data);
		} catch (JSONException e) {
			e.printStackTrace();
			// Malformed array text returns null, not the list, so callers that use the return
			// value must handle null.
			return null;
		}
		for (int i = 0; i < jsonArray.length(); i++) {
			JSONObject object = null;
			try {
				object = jsonArray.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
				// Elements that are not objects are skipped, keeping the rest.
				continue;
			}
			Log.i("ActivitySetQuietTime1", "object.toString()=="+object.toString()+"   object.has(enabled)=="+object.has("enabled"));
			// A missing no defaults to 0, range to "00000000", and the flag to false.
			if(object.has("enabled")){
				quietTimes.add(
						new QuietTime(object.optInt("no", 0),
									object.optBoolean("enabled"),
									object.optString("range", "00000000")));
			}else{
				quietTimes.add(
						new QuietTime(object.optInt("no", 0),
								object.optBoolean("enable"),
								object.optString("range", "00000000")));
			}
		}
		return quietTimes;
	}
	
	
	/**
	 * 将imei和List中的QuietTime对象序列化为json字符串
	 * @param imei
	 * @param quietTimes
	 * @return
	 */
	public static String toJsonWithImei(String imei,List<QuietTime> quietTimes){
		
		JSONObject imeiObject = new JSONObject();
		JSONArray quietArray = new JSONArray();
		try {
			imeiObject.put("imei",imei);
			for (QuietTime qt : quietTimes) {
				JSONObject object = new JSONObject();
				object.put("no",qt.getNo());
				object.put("enable",qt.isEnabled());
				object.put("range",qt.getRange());
				quietArray.put(object );
			} 
			// Produces {"imei": ..., "mrs": [...]}, the same imei and mrs keys the JSON
			// constructor reads; an empty list still yields "mrs":[].
			imeiObject.put("mrs",quietArray );
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return imeiObject.toString();
	}
	
	/**
	 * 将List中的QuietTime对象序列化为json对象数组字符串
	 * @param list
	 * @return
	 */
	public static String toJsonArray(List<QuietTime> list){
		// An empty list gives "" rather than "[]", which parseQuietTimes reads back as no quiet
		// times.
		if(list.size()==0) return "";
		
		JSONArray array = new JSONArray();
		for (QuietTime qt : list) {
			JSONObject object = new JSONObject();
			try {
				object.put("no",qt.getNo());
				object.put("enable",qt.isEnabled());
				object.put("range",qt.getRange());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			array.put(object );
		}
		return array.toString();
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public long getLastUpdateTime() {
		return lastUpdateTime;
	}

	public void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public List<QuietTime> getQuietTimes() {
		return quietTimes;
	}

	public void setQuietTimes(List<QuietTime> quietTimes) {
		this.quietTimes = quietTimes;
	}

	public String getQuietTimesJson() {
		return quietTimesJson;
	}

	public void setQuietTimesJson(String quietTimesJson) {
		this.quietTimesJson = quietTimesJson;
	}
}
