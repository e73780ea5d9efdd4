/*
 * Holds one device's record (imei, lut, user name and id) and keeps its contacts in two forms: a
 * list of PhoneContact and the JSON array text fns. Each constructor fills both forms. The JSON
 * and String constructors parse fns into the list through parseFns, and the list constructor
 * serializes the list into fns through toFnsJson. After construction, setMembers and setFns each
 * change one form only, so the other form is not updated. toJsonString builds a separate object
 * holding an imei and an fns array from any list.
 */
package com.teldalia.kt.beens;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
	private String imei;
	private long lut;
	private String userName;
	private String userId;
	private List<PhoneContact> members;
	private String fns;

	public DeviceInfo(JSONObject object) {
		imei = object.optString("imei", "");
		// A missing "lut" parses "0". A number such as 1700 comes back from optString as "1700"
		// and parses. Text that is not a whole number throws NumberFormatException out of the
		// constructor.
		lut = Long.parseLong(object.optString("lut", "0"));
		userId = object.optString("userId", "");
		userName = object.optString("userName", "");
		members = new ArrayList<PhoneContact>();
		// A missing or non-array "fns" gives "", because optJSONArray yields null when the key is
		// missing or is not an array.
		JSONArray fnsArray = object.optJSONArray("fns");
		fns = fnsArray == null ? "" : fnsArray.toString();
		// parseFns clears the fresh list and fills it from the same text just stored in fns, so
		// both forms start out matching.
		parseFns(fns, members);
	}

	public DeviceInfo(String imei, long lut, String userName, String userId,
			List<PhoneContact> members) {
		super();
		this.imei = imei;
		this.lut = lut;
		this.userName = userName;
		this.userId = userId;
		this.members = members;
		// members must not be null, because toFnsJson calls size() on it. An empty list stores ""
		// rather than "[]".
		this.fns = toFnsJson(members);
	}

	public DeviceInfo(String imei, long lut, String userName, String userId,
			String fns) {
		super();
		this.imei = imei;
		this.lut = lut;
		this.userName = userName;
		this.userId = userId;
		this.members = new ArrayList<PhoneContact>();
		this.fns = fns;
		parseFns(fns, members);
	}

	/**
	 * Clears list1 first, so the list ends up holding only entries from fns. Null, "" or
	 * unparsable text leaves it empty. Array elements that are not objects are skipped. A missing
	 * "no" gives 0 and a missing "mobile" gives "".
	 */
	public static void parseFns(String fns, List<PhoneContact> list1) {
		list1.clear();
		if (fns == null || "".equals(fns)) {
			return;
		}
		JSONArray array;
		try {
			array = new JSONArray(fns);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}
		for (int i = 0; i < array.length(); i++) {
			JSONObject object;
			try {
				object = array.getJSONObject(i);
			} catch (JSONException e) {
				e.printStackTrace();
				continue;
			}
			int no = object.optInt("no", 0);
			String mobile = object.optString("mobile", "");
			// strip the "cwt" marker from the number
			if (mobile.contains("cwt")) {
				mobile = StringUtils.remove(mobile, "cwt");
			}
			// Removal is case-sensitive, so only the all-lower and all-upper forms are stripped;
			// "Cwt" stays in the number.
			if (mobile.contains("CWT")) {
				mobile = StringUtils.remove(mobile, "CWT");
			}
			list1.add(new PhoneContact(no, mobile));
		}
	}

	/**
	 * Unlike toFnsJson, an empty list still yields an object with an empty "fns" array. If put
	 * throws JSONException, it is printed and the object built so far is returned.
	 */
	public static String toJsonString(String imei, List<PhoneContact> fns) {
		JSONObject object = new JSONObject();
		JSONArray array = new JSONArray();
		try {
			object.put("imei", imei);
			for (PhoneContact phoneContact : fns) {
				JSONObject o = new JSONObject();
				o.put("no", phoneContact.getNo());
				o.put("mobile", phoneContact.getMobile());
				array.put(o);
			}
			object.put("fns", array);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return object.toString();
	}

	/**
	 * Returns "" for an empty list, which parseFns reads back as no contacts, so a
	 * list-to-text-to-list round trip gives an empty list again.
	 */
	public static String toFnsJson(List<PhoneContact> fns) {
		if (fns.size() == 0) {
			return "";
		}
		JSONArray array = new JSONArray();
		for (PhoneContact phoneContact : fns) {
			JSONObject o = new JSONObject();
			try {
				o.put("no", phoneContact.getNo());
				o.put("mobile", phoneContact.getMobile());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			array.put(o);
		}
		return array.toString();
	}

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public long getLut() {
		return lut;
	}

	public void setLut(long lut) {
		this.lut = lut;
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

	public List<PhoneContact> getMembers() {
		return members;
	}

	public void setMembers(List<PhoneContact> members) {
		this.members = members;
	}

	public String getFns() {
		return fns;
	}

	public void setFns(String fns) {
		this.fns = fns;
	}
}
