/*
 * Central static helper for the tracker app, keyed on the compile-time BUILD constant.
 * applyServerConfig picks default map coordinates, three server endpoints and the map provider for
 * that build, and stores the endpoints through PreferenceHelper; the getServerUrl, getSportsUrl
 * and getTrackerUrl getters only read back what applyServerConfig or loadServerFromFile last
 * stored. Most preference helpers take an int flag that picks one of two SharedPreferences files
 * (0 for the primary file, any other value for the alternate), and callers shown here pass
 * LongSocketCommands.userIndex. The remaining helpers format compact timestamps, query system
 * services, make a blocking reverse-geocode request, and schedule a daily step reset. Public
 * static fields hold mutable state shared across the app, such as login flags, map state and
 * per-device trackers.
 */
package com.teldalia.kt.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.teldalia.kt.BaseMapFragment;
import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.HomeSchoolLogType;
import com.teldalia.kt.beens.Tracker;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.longsocket.KeepAliveHelper;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.love.LoveSdk;
import com.teldalia.viva.kt.R;
import com.google.android.gms.maps.model.LatLng;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 工具类
 */
public class AppUtils {
	/**
	 * Log tag used by reverseGeocode.
	 */
	private static final String TAG = "Utils";
	/**
	 * Preference file used when a helper's flag is 0; PREFS_NAME_ALT is used for any other flag,
	 * and PREFS_PROMPT only by setPromptShown and isPromptShown.
	 */
	private static final String PREFS_NAME = "com.example.load.utils";
	private static final String PREFS_PROMPT = "com.example.prompt";
	private static final String PREFS_NAME_ALT = "com.example.load.utils3";

	public static final boolean DEBUG_ENABLED = true;

	/**
	 * Each BUILD_* value is a build identifier that the selection methods compare against BUILD
	 * with case-sensitive equals, so spelling and case must match exactly.
	 */
	public static final String BUILD_KT01 = "kt01";

	public static final String BUILD_KT01S = "kt01s";
	public static final String BUILD_KT01S_EN = "kt01s_en";

	public static final String BUILD_KT01N = "kt01n";
	public static final String BUILD_KT01W = "kt01w";
	public static final String BUILD_KT01W_TEST = "kt01w_test";
	public static final String BUILD_KT01W_NEW = "kt01w_new";

	public static final String BUILD_KT01W_EN = "kt01w_en";
	public static final String BUILD_KT04 = "kt04";

    public static final String BUILD_WANGK = "ktwangK";
	public static final String BUILD_LEBANON = "lebanon";

    public static final String BUILD_BAHRAIN_VIVA = "Bahrain_viva";
	public static final String BUILD_NOLOGO = "nologo";
	public static final String BUILD_FUSHIKANG = "fushikang";
	public static final String BUILD_FUSHIKANG_EN = "fushikang_en";

    public static final String BUILD_ZHUHAI = "zhuhaiyunxun";

    public static final String BUILD_ROMANIA = "romania";
	public static final String BUILD_THAILAND = "Thailand";

    public static final String BUILD_GREECE = "greece";
	public static final String BUILD_MONGOLIA = "Mongolia";

	public static final String BUILD_COOLPAD = "coolpad";

	public static final String BUILD_TEST = "test";

	public static final String BUILD_ZHONGXING = "zhongxing";
	public static final String BUILD_CTA = "cta";
	public static final String BUILD_MENGBAO = "mengbao";
	public static final String BUILD_RU = "russia";
	public static final String BUILD_CS = "CS";
	public static final String BUILD_TURKEY = "turkey";
	/**
	 * Same string as BUILD_CTA, so testing either constant against BUILD gives the same result;
	 * applyServerConfig and isReleaseBuild test this one.
	 */
	public static final String CTA = "cta";
	public static final String BUILD_INDIA = "india";
	public static final String BUILD_SINGAPORE = "singapore";
	public static final String BUILD_DIALOG = "dialog";

	// 当前编译的版本标识
	public static final String BUILD = "lebanon";


	/**
	 * Appended into the string built by getAppVersionTag.
	 */
	public static final String BUILD_DATE = "2017_02_14";
	/**
	 * Its %d placeholder is meant to be filled through String.format with an integer; the suffix
	 * comes from BUILD_LEBANON, not from BUILD.
	 */
	public static final String UPDATE_CHECK_URL = "http://nfcring.vendor-one.example/product/update_check?currver=%d&software=update_"
			+ BUILD_LEBANON;


	public static boolean debugFlagR =false;

	/**
	 * Zero until applyServerConfig assigns them; that method always sets both, whatever the build.
	 */
	public static double defaultLatitude;
	public static double defaultLongitude;

	public static boolean statusFlag;
	public static boolean modeFlag;

	public static final boolean FLAG_FALSE = false;

	public static boolean enableFlagC = true;
	/**
	 * Starts at 8080, is overwritten by loadServerFromFile with the port read from url.txt, and
	 * ends the tag built by getAppVersionTag.
	 */
	public static int serverPort = 8080;
	public static boolean enableFlagD = false;
	// 是否使用高德地图
	public static boolean useGaodeMap = FLAG_FALSE;
	public static boolean debugFlagQ = false;
	public static final long LOCATION_INTERVAL_MS = 1200000L;//20min
	public static final int APP_CODE = 1;// 应用编号

	public static boolean isForeground;// 有页面在前台
	public static boolean inLowPowerMode;// 省电模式的服务在运行
	public static boolean loggedIn;
	public static boolean autoLogin;
	public static boolean showAddress;// 使用推送位置中的地址
	public static boolean skipGeofenceOnce;// 下一个位置不做区域判断
	public static boolean alarmStopped;// 蓝牙断开的报警已停止

	//日志记录
    public static final Logger logger = LoggerFactory
            .getLogger();

    public static final String IMAGES_DIR_NAME = "IMAGES";
	/**
	 * Computed once when the class loads, from the external storage root; the trailing slash lets
	 * buildImagePath and buildImageDir append segments directly.
	 */
	public static final String IMAGES_DIR = Environment
			.getExternalStorageDirectory()
			.getAbsolutePath() + "/" + IMAGES_DIR_NAME + "/";
	public static final String KEY_WZKAIQI = "wzkaiqi";

	public static final String KEY_RECORD = "key_record";
	public static final String KEY_NAME_EX = "key_nameex";

	public static final String KEY_LATITUDE_E6 = "LatitudeE6";
	public static final String KEY_LONGITUDE_E6 = "LongitudeE6";
	public static final String KEY_HOME_ADDRESS = "home_address";
	public static final String KEY_SCHOOL_ADDRESS = "school_address";
	public static com.amap.api.location.core.GeoPoint[] boundsPoints;
	public static final String KEY_OUT_OF_AREA = "outofarea";
	public static final String KEY_OUT_AREA = "key_out_area";
	//应用服务结束过了
	public static final String KEY_APP_SERVICE_END = "key_applictiond_service_end";

	/**
	 * Serves both as the preference key holding the session cookie and as the HTTP header name in
	 * addRequestHeaders.
	 */
	public static final String KEY_COOKIE = "Cookie";
	public static final String KEY_USER_ID = "userID";
	public static final String KEY_SOCKET_PASS = "socket_pass";
	/**
	 * Before Android 13, receivers registered with this permission take broadcasts only from apps
	 * that hold it; AndroidManifest.xml declares it at signature level, so only this app does.
	 */
	public static final String RECEIVER_PERMISSION = "com.teldalia.viva.kt.DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
	public static final String HEADER_ACCEPT = "Accept";
	public static final String KEY_BLU = "key_blu";
	public static final String KEY_CURRENT_IMEI = "current_imei";

