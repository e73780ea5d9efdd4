/*
 * Turns app events into broadcasts that only this app's own package receives. These events cover
 * BLE link changes, watch setting results, location and fall data, voice chat delivery states,
 * network and socket status, and home-school notices. The public constants are the action strings
 * that receivers register for. Each send method builds an Intent for one action, attaches its
 * extras and hands it to sendLocal, which pins the package and calls Context.sendBroadcast. Many
 * device-data methods first compare the given imei with the "current_imei" preference and silently
 * drop events for any other device. The class keeps no state beyond constants, so its methods can
 * be called in any order.
 */
package com.teldalia.kt.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.teldalia.kt.beens.ChatBean;
import com.teldalia.kt.beens.HomeSchoolLogType;
import com.teldalia.kt.longsocket.LongSocketCommands;

/**
 * <p>
 * Description:发送广播的Helper类<br />
 */
public class BroadcastSender {


    /**
     * These strings are the contract with receivers: an IntentFilter matches the exact value, not
     * the constant's name, so changing a value breaks every registration that uses it. Two
     * prefixes coexist, and that is harmless as long as sender and receiver share the constant.
     */
    public static final String FAMILY_UPDATE = "com.example.utils.setFamilyUpdate";
    public static final String FAMILY_OVER_TIME = "com.example.utils.setFamilyOverTime";
    public static final String QUITE_TIME_SUCCESS = "com.example.utils.setQuiteTimeSuccess";
    public static final String QUITE_TIME_NOT_LINE = "com.example.utils.setQuiteTimeNotLine";
    public static final String QUITE_TIME_SET_ERR = "com.example.utils.setQuiteTimeSetErr";
    public static final String QUITE_TIME_UPDATE = "com.example.utils.setQuiteTimeUpdate";
    public static final String QUITE_TIME_OVER_TIME = "com.example.utils.setQuiteTimeOverTime";
    public static final String BLE_FILE_DOWNLOAD_ALL = "com.example.utils.BleFileDownloadAll";
    public static final String SOCKET_KOT = "com.example.utils.SocketKot";
    public static final String WORK_MODE_SUCCESS = "com.example.utils.setWorkModeSuccess";
    public static final String WORK_MODE_NOT_LINE = "com.example.utils.setWorkModeNotLine";
    public static final String WORK_MODE_SET_ERR = "com.example.utils.setWorkModeSetErr";
    public static final String WORK_MODE_UPDATE = "com.example.utils.setWorkModeUpdate";
    public static final String WORK_MODE_OVER_TIME = "com.example.utils.setWorkModeOverTime";
    public static final String PASSWORD_CHANGE_RESULT = "com.example.utils.passwordChangeResult";
    public static final String FUWENBEN = "com.example.utils.fuwenben";
    public static final String ENVIRONMENT = "com.example.utils.envitonment";
    public static final String NEW_MESSAGE_COUNTER = "com.example.utils.newMessageCounter";
    public static final String LOCATION2 = "com.example.utils.location2";
    public static final String QZCX = "com.example.utils.qzcx";
    public static final String GESTURE_RECOGNISATION = "com.example.utils.gesturerecognisation";
    public static final String IMAGE_UPLOAD_OK = "com.example.utils.imageuploadok";
    public static final String PUSH_LOC_MARK = "com.teldalia.kt.push_loc_mark";
    public static final String GAME_REQ = "com.teldalia.kt.game_req";
    public static final String USE_MOBILE_LOCATION = "com.teldalia.kt.use.mobile.location";

