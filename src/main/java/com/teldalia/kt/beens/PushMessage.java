/*
 * Base for pushed messages: subclasses fill the shared public fields content, type, timestamp,
 * data, user and hasRead. getTypeByJsonStr reads the top-level type from raw JSON, and
 * parseData2TextList expands the data field, a JSON array string, into PushMessageText items.
 */
package com.teldalia.kt.beens;

import com.teldalia.kt.utils.LogUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class PushMessage {
	public static final int TYPE_TEXT_OF_MSG = 0;// 普通消息
	public static final int TYPE_SOFT_OF_MSG = 1;// 软件更新提示消息
	private static String TAG = "PushMessage";
	public static final int HAS_READ_TRUE = 1;
	public static final int HAS_READ_FALSE = 0;

	public String content;
	public int type;
	public String timestamp;
	public String data;
	public String user;
	/**
	 * Starts as HAS_READ_FALSE (0); HAS_READ_TRUE (1) marks the message as read.
	 */
	public int hasRead = HAS_READ_FALSE;

	public static int getTypeByJsonStr(String jsonStr) {
		// Invalid JSON and a missing type both give 0, the value of TYPE_TEXT_OF_MSG.
		int type = 0;
		try {
			JSONObject jobj = new JSONObject(jsonStr);
			type = jobj.optInt("type", 0);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return type;
	}

	/**
	 * Returns an empty list for null or empty data, and also when data is not a JSON array. If a
	 * later element is not an object, the entries parsed before it are returned.
	 */
	public ArrayList<PushMessageText> parseData2TextList() {
		if (data == null || data.equals("")) {
			return new ArrayList<PushMessageText>();
		}
		ArrayList<PushMessageText> pushMessageTextList = new ArrayList<PushMessageText>();
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray(data);
			pushMessageTextList = new ArrayList<PushMessageText>();
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject item = jsonArray.getJSONObject(i);
				PushMessageText pushMessageText = new PushMessageText();
				// Each item's "type" goes into type_text, not the inherited type field; title
				// defaults to "" through optString, and id to 0.
				pushMessageText.setId(item.optInt("id", 0));
				pushMessageText.setTitle(item.optString("title"));
				pushMessageText.setType_text(item.optInt("type", 0));
				pushMessageText.setMessage(item.optString("message", ""));
				pushMessageText.setTimestamp(item.optString("timestamp", ""));

				pushMessageTextList.add(pushMessageText);
			}
		} catch (JSONException e) {
			LogUtil.logError(TAG, "parse Data2TextList error");
			e.printStackTrace();
		}
		return pushMessageTextList;
	}
}
