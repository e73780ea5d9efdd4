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

@SuppressLint("DefaultLocale")
public class LongSocketCommands {
	//服务器连接后返回消息处理
	private static Handler handler;
	private static final byte[] EMPTY_BYTES = new byte[0]; //0byte

	public static String TAG;
	private static Context appContext;
	private final String clientId;
	/**
	 * Sentinel for "no command"; copy() returns the same instance, so every user shares one object
	 * and it must carry no per-use state.
	 */
	private static final BaseCommand EMPTY_COMMAND = new BaseCommand("") {
		@Override
		protected BaseCommand copy() {
			return this;
		}
	}; //代表空命令

	/**
	 * Maps a request timestamp to the JSON handed to handleLocationPush when the
	 * R_G_TRACKER_CUR_LOC reply with that timestamp arrives; an entry is removed only after a
	 * successful push, so failed or unanswered ones stay.
	 */
	private static Map<String, String> pendingJsonMap = new HashMap<String, String>();

	public static final int MAX_PENDING = 100;
	public static final int CODE_40 = 40;
	public static final int CODE_70 = 70;
	public static final int CODE_80 = 80;
	public static final int CODE_110 = 110;
	public static final int CODE_120 = 120;
	/**
	 * A TreeMap, so iteration follows the string order of the keys rather than insertion order.
	 */
	protected static final Map<String, ChunkedFile> pendingRecords = new TreeMap<String, ChunkedFile>();
	public static int DEFAULT_TIMEOUT_MS = 20000;
	private static volatile Thread commandThread;

	// 位置标记请求
	public static class LocMarkRequest extends BaseCommand {
		protected static final String COMMAND_NAME = "C_LOC_MARK";
		private String deviceId;
		private JSONArray marks;

		public LocMarkRequest() {
			super(COMMAND_NAME);
		}

		public LocMarkRequest(String deviceId, JSONArray marks) {
			super(COMMAND_NAME);
			this.deviceId = deviceId;
			this.marks = marks;
		}

		/**
		 * Needs the two-argument constructor: with the no-argument one marks is null and
		 * toString() throws. Example: deviceId "d1" with marks [1] gives "&d1&[1]".
		 */
		@Override
		protected String buildBody() {
			String content = String.format("&%s&%s", deviceId, marks.toString());
			return content;
		}

		@Override
		protected BaseCommand copy() {
			return LocMarkRequest.this;
		}
	}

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

		/**
		 * Field order is resultCode, extraInfo, then errorMessage only when resultCode is not "0";
		 * a failure reply without that third field throws ArrayIndexOutOfBoundsException here.
		 */
		@Override
		protected void parse(String[] receivedCmd, int fieldCount, int length) {
			super.parse(receivedCmd, fieldCount, length);
			resultCode = receivedCmd[fieldCount++]; // 0、成功，非0都失败
			extraInfo = receivedCmd[fieldCount++];
			if (!resultCode.equals("0")) {
				errorMessage = receivedCmd[fieldCount++];
			}
		}

		/**
		 * Success is reported even when handler is null; only the failure path checks handler
		 * first.
		 */
		@Override
		public BaseCommand execute(LongSocketCommands client) {
			if (resultCode.equals("0")) {
				sendToActivity(32131, "");
			} else {
				if(null != handler){
					sendToActivity(31112, errorMessage);
				}
			}
			return super.execute(client);
		}

		/**
		 * Unlike the other command types here, copy() returns null.
		 */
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

		/**
		 * Only sets the command name; deviceId and wearerId stay null and buildBody would write
		 * "null" for both.
		 */
		public CleanDailyActivityCommand(String deviceId) {
			super(COMMAND_NAME);
		}
		public CleanDailyActivityCommand(String deviceId, String wearerId) {
			super(COMMAND_NAME);
			this.deviceId = deviceId;
			this.wearerId = wearerId;
		}

		/**
		 * wearerId is written without quotes, so it must be text that forms a JSON value; "17"
		 * gives {"wearerId":17}.
		 */
		@Override
		protected String buildBody() {
			String content = String.format("&%s&{\"wearerId\":%s}",
					deviceId, wearerId);
			return content;
		}

