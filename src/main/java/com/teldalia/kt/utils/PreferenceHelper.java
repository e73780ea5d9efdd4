package com.teldalia.kt.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.teldalia.kt.longsocket.LongSocketCommands;

/**
 * 应用设置的存取：服务器地址、用户id、游戏时长等
 */
public class PreferenceHelper {
	private static final String PREFS_NAME = "com.teldalia.kt.preference";
	static final String KEY_USER_ID = "user_id";

	static SharedPreferences getPreferences(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static void putString(Context context, String key, String value) {
		getPreferences(context).edit().putString(key, value).commit();
	}

	private static void putBoolean(Context context, String key, boolean value) {
		getPreferences(context).edit().putBoolean(key, value).commit();
	}

	private static void putInt(Context context, String key, int value) {
		getPreferences(context).edit().putInt(key, value).commit();
	}

	// 长连接的主机
	public static String getServerUrl(Context context) {
		return getPreferences(context).getString("server_url", "");
	}

	public static void setServerUrl(Context context, String url) {
		putString(context, "server_url", url);
	}

	// 运动网站
	public static String getServerUrl2(Context context) {
		return getPreferences(context).getString("server_url2", "");
	}

	public static void setServerUrl2(Context context, String url) {
		putString(context, "server_url2", url);
	}

	// 手表网站
	public static String getServerUrl3(Context context) {
		return getPreferences(context).getString("server_url3", "");
	}

	public static void setServerUrl3(Context context, String url) {
		putString(context, "server_url3", url);
	}

	// 登录后服务器给的用户id，由UserPrefs.setUserId写入
	public static String getUserId(Context context) {
		return getPreferences(context).getString(KEY_USER_ID, "");
	}

	// 游戏时长(分钟)
	public static int getGameDuration(Context context) {
		return getPreferences(context).getInt("game_duration", 0);
	}

	public static void setGameDuration(Context context, int minutes) {
		putInt(context, "game_duration", minutes);
	}

	public static void setSportTarget(Context context, int stepsTarget) {
		putInt(context, "sport_target", stepsTarget);
	}

	public static void setExitState(Context context, boolean exit) {
		putBoolean(context, "exit_state", exit);
	}

	public static String getNameEx(Context context, String imei) {
		return getPreferences(context).getString("nameex_" + imei, "");
	}

	public static void setNameEx(Context context, String imei, String value) {
		putString(context, "nameex_" + imei, value);
	}

	// 二维码的生成时间
	public static String getWearerQrcode(Context context, String imei) {
		return getPreferences(context).getString("qrcode_" + imei, "");
	}

	public static void setWearerQrcode(Context context, String imei, String createdTime) {
		putString(context, "qrcode_" + imei, createdTime);
	}

	// 电量低于10%/20%是否已提醒过，按账号(userKey所存的账号)和手表区分
	private static String powerKey(Context context, String level, String imei, String userKey) {
		return level + AppUtils.getStringPref(context, userKey, LongSocketCommands.userIndex) + imei;
	}

	public static boolean isPowerLower10(Context context, String imei, String userKey) {
		return getPreferences(context).getBoolean(powerKey(context, "power10_", imei, userKey), false);
	}

	public static void setPowerLower10(Context context, boolean notified, String imei, String userKey) {
		putBoolean(context, powerKey(context, "power10_", imei, userKey), notified);
	}

	public static boolean isPowerLower20(Context context, String imei, String userKey) {
		return getPreferences(context).getBoolean(powerKey(context, "power20_", imei, userKey), false);
	}

	public static void setPowerLower20(Context context, boolean notified, String imei, String userKey) {
		putBoolean(context, powerKey(context, "power20_", imei, userKey), notified);
	}
}