    // 蓝牙广播
    public static final String BLE_RSSI_VALUE_READ = "com.teldalia.kt.ACTION_BLE_RSSI_VALUE_READ";
    /**
     * DOWNLOAD sits among the BLE constants but is sent by sendDownload with a plain "imei" extra.
     */
    public static final String DOWNLOAD = "com.example.utils.download";
    public static final String BLE_CANNOT_FIND_WATCH = "com.teldalia.kt.ACTION_BLE_CANNOT_FIND_WATCH";
    public static final String BLE_FIND_AND_CONNECTING = "com.teldalia.kt.ACTION_BLE_FIND_AND_CONNECTING";
    public static final String BLE_DISCONNECTED = "com.teldalia.kt.ACTION_BLE_DISCONNECTED";
    public static final String BLE_CONNECTED = "com.teldalia.kt.ACTION_BLE_CONNECTED";
    public static final String BLE_RUN_BACKGROUND = "com.teldalia.kt.ACTION_BLE_RUN_BACKGROUND";
    public static final String BLE_RSSI_POSITIVE = "com.teldalia.kt.ACTION_BLE_RSSI_POSITIVE";
    /**
     * This is an extra key, not an action: sendBleRssiValue stores the signal value under it, so
     * receivers should read it through this constant.
     */
    public static final String BLE_EXTRAS_DEVICE_RSSI = "com.teldalia.kt.BLE_EXTRAS_DEVICE_RSSI";
    public static final String BLE_CONNECT_STATE = "com.teldalia.kt.BLE_CONNECT_STATE";

    //手表时钟设置结果
    public static final String SET_TIME_OK = "com.teldalia.kt.ACTION_SET_TIME_OK";
    public static final String SET_TIME_ERROR = "com.teldalia.kt.ACTION_SET_TIME_ERROR";

    // 网络与长连接状态广播
    public final static String NET_ERR = "com.teldalia.kt.net_err";
    public final static String CONNECTIVITY_CHANGE = "com.teldalia.kt.CONNECTIVITY_CHANGE";
    public final static String SOCKET_DISCONNECTED = "com.teldalia.kt.socket.disconnected";
    public final static String SOCKET_CONNECTED = "com.teldalia.kt.socket.connected";


    //家校通广播消息
    public static final String HOME_SCHOOL = "com.teldalia.kt.home.school";
    public static final String HOME_SCHOOL_ERROR = "com.teldalia.kt.home.school.error";
    public static final String HOME_SCHOOL_STATUS_CHANGE = "com.teldalia.kt.home.school.status_change";



    /**
     * Only sendNullLocation logs under this tag; the other methods log under the literal "tag".
     */
    private static String TAG = "SendBroadcasts";

    public static final String SET_PAGER_STATE = "com.example.utils.setPager_stata";
    public static final String STEPS = "com.example.utils.steps";
    public static final String HIT = "com.example.utils.hit";
    public static final String LOCATION = "com.example.utils.location";
    public static final String LOCATION_NULL = "com.example.utils.location.null";
    public static final String LOCATION_MESSAGE = "com.example.utils.location.message";
    public static final String OUT_OF_AREA = "com.example.utils.outofarea";
    public static final String HIT_NOTIFY = "com.example.utils.hitnotify";
    public static final String POWER_NOTIFY = "com.example.utils.powernotify";
    public static final String WATCH_NOTIFY = "com.example.utils.watchnotify";
    public static final String NEWEST_LOCATION = "com.example.utils.newestlocation";
    public static final String SEND_CMD_RESPONSE = "com.example.utils.sendcmdRespone";
    public static final String SEND_CMD_RESPONSE_SUCCESS = "com.example.utils.sendcmdResponeSuccess";
    public static final String LONG_SOCKET_CONNECT_SUCCESS = "com.example.utils.longScoketContectSuccess";
    public static final String TRACKER_ENABLE_CHANGE = "com.example.utils.trackerEnableChange";
    public static final String RECEIVER_ALARM_VOICE_OK = "com.example.utils.receiverAlarmVoiceOk";
    public static final String RECEIVER_VOICE_OK = "com.example.utils.receiverVoiceOk";
    public static final String SEND_VOICE_NOT_ONLINE_IMEI = "com.example.utils.sendVoiceNotOnLineImei";
    public static final String SEND_VOICE_OVER_TIME_IMEI = "com.example.utils.sendVoiceOverTimeImei";
    public static final String RECEIVER_VOICE_HAS_READ = "com.example.utils.receiverVoiceHasRead";
    public static final String SEND_VOICE_OK_GROUP = "com.example.utils.sendVoiceOkGoup";
    public static final String SEND_VOICE_OK_IMEI = "com.example.utils.sendVoiceOkImei";
    public static final String SET_FAMILY_SUCCESS = "com.example.utils.setFamilySuccess";
    public static final String SET_FAMILY_NOT_LINE = "com.example.utils.setFamilyNotLine";
    public static final String SET_FAMILY_SET_ERR = "com.example.utils.setFamilySetErr";


