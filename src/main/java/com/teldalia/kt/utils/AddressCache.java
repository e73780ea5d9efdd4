package com.teldalia.kt.utils;

import android.content.Context;

/**
 * 位置对应的地址缓存，键为纬度和经度连起来的字符串
 */
public class AddressCache {
	private static final String PREFS_NAME = "com.teldalia.kt.address";

	public static String getCachedValue(Context context, String key, String defValue) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, defValue);
	}

	public static void putCachedValue(Context context, String key, String address) {
		context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, address).commit();
	}
}
