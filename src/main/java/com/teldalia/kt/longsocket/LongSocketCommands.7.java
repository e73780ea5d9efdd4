package com.teldalia.kt.longsocket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.teldalia.kt.beens.SurvivalInfo;
import com.teldalia.kt.utils.ActivityHelper;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.BroadcastSender;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.viva.kt.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several bodies use String.format, and the %d fields there are formatted with the default locale.
 */
@SuppressLint("DefaultLocale")
public class LongSocketCommands {
	
    public static String TAG;
	private final String clientId;
	private static final String RESPONSE_MARKER = "R";
	public static final int CODE_40 = 40;
	/**
	 * Shared by every reply's execute for broadcasts and string lookups. It must be non-null
	 * before any reply executes.
	 */
	private static Context appContext;
	
	public static final int MAX_PENDING = 100;
	/**
	 * Built without an explicit Looper, so it binds to the Looper of the thread that initializes
	 * this class, and throws if that thread has none.
	 */
	static Handler messageHandler =  new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	}; 

	public interface CommandListener {
		void onStart();

		void onProgress(int value);

		void onResult(int value);
	}
	
	/**
	 * Builds a U_PASSWORD request whose body is the imei followed by a JSON object holding both
	 * passwords.
	 */
	public static class SendTextPackage extends BaseCommand {
		protected static final String COMMAND_NAME = "U_PASSWORD";
		private String imei;
		private String newPassword; // 新密码
		private String oldPassword; // 老密码

		public SendTextPackage() {
			super(COMMAND_NAME);
		}

		public SendTextPackage(String imei, String newPassword,
				String oldPassword) {
			super(COMMAND_NAME);
			this.imei = imei;
			this.newPassword = newPassword;
			this.oldPassword = oldPassword;
		}

		@Override
		protected String buildBody() {
			// Values are inserted verbatim into the JSON text. For example, imei 123, new "a" and
			// old "b" gives &123&{"newPassword":"a","oldPassword":"b"}.
			return String.format("&%s&{\"newPassword\":\"%s\",\"oldPassword\":\"%s\"}",
					imei, newPassword,oldPassword);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
		
	}
	
	/**
	 * 修改密码回文
	 */
	public static class UpdatePasswordReply extends BaseCommand {
		protected static final String COMMAND_NAME = "R_U_PASSWORD";
		private String resultCode;
		private String extra;
		private String errorStr;

		public UpdatePasswordReply() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
			resultCode = parts[i++];
			extra = parts[i++];
			// "0" means success. Only a failed reply carries a third field with the error text,
			// and a shorter reply throws ArrayIndexOutOfBoundsException.
			if (!resultCode.equals("0")) {
				errorStr = parts[i++];
			}
		}

		@Override
		public BaseCommand execute(LongSocketCommands session) {
			// Success sends the localized success string, so callers get text on both paths.
			// appContext must already be set or this throws.
			if (!resultCode.equals("0")) {
				// 返回错误
				LogUtil.logInfo(TAG, "errorStr>>"+errorStr);
				BroadcastSender.sendPasswordChangeResult(appContext, errorStr);
			}else{
				LogUtil.logInfo(TAG, "修改密码成功");
				BroadcastSender.sendPasswordChangeResult(appContext, appContext.getString(R.string.change_password_success));
			}
			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * Outbound RAF carries the timestamp, encoded user ids and content. Inbound RAF is parsed with
	 * a different layout.
	 */
	public static class RafCommand extends BaseCommand {
		protected static final String COMMAND_NAME = "RAF";
		private String timestamp; //  报警消息的时间戳
		private String key;
		private String content; //  报警所需信息内容
		private String extra;
		
		public RafCommand() {
			super(COMMAND_NAME);
		}

		public RafCommand(String patriarchOrTempList, String content) {
			super(COMMAND_NAME);
			// The timestamp is taken when the object is built, not when it is sent.
			this.timestamp = AppUtils.currentTimestamp();
			this.key = LongSocketCommands.encodeUserIds(patriarchOrTempList);
			this.content = content;
		}
		
		@Override
		protected String buildBody() {
			return String.format("&%s&%s&%s", timestamp, key, content);
		}
		
		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
			// Inbound RAF has timestamp, content and extra, in that order, with no key field, so
			// the layout differs from what buildBody writes.
			timestamp = parts[i++];
			content = parts[i++];
			extra = parts[i++];
		}
	
		@Override
		public BaseCommand execute(LongSocketCommands session) {
			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * RAM is answered by returning an SAM command instead of finishing through the base class.
	 */
	public static class RamCommand extends BaseCommand {
		protected static final String COMMAND_NAME = "RAM";
		private String timestamp; // 消息的时间戳
		private String key;
		private String content;

		public RamCommand() {
			super(COMMAND_NAME);
		}
		
		public RamCommand(String patriarchOrTempList, String content) {
			super(COMMAND_NAME);
			this.timestamp = AppUtils.currentTimestamp();
			this.key = LongSocketCommands.encodeUserIds(patriarchOrTempList);
			this.content = content;
		}

		@Override
		protected String buildBody() {
			return String.format("&%s&%s&%s", timestamp, key, content);
		}
		
		@Override
		protected void parse(String[] parts, int start, int end) {
			// Unlike the other replies, this reads its own three fields first and passes
			// super.parse the index just past them, so the base class sees only what follows
			// timestamp, key and content.
			int i=start;
			timestamp = parts[i++];
			key = LongSocketCommands.decodeUserIds(parts[i++]);
			content = parts[i++];
			
			super.parse(parts, i, end);
		}
		
		@Override
		public BaseCommand execute(LongSocketCommands session) {
			// Answers with a new SAM command of code 0 instead of calling super.execute. Its
			// constructor re-encodes the key that parse decoded, so the same user ids go back in
			// encoded form.
			return new AlarmModeSetting(0,key);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * SAM sends and receives user-id content in encoded form. parse stores the decoded form or
	 * null.
	 */
	public static class AlarmModeSetting extends BaseCommand {
		protected static final String COMMAND_NAME = "SAM";
		private int code; // 设置项
		private String id; // 唯一Id
		private String content; // 设置内容

		public AlarmModeSetting() {
			super(COMMAND_NAME);
		}

		public AlarmModeSetting(int code, String content) {
			super(COMMAND_NAME);
			this.code = code;
			this.content = LongSocketCommands.encodeUserIds(content);
		}

		@Override
		protected String buildBody() {
			// The code is formatted as a decimal and the content is already encoded by the
			// constructor. For example, code 0 with encoded content x gives &0&x.
			return String.format("&%d&%s", code, content);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			int i = start;
			// A non-numeric first field throws NumberFormatException out of parse. Only the
			// content decoding below is guarded.
			code = Integer.parseInt(parts[i++]);
			id = parts[i++];
			// i is incremented before the array access, so it moves past the content slot even
			// when the field is missing. Any exception there, including a missing field or a
			// failed decode, leaves content null.
			try {
				content = LongSocketCommands.decodeUserIds(parts[i++]);
			} catch (Exception e) {
				content = null;
			}
			super.parse(parts, i, end);
		}

		@Override
		public BaseCommand execute(LongSocketCommands session) {
			switch (code) {
				case CODE_40:
					break;
	
				default:
					break;
			}
			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	public static class HeartbeatReadRequest extends BaseCommand {
		protected static final String TYPE_CODE = "RHJ";
		private String imei; // 设备imei
		private String content; // 需要的用户id列表
		
		public HeartbeatReadRequest() {
			super(TYPE_CODE);
		}

		public HeartbeatReadRequest(String imei, String content) {
			super(TYPE_CODE);
			this.imei = imei;
			this.content = LongSocketCommands.encodeUserIds(content);
		}

		@Override
		protected String buildBody() {
			// The third field is always 15 and is not configurable through this class.
			return String.format("&%s&%s&%d", imei, content, 15);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	public static class ValidationCodeRequest extends BaseCommand {
		protected static final String COMMAND_NAME = "G_TRACKER_VALIDATION_CODE";
		private String token;
		private String imei; // 手表IMEI

		public ValidationCodeRequest() {
			super(COMMAND_NAME);
		}

		public ValidationCodeRequest(String imei, String token) {
			super(COMMAND_NAME);
			this.imei = imei;
			this.token = token;
		}

		@Override
		protected String buildBody() {
			return String.format("&%s&{\"imei\":\"%s\"}",
					token, imei);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}
	
	public static class ValidationCodeReply extends BaseCommand {
		protected static final String COMMAND_NAME = "R_G_TRACKER_VALIDATION_CODE";
		private String resultCode; // 结果代码。
		private String extra;
		private String imei; // 手表IMEI
		private String validationData; // 成功情况下
		private String errorMessage;

		public ValidationCodeReply() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
			resultCode = parts[i++];
			imei = parts[i++];
			// The third field is the validation data when the result is "0" and the error text
			// otherwise. It is never both.
			if (resultCode.equals("0")) {
				validationData = parts[i++]; 
			} else {
				errorMessage = parts[i++];
			}
		}

		@Override
		public BaseCommand execute(LongSocketCommands session) {
			// Drops the pending command keyed by the imei field before the result is handled, on
			// both success and failure.
			session.removeCommandByName(imei);
			if (resultCode.equals("0")) {
				SurvivalInfo survivalInfo = SurvivalInfo.parse(validationData);
				// If SurvivalInfo.parse returns null, nothing is forwarded.
				if (survivalInfo != null) {
					LogUtil.logInfo(TAG,"验证码创建时间" + survivalInfo.getCreatedTime() + "验证码有效时间:" + survivalInfo.getSurvival()
							  + ",当前activity栈:" + ActivityHelper.getTopActivityName(appContext));
					// Forwarded only when alwaysAllow passes for the add-child screen. Otherwise
					// the result is only logged.
					if (alwaysAllow(ActivityHelper.addChildName)) {
						 sendToActivity(32803, survivalInfo);
					}
				}
			}else{
				if (alwaysAllow(ActivityHelper.addChildName)) {
					sendToActivity(31112, errorMessage);
				}
			}

			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}
	
	/**
	 *  修改工作模式
	 */
	public static class SetWorkModeRequest extends BaseCommand {
		protected static final String COMMAND_NAME = "S_WORK_MODE";
		private String token; // 通用码
		private String data; // 对应设备的 工作模式信息
	
		public SetWorkModeRequest() {
			super(COMMAND_NAME);
		}
		
		public SetWorkModeRequest(String token, String data) {
			super(COMMAND_NAME);
			this.token = token;
			this.data = data;
		}

		@Override
		protected String buildBody() {
			return String.format("&%s&%s",token,data);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}

	/**
	 * 修改工作模式回文
	 */
	public static class SetWorkModeReply extends BaseCommand {
		protected static final String COMMAND_NAME = "R_S_WORK_MODE";
		private String resultCode;
		private String extra;
		private String data;
		
		public SetWorkModeReply() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
			resultCode = parts[i++];
			extra = parts[i++];
			// Only "0" and "E500" replies have a third field. Any other code, W001 included,
			// leaves data null.
			if ("0".equals(resultCode)) {
				data = parts[i++]; 
			} else if ("E500".equals(resultCode)) {
				data = parts[i++]; 
			}
		}

		@Override
		public BaseCommand execute(LongSocketCommands session) {
			// The pending task is keyed by the extra field. Its payload is what the W001 and E500
			// broadcasts carry, so a reply with no pending task is dropped silently.
			DelayedTask task = session.removeCommandByName(extra);
			if (task != null) {
				if ("0".equals(resultCode)) {
					JSONObject json;
					 try {
						 // Malformed success data ends execution early. applyWorkMode is skipped,
						 // but the base execute still runs.
						 json = new JSONObject(data);
					} catch (JSONException e) {
						e.printStackTrace();
						return super.execute(session);
					}
					 // The last argument tells applyWorkMode the source: 0 for this set reply, 1
					 // for a query reply and 2 for a push.
					 session.applyWorkMode(json, 0);
				} else if ("W001".equals(resultCode)) {
					BroadcastSender.sendImeiBroadcast("com.example.utils.setWorkModeNotLine", task.getPayload(), appContext);
				} else if ("E500".equals(resultCode)) {
					BroadcastSender.sendMessageBroadcast("com.example.utils.setWorkModeSetErr", task.getPayload(), data, appContext);
				}
			}

			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * 查询工作模式
	 */
	public static class QueryWorkModeRequest extends BaseCommand {
		protected static final String COMMAND_NAME = "Q_WORK_MODE";
		private String token;
		private String imei; // 手表imei
		
		public QueryWorkModeRequest() {
			super(COMMAND_NAME);
		}

		public QueryWorkModeRequest(String token, String imei) {
			super(COMMAND_NAME);
			this.token = token;
			this.imei = imei;
		}

		@Override
		protected String buildBody() {
			// A null imei sends only the token, with no JSON part.
			if(imei==null){
				return String.format("&%s",token);
			}
			return String.format("&%s&{\"imei\":\"%s\"}", token,imei);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 *  查询工作模式回文
	 */
	public static class QueryWorkModeReply extends BaseCommand {
		protected static final String COMMAND_NAME = "R_Q_WORK_MODE";
		private String resultCode;
		private String extra;
		private String data;
		
	 
		public QueryWorkModeReply() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
			resultCode = parts[i++];
			extra = parts[i++];
			if ("0".equals(resultCode)) {
				data = parts[i++]; 
			} else if ("W001".equals(resultCode)) {
			} else if ("E500".equals(resultCode)) {
			}
		}
		
		
		@Override
		public BaseCommand execute(LongSocketCommands session) {
			if ("0".equals(resultCode)) {
				JSONArray workModes;
				try {
					 workModes = new JSONArray(data);
				} catch (JSONException e) {
					e.printStackTrace();
					return super.execute(session);
				} 
				// A bad entry is logged and skipped, and the remaining entries are still applied.
				for (int  i= 0; i < workModes.length(); i++) {
					 try {
						JSONObject jsonObject = workModes.getJSONObject(i);
						session.applyWorkMode(jsonObject, 1);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				 
				
			} else if ("W001".equals(resultCode)) {
				 
			} else if ("E500".equals(resultCode)) {
			 
			}
			return super.execute(session);
		}
		

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
    
    /**
	 * 手表主动推送工作模式
	 */
	public static class PushWorkMode extends BaseCommand {
		protected static final String COMMAND_NAME = "P_WORK_MODE";
		private String data;

 		
		public PushWorkMode() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
		 
			// Only the first field is read. It must be a JSON array or execute stops early.
			data = parts[i++];
	
		}
		
		
		@Override
		public BaseCommand execute(LongSocketCommands session) {
			JSONArray workModes;
			try {
				 workModes = new JSONArray(data);
			} catch (JSONException e) {
				e.printStackTrace();
				return super.execute(session);
			} 
			// As in the query reply, a malformed entry does not stop the others from being
			// applied.
			for (int  i= 0; i < workModes.length(); i++) {
				 try {
					JSONObject jsonObject = workModes.getJSONObject(i);
					session.applyWorkMode(jsonObject, 2);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return super.execute(session);
		}
		

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}

	/**
	 * 推送消息
	 */
	public static class PushMessage extends BaseCommand {
		protected static final String COMMAND_NAME = "P_MSG";
		private String data;

		public PushMessage() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			// The whole payload is the single field at start. Any later fields are left to the
			// base class.
			data = parts[start];
		}

		@Override
		public BaseCommand execute(LongSocketCommands session) {
			session.handlePushMessage(data);
			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * 修改时间
	 */
	public static class SetDateTimeRequest extends BaseCommand {
		protected static final String COMMAND_NAME = "S_DATETIME";
		private String token; // 通用码
		private String imei; // 对应设备的imei号
		private String date; // 和date类型一样
		private String time; // 和time类型一样

		public SetDateTimeRequest() {
			super(COMMAND_NAME);
		}
		
		public SetDateTimeRequest(String token, String imei, String date,String time) {
			super(COMMAND_NAME);
			this.token = token;
			this.imei = imei;
			this.date = date;
			this.time = time;
		}

		@Override
		protected String buildBody() {
			return String.format("&%s&%s&%s&%s",token,imei,date,time);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * 修改时间回文
	 */
	public static class SetDateTimeReply extends BaseCommand {
		protected static final String COMMAND_NAME = "R_S_DATETIME";
		private String resultCode;
		private String extra;
		private String errorMessage;

		public SetDateTimeReply() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
			resultCode = parts[i++];
			extra = parts[i++];
			// The error text is present only when the result is not "0".
			if (!resultCode.equals("0")) {
				errorMessage = parts[i++];
			}
		}

		@Override
		public BaseCommand execute(LongSocketCommands session) { 
			if (!resultCode.equals("0")) {
				//返回错误
				BroadcastSender.sendSetTimeError(appContext, errorMessage);
			}else{
				BroadcastSender.sendSetTimeOk(appContext, resultCode);
			}
			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}

	/**
	 * 重置手表
	 */
	public static class ResetTrackerRequest extends BaseCommand {
		protected static final String COMMAND_NAME = "RESET_TRACKER";
		private String token; // 通用码
		private String data;

		public ResetTrackerRequest() {
			super(COMMAND_NAME);
		}
		
		public ResetTrackerRequest(String token, String data) {
			super(COMMAND_NAME);
			this.token = token;
			this.data = data;
		}

		@Override
		protected String buildBody() {
			return String.format("&%s&%s",token,data);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * 重置手表回文
	 */
	public static class ResetTrackerReply extends BaseCommand {
		protected static final String COMMAND_NAME = "R_RESET_TRACKER";
		private String tag;
		private String message;

		public ResetTrackerReply() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
			// Both fields are required. The reply is only logged and changes no state.
			tag = parts[i++];
			message = parts[i++];
		}

		@Override
		public BaseCommand execute(LongSocketCommands session) {
			 LogUtil.logVerbose("tag", tag+":"+message);
			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * 所有设备的位置信息
	 */
	public static class QueryTllRequest extends BaseCommand {
		protected static final String COMMAND_NAME = "Q_TLL";
		private String token;
		private String imei;

		public QueryTllRequest() {
			super(COMMAND_NAME);
		}
		
		public QueryTllRequest( String imei) {
			super(COMMAND_NAME);
			this.imei = imei;
			this.token = null;
		}
		
		public QueryTllRequest(String imei, String token) {
			super(COMMAND_NAME);
			this.imei = imei;
			this.token = token;
		}

		@Override
		protected String buildBody() {
			// A null token, as left by the one-argument constructor, sends only the imei field.
			if (token== null) {
				return String.format("&%s",imei);
			}
			return String.format("&%s&{\"imei\":\"%s\"}",imei,token);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * 所有设备的位置信息
	 */
	public static class QueryTllReply extends BaseCommand {
		protected static final String COMMAND_NAME = "R_Q_TLL";
		private String resultCode; // 结果代码
		private String extra;
		private String data; // 成功情况下。

		public QueryTllReply() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
			resultCode = parts[i++];
			extra = parts[i++];
			if ("0".equals(resultCode)) {
				data = parts[i++]; 
			} 
		}

		@Override
		public BaseCommand execute(LongSocketCommands session) {
			if ("0".equals(resultCode)) {
				try {
					// 只校验数据是否为合法的 JSON 数组
					new JSONArray(data);
					if (alwaysAllow(ActivityHelper.allTrackerGoogleName)) {
						sendToActivity(32205, data);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} 
		 
			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 *  查询安全围栏
	 */
	public static class FnQueryCommand extends BaseCommand {

		protected static final String COMMAND_NAME = "Q_FN";
		private String token; // 通用码
		private String imei; // 手表imei号

		public FnQueryCommand() {
			super(COMMAND_NAME);
		}

		public FnQueryCommand(String token, String imei) {
			super(COMMAND_NAME);
			this.token = token;
			this.imei = imei;
		}

		@Override
		protected String buildBody() {
			return String.format("&%s&{\"imei\":\"%s\"}", token,imei);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * 家庭围栏信息查询
	 */
	public static class QueryFenceReply extends BaseCommand {
		protected static final String COMMAND_NAME = "R_Q_FN";
		private String resultCode; // 结果代码。
		private String extra;
		private String data; // 返回的内容。

		public QueryFenceReply() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
			resultCode = parts[i++];
			// On failure only the result code is read, so extra and data stay null.
			if ("0".equals(resultCode)) {
				extra = parts[i++];
				data = parts[i++];
			}
		}

		@Override
		public BaseCommand execute(LongSocketCommands session) {
			if ("0".equals(resultCode)) {
				// false marks this as a query reply. PushFence passes true for pushed data.
				session.handleFamilyList( data,false);
			}
			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * 手表主动推送围栏信息
	 */
	public static class PushFence extends BaseCommand {
		protected static final String COMMAND_NAME = "P_FN";
		private String data; // 推送的内容

		public PushFence() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
			data = parts[i++];
		}

		@Override
		public BaseCommand execute(LongSocketCommands session) {
			session.handleFamilyList(data,true);
			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * 上课静音查询
	 */
	public static class QueryMuteRangeRequest extends BaseCommand {
		protected static final String COMMAND_NAME = "Q_MUTE_RANGE";

		private String token; // 通用码
		private String imei;

		public QueryMuteRangeRequest() {
			super(COMMAND_NAME);
		}

		public QueryMuteRangeRequest(String token, String imei) {
			super(COMMAND_NAME);
			this.token = token;
			this.imei = imei;
		}

		@Override
		protected String buildBody() {
			return String.format("&%s&{\"imei\":\"%s\"}", token, imei);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * 上课静音查询
	 */
	public static class QueryMuteRangeReply extends BaseCommand {
		protected static final String COMMAND_NAME = "R_Q_MUTE_RANGE";
		private String resultCode; // 结果代码。
		private String extra;
		private String data; // 成功情况下

		public QueryMuteRangeReply() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
			resultCode = parts[i++];
			// As with the fence query, extra and data exist only when the result is "0".
			if ("0".equals(resultCode)) {
				extra = parts[i++];
				data = parts[i++];
			}
		}

		@Override
		public BaseCommand execute(LongSocketCommands session) {
			if ("0".equals(resultCode)) {
				// false marks a query reply. PushMuteRange passes true for pushed data.
				session.handleQuietTimeList(data,false);
				LogUtil.logInfo("ActivitySetQuietTime1", "R_Q_MUTE_RANGE:查询到的静音时段:"+data.toString());
			}
			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * 上课静音设置
	 */
	public static class SetMuteRangeRequest extends BaseCommand {
		protected static final String COMMAND_NAME = "S_MUTE_RANGE";
		private String token; // 通用码
		private String imei;

		public SetMuteRangeRequest() {
			super(COMMAND_NAME);
		}

		public SetMuteRangeRequest(String token, String imei) {
			super(COMMAND_NAME);
			this.token = token;
			this.imei = imei;
		}

		@Override
		protected String buildBody() {
			return String.format("&%s&%s", token, imei);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}  
	
	/**
	 * 上课静音设置回文
	 */
	public static class SetMuteRangeReply extends BaseCommand {
		protected static final String COMMAND_NAME = "R_S_MUTE_RANGE";
		private String resultCode; // 结果代码。
		private String imei;
		private String time; // 返回的时间
		
		public SetMuteRangeReply() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
			resultCode = parts[i++];
			imei = parts[i++];
			time = parts[i++];
		}

		@Override
		public BaseCommand execute(LongSocketCommands session) {
			// The pending task is looked up by the imei field of the reply. With no matching task,
			// the reply only reaches super.execute.
			DelayedTask task = session.removeCommandByName(imei);
			if (task != null) {
				LogUtil.logVerbose("tag","延时包中的信息："+"" + task.getKey()+";"+task.getPayload());
				String quteTimeImei;
				String quiteTime;
				try {
					// The task payload must be JSON with an "imei" string and an "mrs" array. If
					// either is missing or malformed, nothing is broadcast or stored.
					JSONObject jsonTime = new JSONObject(task.getPayload());
					quteTimeImei = jsonTime.getString("imei");
					quiteTime = jsonTime.getJSONArray("mrs").toString();
				} catch (JSONException e) {
					e.printStackTrace();
					return super.execute(session);
				}
				if ("0".equals(resultCode)) {
					// A non-numeric time field throws NumberFormatException here. Only the success
					// branch parses it.
					session.sendSetQuietTime(quteTimeImei,Long.valueOf(time), quiteTime);
					LogUtil.logInfo("ActivitySetQuietTime1", "添加静音时段成功，返回信息：quiteTime.toString()=="+quiteTime.toString());
				} else if ("W001".equals(resultCode)) {
					BroadcastSender.sendImeiBroadcast("com.example.utils.setQuiteTimeNotLine", quteTimeImei, appContext);
				} else if ("E500".equals(resultCode)) {
					// On E500 the time field is sent as the broadcast message text.
					BroadcastSender.sendMessageBroadcast("com.example.utils.setQuiteTimeSetErr", quteTimeImei,time,appContext);
				}
			} 
			
			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * 推送静音时间段
	 */
	public static class PushMuteRange extends BaseCommand {
		protected static final String COMMAND_NAME = "P_MUTE_RANGE";
		private String data;

		public PushMuteRange() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
			 
			// Only the first field after the header is kept as the pushed mute ranges.
			data = parts[i++];
	
		}
		@Override
		public BaseCommand execute(LongSocketCommands session) {
			session.handleQuietTimeList(data,true);
			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
}
