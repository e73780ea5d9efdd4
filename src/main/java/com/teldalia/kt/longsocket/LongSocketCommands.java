package com.teldalia.kt.longsocket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.teldalia.kt.beens.ChatBean;
import com.teldalia.kt.beens.ChunkedFile;
import com.teldalia.kt.beens.TrackerWorkMode;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.BroadcastSender;
import com.teldalia.kt.utils.CryptoUtils;
import com.teldalia.kt.utils.DES;
import com.teldalia.kt.utils.DataUtil;
import com.teldalia.kt.utils.LogUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

@SuppressLint("DefaultLocale")
public class LongSocketCommands {
  
  private static final String TAG = "ShakeAndVibrate";
  private static Context appContext;
  static boolean ready = false;
  public static boolean connected2;
  public static boolean enabled = true;
  
  public static final String GAME_TAG =  "SG";
  public static int userIndex = 0;
  private static final String TYPE_S = "S";
  private static final String TYPE_R = "R";
  private static final String ENCODING_TAG = "T";
  private final int port;
  protected static final int RESULT_OK = 0;
  protected static final int TYPE_SYNC = 1;
  protected static final int TYPE_ASYNC = 2;
  protected static final String ZERO_FLAG = "0";
  private static final String ERR_E105 = "E105";
  private static final String ERR_E108 = "E108";
  protected static final String WARN_CODE = "W001";
  protected static final String DEVICE_MODEL = "E500";

  public static final int MSG_CODE_10 = 10;
  public static final int MSG_CODE_20 = 20;
  public static final int MSG_CODE_30 = 30;
  public static final int MSG_CODE_40 = 40;
  public static final int MSG_CODE_50 = 50;
  public static final int MSG_CODE_60 = 60;
  public static final int MSG_CODE_70 = 70;
  public static final int MSG_CODE_110 = 110;
  public static final int MSG_CODE_80 = 80;
  public static final int MSG_CODE_90 = 90;
  public static final int MSG_CODE_100 = 100;
  public static final int MSG_CODE_120 = 120;
  private static final int MSG_CODE_8 = 8;
  private static final int MSG_CODE_9 = 9;
  public static final int READ_TIMEOUT_DEFAULT_MS = 20000;
  
  private static final int TIMEOUT_MS = 60000;
  public static final int DEFAULT_PORT = AppUtils.serverPort;
  public static int DEFAULT_TIMEOUT_MS = 20000;

  private volatile InputStream socketInput;
  private static volatile OutputStream socketOutput;
  private static volatile Socket socket;
  public static AtomicBoolean connected = null;
  
  public static final AtomicBoolean runningFlag=new AtomicBoolean(false);
  
  protected static final BlockingQueue<BaseCommand> outQueue = new LinkedBlockingQueue<>();
  protected static final DelayQueue<DelayedTask> commandQueue=new DelayQueue<>();
  
  protected static final Map<String, ChunkedFile> pendingRecords = new TreeMap<>();
  
  public static final Map<String, String> paramsMap = new HashMap<>();
  
  private final String clientId;
  private volatile long lastConnectTime;
  
  private static volatile Thread receiveThread;
  private static volatile Thread commandThread;
  public static int intervalMs = 480000;

  private static Map<String, String> extraParams = new HashMap<>();
  private static boolean stateFlag = false;

  private static final byte[] EMPTY_BYTES = new byte[0];
  private static final BaseCommand EMPTY_COMMAND = new BaseCommand("") {
    @Override
    protected BaseCommand copy() { return this; }
  };

  public static boolean active = true;

  static Handler messageHandler = new Handler() {
    @Override
    public void handleMessage(Message msg)
    {
      super.handleMessage(msg);
    }
  };

  static int retryCount;
  private static Handler callbackHandler;
  public static String logTag;

