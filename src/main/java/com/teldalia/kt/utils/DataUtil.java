/*
 * Turns device pushes and server replies into stored records, broadcasts and user alerts.
 * handleLocationBatch walks each entry of the "data" array: it saves today's steps, records hit
 * events, picks a location from "lct" or the first "lcts" item, and sends it through
 * handleLocationSource or handleFixedLocation. It then stores the device status and runs the wifi
 * arrival, phone-proximity and Bluetooth checks. Saving a location leads, in the database
 * callback, to home/school log detection and the safe-area fence test. The static fields below
 * hold state shared across all calls and devices, so call order matters, for example between a
 * batch and a later handleLocationPush.
 */
package com.teldalia.kt.utils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.amap.api.location.core.GeoPoint;
import com.amap.api.maps.model.LatLng;
import com.teldalia.kt.ble.BleNameCodec;
import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.DeviceStatus;
import com.teldalia.kt.beens.HomeLoc;
import com.teldalia.kt.beens.HomeSchool;
import com.teldalia.kt.beens.HomeSchoolLogType;
import com.teldalia.kt.beens.LastLocation;
import com.teldalia.kt.beens.LocationMark;
import com.teldalia.kt.beens.PositionTo;
import com.teldalia.kt.beens.SettingItem;
import com.teldalia.kt.beens.StepInfo;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.database.DataBaseManager.Callback;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.services.BluetoothLeService;
import com.teldalia.kt.services.ScanService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so all callers, devices and users share one copy of the state fields
 * below.
 */
public class DataUtil {

	private final static String TAG = "DataUtil";

	/**
	 * Holds the source of the latest batch entry that had a location, and null when that entry had
	 * no "source" key. handleLocationPush reads it later, so a single push inherits whatever the
	 * most recent batch left here.
	 */
	private static String source;

	/**
	 * One-time mute shared by notifyHit, notifyDropOff and notifyBatteryLevel: the first of them
	 * called while this is 0 only sets it to 1 and sends nothing. checkGeofence also sets it to 1,
	 * but still goes on with its own work.
	 */
	public static int skipCount = 0;

	/**
	 * A single flag for all children, not one per device. checkGeofence sets it when a point falls
	 * outside the area and returns early while it is true, so no further out-of-area alert goes
	 * out until it is false again.
	 */
	public static boolean outsideFence = false;

	/**
	 * Latest LocationMark per IMEI, built by checkArrival from that device's wifi list. Each push
	 * overwrites the entry for its IMEI.
	 */
	public static Map<String, LocationMark> tldLocations = new HashMap<String, LocationMark>();

	/**
	 * Arrival reminder state, one SettingItem per IMEI. The key is the IMEI, the value is the MAC
	 * of the last reminded point, and the item also holds an enabled flag and the time of the last
	 * push at that point. findReminderState removes the entry and checkArrival adds it back, which
	 * keeps one entry per device.
	 */
	private static ArrayList<SettingItem> reminderStates = new ArrayList<SettingItem>();

	public static enum locationStatus {
		LOCATION_IN_HOME, LOCATION_IN_SCHOOL, LOCATION_ON_WAY
	}

	public static enum timeStatus {
		TIME_ON_WAY_SCHOOL, TIME_AT_SCHOOL, TIME_ON_WAY_HOME, TIME_AT_HOME
	};

	/**
	 * isDuplicateLog compares ordinals, so this order is part of the logic. A new log counts as a
	 * duplicate when its ordinal is not above the last stored one, and reordering these constants
	 * changes which logs are kept.
	 */
	public static enum logType {
		LOG_ON_WAY_SCHOOL, LOG_ARRIVED_SCHOOL_LATE, LOG_ARRIVED_SCHOOL, LOG_ON_WAY_HOME, LOG_ARRIVED_HOME_LATE, LOG_ARRIVED_HOME, Log_UNKNOWN
	}

	/**
	 * In-memory home/school logs per child id, in arrival order. The first element's date decides
	 * when the day has changed, and the last element drives the duplicate check.
	 */
	public static HashMap<String, ArrayList<HomeSchoolLogType>> homeSchoolLogs = new HashMap<String, ArrayList<com.teldalia.kt.beens.HomeSchoolLogType>>();

