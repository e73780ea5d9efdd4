package com.teldalia.kt.longsocket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import com.teldalia.kt.beens.Tracker;
import com.teldalia.kt.utils.ActivityHelper;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.BroadcastSender;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.NotificationHelper;
import com.teldalia.kt.utils.UserPrefs;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class LongSocketCommands {
    private static final int MINUTE_MS = 60000;
    private static Context appContext;
    private static final String LETTER_T = "T";
    public static final int MSG_CODE_30 = 30;
    public static final int MSG_CODE_40 = 40;
    public static final int MSG_CODE_50 = 50;
    public static final int MSG_CODE_70 = 70;
    public static final int MSG_CODE_110 = 110;
    public static final int MSG_CODE_80 = 80;
    public static final int MSG_CODE_120 = 120;
    protected static final int MSG_CODE_0 = 0;
    public static final int APP_CODE = AppUtils.APP_CODE;
    public static int DEFAULT_TIMEOUT_MS = 20000;
    public static int userIndex = 0;
    private static final byte[] EMPTY_BYTES = new byte[0];
    static int state;
    public static String logTag;
    private final String instanceName;

    public abstract static class BaseCommand {
        protected static final byte[] SEPARATOR = new byte[]{'&'};
        protected static final String HEADER = "CWT";



        protected void parse(String[] pieces, int start, int end) {
        }

        protected String buildBody() {
            return "";
        }

        protected String cmdName;
        protected byte[] payloadBytes;

        public BaseCommand(String cmdName) {
            this(cmdName, EMPTY_BYTES);
        }

        public BaseCommand(String cmdName, byte[] payloadBytes) {
            if (cmdName == null)
                throw new NullPointerException("cmd can not be null");

            this.cmdName = cmdName;
            this.payloadBytes = payloadBytes;
        }



        // Frame: header, four length bytes, command name, body, then any payload bytes.
        public final void send(OutputStream output) throws IOException {

            if (output == null) {
                LogUtil.logVerbose(logTag, (output == null) ? "true" : "false");
                return;
            }
            synchronized (output) {
                output.write(HEADER.getBytes());
                String body = buildBody();
                int length = cmdName.length() + body.getBytes().length + payloadBytes.length;
                output.write(highByte(length));
                output.write(midLowByte(length));
                output.write(midHighByte(length));
                output.write(lowByte(length));
                if (!"".equals(cmdName)) {
                    output.write(cmdName.getBytes());
                } else {
                    sendHeartbeat();
                }
                LogUtil.logVerbose("tag", "发送的命令：CWT" + highByte(length) + midLowByte(length) + midHighByte(length) + lowByte(length) + cmdName + body.toString() + (payloadBytes.length == 0 ? "" : payloadBytes.length + "个语音字节"));
                if (body != null && !"".equals(body))
                    output.write(body.getBytes());
                if (payloadBytes.length > 0)
                    output.write(payloadBytes);
            }
            output.flush();
        }


        protected abstract BaseCommand copy();

        public static final BaseCommand read(InputStream input) throws NullPointerException, IOException {
            if (input == null)
                throw new NullPointerException("InputStream can not be null");

            int r, read = 0;
            byte[] header = new byte[7];
            boolean headerLessThanSeven = false;
            while (true) {
                try {
                    r = input.read();
                } catch (Exception e) {
                    e.printStackTrace();
                    r = 0;
                }
                if (-1 == r)
                    break;
                if (read == 6) {
                    headerLessThanSeven = true;
                    break;
                }
                header[read] = (byte) r;
                read++;
            }
            if (!headerLessThanSeven)
                throw new IOException("header too long or reset by peer, length=" + read);

            int commandLength = bytesToInt(header[3], header[4], header[5], header[6]);
            LogUtil.logVerbose("tag", "收到命令头" + new String(header, 0, read));
            LogUtil.logVerbose("tag", "命令的长度：" + commandLength);
            if (commandLength == 0) {
                return EMPTY_COMMAND;
            }
            if (commandLength < 0)
                throw new IOException("invalid command length: " + commandLength);

            int chunkSize = Math.min(commandLength, 8192);
            ByteArrayOutputStream received = new ByteArrayOutputStream(chunkSize);
            byte[] chunk = new byte[chunkSize];
            int max = commandLength, index = 0;
            while (index < max) {
                r = input.read(chunk, 0, Math.min(chunk.length, max - index));
                if (-1 == r) {
                    break;
                } else {
                    received.write(chunk, 0, r);
                    index += r;
                }
            }
            byte[] commandBytes = received.toByteArray();

            String content = new String(commandBytes, 0, index);
            String[] cmdParts = content.split("[&]");

            LogUtil.logVerbose("tag", "命令的文本：" + content);
            BaseCommand command = commandRegistry.get(cmdParts[0]);
            if (command != null) {
                command.cmdName = cmdParts[0];
                command.parse(cmdParts, 1, cmdParts.length);
                if (command.cmdName.equals("SAU")) {
                    int letterLength = (cmdParts[0] + cmdParts[1] + cmdParts[2]).length() + 3;
                    byte[] sab = new byte[commandBytes.length - letterLength];
                    System.arraycopy(commandBytes, letterLength, sab, 0, sab.length);
                    command.payloadBytes = sab;
                } else if (command.cmdName.equals("R_G_WEARER_AVATAR")) {
                    if ("0".equals(cmdParts[1])) {

                        int letterLength = (cmdParts[0] + cmdParts[1] + cmdParts[2] + cmdParts[3])
                                .length() + 4;
                        byte[] sab = new byte[commandBytes.length - letterLength];
                        System.arraycopy(commandBytes, letterLength, sab, 0, sab.length);
                        command.payloadBytes = sab;
                    }

                } else {
                    command.payloadBytes = new byte[0];
                }
            } else {
                command = EMPTY_COMMAND;
                LogUtil.logVerbose("tag", cmdParts[0] + ",命令不存在，不处理此命令...");
            }
            return command;
        }

        public BaseCommand execute(LongSocketCommands context) {
            return EMPTY_COMMAND;
        }
    }

    private static final BaseCommand EMPTY_COMMAND = new BaseCommand("") {

        @Override
        protected BaseCommand copy() {
            return this;
        }

    };


    public static class EmptyCmd extends BaseCommand {
        public EmptyCmd() {
            super(COMMAND_NAME);
        }

        protected static final String COMMAND_NAME = "";

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }


    public static class VersionReplyCmd extends BaseCommand {
        protected static final String COMMAND_NAME = "ARE";

        public VersionReplyCmd() {
            super(COMMAND_NAME);
        }

        protected String code;
        protected String version;
        private String message;

        private String updateUrl;
        private String updateDesc;
        private String updateFlag;
        private String updateTime;
        private String extra;
        private static final int UNUSED_CODE = 0;

        protected void parse(String[] pieces, int start, int end) {
            int i = start;
            code = pieces[i++];
            if ("0".equals(code)) {
                version = pieces[i++];
                updateUrl = pieces[i++];
                updateDesc = pieces[i++];
                updateFlag = pieces[i++];
                updateTime = pieces[i++];
                LogUtil.logInfo("ShakeAndVibrate", "version==" + version);
            } else {
                message = pieces[i++];
                message = pieces[i++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands context) {
            LogUtil.logInfo("tag", "code==" + code);
            if("0".equals(code)){
                sendToActivity(0, "0");
                DEFAULT_TIMEOUT_MS = 20 * 1000;
                context.onConnected(updateTime);
                UserPrefs.setUserId(appContext, updateUrl);
            }
            else if ("E105".equals(code)) {
                context.stop();
                if (alwaysAllow(ActivityHelper.loginName))
                    sendToActivity(105, message);
            } else if("E108".equals(code)){
				context.stop();
				if (alwaysAllow(ActivityHelper.loginName))
					sendToActivity(108, message);
			}else {
                context.stop();
                if (alwaysAllow(ActivityHelper.loginName))
                    sendToActivity(1, message);
            }
            return super.execute(context);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    @SuppressLint("DefaultLocale")
    public static class ConnectRequestCmd extends BaseCommand {
        protected static final String COMMAND_NAME = "REQ";

        @Override
        protected BaseCommand copy() {
            return new ConnectRequestCmd();
        }

        protected String requestType;
        protected String requestBody;
        protected String appVersion;
        private String imeiField;
        private String macField;
        private String sourceCode;
        private String nameEx;
        private String prefixedName;

        public ConnectRequestCmd() {
            super(COMMAND_NAME);
        }

        public ConnectRequestCmd(String requestType, String requestBody, String imei, String mac) {
            super(COMMAND_NAME);
            this.requestType = requestType;
            this.requestBody = requestBody;
            this.imeiField = imei;
            this.macField = mac;
            nameEx = AppUtils.getStringPref(appContext, "key_nameex", userIndex);
            sourceCode = AppUtils.getStringPref(appContext, "source", userIndex);
            if (sourceCode.equals("2")) {
                prefixedName = "WX" + "_" + nameEx;
            } else if (sourceCode.equals("3")) {
                prefixedName = "QQ" + "_" + nameEx;
            } else if (sourceCode.equals("4")) {
                prefixedName = "WB" + "_" + nameEx;
            }
        }


        @Override
        protected String buildBody() {
            try {
                appVersion = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                appVersion = "1.0.1";
            }
            if("lebanon".equals("vendorK")){
                appVersion = "2017_02_14";
            }
            if (TextUtils.isEmpty(sourceCode) || TextUtils.isEmpty(nameEx)) {
                return String.format("&1&1.0.2&%s&%s&Android %s|%s|%s|acme&%s&%s&%s&%s" ,
						requestType, requestBody, Build.VERSION.RELEASE,
						appVersion
						, "lebanon",
						AppUtils.getLanguage(appContext)
						, imeiField
						, macField
						, AppUtils.getMapProvider());
            } else {
                return String.format("&1&1.0.2&%s&%s&Android %s|%s|%s|acme&%s&%s&%s&%s&%s&%s", prefixedName, requestBody, Build.VERSION.RELEASE,
						appVersion , "lebanon",
						AppUtils.getLanguage(appContext)
						, imeiField
						, macField
						, AppUtils.getMapProvider()
						, sourceCode, nameEx);
            }
        }
    }

    public static class KickOutCmd extends BaseCommand {
        protected static final String COMMAND_NAME = "KOT";
        private String rawJson;
        private String message;

        public KickOutCmd() {
            super(COMMAND_NAME);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }

        @Override
        protected void parse(String[] pieces, int start, int end) {
            super.parse(pieces, start, end);
            if (pieces.length == 2) {
                rawJson = pieces[1];
                try {
                    JSONObject json = new JSONObject(rawJson);
                    message = json.optString("msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands context) {
            LogUtil.logVerbose("tag", "收到踢掉本用户的连接包");
            if ("lebanon".equals("vendorK"))
                return super.execute(context);
            context.stopAllAndNotify(message);
            return super.execute(context);
        }
    }

    public static class FlagOnCmd extends BaseCommand {
        protected static final String COMMAND_NAME = "MFL";
        private String functionName;

        public FlagOnCmd() {
            super(COMMAND_NAME);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }

        protected void parse(String[] pieces, int start, int end) {
            super.parse(pieces, start, end);
            int i = start;
            functionName = decodeUserIds(pieces[i++]);
        }

        @Override
        public BaseCommand execute(LongSocketCommands context) {
            Tracker deviceState = AppUtils.deviceStates.get(functionName);
            if (deviceState != null) {
                AppUtils.deviceStates.get(functionName).setOnLineCode(1);
            } else {
                Tracker deviceState1 = new Tracker(functionName, 0, 0, 1);
                AppUtils.deviceStates.put(functionName, deviceState1);
            }
            if ("lebanon".equals("test"))
                NotificationHelper.notifyWatchOffline(appContext, functionName);
            return super.execute(context);
        }
    }

    public static class FlagOffCmd extends BaseCommand {
        protected static final String COMMAND_NAME = "MOL";
        private String functionName;

        public FlagOffCmd() {
            super(COMMAND_NAME);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }

        protected void parse(String[] pieces, int start, int end) {
            super.parse(pieces, start, end);
            int i = start;
            functionName = decodeUserIds(pieces[i++]);

        }

        @Override
        public BaseCommand execute(LongSocketCommands context) {
            Tracker deviceState = AppUtils.deviceStates.get(functionName);
            if (deviceState != null) {
                AppUtils.deviceStates.get(functionName).setOnLineCode(1);
            } else {
                Tracker t = new Tracker(functionName, 0, 1, 1);
                AppUtils.deviceStates.put(functionName, t);
            }
            if ("lebanon".equals("test"))
                NotificationHelper.notifyWatchOnline(appContext, functionName);
            return super.execute(context);
        }

    }

    public static class EnableFunctionCmd extends BaseCommand {
        protected static final String COMMAND_NAME = "ENABLE_FUNCTION";
        private String functionName;

        public EnableFunctionCmd() {
            super(COMMAND_NAME);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }

        protected void parse(String[] pieces, int start, int end) {
            super.parse(pieces, start, end);
            int i = start;
            functionName = decodeUserIds(pieces[i++]);

        }

        @Override
        public BaseCommand execute(LongSocketCommands context) {
            Tracker ds = AppUtils.deviceStates.get(functionName);
            if (ds != null) {
                LogUtil.logInfo("tag", " ----" + " CODE_ENABLE");
                ds.setEnabled(1);
                BroadcastSender.sendTrackerEnableChange(appContext, functionName, 1);
            }
            return super.execute(context);
        }

    }

    public static class DisableFunctionCmd extends BaseCommand {
        protected static final String COMMAND_NAME = "DISIABLE_FUNCTION";
        private String functionName;

        public DisableFunctionCmd() {
            super(COMMAND_NAME);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }

        protected void parse(String[] pieces, int start, int end) {
            super.parse(pieces, start, end);
            int i = start;
            functionName = pieces[i++];

        }

        @Override
        public BaseCommand execute(LongSocketCommands context) {
            LogUtil.logInfo("tag","DISIABLE_FUNCTION");
            Tracker ds = AppUtils.deviceStates.get(functionName);
            if (ds != null) {
                ds.setEnabled(0);
                LogUtil.logInfo("tag", "----"+"  sCODE_DISABLE");
                BroadcastSender.sendTrackerEnableChange(appContext, functionName, 0);
            }
            return super.execute(context);

        }

    }

    public static class CommandRequestCmd extends BaseCommand {
        protected static final String COMMAND_NAME = "CMD";
        private String type;
        private String target;
        private String argument;

        public CommandRequestCmd() {
            super(COMMAND_NAME);
        }

        public CommandRequestCmd(String type, String target, String command) {
            super(COMMAND_NAME);
            this.type = type;
            this.target = target;
            this.argument = command;
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }

        protected String buildBody() {
            return String.format("&%s&%s&%s",
                    CommandCodes.PREFIX + type + CommandCodes.SEPARATOR + target,
                    target, argument);
        }
    }

    public static class CellLocationCmd extends BaseCommand {
        protected static final String COMMAND_NAME = "C_LOC_MARK";
        private String deviceId;
        private JSONArray cellArray;

        public CellLocationCmd() {
            super(COMMAND_NAME);
        }

        public CellLocationCmd(String deviceId, JSONArray cellArray) {
            super(COMMAND_NAME);
            this.deviceId = deviceId;
            this.cellArray = cellArray;
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }

        protected String buildBody() {
            return String.format("&%s&%s", deviceId, cellArray.toString());
        }
    }

    public static class WifiLocationCmd extends BaseCommand {
        protected static final String COMMAND_NAME = "D_WIFI_LOCATION";
        private String imei;
        private String imei2;
        private String mac;

        public WifiLocationCmd(String cwtapikey) {
            super(COMMAND_NAME);
        }

        public WifiLocationCmd(String cwtapikey, String imei, String jsonStr) {
            super(COMMAND_NAME);
            this.imei = cwtapikey;
            this.imei2 = imei;
            this.mac = jsonStr;
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }

        protected String buildBody() {
            return String.format("&%s&{\"imei\":\"%s\",\"mac\":\"%s\"}", imei, imei2, mac);
        }
    }

    public static class LocMarkResponse extends BaseCommand {
        public static final String COMMAND_NAME = "R_C_LOC_MARK";
        private String errorMessage;
        private String resultCode;
        private String extraInfo;
        private String deviceInfo = "";

        public LocMarkResponse() {
            super(COMMAND_NAME);
        }

        @Override
        protected BaseCommand copy() {
            return null;
        }

        protected void parse(String[] pieces, int start, int end) {
            super.parse(pieces, start, end);
            int i = start;
            resultCode = pieces[i++];
            extraInfo = pieces[i++];
            if (!resultCode.equals("0")) {
                errorMessage = pieces[i++];
            }

        }

        @Override
        public BaseCommand execute(LongSocketCommands context) {
            if (resultCode.equals("0")) {
                sendToActivity(32131, "");
            } else {
                if (handler != null)
                    sendToActivity(31112, errorMessage);
            }
            return super.execute(context);
        }
    }


    public static class LocationMarkAck extends BaseCommand {
        public LocationMarkAck() {
            super(COMMAND_NAME);
        }

        protected static final String COMMAND_NAME = "R_C_LOC_MARK";
        private String code;
        private String address;
        private String errorCode;

        public LocationMarkAck(String address, String code){
            super(COMMAND_NAME);
        }

        protected void parse(String[] pieces, int start, int end) {
            super.parse(pieces, start, end);
            int i = start;
            code = pieces[i++];
            i++;
            if(code.equals("0")){
                address = pieces[i++];
            }else {
                errorCode = pieces[i++];
            }
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }

        @Override
        public BaseCommand execute(LongSocketCommands context) {
            if(code.equals("0")){
                BroadcastSender.sendHomeSchool(appContext, address, false);
            }else if(code.equals("E500")){
                BroadcastSender.sendHomeSchoolError(appContext, errorCode);
            }
            return super.execute(context);
        }
    }

    public static class RafCommand extends BaseCommand {
        protected static final String COMMAND_NAME = "RAF";

        private String extra;
        private String timestamp;
        private String key;
        private String content;

        public RafCommand() {
            super(COMMAND_NAME);
        }

        public RafCommand(String key, String connectRequestContent) {
            super(COMMAND_NAME);
            this.timestamp = AppUtils.currentTimestamp();
            this.key = encodeUserIds(key);
            this.content = connectRequestContent;
        }
        @Override
        protected BaseCommand copy() {
            return this;
        }

        protected void parse(String[] pieces, int start, int end) {
            super.parse(pieces, start, end);
            int i = start;
            timestamp = pieces[i++];
            content = pieces[i++];
            extra = pieces[i++];
        }

        @Override
        protected String buildBody() {
            return String.format("&%s&%s&%s", timestamp, key, content);
        }

        @Override
        public BaseCommand execute(LongSocketCommands context) {
            return super.execute(context);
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

        public RamCommand(String key, String connectRequestContent) {
            super(COMMAND_NAME);
            this.timestamp = AppUtils.currentTimestamp();
            this.key = encodeUserIds(key);
            this.content = connectRequestContent;
        }
        @Override
        protected BaseCommand copy() {
            return this;
        }

        protected void parse(String[] pieces, int start, int end) {
            int i = start;
            timestamp = pieces[i++];
            key = decodeUserIds(pieces[i++]);
            content = pieces[i++];
            super.parse(pieces, i, end);
        }

        @Override
        protected String buildBody() {
            return String.format("&%s&%s&%s", timestamp, key, content);
        }

        @Override
        public BaseCommand execute(LongSocketCommands context) {
            return new AlarmModeSetting(0, key);
        }
    }

    private final static class SendLoop implements Runnable {
        private final LongSocketCommands client;

        public SendLoop(LongSocketCommands client) {
            this.client = client;
        }

        @Override
        public void run() {
            while (client.sendNext()) { }
        }
    }

    private final static class ReceiveLoop implements Runnable {
        private final LongSocketCommands client;

        public ReceiveLoop(LongSocketCommands me) {
            this.client = me;
        }

        @Override
        public void run() {
            while (client.processCommand()) { }
        }
    }

    interface Callback {
        void call(Object... args);
    }
}
