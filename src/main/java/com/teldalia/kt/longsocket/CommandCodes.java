package com.teldalia.kt.longsocket;

import android.content.Context;

import com.teldalia.kt.utils.BroadcastSender;

public class CommandCodes {
	
	
	public static String commandCode1 = "yzm";
	public static String commandCode2 = "pzjcdj";
	public static String commandCode3 = "pzjckq";
	public static String commandCode4 = "pzjcgb";
	public static String commandCode5 = "jysdkq";
	public static String commandCode6 = "jysdgb";
	public static String commandCode7 = "wzgzjg";
	public static String commandCode8 = "wzgzkq";
	public static String commandCode9 = "wzgzgb";
	public static String commandCode10 = "cxwz";
	public static String commandCode11 = "szhm";
	public static String commandCode12 = "qxhm";
	public static String commandCode13 = "dhjt";
	public static String commandCode14 = "bdjckq";
	public static String commandCode15 = "bdjcgb";
	public static String commandCode16 = "szsj";
	public static String commandCode17 = "reset";
	
	public static String PREFIX="KT*";
	public static String SEPARATOR="_";
	
	
	public static void dispatchCommand(Context context,String cmd,String msg){
		String[] temp=cmd.split(SEPARATOR);
		String commands=temp[0];
		commands=commands.substring(3);
		BroadcastSender.sendCmdResponse(context, msg, commands);
	}
	public static void dispatchCommandArg(Context context,String cmd){
		String[] temp=cmd.split(SEPARATOR);
		String commands=temp[0];
		commands=commands.substring(3);
		BroadcastSender.sendCmdResponseSuccess(context, commands, temp[1]);

	}

}
