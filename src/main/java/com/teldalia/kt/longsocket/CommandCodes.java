/*
 * Holds the command code strings and the prefix and separator that frame them, and turns an
 * incoming command string into a broadcast through BroadcastSender. Both dispatch methods split
 * the string on the separator and drop the first three characters of the first piece, which is the
 * length of PREFIX. They then pass the bare code on.
 */
package com.teldalia.kt.longsocket;

import android.content.Context;

import com.teldalia.kt.utils.BroadcastSender;

public class CommandCodes {
	
	
	public static String VERIFICATION_CODE = "yzm";
	public static String CRASH_DETECT_LEVEL = "pzjcdj";
	public static String CRASH_DETECT_ON = "pzjckq";
	public static String CRASH_DETECT_OFF = "pzjcgb";
	public static String commandCode5 = "jysdkq";
	public static String commandCode6 = "jysdgb";
	public static String TRACKING_INTERVAL = "wzgzjg";
	public static String TRACKING_ON = "wzgzkq";
	public static String TRACKING_OFF = "wzgzgb";
	public static String QUERY_LOCATION = "cxwz";
	public static String commandCode11 = "szhm";
	public static String commandCode12 = "qxhm";
	public static String CALL_MONITOR = "dhjt";
	public static String STRAP_DETECT_ON = "bdjckq";
	public static String STRAP_DETECT_OFF = "bdjcgb";
	public static String SET_TIME = "szsj";
	public static String commandCode17 = "reset";
	
	public static String PREFIX="KT*";
	public static String SEPARATOR="_";
	
	
	/**
	 * Example: cmd "KT*cxwz_1" splits into ["KT*cxwz", "1"], and substring(3) leaves "cxwz", which
	 * is sent with msg. A first piece shorter than three characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public static void dispatchCommand(Context context,String cmd,String msg){
		String[] temp=cmd.split(SEPARATOR);
		String commands=temp[0];
		commands=commands.substring(3);
		BroadcastSender.sendCmdResponse(context, msg, commands);
	}
	/**
	 * Needs at least one separator in cmd, or temp[1] throws ArrayIndexOutOfBoundsException. Only
	 * the text between the first and second separator is sent as the argument.
	 */
	public static void dispatchCommandArg(Context context,String cmd){
		String[] temp=cmd.split(SEPARATOR);
		String commands=temp[0];
		commands=commands.substring(3);
		BroadcastSender.sendCmdResponseSuccess(context, commands, temp[1]);

	}

}
