/*
 * One text push message and the parser that builds it. parsePushMessageText copies content, type
 * and data from the JSON, takes the user from preferences, and takes the timestamp from the first
 * entry of data; the items inside data can be expanded by the inherited parseData2TextList.
 */
package com.teldalia.kt.beens;

import android.content.Context;

import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.LogUtil;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Inherited fields such as content, timestamp and hasRead belong to PushMessage, which is not
 * Serializable, so Java serialization skips them and they come back at their initial values.
 */
public class PushMessageText extends PushMessage implements Serializable {
	private static final long serialVersionUID = -1181371523316736720L;
	private static final String TAG = "PushMessageText";
	private int id;
	private String title;
	private int type_text;
	private String message;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getType_text() {
		return type_text;
	}

	public void setType_text(int type_text) {
		this.type_text = type_text;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}

	public void setHasRead(int hasRead) {
		this.hasRead = hasRead;
	}

	public int getHasRead() {
		return hasRead;
	}

	@Override
	public String toString() {
		return "PushMessageText [content=" + content + ", type=" + type
				+ ", timestamp=" + timestamp + ", data=" + data + "]";
	}

	/**
	 * Returns null when jsonStr is not a JSON object. When data is not an array or the array is
	 * empty, the JSONException is caught and the object is returned with content, type, data and
	 * user set but timestamp null, without the info log.
	 */
	public static PushMessage parsePushMessageText(Context context, String jsonStr) {
		PushMessageText pushMsgText = null;
		try {
			JSONObject jobj = new JSONObject(jsonStr);
			pushMsgText = new PushMessageText();
			pushMsgText.user = AppUtils.getStringPref(context, "key_nameex", LongSocketCommands.userIndex);
			pushMsgText.content = jobj.optString("content", "");
			pushMsgText.type = jobj.optInt("type", 0);
			pushMsgText.data = jobj.optString("data", "");
			JSONArray jsonArray = new JSONArray(pushMsgText.data);
			//取第一个时间戳
			pushMsgText.timestamp = jsonArray.getJSONObject(0).optString("timestamp",
					"");
			pushMsgText.hasRead = 0;
		} catch (JSONException e) {
			LogUtil.logError(TAG, "parsePushMessageText ecetion");
			e.printStackTrace();
			return pushMsgText;
		}
		LogUtil.logInfo(TAG, pushMsgText.toString());
		return pushMsgText;
	}

}
