package com.teldalia.kt.longsocket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import com.teldalia.kt.beens.PhotoBean;
import com.teldalia.kt.utils.BroadcastUtil;
import com.teldalia.kt.utils.Constants;
import com.teldalia.kt.utils.DataUtil;
import com.teldalia.kt.utils.IdUtil;
import com.teldalia.kt.utils.LogUtil;
import java.util.Map;
import java.util.TreeMap;

/**
 * 定义所有的TCP指令
 *
 */
@SuppressLint("DefaultLocale")
public class LongSocketCommands {
	public static String TAG;

	public static final int CODE_40 = 40;
	public static final int CODE_70 = 70;
	public static final int CODE_110 = 110;
	
	private final String clientId;
	private static Handler handler;

	public static int timeout = 20000;
	// 按命令名称登记的命令
	private static final Map<String, BaseCommand> commandMap = new TreeMap<>();

	protected static final String DEVICE_MODEL = "E500";
	protected static final String WARN_CODE = "W001";

	private static Context appContext;
	
	public static class GetWearerRequest extends BaseCommand {
		protected static final String COMMAND_NAME = "G_WEARER";
		
		private String orderId;
		private String imei;

		public GetWearerRequest() {
			super(COMMAND_NAME);
		}

		public GetWearerRequest(String orderId, String imei) {
			super(COMMAND_NAME);
			this.orderId = orderId;
			this.imei = imei;
		}

		@Override
		protected String buildBody() {
			// imei comes before orderId in the body, the reverse of the constructor order, so
			// ("7", "86") gives "&86&7". With the no-arg constructor both fields are null, and
			// String.format writes them as "null".
			return String.format("&%s&%s", imei, orderId);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}

	/**
	 * Reply to G_WEARER. Each reply's COMMAND_NAME is its request name with an "R_" prefix.
	 */
	public static class GetWearerResponse extends BaseCommand {
		protected static final String COMMAND_NAME = "R_G_WEARER";
		
		private String status;// 状态，0成功，其他数字代表错误码。
		private String orderId;
		private String payload;// 如果成功则是wearer的json对象
		private String errorMessage; // 错误信息

		public GetWearerResponse() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			super.parse(args, offset, limit);
			// Reply layout is status, orderId, then one more field. That field is read as payload
			// when status is exactly "0", and as errorMessage otherwise. Indexes are bounded only
			// by the array length, not by limit, so a short array throws
			// ArrayIndexOutOfBoundsException.
			int index = offset;
			int statusIdx = index++;
			int orderIdIdx = index++;

			status = args[statusIdx];
			orderId = args[orderIdIdx];
			if (status.equals("0")) { // 成功
				payload = args[index++];
			} else { // 显示错误信息
				errorMessage = args[index++];
			}

		}

		@Override
		public BaseCommand execute(LongSocketCommands method) {

			return super.execute(method);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}

	/**
	 * 请求 查询手环信息 
	 *
	 */
	public static class QueryWearerRequest extends BaseCommand {
		protected static final String COMMAND_NAME = "Q_WEARER";
		
		private String imei;

		public QueryWearerRequest() {
			super(COMMAND_NAME);
		}

		public QueryWearerRequest(String imei) {
			super(COMMAND_NAME);
			this.imei = imei;
		}

		@Override
		protected String buildBody() {
			// Single-field body, e.g. imei "86" gives "&86".
			return String.format("&%s", imei);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}

	/**
	 * 响应请求 接收查询的手环信息
	 *
	 */
	public static class QueryWearerResponse extends BaseCommand {
		protected static final String COMMAND_NAME = "R_Q_WEARER";
		
		private String status;// 状态，0成功，其他数字代表错误码。
		private String orderId;
		private String payload;// 如果成功则是手环的的json对象
		private String errorMessage; // 错误信息

		public QueryWearerResponse() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			super.parse(args, offset, limit);
			// Same positional layout as GetWearerResponse: status, orderId, then payload or
			// errorMessage depending on whether status is "0".
			int index = offset;
			int statusIdx = index++;
			int orderIdIdx = index++;

			status = args[statusIdx];
			orderId = args[orderIdIdx];
			if (status.equals("0")) { // 成功
				payload = args[index++];
			} else { // 显示错误信息
				errorMessage = args[index++];
			}

		}

