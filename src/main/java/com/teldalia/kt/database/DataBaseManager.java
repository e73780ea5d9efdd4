/*
 * Stores the app's per-device and per-user data in one local SQLite database and rebuilds bean
 * objects from it. The data covers device status, steps, work mode, crash settings, family and
 * quiet numbers, last locations, children, fence areas, voice chats, alarms, BLE upgrade files,
 * push and text messages, game records, WiFi marks, position points, and home and school reminders
 * with their logs. A process-wide singleton holds one static helper. Nearly every method is
 * synchronized on that singleton, asks the helper for a database, queries or writes, then passes
 * the handle to closeDatabase. Most saves are hand-made upserts: query by key, update if a row
 * came back, otherwise insert with the key column added. Results come back as return values or
 * through Callback, where the Object... overload marks success and the int... overload, usually
 * with an empty array, marks failure.
 */
package com.teldalia.kt.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.teldalia.kt.beens.Alarm;
import com.teldalia.kt.beens.AlarmCodec;
import com.teldalia.kt.beens.ChatBean;
import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.DeviceStatus;
import com.teldalia.kt.beens.Fence;
import com.teldalia.kt.beens.GeoPoint;
import com.teldalia.kt.beens.HomeLoc;
import com.teldalia.kt.beens.HomeSchool;
import com.teldalia.kt.beens.HomeSchoolLogType;
import com.teldalia.kt.beens.LastLocation;
import com.teldalia.kt.beens.LocationMark;
import com.teldalia.kt.beens.LocationReport;
import com.teldalia.kt.beens.PositionTo;
import com.teldalia.kt.beens.PushMessage;
import com.teldalia.kt.beens.SportRecord;
import com.teldalia.kt.beens.StepInfo;
import com.teldalia.kt.beens.TextInfo;
import com.teldalia.kt.beens.Tracker;
import com.teldalia.kt.beens.TrackerWorkMode;
import com.teldalia.kt.beens.UpdataBleFile;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.StyleImageHelper;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.DataUtil;
import com.teldalia.kt.utils.DateUtil;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.viva.kt.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Callers reach it only through getInstance(Context), because the constructor is private. The
 * synchronized instance methods and closeDatabase share one monitor, the singleton. The two static
 * message methods lock the class instead and build their own helper.
 */
public class DataBaseManager {
    /**
     * Shared by every instance method and static, so it outlives any one call. It is assigned in
     * the constructor, which getInstance runs only while instance is still null, and
     * releaseDatabase sets it back to null.
     */
    private static LoveAroundDatabaseHelper dbHelper;
    private static final String DB_TAG = "LoveAroundDataBase";
    /**
     * Set once by getInstance. closeDatabase also locks on it, and while it is null closeDatabase
     * releases and closes nothing.
     */
    private static DataBaseManager instance;

    /**
     * A no-op Callback for callers that must pass one but ignore the outcome. Many methods here
     * call callback.onResult with no null check, so passing null to them would throw after the
     * database work is done.
     */
    public static Callback EMPTY_CALLBACK = new Callback() {


        @Override
        public void onResult(int... params) {

        }

        @Override
        public void onResult(Object... params) {

        }

    };

    /**
     * Only getInstance calls this. The Context goes straight to the helper, and no other state is
     * set up.
     */
    private DataBaseManager(Context context) {
        dbHelper = new LoveAroundDatabaseHelper(context);

    }

