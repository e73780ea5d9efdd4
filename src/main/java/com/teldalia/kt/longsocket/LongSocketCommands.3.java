package com.teldalia.kt.longsocket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import com.teldalia.kt.beens.HomeLoc;
import com.teldalia.kt.beens.PositionTo;
import com.teldalia.kt.utils.ActivityHelper;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.BroadcastSender;
import com.teldalia.kt.utils.DataUtil;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.NotificationHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The lint warning about locale-dependent String.format is turned off for every command in this
 * class. The %d and %f conversions below format with the device's default locale.
 */
@SuppressLint("DefaultLocale")
public class LongSocketCommands {

    public static String TAG;

    /**
     * Shared by every nested command class. Their parse and execute methods read these fields
     * directly, so they must be set before any reply is handled.
     */
    private static Context appContext;
    private static Handler handler;

    protected static final int RESULT_OK = 0;
    protected static final int TYPE_SYNC = 1;

    public static class SetLocateActionCmd extends BaseCommand {
        protected static final String COMMAND_NAME = "SET_LOCATE_ACTION";
        public String imei;
        public int locate;
        public String prefix;

        public SetLocateActionCmd() {
            super(COMMAND_NAME);
        }

        /**
         * Argument order is locate, imei, prefix, while the body puts prefix first.
         */
        public SetLocateActionCmd(int locate, String imei, String prefix) {
            super(COMMAND_NAME);
            this.imei = imei;
            this.locate = locate;
            this.prefix = prefix;
        }

        @Override
        protected String buildBody() {
            // Example: prefix "p", locate 1, imei "123" give &p&{"locate":1,"imei":"123"}.
            return String.format("&%s&{\"locate\":%d,\"imei\":\"%s\"}", prefix, locate, imei);
        }

        @Override
        protected BaseCommand copy() {
            // Returns the same instance rather than a new object.
            return this;
        }
    }

    public static class SetLocateActionReply extends BaseCommand {
        protected static final String COMMAND_NAME = "R_SET_LOCATE_ACTION";
        private String _code;

        public SetLocateActionReply() {
            super(COMMAND_NAME);
        }

