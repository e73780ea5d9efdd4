/*
 * Defines text commands carried over a long-lived socket, each a BaseCommand subclass named by its
 * COMMAND_NAME. Outgoing commands turn their fields into an ampersand-separated body in buildBody.
 * Incoming ones read positional fields from the infos array in parse, then act in execute, either
 * by posting a code to the activity or by returning a follow-up command. The user-id encode and
 * decode helpers are shared: constructors encode and parse decodes.
 */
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

@SuppressLint("DefaultLocale")
public class LongSocketCommands {

    public static String TAG;

    private static Context appContext;

    public static class CellLocationCmd extends BaseCommand {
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
            // The body is an ampersand before each field, e.g. deviceId "A1" and markJs [1] give
            // "&A1&[1]". markJs must come from the two-argument constructor, because the
            // no-argument one leaves it null.
            return String.format("&%s&%s", deviceId, markJs.toString());
        }

        @Override
        protected BaseCommand copy() {
            // Returns the same instance, so a "copy" shares every field with the original.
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
            // Same layout as C_LOC_MARK, with the imei as the first field.
            return String.format("&%s&%s", imei, infoJson.toString());
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class LocMarkResponse extends BaseCommand {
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
            // Fields are read in order from from: result code, then extra info, then an error
            // message only when the code is not "0". For example, ["1","x","bad"] with from 0 sets
            // errorMessage to "bad", while a "0" reply reads just two fields.
            resultCode = infos[items++];
            extraInfo = infos[items++];
            if (!resultCode.equals("0")) {
                errorMessage = infos[items++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {
            // Success posts 32131 with empty text whether or not handler is set. Failure posts
            // 31112 with the error message, and only when handler is non-null.
            if (resultCode.equals("0")) {
                LongSocketCommands.sendToActivity(32131, "");
            } else {
                if (LongSocketCommands.handler != null) {
                    LongSocketCommands.sendToActivity(31112, errorMessage);
                }
            }
            return super.execute(cmt);
        }

        @Override
        protected BaseCommand copy() {
            // Unlike the request commands, this one returns null rather than itself.
            return null;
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
            // The timestamp is taken when the object is built, not when it is sent.
            this.time = AppUtils.currentTimestamp();
            // The imei is stored encoded, so buildBody sends it as is; parse decodes the incoming
            // value back into the same field.
            this.imei = LongSocketCommands.encodeUserIds(imei);
            this.nation = nation;
        }

        @Override
        protected String buildBody() {
            return String.format("&%s&%s&%s", time, imei, nation);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            // The three fields are read before calling super.parse, which is given the advanced
            // index. With from 2, super starts at 5.
            int items = from;
            time = infos[items++];
            imei = LongSocketCommands.decodeUserIds(infos[items++]);
            nation = infos[items++];

            super.parse(infos, items, to);
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {

            // Instead of deferring to the base execute, this replies with an AlarmModeSetting
            // carrying RESULT_OK and the decoded imei.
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
            // Reads time, nation and extra in that order, starting at from. imei is not assigned
            // here, so it keeps any earlier value.
            int items = from;
            time = infos[items++];
            nation = infos[items++];
            extra = infos[items++];
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {
            // No command-specific action; the result is whatever the base execute returns.
            return super.execute(cmt);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }
}
