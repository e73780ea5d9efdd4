/*
 * Receives incoming SMS broadcasts, joins the parts of each message and sorts it into one of four
 * kinds. Tracker texts with one of two prefixes, optionally after a label and colon, are parsed
 * and sent to a server URL that resolves coordinates. Protocol messages starting "kt" and status
 * notices are split on "*" and dispatched to a CommandHandler chosen from HANDLERS by their
 * command field. Handlers pass an IMEI and state text to requestDeviceState, which upserts the
 * device status through DataBaseManager and raises strap or low-power notices depending on the
 * result codes. Each recognized message is stored with insertMessage; protocol and status messages
 * also abort the broadcast.
 */
package com.teldalia.kt.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.SmsMessage;

import com.teldalia.kt.ActivityPager;
import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.DeviceStatus;
import com.teldalia.kt.beens.LastLocation;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.http.NetRequest;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.Base62Converter;
import com.teldalia.kt.utils.BroadcastSender;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.NotificationHelper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class SmsRecevier extends BroadcastReceiver {
    /**
     * Keyed by the exact, case-sensitive command field. Example: "kt*zt*IMEI*ST*" splits into
     * ["kt","zt","IMEI","ST"], because split drops trailing empty strings; "zt" selects
     * TrackStateHandler with offset 2, so sms[2] is the IMEI and sms[3] the state.
     */
    public static final Map<String, CommandHandler> HANDLERS = new TreeMap<String, CommandHandler>();

    static {
        // 定义息箱短讯通知事件处理机制
        HANDLERS.put(LocationHandler.COMMAND_KEY, new LocationHandler());
        HANDLERS.put(TrackStateHandler.COMMAND_KEY, new TrackStateHandler());
        HANDLERS.put(FamilyNumberHandler.COMMAND_KEY, new FamilyNumberHandler());
        HANDLERS.put(CollisionHandler.COMMAND_KEY, new CollisionHandler());
        HANDLERS.put(SetSuccessHandler.COMMAND_KEY, new SetSuccessHandler());
        HANDLERS.put(DisconnectHandler.COMMAND_KEY, new DisconnectHandler());
        HANDLERS.put(SetFailHandler.COMMAND_KEY, new SetFailHandler());
        HANDLERS.put(ImeiHandler.COMMAND_KEY, new ImeiHandler());
    }

    /**
     * Subclasses receive the split fields and an offset, the index of the first field after the
     * command. The base handle is empty, so the super calls in the subclasses have no effect.
     */
    public static abstract class CommandHandler {
        public static final String SEPARATOR = "*";
        public static final String PREFIX = "kt";

        public void handle(String sms[], int offset, Context context, Handler handler) {

        }
    }

    //位置（GPS或基站）
    public static class LocationHandler extends CommandHandler {
        public static final String COMMAND_KEY = "wz";

        @Override
        public void handle(String sms[], int offset, Context context, Handler handler) {
            super.handle(sms, offset, context, handler);

            // field is the index just past the type flag at sms[offset]; the guard below makes
            // sure that flag exists.
            int field = offset + 1;
            if (sms.length <= offset) {
                return;
            }
            String staStr = sms[offset];
            // Flag "0" needs offset+5 fields (GPS count, battery, IMEI, state after the flag).
            // Flag "1" needs offset+4 fields (base-station data, IMEI, state). Any other flag, or
            // a message too short for its flag, is ignored, and only the IMEI and state are passed
            // on.
            if ("0".equals(staStr) && sms.length >= offset + 5) {
                String gpsNum = sms[field++];
                String dianliang = sms[field++];
                String imeiStr = sms[field++];
                String state = sms[field++];
                LogUtil.logError("tag", "获取到的状态信息：" + state);
                requestDeviceState(context, state, imeiStr, handler);

            } else if ("1".equals(staStr) && sms.length >= offset + 4) {
                String jizhanStr = sms[field++];
                LogUtil.logError("tag", "基站" + jizhanStr);
                String imeiStr = sms[field++];
                String state = sms[field++];
                LogUtil.logError("tag", "获取到的状态信息：" + state);
                requestDeviceState(context, state, imeiStr, handler);
            }
        }
    }

    //家庭号码
    public static class FamilyNumberHandler extends CommandHandler {
        public static final String COMMAND_KEY = "hm";

        @Override
        public void handle(String sms[], int offset, Context context, Handler handler) {
            super.handle(sms, offset, context, handler);
            // Needs the confirmation text, the IMEI and the state. Any other text at offset is
            // ignored.
            if (sms.length < offset + 3) return;

            int field = offset + 1;
            String setFamilyNumberOK = sms[offset];
            if (setFamilyNumberOK.equals("Set family number ok")) {
                String imeiStr = sms[field++];
                String state = sms[field++];
                LogUtil.logError("tag", "获取到的状态信息：" + state);
                requestDeviceState(context, state, imeiStr, handler);
            }
        }
    }

    //跟踪状态
    public static class TrackStateHandler extends CommandHandler {
        public static final String COMMAND_KEY = "zt";

        @Override
        public void handle(String sms[], int offset, Context context, Handler handler) {
            super.handle(sms, offset, context, handler);
            // Layout: IMEI at offset and state right after it. The length check guarantees both
            // exist; SetSuccessHandler, DisconnectHandler, SetFailHandler and ImeiHandler use the
            // same layout.
            if (sms.length < offset + 2) return;

            int field = offset + 1;
            String imeiStr = sms[offset];
            String state = sms[field++];
            LogUtil.logError("tag", "获取到的状态信息：" + state);
            requestDeviceState(context, state, imeiStr, handler);
        }
    }

    //发生碰撞
    public static class CollisionHandler extends CommandHandler {
        public static final String COMMAND_KEY = "There was a collision";

        @Override
        public void handle(String sms[], int offset, Context context, Handler handler) {
            super.handle(sms, offset, context, handler);
            if (sms.length < offset + 3) return;

            int field = offset + 1;
            // Location text comes first and is read but not used further; only the IMEI and state
            // that follow reach requestDeviceState.
            String weizhixinxi = sms[offset];
            String imeiStr = sms[field++];
            String state = sms[field++];
            LogUtil.logError("tag", "获取到的状态信息：" + state);
            requestDeviceState(context, state, imeiStr, handler);
        }
    }

    //设置成功
    public static class SetSuccessHandler extends CommandHandler {
        public static final String COMMAND_KEY = "Set successfully";

        @Override
        public void handle(String sms[], int offset, Context context, Handler handler) {
            super.handle(sms, offset, context, handler);
            if (sms.length < offset + 2) return;

            int field = offset + 1;
            String imeiStr = sms[offset];
            String state = sms[field++];
            LogUtil.logError("tag", "获取到的状态信息：" + state);
            requestDeviceState(context, state, imeiStr, handler);
        }
    }

    //手表离线
    public static class DisconnectHandler extends CommandHandler {
        public static final String COMMAND_KEY = "The watch disconnect";

        @Override
        public void handle(String sms[], int offset, Context context, Handler handler) {
            super.handle(sms, offset, context, handler);
            if (sms.length < offset + 2) return;

            int field = offset + 1;
            String imeiStr = sms[offset];
            String state = sms[field++];
            LogUtil.logError("tag", "获取到的状态信息：" + state);
            requestDeviceState(context, state, imeiStr, handler);
        }
    }

    //设置失败
    public static class SetFailHandler extends CommandHandler {
        public static final String COMMAND_KEY = "Set fail";

        @Override
        public void handle(String sms[], int offset, Context context, Handler handler) {
            super.handle(sms, offset, context, handler);
            if (sms.length < offset + 2) return;

            int field = offset + 1;
            String imeiStr = sms[offset];
            String state = sms[field++];
            LogUtil.logError("tag", "获取到的状态信息：" + state);
            requestDeviceState(context, state, imeiStr, handler);
        }
    }

    //手表imei和状态信息通知
    public static class ImeiHandler extends CommandHandler {
        public static final String COMMAND_KEY = "imeicw";

        @Override
        public void handle(String sms[], int offset, Context context, Handler handler) {
            super.handle(sms, offset, context, handler);
            if (sms.length < offset + 2) return;

            int field = offset + 1;
            String imeiStr = sms[offset];
            String state = sms[field++];
            LogUtil.logError("tag", "获取到的状态信息：" + state);
            requestDeviceState(context, state, imeiStr, handler);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.logVerbose("TAG", ">>>>>>>onReceive start>>>>>>>");

        StringBuilder sms = new StringBuilder();

        StringBuilder smsNumber = new StringBuilder();

        Bundle bundle = intent.getExtras();

        if (null != bundle) {

            // The "pdus" extra holds the raw parts of one message. They are decoded in order and
            // their bodies concatenated, so a multipart text is handled as one string.
            Object smsPdu[] = (Object[]) bundle.get("pdus");

            SmsMessage smsMesssage[] = new SmsMessage[smsPdu.length];

            for (int i = 0; i < smsPdu.length; i++)
                smsMesssage[i] = SmsMessage.createFromPdu((byte[]) smsPdu[i]);

            for (SmsMessage curSms : smsMesssage)
            {
                if (null != curSms && curSms.getDisplayMessageBody() != null)
                {
                    sms.append(curSms.getDisplayMessageBody());
                    // The sender is taken from the first part that has a body.
                    if (smsNumber.length() == 0) {
                        smsNumber.append(curSms.getDisplayOriginatingAddress());
                    }
                }
            }
            // Trimmed so surrounding whitespace does not break the prefix and "*" suffix checks
            // below.
            String smsBody = sms.toString().trim();
            String smsNumberStr = smsNumber.toString();
            LogUtil.logVerbose("TAG", "SmsRecevier:smsBody=" + smsBody + " smsNumber=" + smsNumberStr);
            String imei = null;
            String imSiImei = "";
            String tempImei = null;
            String[] fields;
            // imSiImei joins up to the first three "*" fields. For "a*b", fields[2] throws; the
            // exception is caught and imSiImei stays "ab".
            try {
                fields = smsBody.split("\\*");
                if (fields[0] != null) {
                    tempImei = fields[0];
                    imSiImei = tempImei;
                }
                if (fields[1] != null) {
                    imei = fields[1];
                    imSiImei = tempImei + imei;
                }
                if (fields[2] != null) {
                    imSiImei = tempImei + imei + fields[2];
                }
            } catch (Exception e) {
            }

            // The whole body goes to the tracker parser. The broadcast is not aborted, so later
            // receivers still get this message.
            if (smsBody.startsWith("tr.tracker.example") || smsBody.startsWith("tr2.tracker.example")) {
                uploadTrackerData(context, smsBody);
                DataBaseManager.insertMessage(context,smsNumberStr, "" + System.currentTimeMillis(),smsBody, "0",imSiImei);
            } else if (smsBody.startsWith("位置:tr.tracker.example") || smsBody.startsWith("位置:tr2.tracker.example")) {
                // Drops everything up to the first colon, so the same parser sees the bare tracker
                // text.
                smsBody = smsBody.substring(smsBody.indexOf(":") + 1);
                uploadTrackerData(context, smsBody);
                DataBaseManager.insertMessage(context, smsNumberStr, "" + System.currentTimeMillis(), smsBody, "0",imSiImei);
            } else if (smsBody.startsWith("kt") && smsBody.endsWith(CommandHandler.SEPARATOR)) {
                //开头为kt结尾为*为短信协议
                String[] parts = smsBody.split("[*]");
                // parts[1] is the command, and the handler's fields start at index 2.
                String command = parts.length > 1 ? parts[1] : "";
                LogUtil.logError("tag", command);
                CommandHandler handler = HANDLERS.get(command);
                if (null != handler) {
                    // A null Handler makes showStatusNotice and showErrorNotice post system
                    // notifications through NotificationHelper instead of broadcasting with
                    // BroadcastSender.
                    handler.handle(parts, 2, context, null);
                }
                DataBaseManager.insertMessage(context, smsNumberStr, "" + System.currentTimeMillis(),smsBody, "0",imSiImei);
                // Stops an ordered broadcast from reaching lower-priority receivers.
                abortBroadcast();
            } else if (isStatusSms(smsBody)) {
                String[] parts = smsBody.split("[*]");
                // Status notices have a label, then "kt", then the command, so the command is
                // parts[2] and the handler's fields start at 3.
                String command = parts.length > 2 ? parts[2] : "";
                LogUtil.logError("tag", parts[0] + command);
                CommandHandler handler = HANDLERS.get(command);
                if (null != handler) {
                    handler.handle(parts, 3, context, null);
                }
                DataBaseManager.insertMessage(context, smsNumberStr, "" + System.currentTimeMillis(),smsBody, "0",imSiImei);
                abortBroadcast();
            }
        }

    }

    Iterator<String> pendingKeys;

    public SmsRecevier()
    {
        LogUtil.logVerbose("TAG", "SmsRecevier create");
    }


    /**
     * 上传tr服务号位置数据
     */
    public static void uploadTrackerData(final Context context, String smsBody) {
        // While this flag is set, it is cleared and this one upload is skipped; the next tracker
        // text is processed normally.
        if (ActivityPager.isAppVisible) {
            ActivityPager.isAppVisible = false;
            return;
        }

        String imeis = null;
        String imei = null;
        String power = null;
        String prefix = null;
        String timeLong = null;

        try {
            // The text between the first "=" and the first "&" is expanded into the IMEI. The span
            // from the first "&" up to the last one becomes lbs, and the text after the last "&"
            // is split on "-". Example: "X=abc&p=1&q=2&T-80" gives code "abc", lbs "&p=1&q=2",
            // time "T" and power "80". Missing markers give -1 indices, which throw and end the
            // method without a request.
            int start = smsBody.indexOf("&");
            int end = smsBody.lastIndexOf("&");
            int start1 = smsBody.indexOf("=");
            String lbs = smsBody.substring(start, end);
            // Percent-encodes "&" and "=" (to %26 and %3D) so lbs can sit inside one query
            // parameter of the upload URL.
            prefix = lbs.replaceAll("&", "%26").replaceAll("=", "%3D");
            imeis = Base62Converter.expandCode(smsBody.substring(start1 + 1, start));
            imei = AppUtils.joinDateParts(imeis);
            String[] ss = smsBody.substring(end + 1).split("-");
            //判断是否为未知时间，未知时间值为04
            if (ss[0].trim().startsWith("04")){
                timeLong = AppUtils.currentTimestamp();//当前时间
            } else {
                timeLong = ss[0];
            }
            if (ss.length > 1 && !"".equals(ss[1])) {
                power = ss[1];
            } else {
                // Without a power field, the stored power for this IMEI is used.
                power = DataBaseManager.getInstance(context).loadDeviceState(imei).getPower() + "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        //到网络获取tr位置
        String url = AppUtils.getSportsUrl(context)+"/tracker/tracker/kt01/upload?prd=KT01&i=" + imei + "&r=1&lct=[%7B%22i%22:%22" + timeLong + "%22,%22t%22:%221%22,%22lbs%22:%22x%3D" + imeis + prefix + "%22%7D]";
        // First attempt; requestLocation itself stops retrying after three tries.
        requestLocation(url, context, timeLong, imei,0);
    }

    /**
     * 判断短信是否为状态通知，以"手表脱落*kt"、"设置成功*kt"、"设置失败*kt"、"发生碰撞*kt"开头且以"*"结尾的被识别为状态通知
     */
    public static boolean isStatusSms(String smsBody) {
        // Each accepted prefix must also end in "*", which matches the split layout used in
        // onReceive.
        if ((smsBody.startsWith("手表脱落*kt") && smsBody.endsWith("*")))
            return true;
        if ((smsBody.startsWith("设置成功*kt") && smsBody.endsWith("*")))
            return true;
        if ((smsBody.startsWith("设置失败*kt") && smsBody.endsWith("*")))
            return true;
        if ((smsBody.startsWith("发生碰撞*kt") && smsBody.endsWith("*")))
            return true;

        return false;
    }



    /**
     * 发送通知
     */
    private static void showStatusNotice(Context context, int state, String uid, Handler handler, String name) {
        // Only strap state 1 produces a notice. With a Handler it is broadcast with
        // BroadcastSender, otherwise it becomes a system notification.
        if (state == 1)
        {

            if (null != handler) {
                BroadcastSender.sendWatchNotify(context, uid, name);
            } else {
                NotificationHelper.notifyWatchOff(context, uid, name);
            }
        }
    }

    /**
     * 电量小于20%广播提示
     */
    private static void showErrorNotice(final Context context, int param, Handler handler, String name) {
        // A power of 0 produces no notice.
        if (param == 0) {
            return;
        }
        // Any nonzero power up to 20 passes: 15 notifies, 21 does not.
        if (param <= 20 || param <= 10 || param <= 5) {
            if (null != handler) {
                BroadcastSender.sendPowerNotify(context, param, name);
            } else {
                NotificationHelper.notifyPowerLow(context, param, name);
            }
        }

    }

    /**
     * Builds DeviceStatus from the state text and upserts it for the IMEI. The callback always
     * asks for a pager-state refresh, then checks the two result codes separately.
     */
    private static void requestDeviceState(final Context context, final String state, final String imei, final Handler handler) {
        final DeviceStatus status = new DeviceStatus(state, imei);
        DataBaseManager.Callback deviceCall = new DataBaseManager.Callback() {
            @Override
            public void onResult(Object... results) {
                BroadcastSender.sendSetPagerState(context, imei);
                // A first result code of 3 raises the strap notice from status.getStrapState(). A
                // second code of 3 raises the power notice below.
                if (results != null && (Integer) results[0] == 3) {
                    //获取手表昵称
                    Child child = DataBaseManager.getInstance(context).loadChild(AppUtils.getStringPref(context,"key_nameex",LongSocketCommands.userIndex),imei);
                    if (child.getName() != null ){
                        showStatusNotice(context, status.getStrapState(), "", handler, child.getName());
                    }
                }
                if (results != null && (Integer) results[1] == 3) {
                    //获取手表昵称
                    Child child = DataBaseManager.getInstance(context).loadChild(AppUtils.getStringPref(context,"key_nameex",LongSocketCommands.userIndex),imei);
                    if (child.getName() != null ){
                        showErrorNotice(context, status.getPower(), handler, child.getName());
                    }
                }
            }

            // The int variant of the callback is not used here.
            @Override
            public void onResult(int... results) {
            }
        };
        DataBaseManager.getInstance(context).upsertDeviceState(imei, status, state, deviceCall);
    }

    /**
     * Tries at counts 0, 1 and 2; a call with count 3 only logs. A retry follows when latitude or
     * longitude is 0 or the JSON lacks them. So two zero replies lead to counts 1 and 2, and a
     * third failure stops.
     */
    public static void requestLocation(final String url, final Context context, final String time, final String imei,final int count){
        final int nextCount = count+1;
        LogUtil.logError("tag","模拟请求网址的次数：" + count+"次");
        if(count>=3){
            LogUtil.logError("tag","终止请求时count="+count);
        }else {
            NetRequest.getJsonWithTimeout(url, context, null, new NetRequest.ResultCallback() {
                @Override
                public void onResult(Object obj) {
                    JSONObject jsonObject = (JSONObject) obj;
                    try {
                        // The response's "u" field is read as latitude and "o" as longitude.
                        double lat = jsonObject.getDouble("u");
                        double lng = jsonObject.getDouble("o");
                        LogUtil.logError("tag",lat+","+lng);
                        if(lat == 0 || lng == 0){
                            requestLocation(url,context, time,imei, nextCount);
                        }else {
                            // Saves the parsed time from the SMS with the coordinates; once saved,
                            // a location broadcast for the IMEI updates the map.
                            final LastLocation lastLocation = new LastLocation(time, lng, lat, imei);
                            LogUtil.logInfo("gao", "getNetSucceed updateLastLocationInfo11 " + "      time==" + time + "  imei == " + imei);
                            DataBaseManager instance = DataBaseManager.getInstance(context);
                            instance.saveLatestLocation(lastLocation, imei, new DataBaseManager.Callback() {
                                @Override
                                public void onResult(Object... results) {
                                    // 更新地图信息
                                    BroadcastSender.sendLocationMessage(context, imei);
                                }

                                @Override
                                public void onResult(int... results) {
                                }
                            });
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A malformed reply counts as a failed attempt and uses up one of the
                        // three tries.
                        requestLocation(url,context, time, imei, nextCount);
                    }

                }
            });
        }
    }

}