    /**
     * 发送BLE RSSI正向广播
     *
     */
    public static void sendBleRssiPositive(Context c) {
        // Sends a bare action with no extras; the action itself carries the whole signal.
        Intent intent = new Intent(BLE_RSSI_POSITIVE);
        sendLocal(c, intent);
    }

    /**
     * 发送BLE运行在后台广播
     *
     * @param RunBackGround
     */
    public static void sendBleRunBackground(Context c, boolean RunBackGround) {
        Intent intent = new Intent(BLE_RUN_BACKGROUND);
        // Sent as a boolean under "enable", so receivers read it with getBooleanExtra and a
        // default for when it is absent.
        intent.putExtra("enable", RunBackGround);
        sendLocal(c, intent);
    }

    /**
     * 发送Connected广播
     *
     * @param c
     */
    public static void sendBleConnected(Context c) {
        Intent intent = new Intent(BLE_CONNECTED);
        sendLocal(c, intent);
    }

    /**
     * 发送Disconnected广播
     *
     * @param c
     */
    public static void sendBleDisconnected(Context c) {
        Intent intent = new Intent(BLE_DISCONNECTED);
        sendLocal(c, intent);
    }

    /**
     * 发送Connecting广播
     *
     * @param c
     */
    public static void sendBleConnecting(Context c, String deviceAddress) {
        Intent intent = new Intent(BLE_FIND_AND_CONNECTING);
        // The address is stored as given; a null address still sends the broadcast, and the extra
        // then reads back as null.
        intent.putExtra("deviceAddress", deviceAddress);
        sendLocal(c, intent);
    }

    /**
     * 发送BLE没有找到设备广播
     *
     * @param context
     */
    public static void sendBleCannotFindWatch(Context context) {
        Intent intent = new Intent(BLE_CANNOT_FIND_WATCH);
        sendLocal(context, intent);
    }

    /**
     * 发送BLE device RSSI 信号值广播
     *
     * @param context
     */
    public static void sendBleRssiValue(Context context, int rssi) {

        Intent intent = new Intent(BLE_RSSI_VALUE_READ);
        // Stored as an int, so receivers must use getIntExtra; reading it as a String returns
        // null.
        intent.putExtra(BLE_EXTRAS_DEVICE_RSSI, rssi);
        sendLocal(context, intent);
    }

    /**
     * 设置=手表时钟成功
     *
     * @param c
     */
    public static void sendSetTimeOk(Context c, String code) {
        Intent intent = new Intent(SET_TIME_OK);
        // The watch's reply code travels as a String under "code"; the failure variant uses the
        // key "error" instead.
        intent.putExtra("code", code);
        sendLocal(c, intent);
    }

    /**
     * 设置=手表时钟失败
     *
     * @param c
     */
    public static void sendSetTimeError(Context c, String error) {
        Intent intent = new Intent(SET_TIME_ERROR);
        intent.putExtra("error", error);
        sendLocal(c, intent);
    }

    /**
     * 手表登录密码更改是否成功的广播
     *
     * @param context
     * @param result
     */
    public static void sendPasswordChangeResult(Context context, String result) {
        Intent intent = new Intent(PASSWORD_CHANGE_RESULT);
        // The result is an opaque String; this class does not interpret success or failure and
        // leaves that to the receiver.
        intent.putExtra("result", result);
        sendLocal(context, intent);
    }

    /**
     * 发送下载广播
     *
     * @param context
     */
    public static void sendDownload(Context context, String imei) {
        // Unlike the neighbouring device-data methods, this one does not check the current device,
        // so downloads for any imei are announced.
        sendBroadcastWithExtra(DOWNLOAD, null, context, "imei", imei);
    }