	public static final String KEY_LOVEAROUND_HELP = "lovearound_help";

	public static final String KEY_LOGIN_NAME = "loginName";
	public static final String KEY_CONFIRM_PASSWORD = "confirmPassword";

	public static final String KEY_IMEI = "imei";

	public static final String KEY_INDEX = "index";
	public static final String KEY_SOURCE = "source";
	public static final String KEY_UID = "uid";

	public static final String KEY_CLIENT_ID = "clientId";
	public static final String KEY_DEVICE_TOKEN = "device_token";

	public static final String KEY_CHANGE_LOGIN_NAME = "changeloginName";
	public static final String KEY_CHANGE_OLD_PASSWORD = "changeoldpassword";
	public static final String KEY_CHANGE_NEW_PASSWORD = "changenewpassword";

	public static final String KEY_LAST_ADD = "lastAdd";

	/**
	 * 600000 ms is ten minutes.
	 */
	public static int intervalMs = 600000; // milliseconds

	public static boolean flagAa = false;

	public static MapState mapState;//当前地图的状态
	/**
	 * A ConcurrentHashMap, so several threads can update it without external locking; unlike the
	 * plain HashMaps below, it rejects null keys and null values.
	 */
	public static Map<String, Tracker>deviceStates=new ConcurrentHashMap<>();

	/**
	 * Not final, so any caller can reassign these shared values.
	 */
	public static int TYPE_ONE = 1;
	public static int TYPE_TWO = 2;
	public static int TYPE_THREE = 3;
	public static int TYPE_FOUR = 4;
	public static int TYPE_FIVE = 5;

	public static List<HomeSchoolLogType> homeSchoolLogs = new ArrayList<HomeSchoolLogType>();

	public static final String KEY_EMAIL = "email";
	public static final String KEY_PASSWORD = "password";
	public static final String KEY_NAME = "name";

	/**
	 * Plain HashMaps shared through static fields; they accept null keys and values and have no
	 * locking of their own.
	 */
	public static Map<String, String> stringCache = new HashMap<String, String>();

	public static HashMap<String, String> keyValueMap = new HashMap<String, String>();
	public static HashMap<String, String> keyValueMap2 = new HashMap<String, String>();

	/**
	 * Twelve-digit compact form, two-digit year first; formatTimestamp, toCompactDate and
	 * currentTimestamp all use it in the default time zone.
	 */
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat COMPACT_FORMAT = new SimpleDateFormat(
			"yyMMddHHmmss");

	/**
	 * Output format of formatTimestamp, with three spaces between the date and the time.
	 */
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat DISPLAY_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd   HH:mm:ss");

	private static final SimpleDateFormat TIME_COMPACT_FORMAT = new SimpleDateFormat(
			"HHmmss");
	private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat(
			"HH:mm:ss");

	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(
			"yyyy-MM-dd");
	@SuppressLint("SimpleDateFormat")
	private static final SimpleDateFormat TIME_FORMAT_ALT = new SimpleDateFormat(
			"HH:mm:ss");

	/**
	 * Nine digits with milliseconds, so 09:30:05.123 becomes "093005123".
	 */
	private static final SimpleDateFormat MILLIS_FORMAT = new SimpleDateFormat(
			"HHmmssSSS");