    /**
     * Lazily creates the singleton under the class lock. The Context of the first call is the one
     * the helper keeps, and Contexts passed on later calls are ignored.
     */
    public static synchronized DataBaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DataBaseManager(context);
        }

        return instance;
    }

    /**
     * Overwrites the status columns of the row keyed by imei from deviceStatus_new, and writes
     * toProtocolString() into state. Unlike upsertDeviceState it never inserts and does no
     * timestamp check, so for an unknown imei the update touches zero rows and nothing is stored.
     */
    public synchronized void saveDeviceState(String imei, DeviceStatus deviceStatus_new) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("time", deviceStatus_new
                .getTime());
        values.put("power", deviceStatus_new
                .getPower());
        values.put("location_switch",
                deviceStatus_new.getLocationSwitch());
        values.put("time_interval",
                deviceStatus_new.getTimeInterval());
        values.put("crash_switch",
                deviceStatus_new.getCrashSwitch());
        values.put("crash_level",
                deviceStatus_new.getCrashLevel());
        values.put("step_switch",
                deviceStatus_new.getStepSwitch());
        values.put("strap_state",
                deviceStatus_new.getStrapState());
        values.put("bluetooth_state", deviceStatus_new.getBluetoothState());
        values.put("state", deviceStatus_new.toProtocolString());
        values.put("strap_switch", deviceStatus_new.getStrapSwitch());

        // The number of rows changed is not checked or returned, so a missing row goes unnoticed
        // by the caller.
        db.update("lovearound_state", values, "imei= ?", new String[]{imei});
        closeDatabase(db);
    }

    /**
     * Writes a device status and reports two codes, i then crashAlarm, through the callback. i is
     * 0 when no row existed and one is inserted. It is 2 when the row is updated, and 3 when the
     * update also sees strap switch and strap state both at 1 while the stored strap_state was 0.
     * crashAlarm is 0 for a new row, 1 when the incoming time is not newer, 2 normally, and 3 when
     * power falls across 20. The raw string_old, not toProtocolString, goes into state.
     */
    public synchronized void upsertDeviceState(String imei, DeviceStatus deviceStatus_new, String string_old, Callback callback) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("lovearound_state",
                null, "imei= ?", new String[]{imei},
                null, null, null, null);
        int i;
        int crashAlarm;
        // Only the first row for imei is read. Its stored time, strap_state and power decide both
        // codes before anything is written.
        if (cursor.moveToNext()) {
            long time = cursor.getLong(cursor.getColumnIndex("time"));//获取数据库时间戳
            // Example: stored time 500 with incoming 500 gives i=2 and crashAlarm=1. The write
            // step below looks only at i, so the row is still overwritten with the incoming
            // values.
            if (deviceStatus_new.getTime() <= time) {//收到的时间戳不比数据库的新,数据不是最新的.
                i = 2;
                crashAlarm = 1;
            } else {//如果最新时间戳大于数据库时间戳, 说明是最新的数据.更新数据库
                //新的佩戴开关与佩戴状态都为1,而数据库的佩戴状态为0时,通知界面更新.
                if (deviceStatus_new.getStrapSwitch() == 1 && deviceStatus_new.getStrapState() == 1
                        && cursor.getInt(cursor.getColumnIndex("strap_state")) == 0) {
                    i = 3;
                } else {
                    i = 2;
                }
                //电量从20以上降到20及以下时通知
                crashAlarm = deviceStatus_new.getPower() <= 20
                        && cursor.getInt(cursor.getColumnIndex("power")) > 20 ? 3 : 2;
            }
        } else {
            // No row for this imei: both codes are 0, and the write step below takes the insert
            // path.
            i = 0;
            crashAlarm = 0;
        }

        // Power example for the newer-time branch above: stored 25 and new 18 give crashAlarm 3.
        // Stored 20 and new 18 give 2, because the stored value must be strictly above 20.
        cursor.close();

        ContentValues values = new ContentValues();
        values.put("time", deviceStatus_new.getTime());
        values.put("power", deviceStatus_new.getPower());
        values.put("location_switch", deviceStatus_new.getLocationSwitch());

        // Reads the in-memory tracker cache. A missing entry leaves tracker null, and the
        // NullPointerException on getExtraInfo lands in the catch just like a non-numeric extra
        // info. Either way time_interval is left out of the write.
        Tracker tracker = AppUtils.deviceStates.get(imei);
        try {
            // time_interval is written only when extra info parses above 1000. For example "1200"
            // writes it and "800" does not, and on an update the stored column then keeps its old
            // value.
            if (!TextUtils.isEmpty(tracker.getExtraInfo()) && Integer.parseInt(tracker.getExtraInfo()) > 1000) {
                values.put("time_interval", deviceStatus_new.getTimeInterval());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        values.put("crash_switch", deviceStatus_new.getCrashSwitch());

        LongSocketCommands.isVersionSupported(imei);
        values.put("crash_level", deviceStatus_new.getCrashLevel());

        values.put("step_switch", deviceStatus_new.getStepSwitch());

        values.put("strap_state", deviceStatus_new.getStrapState());
        values.put("bluetooth_state", deviceStatus_new.getBluetoothState());
        values.put("state", string_old);
        values.put("strap_switch", deviceStatus_new.getStrapSwitch());

        // Codes 2 and 3 both mean a row already exists. Code 0 is the only insert path, and only
        // that path adds the imei key column.
        if ((i == 2) || (i == 3)) {
            db.update("lovearound_state", values, "imei= ?", new String[]{imei});
        } else {
            values.put("imei", imei);
            db.insert("lovearound_state", null, values);
        }
        closeDatabase(db);
        // The codes are autoboxed into an Object array, so receivers get them through the
        // Object... overload as Integers, in the order i then crashAlarm.
        callback.onResult(new Object[]{i, crashAlarm});
    }

    /**
     * This upserts the single step row of the device named by imei. The loop only
     * detects whether a row exists.
     */
    public synchronized void saveStepInfo(StepInfo stepInfo, String imei, Callback callback) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("lovearound_step", null,
                "imei= ?", new String[]{imei},
                null, null, null, null);
        int type = 0;
        while (cursor.moveToNext()) {
            type = 2;
        }
        cursor.close();
        ContentValues values = new ContentValues();
        values.put("step_time", stepInfo.getTimeMillis());
        values.put("step_power", stepInfo.getPower());
        values.put("step_steps", stepInfo.getSteps());
        values.put("step_allsteps", stepInfo.getAllSteps());
        if (type == 2) {
            db.update("lovearound_step",
                    values, "imei= ?",
                    new String[]{imei});
        } else {
            values.put("imei", imei);
            db.insert("lovearound_step", null, values);
        }
        closeDatabase(db);
        // Success is the only outcome reported, with an empty Object array, and the callback must
        // be non-null here.
        callback.onResult(new Object[0]);
    }

    /**
     * Zeroes step_steps and step_allsteps for every device at once, because the update has no
     * where clause. step_time is left as it was, and the callback may be null.
     */
    public synchronized void resetSteps(Callback callback) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("step_steps", 0);
        values.put("step_allsteps", 0);
        db.update("lovearound_step", values, null, null);
        closeDatabase(db);

        if (callback != null) {
            callback.onResult(new Object[0]);
        }
    }

    /**
     * Upserts the work mode row keyed by workMode.getImei(). The loop below sets type to 2 if the
     * query returns any row. On update all eight settings are overwritten, including id,
     * last_update and last_update_by.
     */
    public synchronized void saveWorkMode(TrackerWorkMode workMode, Callback callback) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("lovearound_work_mode",
                null,
                "imei= ?",
                new String[]{workMode.getImei()},
                null, null, null, null);
        int type = 0;
        while (cursor.moveToNext()) {
            type = 2;
        }
        cursor.close();
        ContentValues values = new ContentValues();
        // id is the work mode's own id, not the key. Rows are matched only by imei, so a changed
        // id simply overwrites the stored one.
        values.put("id", workMode.getId());
        values.put("interval", workMode.getInterval());
        values.put("mode", workMode.getMode());
        values.put("start_time", workMode.getStartTime());
        values.put("end_time", workMode.getEndTime());
        values.put("sleep_enable", workMode.getSleepEnabled());
        values.put("last_update", workMode.getLastUpdateTime());
        values.put("last_update_by", workMode.getLastUpdateBy());
        if (type == 2) {
            db.update("lovearound_work_mode", values,
                    "imei= ?",
                    new String[]{workMode.getImei()});
        } else {
            values.put("imei", workMode.getImei());
            db.insert("lovearound_work_mode", null, values);
        }
        closeDatabase(db);
        callback.onResult(new Object[0]);
    }

    /**
     * Builds a TrackerWorkMode from the first row for imei. A null imei returns a fresh default
     * object with no imei set and never opens the database.
     */
    public synchronized TrackerWorkMode loadWorkMode(String imei) {
        TrackerWorkMode workMode = new TrackerWorkMode();
        if (imei == null) {
            return workMode;
        }
        workMode.setImei(imei);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("lovearound_work_mode", null, "imei = ?", new String[]{imei}, null, null, null, null);
        int idIndex = cursor.getColumnIndex("id");
        int modeIndex = cursor.getColumnIndex("mode");
        int intervalIndex = cursor.getColumnIndex("interval");
        int staticTimeIndex = cursor.getColumnIndex("start_time");
        int stopTimeIndex = cursor.getColumnIndex("end_time");
        int sleepIndex = cursor.getColumnIndex("sleep_enable");
        int lutIndex = cursor.getColumnIndex("last_update");
        int lubIndex = cursor.getColumnIndex("last_update_by");
        if (cursor.moveToNext()) {
            long id = cursor.getLong(idIndex);
            int mode = cursor.getInt(modeIndex);
            int interal = cursor.getInt(intervalIndex);
            String startTime = cursor.getString(staticTimeIndex);
            String stopTime = cursor.getString(stopTimeIndex);
            int sleepEnable = cursor.getInt(sleepIndex);
            long lastTime = cursor.getLong(lutIndex);
            String updateBy = cursor.getString(lubIndex);

            workMode.setId(id);
            workMode.setMode(mode);//工作模式
            workMode.setInterval(interal);//定位间隔
            workMode.setStartTime(startTime);//开始时间
            workMode.setEndTime(stopTime);//结束时间
            workMode.setSleepEnabled(sleepEnable);//休眠
            workMode.setLastUpdateTime(lastTime);//最后刷新时间
            workMode.setLastUpdateBy(updateBy);
        } else {
            // No stored mode: every field keeps the TrackerWorkMode defaults except sleep, which
            // is switched on just below with SLEEP_ON.
            LogUtil.logInfo("tag", "工作模式没有数据：imei=" + imei);
            // 默认允许休眠的
            workMode.setSleepEnabled(TrackerWorkMode.SLEEP_ON);
        }
        cursor.close();
        closeDatabase(db);
        return workMode;
    }

    public synchronized boolean checkWorkModeUpdate(String imei, long newLut) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db == null) {
            return false;
        }
        Cursor cursor = db.query("lovearound_work_mode",
                null, "imei = ? ",
                new String[]{imei}, null, null, null, null);
        // Only the first row counts. A missing row logs that an update is needed, with no
        // comparison made.
        if (cursor.moveToNext()) {
            long oldLut = cursor.getLong(cursor.getColumnIndex("last_update"));
            // The stored last_update is compared with newLut for the log line. For example, stored
            // 200 against new 150 logs that no update is needed, and stored 100 against 150 logs
            // that one is.
            if (oldLut >= newLut)
                LogUtil.logInfo("tag", "mode 不用更新:" + "oldlut=" + oldLut + ",newlut=" + newLut);
            else {
                LogUtil.logInfo("tag", "mode 需要更新:" + "oldlut=" + oldLut + ",newlut=" + newLut);
            }
        } else {
            LogUtil.logInfo("tag", "mode 需要更新" + newLut);
        }
        cursor.close();
        closeDatabase(db);
        return true;
    }

    /**
     * Returns today's all-day step total for imei. It returns 0 when imei is null, when no row
     * exists, or when step_time points to another day.
     */
    public synchronized int getTodaySteps(String imei)
    {
        int steps = 0;
        String time = "";
        if (imei == null)
        {
            return 0;
        }
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("lovearound_step",
                new String[]{"step_allsteps"
                    , "step_time"}
                , "imei= ?", new String[]{imei}, null, null, null, null);
        if (cursor.moveToNext()) {
            steps = cursor.getInt(cursor.getColumnIndex("step_allsteps"));
            time = cursor.getString(cursor.getColumnIndex("step_time"));
        }
        cursor.close();
        closeDatabase(db);
        //如果步数时间上次不是同一天的,则初始化为0
        if (time != null && !time.startsWith(DateUtil.formatDate(new Date()).substring(2, 8)))
        {
            // step_time is read as text and must start with characters 2 through 7 of today's
            // DateUtil.formatDate output; when it does not, the stored count belongs to another
            // day and 0 is returned. A NULL step_time skips the check and keeps the count.
            steps = 0;
        }
        return steps;
    }

    /**
     * Upserts hit_time for the device named by imei.
     */
    public synchronized void saveHitTime(long hitTime, int level, String imei, Callback callback) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("lovearound_hit", null,
                "imei= ?",
                new String[]{imei}, null, null, null, null);
        int type = 0;
        while (cursor.moveToNext()) {
            type = 2;
        }
        cursor.close();
        ContentValues values = new ContentValues();
        // Only hit_time goes into values, so an update leaves hit_level as it was. A new row gets
        // just imei and hit_time.
        values.put("hit_time", hitTime);
        if (type == 2) {
            db.update("lovearound_hit", values,
                    "imei= ?",
                    new String[]{imei});
        } else {
            values.put("imei", imei);
            db.insert("lovearound_hit", null, values);
        }
        closeDatabase(db);
        callback.onResult(new Object[0]);
    }

    /**
     * Upserts hit_level for imei and writes hit_time back with the value already stored, so a time
     * saved by saveHitTime survives. A new row gets hit_time 0. No callback is taken or fired.
     */
    public synchronized void saveHitLevel(int hitLevel, String imei) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("lovearound_hit", null,
                "imei= ?",
                new String[]{imei}, null, null, null, null);
        long time = 0L;
        int type = 0;
        if (cursor.moveToNext()) {
            int index = cursor.getColumnIndex("hit_time");
            time = cursor.getLong(index);
            type = 1;
        }
        cursor.close();
        ContentValues values = new ContentValues();
        // time is the value read above, or 0 when no row was found.
        values.put("hit_time", time);
        values.put("hit_level", hitLevel);
        if (type == 1)
            db.update("lovearound_hit", values,
                    "imei= ?",
                    new String[]{imei});
        else {
            values.put("imei", imei);
            db.insert("lovearound_hit", null, values);
        }
        closeDatabase(db);
    }

    /**
     * imei is the key. userId goes to fam_uid, userName to fam_uname and
     * numbers to fam_num.
     */
    public synchronized void saveFamilyInfo(String imei, long time, String userId, String userName, String numbers, Callback callback) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("lovearound_fam", null,
                "imei= ?",
                new String[]{imei}, null, null, null, null);
        int type = 0;
        while (cursor.moveToNext()) {
            type = 2;
        }
        cursor.close();
        ContentValues values = new ContentValues();
        // An update replaces all four family columns together, so a null argument clears its
        // column rather than keeping the stored value.
        values.put("fam_time", time);
        values.put("fam_num", numbers);
        values.put("fam_uname", userName);
        values.put("fam_uid", userId);
        if (type == 2) {
            db.update("lovearound_fam", values,
                    "imei= ?", new String[]{imei});
        } else {
            values.put("imei", imei);
            db.insert("lovearound_fam", null, values);
        }
        closeDatabase(db);
        callback.onResult(new Object[0]);
    }

    /**
     * imei is the key. userId goes to qui_uid, userName to qui_uname and
     * message to qui_mess.
     */
    public synchronized void saveQuietInfo(String imei, long time, String userId, String userName, String message, Callback callback) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("lovearound_qui", null,
                "imei= ?",
                new String[]{imei}, null, null, null, null);
        int type = 0;
        while (cursor.moveToNext()) {
            type = 2;
        }
        cursor.close();
        ContentValues values = new ContentValues();
        // Same all-columns replacement as saveFamilyInfo: a null message clears qui_mess on
        // update.
        values.put("qui_time", time);
        values.put("qui_mess", message);
        values.put("qui_uname", userName);
        values.put("qui_uid", userId);
        if (type == 2) {
            db.update("lovearound_qui", values,
                    "imei= ?", new String[]{imei});
        } else {
            values.put("imei", imei);
            db.insert("lovearound_qui", null, values);
        }
        closeDatabase(db);
        callback.onResult(new Object[0]);
    }

    /**
     * Upserts the latest location for imei from a LastLocation. It writes the millisecond time,
     * coordinates, power, gps type, distance, cell id, country code and radius. The callback may
     * be null.
     */
    public synchronized void saveLatestLocation(LastLocation last, String imei,
                                                Callback callback) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("lovearound_last", null,
                "imei= ?",
                new String[]{imei}, null, null, null, null);
        // getColumnIndex on this result shows whether lovearound_last has an address column.
        // Address is written only when it does, so the code works either way. The index is a plain
        // int and stays usable after the cursor is closed.
        int addrIndex = cursor.getColumnIndex("address");
        boolean isInserted = cursor.moveToNext();
        cursor.close();

        ContentValues values = new ContentValues();
        values.put("last_time", last.getTimeMillis());
        values.put("last_lat", last.getLat());
        values.put("last_lon", last.getLon());
        values.put("last_power", last.getPower());
        values.put("last_gps", last.getGps());
        LogUtil.logInfo(DB_TAG, "--------------0-gps  type=========" + last.getGps());

        values.put("last_dis", last.getDis());
        values.put("last_cellid", last.getCellId());
        values.put("last_code", last.getCountry());
        values.put("radius", last.getRadius());

        // Only written when the column exists. Putting an unknown column would make insert or
        // update fail on that table.
        if (addrIndex != -1) {
            values.put("address", last.getAddress());
        }

        if (isInserted) {
            int result = db.update("lovearound_last", values, "imei= ?",
                    new String[]{imei});
            LogUtil.logInfo(DB_TAG, "更新最新数据表:" + (result >= 1 ? "成功" : "失败"));
        } else {
            values.put("imei", imei);
            long result = db.insert("lovearound_last", null, values);
            LogUtil.logInfo(DB_TAG, "插入最新数据表:" + (result >= 1 ? "成功" : "失败"));
        }
        closeDatabase(db);
        if (callback != null) {
            callback.onResult(new Object[0]);
        }
    }

    /**
     * Works like saveLatestLocation but takes the time from getTime rather than getTimeMillis. It
     * also forces last_code, last_cellid and last_dis to 0, so any cell-based detail stored before
     * is dropped. The callback must be non-null.
     */
    public synchronized void updateLatestLocation(LastLocation last, String imei,
                                                  Callback callback) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("lovearound_last", null,
                "imei= ?",
                new String[]{imei}, null, null, null, null);
        int result = cursor.getColumnIndex("address");
        boolean tmp = cursor.moveToNext();
        cursor.close();

        ContentValues values = new ContentValues();
        values.put("last_lat", last.getLat());
        values.put("last_lon", last.getLon());
        values.put("last_time", last.getTime());
        values.put("last_gps", last.getGps());
        values.put("last_power", last.getPower());
        values.put("radius", last.getRadius());

        // The zeros are written on both the update and the insert path. loadLatestLocation never
        // reads these three columns back.
        values.put("last_code", 0);
        values.put("last_cellid", 0);
        values.put("last_dis", 0);

        if (result != -1) {
            values.put("address", last.getAddress());
        }

        if (tmp) {
            db.update("lovearound_last", values, "imei= ?",
                    new String[]{imei});
        } else {
            values.put("imei", imei);
            db.insert("lovearound_last", null, values);
        }
        closeDatabase(db);
        callback.onResult(new Object[0]);
    }


    /**
     * Rebuilds a DeviceStatus from the stored state text, then restores strap_switch, which lives
     * in its own column. With no row, a closed database or any Throwable while reading, it returns
     * DeviceStatus(imei) or the object built so far. The finally block closes the cursor and the
     * database on every path, including both returns.
     */
    public synchronized DeviceStatus loadDeviceState(String imei) {
        String deviceState = null;

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.query("lovearound_state", null,
                "imei = ?", new String[]{imei}, null, null,
                null, null);
        DeviceStatus deviceStatusTmp = new DeviceStatus(imei);
        try {
            if (db.isOpen() && cursor.moveToNext()) {
                deviceState = cursor.getString(cursor.getColumnIndex("state"));

                int switcher = cursor.getInt(cursor.getColumnIndex("strap_switch"));
                // The arguments are the state text first and the imei second. The object is
                // replaced only after both columns have been read.
                deviceStatusTmp = new DeviceStatus(deviceState, imei);
                deviceStatusTmp.setStrapSwitch(switcher);
            }

            return deviceStatusTmp;

        } catch (Throwable e) {
            return deviceStatusTmp;
        } finally {
            cursor.close();
            closeDatabase(db);
        }
    }

    /**
     * Returns fam_num for imei, or an empty string when no row exists. A stored NULL comes back as
     * null, not as an empty string.
     */
    public synchronized String getFamilyNumber(String imei) {
        String familyNumber = "";
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.query("lovearound_fam", null,
                "imei = ?", new String[]{imei}, null, null,
                null, null);
        int numIndex = cursor.getColumnIndex("fam_num");
        if (cursor.moveToNext()) {
            familyNumber = cursor.getString(numIndex);
        }

        cursor.close();
        closeDatabase(db);
        return familyNumber;
    }

    /**
     * Returns qui_mess for imei on the same terms: an empty string for no row, null for a stored
     * NULL.
     */
    public synchronized String getQuietMessage(String imei) {
        String message = "";
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.query("lovearound_qui", null,
                "imei = ?", new String[]{imei}, null,
                null, null, null);
        int messIndex = cursor.getColumnIndex("qui_mess");
        if (cursor.moveToNext()) {
            message = cursor.getString(messIndex);
        }

        cursor.close();
        closeDatabase(db);

        return message;
    }

    /**
     * Reads hit_level as text and parses it. With no row the default "10" gives 10, and a NULL or
     * non-numeric value also ends at 10 through the catch.
     */
    public synchronized int getHitLevel(String imei) {
        String hitLevel = "10";
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.query("lovearound_hit", null,
                "imei = ?", new String[]{imei}, null, null, null, null);
        if (cursor.moveToNext()) {
            hitLevel = cursor.getString(cursor.getColumnIndex("hit_level"));
        }
        cursor.close();

        closeDatabase(db);
        try {
            // Integer.parseInt throws NumberFormatException for null as well as for bad text, so
            // both cases fall through to the final return.
            return Integer.parseInt(hitLevel);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 10;
    }

    /**
     * Fills a LastLocation from the stored row for imei. A null imei or a missing row gives an
     * empty object. Any Throwable while reading is swallowed and the fields set so far are
     * returned. Distance, cell id and country code are not read back.
     */
    public synchronized LastLocation loadLatestLocation(String imei) {
        LastLocation lastLocation = new LastLocation();
        if (imei == null) {
            return lastLocation;
        }

        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.query("lovearound_last", null,
                "imei = ?", new String[]{imei}, null, null,
                null, null);

        int lonIndex = cursor.getColumnIndex("last_lon");
        int latIndex = cursor.getColumnIndex("last_lat");
        int timeIndex = cursor.getColumnIndex("last_time");
        int gpsIndex = cursor.getColumnIndex("last_gps");
        int powerIndex = cursor.getColumnIndex("last_power");
        int radiusIndex = cursor.getColumnIndex("radius");
        int addrIndex = cursor.getColumnIndex("address");

        try {
            if (db.isOpen() && cursor.moveToNext()) {

                double lon = cursor.getDouble(lonIndex);
                double lat = cursor.getDouble(latIndex);
                long time = cursor.getLong(timeIndex);
                int power = cursor.getInt(powerIndex);
                String radius = cursor.getString(radiusIndex);
                lastLocation.setLat(lat);
                lastLocation.setLon(lon);
                // last_time is read as a long and passed on as its decimal text, so callers get
                // the stored milliseconds as a string.
                lastLocation.setTime("" + time);
                lastLocation.setPower(power);
                lastLocation.setRadius(radius);
                lastLocation.setGps(cursor.getInt(gpsIndex));

                // The address column may be absent, matching the check in the save methods.
                if (addrIndex != -1) {
                    lastLocation.setAddress(cursor.getString(addrIndex));
                }

                LogUtil.logInfo(DB_TAG, "数据库查询位置数据:" + lastLocation.toString());
            } else {
                LogUtil.logInfo("tag", "没有数据");
            }
        } catch (Throwable e) {
            // 查询失败时返回已读取的部分
        } finally {
            cursor.close();
            closeDatabase(db);


        }

        return lastLocation;
    }

    /**
     * Clears lastLocations, then adds one entry for each child that has a non-null imei and a
     * stored row. Each entry holds only lat, lon, time and imei. Children without a row add
     * nothing, so the two lists need not line up by position.
     */
    public synchronized void loadLatestLocations(List<Child> children, List<LastLocation> lastLocations) {
        Cursor cursor = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        lastLocations.clear();
        for (Child child : children) {

            String imei = child.getImei();
            if (imei == null) {
                continue;
            }

            cursor = db.query("lovearound_last", null,
                    "imei = ?", new String[]{child.getImei()}, null, null,
                    null, null);
            if (cursor.moveToNext()) {
                LastLocation lastLocation = new LastLocation();
                int lonIndex = cursor.getColumnIndex("last_lon");
                int latIndex = cursor.getColumnIndex("last_lat");
                int timeIndex = cursor.getColumnIndex("last_time");
                // Coordinates are read with getFloat here, while loadLatestLocation uses
                // getDouble.
                float lonf = cursor.getFloat(lonIndex);
                float latf = cursor.getFloat(latIndex);
                long timef = cursor.getLong(timeIndex);

                lastLocation.setLat(latf);
                lastLocation.setLon(lonf);
                lastLocation.setTime("" + timef);
                lastLocation.setImei(child.getImei());
                lastLocations.add(lastLocation);
            }
            cursor.close();
        }
        closeDatabase(db);

    }

    /**
     * Inserts a child for its user and imei unless that pair is already stored. An existing pair
     * gives onResult(int[]{0}). An exception from insert gives an empty int array. Success passes
     * the child back as onResult(Object[]{child}). famly_id and its time are not written here;
     * replaceChildren and updateChildFamilyArea set them.
     */
    public synchronized void saveChild(Child child, Callback callback) {
        Cursor cursor = null;
        ContentValues values = new ContentValues();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        cursor = db.query("lovearound_data", null, "user = ? and imei = ? ", new String[]{child.getUser(), child.getImei()}, null, null, null);
        if (cursor.moveToNext()) {
            //查询到已有数据,不需要保存
            cursor.close();
            // The cursor is closed and the callback fired before the database is closed on this
            // early return.
            callback.onResult(new int[]{0});
            closeDatabase(db);
            return;
        }
        cursor.close();

        values.put("user", child.getUser());
        values.put("name", child.getName());
        values.put("birdth", child.getBirdth());
        values.put("height", child.getHeight());
        values.put("imageUrl", child.getImageUrl());
        values.put("imei", child.getImei());
        values.put("phone", child.getPhone());
        values.put("sex", child.getSex() + "");
        values.put("weight", child.getWeight());
        values.put("dmpicid", child.getMarkPickID());
        values.put("id", child.getId());
        values.put("pro_id", child.getProductId());
        values.put("relationship", child.getRelationship());
        values.put("relationship_pic", child.getRelationshipPic());
        values.put("userMobile", child.getUserMobile());
        try {
            db.insert("lovearound_data", null, values);
        } catch (Exception e) {
            callback.onResult(new int[0]);
            return;
        } finally {
            closeDatabase(db);
        }

        callback.onResult(new Object[]{child});
    }

    /**
     * Replaces every child of user: it deletes all rows for user, then inserts each child in list
     * order. One ContentValues is reused, and every pass puts the same keys, so nothing carries
     * over from one child to the next. There is no transaction, so if an insert throws, the rows
     * inserted before it stay and the callback gets an empty int array.
     */
    public synchronized void replaceChildren(String user, List<Child> children, Callback callback) {
        ContentValues values = new ContentValues();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            db.delete("lovearound_data", "user=?", new String[]{user});
        } catch (Exception e) {
            callback.onResult(new int[0]);
            e.printStackTrace();
            closeDatabase(db);
            return;
        }

        for (Child child : children) {
            values.put("user", child.getUser());
            values.put("name", child.getName());
            // Unlike saveChild and updateChild, the birth date passes through
            // AppUtils.formatCompactDate before it is stored.
            values.put("birdth", AppUtils.formatCompactDate(child.getBirdth()));
            values.put("height", child.getHeight());
            values.put("imageUrl", child.getImageUrl());
            values.put("imei", child.getImei());
            values.put("phone", child.getPhone());
            values.put("sex", child.getSex() + "");
            values.put("weight", child.getWeight());
            values.put("id", child.getId());
            values.put("dmpicid", child.getMarkPickID());
            values.put("famly_id", child.getFamlyAreaID());
            values.put("famly_id_time", child.getFamlyAreaIDTime());
            values.put("pro_id", child.getProductId());
            values.put("relationship", child.getRelationship());
            values.put("relationship_pic", child.getRelationshipPic());
            values.put("userMobile", child.getUserMobile());
            try {
                db.insert("lovearound_data", null, values);
            } catch (Exception e) {
                callback.onResult(new int[0]);
                e.printStackTrace();
                closeDatabase(db);
                return;
            }
        }
        closeDatabase(db);
        callback.onResult(new Object[0]);
    }

    /**
     * Updates the row matched by child.getUser() and the imei argument. imei is also rewritten
     * from child.getImei(), so an old imei passed with a child holding a new one moves that row to
     * the new imei. The callback may be null. An exception gives an empty int array, and success
     * passes the child back.
     */
    public synchronized void updateChild(String imei, Child child, Callback callback) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("name", child.getName());
        values.put("birdth", child.getBirdth());
        values.put("height", child.getHeight());
        values.put("imageUrl", child.getImageUrl());
        values.put("phone", child.getPhone());
        values.put("sex", child.getSex() + "");
        values.put("imei", child.getImei());
        values.put("weight", child.getWeight());
        values.put("dmpicid", child.getMarkPickID());
        values.put("pro_id", child.getProductId());
        values.put("relationship", child.getRelationship());
        values.put("relationship_pic", child.getRelationshipPic());
        values.put("userMobile", child.getUserMobile());
        try {
            db.update("lovearound_data", values, "user = ? and imei = ? ", new String[]{child.getUser(), imei});
        } catch (Exception e) {
            if (callback != null) {
                callback.onResult(new int[0]);
            }
            return;
        } finally {
            closeDatabase(db);
        }


        if (callback != null) {
            callback.onResult(new Object[]{child});
        }
    }

    /**
     * Fills children with this user's rows and fills styleIds with the style ids no child uses. A
     * failing query returns with children empty and styleIds still holding every id.
     */
    public synchronized void loadChildren(String user, List<Child> children, List<String> styleIds) {
        children.clear();

        styleIds.clear();

        // 加载所有可用的图标ID
        for (int i = 0; i < StyleImageHelper.getStyleCount(); i++) {
            // Ids are the strings "0" up to getStyleCount()-1, so they can be removed by string
            // value below.
            styleIds.add(i + "");
        }


        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // 加载此用户的佩戴
        Cursor cursor = null;
        try {
            cursor = db.query("lovearound_data", null, "user=?", new String[]{user}, null, null, null);
            LogUtil.logInfo("tag", "当前用户：" + user + ";对应表字段：user");
        } catch (Exception e) {
            e.printStackTrace();
            closeDatabase(db);
            return;
        }

        LogUtil.logInfo("tag", "------------chabiao 2------------------:" + cursor.getCount());

        int userIndex = cursor.getColumnIndex("user");
        int nameIndex = cursor.getColumnIndex("name");
        int sexIndex = cursor.getColumnIndex("sex");
        int heithtIndex = cursor.getColumnIndex("height");
        int birdthIndex = cursor.getColumnIndex("birdth");
        int weightIndex = cursor.getColumnIndex("weight");
        int phoneIndex = cursor.getColumnIndex("phone");
        int imeiIndex = cursor.getColumnIndex("imei");
        int urlIndex = cursor.getColumnIndex("imageUrl");
        int loaIdIndex = cursor.getColumnIndex("id");
        int markpickIDIndex = cursor.getColumnIndex("dmpicid");
        int famid = cursor.getColumnIndex("famly_id");
        int famidTime = cursor.getColumnIndex("famly_id_time");
        int pro_id = cursor.getColumnIndex("pro_id");

        int relationshipIndex = cursor.getColumnIndex("relationship");
        int relationshipPicIndex = cursor.getColumnIndex("relationship_pic");
        int userMobileIndex = cursor.getColumnIndex("userMobile");
        while (cursor.moveToNext()) {
            String userTrue = cursor.getString(userIndex);
            String nameTrue = cursor.getString(nameIndex);
            String sexTrue = cursor.getString(sexIndex);
            String heightTrue = cursor.getString(heithtIndex);
            String bridthTrue = cursor.getString(birdthIndex);
            String weightTrue = cursor.getString(weightIndex);
            String phoneTrue = cursor.getString(phoneIndex);
            String imeiTrue = cursor.getString(imeiIndex);
            String urlTrue = cursor.getString(urlIndex);
            String loaIdTrue = cursor.getString(loaIdIndex);
            int markpickIDTrue = cursor.getInt(markpickIDIndex);

            String famLyTrue = cursor.getString(famid);
            String proIDTrue = cursor.getString(pro_id);//产品编号
            // sex is stored as text (updateChild and saveChild append "") and is turned back into
            // an int here.
            Child child = new Child(userTrue, nameTrue, Integer.parseInt(sexTrue), heightTrue, bridthTrue, weightTrue, phoneTrue, imeiTrue, urlTrue, loaIdTrue, markpickIDTrue, famLyTrue, proIDTrue);
            long famlyAreaTime = cursor.getLong(famidTime);
            child.setFamlyAreaIDTime(famlyAreaTime);
            child.setRelationship(cursor.getInt(relationshipIndex));
            child.setRelationshipPic(cursor.getInt(relationshipPicIndex));
            child.setUserMobile(cursor.getString(userMobileIndex));
            String string = markpickIDTrue + "";
            // Removes the child's dmpicid from the free list. For example, with 4 styles and
            // children using 1 and 3, "0" and "2" remain. A repeated id is just not found the
            // second time.
            styleIds.remove(string);
            children.add(child);
            LogUtil.logInfo("tag", "获取该用户的所有小孩信息：" + child.toString());
        }

        LogUtil.logInfo("tag", "------------chabiao 3------------------");
        cursor.close();
        closeDatabase(db);
    }


    /**
     * Returns the first child row for user and imei. It returns an empty Child when none matches
     * or when the query throws.
     */
    public synchronized Child loadChild(String user, String imei) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // 加载指定IMEI佩戴的信息
        Child child = new Child();
        Cursor cursor = null;
        try {
            cursor = db.query("lovearound_data", null, "user = ? and imei = ?", new String[]{user, imei}, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            closeDatabase(db);
            return child;
        }

        int userIndex = cursor.getColumnIndex("user");
        int nameIndex = cursor.getColumnIndex("name");
        int sexIndex = cursor.getColumnIndex("sex");
        int heithtIndex = cursor.getColumnIndex("height");
        int birdthIndex = cursor.getColumnIndex("birdth");
        int weightIndex = cursor.getColumnIndex("weight");
        int phoneIndex = cursor.getColumnIndex("phone");
        int imeiIndex = cursor.getColumnIndex("imei");
        int urlIndex = cursor.getColumnIndex("imageUrl");
        int loaIdIndex = cursor.getColumnIndex("id");
        int markpickIDIndex = cursor.getColumnIndex("dmpicid");
        int famid = cursor.getColumnIndex("famly_id");
        int famidTime = cursor.getColumnIndex("famly_id_time");
        int pro_id = cursor.getColumnIndex("pro_id");
        int relationshipIndex = cursor.getColumnIndex("relationship");
        int relationshipPicIndex = cursor.getColumnIndex("relationship_pic");
        int userMobileIndex = cursor.getColumnIndex("userMobile");
        while (cursor.moveToNext()) {
            String userTrue = cursor.getString(userIndex);
            String nameTrue = cursor.getString(nameIndex);
            String sexTrue = cursor.getString(sexIndex);
            String heightTrue = cursor.getString(heithtIndex);
            String bridthTrue = cursor.getString(birdthIndex);
            String weightTrue = cursor.getString(weightIndex);
            String phoneTrue = cursor.getString(phoneIndex);
            String imeiTrue = cursor.getString(imeiIndex);
            String urlTrue = cursor.getString(urlIndex);
            String loaIdTrue = cursor.getString(loaIdIndex);
            int markpickIDTrue = cursor.getInt(markpickIDIndex);
            String famLyTrue = cursor.getString(famid);
            long famLyTrueTime = cursor.getLong(famidTime);
            int reTrue = cursor.getInt(relationshipIndex);
            int rePicTrue = cursor.getInt(relationshipPicIndex);
            String usermobile = cursor.getString(userMobileIndex);
            String proIDTrue = cursor.getString(pro_id);//产品编号
            child = new Child(userTrue, nameTrue, Integer.parseInt(sexTrue), heightTrue, bridthTrue, weightTrue, phoneTrue, imeiTrue, urlTrue, loaIdTrue, markpickIDTrue, famLyTrue, proIDTrue);
            child.setFamlyAreaIDTime(famLyTrueTime);
            child.setRelationship(reTrue);
            child.setRelationshipPic(rePicTrue);
            child.setUserMobile(usermobile);
            // Only the first matching row is used.
            break;
        }
        cursor.close();
        closeDatabase(db);
        return child;
    }

    /**
     * Sets famly_id on the child row for user and imei. Only if at least one row changed does it
     * then upsert the area through saveFamilyArea, which fires the callback. A missing child or an
     * exception means the callback never fires. This database is closed in finally before
     * saveFamilyArea opens its own.
     */
    public synchronized void updateChildFamilyArea(String user, String imei, final String areaId, String areaName,
                                                   String areaData, String areaShape, final long areaTime,
                                                   Callback callback) {
        int result;
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        //数据库表lovearound_data,更新指定的孩子的
        String field = "famly_id";
        values.put(field, areaId);
        try {
            result = sqLiteDatabase.update("lovearound_data", values, "user = ? and imei = ? ", new String[]{user, imei});
        } catch (Exception e) {
            return;
        } finally {
            closeDatabase(sqLiteDatabase);
        }

        //如果孩子的更新成功了
        if (result > 0) {
            //则数据库表lovearound_area,也需要更新
            saveFamilyArea(areaId, areaName, areaData, areaShape, areaTime, callback);
        }
    }

    /**
     * Upserts lovearound_area keyed by area_id with time, name, data and shape. The callback must
     * be non-null and fires after the close.
     */
    public synchronized void saveFamilyArea(String areaId, String areaName, String areaData, String areaShape,
                                            long areaTime, Callback callback) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("lovearound_area", null,
                "area_id= ?", new String[]{areaId}, null, null, null, null);

        boolean isInserted = cursor.moveToNext();
        int index = 0;
        if (isInserted) {
            index = 2;
        }
        cursor.close();

        ContentValues values = new ContentValues();
        values.put("area_time", areaTime);
        values.put("area_name", areaName);
        values.put("area_data", areaData);
        values.put("area_shape", areaShape);
        if (index == 2)
            db.update("lovearound_area", values, "area_id= ?",
                    new String[]{areaId});
        else {
            values.put("area_id", areaId);
            db.insert("lovearound_area", null, values);
        }
        closeDatabase(db);
        callback.onResult(new Object[0]);
    }

    public synchronized Fence loadArea(String areaId) {
        Fence fence = new Fence(areaId);
        // A null or empty id returns a Fence holding only that id without touching the database. A
        // failing query or a missing row also leaves only the id set.
        if (areaId == null || "".equals(areaId)) {
            return fence;
        }

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor;
        try {
            cursor = db.query("lovearound_area", null,
                    "area_id = ?", new String[]{areaId}, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            closeDatabase(db);
            return fence;
        }

        int dataIndex = cursor.getColumnIndex("area_data");
        int nameIndex = cursor.getColumnIndex("area_name");
        int shapeIndex = cursor.getColumnIndex("area_shape");
        if (cursor.moveToNext()) {
            String data = cursor.getString(dataIndex);
            String name = cursor.getString(nameIndex);
            String shape = cursor.getString(shapeIndex);
            fence.setData(data);
            fence.setName(name);
            fence.setShape(shape);
        }
        cursor.close();
        closeDatabase(db);
        return fence;
    }

    public synchronized Boolean isAreaUpToDate(String areaId, long areaTime) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor;
        try {
            cursor = db.query("lovearound_area",
                    null, "area_id = ? ",
                    new String[]{areaId}, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            closeDatabase(db);
            return false;
        }
        int timeIndex = cursor.getColumnIndex("area_time");
        boolean upToDate = false;
        if (cursor.moveToNext()) {
            long time = cursor.getLong(timeIndex);
            // True only when a stored row has area_time at least areaTime. For example, stored 500
            // gives true against 400 or 500 and false against 600. A missing row or a failing
            // query gives false.
            upToDate = time >= areaTime;
        }
        cursor.close();
        closeDatabase(db);
        return upToDate;
    }

    /**
     * Keeps one location record per imei, holding time, lat and lon. The row is updated when one
     * exists and inserted with its imei otherwise.
     */
    public synchronized void saveLocationRecord(LocationReport report, Callback callback) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        Cursor cursor = db.query("lovearound_location", null,
                "imei= ?",
                new String[]{report.getImei()}, null, null, null, null);
        int index = 0;
        boolean isInserted = cursor.moveToNext();
        if (isInserted) {
            index = 2;
        }
        cursor.close();

        ContentValues values = new ContentValues();
        // The send time string must be numeric. Long.parseLong throws otherwise, after the
        // existence query and before any write.
        values.put("time", Long.parseLong(report.getSendTime()));
        values.put("lat", report.getLatitude());
        values.put("lon", report.getLongitude());

        if (index == 2) {
            db.update("lovearound_location", values, "imei= ?",
                    new String[]{report.getImei()});
        } else {
            values.put("imei", report.getImei());
            db.insert("lovearound_location", null, values);
        }
        closeDatabase(db);
        callback.onResult(new Object[0]);
    }

    public synchronized void deleteByColumn(String field, String value, String table, Callback callback) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // The table and field names are concatenated into the SQL, so they must be real
            // identifiers, while value is bound as an argument. Failure gives an empty int array
            // and success an empty Object array.
            db.delete(table, field + "=?", new String[]{value});
        } catch (Exception e) {
            callback.onResult(new int[0]);
            return;
        } finally {
            closeDatabase(db);
        }
        callback.onResult(new Object[0]);
    }

    public synchronized void deleteVoice(ChatBean bean, Callback callback) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // Rows match by user and imei as bound arguments plus the time, which is a number
            // written straight into the SQL text.
            db.delete("lovearound_voice", "v_user = ? and v_imei = ? and v_time = " + bean.getTime(),
                    new String[]{bean.getUser(), bean.getImei()});
        } catch (Exception e) {
            callback.onResult(new int[0]);
            return;
        } finally {
            closeDatabase(db);
        }
        callback.onResult(new Object[0]);
    }

    /**
     * Sets v_del_source from getDelAuto on the voice row matched the same way as deleteVoice.
     * Failure and success are reported with an int array and an Object array respectively.
     */
    public synchronized void updateVoiceDelAuto(ChatBean bean, Callback callback) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put("v_del_source", bean.getDelAuto());
            sqLiteDatabase.update("lovearound_voice", values, "v_user = ? and v_imei = ? and v_time = " + bean.getTime(),
                    new String[]{bean.getUser(), bean.getImei()});
        } catch (Exception e) {
            callback.onResult(new int[0]);
            return;
        } finally {
            closeDatabase(sqLiteDatabase);
        }
        callback.onResult(new Object[0]);
    }

    /**
     * Applies the same v_del_source update to every bean in one transaction, reusing one
     * ContentValues since only that key changes.
     */
    public synchronized void updateVoiceDelAutoBatch(ArrayList<ChatBean> list, Callback callback) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        try {
            sqLiteDatabase.beginTransaction();
            ContentValues values = new ContentValues();
            for (ChatBean bean : list) {
                values.put("v_del_source", bean.getDelAuto());
                sqLiteDatabase.update("lovearound_voice", values, "v_user = ? and v_imei = ? and v_time = " + bean.getTime(),
                        new String[]{bean.getUser(), bean.getImei()});
            }
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            callback.onResult(new int[0]);
            return;
        } finally {
            // If any update threw, setTransactionSuccessful was never reached, so ending the
            // transaction here rolls back the whole batch. This finally runs after the catch's
            // return as well.
            sqLiteDatabase.endTransaction();
            closeDatabase(sqLiteDatabase);
        }
        callback.onResult(new Object[0]);
    }

    /**
     * Saves one voice message for its user and imei, keyed by v_time, and hands the bean back with
     * its row id set. Before saving, the oldest message of the pair is removed, together with its
     * recording file, when more than 250 rows exist. An existing row with the same time is updated
     * instead of duplicated.
     */
    public synchronized void saveVoice(Context context, ChatBean bean, Callback callback) {
        Cursor existingCursor = null;
        ContentValues values = new ContentValues();
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        //语音表格超过了最大数250，那么删除掉最早的一条
        existingCursor = db.query("lovearound_voice", null,
                "v_user = ? and v_imei = ? "
                , new String[]{bean.getUser(), bean.getImei()}
                , null, null, "v_time");
        // getCount covers every row of the pair. Ordering by v_time puts the oldest first for
        // moveToFirst. For example, 251 rows drop to 250 before the new message is written, and
        // 250 rows are left as they are.
        boolean isExceedMax = existingCursor.getCount() > 250;
        if (isExceedMax && existingCursor.moveToFirst()) {
            int vId = existingCursor.getColumnIndex("v_id");
            int vTime1 = existingCursor.getColumnIndex("v_time");
            int vSource1 = existingCursor.getColumnIndex("v_source");
            int vPlay1 = existingCursor.getColumnIndex("v_paly");
            int vRecord1 = existingCursor.getColumnIndex("v_recordetime");
            // The oldest row is rebuilt as a bean so its recording file can be located. Arguments
            // are id, imei, user, source, recording time, time and played flag, and imei and user
            // come from the new bean because the query already filtered on them.
            ChatBean frist = new ChatBean(existingCursor.getInt(vId), bean.getImei(), bean.getUser(),
                    existingCursor.getInt(vSource1), existingCursor.getLong(vRecord1), existingCursor.getLong(vTime1),
                    existingCursor.getInt(vPlay1));
            existingCursor.close();
            //删除本地对应录音文件
            File recordeFile = frist.getRecordeFile(context);
            // The file is deleted only if it exists, and the row is removed right after whether or
            // not a file was found.
            if (recordeFile.exists()) {
                recordeFile.delete();
            }

            //删除数据库对应录音信息
            db.delete("lovearound_voice",
                    "v_user = ? and v_imei = ? and v_time = " + frist.getTime(),
                    new String[]{frist.getUser(), frist.getImei()});
        }

        values.put("v_paly", bean.getHasRead());
        values.put("v_recordetime", bean.getRecordeTime());
        values.put("v_source", bean.getSourceSend());
        // v_sourid is written only for messages with source 0. For other messages an update leaves
        // any stored v_sourid as it was.
        if (bean.getSourceSend() == 0) {
            values.put("v_sourid", bean.getSourceID());
        }
        values.put("v_sourstate", bean.getSendState());
        values.put("v_sourtype", bean.getVoiceType());
        LogUtil.logInfo("tag", "LoveAroundBaseHelper.V_SOURCE_TYPE:" + bean.getVoiceType());
        values.put("v_time", bean.getTime());
        values.put("v_del_source", bean.getDelAuto());

        //没有这条语音消息则插入,否则覆盖更新
        int locatID = -1;
        existingCursor = db.query("lovearound_voice",
                new String[]{"v_id"}
                , "v_user = ? and v_imei = ? and v_time = " + bean.getTime()
                ,
                new String[]{bean.getUser(), bean.getImei()}
                , null, null, null);

        boolean isSaved = existingCursor.moveToNext();
        if (isSaved) {
            locatID = existingCursor.getInt(existingCursor.getColumnIndex("v_id"));
        }
        existingCursor.close();

        // -1 means no row had this time. v_imei and v_user are added only on insert, because an
        // update already matches on them.
        if (locatID == -1) {
            values.put("v_imei", bean.getImei());
            values.put("v_user", bean.getUser());
            db.insert("lovearound_voice", null, values);
            // last_insert_rowid() gives this connection's last inserted rowid, repeated once per
            // table row, so reading the first row is enough to set the bean's id.
            Cursor cursor = db.rawQuery("select last_insert_rowid() from lovearound_voice", null);
            if (cursor.moveToFirst()) {
                int rowId = cursor.getInt(0);
                bean.setId(rowId);
                LogUtil.logInfo("tag", "row id:" + rowId);
            }
            cursor.close();
        } else {
            db.update("lovearound_voice"
                    , values
                    , "v_user = ? and v_imei = ? and v_time = " + bean.getTime()
                    ,
                    new String[]{bean.getUser(), bean.getImei()});
            bean.setId(locatID);
        }
        closeDatabase(db);

        callback.onResult(new Object[]{bean});
    }

    /**
     * Batch form of saveVoice, run on one open database without a transaction. It applies the same
     * trimming above 250 rows, insert or update by time, and row id write-back for each bean. It
     * does not write v_sourstate or v_del_source, and the callback gets an empty Object array
     * rather than the beans.
     */
    public synchronized void saveVoices(Context context, List<ChatBean> beans, Callback callback) {
        Cursor existingCursor = null;
        ContentValues values = new ContentValues();
        SQLiteDatabase db = dbHelper.getWritableDatabase();


        for (ChatBean bean : beans) {
            // Cleared for each bean so that keys added for one message, such as v_imei and v_user
            // on insert, are not carried into the next message's update.
            values.clear();
            //语音表格超过了最大数250，那么删除掉最早的一条

            existingCursor = db.query("lovearound_voice", null,
                    "v_user = ? and v_imei = ? "
                    , new String[]{bean.getUser(), bean.getImei()}
                    , null, null, "v_time");
            // Trimming is checked per bean, so a batch can remove one oldest row, and its file,
            // for each message it saves.
            boolean isExceedMax = existingCursor.getCount() > 250;
            if (isExceedMax && existingCursor.moveToFirst()) {
                int vId = existingCursor.getColumnIndex("v_id");
                int vTime1 = existingCursor.getColumnIndex("v_time");
                int vSource1 = existingCursor.getColumnIndex("v_source");
                int vPlay1 = existingCursor.getColumnIndex("v_paly");
                int vRecord1 = existingCursor.getColumnIndex("v_recordetime");
                ChatBean frist = new ChatBean(existingCursor.getInt(vId), bean.getImei(), bean.getUser(),
                        existingCursor.getInt(vSource1), existingCursor.getLong(vRecord1), existingCursor.getLong(vTime1),
                        existingCursor.getInt(vPlay1));
                existingCursor.close();
                //删除本地对应录音文件
                File recordeFile = frist.getRecordeFile(context);
                if (recordeFile.exists()) {
                    recordeFile.delete();
                }

                //删除数据库对应录音信息
                db.delete("lovearound_voice"
                        , "v_user = ? and v_imei = ? and v_time = " + frist.getTime()
                        ,
                        new String[]{frist.getUser(), frist.getImei()});
            }

            values.put("v_paly", bean.getHasRead());
            values.put("v_recordetime", bean.getRecordeTime());
            values.put("v_source", bean.getSourceSend());
            if (bean.getSourceSend() == 0) {
                values.put("v_sourid", bean.getSourceID());
            } else {
                values.remove("v_sourid");
            }
            values.put("v_sourtype", bean.getVoiceType());
            values.put("v_time", bean.getTime());

            // One clause and argument pair serves both the existence query and the update, so both
            // always match the same row.
            String whereClause = "v_user = ? and v_imei = ? and v_time = " + bean.getTime();
            String[] whereArgs = new String[]{bean.getUser(), bean.getImei()};

            //没有这条语音消息则插入,否则覆盖更新
            int locatID = -1;
            existingCursor = db.query("lovearound_voice"
                    , new String[]{"v_id"}
                    , whereClause
                    , whereArgs
                    , null, null, null);

            boolean isSaved = existingCursor.moveToNext();
            if (isSaved) {
                locatID = existingCursor.getInt(existingCursor.getColumnIndex("v_id"));
            }
            existingCursor.close();

            if (locatID == -1) {
                values.put("v_imei", bean.getImei());
                values.put("v_user", bean.getUser());

                db.insert("lovearound_voice", null, values);
                // Same rowid lookup as in saveVoice, run on the handle that just did the insert.
                Cursor cursor = db.rawQuery("select last_insert_rowid() from lovearound_voice", null);
                if (cursor.moveToFirst()) {
                    int rowId = cursor.getInt(0);
                    bean.setId(rowId);
                    LogUtil.logInfo("tag", "row id:" + rowId);
                }
                cursor.close();
            } else {
                db.update("lovearound_voice"
                        , values
                        , whereClause
                        , whereArgs
                );
                bean.setId(locatID);
            }

        }

        closeDatabase(db);
        callback.onResult(new Object[0]);
    }


    // 取出该用户收到的语音及类型为2的语音
    public synchronized ArrayList<ChatBean> loadVoices(String user) {
        ArrayList<ChatBean> array = new ArrayList<ChatBean>();
        Cursor cursor = null;
        int ID = 0;
        long vTime = 0;
        int vPlay = 0;
        long vRecord = 0;
        int source = 0;
        String sourIMEI = null;

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Rows qualify when the other side sent them (v_source 0) or when v_sourtype is 2, across
        // every device of the user, oldest first by v_time.
        String selection = "v_user = ? and (v_source = 0 or v_sourtype = 2 )";
        cursor = db.query("lovearound_voice", null, selection, new String[]{user}, null, null, "v_time", null);
        if (cursor == null) {
            return array;
        }
        int imeiIndex = cursor.getColumnIndex("v_imei");
        int timeIndex = cursor.getColumnIndex("v_time");
        int sourceIndex = cursor.getColumnIndex("v_source");
        int playIndex = cursor.getColumnIndex("v_paly");
        int rdIndex = cursor.getColumnIndex("v_recordetime");
        int idIndex = cursor.getColumnIndex("v_id");
        int sidIndex = cursor.getColumnIndex("v_sourid");
        int stIndex = cursor.getColumnIndex("v_sourtype");
        int ssIndex = cursor.getColumnIndex("v_sourstate");

        while (cursor.moveToNext()) {
            ID = cursor.getInt(idIndex);
            sourIMEI = cursor.getString(imeiIndex);
            vTime = cursor.getLong(timeIndex);//时间戳
            source = cursor.getInt(sourceIndex);
            vPlay = cursor.getInt(playIndex);
            vRecord = cursor.getLong(rdIndex);
            // The imei comes from each row here, because the query spans all devices of the user.
            // The delete flag is not loaded, unlike loadVoicesNotDeleted.
            ChatBean bean = new ChatBean(ID, sourIMEI, user, source, vRecord, vTime, vPlay);
            bean.setSourceID(cursor.getString(sidIndex));
            bean.setVoiceType(cursor.getInt(stIndex));
            LogUtil.logInfo("tag", "bean.getVoiceType=" + bean.getVoiceType());
            bean.setSendState(cursor.getInt(ssIndex));
            array.add(bean);
        }

        cursor.close();
        closeDatabase(db);
        return array;
    }

    // 计算未读语音消息的数量
    public synchronized int countUnreadVoices(String user, String imei) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        int count = 0;
        Cursor cursor = null;
        try {
            // The read runs inside a transaction on the readable handle. An exception returns 0,
            // and finally still ends the transaction and closes the cursor and the database.
            db.beginTransaction();

            //只计算对方发来的语音消息
            cursor = db.query("lovearound_voice", null,
                    "v_user = ? and v_source = 0 and v_imei = ? ",
                    new String[]{user, imei}
                    , null, null, "v_time", null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int ID = cursor.getInt(cursor.getColumnIndex("v_paly"));
                    if (ID == 0) {//数据库为0,则是未读
                        count++;
                    }
                }
            }
            // Counts only rows from the other side for this user and imei whose v_paly is 0;
            // markVoicePlayed sets it to 1.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            return 0;
        } finally {
            db.endTransaction();
            if (cursor != null) {
                cursor.close();
            }
            closeDatabase(db);
        }
        return count;
    }

    //获取当前各个报警信息
    public synchronized void loadAlarms(String imei, List<Alarm> alarms) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;

        //哪个手表的报警
        cursor = db.query("lovearound_alarm", null, "imei = ? ", new String[]{imei}, null, null, null, null);
        int vlIndex = cursor.getColumnIndex("vl_id");
        int alarmIndex = cursor.getColumnIndex("vl_alarm");
        int sourceIndeex = cursor.getColumnIndex("vl_source");
        // Each row is decoded into the caller's list by AlarmCodec.loadAlarms. The list is not
        // cleared here, so entries already in it stay.
        while (cursor.moveToNext()) {
            String vId = cursor.getString(vlIndex);
            String vAlarm = cursor.getString(alarmIndex);
            String vSource = cursor.getString(sourceIndeex);
            AlarmCodec.loadAlarms(alarms, vId, vAlarm, vSource);
        }

        cursor.close();
        closeDatabase(db);
    }

    //报警设置
    public synchronized void saveAlarm(String imei, String openMessage
            , String closeMessage, String source, Callback callback) {
        LogUtil.logInfo("tag", imei + ";openMessage" + openMessage + ";closeMessage" + closeMessage + ";source" + source);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("lovearound_alarm", null,
                "imei= ?", new String[]{imei}, null, null, null, null);
        //是否已经有这个手表的报警信息,有就更新
        boolean isInserted = cursor.moveToNext();
        int type = -1;
        if (isInserted) {
            type = 1;
        }
        cursor.close();

        ContentValues values = new ContentValues();

        // vl_id takes openMessage and vl_alarm takes closeMessage. Both are always written, so a
        // null clears its column on update.
        values.put("vl_id", openMessage);
        values.put("vl_alarm", closeMessage);
        // A null source leaves vl_source unchanged on update and unset on insert.
        if (source != null) {
            values.put("vl_source", source);
        }

        if (type == 1) {
            db.update("lovearound_alarm", values, "imei= ?", new String[]{imei});
        } else {
            values.put("imei", imei);
            db.insert("lovearound_alarm", null, values);
        }

        // The callback fires before the database is closed.
        callback.onResult(new Object[0]);
        closeDatabase(db);
    }

    // 保存升级文件的总表-----ble文件升级
    public synchronized void saveBleFiles(List<UpdataBleFile> ble_files, Callback callback) {
        boolean result = false;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        for (UpdataBleFile f : ble_files) {

            // Each file is keyed by its imeitype. The loop marks type 1 when any row matches.
            Cursor cursor = db.query("lovearound_ble", null,
                    "imeitype = ?",
                    new String[]{f.getImeiType()}, null, null, null, null);
            int type = -1;
            while (cursor.moveToNext()) {
                type = 1;
            }
            cursor.close();
            ContentValues values = new ContentValues();
            values.put("imei", f.getImei());
            values.put("message", f.getMessage());
            values.put("productId", f.getProductId());
            values.put("timestamp", f.getTimestamp());
            values.put("type", f.getType());
            values.put("url", f.getUrl());
            values.put("version", f.getVersion());
            // An existing entry is overwritten only when its stored timestamp is older than the
            // incoming one. For example, stored 100 is replaced by 150 but not by 80, and the
            // stale case changes zero rows.
            if (type == 1) {
                // 只更新比新时间戳旧的记录
                int rowsAffected = db.update("lovearound_ble"
                        , values, "imeitype= ? and timestamp < " + f.getTimestamp(), new String[]{f.getImeiType()});
                //更新了成功
                if (rowsAffected > 0) {
                    result = true;
                }
            } else {
                values.put("imeitype", f.getImeiType());
                long rowId = db.insert("lovearound_ble", null, values);
                //插入数据库成功
                if (rowId != -1) {
                    result = true;
                }
            }
        }
        // The callback fires only if at least one file was inserted or updated. When every file
        // was stale it is not called at all.
        if (result) {
            callback.onResult(new Object[0]);
        }
        closeDatabase(db);
    }

    // 数据库取出升级文件的总表-----ble文件升级
    public synchronized void loadBleFiles(List<UpdataBleFile> ble_files, Callback callback) {
        // The caller's list is emptied first, so it ends up holding only the stored files whose
        // type is not 9.
        ble_files.clear();

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("lovearound_ble", null, null, null, null, null, null, null);

        int versionIndex = cursor.getColumnIndex("version");
        int typeIndex = cursor.getColumnIndex("type");
        int imeiIndex = cursor.getColumnIndex("imei");
        int messageIndex = cursor.getColumnIndex("message");
        int productIndex = cursor.getColumnIndex("productId");
        int timestampIndex = cursor.getColumnIndex("timestamp");
        int urlIndex = cursor.getColumnIndex("url");
        while (cursor.moveToNext()) {
            int type = cursor.getInt(typeIndex);
            //已更新完的(类型9)不再取出
            if (type != 9) {
                UpdataBleFile up = new UpdataBleFile(cursor.getString(versionIndex), type,
                        cursor.getString(imeiIndex), cursor.getString(messageIndex),
                        cursor.getString(productIndex), cursor.getLong(timestampIndex),
                        cursor.getString(urlIndex));
                ble_files.add(up);
            }
        }
        cursor.close();
        // The callback fires on every call, even when no file was added, and before the database
        // is closed.
        callback.onResult(new Object[0]);
        closeDatabase(db);
    }

    //  更新此文件信息为更新完成
    public synchronized void markBleFileDone(UpdataBleFile ble_file, Callback callback) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // 9 is the type loadBleFiles skips, so a marked file stops coming back from it. The row
        // stays, and saveBleFiles can overwrite it, type included, when a newer timestamp arrives.
        values.put("type", 9);

        int ret = db.update("lovearound_ble", values
                , "imeitype = ? "
                , new String[]{ble_file.getImeiType()});

        //更新完成回调
        if (ret > 0) {
            // The callback fires only when a row with this imeitype existed and changed.
            callback.onResult(new Object[0]);
        }
        closeDatabase(db);
    }

    // 删除此表信息
    public synchronized void deleteBleFile(UpdataBleFile ble_file, Callback callback) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The callback fires only when at least one row was deleted.
        int ret = db.delete("lovearound_ble", "imeitype = ? ", new String[]{ble_file.getImeiType()});
        if (ret > 0) {
            callback.onResult(new Object[0]);
        }
        closeDatabase(db);
    }

    // 仅更新报警id
    public synchronized void saveAlarmId(String imei, String openMessage,
                                         Callback callback) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("lovearound_alarm", null,
                "imei= ?", new String[]{imei}, null, null, null, null);
        //是否已经有这个手表的报警信息,有就更新
        boolean isInserted = cursor.moveToNext();
        int type = -1;
        if (isInserted) {
            type = 1;
        }
        cursor.close();

        ContentValues values = new ContentValues();

        // Only vl_id is written, so on update vl_alarm and vl_source keep their stored values. A
        // new row gets just imei and vl_id.
        values.put("vl_id", openMessage);

        if (type == 1) {
            db.update("lovearound_alarm", values, "imei= ?", new String[]{imei});
        } else {
            values.put("imei", imei);
            db.insert("lovearound_alarm", null, values);
        }

        callback.onResult(new Object[0]);
        closeDatabase(db);
    }

    // 仅更新报警来源
    public synchronized void saveAlarmSource(String imei, String source,
                                             Callback callback) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("lovearound_alarm", null,
                "imei= ?", new String[]{imei}, null, null, null, null);
        //是否已经有这个手表的报警信息,有就更新
        boolean isInserted = cursor.moveToNext();
        int type = -1;
        if (isInserted) {
            type = 1;
        }
        cursor.close();

        ContentValues values = new ContentValues();

        // Only vl_source is written, so on update vl_id and vl_alarm stay as stored.
        values.put("vl_source", source);

        if (type == 1) {
            db.update("lovearound_alarm", values, "imei= ?", new String[]{imei});
        } else {
            values.put("imei", imei);
            db.insert("lovearound_alarm", null, values);
        }

        callback.onResult(new Object[0]);
        closeDatabase(db);
    }

    // 标记语音消息为已播放, "SG"开头的id按时间戳匹配
    public synchronized void markVoicePlayed(String imei, String doman, String id, Callback callback) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("v_paly", 1);

        int hasRead;
        try {
            // An id starting with SG refers to a message by its time: every SG is removed and the
            // rest is matched against v_time, so SG12345 matches v_time 12345. Other ids are
            // matched against v_id. The arguments named imei and doman bind to v_user and v_imei.
            if (id.startsWith("SG")) {
                hasRead = db.update("lovearound_voice"
                        , values
                        , "v_user = ? and v_imei = ? and v_time = ?"
                        , new String[]{imei, doman, id.replace("SG", "")}
                );
            } else {
                hasRead = db.update("lovearound_voice"
                        , values
                        , "v_user = ? and v_imei = ? and v_id = ? "
                        ,
                        new String[]{imei, doman, id});
            }
        } catch (Exception e) {
            callback.onResult(new int[0]);
            return;
        } finally {
            closeDatabase(db);
        }
        LogUtil.logInfo("tag", "更新语音已播放信息的条数：" + hasRead);
        // The callback fires only when a row changed. Zero matches give no callback at all, and an
        // exception gives an empty int array.
        if (hasRead > 0) {
            callback.onResult(new Object[0]);
        }
    }

    // 更新语音消息发送状态, "SG"开头的id按时间戳匹配
    public synchronized void updateVoiceState(String imei, String doman, String id, int state, Callback callback) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("v_sourstate", state);

        int hasRead;
        try {
            // The SG branch matches on user and time only, not on v_imei. It parses the time with
            // Long.parseLong, so a non-numeric remainder throws and reaches the catch.
            if (id.startsWith("SG")) {
                hasRead = db.update("lovearound_voice"
                        , values
                        , "v_user = ? and v_time = " + Long.parseLong(id.replace("SG", ""))
                        , new String[]{imei}
                );
                LogUtil.logInfo("tag", "V_time：" + id.replace("SG", ""));
            } else {
                LogUtil.logInfo("tag", "更新语音已播放信息的条数：" + imei + ";" + doman + ";" + id);
                hasRead = db.update("lovearound_voice"
                        , values
                        , "v_user = ? and v_imei = ? and v_id = ? "
                        ,
                        new String[]{imei, doman, id});
            }
        } catch (Exception e) {
            callback.onResult(new int[0]);
            return;
        } finally {
            closeDatabase(db);
        }
        LogUtil.logInfo("tag", "更新语音已播放信息的条数：" + hasRead);
        if (hasRead > 0) {
            callback.onResult(new Object[0]);
        }
    }

    // 保存一条消息记录
    public synchronized static boolean insertMessage(Context context, String phone
            , String messageReceiveTime, String message, String status, String presMessage) {
        boolean isInsert;
        try {
            // This static method builds its own helper from the given Context rather than using
            // the singleton's. It closes the database directly instead of through closeDatabase.
            // Being static synchronized, it locks the class, not the instance.
            LoveAroundDatabaseHelper database = new LoveAroundDatabaseHelper(context);
            SQLiteDatabase db = database.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("mes_st", status);
            values.put("mes_time", messageReceiveTime);
            values.put("mes_con", message);
            values.put("mes_phone", phone);
            values.put("mes_chi", presMessage);
            db.insert("lovearound_mes", null, values);
            // true means insert returned without throwing. The returned row id is not checked.
            isInsert = true;
            db.close();
        } catch (Exception e) {
            isInsert = false;
        }
        return isInsert;
    }

    // 取出最近的100条消息
    public synchronized static ArrayList<TextInfo> loadMessages(Context context) {
        LoveAroundDatabaseHelper database = new LoveAroundDatabaseHelper(context);
        ArrayList<TextInfo> array = new ArrayList<TextInfo>();
        SQLiteDatabase db = database.getReadableDatabase();
        Cursor mes_ = null;
        // Newest first by mes_time, capped at 100 rows by the limit argument.
        mes_ = db.query("lovearound_mes", new String[]{"mes_time"
                , "mes_con", "mes_st"
                , "mes_phone", "mes_chi"}
                , null, null, null, null, "mes_time DESC", "100");
        if (mes_ != null) {
            while (mes_.moveToNext()) {
                TextInfo info = new TextInfo();

                // Field mapping: first is the time, second the status, third the phone, fourth the
                // content and fifth mes_chi.
                info.second = mes_.getString(mes_.getColumnIndex("mes_st"));
                info.first = mes_.getString(mes_.getColumnIndex("mes_time"));
                info.fourth = mes_.getString(mes_.getColumnIndex("mes_con"));
                info.third = mes_.getString(mes_.getColumnIndex("mes_phone"));
                info.fifth = mes_.getString(mes_.getColumnIndex("mes_chi"));

                array.add(info);
            }
            db.close();
        }
        return array;
    }

    // 取出不是自动删除的语音信息
    public synchronized ArrayList<ChatBean> loadVoicesNotDeleted(String user, String imei) {
        ArrayList<ChatBean> array = new ArrayList<ChatBean>();
        Cursor cursor = null;
        int ID = 0;
        long vTime = 0;
        int vPlay = 0;
        long vRecord = 0;
        int source = 0;

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Rows whose v_del_source is 2 are excluded. A NULL flag never satisfies != in SQL, so
        // rows with NULL are left out too.
        cursor = db.query("lovearound_voice", null,
                "v_user = ? and v_imei = ? and v_del_source != ? "
                , new String[]{user, imei, "2"}
                , null, null, "v_time", null);
        if (cursor == null) {
            return array;
        }
        int timeIndex = cursor.getColumnIndex("v_time");
        int sourceIndex = cursor.getColumnIndex("v_source");
        int playIndex = cursor.getColumnIndex("v_paly");
        int rdIndex = cursor.getColumnIndex("v_recordetime");
        int idIndex = cursor.getColumnIndex("v_id");
        int svIDIndex = cursor.getColumnIndex("v_sourid");
        int stIndex = cursor.getColumnIndex("v_sourtype");
        int ssIndex = cursor.getColumnIndex("v_sourstate");
        int dsIndex = cursor.getColumnIndex("v_del_source");

        while (cursor.moveToNext()) {
            ID = cursor.getInt(idIndex);
            vTime = cursor.getLong(timeIndex);//时间戳
            source = cursor.getInt(sourceIndex);
            vPlay = cursor.getInt(playIndex);
            vRecord = cursor.getLong(rdIndex);
            // The imei argument is used for every bean, since the query is limited to that one
            // device.
            ChatBean bean = new ChatBean(ID, imei, user, source, vRecord, vTime, vPlay);
            bean.setSourceID(cursor.getString(svIDIndex));
            bean.setVoiceType(cursor.getInt(stIndex));
            bean.setSendState(cursor.getInt(ssIndex));
            bean.setDelAuto(cursor.getInt(dsIndex));
            array.add(bean);
        }
        cursor.close();
        closeDatabase(db);

        return array;
    }

    // 取出该用户的推送消息
    public synchronized ArrayList<PushMessage> loadPushMessages(String user) {
        ArrayList<PushMessage> messages = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;

        cursor = db.query("lovearound_push_msg", null,
                "user = ?"
                , new String[]{user}
                , null, null, null);

        if (cursor == null) {
            return messages;
        }

        int uIndex = cursor.getColumnIndex("user");
        int contentIndex = cursor.getColumnIndex("content");
        int typeIndex = cursor.getColumnIndex("type");
        int tIndex = cursor.getColumnIndex("timestamp");
        int dIndex = cursor.getColumnIndex("data");
        int haIndex = cursor.getColumnIndex("hasread");


        while (cursor.moveToNext()) {

            // An empty anonymous subclass is created for each row, and its public fields are set
            // directly from the columns.
            PushMessage bean = new PushMessage() {

            };
            bean.user = cursor.getString(uIndex);
            bean.content = cursor.getString(contentIndex);
            bean.type = cursor.getInt(typeIndex);
            bean.timestamp = cursor.getString(tIndex);
            bean.data = cursor.getString(dIndex);
            bean.hasRead = cursor.getInt(haIndex);

            messages.add(bean);
        }
        cursor.close();
        closeDatabase(db);
        return messages;
    }

    // 删除指定推送信息
    public synchronized int deletePushMessage(String user, String time) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Returns the number of rows deleted. time must equal the stored timestamp text exactly.
        int result = db.delete("lovearound_push_msg"
                , "user =? and timestamp =?"
                , new String[]{user, time});
        closeDatabase(db);
        return result;
    }

    public synchronized int deletePushMessages(String user) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Removes every push message of the user and returns how many rows went.
        int result = db.delete("lovearound_push_msg"
                , "user=?"
                , new String[]{user});
        closeDatabase(db);
        return result;
    }

    // 保存推送消息
    public synchronized long savePushMessage(PushMessage bean) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put("user", bean.user);
        // A null content is replaced with an empty string on the caller's own bean, not just in
        // the stored row.
        if (bean.content == null) {
            bean.content = "";
        }
        values.put("content", bean.content);
        values.put("type", bean.type);
        values.put("timestamp", bean.timestamp);
        values.put("data", bean.data);
        values.put("hasread", bean.hasRead);

        // Plain insert with no duplicate check. It returns the new row id, or -1 when
        // SQLiteDatabase.insert fails.
        long result = db.insert("lovearound_push_msg"
                , null, values);

        closeDatabase(db);
        return result;
    }

    // 保存游戏状态
    public synchronized void saveGameState(String imei, SportRecord sport) {
        LogUtil.logDebug("game", "出入游戏设置到数据库");
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.query("lovearound_game", null,
                "imei= ?", new String[]{imei},
                null, null, null, null);
        int type = 0;
        while (cursor.moveToNext()) {
            type = 2;
        }
        cursor.close();
        ContentValues values = new ContentValues();

        // SportRecord fields go into these columns: steps to hand, calories to current_game,
        // distance to gun_state, duration to drum_state, all steps to magic_state, timestamp to
        // time, note to time_id, type to last_game and status to last_state.
        values.put("hand", sport.getSteps());
        values.put("current_game", sport.getCalories());
        values.put("gun_state", sport.getDistance());
        values.put("drum_state", sport.getDuration());
        values.put("magic_state", sport.getAllSteps());
        values.put("time", sport.getTimestamp());

        values.put("time_id", sport.getNote());
        values.put("last_game", sport.getType());
        values.put("last_state", sport.getStatus());
        if (type == 2) {
            db.update("lovearound_game", values,
                    "imei= ?", new String[]{imei});
        } else {
            values.put("imei", imei);
            db.insert("lovearound_game", null, values);
        }
        closeDatabase(db);

    }

    // 取出保存的游戏状态
    public synchronized SportRecord loadGameState(String imei) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor;
        try {
            // A failing query returns null, the same as when no row exists.
            cursor = db.query("lovearound_game", null, "imei = ?",
                    new String[]{imei}, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            closeDatabase(db);
            return null;
        }
        SportRecord sp = null;

        int index_hand = cursor.getColumnIndex("hand");
        int index_game = cursor.getColumnIndex("current_game");
        int index_gun = cursor.getColumnIndex("gun_state");
        int index_drum = cursor.getColumnIndex("drum_state");
        int index_magic = cursor.getColumnIndex("magic_state");
        int index_time = cursor.getColumnIndex("time");
        int index_time_id = cursor.getColumnIndex("time_id");
        int index_last_game = cursor.getColumnIndex("last_game");
        int index_last_status = cursor.getColumnIndex("last_state");

        if (cursor.moveToNext()) {
            int i1 = cursor.getInt(index_hand);
            int i2 = cursor.getInt(index_game);
            int i3 = cursor.getInt(index_gun);
            int i4 = cursor.getInt(index_drum);
            int i5 = cursor.getInt(index_magic);
            long time = cursor.getLong(index_time);
            String id = cursor.getString(index_time_id);
            int lastGame = cursor.getInt(index_last_game);
            int lastStatus = cursor.getInt(index_last_status);
            // Constructor arguments follow the save mapping in reverse: steps, calories, distance,
            // duration, all steps, timestamp, note, type and status.
            sp = new SportRecord(i1, i2, i3, i4, i5, time, id, lastGame, lastStatus);
        }
        cursor.close();
        closeDatabase(db);
        return sp;
    }

    // 根据游戏的time_id取出对应的imei
    public synchronized String getImeiByTimeId(String id) {
        String imei = "";
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor lcs;
        try {
            lcs = db.query("lovearound_game", null,
                    "time_id = ?", new String[]{id}, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
            closeDatabase(db);
            return "";
        }
        // time_id holds the SportRecord note written by saveGameState. The first matching imei is
        // returned, or an empty string if none matches or the query fails.
        int index1 = lcs.getColumnIndex("imei");
        if (lcs.moveToNext()) {
            imei = lcs.getString(index1);
        }
        lcs.close();
        closeDatabase(db);
        return imei;
    }

    // 保存该wifi标记信息
    public synchronized long saveWifiMark(LocationMark lm) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Each row holds one network of a mark, so a mark with several networks spans several rows
        // that share its id. This plain insert adds one such row and returns its row id.
        values.put("id", lm.id);
        values.put("imei", lm.imei);
        values.put("name", lm.name);
        values.put("ssid", lm.ssid);
        values.put("mac", lm.mac);
        values.put("lat", lm.lat);
        values.put("lon", lm.lon);
        values.put("wearerId", lm.wearerId);
        values.put("lastUpdateTime", lm.lastUpdateTime);
        long re = db.insert("lovearound_wifi", null, values);
        closeDatabase(db);


        return re;
    }

    /**
     * Replaces all WiFi rows of imei inside one transaction: first delete them, then insert each
     * mark with a compiled insert-or-replace. Only one row per mark is written, carrying the
     * mark's own ssid and mac, not its list.
     */
    public synchronized long saveWifiMarks(String imei, ArrayList<LocationMark> lms) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        long result = 0;
        // bindString throws for a null value, so a mark with any null text field makes the whole
        // batch fail and roll back.
        SQLiteStatement statement = db
                .compileStatement("insert or replace into lovearound_wifi (id,imei,name,ssid,mac,wearerId,lat,lon,lastUpdateTime) values ( ?,?,?,?,?,?,?,?,?)");
        db.beginTransaction();
        try {
            // The delete sits inside the transaction, so when an insert fails the removed rows
            // come back with the rollback.
            db.delete("lovearound_wifi",
                    "imei = ? ",
                    new String[]{imei});

            for (LocationMark lm : lms) {

                statement.bindString(1, lm.id);
                statement.bindString(2, imei);
                statement.bindString(3, lm.name);
                statement.bindString(4, lm.ssid);
                statement.bindString(5, lm.mac);
                statement.bindString(6, lm.wearerId);
                statement.bindDouble(7, lm.lat);
                statement.bindDouble(8, lm.lon);
                statement.bindString(9, lm.lastUpdateTime);

                // Overwritten on each pass, so result ends as the row id of the last mark. It
                // stays 0 for an empty list and is set back to 0 after any exception.
                result = statement.executeInsert();

            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            result = 0;
        } finally {
            db.endTransaction();
        }
        closeDatabase(db);
        return result;
    }


    // 取出wifi标记,同时取出每个标记的wifi列表
    public synchronized List<LocationMark> loadWifiMarks(String imei) {
        List<LocationMark> locationMarks = new ArrayList<LocationMark>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor lcs = db.query("lovearound_wifi", null,
                "imei = ?", new String[]{imei}, null, null, null);
        int index_id = lcs.getColumnIndex("id");
        int index_imei = lcs.getColumnIndex("imei");
        int index_name = lcs.getColumnIndex("name");
        int index_lat = lcs.getColumnIndex("lat");
        int index_lon = lcs.getColumnIndex("lon");
        int index_last_time = lcs.getColumnIndex("lastUpdateTime");
        int index_wearer_id = lcs.getColumnIndex("wearerId");
        // First pass: one mark per row, without mac or ssid, so a mark stored over several rows
        // appears several times here.
        while (lcs.moveToNext()) {
            LocationMark locationMark = new LocationMark();
            locationMark.id = lcs.getString(index_id);
            locationMark.imei = lcs.getString(index_imei);
            locationMark.name = lcs.getString(index_name);
            locationMark.lastUpdateTime = lcs.getString(index_last_time);
            locationMark.wearerId = lcs.getString(index_wearer_id);
            locationMark.lat = lcs.getDouble(index_lat);
            locationMark.lon = lcs.getDouble(index_lon);
            locationMarks.add(locationMark);
        }
        //去重复start
        for (int i = 0; i < locationMarks.size() - 1; i++) {
            // Removes later marks whose id equals an earlier one, scanning j downward so each
            // removal does not shift indexes still to be visited. For example, ids A, A, B become
            // A, B.
            for (int j = locationMarks.size() - 1; j > i; j--) {
                if (locationMarks.get(j).id.equals(locationMarks.get(i).id)) {
                    locationMarks.remove(j);
                }
            }
        }
        //去重复end
        //取出wifi的mac和ssid
        for (int i = 0; i < locationMarks.size(); i++) {
            // Second pass: each kept mark reloads all rows with its id, from any imei, and gets
            // each row's mac and ssid as a child entry in list. For example, rows (A, mac1), (A,
            // mac2) and (B, mac3) give A two entries and B one. The previous cursor is closed
            // before it is reassigned.
            lcs.close();
            lcs = db.query("lovearound_wifi", null,
                    "id = ?", new String[]{locationMarks.get(i).id}, null, null, null);
            int index1 = lcs.getColumnIndex("mac");
            int index_ssid = lcs.getColumnIndex("ssid");
            while (lcs.moveToNext()) {
                LocationMark locationMark = new LocationMark();
                locationMark.mac = lcs.getString(index1);
                locationMark.ssid = lcs.getString(index_ssid);
                locationMarks.get(i).list.add(locationMark);
            }
        }
        lcs.close();
        closeDatabase(db);
        return locationMarks;
    }


    // 根据mac地址在已保存的wifi标记中查找
    public synchronized LocationMark findWifiByMac(String mac) {
        LocationMark locationMark = new LocationMark();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The query already filters on mac, so the first row returned is the match. The method
        // returns null when no row has this mac.
        Cursor lcs = db.query("lovearound_wifi", null,
                "mac = ?", new String[]{mac}, null, null, null);
        int index_id = lcs.getColumnIndex("id");
        int index_imei = lcs.getColumnIndex("imei");
        int index_name = lcs.getColumnIndex("name");
        int index_mac = lcs.getColumnIndex("mac");
        int index_ssid = lcs.getColumnIndex("ssid");
        int index_last_time = lcs.getColumnIndex("lastUpdateTime");
        int index_wearer_id = lcs.getColumnIndex("wearerId");
        int index_wifi_lat = lcs.getColumnIndex("lat");
        int index_wifi_lon = lcs.getColumnIndex("lon");
        while (lcs.moveToNext()) {
            locationMark.mac = lcs.getString(index_mac);
            //取出该mac和传进来的mac 是否相等
            if (mac.equals(locationMark.mac)) {
                locationMark.id = lcs.getString(index_id);
                locationMark.imei = lcs.getString(index_imei);
                locationMark.name = lcs.getString(index_name);
                locationMark.lastUpdateTime = lcs.getString(index_last_time);
                locationMark.wearerId = lcs.getString(index_wearer_id);
                locationMark.ssid = lcs.getString(index_ssid);
                locationMark.lat = lcs.getDouble(index_wifi_lat);
                locationMark.lon = lcs.getDouble(index_wifi_lon);
                lcs.close();
                closeDatabase(db);
                return locationMark;
            }
        }
        lcs.close();
        closeDatabase(db);
        return null;
    }


    // 更新该标记的wifi列表
    public synchronized void replaceWifiMarkDetails(LocationMark lm) {
        //先删除表对应 该 MarkID的所有wifi mac地址
        for (int i = 0; i < lm.list.size(); i++) {

            // All rows with this id and imei go on the first pass, and later passes delete
            // nothing. With an empty list nothing is deleted or inserted, so the old rows stay.
            dbHelper.getWritableDatabase().delete("lovearound_wifi"
                    , "id= ? and imei = ? ",
                    new String[]{lm.id, lm.imei});

        }

        //再逐条插入该标记的mac地址
        for (int i = 0; i < lm.list.size(); i++) {
            // Writes one row per list entry, copying the mark's own fields plus the entry's ssid
            // and mac. Each row goes through saveWifiMark, which gets and closes its own handle.
            LocationMark locationMark = new LocationMark();
            locationMark.name = lm.name;
            locationMark.imei = lm.imei;
            locationMark.id = lm.id;
            locationMark.lat = lm.lat;
            locationMark.lon = lm.lon;
            locationMark.lastUpdateTime = lm.lastUpdateTime;
            locationMark.wearerId = lm.wearerId;

            locationMark.ssid = lm.list.get(i).ssid;
            locationMark.mac = lm.list.get(i).mac;
            saveWifiMark(locationMark);
        }
    }

    // 根据ID删除定位wifi标记
    public synchronized int deleteWifiMark(String id) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // Removes every network row of the mark with this id, for any imei, and returns the number
        // of rows deleted.
        int result = sqLiteDatabase.delete("lovearound_wifi"
                , "id=?"
                , new String[]{"" + id});
        closeDatabase(sqLiteDatabase);
        return result;
    }

    /**
     * Like the other deletes, this one ends by closing just this database.
     */
    public synchronized int deleteWifiMarksByWearer(String wearerId) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        int result = sqLiteDatabase.delete("lovearound_wifi"
                , "wearerId = ?"

                , new String[]{wearerId});
        closeDatabase(sqLiteDatabase);

        return result;
    }

    public synchronized int deletePositionTo(String imei, String mac) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();

        int result = 0;
        // A null imei clears the whole table regardless of mac. Otherwise only rows with both this
        // imei and this mac are removed.
        if (imei == null) {
            result = sqLiteDatabase.delete("lovearound_position_to", null, null);
        } else {
            result = sqLiteDatabase.delete("lovearound_position_to"
                    , "imei =? and mac=?"
                    , new String[]{imei, mac});
        }

        closeDatabase(sqLiteDatabase);
        return result;
    }


    public synchronized ArrayList<PositionTo> loadPositionTos(String imei) {
        ArrayList<PositionTo> list = new ArrayList<PositionTo>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // Returns every point for imei sorted by ssid. checked is true for any non-zero stored
        // value.
        Cursor cursor = db.query("lovearound_position_to", null,
                "imei =?"
                , new String[]{imei}
                , null, null, "ssid"
        );

        int index_id = cursor.getColumnIndex("id");
        int index_name = cursor.getColumnIndex("name");
        int index_ssid = cursor.getColumnIndex("ssid");
        int index_mac = cursor.getColumnIndex("mac");
        int index_address = cursor.getColumnIndex("address");
        int index_lat = cursor.getColumnIndex("lat");
        int index_lon = cursor.getColumnIndex("lon");
        int index_check = cursor.getColumnIndex("checked");

        while (cursor.moveToNext()) {

            PositionTo p = new PositionTo();
            p.setId(cursor.getString(index_id));
            p.setImei(imei);
            p.setName(cursor.getString(index_name));
            p.setSsid(cursor.getString(index_ssid));
            p.setMac(cursor.getString(index_mac));
            p.setAddress(cursor.getString(index_address));
            // GeoPoint takes longitude first, then latitude.
            p.setPosition(new GeoPoint(cursor.getDouble(index_lon), cursor.getDouble(index_lat)));
            if (cursor.getInt(index_check) != 0) {
                p.setChecked(true);
            }

            for (int i = 0; i < list.size(); i++) {
                if (p.getImei().equals(list.get(i).getImei())) {
                    p.getMac().equalsIgnoreCase(list.get(i).getMac());
                }
            }

            list.add(p);
        }

        cursor.close();
        closeDatabase(db);
        return list;
    }

    public synchronized PositionTo findPositionTo(String imei, String mac) {

        // Stays null when nothing matches. If several rows match, the last one read wins, because
        // each loop pass replaces p.
        PositionTo p = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("lovearound_position_to", null,
                "imei =? and mac =?"
                , new String[]{imei, mac}
                , null, null, null
        );

        int index_id = cursor.getColumnIndex("id");
        int index_name = cursor.getColumnIndex("name");
        int index_ssid = cursor.getColumnIndex("ssid");
        int index_mac = cursor.getColumnIndex("mac");
        int index_address = cursor.getColumnIndex("address");
        int index_lat = cursor.getColumnIndex("lat");
        int index_lon = cursor.getColumnIndex("lon");
        int index_check = cursor.getColumnIndex("checked");

        while (cursor.moveToNext()) {


            p = new PositionTo();
            p.setId(cursor.getString(index_id));
            p.setImei(imei);
            p.setName(cursor.getString(index_name));
            p.setSsid(cursor.getString(index_ssid));
            p.setMac(cursor.getString(index_mac));
            p.setAddress(cursor.getString(index_address));
            p.setPosition(new GeoPoint(cursor.getDouble(index_lon), cursor.getDouble(index_lat)));
            if (cursor.getInt(index_check) != 0) {
                p.setChecked(true);
            }
        }

        cursor.close();
        closeDatabase(db);
        return p;
    }

    public synchronized long savePositionTo(PositionTo positionTo) {
        long result = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", positionTo.getId());
        values.put("imei", positionTo.getImei());
        values.put("name", positionTo.getName());
        values.put("ssid", positionTo.getSsid());
        values.put("mac", positionTo.getMac());
        values.put("address", positionTo.getAddress());
        values.put("lat", positionTo.getPosition().getLatitude());
        values.put("lon", positionTo.getPosition().getLongitude());
        // checked goes in as a boolean and is read back with getInt() != 0 by the load and find
        // methods.
        values.put("checked", positionTo.isChecked());
        // Plain insert that does not remove an older row for the same imei and mac. The replace
        // methods delete that row first and then call this.
        result = db.insert("lovearound_position_to", null, values);
        closeDatabase(db);
        return result;

    }

    public synchronized void replacePositionTo(PositionTo positionTo, boolean keepId) {

        // Replaces the row for the point's imei and mac. The old row has to be read before the
        // delete: if it was checked the new point stays checked, and with keepId its address is
        // copied over.
        PositionTo oldPosition = findPositionTo(positionTo.getImei(), positionTo.getMac());
        if (oldPosition != null) {
            if (oldPosition.isChecked()) {
                positionTo.setChecked(true);
            }
        }
        if (oldPosition != null) {
            if (keepId) {
                positionTo.setAddress(oldPosition.getAddress());
                positionTo.setId(positionTo.getId());
            }
        }
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // The lookup and the insert each use their own handle, and this delete runs between them.
        sqLiteDatabase.delete("lovearound_position_to"
                , "mac= ? and imei = ? "
                , new String[]{positionTo.getMac(), positionTo.getImei()});
        savePositionTo(positionTo);
    }

    public synchronized void replacePositionToKeepChecked(boolean isNotChecked, PositionTo positionTo) {

        PositionTo oldPosition = findPositionTo(positionTo.getImei(), positionTo.getMac());
        // The checked flag carries over from an existing row only when isNotChecked is true. The
        // address is copied from an existing row in every case.
        if (isNotChecked) {
            if (oldPosition != null) {
                if (oldPosition.isChecked()) {
                    positionTo.setChecked(true);
                }
            }
        }
        if (oldPosition != null) {
            positionTo.setAddress(oldPosition.getAddress());
            positionTo.setId(positionTo.getId());

        }
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        sqLiteDatabase.delete("lovearound_position_to"
                , "mac= ? and imei = ? "
                , new String[]{positionTo.getMac(), positionTo.getImei()});
        savePositionTo(positionTo);
    }

    public synchronized void replacePositionTos(ArrayList<PositionTo> positionTos, boolean isChecked) {
        for (PositionTo positionTo : positionTos) {
            // Each point is replaced on its own, with no transaction. Checked carries over when
            // isChecked is true, and the address always comes from an existing row.
            PositionTo oldPosition = findPositionTo(positionTo.getImei(), positionTo.getMac());
            if (isChecked) {
                if (oldPosition != null) {
                    if (oldPosition.isChecked()) {
                        positionTo.setChecked(true);
                    }
                }
            }
            if (oldPosition != null) {
                positionTo.setAddress(oldPosition.getAddress());
            }
            // The stored row is deleted before savePositionTo inserts the new one, so each imei
            // and mac pair ends with one row from this call.
            SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
            sqLiteDatabase.delete("lovearound_position_to"
                    , "mac= ? and imei = ? "
                    , new String[]{positionTo.getMac(), positionTo.getImei()});
            savePositionTo(positionTo);
        }

    }

    // 家的位置信息保存到数据库
    public synchronized long saveHomeLoc(HomeLoc homeLoc) {
        long result = 0;
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("imei", homeLoc.getImei());
        values.put("name", homeLoc.getName());
        values.put("lat", homeLoc.getLat());
        values.put("lon", homeLoc.getLon());
        values.put("id", homeLoc.getId());
        values.put("wearerId", homeLoc.getWearerId());
        // Plain insert. deleteHomeLoc removes older rows for the imei first and then calls this.
        result = db.insert("lovearound_home_loc", null, values);
        closeDatabase(db);
        return result;
    }

    // 从数据库加载家的位置信息
    public synchronized HomeLoc loadHomeLoc(String imei) {

        HomeLoc homeLoc = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("lovearound_home_loc", null,
                "imei =?"
                , new String[]{imei}
                , null, null, null
        );

        int index_name = cursor.getColumnIndex("name");
        int index_lat = cursor.getColumnIndex("lat");
        int index_lon = cursor.getColumnIndex("lon");
        int index_id = cursor.getColumnIndex("id");
        int index_wearer = cursor.getColumnIndex("wearerId");


        // Returns the first row's home location for imei, closing the cursor and the database
        // before returning. It returns null when no row exists.
        while (cursor.moveToNext()) {
            homeLoc = new HomeLoc();
            homeLoc.setImei(imei);
            homeLoc.setName(cursor.getString(index_name));
            homeLoc.setLat(cursor.getDouble(index_lat));
            homeLoc.setLon(cursor.getDouble(index_lon));
            homeLoc.setId(cursor.getString(index_id));
            homeLoc.setWearerId(cursor.getString(index_wearer));
            cursor.close();
            closeDatabase(db);
            return homeLoc;
        }

        cursor.close();
        closeDatabase(db);
        return null;
    }

    // 删除旧的家的位置后重新保存
    public synchronized void deleteHomeLoc(HomeLoc homeLoc) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // Works as a replace: every row for the imei is removed, then homeLoc is inserted again
        // through saveHomeLoc.
        sqLiteDatabase.delete("lovearound_home_loc"
                , "imei = ?"
                , new String[]{homeLoc.getImei()});
        saveHomeLoc(homeLoc);
    }

    public synchronized void truncateTable(String table) throws SQLException, Exception {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        // Removes every row of the named table with a DELETE statement built from the name. The
        // table and its schema stay.
        sqLiteDatabase.execSQL("DELETE FROM " + table);
        closeDatabase(sqLiteDatabase);
    }

    public synchronized void insertHomeSchool(HomeSchool homeSchool, String wearerId, Callback callback) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        // Inserts a reminder row with the wearer id taken from homeSchool. status and the three
        // second-period times are not written here; updateHomeSchool sets them.
        values.put("home_id", homeSchool.getHomeId());
        values.put("school_id", homeSchool.getSchoolId());
        values.put("wearer_id", homeSchool.getWearerId());
        values.put("lat_home", homeSchool.getHomeLat());
        values.put("lon_home", homeSchool.getHomeLon());
        values.put("home_address", homeSchool.getHomeAddresss());
        values.put("school_address", homeSchool.getSchoolAddress());
        values.put("time_to_home", homeSchool.getTimeToHome());
        values.put("lat_school", homeSchool.getSchoolLat());
        values.put("lon_school", homeSchool.getSchoolLon());
        values.put("time_to_school", homeSchool.getTimeToSchool());
        values.put("time_off_school", homeSchool.getTimeOffSchool());
        values.put("switcher", homeSchool.getSwitcher());
        values.put("deviation", homeSchool.getDeviation());
        values.put("remind_period", homeSchool.getNoticeTrigger());
        values.put("remind_lut", homeSchool.getLastUpdateTime());
        sqLiteDatabase.insert("lovearound_home_school_remind", null, values);
        closeDatabase(sqLiteDatabase);
        callback.onResult(new Object[0]);
    }

    public synchronized void updateHomeSchool(HomeSchool homeSchool, Callback callback) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("home_id", homeSchool.getHomeId());
        values.put("school_id", homeSchool.getSchoolId());
        values.put("wearer_id", homeSchool.getWearerId());
        values.put("lat_home", homeSchool.getHomeLat());
        values.put("lon_home", homeSchool.getHomeLon());
        values.put("home_address", homeSchool.getHomeAddresss());
        values.put("school_address", homeSchool.getSchoolAddress());
        values.put("time_to_home", homeSchool.getTimeToHome());
        values.put("lat_school", homeSchool.getSchoolLat());
        values.put("lon_school", homeSchool.getSchoolLon());
        values.put("time_to_school", homeSchool.getTimeToSchool());
        values.put("time_off_school", homeSchool.getTimeOffSchool());
        values.put("switcher", homeSchool.getSwitcher());
        values.put("deviation", homeSchool.getDeviation());
        values.put("remind_period", homeSchool.getNoticeTrigger());
        values.put("remind_lut", homeSchool.getLastUpdateTime());
        values.put("status", homeSchool.getStatus());
        // The second-period times are written only when non-empty, so an empty value keeps what is
        // stored rather than clearing it.
        if (!TextUtils.isEmpty(homeSchool.getTimeToSchool2())) {
            values.put("time_to_school2", homeSchool.getTimeToSchool2());
        }
        if (!TextUtils.isEmpty(homeSchool.getTimeLeaveSchool2())) {
            values.put("time_leave_school2", homeSchool.getTimeLeaveSchool2());
        }
        if (!TextUtils.isEmpty(homeSchool.getTimeToHome2())) {
            values.put("time_to_home2", homeSchool.getTimeToHome2());
        }
        // Rows match on homeSchool's wearer_id. Every other column listed above, status included,
        // is overwritten.
        sqLiteDatabase.update("lovearound_home_school_remind", values, "wearer_id= ?", new String[]{homeSchool.getWearerId()});
        if (callback != null) {
            callback.onResult(new Object[0]);
        }
    }

    public synchronized HomeSchool loadHomeSchool(Context context, String wearerId) {
        SQLiteDatabase sqLiteDatabase = dbHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("lovearound_home_school_remind",
                null, "wearer_id = ?",
                new String[]{wearerId}, null, null, null, null);
        HomeSchool HomeSchool = new HomeSchool();
        int wearerIndex = cursor.getColumnIndex("wearer_id");
        int homeIdIndex = cursor.getColumnIndex("home_id");
        int schoolIdIndex = cursor.getColumnIndex("school_id");
        int homeLatIndex = cursor.getColumnIndex("lat_home");
        int homeLonIndex = cursor.getColumnIndex("lon_home");
        int timeToHomeIndex = cursor.getColumnIndex("time_to_home");
        int schoolLatIndex = cursor.getColumnIndex("lat_school");
        int schoolLonIndex = cursor.getColumnIndex("lon_school");
        int timeToSchoolIndex = cursor.getColumnIndex("time_to_school");
        int timeOffSchoolIndex = cursor.getColumnIndex("time_off_school");
        int switcherIndex = cursor.getColumnIndex("switcher");
        int deviationIndex = cursor.getColumnIndex("deviation");
        int periodIndex = cursor.getColumnIndex("remind_period");
        int lutIndex = cursor.getColumnIndex("remind_lut");
        int status = cursor.getColumnIndex("status");
        int homeAddressIndex = cursor.getColumnIndex("home_address");
        int schoolAddressIndex = cursor.getColumnIndex("school_address");
        int remindToSchool2 = cursor.getColumnIndex("time_to_school2");
        int remindLeaveSchool2 = cursor.getColumnIndex("time_leave_school2");
        int remindToHome2 = cursor.getColumnIndex("time_to_home2");
        if (cursor.moveToNext()) {
            HomeSchool.setWearerId(cursor.getString(wearerIndex));
            HomeSchool.setHomeId(cursor.getString(homeIdIndex));
            HomeSchool.setSchoolId(cursor.getString(schoolIdIndex));
            HomeSchool.setHomeLat(cursor.getDouble(homeLatIndex));
            HomeSchool.setHomeLon(cursor.getDouble(homeLonIndex));
            HomeSchool.setTimeToHome(cursor.getString(timeToHomeIndex));
            HomeSchool.setSchoolLat(cursor.getDouble(schoolLatIndex));
            HomeSchool.setSchoolLon(cursor.getDouble(schoolLonIndex));
            HomeSchool.setTimeToSchool(cursor.getString(timeToSchoolIndex));
            HomeSchool.setTimeOffSchool(cursor.getString(timeOffSchoolIndex));
            HomeSchool.setSwitcher(cursor.getInt(switcherIndex));
            // A stored deviation of 0 is read back as 100.
            if (cursor.getInt(deviationIndex) != 0) {
                HomeSchool.setDeviation(cursor.getInt(deviationIndex));
            } else {
                HomeSchool.setDeviation(100);
            }
            HomeSchool.setHomeAddress(cursor.getString(homeAddressIndex));
            HomeSchool.setSchoolAddress(cursor.getString(schoolAddressIndex));
            HomeSchool.setLastUpdateTime(cursor.getString(lutIndex));
            HomeSchool.setNoticeTrigger(cursor.getString(periodIndex));
            // The comparison uses the current locale's everyday string, so only text equal to it
            // becomes the seven-character pattern 1111111.
            if (cursor.getString(periodIndex).equals(context.getResources().getString(R.string.everyday))) {
                HomeSchool.setNoticeTrigger("1111111");
            }
            HomeSchool.setCoordinateType(4);
            HomeSchool.setStatus(cursor.getInt(status));
            HomeSchool.setTimeToSchool2(cursor.getString(remindToSchool2));
            HomeSchool.setTimeLeaveSchool2(cursor.getString(remindLeaveSchool2));
            HomeSchool.setTimeToHome2(cursor.getString(remindToHome2));
            cursor.close();
            closeDatabase(sqLiteDatabase);
            return HomeSchool;
        }
        cursor.close();
        closeDatabase(sqLiteDatabase);
        // No reminder row for this wearer: the method returns null rather than an empty
        // HomeSchool.
        return null;
    }

    /**
     * 记录离学校或者到家的消息
     */
    public synchronized void saveSchoolLog(Callback callback, HomeSchoolLogType homeSchoolLog, String wearer) {
        ContentValues values = new ContentValues();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        values.put("wearerId", wearer);
        values.put("time", homeSchoolLog.getTime());
        // The log type is stored as its ordinal number, and toLogType must turn the same numbers
        // back into constants.
        values.put("logType", homeSchoolLog.getLogType().ordinal());
        try {
            db.insert("remind_logType", null, values);
            if (callback != null) {
                callback.onResult(new Object[0]);
            }
        } catch (Exception e) {
            return;
        } finally {
            closeDatabase(db);
        }
    }

    public synchronized void deleteSchoolLogs(String wearerId) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        try {
            // Removes all logs for the wearer, and any exception is swallowed. finally closes the
            // database on both paths.
            db.delete("remind_logType", "wearerId=?", new String[]{wearerId});
        } catch (Exception e) {
            return;
        } finally {
            closeDatabase(db);
        }
    }

    public synchronized ArrayList<HomeSchoolLogType> loadSchoolLogs(String wearerId) {
        ArrayList<HomeSchoolLogType> con = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.query("remind_logType",
                null, "wearerId = ?", new String[]{wearerId}, null, null, null, null);
        int wearerIndex = cursor.getColumnIndex("wearerId");
        int timeIndex = cursor.getColumnIndex("time");
        int logIndex = cursor.getColumnIndex("logType");
        while (cursor.moveToNext()) {
            HomeSchoolLogType logType = new HomeSchoolLogType();
            logType.setWearerId(cursor.getString(wearerIndex));
            logType.setTime(cursor.getString(timeIndex));
            // Each stored number goes through toLogType, so a number outside 0 to 5 leaves the log
            // type null.
            logType.setLogType(toLogType(cursor.getInt(logIndex), logType));
            con.add(logType);
        }
        cursor.close();
        return con;
    }

    /**
     * Maps stored numbers 0 to 5 back to DataUtil.logType constants, so 3 gives LOG_ON_WAY_HOME;
     * any other number gives null. The switch must agree with the numbers saveSchoolLog stores
     * through ordinal().
     */
    private DataUtil.logType toLogType(int logType, HomeSchoolLogType LT) {
        DataUtil.logType lt = null;
        switch (logType) {
            case 0:
                lt = DataUtil.logType.LOG_ON_WAY_SCHOOL;
                break;
            case 1:
                lt = DataUtil.logType.LOG_ARRIVED_SCHOOL_LATE;
                break;
            case 2:
                lt = DataUtil.logType.LOG_ARRIVED_SCHOOL;
                break;
            case 3:
                lt = DataUtil.logType.LOG_ON_WAY_HOME;
                break;
            case 4:
                lt = DataUtil.logType.LOG_ARRIVED_HOME_LATE;
                break;
            case 5:
                lt = DataUtil.logType.LOG_ARRIVED_HOME;
                break;
        }
        return lt;
    }

    /**
     * The helper most methods end with. It locks the singleton, the same monitor the synchronized
     * instance methods already hold, so calls from inside them re-enter without blocking. It asks
     * SQLite to free memory, closes the handle if it is still open and swallows any exception.
     */
    void closeDatabase(SQLiteDatabase db) {

        try {
            // With no singleton, nothing is released or closed.
            if (instance != null) {
                synchronized (instance) {
                    SQLiteDatabase.releaseMemory();
                    if (db != null && db.isOpen()) {
                        db.close();
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Frees SQLite memory, closes the helper and drops it. instance stays set, so getInstance
     * keeps returning this object and does not build a new helper.
     */
    public synchronized void releaseDatabase() {
        SQLiteDatabase.releaseMemory();
        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }
    }

    /**
     * Receives results. Methods pass an Object array on success, often empty or holding the saved
     * bean, and an int array on failure. saveChild also passes int[]{0} when the child was already
     * stored.
     */
    public interface Callback {
        public static final int NO_RESULT = 0;

        /**
         * Chosen for Object arrays and boxed values, such as the two Integer codes from
         * upsertDeviceState.
         */
        public void onResult(Object... params);

        /**
         * Chosen when the caller passes an explicit int[], which is how the failure paths reach
         * it.
         */
        public void onResult(int... params);
    }
}
