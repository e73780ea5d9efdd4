package com.teldalia.kt.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.teldalia.viva.kt.R;

/**
 * 状态栏通知。新语音的通知号是手表imei的后四位，其它各类通知各用一个号
 */
public class NotificationHelper {
	public static NotificationManager notificationManager;

	private static final String CHANNEL_ID = "lovearound";
	private static final int ID_MESSAGE = 10001;
	private static final int ID_MULTI_LOGIN = 10002;
	private static final int ID_GESTURE = 10003;
	private static final int ID_WATCH = 10004;
	private static final int ID_POWER = 10005;
	private static final int ID_HIT = 10006;
	private static final int ID_AREA = 10007;
	private static final int ID_POSITION = 10008;
	private static final int ID_HOME_SCHOOL = 10009;
	private static final int ID_BLE = 10010;

	private static Notification.Builder builder(Context context, int id, String text) {
		if (notificationManager == null) {
			notificationManager = (NotificationManager) context.getApplicationContext()
					.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
		}
		// 点击打开应用
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		PendingIntent contentIntent = PendingIntent.getActivity(context, id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		return new Notification.Builder(context, CHANNEL_ID)
				.setSmallIcon(R.drawable.ic_launcher)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(text)
				.setTicker(text)
				.setContentIntent(contentIntent)
				.setAutoCancel(true);
	}

	private static void notify(Context context, int id, String text) {
		Notification.Builder builder = builder(context, id, text);
		notificationManager.notify(id, builder.build());
	}

	public static void notifyNewVoice(Context context, int id) {
		notify(context, id, context.getString(R.string.notify_new_voice));
	}

	public static void notifyNewMessage(Context context) {
		notify(context, ID_MESSAGE, context.getString(R.string.new_message));
	}

	// 账号在别的手机登录
	public static void notifyMultiLogin(Context context) {
		notify(context, ID_MULTI_LOGIN, context.getString(R.string.dialog_err_more_user_login));
	}

	/**
	 * 手表请求开始手势游戏：同意/拒绝发出 game_agree/game_cancel 广播，带上 imei_2 和 seq_2
	 */
	public static void notifyGestureRequest(Context context, Bundle extras) {
		Notification.Builder builder = builder(context, ID_GESTURE,
				extras.getString("imei_2") + context.getString(R.string.req_gesture));
		builder.addAction(new Notification.Action.Builder(null, context.getString(R.string.agree),
				gameAnswer(context, "com.teldalia.kt.game_agree", extras)).build());
		builder.addAction(new Notification.Action.Builder(null, context.getString(R.string.not_agree),
				gameAnswer(context, "com.teldalia.kt.game_cancel", extras)).build());
		notificationManager.notify(ID_GESTURE, builder.build());
	}

	private static PendingIntent gameAnswer(Context context, String action, Bundle extras) {
		Intent intent = new Intent(action);
		intent.setPackage(context.getPackageName());
		intent.putExtras(extras);
		return PendingIntent.getBroadcast(context, action.hashCode(), intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}

	public static void notifyWatchOnline(Context context, String imei) {
		notify(context, ID_WATCH, imei + context.getString(R.string.on_line_fsk));
	}

	public static void notifyWatchOffline(Context context, String imei) {
		notify(context, ID_WATCH, imei + context.getString(R.string.not_on_line_fsk));
	}

	// 手表被取下
	public static void notifyWatchOff(Context context, String state, String name) {
		notify(context, ID_WATCH, String.format(context.getString(R.string.watch_taken_off), name));
	}

	public static void notifyPowerLow(Context context, int power, String name) {
		notify(context, ID_POWER, String.format(context.getString(R.string.power_notify_power), name, power) + "%");
	}

	public static void notifyHitLevel(Context context, int level, String name) {
		notify(context, ID_HIT, String.format(context.getString(R.string.hit_notify_level), name, level));
	}

	public static void notifyOutOfArea(Context context, String imei, String name) {
		notify(context, ID_AREA, String.format(context.getString(R.string.out_of_areas), name));
	}

	// 到达了某个位置到达点
	public static void notifyPositionTo(Context context, String childName, String placeName) {
		notify(context, ID_POSITION, String.format(context.getString(R.string.position_to_notify), childName, placeName));
	}

	public static void notifyHomeSchoolLog(Context context, String childName, DataUtil.logType logType) {
		int resId;
		switch (logType) {
		case LOG_ARRIVED_SCHOOL_LATE:
			resId = R.string.arrived_school_late;
			break;
		case LOG_ARRIVED_SCHOOL:
			resId = R.string.arrived_school;
			break;
		case LOG_ARRIVED_HOME_LATE:
			resId = R.string.arrived_home_late;
			break;
		case LOG_ARRIVED_HOME:
			resId = R.string.arrived_home;
			break;
		default:
			return;
		}
		notify(context, ID_HOME_SCHOOL, childName + ": " + context.getString(resId));
	}

	// 手表超出蓝牙范围
	public static void notifyBleDisconnected(Context context) {
		notify(context, ID_BLE, context.getString(R.string.blu_notify_dis));
	}
}
