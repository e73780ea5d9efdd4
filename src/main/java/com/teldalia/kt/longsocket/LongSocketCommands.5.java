package com.teldalia.kt.longsocket;

import android.annotation.SuppressLint;
import android.content.Context;

import com.teldalia.kt.beens.Tracker;
import com.teldalia.kt.utils.ActivityHelper;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.BroadcastSender;
import com.teldalia.kt.utils.GeoJsonUtils;
import com.teldalia.kt.utils.LogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 长连接命令执行类
 *
 */
@SuppressLint("DefaultLocale")
public class LongSocketCommands {

    public static String TAG;

    private static final String ENCODING_TAG = "T";

    public static final int CODE_80 = 80;
    public static final int CODE_110 = 110;
    public static final int CODE_70 = 70;

    private static final int RETRY_LIMIT = 8;
    private static final int TIMEOUT_SECONDS = 9;
    protected static final int RESULT_OK = 0;

    /**
     * Static because the nested command classes are static and have no outer instance.
     * LocationQueryAck, TrackerInfoAck and LocationMarkAck read it while parsing or executing.
     */
    private static Context appContext;

    private final String clientId;

	/**
	 * Q_LOCATION 命令处理类
	 * 
	 */
    public static class LocationQueryCommand extends BaseCommand {
        /**
         * The request body is the serial followed by a JSON object with the imei, the time range
         * and optional paging.
         */
        protected static final String COMMAND_NAME = "Q_LOCATION";

        private String serial;
        private String imei;
        private int page;
        private int pageSize;
        private String fromTime;
        private String toTime;

        public LocationQueryCommand() {
            super(COMMAND_NAME);
        }

        public LocationQueryCommand(String serial, String imei, String fromTime, String toTime, int page, int pageSize) {
            super(COMMAND_NAME);
            this.serial = serial;
            this.imei = imei;
            this.fromTime = fromTime;
            this.toTime = toTime;
            this.page = page;
            this.pageSize = pageSize;
        }

        public LocationQueryCommand(String serial, String imei, String fromTime, String toTime) {
            super(COMMAND_NAME);
            this.serial = serial;
            this.imei = imei;
            this.fromTime = fromTime;
            this.toTime = toTime;
        }

        public LocationQueryCommand(String serial, String imei, int page, int pageSize) {
            super(COMMAND_NAME);
            this.serial = serial;
            this.imei = imei;
            this.page = page;
            this.pageSize = pageSize;
        }

        @Override
        protected String buildBody() {
            // Paging is written when either page or pageSize is nonzero. The time-only constructor
            // leaves both at 0, so it sends the short form. Example: serial "7", imei "123",
            // fromTime "a", toTime "b", page 1, pageSize 20 give
            // &7&{"imei":"123","fromTime":"a","toTime":"b","page":1,"pageSize":20}.
            if (this.page != 0 || this.pageSize != 0) {
                // fromTime and toTime are always part of this form. After the paging-only
                // constructor they are null, and String.format writes each as the text null.
                return String.format("&%s&{\"imei\":\"%s\",\"fromTime\":\"%s\",\"toTime\":\"%s\",\"page\":%d,\"pageSize\":%d}", serial, imei, fromTime, toTime, page, pageSize);
            }
            return String.format("&%s&{\"imei\":\"%s\",\"fromTime\":\"%s\",\"toTime\":\"%s\"}", serial, imei, fromTime, toTime);
        }

        @Override
        protected BaseCommand copy() {
            // copy returns the same instance rather than a new one, so a copy and its original
            // always share fields. Every command in this class does the same.
            return this;
        }
    }

    /**
     * R_Q_LOCATION
     */
    public static class LocationQueryAck extends BaseCommand {
        protected static final String COMMAND_NAME = "R_Q_LOCATION";

        private String status;
        private String wearerId;
        private String data;
        private String errorMessage;

        public LocationQueryAck() {
            super(COMMAND_NAME);
        }