        /**
         * The arguments are not stored; only the command name is set.
         */
        public SetLocateActionReply(int locate, String imei) {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            super.parse(infos, from, to);
            int items = from;
            _code = infos[items++];
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {
            if (_code.equals("0")) {
            } else if (_code.equals(1)) {
            }
            return super.execute(cmt);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class TrackerLatestLocationCmd extends BaseCommand {
        protected static final String COMMAND_NAME = "U_TRACKER_LATEST_LOCATION";
        private String prefix;
        private String imei;
        private int mapType;
        private double longitude;
        private double latitude;

        public TrackerLatestLocationCmd() {
            super(COMMAND_NAME);
        }

        /**
         * Argument order is prefix, mapType, imei, latitude, longitude.
         */
        public TrackerLatestLocationCmd(String prefix, int mapType, String imei, double latitude, double longitude) {
            super(COMMAND_NAME);
            this.imei = imei;
            this.mapType = mapType;
            this.latitude = latitude;
            this.longitude = longitude;
            this.prefix = prefix;
        }

        @Override
        protected String buildBody() {
            // %f always prints six decimals. For example, longitude 116.4 becomes 116.400000. The
            // body writes longitude before latitude, although the constructor takes latitude
            // first.
            return String.format("&%s&{\"imei\":%s,\"longitude\":%f,\"latitude\":%f,\"mapType\":%d}",
                    prefix, imei, longitude, latitude, mapType);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class TrackerLatestLocationReply extends BaseCommand {
        protected static final String COMMAND_NAME = "R_U_TRACKER_LATEST_LOCATION";
        private String code;
        private String info;

        public TrackerLatestLocationReply() {
            super(COMMAND_NAME);
        }

        /**
         * The arguments are not stored; only the command name is set.
         */
        public TrackerLatestLocationReply(String prefix, String msgData) {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            super.parse(infos, from, to);
            int items = from;
            code = infos[items++];
            info = infos[items++];
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {
            if (code.equals("0")) {
                LogUtil.logInfo(LongSocketCommands.TAG, "更新手表最后位置成功！" + info);
            } else {
                LogUtil.logInfo(LongSocketCommands.TAG, "更新手表最后位置失败！");
            }
            return super.execute(cmt);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class CellLocationCmd extends BaseCommand {
        /**
         * CellLocationCmd and LocMarkCommand both send C_LOC_MARK, but with different bodies.
         */
        protected static final String COMMAND_NAME = "C_LOC_MARK";
        private String deviceId;
        private JSONArray markJs;

        public CellLocationCmd() {
            super(COMMAND_NAME);
        }

        public CellLocationCmd(String deviceId, JSONArray markJs) {
            super(COMMAND_NAME);
            this.deviceId = deviceId;
            this.markJs = markJs;

        }

        @Override
        protected String buildBody() {
            // markJs is serialized as-is after the device id.
            return String.format("&%s&%s", deviceId, markJs.toString());
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class QueryLocMarkReply extends BaseCommand {
        protected static final String COMMAND_NAME = "R_Q_LOC_MARK";
        private String _code;
        private String _info;
        private String _data;
        private String _msg;

        public QueryLocMarkReply() {
            super(COMMAND_NAME);
        }

        /**
         * The arguments are not stored; only the command name is set.
         */
        public QueryLocMarkReply(String prefix, String imei) {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            super.parse(infos, from, to);
            int items = from;
            _code = infos[items++];
            _info = infos[items++];
            // The third field depends on the code. It is the location-mark data when the code is
            // "0", otherwise an error message.
            if (_code.equals("0")) { // 成功
                _data = infos[items++];
                // The marks are stored during parse, so execute has nothing left to do.
                DataUtil.saveLocationMarks(LongSocketCommands.appContext, _data);
            } else {  // 错误信息
                _msg = infos[items++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {
            return super.execute(cmt);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    /**
     * 回复
     */
    public static class LocMarkAck extends BaseCommand {
        protected static final String COMMAND_NAME = "R_C_LOC_MARK";
        private String _code;
        private String _info;
        private String _msg;

        public LocMarkAck() {
            super(COMMAND_NAME);
        }

        /**
         * The arguments are not stored; only the command name is set.
         */
        public LocMarkAck(String dImei, String otherNumber) {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            super.parse(infos, from, to);
            int items = from;
            _code = infos[items++];
            // One field after the code is skipped. The payload or message is read from from + 2.
            items++;
            if (_code.equals("0")) { // 成功
                _info = infos[items++];
            } else {  // 错误信息
                _msg = infos[items++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {
            if (_code.equals("0")) { // 更新成功
                BroadcastSender.sendHomeSchool(LongSocketCommands.appContext, _info, false);
            } else if (_code.equals("E500")) {
                BroadcastSender.sendHomeSchoolError(LongSocketCommands.appContext, _msg);
            }
            return super.execute(cmt);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class LocationMarkUpdate extends BaseCommand {
        protected static final String COMMAND_NAME = "U_LOC_MARK";
        private String extraC;
        private String extraD;
    	private String imei;
        private JSONArray infoJson;

        public LocationMarkUpdate() {
            super(COMMAND_NAME);
        }

        public LocationMarkUpdate(String imei, JSONArray homeJson) {
            super(COMMAND_NAME);
            this.imei = imei;
            this.infoJson = homeJson;
        }

        @SuppressLint("NewApi")
		@Override
        protected String buildBody() {
            // The JSON array follows imei as the second segment.
            return String.format("&%s&%s", imei, infoJson.toString());
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class LocMarkResponse extends BaseCommand {
        /**
         * This shares the command name R_C_LOC_MARK with LocMarkAck. The two classes read the same
         * fields differently: this one keeps field from + 1 as extraInfo and reads a message only
         * on failure.
         */
        public static final String COMMAND_NAME = "R_C_LOC_MARK";
        private String resultCode;
        private String extraInfo;
        private String errorMessage;
        private String deviceInfo = "";

        public LocMarkResponse() {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            super.parse(infos, from, to);
            int items = from;
            resultCode = infos[items++];
            extraInfo = infos[items++];
            if (!resultCode.equals("0")) {
                errorMessage = infos[items++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {
            if (resultCode.equals("0")) {
                LongSocketCommands.sendToActivity(32131, "");
            } else {
                if (LongSocketCommands.handler != null) {
                    // Several replies here report their error text under the same message code,
                    // 31112.
                    LongSocketCommands.sendToActivity(31112, errorMessage);
                }
            }
            return super.execute(cmt);
        }

        @Override
        protected BaseCommand copy() {
            // Returns null rather than an instance.
            return null;
        }
    }

    public static class QueryWifiLocationCmd extends BaseCommand {
        protected static final String COMMAND_NAME = "Q_WIFI_LOCATION";
        private String token;
        private String imei;

        /**
         * Only the command name is set. token and imei stay null.
         */
        public QueryWifiLocationCmd(String prefix) {
            super(COMMAND_NAME);
        }

        public QueryWifiLocationCmd(String token, String imei) {
            super(COMMAND_NAME);
            this.token = token;
            this.imei = imei;
        }

        @Override
        protected String buildBody() {
            // A null imei still sends a JSON part, the empty object {}.
            if (imei == null) {
                return String.format("&%s&{}", token);
            } else {
                return String.format("&%s&{\"imei\":\"%s\"}", token, imei);
            }
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class QueryWifiLocationReply extends BaseCommand {
        public static final String COMMAND_NAME = "R_Q_WIFI_LOCATION";
        private String errorMessage;
        private String code;
        private String extra;
        private String info = "";

        public QueryWifiLocationReply() {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            super.parse(infos, from, to);
            int items = from;
            code = infos[items++];
            extra = infos[items++];
            if (code.equals("0")) {
                // Only this success branch is guarded. If the payload field is missing, the index
                // exception is caught, info stays "", and nothing is saved.
                try {
                    info = infos[items++];
                    DataUtil.saveWifiLocations(LongSocketCommands.appContext, info);
                    LogUtil.logDebug("zdk", info);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } else {
                // No bounds check here. A failure reply without a message field throws
                // ArrayIndexOutOfBoundsException out of parse.
                errorMessage = infos[items++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {
            if (code.equals("0")) {
                LongSocketCommands.sendToActivity(32230, "");
            } else {
                if (LongSocketCommands.handler != null) {
                    LongSocketCommands.sendToActivity(31112, errorMessage);
                    LogUtil.logDebug("zdk", "errString=" + errorMessage);
                }
            }
            return super.execute(cmt);
        }

        @Override
        protected BaseCommand copy() {
            return null;
        }
    }

    public static class UpdateWifiLocationCmd extends BaseCommand {
        public static final String COMMAND_NAME = "U_WIFI_LOCATION";
        private String prefix;
        private PositionTo info;
        private int mapType;

        public UpdateWifiLocationCmd() {
            super(COMMAND_NAME);
        }

        public UpdateWifiLocationCmd(String prefix, PositionTo info, int mapType) {
            super(COMMAND_NAME);
            this.prefix = prefix;
            this.info = info;
            this.mapType = mapType;
        }

        @Override
        protected String buildBody() {
            // The wifis array holds exactly one object, built from the single mac and ssid in
            // info.
            JSONArray wifis = new JSONArray();
            JSONObject jo = new JSONObject();
            // If a put throws, jo is never added and wifis is sent as [].
            try {
                jo.put("mac", info.getMac());
                jo.put("ssid", info.getSsid());
                wifis.put(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Longitude and latitude go in through %s, so they appear unquoted as whatever the
            // position getters' values print as.
            return String.format("&%s&{\"imei\":\"%s\",\"name\":\"%s\",\"longitude\":%s,\"latitude\":%s,\"mapType\":%s,\"wifis\":%s}",
                    prefix, info.getImei(), info.getName(), info.getPosition().getLongitude(), info.getPosition().getLatitude(),
                    mapType, wifis.toString());
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class UpdateWifiLocationReply extends BaseCommand {
        public static final String COMMAND_NAME = "R_U_WIFI_LOCATION";
        private String errorMessage;
        private String code;
        private String imei;

        public UpdateWifiLocationReply() {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            super.parse(infos, from, to);
            int items = from;
            code = infos[items++];
            // In this reply, the field after the code is the imei, not an extra value.
            imei = infos[items++];
            if (code.equals("0")) {
            } else {
                errorMessage = infos[items++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {
            // On success, this reply notifies only when handler is non-null.
            if (code.equals("0")) {
                if (LongSocketCommands.handler != null) {
                    LongSocketCommands.sendToActivity(32135, "");
                }
            } else {
                if (LongSocketCommands.handler != null) {
                    LongSocketCommands.sendToActivity(31112, errorMessage);
                }
            }
            return super.execute(cmt);
        }

        @Override
        protected BaseCommand copy() {
            return null;
        }
    }

    public static class TrackerWifiCmd extends BaseCommand {
        protected static final String COMMAND_NAME = "G_TRACKER_WIFI";
        private String prefix;
        private String imei;
        private String mapType;

        /**
         * prefix is not stored, so every field stays null.
         */
        public TrackerWifiCmd(String prefix) {
            super(COMMAND_NAME);
        }

        public TrackerWifiCmd(String prefix, String imei, String mapType) {
            super(COMMAND_NAME);
            this.prefix = prefix;
            this.imei = imei;
            this.mapType = mapType;
        }

        @Override
        protected String buildBody() {
            return String.format("&%s&{\"imei\":\"%s\",\"mt\":%s}", prefix, imei, mapType);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class TrackerWifiReply extends BaseCommand {
        public static final String COMMAND_NAME = "R_G_TRACKER_WIFI";
        private String errorMessage;
        private String code;
        private String imei;
        private String info = "";

        public TrackerWifiReply() {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            super.parse(infos, from, to);
            int items = from;
            code = infos[items++];
            imei = infos[items++];
            if (code.equals("0")) {
                // If the payload field is missing, info stays "". execute then sends 32215 with an
                // empty string.
                try {
                    info = infos[items++];
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } else {
                errorMessage = infos[items++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {
            if (code.equals("0")) {
                // info is passed on as received, or "" if it was missing.
                LongSocketCommands.sendToActivity(32215, info);
            } else {
                if (LongSocketCommands.handler != null) {
                    LongSocketCommands.sendToActivity(31112, errorMessage);
                }
            }
            return super.execute(cmt);
        }

        @Override
        protected BaseCommand copy() {
            return null;
        }
    }

    public static class DeviceWifiLocationCmd extends BaseCommand {
        protected static final String COMMAND_NAME = "D_WIFI_LOCATION";
        private String prefix;
        private String imei;
        private String mac;

        /**
         * prefix is not stored, so every field stays null.
         */
        public DeviceWifiLocationCmd(String prefix) {
            super(COMMAND_NAME);
        }

        public DeviceWifiLocationCmd(String prefix, String imei, String mac) {
            super(COMMAND_NAME);
            this.prefix = prefix;
            this.imei = imei;
            this.mac = mac;
        }

        @Override
        protected String buildBody() {
            return String.format("&%s&{\"imei\":\"%s\",\"mac\":\"%s\"}",
                    prefix, imei, mac);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class DeviceWifiLocationReply extends BaseCommand {
        public static final String COMMAND_NAME = "R_D_WIFI_LOCATION";
        private String errorMessage;
        private String code;
        private String extra;
        private String info = "";

        public DeviceWifiLocationReply() {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            super.parse(infos, from, to);
            int items = from;
            code = infos[items++];
            extra = infos[items++];
            if (code.equals("0")) {
            } else {
                errorMessage = infos[items++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {
            if (code.equals("0")) {
                // No payload is forwarded on success, only the message code 32240.
                LongSocketCommands.sendToActivity(32240, "");
            } else {
                if (LongSocketCommands.handler != null) {
                    LongSocketCommands.sendToActivity(31112, errorMessage);
                }
            }
            return super.execute(cmt);
        }

        @Override
        protected BaseCommand copy() {
            return null;
        }
    }

    public static class GameRequestReply extends BaseCommand {


        public static final String COMMAND_NAME = "T_REQ_GAME";

        private String seq;
        private String imei;

        public GameRequestReply() {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            super.parse(infos, from, to);
            int items = from;
            seq = infos[items++];
            imei = infos[items++];
            Bundle b = new Bundle();
            // Receivers read the keys imei_2 and seq_2.
            b.putString("imei_2", imei);
            b.putString("seq_2", seq);
            // The request goes to the open page as a broadcast when that page is on top. Otherwise
            // it becomes a notification. Both receive the same Bundle.
            if (ActivityHelper.isTopActivity(LongSocketCommands.appContext, ActivityHelper.pagerName)) {
                BroadcastSender.sendGameRequest(LongSocketCommands.appContext, b);
            } else {

                NotificationHelper.notifyGestureRequest(LongSocketCommands.appContext, b);

            }
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class GameRequestCmd extends BaseCommand {
        public static final String COMMAND_NAME = "R_T_REQ_GAME";

        private String seq;
        private String imei;
        private String flag;

        public GameRequestCmd() {
            super(COMMAND_NAME);
        }

        public GameRequestCmd(String seq, String imei, int flag) {
            super(COMMAND_NAME);
            this.seq = seq;
            this.imei = imei;
            // The int is stored as text. For example, flag 1 becomes "1".
            this.flag = "" + flag;
        }

        @Override
        protected String buildBody() {
            // seq and imei are sent back in the order T_REQ_GAME delivered them, followed by the
            // flag.
            return String.format("&%s&%s&%s", seq, imei, flag);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class BindingValidationCodeRequest extends BaseCommand {
        protected static final String COMMAND_NAME = "G_BINDING_VALIDATION_CODE";
        private String token;
        private String imei;

        /**
         * Only the command name is set. token and imei stay null.
         */
        public BindingValidationCodeRequest(String prefix) {
            super(COMMAND_NAME);
        }

        public BindingValidationCodeRequest(String token, String imei) {
            super(COMMAND_NAME);
            this.token = token;
            this.imei = imei;
        }

        @Override
        protected String buildBody() {
            // A null imei drops the JSON part entirely, leaving only &token.
            if (imei == null) {
                return String.format("&%s", token);
            } else {
                return String.format("&%s&{\"imei\":\"%s\"}", token, imei);
            }
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class BindingValidationCodeReply extends BaseCommand {
        public static final String COMMAND_NAME = "R_G_BINDING_VALIDATION_CODE";
        private String imei;
        private String code;
        private String validationCode;
        private String errorMessage;

        public BindingValidationCodeReply() {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            super.parse(infos, from, to);
            int items = from;
            code = infos[items++];
            imei = infos[items++];
            if (code.equals("0")) {
                validationCode = infos[items++];
            } else {
                errorMessage = infos[items++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {
            if (code.equals("0")) {
                if (LongSocketCommands.handler != null) {
                    LongSocketCommands.sendToActivity(32818, validationCode);
                }
            } else {
                if (LongSocketCommands.handler != null) {
                    LongSocketCommands.sendToActivity(31112, errorMessage);
                }
            }
            return super.execute(cmt);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class TldQueryRequest extends BaseCommand {
        protected static final String COMMAND_NAME = "Q_TLD";
        private String token;
        private String imei;

        /**
         * Only the command name is set. token and imei stay null.
         */
        public TldQueryRequest(String prefix) {
            super(COMMAND_NAME);
        }

        public TldQueryRequest(String token, String imei) {
            super(COMMAND_NAME);
            this.token = token;
            this.imei = imei;
        }

        @Override
        protected String buildBody() {
            // Same rule as BindingValidationCodeRequest: with no imei, only the token segment is
            // sent.
            if (imei == null) {
                return String.format("&%s", token);
            } else {
                return String.format("&%s&{\"imei\":\"%s\"}", token, imei);
            }
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class TldQueryReply extends BaseCommand {
        public static final String COMMAND_NAME = "R_Q_TLD";
        private String imei;
        private String code;
        private String info;
        private String errorMessage;

        public TldQueryReply() {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            super.parse(infos, from, to);
            int items = from;
            code = infos[items++];
            imei = infos[items++];
            if (code.equals("0")) {
                info = infos[items++];
            } else {
                errorMessage = infos[items++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {
            if (code.equals("0")) {
                // Unlike QueryLocMarkReply, the TLD data is saved in execute, and only on code
                // "0". Failures are parsed but not reported.
                DataUtil.saveTldInfo(LongSocketCommands.appContext, info);
            }
            return super.execute(cmt);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class FeedbackCmd extends BaseCommand {
        public static final String COMMAND_NAME = "C_FEEDBACK";
        private String content;
        private String contact;
        private String prefix;

        public FeedbackCmd() {
            super(COMMAND_NAME);
        }

        public FeedbackCmd(String prefix, String content, String contact) {
            super(COMMAND_NAME);
            this.content = content;
            this.contact = contact;
            this.prefix = prefix;
        }

        @Override
        protected String buildBody() {
            return String.format("&%s&{\"content\":\"%s\",\"contact\":\"%s\"}",
                    prefix, content, contact);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class FeedbackReply extends BaseCommand {
        public static final String COMMAND_NAME = "R_C_FEEDBACK";
        private String msg;
        private String code;

        public FeedbackReply() {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            super.parse(infos, from, to);
            int items = from;
            code = infos[items++];
            // Results are pushed to the activity from parse. execute adds nothing.
            if (code.equals("0")) {
                if (LongSocketCommands.handler != null) {
                    LongSocketCommands.sendToActivity(32212, "");
                }
            } else {
                msg = infos[items++];
                if (LongSocketCommands.handler != null) {
                    // Failures use 322120, not the 31112 used by the other replies, and only when
                    // handler is non-null.
                    LongSocketCommands.sendToActivity(322120, msg);
                }
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {
            return super.execute(cmt);
        }

        @Override
        protected BaseCommand copy() {
            return null;
        }
    }


    public static class LocMarkCommand extends BaseCommand {
        protected static final String COMMAND_NAME = "C_LOC_MARK";
        private String token;
        private HomeLoc homeLoc;

        /**
         * token is not stored, and homeLoc stays null.
         */
        public LocMarkCommand(String token) {
            super(COMMAND_NAME);
        }

        public LocMarkCommand(String token, HomeLoc homeLoc) {
            super(COMMAND_NAME);
            this.token = token;
            this.homeLoc = homeLoc;
        }

        @Override
        protected String buildBody() {

            // locationType, lat, lon and wearerId are written unquoted. imei and name are quoted.
            return String.format("&%s&{\"imei\":\"%s\",\"locationType\":%s,\"name\":\"%s\",\"lat\":%s,\"lon\":%s,\"wearerId\":%s}",
                    token, homeLoc.getImei(), homeLoc.getLoctionType(), homeLoc.getName(),
                    homeLoc.getLat(), homeLoc.getLon(), homeLoc.getWearerId());

        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    /**
     * 查询位置标记
     */
    public static class DeviceOpPackage extends BaseCommand {


        protected static final String COMMAND_NAME = "Q_LOC_MARK";
        private String wearerId;
        private String imei;

        public DeviceOpPackage() {
            super(COMMAND_NAME);
        }

        public DeviceOpPackage(String wearerId, String imei) {
            super(COMMAND_NAME);
            this.wearerId = wearerId;
            this.imei = imei;
        }

        @SuppressLint("NewApi")
		@Override
        protected String buildBody() {
            // The location types are fixed at [1,2]. The first segment carries imei, not a token.
            return String.format("&%s&{\"wearerId\":\"%s\",\"locationTypes\":[%d,%d]}",
                    imei, wearerId, 1, 2);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class RamCommand extends BaseCommand {


        protected static final String COMMAND_NAME = "RAM";
        private String time;
        private String imei;
        private String nation;

        public RamCommand() {
            super(COMMAND_NAME);
        }

        public RamCommand(String imei, String nation) {
            super(COMMAND_NAME);
            // The timestamp is taken when the command is constructed, not when it is sent.
            this.time = AppUtils.currentTimestamp();
            this.imei = LongSocketCommands.encodeUserIds(imei);
            this.nation = nation;
        }

        @Override
        protected String buildBody() {
            // imei is already encoded by the constructor when it is written here.
            return String.format("&%s&%s&%s", time, imei, nation);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            // Unlike the other replies, this class reads its own three fields first. It then
            // passes only the remainder to super.parse.
            int items = from;
            time = infos[items++];
            // This reverses the encodeUserIds call made by the two-argument constructor, so imei
            // holds the plain value after parsing.
            imei = LongSocketCommands.decodeUserIds(infos[items++]);
            nation = infos[items++];

            // items is now from + 3. With from = 2, super.parse receives the range starting at
            // index 5.
            super.parse(infos, items, to);
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {

            // This does not call super.execute. The result is always a new AlarmModeSetting built
            // from RESULT_OK and the decoded imei.
            AlarmModeSetting cmd = new AlarmModeSetting(RESULT_OK, imei);
            return cmd;
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class RafCommand extends BaseCommand {


        protected static final String COMMAND_NAME = "RAF";
        private String extra;
        private String time;
        private String imei;
        private String nation;

        public RafCommand() {
            super(COMMAND_NAME);
        }

        public RafCommand(String imei, String nation) {
            super(COMMAND_NAME);
            this.time = AppUtils.currentTimestamp();
            this.imei = LongSocketCommands.encodeUserIds(imei);
            this.nation = nation;
        }

        @Override
        protected String buildBody() {
            return String.format("&%s&%s&%s", time, imei, nation);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            super.parse(infos, from, to);
            int items = from;
            // The parsed layout is time, nation, extra, with no imei field. buildBody writes time,
            // imei, nation.
            time = infos[items++];
            nation = infos[items++];
            extra = infos[items++];
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {
            return super.execute(cmt);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }
}
