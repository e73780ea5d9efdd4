/*
 * Defines the commands sent and received over the long-lived socket, each a nested SocketCommand
 * subclass that passes its type code to the base constructor. Outgoing commands get their fields
 * from the argument constructors, and buildBody joins them into an ampersand-separated body.
 * Incoming commands start from the no-argument constructor, and parse then reads positional fields
 * starting at offset. Some incoming commands answer from execute with a new command, while others
 * defer to the base execute. Every copy override returns the same instance, so callers that change
 * a "copy" change the original.
 */
package com.teldalia.kt.longsocket;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.teldalia.kt.BaseActivity;
import com.teldalia.kt.beens.ChatBean;
import com.teldalia.kt.beens.ChunkedFile;
import com.teldalia.kt.beens.PositionTo;
import com.teldalia.kt.beens.PushMessage;
import com.teldalia.kt.beens.PushMessageText;
import com.teldalia.kt.beens.TrackerWorkMode;
import com.teldalia.kt.beens.UpdataBleFile;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.http.NetRequest;
import com.teldalia.kt.services.LoveRoundService;
import com.teldalia.kt.utils.ActivityHelper;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.BroadcastSender;
import com.teldalia.kt.utils.GeoJsonUtils;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.NotificationHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class LongSocketCommands {

    /**
     * Static, so a single counter is shared by every command instance in the process.
     */
    static int retryCount = 0;
    /**
     * Static and shared by all commands; the TreeMap keeps entries ordered by their string key.
     */
    protected static final Map<String, ChunkedFile> pendingRecords = new TreeMap<String, ChunkedFile>();//记录收发中的语音，防止丢失

    public static class FnQueryCommand extends SocketCommand {
        protected static final String COMMAND_NAME = "Q_FN";
        private String seq;
        private String imei;

        public FnQueryCommand() {
            super(COMMAND_NAME);
        }

        public FnQueryCommand(String seq, String imei) {
            super(COMMAND_NAME);
            this.seq = seq;
            this.imei = imei;
        }

        @Override
        protected String buildBody() {
            // For seq "7" and imei "123" the body is &7&{"imei":"123"}; the imei is inserted as-is
            // into the JSON text.
            return String.format("&%s&{\"imei\":\"%s\"}", seq, imei);
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }

    public static class RafCommand extends SocketCommand {
        protected static final String COMMAND_NAME = "RAF";
        private String timestamp;// 时间戳
        private String key;
        private String content;
        private String extra;

        public RafCommand() {
            super(COMMAND_NAME);
        }

        public RafCommand(String ids, String strList) {
            super(COMMAND_NAME);
            // The timestamp is taken when the command is constructed, so a command sent later
            // still carries the construction time.
            this.timestamp = AppUtils.currentTimestamp();
            this.key = encodeUserIds(ids);
            this.content = strList;
        }

        @Override
        protected String buildBody() {
            return String.format("&%s&%s&%s", timestamp, key, content);
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }

        @Override
        protected void parse(String[] fields, int offset, int len) {
            // super.parse gets the same offset, and because the int is passed by value its reads
            // do not advance this one, so both start at the same field.
            super.parse(fields, offset, len);
            // Three fields are read (timestamp, content, extra), and key is left unset. Fewer than
            // three fields from offset throws ArrayIndexOutOfBoundsException.
            this.timestamp = fields[offset++];
            this.content = fields[offset++];
            this.extra = fields[offset++];

        }

        @Override
        public SocketCommand execute(LongSocketCommands client) {
            return super.execute(client);
        }
    }

    public static class RamCommand extends SocketCommand {
        protected static final String COMMAND_NAME = "RAM";
        private String timestamp;// 时间戳
        private String key;
        private String content;

        public RamCommand() {
            super(COMMAND_NAME);
        }

        public RamCommand(String ids, String strList) {
            super(COMMAND_NAME);
            this.timestamp = AppUtils.currentTimestamp();
            this.key = encodeUserIds(ids);
            this.content = strList;
        }

        @Override
        protected String buildBody() {
            return String.format("&%s&%s&%s", timestamp, key, content);
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }

        @Override
        protected void parse(String[] fields, int offset, int len) {
            // Unlike RafCommand, this class reads its own three fields first and hands the
            // advanced offset to super.parse, so the base only sees the fields after them.
            this.timestamp = fields[offset++];
            this.key = decodeUserIds(fields[offset++]);
            this.content = fields[offset++];
            super.parse(fields, offset, len);
        }

        @Override
        public SocketCommand execute(LongSocketCommands client) {
            // Replies with an AlarmModeSetting built from 0 and the ids decoded in parse.
            return new AlarmModeSetting(0, key);
        }
    }

    public static class HomeSetResponse extends SocketCommand {
        protected static final String TYPE_CODE = "RGH";
        private String content;
        private String extra;
        private String lowLimit;
        private String flag;

        public HomeSetResponse() {
            super(TYPE_CODE);
        }

        public HomeSetResponse(String ids, String low, String rountMoney, String sjc) {
            super(TYPE_CODE);
            this.content = encodeUserIds(ids);
            this.lowLimit = low;
            this.extra = rountMoney;
            flag = sjc;
        }

        @Override
        protected String buildBody() {
            // For extra "5" and lowLimit "2", push is kt*jh*5*2*15*30* and the body becomes
            // &flag&content&kt*jh*5*2*15*30*.
            String push = "kt*jh*" + extra + "*" + lowLimit + "*15*30*";
            return String.format("&%s&%s&%s", flag, content, push);
        }

        @Override
        protected void parse(String[] fields, int offset, int len) {
            // The incoming order is content, lowLimit, extra, flag, which differs from the order
            // buildBody writes them. The leftover offset is passed on to the base parse.
            this.content = decodeUserIds(fields[offset++]);
            this.lowLimit = fields[offset++];
            this.extra = fields[offset++];
            this.flag = fields[offset++];
            super.parse(fields, offset, len);
        }

        @Override
        public SocketCommand execute(LongSocketCommands client) {
            // Answers with a HomeSetRequest that carries only the decoded ids, plus 0 and three
            // empty strings.
            return new HomeSetRequest(0, content, "", "", "");
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }

    public static class HeartbeatReadRequest extends SocketCommand {
        protected static final String TYPE_CODE = "RHJ";
        private String imei;
        private String content;

        public HeartbeatReadRequest() {
            super(TYPE_CODE);
        }

        public HeartbeatReadRequest(String phoneid, String ids) {
            super(TYPE_CODE);
            this.imei = phoneid;
            this.content = encodeUserIds(ids);
        }

        @Override
        protected String buildBody() {
            // The last field is always 15, so for imei "A" and encoded ids "B" the body is
            // &A&B&15.
            return String.format("&%s&%s&%d", imei, content, 15);
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }

    public static class OfflineNoticePacket extends SocketCommand {
        protected static final String TYPE_CODE = "QOL";
        private String flag;
        private String first;
        private String second;

        public OfflineNoticePacket() {
            super(TYPE_CODE);
        }

        public OfflineNoticePacket(String ids) {
            super(TYPE_CODE);
            // The encoded ids are stored in flag, which is the only field buildBody sends.
            this.flag = encodeUserIds(ids);
        }

        @Override
        protected String buildBody() {
            return String.format("&%s", flag);
        }

        @Override
        protected void parse(String[] fields, int offset, int len) {
            super.parse(fields, offset, len);
            this.first = fields[offset++];
            // The second field is optional. Starting at offset 1 with len 2, first takes fields[1]
            // and offset becomes 2; since 2 <= 1 is false, second falls back to an empty string
            // instead of reading past the end.
            if (offset <= len - 1) {
                this.second = fields[offset++];
            } else {
                this.second = "";
            }

        }

        @Override
        public SocketCommand execute(LongSocketCommands client) {
            // Passes both status fields and the shared AppUtils.deviceStates to
            // GeoJsonUtils.applyStatusCodes, then returns whatever the base execute returns.
            GeoJsonUtils.applyStatusCodes(first, AppUtils.deviceStates, second);
            return super.execute(client);
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }

}