		@Override
		public BaseCommand execute(LongSocketCommands method) {
			// status must have been set by parse before execute runs, since a null status throws
			// here. The comparison is on the string, so "00" counts as an error code.
			if (status.equals("0")) { // 成功
				if (alwaysAllow(Constants.WEARER_QUERY_TARGET)) {
					sendToActivity(32805, payload);
				}
			} else {
				if (alwaysAllow(Constants.WEARER_QUERY_TARGET)) {
					sendToActivity(31112, errorMessage);
				}
			}

			return super.execute(method);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}

	/**
	 * 推送的wearer 信息
	 */
	public static class PushWearerResponse extends BaseCommand {
		protected static final String COMMAND_NAME = "P_WEARER";
		
		private String payload;

		public PushWearerResponse() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			super.parse(args, offset, limit);
			int index = offset;
			payload = args[index++];
		}

		@Override
		public BaseCommand execute(LongSocketCommands method) {
			return super.execute(method);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}

	/**
	 * c_wearer 添加设备
	 *
	 */
	public static class CreateWearerRequest extends BaseCommand {
		protected static final String COMMAND_NAME = "C_WEARER";
		
		private String imei;
		private String payload;

		public CreateWearerRequest() {
			super(COMMAND_NAME);
		}

		public CreateWearerRequest(String imei, String payload) {
			super(COMMAND_NAME);
			this.imei = imei;
			this.payload = payload;
		}

		@Override
		protected String buildBody() {
			// Body is imei then payload, e.g. "&86&{}". With the no-arg constructor both are
			// written as "null".
			return String.format("&%s&%s", imei, payload);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}

	public static class CreateWearerResponse extends BaseCommand {
		protected static final String COMMAND_NAME = "R_C_WEARER";
		
		private String status;// 状态，0成功，其他数字代表错误码。
		private String orderId;
		private String payload;// 请求成功之后的设备wearer
		private String errorMessage; // 错误信息

		public CreateWearerResponse() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			super.parse(args, offset, limit);
			// Same positional layout as GetWearerResponse. Only the third field's meaning depends
			// on status.
			int index = offset;
			int statusIdx = index++;
			int orderIdIdx = index++;

			status = args[statusIdx];
			orderId = args[orderIdIdx];
			if (status.equals("0")) { // 成功
				payload = args[index++];
			} else { // 显示错误信息
				errorMessage = args[index++];
			}

		}

		@Override
		public BaseCommand execute(LongSocketCommands method) {
			if (status.equals("0")) { // 成功
				LogUtil.logInfo(TAG, "\u6dfb\u52a0\u5bf9\u8c61\u54cd\u5e94\u300b\u300b" + payload);
				if (alwaysAllow(Constants.WEARER_EDIT_TARGET)) {
					sendToActivity(31810, payload);
				}
			} else {
				if (alwaysAllow(Constants.WEARER_EDIT_TARGET)) {
					LogUtil.logInfo(TAG, "\u53d1\u9001\u6dfb\u52a0\u5c0f\u5b69\u7684handler\u3002\u3002\u3002error");
					sendToActivity(31112, errorMessage);
				} else {
					// String.valueOf prints "null" for a missing handler instead of throwing.
					LogUtil.logDebug(TAG, "handler==null?" + (String.valueOf(handler)));
				}
			}
			return super.execute(method);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}

	/**
	 * u_wearer 修改设备
	 * 
	 */
	public static class UpdateWearerRequest extends BaseCommand {
		protected static final String COMMAND_NAME = "U_WEARER";
		
		private String imei;
		private String payload;

		public UpdateWearerRequest() {
			super(COMMAND_NAME);
		}

		public UpdateWearerRequest(String imei, String payload) {
			super(COMMAND_NAME);
			this.imei = imei;
			this.payload = payload;
		}

		@Override
		protected String buildBody() {
			return String.format("&%s&%s", imei, payload);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}

	public static class UpdateWearerResponse extends BaseCommand {
		protected static final String COMMAND_NAME = "R_U_WEARER";
		
		private String status;// 状态，0成功，其他数字代表错误码。
		private String orderId;
		private String payload;// 请求成功之后的返回
		private String errorMessage; // 错误信息

		public UpdateWearerResponse() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			super.parse(args, offset, limit);
			// Same positional layout as GetWearerResponse.
			int index = offset;
			int statusIdx = index++;
			int orderIdIdx = index++;

			status = args[statusIdx];
			orderId = args[orderIdIdx];
			if (status.equals("0")) { // 成功
				payload = args[index++];
			} else { // 显示错误信息
				errorMessage = args[index++];
			}

		}

