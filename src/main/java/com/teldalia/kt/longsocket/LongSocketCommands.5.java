/*
 * Groups the long-connection command types, each a BaseCommand subclass that either formats an
 * outgoing body of '&'-separated fields or reads incoming fields from a params array starting at
 * startIndex. Incoming commands are parsed first and then executed. Execute may broadcast through
 * the shared static appContext or return a follow-up command. Every copy() here returns the same
 * instance rather than a new one.
 */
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

    /**
     * Shared by all nested commands; LocationMarkAck passes it to BroadcastSender.
     */
    private static Context appContext;

    /**
     * D_WIFI_LOCATION
     */
    public static class WifiLocationCmd extends BaseCommand {
        protected static final String COMMAND_NAME = "D_WIFI_LOCATION";

        private String imei;
        private String imei2;
        private String mac;

        /**
         * Leaves imei, imei2 and mac null, so String.format in buildBody prints each of them as
         * the text "null".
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
            // Example: imei "A", imei2 "B" and mac "M" give &A&{"imei":"B","mac":"M"}, so the
            // JSON's imei key carries imei2.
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

        public LocationMarkAck(String imei, String imei2) {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] params, int startIndex, int endIndex) {
            // After the base parse, reads from startIndex: code, one skipped field, then address
            // when code is "0" or errorCode otherwise. For example, ["0","x","Road 1"] sets
            // address to "Road 1". Both branches read three fields.
            super.parse(params, startIndex, endIndex);
            int index = startIndex;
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
            // Code "0" broadcasts the address and "E500" broadcasts the error code. Any other code
            // only reaches the base execute. Code stays null until parse runs, so execute depends
            // on parse having run first.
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

            // Gives &timestamp&key&content, where the constructor has already passed key through
            // encodeUserIds.
            return String.format("&%s&%s&%s", timestamp, key, content);
        }

        public RamCommand(String key, String content) {
            super(COMMAND_NAME);
            this.timestamp = AppUtils.currentTimestamp();
            this.key = encodeUserIds(key);
            this.content = content;
        }

        @Override
        protected void parse(String[] params, int startIndex, int endIndex) {
            // Unlike the other parsers, this one consumes timestamp, key and content first. It
            // then hands the base parse only the range starting three past startIndex. Key is
            // turned back with decodeUserIds.
            int index = startIndex;
            timestamp = params[index++];
            key = decodeUserIds(params[index++]);
            content = params[index++];
            super.parse(params, index, endIndex);
        }

        @Override
        public BaseCommand execute(LongSocketCommands client) {
            // Returns an AlarmModeSetting built from 0 and the decoded key instead of running the
            // base execute.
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

        @Override
        protected void parse(String[] params, int startIndex, int endIndex) {
            // Incoming fields are timestamp, content and extra, read after the base parse. Key is
            // not among them, unlike the outgoing body from buildBody.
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