	/**
	 * Runs one first-match chain on BUILD: each branch sets useGaodeMap and stores a bare host
	 * (setServerUrl), an http base (setServerUrl2) and a web-site base (setServerUrl3). A BUILD
	 * value that no branch matches leaves the stored URLs and useGaodeMap as they were.
	 */
	public static void applyServerConfig(Context context) {

		// The default coordinates are chosen before, and independently of, the server branch
		// below.
		if (BUILD.equals(AppUtils.BUILD_INDIA)) {
			defaultLatitude = 28.613939;
			defaultLongitude = 77.209021;
		}else if (BUILD.equals(AppUtils.BUILD_LEBANON)){
			defaultLatitude = 40.488538;
			defaultLongitude = -74.685514;
		}else{
			defaultLatitude = 38.867331;
			defaultLongitude = 121.530186;
		}

		// A test build reads url.txt from external storage here; if the file exists and has lines,
		// loadServerFromFile reads it a second time and uses it, and if not, control falls through
		// to the later BUILD_TEST branch with its fixed hosts.
		if (BUILD.equals(BUILD_TEST) && readUrlFile() != null) {
			useGaodeMap = true;
			loadServerFromFile(context);
		}else if (BUILD.equals(BUILD_KT01)) {
			useGaodeMap = true;

			PreferenceHelper.setServerUrl(context, "203.0.113.10:9998");
			PreferenceHelper.setServerUrl2(context, "http://tr.vendor-one.example");
			PreferenceHelper.setServerUrl3(context, "http://203.0.113.10:8701/");

		} else if (BUILD.equals(BUILD_KT01S) || BUILD.equals(BUILD_KT01W)
				|| BUILD.equals(BUILD_KT04) || BUILD.equals(CTA)) {
			useGaodeMap = true;
			PreferenceHelper.setServerUrl(context, "tr.vendor-one.example");
			PreferenceHelper.setServerUrl2(context, "http://tr.vendor-one.example");
			PreferenceHelper.setServerUrl3(context, "http://tr.vendor-one.example/sportlive");
		} else if (BUILD.equals(BUILD_KT01W_NEW)) {
			useGaodeMap = true;
			PreferenceHelper.setServerUrl(context, "trt.vendor-one.example");
			PreferenceHelper.setServerUrl2(context, "http://trt.vendor-one.example");
			PreferenceHelper.setServerUrl3(context, "http://trt.vendor-one.example/sportlive");
		} else if (BUILD.equals(BUILD_KT01W_TEST)) {
			useGaodeMap = true;
			PreferenceHelper.setServerUrl(context, "dl.vendor-two.example");
			PreferenceHelper.setServerUrl2(context, "http://dl.vendor-two.example");
			PreferenceHelper.setServerUrl3(context, "http://dl.vendor-two.example/sportlive");
		} else if (BUILD.equals(BUILD_KT01S_EN)
				|| BUILD.equals(BUILD_KT01W_EN) || BUILD.equals(BUILD_ZHONGXING) || BUILD.equals(BUILD_CS)
				|| BUILD.equals(BUILD_INDIA) || BUILD.equals(BUILD_DIALOG)) {
			useGaodeMap = true;
			PreferenceHelper.setServerUrl(context, "tr2.vendor-one.example");
			PreferenceHelper.setServerUrl2(context, "http://tr2.vendor-one.example");
			PreferenceHelper.setServerUrl3(context, "http://tr2.vendor-one.example:8680/sportlive");
		} else if (BUILD.equals(AppUtils.BUILD_KT01N)) {
			useGaodeMap = true;
			PreferenceHelper.setServerUrl(context, "customer-a.example");
			PreferenceHelper.setServerUrl2(context, "http://customer-a.example");
			PreferenceHelper.setServerUrl3(context, "http://customer-a.example/tracker-site");
		}else if ( BUILD.equals(AppUtils.BUILD_WANGK)) {
			useGaodeMap = true;
			if(!TextUtils.isEmpty(LoveSdk.getServerUrl())){
				PreferenceHelper.setServerUrl(context, LoveSdk.getServerUrl());
				PreferenceHelper.setServerUrl2(context,"http://"+ LoveSdk.getServerUrl());
				PreferenceHelper.setServerUrl3(context, "http://"+ LoveSdk.getServerUrl()+":8680/wuzhou");
				LogUtil.logInfo("tag","---LoveSdk.getUrl()=="+LoveSdk.getServerUrl()+"/"+ TextUtils.isEmpty(LoveSdk.getServerUrl()));
			}else {
				PreferenceHelper.setServerUrl(context, "tr.customer-b.example");
				PreferenceHelper.setServerUrl2(context, "http://tr.customer-b.example");
				PreferenceHelper.setServerUrl3(context, "http://tr.customer-b.example:8680/wuzhou");
				LogUtil.logInfo("tag","---LoveSdk.getUrl()=="+LoveSdk.getServerUrl()+"/"+ TextUtils.isEmpty(LoveSdk.getServerUrl()));
			}
		}else if ( BUILD.equals(AppUtils.BUILD_LEBANON)) {
			// With useGaodeMap false, getMapProvider returns "google" for this build.
			useGaodeMap = FLAG_FALSE;
			PreferenceHelper.setServerUrl(context, "mesrv.customer-c.example");
			PreferenceHelper.setServerUrl2(context, "http://mesrv.customer-c.example:8680");
			PreferenceHelper.setServerUrl3(context,"http://mesrv.customer-c.example:8380/tracker-site");
		} else if (BUILD.equals(AppUtils.BUILD_BAHRAIN_VIVA)) {
			useGaodeMap = FLAG_FALSE;
			PreferenceHelper.setServerUrl(context, "Vbh.customer-c.example");
			PreferenceHelper.setServerUrl2(context, "http://vbh.customer-c.example:8680");
			PreferenceHelper.setServerUrl3(context, "http://vbh.customer-c.example:8380/tracker-site");
		}else if (BUILD.equals(AppUtils.BUILD_NOLOGO)) {
			useGaodeMap = true;
			PreferenceHelper.setServerUrl(context, "tr.vendor-one.example");
			PreferenceHelper.setServerUrl2(context, "http://tr.vendor-one.example");
			PreferenceHelper.setServerUrl3(context, "http://tr.vendor-one.example/sportlive");
		}else if (BUILD.equals(AppUtils.BUILD_FUSHIKANG)) {
			useGaodeMap = true;
			PreferenceHelper.setServerUrl(context, "tr.vendor-one.example");
			PreferenceHelper.setServerUrl2(context, "http://tr.vendor-one.example");
			PreferenceHelper.setServerUrl3(context, "http://tr.vendor-one.example/sportlive");
		}else if (BUILD.equals(AppUtils.BUILD_FUSHIKANG_EN)) {
			useGaodeMap = FLAG_FALSE;
			PreferenceHelper.setServerUrl(context, "tr2.vendor-one.example");
			PreferenceHelper.setServerUrl2(context, "http://tr2.vendor-one.example");
			PreferenceHelper.setServerUrl3(context, "http://tr2.vendor-one.example/sportlive");
		}else if (BUILD.equals(AppUtils.BUILD_ZHUHAI)) {
			useGaodeMap = true;
			PreferenceHelper.setServerUrl(context, "tracker.customer-d.example");
			PreferenceHelper.setServerUrl2(context, "http://tracker.customer-d.example");
			PreferenceHelper.setServerUrl3(context, "http://tracker.customer-d.example");
		}else if (BUILD.equals(AppUtils.BUILD_ROMANIA)) {
			useGaodeMap = true;
			PreferenceHelper.setServerUrl(context, "kidtracker.customer-e.example");
			PreferenceHelper.setServerUrl2(context, "http://kidtracker.customer-e.example:8380/tracker-site/");
			PreferenceHelper.setServerUrl3(context, "http://kidtracker.customer-e.example:8380/tracker-site");
		}else if (BUILD.equals(AppUtils.BUILD_COOLPAD)) {
			useGaodeMap = true;
			PreferenceHelper.setServerUrl(context, "tr.vendor-one.example");
			PreferenceHelper.setServerUrl2(context, "http://tr.vendor-one.example");
			PreferenceHelper.setServerUrl3(context,"http://tr.vendor-one.example/sportlive");
		}else if (BUILD.equals(AppUtils.BUILD_TEST)) {
			useGaodeMap = true;
			PreferenceHelper.setServerUrl(context, "tr.vendor-one.example");
			PreferenceHelper.setServerUrl2(context, "http://tr.vendor-one.example");
			PreferenceHelper.setServerUrl3(context, "http://tr.vendor-one.example/sportlive");
		}else if (BUILD.equals(AppUtils.BUILD_RU)) {
			useGaodeMap = true;
			PreferenceHelper.setServerUrl(context, "cs01.customer-f.example");
			PreferenceHelper.setServerUrl2(context, "http://cs01.customer-f.example");
			PreferenceHelper.setServerUrl3(context,"http://cs01.customer-f.example:8380/tracker-site");
		}else if (BUILD.equals(AppUtils.BUILD_MENGBAO)) {
			useGaodeMap = true;
			PreferenceHelper.setServerUrl(context, "tr.customer-g.example");
			PreferenceHelper.setServerUrl2(context, "http://tr.customer-g.example");
			PreferenceHelper.setServerUrl3(context,"http://tr.customer-g.example/sportlive");
		}else if (BUILD.equals(AppUtils.BUILD_THAILAND)) {
			useGaodeMap = FLAG_FALSE;
			PreferenceHelper.setServerUrl(context, "www.customer-h.example");
			PreferenceHelper.setServerUrl2(context, "http://www.customer-h.example:8380/tracker-site/");
			PreferenceHelper.setServerUrl3(context,"http://www.customer-h.example:8380/tracker-site");
		}else if (BUILD.equals(AppUtils.BUILD_MONGOLIA)) {
			useGaodeMap = FLAG_FALSE;
			PreferenceHelper.setServerUrl(context, "support.customer-i.example");
			PreferenceHelper.setServerUrl2(context, "http://support.customer-i.example");
			PreferenceHelper.setServerUrl3(context,"http://support.customer-i.example:8680/sportlive");
		}else if (BUILD.equals(AppUtils.BUILD_TURKEY)) {
			useGaodeMap = FLAG_FALSE;
			PreferenceHelper.setServerUrl(context, "loc.customer-j.example");
			PreferenceHelper.setServerUrl2(context, "http://loc.customer-j.example");
			PreferenceHelper.setServerUrl3(context,"http://loc.customer-j.example:8380/tracker-site");
		}else if (BUILD.equals(AppUtils.BUILD_SINGAPORE)) {
			useGaodeMap = FLAG_FALSE;
			PreferenceHelper.setServerUrl(context, "www.customer-k.example");
			PreferenceHelper.setServerUrl2(context, "http://www.customer-k.example");
			PreferenceHelper.setServerUrl3(context,"http://www.customer-k.example:8680/tracker-site");
		}


	}

	/**
	 * Builds BUILD_versionName_BUILD_DATE_serverPort; with versionName "2.3" and port 8080 the tag
	 * ends in "_2.3_" plus BUILD_DATE plus "_8080". If the package lookup fails, versionName stays
	 * empty and two underscores appear together.
	 */
	public static String getAppVersionTag(Context context) {
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// The india build ignores versionName and reports a fixed product prefix and version
		// instead.
		if (BUILD.equals(BUILD_INDIA)) {
			return "st01" + "_" + "1.0_" + BUILD_DATE + "_" + serverPort;
		} else {
			return BUILD + "_" + versionName + "_" + BUILD_DATE + "_"
					+ serverPort;
		}

	}

	/**
	 * Returns false only for kt01n, kt01 and ktwangK; every other BUILD value, listed in the
	 * second branch or not, returns true.
	 */
	public static boolean isReleaseBuild() {
		if (BUILD.equals(AppUtils.BUILD_KT01N) || BUILD.equals(AppUtils.BUILD_KT01) || BUILD.equals(AppUtils.BUILD_WANGK)) {
			return FLAG_FALSE;
		}else if(BUILD.equals(AppUtils.BUILD_KT01S) || BUILD.equals(AppUtils.BUILD_KT01W)
				|| BUILD.equals(AppUtils.BUILD_KT04)|| BUILD.equals(CTA)){
			return true;
		}
		return true;
	}

