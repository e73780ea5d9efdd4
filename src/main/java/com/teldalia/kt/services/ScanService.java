/*
 * Runs a single Bluetooth LE scan of at most five seconds for a device whose name equals
 * targetName. onCreate starts the scan and posts a timeout. The first match broadcasts the device
 * address as connecting and stops the service. The timeout broadcasts cannot-find unless a match
 * occurred or BluetoothLeService.connected is set, and then stops the service. onDestroy stops the
 * scan and drops the pending timeout.
 */
package com.teldalia.kt.services;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.teldalia.kt.ActivityShowBleInfo;
import com.teldalia.kt.utils.BroadcastSender;
import com.teldalia.kt.utils.LogUtil;

@SuppressLint("NewApi")
public class ScanService extends Service {
	private BluetoothAdapter bluetoothAdapter;
	private BluetoothAdapter.LeScanCallback mLeScanCallback;
	/**
	 * Default name, replaced when the start intent carries "deviceName".
	 */
	private String targetName = ActivityShowBleInfo.bleName;
	private boolean found;

	private Handler mHandler;
	private Runnable mRunnable;
	// 开启服务
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Scanning already began in onCreate, but the callback reads this field on each result, so
		// the new name applies from then on.
		if(intent!=null&&intent.hasExtra("deviceName"))
		targetName = intent.getStringExtra("deviceName");
		return super.onStartCommand(intent, flags, startId);
	}

	public void onCreate() {
		super.onCreate();
		found = false;
		// 获得BluetoothAdapter
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		setScanning(true);

		mHandler = new Handler();
		mRunnable = new Runnable() {
			public void run() {//这是设置5秒的定时任务，5秒后没有扫描到，则发广播通知没有找到此设备
				if (!found&&!BluetoothLeService.connected) {
					BroadcastSender.sendBleCannotFindWatch(ScanService.this);
					LogUtil.logDebug("zdk", "sendBleCannotFindWatch");
				}
				LogUtil.logDebug("zdk", "扫描超时，结束扫描");
				stopSelf();//注销服务
			}
		};
		mHandler.postDelayed(mRunnable, SCAN_TIMEOUT_MS);
	}

	private void setScanning(boolean enable) {//扫描的方法
		if (enable) {//enable用来判定是否开始扫描
			mLeScanCallback = null;
			mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
				public void onLeScan(BluetoothDevice device, int rssi,byte[] scanRecord) {//扫描到设备之后会回调这个方法
					//扫描设备的名字与输入名字进行对比，且没有找到过
					if (device != null && device.getName() != null && device.getName().equals(targetName) && !found) {
						final String address =device.getAddress();//得到设备的ADD地址
						BroadcastSender.sendBleConnecting(ScanService.this, address);//然后发广播传出这个地址
						found = true;//表示为已经找到
						LogUtil.logDebug("zdk",
								targetName+ "扫描到,结束扫描"
										+ device.getName()
										+ device.getAddress());
						// Stopping here leads to onDestroy, which removes the timeout so no
						// cannot-find broadcast follows.
						stopSelf();
					} else {
						LogUtil.logInfo("gao", "name ==" + device.getName()+",mac=="+device.getAddress());
					}
				}
			};
			bluetoothAdapter.startLeScan(mLeScanCallback);
		} else {//不开始扫描
			if (mLeScanCallback != null) {
				bluetoothAdapter.stopLeScan(mLeScanCallback);
			}
		}
	}

	public IBinder onBind(Intent intent) {
		return null;
	}

	
	public void onDestroy() {
		if (bluetoothAdapter != null) {
			bluetoothAdapter.stopLeScan(mLeScanCallback);
			mLeScanCallback = null;
		}
		if (mHandler != null) {
			// Passing null removes every pending callback and message on this handler, including
			// the timeout.
			mHandler.removeCallbacksAndMessages(null);
		}
	}

	// 搜索设备的时间5秒
	private static final int SCAN_TIMEOUT_MS = 5000;
}
