/*
 * Defines long-connection protocol messages as nested SocketCommand subclasses, each passing its
 * type code to the superclass. Outgoing commands build a body whose fields are each prefixed with
 * '&'. Incoming commands read their fields from an offset in parse and act in execute, which may
 * return a reply command; RamCommand replies with an AlarmModeSetting carrying its decoded key.
 * All shown copy methods return the instance itself. Shared static state covers a sorted
 * ChunkedFile cache, a ready flag and a handler.
 */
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
    /**
     * 1 × 60 × 1000 = 60,000 milliseconds, one minute.
     */
    private static final int TIMEOUT_MS = 1 * 60 * 1000;
    // 录音数据缓存表
    protected static final Map<String, ChunkedFile> pendingRecords = new TreeMap<>();
    static boolean ready;
    /**
     * Built with the no-argument constructor, so it binds to the Looper of the thread that first
     * loads this class, and it adds no handling beyond the default.
     */
    static Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
        }
    };

    /** 获取空消息体 */
    private static final SocketCommand EMPTY_COMMAND = new SocketCommand("") {
        // Returns itself, so every use of the empty command shares one instance.
        @Override
        protected SocketCommand copy() {
            return this;
        }
    };

    /**
     * Incoming location response: flag "0" sends code 32280 with empty text to the activity, any
     * other flag sends 31112 with the detail text.
     */
    public static class DTrackerLocationResponse extends SocketCommand{

        protected static final String TYPE_CODE = "R_D_TRACKER_LOCATION";

        private String flag;

        private String detail;

        public DTrackerLocationResponse() {
            super(TYPE_CODE);
        }

        @Override
        protected void parse(String[] fields, int offset, int end) {
            // The superclass parses from the same offset before the flag is read, so both see the
            // same leading fields.
            super.parse(fields, offset, end);
            flag = fields[offset];
            // 详情位于标志之后的第二个字段
            offset += 2;
            // Detail is read only for a non-zero flag; fields ["1", x, "msg"] at offset 0 give
            // detail "msg", while ["0"] leaves detail null.
            if(!flag.equals("0")){
                detail = fields[offset];
            }
        }

        @Override
        public SocketCommand execute(LongSocketCommands session) {
            if (flag.equals("0")){
                // A message goes out only when a handler is set.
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

        /**
         * Outgoing form: stamps the current time and encodes the IMEI as the key.
         */
        public RafCommand(String imei, String content) {
            super(COMMAND_NAME);
            this.timestamp = AppUtils.currentTimestamp();
            this.key = encodeUserIds(imei);
            this.content = content;
        }

        @Override
        protected String buildBody() {
            // Example: timestamp T, key K, content C give "&T&K&C".
            return String.format("&%s&%s&%s", timestamp, key, content);
        }

        @Override
        protected void parse(String[] fields, int offset, int end) {
            super.parse(fields, offset, end);
            // Reads three consecutive fields; key is not filled on the incoming path.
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

    /** RHJ */
    public static class HeartbeatReadRequest extends SocketCommand {
        protected static final String TYPE_CODE = "RHJ";

        private String imei;
        private String content;

        public HeartbeatReadRequest() {
            super(TYPE_CODE);
        }

        /**
         * Only the content is encoded; the IMEI is sent as given.
         */
        public HeartbeatReadRequest(String imei, String content) {
            super(TYPE_CODE);
            this.imei = imei;
            this.content = encodeUserIds(content);
        }

        @Override
        protected String buildBody() {
            // The last field is always the fixed number 15, e.g. "&imei&enc&15".
            return String.format("&%s&%s&%d", imei, content, 15);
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

        /**
         * Content is encoded here and decoded again in parse.
         */
        public AlarmModeSetting(int code, String content) {
            super(COMMAND_NAME);
            this.code = code;
            this.content = encodeUserIds(content);
        }

        @Override
        protected String buildBody() {
            return "&" + this.code + "&" + this.content;
        }

        @Override
        protected void parse(String[] fields,int offset, int end) {
            // Its own three fields come before the superclass fields, so super.parse starts three
            // past the original offset; a non-numeric code throws NumberFormatException.
            code = Integer.parseInt(fields[offset]);
            offset++;
            id = fields[offset];
            offset++;
            try {
                // Content that fails to decode becomes null rather than aborting the parse.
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
            // Reads timestamp, decoded key and content, then hands the remaining fields to the
            // superclass.
            timestamp = fields[offset++];
            key = decodeUserIds(fields[offset++]);
            content = fields[offset++];
            super.parse(fields, offset, end);
        }

        @Override
        public SocketCommand execute(LongSocketCommands session) {

            // Replies with code 0 and the decoded key, which the AlarmModeSetting constructor
            // encodes again, giving a body like "&0&" plus the encoded key.
            return new AlarmModeSetting(0, key);
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }

}