  public LongSocketCommands(Context ctx, Handler h,
      String clientId, int port, String userName, String passWord) {
    appContext = ctx;
    this.clientId = clientId;
    this.port = port;
    connected=new AtomicBoolean(true);
    this.lastConnectTime = 0;
  }
  public LongSocketCommands(Context ctx, Handler h, String userName, String passWord){
    this(ctx, h, AppUtils.getServerUrl(ctx), DEFAULT_PORT,
        userName, passWord);
  }
  /**
   * 自动重新连接处理：连接后循环接收，直到停止
   */
  public void startConnectLoop(){

        while (enabled) {
          try {
            if (!KeepAliveHelper.isNetworkAvailable(appContext)){
              connected.set(false);
              break;
            }
            
            connect();
            
          } catch (InterruptedException ex) {
            LogUtil.logInfo(logTag, "reconnect InterruptedException");
            connected.set(false);
            break;
          } catch (Throwable ex) {
            LogUtil.logVerbose(TAG, "connect error: " + ex.toString() + ", retry...");
            LogUtil.logVerbose("tag", "------------");
            lastConnectTime = System.currentTimeMillis();
            connected.set(false);
            continue;
          }
          
          KeepAliveHelper.releaseLocks(appContext);
          
          receiveLoop();
        }
        
        try {
          shutdown();
        } catch (InterruptedException ex) {
          connected.set(false);
        }
        
  }

  private void receiveLoop() {
      int count = 0;
      while (connected.get()) {
        try {
            if (count <= 0) {
              BaseCommand cmd;
              try {
                LogUtil.logVerbose("tag", "阻塞准备读服务器数据");
                cmd = BaseCommand.read(socketInput);//阻塞读取服务器数据

                if((cmd == EMPTY_COMMAND || cmd.cmdName.length()==0 || cmd.cmdName == "") && isConnected()){
                  markReconnect();
                }
                
                if (DEFAULT_TIMEOUT_MS != 20 * 1000) {
                  DEFAULT_TIMEOUT_MS = 20 * 1000;
                }
              } catch (SocketTimeoutException ex) {
                ex.printStackTrace();
                LogUtil.logVerbose(TAG, "read packet timeout in retry " + count);
                ++count;
                continue;
              } catch (NullPointerException|IOException ex) {
                connected.set(false);
                return;
              }

              BaseCommand reply = cmd.execute(this);
              
              if (EMPTY_COMMAND != reply) {
                LogUtil.logVerbose("tag", "添加进包队列");
                outQueue.put(reply);
              }
              continue;
            }
            // a read timed out before: drop the connection so it gets rebuilt
            connected.set(false);
        } catch (InterruptedException ex) {
          connected.set(false);
        }catch (Throwable ex) {
          ex.printStackTrace();
          LogUtil.logVerbose(TAG, "receiving error: " + ex.toString() + ", isRunning=" + connected.get() + " retry");
          lastConnectTime = System.currentTimeMillis();
        }
        break;
      }
  }

  private void markReconnect() {
    retryCount = 0;
    ready = true;
  }
  
  protected void shutdown() throws InterruptedException {
    connected.set(false);
    
    stop();
    
    // stop receive thread
    if (receiveThread != null) {
      outQueue.put(EMPTY_COMMAND);
      if(receiveThread != null){
        receiveThread.interrupt();
      }
      receiveThread = null;
    }
    if(commandThread!=null){
      commandQueue.put(new DelayedTask("STOP"));
      if(commandThread != null){
        commandThread.interrupt();
      }
      commandThread=null;
    }
    
    if (socket != null) {
      try {
        socket.close();
      } catch (IOException e) {}
      socket = null;
    }
  }
  