    /**
     * 当前设备状态
     *
     * @param context
     * @param imei
     */
    public static void sendSetPagerState(Context context, String imei) {
        // Current-device filter: the stored "current_imei" preference, or DEFAULT_IMEI when it is
        // unset, must equal imei. For example, if the stored value is "A", a call with "A"
        // broadcasts and a call with "B" is dropped without a log. equals is called on imei, so a
        // null imei throws NullPointerException.
        if (imei.equals(AppUtils.getStringPref(context, "current_imei", LongSocketCommands.DEFAULT_IMEI))) {
            sendBroadcastWithExtra(SET_PAGER_STATE, null, context, "imei", imei);
        }
    }

    /**
     * 步数数据
     *
     * @param context
     * @param imei
     */
    public static void sendSteps(Context context, String imei) {
        if (imei.equals(AppUtils.getStringPref(context, "current_imei", LongSocketCommands.DEFAULT_IMEI))) {
            sendBroadcastWithExtra(STEPS, null, context, "imei", imei);
        }
    }

    /**
     * 跌到感应数据
     *
     * @param context
     * @param imei
     */
    public static void sendHit(Context context, String imei) {
        if (imei.equals(AppUtils.getStringPref(context, "current_imei", LongSocketCommands.DEFAULT_IMEI))) {
            sendBroadcastWithExtra(HIT, null, context, "imei", imei);
        }
    }

    /**
     * 定位信息
     *
     * @param context
     * @param imei
     */
    public static void sendLocation(Context context, String from, String imei) {
        if (imei.equals(AppUtils.getStringPref(context, "current_imei", LongSocketCommands.DEFAULT_IMEI))) {
            // from becomes the "source" extra and is skipped when null or empty, so receivers can
            // tell which channel produced the location.
            sendBroadcastWithExtra(LOCATION, from, context, "imei", imei);
        }
    }

    /**
     * 定位信息
     *
     * @param context
     * @param imei
     */
    public static void sendLocation2(Context context, String from, String imei) {
        if (imei.equals(AppUtils.getStringPref(context, "current_imei", LongSocketCommands.DEFAULT_IMEI))) {
            sendBroadcastWithExtra(LOCATION2, from, context, "imei", imei);
        }
    }

    /**
     * 发送没有收到定位信息的广播
     *
     * @param context
     */
    public static void sendNullLocation(Context context, String imei) {
        // The debug line is written before the filter, so it appears even when the broadcast is
        // then dropped for another device.
        LogUtil.logDebug(TAG, "sendNullLocationData");
        if (imei.equals(AppUtils.getStringPref(context, "current_imei", LongSocketCommands.DEFAULT_IMEI))) {
            sendBroadcastWithExtra(LOCATION_NULL, null, context, "imei", imei);
        }
    }

    /**
     * 定位消息
     *
     * @param context
     * @param imei
     */
    public static void sendLocationMessage(Context context, String imei) {
        if (imei.equals(AppUtils.getStringPref(context, "current_imei", LongSocketCommands.DEFAULT_IMEI))) {
            sendBroadcastWithExtra(LOCATION_MESSAGE, null, context, "imei", imei);
        }
    }

    /**
     * 电子围栏
     *
     * @param context
     * @param imei
     */
    public static void sendOutOfArea(Context context, String imei) {
        // Fence alerts skip the current-device filter, so a breach by any device reaches
        // receivers.
        sendBroadcastWithExtra(OUT_OF_AREA, null, context, "imei", imei);
    }

    /**
     * 发送跌倒提醒广播
     *
     * @param context
     * @param code
     * @param imei
     */
    public static void sendHitNotify(Context context, int code, String imei) {
        Intent intent = new Intent(HIT_NOTIFY);
        // The fall level is an int under "level", and the device imei travels under "name" rather
        // than "imei".
        intent.putExtra("level", code);
        intent.putExtra("name", imei);
        sendLocal(context, intent);
    }

    /**
     * 发送 long socket 连接成功的广播
     *
     * @param context
     */
    public static void sendLongSocketConnectSuccess(Context context) {
        Intent intent = new Intent(LONG_SOCKET_CONNECT_SUCCESS);
        sendLocal(context, intent);
    }

    /**
     * 用来更新设备tracker_enable数据的广播
     *
     * @param context
     * @param imei
     */
    public static void sendTrackerEnableChange(Context context, String imei, int enable) {

        Intent intent = new Intent(TRACKER_ENABLE_CHANGE);
        intent.putExtra("imei", imei);
        // The enable value is an int under "code", not a boolean, so receivers must use
        // getIntExtra.
        intent.putExtra("code", enable);
        sendLocal(context, intent);
    }

