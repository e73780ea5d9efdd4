/*
 * Defines socket commands as nested BaseCommand subclasses, each passing a fixed command name to
 * the base constructor. Outgoing commands build an "&"-separated body in buildBody, while parse
 * fills fields from an args array starting at offset and hands the remaining fields to the base
 * class. The alarm-mode command encodes user ids when constructed and decodes them when parsed.
 * Each copy returns the same instance, so a copy shares state with its source.
 */
package com.teldalia.kt.longsocket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import com.teldalia.kt.beens.PhotoBean;
import com.teldalia.kt.utils.BroadcastUtil;
import com.teldalia.kt.utils.Constants;
import com.teldalia.kt.utils.DataUtil;
import com.teldalia.kt.utils.IdUtil;
import com.teldalia.kt.utils.LogUtil;
import java.util.Map;
import java.util.TreeMap;

/**
 * 定义所有的TCP指令
 *
 */
@SuppressLint("DefaultLocale")
public class LongSocketCommands {
	public static String TAG;
	
	public static class AlarmModeSetting extends BaseCommand {
		protected static final String COMMAND_NAME = "SAM";
		
		private String id;
		private int code;
		private String content;

		public AlarmModeSetting() {
			super(COMMAND_NAME);
		}

		public AlarmModeSetting(int code, String content) {
			super(COMMAND_NAME);
			this.code = code;
			this.content = encodeUserIds(content);
		}

		@Override
		protected String buildBody() {
			// The id field is not sent; code 2 with encoded content E gives "&2&E".
			return "&" + code + "&" + content;
		}

		@Override
		protected void parse(String[] args, int offset, int limit) {
			// Fields are read as code, id, content, so offset 1 reads args[1] to args[3] and
			// passes offset 4 to the base class.
			int index = offset;
			int codeIdx = index++;
			code = Integer.parseInt(args[codeIdx]);
			int idIdx = index++;
			id = args[idIdx];
			int contentIdx = index++;
			try {
				content = decodeUserIds(args[contentIdx]);
			} catch (Exception e) {
				// ignore content parse error, set to null.
				content = null;
			}
			super.parse(args, index, limit);
		}

		@Override
		public BaseCommand execute(LongSocketCommands method) {
			switch (code) {

			}

			return super.execute(method);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}

	public static class CheckInsuranceInfoRequest extends BaseCommand {
		protected static final String COMMAND_NAME = "CHECK_INSURANCE_INFO";

		private String account;
		private String imei;
		private String province;
		private String city;

		public CheckInsuranceInfoRequest(String value) {
			super(COMMAND_NAME);
		}

		public CheckInsuranceInfoRequest(String account, String imei, String province, String city) {
			super(COMMAND_NAME);
			this.account = account;
			this.imei = imei;
			this.province = province;
			this.city = city;
		}

		@Override
		protected String buildBody() {
			// Account a, imei 1, province p and city c give
			// &a&{"imei":"1","province":"p","city":"c"}.
			return String.format("&%s&{\"imei\":\"%s\",\"province\":\"%s\",\"city\":\"%s\"}", account, imei, province, city);
		}

		@Override
		protected BaseCommand copy() {
			return this;
		}
	}
}
