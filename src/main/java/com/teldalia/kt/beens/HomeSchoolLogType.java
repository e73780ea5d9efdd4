/*
 * Serializable record that ties a home/school log type from DataUtil.logType to a wearer ID and a
 * time string; it only carries data, with plain getters and setters and no checks.
 */
package com.teldalia.kt.beens;

import com.teldalia.kt.utils.DataUtil;

import java.io.Serializable;

/**
 * 家校区类型
 */
public class HomeSchoolLogType implements Serializable {

	private static final long serialVersionUID = 1L;
	// 家校区类型
	private DataUtil.logType logType;
	// 被绑定 Id
	private String wearerId;
	// 返回时间
	private String time;

	public String getWearerId() {
		return wearerId;
	}

	public void setWearerId(String wearerId) {
		this.wearerId = wearerId;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	// 家校区类型
	public DataUtil.logType getLogType() {
		return logType;
	}

	public void setLogType(DataUtil.logType logType) {
		this.logType = logType;
	}
}
