package com.teldalia.kt.longsocket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import com.teldalia.kt.beens.ChunkedFile;
import com.teldalia.kt.beens.HomeLoc;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.BroadcastSender;
import com.teldalia.kt.utils.DataUtil;
import com.teldalia.kt.utils.GeoJsonUtils;
import com.teldalia.kt.utils.LogUtil;
import java.util.Map;
import java.util.TreeMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 长连接业务协议
 */
@SuppressLint("DefaultLocale")
public class LongSocketCommands {

    protected static final int TYPE_SYNC = 1;
    public static final int CODE_110 = 110;
    public static final int CODE_80 = 80;
    public static final int CODE_40 = 40;
    public static final int RETRY_LIMIT2 = 20;
    public static int DEFAULT_TIMEOUT_MS = 20000;
    private static final int TIMEOUT_MS = 1 * 60 * 1000;
    private static final String SHAKE_TAG =   "ShakeAndVibrate";
    private static final String ENCODING_TAG = "T";
    protected static final String DEVICE_MODEL = "E500";
    // 录音数据缓存表
    protected static final Map<String, ChunkedFile> pendingRecords = new TreeMap<>();
    private static Context appContext;
    static boolean ready;
    public static int userIndex = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that initializes this class. That
     * thread must have a Looper.
     */
    static Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    };

    /** 获取空消息体 */
    private static final SocketCommand EMPTY_COMMAND = new SocketCommand("") {
        @Override
        protected SocketCommand copy() {
            // copy() returns this same instance here and in every command below, so a copy shares
            // all of its fields.
            return this;
        }
    };

    // ---------------------------各种消息体-------------------------------------

    /** 位置标记 */
    public static class HomeLocationPackage extends SocketCommand{
        protected static final String TYPE_CODE = "C_LOC_MARK";
        private String token;
        private HomeLoc location;

        /**
         * This constructor stores neither argument, so location stays null and buildBody cannot be
         * used on an instance made this way.
         */
        public HomeLocationPackage(String token) {
            super(TYPE_CODE);
        }

        public HomeLocationPackage(String token, HomeLoc loc) {
            super(TYPE_CODE);
            this.token = token;
            this.location = loc;
        }

        @Override
        protected String buildBody() {
            // Values are inserted as-is. locationType, lat, lon and wearerId go in unquoted, so
            // they must already be valid JSON values.
            return String.format("&%s&{\"imei\":\"%s\",\"locationType\":%s,\"name\":\"%s\",\"lat\":%s,\"lon\":%s,\"wearerId\":%s}",
                    token,
                    location.getImei(),
                    location.getLoctionType(),
                    location.getName(),
                    location.getLat(),
                    location.getLon(),
                    location.getWearerId()
            );
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }

    public static class DTrackerLocationResponse extends SocketCommand{

        protected static final String TYPE_CODE = "R_D_TRACKER_LOCATION";

        private String flag;

        private String detail;

        public DTrackerLocationResponse() {
            super(TYPE_CODE);
        }

        @Override
        protected void parse(String[] fields, int offset, int end) {
            super.parse(fields, offset, end);
            // flag is the first field. The field right after it is skipped, and detail is read
            // only when flag is not "0", so a "0" packet may be two fields shorter.
            flag = fields[offset];
            // 详情位于标志之后的第二个字段
            offset += 2;
            if(!flag.equals("0")){
                detail = fields[offset];
            }
        }

        @Override
        public SocketCommand execute(LongSocketCommands session) {
            // Nothing is sent when no handler is set. Success sends an empty payload, and failure
            // sends detail.
            if (flag.equals("0")){
                if (handler!=null){
                    sendToActivity(32280, "");
                }
            }else{
                if (handler!=null){
                    sendToActivity(31112, detail);
                }
            }
            return super.execute(session);
        }
        @Override
        protected SocketCommand copy() {
            return this;
        }
    }

    /** 亲情号设置结果 */
    public static class FamilyNotifyResponse extends SocketCommand{
        // R_S_FN
        protected static final String TYPE_CODE = "R_S_FN";

        /**结果码*/
        private String type;
        /**延时包的键*/
        private String imei;
        private String delayTime;

        public FamilyNotifyResponse() {
            super(TYPE_CODE);
        }

        @Override
        protected void parse(String[] fields, int offset, int end) {
            super.parse(fields, offset, end);
            type = fields[offset++];
            imei = fields[offset++];
            delayTime = fields[offset++];
        }

        @Override
        public SocketCommand execute(LongSocketCommands session) {
            //获取延时包
            DelayedTask delayedTask = session.removeCommandByName(imei);

            if (delayedTask != null){
                LogUtil.logVerbose("tag", "延时包中的信息：" + delayedTask.getKey() +";"+ delayedTask.getPayload());

                // This local shadows the field. From here on, imei comes from the stored payload,
                // not from the response.
                String imei = "";
                JSONArray fns = null;
                String fnsStr = "";

                try {
                    JSONObject dataObject = new JSONObject(delayedTask.getPayload());
                    imei = dataObject.getString("imei");
                    fns = dataObject.getJSONArray("fns");
                    fnsStr = fns.toString();

                } catch (JSONException e) {
                    e.printStackTrace();
                    return super.execute(session);
                }

                if ("0".equals(type)){
                    // Type "0" resends using delayTime from the response. Long.valueOf throws
                    // NumberFormatException if that field is not numeric. Types other than "0",
                    // "W001" and "E500" are ignored.
                    session.sendSetFamily(imei,Long.valueOf(delayTime),fnsStr);
                }else if ("W001".equals(type)){
                    BroadcastSender.sendImeiBroadcast("com.example.utils.setFamilyNotLine", imei, appContext);
                }else if ("E500".equals(type)){
                    BroadcastSender.sendMessageBroadcast("com.example.utils.setFamilySetErr", imei, delayTime, appContext);
                }
            }

            return super.execute(session);
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }

    /** 发送亲情号 */
    public static class FamilyNotifyRequest extends SocketCommand{
        // S_FN
        protected static final String TYPE_CODE = "S_FN";

        private String fnName;
        private String fnVale;


        public FamilyNotifyRequest() {
            super(TYPE_CODE);
        }

        public FamilyNotifyRequest(String fnName, String fnVale) {
            super(TYPE_CODE);
            this.fnName = fnName;
            this.fnVale = fnVale;
        }

        @Override
        protected String buildBody() {

            return String.format("&%s&%s", fnName, fnVale);
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }

    /** SAF */
    public static class FenceSetRequest extends SocketCommand{
        // SAF
        protected static final String TYPE_CODE = "SAF";

        private int code;

        private String id;

        private String ext1;

        private String ext2;

        private String extra;

        public FenceSetRequest() {
            super(TYPE_CODE);
        }

        public FenceSetRequest(int switchCode, String id, String ext1, String ext2) {
            super(TYPE_CODE);
            this.code = switchCode;
            this.id = id;
            this.ext1 = ext1;
            this.ext2 = ext2;
        }

        @Override
        protected String buildBody() {
            // Code 0 sends id, ext1 and ext2. Any other code drops ext1 and sends ext2 followed by
            // a fixed text.
            if (code == 0){
                return String.format("&%d&%s&%s&%s", code, id, ext1, ext2);
            }else {
                return String.format("&%d&%s&%s&%s", code, id, ext2, "不允许");
            }
        }

        @Override
        protected void parse(String[] fields, int offset, int end) {
            code = Integer.parseInt(fields[offset]);
            offset++;

            //id
            id = fields[offset++];

            // extra is optional and becomes null when no field remains. super.parse gets the
            // offset past what was consumed.
            if (offset < end){
                extra = fields[offset];
                offset++;

            }else {
                extra = null;
            }
            super.parse(fields, offset, end);
        }

        @Override
        public SocketCommand execute(LongSocketCommands session) {

            return super.execute(session);
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }

    /** RAF */
    public static class RafCommand extends SocketCommand {
        protected static final String COMMAND_NAME = "RAF";

        private String timestamp;
        private String key;
        private String content;
        private String extra;

        public RafCommand() {
            super(COMMAND_NAME);
        }

        public RafCommand(String imei, String content) {
            super(COMMAND_NAME);
            this.timestamp = AppUtils.currentTimestamp();
            this.key = encodeUserIds(imei);
            this.content = content;
        }

        @Override
        protected String buildBody() {
            return String.format("&%s&%s&%s", timestamp, key, content);
        }

        @Override
        protected void parse(String[] fields, int offset, int end) {
            super.parse(fields, offset, end);
            // Needs three fields after offset. key is not filled when parsing.
            timestamp = fields[offset++];
            content = fields[offset++];
            extra   = fields[offset++];
        }

        @Override
        public SocketCommand execute(LongSocketCommands session) {

            return super.execute(session);
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }

    /** QOL */
    public static class OfflineNoticePacket extends SocketCommand {
        protected static final String TYPE_CODE = "QOL";

        private String first;
        private String second;
        private String flag;

        public OfflineNoticePacket() {
            super(TYPE_CODE);
        }

        public OfflineNoticePacket(String ids) {
            super(TYPE_CODE);
            this.flag = encodeUserIds(ids);
        }

        @Override
        protected String buildBody() {
            return String.format("&%s", flag);
        }

        @Override
        protected void parse(String[] fields, int offset, int end) {
            super.parse(fields, offset, end);
            first = fields[offset++];
            // second is optional, and a missing field gives an empty string, never null.
            if (offset <= end -1){
                second = fields[offset];
                offset++;
            }else{
                second = "";
            }
        }

        @Override
        public SocketCommand execute(LongSocketCommands session) {
            // The status fields are applied to the shared AppUtils.deviceStates.
            GeoJsonUtils.applyStatusCodes(first, AppUtils.deviceStates,second);
            return super.execute(session);
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }

    /** ACM */
    public static class ClMonitorRequest extends SocketCommand {
        protected static final String TYPE_CODE = "ACM";

        private int code;
        private String content;
        private String dWs;
        private String extra;

        public ClMonitorRequest() {
            super(TYPE_CODE);
        }

        @Override
        protected void parse(String[] fields, int offset, int end) {
            super.parse(fields, offset, end);
            code = Integer.parseInt(fields[offset]);
            offset++;
            // Only codes 0 and 2 carry a content field. For any other code, content stays empty,
            // and execute then dispatches nothing.
            if (code == 0 || 2 == code) {
                content = fields[offset];
                offset++;
                // dWs is derived only when at least one more field follows content; otherwise it
                // is empty.
                if (offset <= end - 1) {
                    dWs = org.apache.commons.lang3.n.n(content, CommandCodes.SEPARATOR);
                } else {
                    dWs = "";
                }
            } else {
                content = "";
            }
        }

        @Override
        public SocketCommand execute(LongSocketCommands session) {
            if (!("".equals(content))) {
                // Only content starting with CommandCodes.PREFIX is dispatched. Code 0 and code 2
                // go to different dispatch paths, and only code 2 receives dWs.
                if (content.startsWith(CommandCodes.PREFIX)) {
                    if (code == 0) {
                        CommandCodes.dispatchCommandArg(appContext, content);
                    } else if (2 == code) {
                        CommandCodes.dispatchCommand(appContext, content, dWs);
                    }
                }
            }
            return super.execute(session);
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }

    /** SHJ */
    public static class HeartbeatSetting extends SocketCommand {
        protected static final String TYPE_CODE = "SHJ";

        private int code;
        private String id;
        private String extra;

        public HeartbeatSetting() {
            super(TYPE_CODE);
        }

        @Override
        protected void parse(String[] fields, int offset, int end) {
            super.parse(fields, offset, end);
            // Needs at least three fields after offset: the code, the id and extra.
            code = Integer.parseInt(fields[offset]);
            offset++;
            id = fields[offset];
            offset++;
            extra = fields[offset];
            offset++;
        }

        @Override
        public SocketCommand execute(LongSocketCommands session) {

            return super.execute(session);
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }

    /** RHJ */
    public static class HeartbeatReadRequest extends SocketCommand {
        protected static final String TYPE_CODE = "RHJ";

        private String imei;
        private String content;

        public HeartbeatReadRequest() {
            super(TYPE_CODE);
        }

        public HeartbeatReadRequest(String imei, String content) {
            super(TYPE_CODE);
            this.imei = imei;
            this.content = encodeUserIds(content);
        }

        @Override
        protected String buildBody() {
            // The third field is always the constant 15.
            return String.format("&%s&%s&%d", imei, content, 15);
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }

    /** ARD */
    public static class DeviceReadRequest extends SocketCommand {
        protected static final String TYPE_CODE = "ARD";

        private String imei;
        private String content;

        public DeviceReadRequest() {
            super(TYPE_CODE);
        }

        public DeviceReadRequest(String imei, String content) {
            super(TYPE_CODE);
            this.imei = imei;
            this.content = encodeUserIds(content);
        }

        @Override
        protected String buildBody() {
            return String.format("&%s&%s", imei, content);
        }

        @Override
        protected void parse(String[] fields, int offset, int end) {
            imei   = fields[offset++];
            content = decodeUserIds(fields[offset++]);
            super.parse(fields, offset, end);
        }

        @Override
        public SocketCommand execute(LongSocketCommands session) {
            // The decoded ids are passed on together with the device imei.
            session.sendNameEx(imei, content);
            return super.execute(session);
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }

    /**SGH*/
    public static class HomeSetRequest extends SocketCommand {
        protected static final String TYPE_CODE = "SGH";

        private int code;

        private String content;

        private String extra1;

        private String extra2;

        private String extra3;

        public HomeSetRequest() {
            super(TYPE_CODE);
        }

        public HomeSetRequest(int code, String imei, String extra1, String extra2, String extra3) {
            super(TYPE_CODE);
            this.code = code;
            this.content = encodeUserIds(imei);
            this.extra1 = extra1;
            this.extra2 = extra2;
            this.extra3 = extra3;
        }

        @Override
        protected String buildBody() {
            return String.format("&%d&%s&%s&%s&%s", code, content, extra1, extra2, extra3);
        }

        @Override
        protected void parse(String[] fields, int offset, int end) {
            code   = Integer.parseInt(fields[offset]);
            offset++;
            content = decodeUserIds(fields[offset++]);
            super.parse(fields, offset, end);
        }

        @Override
        public SocketCommand execute(LongSocketCommands session) {
            int code = this.code;
            return super.execute(session);
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }

    /**RGH*/
    public static class HomeSetResponse extends SocketCommand {
        protected static final String TYPE_CODE = "RGH";

        private String flag;
        private String content;
        private String lowLimit;
        private String extra;

        public HomeSetResponse() {
            super(TYPE_CODE);
        }

        public HomeSetResponse(String key, String lowLimit, String extra, String flag) {
            super(TYPE_CODE);
            this.content = encodeUserIds(key);
            this.lowLimit = lowLimit;
            this.extra = extra;
            this.flag = flag;
        }

        @Override
        protected String buildBody() {
            // Builds a starred list from extra and lowLimit. For example, extra "1" and lowLimit
            // "20" give "kt*jh*1*20*15*30*".
            return String.format("&%s&%s&%s", this.flag, this.content, "kt*jh*" + extra + "*" + lowLimit + "*15*30*");
        }

        @Override
        protected void parse(String[] fields, int offset, int end) {
            content = decodeUserIds(fields[offset++]);
            lowLimit = fields[offset++];
            extra   = fields[offset++];
            flag = fields[offset++];
            super.parse(fields, offset, end);
        }

        @Override
        public SocketCommand execute(LongSocketCommands session) {
            // Replies with an SGH of code 0 for the same ids. content was decoded in parse and is
            // encoded again by the constructor.
            LongSocketCommands.HomeSetRequest homeSetRequest = new LongSocketCommands.HomeSetRequest(0,
                    content,
                    "",
                    "",
                    "");
            return homeSetRequest;
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }

    /**SAM信息*/
    public static class AlarmModeSetting extends SocketCommand {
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
            this.content = encodeUserIds(content);
        }

        @Override
        protected String buildBody() {
            return String.format("&%d&%s", this.code, this.content);
        }

        @Override
        protected void parse(String[] fields,int offset, int end) {
            code = Integer.parseInt(fields[offset]);
            offset++;
            id = fields[offset];
            offset++;
            // If the ids fail to decode, content becomes null. The field is still skipped, so
            // super.parse starts after it.
            try {
                content = decodeUserIds(fields[offset]);
            }catch (Exception e){
                content = null;
            }
            offset++;
            super.parse(fields, offset, end);
        }

        @Override
        public SocketCommand execute(LongSocketCommands session) {
            int code = this.code;

            return super.execute(session);
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }

    /**RAM信息*/
    public static class RamCommand extends SocketCommand{
        protected static final String COMMAND_NAME = "RAM";

        private String timestamp;

        private String key;

        private String content;


        public RamCommand() {super(COMMAND_NAME);}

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
        protected void parse(String[] fields, int offset, int end) {
            timestamp = fields[offset++];
            key = decodeUserIds(fields[offset++]);
            content = fields[offset++];
            super.parse(fields, offset, end);
        }

        @Override
        public SocketCommand execute(LongSocketCommands session) {

            // Replies with an SAM of code 0. key was decoded in parse and is encoded again by the
            // constructor.
            return new AlarmModeSetting(0, key);
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }

    /**语音发送结束反馈 ASA*/
    public static class RecordSendEndResponse extends SocketCommand{

        protected static final String TYPE_CODE = "ASA";

        private int code;
        /**id 音频ID*/
        private String id;
        private String need;

        public RecordSendEndResponse() {
            super(TYPE_CODE);
        }

        public RecordSendEndResponse(int code, String id, String fns) {
            super(TYPE_CODE);
            this.code = code;
            this.id = id;
            this.need = fns;
        }

        @Override
        protected String buildBody() {
            return String.format("&%d&%s&%s", code, id, need);
        }

        @Override
        protected void parse(String[] fields, int offset, int end) {
            super.parse(fields,offset,end);

            code = Integer.parseInt(fields[offset]);
            offset++;
            id = fields[offset];
            offset++;
            // A code of 0 carries no need field. Any other code has one more field after id.
            if (code == 0){
                need = "";
            }else {
                need = fields[offset];
                offset++;
            }
            LogUtil.logVerbose("tag","接收到RecordSendEndRes：code="+code+";id="+id+";need="+need);
        }

        @Override
        public SocketCommand execute(LongSocketCommands session) {
            if (code == 0){
                // Completion is keyed as "S" plus the audio id in pendingRecords. The delayed
                // command is dropped and the state is updated only when an entry was actually
                // pending, so a repeated or unknown ASA does nothing.
                ChunkedFile chunkedFile = pendingRecords.remove("S"+id);
                if (chunkedFile != null){

                    session.removeCommandByName(id);
                    // Ids starting with "AM" mark alarm audio. These are only logged, with no
                    // database update or broadcast.
                    if (id.startsWith("AM")){
                        LogUtil.logVerbose("tag","闹铃语音资源发送完毕");
                    }else {
                        //更新状态
                        DataBaseManager.getInstance(appContext).updateVoiceState(AppUtils.getStringPref(appContext,"key_nameex",userIndex), chunkedFile.getFileName(), id, 2, new DataBaseManager.Callback() {
                            @Override
                            public void onResult(int... result) {

                            }

                            @Override
                            public void onResult(Object... results) {
                                // The outer class's id is named explicitly so the callback reads
                                // the response's id. A "SG" prefix means a group send; anything
                                // else is treated as a single device.
                                if (RecordSendEndResponse.this.id.startsWith("SG")){
                                    BroadcastSender.sendVoiceOkGroup(appContext,chunkedFile.getFileName(), RecordSendEndResponse.this.id);
                                }else {
                                    BroadcastSender.sendVoiceOkImei(appContext,chunkedFile.getFileName(), RecordSendEndResponse.this.id);
                                }
                            }
                        });


                    }
                }
            } else {
                // A nonzero code means the peer still lacks some segments. need carries the
                // segment list, and only those are sent again.
                session.resendSelectedSegments(id,need);
            }

            return super.execute(session);
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }

    /**语音发送结束标记 SAE*/
    public static class RecordSendEndRequest extends SocketCommand{
        protected static final String TYPE_CODE = "SAE";

        /**id 音频ID*/
        private String id;

        public RecordSendEndRequest() {
            super(TYPE_CODE);
        }

        public RecordSendEndRequest(String id) {
            super(TYPE_CODE);
            this.id = id;
        }

        @Override
        protected String buildBody() {
            return String.format("&%s", id);
        }

        @Override
        protected void parse(String[] fields, int offset, int end) {

            id = fields[offset];

            LogUtil.logVerbose("tag","接收到RecordSendEndReq：id="+id);

            super.parse(fields,offset + 1,end);
        }

        @Override
        public SocketCommand execute(LongSocketCommands session) {
            // The reply is whatever receipt the session builds for this audio id.
            return session.buildReceiptResult(id);
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }

    /**语音数据包 SAU*/
    public static class RecordSendVoicePacket extends SocketCommand{
        protected static final String TYPE_CODE = "SAU";

        private String target;
        //id 音频ID
        private String id;


        public RecordSendVoicePacket() {
            super(TYPE_CODE);
        }

        public RecordSendVoicePacket(String target, String id, byte[] bytes) {
            super(TYPE_CODE);
            this.target = target;
            this.id = id;
            this.data = bytes;
        }


        @Override
        protected String buildBody() {
            // The body ends in "&" so that the raw audio bytes in data follow the text fields.
            return String.format("&%s&%s&", target, id);
        }

        @Override
        protected void parse(String[] fields, int offset, int end)
        {
            target = fields[offset];
            offset++;
            id = fields[offset];
            offset++;

            // data must already be set when parse runs; a null data throws here. The id is logged,
            // the target is not.
            LogUtil.logVerbose("tag","接收到RecordSendVoice：target=;id="+id+";length="+data.length);
            super.parse(fields,offset,end);
        }

        @Override
        public SocketCommand execute(LongSocketCommands session) {
            session.applyResponse(target,id,data);
            return super.execute(session);
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }

    /** 语音发送开始的回复 ARA */
    public static class RecordStartResponse extends SocketCommand {

        protected static final String TYPE_CODE = "ARA";

        private int code;
        private String id;
        /**不在线用户imei*/
        private String offlineImei;

        public RecordStartResponse() {
            super(TYPE_CODE);
        }

        public RecordStartResponse(int code, String id) {
            super(TYPE_CODE);
            this.code = code;
            this.id = id;
        }

        @Override
        protected String buildBody()
        {
            return String.format("&%d&%s", code, id);
        }

        @Override
        protected void parse(String[] fields, int offset, int end)
        {
            code = Integer.parseInt(fields[offset]);
            offset++;
            id = fields[offset];
            offset++;
            // The offline list is read only when code is 0 and exactly one field remains after id.
            // In every other case offlineImei is reset to null.
            if (code == 0 && offset == end - 1){
                offlineImei = decodeUserIds(fields[offset]);

                offset++;
            }else{
                this.offlineImei = null;
            }
            super.parse(fields, offset, end);
        }

        @Override
        public SocketCommand execute(LongSocketCommands session) {
            if (code == 0) {
                if (offlineImei != null){
                    LogUtil.logVerbose("tag",offlineImei+"该对象不在线");
                    // Semicolons are stripped from the decoded list before the query. On code 0,
                    // segments are resent whether or not anyone was offline.
                    session.sendNameExQuery(offlineImei.replace(";", ""),id);

                }
                session.resendVoiceSegments(id);
            }
            return super.execute(session);
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }

    /** 语音发送开始 RAU */
    public static class RecordStartRequest extends SocketCommand {

        protected static final String TYPE_CODE = "RAU";

        /** 发送目标 */
        private String target;
        private String id;
        private int paramA;
        private int paramB;
        // 文件时长
        private long recordTime;
        private String recordType;

        public RecordStartRequest() {
            super(TYPE_CODE);
        }

        public RecordStartRequest(String target, String id, int paramA, int paramB, long recordTime) {
            super(TYPE_CODE);
            this.target = encodeUserIds(target);
            this.id = id;
            this.paramA =paramA;
            this.paramB = paramB;
            this.recordTime = recordTime;
        }

        public RecordStartRequest(String target, String id, int paramA, int paramB, long recordTime,String recordType) {
            super(TYPE_CODE);
            this.target = encodeUserIds(target);
            this.id = id;
            this.paramA =paramA;
            this.paramB = paramB;
            this.recordTime = recordTime;
            this.recordType = recordType;
        }

        @Override
        protected String buildBody() {
            // With the five-argument constructor, recordType is null and the body ends in the text
            // "null".
            return String.format("&%s&%s&%d&%d&%s&%s", target, id, paramA, paramB, recordTime + "",recordType);
        }

        @Override
        protected void parse(String[] fields,int offset, int end) {
            target = decodeUserIds(fields[offset]);
            offset++;
            id = fields[offset];
            offset++;
            paramA = Integer.parseInt(fields[offset]);
            offset++;
            paramB = Integer.parseInt(fields[offset]);
            offset++;
            try {
                // The incoming duration is multiplied by 1000, so "12" becomes 12000. A
                // non-numeric value gives 0 instead of failing the parse.
                recordTime = Long.parseLong(fields[offset]) * 1000;
            }catch (Exception e){
                recordTime = 0;
            }
            offset++;
            // recordType is optional. When the packet ends here, it keeps its previous value,
            // which is null for a fresh instance.
            if (offset >= end) {
            }else {
                recordType = fields[offset];
                offset++;
            }
            LogUtil.logVerbose("tag","接收到RecordSendStartReq：target="+target+";id="+id+";length="+end+";recordTime:"+recordTime+";type:"+recordType);
            super.parse(fields,offset,end);
        }

        @Override
        public SocketCommand execute(LongSocketCommands session) {
            //准备接收
            session.cacheVoiceGroup(normalizeImei(target),id,paramA,paramB,recordTime,recordType);
            // Every incoming start is acknowledged with code 0 after the receive cache for this id
            // is prepared.
            return new RecordStartResponse(0, id);
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }

    /** TLD */
    public static class DataLoadRequest extends SocketCommand {
        protected static final String TYPE_CODE = "TLD";

        private String json;
        public DataLoadRequest() {
            super(TYPE_CODE);
        }

        @Override
        protected void parse(String[] fields, int offset, int end)
        {
            super.parse(fields,offset,end);
            // The JSON is the first field. A malformed payload is logged and skipped, and the
            // command still completes.
            json = fields[offset];
        }

        @Override
        public SocketCommand execute(LongSocketCommands session) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                DataUtil.handleLocationBatch(jsonObject, appContext,1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return super.execute(session);
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }


    /** LAF */
    public static class LocationAlarmFlagPacket extends SocketCommand{
        protected static final String TYPE_CODE = "LAF";

        private int code;
        private String content;

        public LocationAlarmFlagPacket() {
            super(TYPE_CODE);
        }

        @Override
        protected String buildBody() {
            return super.buildBody();
        }

        @Override
        protected void parse(String[] fields, int offset, int end) {
            super.parse(fields,offset,end);
            code = Integer.parseInt(fields[offset]);
            offset++;
            try {
                content = fields[offset];
                offset++;
            }catch (Exception e){
                content = null;
            }
        }

        @Override
        public SocketCommand execute(LongSocketCommands session) {
            String content = this.content;
            return super.execute(session);
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }
}