	/**
	 * Returns whatever PreferenceHelper has stored, so build-specific values appear only after
	 * applyServerConfig or loadServerFromFile has run.
	 */
	public static String getServerUrl(Context context) {
		return PreferenceHelper.getServerUrl(context);
	}

	public static String getSportsUrl(Context context) {
		return PreferenceHelper.getServerUrl2(context);
	}

	public static String getTrackerUrl(Context context) {
		return PreferenceHelper.getServerUrl3(context);
	}

	/**
	 * A missing key reads as true in every build, because both branches pass true as the default.
	 */
	public static boolean getBooleanPref(Context context, String key, int flag) {
		SharedPreferences setting = null;
		if (flag == 0) {
			setting = context.getSharedPreferences(PREFS_NAME,
					Context.MODE_PRIVATE);
		} else {
			setting = context.getSharedPreferences(PREFS_NAME_ALT,
					Context.MODE_PRIVATE);
		}
		if (BUILD.equals(AppUtils.BUILD_FUSHIKANG) || BUILD.equals(AppUtils.BUILD_NOLOGO)) {
			return setting.getBoolean(key, true);
		} else {
			return setting.getBoolean(key, true);
		}
	}

	/**
	 * Returns defaultValue when the key is absent; SharedPreferences throws ClassCastException if
	 * the key holds a non-int value.
	 */
	public static int getIntPref(Context context, String key, int defaultValue,
			int flag) {
		SharedPreferences setting = null;
		if (flag == 0) {
			setting = context.getSharedPreferences(PREFS_NAME,
					Context.MODE_PRIVATE);
		} else {
			setting = context.getSharedPreferences(PREFS_NAME_ALT,
					Context.MODE_PRIVATE);
		}

		return setting.getInt(key, defaultValue);

	}

	/**
	 * A missing key reads as the empty string.
	 */
	public static String getStringPref(Context context, String key, int flag) {
		return getStringPrefWithDefault(context, key, "", flag);
	}

	public static String getStringPrefWithDefault(Context context, String key,
			String defValue, int flag) {
		SharedPreferences setting = null;
		if (flag == 0) {
			setting = context.getSharedPreferences(PREFS_NAME,
					Context.MODE_PRIVATE);
		} else {
			setting = context.getSharedPreferences(PREFS_NAME_ALT,
					Context.MODE_PRIVATE);
		}
		return setting.getString(key, defValue);
	}

	/*
	 * Support Boolean, int And String
	 */
	public static void putPref(Context context, Object pamram, String key,
			int flag) {
		// Stores Boolean, String and Integer values under key in the file picked by flag; any
		// other type, and null, writes nothing, yet commit still runs. commit writes synchronously
		// on the calling thread.
		SharedPreferences.Editor editor = null;
		if (flag == 0) {
			editor = context.getSharedPreferences(PREFS_NAME,
					Context.MODE_PRIVATE).edit();
		} else {
			editor = context.getSharedPreferences(PREFS_NAME_ALT,
					Context.MODE_PRIVATE).edit();
		}

		if (pamram instanceof Boolean) {
			editor.putBoolean(key, (Boolean) pamram);
		} else if (pamram instanceof String) {
			editor.putString(key, (String) pamram);
		} else if (pamram instanceof Integer) {
			editor.putInt(key, (Integer) pamram);
		}

		editor.commit();// 提交数据
	}

