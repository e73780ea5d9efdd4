/*
 * Upgrades a watch's firmware over Bluetooth LE and writes each step to an on-screen log. The
 * update button checks the IMEI, the 32-character imeiHash and the firmware file. It then scans
 * for a device whose name starts with the hash's first six characters and connects through the
 * bound UartService. Over that link the watch version is queried, and if the file is newer,
 * permission is asked. A permitting reply leads to a disconnect, a 15-second wait, a rescan for
 * the same address and the start of DfuService. Its progress broadcasts drive the bar, and
 * completion deletes the file's database record.
 */
package com.teldalia.kt.ble;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalia.kt.ActivityPager;
import com.teldalia.kt.beens.UpdataBleFile;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.viva.kt.R;

import java.io.File;

/**
 * 蓝牙升级界面的展示
 */

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class OtaUpdataActiviyt extends Activity {
	public static final String TAG = "tag";

	private final static int STATE_CONNECTED = 20;
	private final static int STATE_DISCONNECTED = 21;

	/**
	 * Starts equal to STATE_DISCONNECTED. The connect and disconnect broadcasts switch it, and the
	 * delayed version query reads it to learn whether the link survived the wait.
	 */
	private int connectionState = 21;
	// 手表imei和名字
	private String imei, deviceName;
	// imei的hash值
	private String imeiHash;

	// 升级的文件
	private UpdataBleFile updataFile;

	/**
	 * Set once the binding made in onCreate connects, and cleared if the service disconnects or
	 * the screen is destroyed.
	 */
	private UartService uartService;

	private TextView imeiView, nameView, versionCodeView;

	/**
	 * Looked up again on every update click and handed to DfuService as the file to send.
	 */
	private String firmwarePath;
	private Uri firmwareUri;

	ScrollView scrollView;
	LinearLayout contentLayout;
	TextView messageView;
	private Button updateButton;
	ProgressBar progressBar;
	// - - - - - - - - - - - - - - - - 蓝牙相关 - - - - - - - - - - - - - - - - - - - - - -
	private BluetoothAdapter bluetoothAdapter;

	// Code to manage Service lifecycle.
	private ServiceConnection serviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The binder is UartService's LocalBinder, which gives direct access to the service
			// object in this process.
			uartService = ((UartService.LocalBinder) service).getService();
			Log.d(TAG, "onServiceConnected mService= " + uartService);
			// A failed initialize is only logged; later calls still go to the same service object.
			if (!uartService.initialize()) {
				Log.i(TAG, "Unable to initialize Bluetooth");
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			uartService = null;
		}
	};
	/**
	 * Running sum of every DFU progress value since the last click or error, negative status codes
	 * included. It stays negative only while nothing but status codes has arrived, and that is
	 * what gates the preparation message.
	 */
	private int progressSum = 0;

	// Handles various events fired by the Service.
	// UART_DISCONNECT_MSG - 断开连接后，继续扫描.
	private final BroadcastReceiver gattReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			// Connected: the version query waits 5 seconds and is sent only if no disconnect has
			// arrived in the meantime.
			if (action.equals("com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED")) {

				Log.i(TAG, "UART_CONNECT_MSG");
				connectionState = STATE_CONNECTED;

				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Rechecked after the delay because a disconnect broadcast may have come
						// first; in that case the button is re-enabled so the user can retry.
						if (connectionState == STATE_CONNECTED) {
							// - - - - - - - - - - - - - - - - -查询固件版本 - - - - - - - - - - - - - - - - - - - - -
							String orderString = "kt*ver*" + getImeiSuffix() + "*";
							appendLog("正在查询手表的版本号...");
							try {
								// The query is kt*ver*<last four hash characters>*, sent to the
								// watch as UTF-8 bytes.
								byte[] orderByte = orderString.getBytes("UTF-8");
								uartService.writeRxCharacteristic(orderByte);
							} catch (Exception e) {
								e.printStackTrace();
							}
						} else {
							Log.i(TAG, "连接已断开，无法写入指令");
							appendLog("连接已断开，无法写入指令");
							progressBar.setIndeterminate(false);
							updateButton.setEnabled(true);
						}
					}
				}, 5000);
			}

			// Disconnected: the UART connection is closed in every case. Only when the watch has
			// granted the upgrade does the code wait 15 seconds and then scan for the DFU device
			// at the saved address.
			if (action.equals("com.nordicsemi.nrfUART.ACTION_GATT_DISCONNECTED")) {

				Log.d(TAG, "UART_DISCONNECT_MSG");
				connectionState = STATE_DISCONNECTED;
				uartService.close();
				if (upgradeRequested) {
					appendLog("等待手表初始化...");
					bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							final BluetoothManager bluetoothManager = (BluetoothManager)
									getSystemService(Context.BLUETOOTH_SERVICE);
							bluetoothAdapter = bluetoothManager.getAdapter();
							scanDfu(true);
						}
					}, 15000);
				} else {
					appendLog("蓝牙断开！");
					updateButton.setEnabled(true);
				}
			}

			if (action.equals("com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_DISCOVERED")) {
				uartService.enableTxNotification();
			}

			// Replies are UTF-8 text split on '*', and split drops trailing empty fields:
			// kt*v1.2*ABCD* gives [kt, v1.2, ABCD], and kt*btota*1* gives [kt, btota, 1]. Field 1
			// selects the case: btota is the permission answer, and a leading v is a version.
			if (action.equals("com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE")) {
				final byte[] txValue = intent.getByteArrayExtra("com.nordicsemi.nrfUART.EXTRA_DATA");
				try {
					String text = new String(txValue, "UTF-8");
					Log.i(TAG, "收到指令：" + text);
					if (text.startsWith("kt*")) {
						String[] messages = text.split("[*]");
						Log.i(TAG, "messages.length:" + messages.length + "; messages[2]" + messages[2]);
						if (messages.length > 2) {
							String version = messages[1];
							if ("btota".equals(version)) {
								appendLog("手表可以开始升级啦");
								// Setting upgradeRequested before the disconnect makes the
								// disconnect handler go on to the DFU scan. Any other value in
								// field 2 leaves the link connected, with nothing further sent.
								if (messages[2].equals("1")) {// 1为允许升级
									// 开始升级
									upgradeRequested = true;
									uartService.disconnect();
								}
							} else if (version.startsWith("v")) {
								appendLog("手表当前的版本为：" + version);
								// Versions are compared number by number: "v1.9" is older than
								// "v1.10", so the upgrade is requested.
								if (compareVersion(version, updataFile.getVersion()) < 0) {
									// - - - - - - - - - - - - - - - - -请求蓝牙升级 - - - - - - - - - - - - - - - - - - - - -
									String orderString = "kt*btota*" + getImeiSuffix() + "*";
									// The permission request is kt*btota*<last four hash
									// characters>*, and its answer comes back through this same
									// handler.
									appendLog("询问手表是否可以开始升级...");
									try {
										byte[] orderByte = orderString.getBytes("UTF-8");
										uartService.writeRxCharacteristic(orderByte);

									} catch (Exception e) {
										e.printStackTrace();
									}

								} else {
									// 不需要升级的
									upgradeRequested = false;
									// The watch's version is equal or newer. upgradeRequested is
									// cleared first, so the disconnect that follows does not start
									// a DFU scan.
									uartService.disconnect();
									appendLog("手表已经升级为最新版本了，不需要升级！");
									progressBar.setIndeterminate(false);
									updateButton.setEnabled(true);

								}
							}
						}
					} else {
						// A reply not starting with kt* ends the attempt. With upgradeRequested
						// false, the resulting disconnect only logs a message and re-enables the
						// button.
						upgradeRequested = false;
						uartService.disconnect();
						appendLog("升级发生错误了！");
						updateButton.setEnabled(true);
					}
				} catch (Exception e) {
					// Decoding and parsing exceptions are logged, and the message is otherwise
					// ignored.
					Log.i(TAG, e.toString());
				}
			}

			if (action.equals("com.nordicsemi.nrfUART.DEVICE_DOES_NOT_SUPPORT_UART")) {
				// A device without the UART service is dropped. With upgradeRequested still false,
				// the disconnect handler re-enables the button.
				uartService.disconnect();
			}
			// 接收固件升级过程中，上报的升级状态
			if ("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS".equals(action)) {
				// Values from 0 to 100 are percentages, and negative values are status codes: -6
				// means done, and -5 is skipped but still added to progressSum. For example, after
				// a click, -1 makes the sum -1 and logs the preparation message. A 10 then makes
				// the sum 9, so a later -2 (sum 7) logs nothing. A missing extra reads as 0%.
				int progress = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", 0);
				Log.i(TAG, "升级进度：" + progress);
				progressSum += progress;
				if (progress != -5) {
					if (progress == -6) {// -6 表示升级完成
						appendLog("升级进度：100%");
						appendLog("升级结束");
						updateButton.setEnabled(true);
						progressBar.setIndeterminate(false);
						progressBar.setProgress(100);
						// 更新数据，删除更新列表的信息
						DataBaseManager.getInstance(OtaUpdataActiviyt.this).deleteBleFile(updataFile, new DataBaseManager
								.Callback() {
							@Override
							public void onResult(int... status) {
							}
							@Override
							public void onResult(Object... object) {
								ActivityPager.updatableFiles.remove(updataFile);
							}
						});
					} else if (progress < 0) {// 负数表示升级状态
						if (progressSum < 0) {
							appendLog("升级准备");
						}
					} else if (progress >= 0 && progress <= 100) {
						appendLog("升级进度：" + progress + "%");
						// 显示新的进度条状态
						progressBar.setIndeterminate(false);
						progressBar.setProgress(progress);
					}
				}

			} else if ("no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR".equals(action)) {
				int errorCode = intent.getIntExtra("no.nordicsemi.android.dfu.extra.EXTRA_DATA", 0);
				appendLog("升级错误：错误码=" + errorCode);
				progressBar.setIndeterminate(false);
				// Resetting progressSum lets the next attempt show the preparation message again.
				progressSum = 0;
				updateButton.setEnabled(true);

			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ota_updata);
		// The service binding and receiver registered here carry the whole upgrade flow, and
		// onDestroy releases both.
		bindUartAndReceiver();

		Intent intent = getIntent();
		// The launching intent must carry the file under the extra "updata"; without it, the calls
		// below fail on null.
		updataFile = (UpdataBleFile)intent.getSerializableExtra("updata");
		imei = updataFile.getImei();
		deviceName = updataFile.getName();
		// imeiHash supplies the name prefix used to find the watch and the suffix sent in each
		// command. Its length is checked against 32 when the button is pressed.
		imeiHash = BleNameCodec.encode(imei);

		imeiView = (TextView)findViewById(R.id.ou_imei);
		nameView = (TextView)findViewById(R.id.ou_name);
		TextView versionView = (TextView)findViewById(R.id.ou_version);
		versionView.setText(String.format(getString(R.string.updata_message_version), updataFile.getVersion()));
		TextView sizeView = (TextView)findViewById(R.id.ou_size);
		sizeView.setText(String.format(getString(R.string.updata_message_size), getFirmwareSize()));
		versionCodeView = (TextView)findViewById(R.id.ou_bt_version_code);
		imeiView.setText("IMEI:" + imei);
		nameView.setText("升级对象:" + deviceName);
		scrollView = (ScrollView)findViewById(R.id.ou_scro);
		contentLayout = (LinearLayout)findViewById(R.id.ou_layout);
		messageView = (TextView)findViewById(R.id.ou_message);
		updateButton = (Button)findViewById(R.id.ou_update);
		updateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The button stays disabled until the attempt ends: a failed check here, a scan
				// timeout, a disconnect, a version that needs no upgrade, or a DFU result.
				updateButton.setEnabled(false);
				progressBar.setProgress(0);
				progressBar.setIndeterminate(true);
				if (imei != null && !"".equals(imei)) {
					appendLog("\r\n 升级的imei：" + imei);

					//升级IMEI校验
					if (imeiHash != null && imeiHash.length() != 32) {
						Toast.makeText(OtaUpdataActiviyt.this, "imei验证错误", Toast.LENGTH_LONG).show();
						appendLog("imei验证错误");
						progressBar.setIndeterminate(false);
						updateButton.setEnabled(true);
						return;
					}

					// Resolved on each click, so a file that appears after the screen opened is
					// still found.
					firmwarePath = getFirmwarePath();
					Log.i(TAG, "升级文件地址：" + firmwarePath);
					if (firmwarePath != null && new File(firmwarePath).exists()) {
						initBluetoothAndScan();
						progressSum = 0;
					} else {
						Toast.makeText(OtaUpdataActiviyt.this, "升级文件不存在，升级失败！",
								Toast.LENGTH_LONG).show();
						appendLog("升级文件不存在，升级失败！");
						progressBar.setIndeterminate(false);
						updateButton.setEnabled(true);
					}
				} else {
					appendLog("imei号不能为空,不能进行升级！");
					updateButton.setEnabled(true);
				}

			}
		});
		findViewById(R.id.line_ota_updata_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Assigned last; the click listener that uses it can only run after onCreate returns.
		progressBar = (ProgressBar)findViewById(R.id.ou_pb_updata_info);
	}

	/**
	 * Can be called from any thread, because the text is appended on the UI thread. The Thread
	 * objects here serve only as Runnables and are never started.
	 */
	private void appendLog(final String log) {
		runOnUiThread(new Thread() {
			@Override
			public void run() {
				messageView.append(log + "\r\n");
				runOnUiThread(new Thread() {// 滚动到底部
					@Override
					public void run() {
						super.run();
						if (scrollView != null && messageView != null && contentLayout != null) {
							// The scroll offset is the content height minus the viewport height,
							// clamped at 0. For content of 1200 px in an 800 px view it scrolls to
							// 400; shorter content stays at the top.
							int off = contentLayout.getMeasuredHeight()
									- scrollView.getMeasuredHeight();
							if (off < 0) {
								off = 0;
							}
							scrollView.scrollTo(0, off);
						}
					}
				});
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy()");

		try {
			// Wrapped so that a failure here is only logged, and the unbind and service stop below
			// still run.
			LocalBroadcastManager.getInstance(this).unregisterReceiver(gattReceiver);
		} catch (Exception ignore) {
			Log.i(TAG, ignore.toString());
		}
		unbindService(serviceConnection);
		if (uartService != null) {
			uartService.stopSelf();
		}
		uartService = null;
	}

	/**
	 * Gathers the UART and DFU broadcast actions that gattReceiver listens for.
	 */
	private static IntentFilter createActionFilter() {
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_CONNECTED");
		intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_DISCONNECTED");
		intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_GATT_SERVICES_DISCOVERED");
		intentFilter.addAction("com.nordicsemi.nrfUART.ACTION_DATA_AVAILABLE");
		intentFilter.addAction("com.nordicsemi.nrfUART.DEVICE_DOES_NOT_SUPPORT_UART");
		intentFilter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_PROGRESS");
		intentFilter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_ERROR");
		intentFilter.addAction("no.nordicsemi.android.dfu.broadcast.BROADCAST_LOG");
		return intentFilter;
	}

	/**
	 * 初始化扫描蓝牙，并连接到对应的uart上
	 */
// - - - - - - - - - - - - - - - - 蓝牙初始化 - - - - - - - - - - - - - - - - - - - - - -
	public void initBluetoothAndScan() {
		// Returns early with a toast, and the progress bar and button are reset so the user can
		// try again.
		BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mBluetoothAdapter == null) {
			Toast.makeText(this, "Bluetooth is not available", Toast.LENGTH_LONG).show();
			progressBar.setIndeterminate(false);
			updateButton.setEnabled(true);
			return;
		}
		// Use this check to determine whether BLE is supported on the device.
		if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
			Toast.makeText(this, R.string.blu_not_supported, Toast.LENGTH_SHORT).show();
			appendLog("该系统不支持蓝牙4.0，不能升级\r\n！");
			progressBar.setIndeterminate(false);
			updateButton.setEnabled(true);
			return;
		}

		final BluetoothManager bluetoothManager = (BluetoothManager)
				getSystemService(Context.BLUETOOTH_SERVICE);
		// Every scan uses the adapter stored here from BluetoothManager; the default adapter above
		// serves only the availability check.
		bluetoothAdapter = bluetoothManager.getAdapter();

		// Checks if Bluetooth is supported on the device.
		if (bluetoothAdapter == null) {
			Toast.makeText(this, R.string.blu_not_supported, Toast.LENGTH_SHORT).show();
			progressBar.setIndeterminate(false);
			updateButton.setEnabled(true);
			return;
		}
		scanUart(true);
	}

	private void bindUartAndReceiver() {
		Intent bindIntent = new Intent(this, UartService.class);
		// BIND_AUTO_CREATE creates UartService if it is not running yet.
		bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		// 注册BroadcastReceiver
		LocalBroadcastManager.getInstance(this).registerReceiver(gattReceiver, OtaUpdataActiviyt.createActionFilter());
	}

	private void scanUart(boolean enable) {
		setScanning(enable, /*uart扫描*/true);
	}

	private void scanDfu(boolean enable) {
		setScanning(enable, /*dfu扫描*/false);
	}

	// - - - - - - - - - - - - - - - - 扫描工具 - - - - - - - - - - - - - - - - - - - - - -
	private Handler handler=new Handler();
	boolean deviceFound;
	private static final long SCAN_TIMEOUT_MS = 6000;

	/**
	 * Starting a scan clears deviceFound and upgradeRequested and arms a 6-second timeout. The
	 * callback that matches a device sets deviceFound, so the timeout then does nothing. Stopping
	 * needs the same callback object that starting used, which is why the uart flag picks the
	 * callback in both branches.
	 */
	private void setScanning(boolean enable, final boolean uart) {
		if (enable) {
			deviceFound = false;
			upgradeRequested = false;

			// Stops scanning after a pre-defined scan period.
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if (!deviceFound) {
						bluetoothAdapter.stopLeScan(uart ? uartScanCallback : dfuScanCallback);
						appendLog("没有找到   " + (uart ? "uart" : "Dfu") + "  蓝牙对应的手表，请确认手表是否开启蓝牙！");
						updateButton.setEnabled(true);
						progressBar.setIndeterminate(false);
					}
				}
			}, SCAN_TIMEOUT_MS);
			bluetoothAdapter.startLeScan(uart ? uartScanCallback : dfuScanCallback);
		} else {
			bluetoothAdapter.stopLeScan(uart ? uartScanCallback : dfuScanCallback);
		}

	}

	// - - - - - - - - - - - - - - - - 蓝牙扫描的回调 - - - - - - - - - - - - - - - - - - - - - -
	private BluetoothAdapter.LeScanCallback uartScanCallback = new BluetoothAdapter.LeScanCallback() {

		@Override
		public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {

			// Matches devices whose advertised name begins with the first six hash characters in
			// upper case. deviceFound ignores the repeated reports a scan delivers for the same
			// device.
			if (device.getName() != null
					&& device.getName().startsWith(getImeiPrefix()) && !deviceFound) {
				deviceFound = true;
				scanUart(false);// 停止扫描
				appendLog("搜索到uart蓝牙 --> 名字:" + device.getName() + ";地址:" + device.getAddress());
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Saved for the later DFU scan, which looks for the watch by address
						// rather than by name.
						deviceAddress = device.getAddress();
						uartService.connect(device.getAddress());
					}
				});

			}
		}
	};


	// - - - - - - - - - - - - - - - - 固件升级的相关的变量 - - - - - - - - - - - - - - - - - - - - - -

	/**
	 * 是否请求升级
	 */
	private boolean upgradeRequested;
	/**
	 * 升级的目标手表的地址
	 */
	private String deviceAddress;

	/**
	 * 开始在dfu模式下进行扫描
	 */
	private BluetoothAdapter.LeScanCallback dfuScanCallback = new BluetoothAdapter.LeScanCallback() {

		@Override
		public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
			Log.i(TAG, "address:" + deviceAddress + ";device.getAddress()=" + device.getAddress() + ";device.getName()" +
					"=" + device.getName());
			// Only the address saved during the UART scan is accepted; other devices are just
			// logged.
			if ((deviceAddress.equals(device.getAddress())) && !deviceFound) {
				deviceFound = true;
				scanDfu(false);
				appendLog("搜索到Dfu蓝牙 --> 名字:" + device.getName() + ";地址:" + device.getAddress());

				// DfuService receives the device and the firmware path through the DFU library's
				// extras, and its progress then arrives in gattReceiver.
				final Intent service = new Intent(OtaUpdataActiviyt.this, DfuService.class);
				service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_ADDRESS", device.getAddress());
				service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_DEVICE_NAME", device.getName());
				service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_PATH", firmwarePath);
				service.putExtra("no.nordicsemi.android.dfu.extra.EXTRA_FILE_URI", firmwareUri);
				startService(service);
			}
		}
	};

	/**
	 * Accepts a reply only if it starts with kt*btota*, has at least four fields and has 1 in
	 * field 2. For example, kt*btota*1*ABCD splits into [kt, btota, 1, ABCD] and passes, while
	 * kt*btota*1* yields three fields and fails.
	 */
	public boolean checkVerifyCode(String str) {
		// kt*btota*1*
		if (str != null && str.startsWith("kt*btota*")) {
			String[] messages = str.split("[*]");
			Log.i(TAG, "messages.length:" + messages.length + "; messages[2]" + messages[2]);
			if (messages.length >= 4) {
				if (messages[2].equals("1")) {// 1为允许升级
					// 成功收到回复
					Log.i(TAG, "验证码ok" + messages[3] + "--->wode:" + getImeiSuffix());
					return true;
				}
			}
		}
		Log.i(TAG, "验证码err");
		return false;
	}

	/**
	 * Returns true only for a btota reply whose field 2 is 1; version replies and every other
	 * input return false.
	 */
	public boolean checkReply(String str, String imei) {
		if (str != null && str.startsWith("kt*")) {
			String[] messages = str.split("[*]");
			Log.i(TAG, "messages.length:" + messages.length + "; messages[2]" + messages[2]);
			if (messages.length > 2) {
				String version = messages[1];
				if ("btota".equals(version)) {
					if (messages[2].equals("1")) {// 1为允许升级
						// 成功收到回复
						return true;
					}
				} else if (version.startsWith("v")) {
					version.compareToIgnoreCase(updataFile.getVersion());
				}
			}
		}
		Log.i(TAG, "验证码err");
		return false;
	}

	/**
	 * Negative when version a ("v1.9") is older than b ("v1.10"); the numbers between the dots
	 * are compared, the "v" is left out.
	 */
	private static int compareVersion(String a, String b) {
		// Everything except digits and dots is removed, so v1.2.3 becomes 1.2.3. Missing or empty
		// parts count as 0, so v2 equals v2.0. For v1.2.3 against v1.2, parts 0 and 1 tie, and
		// part 2 gives 3-0, so the result is 1.
		String[] x = a.replaceAll("[^0-9.]", "").split("[.]");
		String[] y = b.replaceAll("[^0-9.]", "").split("[.]");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			long d = (i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0)
					- (i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0);
			if (d != 0) {
				// Only the sign of the difference is returned.
				return d < 0 ? -1 : 1;
			}
		}
		return 0;
	}

	// - - - - - - - - - - - - - - - - 固件升级获取文件 - - - - - - - - - - - - - - - - - -
	private String getFirmwarePath() {
		// The file is located from the product id and the timestamp. A null result makes the click
		// handler report a missing file.
		File src_file = UpdataBleFile.getSrcFile(OtaUpdataActiviyt.this, updataFile.getProductId(), "" +
				updataFile.getTimestamp());
		if (src_file != null && src_file.exists()) {
			return src_file.getAbsolutePath();
		} else {
			return null;
		}
	}

	private String formatSize(long size, Context context) {
		return Formatter.formatFileSize(context, size);
	}

	private String getFirmwareSize() {
		File src_file = UpdataBleFile.getSrcFile(OtaUpdataActiviyt.this, updataFile.getProductId(), "" +
				updataFile.getTimestamp());
		// Uses the same lookup as getFirmwarePath; a missing file puts a not-found text in the
		// size view.
		if (src_file != null && src_file.exists()) {
			return formatSize(src_file.length(), OtaUpdataActiviyt.this);
		} else {
			return getString(R.string.not_find_updata_file);
		}
	}

	@SuppressLint("DefaultLocale")
	private String getImeiPrefix() {
		// Needs at least six characters, and the click handler checks for 32 before any scan uses
		// this. The result is compared with advertised device names.
		return imeiHash.substring(0, 6).toUpperCase();
	}

	@SuppressLint("DefaultLocale")
	private String getImeiSuffix() {
		// The last four hash characters, upper-cased and placed in the ver and btota commands.
		return imeiHash.substring(imeiHash.length() - 4).toUpperCase();
	}

}
