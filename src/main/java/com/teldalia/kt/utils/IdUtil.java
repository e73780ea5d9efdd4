package com.teldalia.kt.utils;

/**
 * 请求的序号
 */
public class IdUtil {

	// 以当前时间"yyMMddHHmmss"作为序号，与AppUtils.currentTimestamp相同
	public static String newId() {
		return AppUtils.currentTimestamp();
	}
}