  protected boolean sendNext() {
    try {
        BaseCommand cmd = outQueue.poll(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        if (EMPTY_COMMAND == cmd) {
          return true;
        }
        
        if (cmd == null) {
          cmd = new EmptyCmd();
        } else if (TextUtils.isEmpty(cmd.cmdName)) {
            return true;
        }
        cmd.send(socketOutput);
        return true;
    } catch (InterruptedException ex) {
        return false;
    } catch (IOException ex) {
        ex.printStackTrace();
        return true;
    }
  
  }
  
  /**
   * 处理延时队列中的任务
   * @return false 表示停止
   */
  protected boolean processCommand() {
    try {
    	DelayedTask task=commandQueue.take();
    	if(task!=null){
          if(task.getKey().equals("STOP")){
          	return false;
          }
          task.runCallback();
        }
    	return true;
     } catch (InterruptedException ex) {
        return false;
     }
  }

  private void connect() throws InterruptedException, IOException {
    LogUtil.logVerbose(TAG, "connecting to " + clientId + ":" + port);
    
    long now = System.currentTimeMillis();
    while(connected.get() == false && now - lastConnectTime < 5 * 1000){
      Thread.sleep(1000);
      now = System.currentTimeMillis();
    }
    
    if(connected.get() == true){
      return;
    }
    BroadcastSender.sendSocketDisconnected(appContext);
    lastConnectTime = now;
    
    if (!outQueue.isEmpty()) {
      outQueue.clear();
    }else{
      LogUtil.logInfo(logTag, "reconnect,outQ为空");
    }
    
    if (receiveThread != null) {
      receiveThread.interrupt();
      receiveThread = null;
    }
    
    if (commandThread != null) {
      commandThread.interrupt();
      commandThread = null;
    }
    
    try {
      if (socketInput != null) {
        socketInput.close();
        socketInput = null;
      }
    } catch (Throwable th) {}
    
    try {
      if (socketOutput != null) {
        socketOutput.close();
        socketOutput = null;
      }
    } catch (Throwable th) {}
    
    try {
      if (socket != null && !socket.isClosed()) {
        socket.close();
        socket = null;
      }
    } catch (Throwable th) {}

    socket = new Socket();
    socket.setSoTimeout(TIMEOUT_MS);
    socket.connect(new InetSocketAddress(clientId, port), 0);
    LogUtil.logVerbose(TAG, "connected to " + clientId + ":" + port);

    socketInput = socket.getInputStream();
    socketOutput = socket.getOutputStream();

    String tmpPass=null;
    try {
      tmpPass = new  DES().transform(AppUtils.getStringPref(appContext,"socket_pass",userIndex), "ENCODE", DES.getCodeKey());
    }catch (Error e){
      tmpPass=  CryptoUtils.decryptDesEde(AppUtils.getStringPref(appContext,"socket_pass",userIndex));
    }

    if (TextUtils.isEmpty(AppUtils.getStringPref(appContext,"key_nameex",userIndex))) {
      return;
    }

    BaseCommand connectCmd = new ConnectRequestCmd(AppUtils.getStringPref(appContext,"key_nameex",userIndex),tmpPass,
        AppUtils.getAppSiteName(), AppUtils.getEmptyAppKey(appContext));
    LogUtil.logInfo("tag", "user == "+AppUtils.getStringPref(appContext,"key_nameex",userIndex));
    connectCmd.send(socketOutput);
    socketOutput.flush();
    connected.set(true);
  }
  /**
   * 添加需要发送的数据包
   * @param cmd
   */
  private static void enqueueSend(BaseCommand cmd){
    if(outQueue != null){
      LogUtil.logDebug("Packet", "添加进发送包队列:cmd=" + cmd.cmdName);
      
      if (cmd != null ) {
        try {
            outQueue.put(cmd);
        } catch (Throwable e) {
          e.printStackTrace();
        }
      }
    }
  }
  /**
   * 添加延时任务
   * @param cmd
   */
  public static void enqueueCommand(DelayedTask cmd){
    if(commandQueue != null){
      LogUtil.logDebug("Packet", "添加进发送包队列:cmd=" + cmd.getKey());
      commandQueue.put(cmd);
    }
  }
  
  private DelayedTask removeCommandByName(String key){
    for(DelayedTask t:commandQueue){
      if(t.getKey().equals(key)){
        commandQueue.remove(t);
        return t;
      }
    }
    return null;
  }
  
  public static void scheduleWorkMode(final TrackerWorkMode trackerWorkMode){
    final String wk=AppUtils.currentMillisString();
    enqueueSend(new SetWorkModeRequest(wk, trackerWorkMode.toJson()));
    enqueueCommand(new DelayedTask(wk,trackerWorkMode.getImei(),new ExpireCallback() {
      @Override
      public void onExpire(){
        LogUtil.logVerbose("tag", "延时处理信息：" + wk);
        BroadcastSender.sendImeiBroadcast("com.example.utils.setWorkModeOverTime",trackerWorkMode.getImei(), appContext);
      }
    }));
  }
  public static void sendCnCommand(final String imei) {
    final String mqsn = AppUtils.currentMillisString();
    enqueueSend(new QueryWorkModeRequest(mqsn, imei));
  }

  public static void addLoginPacket(String user, String psw){
    enqueueSend(new ConnectRequestCmd(user,psw,
        AppUtils.getAppSiteName(), AppUtils.getEmptyAppKey(appContext)));
    LogUtil.logVerbose("tag", "addLoginWorkPackage");
  }

  public static void sendFile(final ChatBean chat, File cachedFile, long cachedFileLength){

    sendAudioChunks(chat.getImei(),chat.getId()+"",cachedFile,cachedFileLength,"DF");

              enqueueCommand(new DelayedTask(chat.getId()+"",new ExpireCallback() {
                  @Override
                  public void onExpire() {
                    DataBaseManager.getInstance(appContext).updateVoiceState(AppUtils.getStringPref(appContext,"key_nameex",userIndex), chat.getImei(),
                            chat.getId()+"", 1, new DataBaseManager.Callback() {
                              @Override
                              public void onResult(Object... result) {
                                BroadcastSender.sendVoiceOverTime(appContext, chat.getImei(), chat.getId()+"");
                              }
                              @Override
                              public void onResult(int... result) {

                              }
                            });
                  }
                }));

  }

  private static final Map<String, BaseCommand> commandRegistry = new TreeMap<>();
  static {
    //所有链表收到的消息都在此注册并分发
    commandRegistry.put("RAM", new RamCommand());//键值对方式存储
    commandRegistry.put("SAM", new AlarmModeSetting());
    commandRegistry.put("ARE", new VersionReplyCmd());
    commandRegistry.put("TLD", new DataLoadRequest());
    commandRegistry.put("SAE", new RecordSendEndRequest());
    commandRegistry.put("ASA", new RecordSendEndResponse());
    commandRegistry.put("RAU", new RecordStartRequest());
    commandRegistry.put("ARA", new RecordStartResponse());
    commandRegistry.put("SAU", new RecordSendVoicePacket());
    commandRegistry.put("ACM", new CallMessagePacket());
    commandRegistry.put("RGH", new HomeSetResponse());
    commandRegistry.put("SGH", new HomeSetRequest());
    commandRegistry.put("MFL", new FlagOnCmd());
    commandRegistry.put("MOL", new FlagOffCmd());
    commandRegistry.put("SHJ", new HeartbeatSetting());
    commandRegistry.put("RAF", new RafCommand());
    commandRegistry.put("SAF", new FenceSetRequest());
    commandRegistry.put("ARD", new DeviceReadRequest());
    commandRegistry.put("QOL", new OfflineNoticePacket());
    commandRegistry.put("KOT", new KickOutCmd());
    commandRegistry.put("LAF",new LocationAlarmFlagPacket());
    commandRegistry.put("DISIABLE_FUNCTION", new DisableFunctionCmd());
    commandRegistry.put("ENABLE_FUNCTION", new EnableFunctionCmd());
    commandRegistry.put("R_S_FN", new FamilyNotifyResponse());
    commandRegistry.put("R_Q_FN", new QueryFenceReply());
    commandRegistry.put("P_FN", new PushFence());
    commandRegistry.put("R_S_MUTE_RANGE", new SetMuteRangeReply());
    commandRegistry.put("R_Q_MUTE_RANGE", new QueryMuteRangeReply());
    commandRegistry.put("P_MUTE_RANGE", new PushMuteRange());
    commandRegistry.put("S_DATETIME",new SetDateTimeRequest());
    commandRegistry.put("R_RESET_TRACKER",new ResetTrackerReply());
    commandRegistry.put("P_MSG", new PushMessage());
    commandRegistry.put("R_S_WORK_MODE", new SetWorkModeReply());
    commandRegistry.put("R_Q_WORK_MODE", new QueryWorkModeReply());
    commandRegistry.put("R_U_PASSWORD", new UpdatePasswordReply());
    commandRegistry.put("R_G_ACT_CFG", new SportTargetGetAck());
    commandRegistry.put("R_S_ACT_CFG",new SportTargetSetAck());

    commandRegistry.put("R_G_DAILY_ACTIVITY",new DailyActivityAck());
    commandRegistry.put("R_CLEAN_DAILY_ACTIVITY",new CleanDailyActivityAck());
    commandRegistry.put("R_D_TRACKER_ACTIVITY",new TrackerActivityAck());

    commandRegistry.put("P_WORK_MODE",new PushWorkMode());
    commandRegistry.put("R_S_DATETIME",new SetDateTimeReply());
    commandRegistry.put("R_Q_TRACKER_BINDING", new TrackerBindingQueryAck());
    commandRegistry.put("R_D_TRACKER_BINDING",new TrackerBindingAck());
    commandRegistry.put("R_G_TRACKER_VALIDATION_CODE",new ValidationCodeReply());
    commandRegistry.put("R_C_WEARER",new CreateWearerResponse());
    commandRegistry.put("R_D_WEARER",new DeleteWearerResponse());
    commandRegistry.put("R_C_WEARER_AVATAR",new CreateWearerAvatarResponse());
    commandRegistry.put("R_G_WEARER_AVATAR",new GetWearerAvatarResponse());

    commandRegistry.put("R_C_ALERT_AREA",new CreateAlertAreaResponse());
    commandRegistry.put("R_U_ALERT_AREA",new UpdateAlertAreaResponse());
    commandRegistry.put("R_G_ALERT_AREA",new GetAlertAreaResponse());
    commandRegistry.put("R_Q_WEARER",new QueryWearerResponse());
    commandRegistry.put("R_U_WEARER",new UpdateWearerResponse());

    commandRegistry.put("R_Q_LOCATION", new LocationQueryAck());
    commandRegistry.put("U_LOC_MARK", new LocationMarkUpdate());
    commandRegistry.put("R_U_LOC_MARK", new LocationMarkUpdateReply());
    commandRegistry.put("R_Q_TLL",new QueryTllReply());

    commandRegistry.put("Q_TRACKER_INFO", new TrackerInfoCommand());
    commandRegistry.put("R_Q_TRACKER_INFO", new TrackerInfoAck());
    commandRegistry.put("R_C_INSURANCE_POLICY", new CommitInsurancePolicyResponse());
    commandRegistry.put("R_CHECK_INSURANCE_INFO", new CheckInsuranceInfoResponse());
    commandRegistry.put("R_Q_INSURANCE_POLICY", new QueryInsurancePolicyResponse());
    commandRegistry.put("R_CANCEL_INSURANCE_POLICY", new CancelInsurancePolicyResponse());
    commandRegistry.put("R_D_INSURANCE_POLICY", new DeleteInsurancePolicyResponse());
    commandRegistry.put("R_SET_GAME", new SetGameResponse());
    commandRegistry.put("SEND_GAME_STATUS", new SendGameStatusCommand());
    commandRegistry.put("R_D_TRACKER_LOCATION", new DTrackerLocationResponse());
    commandRegistry.put("R_G_TRACKER_CUR_LOC", new GTrackerCurLocResponse());
    commandRegistry.put("G_TRACKER_CUR_LOC", new GTrackerCurLocRequest());
    commandRegistry.put("C_FEEDBACK", new SendMessagePackage());
    commandRegistry.put("R_C_FEEDBACK", new FeedbackReply());
    commandRegistry.put("R_G_TRACKER_WIFI", new TrackerWifiResponse());
    commandRegistry.put("R_Q_WIFI_LOCATION", new WifiLocationQueryReply());
    commandRegistry.put("R_D_WIFI_LOCATION", new WifiLocationResponse());

    commandRegistry.put("R_T_REQ_GAME",new RequestGameReply());
    commandRegistry.put("T_REQ_GAME", new RequestGameCommand());

    commandRegistry.put("R_Q_TLD", new TldQueryReply());

    commandRegistry.put("R_G_BINDING_VALIDATION_CODE",new BindingValidationCodeReply());

    commandRegistry.put("SET_LOCATE_ACTION", new SetLocateActionCommand());
    commandRegistry.put("R_SET_LOCATE_ACTION", new SetLocateActionReply());
    commandRegistry.put("R_U_WIFI_LOCATION", new WifiLocationUpdate());
    commandRegistry.put("R_U_TRACKER_LATEST_LOCATION", new TrackerLatestLocationReply());
    commandRegistry.put("C_LOC_MARK", new CellLocationCmd());
    commandRegistry.put("R_C_LOC_MARK", new LocationMarkAck());
    commandRegistry.put("Q_LOC_MARK", new DeviceOpPackage());
    commandRegistry.put("R_Q_LOC_MARK", new LocationMarkQueryReply());
    retryCount = 0;
    callbackHandler = null;
    logTag = "ShakeAndVibrate";
  }

  /******************** concrete commands **********************************/

  /**
   * 空命令：发送队列等待超时时作为占位包发出
   */
  public static class EmptyCmd extends BaseCommand {
    protected static final String COMMAND_NAME = "";
    
    public EmptyCmd() {
      super(COMMAND_NAME);
    }

    @Override
    protected BaseCommand copy() { return this; }
  }
  
  private final static class ReceiveLoop implements Runnable {
    private final LongSocketCommands client;
    public ReceiveLoop(LongSocketCommands client) {
      this.client = client;
    }
    @Override
    public void run() {
      while (client.processCommand());
    }
  }

  public static class RafCommand extends BaseCommand {
    protected static final String COMMAND_NAME = "RAF";
    protected String extra;
    protected String sendTime;
    protected String cmd;
    protected String fcm_token;

    public RafCommand() {
      super(COMMAND_NAME);
    }

    public RafCommand(String uname, String base_station) {
      super(COMMAND_NAME);
      this.sendTime = AppUtils.currentTimestamp();
      this.cmd = LongSocketCommands.encodeUserIds(uname);
      this.fcm_token = base_station;
    }
    @Override
    protected String buildBody() {
      return String.format("&%s&%s&%s", sendTime, cmd, fcm_token);
    }

    @Override
    protected void parse(String[] fields, int start, int end) {
      super.parse(fields, start, end);
      int ix=start;
      this.sendTime=fields[ix++];
      this.fcm_token=fields[ix++];
      this.extra=fields[ix++];
    }
    @Override
    public BaseCommand execute(LongSocketCommands caller) {
      return super.execute(caller);
      
    }
    
    @Override
    protected BaseCommand copy() {
        return this;
    }
  }

  public static class LocationMarkUpdate extends BaseCommand {
    protected static final String COMMAND_NAME = "U_LOC_MARK";
    private String extra;
    private String code;
    private String imei;
    private JSONArray marks;


    public LocationMarkUpdate() {
      super(COMMAND_NAME);
    }

    public LocationMarkUpdate(String imei,JSONArray marks) {
      super(COMMAND_NAME);
      this.imei=imei;
      this.marks=marks;
    }

    @SuppressLint("NewApi")
    @Override
    protected String buildBody() {
      return String.format("&%s&%s", imei,marks.toString());
  }

    @Override
    protected BaseCommand copy() {
      return this;
    }
  }
  public static class LocationMarkQueryReply extends BaseCommand {
    protected static final String COMMAND_NAME = "R_Q_LOC_MARK";
    private String code;
    private String extra;
    private String address;
    private String errorMsg;



    public LocationMarkQueryReply() {
      super(COMMAND_NAME);
    }

    public LocationMarkQueryReply(String imei,String address) {
      super(COMMAND_NAME);

    }

    @Override
    protected void parse(String[] fields, int start, int end) {
      super.parse(fields, start, end);
      int ix=start;
      this.code =fields[ix++];
      this.extra =fields[ix++];
      if(this.code.equals(ZERO_FLAG))
      {
        address=fields[ix];
        DataUtil.saveSchoolInfo(appContext,address);
      }else {
        this.errorMsg= fields[ix];
      }
    }

    @Override
    public BaseCommand execute(LongSocketCommands caller) {
      return super.execute(caller);
    }

    @Override
    protected BaseCommand copy() {
      return this;
    }
  }
  public static class LocationMarkUpdateReply extends BaseCommand {
    protected static final String COMMAND_NAME = "R_U_LOC_MARK";
    private String code;
    private String extra;
    private String address;
    private String errorMsg;
    

    
    public LocationMarkUpdateReply() {
      super(COMMAND_NAME);
    }

    public LocationMarkUpdateReply(String imei,String address) {
      super(COMMAND_NAME);

    }

    @Override
    protected void parse(String[] fields, int start, int end) {
      super.parse(fields, start, end);
      int ix=start;
      this.code =fields[ix++];
      this.extra =fields[ix++];
      if(this.code.equals(ZERO_FLAG))
      {
          address=fields[ix];
      }else {
        this.errorMsg= fields[ix];
      }
    }

    @Override
    public BaseCommand execute(LongSocketCommands caller) {
      if (this.code.equals(ZERO_FLAG)) {
        BroadcastSender.sendHomeSchool(appContext, this.address,true);
      } else if (this.code.equals(DEVICE_MODEL)) {
        BroadcastSender.sendHomeSchoolError(appContext,this.errorMsg);
      }
      return super.execute(caller);
    }

    @Override
    protected BaseCommand copy() {
      return this;
    }
  }
  
  public static class DTrackerLocationRequest extends BaseCommand {
    protected static final String commandName = "D_TRACKER_LOCATION";
    private String deviceToken;
    private String imei;

    public DTrackerLocationRequest() {
      super(commandName);
    }

    public DTrackerLocationRequest(String imei,String accessTime) {
      super(commandName);
      this.deviceToken = accessTime;
      this.imei=imei;
    }

    @Override
    protected String buildBody() {
      return String.format("&%s&{\"imei\":\"%s\"}", this.deviceToken,this.imei);
    }

    @Override
    protected BaseCommand copy() {
      return this;
    }
  }


  public static class DeleteInsurancePolicyRequest extends BaseCommand {
    protected static final String commandName = "D_INSURANCE_POLICY";
    private String deviceToken;
    private long id;

    public DeleteInsurancePolicyRequest(String accessTime) {
      super(commandName);
    }

    public DeleteInsurancePolicyRequest(String accessTime,long id){
      super(commandName);
      this.deviceToken = accessTime;
      this.id=id;
    }


    @Override
    protected String buildBody() {
      return String.format("&%s&{\"id\":%s}", this.deviceToken,this.id);
    }

    @Override
    protected BaseCommand copy() {
      return this;
    }
  }
  
  
  public static class DeleteWearerRequest extends BaseCommand {
    protected static final String COMMAND_NAME = "D_WEARER";
    private String imei;
    private String id;

    public DeleteWearerRequest() {
      super(COMMAND_NAME);
    }

    public DeleteWearerRequest(String uname, String base_station) {
      super(COMMAND_NAME);
      this.imei = uname;
      this.id = base_station;
    }
    @Override
    protected String buildBody() {
      return String.format("&%s&%s",this.imei,this.id);
    }

    @Override
    protected BaseCommand copy() {
      return this;
    }
  }
}
