/*
 * Base for the app's activities: it tracks each live instance in the static activityList, prepares
 * a beep player from a raw resource, and while resumed turns app broadcasts into vibrations,
 * sounds and alert dialogs. onResume registers notifyReceiver and raises the foreground and socket
 * flags; onPause unregisters it and clears two of them, so only a resumed activity handles these
 * broadcasts. Each alert kind keeps its own dialog field and dismisses the previous dialog before
 * showing a new one. A SocketKot broadcast triggers logOut, which finishes every tracked activity
 * and opens the login screen.
 */
package com.teldalia.kt;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.UpdataBleFile;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.services.BluetoothLeService;
import com.teldalia.kt.services.ScanService;
import com.teldalia.kt.ui.AppDialog;
import com.teldalia.kt.ui.AppDialog.ConfirmListener;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.viva.kt.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends FragmentActivity {
    /**
     * Static and shared by every subclass: onCreate adds, onDestroy removes, and logOut walks it
     * to close the whole app stack.
     */
    public static final List<Activity> activityList = new ArrayList<Activity>();
    /**
     * Each dialog field holds the latest dialog of one kind so a repeat alert can dismiss the open
     * one first; downloadDialog is also reused by the network-error and BLE update dialogs.
     */
    private AppDialog bleNearbyDialog;
    private AppDialog downloadDialog;
    private AppDialog reqGestureDialog;
    private AppDialog hitNotifyDialog;
    private AppDialog powerNotifyDialog;
    private AppDialog watchTakenOffDialog;
    private AppDialog outOfAreaDialog;
    /**
     * Null when preparing the beep resource failed, and after onDestroy has released it.
     */
    private MediaPlayer beepPlayer;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityList.add(this);
        // Volume keys adjust the ring stream, the same stream beepPlayer plays on.
        setVolumeControlStream(AudioManager.STREAM_RING);
        beepPlayer = new MediaPlayer();
        beepPlayer.setAudioStreamType(AudioManager.STREAM_RING);
        beepPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			
			@Override
			public void onCompletion(MediaPlayer mp) {
				// Rewinds after each play so the prepared player can be started again without
				// preparing it anew.
				beepPlayer.seekTo(0);
			}
		});

        AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
        try {
            beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            // setDataSource has already taken the descriptor, so the asset descriptor can be
            // closed right away.
            file.close();
            beepPlayer.setVolume(100.0f, 100.0f);
            beepPlayer.prepare();
        } catch (IOException e) {
            // On failure the player is released and nulled so onDestroy's null check skips it; the
            // descriptor is closed again because the earlier close may not have run.
            beepPlayer.release();
            beepPlayer = null;
            try {
                file.close();
            } catch (IOException ignored) {
            }
        }
        
	}
	
	@Override
	protected void onResume() {
		super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.utils.outofarea");
        intentFilter.addAction("com.example.utils.hitnotify");
        intentFilter.addAction("com.example.utils.powernotify");
        intentFilter.addAction("com.example.utils.watchnotify");
        intentFilter.addAction("com.example.utils.BleFileDownloadAll");
        intentFilter.addAction("com.example.utils.SocketKot");
        intentFilter.addAction("com.teldalia.kt.game_req");
        intentFilter.addAction("com.teldalia.kt.ACTION_BLE_DISCONNECTED");
        intentFilter.addAction("com.teldalia.kt.ACTION_BLE_CONNECTED");
        intentFilter.addAction("com.teldalia.kt.ACTION_BLE_FIND_AND_CONNECTING");
        intentFilter.addAction("com.teldalia.kt.net_err");
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

        // From API 33 the receiver is registered as not exported; older versions instead require
        // senders to hold AppUtils.RECEIVER_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(notifyReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(notifyReceiver, intentFilter, AppUtils.RECEIVER_PERMISSION, null);
        }
        // onPause clears isForeground and connected2 but leaves active set; only the home-key
        // broadcast below clears active.
        AppUtils.isForeground = true;
        LongSocketCommands.connected2 = true;
        LongSocketCommands.active = true;
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the registration in onResume; unregistering a receiver that is not registered
		// throws IllegalArgumentException.
		this.unregisterReceiver(notifyReceiver);
		LongSocketCommands.connected2 = false;
		AppUtils.isForeground = false;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityList.remove(this);
		if (beepPlayer != null) {
			beepPlayer.release();
			beepPlayer = null;
		}
	}
	
	private BroadcastReceiver notifyReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Dispatches on the action string to one handler per broadcast kind; actions without a
			// branch, such as screen on or off, do nothing here.
			String action = intent.getAction();
			if ("com.example.utils.outofarea".equals(action)) {
				String imei = intent.getStringExtra("imei");
				onOutOfArea(imei);
			}else if("com.example.utils.hitnotify".equals(action)){
				int level = intent.getIntExtra("level", 0);
				String name = intent.getStringExtra("name");
				onHitNotify(level,name);
			}else if("com.example.utils.powernotify".equals(action)){
				int power = intent.getIntExtra("power", 0);
				String name = intent.getStringExtra("name");
				onPowerNotify(power,name);
			}else if("com.example.utils.watchnotify".equals(action)){
				String name = intent.getStringExtra("name");
				onWatchNotify(name);
			}else if("com.example.utils.BleFileDownloadAll".equals(action)){
				onBleFileDownloadAll();
			}else if("com.example.utils.SocketKot".equals(action)){
				String msg = intent.getStringExtra("msg");
				onSocketMessage(msg);
			}else if("com.teldalia.kt.game_req".equals(action)){
				Bundle bundle = intent.getExtras();
				String imei = bundle.getString("imei_2");
				String req = bundle.getString("seq_2");
				onReqGesture(imei, req);
			}else if ("com.teldalia.kt.ACTION_BLE_DISCONNECTED".equals(action)) {
				// The nearby alert is raised only while ActivityShowBleInfo.runInBackground is
				// set.
				if (ActivityShowBleInfo.runInBackground) {
					showBleNearbyAlert();
				} 
			}else if ("com.teldalia.kt.ACTION_BLE_CONNECTED".equals(action)) {
				if (ActivityShowBleInfo.runInBackground) {
					// The reconnect handling is skipped while another app is on top.
					if (!BluetoothLeService.isOtherAppOnTop(BaseActivity.this)) {
						onWatchReconnected();
					}  
				}
				
			}else if("com.teldalia.kt.net_err".equals(action)){
				// Both listener methods are empty, so confirming only closes the dialog.
				downloadDialog = new AppDialog(context).showOkConfirm(context
						.getString(R.string.net_server_err),
						context.getString(R.string.title_warning),
						new ConfirmListener() {

							@Override
							public void onConfirm() {

							}

							@Override
							public void onCancel() {
							}
						});
				downloadDialog.show();
			} else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra("reason");
                // Only the "homekey" reason clears LongSocketCommands.active; other reasons for
                // closing system dialogs are ignored.
                if (reason != null && reason.equals("homekey")) {
                	// 点击home键
                	LongSocketCommands.active=false;
                	LogUtil.logDebug("zdk", "监听到homekey");
                }
            }
		}
	};
	
	private void showBleNearbyAlert() {
		// Scanning for the named device starts on every disconnect unless the device model begins
		// with "HM 1S", even when the alert itself is skipped below.
		if (!Build.MODEL.startsWith("HM 1S")) {
			Intent service = new Intent(this, ScanService.class);
			service.putExtra("deviceName",ActivityShowBleInfo.bleName);
			startService(service);
		}
		// alertActive is set when the user confirms the nearby dialog; while it stays true, later
		// disconnects skip the vibration and dialog until onWatchReconnected clears it.
		if (BluetoothLeService.alertActive) {
			return;
		}
		Vibrator vibrator = (Vibrator) getApplicationContext()
				.getSystemService(VIBRATOR_SERVICE);
		// The first value is a start delay, then on and off times alternate: 0 ms wait, then 250
		// on, 200 off, 250 on, and so on, about 1450 ms in all; -1 plays it once without
		// repeating.
		long[] pattern = { 0, 250, 200, 250, 150, 150, 75, 150, 75, 150 };
		vibrator.vibrate(pattern, -1);
		if (bleNearbyDialog != null && bleNearbyDialog.isShowing()) {
			bleNearbyDialog.dismiss();
		}

		bleNearbyDialog = new AppDialog(BaseActivity.this);
		bleNearbyDialog.showOkConfirm(
				getString(R.string.blu_is_child_nearby),
				getString(R.string.title_warning), new ConfirmListener() {
					@Override
					public void onConfirm() {
						BluetoothLeService.alertActive = true;
					}

					@Override
					public void onCancel() {
					}
				}).show();
	}
	
	/**
	 * If the nearby dialog is still open it is dismissed with a toast; else if the user had
	 * confirmed it, the flag is reset with a toast; otherwise a scan is started, without a device
	 * name, unless the model begins with "HM 1S".
	 */
	private void onWatchReconnected() {
		if (bleNearbyDialog != null && bleNearbyDialog.isShowing()) {
			bleNearbyDialog.dismiss();
			Toast.makeText(this,
					getString(R.string.blu_notify_connect_again),
					Toast.LENGTH_SHORT).show();
		} else if (BluetoothLeService.alertActive) {
			BluetoothLeService.alertActive = false;
			Toast.makeText(this,
					getString(R.string.blu_notify_connect_again),
					Toast.LENGTH_SHORT).show();
		}else if (!Build.MODEL.startsWith("HM 1S")) {
			Intent service = new Intent(this, ScanService.class);
			startService(service);
		}
	}
	
	private void onOutOfArea(final String imei) {
		// An IMEI that matches no child gives "", and then no alert is shown.
		String name = getChildNameByImei(imei);
        if (!"".equals(name)) {
        	final String msg = String.format(
        			getString(R.string.out_of_areas), name);
        	showOutOfAreaAlert(msg);
        }
	}
	
	
	protected void onReqGesture(final String imei,final String req_msg){
		// The raw IMEI is shown as the requester's name; no child name lookup happens here.
		String name = imei;
		Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);
		long[] pattern = { 0, 250, 200, 250, 150, 150, 75, 150, 75, 150 };
		vibrator.vibrate(pattern, -1);
		if (reqGestureDialog != null && reqGestureDialog.isShowing()) {
			reqGestureDialog.dismiss();
		}
		reqGestureDialog = new AppDialog(BaseActivity.this).showConfirmAllText(name+getResources().getString(R.string.req_gesture),
				getResources().getString(R.string.title_warning),getResources().getString(R.string.agree),getResources().getString(R.string.not_agree),new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                    	// onConfirm replies with 0 and onCancel with 1, both echoing the request's
                    	// seq and IMEI.
                    	LongSocketCommands.sendGameReply(req_msg,imei,0);
                    }

                    @Override
                    public void onCancel() {
                    	LongSocketCommands.sendGameReply(req_msg,imei,1);
                    }
                });
		reqGestureDialog.show();
	}
	
	private void onHitNotify(int level,String name){
		String msg = String.format(getString(R.string.hit_notify_level),name , level);
		showHitAlert(msg);
	}
	
	private void onPowerNotify(int power,String name){
		String msg = String.format(getString(R.string.power_notify_power),name , power);
		// The percent sign is appended after formatting, so String.format never sees it as a
		// format specifier.
		msg+="%";
		showPowerAlert(msg);
	}
	
	private void onWatchNotify(String name){
		String msg = String.format(getString(R.string.watch_taken_off),name);
		showWatchAlert(msg);
	}
	
	/**
	 * Each alert follows the same order: vibrate, play the notification sound, dismiss any dialog
	 * of this kind still open, then show the new one.
	 */
	private void showHitAlert(String msg){
		Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);
		long[] pattern = { 0, 250, 200, 250, 150, 150, 75, 150, 75, 150 };
		vibrator.vibrate(pattern, -1);
		playNotificationSound();
		if (hitNotifyDialog!=null&&hitNotifyDialog.isShowing()) {
			hitNotifyDialog.dismiss();
		}
		hitNotifyDialog = new AppDialog(BaseActivity.this).showOkConfirm(msg,
				getString(R.string.title_warning), new ConfirmListener() {

					@Override
					public void onConfirm() {
						hitNotifyDialog.dismiss();
					}

					@Override
					public void onCancel() {
					}
				});
		hitNotifyDialog.show();
	}
	
	private void showPowerAlert(String msg){
		Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);
		long[] pattern = { 0, 250, 200, 250, 150, 150, 75, 150, 75, 150 };
		vibrator.vibrate(pattern, -1);
		playNotificationSound();
		if (powerNotifyDialog!=null&&powerNotifyDialog.isShowing()) {
			powerNotifyDialog.dismiss();
		}
		powerNotifyDialog = new AppDialog(BaseActivity.this).showOkConfirm(msg,
				getString(R.string.title_warning), new ConfirmListener() {

					@Override
					public void onConfirm() {
						powerNotifyDialog.dismiss();
					}

					@Override
					public void onCancel() {
					}
				});
		powerNotifyDialog.show();
	}
	
	private void showWatchAlert(String msg){
		Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);
		long[] pattern = { 0, 250, 200, 250, 150, 150, 75, 150, 75, 150 };
		vibrator.vibrate(pattern, -1);
		playNotificationSound();
		if (watchTakenOffDialog!=null&&watchTakenOffDialog.isShowing()) {
			watchTakenOffDialog.dismiss();
		}
		watchTakenOffDialog = new AppDialog(BaseActivity.this).showOkConfirm(msg,
				getString(R.string.title_warning), new ConfirmListener() {

					@Override
					public void onConfirm() {
						watchTakenOffDialog.dismiss();
					}

					@Override
					public void onCancel() {
					}
				});
		watchTakenOffDialog.show();
	}
	
	private void showOutOfAreaAlert(String msg) {
		Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);
		long[] pattern = { 0, 250, 200, 250, 150, 150, 75, 150, 75, 150 };
		vibrator.vibrate(pattern, -1);
		playNotificationSound();
		if (outOfAreaDialog!=null&&outOfAreaDialog.isShowing()) {
			outOfAreaDialog.dismiss();
		}
		outOfAreaDialog = new AppDialog(BaseActivity.this).showOkConfirm(msg,
				getString(R.string.title_warning), new ConfirmListener() {

					@Override
					public void onConfirm() {
						outOfAreaDialog.dismiss();
					}

					@Override
					public void onCancel() {
					}
				});
		outOfAreaDialog.show();
	}
	
	private void showDownloadAlert(String msg) {
		Vibrator vibrator = (Vibrator) getApplicationContext()
				.getSystemService(VIBRATOR_SERVICE);
		long[] pattern = { 0, 250, 200, 250, 150, 150, 75, 150, 75, 150 };
		vibrator.vibrate(pattern, -1);
		playNotificationSound();
		if (downloadDialog != null && downloadDialog.isShowing()) {
			downloadDialog.dismiss();
		}
		downloadDialog = new AppDialog(BaseActivity.this).showOkConfirm(msg,
				getString(R.string.title_warning), new ConfirmListener() {

					@Override
					public void onConfirm() {
					}

					@Override
					public void onCancel() {
					}
				});
		downloadDialog.show();
	}
	
    /**
     * Looks up and plays the default notification ringtone on each call.
     */
    private void playNotificationSound() {
        Uri notification = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone r = RingtoneManager.getRingtone(getApplicationContext(),
                notification);
        r.play();
    }
    
	/**
	 * Linear scan of ActivityPager.children that returns the first match; "" stands for no match,
	 * so callers compare against "" rather than null.
	 */
	public static String getChildNameByImei(String imei) {
		for (final Child child : ActivityPager.children) {
            if (child.getImei().equals(imei)) {
                return child.getName();
            }
        }
		return "";
	}
	
	/**
	 * Files whose IMEI matches a known child get that child's name; the rest are collected first
	 * and removed in a second pass, since removing while iterating the same list would throw
	 * ConcurrentModificationException.
	 */
	public static void removeUnknownFiles(List<UpdataBleFile> retFileList) {
		List<UpdataBleFile> unknownFiles = new ArrayList<UpdataBleFile>();
		for (UpdataBleFile updataBleFile : retFileList) {
			String name = getChildNameByImei(updataBleFile.getImei());
			if(!"".equals(name)){
				updataBleFile.setName(name);
			}else {
				unknownFiles.add(updataBleFile);
			}
		}
		for (UpdataBleFile updataBleFile : unknownFiles) {
			retFileList.remove(updataBleFile);
		}
	}
	
	private void onBleFileDownloadAll() {
		// The stored files are loaded into the shared ActivityPager.updatableFiles, filtered by
		// removeUnknownFiles, and only then passed to the update dialog.
		DataBaseManager.getInstance(this).loadBleFiles(
                ActivityPager.updatableFiles,
                DataBaseManager.EMPTY_CALLBACK);
		removeUnknownFiles(ActivityPager.updatableFiles);
		downloadDialog = new AppDialog(this).showBleUpdate(ActivityPager.updatableFiles);
		downloadDialog.show();
	}
	
	/**
	 * Any SocketKot broadcast logs out; the msg text does not change the outcome.
	 */
	private void onSocketMessage(final String msg){
		logOut();
	}
	
	
	
	public void logOut() {
		// finish only schedules destruction, so the onDestroy removals from activityList run later
		// and do not disturb this loop.
		for (Activity activity : activityList) {
			activity.finish();
        }
		Intent logOutIntent = new Intent(this, LogInActivity.class);
		// The "kot_out" extra is set to true for LogInActivity.
		logOutIntent.putExtra("kot_out", true);
		startActivity(logOutIntent);
	}
}
