/*
 * Defines the commands exchanged over a long-lived socket, each a nested subclass of BaseCommand.
 * Outgoing requests keep their constructor arguments, and buildBody turns them into an
 * ampersand-prefixed body, often ending in a JSON fragment. Incoming commands read their fields
 * from a split message array in parse, starting at a given index, and execute then reacts. The
 * classes share the static handler, the EMPTY_COMMAND placeholder and the pendingRecords map.
 */
package com.teldalia.kt.longsocket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import com.teldalia.kt.beens.ChunkedFile;
import com.teldalia.kt.beens.Policy;
import com.teldalia.kt.beens.SportRecord;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.utils.ActivityHelper;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.DataUtil;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.PreferenceHelper;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The bodies are built with String.format and no explicit Locale, which this annotation allows.
 */
@SuppressLint("DefaultLocale")
public class LongSocketCommands {
	//服务器连接后返回消息处理
	private static Handler handler;
	private static final byte[] EMPTY_BYTES = new byte[0]; //0byte

	public static String TAG;
	/**
	 * Its copy returns this same object, so every use shares one instance.
	 */
	private static final BaseCommand EMPTY_COMMAND = new BaseCommand("") {
		@Override
		protected BaseCommand copy() {
			return this;
		}
	}; //代表空命令
	/**
	 * A TreeMap, so iterating over the pending chunked files visits them in key order.
	 */
	protected static final Map<String, ChunkedFile> pendingRecords = new TreeMap<String, ChunkedFile>();

	// 位置标记响应
	public static class LocMarkResponse extends BaseCommand {
		private String resultCode;
		private String extraInfo;
		private String deviceInfo = "";
		private String errorMessage;
		public static final String COMMAND_NAME = "R_C_LOC_MARK";

