/*
 * Keeps one long-lived TCP connection to the server and defines every command frame exchanged over
 * it. startConnectLoop opens the socket and writes a login frame, then receiveLoop reads frames
 * through BaseCommand.read, which picks a registered command object by the frame's first '&'
 * field, lets it parse the remaining fields and runs its execute; any reply it returns goes onto
 * outQueue. When the login reply succeeds, onConnected starts one thread that writes outQueue to
 * the socket and another that runs DelayedTask callbacks from commandQueue, which fire when no
 * answer has removed them in time. The static send methods build request commands and queue them,
 * and voice transfers are cut into chunks held in pendingRecords under "S"+id when sending and
 * "R"+id when receiving. Almost all state is static, so the command classes, the worker threads
 * and the callers share it.
 */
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
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import com.teldalia.kt.BaseActivity;
import com.teldalia.kt.beens.DeviceInfo;
import com.teldalia.kt.beens.HomeLoc;
import com.teldalia.kt.beens.PhotoBean;
import com.teldalia.kt.beens.Policy;
import com.teldalia.kt.beens.PositionTo;
import com.teldalia.kt.beens.PushMessageText;
import com.teldalia.kt.beens.QuietTimeConfig;
import com.teldalia.kt.beens.SportRecord;
import com.teldalia.kt.beens.SurvivalInfo;
import com.teldalia.kt.beens.Tracker;
import com.teldalia.kt.beens.UpdataBleFile;
import com.teldalia.kt.http.NetRequest;
import com.teldalia.kt.services.LoveRoundService;
import com.teldalia.kt.utils.ActivityHelper;
import com.teldalia.kt.utils.Constants;
import com.teldalia.kt.utils.GeoJsonUtils;
import com.teldalia.kt.utils.NotificationHelper;
import com.teldalia.kt.utils.PreferenceHelper;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.kt.utils.UserPrefs;
import com.teldalia.viva.kt.R;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;
import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns off the DefaultLocale lint warning for the whole class. That covers the String.format and
 * toUpperCase calls here that take no Locale, such as the model name in TrackerInfoAck.
 */
@SuppressLint("DefaultLocale")
public class LongSocketCommands {
  
  /**
   * Tag for connection-level log lines. logTag and SHAKE_TAG hold the same text, so all three tags
   * filter to one log stream.
   */
  private static final String TAG = "ShakeAndVibrate";
  /**
   * Static and replaced by each constructor call, so every command class reads the context of the
   * most recent instance. Static helpers that read preferences or send broadcasts need an instance
   * to have been built first, or they dereference null.
   */
  private static Context appContext;
  /**
   * Cleared by sendHeartbeat each time an empty keep-alive frame is written, and set again by
   * markReconnect when the server sends an empty frame back.
   */
  static boolean ready = false;
  /**
   * Nothing in this class assigns this flag. stopAllAndNotify reads it to choose a broadcast over
   * a notification, and downloadBleFileAt reads it to decide whether the download-complete
   * broadcast goes out at all.
   */
  public static boolean connected2;
  /**
   * Loop condition of startConnectLoop, together with stopped. stopAllAndNotify clears it when the
   * server kicks this login, and nothing in this class sets it back to true.
   */
  public static boolean enabled = true;
  
  /**
   * Same two letters that RecordSendEndResponse tests as an id prefix to pick the group broadcast,
   * although that test writes the literal rather than using this constant.
   */
  public static final String GAME_TAG =  "SG";
  /**
   * Account slot passed to every AppUtils.getStringPref call in this class, including the login
   * name and password read by connect. It is 0 unless a caller changes it.
   */
  public static int userIndex = 0;
  // the same prefs index, under the names some screens read it by
  public static int PREFERENCES_KEY = userIndex;
  /**
   * These four copies are taken once when the class loads, so assigning userIndex later leaves all
   * of them at the old value.
   */
  public static int DEFAULT_PREF_VALUE = userIndex;
  public static int DEFAULT_IMEI = userIndex;
  public static int SP_FILE_USERINDEX = userIndex;
  /**
   * Same letters as the prefixes of the pendingRecords keys, "S" for files being sent and "R" for
   * files being received. The code that builds those keys writes the literals.
   */
  private static final String TYPE_S = "S";
  private static final String TYPE_R = "R";
  private static final String ENCODING_TAG = "T";
  /**
   * Server port used by every connect attempt of this instance; it does not change after
   * construction.
   */
  private final int port;
  protected static final int RESULT_OK = 0;
  protected static final int TYPE_SYNC = 1;
  protected static final int TYPE_ASYNC = 2;
  /**
   * Success result code that LocationMarkQueryReply and LocationMarkUpdateReply compare against.
   */
  protected static final String ZERO_FLAG = "0";
  private static final String ERR_E105 = "E105";
  private static final String ERR_E108 = "E108";
  /**
   * Same text as the W001 result code that the work-mode, mute-range and family replies branch on.
   * Those branches use the literal.
   */
  protected static final String WARN_CODE = "W001";
  /**
   * Holds the E500 result code. LocationMarkUpdateReply compares against it to choose the error
   * broadcast.
   */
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
  /**
   * The what codes setScreenMode posts to messageHandler: 8 for mode 1 and 9 for mode 0.
   */
  private static final int MSG_SCREEN_ON = 8;
  private static final int MSG_SCREEN_OFF = 9;
  public static final int READ_TIMEOUT_DEFAULT_MS = 20000;
  
  /**
   * Read timeout set on each new socket in connect. A read that waits 60 s without data throws
   * SocketTimeoutException, which receiveLoop turns into a reconnect on its next pass.
   */
  private static final int TIMEOUT_MS = 60000;
  public static final int DEFAULT_PORT = AppUtils.serverPort;
  /**
   * How long sendNext waits on outQueue before it writes an empty keep-alive frame. receiveLoop
   * and a successful login reply both set it back to 20 s.
   */
  public static int DEFAULT_TIMEOUT_MS = 20000;

  /**
   * Belongs to the instance and is replaced by each connect. receiveLoop blocks on it, and a null
   * value makes read throw NullPointerException, which ends the read loop.
   */
  private volatile InputStream socketInput;
  /**
   * Static and shared by the send thread and connect. BaseCommand.send locks on the stream object,
   * so frames written from different threads do not mix their bytes.
   */
  private static volatile OutputStream socketOutput;
  private static volatile Socket socket;
  /**
   * Created as true by the constructor. Every loop tests it to decide whether the connection is
   * alive, and static calls such as isConnected throw NullPointerException until an instance
   * exists.
   */
  public static AtomicBoolean connected = null;
  
  /**
   * Set after the server accepts the login (onConnected) and cleared by stop and stopAllAndNotify.
   * It therefore marks a logged-in session, not just an open socket.
   */
  public static final AtomicBoolean runningFlag=new AtomicBoolean(false);
  
  /**
   * Unbounded queue of frames waiting to be written. The SendLoop thread takes from it, connect
   * clears it for a new connection, and shutdown puts EMPTY_COMMAND here so a waiting poll returns
   * at once.
   */
  protected static final BlockingQueue<BaseCommand> outQueue = new LinkedBlockingQueue<>();
  /**
   * DelayQueue of timeout tasks. take only hands out a task whose delay has run out, so callbacks
   * run in expiry order, and a task removed earlier by a reply never fires.
   */
  protected static final DelayQueue<DelayedTask> commandQueue=new DelayQueue<>();
  
  /**
   * Voice chunk sets keyed "S"+id for files being sent and "R"+id for files being received. The
   * synchronized wrapper serializes single get, put and remove calls coming from the reader thread
   * and from callers on other threads.
   */
  protected static final Map<String, ChunkedFile> pendingRecords = Collections.synchronizedMap(new TreeMap<String, ChunkedFile>());
  
  public static final Map<String, String> paramsMap = new HashMap<>();
  
  /**
   * Host passed to InetSocketAddress in connect. The shorter constructor takes it from
   * AppUtils.getServerUrl.
   */
  private final String clientId;
  /**
   * Time of the last connect attempt or failure. connect waits until 5 s have passed since this
   * value before opening a new socket.
   */
  private volatile long lastConnectTime;
  // set once this connection is stopped (its service is gone or its log-in refused): its loop ends
  private volatile boolean stopped;
  
  /**
   * Set by onConnected to the thread running SendLoop, which drains outQueue. connect and shutdown
   * interrupt it and drop the reference.
   */
  private static volatile Thread receiveThread;
  /**
   * Set by onConnected to the thread running ReceiveLoop, which works through commandQueue.
   * connect and shutdown interrupt it.
   */
  private static volatile Thread commandThread;
  public static int intervalMs = 480000;

  private static Map<String, String> extraParams = new HashMap<>();
  private static boolean stateFlag = false;

  /**
   * Shared zero-length payload. Commands without binary data still give send a non-null array to
   * measure.
   */
  private static final byte[] EMPTY_BYTES = new byte[0];
  /**
   * Sentinel compared by identity. read returns it for a zero-length frame or an unknown name, the
   * default execute returns it to mean no reply, and shutdown queues it to wake the send thread.
   */
  private static final BaseCommand EMPTY_COMMAND = new BaseCommand("") {
    @Override
    protected BaseCommand copy() { return this; }
  };

  /**
   * setScreenMode sets this to true on every call.
   */
  public static boolean active = true;

  /**
   * The no-argument Handler constructor binds to the Looper of the thread that initialises this
   * class. setScreenMode posts screen messages to it, and handleMessage only passes them to the
   * base class.
   */
  static Handler messageHandler = new Handler() {
    @Override
    public void handleMessage(Message msg)
    {
      super.handleMessage(msg);
    }
  };

  /**
   * Number of empty keep-alive frames written since the server last answered with one.
   * sendHeartbeat adds one and markReconnect resets it to 0.
   */
  static int retryCount;
  private static Handler callbackHandler;
  /**
   * Log tag used by the loops and the login path. The static initializer sets it to the same text
   * as TAG.
   */
  public static String logTag;
  private static final int MINUTE_MS = 60000;
  private static final String LETTER_T = "T";
  protected static final int MSG_CODE_0 = 0;
  public static final int APP_CODE = AppUtils.APP_CODE;
  static int state;
  private String instanceName;
  /**
   * Maps a request timestamp to the JSON handed to handleLocationPush when the
   * R_G_TRACKER_CUR_LOC reply with that timestamp arrives; an entry is removed only after a
   * successful push, so failed or unanswered ones stay.
   */
  private static Map<String, String> pendingJsonMap = Collections.synchronizedMap(new HashMap<String, String>());

  public static final int MAX_PENDING = 100;
  public static final int CODE_40 = 40;
  public static final int CODE_70 = 70;
  public static final int CODE_80 = 80;
  public static final int CODE_110 = 110;
  public static final int CODE_120 = 120;
  /**
   * The screen handler registered through setRspHandler. Every UI result goes through
   * sendToActivity, and several replies also check this field before calling it.
   */
  private static Handler handler;
  private static final int RETRY_LIMIT = 8;
  private static final int TIMEOUT_SECONDS = 9;
  public static int timeout = 20000;
  // 按命令名称登记的命令
  private static final Map<String, BaseCommand> commandMap = new TreeMap<>();
  private static final String RESPONSE_MARKER = "R";
  public static final int RETRY_LIMIT2 = 20;
  private static final String SHAKE_TAG =   "ShakeAndVibrate";