    /**
     * 低电广播
     */
    public static void sendPowerNotify(Context context, int level, String imei) {
        Intent intent = new Intent(POWER_NOTIFY);
        // Power level under "power" and device under "name", the same shape as the fall notice.
        intent.putExtra("power", level);
        intent.putExtra("name", imei);
        sendLocal(context, intent);
    }

    /**
     * 设备状态通知
     */
    public static void sendWatchNotify(Context context, String from, String imei) {
        // The device goes under "name", and from is not forwarded, so no "source" extra is ever
        // attached here.
        sendBroadcastWithExtra(WATCH_NOTIFY, null, context, "name", imei);
    }

    public static void sendSocketMessage(Context context, String from) {
        // Logged at error level under "tag"; the raw socket text is passed on under "msg"
        // unparsed.
        LogUtil.logError("tag", "发送广播：" + SOCKET_KOT);
        Intent intent = new Intent(SOCKET_KOT);
        intent.putExtra("msg", from);
        sendLocal(context, intent);
    }

    private static void sendBroadcastWithExtra(String name, String from, Context context, String key, String value) {
        // Shared path for broadcasts with a single String extra: it logs the action, adds key and
        // value, adds the optional source, then delegates.
        LogUtil.logDebug("tag", "发送广播：" + name);
        Intent intent = new Intent(name);
        intent.putExtra(key, value);
        // TextUtils.isEmpty is true for both null and "", so in either case the "source" key is
        // absent and getStringExtra("source") returns null.
        if (!TextUtils.isEmpty(from))
            intent.putExtra("source", from);
        sendLocal(context, intent);
    }

