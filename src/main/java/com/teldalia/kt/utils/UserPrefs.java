package com.teldalia.kt.utils;

import android.content.Context;

/**
 * 登录用户的设置，与PreferenceHelper同一个存储
 */
public class UserPrefs {

	public static void setUserId(Context context, String userId) {
		PreferenceHelper.getPreferences(context).edit().putString(PreferenceHelper.KEY_USER_ID, userId).commit();
	}
}