		public LocMarkResponse() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] receivedCmd, int fieldCount, int length) {
			super.parse(receivedCmd, fieldCount, length);
			// Success has two fields after the base ones; any other code adds a third, the error
			// text. For the fields "0", "x", only resultCode and extraInfo are read, and
			// errorMessage stays unset.
			resultCode = receivedCmd[fieldCount++]; // 0、成功，非0都失败
			extraInfo = receivedCmd[fieldCount++];
			if (!resultCode.equals("0")) {
				errorMessage = receivedCmd[fieldCount++];
			}
		}

		@Override
		public BaseCommand execute(LongSocketCommands client) {
			// Success notifies the activity with an empty message. A failure sends errorMessage,
			// but only when the static handler has been set.
			if (resultCode.equals("0")) {
				sendToActivity(32131, "");
			} else {
				if(null != handler){
					sendToActivity(31112, errorMessage);
				}
			}
			return super.execute(client);
		}

		@Override
		protected BaseCommand copy() {
			return null;
		}
	}
	
	// 清除当日运动信息
	public static class CleanDailyActivityCommand extends BaseCommand {
		protected static final String COMMAND_NAME = "CLEAN_DAILY_ACTIVITY";
		private String deviceId;
		private String wearerId;

		public CleanDailyActivityCommand(String deviceId) {
			super(COMMAND_NAME);
		}
		public CleanDailyActivityCommand(String deviceId, String wearerId) {
			super(COMMAND_NAME);
			this.deviceId = deviceId;
			this.wearerId = wearerId;
		}

		@Override
		protected String buildBody() {
			// wearerId goes into the JSON without quotes. For example, deviceId "D1" and wearerId
			// "42" give &D1&{"wearerId":42}.
			String content = String.format("&%s&{\"wearerId\":%s}",
					deviceId, wearerId);
			return content;
		}

		@Override
		protected BaseCommand copy() {
			// Returns the same object, so a "copy" shares its fields with the original.
			return CleanDailyActivityCommand.this;
		}
	}

	public static class RafCommand extends BaseCommand {
		protected static final String COMMAND_NAME = "RAF";
		private String timestamp;
		private String key;
		private String content;
		private String extra;

		public RafCommand() {
			super(COMMAND_NAME);
		}

		public RafCommand(String key, String content) {
			super(COMMAND_NAME);
			// The timestamp is fixed when the command is built, not when it is sent.
			this.timestamp = AppUtils.currentTimestamp();
			this.key = encodeUserIds(key);
			this.content = content;
		}

		@Override
		protected String buildBody() {
			// The body is built as &timestamp&key&content, with the key already encoded.
			return String.format("&%s&%s&%s", timestamp, key, content);
		}

		@Override
		protected void parse(String[] receivedCmd, int pos, int length) {
			// The three fields are read starting at the same index passed to the base parse. A
			// received RAF therefore never sets key, which stays null.
			super.parse(receivedCmd, pos, length);
			timestamp = receivedCmd[pos++];
			content = receivedCmd[pos++];
			extra = receivedCmd[pos++];
		}

		@Override
		protected BaseCommand copy() {
			return RafCommand.this;
		}

		@Override
		public BaseCommand execute(LongSocketCommands client) {
			return super.execute(client);
		}
	}

	public static class RamCommand extends BaseCommand {
		protected static final String COMMAND_NAME = "RAM";
		private String timestamp;
		private String key;
		private String content;

		public RamCommand() {
			super(COMMAND_NAME);
		}

		public RamCommand(String key, String content) {
			super(COMMAND_NAME);
			this.timestamp = AppUtils.currentTimestamp();
			this.key = encodeUserIds(key);
			this.content = content;

		}
		
		@Override
		protected String buildBody() {
			return String.format("&%s&%s&%s", timestamp, key, content);
		}

		@Override
		protected void parse(String[] receivedCmd, int pos, int length) {
			// Unlike RafCommand, this reads its three fields first and then gives the base parse
			// the index just after them. For an array with fields at 3, 4 and 5, super.parse
			// starts at 6.
			timestamp = receivedCmd[pos++];
			key = decodeUserIds(receivedCmd[pos++]);
			content = receivedCmd[pos++];
			super.parse(receivedCmd, pos, length);
		}

		@Override
		protected BaseCommand copy() {
			return RamCommand.this;
		}

		@Override
		public BaseCommand execute(LongSocketCommands client) {
			// Instead of calling the base execute, returns a new AlarmModeSetting built from 0 and
			// the key decoded in parse.
			return new AlarmModeSetting(0, key);
		}

	}

	// 主动定位请求
	public static class DTrackerLocationRequest extends BaseCommand {

		protected static final String commandName = "D_TRACKER_LOCATION";
		private String deviceId;
		private String imei;

		public DTrackerLocationRequest() {
			// This literal equals commandName, so using either gives the same command.
			super("D_TRACKER_LOCATION");
		}

		public DTrackerLocationRequest(String imei, String deviceId) {
			super("D_TRACKER_LOCATION");
			this.deviceId = deviceId;
			this.imei = imei;
		}

		@Override
		protected String buildBody() {
			// Unlike wearerId above, the imei is quoted in the JSON.
			String content = String.format("&%s&{\"imei\":\"%s\"}",
					deviceId, imei);
			return content;
		}

		@Override
		protected BaseCommand copy() {
			return DTrackerLocationRequest.this;
		}
	}

	/**
	 * 删除保单
	 */
	public static class DeleteInsurancePolicyRequest extends BaseCommand {
		protected static final String commandName = "D_INSURANCE_POLICY";
		private String deviceId;
		private long policyId;

		public DeleteInsurancePolicyRequest(String deviceId) {
			super(commandName);
		}

		public DeleteInsurancePolicyRequest(String deviceId, long policyId) {
			super(commandName);
			this.deviceId = deviceId;
			this.policyId = policyId;
		}

		@Override
		protected String buildBody() {
			// %s prints the long as digits without quotes. For example, policyId 7 gives
			// &D1&{"id":7}.
			String content = String.format("&%s&{\"id\":%s}", deviceId, policyId);
			return content;
		}

		@Override
		protected BaseCommand copy() {
			return DeleteInsurancePolicyRequest.this;
		}

	}

	/**
	 * 校验区域异地创建保单
	 */
	public static class CheckInsuranceInfoRequest extends BaseCommand {
		protected static final String COMMAND_NAME = "CHECK_INSURANCE_INFO";
		private String imei;
		private String province;
		private String city;

		public CheckInsuranceInfoRequest(String deviceId) {
			super(COMMAND_NAME);
		}

		public CheckInsuranceInfoRequest(String deviceId, String imei, String province, String city) {
			super(COMMAND_NAME);
			this.deviceId = deviceId;
			this.imei = imei;
			this.province = province;
			this.city = city;
		}

		private String deviceId;

		@Override
		protected String buildBody() {
			// All three values are wrapped in quotes as written, with no escaping of their
			// content.
			String content = String.format("&%s&{\"imei\":\"%s\",\"province\":\"%s\",\"city\":\"%s\"}", deviceId, imei,
					province, city);
			return content;
		}

		@Override
		protected BaseCommand copy() {
			return CheckInsuranceInfoRequest.this;
		}

	}

}
