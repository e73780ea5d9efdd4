package com.teldalia.kt.utils;

/**
 * 接收佩戴者与区域应答的页面
 */
public class Constants {
	public static final String WEARER_QUERY_TARGET = ActivityHelper.loginName;
	public static final String WEARER_EDIT_TARGET = ActivityHelper.addChildName;
	public static final String WEARER_DELETE_TARGET = ActivityHelper.objectManagementName;
	public static final String LOOKUP_TARGET = ActivityHelper.pagerName;
	public static final String FENCE_EDIT_TARGET = "com.teldalia.kt.ActivitySetAreaGoogle";
}
