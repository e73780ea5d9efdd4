/*
 * Keeps the background connection service alive. It holds a partial wake lock and, when on Wi-Fi,
 * a Wi-Fi lock. It starts and stops SavService with an extra that records whether a network is
 * available. It also schedules a repeating alarm aimed at SavReceiver, which feeds back into
 * handleConnectivityChange and restarts the service. Both locks are created lazily once, cached in
 * volatile static fields and handed out by synchronized getters, so every caller shares the same
 * pair.
 */
package com.teldalia.kt.longsocket;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public class KeepAliveHelper {
	private static String TAG = "SocketUtils";
	private static final String WAKE_LOCK_TAG = "cn.stkj.friend.wake_lock";
	private static volatile PowerManager.WakeLock wakeLock;
	private static volatile WifiManager.WifiLock wifiLock;

	private static final String ALARM_ACTION = "cn.stkj.friend.alarm";
	/**
	 * Lets the alarm be scheduled only once per process.
	 */
	private static final AtomicBoolean alarmRegistered = new AtomicBoolean(false);


	private static final String WAKE_LOCK_PERMISSION = "android.permission.WAKE_LOCK";
	private static final String WIFI_LOCK_TAG = "cn.stkj.friend.wifi_lock";

	/**
	 * Does nothing without the WAKE_LOCK permission. The wake lock is taken first; the Wi-Fi lock
	 * is taken only when the active network is Wi-Fi. The isHeld checks keep each
	 * reference-counted lock at a count of one, so a single releaseLocks frees them.
	 */
	static void acquireLocks(Context context) {
		if (context.checkCallingOrSelfPermission(WAKE_LOCK_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
			PowerManager.WakeLock wakeLock = getWakeLock(context.getApplicationContext());
			if (!wakeLock.isHeld()) {
				wakeLock.acquire();
			}
			if(!isWifiConnected(context)){
				return ;
			}

			WifiManager.WifiLock wifiLock = getWifiLock(context.getApplicationContext());
			if (!wifiLock.isHeld()) {
				wifiLock.acquire();
			}


		}
	}

	/**
	 * Releases both locks whatever the network state. The isHeld guard matters because releasing
	 * an unheld reference-counted lock throws.
	 */
	public static void releaseLocks(Context context) {
		if (context.checkCallingOrSelfPermission(WAKE_LOCK_PERMISSION) == PackageManager.PERMISSION_GRANTED) {
			PowerManager.WakeLock wakeLock = getWakeLock(context.getApplicationContext());
			if (wakeLock.isHeld()) {
				wakeLock.release();
			}
			WifiManager.WifiLock wifiLock = getWifiLock(context.getApplicationContext());
			if (wifiLock.isHeld()) {
				wifiLock.release();
			}
		}
	}
	/**
	 * Cancels any alarm with the same intent before scheduling. The first fire is immediate
	 * (elapsedRealtime now), then every 1000*60*15 = 900000 ms, or 15 minutes.
	 * ELAPSED_REALTIME_WAKEUP wakes the device for each fire.
	 */
	private static void registerAlarm(Context context) {
		if(alarmRegistered.get()){
			return ;
		}
		alarmRegistered.set(true);

		Intent intent = new Intent(context,SavReceiver.class);
		intent.setAction(ALARM_ACTION);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context,0,intent,0);

		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 1000*60*15, pendingIntent);

	}


	/**
	 * Returns null without the permission; otherwise it builds the full-mode lock on first use and
	 * returns the cached one afterwards.
	 */
	private synchronized static final WifiManager.WifiLock getWifiLock(Context context){
		if (context.checkCallingOrSelfPermission(WAKE_LOCK_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}


		if (wifiLock == null) {
			WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL,WIFI_LOCK_TAG);
			wifiLock.setReferenceCounted(true);
		}
		return wifiLock;
	}

	/**
	 * True only when an active network exists, is available and is Wi-Fi; mobile data gives false.
	 */
	static boolean isWifiConnected(final Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isAvailable() && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)) {
			return true;
		} else {
			return false;
		}
	}




	private synchronized static final PowerManager.WakeLock getWakeLock(Context context) {
		if (context.checkCallingOrSelfPermission(WAKE_LOCK_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}

		if (wakeLock == null) {
			PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, WAKE_LOCK_TAG);
			wakeLock.setReferenceCounted(true);
		}
		return wakeLock;
	}

	/**
	 * This method checks if the network is available
	 *
	 * @param context - Context
	 * @return - Boolean
	 */
	public static boolean isNetworkAvailable(Context context) {

		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isAvailable();

	}

	/**
	 * The "noNetwork" extra is "n" when no network is available and "y" otherwise.
	 * SavService.onStartCommand reads it to tear down or resume the connection.
	 */
	public static void startSavService(Context context) {

		Intent intent = new Intent(context, SavService.class);
		if (!isNetworkAvailable(context))
			intent.putExtra("noNetwork", "n");
		else
			intent.putExtra("noNetwork", "y");

		// Logs true when the network is unavailable.
		Log.i(TAG, "startSavService >" + !isNetworkAvailable(context));

		context.startService(intent);
	}

	public static void stopSavService(Context context) {
		Log.i(TAG, "stopSavService");
		Intent intent = new Intent(context, SavService.class);
		context.stopService(intent);
	}

	/**
	 * A system connectivity change or this class's own alarm action starts the service. Any other
	 * intent, including null, only registers the alarm, which happens once per process.
	 */
	static void handleConnectivityChange(Context context, Intent intent) {
		if (intent != null && ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction()) || ALARM_ACTION.equals(intent.getAction()))) {
			startSavService(context);
		}else{
			Log.i(TAG, "registerAlarm");
			registerAlarm(context);
		}
	}




}
