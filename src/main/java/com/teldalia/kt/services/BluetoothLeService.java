/*
 * Keeps a GATT link to one BLE device whose address arrives in the start or bind intent, and
 * raises an alarm when the link is judged lost. onStartCommand starts a 200 ms timer. The timer
 * reads RSSI once connected, and it calls reconnect when there is no GATT or isInactive reports a
 * gap. gattCallback feeds readings and state changes back. A reading that stays identical 35 times
 * in a row, or a disconnect callback, goes through scheduleReconnect to notifyDisconnected, which
 * either broadcasts or vibrates, loops a ringtone and posts a notification. bluetoothEnabled
 * starts false and is set here only by stateReceiver, so reconnect does nothing until an
 * adapter-on broadcast arrives.
 */
package com.teldalia.kt.services;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Vibrator;
import android.widget.Toast;

import com.teldalia.kt.ActivityShowBleInfo;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.BroadcastSender;
import com.teldalia.kt.utils.DateUtil;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.NotificationHelper;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BluetoothLeService extends Service {
	private BluetoothAdapter bluetoothAdapter;// 蓝牙适配器
	private BluetoothGatt gatt;
	/**
	 * Static and public, so the link state can be read without a reference to the service.
	 */
	public static boolean connected, alertActive;



	private Timer pollTimer;
	private TimerTask pollTask;
	private final static int pollPeriodMs = 200;
	/**
	 * Number of consecutive identical RSSI readings before the link counts as lost; at the 200 ms
	 * poll period that is about 35 × 0.2 s = 7 s.
	 */
	private final static int rssiThreshold = 35;

	private int lastRssi;
	private int rssiStableCount;
	private int connectionState;

	/**
	 * Stamped by reconnect and by isWithinWindow, so a reconnect attempt suppresses
	 * scheduleReconnect for the next 5 s.
	 */
	private long lastAttemptTime;
	/**
	 * Set when the link connects and read by isInactive; the disconnect paths subtract 10 s from
	 * it so the next inactivity check trips about 1 s later instead of 11 s.
	 */
	private long lastActivityTime;

	public static boolean bluetoothEnabled;

	private String deviceAddress;

	@Override
	public IBinder onBind(Intent intent) {
		// Binding only records the address; the null return gives clients no interface.
		deviceAddress=intent.getStringExtra("deviceAddress");
		return null;
	}
	/**
	 * 开启服务
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if(intent!=null){
			deviceAddress=intent.getStringExtra("deviceAddress");
			LogUtil.logDebug("zdk","onStartCommand,deviceAddress="+deviceAddress);
		}
		
		// Cancelling the old timer keeps repeated start commands from stacking several pollers.
		if (pollTimer != null) {
			pollTimer.cancel();
		}
		pollTimer = new Timer();
		pollTask = new TimerTask() {
			public void run() {
				// Local copy because the reconnect thread can close and replace gatt between these
				// checks.
				BluetoothGatt currentGatt = gatt;
				if(currentGatt!=null){
					if (connectionState == BluetoothGatt.STATE_CONNECTED) {
						currentGatt.readRemoteRssi();
					}
					// isInactive resets its own clock when it returns true, so this path
					// reconnects at most once per 11 s even though the timer ticks every 200 ms.
					if (isInactive() && !connected) {
						LogUtil.logDebug("zdk","timer检查到未连接");
						reconnect();
					}
				}else{
					// Without a GATT every tick tries to connect; reconnect returns early while
					// Bluetooth is off or no address is known.
					reconnect();
				}
			}
		};

		pollTimer.schedule(pollTask, 10, pollPeriodMs);
		return super.onStartCommand(intent, flags, startId);
	}
	/**
	 * 注册广播接收者，检查手机是否打开蓝牙，如果打开，则可以连接了
	 */
	BroadcastReceiver stateReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent
					.getAction())) {
				// Reads the adapter state directly; transitional states such as turning on or off
				// are ignored.
				if (BluetoothAdapter.getDefaultAdapter().getState() == BluetoothAdapter.STATE_ON) {
					bluetoothEnabled = true;
					reconnect();
				} else if (BluetoothAdapter.getDefaultAdapter().getState() == BluetoothAdapter.STATE_OFF) {
					bluetoothEnabled = false;
					// Marks the link down at once, without waiting for a GATT callback.
					connected=false;
					Toast.makeText(BluetoothLeService.this, "手机蓝牙已关闭，蓝牙随行无法工作", Toast.LENGTH_LONG).show();
					BroadcastSender.sendBleRunBackground(BluetoothLeService.this, false);
				}
			}
		}
	};

	@Override
	public void onCreate() {
		super.onCreate();
		connected = false;
		// Starts below zero so a first reading equal to lastRssi is not reported as a connection.
		rssiStableCount = -1;
		// 获得BluetoothAdapter
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// 蓝牙状态广播
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		registerReceiver(stateReceiver, filter);
	}

	/**
	 * 开始连接远程设备
	 */
	private void reconnect() {
		if (!bluetoothEnabled){
			return;
		}
		if(deviceAddress==null&&gatt==null){
			return;
		}
		final BluetoothDevice device = bluetoothAdapter.getRemoteDevice(deviceAddress);

		new Thread(new Runnable() {
			@Override
			public void run() {
				LogUtil.logDebug("zdk", "重新找设备");
				lastAttemptTime = System.currentTimeMillis() ;
				// The previous GATT is closed before the new one is stored; autoConnect false asks
				// for a direct connection attempt.
				closeGatt();
				gatt = device.connectGatt(BluetoothLeService.this, false,
						gattCallback);//重连接GATT
			}
		}).start();
	}

	/**
	 * gatt返回连接状态
	 */
	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		@Override
		public void onReadRemoteRssi(BluetoothGatt bluetoothGatt,
				final int rssi, int status) {
			LogUtil.logDebug("zdk","rssi == "+rssi+"  status=="+status);
			if (status == BluetoothGatt.GATT_SUCCESS) {
				// Positive values are discarded without touching the counter.
				if (rssi>0) {//rssi>0 ,判定为连接不正常
					return;
				}
				// 检测未连接
				if (lastRssi != rssi) {//rssi 改变，则初始化stable为0
					lastRssi = rssi;
					rssiStableCount = 0;
				} else {
					rssiStableCount++;
				}
				
				// Each reading inside the stable window rebroadcasts connected, up to five times a
				// second.
				if (rssiStableCount < rssiThreshold && rssiStableCount >= 0) {//往上递增，依然连接
					BluetoothLeService.connected = true;
					BroadcastSender.sendBleConnected(BluetoothLeService.this);
				} else if (rssiStableCount == rssiThreshold) {//一旦等于设置的阀值，设置为未连接
					BluetoothLeService.connected = false;
					// Pushed far negative so further identical readings cannot reach the threshold
					// again; only a changed reading restarts the count at 0.
					rssiStableCount = -1000000;
					scheduleReconnect();
					// Backdating lets the poll timer's isInactive check fire within about a
					// second, and since connected is now false it reconnects.
					lastActivityTime = lastActivityTime - 10000;
				} 
			}

		}

		@Override
		public void onConnectionStateChange(BluetoothGatt bluetoothGatt, int status, int newState) {
			// BluetoothAdapter.STATE_DISCONNECTED has the same value, 0, as the GATT disconnected
			// state passed here.
			if (newState == BluetoothAdapter.STATE_DISCONNECTED) {// 未连接
				LogUtil.logDebug("zdk", "STATE_DISCONNECTED");
				BluetoothLeService.connected = false;
				lastActivityTime = lastActivityTime - 10000;
				scheduleReconnect();				
			} else if (newState == BluetoothGatt.STATE_CONNECTED) {// 已连接
				LogUtil.logDebug("zdk", "STATE_CONNECTED");
				connectionState = BluetoothGatt.STATE_CONNECTED;
				lastActivityTime = System.currentTimeMillis();
			}
		}
	};
	/**
	 * 10秒读写抖动，如果大于11秒，仍未读取数据，重置lastActivityTime
	 * @return，>11秒，为true
	 */
	public boolean isInactive() {
		long now = System.currentTimeMillis();
		// Example: last activity at 0 ms and now at 11 001 ms gives true and moves the mark to 11
		// 001, so the next true comes no sooner than 22 002 ms unless the mark is backdated.
		if (now - lastActivityTime > 11000) {
			lastActivityTime = now;
			return true;
		}
		else return false;
	}

	Handler handler = new Handler();
	/**
	 * 距上次连接尝试不足五秒则不处理；否则0.5秒后检测，如果仍未连接，通知断开，如果连接上，啥也不干
	 */
	private void scheduleReconnect() {
		// Returns early within 5 s of the last attempt; otherwise this call stamps the time
		// itself, so two losses less than 5 s apart produce one alert.
		if (isWithinWindow(5000)) 
			return;//小于5秒，啥也不干
		handler.postDelayed(new Runnable() {
			public void run() {
				// The 500 ms delay lets a quick recovery set connected back to true and so skip
				// the alert.
				if (!connected)
					notifyDisconnected();
			}
		}, 500);
	}

	/**
	 * 未连接过程中判断和记录连接尝试的时间，大于5秒才管用
	 * @return ，小于五秒，为true
	 */
	public boolean isWithinWindow(int ms) {
		long now = System.currentTimeMillis();
		if (now - lastAttemptTime < ms) return true;
		else {
			lastAttemptTime = now;
			return false;
		}
	}
	/**
	 * 通知断开连接，或者弹框提醒
	 */
	private void notifyDisconnected() {
		BluetoothLeService.connected = false;
		if (!bluetoothEnabled) {
			return;//蓝牙是否打开
		}
		if(DateUtil.isFastClick(2000)){
			return;//过滤一下
		}
		// With this app in front its UI gets a broadcast; with another app in front the alarm
		// runs, but only while ActivityShowBleInfo.runInBackground is set.
		if (!isOtherAppOnTop(this)){
			BroadcastSender.sendBleDisconnected(this); //广播蓝牙断开消息
		}else {
			if(!ActivityShowBleInfo.runInBackground){
				return;
			}
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			long pattern[] = {0,250,200,250,150,150,75,150,75,150};
			// The first entry is the start delay and the rest alternate on and off milliseconds;
			// -1 plays the pattern once.
			vibrator.vibrate(pattern,-1);
			Uri uri = Uri.parse("android.resource://" + getPackageName() + "/2131427329");
			final Ringtone ringtone = RingtoneManager.getRingtone(this, uri);

			// Only one ring loop runs at a time.
			if (ringTimer != null) {
				ringTimer.cancel();
			}
			ringTimer = new Timer();
			ringTask = new TimerTask() {
				public void run() {
					// The loop ends once the link is back or AppUtils.alarmStopped is set;
					// otherwise the tone restarts every 10 s.
					if(connected){
						ringtone.stop();
						this.cancel();
						ringTimer.cancel();
						return;
					}
					if (!AppUtils.alarmStopped) {
						ringtone.play();
					} else {
						ringtone.stop();
						this.cancel();
						ringTimer.cancel();
					}
				}
			};
			ringTimer.schedule(ringTask, 0, 10000);

			NotificationHelper.notifyBleDisconnected(this);
		}
	}

	private Timer ringTimer;
	private TimerTask ringTask;

	@Override
	public void onDestroy() {
		super.onDestroy();
		connected = false;
		unregisterReceiver(stateReceiver);
		LogUtil.logDebug("zdk", "===========================");
		if (pollTimer != null) {
			pollTimer.cancel();
			pollTask.cancel();
		}
		if (ringTimer != null) {
			ringTimer.cancel();
			ringTask.cancel();
		}
		closeGatt();
	}
	private void closeGatt() {
		if(gatt!=null){
			gatt.close();
			gatt = null;
			LogUtil.logDebug("zdk", "closeGatt over");
		}
	}
	/**
	 * Compares the package of the top activity in the first running task with this app's package;
	 * an empty task list yields false.
	 */
	public static boolean isOtherAppOnTop(Context context) {
		boolean topOther= false;
		 //返回手机系统当前的状态   
        ActivityManager am = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);   
        //返回包含当前工作在运行的tasks的信息栈的第一个  
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);  
        if(!runningTaskInfos.isEmpty()){//如果应用程序是存在的  
            ComponentName componentName = runningTaskInfos.get(0).topActivity;   //显示最上面的activity  
            String packageName = componentName.getPackageName();//得到包名字  
            //如果包名字不等于我的包名,说明其他应用在前台  
            if(!packageName.equals(context.getPackageName())){  
            	topOther=true;
            }  
        }
		return topOther;
	}
}
