/*
 * Defines three long-socket commands that turn their fields into an '&'-separated body and read
 * fields back from split parts, each starting its body with '&'. RafCommand and RamCommand carry a
 * timestamp, an encoded user-id key and a content string. RamCommand answers with an
 * AlarmModeSetting built from its decoded key. Every copy() returns the same instance, so copies
 * share state.
 */
package com.teldalia.kt.longsocket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.teldalia.kt.beens.SurvivalInfo;
import com.teldalia.kt.utils.ActivityHelper;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.BroadcastSender;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.viva.kt.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Several bodies use String.format for their string fields. Numeric fields are written with ASCII digits.
 */
@SuppressLint("DefaultLocale")
public class LongSocketCommands {
	
    public static String TAG;
	private static Context appContext;
	/**
	 * Only delegates to Handler's default handling, so messages sent here trigger no command
	 * logic.
	 */
	static Handler messageHandler =  new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	}; 
	
	public static class RafCommand extends BaseCommand {
		protected static final String COMMAND_NAME = "RAF";
		private String timestamp; //  报警消息的时间戳
		/**
		 * Set only by the two-argument constructor; parse never assigns it.
		 */
		private String key;
		private String content; //  报警所需信息内容
		private String extra;
		
		public RafCommand() {
			super(COMMAND_NAME);
		}

		/**
		 * Stamps the current time and encodes the id list once, at construction, so buildBody uses
		 * these stored values.
		 */
		public RafCommand(String patriarchOrTempList, String content) {
			super(COMMAND_NAME);
			this.timestamp = AppUtils.currentTimestamp();
			this.key = LongSocketCommands.encodeUserIds(patriarchOrTempList);
			this.content = content;
		}
		
		@Override
		protected String buildBody() {
			// With timestamp T, key K and content C this yields "&T&K&C".
			return String.format("&%s&%s&%s", timestamp, key, content);
		}
		
		@Override
		protected void parse(String[] parts, int start, int end) {
			super.parse(parts, start, end);
			// Reads three consecutive parts from start, so at least three must exist or indexing
			// throws; base parsing above was given the same start.
			int i = start;
			timestamp = parts[i++];
			content = parts[i++];
			extra = parts[i++];
		}
	
		@Override
		public BaseCommand execute(LongSocketCommands session) {
			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	public static class RamCommand extends BaseCommand {
		protected static final String COMMAND_NAME = "RAM";
		private String timestamp; // 消息的时间戳
		private String key;
		private String content;

		public RamCommand() {
			super(COMMAND_NAME);
		}
		
		public RamCommand(String patriarchOrTempList, String content) {
			super(COMMAND_NAME);
			this.timestamp = AppUtils.currentTimestamp();
			this.key = LongSocketCommands.encodeUserIds(patriarchOrTempList);
			this.content = content;
		}

		@Override
		protected String buildBody() {
			return String.format("&%s&%s&%s", timestamp, key, content);
		}
		
		@Override
		protected void parse(String[] parts, int start, int end) {
			// Reads three fields first, then hands the index after them to the base parse so it
			// only sees the remaining parts.
			int i=start;
			timestamp = parts[i++];
			key = LongSocketCommands.decodeUserIds(parts[i++]);
			content = parts[i++];
			
			super.parse(parts, i, end);
		}
		
		@Override
		public BaseCommand execute(LongSocketCommands session) {
			// The key was decoded in parse; the AlarmModeSetting constructor encodes it again for
			// its body.
			return new AlarmModeSetting(0,key);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
	public static class AlarmModeSetting extends BaseCommand {
		protected static final String COMMAND_NAME = "SAM";
		private int code; // 设置项
		private String id; // 唯一Id
		private String content; // 设置内容

		public AlarmModeSetting() {
			super(COMMAND_NAME);
		}

		public AlarmModeSetting(int code, String content) {
			super(COMMAND_NAME);
			this.code = code;
			this.content = LongSocketCommands.encodeUserIds(content);
		}

		@Override
		protected String buildBody() {
			// For code 0 and encoded content E this gives "&0&E".
			return "&" + code + "&" + content;
		}

		@Override
		protected void parse(String[] parts, int start, int end) {
			int i = start;
			// A non-numeric code throws here uncaught, while a decode failure below only sets
			// content to null.
			code = Integer.parseInt(parts[i++]);
			id = parts[i++];
			try {
				content = LongSocketCommands.decodeUserIds(parts[i++]);
			} catch (Exception e) {
				content = null;
			}
			super.parse(parts, i, end);
		}

		@Override
		public BaseCommand execute(LongSocketCommands session) {
			// Both branches just break, so every code reaches the same base execute call.
			switch (code) {
				case CODE_40:
					break;
	
				default:
					break;
			}
			return super.execute(session);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
	
}
