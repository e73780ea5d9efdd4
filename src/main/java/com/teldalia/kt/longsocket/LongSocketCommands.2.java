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

    protected static final String DEVICE_MODEL = "E500";

    public static final int CODE_40 = 40;

    static int retryCount = 0;
    /**
     * Keys are "S"+id for voice being sent (chunks kept for resend) and "R"+id for voice being
     * received; the same id can therefore have one entry of each kind.
     */
    protected static final Map<String, ChunkedFile> pendingRecords = new TreeMap<String, ChunkedFile>();//记录收发中的语音，防止丢失

    public static class InsurancePolicyRequest extends SocketCommand {
        protected static final String COMMAND_NAME = "D_INSURANCE_POLICY";
        private String seq;
        private long policyId;

        public InsurancePolicyRequest(String s1) {
            super(COMMAND_NAME);
        }

        public InsurancePolicyRequest(String seq, long policyId) {
            super(COMMAND_NAME);
            this.seq = seq;
            this.policyId = policyId;
        }

        @Override
        protected String buildBody() {
            return String.format("&%s&{\"id\":%s}", seq, Long.valueOf(policyId));
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }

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
            // The base parse runs first but does not move the local offset. The three fields below
            // are then read from the same starting point and must all be present.
            super.parse(fields, offset, len);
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
            this.timestamp = fields[offset++];
            this.key = decodeUserIds(fields[offset++]);
            this.content = fields[offset++];
            super.parse(fields, offset, len);
        }

        @Override
        public SocketCommand execute(LongSocketCommands client) {
            // The reply to an incoming RAM is an alarm-mode setting carrying the decoded ids.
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
            // For example, extra "500" and lowLimit "100" give "kt*jh*500*100*15*30*". The body is
            // then "&flag&content&push".
            String push = "kt*jh*" + extra + "*" + lowLimit + "*15*30*";
            return String.format("&%s&%s&%s", flag, content, push);
        }

        @Override
        protected void parse(String[] fields, int offset, int len) {
            this.content = decodeUserIds(fields[offset++]);
            this.lowLimit = fields[offset++];
            this.extra = fields[offset++];
            this.flag = fields[offset++];
            super.parse(fields, offset, len);
        }

        @Override
        public SocketCommand execute(LongSocketCommands client) {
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
            // The last field is always 15.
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
            if (offset <= len - 1) {
                this.second = fields[offset++];
            } else {
                this.second = "";
            }

        }

        @Override
        public SocketCommand execute(LongSocketCommands client) {
            GeoJsonUtils.applyStatusCodes(first, AppUtils.deviceStates, second);
            return super.execute(client);
        }

        @Override
        protected SocketCommand copy() {
            return this;
        }
    }


	/**
	 * The imei is recorded under the request's timestamp before the request is queued.
	 */
	public static void sendFindRelative(String imei, String currenttimes) {
		String timesta = AppUtils.currentMillisString();
		pendingJsonMap.put(timesta, imei);
        enqueueSend(new GTrackerCurLocRequest(imei, timesta, currenttimes));
		LogUtil.logInfo(TAG, "发送亲子查找功能命令。。。");
	}

    /**
     * Resends every cached chunk in order, then the end request. If there is no "S"+id entry, only
     * the end request is sent.
     */
    private void resendVoiceSegments(String id){
        ChunkedFile main = pendingRecords.get("S"+id);
        if(main!=null){
            for (int i = 0; i < main.getChunkCount(); i++) {
                enqueueSend(new RecordSendVoicePacket(id, i + "", main.getChunk(i)));
            }
        }
        RecordSendEndRequest re=new RecordSendEndRequest(id);
        enqueueSend(re);
    }

    /** 重发指定序号的分包
     *
     * @param id
     * @param index 以"-"分隔的包序号
     */
    private void resendSelectedSegments(String id, String index) {
        String[] split = index.split("-");
        ChunkedFile main = pendingRecords.get("S"+id);
        int idx=0;
        for(String s:split){
            idx=Integer.parseInt(s);
            enqueueSend(new RecordSendVoicePacket(id, idx + "", main.getChunk(idx)));
        }
        RecordSendEndRequest re=new RecordSendEndRequest(id);
        enqueueSend(re);
    }

    private void cacheVoiceGroup(String fileName,String id,int totalSize,int count,long timestamp,String checksum){
        ChunkedFile file=new ChunkedFile(count);
        file.setFileName(fileName);
        file.setTimestamp(timestamp);
        file.setTotalSize(totalSize);
        file.setChecksum(checksum);
        pendingRecords.put("R"+id,file);
    }

    /**
     * A chunk whose group was never announced through cacheVoiceGroup is dropped without notice.
     */
    private void cacheVoiceChunk(String id, String index, byte[] content){
        ChunkedFile file=pendingRecords.get("R"+id);
        if(file!=null) {
            file.setChunk(Integer.parseInt(index), content);
        }
    }

    /**
     * An empty failed-index list means every chunk arrived. The voice is then stored and code 0 is
     * returned. Otherwise code 1 carries the failed indexes so the sender can resend only those.
     * The "R"+id entry must exist.
     */
    private RecordSendEndResponse buildReceiptResult(String id){
        ChunkedFile main = pendingRecords.get("R"+id);
        String indexs = main.getFailedIndexes();
        if ("".equals(indexs)) {
            handleReceivedVoice(main,id);
           return new RecordSendEndResponse(0,id,indexs);
        }else{
           return new RecordSendEndResponse(1, id,indexs);
        }
    }

    /**
     * The checksum field serves as a type tag here: "AM" stores an alarm sound, "HJ" marks the
     * chat voice as type 1, and anything else is a plain chat voice. The "R" entry is removed only
     * in the save callback, so a save that never reports back leaves it cached.
     */
    private void handleReceivedVoice(final ChunkedFile record,final String id){
        String useid=AppUtils.getStringPref(appContext, "key_nameex",userIndex);
        //生成语音文件
        if(record.getChecksum().equals("AM")){
            String filename = AppUtils.getRecordFile(appContext, useid,"ALARM_"+record.getFileName());
            record.setFileName(filename);
            DataBaseManager.getInstance(appContext).saveAlarmSource(record.getFileName(), "ALARM_" + record.getFileName(), new DataBaseManager.Callback() {
                @Override
                public void onResult(Object... objects) {
                    pendingRecords.remove("R" + id);
                    BroadcastSender.sendAlarmVoiceOk(appContext, record.getFileName());
                }

                @Override
                public void onResult(int... ints) {

                }
            });
        }else {
            long time=System.currentTimeMillis();
            String filename = AppUtils.getRecordFile(appContext, useid,""+time);
            record.setFileName(filename);
            final ChatBean chatBean = new ChatBean(0, record.getFileName(), useid, 0, record.getTimestamp(), time, 0);
            if (record.getChecksum().equals("HJ")) {
                chatBean.setVoiceType(1);
            }
            LogUtil.logVerbose("tag", time+";re.getType()=" + record.getChecksum());
            chatBean.setSourceID(id);
            DataBaseManager.getInstance(appContext).saveVoice(appContext, chatBean, new DataBaseManager.Callback() {
                @Override
                public void onResult(Object... objects) {
                    pendingRecords.remove("R" + id);
                    BroadcastSender.sendVoiceOk(appContext,chatBean);
                    // The single & is not short-circuit, so both top-activity checks always run. A
                    // notification is shown only when neither the chat screen nor the pager screen
                    // is on top.
                    if (!ActivityHelper.isTopActivity(appContext, ActivityHelper.chatName)&!ActivityHelper.isTopActivity(appContext,ActivityHelper.pagerName)) {
                        String fileName=record.getFileName();
                        // The notification id comes from the last four characters of the file
                        // name, which must be digits. For example, a name ending in "1234" gives
                        // 1234.
                        int pager=Integer.parseInt(fileName.substring(fileName.length()-4, fileName.length()));
                        NotificationHelper.notifyNewVoice(appContext,pager);
                    }
                }

                @Override
                public void onResult(int... ints) {

                }
            });
        }
    }

    private void sendNameEx(String srcID, String key) {
        String nameex = AppUtils.getStringPref(appContext, "key_nameex", userIndex);
        DataBaseManager.getInstance(appContext).markVoicePlayed(nameex, key, srcID, new DataBaseManager.Callback() {
            @Override
            public void onResult(Object... objects) {
                BroadcastSender.sendVoiceHasRead(appContext, key, srcID);
            }

            @Override
            public void onResult(int... ints) {

            }
        });
    }

    /**
     * The connection flags are cleared before the services stop. With connected2 set, the kick
     * message goes out as a broadcast; otherwise a multi-login notification is shown.
     */
    private void stopAllAndNotify(String content) {
        connected.set(false);
        runningFlag.set(false);
        enabled = false;
        stopLoveService(appContext);
        KeepAliveHelper.stopSavService(appContext);
        AppUtils.inLowPowerMode=false;
        if (connected2) {
            LogUtil.logVerbose("tag", "踢掉发广播");
            BroadcastSender.sendSocketMessage(appContext, content);
        } else {
            LogUtil.logVerbose("tag", "踢掉发通知,notification");
            NotificationHelper.notifyMultiLogin(appContext);
        }
    }

    private void finishActivities() {
        for (Activity at : BaseActivity.activityList) {
            at.finish();
        }
    }

    private void stopLoveService(Context context) {
        AppUtils.inLowPowerMode=false;
        Intent intent = new Intent(context, LoveRoundService.class);
        context.stopService(intent);
    }

    private void sendNameExQuery(String key, String fix) {
        String nameex = AppUtils.getStringPref(appContext, "key_nameex", userIndex);
        DataBaseManager.getInstance(appContext).updateVoiceState(nameex, key, fix, 2, new DataBaseManager.Callback() {
            @Override
            public void onResult(Object... objects) {
                BroadcastSender.sendVoiceNotOnline(appContext, key, fix);
            }

            @Override
            public void onResult(int... ints) {

            }
        });
    }


    /**
     * After the save, value 0 broadcasts success and value 2 broadcasts an update. Any other value
     * saves silently.
     */
    private void applyWorkMode(JSONObject jsonObject, final int value) {
        final TrackerWorkMode workMode = TrackerWorkMode.fromJson(jsonObject);
        DataBaseManager.getInstance(appContext).saveWorkMode(workMode, new DataBaseManager.Callback() {
            @Override
            public void onResult(Object... objects) {
                if (value == 0) {
                    BroadcastSender.sendImeiBroadcast("com.example.utils.setWorkModeSuccess", workMode.getImei(), appContext);
                } else if (value == 2) {
                    BroadcastSender.sendImeiBroadcast("com.example.utils.setWorkModeUpdate", workMode.getImei(), appContext);
                }
            }

            @Override
            public void onResult(int... ints) {

            }
        });
    }


    /**
     * Text that is not valid JSON is ignored. Type 0 is a text message that is counted, stored and
     * notified; type 1 carries the bluetooth file list. Any other type does nothing.
     */
    private void dispatchPushMessage(String content) {
        JSONObject json = null;
        try {
            json = new JSONObject(content);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        int type = json.optInt("type", -1);
        JSONArray jsonArray = json.optJSONArray("data");
        if (type == 0) {
            BroadcastSender.sendMessageCounter(appContext,content);
            PushMessage message = PushMessageText.parsePushMessageText(appContext, content);
            DataBaseManager.getInstance(appContext).savePushMessage(message);
            NotificationHelper.notifyNewMessage(appContext);
            LogUtil.logInfo("tag", "分配普通文本消息==" + content);
        } else if (type == 1) {
            downloadBleFiles(jsonArray);
        }
    }

    /**
     * An "imei" value holding several IMEIs separated by commas produces one entry per IMEI, all
     * sharing the same url. For example, "a,b" gives two entries. A null array starts no thread.
     */
    private void downloadBleFiles(JSONArray array) {
        final List<UpdataBleFile> files = new ArrayList<UpdataBleFile>();
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.optJSONObject(i);
            if (json != null) {
                String version = json.optString("version");
                int type = json.optInt("type", -1);
                String imei = json.optString("imei");
                String msg = json.optString("message");
                String id = json.optString("productId");
                long time = json.optLong("timestamp", 0);
                String url = json.optString("url");
                String[] imeis = imei.split(",");
                for (String imei2 : imeis) {
                    UpdataBleFile file = new UpdataBleFile(version, type, imei2, msg, id, time, url);
                    files.add(file);
                }
            }
        }
        // Entries are handled one at a time on a background thread. Each step starts the next from
        // its callback, and the list is saved once index reaches the end.
        new Thread() {
            @Override
            public void run() {
                downloadBleFileAt(0, files);
            }
        }.start();
    }

    /**
     * 下载bluetooth文件
     *
     * @param index
     * @param files
     */
    private void downloadBleFileAt(final int index, final List<UpdataBleFile> files) {
        // This check must come first. An empty list saves at once, and the broadcast is sent only
        // while connected2 is set.
        if (index == files.size()) {
            LogUtil.logVerbose("tag", "ble文件下载完成");
            DataBaseManager.getInstance(appContext).saveBleFiles(files, new DataBaseManager.Callback() {
                @Override
                public void onResult(Object... objects) {
                    if (connected2) {
                        BroadcastSender.sendBleFileDownloadAll(appContext);
                    }
                }

                @Override
                public void onResult(int... ints) {

                }
            });
            return;
        }
        final UpdataBleFile file = files.get(index);
        File srcFile = UpdataBleFile.getSrcFile(appContext, file.getProductId(), "" + file.getTimestamp());
        // Only type-0 entries whose local file does not exist yet are fetched. All others are
        // skipped, but they are still saved at the end.
        if (srcFile != null && !srcFile.exists() && file.getType() == 0) {
            NetRequest.uploadFile(appContext, srcFile, file.getUrl(), new NetRequest.ResultCallback() {
                @Override
                public void onResult(Object result) {
                    downloadBleFileAt(index + 1, files);
                }
            });
        } else {
            downloadBleFileAt(index + 1, files);
        }
    }


    /**
     * The delayed task shares the request's sjc. If it expires, the family over-time broadcast is
     * sent for imei.
     */
    public static void sendDelayOverTime(final String imei, String nums) {
        String sjc = AppUtils.currentMillisString();
        enqueueSend(new FamilyNotifyRequest(sjc, nums));
        enqueueCommand(new DelayedTask(sjc, nums, new ExpireCallback() {
            @Override
            public void onExpire() {
                LogUtil.logVerbose("tag", "延时处理信息：" + sjc);
                BroadcastSender.sendImeiBroadcast("com.example.utils.setFamilyOverTime", imei, appContext);
            }
        }));
    }

    public static void sendAudioFile(String imei, File file) {
        // 发送音频
        String id = "AM" + System.currentTimeMillis();
        sendAudioChunks(imei, id, file, 0,"AM");
    }
    /**
     * Reads the file in 10 KB blocks, caches the chunks under "S"+id and only then queues the
     * start request, so resend requests that arrive later can find the chunks.
     */
    private static void sendAudioChunks(String imeitemp,final String id,File file,long timestamp,String sbc){
        byte[] data = null;
        int len = 0;
        FileInputStream in = null;
        List<byte[]> chunks = new ArrayList<byte[]>();
        byte[] readbuffer = new byte[1024 * 10];
        int dx = 0;
        try {
            in = new FileInputStream(file);
            // readbuffer is reused on every pass, so each chunk must be a fresh array of exactly
            // len bytes. For example, a 25,000-byte file read in full blocks gives chunks of
            // 10240, 10240 and 4520 bytes, and dx ends at 25000.
            while ((len = in.read(readbuffer)) != -1) {
                data = new byte[len];
                System.arraycopy(readbuffer, 0, data, 0, len);
                chunks.add(data);
                dx += len;
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return;
        } catch (IOException e2) {
            e2.printStackTrace();
            return;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        }
        // An empty file caches nothing and sends nothing, so no start request goes out for it.
        if (chunks.size() == 0) {
            LogUtil.logVerbose("tag", "没有语音字节，不发送");
            return;
        }
        final ChunkedFile chunkedFile=new ChunkedFile(chunks.size());
        chunkedFile.setChunks(chunks);
        chunkedFile.setFileName(imeitemp);
        chunkedFile.setTotalSize(dx);
        pendingRecords.put("S" + id, chunkedFile);

        enqueueSend(new RecordStartRequest(imeitemp, "" + id, dx,
                chunks.size(), timestamp, sbc));
    }

    public static void sendQuietOnline(String nos) {
        enqueueSend(new OfflineNoticePacket(nos));
    }

    public static void sendAmCommand(String phoneid,String str) {
        enqueueSend(new RamCommand(phoneid, str));
    }

    public static void sendRangeCommand(String str,String bz,String rountMoney,String flag) {
        enqueueSend(new HomeSetResponse(str, bz, rountMoney, flag));
    }

    public static void sendVoiceReply(String str,String oldPhoneID) {
        enqueueSend(new HeartbeatReadRequest(oldPhoneID,str));
    }

    /**
     * nextInt(999999)+1 gives 1 to 999999, padded to six digits. For example, 42 becomes "000042".
     */
    public static void sendQueryTllRandom(String nos) {
        Random r=new Random();
        int nextInt = r.nextInt(999999)+1;
        DecimalFormat df = new DecimalFormat("000000");
        String sx = df.format(nextInt);
        enqueueSend(new QueryTllRequest(sx));
    }

    public static void sendQueryTllWithNewId() {
        enqueueSend(new QueryTllRequest(AppUtils.currentMillisString()));
    }

    public static void sendCreateWearer(String zphone) {
        enqueueSend(new CreateWearerRequest(AppUtils.currentMillisString(),zphone));
    }


    public static void sendCreateWearerAvatar(String zphone, byte[] byteArray) {
        enqueueSend(new CreateWearerAvatarRequest(AppUtils.currentMillisString(),zphone,byteArray));
    }


    public static void sendDeleteWearer(String imeiphone) {
        enqueueSend(new DeleteWearerRequest(AppUtils.currentMillisString(),imeiphone));
    }

    public static void sendUpdateWearer(String imei) {
        enqueueSend(new UpdateWearerRequest(AppUtils.currentMillisString(),imei));
    }

    public static void sendCreateAlertArea(String imeiphone) {
        enqueueSend(new CreateAlertAreaRequest(AppUtils.currentMillisString(),imeiphone));
    }

    public static void sendUpdateAlertArea(String imeiphone) {
        enqueueSend(new UpdateAlertAreaRequest(AppUtils.currentMillisString(),imeiphone));
    }
    public static void sendQueryWearer() {
        enqueueSend(new QueryWearerRequest(AppUtils.currentMillisString()));
    }

    public static void sendGetAlertArea(String imeiphone,String name) {
        enqueueSend(new GetAlertAreaRequest(imeiphone,name));
    }

    public static void sendLocationQueryWithRange(String imei, String ids, String start, final String end, final int flag, final int index) {
        enqueueSend(new LocationQueryCommand(imei, ids, start, end, flag, index));
    }

    public static void sendLocationQueryRaw(String ids, String imei, String start, String end) {
        enqueueSend(new LocationQueryCommand(ids, imei, start, end));
    }

    public static void sendLocationQueryPair(String ids, String imei, int i1, int i2) {
        enqueueSend(new LocationQueryCommand(ids, imei, i1, i2));
    }

    public static void sendTrackerInfo(String imei) {
        String seq = AppUtils.currentMillisString();
        enqueueSend(new TrackerInfoCommand(imei, seq));
    }


    public static void sendCommandRequest(String imei, String key, String seq) {
        enqueueSend(new CommandRequestCmd(imei, key, seq));
    }

    public static void sendDTrackerLocation(String imei) {
        String seq = AppUtils.currentMillisString();
        enqueueSend(new DTrackerLocationRequest(imei, seq));
    }

    public static void sendValidationCode(String imei) {
        String seq = AppUtils.currentMillisString();
        enqueueSend(new ValidationCodeRequest(imei, seq));
        // The delayed task shares the request's seq, but its expire callback does nothing.
        enqueueCommand(new DelayedTask(seq, "process important message", new ExpireCallback() {
            @Override
            public void onExpire() {

            }
        }));
    }

    public static void sendImeiKey(String imei, String imei2, int key) {
        enqueueSend(new ImeiKeyRequest(imei, imei2, key));
    }

    public static void sendDeviceRequest(String imei2) {
        String seq = AppUtils.currentMillisString();
        enqueueSend(new DeviceRequest(seq, imei2));
    }

    public static void sendCoordinate(String imei, int keymu, String i1,double latitude,double longitude) {
        enqueueSend(new CoordinateRequest(imei, keymu, i1,latitude,longitude));
    }

    public static void sendGetWearerAvatar(String imei2, String patern) {
        enqueueSend(new GetWearerAvatarRequest(imei2, patern));
    }

    public static void sendSetDateTime(String phoneid, String str1, String str2) {
        String sxno = AppUtils.currentMillisString();
        enqueueSend(new SetDateTimeRequest(sxno,phoneid,str1,str2));
    }

    /**
     * Same pattern as sendDelayOverTime: the request and the delayed task share sjc, and when the
     * task expires the quiet-time over-time broadcast is sent.
     */
    public static void sendQuietOverTime(final String imei, String nums) {
        String sjc = AppUtils.currentMillisString();
        enqueueSend(new SetMuteRangeRequest(sjc, nums));
        enqueueCommand(new DelayedTask(sjc, nums, new ExpireCallback() {
            @Override
            public void onExpire() {
                LogUtil.logVerbose("tag", "延时处理信息：" + sjc);
                BroadcastSender.sendImeiBroadcast("com.example.utils.setQuiteTimeOverTime", imei, appContext);
            }
        }));
    }

    public static void sendPairRequest(String s1, String s2) {
        String sjc = AppUtils.currentMillisString();
        enqueueSend(new PairRequest(sjc, s1, s2));
    }

    public static void sendSingleValue(String s1) {
        String sjc = AppUtils.currentMillisString();
        enqueueSend(new SingleValueRequest(sjc, s1));
    }

    public static void sendWifiLocation(String s1, String s2) {
        String sjc = AppUtils.currentMillisString();
        enqueueSend(new WifiLocationCmd(sjc, s1, s2));
    }

    public static void sendResetTracker(String imei) {
        String sjc = AppUtils.currentMillisString();
        enqueueSend(new ResetTrackerRequest(sjc, imei));
    }

    public static void sendFnQuery(String phoneid) {
        String sjc = AppUtils.currentMillisString();
        enqueueSend(new FnQueryCommand(sjc, phoneid));
    }

    public static void sendMuteRangeQuery(String phoneid) {
        String sjc = AppUtils.currentMillisString();
        enqueueSend(new QueryMuteRangeRequest(sjc, phoneid));
    }

    public static void sendPhoneRequest(String phoneid) {
        String sjc = AppUtils.currentMillisString();
        enqueueSend(new PhoneRequest(sjc, phoneid));
    }

    public static void sendPositionTo(PositionTo to,int index) {
        String sjc = AppUtils.currentMillisString();
        enqueueSend(new PositionToCommand(sjc, to,index));
    }

    /**
     * Mode 1 first removes any pending message 8, so only the latest screen-on request stays
     * queued. Mode 0 sends message 9. Any other mode sends what 0, because Message.what defaults
     * to 0.
     */
    public static synchronized void  setScreenMode(int mode,String content,String argume) {
        active=true;
        Message  ms=new Message();
        ms.obj=content;
        ms.arg1=mode;
        if(mode==1){
            messageHandler.removeMessages(8);
            ms.what=8;
        }else if(mode==0){
            ms.what=9;
        }
        messageHandler.sendMessage(ms);
        // The log reports screen-off for every mode other than 1.
        LogUtil.logInfo(TAG,"手动调用，立即发送亮屏或者灭屏,目前操作:"+(mode==1?"亮屏":"灭屏"));
    }

}
