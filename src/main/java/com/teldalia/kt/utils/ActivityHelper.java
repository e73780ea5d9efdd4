package com.teldalia.kt.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 页面的名字(类名)及当前最上面的页面
 */
public class ActivityHelper {
	public static final String loginName = "com.teldalia.kt.LogInActivity";
	public static final String pagerName = "com.teldalia.kt.ActivityPager";
	public static final String chatName = "com.teldalia.kt.ActivityChat";
	public static final String addChildName = "com.teldalia.kt.ActivityAddChild";
	public static final String checkAdminName = "com.teldalia.kt.ActivityCheckAdmin";
	public static final String gameCourseName = "com.teldalia.kt.ActivityGameCourse";
	public static final String historyAMapName = "com.teldalia.kt.ActivityHistoryLocationAMap_old";
	public static final String historyGoogleName = "com.teldalia.kt.ActivityHistoryLocationGoogle2";
	public static final String allTrackerGoogleName = "com.teldalia.kt.ActivityAllTrackerLocationGoogle";
	public static final String insuranceName = "com.teldalia.kt.ActivityInsurance";
	public static final String insureAdvName = "com.teldalia.kt.ActivityInsureAdv";
	public static final String sportName = "com.teldalia.kt.ActivitySport";
	// 也用作发给对象管理页面的广播
	public static final String objectManagementName = "com.teldalia.kt.ObjectManagementActivity";

	public static String getTopActivityName(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
		if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
			return "";
		}
		return tasks.get(0).topActivity.getClassName();
	}

	public static boolean isTopActivity(Context context, String activityName) {
		return activityName.equals(getTopActivityName(context));
	}
}