	/**
	 * Always uses the alternate file, whatever user index is current; isContinueLocation reads the
	 * same key and defaults to false.
	 */
	public static void saveContinueLocation(Context context, boolean issend) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				PREFS_NAME_ALT, Context.MODE_PRIVATE).edit();
		editor.putBoolean("continueLocation", issend);
		editor.commit();// 提交数据
	}

	public static boolean isContinueLocation(Context context) {
		SharedPreferences setting = context.getSharedPreferences(PREFS_NAME_ALT,
				Context.MODE_PRIVATE);
		return setting.getBoolean("continueLocation", false);
	}

	/**
	 * Reads KEY_HOME_ADDRESS and returns "" when it is absent; getSchoolAddress below does the
	 * same for KEY_SCHOOL_ADDRESS.
	 */
	public static String getHomeAddress(Context context, int flag) {

		SharedPreferences setting = null;
		if (flag == 0) {
			setting = context.getSharedPreferences(PREFS_NAME,
					Context.MODE_PRIVATE);
		} else {
			setting = context.getSharedPreferences(PREFS_NAME_ALT,
					Context.MODE_PRIVATE);
		}
		return setting.getString(KEY_HOME_ADDRESS, "");
	}

	public static String getSchoolAddress(Context context, int flag) {
		SharedPreferences setting = null;
		if (flag == 0) {
			setting = context.getSharedPreferences(PREFS_NAME,
					Context.MODE_PRIVATE);
		} else {
			setting = context.getSharedPreferences(PREFS_NAME_ALT,
					Context.MODE_PRIVATE);
		}
		return setting.getString(KEY_SCHOOL_ADDRESS, "");
	}

	/**
	 * Pairs values[i] with keys[i]; keys must be at least as long as values or
	 * ArrayIndexOutOfBoundsException is thrown, and any extra keys are ignored. A single commit
	 * after the loop writes all pairs together.
	 */
	public static void putStrings(Context context, String[] values,
			String[] keys, int flag) {
		SharedPreferences.Editor editor = null;
		if (flag == 0) {
			editor = context.getSharedPreferences(PREFS_NAME,
					Context.MODE_PRIVATE).edit();
		} else {
			editor = context.getSharedPreferences(PREFS_NAME_ALT,
					Context.MODE_PRIVATE).edit();
		}

		int len = values.length;
		for (int i = 0; i < len; i++) {
			editor.putString(keys[i], values[i]);
		}

		editor.commit();
	}

	/**
	 * Same index pairing and single commit as putStrings, for int values.
	 */
	public static void putInts(Context context, int[] values, String[] keys,
			int flag) {
		SharedPreferences.Editor editor = null;
		if (flag == 0) {
			editor = context.getSharedPreferences(PREFS_NAME,
					Context.MODE_PRIVATE).edit();
		} else {
			editor = context.getSharedPreferences(PREFS_NAME_ALT,
					Context.MODE_PRIVATE).edit();
		}

		int len = values.length;
		for (int i = 0; i < len; i++) {
			editor.putInt(keys[i], values[i]);
		}

		editor.commit();
	}

	/**
	 * getActiveNetworkInfo returns null when no network is active, so this reports true only then;
	 * an active network that cannot reach the internet still counts as connected.
	 */
	public static boolean isNetworkDisconnected(Context context) {
		ConnectivityManager currentNetWork = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = currentNetWork.getActiveNetworkInfo();

		return networkInfo == null;
	}

	/**
	 * 找出这些坐标点中经度和维度范围，[0]-->左下角 [1]-->右上角
	 * 
	 * @param geoPoints
	 * @return
	 */
	public static com.amap.api.location.core.GeoPoint[] getExtremeBounds(com.amap.api.location.core.GeoPoint[] geoPoints) {
		// Sorts the caller's array in place twice, so its order changes. After the first sort the
		// end elements give the longitudes, after the second the latitudes; an empty array throws
		// ArrayIndexOutOfBoundsException.
		com.amap.api.location.core.GeoPoint[] geoPoints2 = new com.amap.api.location.core.GeoPoint[2];
		Arrays.sort(geoPoints, new LocationComparator(true));
		int left = geoPoints[0].getLongitudeE6();
		int right = geoPoints[geoPoints.length - 1].getLongitudeE6();

		Arrays.sort(geoPoints, new LocationComparator(false));
		int top = geoPoints[0].getLatitudeE6();
		int bottom = geoPoints[geoPoints.length - 1].getLatitudeE6();

		geoPoints2[0] = new com.amap.api.location.core.GeoPoint(top, left);
		geoPoints2[1] = new com.amap.api.location.core.GeoPoint(bottom, right);

		return geoPoints2;
	}

	/**
	 * Sizes are computed from the default display's metrics; a factor of exactly zero leaves the
	 * matching field of params untouched.
	 */
	public static void setDialogSize(WindowManager.LayoutParams params, Context context, double widthFactor, double heightFactor) {
		DisplayMetrics metric = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(metric);
		if (widthFactor != 0) {
			params.height = (int) (metric.heightPixels * widthFactor);
		}
		if (heightFactor != 0) {
			params.width = (int) (metric.widthPixels * heightFactor);
		}
		LogUtil.logInfo("tag", "设置dialog的宽、高：" + params.width + ","
				+ params.height);
	}

	/**
	 * The height ratio applies to the computed width, not to the screen: a 1080-pixel-wide screen
	 * with width 0.8 and height 0.5 gives 864 by 432.
	 */
	public static void setDialogSizeByWidth(WindowManager.LayoutParams params, Context context, double width, double height) {
		DisplayMetrics metric = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(metric);
		// 先按屏幕宽度的比例设置好dialog的宽
		params.width = (int) (metric.widthPixels * width);
		// 然后根据当前的宽按比例来设置高
		params.height = (int) (params.width * height);
		LogUtil.logInfo("tag", "设置dialog的宽、高：" + params.width + ","
				+ params.height);
	}

	/**
	 * Height wraps its content, and only the width follows the screen; factor 0.9 on a
	 * 1080-pixel-wide screen gives 972.
	 */
	public static void setDialogWidthRatio(WindowManager.LayoutParams params,
			Context context, double factor) {
		DisplayMetrics metric = new DisplayMetrics();
		((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay().getMetrics(metric);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;

		params.width = (int) (metric.widthPixels * factor);

	}

	/*
	 * draws the text onto a copy of the drawable's bitmap
	 */
	public static Drawable drawTextOnDrawable(Drawable drawable,
			Paint mCurrentPaint, String text) {
		// The drawable must be a BitmapDrawable, otherwise the cast throws ClassCastException. The
		// copy uses ARGB_4444, the caller's Paint keeps text size 50 afterwards, and the text
		// baseline starts at two fifths of each side, (40, 40) on a 100 by 100 bitmap.
		Bitmap map = ((BitmapDrawable) drawable).getBitmap();
		int width = map.getWidth();
		int height = map.getHeight();
		Bitmap mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(mBitmap);
		canvas.drawBitmap(map, 0, 0, mCurrentPaint);
		mCurrentPaint.setTextSize(50);
		canvas.drawText(text, width * 2 / 5, height * 2 / 5, mCurrentPaint);
		return new BitmapDrawable(mBitmap);
	}

	/**
	 * Clamps only at the top: 150 gives "100%", while negative values pass through, so -5 gives
	 * "-5%".
	 */
	public static String formatPercent(int percent) {
		if (percent >= 100) {
			return "100%";
		}

		return percent + "%";

	}

	/**
	 * The cookie comes from the current user's preference file, and an empty value adds no Cookie
	 * header; the JSON Accept header is always added.
	 */
	public static void addRequestHeaders(com.androidquery.callback.AjaxCallback<JSONObject> cb, Context context) {
		String cookie = AppUtils.getStringPref(context, KEY_COOKIE, LongSocketCommands.userIndex);
		if (!"".equals(cookie)) {
			cb.header(KEY_COOKIE, cookie);
		}

		cb.header(HEADER_ACCEPT, "application/json");
	}


	/**
	 * With name "a", oldName "b", timestamp "t" and suffix "jpg" the result is IMAGES_DIR followed
	 * by "a/b/t.jpg".
	 */
	public static String buildImagePath(String name, String oldName,
			String timestamp, String suffixName) {
		return IMAGES_DIR + name + "/" + oldName + "/" + timestamp + "."
				+ suffixName;
	}

	public static String buildImageDir(String name, String oldName) {
		return IMAGES_DIR + name + "/" + oldName + "/";
	}

	/**
	 * 传来的时间以"yyMMddHHmmss"的格式显示
	 * 
	 * @param timestamp
	 * @return 返回当前的时间表示
	 */
	public static String formatTimestamp(String timestamp) {
		// null gives "", and text the compact format cannot parse is returned unchanged. Parsing
		// is lenient and reads only a leading prefix, so trailing characters are ignored.
		if (timestamp == null) {
			return "";
		}
		String formattedDate = timestamp;
		try {
			Date date = COMPACT_FORMAT.parse(timestamp);
			formattedDate = DISPLAY_FORMAT.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return formattedDate;
	}

	/**
	 * 返回当前的时间表示，以"yyMMddHHmmss"的格式
	 * 
	 * @return
	 */
	public static String currentTimestamp() {
		// Formats the current time in the default time zone as twelve digits.
		return COMPACT_FORMAT.format(new Date());
	}

	public static String currentMillisString() {
		return MILLIS_FORMAT.format(new Date());
	}

	/**
	 * Expects at least eight characters laid out as a four-digit year, month and day, so
	 * "abcdefgh" becomes "abcd-ef-gh"; a non-blank string shorter than eight characters throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String formatCompactDate(String compactString) {
		if (org.apache.commons.lang3.StringUtils.isBlank(compactString)) {
			return "";
		}
		return compactString.substring(0, 4) + "-"
				+ compactString.substring(4, 6) + "-"
				+ compactString.substring(6, 8);
	}

	/**
	 * Parses yyyy-MM-dd and reformats with the twelve-digit compact pattern, so the time digits
	 * come out as 000000; unparsable input is returned unchanged and null gives "".
	 */
	public static String toCompactDate(String dateString) {
		if (dateString == null) {
			return "";
		}
		String compactDate = dateString;
		try {
			Date date = DATE_FORMAT.parse(dateString);
			compactDate = COMPACT_FORMAT.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return compactDate;
	}

	/**
	 * Builds today's date as the integer YYMMDD and compares it with dateTime divided by
	 * 1,000,000, which drops the six time digits of a yyMMddHHmmss value; 123456789012 becomes
	 * 123456.
	 */
	public static boolean isToday(long dateTime) {
		Calendar calendar = Calendar.getInstance();
		int result = (calendar.get(Calendar.YEAR) % 100) * 10000
				+ (calendar.get(Calendar.MONTH) + 1) * 100
				+ calendar.get(Calendar.DAY_OF_MONTH);
		return result == dateTime / 1000000L;
	}

	/**
	 * The key joins user and IMEI with no separator, and the position is stored as an Integer in
	 * the current user's file; getChildValue reads the same key and defaults to 0.
	 */
	public static void putChildValue(Context context, int position, Child child) {
		AppUtils.putPref(context, position, child.getUser() + child.getImei(), LongSocketCommands.userIndex);
	}

	public static int getChildValue(Context context, Child child) {
		return AppUtils.getIntPref(context, child.getUser() + child.getImei(), 0, LongSocketCommands.userIndex);
	}

	/**
	 * 通过一定的条件算出总页数
	 * 
	 * @param totalPoints
	 * @param pageSize
	 * @return
	 */
	public static int pageCount(int totalPoints, int pageSize) {
		// Adds one page when totalPoints divides evenly and two otherwise: 20 points at 10 per
		// page gives 3, and 21 gives 4. A pageSize of 0 throws ArithmeticException.
		int pageCount;
		if (totalPoints % pageSize == 0) {
			pageCount = (totalPoints / pageSize) + 1;
		} else {
			pageCount = (totalPoints / pageSize) + 2;
		}
		return pageCount;
	}

	public static String joinDateParts(String date) {
		// Splits on '-' and joins the first and third parts, so "a-b-c" becomes "ac". Fewer than
		// three parts raises an exception that is caught, giving ""; a null date throws before the
		// try.
		String[] dateParts = date.split("[-]");
		try {
			return dateParts[0] + dateParts[2];
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";

	}

	public static boolean isValidEmail(String email) {
		String check = "^([a-z0-9A-Z_-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";

		boolean result = false;
		try {
			Pattern regex = Pattern.compile(check);
			Matcher matcher = regex.matcher(email);
			result = matcher.matches();
		} catch (Exception e) {

		}

		return result;

	}

	/**
	 * Accepts lengths 6 through 16 inclusive; null is rejected.
	 */
	public static boolean isValidPasswordLength(String password) {
		if (password == null) {
			return FLAG_FALSE;
		}

		if (password.length() > 5 && password.length() < 17) {
			return true;
		}

		return FLAG_FALSE;

	}

	/**
	 * Tests the locale's language code; see getLanguage.
	 */
	public static boolean isChineseLanguage(Context context) {
		return getLanguage(context).endsWith("zh");
	}

	public static boolean isTaiwanLanguage(Context context) {
		return isTaiwanLocale(context);
	}

	/**
	 * The CS build always counts as Czech, whatever the device locale.
	 */
	public static boolean isCzechLanguage(Context context) {
		if (BUILD.equals(AppUtils.BUILD_CS)) {
			return true;
		}
		return getLanguage(context).equalsIgnoreCase("cs");
	}

	/**
	 * 根据系统语言返回编号：中文1，俄语2，捷克语3，其他0
	 *
	 * @param context
	 * @return
	 */
	public static int getLanguageCode(Context context) {
		// Uses prefix tests on the locale's language code.
		String language = getLanguage(context);
		if (language.startsWith("zh")) {
			return 1;
		}
		if (language.startsWith("ru")) {
			return 2;
		}
		if (language.startsWith("cs")) {
			return 3;
		}
		return 0;
	}

	public static String getLanguage(Context context) {

		// Returns the language code of the resources' current configuration locale, such as "zh"
		// or "en".
		return context.getResources().getConfiguration().locale.getLanguage();
	}

	public static boolean isTaiwanLocale(Context context) {
		// Compares only the country code, ignoring case.
		if (context.getResources().getConfiguration().locale.getCountry().equalsIgnoreCase("TW")) {
			return true;
		}
		return FLAG_FALSE;
	}

	public static boolean hasBluetoothLe(Context context) {
		if (!context.getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_BLUETOOTH_LE)) {
			return FLAG_FALSE;
		}
		return true;
	}

	/**
	 * Creates WZWX_List/<from> under the external storage root when storage is mounted, ignoring
	 * whether mkdirs succeeds; returns null when storage is not mounted.
	 */
	public static File getRecordDir(Context context, String from) {
		if (isSdCardMounted()) {
			File dir = new File(Environment.getExternalStorageDirectory()
					+ File.separator + "WZWX_List" + File.separator + from);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			return dir;
		}
		return null;
	}

	/**
	 * Only names the .amr file inside the record directory and does not create it; returns null
	 * when getRecordDir does.
	 */
	public static File getRecordFile(Context context, String from,
			String recordid) {
		File dir = getRecordDir(context, from);
		if (dir == null) {
			return null;
		}
		return new File(dir, recordid + ".amr");
	}

	private static boolean isSdCardMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Pads each part below 10 with a leading zero: 9 and 5 give "09:05", and 14 and 30 give
	 * "14:30".
	 */
	public static String formatTime(int hourOfDay, int minute) {
		StringBuffer sb = new StringBuffer();
		if (hourOfDay < 10) {
			sb.append("0" + hourOfDay);
		} else {
			sb.append(hourOfDay);
		}

		sb.append(":");
		if (minute < 10) {
			sb.append("0" + minute);
		} else {
			sb.append(minute);
		}

		return sb.toString();
	}

	/**
	 * An eight-character string is read as two HHmm times, so "08001730" shows "08:00" and
	 * "17:30"; any other length, or null, shows "00:00" on both buttons.
	 */
	public static void setTimeButtons(Button view1, Button view2, String time) {
		if (time != null && time.length() == 8) {
			view1.setText(time.substring(0, 2) + ":" + time.substring(2, 4));
			view2.setText(time.substring(4, 6) + ":" + time.substring(6, 8));
		} else {
			view1.setText("00:00");
			view2.setText("00:00");
		}
	}

	/**
	 * Makes a blocking HTTP request to the Google Geocoding API, so Android refuses it on the main
	 * thread. Returns null for a null point and "wrong location" for a non-200 response; any
	 * exception, including an empty results array, gives "". Otherwise it returns
	 * formatted_address from the first result.
	 */
	public static String reverseGeocode(LatLng p) {

		InputStream is = null;
		HttpURLConnection conn = null;

		String strAdd = null;

		if (p == null) {
			return strAdd;
		}

		String strUrl = "http://maps.googleapis.com/maps/api/geocode/json?latlng="
				+ p.latitude + "," + p.longitude + "&sensor=true";

		URL url;
		try {
			url = new URL(strUrl);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(60000);
			conn.setRequestMethod("GET");
			LogUtil.logInfo(TAG, "设置url " + url);

			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) { // 判断是否连接成功
				LogUtil.logInfo(TAG, "请求成功，准备读取数据流");
				is = conn.getInputStream();
				final BufferedInputStream bis = new BufferedInputStream(is);
				final ByteArrayBuffer baf = new ByteArrayBuffer(50);

				int current = 0;
				// Reads one byte at a time into a growable buffer that starts at capacity 50, then
				// decodes all the bytes as UTF-8.
				while ((current = bis.read()) != -1) {
					baf.append((byte) current);
				}

				String readStream = EncodingUtils.getString(baf.toByteArray(),
						"UTF-8");

				JSONObject jsonObj = new JSONObject(readStream);
				JSONArray arrPaths = jsonObj.getJSONArray("results");
				JSONObject jObj = arrPaths.getJSONObject(0);
				Object obj = jObj.opt("formatted_address");
				strAdd = (String) obj;
				if (strAdd == null || strAdd.equals("")) {
					LogUtil.logInfo("location", "去指定网站加载位置数据   addressText== null");
				} else {
					LogUtil.logInfo("location", "去指定网站加载位置数据   addressText== "
							+ strAdd);
				}

			} else {
				strAdd = "wrong location";
			}

		} catch (Exception e) {
			e.printStackTrace();
			strAdd = "";

		}

		return strAdd;
	}

	/**
	 * The checks run in order: an IMEI starting "3348" is supported and one starting "3349" is
	 * not. Otherwise a model longer than five characters that starts with "KT01L", ignoring case,
	 * is not supported; exactly "KT01L" and everything else are.
	 */
	public static boolean isSupportedDevice(String imei, String model) {
		if (!TextUtils.isEmpty(imei) && imei.startsWith("3348")) {
			return true;
		} else if (!TextUtils.isEmpty(imei) && imei.startsWith("3349")) {
			return FLAG_FALSE;
		} else {
			if (!TextUtils.isEmpty(model) && model.length() > 5
					&& model.substring(0, 5).equalsIgnoreCase("KT01L")) {
				return FLAG_FALSE;
			}

			return true;

		}

	}

	/**
	 * Kept in its own preference file, separate from the per-user files; isPromptShown defaults to
	 * false.
	 */
	public static void setPromptShown(Context context, boolean flag) {
		SharedPreferences.Editor editor = context.getSharedPreferences(
				PREFS_PROMPT, Context.MODE_PRIVATE).edit();
		editor.putBoolean("prompt", flag);
		editor.commit();// 提交数据
	}

	public static boolean isPromptShown(Context context) {
		SharedPreferences setting = context.getSharedPreferences(PREFS_PROMPT,
				Context.MODE_PRIVATE);
		return setting.getBoolean("prompt", false);
	}

	/**
	 * Compares exact class names among at most 30 running services. From Android 8.0
	 * getRunningServices returns only the caller's own services, so other apps' services are not
	 * found.
	 */
	@SuppressWarnings("static-access")
	public static boolean isServiceRunning(Context context, String servicePath) {
		ActivityManager mActivityManager = (ActivityManager) context
				.getSystemService(context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> infos = mActivityManager
				.getRunningServices(30);
		if (infos.size() <= 0) {
			return FLAG_FALSE;
		}
		boolean result = FLAG_FALSE;
		for (int i = 0; i < infos.size(); i++) {
			if (infos.get(i).service.getClassName().equals(servicePath)) {
				result = true;
				break;
			}
		}
		return result;
	}

	// 检测网络处于中断状态的话弹出提示
	public static boolean showNetError(Activity activity) {
		// When KeepAliveHelper reports a network, it starts the long-connection service if needed
		// and broadcasts a connectivity change. It then shows a toast and returns true only if
		// LongSocketCommands.connected exists and reads false; a null flag gives false and no
		// toast.
		LogUtil.logInfo("Utils", "showNetErrDialog");
		boolean isNetworkWrong = FLAG_FALSE;
		if (KeepAliveHelper.isNetworkAvailable(activity)) {
			LogUtil.logInfo("Utils", "SendBroadcasts.sendNetChange");
			// The class name must match the service's fully qualified name exactly, or the service
			// is started again.
			if (!isServiceRunning(activity, "com.teldalia.kt.longsocket.SavService")) {
				// 如果长连接的服务没有运行的话,则启动，否则会收不到下面的广播
				LogUtil.logInfo("Utils", "如果长连接的服务没有运行的话,则启动，否则会收不到下面的广播");
				KeepAliveHelper.startSavService(activity);
			}
			BroadcastSender.sendConnectivityChange(activity);

		}

		if (LongSocketCommands.connected != null && !LongSocketCommands.connected.get()) {
			isNetworkWrong = true;
			Toast toast = Toast.makeText(activity, R.string.net_weak,
					Toast.LENGTH_LONG);
			toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
			toast.show();

		}

		return isNetworkWrong;

	}

	/**
	 * Shows the request-error message centred horizontally, the same way showNetError shows its
	 * toast.
	 */
	public static void showRequestError(Context context) {
		Toast toast = Toast.makeText(context, R.string.net_request_err,
				Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER_HORIZONTAL, 0, 0);
		toast.show();
	}

	/**
	 * Builds that no branch lists get the final default value.
	 */
	public static String getAppSiteName() {
		if (BUILD.equals(AppUtils.BUILD_LEBANON)){
			return "mesrv";
		}else if (BUILD.equals(AppUtils.BUILD_THAILAND)) {
			return "customerh";
		} else if (BUILD.equals(AppUtils.BUILD_MONGOLIA)) {
			return "customeri";
		} else if (BUILD.equals(AppUtils.BUILD_COOLPAD)) {
			return "coolpad";
		} else if (BUILD.equals(AppUtils.BUILD_MENGBAO) ) {
			return "mengbao";
		}else if (BUILD.equals(AppUtils.BUILD_CS) ) {
			return "customerl";
		}else if (BUILD.equals(AppUtils.BUILD_TURKEY) ) {
			return "customerj";
		}else if (BUILD.equals(AppUtils.BUILD_SINGAPORE) ) {
			return "customerk";
		}else if (BUILD.equals(AppUtils.BUILD_INDIA) ) {
			return "customerm";
		}else if (BUILD.equals(AppUtils.BUILD_DIALOG) ) {
			return "dialog";
		}
		return "vendorone";
	}

	/**
	 * The first process named after the package decides the result: any importance other than
	 * IMPORTANCE_FOREGROUND, including visible, counts as background. When no process matches, the
	 * result is false.
	 */
	public static boolean isAppInBackground(Context context) {
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo runningInfo : appProcesses) {
			if (runningInfo.processName.equals(context.getPackageName())) {
				LogUtil.logInfo(context.getPackageName(), "此appimportace ="
						+ runningInfo.importance + ",context.getClass().getName()="
						+ context.getClass().getName());
				if (runningInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					LogUtil.logInfo(context.getPackageName(), "处于后台"
							+ runningInfo.processName);
					return true;
				} else {
					LogUtil.logInfo(context.getPackageName(), "处于前台"
							+ runningInfo.processName);
					return FLAG_FALSE;
				}
			}
		}
		return FLAG_FALSE;
	}

	/**
	 * Reports whether an ICC card is present, using TelephonyManager.hasIccCard.
	 */
	public static boolean hasSimCard(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.hasIccCard();
	}

	/**
	 * Reflects useGaodeMap as last set, normally by applyServerConfig.
	 */
	public static String getMapProvider() {
		if (useGaodeMap) {
			return "gaode";
		} else {
			return "google";
		}
	}

	/**
	 * Appends to a file in the app's private storage, encoding with the platform default charset;
	 * the stream is closed in finally, and any exception is printed and swallowed.
	 */
	public static void writeInternalFile(Context context, String content,
			String fileName) {
		try {
			FileOutputStream fos = context.openFileOutput(fileName,
					Context.MODE_APPEND);
			try {
				fos.write(content.getBytes());
			} finally {
				fos.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static boolean flagAU = true;

	// 每天的零点的清除计步计时器数据
	public static ScheduledExecutorService scheduler;

	/**
	 * Creates a single-thread scheduler on first use; each call adds another daily task to it. The
	 * first delay runs to the next midnight, so at 22:00 it is 7,200,000 ms, and the task then
	 * repeats every 86,400,000 ms.
	 */
	public static void scheduleDailyClear(final Context context) {
		if (scheduler == null) {
			scheduler = Executors.newScheduledThreadPool(1);
		}

		long firstTime = timeOfDayMillis("24:00:00");
		long now = System.currentTimeMillis();
		firstTime -= now; // delay to first run
		// A delay of zero or less is pushed one day later.
		if (firstTime <= 0)
			firstTime += 60 * 60 * 24 * 1000;

		scheduler.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				// Resets the stored step counts, then broadcasts steps for
				// BaseMapFragment.currentChild and, if external storage is mounted, appends a
				// timestamped success line to a file at the storage root.
				DataBaseManager.getInstance(context).resetSteps(
						new DataBaseManager.Callback() {
							@Override
							public void onResult(Object... obj) {

								BroadcastSender.sendSteps(context,
										BaseMapFragment.currentChild.getImei());

								if (Environment.getExternalStorageState()
										.equals(Environment.MEDIA_MOUNTED)) {
									try {

										appendToExternalFile(context, "vendorone",
												"清除数据成功:"
														+ new Date(System
																.currentTimeMillis()));

									} catch (Exception e) {
										e.printStackTrace();
									}

								}

							}

							@Override
							public void onResult(int... obj) {
							}
						});
			}
			// 86400000L表示24小时后进行一次执行

		}, firstTime, 86400000L, TimeUnit.MILLISECONDS);
	}

	/**
	 * Joins today's date with the given time and parses it leniently, so "24:00:00" rolls over to
	 * the next day's midnight; returns 0 if parsing fails. It uses the default time zone.
	 */
	private static long timeOfDayMillis(String time) {
		long initTime = 0;
		try {
			SimpleDateFormat sf = new SimpleDateFormat(
					"yy-MM-dd HH:mm:ss");
			Date startDate = sf.parse(new SimpleDateFormat("yy-MM-dd")
					.format(new Date()) + " " + time);
			initTime = startDate.getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}

		return initTime;
	}

	/***
	 * 按指定格式格式化毫秒时间
	 * 
	 * @param format
	 * @param time
	 * @return
	 */
	public static String formatTimeMillis(String format, long time) {
		// offset is 0, so this only formats the epoch milliseconds with the given pattern in the
		// default time zone; an invalid pattern throws IllegalArgumentException.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		long offset = 0;
		Date date = new Date(offset + time);
		return sdf.format(date);
	}

	/**
	 * An instance method, unlike the rest of the class, so it needs an AppUtils object.
	 */
	public boolean isExternalStorageMounted() {
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			return true;
		}
		return FLAG_FALSE;
	}

	/**
	 * Read-only media counts as readable as well as fully mounted media.
	 */
	public boolean isExternalStorageReadable() {
		String state = Environment.getExternalStorageState();
		if (Environment.MEDIA_MOUNTED.equals(state)
				|| Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			return true;
		}
		return FLAG_FALSE;
	}

	/**
	 * A file named "R_Q_LOCATION" is overwritten on each call, and every other name is appended
	 * to; exceptions go to the caller.
	 */
	public static void appendToExternalFile(Context context, String testName,
			String content) throws Exception {
		File myFile = new File(Environment.getExternalStorageDirectory(),
				testName);

		FileOutputStream fos = null;
		if (testName.equals("R_Q_LOCATION")) {
			fos = new FileOutputStream(myFile, false);
		} else {
			fos = new FileOutputStream(myFile, true);
		}

		fos.write(content.getBytes());

		fos.close();
	}

	/**
	 * Hashes the UTF-8 bytes of str and returns the MD5 digest as 32 lowercase hex characters.
	 */
	public static String toMd5Hex(String str) {

		return org.apache.commons.codec.digest.DigestUtils.md5Hex(
				getBytesWithCharset(str, "utf-8")).toLowerCase();
	}

	/**
	 * A null or empty charset falls back to the platform default; an unsupported charset becomes a
	 * RuntimeException.
	 */
	private static byte[] getBytesWithCharset(String str, String charset) {
		if (charset != null && !"".equals(charset)) {
			try {
				return str.getBytes(charset);
			} catch (UnsupportedEncodingException e) {
				throw new RuntimeException("MD5签名过程中出现错误,指定的编码集不对,您目前指定的编码集是:" + charset);
			}
		}
		return str.getBytes();
	}

	public static void loadServerFromFile(Context context) {

		String[] hosts = readUrlFile();
		String host = null;
		String url3 = null;
		int port = 0;
		for (int i = 0; i < hosts.length; i++) {
			if (i == 0) {

				// The inner loop repeats the same assignment of v[0] and v[1], so the result
				// equals doing it once.
				String[] v = hosts[i].split(":");
				for (int p = 0; p < v.length; p++) {
					host = v[0];
					port = Integer.parseInt(v[1]);
				}

			} else if (i == 1) {
				url3 = hosts[i];
			} else {
				break;
			}

		}

		PreferenceHelper.setServerUrl(context, host);
		PreferenceHelper.setServerUrl2(context, "http://" + host);
		PreferenceHelper.setServerUrl3(context, url3);

		serverPort = port;

	}

	// 本应用是否处于任务栈顶
	public static boolean isAppOnTop(Context context) {
		// From Android 5.0 getRunningTasks lists only the caller's own tasks, and an empty list
		// throws IndexOutOfBoundsException. When this app is on top the result is enableFlagC,
		// true unless changed; otherwise it is false.
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> runningTasks = activityManager
				.getRunningTasks(100);
		boolean onTop = false;
		String packageName = runningTasks.get(0).topActivity.getPackageName();
		if (!TextUtils.isEmpty(packageName)
				&& packageName.equals(context.getApplicationContext().getPackageName())) {
			onTop = true;
		}
		return onTop ? enableFlagC : onTop;
	}

	/**
	 * Returns up to ten lines of url.txt from the external storage root in a ten-slot array, with
	 * unused slots null. An eleventh line throws inside the try, is caught, and leaves the first
	 * ten. An empty or missing file gives null.
	 */
	public static String[] readUrlFile() {
		String path = null;
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			path = Environment.getExternalStorageDirectory().getPath();
		}

		String urls = path + "/url.txt";

		if (TextUtils.isEmpty(urls)){
			urls = path + "2/url.txt";
		}

		String[] content = new String[10];
		File file = new File(urls);
		if (file.exists()) {
			InputStream is = null;
			try {
				int count = 0;
				is = new FileInputStream(file);
				InputStreamReader inputStreamReader = new InputStreamReader(is);
				BufferedReader reader = new BufferedReader(inputStreamReader);
				while (true) {
					String line = reader.readLine();
					if (line == null) {
						break;
					}
					content[count] = "" + line;
					count++;
				}
				if (count == 0) {
					return null;
				}
				is.close();
			} catch (Throwable t) {
				t.printStackTrace();
			} finally {
				if (is != null) {
					try {
						is.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

			return content;
		} else {
			File myFile = new File(Environment.getExternalStorageDirectory(),
					"url.txt");

			return null;
		}

	}

	/**
	 * False only for the Bahrain, Singapore and Lebanon builds.
	 */
	public static boolean isNotRestrictedRegion() {
		return !BUILD.equals(AppUtils.BUILD_BAHRAIN_VIVA)
				&& !BUILD.equals(AppUtils.BUILD_SINGAPORE)
				&& !BUILD.equals(AppUtils.BUILD_LEBANON);
	}

	// 地图页添加对象时先进入对象管理页
	public static boolean isAddChildByManagement() {
		return true;
	}

	// 对象管理页添加对象时在本页选择添加方式(扫码或输入)
	public static boolean useInlineAdd() {
		return true;
	}

	// 显示引导页的背景
	public static boolean isLegacyMode() {
		return true;
	}

	// 屏幕尺寸类别：1小 2正常 3大 4特大
	public static int getScreenSizeType(Activity activity) {
		// The masked value follows the SCREENLAYOUT_SIZE constants, and 0 means the size is
		// undefined.
		return activity.getResources().getConfiguration().screenLayout
				& android.content.res.Configuration.SCREENLAYOUT_SIZE_MASK;
	}

	/**
	 * True for the three kt01w variants: plain, new and test.
	 */
	public static boolean isKt01wBuild(){
		return BUILD.equals(BUILD_KT01W) || BUILD.equals(BUILD_KT01W_NEW) || BUILD.equals(BUILD_KT01W_TEST);
	}

	/**
	 * Always 8080, independent of serverPort, which loadServerFromFile can change.
	 */
	public static int getDefaultPort() {
		return 8080;
	}

	public static void noOp() {
	}

	public static boolean isFeatureEnabled() {
		return false;
	}

	/**
	 * Returns "" for every input, including null.
	 */
	public static String toEmptyString(String value) {
		return "";
	}

	public static String getEmptyString(Context context) {
		return "";
	}
}