		@Override
		public BaseCommand execute(LongSocketCommands method) {
			if (status.equals("0")) { // 成功
				if (alwaysAllow(Constants.WEARER_EDIT_TARGET)) {
					sendToActivity(32812, payload);
				}
			} else {
				if (alwaysAllow(Constants.WEARER_EDIT_TARGET)) {
					sendToActivity(31112, errorMessage);
				}
			}

			return super.execute(method);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}

	/**
	 * d_wearer 请求删除设备
	 * 
	 */
	public static class DeleteWearerRequest extends BaseCommand {
		protected static final String COMMAND_NAME = "D_WEARER";
		
		private String imei;
		private String payload;

		public DeleteWearerRequest() {
			super(COMMAND_NAME);
		}

		public DeleteWearerRequest(String imei, String payload) {
			super(COMMAND_NAME);
			this.imei = imei;
			this.payload = payload;
		}

		@Override
		protected String buildBody() {
			return String.format("&%s&%s", imei, payload);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}

	public static class DeleteWearerResponse extends BaseCommand {
		protected static final String COMMAND_NAME = "R_D_WEARER";
		
		private String status;// 状态，0成功，其他数字代表错误码。
		private String orderId;
		private String payload;
		private String errorMessage; // 错误信息

		public DeleteWearerResponse() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			super.parse(args, offset, limit);
			int index = offset;
			int statusIdx = index++;
			int orderIdIdx = index++;

			status = args[statusIdx];
			orderId = args[orderIdIdx];
			// On success no third field is read, so payload stays null and the reply may carry
			// only two fields.
			if (!status.equals("0")) { // 失败时读取错误信息
				errorMessage = args[index++];
			}

		}

		@Override
		public BaseCommand execute(LongSocketCommands method) {
			if (status.equals("0")) {
				if(alwaysAllow(Constants.WEARER_DELETE_TARGET)){
					LogUtil.logDebug(TAG, "\u5220\u9664\u5bf9\u8c61\u6210\u529f\uff0c\u53d1\u9001\u6d88\u606f\u5230ACTIVITY_TASK_ObjectManagementActivity");
					BroadcastUtil.sendDeleteMessage(appContext, "ok");
				}				
			} else {
				if(alwaysAllow(Constants.WEARER_DELETE_TARGET)){
					BroadcastUtil.sendDeleteMessage(appContext, errorMessage);
				}
			}

			return super.execute(method);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}	

	public static class GetWearerAvatarRequest extends BaseCommand {
		protected static final String COMMAND_NAME = "G_WEARER_AVATAR";
		
		private String imei;
		private String payload;

		public GetWearerAvatarRequest() {
			super(COMMAND_NAME);
		}

		public GetWearerAvatarRequest(String imei, String payload) {
			super(COMMAND_NAME);
			this.imei = imei;
			this.payload = payload;
		}

		@Override
		protected String buildBody() {
			return String.format("&%s&%s", imei, payload);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}

	public static class GetWearerAvatarResponse extends BaseCommand {
		protected static final String COMMAND_NAME = "R_G_WEARER_AVATAR";
		
		private String status;// 状态，0成功，其他数字代表错误码。
		private String childOrderId;
		private String payload;
		private String errorMessage; // 错误信息
		private byte[] avatarBytes;

		public GetWearerAvatarResponse() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			super.parse(args, offset, limit);
			// The second field is stored as childOrderId and is later copied onto the photo sent
			// to the screen.
			int index = offset;
			int statusIdx = index++;
			int childOrderIdIdx = index++;

			status = args[statusIdx];
			childOrderId = args[childOrderIdIdx];
			if (status.equals("0")) { // 成功
				payload = args[index++];

			} else { // 显示错误信息
				errorMessage = args[index++];
			}

		}