		@Override
		protected BaseCommand copy() {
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
			this.timestamp = AppUtils.currentTimestamp();
			this.key = encodeUserIds(key);
			this.content = content;
		}

		@Override
		protected String buildBody() {
			return String.format("&%s&%s&%s", timestamp, key, content);
		}

		/**
		 * The received order is timestamp, content, extra with no key field, while buildBody sends
		 * timestamp, key, content; key keeps whatever the constructor set.
		 */
		@Override
		protected void parse(String[] receivedCmd, int pos, int length) {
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

	public static class AlarmModeSetting extends BaseCommand {
		protected static final String COMMAND_NAME = "SAM";
		private int code;
		private String content;

		private String id;

		public AlarmModeSetting() {
			super(COMMAND_NAME);
		}

		public AlarmModeSetting(int code, String content) {
			super(COMMAND_NAME);
			this.code = code;
			this.content = encodeUserIds(content);
		}

		@Override
		protected String buildBody() {
			String templ = "&%d&%s";
			return String.format(templ, code, content);
		}

		/**
		 * Reads its own fields first and then passes the advanced pos to super.parse, the reverse
		 * of most types here. A non-numeric code throws NumberFormatException, while a missing or
		 * undecodable content field only leaves content null.
		 */
		@Override
		protected void parse(String[] receivedCmd, int pos, int length) {
			code = Integer.parseInt(receivedCmd[pos++]);
			id = receivedCmd[pos++];
			try {
				String contentTmp = receivedCmd[pos++];
				content = decodeUserIds(contentTmp);
			} catch (Exception e) {
				content = null;
			}
			super.parse(receivedCmd, pos, length);
		}

		@Override
		protected BaseCommand copy() {
			return AlarmModeSetting.this;
		}

		@Override
		public BaseCommand execute(LongSocketCommands client) {
			if (AlarmModeSetting.this.code == 0) {
			}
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

		/**
		 * Same order as AlarmModeSetting: own fields first, then super.parse with the advanced
		 * position.
		 */
		@Override
		protected void parse(String[] receivedCmd, int pos, int length) {
			timestamp = receivedCmd[pos++];
			key = decodeUserIds(receivedCmd[pos++]);
			content = receivedCmd[pos++];
			super.parse(receivedCmd, pos, length);
		}

		@Override
		protected BaseCommand copy() {
			return RamCommand.this;
		}

		/**
		 * Does not call super.execute; it returns an AlarmModeSetting with code 0 carrying the
		 * decoded key, which that constructor encodes again.
		 */
		@Override
		public BaseCommand execute(LongSocketCommands client) {
			return new AlarmModeSetting(0, key);
		}

	}

	public static class GTrackerCurLocResponse extends BaseCommand {

		/**
		 * Equals "R_G_TRACKER_CUR_LOC": the request name with the "R_" prefix every response type
		 * here uses.
		 */
		protected static final String commandName = "R_" + "G_TRACKER_CUR_LOC";
		private String resultCode;
		private String errorMessage;
		private String jsonData;
		private String timeStamp;

		public GTrackerCurLocResponse() {
			super("R_" + "G_TRACKER_CUR_LOC");
		}

		/**
		 * Fields are resultCode, timeStamp, then jsonData on success or errorMessage on failure. A
		 * missing jsonData is only logged and stays null; a missing errorMessage still throws.
		 */
		@Override
		protected void parse(String[] receivedCmd, int pos, int length) {
			super.parse(receivedCmd, pos, length);
			resultCode = receivedCmd[pos++];
			timeStamp = receivedCmd[pos++];
			if (resultCode.equals("0")) {
				try {
					jsonData = receivedCmd[pos++];
				} catch (ArrayIndexOutOfBoundsException ex) {
					LogUtil.logVerbose(TAG, "R_G_TRACKER_CUR_LOC下标越界");
				}

			} else {
				errorMessage = receivedCmd[pos++];
			}
		}

		/**
		 * A null or invalid jsonData is caught by the catch-all and only logged, and the pending
		 * entry for timeStamp is then kept. handleLocationPush receives null when no entry was
		 * stored under that timestamp.
		 */
		@Override
		public BaseCommand execute(LongSocketCommands client) {
			// 这里根据服务器返回信息操作
			if (resultCode.equals("0")) {
				try {
					JSONObject myResult = new JSONObject(jsonData);
					DataUtil.handleLocationPush(appContext, myResult, pendingJsonMap.get(timeStamp));
					pendingJsonMap.remove(timeStamp);
				} catch (Exception e) {
					LogUtil.logVerbose(TAG, "手动解析json失败");
				}
			}
			return super.execute(client);
		}

		@Override
		protected BaseCommand copy() {
			return GTrackerCurLocResponse.this;
		}

	}

	public static class GTrackerCurLocRequest extends BaseCommand {

		protected static final String commandName = "G_TRACKER_CUR_LOC";
		private String deviceId;
		private String imei;
		private String mapType;

		public GTrackerCurLocRequest() {
			super("G_TRACKER_CUR_LOC");
		}

		public GTrackerCurLocRequest(String imei, String deviceId, String mapType) {
			super("G_TRACKER_CUR_LOC");
			this.deviceId = deviceId;
			this.imei = imei;
			this.mapType = mapType;
		}

		@Override
		protected String buildBody() {
			// Example: deviceId "d1", imei "123", mapType "g" gives &d1&{"imei":"123","mt":"g"}.
			String content = String.format("&%s&{\"imei\":\"%s\",\"mt\":\"%s\"}", deviceId, imei, mapType);

			return content;
		}

		@Override
		protected BaseCommand copy() {
			return GTrackerCurLocRequest.this;
		}
	}

	public static class DTrackerLocationResponse extends BaseCommand {

		protected static final String TYPE_CODE = "R_D_TRACKER_LOCATION";
		private String resultCode;
		private String errorMessage;

		public DTrackerLocationResponse() {
			super(TYPE_CODE);
		}
		/**
		 * The second field is skipped without being stored; errorMessage is the third field and is
		 * read only on failure.
		 */
		@Override
		protected void parse(String[] receivedCmd, int pos, int length) {
			super.parse(receivedCmd, pos, length);
			resultCode = receivedCmd[pos++];
			pos++;
			if (!resultCode.equals("0")) {
				errorMessage = receivedCmd[pos++];
			}
		}
		/**
		 * Both outcomes are sent only when handler is set, unlike most responses here, which check
		 * alwaysAllow instead.
		 */
		@Override
		public BaseCommand execute(LongSocketCommands client) {
			if (resultCode.equals("0")) {
				// 返回指令成功，更新UI
				if(null != handler){
					sendToActivity(32280, "");
				}
			} else {
				if(null != handler){
					sendToActivity(31112, errorMessage);
				}
			}

			return super.execute(client);
		}

		@Override
		protected BaseCommand copy() {
			return DTrackerLocationResponse.this;
		}
	}

	// 主动定位请求
	public static class DTrackerLocationRequest extends BaseCommand {

		protected static final String commandName = "D_TRACKER_LOCATION";
		private String deviceId;
		private String imei;

		public DTrackerLocationRequest() {
			super("D_TRACKER_LOCATION");
		}

		public DTrackerLocationRequest(String imei, String deviceId) {
			super("D_TRACKER_LOCATION");
			this.deviceId = deviceId;
			this.imei = imei;
		}

		@Override
		protected String buildBody() {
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
	 * 游戏状态推送（枪 鼓 魔法）
	 */
	public static class SendGameStatusCommand extends BaseCommand {
		protected static final String commandName = "SEND_GAME_STATUS";
		private String status;

		public SendGameStatusCommand() {
			super(commandName);
		}

		@Override
		protected void parse(String[] receivedCmd, int pos, int length) {
			super.parse(receivedCmd, pos, length);
			status = receivedCmd[pos++];
		}

		@Override
		protected BaseCommand copy() {
			return SendGameStatusCommand.this;
		}

		/**
		 * distance, duration and allSteps act as flags for gun, drum and magic mode; each branch
		 * sets one to 1 and the other two to 0. A game value other than 0, 1 or 2 leaves the flags
		 * as loaded (all 0 for a new record) but still stores steps. Any JSONException aborts
		 * before the save and the notification.
		 */
		@Override
		public BaseCommand execute(LongSocketCommands client) {
			JSONObject jsonStatus = null;
			try {
				jsonStatus = new JSONObject(status);
				String imei = jsonStatus.getString("imei");
				SportRecord mySportRec = DataBaseManager.getInstance(appContext).loadGameState(imei);
				if (mySportRec == null) {
					mySportRec = new SportRecord();
				}

				// When disabled, only the three flags are cleared; steps keeps its stored value.
				if (!jsonStatus.getBoolean("enable")) {

					mySportRec.setDistance(0);
					mySportRec.setDuration(0);
					mySportRec.setAllSteps(0);

				} else {
					int game = jsonStatus.getInt("game");
					int steps = jsonStatus.getInt("hand");
					int gameDuration = jsonStatus.getInt("duration");
					// The preference is written only when the pushed duration differs, so repeated
					// pushes with the same value cause no write.
					int gameDurSetting = PreferenceHelper
							.getGameDuration(
									appContext);
					if (gameDuration != gameDurSetting) {
						PreferenceHelper.setGameDuration(
								appContext,
								gameDuration);
					}

					if (game == 0) {
						mySportRec.setDistance(1); // distance = 1 表示在枪模式
						mySportRec.setDuration(0);
						mySportRec.setAllSteps(0);
					} else if (game == 1) {
						mySportRec.setDuration(1); // duration = 1 表示在鼓模式
						mySportRec.setDistance(0);
						mySportRec.setAllSteps(0);
					} else if (game == 2) {
						mySportRec.setAllSteps(1); // allSteps = 1 表示在魔法模式
						mySportRec.setDistance(0);
						mySportRec.setDuration(0);
					}
					// The pushed "hand" value is stored as the record's steps.
					mySportRec.setSteps(steps);
				}
				// The timestamp is refreshed on both enabled and disabled pushes.
				mySportRec.setTimestamp(new Date().getTime());
				DataBaseManager.getInstance(appContext).saveGameState(imei, mySportRec);
				LogUtil.logDebug("zdk", "推送的枪的状态：" + mySportRec.getDistance());
				LogUtil.logDebug("zdk", "推送的鼓的状态：" + mySportRec.getDuration());
				LogUtil.logDebug("zdk", "推送的魔法的状态：" + mySportRec.getAllSteps());
				if (alwaysAllow(ActivityHelper.gameCourseName)) {
					sendToActivity(32143, imei);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return super.execute(client);
		}
	}

	/**
	 * 设置游戏模式
	 */
	public static class SetGameRequest extends BaseCommand {
		protected static final String commandName = "SET_GAME";
		private String deviceId;
		private String imei;
		private int hand;
		private int game;
		private boolean enabled;

		public SetGameRequest(String deviceId) {
			super(commandName);
		}

		public SetGameRequest(String deviceId, String imei, int hand, int game,
				boolean enabled) {
			super(commandName);
			this.deviceId = deviceId;
			this.imei = imei;
			this.hand = hand;
			this.game = game;
			this.enabled = enabled;
		}

		/**
		 * hand, game and enabled go in unquoted; imei "123", hand 1, game 0, enabled true gives
		 * &d1&{"imei":"123","hand":1,"game":0,"enable":true}. The key is "enable", the same name
		 * SendGameStatusCommand reads.
		 */
		@Override
		protected String buildBody() {
			String content = String.format("&%s&{\"imei\":\"%s\",\"hand\":%s,\"game\":%s,\"enable\":%s}",
					deviceId, imei, hand, game, enabled);
			return content;
		}

		@Override
		protected BaseCommand copy() {
			return SetGameRequest.this;
		}

	}

	/**
	 * 设置游戏模式响应
	 */
	public static class SetGameResponse extends BaseCommand {
		protected static final String commandName = "R_SET_GAME";
		private String resultCode;
		private String imei;
		private String successMessage;
		private String errorMessage;

		public SetGameResponse() {
			super(commandName);
		}

		/**
		 * The success text is fixed rather than read; on failure the third field holds the
		 * message.
		 */
		@Override
		protected void parse(String[] receivedCmd, int pos, int length) {
			super.parse(receivedCmd, pos, length);
			resultCode = receivedCmd[pos++];
			imei = receivedCmd[pos++];
			if (resultCode.equals("0")) {
				successMessage = "游戏设置成功";
			} else {
				errorMessage = receivedCmd[pos++];
			}
		}

		/**
		 * The failure text is prefixed with the imei and a comma, unlike the other responses,
		 * which send errorMessage alone.
		 */
		@Override
		public BaseCommand execute(LongSocketCommands client) {
			if (resultCode.equals("0")) {
				if (alwaysAllow(ActivityHelper.gameCourseName)) {
					sendToActivity(32142, imei);
				}
			} else if (alwaysAllow(ActivityHelper.gameCourseName)) {
				sendToActivity(31112, imei + "," + errorMessage);
			}
			return super.execute(client);
		}

		@Override
		protected BaseCommand copy() {
			return SetGameResponse.this;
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

		/**
		 * policyId is a long written unquoted, so 42 gives {"id":42}.
		 */
		@Override
		protected String buildBody() {
			String content = String.format("&%s&{\"id\":%s}", deviceId, policyId);
			return content;
		}

		@Override
		protected BaseCommand copy() {
			return DeleteInsurancePolicyRequest.this;
		}

	}

	/**
	 * 删除保单响应
	 */
	public static class DeleteInsurancePolicyResponse extends BaseCommand {
		protected static final String commandName = "R_D_INSURANCE_POLICY";
		private String resultCode;
		private String deviceId;
		private String successMessage;
		private String errorMessage;

		public DeleteInsurancePolicyResponse() {
			super(commandName);
		}

		@Override
		protected void parse(String[] receivedCmd, int pos, int length) {
			super.parse(receivedCmd, pos, length);
			resultCode = receivedCmd[pos++];
			deviceId = receivedCmd[pos++];
			if (resultCode.equals("0")) {
				successMessage = "保单已删除";
			} else {
				errorMessage = receivedCmd[pos++];
			}
		}

		@Override
		public BaseCommand execute(LongSocketCommands client) {
			if (resultCode.equals("0")) {
				if (alwaysAllow(ActivityHelper.insuranceName)) {
					sendToActivity(32167, successMessage);
				}
			} else if (alwaysAllow(ActivityHelper.insuranceName)) {
				sendToActivity(31112, errorMessage);
			}
			return super.execute(client);
		}

		@Override
		protected BaseCommand copy() {
			return DeleteInsurancePolicyResponse.this;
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

		/**
		 * The one-argument constructor ignores deviceId; every field stays null.
		 */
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
			String content = String.format("&%s&{\"imei\":\"%s\",\"province\":\"%s\",\"city\":\"%s\"}", deviceId, imei,
					province, city);
			return content;
		}

		@Override
		protected BaseCommand copy() {
			return CheckInsuranceInfoRequest.this;
		}

	}

	/**
	 * 校验区域异地创建保单的响应操作
	 */
	public static class CheckInsuranceInfoResponse extends BaseCommand {
		protected static final String commandName = "R_CHECK_INSURANCE_INFO";
		private String resultCode;
		private String imei;
		private String successMessage;
		private String errorMessage;

		public CheckInsuranceInfoResponse() {
			super(commandName);
		}

		/**
		 * Here the success and failure texts both come from the third field; the game, delete and
		 * cancel responses use fixed success text instead.
		 */
		@Override
		protected void parse(String[] receivedCmd, int pos, int length) {
			super.parse(receivedCmd, pos, length);
			resultCode = receivedCmd[pos++];
			imei = receivedCmd[pos++];
			if (resultCode.equals("0")) {
				successMessage = receivedCmd[pos++];
			} else {
				errorMessage = receivedCmd[pos++];
			}
		}

		@Override
		public BaseCommand execute(LongSocketCommands client) {
			if (resultCode.equals("0")) {
				LogUtil.logInfo("tag", "CheckInsuranceInfoRes成功");
				if (alwaysAllow(ActivityHelper.insureAdvName)) {
					sendToActivity(32166, successMessage);
				}
			} else {
				LogUtil.logInfo("tag", "CheckInsuranceInfoRes失败");
				if (alwaysAllow(ActivityHelper.insureAdvName)) {
					sendToActivity(31112, errorMessage);
				}
			}
			return super.execute(client);
		}

		@Override
		protected BaseCommand copy() {
			return CheckInsuranceInfoResponse.this;
		}

	}

	/**
	 * 查询保单
	 */
	public static class CommitInsurancePackage extends BaseCommand {
		/**
		 * The command sent is Q_INSURANCE_POLICY; its reply type here is
		 * QueryInsurancePolicyResponse (R_Q_INSURANCE_POLICY).
		 */
		protected static final String commandName = "Q_INSURANCE_POLICY";
		private String deviceId;
		private String imei;

		public CommitInsurancePackage(String deviceId) {
			super(commandName);
		}

		public CommitInsurancePackage(String deviceId, String imei) {
			super(commandName);
			this.deviceId = deviceId;
			this.imei = imei;
		}

		@Override
		protected String buildBody() {
			String content = String.format("&%s&{\"imei\":\"%s\"}", deviceId, imei);
			return content;
		}

		@Override
		protected BaseCommand copy() {
			return CommitInsurancePackage.this;
		}

	}

	/**
	 * 查询保单响应
	 */
	public static class QueryInsurancePolicyResponse extends BaseCommand {
		protected static final String commandName = "R_Q_INSURANCE_POLICY";
		private String resultCode;
		private String imei;
		private String successMessage;
		private String errorMessage;

		public QueryInsurancePolicyResponse() {
			super(commandName);
		}

		@Override
		protected void parse(String[] receivedCmd, int pos, int length) {
			super.parse(receivedCmd, pos, length);
			resultCode = receivedCmd[pos++];
			imei = receivedCmd[pos++];
			if (resultCode.equals("0")) {
				successMessage = receivedCmd[pos++];
			} else {
				errorMessage = receivedCmd[pos++];
			}
		}

		@Override
		public BaseCommand execute(LongSocketCommands client) {
			if (resultCode.equals("0")) {
				LogUtil.logInfo("tag", "CommitInsurancePolicyRes成功");
				if (alwaysAllow(ActivityHelper.insuranceName)) {
					sendToActivity(32164, successMessage);
				}
			} else {
				LogUtil.logInfo("tag", "CommitInsurancePolicyRes失败");
				if (alwaysAllow(ActivityHelper.insuranceName)) {
					sendToActivity(31112, errorMessage);
				}
			}
			return super.execute(client);
		}

		@Override
		protected BaseCommand copy() {
			return QueryInsurancePolicyResponse.this;
		}

	}

	// 退保请求
	public static class CancelInsurancePolicyRequest extends BaseCommand {
		protected static final String commandName = "CANCEL_INSURANCE_POLICY";
		private String deviceId;
		private Policy policy;

		public CancelInsurancePolicyRequest(String deviceId) {
			super(commandName);
		}

		public CancelInsurancePolicyRequest(String deviceId, Policy policy) {
			super(commandName);
			this.deviceId = deviceId;
			this.policy = policy;
		}

		/**
		 * Needs the two-argument constructor; with policy null this throws NullPointerException.
		 * id is unquoted while imei and cancelingSignature are quoted, and string values go in
		 * without JSON escaping, so a quote inside one changes the body's structure.
		 */
		@Override
		protected String buildBody() {
			String content = String.format("&%s&{\"id\":%s,\"imei\":\"%s\",\"cancelingSignature\":\"%s\"}",
					deviceId, policy.getId(), policy.getImei(), policy.getCancelingSignature());
			return content;
		}

		@Override
		protected BaseCommand copy() {
			return CancelInsurancePolicyRequest.this;
		}

	}

	// 退保回执
	public static class CancelInsurancePolicyResponse extends BaseCommand {
		protected static final String commandName = "R_CANCEL_INSURANCE_POLICY";
		private String resultCode;
		private String imei;
		private String successMessage;
		private String errorMessage;

		public CancelInsurancePolicyResponse() {
			super(commandName);
		}

		@Override
		protected void parse(String[] receivedCmd, int pos, int length) {
			super.parse(receivedCmd, pos, length);
			resultCode = receivedCmd[pos++];
			imei = receivedCmd[pos++];
			if (resultCode.equals("0")) {
				successMessage = "退保申请已提交";
			} else {
				errorMessage = receivedCmd[pos++];
			}
		}

		@Override
		public BaseCommand execute(LongSocketCommands client) {
			if (resultCode.equals("0")) {
				LogUtil.logInfo("tag", "CommitInsurancePolicyRes成功");
				if (alwaysAllow(ActivityHelper.insuranceName)) {
					sendToActivity(32163, successMessage);
				}
			} else {
				LogUtil.logInfo("tag", "CommitInsurancePolicyRes失败");
				if (alwaysAllow(ActivityHelper.insuranceName)) {
					sendToActivity(31112, errorMessage);
				}
			}
			return super.execute(client);
		}

		@Override
		protected BaseCommand copy() {
			return CancelInsurancePolicyResponse.this;
		}

	}

	// 投保请求
	public static class CommitInsurancePolicyRequest extends BaseCommand {
		protected static final String commandName = "C_INSURANCE_POLICY";
		private String deviceId;
		private Policy policy;

		public CommitInsurancePolicyRequest(String deviceId) {
			super(commandName);
		}

		public CommitInsurancePolicyRequest(String deviceId, Policy policy) {
			super(commandName);
			this.deviceId = deviceId;
			this.policy = policy;
		}

		/**
		 * insuranceCommpany and phRelateship are written unquoted and must format as JSON numbers
		 * or literals; every other value is quoted and not escaped.
		 */
		@Override
		protected String buildBody() {
			String content = String.format(
					"&%s&{\"insuranceCommpany\":%s,\"imei\":\"%s\",\"imsi\":\"%s\",\"phName\":\"%s\","
							+ "\"phIdCardNo\":\"%s\",\"phRelateship\":%s,\"phPhone\":\"%s\",\"phEmail\":\"%s\","
							+ "\"insuredName\":\"%s\",\"insuredIdCardNo\":\"%s\",\"address\":\"%s\",\"signature\":\"%s\"}",
					deviceId, policy.getInsuranceCommpany(), policy.getImei(), policy.getImsi(), policy.getPhName(),
					policy.getPhIdCardNo(), policy.getPhRelateship(), policy.getPhPhone(), policy.getPhEmail(),
					policy.getInsuredName(), policy.getInsuredIdCardNo(), policy.getAddress(), policy.getSignature());
			return content;
		}

		@Override
		protected BaseCommand copy() {
			return CommitInsurancePolicyRequest.this;
		}

	}

	// 投保回执
	public static class CommitInsurancePolicyResponse extends BaseCommand {
		protected static final String commandName = "R_C_INSURANCE_POLICY";
		private String resultCode;
		private String imei;
		private String successMessage;
		private String errorMessage;

		public CommitInsurancePolicyResponse() {
			super(commandName);
		}

		@Override
		protected void parse(String[] receivedCmd, int pos, int length) {
			super.parse(receivedCmd, pos, length);
			resultCode = receivedCmd[pos++];
			imei = receivedCmd[pos++];
			if (resultCode.equals("0")) {
				successMessage = receivedCmd[pos++];
			} else {
				errorMessage = receivedCmd[pos++];
			}
		}

		@Override
		public BaseCommand execute(LongSocketCommands client) {
			if (resultCode.equals("0")) {
				LogUtil.logInfo("tag", "CommitInsurancePolicyRes成功");
				if (alwaysAllow(ActivityHelper.insuranceName)) {
					sendToActivity(32162, successMessage);
				}
			} else {
				LogUtil.logInfo("tag", "CommitInsurancePolicyRes失败");
				if (alwaysAllow(ActivityHelper.insuranceName)) {
					sendToActivity(31112, errorMessage);
				}
			}
			return super.execute(client);
		}

		@Override
		protected BaseCommand copy() {
			return CommitInsurancePolicyResponse.this;
		}

	}

}