  /**
   * h, userName and passWord are not kept. connect reads the login name and password from
   * preferences on every attempt.
   */
  public LongSocketCommands(Context ctx, Handler h,
      String clientId, int port, String userName, String passWord) {
    // Overwrites the shared context for every command, not only for this instance.
    appContext = ctx;
    this.clientId = clientId;
    this.port = port;
    // Replaces the shared flag, which starts as true. connect returns early whenever it reads
    // true.
    connected=new AtomicBoolean(true);
    // With 0 here, the first connect finds more than 5 s since lastConnectTime and does not wait.
    this.lastConnectTime = 0;
  }
  /**
   * Uses the server address from AppUtils.getServerUrl and the default port. The credentials are
   * passed on and then dropped.
   */
  public LongSocketCommands(Context ctx, Handler h, String userName, String passWord){
    this(ctx, h, AppUtils.getServerUrl(ctx), DEFAULT_PORT,
        userName, passWord);
  }
  /**
   * 自动重新连接处理：连接后循环接收，直到停止
   */
  public void startConnectLoop(){

        // Each pass connects and then blocks in receiveLoop until the connection drops. The loop
        // ends when enabled is cleared, when stop has run, when there is no network, or on an
        // interrupt, and shutdown then stops the threads and closes the socket.
        while (enabled && !stopped) {
          try {
            // With no network the loop stops instead of retrying, and the flag is cleared so
            // isConnected reports false.
            if (!KeepAliveHelper.isNetworkAvailable(appContext)){
              connected.set(false);
              break;
            }
            
            // Throws on socket or login-write errors. Those land in the Throwable catch below, and
            // the loop tries again.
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
          
          // Returns only after connected has gone false, or after an unexpected error broke the
          // read loop.
          receiveLoop();
        }
        
        try {
          // Runs once, when the loop ends. shutdown closes the socket and stops both worker
          // threads.
          shutdown();
        } catch (InterruptedException ex) {
          connected.set(false);
        }
        
  }

  private void receiveLoop() {
      // count records a read timeout. Once it is non-zero, the next pass clears connected instead
      // of reading again, so one 60 s silence ends this loop and triggers a reconnect.
      int count = 0;
      while (connected.get()) {
        try {
            if (count <= 0) {
              BaseCommand cmd;
              try {
                LogUtil.logVerbose("tag", "阻塞准备读服务器数据");
                // Returns EMPTY_COMMAND for a zero-length frame or an unknown name. Otherwise it
                // returns the registered command, already parsed.
                cmd = BaseCommand.read(socketInput);//阻塞读取服务器数据

                // An empty result while connected is taken as the server's answer to a keep-alive.
                if((cmd == EMPTY_COMMAND || cmd.cmdName.length()==0 || cmd.cmdName == "") && isConnected()){
                  markReconnect();
                }
                
                // Restores the 20 s send-queue wait after every read that did not throw.
                if (DEFAULT_TIMEOUT_MS != 20 * 1000) {
                  DEFAULT_TIMEOUT_MS = 20 * 1000;
                }
              } catch (SocketTimeoutException ex) {
                // On a timeout the count goes up and the loop goes round. The next pass then drops
                // the connection.
                ex.printStackTrace();
                LogUtil.logVerbose(TAG, "read packet timeout in retry " + count);
                ++count;
                continue;
              } catch (NullPointerException|IOException ex) {
                connected.set(false);
                return;
              }

              // The returned command is the answer this side owes the server, such as SAM for RAM
              // or ARA for RAU.
              BaseCommand reply = cmd.execute(this);
              
              // EMPTY_COMMAND means no answer. Anything else is written later by the send thread.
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
        // Reached after the timeout pass, an interrupt or an unexpected error. The normal path
        // loops through continue instead.
        break;
      }
  }

  /**
   * Called when an empty frame arrives while connected, which marks the last keep-alive as
   * answered.
   */
  private void markReconnect() {
    retryCount = 0;
    ready = true;
  }
  
  protected void shutdown() throws InterruptedException {
    // The flags are cleared first, so both worker loops and receiveLoop stop at their next check.
    connected.set(false);
    
    // stop also sets stopped, so this instance's connect loop does not run again.
    stop();
    
    // stop receive thread
    if (receiveThread != null) {
      // Wakes a send thread waiting in poll before it is interrupted.
      outQueue.put(EMPTY_COMMAND);
      if(receiveThread != null){
        receiveThread.interrupt();
      }
      receiveThread = null;
    }
    if(commandThread!=null){
      // A STOP task makes processCommand return false when it is taken. The interrupt also ends a
      // take that is still waiting.
      commandQueue.put(new DelayedTask("STOP"));
      if(commandThread != null){
        commandThread.interrupt();
      }
      commandThread=null;
    }
    
    // Closing the socket also closes its streams and makes a read still blocked in receiveLoop
    // throw, so that loop ends as well.
    if (socket != null) {
      try {
        socket.close();
      } catch (IOException e) {}
      socket = null;
    }
  }
  
  protected boolean sendNext() {
    try {
        // Waits at most DEFAULT_TIMEOUT_MS. Returning true keeps SendLoop running, and false ends
        // it.
        BaseCommand cmd = outQueue.poll(DEFAULT_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        if (EMPTY_COMMAND == cmd) {
          return true;
        }
        
        // A timed-out poll sends an EmptyCmd, so the server hears from the client at least once
        // every DEFAULT_TIMEOUT_MS.
        if (cmd == null) {
          cmd = new EmptyCmd();
        } else if (TextUtils.isEmpty(cmd.cmdName)) {
            return true;
        }
        // A send on a null stream only logs and returns, so a command taken before a connection
        // exists is lost.
        cmd.send(socketOutput);
        return true;
    } catch (InterruptedException ex) {
        return false;
    } catch (IOException ex) {
        // A failed write clears connected, so the outer loop reconnects once receiveLoop returns.
        ex.printStackTrace();
        connected.set(false);
        return false;
    }
  
  }
  
  /**
   * 处理延时队列中的任务
   * @return false 表示停止
   */
  protected boolean processCommand() {
    try {
    	// take blocks until the earliest task's delay has run out.
    	DelayedTask task=commandQueue.take();
    	if(task!=null){
          // The STOP key is the marker put in by shutdown. Every other task has its expiry
          // callback run on this thread.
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
    // Waits in one-second steps until 5 s have passed since lastConnectTime, so attempts are at
    // least five seconds apart. A true flag ends the wait early.
    while(connected.get() == false && now - lastConnectTime < 5 * 1000){
      Thread.sleep(1000);
      now = System.currentTimeMillis();
    }
    
    // Already connected, so there is nothing to do.
    if(connected.get() == true){
      return;
    }
    // Announces the drop before the old connection is torn down.
    BroadcastSender.sendSocketDisconnected(appContext);
    lastConnectTime = now;
    
    // Frames queued for the old connection are dropped rather than sent on the new one.
    if (!outQueue.isEmpty()) {
      outQueue.clear();
    }else{
      LogUtil.logInfo(logTag, "reconnect,outQ为空");
    }
    
    // The old worker threads are stopped here. New ones start only from onConnected, after the
    // server accepts the login.
    if (receiveThread != null) {
      receiveThread.interrupt();
      receiveThread = null;
    }
    
    if (commandThread != null) {
      commandThread.interrupt();
      commandThread = null;
    }
    
    try {
      // Errors while closing the old streams and socket are ignored, because those objects are
      // being discarded.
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

    // Each attempt uses a new socket with a 60 s read timeout. The connect timeout of 0 means the
    // connect waits without limit.
    socket = new Socket();
    socket.setSoTimeout(TIMEOUT_MS);
    socket.connect(new InetSocketAddress(clientId, port), 0);
    LogUtil.logVerbose(TAG, "connected to " + clientId + ":" + port);

    socketInput = socket.getInputStream();
    socketOutput = socket.getOutputStream();

    // The stored password is transformed with DES before it is sent. If the DES helper throws an
    // Error, CryptoUtils.decryptDesEde is applied to the stored value instead.
    String tmpPass=null;
    try {
      tmpPass = new  DES().transform(AppUtils.getStringPref(appContext,"socket_pass",userIndex), "ENCODE", DES.getCodeKey());
    }catch (Error e){
      tmpPass=  CryptoUtils.decryptDesEde(AppUtils.getStringPref(appContext,"socket_pass",userIndex));
    }

    // With no stored login name nothing is sent and connected stays false. receiveLoop then
    // returns at once, and the next pass retries after 5 s.
    if (TextUtils.isEmpty(AppUtils.getStringPref(appContext,"key_nameex",userIndex))) {
      return;
    }

    // The name and password go first. AppUtils.getAppSiteName and AppUtils.getEmptyString fill the
    // constructor's imei and mac slots.
    BaseCommand connectCmd = new ConnectRequestCmd(AppUtils.getStringPref(appContext,"key_nameex",userIndex),tmpPass,
        AppUtils.getAppSiteName(), AppUtils.getEmptyString(appContext));
    LogUtil.logInfo("tag", "user == "+AppUtils.getStringPref(appContext,"key_nameex",userIndex));
    // Written directly rather than through outQueue, because the send thread starts only after the
    // login reply.
    connectCmd.send(socketOutput);
    socketOutput.flush();
    // connected becomes true once the login is written. The ARE reply then decides whether the
    // session starts or stops.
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
            // The queue has no bound, so put never waits. Frames queued while disconnected are
            // discarded by the next connect.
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
      // Tasks are queued whatever the connection state. A callback fires when its delay expires,
      // unless a reply first removes the task through removeCommandByName.
      commandQueue.put(cmd);
    }
  }
  
  /**
   * Linear scan for the first task whose key matches. It is removed and returned so the reply can
   * read its payload; null means no task with that key is waiting, for example because it already
   * expired.
   */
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
    // One timestamp serves as both the request token and the key of the delayed task.
    final String wk=AppUtils.currentMillisString();
    enqueueSend(new SetWorkModeRequest(wk, trackerWorkMode.toJson()));
    // If the task expires before a reply removes it, the work-mode over-time broadcast goes out
    // for the tracker's imei.
    enqueueCommand(new DelayedTask(wk,trackerWorkMode.getImei(),new ExpireCallback() {
      @Override
      public void onExpire(){
        LogUtil.logVerbose("tag", "延时处理信息：" + wk);
        BroadcastSender.sendImeiBroadcast("com.example.utils.setWorkModeOverTime",trackerWorkMode.getImei(), appContext);
      }
    }));
  }
  public static void sendQueryWorkMode(final String imei) {
    // The current-time string is the request token. No delayed task is queued for queries.
    final String mqsn = AppUtils.currentMillisString();
    enqueueSend(new QueryWorkModeRequest(mqsn, imei));
  }

  /**
   * Queues a login frame through the send thread, whereas connect writes its login directly. The
   * ARE reply is handled the same way in both cases.
   */
  public static void addLoginPacket(String user, String psw){
    enqueueSend(new ConnectRequestCmd(user,psw,
        AppUtils.getAppSiteName(), AppUtils.getEmptyString(appContext)));
    LogUtil.logVerbose("tag", "addLoginWorkPackage");
  }

  public static void sendFile(final ChatBean chat, File cachedFile, long cachedFileLength){

    // The chat id becomes the transfer id, and cachedFileLength fills the duration slot of the RAU
    // start frame.
    sendAudioChunks(chat.getImei(),chat.getId()+"",cachedFile,cachedFileLength,"DF");

              // Queued even when sendAudioChunks returned early for a missing or empty file.
              // Unless an ASA success removes it first, expiry stores voice state 1 and sends the
              // over-time broadcast.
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

  /**
   * 登记接收回复的界面 handler；null 表示不再转发
   */
  public static void setRspHandler(Handler h) {
    handler = h;
  }

  /**
   * 把回复交给登记的界面
   */
  public static void sendToActivity(int what, Object obj) {
    // obtainMessage targets the registered handler, so the result is handled on that handler's
    // thread rather than on the socket thread.
    if (handler != null) {
      handler.obtainMessage(what, obj).sendToTarget();
    }
  }

  /**
   * Replies go to whichever screen registered its handler, whatever screen is named (sendToActivity
   * drops them when none has); a reply's broadcast goes out even then.
   */
  static boolean alwaysAllow(String activityName) {
    return true;
  }

  /**
   * Id lists (one imei, or several joined by ';') travel on the wire as they are.
   */
  static String encodeUserIds(String ids) {
    return ids;
  }

  /**
   * Counterpart of encodeUserIds; it also returns its input unchanged.
   */
  static String decodeUserIds(String ids) {
    return ids;
  }

  /**
   * Removes every ';', so "a;b" becomes "ab". RecordStartRequest applies it to the sender before
   * the receive cache is made.
   */
  static String normalizeImei(String ids) {
    return ids.replace(";", "");
  }

  // a quoted JSON string whose '&' is written as \u0026 so it cannot split the frame fields
  private static String jsonString(String s) {
    return JSONObject.quote(s).replace("&", "\\u0026");
  }

  // the four length bytes of the frame header, most significant first
  static int highByte(int length) {
    // Example: length 300 is written as 0, 0, 1, 44, since 300 = 1 × 256 + 44.
    return (length >>> 24) & 0xFF;
  }

  static int midHighByte(int length) {
    return (length >>> 16) & 0xFF;
  }

  static int midLowByte(int length) {
    return (length >>> 8) & 0xFF;
  }

  static int lowByte(int length) {
    return length & 0xFF;
  }

  /**
   * Reverses the four header bytes into the body length. Masking with 0xFF stops sign extension,
   * so a byte 0x90 counts as 144 rather than -112. Example: 0, 0, 1, 44 gives 300.
   */
  static int bytesToInt(byte b3, byte b2, byte b1, byte b0) {
    return ((b3 & 0xFF) << 24) | ((b2 & 0xFF) << 16) | ((b1 & 0xFF) << 8) | (b0 & 0xFF);
  }

  /**
   * 发出心跳包：等服务器回空包（markReconnect）
   */
  static void sendHeartbeat() {
    // Called from send for every frame with an empty name, so each EmptyCmd written raises
    // retryCount.
    ready = false;
    retryCount++;
  }

  public static boolean isConnected() {
    // Throws NullPointerException until a constructor has created the flag.
    return connected.get();
  }

  public void stop() {
    // Only sets flags. The socket stays open until shutdown, and a read already blocking returns
    // only when data, a timeout or an error arrives.
    stopped = true;
    connected.set(false);
    runningFlag.set(false);
  }

  /**
   * 登录成功：启动发送线程和延时任务线程
   */
  public void onConnected(String time) {
    // Called from the ARE reply with code 0, with the time the server sent.
    LogUtil.logInfo(logTag, "login ok, server time " + time);
    // This thread runs SendLoop and drains outQueue.
    receiveThread = new Thread(new SendLoop(this));
    receiveThread.start();
    // This thread runs ReceiveLoop and works through the delayed-task queue.
    commandThread = new Thread(new ReceiveLoop(this));
    commandThread.start();
    runningFlag.set(true);
    // The connect-success broadcast goes out only after both threads have started.
    BroadcastSender.sendLongSocketConnectSuccess(appContext);
  }

  public static void reconnect() {
    // Delegates to KeepAliveHelper.startSavService with the shared context; the socket is not
    // touched here.
    KeepAliveHelper.startSavService(appContext);
  }

  public static boolean isEnabled(String imei) {
    Tracker tracker = AppUtils.deviceStates.get(imei);
    // An imei with no tracker entry counts as enabled.
    return tracker == null || tracker.getEnabled() == Tracker.STATUS_ON;
  }

  public static boolean isOnline(String imei) {
    Tracker tracker = AppUtils.deviceStates.get(imei);
    // Unlike isEnabled, an imei with no tracker entry counts as offline.
    return tracker != null && tracker.getOnLineCode() == Tracker.STATUS_ON;
  }

  /**
   * 固件版本号（extraInfo）大于 1000 的手表支持定时定位间隔
   */
  public static boolean isVersionSupported(String imei) {
    Tracker tracker = AppUtils.deviceStates.get(imei);
    // parseInt throws NumberFormatException on non-numeric extraInfo. "1001" passes and "1000"
    // does not. TrackerInfoAck fills extraInfo from the reply's bVer.
    return tracker != null && !TextUtils.isEmpty(tracker.getExtraInfo()) && Integer.parseInt(tracker.getExtraInfo()) > 1000;
  }

  /**
   * 亲情号：查询回复（pushed=false）只保存，推送（pushed=true）保存后通知界面更新
   */
  private void handleFamilyList(String data, final boolean pushed) {
    try {
      // Each element is saved as one row. A JSONException stops the loop at that element, and the
      // rows already saved stay.
      JSONArray list = new JSONArray(data);
      for (int i = 0; i < list.length(); i++) {
        final DeviceInfo info = new DeviceInfo(list.getJSONObject(i));
        DataBaseManager.getInstance(appContext).saveFamilyInfo(info.getImei(), info.getLut(), info.getUserId(),
            info.getUserName(), info.getFns(), new DataBaseManager.Callback() {
              @Override
              public void onResult(Object... result) {
                if (pushed) {
                  BroadcastSender.sendImeiBroadcast("com.example.utils.setFamilyUpdate", info.getImei(), appContext);
                }
              }
              @Override
              public void onResult(int... result) {
              }
            });
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * 亲情号设置成功：保存本次发出的号码
   */
  private void sendSetFamily(final String imei, long lut, String fns) {
    // lut comes from the R_S_FN reply and fns from the delayed task's payload. The row is stored
    // under the current user's id and login name.
    DataBaseManager.getInstance(appContext).saveFamilyInfo(imei, lut, PreferenceHelper.getUserId(appContext),
        AppUtils.getStringPref(appContext, "key_nameex", userIndex), fns, new DataBaseManager.Callback() {
          @Override
          public void onResult(Object... result) {
            BroadcastSender.sendImeiBroadcast("com.example.utils.setFamilySuccess", imei, appContext);
          }
          @Override
          public void onResult(int... result) {
          }
        });
  }

  /**
   * 静音时段：查询回复（pushed=false）只保存，推送（pushed=true）保存后通知界面更新
   */
  private void handleQuietTimeList(String data, final boolean pushed) {
    try {
      // Same pattern as handleFamilyList: one saved row per element, and a bad element stops the
      // loop there.
      JSONArray list = new JSONArray(data);
      for (int i = 0; i < list.length(); i++) {
        final QuietTimeConfig config = new QuietTimeConfig(list.getJSONObject(i));
        DataBaseManager.getInstance(appContext).saveQuietInfo(config.getImei(), config.getLastUpdateTime(), config.getUserId(),
            config.getUserName(), config.getQuietTimesJson(), new DataBaseManager.Callback() {
              @Override
              public void onResult(Object... result) {
                if (pushed) {
                  BroadcastSender.sendImeiBroadcast("com.example.utils.setQuiteTimeUpdate", config.getImei(), appContext);
                }
              }
              @Override
              public void onResult(int... result) {
              }
            });
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  /**
   * 静音时段设置成功：保存本次发出的时段
   */
  private void sendSetQuietTime(final String imei, long lut, String mrs) {
    // lut is the time from the R_S_MUTE_RANGE reply and mrs the ranges kept in the delayed task.
    // The row is saved under the current user.
    DataBaseManager.getInstance(appContext).saveQuietInfo(imei, lut, PreferenceHelper.getUserId(appContext),
        AppUtils.getStringPref(appContext, "key_nameex", userIndex), mrs, new DataBaseManager.Callback() {
          @Override
          public void onResult(Object... result) {
            BroadcastSender.sendImeiBroadcast("com.example.utils.setQuiteTimeSuccess", imei, appContext);
          }
          @Override
          public void onResult(int... result) {
          }
        });
  }

	/**
	 * The imei is recorded under the request's timestamp before the request is queued.
	 */
	public static void sendCurrentLocationRequest(String imei, String currenttimes) {
		String timesta = AppUtils.currentMillisString();
		pendingJsonMap.put(timesta, imei);
        // timesta goes out as the first body field and currenttimes fills the mt value.
        // GTrackerCurLocResponse looks the entry up by its reply's second field, so the server
        // must echo this value there.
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
                // Example: a three-chunk file queues SAU frames for indexes 0, 1 and 2, then the
                // SAE frame.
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
        // Example: index "1-3" resends chunks 1 and 3 and then sends SAE again. A missing "S"+id
        // entry or a non-numeric index throws.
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

    private void cacheVoiceGroup(String fileName,String id,int totalSize,int count,long duration,String recordType){
        // Creates an empty set with count slots, replacing any earlier set under the same id.
        // fileName receives the normalized sender from RecordStartRequest.
        ChunkedFile file=new ChunkedFile(count);
        file.setFileName(fileName);
        file.setDuration(duration);
        file.setTotalSize(totalSize);
        file.setRecordType(recordType);
        pendingRecords.put("R"+id,file);
    }

    /**
     * A chunk whose group was never announced through cacheVoiceGroup is dropped without notice.
     */
    private void cacheVoiceChunk(String id, String index, byte[] content){
        ChunkedFile file=pendingRecords.get("R"+id);
        if(file!=null) {
            // The index arrives as text, so a non-numeric one throws NumberFormatException out of
            // execute.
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
        // describeChunkIndexes reports the empty slots. Its text goes back in the ASA need field
        // for the sender to resend from.
        String indexs = main.describeChunkIndexes();
        if ("".equals(indexs)) {
            handleReceivedVoice(main,id);
           return new RecordSendEndResponse(0,id,indexs);
        }else{
           return new RecordSendEndResponse(1, id,indexs);
        }
    }

    /**
     * The recordType field serves as a type tag here: "AM" stores an alarm sound, "HJ" marks the
     * chat voice as type 1, and anything else is a plain chat voice. The "R" entry is removed only
     * in the save callback, so a save that never reports back leaves it cached.
     */
    private void handleReceivedVoice(final ChunkedFile record,final String id){
        // Files are stored under the record directory of the current login name.
        String useid=AppUtils.getStringPref(appContext, "key_nameex",userIndex);
        //生成语音文件
        if(record.getRecordType().equals("AM")){
            // An alarm sound keeps the received file name prefixed with ALARM_, and fileName is
            // switched to the full path before the database call reads it.
            String filename = AppUtils.getRecordFile(appContext, useid,"ALARM_"+record.getFileName()).getPath();
            record.saveToFile(new File(filename));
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
            // A chat voice is named by the current time in milliseconds, which also becomes the
            // ChatBean's time.
            long time=System.currentTimeMillis();
            String filename = AppUtils.getRecordFile(appContext, useid,""+time).getPath();
            record.saveToFile(new File(filename));
            // Here record.getFileName() is still the sender cached by cacheVoiceGroup, not the
            // stored path.
            final ChatBean chatBean = new ChatBean(0, record.getFileName(), useid, 0, record.getDuration(), time, 0);
            if (record.getRecordType().equals("HJ")) {
                chatBean.setVoiceType(1);
            }
            LogUtil.logVerbose("tag", time+";re.getType()=" + record.getRecordType());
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
                        // The notification id is the last four digits of the watch's imei, the id
                        // ActivityChat cancels.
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
        // markVoicePlayed gets the login name, the id list from the ARD frame and the device imei.
        // The read broadcast follows only in its callback.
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
        // Flags go down before the services stop, so loops that check them end on their next pass.
        connected.set(false);
        runningFlag.set(false);
        // Ends startConnectLoop after the current pass. Nothing in this class sets it back to
        // true.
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

    /**
     * Also clears the low-power flag, which stopAllAndNotify clears as well.
     */
    private void stopLoveService(Context context) {
        AppUtils.inLowPowerMode=false;
        Intent intent = new Intent(context, LoveRoundService.class);
        context.stopService(intent);
    }

    private void sendNameExQuery(String key, String fix) {
        // Used by RecordStartResponse for recipients reported offline: key is the offline list
        // without ';' and fix is the voice id. State 2 is stored, and the not-online broadcast
        // follows in the callback.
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
        // Turns one work-mode object into a TrackerWorkMode, whose imei the broadcasts carry.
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
        // A missing type gives -1, which matches neither branch.
        int type = json.optInt("type", -1);
        JSONArray jsonArray = json.optJSONArray("data");
        if (type == 0) {
            // The counter broadcast carries the raw text before it is parsed and stored.
            BroadcastSender.sendMessageCounter(appContext,content);
            com.teldalia.kt.beens.PushMessage message = PushMessageText.parsePushMessageText(appContext, content);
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
                // type defaults to -1 here too, and downloadBleFileAt fetches only type 0.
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
            // uploadFile is given the local target file and the entry's url. The next entry starts
            // from its callback, so transfers run one after another.
            NetRequest.uploadFile(appContext, srcFile, file.getUrl(), new NetRequest.ResultCallback() {
                @Override
                public void onResult(Object result) {
                    // The callback moves on whatever the result, so one failed transfer does not
                    // stop the rest.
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
    public static void sendFamilyNumbers(final String imei, String nums) {
        String sjc = AppUtils.currentMillisString();
        // nums goes on the wire and also into the task payload. FamilyNotifyResponse reads "imei"
        // and "fns" from that payload, so nums must be JSON with both keys, or the reply does
        // nothing beyond removing the task.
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
        // Alarm sends carry a duration of 0.
        sendAudioChunks(imei, id, file, 0,"AM");
    }
    /**
     * Reads the file in 10 KB blocks, caches the chunks under "S"+id and only then queues the
     * start request, so resend requests that arrive later can find the chunks.
     */
    private static void sendAudioChunks(String target,final String id,File file,long timestamp,String recordType){
        byte[] data = null;
        int len = 0;
        FileInputStream in = null;
        List<byte[]> chunks = new ArrayList<byte[]>();
        byte[] readbuffer = new byte[1024 * 10];
        int totalSize = 0;
        try {
            in = new FileInputStream(file);
            // readbuffer is reused on every pass, so each chunk must be a fresh array of exactly
            // len bytes. For example, a 25,000-byte file read in full blocks gives chunks of
            // 10240, 10240 and 4520 bytes, and totalSize ends at 25000.
            while ((len = in.read(readbuffer)) != -1) {
                data = new byte[len];
                System.arraycopy(readbuffer, 0, data, 0, len);
                chunks.add(data);
                totalSize += len;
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
        // fileName holds the target, which RecordSendEndResponse later passes to the voice-state
        // update and the success broadcast.
        chunkedFile.setFileName(target);
        chunkedFile.setTotalSize(totalSize);
        pendingRecords.put("S" + id, chunkedFile);

        // RecordStartRequest encodes the target. The chunk count tells the receiver how many SAU
        // frames to expect before SAE.
        enqueueSend(new RecordStartRequest(target, "" + id, totalSize,
                chunks.size(), timestamp, recordType));
    }

    public static void sendQuietOnline(String nos) {
        // The packet encodes nos, and the result becomes its only body field.
        enqueueSend(new OfflineNoticePacket(nos));
    }

    public static void sendAmCommand(String phoneid,String str) {
        // phoneid becomes the id list and str the content. The constructor adds the current
        // timestamp.
        enqueueSend(new RamCommand(phoneid, str));
    }

    public static void sendRangeCommand(String str,String bz,String rountMoney,String flag) {
        // The arguments map to ids, lowLimit, extra and flag. Example: ("86", "20", "1", "f")
        // gives &f&86&kt*jh*1*20*15*30*.
        enqueueSend(new HomeSetResponse(str, bz, rountMoney, flag));
    }

    public static void sendVoiceReply(String str,String oldPhoneID) {
        // oldPhoneID fills the imei field and str becomes the id list, followed by the fixed 15.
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
        // The padded number is the only body field, because the one-argument QueryTllRequest
        // leaves token null.
        enqueueSend(new QueryTllRequest(sx));
    }

    public static void sendQueryTllWithNewId() {
        // Same single-field form, with the current time as the value.
        enqueueSend(new QueryTllRequest(AppUtils.currentMillisString()));
    }

    public static void sendCreateWearer(String zphone) {
        // The timestamp fills the first body field and zphone the second.
        enqueueSend(new CreateWearerRequest(AppUtils.currentMillisString(),zphone));
    }


    public static void sendCreateWearerAvatar(String zphone, byte[] byteArray) {
        // byteArray travels after the text fields as raw payload.
        enqueueSend(new CreateWearerAvatarRequest(AppUtils.currentMillisString(),zphone,byteArray));
    }


    public static void sendDeleteWearer(String imeiphone) {
        // The timestamp goes first and imeiphone second, as in &7&86.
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
        // Unlike its neighbours, this sends no timestamp: imeiphone and name are the two fields.
        enqueueSend(new GetAlertAreaRequest(imeiphone,name));
    }

    public static void sendLocationQueryWithRange(String imei, String ids, String start, final String end, final int flag, final int index) {
        // imei fills the serial field and ids the JSON imei. end, flag and index become toTime,
        // page and pageSize, so any nonzero flag or index adds paging.
        enqueueSend(new LocationQueryCommand(imei, ids, start, end, flag, index));
    }

    public static void sendLocationQueryRaw(String ids, String imei, String start, String end) {
        // Time-only form. page and pageSize stay 0, so the short body without paging is sent.
        enqueueSend(new LocationQueryCommand(ids, imei, start, end));
    }

    public static void sendLocationQueryPair(String ids, String imei, int i1, int i2) {
        // Paging-only form. When i1 or i2 is nonzero, the body includes paging.
        enqueueSend(new LocationQueryCommand(ids, imei, i1, i2));
    }

    public static void sendTrackerInfo(String imei) {
        String seq = AppUtils.currentMillisString();
        // imei is passed before seq, matching the constructor's order.
        enqueueSend(new TrackerInfoCommand(imei, seq));
    }


    public static void sendCommandRequest(String imei, String key, String seq) {
        // The imei becomes the command type inside the first field, and key becomes the target.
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

    public static void sendGameReply(String seq, String imei, int key) {
        // key is sent as a text flag after seq and imei.
        enqueueSend(new GameRequestCmd(seq, imei, key));
    }

    public static void sendDeviceRequest(String imei) {
        String seq = AppUtils.currentMillisString();
        // imei is written unquoted in the JSON, so it must be numeric text.
        enqueueSend(new DeviceStatePackage(seq, imei));
    }

    public static void sendCoordinate(String imei, int keymu, String i1,double latitude,double longitude) {
        // The first argument becomes the prefix field, keymu the map type and i1 the JSON imei
        // value.
        enqueueSend(new TrackerLatestLocationCmd(imei, keymu, i1,latitude,longitude));
    }

    public static void sendGetWearerAvatar(String seq, String patern) {
        enqueueSend(new GetWearerAvatarRequest(seq, patern));
    }

    public static void sendSetDateTime(String phoneid, String str1, String str2) {
        String sxno = AppUtils.currentMillisString();
        // Fields go out in the order token, phoneid, str1, str2.
        enqueueSend(new SetDateTimeRequest(sxno,phoneid,str1,str2));
    }

    /**
     * Same pattern as sendFamilyNumbers: the request and the delayed task share sjc, and when the
     * task expires the quiet-time over-time broadcast is sent.
     */
    public static void sendQuietOverTime(final String imei, String nums) {
        String sjc = AppUtils.currentMillisString();
        // nums is also the task payload that SetMuteRangeReply parses for "imei" and "mrs".
        enqueueSend(new SetMuteRangeRequest(sjc, nums));
        enqueueCommand(new DelayedTask(sjc, nums, new ExpireCallback() {
            @Override
            public void onExpire() {
                LogUtil.logVerbose("tag", "延时处理信息：" + sjc);
                BroadcastSender.sendImeiBroadcast("com.example.utils.setQuiteTimeOverTime", imei, appContext);
            }
        }));
    }

    public static void sendUnbindAdmin(String userId, String imei) {
        String sjc = AppUtils.currentMillisString();
        // userId and imei are written unquoted, so both must be numeric text.
        enqueueSend(new FamilyChangePackage(sjc, userId, imei));
    }

    public static void sendQueryWifiLocation(String imei) {
        String sjc = AppUtils.currentMillisString();
        enqueueSend(new QueryWifiLocationCmd(sjc, imei));
    }

    public static void sendWifiLocation(String imei, String mac) {
        String sjc = AppUtils.currentMillisString();
        // mac is quoted into the JSON next to the imei.
        enqueueSend(new WifiLocationCmd(sjc, imei, mac));
    }

    public static void sendResetTracker(String imei) {
        String sjc = AppUtils.currentMillisString();
        // The imei is the bare second field, not wrapped in JSON.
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

    public static void sendTldQuery(String phoneid) {
        String sjc = AppUtils.currentMillisString();
        enqueueSend(new TldQueryRequest(sjc, phoneid));
    }

    public static void sendPositionTo(PositionTo to,int index) {
        String sjc = AppUtils.currentMillisString();
        // index is written as the mapType value.
        enqueueSend(new UpdateWifiLocationCmd(sjc, to,index));
    }

    /**
     * Mode 1 first removes any pending message 8, so only the latest screen-on request stays
     * queued. Mode 0 sends message 9. Any other mode sends what 0, because Message.what defaults
     * to 0.
     */
    public static synchronized void  setScreenMode(int mode,String content,String argume) {
        active=true;
        // content and mode are carried in obj and arg1.
        Message  ms=new Message();
        ms.obj=content;
        ms.arg1=mode;
        if(mode==1){
            messageHandler.removeMessages(MSG_SCREEN_ON);
            ms.what=MSG_SCREEN_ON;
        }else if(mode==0){
            ms.what=MSG_SCREEN_OFF;
        }
        messageHandler.sendMessage(ms);
        // The log reports screen-off for every mode other than 1.
        LogUtil.logInfo(TAG,"手动调用，立即发送亮屏或者灭屏,目前操作:"+(mode==1?"亮屏":"灭屏"));
    }

    public static void sendBindingValidationCode(String imei) {
        // A null imei would send the token alone; here imei is whatever the caller passes.
        enqueueSend(new BindingValidationCodeRequest(AppUtils.currentMillisString(), imei));
    }

    public static void sendCreateLocationMarks(String seq, JSONArray marks) {
        // seq fills the deviceId field in front of the marks array.
        enqueueSend(new CellLocationCmd(seq, marks));
    }

    public static void sendLocationMarkUpdate(String seq, JSONArray marks) {
        // seq fills the imei field in front of the marks array.
        enqueueSend(new LocationMarkUpdate(seq, marks));
    }

    public static void addHomeLocation(HomeLoc homeLoc) {
        // LocMarkCommand formats the whole HomeLoc into JSON.
        enqueueSend(new LocMarkCommand(AppUtils.currentMillisString(), homeLoc));
    }

    public static void sendFeedback(String content, String contact) {
        // jsonString escapes content and contact before they are sent.
        enqueueSend(new FeedbackCmd(AppUtils.currentMillisString(), content, contact));
    }

    public static void sendPasswordChange(String newPassword, String oldPassword) {
        // The timestamp fills the field that SendTextPackage calls imei.
        enqueueSend(new SendTextPackage(AppUtils.currentMillisString(), newPassword, oldPassword));
    }

    public static void sendCancelPolicy(Policy policy) {
        enqueueSend(new CancelInsurancePolicyRequest(AppUtils.currentMillisString(), policy));
    }

    public static void sendCommitPolicy(Policy policy) {
        enqueueSend(new CommitInsurancePolicyRequest(AppUtils.currentMillisString(), policy));
    }

    public static void sendDeletePolicy(long policyId) {
        // policyId is written unquoted in the JSON.
        enqueueSend(new DeleteInsurancePolicyRequest(AppUtils.currentMillisString(), policyId));
    }

    public static void sendCheckInsuranceInfo(String imei, String province, String city) {
        enqueueSend(new CheckInsuranceInfoRequest(AppUtils.currentMillisString(), imei, province, city));
    }

    public static void sendDailyActivityRange(String wearerId, String dateFrom, String dateTo) {
        // wearerId is written unquoted and the dates are quoted.
        enqueueSend(new DailyActivityCommand(AppUtils.currentMillisString(), wearerId, dateFrom, dateTo));
    }

    public static void sendSetSportTarget(String wearerId, String stepsTarget) {
        enqueueSend(new SetSportTargetPackage(AppUtils.currentMillisString(), wearerId, stepsTarget));
    }

    public static void sendGetSportTarget(String wearerId) {
        enqueueSend(new GetSportTargetPackage(AppUtils.currentMillisString(), wearerId));
    }

    public static void sendSetGame(String seq, String imei, int hand, int game, boolean enabled) {
        // seq becomes the deviceId field.
        enqueueSend(new SetGameRequest(seq, imei, hand, game, enabled));
    }

  /**
   * Maps an incoming frame's first field to the object that read parses it into. Each name has one
   * shared instance, so every frame of that name overwrites the fields of the one before, and the
   * object is parsed and executed on the reading thread.
   */
  private static final Map<String, BaseCommand> commandRegistry = new TreeMap<>();
  static {
    //所有链表收到的消息都在此注册并分发
    commandRegistry.put("RAM", new RamCommand());//键值对方式存储
    commandRegistry.put("SAM", new AlarmModeSetting());
    commandRegistry.put("ARE", new VersionReplyCmd());
    commandRegistry.put("TLD", new DataLoadRequest());
    // The voice frames: RAU starts a transfer, SAU carries a chunk and SAE ends it, while ARA and
    // ASA answer the start and the end.
    commandRegistry.put("SAE", new RecordSendEndRequest());
    commandRegistry.put("ASA", new RecordSendEndResponse());
    commandRegistry.put("RAU", new RecordStartRequest());
    commandRegistry.put("ARA", new RecordStartResponse());
    commandRegistry.put("SAU", new RecordSendVoicePacket());
    commandRegistry.put("ACM", new ClMonitorRequest());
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
    // Some outgoing request types, such as U_LOC_MARK, G_TRACKER_CUR_LOC and C_FEEDBACK, are
    // registered too. An incoming frame with those names uses their parse and execute.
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
    commandRegistry.put("C_FEEDBACK", new FeedbackCmd());
    commandRegistry.put("R_C_FEEDBACK", new FeedbackReply());
    commandRegistry.put("R_G_TRACKER_WIFI", new TrackerWifiReply());
    commandRegistry.put("R_Q_WIFI_LOCATION", new QueryWifiLocationReply());
    commandRegistry.put("R_D_WIFI_LOCATION", new DeviceWifiLocationReply());

    commandRegistry.put("R_T_REQ_GAME",new GameRequestCmd());
    commandRegistry.put("T_REQ_GAME", new GameRequestReply());

    commandRegistry.put("R_Q_TLD", new TldQueryReply());

    commandRegistry.put("R_G_BINDING_VALIDATION_CODE",new BindingValidationCodeReply());

    commandRegistry.put("SET_LOCATE_ACTION", new SetLocateActionCmd());
    commandRegistry.put("R_SET_LOCATE_ACTION", new SetLocateActionReply());
    commandRegistry.put("R_U_WIFI_LOCATION", new UpdateWifiLocationReply());
    commandRegistry.put("R_U_TRACKER_LATEST_LOCATION", new TrackerLatestLocationReply());
    commandRegistry.put("C_LOC_MARK", new CellLocationCmd());
    // R_C_LOC_MARK is handled by LocationMarkAck. The other classes with that name are not
    // registered.
    commandRegistry.put("R_C_LOC_MARK", new LocationMarkAck());
    commandRegistry.put("Q_LOC_MARK", new DeviceOpPackage());
    commandRegistry.put("R_Q_LOC_MARK", new LocationMarkQueryReply());
    // Static fields set once at class load.
    retryCount = 0;
    callbackHandler = null;
    logTag = "ShakeAndVibrate";
  }

  /******************** concrete commands **********************************/

  /**
   * 空命令：发送队列等待超时时作为占位包发出
   */
  public static class EmptyCmd extends BaseCommand {
    /**
     * An empty name makes send write only the header and a length of 0 and then call
     * sendHeartbeat. This is how keep-alives go out.
     */
    protected static final String COMMAND_NAME = "";
    
    public EmptyCmd() {
      super(COMMAND_NAME);
    }

    @Override
    protected BaseCommand copy() { return this; }
  }
  
  /**
   * Handles the delayed-task queue. Socket input is read by receiveLoop on the thread running
   * startConnectLoop.
   */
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

  /**
   * Registered for incoming RAF. The two-argument constructor builds an outgoing one.
   */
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
      // The id list is encoded into the cmd field, and base_station lands in fcm_token.
      this.cmd = LongSocketCommands.encodeUserIds(uname);
      this.fcm_token = base_station;
    }
    @Override
    protected String buildBody() {
      return String.format("&%s&%s&%s", sendTime, cmd, fcm_token);
    }

    @Override
    protected void parse(String[] fields, int start, int end) {
      // The incoming layout is time, token, extra. Fewer than three fields throw
      // ArrayIndexOutOfBoundsException.
      super.parse(fields, start, end);
      int ix=start;
      this.sendTime=fields[ix++];
      this.fcm_token=fields[ix++];
      this.extra=fields[ix++];
    }
    @Override
    public BaseCommand execute(LongSocketCommands caller) {
      // No answer is sent for RAF.
      return super.execute(caller);
      
    }
    
    @Override
    protected BaseCommand copy() {
        return this;
    }
  }

  /**
   * Outgoing U_LOC_MARK. It is also registered for incoming frames, where nothing is parsed and no
   * answer is made.
   */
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
      // marks.toString() needs the two-argument constructor; with the empty one, marks is null.
      return String.format("&%s&%s", imei,marks.toString());
  }

    @Override
    protected BaseCommand copy() {
      return this;
    }
  }
  /**
   * Registered for R_Q_LOC_MARK. The fields after the code are extra, then the address data or an
   * error.
   */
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
      // The arguments are not stored.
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
        // The data is saved during parse, so it is stored before execute runs; execute sends
        // nothing.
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
      // The arguments are not stored.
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
      // Success broadcasts the address with true. E500 sends the error broadcast, and any other
      // code is silent.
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
    /**
     * Sent by sendDTrackerLocation. DTrackerLocationResponse handles the R_D_TRACKER_LOCATION
     * answer.
     */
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
      // Example: token "7" and imei "86" give &7&{"imei":"86"}.
      return String.format("&%s&{\"imei\":\"%s\"}", this.deviceToken,this.imei);
    }

    @Override
    protected BaseCommand copy() {
      return this;
    }
  }


  public static class DeleteInsurancePolicyRequest extends BaseCommand {
    /**
     * Sent by sendDeletePolicy. DeleteInsurancePolicyResponse handles the R_D_INSURANCE_POLICY
     * answer.
     */
    protected static final String commandName = "D_INSURANCE_POLICY";
    private String deviceToken;
    private long id;

    /**
     * Only the name is set: token stays null and id stays 0.
     */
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
      // id goes in unquoted, so token "7" and id 5 give &7&{"id":5}.
      return String.format("&%s&{\"id\":%s}", this.deviceToken,this.id);
    }

    @Override
    protected BaseCommand copy() {
      return this;
    }
  }
  
  
  public static class DeleteWearerRequest extends BaseCommand {
    /**
     * Sent by sendDeleteWearer. DeleteWearerResponse handles the R_D_WEARER answer.
     */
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
      // Fields go out in constructor order, so sendDeleteWearer gives the timestamp and then the
      // device, as in &7&86.
      return String.format("&%s&%s",this.imei,this.id);
    }

    @Override
    protected BaseCommand copy() {
      return this;
    }
  }

	public interface CommandListener {
		void onStart();

		void onProgress(int value);

		void onResult(int value);
	}

    /**
     * Base of every frame. Outgoing commands override buildBody; incoming ones override parse,
     * which gets the '&'-split fields after the name, and execute, whose result is queued as the
     * answer. Every type defines copy, and most return the same instance.
     */
    public abstract static class BaseCommand {
        protected static final byte[] SEPARATOR = new byte[]{'&'};
        /**
         * Three-byte marker at the start of every frame. read takes it together with the length as
         * a seven-byte header and does not check it.
         */
        protected static final String HEADER = "CWT";



        protected void parse(String[] pieces, int start, int end) {
        }

        /**
         * A non-empty body must start with '&', because the name is written directly before it.
         */
        protected String buildBody() {
            return "";
        }

        protected String cmdName;
        /**
         * Raw bytes written after the text body. read fills it for SAU frames and for successful
         * R_G_WEARER_AVATAR frames.
         */
        protected byte[] payloadBytes;

        public BaseCommand(String cmdName) {
            this(cmdName, EMPTY_BYTES);
        }

        /**
         * payloadBytes must not be null, because send reads its length.
         */
        public BaseCommand(String cmdName, byte[] payloadBytes) {
            if (cmdName == null)
                throw new NullPointerException("cmd can not be null");

            this.cmdName = cmdName;
            this.payloadBytes = payloadBytes;
        }



        // Frame: header, four length bytes, command name, body, then any payload bytes.
        public final void send(OutputStream output) throws IOException {

            // With no stream yet, nothing is written and no error is raised, so the command is
            // lost.
            if (output == null) {
                LogUtil.logVerbose(logTag, (output == null) ? "true" : "false");
                return;
            }
            // Locked on the stream object, so frames from different threads cannot interleave.
            synchronized (output) {
                output.write(HEADER.getBytes());
                String body = buildBody();
                // The length excludes the seven header bytes. Example: name "Q_TLD" (5 chars) with
                // body "&7&{}" (5 bytes) gives 10, written as 0, 0, 0, 10. The name is counted in
                // chars, which equals its bytes for these ASCII names.
                int length = cmdName.length() + body.getBytes().length + payloadBytes.length;
                output.write(highByte(length));
                output.write(midHighByte(length));
                output.write(midLowByte(length));
                output.write(lowByte(length));
                // Only an empty name skips the name bytes. That frame is a keep-alive, and
                // sendHeartbeat counts it.
                if (!"".equals(cmdName)) {
                    output.write(cmdName.getBytes());
                } else {
                    sendHeartbeat();
                }
                LogUtil.logVerbose("tag", "发送的命令：CWT" + highByte(length) + midHighByte(length) + midLowByte(length) + lowByte(length) + cmdName + body.toString() + (payloadBytes.length == 0 ? "" : payloadBytes.length + "个语音字节"));
                if (body != null && !"".equals(body))
                    output.write(body.getBytes());
                if (payloadBytes.length > 0)
                    output.write(payloadBytes);
            }
            // flush runs after the lock is released.
            output.flush();
        }


        protected abstract BaseCommand copy();

        public static final BaseCommand read(InputStream input) throws NullPointerException, IOException {
            if (input == null)
                throw new NullPointerException("InputStream can not be null");

            // Reads one byte at a time until seven header bytes are in. An end of stream before
            // that throws IOException, which receiveLoop treats as a lost connection.
            int r, read = 0;
            byte[] header = new byte[7];
            boolean headerLessThanSeven = false;
            while (true) {
                r = input.read();
                if (-1 == r)
                    break;
                header[read] = (byte) r;
                read++;
                if (read == 7) {
                    headerLessThanSeven = true;
                    break;
                }
            }
            if (!headerLessThanSeven)
                throw new IOException("header too long or reset by peer, length=" + read);

            // Bytes 3 to 6 carry the big-endian body length. The first three are the marker and
            // are only logged.
            int commandLength = bytesToInt(header[3], header[4], header[5], header[6]);
            LogUtil.logVerbose("tag", "收到命令头" + new String(header, 0, read));
            LogUtil.logVerbose("tag", "命令的长度：" + commandLength);
            // A zero length is the server's keep-alive answer and has no body.
            if (commandLength == 0) {
                return EMPTY_COMMAND;
            }
            // A negative length, meaning the top bit is set, is refused.
            if (commandLength < 0)
                throw new IOException("invalid command length: " + commandLength);

            // Reads in pieces of at most 8192 bytes until the declared length arrives. An early
            // end of stream stops the loop with fewer bytes.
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

            // The whole body, binary audio included, is decoded with the default charset only to
            // split out the text fields. The binary part is copied from commandBytes instead.
            String content = new String(commandBytes, 0, index);
            // split drops trailing empty strings, so "&0&5&" gives no empty last field, and
            // optional trailing fields are simply absent.
            String[] cmdParts = content.split("[&]");

            LogUtil.logVerbose("tag", "命令的文本：" + content);
            // The first field chooses the registered object, and the same object is reused for
            // every frame of that name.
            BaseCommand command = commandRegistry.get(cmdParts[0]);
            if (command != null) {
                command.cmdName = cmdParts[0];
                // parse receives indexes 1 up to the array length.
                command.parse(cmdParts, 1, cmdParts.length);
                if (command.cmdName.equals("SAU")) {
                    // For SAU the audio begins after the name, target and id plus three '&'.
                    // Example: "SAU", "86", "5" give 3 + 2 + 1 + 3 = 9, so the audio starts at
                    // byte 9.
                    int letterLength = (cmdParts[0] + cmdParts[1] + cmdParts[2]).getBytes().length + 3;
                    byte[] sab = new byte[commandBytes.length - letterLength];
                    System.arraycopy(commandBytes, letterLength, sab, 0, sab.length);
                    command.payloadBytes = sab;
                } else if (command.cmdName.equals("R_G_WEARER_AVATAR")) {
                    if ("0".equals(cmdParts[1])) {

                        // For a successful avatar reply the image starts after four text fields
                        // and four '&'.
                        int letterLength = (cmdParts[0] + cmdParts[1] + cmdParts[2] + cmdParts[3])
                                .getBytes().length + 4;
                        byte[] sab = new byte[commandBytes.length - letterLength];
                        System.arraycopy(commandBytes, letterLength, sab, 0, sab.length);
                        command.payloadBytes = sab;
                    }

                } else {
                    // Every other command gets an empty payload, so data from an earlier frame is
                    // not carried over.
                    command.payloadBytes = new byte[0];
                }
            } else {
                // Unknown names give EMPTY_COMMAND, which receiveLoop also counts as a keep-alive
                // answer while connected.
                command = EMPTY_COMMAND;
                LogUtil.logVerbose("tag", cmdParts[0] + ",命令不存在，不处理此命令...");
            }
            return command;
        }

        public BaseCommand execute(LongSocketCommands context) {
            // By default no answer is sent.
            return EMPTY_COMMAND;
        }
    }

    /**
     * Registered for ARE, the server's reply to the login frame.
     */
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

        /**
         * The success layout is code, version and four more fields; execute stores the third as
         * the user id and hands the sixth to onConnected as the server time. A failure carries two
         * fields, and the second is kept.
         */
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
            // Code 0 tells the login screen with what 0, restores the 20 s send wait, starts the
            // two worker threads and stores the user id.
            if("0".equals(code)){
                sendToActivity(0, "0");
                DEFAULT_TIMEOUT_MS = 20 * 1000;
                context.onConnected(updateTime);
                UserPrefs.setUserId(appContext, updateUrl);
            }
            else if ("E105".equals(code)) {
                // E105 and E108 go to the screen as what 105 and 108, and any other code as what
                // 1. Every failure calls stop, so startConnectLoop ends instead of retrying.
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
            // The one copy here that builds a new object, with all fields unset.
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
            // requestType is the login name and requestBody the password; imei and mac fill later
            // slots.
            this.requestType = requestType;
            this.requestBody = requestBody;
            this.imeiField = imei;
            this.macField = mac;
            nameEx = AppUtils.getStringPref(appContext, "key_nameex", userIndex);
            sourceCode = AppUtils.getStringPref(appContext, "source", userIndex);
            // Source values 2, 3 and 4 build prefixedName from a two-letter prefix, '_' and
            // nameEx. Any other value leaves it null.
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
                // The version comes from the package manager, or is "1.0.1" if the package is not
                // found.
                appVersion = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                appVersion = "1.0.1";
            }
            if("lebanon".equals("vendorK")){
                appVersion = "2017_02_14";
            }
            // With no source or no stored name, the plain login name is sent. Otherwise the
            // prefixed name takes its place, and source and nameEx are appended, making the body
            // two fields longer.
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
            // Only a frame with exactly one field after KOT is read. pieces still holds the name
            // at index 0, so the JSON is pieces[1]. Invalid JSON leaves message null.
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
            // Clears the connection flags, stops the services and the reconnect loop, then tells
            // the user.
            context.stopAllAndNotify(message);
            return super.execute(context);
        }
    }

    /**
     * Registered for MFL. The single field is the device imei.
     */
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
            // A known device gets online code 0. An unknown one is added with a new Tracker.
            Tracker deviceState = AppUtils.deviceStates.get(functionName);
            if (deviceState != null) {
                AppUtils.deviceStates.get(functionName).setOnLineCode(0);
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
            // Counterpart of MFL with online code 1. An unknown device is also added.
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
            // Only a known device changes. Unlike MFL and MOL, an unknown imei is ignored.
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
            // The field is used as is. decodeUserIds, used by the enable case, also returns its
            // input unchanged.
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
        /**
         * Outgoing only; CMD is not in commandRegistry.
         */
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

        /**
         * The first field joins CommandCodes.PREFIX, the type, CommandCodes.SEPARATOR and the
         * target; target and argument follow. sendCommandRequest passes the imei as the type.
         */
        protected String buildBody() {
            return String.format("&%s&%s&%s",
                    CommandCodes.PREFIX + type + CommandCodes.SEPARATOR + target,
                    target, argument);
        }
    }

    public static class CellLocationCmd extends BaseCommand {
        /**
         * Also registered for incoming C_LOC_MARK, where nothing is parsed. The answer goes to
         * LocationMarkAck.
         */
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
            // sendCreateLocationMarks puts its seq in deviceId.
            return String.format("&%s&%s", deviceId, cellArray.toString());
        }
    }

    public static class WifiLocationCmd extends BaseCommand {
        /**
         * Outgoing D_WIFI_LOCATION. R_D_WIFI_LOCATION answers go to DeviceWifiLocationReply.
         */
        protected static final String COMMAND_NAME = "D_WIFI_LOCATION";
        private String imei;
        private String imei2;
        private String mac;

        /**
         * Stores nothing, so all fields stay null.
         */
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
            // Example: ("7", "86", "m") gives &7&{"imei":"86","mac":"m"}.
            return String.format("&%s&{\"imei\":\"%s\",\"mac\":\"%s\"}", imei, imei2, mac);
        }
    }

    /**
     * Not registered; R_C_LOC_MARK frames go to LocationMarkAck.
     */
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
            // The error text is read only when the code is not "0".
            if (!resultCode.equals("0")) {
                errorMessage = pieces[i++];
            }

        }

        @Override
        public BaseCommand execute(LongSocketCommands context) {
            if (resultCode.equals("0")) {
                sendToActivity(ResultCodes.MSG_LOCATION_MARK_CREATED, "");
            } else {
                if (handler != null)
                    sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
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
            // The second field is skipped.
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
            // Success broadcasts the address with false, where LocationMarkUpdateReply passes
            // true. E500 sends the error broadcast, and other codes send nothing.
            if(code.equals("0")){
                BroadcastSender.sendHomeSchool(appContext, address, false);
            }else if(code.equals("E500")){
                BroadcastSender.sendHomeSchoolError(appContext, errorCode);
            }
            return super.execute(context);
        }
    }

    /**
     * Registered for RAM. The two-argument constructor builds an outgoing one.
     */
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
            // super.parse gets the index past the three fields read here.
            super.parse(pieces, i, end);
        }

        @Override
        protected String buildBody() {
            return String.format("&%s&%s&%s", timestamp, key, content);
        }

        @Override
        public BaseCommand execute(LongSocketCommands context) {
            // Every RAM is answered with a SAM of code 0 that names the same ids, so key "86"
            // gives the body &0&86.
            return new AlarmModeSetting(0, key);
        }
    }

    /**
     * sendNext does all the work. The loop ends when it returns false, after an interrupt or a
     * failed write.
     */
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

    interface Callback {
        void call(Object... args);
    }

    /**
     * Same frame name and body as DeleteInsurancePolicyRequest, which sendDeletePolicy uses.
     */
    public static class InsurancePolicyRequest extends BaseCommand {
        protected static final String COMMAND_NAME = "D_INSURANCE_POLICY";
        private String seq;
        private long policyId;

        /**
         * Only the name is set.
         */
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
            // Example: seq "7" and id 5 give &7&{"id":5}.
            return String.format("&%s&{\"id\":%s}", seq, Long.valueOf(policyId));
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    /**
     * Also registered for incoming SET_LOCATE_ACTION frames, where nothing is parsed and no answer
     * is made.
     */
    public static class SetLocateActionCmd extends BaseCommand {
        protected static final String COMMAND_NAME = "SET_LOCATE_ACTION";
        public String imei;
        public int locate;
        public String prefix;

        public SetLocateActionCmd() {
            super(COMMAND_NAME);
        }

        /**
         * Argument order is locate, imei, prefix, while the body puts prefix first.
         */
        public SetLocateActionCmd(int locate, String imei, String prefix) {
            super(COMMAND_NAME);
            this.imei = imei;
            this.locate = locate;
            this.prefix = prefix;
        }

        @Override
        protected String buildBody() {
            // Example: prefix "p", locate 1, imei "123" give &p&{"locate":1,"imei":"123"}.
            return String.format(Locale.US, "&%s&{\"locate\":%d,\"imei\":\"%s\"}", prefix, locate, imei);
        }

        @Override
        protected BaseCommand copy() {
            // Returns the same instance rather than a new object.
            return this;
        }
    }

    public static class SetLocateActionReply extends BaseCommand {
        protected static final String COMMAND_NAME = "R_SET_LOCATE_ACTION";
        private String _code;

        public SetLocateActionReply() {
            super(COMMAND_NAME);
        }

        /**
         * The arguments are not stored; only the command name is set.
         */
        public SetLocateActionReply(int locate, String imei) {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            super.parse(infos, from, to);
            int items = from;
            // Only the result code is read.
            _code = infos[items++];
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {
            if (_code.equals("0")) {
            } else if (_code.equals(1)) {
            }
            return super.execute(cmt);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class TrackerLatestLocationCmd extends BaseCommand {
        protected static final String COMMAND_NAME = "U_TRACKER_LATEST_LOCATION";
        private String prefix;
        private String imei;
        private int mapType;
        private double longitude;
        private double latitude;

        public TrackerLatestLocationCmd() {
            super(COMMAND_NAME);
        }

        /**
         * Argument order is prefix, mapType, imei, latitude, longitude.
         */
        public TrackerLatestLocationCmd(String prefix, int mapType, String imei, double latitude, double longitude) {
            super(COMMAND_NAME);
            this.imei = imei;
            this.mapType = mapType;
            this.latitude = latitude;
            this.longitude = longitude;
            this.prefix = prefix;
        }

        @Override
        protected String buildBody() {
            // %f always prints six decimals. For example, longitude 116.4 becomes 116.400000. The
            // body writes longitude before latitude, although the constructor takes latitude
            // first.
            return String.format(Locale.US, "&%s&{\"imei\":%s,\"longitude\":%f,\"latitude\":%f,\"mapType\":%d}",
                    prefix, imei, longitude, latitude, mapType);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class TrackerLatestLocationReply extends BaseCommand {
        protected static final String COMMAND_NAME = "R_U_TRACKER_LATEST_LOCATION";
        private String code;
        private String info;

        public TrackerLatestLocationReply() {
            super(COMMAND_NAME);
        }

        /**
         * The arguments are not stored; only the command name is set.
         */
        public TrackerLatestLocationReply(String prefix, String msgData) {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            super.parse(infos, from, to);
            int items = from;
            // Both the code and the info field are required.
            code = infos[items++];
            info = infos[items++];
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {
            if (code.equals("0")) {
                LogUtil.logInfo(LongSocketCommands.TAG, "更新手表最后位置成功！" + info);
            } else {
                LogUtil.logInfo(LongSocketCommands.TAG, "更新手表最后位置失败！");
            }
            return super.execute(cmt);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    /**
     * Shares the layout of LocationMarkQueryReply, which is the class registered for R_Q_LOC_MARK.
     */
    public static class QueryLocMarkReply extends BaseCommand {
        protected static final String COMMAND_NAME = "R_Q_LOC_MARK";
        private String _code;
        private String _info;
        private String _data;
        private String _msg;

        public QueryLocMarkReply() {
            super(COMMAND_NAME);
        }

        /**
         * The arguments are not stored; only the command name is set.
         */
        public QueryLocMarkReply(String prefix, String imei) {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            super.parse(infos, from, to);
            int items = from;
            _code = infos[items++];
            _info = infos[items++];
            // The third field depends on the code. It is the location-mark data when the code is
            // "0", otherwise an error message.
            if (_code.equals("0")) { // 成功
                _data = infos[items++];
                // The marks are stored during parse, so execute has nothing left to do.
                DataUtil.saveSchoolInfo(LongSocketCommands.appContext, _data);
            } else {  // 错误信息
                _msg = infos[items++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {
            return super.execute(cmt);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    /**
     * 回复
     */
    public static class LocMarkAck extends BaseCommand {
        /**
         * Not registered; LocationMarkAck handles R_C_LOC_MARK with the same layout.
         */
        protected static final String COMMAND_NAME = "R_C_LOC_MARK";
        private String _code;
        private String _info;
        private String _msg;

        public LocMarkAck() {
            super(COMMAND_NAME);
        }

        /**
         * The arguments are not stored; only the command name is set.
         */
        public LocMarkAck(String dImei, String otherNumber) {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            super.parse(infos, from, to);
            int items = from;
            _code = infos[items++];
            // One field after the code is skipped. The payload or message is read from from + 2.
            items++;
            if (_code.equals("0")) { // 成功
                _info = infos[items++];
            } else {  // 错误信息
                _msg = infos[items++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {
            if (_code.equals("0")) { // 更新成功
                BroadcastSender.sendHomeSchool(LongSocketCommands.appContext, _info, false);
            } else if (_code.equals("E500")) {
                BroadcastSender.sendHomeSchoolError(LongSocketCommands.appContext, _msg);
            }
            return super.execute(cmt);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class QueryWifiLocationCmd extends BaseCommand {
        /**
         * Sent by sendQueryWifiLocation. R_Q_WIFI_LOCATION answers go to QueryWifiLocationReply.
         */
        protected static final String COMMAND_NAME = "Q_WIFI_LOCATION";
        private String token;
        private String imei;

        /**
         * Only the command name is set. token and imei stay null.
         */
        public QueryWifiLocationCmd(String prefix) {
            super(COMMAND_NAME);
        }

        public QueryWifiLocationCmd(String token, String imei) {
            super(COMMAND_NAME);
            this.token = token;
            this.imei = imei;
        }

        @Override
        protected String buildBody() {
            // A null imei still sends a JSON part, the empty object {}.
            if (imei == null) {
                return String.format("&%s&{}", token);
            } else {
                return String.format("&%s&{\"imei\":\"%s\"}", token, imei);
            }
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class QueryWifiLocationReply extends BaseCommand {
        public static final String COMMAND_NAME = "R_Q_WIFI_LOCATION";
        private String errorMessage;
        private String code;
        private String extra;
        private String info = "";

        public QueryWifiLocationReply() {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            super.parse(infos, from, to);
            int items = from;
            code = infos[items++];
            extra = infos[items++];
            if (code.equals("0")) {
                // Only this success branch is guarded. If the payload field is missing, the index
                // exception is caught, info stays "", and nothing is saved.
                try {
                    info = infos[items++];
                    DataUtil.saveArrivalRecords(LongSocketCommands.appContext, info);
                    LogUtil.logDebug("zdk", info);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } else {
                // No bounds check here. A failure reply without a message field throws
                // ArrayIndexOutOfBoundsException out of parse.
                errorMessage = infos[items++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {
            if (code.equals("0")) {
                // Success sends only the code, because the records were saved in parse.
                LongSocketCommands.sendToActivity(ResultCodes.MSG_WIFI_LOCATION_QUERIED, "");
            } else {
                if (LongSocketCommands.handler != null) {
                    LongSocketCommands.sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
                    LogUtil.logDebug("zdk", "errString=" + errorMessage);
                }
            }
            return super.execute(cmt);
        }

        @Override
        protected BaseCommand copy() {
            return null;
        }
    }

    public static class UpdateWifiLocationCmd extends BaseCommand {
        /**
         * Sent by sendPositionTo. R_U_WIFI_LOCATION answers go to UpdateWifiLocationReply.
         */
        public static final String COMMAND_NAME = "U_WIFI_LOCATION";
        private String prefix;
        private PositionTo info;
        private int mapType;

        public UpdateWifiLocationCmd() {
            super(COMMAND_NAME);
        }

        public UpdateWifiLocationCmd(String prefix, PositionTo info, int mapType) {
            super(COMMAND_NAME);
            this.prefix = prefix;
            this.info = info;
            this.mapType = mapType;
        }

        @Override
        protected String buildBody() {
            // The wifis array holds exactly one object, built from the single mac and ssid in
            // info.
            JSONArray wifis = new JSONArray();
            JSONObject jo = new JSONObject();
            // If a put throws, jo is never added and wifis is sent as [].
            try {
                jo.put("mac", info.getMac());
                jo.put("ssid", info.getSsid());
                wifis.put(jo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Longitude and latitude go in through %s, so they appear unquoted as whatever the
            // position getters' values print as.
            return String.format("&%s&{\"imei\":\"%s\",\"name\":\"%s\",\"longitude\":%s,\"latitude\":%s,\"mapType\":%s,\"wifis\":%s}",
                    prefix, info.getImei(), info.getName(), info.getPosition().getLongitude(), info.getPosition().getLatitude(),
                    mapType, wifis.toString());
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class UpdateWifiLocationReply extends BaseCommand {
        public static final String COMMAND_NAME = "R_U_WIFI_LOCATION";
        private String errorMessage;
        private String code;
        private String imei;

        public UpdateWifiLocationReply() {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            super.parse(infos, from, to);
            int items = from;
            code = infos[items++];
            // In this reply, the field after the code is the imei, not an extra value.
            imei = infos[items++];
            if (code.equals("0")) {
            } else {
                errorMessage = infos[items++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {
            // On success, this reply notifies only when handler is non-null.
            if (code.equals("0")) {
                if (LongSocketCommands.handler != null) {
                    LongSocketCommands.sendToActivity(ResultCodes.MSG_WIFI_LOCATION_UPDATED, "");
                }
            } else {
                if (LongSocketCommands.handler != null) {
                    LongSocketCommands.sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
                }
            }
            return super.execute(cmt);
        }

        @Override
        protected BaseCommand copy() {
            return null;
        }
    }

    public static class TrackerWifiCmd extends BaseCommand {
        /**
         * None of the send methods here builds it. R_G_TRACKER_WIFI answers go to
         * TrackerWifiReply.
         */
        protected static final String COMMAND_NAME = "G_TRACKER_WIFI";
        private String prefix;
        private String imei;
        private String mapType;

        /**
         * prefix is not stored, so every field stays null.
         */
        public TrackerWifiCmd(String prefix) {
            super(COMMAND_NAME);
        }

        public TrackerWifiCmd(String prefix, String imei, String mapType) {
            super(COMMAND_NAME);
            this.prefix = prefix;
            this.imei = imei;
            this.mapType = mapType;
        }

        @Override
        protected String buildBody() {
            // mt goes in unquoted, so mapType must be a JSON value such as 1.
            return String.format("&%s&{\"imei\":\"%s\",\"mt\":%s}", prefix, imei, mapType);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class TrackerWifiReply extends BaseCommand {
        public static final String COMMAND_NAME = "R_G_TRACKER_WIFI";
        private String errorMessage;
        private String code;
        private String imei;
        private String info = "";

        public TrackerWifiReply() {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            super.parse(infos, from, to);
            int items = from;
            code = infos[items++];
            imei = infos[items++];
            if (code.equals("0")) {
                // If the payload field is missing, info stays "". execute then sends 32215 with an
                // empty string.
                try {
                    info = infos[items++];
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            } else {
                errorMessage = infos[items++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {
            if (code.equals("0")) {
                // info is passed on as received, or "" if it was missing.
                LongSocketCommands.sendToActivity(ResultCodes.MSG_TRACKER_WIFI, info);
            } else {
                if (LongSocketCommands.handler != null) {
                    LongSocketCommands.sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
                }
            }
            return super.execute(cmt);
        }

        @Override
        protected BaseCommand copy() {
            return null;
        }
    }

    /**
     * Same frame name and body as WifiLocationCmd.
     */
    public static class DeviceWifiLocationCmd extends BaseCommand {
        protected static final String COMMAND_NAME = "D_WIFI_LOCATION";
        private String prefix;
        private String imei;
        private String mac;

        /**
         * prefix is not stored, so every field stays null.
         */
        public DeviceWifiLocationCmd(String prefix) {
            super(COMMAND_NAME);
        }

        public DeviceWifiLocationCmd(String prefix, String imei, String mac) {
            super(COMMAND_NAME);
            this.prefix = prefix;
            this.imei = imei;
            this.mac = mac;
        }

        @Override
        protected String buildBody() {
            return String.format("&%s&{\"imei\":\"%s\",\"mac\":\"%s\"}",
                    prefix, imei, mac);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class DeviceWifiLocationReply extends BaseCommand {
        public static final String COMMAND_NAME = "R_D_WIFI_LOCATION";
        private String errorMessage;
        private String code;
        private String extra;
        private String info = "";

        public DeviceWifiLocationReply() {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            super.parse(infos, from, to);
            int items = from;
            code = infos[items++];
            extra = infos[items++];
            if (code.equals("0")) {
            } else {
                errorMessage = infos[items++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {
            if (code.equals("0")) {
                // No payload is forwarded on success, only the message code 32240.
                LongSocketCommands.sendToActivity(ResultCodes.MSG_WIFI_LOCATION_DELETED, "");
            } else {
                if (LongSocketCommands.handler != null) {
                    LongSocketCommands.sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
                }
            }
            return super.execute(cmt);
        }

        @Override
        protected BaseCommand copy() {
            return null;
        }
    }

    /**
     * Registered for T_REQ_GAME. All the work happens in parse; execute is the base one, so no
     * answer is queued here, and the answer goes out separately through sendGameReply.
     */
    public static class GameRequestReply extends BaseCommand {


        public static final String COMMAND_NAME = "T_REQ_GAME";

        private String seq;
        private String imei;

        public GameRequestReply() {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            super.parse(infos, from, to);
            int items = from;
            seq = infos[items++];
            imei = infos[items++];
            Bundle b = new Bundle();
            // Receivers read the keys imei_2 and seq_2.
            b.putString("imei_2", imei);
            b.putString("seq_2", seq);
            // The request goes to the open page as a broadcast when that page is on top. Otherwise
            // it becomes a notification. Both receive the same Bundle.
            if (ActivityHelper.isTopActivity(LongSocketCommands.appContext, ActivityHelper.pagerName)) {
                BroadcastSender.sendGameRequest(LongSocketCommands.appContext, b);
            } else {

                NotificationHelper.notifyGestureRequest(LongSocketCommands.appContext, b);

            }
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class GameRequestCmd extends BaseCommand {
        public static final String COMMAND_NAME = "R_T_REQ_GAME";

        private String seq;
        private String imei;
        private String flag;

        public GameRequestCmd() {
            super(COMMAND_NAME);
        }

        public GameRequestCmd(String seq, String imei, int flag) {
            super(COMMAND_NAME);
            this.seq = seq;
            this.imei = imei;
            // The int is stored as text. For example, flag 1 becomes "1".
            this.flag = "" + flag;
        }

        @Override
        protected String buildBody() {
            // seq and imei are sent back in the order T_REQ_GAME delivered them, followed by the
            // flag.
            return String.format("&%s&%s&%s", seq, imei, flag);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class BindingValidationCodeRequest extends BaseCommand {
        /**
         * Sent by sendBindingValidationCode. BindingValidationCodeReply handles the answer.
         */
        protected static final String COMMAND_NAME = "G_BINDING_VALIDATION_CODE";
        private String token;
        private String imei;

        /**
         * Only the command name is set. token and imei stay null.
         */
        public BindingValidationCodeRequest(String prefix) {
            super(COMMAND_NAME);
        }

        public BindingValidationCodeRequest(String token, String imei) {
            super(COMMAND_NAME);
            this.token = token;
            this.imei = imei;
        }

        @Override
        protected String buildBody() {
            // A null imei drops the JSON part entirely, leaving only &token.
            if (imei == null) {
                return String.format("&%s", token);
            } else {
                return String.format("&%s&{\"imei\":\"%s\"}", token, imei);
            }
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class BindingValidationCodeReply extends BaseCommand {
        public static final String COMMAND_NAME = "R_G_BINDING_VALIDATION_CODE";
        private String imei;
        private String code;
        private String validationCode;
        private String errorMessage;

        public BindingValidationCodeReply() {
            super(COMMAND_NAME);
        }

        /**
         * Layout: code, imei, then the validation code or an error.
         */
        @Override
        protected void parse(String[] infos, int from, int to) {
            super.parse(infos, from, to);
            int items = from;
            code = infos[items++];
            imei = infos[items++];
            if (code.equals("0")) {
                validationCode = infos[items++];
            } else {
                errorMessage = infos[items++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {
            // Both results go out only when a handler is registered.
            if (code.equals("0")) {
                if (LongSocketCommands.handler != null) {
                    LongSocketCommands.sendToActivity(ResultCodes.MSG_BINDING_VALIDATION_CODE, validationCode);
                }
            } else {
                if (LongSocketCommands.handler != null) {
                    LongSocketCommands.sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
                }
            }
            return super.execute(cmt);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class TldQueryRequest extends BaseCommand {
        /**
         * Sent by sendTldQuery. TldQueryReply handles R_Q_TLD.
         */
        protected static final String COMMAND_NAME = "Q_TLD";
        private String token;
        private String imei;

        /**
         * Only the command name is set. token and imei stay null.
         */
        public TldQueryRequest(String prefix) {
            super(COMMAND_NAME);
        }

        public TldQueryRequest(String token, String imei) {
            super(COMMAND_NAME);
            this.token = token;
            this.imei = imei;
        }

        @Override
        protected String buildBody() {
            // Same rule as BindingValidationCodeRequest: with no imei, only the token segment is
            // sent.
            if (imei == null) {
                return String.format("&%s", token);
            } else {
                return String.format("&%s&{\"imei\":\"%s\"}", token, imei);
            }
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class TldQueryReply extends BaseCommand {
        public static final String COMMAND_NAME = "R_Q_TLD";
        private String imei;
        private String code;
        private String info;
        private String errorMessage;

        public TldQueryReply() {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            super.parse(infos, from, to);
            int items = from;
            code = infos[items++];
            imei = infos[items++];
            if (code.equals("0")) {
                info = infos[items++];
            } else {
                errorMessage = infos[items++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {
            if (code.equals("0")) {
                // Unlike QueryLocMarkReply, the TLD data is saved in execute, and only on code
                // "0". Failures are parsed but not reported.
                DataUtil.parseQtldData(LongSocketCommands.appContext, info);
            }
            return super.execute(cmt);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class FeedbackCmd extends BaseCommand {
        /**
         * Also registered for incoming C_FEEDBACK, where nothing is parsed. FeedbackReply handles
         * the answer.
         */
        public static final String COMMAND_NAME = "C_FEEDBACK";
        private String content;
        private String contact;
        private String prefix;

        public FeedbackCmd() {
            super(COMMAND_NAME);
        }

        public FeedbackCmd(String prefix, String content, String contact) {
            super(COMMAND_NAME);
            this.content = content;
            this.contact = contact;
            this.prefix = prefix;
        }

        @Override
        protected String buildBody() {
            // Example: content a"b is sent as "a\"b", so quotes in user text cannot break the
            // JSON.
            return String.format("&%s&{\"content\":%s,\"contact\":%s}",
                    prefix, jsonString(content), jsonString(contact));
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    public static class FeedbackReply extends BaseCommand {
        public static final String COMMAND_NAME = "R_C_FEEDBACK";
        private String msg;
        private String code;

        public FeedbackReply() {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] infos, int from, int to) {
            super.parse(infos, from, to);
            int items = from;
            code = infos[items++];
            // Results are pushed to the activity from parse. execute adds nothing.
            if (code.equals("0")) {
                if (LongSocketCommands.handler != null) {
                    LongSocketCommands.sendToActivity(ResultCodes.MSG_FEEDBACK_SENT, "");
                }
            } else {
                msg = infos[items++];
                if (LongSocketCommands.handler != null) {
                    // Failures use 322120, not the 31112 used by the other replies, and only when
                    // handler is non-null.
                    LongSocketCommands.sendToActivity(ResultCodes.MSG_FEEDBACK_FAILED, msg);
                }
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands cmt) {
            return super.execute(cmt);
        }

        @Override
        protected BaseCommand copy() {
            return null;
        }
    }


    public static class LocMarkCommand extends BaseCommand {
        /**
         * Same frame name and body as HomeLocationPackage. addHomeLocation builds this one.
         */
        protected static final String COMMAND_NAME = "C_LOC_MARK";
        private String token;
        private HomeLoc homeLoc;

        /**
         * token is not stored, and homeLoc stays null.
         */
        public LocMarkCommand(String token) {
            super(COMMAND_NAME);
        }

        public LocMarkCommand(String token, HomeLoc homeLoc) {
            super(COMMAND_NAME);
            this.token = token;
            this.homeLoc = homeLoc;
        }

        @Override
        protected String buildBody() {

            // locationType, lat, lon and wearerId are written unquoted. imei and name are quoted.
            return String.format("&%s&{\"imei\":\"%s\",\"locationType\":%s,\"name\":\"%s\",\"lat\":%s,\"lon\":%s,\"wearerId\":%s}",
                    token, homeLoc.getImei(), homeLoc.getLoctionType(), homeLoc.getName(),
                    homeLoc.getLat(), homeLoc.getLon(), homeLoc.getWearerId());

        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    /**
     * 查询位置标记
     */
    public static class DeviceOpPackage extends BaseCommand {


        /**
         * Also registered for incoming Q_LOC_MARK, with no parse and no answer.
         * LocationMarkQueryReply handles R_Q_LOC_MARK.
         */
        protected static final String COMMAND_NAME = "Q_LOC_MARK";
        private String wearerId;
        private String imei;

        public DeviceOpPackage() {
            super(COMMAND_NAME);
        }

        public DeviceOpPackage(String wearerId, String imei) {
            super(COMMAND_NAME);
            this.wearerId = wearerId;
            this.imei = imei;
        }

        @SuppressLint("NewApi")
		@Override
        protected String buildBody() {
            // The location types are fixed at [1,2]. The first segment carries imei, not a token.
            return String.format(Locale.US, "&%s&{\"wearerId\":\"%s\",\"locationTypes\":[%d,%d]}",
                    imei, wearerId, 1, 2);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

	// 位置标记请求
	public static class LocMarkRequest extends BaseCommand {
		/**
		 * No send method here builds this form; CellLocationCmd sends the same C_LOC_MARK body.
		 */
		protected static final String COMMAND_NAME = "C_LOC_MARK";
		private String deviceId;
		private JSONArray marks;

		public LocMarkRequest() {
			super(COMMAND_NAME);
		}

		public LocMarkRequest(String deviceId, JSONArray marks) {
			super(COMMAND_NAME);
			this.deviceId = deviceId;
			this.marks = marks;
		}

		/**
		 * Needs the two-argument constructor: with the no-argument one marks is null and
		 * toString() throws. Example: deviceId "d1" with marks [1] gives "&d1&[1]".
		 */
		@Override
		protected String buildBody() {
			return String.format("&%s&%s", deviceId, marks.toString());
		}

		@Override
		protected BaseCommand copy() {
			return LocMarkRequest.this;
		}
	}

	/**
	 * Registered for SAM. RamCommand and RamRequest build outgoing ones with code 0.
	 */
	public static class AlarmModeSetting extends BaseCommand {
		protected static final String COMMAND_NAME = "SAM";
		private int code;
		private String content;

		private String id;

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
			// Example: code 0 and content "86" give &0&86.
			String templ = "&%d&%s";
			return String.format(Locale.US, templ, code, content);
		}

		/**
		 * Reads its own fields first and then passes the advanced pos to super.parse, the reverse
		 * of most types here. A non-numeric code throws NumberFormatException, while a missing or
		 * undecodable content field only leaves content null.
		 */
		@Override
		protected void parse(String[] receivedCmd, int pos, int length) {
			code = Integer.parseInt(receivedCmd[pos++]);
			id = receivedCmd[pos++];
			try {
				String contentTmp = receivedCmd[pos++];
				content = decodeUserIds(contentTmp);
			} catch (Exception e) {
				content = null;
			}
			super.parse(receivedCmd, pos, length);
		}

		@Override
		protected BaseCommand copy() {
			return AlarmModeSetting.this;
		}

		@Override
		public BaseCommand execute(LongSocketCommands client) {
			if (AlarmModeSetting.this.code == 0) {
			}
			return super.execute(client);
		}

	}

	/**
	 * Answer to the G_TRACKER_CUR_LOC request from sendCurrentLocationRequest. The reply's
	 * timestamp field links it to the pendingJsonMap entry.
	 */
	public static class GTrackerCurLocResponse extends BaseCommand {

		/**
		 * Equals "R_G_TRACKER_CUR_LOC": the request name with the "R_" prefix every response type
		 * here uses.
		 */
		protected static final String commandName = "R_" + "G_TRACKER_CUR_LOC";
		private String resultCode;
		private String errorMessage;
		private String jsonData;
		private String timeStamp;

		public GTrackerCurLocResponse() {
			super("R_" + "G_TRACKER_CUR_LOC");
		}

		/**
		 * Fields are resultCode, timeStamp, then jsonData on success or errorMessage on failure. A
		 * missing jsonData is only logged and stays null; a missing errorMessage still throws.
		 */
		@Override
		protected void parse(String[] receivedCmd, int pos, int length) {
			super.parse(receivedCmd, pos, length);
			resultCode = receivedCmd[pos++];
			timeStamp = receivedCmd[pos++];
			if (resultCode.equals("0")) {
				try {
					jsonData = receivedCmd[pos++];
				} catch (ArrayIndexOutOfBoundsException ex) {
					LogUtil.logVerbose(TAG, "R_G_TRACKER_CUR_LOC下标越界");
				}

			} else {
				errorMessage = receivedCmd[pos++];
			}
		}

		/**
		 * A null or invalid jsonData is caught by the catch-all and only logged, and the pending
		 * entry for timeStamp is then kept. handleLocationPush receives null when no entry was
		 * stored under that timestamp.
		 */
		@Override
		public BaseCommand execute(LongSocketCommands client) {
			// 这里根据服务器返回信息操作
			if (resultCode.equals("0")) {
				try {
					JSONObject myResult = new JSONObject(jsonData);
					DataUtil.handleLocationPush(appContext, myResult, pendingJsonMap.get(timeStamp));
					pendingJsonMap.remove(timeStamp);
				} catch (Exception e) {
					LogUtil.logVerbose(TAG, "手动解析json失败");
				}
			}
			return super.execute(client);
		}

		@Override
		protected BaseCommand copy() {
			return GTrackerCurLocResponse.this;
		}

	}

	/**
	 * Also registered for incoming G_TRACKER_CUR_LOC, with no parse and no answer.
	 */
	public static class GTrackerCurLocRequest extends BaseCommand {

		protected static final String commandName = "G_TRACKER_CUR_LOC";
		private String deviceId;
		private String imei;
		private String mapType;

		public GTrackerCurLocRequest() {
			super("G_TRACKER_CUR_LOC");
		}

		public GTrackerCurLocRequest(String imei, String deviceId, String mapType) {
			super("G_TRACKER_CUR_LOC");
			this.deviceId = deviceId;
			this.imei = imei;
			this.mapType = mapType;
		}

		@Override
		protected String buildBody() {
			// Example: deviceId "d1", imei "123", mapType "g" gives &d1&{"imei":"123","mt":"g"}.
			return String.format("&%s&{\"imei\":\"%s\",\"mt\":\"%s\"}", deviceId, imei, mapType);
		}

		@Override
		protected BaseCommand copy() {
			return GTrackerCurLocRequest.this;
		}
	}

	/**
	 * Registered for R_D_TRACKER_LOCATION, the answer to DTrackerLocationRequest.
	 */
	public static class DTrackerLocationResponse extends BaseCommand {

		protected static final String TYPE_CODE = "R_D_TRACKER_LOCATION";
		private String resultCode;
		private String errorMessage;

		public DTrackerLocationResponse() {
			super(TYPE_CODE);
		}
		/**
		 * The second field is skipped without being stored; errorMessage is the third field and is
		 * read only on failure.
		 */
		@Override
		protected void parse(String[] receivedCmd, int pos, int length) {
			super.parse(receivedCmd, pos, length);
			resultCode = receivedCmd[pos++];
			pos++;
			if (!resultCode.equals("0")) {
				errorMessage = receivedCmd[pos++];
			}
		}
		/**
		 * Both outcomes are sent only when handler is set, unlike most responses here, which check
		 * alwaysAllow instead.
		 */
		@Override
		public BaseCommand execute(LongSocketCommands client) {
			if (resultCode.equals("0")) {
				// 返回指令成功，更新UI
				if(null != handler){
					sendToActivity(ResultCodes.MSG_HISTORY_LOCATIONS_DELETED, "");
				}
			} else {
				if(null != handler){
					sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
				}
			}

			return super.execute(client);
		}

		@Override
		protected BaseCommand copy() {
			return DTrackerLocationResponse.this;
		}
	}

	/**
	 * 游戏状态推送（枪 鼓 魔法）
	 */
	public static class SendGameStatusCommand extends BaseCommand {
		/**
		 * Registered for SEND_GAME_STATUS pushes. No answer is sent.
		 */
		protected static final String commandName = "SEND_GAME_STATUS";
		private String status;

		public SendGameStatusCommand() {
			super(commandName);
		}

		@Override
		protected void parse(String[] receivedCmd, int pos, int length) {
			super.parse(receivedCmd, pos, length);
			// The single field is the JSON status that execute reads.
			status = receivedCmd[pos++];
		}

		@Override
		protected BaseCommand copy() {
			return SendGameStatusCommand.this;
		}

		/**
		 * distance, duration and allSteps act as flags for gun, drum and magic mode; each branch
		 * sets one to 1 and the other two to 0. A game value other than 0, 1 or 2 leaves the flags
		 * as loaded (all 0 for a new record) but still stores steps. Any JSONException aborts
		 * before the save and the notification.
		 */
		@Override
		public BaseCommand execute(LongSocketCommands client) {
			JSONObject jsonStatus = null;
			try {
				jsonStatus = new JSONObject(status);
				String imei = jsonStatus.getString("imei");
				SportRecord mySportRec = DataBaseManager.getInstance(appContext).loadGameState(imei);
				if (mySportRec == null) {
					mySportRec = new SportRecord();
				}

				// When disabled, only the three flags are cleared; steps keeps its stored value.
				if (!jsonStatus.getBoolean("enable")) {

					mySportRec.setDistance(0);
					mySportRec.setDuration(0);
					mySportRec.setAllSteps(0);

				} else {
					int game = jsonStatus.getInt("game");
					int steps = jsonStatus.getInt("hand");
					int gameDuration = jsonStatus.getInt("duration");
					// The preference is written only when the pushed duration differs, so repeated
					// pushes with the same value cause no write.
					int gameDurSetting = PreferenceHelper
							.getGameDuration(
									appContext);
					if (gameDuration != gameDurSetting) {
						PreferenceHelper.setGameDuration(
								appContext,
								gameDuration);
					}

					if (game == 0) {
						mySportRec.setDistance(1); // distance = 1 表示在枪模式
						mySportRec.setDuration(0);
						mySportRec.setAllSteps(0);
					} else if (game == 1) {
						mySportRec.setDuration(1); // duration = 1 表示在鼓模式
						mySportRec.setDistance(0);
						mySportRec.setAllSteps(0);
					} else if (game == 2) {
						mySportRec.setAllSteps(1); // allSteps = 1 表示在魔法模式
						mySportRec.setDistance(0);
						mySportRec.setDuration(0);
					}
					// The pushed "hand" value is stored as the record's steps.
					mySportRec.setSteps(steps);
				}
				// The timestamp is refreshed on both enabled and disabled pushes.
				mySportRec.setTimestamp(new Date().getTime());
				DataBaseManager.getInstance(appContext).saveGameState(imei, mySportRec);
				LogUtil.logDebug("zdk", "推送的枪的状态：" + mySportRec.getDistance());
				LogUtil.logDebug("zdk", "推送的鼓的状态：" + mySportRec.getDuration());
				LogUtil.logDebug("zdk", "推送的魔法的状态：" + mySportRec.getAllSteps());
				if (alwaysAllow(ActivityHelper.gameCourseName)) {
					sendToActivity(ResultCodes.MSG_GAME_STATUS, imei);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return super.execute(client);
		}
	}

	/**
	 * 设置游戏模式
	 */
	public static class SetGameRequest extends BaseCommand {
		/**
		 * Sent by sendSetGame, whose seq becomes deviceId. SetGameResponse handles the answer.
		 */
		protected static final String commandName = "SET_GAME";
		private String deviceId;
		private String imei;
		private int hand;
		private int game;
		private boolean enabled;

		public SetGameRequest(String deviceId) {
			super(commandName);
		}

		public SetGameRequest(String deviceId, String imei, int hand, int game,
				boolean enabled) {
			super(commandName);
			this.deviceId = deviceId;
			this.imei = imei;
			this.hand = hand;
			this.game = game;
			this.enabled = enabled;
		}

		/**
		 * hand, game and enabled go in unquoted; imei "123", hand 1, game 0, enabled true gives
		 * &d1&{"imei":"123","hand":1,"game":0,"enable":true}. The key is "enable", the same name
		 * SendGameStatusCommand reads.
		 */
		@Override
		protected String buildBody() {
			return String.format("&%s&{\"imei\":\"%s\",\"hand\":%s,\"game\":%s,\"enable\":%s}",
					deviceId, imei, hand, game, enabled);
		}

		@Override
		protected BaseCommand copy() {
			return SetGameRequest.this;
		}

	}

	/**
	 * 设置游戏模式响应
	 */
	public static class SetGameResponse extends BaseCommand {
		/**
		 * Registered for R_SET_GAME.
		 */
		protected static final String commandName = "R_SET_GAME";
		private String resultCode;
		private String imei;
		private String successMessage;
		private String errorMessage;

		public SetGameResponse() {
			super(commandName);
		}

		/**
		 * The success text is fixed rather than read; on failure the third field holds the
		 * message.
		 */
		@Override
		protected void parse(String[] receivedCmd, int pos, int length) {
			super.parse(receivedCmd, pos, length);
			resultCode = receivedCmd[pos++];
			imei = receivedCmd[pos++];
			if (resultCode.equals("0")) {
				successMessage = "游戏设置成功";
			} else {
				errorMessage = receivedCmd[pos++];
			}
		}

		/**
		 * The failure text is prefixed with the imei and a comma, unlike the other responses,
		 * which send errorMessage alone.
		 */
		@Override
		public BaseCommand execute(LongSocketCommands client) {
			if (resultCode.equals("0")) {
				if (alwaysAllow(ActivityHelper.gameCourseName)) {
					sendToActivity(ResultCodes.MSG_GAME_SET, imei);
				}
			} else if (alwaysAllow(ActivityHelper.gameCourseName)) {
				sendToActivity(ResultCodes.MSG_REPLY_ERROR, imei + "," + errorMessage);
			}
			return super.execute(client);
		}

		@Override
		protected BaseCommand copy() {
			return SetGameResponse.this;
		}

	}

	/**
	 * 删除保单响应
	 */
	public static class DeleteInsurancePolicyResponse extends BaseCommand {
		/**
		 * Registered for R_D_INSURANCE_POLICY.
		 */
		protected static final String commandName = "R_D_INSURANCE_POLICY";
		private String resultCode;
		private String deviceId;
		private String successMessage;
		private String errorMessage;

		public DeleteInsurancePolicyResponse() {
			super(commandName);
		}

		/**
		 * The success text is fixed. On failure the third field is the message.
		 */
		@Override
		protected void parse(String[] receivedCmd, int pos, int length) {
			super.parse(receivedCmd, pos, length);
			resultCode = receivedCmd[pos++];
			deviceId = receivedCmd[pos++];
			if (resultCode.equals("0")) {
				successMessage = "保单已删除";
			} else {
				errorMessage = receivedCmd[pos++];
			}
		}

		@Override
		public BaseCommand execute(LongSocketCommands client) {
			// Success and failure both depend only on alwaysAllow.
			if (resultCode.equals("0")) {
				if (alwaysAllow(ActivityHelper.insuranceName)) {
					sendToActivity(ResultCodes.MSG_POLICY_DELETED, successMessage);
				}
			} else if (alwaysAllow(ActivityHelper.insuranceName)) {
				sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
			}
			return super.execute(client);
		}

		@Override
		protected BaseCommand copy() {
			return DeleteInsurancePolicyResponse.this;
		}

	}

	/**
	 * 校验区域异地创建保单的响应操作
	 */
	public static class CheckInsuranceInfoResponse extends BaseCommand {
		/**
		 * Registered for R_CHECK_INSURANCE_INFO, the answer to CheckInsuranceInfoRequest.
		 */
		protected static final String commandName = "R_CHECK_INSURANCE_INFO";
		private String resultCode;
		private String imei;
		private String successMessage;
		private String errorMessage;

		public CheckInsuranceInfoResponse() {
			super(commandName);
		}

		/**
		 * Here the success and failure texts both come from the third field; the game, delete and
		 * cancel responses use fixed success text instead.
		 */
		@Override
		protected void parse(String[] receivedCmd, int pos, int length) {
			super.parse(receivedCmd, pos, length);
			resultCode = receivedCmd[pos++];
			imei = receivedCmd[pos++];
			if (resultCode.equals("0")) {
				successMessage = receivedCmd[pos++];
			} else {
				errorMessage = receivedCmd[pos++];
			}
		}

		@Override
		public BaseCommand execute(LongSocketCommands client) {
			if (resultCode.equals("0")) {
				LogUtil.logInfo("tag", "CheckInsuranceInfoRes成功");
				if (alwaysAllow(ActivityHelper.insureAdvName)) {
					sendToActivity(ResultCodes.MSG_INSURANCE_INFO_RECEIVED, successMessage);
				}
			} else {
				LogUtil.logInfo("tag", "CheckInsuranceInfoRes失败");
				if (alwaysAllow(ActivityHelper.insureAdvName)) {
					sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
				}
			}
			return super.execute(client);
		}

		@Override
		protected BaseCommand copy() {
			return CheckInsuranceInfoResponse.this;
		}

	}

	/**
	 * 查询保单
	 */
	public static class CommitInsurancePackage extends BaseCommand {
		/**
		 * The command sent is Q_INSURANCE_POLICY; its reply type here is
		 * QueryInsurancePolicyResponse (R_Q_INSURANCE_POLICY).
		 */
		protected static final String commandName = "Q_INSURANCE_POLICY";
		private String deviceId;
		private String imei;

		public CommitInsurancePackage(String deviceId) {
			super(commandName);
		}

		public CommitInsurancePackage(String deviceId, String imei) {
			super(commandName);
			this.deviceId = deviceId;
			this.imei = imei;
		}

		@Override
		protected String buildBody() {
			return String.format("&%s&{\"imei\":\"%s\"}", deviceId, imei);
		}

		@Override
		protected BaseCommand copy() {
			return CommitInsurancePackage.this;
		}

	}

	/**
	 * 查询保单响应
	 */
	public static class QueryInsurancePolicyResponse extends BaseCommand {
		/**
		 * Registered for R_Q_INSURANCE_POLICY.
		 */
		protected static final String commandName = "R_Q_INSURANCE_POLICY";
		private String resultCode;
		private String imei;
		private String successMessage;
		private String errorMessage;

		public QueryInsurancePolicyResponse() {
			super(commandName);
		}

		/**
		 * Layout: code, imei, then the policy data or an error.
		 */
		@Override
		protected void parse(String[] receivedCmd, int pos, int length) {
			super.parse(receivedCmd, pos, length);
			resultCode = receivedCmd[pos++];
			imei = receivedCmd[pos++];
			if (resultCode.equals("0")) {
				successMessage = receivedCmd[pos++];
			} else {
				errorMessage = receivedCmd[pos++];
			}
		}

		@Override
		public BaseCommand execute(LongSocketCommands client) {
			if (resultCode.equals("0")) {
				LogUtil.logInfo("tag", "CommitInsurancePolicyRes成功");
				if (alwaysAllow(ActivityHelper.insuranceName)) {
					sendToActivity(ResultCodes.MSG_POLICY_RECEIVED, successMessage);
				}
			} else {
				LogUtil.logInfo("tag", "CommitInsurancePolicyRes失败");
				if (alwaysAllow(ActivityHelper.insuranceName)) {
					sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
				}
			}
			return super.execute(client);
		}

		@Override
		protected BaseCommand copy() {
			return QueryInsurancePolicyResponse.this;
		}

	}

	// 退保请求
	public static class CancelInsurancePolicyRequest extends BaseCommand {
		/**
		 * Sent by sendCancelPolicy. CancelInsurancePolicyResponse handles the answer.
		 */
		protected static final String commandName = "CANCEL_INSURANCE_POLICY";
		private String deviceId;
		private Policy policy;

		public CancelInsurancePolicyRequest(String deviceId) {
			super(commandName);
		}

		public CancelInsurancePolicyRequest(String deviceId, Policy policy) {
			super(commandName);
			this.deviceId = deviceId;
			this.policy = policy;
		}

		/**
		 * Needs the two-argument constructor; with policy null this throws NullPointerException.
		 * id is unquoted while imei and cancelingSignature are quoted, and string values go in
		 * without JSON escaping, so a quote inside one changes the body's structure.
		 */
		@Override
		protected String buildBody() {
			return String.format("&%s&{\"id\":%s,\"imei\":\"%s\",\"cancelingSignature\":\"%s\"}",
					deviceId, policy.getId(), policy.getImei(), policy.getCancelingSignature());
		}

		@Override
		protected BaseCommand copy() {
			return CancelInsurancePolicyRequest.this;
		}

	}

	// 退保回执
	public static class CancelInsurancePolicyResponse extends BaseCommand {
		/**
		 * Registered for R_CANCEL_INSURANCE_POLICY.
		 */
		protected static final String commandName = "R_CANCEL_INSURANCE_POLICY";
		private String resultCode;
		private String imei;
		private String successMessage;
		private String errorMessage;

		public CancelInsurancePolicyResponse() {
			super(commandName);
		}

		/**
		 * The success text is fixed. A failure carries the message as the third field.
		 */
		@Override
		protected void parse(String[] receivedCmd, int pos, int length) {
			super.parse(receivedCmd, pos, length);
			resultCode = receivedCmd[pos++];
			imei = receivedCmd[pos++];
			if (resultCode.equals("0")) {
				successMessage = "退保申请已提交";
			} else {
				errorMessage = receivedCmd[pos++];
			}
		}

		@Override
		public BaseCommand execute(LongSocketCommands client) {
			if (resultCode.equals("0")) {
				LogUtil.logInfo("tag", "CommitInsurancePolicyRes成功");
				if (alwaysAllow(ActivityHelper.insuranceName)) {
					sendToActivity(ResultCodes.MSG_POLICY_CANCELLED, successMessage);
				}
			} else {
				LogUtil.logInfo("tag", "CommitInsurancePolicyRes失败");
				if (alwaysAllow(ActivityHelper.insuranceName)) {
					sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
				}
			}
			return super.execute(client);
		}

		@Override
		protected BaseCommand copy() {
			return CancelInsurancePolicyResponse.this;
		}

	}

	// 投保请求
	public static class CommitInsurancePolicyRequest extends BaseCommand {
		/**
		 * Sent by sendCommitPolicy. CommitInsurancePolicyResponse handles the answer.
		 */
		protected static final String commandName = "C_INSURANCE_POLICY";
		private String deviceId;
		private Policy policy;

		public CommitInsurancePolicyRequest(String deviceId) {
			super(commandName);
		}

		public CommitInsurancePolicyRequest(String deviceId, Policy policy) {
			super(commandName);
			this.deviceId = deviceId;
			this.policy = policy;
		}

		/**
		 * insuranceCommpany and phRelateship are written unquoted and must format as JSON numbers
		 * or literals; every other value is quoted and not escaped.
		 */
		@Override
		protected String buildBody() {
			return String.format(
					"&%s&{\"insuranceCommpany\":%s,\"imei\":\"%s\",\"imsi\":\"%s\",\"phName\":\"%s\","
							+ "\"phIdCardNo\":\"%s\",\"phRelateship\":%s,\"phPhone\":\"%s\",\"phEmail\":\"%s\","
							+ "\"insuredName\":\"%s\",\"insuredIdCardNo\":\"%s\",\"address\":\"%s\",\"signature\":\"%s\"}",
					deviceId, policy.getInsuranceCommpany(), policy.getImei(), policy.getImsi(), policy.getPhName(),
					policy.getPhIdCardNo(), policy.getPhRelateship(), policy.getPhPhone(), policy.getPhEmail(),
					policy.getInsuredName(), policy.getInsuredIdCardNo(), policy.getAddress(), policy.getSignature());
		}

		@Override
		protected BaseCommand copy() {
			return CommitInsurancePolicyRequest.this;
		}

	}

	// 投保回执
	public static class CommitInsurancePolicyResponse extends BaseCommand {
		/**
		 * Registered for R_C_INSURANCE_POLICY.
		 */
		protected static final String commandName = "R_C_INSURANCE_POLICY";
		private String resultCode;
		private String imei;
		private String successMessage;
		private String errorMessage;

		public CommitInsurancePolicyResponse() {
			super(commandName);
		}

		/**
		 * Layout: code, imei, then the success text or an error.
		 */
		@Override
		protected void parse(String[] receivedCmd, int pos, int length) {
			super.parse(receivedCmd, pos, length);
			resultCode = receivedCmd[pos++];
			imei = receivedCmd[pos++];
			if (resultCode.equals("0")) {
				successMessage = receivedCmd[pos++];
			} else {
				errorMessage = receivedCmd[pos++];
			}
		}

		@Override
		public BaseCommand execute(LongSocketCommands client) {
			if (resultCode.equals("0")) {
				LogUtil.logInfo("tag", "CommitInsurancePolicyRes成功");
				if (alwaysAllow(ActivityHelper.insuranceName)) {
					sendToActivity(ResultCodes.MSG_POLICY_COMMITTED, successMessage);
				}
			} else {
				LogUtil.logInfo("tag", "CommitInsurancePolicyRes失败");
				if (alwaysAllow(ActivityHelper.insuranceName)) {
					sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
				}
			}
			return super.execute(client);
		}

		@Override
		protected BaseCommand copy() {
			return CommitInsurancePolicyResponse.this;
		}

	}

	/**
	 * Q_LOCATION 命令处理类
	 * 
	 */
    public static class LocationQueryCommand extends BaseCommand {
        /**
         * The request body is the serial followed by a JSON object with the imei, the time range
         * and optional paging.
         */
        protected static final String COMMAND_NAME = "Q_LOCATION";

        private String serial;
        private String imei;
        private int page;
        private int pageSize;
        private String fromTime;
        private String toTime;

        public LocationQueryCommand() {
            super(COMMAND_NAME);
        }

        /**
         * Used by sendLocationQueryWithRange. Nonzero page or pageSize values add paging to the
         * body.
         */
        public LocationQueryCommand(String serial, String imei, String fromTime, String toTime, int page, int pageSize) {
            super(COMMAND_NAME);
            this.serial = serial;
            this.imei = imei;
            this.fromTime = fromTime;
            this.toTime = toTime;
            this.page = page;
            this.pageSize = pageSize;
        }

        /**
         * page and pageSize stay 0.
         */
        public LocationQueryCommand(String serial, String imei, String fromTime, String toTime) {
            super(COMMAND_NAME);
            this.serial = serial;
            this.imei = imei;
            this.fromTime = fromTime;
            this.toTime = toTime;
        }

        /**
         * fromTime and toTime stay null.
         */
        public LocationQueryCommand(String serial, String imei, int page, int pageSize) {
            super(COMMAND_NAME);
            this.serial = serial;
            this.imei = imei;
            this.page = page;
            this.pageSize = pageSize;
        }

        @Override
        protected String buildBody() {
            // Paging is written when either page or pageSize is nonzero. The time-only constructor
            // leaves both at 0, so it sends the short form. Example: serial "7", imei "123",
            // fromTime "a", toTime "b", page 1, pageSize 20 give
            // &7&{"imei":"123","fromTime":"a","toTime":"b","page":1,"pageSize":20}.
            if (this.page != 0 || this.pageSize != 0) {
                // fromTime and toTime are always part of this form. After the paging-only
                // constructor they are null, and String.format writes each as the text null.
                return String.format(Locale.US, "&%s&{\"imei\":\"%s\",\"fromTime\":\"%s\",\"toTime\":\"%s\",\"page\":%d,\"pageSize\":%d}", serial, imei, fromTime, toTime, page, pageSize);
            }
            return String.format("&%s&{\"imei\":\"%s\",\"fromTime\":\"%s\",\"toTime\":\"%s\"}", serial, imei, fromTime, toTime);
        }

        @Override
        protected BaseCommand copy() {
            // copy returns the same instance rather than a new one, so a copy and its original
            // always share fields. Every command in this class does the same.
            return this;
        }
    }

    /**
     * R_Q_LOCATION
     */
    public static class LocationQueryAck extends BaseCommand {
        /**
         * Registered for R_Q_LOCATION, the answer to LocationQueryCommand.
         */
        protected static final String COMMAND_NAME = "R_Q_LOCATION";

        private String status;
        private String wearerId;
        private String data;
        private String errorMessage;

        public LocationQueryAck() {
            super(COMMAND_NAME);
        }


        @Override
        protected void parse(String[] params, int startIndex, int endIndex) {
            super.parse(params, startIndex, endIndex);
            int index = startIndex;
            // Expects at least three fields from startIndex: status, wearerId, then data when
            // status is "0" or an error message otherwise. Fewer fields throw
            // ArrayIndexOutOfBoundsException, since endIndex is not checked here. The other
            // status-wearerId-payload acks in this class follow the same rule.
            status = params[index++];
            wearerId = params[index++];
            if (status.equals("0")) {
                data = params[index++];
            } else {
                errorMessage = params[index++];
            }
            // The parsed data is also appended to an external file under the command name. Any
            // exception from that is caught and printed, so parsing still completes and execute
            // still runs.
            try {
                AppUtils.appendToExternalFile(appContext,COMMAND_NAME,data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands client) {
            // Success goes out with 32207 and failure with 31112, the code every ack in this class
            // uses for failures. useGaodeMap picks which history activity name alwaysAllow is
            // checked against. Nothing is sent when alwaysAllow refuses.
            if (status.equals("0")) {
                if (AppUtils.useGaodeMap) {
                    if(alwaysAllow(ActivityHelper.historyAMapName)){
                        sendToActivity(ResultCodes.MSG_HISTORY_LOCATIONS, data);
                    }
                } else {
                    if(alwaysAllow(ActivityHelper.historyGoogleName)){
                        sendToActivity(ResultCodes.MSG_HISTORY_LOCATIONS, data);
                    }
                }
            } else {
                if (AppUtils.useGaodeMap) {
                    if(alwaysAllow(ActivityHelper.historyAMapName)){
                        sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
                    }
                } else {
                    if(alwaysAllow(ActivityHelper.historyGoogleName)){
                        sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
                    }
                }

            }
            return super.execute(client);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

	/**
	 * Q_TRACKER_INFO 命令处理类
	 * 
	 */
    public static class TrackerInfoCommand extends BaseCommand {
        /**
         * Also registered for incoming Q_TRACKER_INFO, with no parse and no answer. TrackerInfoAck
         * handles the reply.
         */
        protected static final String COMMAND_NAME = "Q_TRACKER_INFO";

        private String serial;
        private String imei;

        public TrackerInfoCommand() {
            super(COMMAND_NAME);
        }

        /**
         * Takes imei before serial, the reverse of the order they appear in the body.
         */
        public TrackerInfoCommand(String imei, String serial) {
            super(COMMAND_NAME);
            this.serial = serial;
            this.imei = imei;

        }

        @Override
        protected String buildBody() {
            // The body is built twice, once for the log line and once for the return.
            LogUtil.logInfo(TAG,"添加小孩成功后，发送的命令----"+serial+"/"+imei+"/"+String.format("&%s&{\"imei\":\"%s\"}", serial, imei));
            return String.format("&%s&{\"imei\":\"%s\"}", serial, imei);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    //R_Q_TRACKER_INFO
    public static class TrackerInfoAck extends BaseCommand {
        /**
         * Registered for R_Q_TRACKER_INFO.
         */
        protected static final String COMMAND_NAME = "R_Q_TRACKER_INFO";

        private String status;
        private String wearerId;
        private String data;
        private String errorMessage;

        public TrackerInfoAck() {
            super(COMMAND_NAME);
        }


        @Override
        protected void parse(String[] params, int startIndex, int endIndex) {
            super.parse(params, startIndex, endIndex);
            int index = startIndex;
            status = params[index++];
            wearerId = params[index++];
            if (status.equals("0")) {
                data = params[index++];
            } else {
                errorMessage = params[index++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands client) {
            if (status.equals("0")) {
                try {
                    JSONObject object = new JSONObject(data);
                    // bVer becomes extraInfo, which isVersionSupported parses as a number. sVer
                    // becomes the firmware version.
                    String bVersion = object.optString("bVer");
                    String imei = object.optString("imei");
                    String sVersion = object.optString("sVer");
                    String model=object.optString("productId","KT01S");
                    // Upper-casing uses the default locale; the DefaultLocale lint warning for
                    // this is suppressed on the class.
                    model=model.toUpperCase();
                    // A tracker not yet in deviceStates is created from this reply. productId
                    // defaults to KT01S, and enabled and online are both set to 1. A tracker
                    // already present is updated through updateDevicesFromJson instead, so these
                    // defaults never overwrite it.
                    if(AppUtils.deviceStates.get(imei)== null){
                        Tracker tracker=new Tracker();
                        tracker.setImei(imei);
                        tracker.setExtraInfo(bVersion);
                        tracker.setModel(model);
                        tracker.setEnabled(1);
                        tracker.setOnLineCode(1);
                        tracker.setFirmwareVersion(sVersion);
                        AppUtils.deviceStates.put(imei,tracker);
                    }else{
                        JSONObject jsonObject=new JSONObject(data);
                        JSONArray array=new JSONArray();
                        // The single tracker object is wrapped in a one-element array and passed
                        // as array text to updateDevicesFromJson.
                        array.put(jsonObject);
                        LogUtil.logInfo("tag", "R_Q_TRACKER_INFO  ToJson.parseContectMessage");
                        GeoJsonUtils.updateDevicesFromJson(array.toString(), AppUtils.deviceStates, appContext);
                        AppUtils.deviceStates.get(imei).getFirmwareVersion();
                    }

                } catch (JSONException e) {
                    // A malformed data payload only prints the stack trace. super.execute below
                    // still runs, and deviceStates is left as it was before the failing step.
                    e.printStackTrace();
                }
            } else {
                LogUtil.logInfo(TAG, "请求数据状态失败");
            }
            return super.execute(client);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

	/**
	 * CHECK_INSURANCE_INFO 命令处理类
	 * 
	 */
    public static class CheckInsuranceInfoRequest extends BaseCommand {
        /**
         * Sent by sendCheckInsuranceInfo.
         */
        protected static final String COMMAND_NAME = "CHECK_INSURANCE_INFO";

        private String deviceId;
        private String imei;
        private String province;
        private String city;

        public CheckInsuranceInfoRequest(String ignored) {
            super(COMMAND_NAME);
        }

        public CheckInsuranceInfoRequest(String deviceId, String imei, String province, String city) {
            super(COMMAND_NAME);
            this.deviceId = deviceId;
            this.imei = imei;
            this.province = province;
            this.city = city;
        }

        @Override
        protected String buildBody() {
            // Example: ("7", "86", "p", "c") gives &7&{"imei":"86","province":"p","city":"c"}.
            return String.format("&%s&{\"imei\":\"%s\",\"province\":\"%s\",\"city\":\"%s\"}", deviceId, imei, province, city);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

	/**
	 * G_DAILY_ACTIVITY 命令处理类
	 * 
	 */
    public static class DailyActivityCommand extends BaseCommand {
        /**
         * Sent by sendDailyActivityRange. DailyActivityAck handles R_G_DAILY_ACTIVITY.
         */
        protected static final String COMMAND_NAME = "G_DAILY_ACTIVITY";
        private String serial;
        private String wearerId;
        private String dateFrom;
        private String dateTo;

        public DailyActivityCommand(String ignored) {
            super(COMMAND_NAME);

        }

        public DailyActivityCommand(String serial, String wearerId, String dateFrom, String dateTo) {
            super(COMMAND_NAME);
            this.serial = serial;
            this.wearerId = wearerId;
            this.dateFrom = dateFrom;
            this.dateTo = dateTo;
        }

        @Override
        protected String buildBody() {
            // wearerId is inserted without quotes, so it must already be valid JSON such as a
            // number, while the dates are quoted. Example: serial "7", wearerId "42", dates "d1"
            // and "d2" give &7&{"wearerId":42,"dateFrom":"d1","dateTo":"d2"}.
            return String.format("&%s&{\"wearerId\":%s,\"dateFrom\":\"%s\",\"dateTo\":\"%s\"}", serial, wearerId, dateFrom, dateTo);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    //R_D_TRACKER_BINDING
    public static class TrackerBindingAck extends BaseCommand {
        /**
         * Registered for R_D_TRACKER_BINDING, the answer to FamilyChangePackage.
         */
        protected static final String COMMAND_NAME = "R_D_TRACKER_BINDING";

        private String status;
        private String wearerId;
        private String data;
        private String errorMessage;

        public TrackerBindingAck() {
            super(COMMAND_NAME);
        }


        @Override
        protected void parse(String[] params, int startIndex, int endIndex) {
            super.parse(params, startIndex, endIndex);
            int index = startIndex;
            status = params[index++];
            wearerId = params[index++];
            if (status.equals("0")) {
                data = params[index++];
            } else {
                errorMessage = params[index++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands client) {
            if (status.equals("0")) {
                LogUtil.logInfo("tag", "GetSportTargetRsp成功");
                if(alwaysAllow(ActivityHelper.checkAdminName)){
                    // The binding reply goes to the checkAdminName activity with 32217. The
                    // binding query reply below uses 32216 for the same activity.
                    sendToActivity(ResultCodes.MSG_BINDING_DELETED, data);
                }
            } else {
                LogUtil.logInfo("tag", "GetSportTargetRsp失败");
                if(alwaysAllow(ActivityHelper.checkAdminName)){
                    sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
                }

            }
            return super.execute(client);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    //R_Q_TRACKER_BINDING
    public static class TrackerBindingQueryAck extends BaseCommand {
        /**
         * Registered for R_Q_TRACKER_BINDING, the answer to DeviceStatePackage.
         */
        protected static final String COMMAND_NAME = "R_Q_TRACKER_BINDING";

        private String status;
        private String wearerId;
        private String data;
        private String errorMessage;

        public TrackerBindingQueryAck() {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] params, int startIndex, int endIndex) {
            super.parse(params, startIndex, endIndex);
            int index = startIndex;
            status = params[index++];
            wearerId = params[index++];
            if (status.equals("0")) {
                data = params[index++];
            } else {
                errorMessage = params[index++];
            }
        }

        /**
         * Success sends the admin data and failure the error, both only when alwaysAllow allows
         * the check-admin screen.
         */
        @Override
        public BaseCommand execute(LongSocketCommands client) {
            if (status.equals("0")) {
                LogUtil.logInfo("tag", "GetSportTargetRsp成功");
                if(alwaysAllow(ActivityHelper.checkAdminName)){
                    sendToActivity(ResultCodes.MSG_ADMINS_RECEIVED, data);
                }
            } else {
                LogUtil.logInfo("tag", "GetSportTargetRsp失败");
                if(alwaysAllow(ActivityHelper.checkAdminName)){
                    sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
                }
            }
            return super.execute(client);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

	/**
	 * D_TRACKER_BINDING 命令处理类
	 * 
	 */
    public static class FamilyChangePackage extends BaseCommand {
        /**
         * Sent by sendUnbindAdmin.
         */
        public static final String COMMAND_NAME = "D_TRACKER_BINDING";

        private String serial;
        private String imei;
        private String userId;

        public FamilyChangePackage(String ignored) {
            super(COMMAND_NAME);

        }

        public FamilyChangePackage(String serial, String userId, String imei) {
            super(COMMAND_NAME);
            this.serial = serial;
            this.imei = imei;
            this.userId = userId;
        }

        @Override
        protected String buildBody() {
            // userId and imei both go in unquoted and must already be valid JSON values. The
            // constructor takes userId before imei, matching this body order.
            return String.format("&%s&{\"userId\":%s,\"imei\":%s}", serial, userId, imei);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

	/**
	 * Q_TRACKER_BINDING 命令处理类
	 * 
	 */
    public static class DeviceStatePackage extends BaseCommand {
        /**
         * Sent by sendDeviceRequest.
         */
        public static final String COMMAND_NAME = "Q_TRACKER_BINDING";

        private String serial;
        public String imei;

        public DeviceStatePackage(String ignored) {
            super(COMMAND_NAME);

        }

        public DeviceStatePackage(String serial, String imei) {
            super(COMMAND_NAME);
            this.serial = serial;
            this.imei = imei;
        }

        @Override
        protected String buildBody() {
            // Unlike the location and tracker-info requests, imei is unquoted here. Example:
            // serial "7" and imei "123" give &7&{"imei":123}.
            return String.format("&%s&{\"imei\":%s}", serial, imei);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

	/**
	 * G_ACT_CFG 命令处理类
	 * 
	 */
    public static class GetSportTargetPackage extends BaseCommand {
        /**
         * Sent by sendGetSportTarget.
         */
        public static final String COMMAND_NAME = "G_ACT_CFG";

        private String serial;
        public String wearerId;

        public GetSportTargetPackage(String ignored) {
            super(COMMAND_NAME);

        }

        public GetSportTargetPackage(String serial, String wearerId) {
            super(COMMAND_NAME);
            this.serial = serial;
            this.wearerId = wearerId;
        }

        @Override
        protected String buildBody() {
            // This body has no JSON object. wearerId is the bare second field, as in &7&42.
            return String.format("&%s&%s", serial, wearerId);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    //R_G_ACT_CFG
    public static class SportTargetGetAck extends BaseCommand {
        /**
         * Registered for R_G_ACT_CFG.
         */
        protected static final String COMMAND_NAME = "R_G_ACT_CFG";

        private String status;
        private String wearerId;
        private String data;
        private String errorMessage;

        public SportTargetGetAck() {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] params, int startIndex, int endIndex) {
            super.parse(params, startIndex, endIndex);
            int index = startIndex;
            status = params[index++];
            wearerId = params[index++];
            if (status.equals("0")) {
                data = params[index++];
            } else {
                errorMessage = params[index++];
            }
        }

        /**
         * Success sends the target data to the sport screen, and failure sends the error.
         */
        @Override
        public BaseCommand execute(LongSocketCommands client) {

            if (status.equals("0")) {
                LogUtil.logInfo("tag", "GetSportTargetRsp成功");
                if(alwaysAllow(ActivityHelper.sportName)){
                    sendToActivity(ResultCodes.MSG_SPORT_TARGET_RECEIVED, data);
                }
            } else {
                LogUtil.logInfo("tag", "GetSportTargetRsp失败");
                if(alwaysAllow(ActivityHelper.sportName)){
                    sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
                }
            }
            return super.execute(client);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

	/**
	 * R_S_ACT_CFG 命令处理类
	 * 
	 */
    public static class SportTargetSetAck extends BaseCommand {
        /**
         * Registered for R_S_ACT_CFG.
         */
        protected static final String COMMAND_NAME = "R_S_ACT_CFG";

        private String status;
        private String wearerId;
        private String result;
        private String errorMessage;

        public SportTargetSetAck() {
            super(COMMAND_NAME);
        }

        @Override
        protected void parse(String[] params, int startIndex, int endIndex) {
            super.parse(params, startIndex, endIndex);
            int index = startIndex;
            status = params[index++];
            wearerId = params[index++];
            // A success reply carries only status and wearerId; no third field is read.
            if (!status.equals("0")) {
                errorMessage = params[index++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands client) {
            if (status.equals("0")) {
                LogUtil.logInfo("tag", "SetSportTargetRsp成功");
                if(alwaysAllow(ActivityHelper.sportName)){
                    sendToActivity(ResultCodes.MSG_SPORT_TARGET_SET, result);
                }
            } else {
                LogUtil.logInfo("tag", "SetSportTargetRsp失败");
                if(alwaysAllow(ActivityHelper.sportName)){
                    sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
                }
            }
            return super.execute(client);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

	/**
	 * S_ACT_CFG 命令处理类
	 * 
	 */
    public static class SetSportTargetPackage extends BaseCommand {
        /**
         * Sent by sendSetSportTarget.
         */
        public static final String COMMAND_NAME = "S_ACT_CFG";

        private String serial;
        public String wearerId;
        private String stepsTarget;

        public SetSportTargetPackage(String ignored) {
            super(COMMAND_NAME);

        }

        public SetSportTargetPackage(String serial, String wearerId, String stepsTarget) {
            super(COMMAND_NAME);
            this.serial = serial;
            this.wearerId = wearerId;
            this.stepsTarget = stepsTarget;
        }

        @Override
        protected String buildBody() {
            // wearerId and stepsTarget are inserted unquoted, so both must already be JSON numbers
            // or other literals.
            return String.format("&%s&{\"wearerId\":%s,\"stepsTarget\":%s}", serial, wearerId, stepsTarget);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    //R_G_DAILY_ACTIVITY
    public static class DailyActivityAck extends BaseCommand {
        /**
         * Registered for R_G_DAILY_ACTIVITY.
         */
        protected static final String COMMAND_NAME = "R_G_DAILY_ACTIVITY";

        private String status;
        private String wearerId;
        private String data;
        private String errorMessage;

        public DailyActivityAck() {
            super(COMMAND_NAME);
        }


        @Override
        protected void parse(String[] params, int startIndex, int endIndex) {
            super.parse(params, startIndex, endIndex);
            int index = startIndex;
            status = params[index++];
            wearerId = params[index++];
            if (status.equals("0")) {
                data = params[index++];
            } else {
                errorMessage = params[index++];
            }
        }

        /**
         * Same as SportTargetGetAck, with the daily-activity code.
         */
        @Override
        public BaseCommand execute(LongSocketCommands client) {
            if (status.equals("0")) {
                LogUtil.logInfo("tag", "GetSportTargetRsp成功");
                if(alwaysAllow(ActivityHelper.sportName)){
                    sendToActivity(ResultCodes.MSG_DAILY_ACTIVITY_RECEIVED, data);
                }
            } else {
                LogUtil.logInfo("tag", "GetSportTargetRsp失败");
                if(alwaysAllow(ActivityHelper.sportName)){
                    sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
                }
            }
            return super.execute(client);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

	/**
	 * CLEAN_DAILY_ACTIVITY 命令处理类
	 * 
	 */
    public static class CleanDailyActivityCommand extends BaseCommand {
        /**
         * None of the send methods here builds it. CleanDailyActivityAck handles
         * R_CLEAN_DAILY_ACTIVITY.
         */
        protected static final String COMMAND_NAME = "CLEAN_DAILY_ACTIVITY";
        private String deviceId;
        private String wearerId;

        public CleanDailyActivityCommand(String ignored) {
            super(COMMAND_NAME);

        }

        public CleanDailyActivityCommand(String deviceId, String wearerId) {
            super(COMMAND_NAME);
            this.deviceId = deviceId;
            this.wearerId = wearerId;
        }

        @Override
        protected String buildBody() {
            // wearerId is unquoted and must already be a valid JSON value.
            return String.format("&%s&{\"wearerId\":%s}", deviceId, wearerId);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    //R_D_TRACKER_ACTIVITY
    public static class TrackerActivityAck extends BaseCommand {
        /**
         * Registered for R_D_TRACKER_ACTIVITY.
         */
        protected static final String COMMAND_NAME = "R_D_TRACKER_ACTIVITY";

        private String status;
        private String wearerId;
        private String message;
        private String errorMessage;

        public TrackerActivityAck() {
            super(COMMAND_NAME);
        }


        @Override
        protected void parse(String[] params, int startIndex, int endIndex) {
            super.parse(params, startIndex, endIndex);
            int index = startIndex;
            status = params[index++];
            wearerId = params[index++];
            if (status.equals("0")) {
                // A success reply carries no message field, so the text shown is fixed here.
                message = "计步记录已删除";
            } else {
                errorMessage = params[index++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands client) {

            if (status.equals("0")) {
                LogUtil.logInfo("tag", "GetSportTargetRsp成功");
                if(alwaysAllow(ActivityHelper.sportName)){
                    sendToActivity(ResultCodes.MSG_TRACKER_ACTIVITY_DELETED, message);
                }
            } else {
                LogUtil.logInfo("tag", "GetSportTargetRsp失败");
                if(alwaysAllow(ActivityHelper.sportName)){
                    sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
                }
            }
            return super.execute(client);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    //R_CLEAN_DAILY_ACTIVITY
    public static class CleanDailyActivityAck extends BaseCommand {
        /**
         * Registered for R_CLEAN_DAILY_ACTIVITY.
         */
        protected static final String COMMAND_NAME = "R_CLEAN_DAILY_ACTIVITY";

        private String status;
        private String wearerId;
        private String message;
        private String errorMessage;

        public CleanDailyActivityAck() {
            super(COMMAND_NAME);
        }


        @Override
        protected void parse(String[] params, int startIndex, int endIndex) {
            super.parse(params, startIndex, endIndex);
            int index = startIndex;
            status = params[index++];
            wearerId = params[index++];
            if (status.equals("0")) {
                // As in TrackerActivityAck, success carries no payload and the shown text is fixed
                // here.
                message = "已清空";
            } else {
                errorMessage = params[index++];
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands client) {
            if (status.equals("0")) {
                LogUtil.logInfo("tag", "GetSportTargetRsp成功");
                if(alwaysAllow(ActivityHelper.sportName)){
                    sendToActivity(ResultCodes.MSG_DAILY_ACTIVITY_CLEARED, message);
                }
            } else {
                LogUtil.logInfo("tag", "GetSportTargetRsp失败");
                if(alwaysAllow(ActivityHelper.sportName)){
                    sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
                }
            }
            return super.execute(client);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

	/**
	 * D_TRACKER_ACTIVITY 命令处理类
	 * 
	 */
    public static class DailyActivityQueryPackage extends BaseCommand {
        /**
         * None of the send methods here builds it. TrackerActivityAck handles the answer.
         */
        protected static final String COMMAND_NAME = "D_TRACKER_ACTIVITY";

        private String serial;
        private String imei;

        public DailyActivityQueryPackage(String ignored) {
            super(COMMAND_NAME);

        }

        public DailyActivityQueryPackage(String serial, String imei) {
            super(COMMAND_NAME);
            this.serial = serial;
            this.imei = imei;
        }

        @Override
        protected String buildBody() {
            // Example: ("7", "86") gives &7&{"imei":"86"}.
            return String.format("&%s&{\"imei\":\"%s\"}", serial, imei);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

	public static class GetWearerRequest extends BaseCommand {
		/**
		 * None of the send methods here builds it.
		 */
		protected static final String COMMAND_NAME = "G_WEARER";
		
		private String orderId;
		private String imei;

		public GetWearerRequest() {
			super(COMMAND_NAME);
		}

		public GetWearerRequest(String orderId, String imei) {
			super(COMMAND_NAME);
			this.orderId = orderId;
			this.imei = imei;
		}

		@Override
		protected String buildBody() {
			// imei comes before orderId in the body, the reverse of the constructor order, so
			// ("7", "86") gives "&86&7". With the no-arg constructor both fields are null, and
			// String.format writes them as "null".
			return String.format("&%s&%s", imei, orderId);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}

	/**
	 * Reply to G_WEARER. Each reply's COMMAND_NAME is its request name with an "R_" prefix.
	 */
	public static class GetWearerResponse extends BaseCommand {
		/**
		 * R_G_WEARER is not in commandRegistry, so read never produces this type.
		 */
		protected static final String COMMAND_NAME = "R_G_WEARER";
		
		private String status;// 状态，0成功，其他数字代表错误码。
		private String orderId;
		private String payload;// 如果成功则是wearer的json对象
		private String errorMessage; // 错误信息

		public GetWearerResponse() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			super.parse(args, offset, limit);
			// Reply layout is status, orderId, then one more field. That field is read as payload
			// when status is exactly "0", and as errorMessage otherwise. Indexes are bounded only
			// by the array length, not by limit, so a short array throws
			// ArrayIndexOutOfBoundsException.
			int index = offset;
			int statusIdx = index++;
			int orderIdIdx = index++;

			status = args[statusIdx];
			orderId = args[orderIdIdx];
			if (status.equals("0")) { // 成功
				payload = args[index++];
			} else { // 显示错误信息
				errorMessage = args[index++];
			}

		}

		@Override
		public BaseCommand execute(LongSocketCommands method) {

			// The parsed fields are not forwarded, and no screen is told.
			return super.execute(method);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}

	/**
	 * 请求 查询手环信息 
	 *
	 */
	public static class QueryWearerRequest extends BaseCommand {
		/**
		 * Sent by sendQueryWearer with the current time as its only field.
		 */
		protected static final String COMMAND_NAME = "Q_WEARER";
		
		private String imei;

		public QueryWearerRequest() {
			super(COMMAND_NAME);
		}

		public QueryWearerRequest(String imei) {
			super(COMMAND_NAME);
			this.imei = imei;
		}

		@Override
		protected String buildBody() {
			// Single-field body, e.g. imei "86" gives "&86".
			return String.format("&%s", imei);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}

	/**
	 * 响应请求 接收查询的手环信息
	 *
	 */
	public static class QueryWearerResponse extends BaseCommand {
		/**
		 * Registered for R_Q_WEARER.
		 */
		protected static final String COMMAND_NAME = "R_Q_WEARER";
		
		private String status;// 状态，0成功，其他数字代表错误码。
		private String orderId;
		private String payload;// 如果成功则是手环的的json对象
		private String errorMessage; // 错误信息

		public QueryWearerResponse() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			super.parse(args, offset, limit);
			// Same positional layout as GetWearerResponse: status, orderId, then payload or
			// errorMessage depending on whether status is "0".
			int index = offset;
			int statusIdx = index++;
			int orderIdIdx = index++;

			status = args[statusIdx];
			orderId = args[orderIdIdx];
			if (status.equals("0")) { // 成功
				payload = args[index++];
			} else { // 显示错误信息
				errorMessage = args[index++];
			}

		}

		@Override
		public BaseCommand execute(LongSocketCommands method) {
			// status must have been set by parse before execute runs, since a null status throws
			// here. The comparison is on the string, so "00" counts as an error code.
			if (status.equals("0")) { // 成功
				if (alwaysAllow(Constants.WEARER_QUERY_TARGET)) {
					sendToActivity(ResultCodes.MSG_WEARERS_RECEIVED, payload);
				}
			} else {
				if (alwaysAllow(Constants.WEARER_QUERY_TARGET)) {
					sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
				}
			}

			return super.execute(method);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}

	/**
	 * 推送的wearer 信息
	 */
	public static class PushWearerResponse extends BaseCommand {
		/**
		 * P_WEARER is not in commandRegistry, so read never produces this type.
		 */
		protected static final String COMMAND_NAME = "P_WEARER";
		
		private String payload;

		public PushWearerResponse() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			super.parse(args, offset, limit);
			int index = offset;
			payload = args[index++];
		}

		@Override
		public BaseCommand execute(LongSocketCommands method) {
			return super.execute(method);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}

	/**
	 * c_wearer 添加设备
	 *
	 */
	public static class CreateWearerRequest extends BaseCommand {
		/**
		 * Sent by sendCreateWearer.
		 */
		protected static final String COMMAND_NAME = "C_WEARER";
		
		private String imei;
		private String payload;

		public CreateWearerRequest() {
			super(COMMAND_NAME);
		}

		public CreateWearerRequest(String imei, String payload) {
			super(COMMAND_NAME);
			this.imei = imei;
			this.payload = payload;
		}

		@Override
		protected String buildBody() {
			// Body is imei then payload, e.g. "&86&{}". With the no-arg constructor both are
			// written as "null".
			return String.format("&%s&%s", imei, payload);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}

	public static class CreateWearerResponse extends BaseCommand {
		/**
		 * Registered for R_C_WEARER.
		 */
		protected static final String COMMAND_NAME = "R_C_WEARER";
		
		private String status;// 状态，0成功，其他数字代表错误码。
		private String orderId;
		private String payload;// 请求成功之后的设备wearer
		private String errorMessage; // 错误信息

		public CreateWearerResponse() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			super.parse(args, offset, limit);
			// Same positional layout as GetWearerResponse. Only the third field's meaning depends
			// on status.
			int index = offset;
			int statusIdx = index++;
			int orderIdIdx = index++;

			status = args[statusIdx];
			orderId = args[orderIdIdx];
			if (status.equals("0")) { // 成功
				payload = args[index++];
			} else { // 显示错误信息
				errorMessage = args[index++];
			}

		}

		@Override
		public BaseCommand execute(LongSocketCommands method) {
			if (status.equals("0")) { // 成功
				LogUtil.logInfo(TAG, "\u6dfb\u52a0\u5bf9\u8c61\u54cd\u5e94\u300b\u300b" + payload);
				if (alwaysAllow(Constants.WEARER_EDIT_TARGET)) {
					sendToActivity(ResultCodes.MSG_WEARER_CREATED, payload);
				}
			} else {
				if (alwaysAllow(Constants.WEARER_EDIT_TARGET)) {
					LogUtil.logInfo(TAG, "\u53d1\u9001\u6dfb\u52a0\u5c0f\u5b69\u7684handler\u3002\u3002\u3002error");
					sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
				} else {
					// String.valueOf prints "null" for a missing handler instead of throwing.
					LogUtil.logDebug(TAG, "handler==null?" + (String.valueOf(handler)));
				}
			}
			return super.execute(method);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}

	/**
	 * u_wearer 修改设备
	 * 
	 */
	public static class UpdateWearerRequest extends BaseCommand {
		/**
		 * Sent by sendUpdateWearer.
		 */
		protected static final String COMMAND_NAME = "U_WEARER";
		
		private String imei;
		private String payload;

		public UpdateWearerRequest() {
			super(COMMAND_NAME);
		}

		public UpdateWearerRequest(String imei, String payload) {
			super(COMMAND_NAME);
			this.imei = imei;
			this.payload = payload;
		}

		@Override
		protected String buildBody() {
			// Same body form as CreateWearerRequest.
			return String.format("&%s&%s", imei, payload);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}

	public static class UpdateWearerResponse extends BaseCommand {
		/**
		 * Registered for R_U_WEARER.
		 */
		protected static final String COMMAND_NAME = "R_U_WEARER";
		
		private String status;// 状态，0成功，其他数字代表错误码。
		private String orderId;
		private String payload;// 请求成功之后的返回
		private String errorMessage; // 错误信息

		public UpdateWearerResponse() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			super.parse(args, offset, limit);
			// Same positional layout as GetWearerResponse.
			int index = offset;
			int statusIdx = index++;
			int orderIdIdx = index++;

			status = args[statusIdx];
			orderId = args[orderIdIdx];
			if (status.equals("0")) { // 成功
				payload = args[index++];
			} else { // 显示错误信息
				errorMessage = args[index++];
			}

		}

		/**
		 * Success sends the payload as an update and failure sends the error, both gated by
		 * alwaysAllow.
		 */
		@Override
		public BaseCommand execute(LongSocketCommands method) {
			if (status.equals("0")) { // 成功
				if (alwaysAllow(Constants.WEARER_EDIT_TARGET)) {
					sendToActivity(ResultCodes.MSG_WEARER_UPDATED, payload);
				}
			} else {
				if (alwaysAllow(Constants.WEARER_EDIT_TARGET)) {
					sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
				}
			}

			return super.execute(method);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}

	public static class DeleteWearerResponse extends BaseCommand {
		/**
		 * Registered for R_D_WEARER.
		 */
		protected static final String COMMAND_NAME = "R_D_WEARER";
		
		private String status;// 状态，0成功，其他数字代表错误码。
		private String orderId;
		private String payload;
		private String errorMessage; // 错误信息

		public DeleteWearerResponse() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			super.parse(args, offset, limit);
			int index = offset;
			int statusIdx = index++;
			int orderIdIdx = index++;

			status = args[statusIdx];
			orderId = args[orderIdIdx];
			// On success no third field is read, so payload stays null and the reply may carry
			// only two fields.
			if (!status.equals("0")) { // 失败时读取错误信息
				errorMessage = args[index++];
			}

		}

		@Override
		public BaseCommand execute(LongSocketCommands method) {
			if (status.equals("0")) {
				if(alwaysAllow(Constants.WEARER_DELETE_TARGET)){
					LogUtil.logDebug(TAG, "\u5220\u9664\u5bf9\u8c61\u6210\u529f\uff0c\u53d1\u9001\u6d88\u606f\u5230ACTIVITY_TASK_ObjectManagementActivity");
					// Success and failure both use the delete broadcast, carrying "ok" or the
					// error text.
					BroadcastSender.sendDeleteMessage(appContext, "ok");
				}				
			} else {
				if(alwaysAllow(Constants.WEARER_DELETE_TARGET)){
					BroadcastSender.sendDeleteMessage(appContext, errorMessage);
				}
			}

			return super.execute(method);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}	

	public static class GetWearerAvatarRequest extends BaseCommand {
		/**
		 * Sent by sendGetWearerAvatar.
		 */
		protected static final String COMMAND_NAME = "G_WEARER_AVATAR";
		
		private String imei;
		private String payload;

		public GetWearerAvatarRequest() {
			super(COMMAND_NAME);
		}

		public GetWearerAvatarRequest(String imei, String payload) {
			super(COMMAND_NAME);
			this.imei = imei;
			this.payload = payload;
		}

		@Override
		protected String buildBody() {
			// Fields go out in constructor order; sendGetWearerAvatar passes seq first.
			return String.format("&%s&%s", imei, payload);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}

	public static class GetWearerAvatarResponse extends BaseCommand {
		/**
		 * Registered for R_G_WEARER_AVATAR. read copies the image bytes into payloadBytes after
		 * parse.
		 */
		protected static final String COMMAND_NAME = "R_G_WEARER_AVATAR";
		
		private String status;// 状态，0成功，其他数字代表错误码。
		private String childOrderId;
		private String payload;
		private String errorMessage; // 错误信息
		private byte[] avatarBytes;

		public GetWearerAvatarResponse() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			super.parse(args, offset, limit);
			// The second field is stored as childOrderId and is later copied onto the photo sent
			// to the screen.
			int index = offset;
			int statusIdx = index++;
			int childOrderIdIdx = index++;

			status = args[statusIdx];
			childOrderId = args[childOrderIdIdx];
			if (status.equals("0")) { // 成功
				payload = args[index++];

			} else { // 显示错误信息
				errorMessage = args[index++];
			}

		}

		@Override
		public BaseCommand execute(LongSocketCommands method) {
			if (status.equals("0")) { // 成功
				// payloadBytes must be non-null when status is "0", because its length is logged
				// before anything checks it.
				avatarBytes = payloadBytes;
				LogUtil.logDebug(TAG, "bitmap>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + avatarBytes.length);
				if (alwaysAllow(Constants.LOOKUP_TARGET)) {

					// A null photo is only logged, and the screen gets no message in that case.
					// childOrderId is set on the photo after conversion.
					PhotoBean photo = PhotoBean.jsonStrAndPayload2Bean(payload, avatarBytes);
					if (photo != null) {
						LogUtil.logInfo(TAG, "\u56fe\u7247\u5bf9\u8c61 photo\u4e0d\u4e3a\u7a7a\uff0c\u6b63\u5e38\u53d1\u9001handler");
						photo.childOrderId = childOrderId;
						sendToActivity(ResultCodes.MSG_WEARER_AVATAR, photo);
					} else {
						LogUtil.logDebug(TAG, "\u56fe\u7247\u5bf9\u8c61photo\u4e3a\u7a7a\u3002\u3002\u3002");
					}

				}
			}

			return super.execute(method);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}

	public static class CreateWearerAvatarRequest extends BaseCommand {
		/**
		 * Sent by sendCreateWearerAvatar.
		 */
		protected static final String COMMAND_NAME = "C_WEARER_AVATAR";
		
		private String imei;
		private String payload;

		public CreateWearerAvatarRequest() {
			super(COMMAND_NAME);
		}

		public CreateWearerAvatarRequest(String imei, String payload, byte[] bytes) {
			super(COMMAND_NAME, bytes);
			this.imei = imei;
			this.payload = payload;
			this.payloadBytes = bytes;
		}

		@Override
		protected String buildBody() {
			// Unlike the other requests, this body ends with a separator. For example, imei "86"
			// and payload "{}" give "&86&{}&". The bytes go to the base constructor and are also
			// stored in payloadBytes.
			return String.format("&%s&%s&", imei, payload);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}

	public static class CreateWearerAvatarResponse extends BaseCommand {
		/**
		 * Registered for R_C_WEARER_AVATAR.
		 */
		protected static final String COMMAND_NAME = "R_C_WEARER_AVATAR";
		
		private String status;// 状态，0成功，其他数字代表错误码。
		private String orderId;
		private String payload;
		private String errorMessage; // 错误信息

		public CreateWearerAvatarResponse() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			super.parse(args, offset, limit);
			int index = offset;
			// Same layout as the other replies, written without separate index variables.
			status = args[index++];
			orderId = args[index++];

			if (status.equals("0")) { // 成功
				payload = args[index++];

			} else { // 显示错误信息
				errorMessage = args[index++];
			}

		}

		@Override
		public BaseCommand execute(LongSocketCommands method) {
			// Failure uses its own avatar error code instead of the shared reply-error one.
			if (status.equals("0")) { // 成功
				LogUtil.logInfo(TAG, "\u54cd\u5e94\u4e0a\u4f20\u914d\u5f85\u5934\u50cf\u5bf9\u8c61:" + payload);
				if (alwaysAllow(Constants.WEARER_EDIT_TARGET)) {
					sendToActivity(ResultCodes.MSG_WEARER_AVATAR_SAVED, payload);
				}

			} else {
				if (alwaysAllow(Constants.WEARER_EDIT_TARGET)) {
					sendToActivity(ResultCodes.MSG_WEARER_AVATAR_ERROR, errorMessage);

				}
			}

			return super.execute(method);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}
	
	/**
	 * 获取围栏信息
	 */
	public static class GetAlertAreaRequest extends BaseCommand {
		/**
		 * Sent by sendGetAlertArea.
		 */
		protected static final String COMMAND_NAME = "G_ALERT_AREA";
		
		private String imei;
		private String payload;

		public GetAlertAreaRequest() {
			super(COMMAND_NAME);
		}

		public GetAlertAreaRequest(String imei, String payload) {
			super(COMMAND_NAME);
			this.imei = imei;
			this.payload = payload;
		}

		@Override
		protected String buildBody() {
			// Example: ("86", "n") gives &86&n.
			return String.format("&%s&%s", imei, payload);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}
	
	public static class GetAlertAreaResponse extends BaseCommand {
		/**
		 * Registered for R_G_ALERT_AREA.
		 */
		protected static final String COMMAND_NAME = "R_G_ALERT_AREA";
		
		private String status;// 状态，0成功，其他数字代表错误码。
		private String orderId;
		private String payload;// 如果成功则是查询到的实体信息
		private String errorMessage; // 错误信息

		public GetAlertAreaResponse() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			super.parse(args, offset, limit);
			// Same positional layout as GetWearerResponse. Both branches log before reading the
			// third field.
			int index = offset;
			int statusIdx = index++;
			int orderIdIdx = index++;
			status = args[statusIdx];
			orderId = args[orderIdIdx];

			if (status.equals("0")) { // 成功
				LogUtil.logInfo(TAG, "\u67e5\u8be2\u7535\u5b50\u6805\u680f\u4fe1\u606f\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002OK");
				payload = args[index++];
			} else { // 显示错误信息
				LogUtil.logInfo(TAG, "\u67e5\u8be2\u7535\u5b50\u6805\u680f\u4fe1\u606f\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002\u3002ERR");
				errorMessage = args[index++];
			}

		}

		@Override
		public BaseCommand execute(LongSocketCommands method) {
			if (status.equals("0")) {
				// The success path is gated on handler being non-null, not on alwaysAllow. The
				// message joins orderId and payload with "#", so orderId "12" and payload "[]"
				// give "12#[]".
				if (handler != null) {
					sendToActivity(ResultCodes.MSG_ALERT_AREA_RECEIVED, orderId + "#" + payload);
				}
			} else {
				if (alwaysAllow(Constants.LOOKUP_TARGET)) {
					sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
				}
			}
			return super.execute(method);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	public static class CreateAlertAreaRequest extends BaseCommand {
		/**
		 * Sent by sendCreateAlertArea.
		 */
		protected static final String COMMAND_NAME = "C_ALERT_AREA";
		
		private String imei;
		private String payload;

		public CreateAlertAreaRequest() {
			super(COMMAND_NAME);
		}

		public CreateAlertAreaRequest(String imei, String payload) {
			super(COMMAND_NAME);
			this.imei = imei;
			this.payload = payload;
		}

		@Override
		protected String buildBody() {
			// Same two-field form as the other alert-area requests.
			return String.format("&%s&%s", imei, payload);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}
	
	public static class CreateAlertAreaResponse extends BaseCommand {
		/**
		 * Registered for R_C_ALERT_AREA.
		 */
		protected static final String COMMAND_NAME = "R_C_ALERT_AREA";
		
		private String status;// 状态，0成功，其他数字代表错误码。
		private String errorMessage; // 错误信息
		private String orderId;
		private String payload;// 请求成功之后的返回

		public CreateAlertAreaResponse() {
			super(COMMAND_NAME);
		}

		/**
		 * Fills orderId and payload directly; read uses the empty constructor and parse instead.
		 */
		public CreateAlertAreaResponse(String orderId, String payload) {
			super(COMMAND_NAME);
			this.orderId = orderId;
			this.payload = payload;

		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			super.parse(args, offset, limit);
			// Same positional layout as GetWearerResponse. A reply that sets errorMessage leaves
			// payload null.
			int index = offset;
			int statusIdx = index++;
			int orderIdIdx = index++;

			status = args[statusIdx];
			orderId = args[orderIdIdx];

			if (status.equals("0")) { // 成功
				payload = args[index++];
			} else { // 显示错误信息
				errorMessage = args[index++];
			}

		}

		@Override
		public BaseCommand execute(LongSocketCommands method) {
			if (status.equals("0")) { // 成功
				// The flag is cleared before the alwaysAllow check. It is therefore reset on every
				// successful reply, even when no screen receives the message.
				DataUtil.outsideFence = false; // 常量的状态设置为未处于危险区域
				if (alwaysAllow(Constants.FENCE_EDIT_TARGET)) {
					sendToActivity(ResultCodes.MSG_ALERT_AREA_SAVED, payload);
				}
			} else {
				if (alwaysAllow(Constants.FENCE_EDIT_TARGET)) {
					sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
				}
			}

			return super.execute(method);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}
	
	public static class UpdateAlertAreaRequest extends BaseCommand {
		/**
		 * Sent by sendUpdateAlertArea.
		 */
		protected static final String COMMAND_NAME = "U_ALERT_AREA";
		
		private String imei;
		private String payload;

		public UpdateAlertAreaRequest() {
			super(COMMAND_NAME);
		}

		public UpdateAlertAreaRequest(String imei, String payload) {
			super(COMMAND_NAME);
			this.imei = imei;
			this.payload = payload;

		}

		@Override
		protected String buildBody() {
			// Same two-field form.
			return String.format("&%s&%s", imei, payload);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}
	
	public static class UpdateAlertAreaResponse extends BaseCommand {
		/**
		 * Registered for R_U_ALERT_AREA.
		 */
		protected static final String COMMAND_NAME = "R_U_ALERT_AREA";
		
		private String status;// 状态，0成功，其他数字代表错误码。
		private String orderId;
		private String payload;
		private String errorMessage; // 错误信息

		public UpdateAlertAreaResponse() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			super.parse(args, offset, limit);
			int index = offset;
			int statusIdx = index++;
			int orderIdIdx = index++;

			status = args[statusIdx];
			orderId = args[orderIdIdx];
			if (status.equals("0")) { // 成功
				payload = "update";
				payload = args[index++];
			} else { // 显示错误信息
				errorMessage = args[index++];
			}
		}

		@Override
		public BaseCommand execute(LongSocketCommands method) {
			if (status.equals("0")) {
				// As with creation, the flag is cleared on every successful update reply, whether
				// or not a screen is told.
				DataUtil.outsideFence = false; // 常量的状态设置为未处于危险区域
				if (alwaysAllow(Constants.FENCE_EDIT_TARGET)) {
					LogUtil.logInfo(TAG, "\u4fee\u6539\u7684json:"+payload);
					sendToActivity(ResultCodes.MSG_ALERT_AREA_SAVED, payload);
				}
			} else {
				if (alwaysAllow(Constants.FENCE_EDIT_TARGET)) {

					sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);

				}
			}
			return super.execute(method);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}

	/**
	 * Not registered; RAF frames are handled by RafCommand.
	 */
	public static class RafRequest extends BaseCommand {
		protected static final String COMMAND_NAME = "RAF";

		private String extra;
		private String serial;
		private String userIds;
		private String content;

		public RafRequest() {
			super(COMMAND_NAME);
		}

		public RafRequest(String ids, String content) {
			super(COMMAND_NAME);
			this.serial = AppUtils.currentTimestamp();
			// Each constructed request gets a new serial from AppUtils.currentTimestamp(). User ids are encoded
			// once here and sent as stored.
			this.userIds = encodeUserIds(ids);
			this.content = content;
		}

		@Override
		protected String buildBody() {
			// Example: serial "s1", encoded ids "u" and content "hi" give "&s1&u&hi".
			return String.format("&%s&%s&%s", serial, userIds, content);
		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			super.parse(args, offset, limit);
			int index = offset;
			// Incoming RAF layout is serial, content, extra. The outgoing body built above is
			// serial, user ids, content, so the second field means something different in each
			// direction.
			serial = args[index++];
			content = args[index++];
			extra = args[index++];
		}

		@Override
		public BaseCommand execute(LongSocketCommands method) {
			return super.execute(method);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}

	/**
	 * Not registered; RAM frames are handled by RamCommand, which answers the same way.
	 */
	public static class RamRequest extends BaseCommand {
		protected static final String COMMAND_NAME = "RAM";

		private String serial;
		private String userIds;
		private String content;

		public RamRequest() {
			super(COMMAND_NAME);
		}

		public RamRequest(String ids, String content) {
			super(COMMAND_NAME);
			this.serial = AppUtils.currentTimestamp();
			// Same construction as RafRequest: a new serial, with the user ids encoded before
			// sending.
			this.userIds = encodeUserIds(ids);
			this.content = content;
		}

		@Override
		protected String buildBody() {
			return String.format("&%s&%s&%s", serial, userIds, content);
		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			// Own fields are read first, and super.parse then gets the index past these three
			// fields. Most responses here pass the original offset instead.
			int index = offset;
			serial = args[index++];
			userIds = decodeUserIds(args[index++]);
			content = args[index++];
			super.parse(args, index, limit);
		}

		// 收到后以SAM命令应答
		@Override
		public BaseCommand execute(LongSocketCommands method) {
			// RAM is answered with a SAM command instead of the base handling. The code is 0, and
			// the user ids are the ones decoded in parse, encoded again by the AlarmModeSetting
			// constructor.
			return new AlarmModeSetting(0, userIds);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}

	/**
	 * Builds a U_PASSWORD request whose body is the imei followed by a JSON object holding both
	 * passwords.
	 */
	public static class SendTextPackage extends BaseCommand {
		/**
		 * Sent by sendPasswordChange. UpdatePasswordReply handles R_U_PASSWORD.
		 */
		protected static final String COMMAND_NAME = "U_PASSWORD";
		private String imei;
		private String newPassword; // 新密码
		private String oldPassword; // 老密码

		public SendTextPackage() {
			super(COMMAND_NAME);
		}

		public SendTextPackage(String imei, String newPassword,
				String oldPassword) {
			super(COMMAND_NAME);
			this.imei = imei;
			this.newPassword = newPassword;
			this.oldPassword = oldPassword;
		}

		@Override
		protected String buildBody() {
			// Values are written as escaped JSON strings. For example, imei 123, new "a" and
			// old "b" gives &123&{"newPassword":"a","oldPassword":"b"}.
			return String.format("&%s&{\"newPassword\":%s,\"oldPassword\":%s}",
					imei, jsonString(newPassword), jsonString(oldPassword));
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
		
	}
	
	/**
	 * 修改密码回文
	 */
	public static class UpdatePasswordReply extends BaseCommand {
		/**
		 * Registered for R_U_PASSWORD.
		 */
		protected static final String COMMAND_NAME = "R_U_PASSWORD";
		private String resultCode;
		private String extra;
		private String errorStr;

		public UpdatePasswordReply() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
			resultCode = parts[i++];
			extra = parts[i++];
			// "0" means success. Only a failed reply carries a third field with the error text,
			// and a shorter reply throws ArrayIndexOutOfBoundsException.
			if (!resultCode.equals("0")) {
				errorStr = parts[i++];
			}
		}

		@Override
		public BaseCommand execute(LongSocketCommands session) {
			// Success sends the localized success string, so callers get text on both paths.
			// appContext must already be set or this throws.
			if (!resultCode.equals("0")) {
				// 返回错误
				LogUtil.logInfo(TAG, "errorStr>>"+errorStr);
				BroadcastSender.sendPasswordChangeResult(appContext, errorStr);
			}else{
				LogUtil.logInfo(TAG, "修改密码成功");
				BroadcastSender.sendPasswordChangeResult(appContext, appContext.getString(R.string.change_password_success));
			}
			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}

	/**
	 * Outgoing only; RHJ is not in commandRegistry.
	 */
	public static class HeartbeatReadRequest extends BaseCommand {
		protected static final String TYPE_CODE = "RHJ";
		private String imei; // 设备imei
		private String content; // 需要的用户id列表
		
		public HeartbeatReadRequest() {
			super(TYPE_CODE);
		}

		public HeartbeatReadRequest(String imei, String content) {
			super(TYPE_CODE);
			this.imei = imei;
			// The id list goes through encodeUserIds.
			this.content = LongSocketCommands.encodeUserIds(content);
		}

		@Override
		protected String buildBody() {
			// The third field is always 15 and is not configurable through this class.
			return String.format(Locale.US, "&%s&%s&%d", imei, content, 15);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	public static class ValidationCodeRequest extends BaseCommand {
		/**
		 * Sent by sendValidationCode, which also queues a delayed task with the same token.
		 */
		protected static final String COMMAND_NAME = "G_TRACKER_VALIDATION_CODE";
		private String token;
		private String imei; // 手表IMEI

		public ValidationCodeRequest() {
			super(COMMAND_NAME);
		}

		/**
		 * Takes imei first, while the body puts the token first.
		 */
		public ValidationCodeRequest(String imei, String token) {
			super(COMMAND_NAME);
			this.imei = imei;
			this.token = token;
		}

		@Override
		protected String buildBody() {
			return String.format("&%s&{\"imei\":\"%s\"}",
					token, imei);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}
	
	public static class ValidationCodeReply extends BaseCommand {
		/**
		 * Registered for R_G_TRACKER_VALIDATION_CODE.
		 */
		protected static final String COMMAND_NAME = "R_G_TRACKER_VALIDATION_CODE";
		private String resultCode; // 结果代码。
		private String extra;
		private String imei; // 手表IMEI
		private String validationData; // 成功情况下
		private String errorMessage;

		public ValidationCodeReply() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
			resultCode = parts[i++];
			imei = parts[i++];
			// The third field is the validation data when the result is "0" and the error text
			// otherwise. It is never both.
			if (resultCode.equals("0")) {
				validationData = parts[i++]; 
			} else {
				errorMessage = parts[i++];
			}
		}

		@Override
		public BaseCommand execute(LongSocketCommands session) {
			// Drops the pending command keyed by the imei field before the result is handled, on
			// both success and failure.
			session.removeCommandByName(imei);
			if (resultCode.equals("0")) {
				SurvivalInfo survivalInfo = SurvivalInfo.parse(validationData);
				// If SurvivalInfo.parse returns null, nothing is forwarded.
				if (survivalInfo != null) {
					LogUtil.logInfo(TAG,"验证码创建时间" + survivalInfo.getCreatedTime() + "验证码有效时间:" + survivalInfo.getSurvival()
							  + ",当前activity栈:" + ActivityHelper.getTopActivityName(appContext));
					// Forwarded only when alwaysAllow passes for the add-child screen. Otherwise
					// the result is only logged.
					if (alwaysAllow(ActivityHelper.addChildName)) {
						 sendToActivity(ResultCodes.MSG_TRACKER_VALIDATION_CODE, survivalInfo);
					}
				}
			}else{
				if (alwaysAllow(ActivityHelper.addChildName)) {
					sendToActivity(ResultCodes.MSG_REPLY_ERROR, errorMessage);
				}
			}

			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}

	}
	
	/**
	 *  修改工作模式
	 */
	public static class SetWorkModeRequest extends BaseCommand {
		/**
		 * Sent by scheduleWorkMode together with a delayed task keyed by the same token.
		 */
		protected static final String COMMAND_NAME = "S_WORK_MODE";
		private String token; // 通用码
		private String data; // 对应设备的 工作模式信息
	
		public SetWorkModeRequest() {
			super(COMMAND_NAME);
		}
		
		public SetWorkModeRequest(String token, String data) {
			super(COMMAND_NAME);
			this.token = token;
			this.data = data;
		}

		@Override
		protected String buildBody() {
			// data is the work mode's JSON text from scheduleWorkMode.
			return String.format("&%s&%s",token,data);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}

	/**
	 * 修改工作模式回文
	 */
	public static class SetWorkModeReply extends BaseCommand {
		/**
		 * Registered for R_S_WORK_MODE.
		 */
		protected static final String COMMAND_NAME = "R_S_WORK_MODE";
		private String resultCode;
		private String extra;
		private String data;
		
		public SetWorkModeReply() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
			resultCode = parts[i++];
			extra = parts[i++];
			// Only "0" and "E500" replies have a third field. Any other code, W001 included,
			// leaves data null.
			if ("0".equals(resultCode)) {
				data = parts[i++]; 
			} else if ("E500".equals(resultCode)) {
				data = parts[i++]; 
			}
		}

		@Override
		public BaseCommand execute(LongSocketCommands session) {
			// The pending task is keyed by the extra field. Its payload is what the W001 and E500
			// broadcasts carry, so a reply with no pending task is dropped silently.
			DelayedTask task = session.removeCommandByName(extra);
			if (task != null) {
				if ("0".equals(resultCode)) {
					JSONObject json;
					 try {
						 // Malformed success data ends execution early. applyWorkMode is skipped,
						 // but the base execute still runs.
						 json = new JSONObject(data);
					} catch (JSONException e) {
						e.printStackTrace();
						return super.execute(session);
					}
					 // The last argument tells applyWorkMode the source: 0 for this set reply, 1
					 // for a query reply and 2 for a push.
					 session.applyWorkMode(json, 0);
				} else if ("W001".equals(resultCode)) {
					BroadcastSender.sendImeiBroadcast("com.example.utils.setWorkModeNotLine", task.getPayload(), appContext);
				} else if ("E500".equals(resultCode)) {
					BroadcastSender.sendMessageBroadcast("com.example.utils.setWorkModeSetErr", task.getPayload(), data, appContext);
				}
			}

			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * 查询工作模式
	 */
	public static class QueryWorkModeRequest extends BaseCommand {
		/**
		 * Sent by sendQueryWorkMode.
		 */
		protected static final String COMMAND_NAME = "Q_WORK_MODE";
		private String token;
		private String imei; // 手表imei
		
		public QueryWorkModeRequest() {
			super(COMMAND_NAME);
		}

		public QueryWorkModeRequest(String token, String imei) {
			super(COMMAND_NAME);
			this.token = token;
			this.imei = imei;
		}

		@Override
		protected String buildBody() {
			// A null imei sends only the token, with no JSON part.
			if(imei==null){
				return String.format("&%s",token);
			}
			return String.format("&%s&{\"imei\":\"%s\"}", token,imei);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 *  查询工作模式回文
	 */
	public static class QueryWorkModeReply extends BaseCommand {
		/**
		 * Registered for R_Q_WORK_MODE.
		 */
		protected static final String COMMAND_NAME = "R_Q_WORK_MODE";
		private String resultCode;
		private String extra;
		private String data;
		
	 
		public QueryWorkModeReply() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
			resultCode = parts[i++];
			extra = parts[i++];
			if ("0".equals(resultCode)) {
				data = parts[i++]; 
			} else if ("W001".equals(resultCode)) {
			} else if ("E500".equals(resultCode)) {
			}
		}
		
		
		@Override
		public BaseCommand execute(LongSocketCommands session) {
			if ("0".equals(resultCode)) {
				JSONArray workModes;
				try {
					 workModes = new JSONArray(data);
				} catch (JSONException e) {
					e.printStackTrace();
					return super.execute(session);
				} 
				// A bad entry is logged and skipped, and the remaining entries are still applied.
				for (int  i= 0; i < workModes.length(); i++) {
					 try {
						JSONObject jsonObject = workModes.getJSONObject(i);
						session.applyWorkMode(jsonObject, 1);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				 
				
			} else if ("W001".equals(resultCode)) {
				 
			} else if ("E500".equals(resultCode)) {
			 
			}
			return super.execute(session);
		}
		

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
    
    /**
	 * 手表主动推送工作模式
	 */
	public static class PushWorkMode extends BaseCommand {
		/**
		 * Registered for P_WORK_MODE pushes. No answer is sent.
		 */
		protected static final String COMMAND_NAME = "P_WORK_MODE";
		private String data;

 		
		public PushWorkMode() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
		 
			// Only the first field is read. It must be a JSON array or execute stops early.
			data = parts[i++];
	
		}
		
		
		@Override
		public BaseCommand execute(LongSocketCommands session) {
			JSONArray workModes;
			try {
				 workModes = new JSONArray(data);
			} catch (JSONException e) {
				e.printStackTrace();
				return super.execute(session);
			} 
			// As in the query reply, a malformed entry does not stop the others from being
			// applied.
			for (int  i= 0; i < workModes.length(); i++) {
				 try {
					JSONObject jsonObject = workModes.getJSONObject(i);
					session.applyWorkMode(jsonObject, 2);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return super.execute(session);
		}
		

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}

	/**
	 * 推送消息
	 */
	public static class PushMessage extends BaseCommand {
		/**
		 * Registered for P_MSG pushes.
		 */
		protected static final String COMMAND_NAME = "P_MSG";
		private String data;

		public PushMessage() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			// The whole payload is the single field at start. Any later fields are left to the
			// base class.
			data = parts[start];
		}

		@Override
		public BaseCommand execute(LongSocketCommands session) {
			// Parsing, storage and notification all happen in dispatchPushMessage.
			session.dispatchPushMessage(data);
			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * 修改时间
	 */
	public static class SetDateTimeRequest extends BaseCommand {
		/**
		 * Sent by sendSetDateTime. It is also registered for incoming S_DATETIME, with no parse
		 * and no answer.
		 */
		protected static final String COMMAND_NAME = "S_DATETIME";
		private String token; // 通用码
		private String imei; // 对应设备的imei号
		private String date; // 和date类型一样
		private String time; // 和time类型一样

		public SetDateTimeRequest() {
			super(COMMAND_NAME);
		}
		
		public SetDateTimeRequest(String token, String imei, String date,String time) {
			super(COMMAND_NAME);
			this.token = token;
			this.imei = imei;
			this.date = date;
			this.time = time;
		}

		@Override
		protected String buildBody() {
			// Example: ("7", "86", "d", "t") gives &7&86&d&t.
			return String.format("&%s&%s&%s&%s",token,imei,date,time);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * 修改时间回文
	 */
	public static class SetDateTimeReply extends BaseCommand {
		/**
		 * Registered for R_S_DATETIME.
		 */
		protected static final String COMMAND_NAME = "R_S_DATETIME";
		private String resultCode;
		private String extra;
		private String errorMessage;

		public SetDateTimeReply() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
			resultCode = parts[i++];
			extra = parts[i++];
			// The error text is present only when the result is not "0".
			if (!resultCode.equals("0")) {
				errorMessage = parts[i++];
			}
		}

		@Override
		public BaseCommand execute(LongSocketCommands session) { 
			// Success hands the result code itself, "0", to the OK broadcast.
			if (!resultCode.equals("0")) {
				//返回错误
				BroadcastSender.sendSetTimeError(appContext, errorMessage);
			}else{
				BroadcastSender.sendSetTimeOk(appContext, resultCode);
			}
			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}

	/**
	 * 重置手表
	 */
	public static class ResetTrackerRequest extends BaseCommand {
		/**
		 * Sent by sendResetTracker.
		 */
		protected static final String COMMAND_NAME = "RESET_TRACKER";
		private String token; // 通用码
		private String data;

		public ResetTrackerRequest() {
			super(COMMAND_NAME);
		}
		
		public ResetTrackerRequest(String token, String data) {
			super(COMMAND_NAME);
			this.token = token;
			this.data = data;
		}

		@Override
		protected String buildBody() {
			// Example: ("7", "86") gives &7&86.
			return String.format("&%s&%s",token,data);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * 重置手表回文
	 */
	public static class ResetTrackerReply extends BaseCommand {
		/**
		 * Registered for R_RESET_TRACKER.
		 */
		protected static final String COMMAND_NAME = "R_RESET_TRACKER";
		private String tag;
		private String message;

		public ResetTrackerReply() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
			// Both fields are required. The reply is only logged and changes no state.
			tag = parts[i++];
			message = parts[i++];
		}

		@Override
		public BaseCommand execute(LongSocketCommands session) {
			 LogUtil.logVerbose("tag", tag+":"+message);
			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * 所有设备的位置信息
	 */
	public static class QueryTllRequest extends BaseCommand {
		/**
		 * Sent by sendQueryTllRandom and sendQueryTllWithNewId.
		 */
		protected static final String COMMAND_NAME = "Q_TLL";
		private String token;
		private String imei;

		public QueryTllRequest() {
			super(COMMAND_NAME);
		}
		
		public QueryTllRequest( String imei) {
			super(COMMAND_NAME);
			this.imei = imei;
			this.token = null;
		}
		
		public QueryTllRequest(String imei, String token) {
			super(COMMAND_NAME);
			this.imei = imei;
			this.token = token;
		}

		@Override
		protected String buildBody() {
			// A null token, as left by the one-argument constructor, sends only the imei field.
			if (token== null) {
				return String.format("&%s",imei);
			}
			// With a token, the first field is the imei field and the token fills the JSON imei
			// value, so ("7", "86") gives &7&{"imei":"86"}.
			return String.format("&%s&{\"imei\":\"%s\"}",imei,token);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * 所有设备的位置信息
	 */
	public static class QueryTllReply extends BaseCommand {
		/**
		 * Registered for R_Q_TLL.
		 */
		protected static final String COMMAND_NAME = "R_Q_TLL";
		private String resultCode; // 结果代码
		private String extra;
		private String data; // 成功情况下。

		public QueryTllReply() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
			resultCode = parts[i++];
			extra = parts[i++];
			// On failure no data field is read.
			if ("0".equals(resultCode)) {
				data = parts[i++]; 
			} 
		}

		@Override
		public BaseCommand execute(LongSocketCommands session) {
			// The text is forwarded unchanged after the check. Invalid JSON only prints the stack
			// trace.
			if ("0".equals(resultCode)) {
				try {
					// 只校验数据是否为合法的 JSON 数组
					new JSONArray(data);
					if (alwaysAllow(ActivityHelper.allTrackerGoogleName)) {
						sendToActivity(ResultCodes.MSG_LATEST_LOCATIONS, data);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} 
		 
			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 *  查询安全围栏
	 */
	public static class FnQueryCommand extends BaseCommand {

		/**
		 * Sent by sendFnQuery. QueryFenceReply handles R_Q_FN.
		 */
		protected static final String COMMAND_NAME = "Q_FN";
		private String token; // 通用码
		private String imei; // 手表imei号

		public FnQueryCommand() {
			super(COMMAND_NAME);
		}

		public FnQueryCommand(String token, String imei) {
			super(COMMAND_NAME);
			this.token = token;
			this.imei = imei;
		}

		@Override
		protected String buildBody() {
			// Example: ("7", "86") gives &7&{"imei":"86"}.
			return String.format("&%s&{\"imei\":\"%s\"}", token,imei);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * 家庭围栏信息查询
	 */
	public static class QueryFenceReply extends BaseCommand {
		/**
		 * Registered for R_Q_FN.
		 */
		protected static final String COMMAND_NAME = "R_Q_FN";
		private String resultCode; // 结果代码。
		private String extra;
		private String data; // 返回的内容。

		public QueryFenceReply() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
			resultCode = parts[i++];
			// On failure only the result code is read, so extra and data stay null.
			if ("0".equals(resultCode)) {
				extra = parts[i++];
				data = parts[i++];
			}
		}

		@Override
		public BaseCommand execute(LongSocketCommands session) {
			if ("0".equals(resultCode)) {
				// false marks this as a query reply. PushFence passes true for pushed data.
				session.handleFamilyList( data,false);
			}
			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * 手表主动推送围栏信息
	 */
	public static class PushFence extends BaseCommand {
		/**
		 * Registered for P_FN pushes.
		 */
		protected static final String COMMAND_NAME = "P_FN";
		private String data; // 推送的内容

		public PushFence() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
			// The single field is the pushed family list.
			data = parts[i++];
		}

		@Override
		public BaseCommand execute(LongSocketCommands session) {
			// true marks pushed data, so each saved row also sends the family-update broadcast.
			session.handleFamilyList(data,true);
			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * 上课静音查询
	 */
	public static class QueryMuteRangeRequest extends BaseCommand {
		/**
		 * Sent by sendMuteRangeQuery.
		 */
		protected static final String COMMAND_NAME = "Q_MUTE_RANGE";

		private String token; // 通用码
		private String imei;

		public QueryMuteRangeRequest() {
			super(COMMAND_NAME);
		}

		public QueryMuteRangeRequest(String token, String imei) {
			super(COMMAND_NAME);
			this.token = token;
			this.imei = imei;
		}

		@Override
		protected String buildBody() {
			// Same form as FnQueryCommand.
			return String.format("&%s&{\"imei\":\"%s\"}", token, imei);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * 上课静音查询
	 */
	public static class QueryMuteRangeReply extends BaseCommand {
		/**
		 * Registered for R_Q_MUTE_RANGE.
		 */
		protected static final String COMMAND_NAME = "R_Q_MUTE_RANGE";
		private String resultCode; // 结果代码。
		private String extra;
		private String data; // 成功情况下

		public QueryMuteRangeReply() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
			resultCode = parts[i++];
			// As with the fence query, extra and data exist only when the result is "0".
			if ("0".equals(resultCode)) {
				extra = parts[i++];
				data = parts[i++];
			}
		}

		@Override
		public BaseCommand execute(LongSocketCommands session) {
			if ("0".equals(resultCode)) {
				// false marks a query reply. PushMuteRange passes true for pushed data.
				session.handleQuietTimeList(data,false);
				LogUtil.logInfo("ActivitySetQuietTime1", "R_Q_MUTE_RANGE:查询到的静音时段:"+data.toString());
			}
			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * 上课静音设置
	 */
	public static class SetMuteRangeRequest extends BaseCommand {
		/**
		 * Sent by sendQuietOverTime together with a delayed task keyed by the same token.
		 */
		protected static final String COMMAND_NAME = "S_MUTE_RANGE";
		private String token; // 通用码
		private String imei;

		public SetMuteRangeRequest() {
			super(COMMAND_NAME);
		}

		public SetMuteRangeRequest(String token, String imei) {
			super(COMMAND_NAME);
			this.token = token;
			this.imei = imei;
		}

		@Override
		protected String buildBody() {
			// imei here is the JSON payload passed by sendQuietOverTime, sent as is.
			return String.format("&%s&%s", token, imei);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}  
	
	/**
	 * 上课静音设置回文
	 */
	public static class SetMuteRangeReply extends BaseCommand {
		/**
		 * Registered for R_S_MUTE_RANGE.
		 */
		protected static final String COMMAND_NAME = "R_S_MUTE_RANGE";
		private String resultCode; // 结果代码。
		private String imei;
		private String time; // 返回的时间
		
		public SetMuteRangeReply() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
			resultCode = parts[i++];
			imei = parts[i++];
			time = parts[i++];
		}

		@Override
		public BaseCommand execute(LongSocketCommands session) {
			// The pending task is looked up by the imei field of the reply. With no matching task,
			// the reply only reaches super.execute.
			DelayedTask task = session.removeCommandByName(imei);
			if (task != null) {
				LogUtil.logVerbose("tag","延时包中的信息："+"" + task.getKey()+";"+task.getPayload());
				String quteTimeImei;
				String quiteTime;
				try {
					// The task payload must be JSON with an "imei" string and an "mrs" array. If
					// either is missing or malformed, nothing is broadcast or stored.
					JSONObject jsonTime = new JSONObject(task.getPayload());
					quteTimeImei = jsonTime.getString("imei");
					quiteTime = jsonTime.getJSONArray("mrs").toString();
				} catch (JSONException e) {
					e.printStackTrace();
					return super.execute(session);
				}
				if ("0".equals(resultCode)) {
					// A non-numeric time field throws NumberFormatException here. Only the success
					// branch parses it.
					session.sendSetQuietTime(quteTimeImei,Long.valueOf(time), quiteTime);
					LogUtil.logInfo("ActivitySetQuietTime1", "添加静音时段成功，返回信息：quiteTime.toString()=="+quiteTime.toString());
				} else if ("W001".equals(resultCode)) {
					BroadcastSender.sendImeiBroadcast("com.example.utils.setQuiteTimeNotLine", quteTimeImei, appContext);
				} else if ("E500".equals(resultCode)) {
					// On E500 the time field is sent as the broadcast message text.
					BroadcastSender.sendMessageBroadcast("com.example.utils.setQuiteTimeSetErr", quteTimeImei,time,appContext);
				}
			} 
			
			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	/**
	 * 推送静音时间段
	 */
	public static class PushMuteRange extends BaseCommand {
		/**
		 * Registered for P_MUTE_RANGE pushes.
		 */
		protected static final String COMMAND_NAME = "P_MUTE_RANGE";
		private String data;

		public PushMuteRange() {
			super(COMMAND_NAME);
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			int i = start;
			 
			// Only the first field after the header is kept as the pushed mute ranges.
			data = parts[i++];
	
		}
		@Override
		public BaseCommand execute(LongSocketCommands session) {
			session.handleQuietTimeList(data,true);
			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}

    /** 位置标记 */
    public static class HomeLocationPackage extends BaseCommand{
        /**
         * Same frame name and body as LocMarkCommand.
         */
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
        protected BaseCommand copy() {
            return this;
        }
    }

    /** 亲情号设置结果 */
    public static class FamilyNotifyResponse extends BaseCommand{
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
        public BaseCommand execute(LongSocketCommands session) {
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
        protected BaseCommand copy() {
            return this;
        }
    }

    /** 发送亲情号 */
    public static class FamilyNotifyRequest extends BaseCommand{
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

            // sendFamilyNumbers passes its timestamp as fnName and the JSON numbers as fnVale.
            return String.format("&%s&%s", fnName, fnVale);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    /** SAF */
    public static class FenceSetRequest extends BaseCommand{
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
                return String.format(Locale.US, "&%d&%s&%s&%s", code, id, ext1, ext2);
            }else {
                return String.format(Locale.US, "&%d&%s&%s&%s", code, id, ext2, "不允许");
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
        public BaseCommand execute(LongSocketCommands session) {

            return super.execute(session);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    /** QOL */
    public static class OfflineNoticePacket extends BaseCommand {
        /**
         * Registered for incoming QOL; the one-argument constructor builds the outgoing form.
         */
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
            // Example: ids "86" give &86.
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
        public BaseCommand execute(LongSocketCommands session) {
            // The status fields are applied to the shared AppUtils.deviceStates.
            GeoJsonUtils.applyStatusCodes(first, AppUtils.deviceStates,second);
            return super.execute(session);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    /** ACM */
    public static class ClMonitorRequest extends BaseCommand {
        /**
         * Registered for incoming ACM frames. No answer is sent.
         */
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
                    dWs = StringUtils.substringAfter(content, CommandCodes.SEPARATOR);
                } else {
                    dWs = "";
                }
            } else {
                content = "";
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands session) {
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
        protected BaseCommand copy() {
            return this;
        }
    }

    /** SHJ */
    public static class HeartbeatSetting extends BaseCommand {
        /**
         * Registered for incoming SHJ frames. execute does nothing beyond the base.
         */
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
        public BaseCommand execute(LongSocketCommands session) {

            return super.execute(session);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    /** ARD */
    public static class DeviceReadRequest extends BaseCommand {
        /**
         * Registered for incoming ARD frames.
         */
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
            // Both fields are required; the rest go to super.parse.
            imei   = fields[offset++];
            content = decodeUserIds(fields[offset++]);
            super.parse(fields, offset, end);
        }

        @Override
        public BaseCommand execute(LongSocketCommands session) {
            // The decoded ids are passed on together with the device imei.
            session.sendNameEx(imei, content);
            return super.execute(session);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    /**SGH*/
    public static class HomeSetRequest extends BaseCommand {
        /**
         * Registered for incoming SGH. HomeSetResponse also builds an outgoing SGH as its answer.
         */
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
            // Example: code 0 with ids "86" and three empty extras gives &0&86&&&, and the
            // receiver's split drops the trailing empty fields.
            return String.format(Locale.US, "&%d&%s&%s&%s&%s", code, content, extra1, extra2, extra3);
        }

        @Override
        protected void parse(String[] fields, int offset, int end) {
            // Only code and ids are read, so extras sent by the peer are ignored.
            code   = Integer.parseInt(fields[offset]);
            offset++;
            content = decodeUserIds(fields[offset++]);
            super.parse(fields, offset, end);
        }

        @Override
        public BaseCommand execute(LongSocketCommands session) {
            int code = this.code;
            return super.execute(session);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    /**RGH*/
    public static class HomeSetResponse extends BaseCommand {
        /**
         * Registered for incoming RGH. sendRangeCommand builds an outgoing one.
         */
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
            // The incoming order is ids, lowLimit, extra, flag, which differs from the outgoing
            // order.
            content = decodeUserIds(fields[offset++]);
            lowLimit = fields[offset++];
            extra   = fields[offset++];
            flag = fields[offset++];
            super.parse(fields, offset, end);
        }

        @Override
        public BaseCommand execute(LongSocketCommands session) {
            // Replies with an SGH of code 0 for the same ids. content was decoded in parse and is
            // encoded again by the constructor.
            return new LongSocketCommands.HomeSetRequest(0,
                    content,
                    "",
                    "",
                    "");
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    /**语音发送结束反馈 ASA*/
    public static class RecordSendEndResponse extends BaseCommand{

        /**
         * Registered for ASA. buildReceiptResult builds outgoing ones.
         */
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
            // Example: code 0, id "5" and empty need give &0&5&. The receiver's split drops the
            // empty last field, which is why parse reads need only for nonzero codes.
            return String.format(Locale.US, "&%d&%s&%s", code, id, need);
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
        public BaseCommand execute(LongSocketCommands session) {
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
        protected BaseCommand copy() {
            return this;
        }
    }

    /**语音发送结束标记 SAE*/
    public static class RecordSendEndRequest extends BaseCommand{
        /**
         * Registered for SAE. resendVoiceSegments and resendSelectedSegments build outgoing ones.
         */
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
            // Example: id "5" gives &5.
            return String.format("&%s", id);
        }

        @Override
        protected void parse(String[] fields, int offset, int end) {

            // Only the id is read. buildReceiptResult then needs the "R"+id set made by RAU.
            id = fields[offset];

            LogUtil.logVerbose("tag","接收到RecordSendEndReq：id="+id);

            super.parse(fields,offset + 1,end);
        }

        @Override
        public BaseCommand execute(LongSocketCommands session) {
            // The reply is whatever receipt the session builds for this audio id.
            return session.buildReceiptResult(id);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    /**语音数据包 SAU*/
    public static class RecordSendVoicePacket extends BaseCommand{
        /**
         * Registered for SAU. read fills payloadBytes with the audio after parse.
         */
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
            // Set after the base constructor, replacing the shared empty array with this chunk.
            this.payloadBytes = bytes;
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

            // read() fills payloadBytes only after parse, so the length logged here is the previous
            // packet's. The id is logged, the target is not.
            LogUtil.logVerbose("tag","接收到RecordSendVoice：target=;id="+id+";length="+payloadBytes.length);
            super.parse(fields,offset,end);
        }

        @Override
        public BaseCommand execute(LongSocketCommands session) {
            // target is the first field, which the sender fills with the transfer id
            // (resendVoiceSegments passes id first), and id is the chunk index. The chunk
            // therefore goes into the "R"+target set at that index.
            session.cacheVoiceChunk(target,id,payloadBytes);
            return super.execute(session);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    /** 语音发送开始的回复 ARA */
    public static class RecordStartResponse extends BaseCommand {

        /**
         * Registered for ARA. RecordStartRequest.execute builds the outgoing answer.
         */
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
            // Example: code 0 and id "5" give &0&5.
            return String.format(Locale.US, "&%d&%s", code, id);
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
        public BaseCommand execute(LongSocketCommands session) {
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
        protected BaseCommand copy() {
            return this;
        }
    }

    /** 语音发送开始 RAU */
    public static class RecordStartRequest extends BaseCommand {

        /**
         * Registered for RAU. sendAudioChunks builds outgoing ones.
         */
        protected static final String TYPE_CODE = "RAU";

        /** 发送目标 */
        private String target;
        private String id;
        private int totalSize;
        private int chunkCount;
        // 文件时长
        private long recordTime;
        private String recordType;

        public RecordStartRequest() {
            super(TYPE_CODE);
        }

        public RecordStartRequest(String target, String id, int totalSize, int chunkCount, long recordTime) {
            super(TYPE_CODE);
            // The target is encoded here; the receiver decodes and normalizes it.
            this.target = encodeUserIds(target);
            this.id = id;
            this.totalSize =totalSize;
            this.chunkCount = chunkCount;
            this.recordTime = recordTime;
        }

        public RecordStartRequest(String target, String id, int totalSize, int chunkCount, long recordTime,String recordType) {
            super(TYPE_CODE);
            this.target = encodeUserIds(target);
            this.id = id;
            this.totalSize =totalSize;
            this.chunkCount = chunkCount;
            this.recordTime = recordTime;
            this.recordType = recordType;
        }

        @Override
        protected String buildBody() {
            // With the five-argument constructor, recordType is null and the body ends in the text
            // "null".
            return String.format(Locale.US, "&%s&%s&%d&%d&%s&%s", target, id, totalSize, chunkCount, recordTime + "",recordType);
        }

        @Override
        protected void parse(String[] fields,int offset, int end) {
            target = decodeUserIds(fields[offset]);
            offset++;
            id = fields[offset];
            offset++;
            totalSize = Integer.parseInt(fields[offset]);
            offset++;
            chunkCount = Integer.parseInt(fields[offset]);
            offset++;
            try {
                // The incoming duration is multiplied by 1000, so "12" becomes 12000. A
                // non-numeric value gives 0 instead of failing the parse.
                recordTime = Long.parseLong(fields[offset]) * 1000;
            }catch (Exception e){
                recordTime = 0;
            }
            offset++;
            // recordType is optional. When the packet ends here, it is empty, which marks a
            // plain chat voice.
            if (offset >= end) {
                recordType = "";
            }else {
                recordType = fields[offset];
                offset++;
            }
            LogUtil.logVerbose("tag","接收到RecordSendStartReq：target="+target+";id="+id+";length="+end+";recordTime:"+recordTime+";type:"+recordType);
            super.parse(fields,offset,end);
        }

        @Override
        public BaseCommand execute(LongSocketCommands session) {
            //准备接收
            session.cacheVoiceGroup(normalizeImei(target),id,totalSize,chunkCount,recordTime,recordType);
            // Every incoming start is acknowledged with code 0 after the receive cache for this id
            // is prepared.
            return new RecordStartResponse(0, id);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }

    /** TLD */
    public static class DataLoadRequest extends BaseCommand {
        /**
         * Registered for TLD pushes. No answer is sent.
         */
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
        public BaseCommand execute(LongSocketCommands session) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                DataUtil.handleLocationBatch(jsonObject, appContext,1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return super.execute(session);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }


    /** LAF */
    public static class LocationAlarmFlagPacket extends BaseCommand{
        /**
         * Registered for incoming LAF.
         */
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
            // A missing content field is caught and leaves content null.
            try {
                content = fields[offset];
                offset++;
            }catch (Exception e){
                content = null;
            }
        }

        @Override
        public BaseCommand execute(LongSocketCommands session) {
            String content = this.content;
            // The parsed fields are not forwarded, and no answer is made.
            return super.execute(session);
        }

        @Override
        protected BaseCommand copy() {
            return this;
        }
    }
}