		@Override
		public BaseCommand execute(LongSocketCommands method) {
			if (status.equals("0")) { // 成功
				// payloadBytes must be non-null when status is "0", because its length is logged
				// before anything checks it.
				avatarBytes = payloadBytes;
				LogUtil.logDebug(TAG, "bitmap>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + avatarBytes.length);
				if (alwaysAllow(Constants.LOOKUP_TARGET)) {

					// A null photo is only logged, and the screen gets no message in that case.
					// childOrderId is set on the photo after conversion.
					PhotoBean photo = PhotoBean.jsonStrAndPayload2Bean(payload, avatarBytes);
					if (photo != null) {
						LogUtil.logInfo(TAG, "\u56fe\u7247\u5bf9\u8c61 photo\u4e0d\u4e3a\u7a7a\uff0c\u6b63\u5e38\u53d1\u9001handler");
						photo.childOrderId = childOrderId;
						sendToActivity(32818, photo);
					} else {
						LogUtil.logDebug(TAG, "\u56fe\u7247\u5bf9\u8c61photo\u4e3a\u7a7a\u3002\u3002\u3002");
					}

				}
			}

			return super.execute(method);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}

	public static class CreateWearerAvatarRequest extends BaseCommand {
		protected static final String COMMAND_NAME = "C_WEARER_AVATAR";
		
		private String imei;
		private String payload;

		public CreateWearerAvatarRequest() {
			super(COMMAND_NAME);
		}

		public CreateWearerAvatarRequest(String imei, String payload, byte[] bytes) {
			super(COMMAND_NAME, bytes);
			this.imei = imei;
			this.payload = payload;
			this.payloadBytes = bytes;
		}

		@Override
		protected String buildBody() {
			// Unlike the other requests, this body ends with a separator. For example, imei "86"
			// and payload "{}" give "&86&{}&". The bytes go to the base constructor and are also
			// stored in payloadBytes.
			return String.format("&%s&%s&", imei, payload);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}

	public static class CreateWearerAvatarResponse extends BaseCommand {
		protected static final String COMMAND_NAME = "R_C_WEARER_AVATAR";
		
		private String status;// 状态，0成功，其他数字代表错误码。
		private String orderId;
		private String payload;
		private String errorMessage; // 错误信息

		public CreateWearerAvatarResponse() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			super.parse(args, offset, limit);
			int index = offset;
			// Same layout as the other replies, written without separate index variables.
			status = args[index++];
			orderId = args[index++];

			if (status.equals("0")) { // 成功
				payload = args[index++];

			} else { // 显示错误信息
				errorMessage = args[index++];
			}

		}

		@Override
		public BaseCommand execute(LongSocketCommands method) {
			if (status.equals("0")) { // 成功
				LogUtil.logInfo(TAG, "\u54cd\u5e94\u4e0a\u4f20\u914d\u5f85\u5934\u50cf\u5bf9\u8c61:" + payload);
				if (alwaysAllow(Constants.WEARER_EDIT_TARGET)) {
					sendToActivity(32816, payload);
				}

			} else {
				if (alwaysAllow(Constants.WEARER_EDIT_TARGET)) {
					sendToActivity(31111, errorMessage);

				}
			}

			return super.execute(method);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}
	
	/**
	 * 获取围栏信息
	 */
	public static class GetAlertAreaRequest extends BaseCommand {
		protected static final String COMMAND_NAME = "G_ALERT_AREA";
		
		private String imei;
		private String payload;

		public GetAlertAreaRequest() {
			super(COMMAND_NAME);
		}

		public GetAlertAreaRequest(String imei, String payload) {
			super(COMMAND_NAME);
			this.imei = imei;
			this.payload = payload;
		}

		@Override
		protected String buildBody() {
			return String.format("&%s&%s", imei, payload);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}
	
	public static class GetAlertAreaResponse extends BaseCommand {
		protected static final String COMMAND_NAME = "R_G_ALERT_AREA";
		
		private String status;// 状态，0成功，其他数字代表错误码。
		private String orderId;
		private String payload;// 如果成功则是查询到的实体信息
		private String errorMessage; // 错误信息

		public GetAlertAreaResponse() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			super.parse(args, offset, limit);
			// Same positional layout as GetWearerResponse. Both branches log before reading the
			// third field.
			int index = offset;
			int statusIdx = index++;
			int orderIdIdx = index++;
			status = args[statusIdx];
			orderId = args[orderIdIdx];

			if (status.equals("0")) { // 成功
				LogUtil.logInfo(TAG, "\u67e5\u8be2\u7535\u5b50\u6805\u680f\u4fe1\u606f\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002OK");
				payload = args[index++];
			} else { // 显示错误信息
				LogUtil.logInfo(TAG, "\u67e5\u8be2\u7535\u5b50\u6805\u680f\u4fe1\u606f\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002ERR");
				errorMessage = args[index++];
			}

		}

		@Override
		public BaseCommand execute(LongSocketCommands method) {
			if (status.equals("0")) {
				// The success path is gated on handler being non-null, not on alwaysAllow. The
				// message joins orderId and payload with "#", so orderId "12" and payload "[]"
				// give "12#[]".
				if (handler != null) {
					sendToActivity(32119, orderId + "#" + payload);
				}
			} else {
				if (alwaysAllow(Constants.LOOKUP_TARGET)) {
					sendToActivity(31112, errorMessage);
				}
			}
			return super.execute(method);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	public static class CreateAlertAreaRequest extends BaseCommand {
		protected static final String COMMAND_NAME = "C_ALERT_AREA";
		
		private String imei;
		private String payload;

		public CreateAlertAreaRequest() {
			super(COMMAND_NAME);
		}

		public CreateAlertAreaRequest(String imei, String payload) {
			super(COMMAND_NAME);
			this.imei = imei;
			this.payload = payload;
		}

		@Override
		protected String buildBody() {
			return String.format("&%s&%s", imei, payload);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}
	
	public static class CreateAlertAreaResponse extends BaseCommand {
		protected static final String COMMAND_NAME = "R_C_ALERT_AREA";
		
		private String status;// 状态，0成功，其他数字代表错误码。
		private String errorMessage; // 错误信息
		private String orderId;
		private String payload;// 请求成功之后的返回

		public CreateAlertAreaResponse() {
			super(COMMAND_NAME);
		}

		public CreateAlertAreaResponse(String orderId, String payload) {
			super(COMMAND_NAME);
			this.orderId = orderId;
			this.payload = payload;

		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			super.parse(args, offset, limit);
			// Same positional layout as GetWearerResponse. A reply that sets errorMessage leaves
			// payload null.
			int index = offset;
			int statusIdx = index++;
			int orderIdIdx = index++;

			status = args[statusIdx];
			orderId = args[orderIdIdx];

			if (status.equals("0")) { // 成功
				payload = args[index++];
			} else { // 显示错误信息
				errorMessage = args[index++];
			}

		}

		@Override
		public BaseCommand execute(LongSocketCommands method) {
			if (status.equals("0")) { // 成功
				// The flag is cleared before the alwaysAllow check. It is therefore reset on every
				// successful reply, even when no screen receives the message.
				DataUtil.outsideFence = false; // 常量的状态设置为未处于危险区域
				if (alwaysAllow(Constants.FENCE_EDIT_TARGET)) {
					sendToActivity(32113, payload);
				}
			} else {
				if (alwaysAllow(Constants.FENCE_EDIT_TARGET)) {
					sendToActivity(31112, errorMessage);
				}
			}

			return super.execute(method);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}
	
	public static class UpdateAlertAreaRequest extends BaseCommand {
		protected static final String COMMAND_NAME = "U_ALERT_AREA";
		
		private String imei;
		private String payload;

		public UpdateAlertAreaRequest() {
			super(COMMAND_NAME);
		}

		public UpdateAlertAreaRequest(String imei, String payload) {
			super(COMMAND_NAME);
			this.imei = imei;
			this.payload = payload;

		}

		@Override
		protected String buildBody() {
			return String.format("&%s&%s", imei, payload);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}
	
	public static class UpdateAlertAreaResponse extends BaseCommand {
		protected static final String COMMAND_NAME = "R_U_ALERT_AREA";
		
		private String status;// 状态，0成功，其他数字代表错误码。
		private String orderId;
		private String payload;
		private String errorMessage; // 错误信息

		public UpdateAlertAreaResponse() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			super.parse(args, offset, limit);
			int index = offset;
			int statusIdx = index++;
			int orderIdIdx = index++;

			status = args[statusIdx];
			orderId = args[orderIdIdx];
			if (status.equals("0")) { // 成功
				payload = "update";
				payload = args[index++];
			} else { // 显示错误信息
				errorMessage = args[index++];
			}
		}

		@Override
		public BaseCommand execute(LongSocketCommands method) {
			if (status.equals("0")) {
				// As with creation, the flag is cleared on every successful update reply, whether
				// or not a screen is told.
				DataUtil.outsideFence = false; // 常量的状态设置为未处于危险区域
				if (alwaysAllow(Constants.FENCE_EDIT_TARGET)) {
					LogUtil.logInfo(TAG, "\u4fee\u6539\u7684json:"+payload);
					sendToActivity(32113, payload);
				}
			} else {
				if (alwaysAllow(Constants.FENCE_EDIT_TARGET)) {

					sendToActivity(31112, errorMessage);

				}
			}
			return super.execute(method);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}
	
	public static class AlarmModeSetting extends BaseCommand {
		protected static final String COMMAND_NAME = "SAM";
		
		private String id;
		private int code;
		private String content;

		public AlarmModeSetting() {
			super(COMMAND_NAME);
		}

		public AlarmModeSetting(int code, String content) {
			super(COMMAND_NAME);
			this.code = code;
			// content is stored already encoded, so buildBody writes it unchanged. code is written
			// with %d, e.g. code 0 gives "&0&" followed by the encoded content. id is only set by
			// parse and is never sent.
			this.content = encodeUserIds(content);
		}

		@Override
		protected String buildBody() {
			return String.format("&%d&%s", code, content);
		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			// Incoming layout is code, id, content. Integer.parseInt throws on a non-numeric code,
			// and nothing here catches it. Only a failure while decoding content is absorbed,
			// which leaves content null. The base parse then gets the index past these three
			// fields.
			int index = offset;
			int codeIdx = index++;
			code = Integer.parseInt(args[codeIdx]);
			int idIdx = index++;
			id = args[idIdx];
			int contentIdx = index++;
			try {
				content = decodeUserIds(args[contentIdx]);
			} catch (Exception e) {
				// ignore content parse error, set to null.
				content = null;
			}
			super.parse(args, index, limit);
		}

		@Override
		public BaseCommand execute(LongSocketCommands method) {
			// With no case labels, every code falls through to the base execute.
			switch (code) {

			}

			return super.execute(method);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}

	public static class CheckInsuranceInfoRequest extends BaseCommand {
		protected static final String COMMAND_NAME = "CHECK_INSURANCE_INFO";

		private String account;
		private String imei;
		private String province;
		private String city;

		public CheckInsuranceInfoRequest(String value) {
			super(COMMAND_NAME);
		}

		public CheckInsuranceInfoRequest(String account, String imei, String province, String city) {
			super(COMMAND_NAME);
			this.account = account;
			this.imei = imei;
			this.province = province;
			this.city = city;
		}

		@Override
		protected String buildBody() {
			// The JSON is assembled by plain formatting with no escaping. A quote or backslash in
			// imei, province or city yields malformed JSON. For example, "a", "1", "P", "C" give
			// &a&{"imei":"1","province":"P","city":"C"}.
			return String.format("&%s&{\"imei\":\"%s\",\"province\":\"%s\",\"city\":\"%s\"}", account, imei, province, city);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}

	public static class RafRequest extends BaseCommand {
		protected static final String COMMAND_NAME = "RAF";

		private String extra;
		private String serial;
		private String userIds;
		private String content;

		public RafRequest() {
			super(COMMAND_NAME);
		}

		public RafRequest(String ids, String content) {
			super(COMMAND_NAME);
			this.serial = IdUtil.newId();
			// Each constructed request gets a new serial from IdUtil.newId(). User ids are encoded
			// once here and sent as stored.
			this.userIds = encodeUserIds(ids);
			this.content = content;
		}

		@Override
		protected String buildBody() {
			// Example: serial "s1", encoded ids "u" and content "hi" give "&s1&u&hi".
			return String.format("&%s&%s&%s", serial, userIds, content);
		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			super.parse(args, offset, limit);
			int index = offset;
			// Incoming RAF layout is serial, content, extra. The outgoing body built above is
			// serial, user ids, content, so the second field means something different in each
			// direction.
			serial = args[index++];
			content = args[index++];
			extra = args[index++];
		}

		@Override
		public BaseCommand execute(LongSocketCommands method) {
			return super.execute(method);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}

	public static class RamRequest extends BaseCommand {
		protected static final String COMMAND_NAME = "RAM";

		private String serial;
		private String userIds;
		private String content;

		public RamRequest() {
			super(COMMAND_NAME);
		}

		public RamRequest(String ids, String content) {
			super(COMMAND_NAME);
			this.serial = IdUtil.newId();
			// Same construction as RafRequest: a new serial, with the user ids encoded before
			// sending.
			this.userIds = encodeUserIds(ids);
			this.content = content;
		}

		@Override
		protected String buildBody() {
			return String.format("&%s&%s&%s", serial, userIds, content);
		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			// Own fields are read first, and super.parse then gets the index past these three
			// fields. Most responses here pass the original offset instead.
			int index = offset;
			serial = args[index++];
			userIds = decodeUserIds(args[index++]);
			content = args[index++];
			super.parse(args, index, limit);
		}

		// 收到后以SAM命令应答
		@Override
		public BaseCommand execute(LongSocketCommands method) {
			// RAM is answered with a SAM command instead of the base handling. The code is 0, and
			// the user ids are the ones decoded in parse, encoded again by the AlarmModeSetting
			// constructor.
			return new AlarmModeSetting(0, userIds);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
}