        @Override
        protected void parse(String[] params, int startIndex, int endIndex) {
            super.parse(params, startIndex, endIndex);
            int index = startIndex;
            // Expects at least three fields from startIndex: status, wearerId, then data when
            // status is "0" or an error message otherwise. Fewer fields throw
            // ArrayIndexOutOfBoundsException, since endIndex is not checked here. The other
            // status-wearerId-payload acks in this class follow the same rule.
            status = params[index++];
            wearerId = params[index++];
            if (status.equals("0")) {
                data = params[index++];
            } else {
                errorMessage = params[index++];
            }
            // The parsed data is also appended to an external file under the command name. Any
            // exception from that is caught and printed, so parsing still completes and execute
            // still runs.
            try {
                AppUtils.appendToExternalFile(appContext,COMMAND_NAME,data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands client) {
            // Success goes out with 32207 and failure with 31112, the code every ack in this class
            // uses for failures. useGaodeMap picks which history activity name alwaysAllow is
            // checked against. Nothing is sent when alwaysAllow refuses.
            if (status.equals("0")) {
                if (AppUtils.useGaodeMap) {
                    if(alwaysAllow(ActivityHelper.historyAMapName)){
                        sendToActivity(32207, data);
                    }
                } else {
                    if(alwaysAllow(ActivityHelper.historyGoogleName)){
                        sendToActivity(32207, data);
                    }
                }
            } else {
                if (AppUtils.useGaodeMap) {
                    if(alwaysAllow(ActivityHelper.historyAMapName)){
                        sendToActivity(31112, errorMessage);
                    }
                } else {
                    if(alwaysAllow(ActivityHelper.historyGoogleName)){
                        sendToActivity(31112, errorMessage);
                    }
                }

            }
            return super.execute(client);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

	/**
	 * Q_TRACKER_INFO 命令处理类
	 * 
	 */
    public static class TrackerInfoCommand extends BaseCommand {
        protected static final String COMMAND_NAME = "Q_TRACKER_INFO";

        private String serial;
        private String imei;

        public TrackerInfoCommand() {
            super(COMMAND_NAME);
        }

        /**
         * Takes imei before serial, the reverse of the order they appear in the body.
         */
        public TrackerInfoCommand(String imei, String serial) {
            super(COMMAND_NAME);
            this.serial = serial;
            this.imei = imei;

        }

        @Override
        protected String buildBody() {
            LogUtil.logInfo(TAG,"添加小孩成功后，发送的命令----"+serial+"/"+imei+"/"+String.format("&%s&{\"imei\":\"%s\"}", serial, imei));
            return String.format("&%s&{\"imei\":\"%s\"}", serial, imei);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    //R_Q_TRACKER_INFO
    public static class TrackerInfoAck extends BaseCommand {
        protected static final String COMMAND_NAME = "R_Q_TRACKER_INFO";

        private String status;
        private String wearerId;
        private String data;
        private String errorMessage;

        public TrackerInfoAck() {
            super(COMMAND_NAME);
        }


        @Override
        protected void parse(String[] params, int startIndex, int endIndex) {
            super.parse(params, startIndex, endIndex);
            int index = startIndex;
            status = params[index++];
            wearerId = params[index++];
            if (status.equals("0")) {
                data = params[index++];
            } else {
                errorMessage = params[index++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands client) {
            if (status.equals("0")) {
                try {
                    JSONObject object = new JSONObject(data);
                    String bVersion = object.optString("bVer");
                    String imei = object.optString("imei");
                    String sVersion = object.optString("sVer");
                    String model=object.optString("productId","KT01S");
                    // Upper-casing uses the default locale; the DefaultLocale lint warning for
                    // this is suppressed on the class.
                    model=model.toUpperCase();
                    // A tracker not yet in deviceStates is created from this reply. productId
                    // defaults to KT01S, and enabled and online are both set to 1. A tracker
                    // already present is updated through updateDevicesFromJson instead, so these
                    // defaults never overwrite it.
                    if(AppUtils.deviceStates.get(imei)== null){
                        Tracker tracker=new Tracker();
                        tracker.setImei(imei);
                        tracker.setExtraInfo(bVersion);
                        tracker.setModel(model);
                        tracker.setEnabled(1);
                        tracker.setOnLineCode(1);
                        tracker.setFirmwareVersion(sVersion);
                        AppUtils.deviceStates.put(imei,tracker);
                    }else{
                        JSONObject jsonObject=new JSONObject(data);
                        JSONArray array=new JSONArray();
                        // The single tracker object is wrapped in a one-element array and passed
                        // as array text to updateDevicesFromJson.
                        array.put(jsonObject);
                        LogUtil.logInfo("tag", "R_Q_TRACKER_INFO  ToJson.parseContectMessage");
                        GeoJsonUtils.updateDevicesFromJson(array.toString(), AppUtils.deviceStates, appContext);
                        AppUtils.deviceStates.get(imei).getFirmwareVersion();
                    }

                } catch (JSONException e) {
                    // A malformed data payload only prints the stack trace. super.execute below
                    // still runs, and deviceStates is left as it was before the failing step.
                    e.printStackTrace();
                }
            } else {
                LogUtil.logInfo(TAG, "请求数据状态失败");
            }
            return super.execute(client);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    /**
     * D_WIFI_LOCATION
     */
    public static class WifiLocationCmd extends BaseCommand {
        protected static final String COMMAND_NAME = "D_WIFI_LOCATION";

        private String imei;
        private String imei2;
        private String mac;

        /**
         * The argument is not stored. Every field stays null, and buildBody would write each as
         * the text null.
         */
        public WifiLocationCmd(String ignored) {
            super(COMMAND_NAME);
        }

        public WifiLocationCmd(String imei, String imei2, String mac) {
            super(COMMAND_NAME);
            this.imei = imei;
            this.imei2 = imei2;
            this.mac = mac;
        }

        @Override
        protected String buildBody() {
            // The leading field carries imei, while the JSON imei key carries imei2.
            return String.format("&%s&{\"imei\":\"%s\",\"mac\":\"%s\"}", imei, imei2, mac);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    /**
     * R_C_LOC_MARK
     */
    public static class LocationMarkAck extends BaseCommand {
        protected static final String COMMAND_NAME = "R_C_LOC_MARK";

        private String code;
        private String address;
        private String errorCode;
        public LocationMarkAck() {
            super(COMMAND_NAME);
        }

        /**
         * The two arguments are not stored, so this behaves like the no-argument constructor.
         */
        public LocationMarkAck(String imei, String imei2) {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] params, int startIndex, int endIndex) {
            super.parse(params, startIndex, endIndex);
            int index = startIndex;
            // Layout from startIndex is code, one more field, then address when code is "0" or an
            // error code otherwise.
            code = params[index++];
            // 跳过一个字段
            index++;
            if (code.equals("0")) {
                address = params[index++];
            } else {
                errorCode = params[index++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands client) {
            // Only "0" and "E500" trigger a broadcast. Any other code reaches super.execute
            // without notifying anyone, and address is passed with false.
            if(code.equals("0")){
                BroadcastSender.sendHomeSchool(appContext,address,false);
            }else if(code.equals("E500")){
                BroadcastSender.sendHomeSchoolError(appContext,errorCode);
            }
            return super.execute(client);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

	/**
	 * CHECK_INSURANCE_INFO 命令处理类
	 * 
	 */
    public static class CheckInsuranceInfoRequest extends BaseCommand {
        protected static final String COMMAND_NAME = "CHECK_INSURANCE_INFO";

        private String deviceId;
        private String imei;
        private String province;
        private String city;

        public CheckInsuranceInfoRequest(String ignored) {
            super(COMMAND_NAME);
        }

        public CheckInsuranceInfoRequest(String deviceId, String imei, String province, String city) {
            super(COMMAND_NAME);
            this.deviceId = deviceId;
            this.imei = imei;
            this.province = province;
            this.city = city;
        }

        @Override
        protected String buildBody() {
            return String.format("&%s&{\"imei\":\"%s\",\"province\":\"%s\",\"city\":\"%s\"}", deviceId, imei, province, city);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

	/**
	 * G_DAILY_ACTIVITY 命令处理类
	 * 
	 */
    public static class DailyActivityCommand extends BaseCommand {
        protected static final String COMMAND_NAME = "G_DAILY_ACTIVITY";
        private String serial;
        private String wearerId;
        private String dateFrom;
        private String dateTo;

        public DailyActivityCommand(String ignored) {
            super(COMMAND_NAME);

        }

        public DailyActivityCommand(String serial, String wearerId, String dateFrom, String dateTo) {
            super(COMMAND_NAME);
            this.serial = serial;
            this.wearerId = wearerId;
            this.dateFrom = dateFrom;
            this.dateTo = dateTo;
        }

        @Override
        protected String buildBody() {
            // wearerId is inserted without quotes, so it must already be valid JSON such as a
            // number, while the dates are quoted. Example: serial "7", wearerId "42", dates "d1"
            // and "d2" give &7&{"wearerId":42,"dateFrom":"d1","dateTo":"d2"}.
            return String.format("&%s&{\"wearerId\":%s,\"dateFrom\":\"%s\",\"dateTo\":\"%s\"}", serial, wearerId, dateFrom, dateTo);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    //R_D_TRACKER_BINDING
    public static class TrackerBindingAck extends BaseCommand {
        protected static final String COMMAND_NAME = "R_D_TRACKER_BINDING";

        private String status;
        private String wearerId;
        private String data;
        private String errorMessage;

        public TrackerBindingAck() {
            super(COMMAND_NAME);
        }


        @Override
        protected void parse(String[] params, int startIndex, int endIndex) {
            super.parse(params, startIndex, endIndex);
            int index = startIndex;
            status = params[index++];
            wearerId = params[index++];
            if (status.equals("0")) {
                data = params[index++];
            } else {
                errorMessage = params[index++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands client) {
            if (status.equals("0")) {
                LogUtil.logInfo("tag", "GetSportTargetRsp成功");
                if(alwaysAllow(ActivityHelper.checkAdminName)){
                    // The binding reply goes to the checkAdminName activity with 32217. The
                    // binding query reply below uses 32216 for the same activity.
                    sendToActivity(32217, data);
                }
            } else {
                LogUtil.logInfo("tag", "GetSportTargetRsp失败");
                if(alwaysAllow(ActivityHelper.checkAdminName)){
                    sendToActivity(31112, errorMessage);
                }

            }
            return super.execute(client);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    //R_Q_TRACKER_BINDING
    public static class TrackerBindingQueryAck extends BaseCommand {
        protected static final String COMMAND_NAME = "R_Q_TRACKER_BINDING";

        private String status;
        private String wearerId;
        private String data;
        private String errorMessage;

        public TrackerBindingQueryAck() {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] params, int startIndex, int endIndex) {
            super.parse(params, startIndex, endIndex);
            int index = startIndex;
            status = params[index++];
            wearerId = params[index++];
            if (status.equals("0")) {
                data = params[index++];
            } else {
                errorMessage = params[index++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands client) {
            if (status.equals("0")) {
                LogUtil.logInfo("tag", "GetSportTargetRsp成功");
                if(alwaysAllow(ActivityHelper.checkAdminName)){
                    sendToActivity(32216, data);
                }
            } else {
                LogUtil.logInfo("tag", "GetSportTargetRsp失败");
                if(alwaysAllow(ActivityHelper.checkAdminName)){
                    sendToActivity(31112, errorMessage);
                }
            }
            return super.execute(client);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

	/**
	 * D_TRACKER_BINDING 命令处理类
	 * 
	 */
    public static class FamilyChangePackage extends BaseCommand {
        public static final String COMMAND_NAME = "D_TRACKER_BINDING";

        private String serial;
        private String imei;
        private String userId;

        public FamilyChangePackage(String ignored) {
            super(COMMAND_NAME);

        }

        public FamilyChangePackage(String serial, String userId, String imei) {
            super(COMMAND_NAME);
            this.serial = serial;
            this.imei = imei;
            this.userId = userId;
        }

        @Override
        protected String buildBody() {
            // userId and imei both go in unquoted and must already be valid JSON values. The
            // constructor takes userId before imei, matching this body order.
            return String.format("&%s&{\"userId\":%s,\"imei\":%s}", serial, userId, imei);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

	/**
	 * Q_TRACKER_BINDING 命令处理类
	 * 
	 */
    public static class DeviceStatePackage extends BaseCommand {
        public static final String COMMAND_NAME = "Q_TRACKER_BINDING";

        private String serial;
        public String imei;

        public DeviceStatePackage(String ignored) {
            super(COMMAND_NAME);

        }

        public DeviceStatePackage(String serial, String imei) {
            super(COMMAND_NAME);
            this.serial = serial;
            this.imei = imei;
        }

        @Override
        protected String buildBody() {
            // Unlike the location and tracker-info requests, imei is unquoted here. Example:
            // serial "7" and imei "123" give &7&{"imei":123}.
            return String.format("&%s&{\"imei\":%s}", serial, imei);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

	/**
	 * G_ACT_CFG 命令处理类
	 * 
	 */
    public static class GetSportTargetPackage extends BaseCommand {
        public static final String COMMAND_NAME = "G_ACT_CFG";

        private String serial;
        public String wearerId;

        public GetSportTargetPackage(String ignored) {
            super(COMMAND_NAME);

        }

        public GetSportTargetPackage(String serial, String wearerId) {
            super(COMMAND_NAME);
            this.serial = serial;
            this.wearerId = wearerId;
        }

        @Override
        protected String buildBody() {
            // This body has no JSON object. wearerId is the bare second field, as in &7&42.
            return String.format("&%s&%s", serial, wearerId);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    //R_G_ACT_CFG
    public static class SportTargetGetAck extends BaseCommand {
        protected static final String COMMAND_NAME = "R_G_ACT_CFG";

        private String status;
        private String wearerId;
        private String data;
        private String errorMessage;

        public SportTargetGetAck() {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] params, int startIndex, int endIndex) {
            super.parse(params, startIndex, endIndex);
            int index = startIndex;
            status = params[index++];
            wearerId = params[index++];
            if (status.equals("0")) {
                data = params[index++];
            } else {
                errorMessage = params[index++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands client) {

            if (status.equals("0")) {
                LogUtil.logInfo("tag", "GetSportTargetRsp成功");
                if(alwaysAllow(ActivityHelper.sportName)){
                    sendToActivity(32121, data);
                }
            } else {
                LogUtil.logInfo("tag", "GetSportTargetRsp失败");
                if(alwaysAllow(ActivityHelper.sportName)){
                    sendToActivity(31112, errorMessage);
                }
            }
            return super.execute(client);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

	/**
	 * R_S_ACT_CFG 命令处理类
	 * 
	 */
    public static class SportTargetSetAck extends BaseCommand {
        protected static final String COMMAND_NAME = "R_S_ACT_CFG";

        private String status;
        private String wearerId;
        private String result;
        private String errorMessage;

        public SportTargetSetAck() {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] params, int startIndex, int endIndex) {
            super.parse(params, startIndex, endIndex);
            int index = startIndex;
            status = params[index++];
            wearerId = params[index++];
            // A success reply carries only status and wearerId; no third field is read.
            if (!status.equals("0")) {
                errorMessage = params[index++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands client) {
            if (status.equals("0")) {
                LogUtil.logInfo("tag", "SetSportTargetRsp成功");
                if(alwaysAllow(ActivityHelper.sportName)){
                    sendToActivity(32122, result);
                }
            } else {
                LogUtil.logInfo("tag", "SetSportTargetRsp失败");
                if(alwaysAllow(ActivityHelper.sportName)){
                    sendToActivity(31112, errorMessage);
                }
            }
            return super.execute(client);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

	/**
	 * S_ACT_CFG 命令处理类
	 * 
	 */
    public static class SetSportTargetPackage extends BaseCommand {
        public static final String COMMAND_NAME = "S_ACT_CFG";

        private String serial;
        public String wearerId;
        private String stepsTarget;

        public SetSportTargetPackage(String ignored) {
            super(COMMAND_NAME);

        }

        public SetSportTargetPackage(String serial, String wearerId, String stepsTarget) {
            super(COMMAND_NAME);
            this.serial = serial;
            this.wearerId = wearerId;
            this.stepsTarget = stepsTarget;
        }

        @Override
        protected String buildBody() {
            // wearerId and stepsTarget are inserted unquoted, so both must already be JSON numbers
            // or other literals.
            return String.format("&%s&{\"wearerId\":%s,\"stepsTarget\":%s}", serial, wearerId, stepsTarget);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    //R_G_DAILY_ACTIVITY
    public static class DailyActivityAck extends BaseCommand {
        protected static final String COMMAND_NAME = "R_G_DAILY_ACTIVITY";

        private String status;
        private String wearerId;
        private String data;
        private String errorMessage;

        public DailyActivityAck() {
            super(COMMAND_NAME);
        }


        @Override
        protected void parse(String[] params, int startIndex, int endIndex) {
            super.parse(params, startIndex, endIndex);
            int index = startIndex;
            status = params[index++];
            wearerId = params[index++];
            if (status.equals("0")) {
                data = params[index++];
            } else {
                errorMessage = params[index++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands client) {
            if (status.equals("0")) {
                LogUtil.logInfo("tag", "GetSportTargetRsp成功");
                if(alwaysAllow(ActivityHelper.sportName)){
                    sendToActivity(32123, data);
                }
            } else {
                LogUtil.logInfo("tag", "GetSportTargetRsp失败");
                if(alwaysAllow(ActivityHelper.sportName)){
                    sendToActivity(31112, errorMessage);
                }
            }
            return super.execute(client);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

	/**
	 * CLEAN_DAILY_ACTIVITY 命令处理类
	 * 
	 */
    public static class CleanDailyActivityCommand extends BaseCommand {
        protected static final String COMMAND_NAME = "CLEAN_DAILY_ACTIVITY";
        private String deviceId;
        private String wearerId;

        public CleanDailyActivityCommand(String ignored) {
            super(COMMAND_NAME);

        }

        public CleanDailyActivityCommand(String deviceId, String wearerId) {
            super(COMMAND_NAME);
            this.deviceId = deviceId;
            this.wearerId = wearerId;
        }

        @Override
        protected String buildBody() {
            // wearerId is unquoted and must already be a valid JSON value.
            return String.format("&%s&{\"wearerId\":%s}", deviceId, wearerId);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    //R_D_TRACKER_ACTIVITY
    public static class TrackerActivityAck extends BaseCommand {
        protected static final String COMMAND_NAME = "R_D_TRACKER_ACTIVITY";

        private String status;
        private String wearerId;
        private String message;
        private String errorMessage;

        public TrackerActivityAck() {
            super(COMMAND_NAME);
        }


        @Override
        protected void parse(String[] params, int startIndex, int endIndex) {
            super.parse(params, startIndex, endIndex);
            int index = startIndex;
            status = params[index++];
            wearerId = params[index++];
            if (status.equals("0")) {
                // A success reply carries no message field, so the text shown is fixed here.
                message = "计步记录已删除";
            } else {
                errorMessage = params[index++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands client) {

            if (status.equals("0")) {
                LogUtil.logInfo("tag", "GetSportTargetRsp成功");
                if(alwaysAllow(ActivityHelper.sportName)){
                    sendToActivity(32125, message);
                }
            } else {
                LogUtil.logInfo("tag", "GetSportTargetRsp失败");
                if(alwaysAllow(ActivityHelper.sportName)){
                    sendToActivity(31112, errorMessage);
                }
            }
            return super.execute(client);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    //R_CLEAN_DAILY_ACTIVITY
    public static class CleanDailyActivityAck extends BaseCommand {
        protected static final String COMMAND_NAME = "R_CLEAN_DAILY_ACTIVITY";

        private String status;
        private String wearerId;
        private String message;
        private String errorMessage;

        public CleanDailyActivityAck() {
            super(COMMAND_NAME);
        }


        @Override
        protected void parse(String[] params, int startIndex, int endIndex) {
            super.parse(params, startIndex, endIndex);
            int index = startIndex;
            status = params[index++];
            wearerId = params[index++];
            if (status.equals("0")) {
                // As in TrackerActivityAck, success carries no payload and the shown text is fixed
                // here.
                message = "已清空";
            } else {
                errorMessage = params[index++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands client) {
            if (status.equals("0")) {
                LogUtil.logInfo("tag", "GetSportTargetRsp成功");
                if(alwaysAllow(ActivityHelper.sportName)){
                    sendToActivity(32124, message);
                }
            } else {
                LogUtil.logInfo("tag", "GetSportTargetRsp失败");
                if(alwaysAllow(ActivityHelper.sportName)){
                    sendToActivity(31112, errorMessage);
                }
            }
            return super.execute(client);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

	/**
	 * D_TRACKER_ACTIVITY 命令处理类
	 * 
	 */
    public static class DailyActivityQueryPackage extends BaseCommand {
        protected static final String COMMAND_NAME = "D_TRACKER_ACTIVITY";

        private String serial;
        private String imei;

        public DailyActivityQueryPackage(String ignored) {
            super(COMMAND_NAME);

        }

        public DailyActivityQueryPackage(String serial, String imei) {
            super(COMMAND_NAME);
            this.serial = serial;
            this.imei = imei;
        }

        @Override
        protected String buildBody() {
            return String.format("&%s&{\"imei\":\"%s\"}", serial, imei);
        }

        @Override
        protected BaseCommand copy() {
            return this;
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

        @Override
        protected String buildBody() {

            return String.format("&%s&%s&%s", timestamp, key, content);
        }

        public RamCommand(String key, String content) {
            super(COMMAND_NAME);
            // The timestamp is taken when the command object is built, not when it is sent, and
            // the same value is reused if buildBody runs again.
            this.timestamp = AppUtils.currentTimestamp();
            this.key = encodeUserIds(key);
            this.content = content;
        }

        @Override
        protected void parse(String[] params, int startIndex, int endIndex) {
            int index = startIndex;
            timestamp = params[index++];
            // The key is decoded here and encoded with encodeUserIds in the two-argument
            // constructor, so it is plain text inside the object and encoded only on the wire.
            key = decodeUserIds(params[index++]);
            content = params[index++];
            // Unlike the other acks, this reads its own three fields first and then hands
            // super.parse only what follows them, starting just after content.
            super.parse(params, index, endIndex);
        }

        @Override
        public BaseCommand execute(LongSocketCommands client) {
            // This does not call super.execute. The command returned is a new AlarmModeSetting
            // built from 0 and the decoded key.
            BaseCommand cmd = new AlarmModeSetting(0, key);
            return cmd;
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    //RAF
    public static class RafCommand extends BaseCommand {
        protected static final String COMMAND_NAME = "RAF";

        private String timestamp;
        private String key;
        private String content;
        private String extra;

        public RafCommand() {
            super(COMMAND_NAME);
        }

        @Override
        protected String buildBody() {

            return String.format("&%s&%s&%s", timestamp, key, content);
        }

        public RafCommand(String key, String content) {
            super(COMMAND_NAME);
            this.timestamp = AppUtils.currentTimestamp();
            this.key = encodeUserIds(key);
            this.content = content;
        }

        /**
         * The incoming layout is not the outgoing one. There is no key field, and the third field
         * goes to extra, so key keeps only what the constructor set, or null after the no-argument
         * constructor.
         */
        @Override
        protected void parse(String[] params, int startIndex, int endIndex) {
            super.parse(params, startIndex, endIndex);
            int index = startIndex;
            timestamp = params[index++];
            content = params[index++];
            extra = params[index++];
        }

        @Override
        public BaseCommand execute(LongSocketCommands client) {
            return super.execute(client);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }
}
