/*
 * Stays running to answer three app broadcasts and offers no binding interface. A game agree or
 * cancel broadcast sends a reply through LongSocketCommands.sendGameReply, using the "seq_2" and
 * "imei_2" extras and code 0 or 1, then clears every notification. A BLE find-and-connecting
 * broadcast rebroadcasts the current IMEI from preferences as a request to use the phone's
 * location. onCreate also calls AppUtils.scheduleDailyClear.
 */
package com.teldalia.kt.services;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Build;

import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.BroadcastSender;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.NotificationHelper;

public class LoveRoundService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.teldalia.kt.game_agree");
		filter.addAction("com.teldalia.kt.game_cancel");
		filter.addAction("com.teldalia.kt.ACTION_BLE_FIND_AND_CONNECTING");
		// From API 33 a receiver registered at runtime must declare whether it is exported, and
		// RECEIVER_NOT_EXPORTED limits it to this app's broadcasts. Older versions instead require
		// senders to hold AppUtils.RECEIVER_PERMISSION.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter, AppUtils.RECEIVER_PERMISSION, null);
		}

		AppUtils.scheduleDailyClear(this);

		LogUtil.logVerbose("LoveRoundService","service_onCreate");
	}

	@Override
	public void onDestroy() {
		LogUtil.logVerbose("LoveRoundService","service_onDestroy");

		// Matches the registration in onCreate; leaving it out leaks the receiver when the service
		// ends.
		unregisterReceiver(receiver);
		
		super.onDestroy();
	}

	@Override
	public boolean onUnbind(Intent intent) {
		System.out.println("爱随行 onUnbind");
		return super.onUnbind(intent);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	private final String logTag = "LoveRoundService";

	BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals("com.teldalia.kt.game_agree")) {
				Bundle extras = intent.getExtras();
				// A broadcast without extras is ignored.
				if (extras == null) return;
				String imei = extras.getString("imei_2");
				String seq = extras.getString("seq_2");
				// Sends 0 in this branch and 1 in the cancel branch, matching the logged agree and
				// not agree.
				LongSocketCommands.sendGameReply(seq, imei, 0);
				NotificationHelper.notificationManager.cancelAll();
				LogUtil.logInfo(logTag,"agree");
				
			} else if (intent.getAction().equals("com.teldalia.kt.game_cancel")) {
				Bundle extras = intent.getExtras();
				if (extras == null) return;
				String imei = extras.getString("imei_2");
				String seq = extras.getString("seq_2");
				LongSocketCommands.sendGameReply(seq, imei, 1);
				LogUtil.logInfo(logTag,"not agree");
				NotificationHelper.notificationManager.cancelAll();
			} else if(intent.getAction().equals("com.teldalia.kt.ACTION_BLE_FIND_AND_CONNECTING")){
				LogUtil.logInfo(logTag, "手机蓝牙找到对应手表，使用手机位置替代手表位置");
				// Falls back to a fixed default when "current_imei" is not stored in the
				// LongSocketCommands.SP_FILE_USERINDEX preferences.
				String mImei = AppUtils.getStringPrefWithDefault(context, "current_imei", "860860000000101", LongSocketCommands.SP_FILE_USERINDEX);
				
				Bundle bundle = new Bundle();
				bundle.putString("imei", mImei);
				BroadcastSender.sendUseMobileLocation(context, bundle);
			}
		}
	};
}