    private static void sendLocal(Context context, Intent intent) {
        // setPackage limits delivery to receivers declared or registered inside this app, so other
        // apps cannot receive it. The broadcast still goes through the system and is asynchronous,
        // so receivers run after this call returns, not during it.
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    private static void sendAction(String name, Context context) {
        // Sends an action with no extras and logs it first.
        LogUtil.logDebug("tag", "发送广播：" + name);
        Intent intent = new Intent(name);
        sendLocal(context, intent);
    }

    public static void sendImeiBroadcast(String name, String imei, Context context) {
        // Generic current-device broadcast for any action name. The Intent is built and logged
        // before the filter, so the log appears even when nothing is sent.
        LogUtil.logDebug("tag", "发送广播：" + name);
        Intent intent = new Intent(name);
        if (imei.equals(AppUtils.getStringPref(context, "current_imei", LongSocketCommands.DEFAULT_IMEI))) {
            intent.putExtra("imei", imei);
            sendLocal(context, intent);
        }
    }

    public static void sendMessageBroadcast(String name, String imei, String message, Context context) {
        LogUtil.logDebug("tag", "发送广播：" + name);
        Intent intent = new Intent(name);
        if (imei.equals(AppUtils.getStringPref(context, "current_imei", LongSocketCommands.DEFAULT_IMEI))) {
            intent.putExtra("imei", imei);
            // The same as sendImeiBroadcast, plus a free-text "message" extra; both extras are set
            // only after the filter passes.
            intent.putExtra("message", message);
            sendLocal(context, intent);
        }
    }

    public static void sendCmdResponse(Context context, String imei, String cmdTile) {
        Intent intent = new Intent(SEND_CMD_RESPONSE);
        intent.putExtra("imei", imei);
        // The key is spelled "cmdTile" as written, and receivers must use the same spelling or
        // they read null.
        intent.putExtra("cmdTile", cmdTile);
        sendLocal(context, intent);
    }

    public static void sendCmdResponseSuccess(Context context, String cmdTile, String cmdTime) {
        Intent intent = new Intent(SEND_CMD_RESPONSE_SUCCESS);
        intent.putExtra("cmdTile", cmdTile);
        // The success variant drops the imei and adds "cmdTime", so receivers match on the command
        // title alone.
        intent.putExtra("cmdTime", cmdTime);
        sendLocal(context, intent);
    }

    public static void sendAlarmVoiceOk(Context context, String imei) {
        if (imei.equals(AppUtils.getStringPref(context, "current_imei", LongSocketCommands.DEFAULT_IMEI))) {
            sendBroadcastWithExtra(RECEIVER_ALARM_VOICE_OK, null, context, "imei", imei);
        }
    }

    public static void sendVoiceOk(Context context, ChatBean chatBean) {
        // The preference is read here only to build the log text. Voice-received broadcasts are
        // not filtered by device, and chatBean.getImei() is called, so a null chatBean throws
        // before anything is sent.
        LogUtil.logError("tag", "发送广播：ACTION_RECEIVER_VOICE_OK:" + chatBean.getImei() + "；Utils.getStringSharedPreferences(context,Utils.KEY_CURRENT_IMEI)=" + AppUtils.getStringPref(context, "current_imei", LongSocketCommands.DEFAULT_IMEI));
        Intent intent = new Intent(RECEIVER_VOICE_OK);
        // putExtra accepts an object only as Parcelable or Serializable, so ChatBean must be one
        // of those for this to compile.
        intent.putExtra("ChatBean", chatBean);
        sendLocal(context, intent);
    }

    public static void sendVoiceNotOnline(Context context, String imei, String sendVoboTime) {
        if (imei.equals(AppUtils.getStringPref(context, "current_imei", LongSocketCommands.DEFAULT_IMEI))) {
            LogUtil.logDebug("tag", "发送广播：" + SEND_VOICE_NOT_ONLINE_IMEI);
            Intent intent = new Intent(SEND_VOICE_NOT_ONLINE_IMEI);
            intent.putExtra("imei", imei);
            // The send-time value is passed under "id", which is the same key the read and ok
            // broadcasts use for the message identifier.
            intent.putExtra("id", sendVoboTime);
            sendLocal(context, intent);
        }
    }

    public static void sendVoiceOverTime(Context context, String imei, String sendVoboTime) {
        if (imei.equals(AppUtils.getStringPref(context, "current_imei", LongSocketCommands.DEFAULT_IMEI))) {
            LogUtil.logDebug("tag", "发送广播：" + SEND_VOICE_OVER_TIME_IMEI);
            Intent intent = new Intent(SEND_VOICE_OVER_TIME_IMEI);
            intent.putExtra("imei", imei);
            intent.putExtra("id", sendVoboTime);
            sendLocal(context, intent);
        }
    }

    public static void sendVoiceHasRead(Context context, String imei, String id) {
        if (imei.equals(AppUtils.getStringPref(context, "current_imei", LongSocketCommands.DEFAULT_IMEI))) {
            Intent intent = new Intent(RECEIVER_VOICE_HAS_READ);
            intent.putExtra("imei", imei);
            intent.putExtra("id", id);
            sendLocal(context, intent);
        }
    }

    public static void sendVoiceOkGroup(Context context, String from, String id) {
        Intent intent = new Intent(SEND_VOICE_OK_GROUP);
        // The group identifier passed as from is delivered under "target"; no device filter is
        // applied.
        intent.putExtra("target", from);
        intent.putExtra("id", id);
        sendLocal(context, intent);
    }

    public static void sendVoiceOkImei(Context context, String imei, String id) {
        Intent intent = new Intent(SEND_VOICE_OK_IMEI);
        intent.putExtra("imei", imei);
        // This is the per-device counterpart of sendVoiceOkGroup; it is unfiltered as well, so
        // acknowledgements for any device get through.
        intent.putExtra("id", id);
        sendLocal(context, intent);
    }

    /**
     * 手表SportData数据同步后发出所有文件都同步完毕的广播
     *
     * @param context
     */
    public static void sendBleFileDownloadAll(Context context) {
        // Sends a bare action; receivers learn only that every file sync has finished, not which
        // files.
        sendLocal(context, new Intent(BLE_FILE_DOWNLOAD_ALL));
    }


    /**
     * 发送删除列表名字更新
     *
     * @param context
     * @param del
     */
    public static void sendDeleteMessage(Context context, String del) {
        // The action name comes from ActivityHelper rather than from this class, so receivers
        // register against that field.
        Intent intent = new Intent(ActivityHelper.objectManagementName);
        intent.putExtra("del", del);
        sendLocal(context, intent);
    }

    /**
     * 发送新消息数量
     *
     * @param context
     * @param fuwenbenStr
     */
    public static void sendMessageCounter(Context context, String fuwenbenStr) {
        Intent it = new Intent(NEW_MESSAGE_COUNTER);
        // The count text goes under "fuwenben" on the NEW_MESSAGE_COUNTER action, not on the
        // FUWENBEN action.
        it.putExtra("fuwenben", fuwenbenStr);
        sendLocal(context, it);
        LogUtil.logInfo("tag", "fuwenben广播已发出");
    }

    public static void sendEnvironment(Context context, String imei, String toServer) {
        Intent intent = new Intent(ENVIRONMENT);
        // Only the value is attached, under "ev"; the imei parameter is not put on the intent.
        intent.putExtra("ev", toServer);
        sendLocal(context, intent);
    }

    public static void sendQzcx(Context context, String imei) {
        // Sent with no extras; the imei parameter does not reach receivers.
        sendLocal(context, new Intent(QZCX));
    }

    public static void sendGestureRecognition(Context context, String resp, String imei) {
        Intent intent = new Intent(GESTURE_RECOGNISATION);
        intent.putExtra("imei", imei);
        intent.putExtra("seq", resp);
        sendLocal(context, intent);
    }

    public static void sendImageUploadOk(Context context) {
        sendLocal(context, new Intent(IMAGE_UPLOAD_OK));
    }

    public static void sendPushLocationMark(Context context, String name, String num) {
        Intent intent = new Intent(PUSH_LOC_MARK);
        // The keys are crossed relative to the parameter names: name goes under "addr" and num
        // under "name". Receivers depend on this mapping.
        intent.putExtra("addr", name);
        intent.putExtra("name", num);
        sendLocal(context, intent);
    }

    public static void sendGameRequest(Context context, Bundle extras) {
        Intent intent = new Intent(GAME_REQ);
        // Every entry of the caller's bundle is copied onto the intent, so the extras' keys are
        // defined by the caller, not here.
        intent.putExtras(extras);
        sendLocal(context, intent);
    }

    /**
     * 发送使用手机定位消息
     * @param context
     * @param extras
     */
    public static void sendUseMobileLocation(Context context, Bundle extras) {
        Intent intent = new Intent(USE_MOBILE_LOCATION);
        intent.putExtras(extras);
        sendLocal(context, intent);
    }

    public static void sendNetError(Context context) {
        sendLocal(context, new Intent(NET_ERR));
    }

    public static void sendConnectivityChange(Context context) {
        sendLocal(context, new Intent(CONNECTIVITY_CHANGE));
    }

    public static void sendSocketDisconnected(Context context) {
        // This method and sendSocketDisconnectedNotice send the identical action, so receivers
        // cannot tell which of the two was called.
        sendLocal(context, new Intent(SOCKET_DISCONNECTED));
    }

    public static void sendSocketDisconnectedNotice(Context context) {
        sendLocal(context, new Intent(SOCKET_DISCONNECTED));
    }

    public static void sendHomeSchool(Context context, String name, boolean isUpdate) {
        Intent intent = new Intent(HOME_SCHOOL);
        intent.putExtra("home_school", name);
        // isUpdate is a boolean extra next to the "home_school" name, letting receivers tell an
        // update apart from a first delivery.
        intent.putExtra("isUpdate", isUpdate);
        sendLocal(context, intent);
    }

    public static void sendHomeSchoolError(Context context, String error) {
        Intent intent = new Intent(HOME_SCHOOL_ERROR);
        intent.putExtra("error", error);
        sendLocal(context, intent);
    }

    public static void sendHomeSchoolStatusChange(Context context, HomeSchoolLogType type) {
        Intent intent = new Intent(HOME_SCHOOL_STATUS_CHANGE);
        // Like ChatBean, the log type is passed whole as a Parcelable or Serializable extra.
        intent.putExtra("homeSchoolLogType", type);
        sendLocal(context, intent);
    }
}