	/**
	 * description: 解析推送数据
	 *
	 * @param json
	 */
	public static void handleLocationBatch(JSONObject json, final Context context, final int needUploadHit) {
		// Only JSONException is caught here, so a bad "data" array ends the whole batch. The
		// sections below have their own catches, so one failing part of an entry does not stop the
		// others.
		try {
			// 解析JSON数据
			JSONArray jsonArray = json.getJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject jsonObject = jsonArray.getJSONObject(i);

				final String imei = jsonObject.getString("imei");
				final Child child = DataBaseManager.getInstance(context).loadChild(
						AppUtils.getStringPref(context, "key_nameex", LongSocketCommands.userIndex), imei);

				// A child without a name skips only this entry, so later devices in "data" are
				// still processed.
				if (child.getName() == null) {
					continue;
				}

				// 更新计步数据
				try {
					// A missing or non-object "act" throws into the local catch, so step handling
					// never blocks hits or location. uploadStepCount then drops step data not
					// dated today.
					JSONObject jsonObject2 = jsonObject.getJSONObject("act");
					if (!"{}".equals(jsonObject2.toString())) {
						StepInfo info = parseStepData(jsonObject2);
						uploadStepCount(context, info, imei, child.getName());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// hit 数据更新
				try {
					// "hit" holds "time-level". A missing key throws into the local catch, and an
					// empty value is skipped. A needUploadHit of 0, or a product for which
					// isNotH0Code is false, never records hits.
					final String hits = jsonObject.getString("hit");
					if (!"".equals(hits)) {
						if (ProductCodes.isNotH0Code(child.getProductId()) && needUploadHit != 0
								&& !"lebanon".equals("cta")) {
							sendHitRequest(context, hits, imei, child.getName());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// 更新 最后一条 TLD数据
				LastLocation location = null;
				try {
					// A missing "lct" key throws to the catch below, which skips both the location
					// and the "st" handling for this entry, while the "lcts" loop further down
					// still runs. parseLocation never returns null, so "lcts" is used only when
					// "lct" is the empty object.
					JSONObject lct = jsonObject.getJSONObject("lct");
					if (lct.length() > 0 || !"{}".equals(lct.toString())) {
						location = parseLocation(lct);
					}
					if (location == null) {
						if (jsonObject.has("lcts")) {
							JSONArray lcts = jsonObject.getJSONArray("lcts");
							if (lcts.length() > 0 || !"[]".equals(lcts.toString())) {
								JSONObject lct_0 = lcts.getJSONObject(0);
								location = parseLocation(lct_0);
							}
						}
					}
					// With a "source" key the location goes through handleLocationSource, and the
					// source is kept for handleLocationPush. Without one it goes through
					// handleFixedLocation, which also runs the school log and fence checks after
					// saving.
					if (location != null) {
						if (jsonObject.has("source")) {

							source = jsonObject.getString("source");
							handleLocationSource(context, source, location, imei, child);
						} else {
							source = null;
							handleFixedLocation(context, null, location, imei, child);
						}
					}

					// 设备状态
					try {
						// This shares the outer try with the location step, so an exception there
						// skips the status update for this entry.
						if (jsonObject.has("st")) {
							String st = jsonObject.getString("st");
							registerDropOffListener(context, st, imei, child.getName());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				// 多个lct
				try {
					if (jsonObject.has("lcts")) {
						JSONArray lcts = jsonObject.getJSONArray("lcts");

						// Each "lcts" item with a "wifi" array is handled on its own. location may
						// be null here when neither "lct" nor "lcts" gave one, and the phone and
						// Bluetooth checks run only when its gps value is 1.
						for (int j = 0; j < lcts.length(); j++) {
							JSONObject lctitem = lcts.getJSONObject(j);
							if (lctitem.has("wifi")) {
								try {
									JSONArray wifiJsonArray = lctitem.getJSONArray("wifi");
									if (wifiJsonArray.length() > 0 || !"[]".equals(wifiJsonArray)) {
										checkArrival(context, imei, child, location, wifiJsonArray);
									}
									if (location != null && location.getGps() == 1) {
										checkPhoneWithWatchLocation(context, imei, wifiJsonArray);
										checkBluetoothLocation(context, imei, location);
									}
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 蓝牙位置优先级，判断是否使用手机的位置。
	 *
	 * @param context
	 * @param location
	 */
	private static void checkBluetoothLocation(Context context, String imei, LastLocation location) {
		LogUtil.logInfo(TAG, "------------------------ ----蓝牙位置判断--------------------------");

		// Nothing happens when there is no location, BLE is not supported, gps is 0, or the
		// adapter is missing or switched off. Otherwise the choice depends on whether a BLE link
		// is up and whether current_imei starts with the device name built from this IMEI.
		if (location == null || !AppUtils.hasBluetoothLe(context) || location.getGps() == 0
				|| BluetoothAdapter.getDefaultAdapter() == null || !BluetoothAdapter.getDefaultAdapter().isEnabled()) {
			LogUtil.logInfo(TAG,
					"不启用蓝牙位置判断,可能原因：lct==null、不支持ble、当前为gps定位、蓝牙不可用");
		} else {
			final String currentImei = AppUtils.getStringPrefWithDefault(context, "current_imei", "860860000000101",
					LongSocketCommands.userIndex);

			// A link to this device's name is up, so the phone's own location is broadcast for
			// this IMEI.
			if (BluetoothLeService.connected && currentImei.startsWith(BleNameCodec.toDeviceName(BleNameCodec.encode(imei)))) {
				Bundle data = new Bundle();
				data.putString("imei", imei);
				BroadcastSender.sendUseMobileLocation(context, data);
				LogUtil.logInfo(TAG, "当前处于连接其中一个对象的蓝牙，使用手机位置");
			}
			// 如果处理连接状态且不是当前用户的蓝牙,则可不用再考虑搜索蓝牙设备
			else if (BluetoothLeService.connected
					&& !currentImei.startsWith(BleNameCodec.toDeviceName(BleNameCodec.encode(imei)))) {
				LogUtil.logInfo(TAG, "当前处于连接到另外一个蓝牙,无法启用蓝牙扫描,不使用手机位置");
			} else {
				// No link at all: a scan for this device's name starts only when ScanService is
				// not already running, so a scan in progress is never restarted by a push.
				if (!AppUtils.isServiceRunning(context, ScanService.class.getName())) {
					// 关闭蓝牙服务，目的是重新扫描一下
					final Intent i0 = new Intent();
					i0.setClass(context, ScanService.class);
					context.stopService(i0);

					final Intent i = new Intent();
					i.setClass(context, ScanService.class);
					final String deviceName = BleNameCodec.toDeviceName(BleNameCodec.encode(imei));
					i.putExtra("deviceName", deviceName);
					context.startService(i);
					LogUtil.logInfo(TAG, "当前没有任何蓝牙连接，那么去开启蓝牙服务，搜索");
				}
			}
		}
		LogUtil.logInfo(TAG, "------------------------  ----蓝牙位置判断--------------------------");
	}

	/**
	 * Builds ssid/mac pairs from the watch's wifi list and asks NearbyNetsUtil.matchWifi whether
	 * the phone sees the same networks. On a match, the phone's location is broadcast for this
	 * IMEI. With fewer than two networks the list stays empty and matchWifi decides on that empty
	 * list. A non-object item throws JSONException, which the caller catches.
	 */
	private static void checkPhoneWithWatchLocation(Context context, String imei, JSONArray wifiJsonArray)
			throws JSONException {
		List<LocationMark> items = new ArrayList<LocationMark>();
		if (wifiJsonArray != null && wifiJsonArray.length() >= 2) {

			LogUtil.logInfo(TAG, "-------------------------手机跟手表在一起位置判断------------------------");
			for (int i = 0; i < wifiJsonArray.length(); i++) {
				JSONObject item = wifiJsonArray.getJSONObject(i);
				LocationMark locationMark = new LocationMark();

				String ssid = item.optString("ssid", "");
				String mac = item.optString("mac", "");

				locationMark.ssid = ssid;
				locationMark.mac = mac;

				items.add(locationMark);
			}
		}

		boolean isMatch = NearbyNetsUtil.matchWifi(context, items);

		// 判断条件：
		// 手机与手表wifi 对比 符合
		if (isMatch) {
			LogUtil.logInfo(TAG, "满足手机跟手表在一起 发送广播 使用手机的位置");
			Bundle data = new Bundle();
			data.putString("imei", imei);
			BroadcastSender.sendUseMobileLocation(context, data);
		} else {
			LogUtil.logInfo(TAG, "不满足手机跟手表在一起条件");
		}
		LogUtil.logInfo(TAG, "----------------------------手机跟手表在一起位置判断--------------------------");
	}

	/**
	 * description: 孩子到达 判断
	 *
	 * @param context
	 * @param imei
	 * @param child
	 * @param location
	 * @param wifiJsonArray
	 */
	private static void checkArrival(Context context, String imei, Child child, LastLocation location,
			JSONArray wifiJsonArray) {
		LogUtil.logInfo(TAG, "----------------------   ------位置到达判断--------------------------");

		// 存储所有的位置到达的WiFi热点
		final ArrayList<LocationMark> items = LocationMark.parsePushJson2(wifiJsonArray.toString());

		// The derived mark is stored for the IMEI even when no arrival point matches below.
		LocationMark locationMark = LocationMark.getTldLocation(items, imei, location);
		tldLocations.put(imei, locationMark);

		// Only the first network whose MAC matches a stored, checked arrival point is handled. The
		// break at the end of the body stops the loop there, so one push gives at most one
		// reminder.
		for (int i = 0; i < items.size(); i++) {
			final PositionTo positionTo = DataBaseManager.getInstance(context).findPositionTo(imei, items.get(i).mac);

			if (positionTo == null) {
				continue;
			}

			if (!positionTo.isChecked()) {
				continue;
			}
			SettingItem showReminderItem = null;
			showReminderItem = findReminderState(imei, positionTo, showReminderItem);

			// A new item from findReminderState already carries this MAC and is disabled, so it
			// lands in the not-enabled branch and notifies at once. A different MAC means the
			// child reached another point, which is also notified at once.
			if (!positionTo.getMac().equals(showReminderItem.getValue())) {
				// 对象不同做提醒
				showReminderItem.setEnabled(true);
				showReminderItem.setValue(positionTo.getMac());
				showReminderItem.setUpdateTime(System.currentTimeMillis());
				reminderStates.add(showReminderItem);
				NotificationHelper.notifyPositionTo(context, child.getName(), positionTo.getName());
				LogUtil.logDebug("zdk", "切换了提醒对象");
			} else {
				// Same point again. The time is refreshed on every push, so the five-minute gap
				// (300000 ms) is measured from the previous push, not from the last reminder.
				// Pushes at 0, 3 and 6 minutes notify only at 0, because each later gap is 3
				// minutes.
				if (showReminderItem.isEnabled()) {
					long currTime = System.currentTimeMillis();
					// 判断时间是否超过5分钟
					if (currTime - showReminderItem.getUpdateTime() > 1000 * 60 * 5) {
						// 超过5分钟的话需要提醒
						showReminderItem.setUpdateTime(currTime);
						reminderStates.add(showReminderItem);
						NotificationHelper.notifyPositionTo(context, child.getName(), positionTo.getName());
						LogUtil.logDebug("zdk", "超过了5分钟");
					} else {
						// 在5分钟内 不提醒
						showReminderItem.setUpdateTime(currTime);
						reminderStates.add(showReminderItem);
						LogUtil.logDebug("zdk", "5分钟以内，不提醒");
					}
				} else {
					showReminderItem.setUpdateTime(System.currentTimeMillis());
					showReminderItem.setEnabled(true);
					reminderStates.add(showReminderItem);
					NotificationHelper.notifyPositionTo(context, child.getName(), positionTo.getName());
					LogUtil.logDebug("zdk", "需要提醒");
				}
			}
			break;
		}

		LogUtil.logInfo(TAG, "----------------------------位置到达判断--------------------------");
	}

	/**
	 * Returns the IMEI's existing state after removing it from reminderStates, so the caller must
	 * add it back. The list is changed inside the for-each, which works only because the loop
	 * breaks right after. The third argument is just a starting value. With no match, a new
	 * disabled item is returned, keyed by the IMEI and holding the point's MAC.
	 */
	private static SettingItem findReminderState(String imei, PositionTo positionTo, SettingItem showReminderItem) {
		for (SettingItem item : reminderStates) {
			if (item.getKey().equals(imei)) {
				showReminderItem = item;
				reminderStates.remove(item);
				LogUtil.logDebug("zdk", "小孩是有记录");
				break;
			}
		}

		if (showReminderItem == null) {
			LogUtil.logDebug("zdk", "新建一个");
			showReminderItem = new SettingItem(imei, positionTo.getMac(), false, 0);
		}
		return showReminderItem;
	}

	/**
	 * 一条位置推送数据
	 *
	 * @param context
	 * @param json
	 * @param imei
	 */
	public static void handleLocationPush(Context context, JSONObject json, String imei) {
		// Sends one parsed location down the source path, using the source left by the latest
		// batch, which may be null. parseLocation never returns null, so the null-location
		// broadcast in handleLocationSource is not reached from here. Any exception is logged and
		// dropped.
		try {
			final String userName = AppUtils.getStringPref(context, "key_nameex", LongSocketCommands.userIndex);
			final Child child = DataBaseManager.getInstance(context).loadChild(userName, imei);

			// 解析JSON数据
			final LastLocation location = parseLocation(json);

			if (TextUtils.isEmpty(source)) {
				LogUtil.logInfo("source", "2source==null");
			} else {
				LogUtil.logInfo("source", "2source==" + source);
			}

			handleLocationSource(context, source, location, imei, child);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * description: 设备状态（脱落、电量）
	 *
	 * @param context
	 * @param st 设备状态
	 * @param imei
	 */
	private static void registerDropOffListener(final Context context, String st, final String imei,
			final String childName) {
		final DeviceStatus status = new DeviceStatus(st, imei);
		// previous is read before upsertDeviceState writes the new status, so the callback
		// compares the stored state with the incoming one.
		final DeviceStatus previous = DataBaseManager.getInstance(context).loadDeviceState(imei);

		Callback listener = new Callback() {
			@Override
			public void onResult(Object... params) {
				// A strap switch of 1 sends the pager-state broadcast on every status update,
				// whatever the result codes are.
				if (status.getStrapSwitch() == 1) {
					BroadcastSender.sendSetPagerState(context, imei);
				}

				// The strap alert is considered only when the first callback code is 3. It fires
				// when no state was stored before, or when the strap state changed while the
				// switch is 1. notifyDropOff itself alerts only for the value 1.
				if (params != null && (int) params[0] == 3) {
					// 在此之前手表已经是脱落状态，则不会有脱落提示 :1 表示脱落，0表示带上
					if (previous != null) {
						if (status.getStrapSwitch() == 1 && previous.getStrapState() != status.getStrapState()) {
							notifyDropOff(context, status.getStrapSwitch(), "", childName);
						}
					} else {
						notifyDropOff(context, status.getStrapSwitch(), "", childName);
					}
					LogUtil.logInfo("DataUtil", "在此之前手表已经是脱落状态，则不会有脱落提示 :1 表示脱落，0表示带上 state==" + status.getStrapState());
				}

				// The battery check runs when the second code is 3. notifyBatteryLevel keeps its
				// own per-device thresholds.
				if (params != null && (int) params[1] == 3) {
					notifyBatteryLevel(context, status.getPower(), childName, imei);
				}
			}

			@Override
			public void onResult(int... errorCodes) {

			}
		};
		DataBaseManager.getInstance(context).upsertDeviceState(imei, status, st, listener);
	}

	/**
	 * description: 发送hit请求
	 *
	 * @param context
	 * @param hits hit信息
	 * @param imei
	 */
	private static void sendHitRequest(Context context, String hits, final String imei, final String childName) {
		LogUtil.logInfo("hit", "hitsChange");
		// The value is split on "-", so "140306132310-2" gives time 140306132310 and level 2. A
		// value with no "-" gives one part and is ignored, and non-numeric parts throw into the
		// catch. The broadcast and the alert run only after saveHitTime calls back.
		final String[] hitInfo = hits.split("[-]");
		LogUtil.logInfo("tag", hits + hitInfo.length);
		if (hitInfo.length > 1) {
			try {
				final long time = Long.parseLong(hitInfo[0]);
				final int hitLevel = Integer.parseInt(hitInfo[1]);
				Callback listener = new Callback() {
					@Override
					public void onResult(Object... params) {
						// 发送广播
						BroadcastSender.sendHit(context, imei);
						notifyHit(context, hitLevel, childName);
					}

					@Override
					public void onResult(int... errorCodes) {

					}
				};
				DataBaseManager.getInstance(context).saveHitTime(time, hitLevel, imei, listener);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static void handleFixedLocation(final Context context, String source, final LastLocation location,
			final String imei, final Child child) {
		// A location with zero latitude or longitude is dropped entirely: it is neither saved nor
		// broadcast.
		if (location == null || location.getLat() == 0 || location.getLon() == 0) {
			return;
		}
		// 保存更新位置。
		Callback listener = new Callback() {
			@Override
			public void onResult(Object... params) {
				// Runs after the save. School logs come first, then the fence check, unless
				// skipGeofenceOnce is set; in that case this one check is skipped and the flag is
				// cleared.
				checkSchoolStatus(context, location, child);
				if (child != null) {
					if (AppUtils.skipGeofenceOnce) {
						AppUtils.skipGeofenceOnce = false;
					} else {
						checkGeofence(context, location, imei, child);
					}
				}

				final String currentImei = AppUtils.getStringPrefWithDefault(context, "current_imei", "860860000000101",
						LongSocketCommands.userIndex);

				// While a BLE link to this device's name is up, the phone's location is broadcast
				// instead of the watch's. Otherwise the normal location broadcast carries the
				// given source.
				if (BluetoothLeService.connected && org.apache.commons.lang3.StringUtils.isNotBlank(currentImei)
						&& currentImei.startsWith(BleNameCodec.toDeviceName(BleNameCodec.encode(imei)))) {
					Bundle data = new Bundle();
					data.putString("imei", imei);
					BroadcastSender.sendUseMobileLocation(context, data);
					LogUtil.logInfo("DataUtil", "搜索到特定蓝牙。发送广播使用手机位置》");
				} else {
					BroadcastSender.sendLocation(context, source, imei);
				}
			}

			@Override
			public void onResult(int... errorCodes) {

			}
		};
		DataBaseManager.getInstance(context).saveLatestLocation(location, imei, listener);

	}

	/**
	 * Steps run in this order. If the notice is off today, the child's logs are cleared and
	 * nothing is recorded. A new day, seen as a yyMMdd prefix different from the first log's,
	 * clears the logs before recording. Then place and time of day pick a log type, and
	 * combinations with no type are ignored.
	 */
	protected static void checkSchoolStatus(Context context, LastLocation location, Child child) {
		final HomeSchool homeSchool = DataBaseManager.getInstance(context).loadHomeSchool(context, child.getId());
		final int seconds = parseSeconds(location.getTime());
		final String time = location.getTime();

		if (!isNoticeEnabledToday(homeSchool)) {
			clearHomeSchoolLogs(context, child);
			return;
		}

		if (hasDifferentDate(time, child)) {
			clearHomeSchoolLogs(context, child);
		}

		locationStatus locationStatus = getLocationStatus(homeSchool, location);
		timeStatus timeStatus = getTimeStatus(homeSchool, seconds);

		if (locationStatus == null || timeStatus == null) {
			return;
		}
		logType logType = resolveLogType(locationStatus, timeStatus);
		// 无对应记录类型时不记录
		if (logType == null) {
			return;
		}
		recordSchoolLog(logType, child, location, context);
	}

	/**
	 * If no list exists for the child, only the stored logs are deleted.
	 */
	private static void clearHomeSchoolLogs(Context context, Child child) {
		try {
			if (homeSchoolLogs.get(child.getId()) != null) {
				homeSchoolLogs.get(child.getId()).clear();
			}
			DataBaseManager.getInstance(context).deleteSchoolLogs(child.getImei());
		} catch (Exception e) {

		}
	}

	/**
	 * Compares the yyMMdd prefix of the new time with the first stored log. For example,
	 * 140307081500 after a log at 140306173000 gives true. No logs gives false, and a time shorter
	 * than 6 characters throws.
	 */
	private static boolean hasDifferentDate(final String time, Child child) {
		if (homeSchoolLogs.get(child.getId()) != null && homeSchoolLogs.get(child.getId()).size() > 0) {
			final String childLogTime = homeSchoolLogs.get(child.getId()).get(0).getTime();
			if (!time.subSequence(0, 6).equals(childLogTime.subSequence(0, 6))) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Only the four arrival types are stored, notified and broadcast. The child's first log makes
	 * its list in homeSchoolLogs.
	 */
	private static void recordSchoolLog(logType logType, Child child, LastLocation location, Context context) {
		switch (logType) {
		case LOG_ARRIVED_HOME:
		case LOG_ARRIVED_HOME_LATE:
		case LOG_ARRIVED_SCHOOL:
		case LOG_ARRIVED_SCHOOL_LATE:
			if (!isDuplicateLog(child, logType)) {

				// 保存历史记录
				final HomeSchoolLogType log = new HomeSchoolLogType();
				log.setWearerId(child.getId());
				log.setLogType(logType);
				log.setTime(location.getTime());
				if (homeSchoolLogs.get(child.getId()) == null) {
					homeSchoolLogs.put(child.getId(), new ArrayList<HomeSchoolLogType>());
				}
				// The log joins the in-memory list before the database save, so isDuplicateLog
				// sees it on the very next push.
				homeSchoolLogs.get(child.getId()).add(log);

				DataBaseManager.getInstance(context).saveSchoolLog(null, log, child.getId());

				// 通知记录
				NotificationHelper.notifyHomeSchoolLog(context, child.getName(), logType);

				// 发送广播，通知UI更新
				BroadcastSender.sendHomeSchoolStatusChange(context, log);
			}
			break;
		default:
			break;
		}
	}

	/*
	 * 最后一条记录属于该孩子且其类型序号不小于当前类型时，视为重复
	 */
	public static boolean isDuplicateLog(Child child, logType logType) {
		// Ordinals run from 0 for LOG_ON_WAY_SCHOOL to 5 for LOG_ARRIVED_HOME. After
		// LOG_ARRIVED_SCHOOL (2), a later LOG_ARRIVED_SCHOOL_LATE (1) or another
		// LOG_ARRIVED_SCHOOL is a duplicate, while LOG_ARRIVED_HOME (5) is new. With no logs,
		// nothing is a duplicate.
		if (homeSchoolLogs.get(child.getId()) != null && homeSchoolLogs.get(child.getId()).size() > 0) {
			int size = homeSchoolLogs.get(child.getId()).size();
			if (child.getId().equals(homeSchoolLogs.get(child.getId()).get(size - 1).getWearerId())) {
				if (logType.ordinal() <= homeSchoolLogs.get(child.getId()).get(size - 1).getLogType().ordinal()) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Maps a time slot and a place to a log type. For example, being at home during TIME_AT_SCHOOL
	 * gives LOG_ARRIVED_SCHOOL_LATE. The only combination with no type is being at school during
	 * TIME_ON_WAY_HOME; it falls through to null, which checkSchoolStatus skips.
	 */
	public static logType resolveLogType(locationStatus locationStatus, timeStatus timeStatus) {
		switch (timeStatus) {
		case TIME_ON_WAY_SCHOOL:
			switch (locationStatus) {
			case LOCATION_IN_HOME:
			case LOCATION_ON_WAY:
				return logType.LOG_ON_WAY_SCHOOL;
			case LOCATION_IN_SCHOOL:
				return logType.LOG_ARRIVED_SCHOOL;
			}
			break;
		case TIME_AT_SCHOOL:
			switch (locationStatus) {
			case LOCATION_IN_HOME:
			case LOCATION_ON_WAY:
				return logType.LOG_ARRIVED_SCHOOL_LATE;
			case LOCATION_IN_SCHOOL:
				return logType.LOG_ARRIVED_SCHOOL;
			}
			break;
		case TIME_ON_WAY_HOME:
			switch (locationStatus) {
			case LOCATION_IN_HOME:
				return logType.LOG_ARRIVED_HOME;
			case LOCATION_ON_WAY:
				return logType.LOG_ON_WAY_HOME;
			}
			break;
		case TIME_AT_HOME:
			switch (locationStatus) {
			case LOCATION_IN_HOME:
				return logType.LOG_ARRIVED_HOME;
			case LOCATION_ON_WAY:
			case LOCATION_IN_SCHOOL:
				return logType.LOG_ARRIVED_HOME_LATE;
			}
			break;
		}
		return null;
	}

	/**
	 * The three settings are parsed as integers and compared directly with the value from
	 * parseSeconds, which is 132310 for 13:23:10. With that value the result is TIME_AT_SCHOOL
	 * when timeToSchool <= 132310 < timeOffSchool. An empty or non-numeric setting throws
	 * NumberFormatException.
	 */
	public static timeStatus getTimeStatus(HomeSchool homeSchool, int seconds) {
		final int timeToHome = Integer.parseInt(homeSchool.getTimeToHome());
		final int timeToSchool = Integer.parseInt(homeSchool.getTimeToSchool());
		final int timeOffSchool = Integer.parseInt(homeSchool.getTimeOffSchool());

		if (seconds < timeToSchool) {
			return timeStatus.TIME_ON_WAY_SCHOOL;
		} else if (seconds < timeOffSchool && seconds >= timeToSchool) {
			return timeStatus.TIME_AT_SCHOOL;
		} else if (seconds < timeToHome && seconds >= timeOffSchool) {
			return timeStatus.TIME_ON_WAY_HOME;
		} else if (seconds >= timeToHome) {
			return timeStatus.TIME_AT_HOME;
		}
		return null;
	}

	/**
	 * Only the nearer of home and school is tested against deviation, using distances in meters
	 * from calculateLineDistance, and a tie goes to school. For example, home at 120 m and school
	 * at 900 m gives LOCATION_IN_HOME with deviation 200, and LOCATION_ON_WAY with deviation 100.
	 */
	public static locationStatus getLocationStatus(HomeSchool homeSchool, LastLocation location) {
		final double homeLat = homeSchool.getHomeLat();
		final double homeLon = homeSchool.getHomeLon();
		final double schoolLat = homeSchool.getSchoolLat();
		final double schoolLon = homeSchool.getSchoolLon();
		final double lat = location.getLat();
		final double lon = location.getLon();
		final int deviation = homeSchool.getDeviation();

		LatLng homeLoc = new LatLng(homeLat, homeLon);
		LatLng schoolLoc = new LatLng(schoolLat, schoolLon);
		LatLng loc = new LatLng(lat, lon);

		float homeSpace = com.amap.api.maps.AMapUtils.calculateLineDistance(homeLoc, loc);
		float schoolSpace = com.amap.api.maps.AMapUtils.calculateLineDistance(schoolLoc, loc);

		if (homeSpace < schoolSpace) {
			if (homeSpace < deviation) {
				return locationStatus.LOCATION_IN_HOME;
			}
		} else {
			if (schoolSpace < deviation) {
				return locationStatus.LOCATION_IN_SCHOOL;
			}
		}
		return locationStatus.LOCATION_ON_WAY;
	}

	/**
	 * Reads characters 6 onward of a 12-character yyMMddHHmmss time as a number, so 140306132310
	 * gives 132310. That is HHmmss as a number, not a count of seconds. Any other length gives 0,
	 * which falls into the earliest time slot.
	 */
	private static int parseSeconds(String timeString) {
		if (TextUtils.isEmpty(timeString)) {
			return 0;
		}
		if (timeString.length() == 12) {
			return Integer.parseInt(timeString.substring(6));
		}
		return 0;
	}

	/**
	 * Adds separators to yyMMddHHmmss, so 140306132310 becomes "2014-03-06 13:23:10". Empty input
	 * gives an empty string, and non-empty input under 12 characters throws.
	 */
	public static String formatDateTime(String timeString) {
		if (TextUtils.isEmpty(timeString)) {
			return "";
		}
		String date = "20" + timeString.substring(0, 2);
		date += "-" + timeString.substring(2, 4);
		date += "-" + timeString.substring(4, 6);
		date += " " + timeString.substring(6, 8);
		date += ":" + timeString.substring(8, 10);
		date += ":" + timeString.substring(10, 12);
		return date;
	};

	private static void handleLocationSource(final Context context, final String source,
			final LastLocation lastLocation, final String imei, final Child child) {
		// Unlike handleFixedLocation, this path runs no school check, and it runs the fence check
		// only on its no-save branch. The saved branch broadcasts only when source is not empty.
		if (lastLocation == null) {
			BroadcastSender.sendNullLocation(context, imei);
			return;
		}
		final Callback listener = new Callback() {
			@Override
			public void onResult(Object... params) {

				if (!TextUtils.isEmpty(source)) {
					// 发送广播。
					BroadcastSender.sendLocation2(context, source, imei);
				}

				LogUtil.logInfo("ShakeAndVibrate", "source==" + source);
			}

			@Override
			public void onResult(int... errorCodes) {

			}
		};
		// Zero coordinates are not saved, but the broadcast still runs. The fence check runs
		// unless both coordinates are zero.
		if (lastLocation.getLat() != 0 && lastLocation.getLon() != 0) {
			LogUtil.logDebug("gao",
					"locationChange2 time = " + lastLocation.getTimeMillis() + "  imei == " + imei + "");
			DataBaseManager.getInstance(context).saveLatestLocation(lastLocation, imei, listener);
		} else {
			BroadcastSender.sendLocation2(context, source, imei);

			if (child != null && (lastLocation.getLat() != 0 || lastLocation.getLon() != 0)) {
				checkGeofence(context, lastLocation, imei, child);
			}
		}
	}

	private static void checkGeofence(Context context, LastLocation lastLocation, String imei, Child child) {

		if ("lebanon".equals("zhongxing")) {
			if (lastLocation.getGps() != 0) {
				return;
			}
		}

		if (outsideFence) {
			return;
		}
		// The first fence check clears the one-time mute used by the notify helpers, but does not
		// skip itself.
		if (0 == skipCount) {
			skipCount++;
		}
		int chargeType = AppUtils.getChildValue(context, child);
		if (chargeType != 0) {
			// The fence test only runs while the safe area is on for this child. Coordinates are passed as
			// integer microdegrees, so 22.543096 becomes 22543096, with the cast truncating toward
			// zero.
			List<GeoPoint> items = DataBaseManager.getInstance(context).loadArea(child.getFamlyAreaID()).toGeoPoints();

			// 如果有电子栅栏数据
			if (items != null && items.size() != 0) {

				// 判断是否在区域内部。
				int arrive = PolygonUtils.isPointInPolygon(
						new com.amap.api.location.core.GeoPoint((int) (lastLocation.getLat() * 1e6),
								(int) (lastLocation.getLon() * 1e6)),
						items.toArray(new com.amap.api.location.core.GeoPoint[items.size()]));
				// 0 边上,1 块内部，-1块外部

				if (arrive == -1) {
					LogUtil.logVerbose(TAG, "该点在区域外，请注意");
					// Outside the area: a foreground app gets a broadcast, otherwise a system
					// notification is shown. outsideFence then blocks further checks.
					if (AppUtils.isForeground) {
						BroadcastSender.sendOutOfArea(context, imei);
					} else {
						NotificationHelper.notifyOutOfArea(context, imei, child.getName());
					}
					outsideFence = true;
				} else if (arrive == 0) {
					// A point on the edge counts as inside and clears the flag.
					outsideFence = false;
					LogUtil.logVerbose(TAG, "该点在区域边上");
				} else {
					outsideFence = false;
					LogUtil.logVerbose(TAG, "该点在区域内");
				}
			} else {
				LogUtil.logVerbose(TAG, "没有设置地图围栏区域");
			}
		}
	}

	private static void notifyHit(Context context, int hitLevel, String wearerName) {

		LogUtil.logInfo("hit", "checkHit");
		// The first call while skipCount is 0 only sets it to 1. After that, level 4 never alerts,
		// and other levels go to a broadcast in the foreground or a notification otherwise.
		if (0 == skipCount) {
			skipCount++;
			// 跳过
		} else {
			if (hitLevel == 4) {
				return;
			} else {
				if (AppUtils.isForeground) {
					LogUtil.logInfo("hit", "sendHitNotify");
					BroadcastSender.sendHitNotify(context, hitLevel, wearerName);
				} else {
					NotificationHelper.notifyHitLevel(context, hitLevel, wearerName);
				}
			}

		}
	}

	private static void notifyDropOff(Context context, int watchOff, String state, String wearerName) {
		// Same one-time mute. After it, only watchOff 1 alerts, and the state passed from
		// registerDropOffListener is always empty.
		if (0 == skipCount) {
			skipCount++;
			// 跳过
		} else {

			if (watchOff == 1 && !"lebanon".equals("cta")) {
				if (AppUtils.isForeground) {
					BroadcastSender.sendWatchNotify(context, state, wearerName);
				} else {
					NotificationHelper.notifyWatchOff(context, state, wearerName);
				}
			}
		}
	}

	private static void notifyBatteryLevel(Context context, int power, String wearerName, String imei) {
		if (0 == skipCount) {
			skipCount++;
			// 跳过
		} else {
			// Two per-device flags stop repeated alerts. For example, power 25, 18, 15, 8, 7, 30
			// alerts at 18 (the 20 flag is set), stays silent at 15, alerts at 8 (the 10 flag is
			// set), stays silent at 7, and clears both flags at 30. The 20 flag is untouched while
			// power stays below 10.
			if (power == 0) {
				// 电量为0时不通知
				return;
			}
			if (power < 10) {
				if (PreferenceHelper.isPowerLower10(context, imei, "key_nameex")) {
					return;
				}
				if (AppUtils.isForeground) {
					BroadcastSender.sendPowerNotify(context, power, wearerName);
				} else {
					NotificationHelper.notifyPowerLow(context, power, wearerName);
				}

				PreferenceHelper.setPowerLower10(context, true, imei, "key_nameex");
				return;
			} else {
				PreferenceHelper.setPowerLower10(context, false, imei, "key_nameex");
			}
			if (power < 20) {
				if (PreferenceHelper.isPowerLower20(context, imei, "key_nameex")) {
					return;
				}
				if (AppUtils.isForeground) {
					BroadcastSender.sendPowerNotify(context, power, wearerName);
				} else {
					NotificationHelper.notifyPowerLow(context, power, wearerName);
				}

				PreferenceHelper.setPowerLower20(context, true, imei, "key_nameex");
				return;
			} else {
				PreferenceHelper.setPowerLower20(context, false, imei, "key_nameex");
			}
		}
	}

	private static StepInfo parseStepData(JSONObject json) {
		// Missing counts default to 0, and a missing time defaults to twelve zeros, which
		// uploadStepCount then checks against today's date.
		StepInfo data = new StepInfo();
		// {"s":590,"p":36,"c":3,"ss":19243,"i":"140306132310"}
		// 解析JSON数据
		data.setPower(json.optInt("p"));
		data.setSteps(json.optInt("s"));
		data.setAllSteps(json.optInt("ss"));
		data.setTime(json.optString("i", "000000000000"));
		return data;
	}

	// 解析经纬度信息
	private static LastLocation parseLocation(JSONObject json) {
		// Always returns an object. A missing or non-numeric "i", "t" or "p" throws into the catch
		// and leaves later fields unset. "u" and "o" are set only when present, and radius falls
		// back to "20".
		LastLocation data = new LastLocation();
		try {
			if (json.has("u")) {
				data.setLat(json.getDouble("u"));
			}
			if (json.has("o")) {
				data.setLon(json.getDouble("o"));
			}
			if (AppUtils.showAddress) {
				data.setAddress(json.optString("address"));
			}
			data.setTime(json.getString("i"));
			data.setGps(json.getInt("t"));
			data.setPower(json.getInt("p"));
			if (json.has("radius")) {
				data.setRadius(json.optString("radius", "20"));
			} else {
				data.setRadius("20");
			}
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.logInfo(TAG, "TLD解析经纬度失败，可能是act为空," + "内容:" + json.toString());
		}
		return data;
	}

	/**
	 * For each device in a JSON array reply, steps come from "act", and the "lct" time is compared
	 * with the stored latest location. Only newer entries update status, latest location and
	 * steps. Any exception ends the remaining entries through the outer catch.
	 */
	public static void parseQtldData(final Context context, String json) {

		LogUtil.logInfo(TAG, "start parseQTLD");
		try {
			// result为异步请求服务器返回的数据
			JSONArray jsonArr = new JSONArray(json);
			for (int intI = 0; intI < jsonArr.length(); intI++) {
				JSONObject jsonObj = jsonArr.getJSONObject(intI);
				JSONObject act = jsonObj.getJSONObject("act");
				StepInfo stepInfo = new StepInfo();
				if (!"{}".equals(act.toString())) {
					String time = act.optString("i", "");
					int power = act.optInt("p", 0);
					int step = act.optInt("s", 0);
					int allStep = act.optInt("ss", 0);
					stepInfo.setAllSteps(allStep);
					stepInfo.setSteps(step);
					stepInfo.setPower(power);
					stepInfo.setTime(time);
				}
				jsonObj.optString("hit", "");
				String imei = jsonObj.optString("imei", "");
				JSONObject lctObj = jsonObj.getJSONObject("lct");
				String lctTime = null;
				double lctO = 0;
				double lctU = 0;
				String lctT = null;
				String lctaddress = "";
				if (!"{}".equals(lctObj.toString())) {
					lctTime = lctObj.optString("i", "");
					lctO = lctObj.optDouble("o", 0d);
					lctObj.optInt("p", 0);
					lctT = lctObj.optString("t", "1");
					lctU = lctObj.optDouble("u", 0d);
					lctObj.optInt("radius", 20);
					if (AppUtils.showAddress) {
						lctaddress = lctObj.optString("address");
					}
				}
				LastLocation lastLocation = DataBaseManager.getInstance(context).loadLatestLocation(imei);
				String gpsTime = null;
				if (lastLocation != null) {
					gpsTime = lastLocation.getTime();
				}
				// Times are compared as yyMMddHHmmss numbers. Example: 140306132310 against a
				// stored 140306120000 counts as new, and equal times also count as new. An entry
				// that is not newer is skipped, and the rest of the array is still processed.
				boolean isNewLct = isTimeAfter(gpsTime, lctTime);
				if (!isNewLct) {
					continue;
				}

				String deviceStatausStr = null;
				int temp = 0;
				if (jsonObj.has("st")) {
					deviceStatausStr = jsonObj.optString("st", "140000000000000000000000");
					if (!TextUtils.isEmpty(deviceStatausStr)) {
						registerDropOffListener(context, deviceStatausStr, imei, null);
					}
				}

				// A location is written only when "st" is longer than 12 characters, because
				// characters 12 to 14 give the value passed into the LastLocation. An "st" of 13
				// or 14 characters throws and ends the batch. The new location is broadcast with a
				// null source after updateLatestLocation calls back.
				if (deviceStatausStr != null && deviceStatausStr.length() > 12) {
					String tempStr = deviceStatausStr.substring(12, 15);
					if (!TextUtils.isEmpty(tempStr)) {
						temp = Integer.parseInt(tempStr);
					}

					LastLocation lastLocationObj = null;
					if (!"{}".equals(lctObj.toString())) {
						// Integer.parseInt(lctT) needs "t" to be numeric; it defaults to "1" when
						// absent.
						lastLocationObj = new LastLocation(imei, lctTime, lctO, lctU, temp, Integer.parseInt(lctT), 0,
								0, 0, lctaddress);
					}

					if (lastLocationObj != null) {
						// 新的数据
						DataBaseManager.getInstance(context).updateLatestLocation(lastLocationObj, imei, new Callback() {
							@Override
							public void onResult(Object... params) {
								BroadcastSender.sendLocation(context, null, imei);
							}

							@Override
							public void onResult(int... errorCodes) {

							}
						});

					}
				}
				// Steps are saved only when stepInfo has a non-empty time. An act without "i" sets
				// the time to an empty string and is skipped here.
				if (!TextUtils.isEmpty(stepInfo.getTime())) {
					uploadStepCount(context, stepInfo, imei, null);
				}
			}

		} catch (Exception e) {
			LogUtil.logVerbose(TAG, "parseQTLD ERROR");
			e.printStackTrace();
		}
	}

	private static boolean isTimeAfter(String gpsTime, String lctTime) {
		long lastLocationObjTime = 0;
		// An empty stored time means there is no location yet, so any incoming one counts as
		// newer. Both strings are parsed as longs, so a null incoming time, as when "lct" was
		// empty, throws NumberFormatException and parseQtldData's catch ends the batch.
		if (TextUtils.isEmpty(gpsTime)) {
			return true;
		}
		lastLocationObjTime = Long.parseLong(gpsTime);
		long lastEnd = Long.parseLong(lctTime);
		return lastEnd >= lastLocationObjTime;
	}

	/**
	 * description: 保存计步信息
	 *
	 * @param imei
	 * @param wearerName
	 */
	private static void uploadStepCount(final Context context, StepInfo step, final String imei,
			final String wearerName) {

		Date date = new Date();
		// Only steps dated today are saved: the formatted current date must end with the yyMMdd
		// prefix of the step time. A time shorter than 6 characters throws to the caller. The step
		// broadcast is sent after saveStepInfo calls back.
		boolean equals = DateUtil.formatDate(date).endsWith(step.getTime().substring(0, 6));
		if (!equals) {
			return;
		}
		LogUtil.logDebug("zdk", "是今天的步数");

		final Callback listener1 = new Callback() {
			@Override
			public void onResult(Object... params) {

				BroadcastSender.sendSteps(context, imei);
			}

			@Override
			public void onResult(int... errorCodes) {

			}
		};

		DataBaseManager.getInstance(context).saveStepInfo(step, imei, listener1);
	}

	/**
	 * 保存位置到达信息
	 *
	 * @param paramsObject
	 */
	public static void saveArrivalRecords(Context context, String paramsObject) {
		try {
			JSONArray jsonArray = new JSONArray(paramsObject);
			// An empty array is passed on as deletePositionTo(null, null), and the method returns.
			// Otherwise each entry whose child has a name and that carries both "name" and "ssid"
			// is stored with replacePositionTo. A missing id, mac, longitude or latitude throws
			// and ends the loop through the catch.
			if (jsonArray.length() == 0) {
				DataBaseManager.getInstance(context).deletePositionTo(null, null);
				return;
			}
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				String userName = AppUtils.getStringPref(context, "key_nameex", LongSocketCommands.userIndex);
				Child child = DataBaseManager.getInstance(context).loadChild(userName, jsonObject.getString("imei"));

				if (child.getName() == null) {
					continue;
				}
				PositionTo position = new PositionTo();
				if (jsonObject.has("name") && jsonObject.has("ssid")) {
					position.setImei(jsonObject.getString("imei"));
					position.setId(jsonObject.getString("id"));
					position.setName(jsonObject.getString("name"));
					position.setSsid(jsonObject.getString("ssid"));
					position.setMac(jsonObject.getString("mac"));
					position.setPosition(
							new com.teldalia.kt.beens.GeoPoint(jsonObject.getDouble("longitude"), jsonObject.getDouble("latitude")));

					DataBaseManager.getInstance(context).replacePositionTo(position, true);
				}
			}
			LogUtil.logDebug("zdk", "登录查询并保存位置到达信息");
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 保存HomeLoc位置
	 *
	 * @param context
	 * @param paramsObject
	 */
	public static void saveHomeLocation(Context context, String paramsObject, String imei) {
		LogUtil.logDebug("zdk", paramsObject);
		JSONObject object;
		try {
			JSONArray array = new JSONArray(paramsObject);
			// Only the first element of the array is read. An empty array throws JSONException,
			// which is caught.
			object = array.getJSONObject(0);
			if (object == null) {
				return;
			} else {
				String name = object.getString("name");
				String id = object.getString("id");
				String wearerId = object.getString("wearerId");
				double latitude = object.getDouble("lat");
				double longitude = object.getDouble("lon");

				HomeLoc homeLoc = new HomeLoc(imei, name, latitude, longitude, id, wearerId);

				DataBaseManager.getInstance(context).deleteHomeLoc(homeLoc);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 保存家校信息
	 *
	 * @param context
	 * @param paramsObject
	 */
	@SuppressLint("NewApi")
	public static void saveSchoolInfo(Context context, String paramsObject) {
		// Only the exact string "[]" returns early.
		if (paramsObject.equals("[]")) {
			return;
		}
		JSONArray jsonArray = null;
		int lastTime = 0;
		HomeSchool homeSchool = new HomeSchool();
		try {
			jsonArray = new JSONArray(paramsObject);
			JSONObject jsonObject = null;
			HomeSchool school = new HomeSchool();
			HomeSchool home = new HomeSchool();
			for (int i = 0; i < jsonArray.length(); i++) {
				jsonObject = jsonArray.getJSONObject(i);
				if (jsonObject == null) {
					continue;
				}
				// locationType 1 fills the home object and 2 fills the school object; other types
				// are ignored. An entry whose lastUpdateTime is below the previous accepted
				// entry's returns without saving anything. For example, times 500 then 400 store
				// nothing.
				int type = jsonObject.optInt("locationType");
				int updateTime = jsonObject.optInt("lastUpdateTime");
				String wearerId = jsonObject.getString("wearerId");

				JSONObject notice = jsonObject.optJSONObject("notice");
				int deviation = notice.optInt("deviation");
				boolean enabled = notice.optBoolean("enabled");
				String inTime = notice.optString("inTime");
				String outTime = notice.optString("outTime");
				String noticeTrigger = notice.optString("noticeTrigger", "1111100");
				if (type == 1) {

					if (lastTime != 0 && updateTime < lastTime) {
						return;
					}
					String id = jsonObject.optString("id");
					double latitude = jsonObject.optDouble("lat");
					double longitude = jsonObject.optDouble("lon");
					String address = jsonObject.getString("name");
					home.setWearerId(wearerId);
					home.setHomeId(id);
					home.setHomeLat(latitude);
					home.setHomeLon(longitude);
					home.setCoordinateType(4);
					home.setHomeAddress(address);
					home.setLastUpdateTime("" + updateTime);
					home.setTimeToHome(inTime);
					home.setDeviation(deviation);
					home.setNoticeTrigger(noticeTrigger);
					if (enabled) {
						home.setSwitcher(1);
					} else {
						home.setSwitcher(0);
					}
					lastTime = updateTime;
				} else if (type == 2) {

					if (lastTime != 0 && updateTime < lastTime) {
						return;
					}
					String id = jsonObject.optString("id");
					double latitude = jsonObject.optDouble("lat");
					double longitude = jsonObject.optDouble("lon");

					String address = jsonObject.getString("name");
					school.setSchoolId(id);
					school.setSchoolLat(latitude);
					school.setSchoolLon(longitude);
					school.setSchoolAddress(address);
					school.setLastUpdateTime("" + updateTime);
					school.setTimeToSchool(inTime);
					school.setTimeOffSchool(outTime);
					school.setDeviation(deviation);
					school.setCoordinateType(4);

					school.setNoticeTrigger(noticeTrigger);

					if (enabled) {
						school.setSwitcher(1);
					} else {
						school.setSwitcher(0);
					}
					lastTime = updateTime;
				}
			}
			// 以家的信息为基础，合并学校信息
			homeSchool = home;
			homeSchool.setSchoolId(school.getSchoolId());
			homeSchool.setTimeToSchool(school.getTimeToSchool());
			homeSchool.setTimeOffSchool(school.getTimeOffSchool());
			homeSchool.setSchoolLat(school.getSchoolLat());
			homeSchool.setSchoolLon(school.getSchoolLon());
			homeSchool.setSchoolAddress(school.getSchoolAddress());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// If parsing threw, homeSchool is still the empty instance created at the start, and it is
		// stored as it is. Its wearerId decides between update and insert, and both get a null
		// callback.
		HomeSchool existSchool = DataBaseManager.getInstance(context).loadHomeSchool(context, homeSchool.getWearerId());
		Callback callback = null;
		if (existSchool != null) {
			DataBaseManager.getInstance(context).updateHomeSchool(homeSchool, callback);
		} else {
			DataBaseManager.getInstance(context).insertHomeSchool(homeSchool, homeSchool.getWearerId(), callback);
		}
	}

	private static boolean isNoticeEnabledToday(HomeSchool homeSchool) {
		if (homeSchool == null) {
			return false;
		}
		String s = homeSchool.getNoticeTrigger();
		if (TextUtils.isEmpty(s)) {
			return false;
		}
		Calendar c = Calendar.getInstance();
		// noticeTrigger has one character per day, Monday first and Sunday seventh. DAY_OF_WEEK
		// minus 1 gives 1 for Monday, which reads index 0, and 0 for Sunday, which is mapped to
		// index 6. With "1111100", notices run Monday to Friday. The day's character must be "1"
		// and the switch must be 1. A trigger shorter than 7 characters throws on days past its
		// end.
		int week = c.get(Calendar.DAY_OF_WEEK) - 1;
		// 周日对应最后一位
		s = week == 0 ? "" + s.charAt(6) : "" + s.charAt(week - 1);
		if (s.equals("1") && homeSchool.getSwitcher() == 1) {
			return true;
		}
		return false;
	}
}
