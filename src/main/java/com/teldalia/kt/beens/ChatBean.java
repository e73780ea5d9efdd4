package com.teldalia.kt.beens;

import android.content.Context;

import com.teldalia.kt.utils.AppUtils;

import java.io.File;
import java.io.Serializable;

/**
 * 一条语音聊天消息，表 lovearound_voice 的一行
 */
public class ChatBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private int id;
	private String imei;
	private String user;
	private int sourceSend;// 1:本机发出 0:手表发来
	private long recordeTime;// 录音时长(毫秒)
	private long time;// 时间戳，也是录音文件名
	private int hasRead;
	private String sourceID;
	private int voiceType;// 1:HJ语音
	private int sendState;// 0:发送中 1:失败 2:已发送
	private int delAuto;

	// 界面状态
	public boolean isPlay = true;// true:显示静止图标 false:播放动画
	public boolean isMultiDel;

	public ChatBean(int id, String imei, String user, int sourceSend, long recordeTime, long time,
			int hasRead) {
		this.id = id;
		this.imei = imei;
		this.user = user;
		this.sourceSend = sourceSend;
		this.recordeTime = recordeTime;
		this.time = time;
		this.hasRead = hasRead;
	}

	public File getRecordeFile(Context context) {
		return AppUtils.getRecordFile(context, user, "" + time);
	}

	public boolean getSourceSendBoolean() {
		return sourceSend == 1;
	}

	public int getRecordeTimeIntsss() {
		return (int) ((recordeTime + 500) / 1000);
	}

	public String getRecordeTimeString() {
		return getRecordeTimeIntsss() + "\"";
	}

	public String getTimeString() {
		return AppUtils.formatTimeMillis("yyyy-MM-dd HH:mm", time);
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getImei() {
		return imei;
	}

	public String getUser() {
		return user;
	}

	public int getSourceSend() {
		return sourceSend;
	}

	public long getRecordeTime() {
		return recordeTime;
	}

	public long getTime() {
		return time;
	}

	public int getHasRead() {
		return hasRead;
	}

	public void setHasRead(int hasRead) {
		this.hasRead = hasRead;
	}

	public String getSourceID() {
		return sourceID;
	}

	public void setSourceID(String sourceID) {
		this.sourceID = sourceID;
	}

	public int getVoiceType() {
		return voiceType;
	}

	public void setVoiceType(int voiceType) {
		this.voiceType = voiceType;
	}

	public int getSendState() {
		return sendState;
	}

	public void setSendState(int sendState) {
		this.sendState = sendState;
	}

	public int getDelAuto() {
		return delAuto;
	}

	public void setDelAuto(int delAuto) {
		this.delAuto = delAuto;
	}
}
