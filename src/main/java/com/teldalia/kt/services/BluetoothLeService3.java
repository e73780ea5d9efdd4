/*
 * Finds a device by name with classic discovery, connects to it over GATT and then watches the
 * link through RSSI. onCreate registers a receiver and calls startSearch, which runs
 * startDiscovery every 5 s and broadcasts cannot-find if nothing has matched after 10 s. The
 * receiver connects to the first device whose name equals targetName. Once connected,
 * discoveryTimer and discoveryTask are replaced by a 200 ms RSSI poll. Twenty-five identical
 * readings in a row, a positive reading or a disconnect callback leads to notifyDisconnected. The
 * static deviceFound flag gates both the first connect and the disconnect alert.
 */
package com.teldalia.kt.services;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.BroadcastReceiver;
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
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.NotificationHelper;

import java.util.Timer;
import java.util.TimerTask;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BluetoothLeService3 extends Service {
	// 常量
	private static final int searchTimeoutMs = 10000;
	private static final int pollPeriodMs = 200;
	// 蓝牙适配器
	private BluetoothAdapter bluetoothAdapter;
	// 是否扫描到想要的设备
	private static boolean deviceFound;
	// 去连接的设备
	private BluetoothDevice targetDevice;
	// 周期性搜索设备时间，5秒
	private static final int discoveryPeriodMs = 5000;// 5秒
	/**
	 * Holds the discovery loop before connection and the RSSI poll after it; each replacement
	 * cancels the one before.
	 */
	private Timer discoveryTimer;
	private TimerTask discoveryTask;
	private Timer alarmTimer;
	private TimerTask alarmTask;
	private int lastRssi;
	/**
	 * Starts at 0 and is set to -1000 after a loss; a negative count at the moment the reading
	 * changes triggers the reconnected broadcast.
	 */
	private int rssiStableCount;
	// 扫描到的设备名字
	private String targetName;
	private Handler handler = new Handler();
	// 标记手机蓝牙是否打开
	private boolean bluetoothOn = true;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	// 开启服务
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			// onCreate runs before this, so until the name arrives discovery results are compared
			// with null and never match.
			targetName = intent.getStringExtra("deviceName");
		}
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onCreate() {
		super.onCreate();

		LogUtil.logDebug("zdk", "onCreate");
		deviceFound = false;
		// 获得BluetoothAdapter
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// 注册广播接收者，用于接收搜索到设备、Home键和蓝牙状态的广播。
		IntentFilter filter = new IntentFilter();
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		// Delivers the home-key press, recognised below by its "reason" extra.
		filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		registerReceiver(receiver, filter);
		// 开始查找周围的设备
		startSearch();
	}

	BroadcastReceiver receiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
				String reason = intent.getStringExtra("reason");
				if (reason != null&& reason.equals("homekey")) 
				{//通过广播来判断是否点击了Home键，进行其他操作
					LogUtil.logDebug("zdk", "homekey--------------");
					ActivityShowBleInfo.runInBackground = true;
				}
			}
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				LogUtil.logDebug("zdk", "ACTION_FOUND");
				// 接收设备广播，搜索名字符合指定名字的设备
				BluetoothDevice scannedDevice = (BluetoothDevice) intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (scannedDevice.getName() != null && scannedDevice.getName().equals(targetName)) {
					// Discovery stops before connecting, and the 5 s timer is cancelled below so
					// it does not restart it.
					bluetoothAdapter.cancelDiscovery();
					// 开始连接设备
					BroadcastSender.sendBleConnecting(BluetoothLeService3.this, scannedDevice.getAddress());
					targetDevice = scannedDevice;
					// ACTION_FOUND can repeat for the same device, so only the first match starts
					// a connection.
					if (!deviceFound) {
						LogUtil.logDebug("zdk", "!isFinded");
						connect();
						deviceFound = true;
					}
					if (discoveryTimer != null) {
						discoveryTimer.cancel();
						discoveryTask.cancel();
					}
				}
			}
			if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
					//当手机打开蓝牙时重连接设备
					if (BluetoothAdapter.getDefaultAdapter().getState() == BluetoothAdapter.STATE_ON) {
						bluetoothOn = true;
						// connect does nothing while no device has been matched.
						connect();//链接设备
					} else if (BluetoothAdapter.getDefaultAdapter().getState() == BluetoothAdapter.STATE_OFF) {//
						bluetoothOn = false;
						// Cleared so the next ACTION_FOUND after Bluetooth returns may connect
						// again.
						deviceFound = false;
						BroadcastSender.sendBleRunBackground(BluetoothLeService3.this, false);
						Toast.makeText(BluetoothLeService3.this, "手机蓝牙已关闭，蓝牙随行无法工作", Toast.LENGTH_SHORT).show();
					}
				}
		}
	};

	@Override
	public void onDestroy() {
		super.onDestroy();
		deviceFound = false;
		unregisterReceiver(receiver);
		if (discoveryTimer != null) {
			discoveryTimer.cancel();
			discoveryTask.cancel();
		}
		if (alarmTimer != null) {
			alarmTimer.cancel();
			alarmTask.cancel();
		}
		// 断开连接
		if (gatt != null) {
			gatt.disconnect();
			gatt.close();
		}

	}

	private void startSearch() {
		// 开始查找周围蓝牙设备
		LogUtil.logDebug("zdk", "findTheDevice");
		// 开启5秒循环搜索
		discoveryTimer = new Timer();
		discoveryTask = new TimerTask() {
			public void run() {
				bluetoothAdapter.startDiscovery();
			}
		};
		// First discovery after 2 ms, then every discoveryPeriodMs.
		discoveryTimer.schedule(discoveryTask, 2, discoveryPeriodMs);
		// 开启10秒自检测
		handler.postDelayed(new Runnable() {
			public void run() {//广播找不着手表的消息
				// Runs once, searchTimeoutMs after the search starts, and broadcasts only if no
				// device counts as found by then.
				if (!deviceFound){
					BroadcastSender.sendBleCannotFindWatch(BluetoothLeService3.this);
				}
				LogUtil.logDebug("zdk", "搜索了10秒");

			}
		}, searchTimeoutMs);
	}

	@SuppressLint("NewApi")
	protected void connect() {//去连接
		if (targetDevice != null) {
			// 连接设备
			new Thread(new Runnable() {
				@Override
				public void run() {
					// The old client is closed before reassigning; autoConnect true lets the stack
					// connect whenever the device becomes available.
					if (gatt != null) {
						gatt.close();
					}
					gatt = targetDevice.connectGatt(BluetoothLeService3.this, true,
							gattCallback);
				}
			}).start();
		}
	}

	private BluetoothGatt gatt;

	// GATT返回连接状态的方法
	@SuppressLint("NewApi")
	private BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		public void onReadRemoteRssi(BluetoothGatt bluetoothGatt,
				final int rssi, int status) {
			if (status == BluetoothGatt.GATT_SUCCESS) {
				// Positive values count as a lost link at once.
				if (rssi > 0) {
					notifyDisconnected();
					return;
				}
				if (lastRssi != rssi) {
					// Example: after a loss the count is -1000; the next differing reading, say
					// -70 after -65, broadcasts connected and resets the count to 0.
					if (rssiStableCount < 0) {
						BroadcastSender.sendBleConnected(BluetoothLeService3.this);
						deviceFound = true;
					}
					lastRssi = rssi;
					rssiStableCount = 0;

				} else {
					rssiStableCount++;
				}

				// At 200 ms polling, 25 identical readings is about 5 s.
				if (rssiStableCount < 25 && rssiStableCount >= 0) {
					
					BroadcastSender.sendBleRssiValue(BluetoothLeService3.this, rssi);//发个广播去更新信号
				} else if (rssiStableCount >= 25) {
					deviceFound = false;
					// Moved far below zero so further identical readings cannot raise a second
					// alert.
					rssiStableCount = -1000;
					notifyDisconnected();
				}
			}
		}
		@Override
		public void onConnectionStateChange(BluetoothGatt bluetoothGatt,
				int status, int newState) {
			if (newState == BluetoothGatt.STATE_CONNECTED) {
				BluetoothLeService.alertActive=false;
				// Shown until the first real reading arrives.
				BroadcastSender.sendBleRssiValue(BluetoothLeService3.this, -50);//在手机上显示一个-50的数值
				gatt.readRemoteRssi();
				// A still-running discovery loop is replaced by the RSSI poll on the same fields.
				if (discoveryTimer != null) {
					discoveryTimer.cancel();
					discoveryTask.cancel();
				}
				discoveryTimer = new Timer();
				discoveryTask = new TimerTask() {
					public void run() {
						gatt.readRemoteRssi();
					}
				};

				discoveryTimer.schedule(discoveryTask, 2, pollPeriodMs);
				// 发送蓝牙已经连接的广播
				BroadcastSender.sendBleConnected(BluetoothLeService3.this);
			} else if (newState == BluetoothGatt.STATE_DISCONNECTED) {// 连接中断
				discoveryTimer.cancel();
				discoveryTask.cancel();
				// Alerts only for a link already counted as found while Bluetooth is on; clearing
				// deviceFound makes repeated disconnect callbacks alert once.
				if(deviceFound&&bluetoothOn){
					deviceFound = false;
					notifyDisconnected();//调用断开连接
				}

			}
		}

	};

	// 断开连接的方法
	private void notifyDisconnected() {
		if (!bluetoothOn){
			return;
		}
		LogUtil.logDebug("zkd", "notifyDisconnected");
		// Broadcasts when this app is in front; otherwise the alarm runs, but only while
		// ActivityShowBleInfo.runInBackground is set.
		if (!BluetoothLeService.isOtherAppOnTop(this)){
				BroadcastSender.sendBleDisconnected(this);
				LogUtil.logDebug("zdk", "555555555555");
		}else {
			if(!ActivityShowBleInfo.runInBackground){
				return;
			}
			Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			long pattern[] = {0,250,200,250,150,150,75,150,75,150};
			vibrator.vibrate(pattern,-1);
			Uri uri = Uri.parse("android.resource://" + getPackageName() + "/2131427329");
			final Ringtone r = RingtoneManager.getRingtone(BluetoothLeService3.this,
					uri);

			if (alarmTimer != null) {
				alarmTimer.cancel();
			}
			// The task captures this local timer, so it cancels the timer it runs on even if
			// alarmTimer is replaced later.
			final Timer timer = new Timer();
			alarmTimer = timer;
			alarmTask = new TimerTask() {
				public void run() {
					LogUtil.logDebug("zdk", "0000000000000000");
					// Only AppUtils.alarmStopped ends this loop, and a restored link does not; the
					// tone plays first after 2 ms and then every 10 s.
					if (!AppUtils.alarmStopped) {
						r.play();
					} else {
						r.stop();
						this.cancel();
						alarmTask.cancel();
						timer.cancel();
					}
				}
			};
			alarmTimer.schedule(alarmTask, 2, 10000);
			NotificationHelper.notifyBleDisconnected(BluetoothLeService3.this);
		}
	}
}
