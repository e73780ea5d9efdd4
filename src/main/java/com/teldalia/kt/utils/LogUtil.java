/*
 * Forwards each message unchanged to android.util.Log at the level its method names, so every
 * caller passes tag and text through one place.
 */
package com.teldalia.kt.utils;

import android.util.Log;

public class LogUtil {

	public static void logError(String tag,String message){
		Log.e(tag, message);	
	}
	
	public static void logInfo(String tag,String message){
		Log.i(tag, message);			
	}
	
	public static void logVerbose(String tag,String message){
		Log.v(tag, message);		
	}

	public static void logWarning(String tag, String message) {
		Log.w(tag, message);
	}

	public static void logDebug(String tag, String message) {
		Log.d(tag, message);
	}
}
