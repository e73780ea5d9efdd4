/*
 * Holds the local SQLite schema: string constants that name the tables and columns for use
 * elsewhere, and an SQLiteOpenHelper that builds and migrates those tables in a database file
 * chosen per account. onCreate creates the base tables and then calls onUpgrade(db, 0,
 * DATABASE_VERSION), so on a new install every version block in onUpgrade also runs and adds the
 * later tables. On an existing file, onUpgrade runs, in order, each block whose threshold is above
 * the stored version, and each block drops and recreates its tables, which discards their rows.
 * Tables that no block touches keep their data.
 */
package com.teldalia.kt.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.LogUtil;

public class LoveAroundDatabaseHelper extends SQLiteOpenHelper {

  /**
   * This is only the end of the file name; the constructor puts a stored preference value in front
   * of it, so each account gets a different path on disk.
   */
  private static final String DATABASE_NAME = "lovearound.db";

  /**
   * Schema version handed to SQLiteOpenHelper. When it is raised, onUpgrade runs on open with the
   * stored version as oldVersion, so a change reaches existing files only through an if block
   * keyed on the new number; onCreate passes the same value, so new files run those blocks too.
   */
  private static final int DATABASE_VERSION = 11;

  // 表名
  // 个人数据表
  public static final String TABLE_DATA_NAME = "lovearound_data";

  // 个人状态表
  public static final String TABLE_STATE_NAME = "lovearound_state";

  /**
   * Table with one row per imei that holds the hit time and level columns (the H_ constants).
   */
  public static final String TABLE_HIT_NAME = "lovearound_hit";

  /**
   * Table of the last reported position per imei, using the L_ columns; its final shape comes from
   * the version 11 block of onUpgrade.
   */
  public static final String TABLE_LAST_NAME = "lovearound_last";

  // 计步表
  public static final String TABLE_STEP_NAME = "lovearound_step";

  // 电子围栏
  public static final String TABLE_AREA_NAME = "lovearound_area";

  /**
   * Table with one row per imei holding a time, a latitude and a longitude (the LOCATION_
   * columns).
   */
  public static final String TABLE_LOCATION_NAME = "lovearound_location";

  // 短信息表
  public static final String TABLE_MES_NAME = "lovearound_mes";

  // 家庭成员表
  public static final String TABLE_FAM_NAME = "lovearound_fam";

  /**
   * Table keyed by imei with the Q_ columns; it is created in onCreate only.
   */
  public static final String TABLE_QUIET_NAME = "lovearound_qui";

  public static final String TABLE_VOICE_NAME = "lovearound_voice";

  /**
   * Table keyed by imei with the three AL_ text columns.
   */
  public static final String TABLE_ALARM_NAME = "lovearound_alarm";

  /**
   * Table created by the version 7 block and keyed by the text P2_ID column.
   */
  public static final String TABLE_POSITION2 = "lovearound_position_to";

  // 蓝牙升级保存表
  public static final String TABLE_BLE_UPDATA_NAME = "lovearound_ble";
  /**
   * The push message, wifi and game tables exist only through onUpgrade blocks (versions 4, 4 and
   * 5); new installs get them through the call at the end of onCreate.
   */
  public static final String TABLE_PUSH_MESSAGE = "lovearound_push_msg";
  public static final String TABLE_GAME = "lovearound_game";
  public static final String TABLE_WIFI = "lovearound_wifi";
  /**
   * Work mode table, created by the version 3 block with the WM_ columns declared below.
   */
  public static final String TABLE_WORK_MODE_NAME = "lovearound_work_mode";
  /**
   * Home/school remind table, with one row per wearer id.
   */
  public static final String TABLE_HOME_SCHOOL_REMIND = "lovearound_home_school_remind";
  /**
   * Remind log table, created in onCreate and created again in the version 11 block.
   */
  public static final String TABLE_HOME_SCHOOL_LOG_TYPE = "remind_logType";
  /**
   * Home location table, created only by the version 11 block.
   */
  public static final String TABLE_HOME_LOC = "lovearound_home_loc";
  /**
   * Work mode columns; the version 3 block gives mode a default of 1, interval 300, start and end
   * times '0000' and '0600', and sleep_enable 0.
   */
  public static final String WM_LAST_UPDATE_BY = "last_update_by";
  public static final String WM_LAST_UPDATE_TIME = "last_update";
  public static final String WM_SLEEP_ENABLE = "sleep_enable";
  public static final String WM_END_TIME = "end_time";
  public static final String WM_START_TIME = "start_time";
  public static final String WM_INTERVAL = "interval";
  public static final String WM_MODE = "mode";
  public static final String WM_ID = "id";
  public static final String V_DEL_AUTO = "v_del_source";
  // 添加告警信息键值
  public static final String AL_CLOSE_ALARM = "vl_alarm";
  public static final String AL_OPEN_ALARM = "vl_id";
  public static final String AL_SOUURCE = "vl_source";
  // 表属性

  public static final String V_IMEI = "v_imei";
  public static final String V_TIME = "v_time";
  public static final String V_USER = "v_user";
  public static final String V_PALY = "v_paly";
  public static final String V_SOURCE_ID = "v_sourid";
  public static final String V_RECORDETIME = "v_recordetime";
  public static final String V_SOURCE = "v_source";
  public static final String V_SOURCE_TYPE = "v_sourtype";
  public static final String V_SOURCE_STATE = "v_sourstate";
  /**
   * Declared INTEGER PRIMARY KEY, which SQLite treats as the rowid, so an insert that leaves it
   * out is given the next id.
   */
  public static final String V_ID = "v_id";

  /**
   * Quiet table columns besides imei: time defaults to 0 and the three text fields default to the
   * empty string.
   */
  public static final String Q_USER_NAME = "qui_uname";
  public static final String Q_USER_ID = "qui_uid";
  public static final String Q_TIME = "qui_time";
  public static final String Q_MESS = "qui_mess";

  // 家庭成员表
  public static final String F_USER_NAME = "fam_uname";
  /**
   * The family table has the same layout as the quiet table: an integer time that defaults to 0
   * and text fields that default to ''.
   */
  public static final String F_USER_ID = "fam_uid";
  public static final String F_TIME = "fam_time";
  public static final String F_NUM = "fam_num";

  /**
   * Data table columns; imei, user and name are the only NOT NULL columns without defaults, so
   * every insert has to supply those three.
   */
  public static final String DATA_PRO_ID = "pro_id";

  public static final String DATA_USER = "user";

  public static final String DATA_ID = "id";

  public static final String DATA_NAME = "name";

  public static final String DATA_SEX = "sex";

  public static final String DATA_HEIGHT = "height";

  public static final String DATA_BIRDTH = "birdth";

  public static final String DATA_WEIGHT = "weight";

  public static final String DATA_PHONE = "phone";

  public static final String DATA_LAST_UPDATA_TIME = "lut";

  public static final String DATA_CREATED_TIME = "ct";

  /**
   * The default is the four-character text 'null', not SQL NULL, so a row inserted without an icon
   * reads back that string; DATA_IMAGEURL below has the same default.
   */
  public static final String DATA_IMAGE_ICON = "image_icon";

  public static final String DATA_RELATIONSHIP_PIC = "relationship_pic";

  public static final String DATA_RELATIONSHIP = "relationship";

  public static final String DATA_MARK_PICID = "dmpicid";

  /**
   * Stored as school_id, the same column name that REMIND_SCHOOL_ID uses in the remind table.
   */
  public static final String DATA_AREA_SCHOOL_ID = "school_id";

  /**
   * The three *_TIME columns go with the family, school and play id columns; they are INTEGER with
   * default 0, while the ids are TEXT with default ''.
   */
  public static final String DATA_AREA_FAMLY_ID_TIME = "famly_id_time";
  public static final String DATA_AREA_PALY_ID = "play_id";
  public static final String DATA_AREA_PALY_ID_TIME = "play_id_time";

  public static final String DATA_AREA_SCHOOL_ID_TIME = "school_id_time";

  public static final String DATA_AREA_FAMLY_ID = "famly_id";
  /**
   * Columns of the remind table, keyed by wearer_id. Coordinates are REAL; switcher, status and
   * deviation are INTEGER; everything else is TEXT. None has a default, so omitted values stay
   * NULL.
   */
  public static final String REMIND_WEARER_ID = "wearer_id";
  public static final String REMIND_HOME_ID = "home_id";
  public static final String REMIND_SCHOOL_ID = "school_id";
  public static final String REMIND_TIME_TO_SHOOL = "time_to_school";
  public static final String REMIND_TIME_OFF_SHOOL = "time_off_school";
  public static final String REMIND_TIME_TO_HOME = "time_to_home";
  public static final String REMIND_SCHOOL_ADDRESS = "school_address";
  public static final String REMIND_HOME_ADDRESS = "home_address";
  public static final String REMIND_PERIOD = "remind_period";
  public static final String REMIND_LUT = "remind_lut";
  public static final String REMIND_TIME_TO_SCHOOL2 = "time_to_school2";
  public static final String REMIND_TIME_LEAVE_SCHOOL2 = "time_leave_school2";
  public static final String REMIND_TIME_TO_HOME2 = "time_to_home2";

  public static final String REMIND_SWITCHER = "switcher";
  public static final String REMIND_STATUS = "status";
  public static final String REMIND_DEVIATION = "deviation";
  public static final String REMIND_LAT_HOME = "lat_home";
  public static final String REMIND_LON_HOME = "lon_home";
  public static final String REMIND_LAT_SCHOOL = "lat_school";
  public static final String REMIND_LON_SCHOOL = "lon_school";
  public static final String DATA_IMAGEURL = "imageUrl";

  public static final String DATA_USER_PHONE = "userMobile";
  // 位置到达表
  public static final String P2_ID = "id";
  public static final String P2_IMEI = "imei";
  public static final String P2_SSID = "ssid";
  public static final String P2_NAME = "name";
  public static final String P2_MAC = "mac";
  public static final String P2_ADDRESS = "address";
  public static final String P2_LAT = "lat";
  public static final String P2_CHECKED = "checked";
  public static final String P2_LON = "lon";

  /**
   * Wifi table columns; the table has no key and no NOT NULL constraint, so every insert adds a
   * row even when ids repeat.
   */
  public static final String WIFI_ID = "id";
  public static final String WIFI_NAME = "name";

  public static final String WIFI_SSID = "ssid";

  public static final String WIFI_MAC = "mac";

  public static final String WIFI_WEAREr_ID = "wearerId";

  public static final String WIFI_LAT = "lat";

  public static final String WIFI_LON = "lon";
  public static final String WIFI_IMEI = "imei";

  public static final String WIFI_LAST_UPDATA_TIME = "lastUpdateTime";

  // 短消息表;
  public static final String M_TIME = "mes_time";

  /**
   * Message table columns, all NOT NULL; the table has no key, so duplicate messages are stored as
   * separate rows.
   */
  public static final String M_CON = "mes_con";

  public static final String M_CHI = "mes_chi";

  public static final String M_ST = "mes_st";

  public static final String M_PHONE = "mes_phone";

  // 电子围栏表
  public static final String A_ID = "area_id";

  /**
   * Area columns; A_TIME is INTEGER and the others are TEXT.
   */
  public static final String A_NAME = "area_name";

  public static final String A_TIME = "area_time";

  public static final String A_DATA = "area_data";

  public static final String A_SHAPE = "area_shape";

  /**
   * Game columns; hand defaults to 1. GAME_TIME is declared 'long', which does not contain INT, so
   * under SQLite's affinity rules it gets NUMERIC rather than INTEGER affinity.
   */
  public static final String GAME_IMEI = "imei";
  public static final String GAME_HAND = "hand";
  public static final String GAME_CURRETN_GAME = "current_game";

  public static final String GAME_GUN_STATE = "gun_state";
  public static final String GAME_DRUM_STATE = "drum_state";

  public static final String GAME_MAGIC_STATE = "magic_state";

  public static final String GAME_TIME = "time";
  public static final String GAME_TIME_ID = "time_id";

  public static final String GAME_LAST_GAME = "last_game";
  public static final String GAME_LAST_STATE = "last_state";

  // 位置表
  public static final String LOCATION_TIME = "time";
  /**
   * Location latitude and longitude are declared INTEGER NOT NULL. With INTEGER affinity SQLite
   * still stores a non-whole real as REAL, so fractional coordinates are not cut off.
   */
  public static final String LOCATION_LAT = "lat";
  public static final String LOCATION_LON = "lon";

  // 计步表
  public static final String _IMEI = "imei";
  /**
   * The _IMEI column above is the key of the state, hit, last, step, family, quiet, location,
   * alarm and work mode tables; the step columns here all default to 0.
   */
  public static final String S_TIME = "step_time";

  public static final String S_POWER = "step_power";

  public static final String S_ALL_STEPS = "step_allsteps";

  public static final String S_STEPS = "step_steps";

  /**
   * Last-position columns: all are NOT NULL except address, so an insert needs every other value.
   */
  public static final String L_TIME = "last_time";

  public static final String L_LAT = "last_lat";

  public static final String L_LON = "last_lon";

  public static final String L_POWER = "last_power";

  public static final String L_GPS = "last_gps";

  public static final String L_CELLID = "last_cellid";
  /**
   * Part of the last-position table from the version 4 definition onward; the onCreate definition
   * lacks it, but that definition is replaced on every new install.
   */
  public static final String L_RADIUS = "radius";
  public static final String L_COUNTRYCODE = "last_code";
  public static final String L_ADDRESS = "address";

  public static final String L_DIS = "last_dis";

  /**
   * Hit table columns; time is NOT NULL and level defaults to 0.
   */
  public static final String H_LEVEL = "hit_level";

  public static final String H_TIME = "hit_time";

  // 个人状态表
  public static final String STATE_POWER = "power";

  /**
   * State columns: time is required, the numeric switches and levels default to 0, bluetooth_state
   * defaults to '0', and state defaults to a fixed-length string of '0' characters.
   */
  public static final String STATE_TIME = "time";

  public static final String STATE_LOCATION_SWITCH = "location_switch";

  public static final String STATE_LOCATION_TIME_INTERVAL = "time_interval";

  public static final String STATE_CRASH_SWITCH = "crash_switch";

  public static final String STATE_CRASH_LEVEL = "crash_level";

  public static final String STATE_STEP_SWITCH = "step_switch";

  public static final String STATE_STRAP_SWITCH = "strap_switch";

  public static final String STATE_STRAP_STATE = "strap_state";

  public static final String STATE_BLUETOOTH_STATE = "bluetooth_state";

  public static final String STATE_STATE = "state";

  // 蓝牙升级时需要记录的标识
  public static final String B_IMEI_TYPE = "imeitype";

  /**
   * BLE table columns; the table is keyed by B_IMEI_TYPE rather than by imei, so one imei can have
   * several rows that differ in that key.
   */
  public static final String B_TYPE = "type";

  public static final String B_MESSAGE = "message";

  public static final String B_PRODUCTID = "productId";

  public static final String B_TIMESTAMP = "timestamp";

  public static final String B_URL = "url";

  public static final String B_VERSION = "version";
  /**
   * Log tag for the onCreate and onUpgrade messages.
   */
  private static final String TAG = "LoveAroundBaseHelper";

  /**
   * 推送消息表键值
   */
  public static final String PM_DATA = "data";
  /**
   * Push message table: user is the only NOT NULL column, type and hasread are integers, and there
   * is no key, so each stored message is its own row.
   */
  public static final String PM_HASREAD = "hasread";
  public static final String PM_TYPE = "type";
  public static final String PM_CONTENT = "content";
  public static final String PM_TIMESTAMP = "timestamp";
  public static final String PM_USER = "user";

  /**
   * Remind log columns; wearerId is required, time is TEXT and logType is INTEGER.
   */
  public static final String REMIND_STATUS_WEARER_ID = "wearerId";
  public static final String REMIND_STATUS_TIME = "time";
  public static final String REMIND_STATUS_LOG_TYPE = "logType";

  /**
   * Home location columns; lat and lon are REAL, the rest TEXT, with no constraints.
   */
  public static final String HL_ID = "id";
  public static final String HL_LAT = "lat";
  public static final String HL_LON = "lon";
  public static final String HL_WEARERID = "wearerId";
  public static final String HL_IMEI = "imei";
  public static final String HL_NAME = "name";

  /**
   * The file name is the stored account name with "lovearound.db" appended, so each distinct
   * account opens a separate database with its own tables and version.
   */
  public LoveAroundDatabaseHelper(Context context) {
    // The preference is read once here, so the file stays fixed for the life of this helper;
    // LongSocketCommands.userIndex is passed as the third argument of the lookup. The null factory
    // selects the default cursor factory.
    super(context, AppUtils.getStringPref(context, "key_nameex", LongSocketCommands.userIndex) + DATABASE_NAME, null,
        DATABASE_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    LogUtil.logInfo(TAG, "onCreate database");
    // The data table has no primary key or unique constraint, so inserting the same imei twice
    // leaves two rows instead of replacing one.
    db.execSQL("CREATE TABLE " + TABLE_DATA_NAME + " (" + _IMEI + " TEXT NOT NUll," + DATA_USER + " TEXT NOT NUll,"
        + DATA_ID + " TEXT default '0'," + DATA_NAME + " TEXT NOT NUll," + DATA_SEX + " TEXT default '1'," + DATA_HEIGHT + " TEXT default '0',"
        + DATA_BIRDTH + " TEXT default '2014-04-01'," + DATA_WEIGHT + " TEXT default '0'," + DATA_PHONE + " TEXT default '0'," + DATA_LAST_UPDATA_TIME
        + " TEXT default '0'," + DATA_CREATED_TIME + " TEXT default '0'," + DATA_IMAGE_ICON + " TEXT default 'null'," + DATA_AREA_FAMLY_ID + " TEXT default '',"
        + DATA_AREA_SCHOOL_ID + " TEXT default '',"
        + DATA_AREA_PALY_ID + " TEXT default '',"
        + DATA_AREA_FAMLY_ID_TIME + " INTEGER default 0," + DATA_AREA_SCHOOL_ID_TIME + " INTEGER default 0," + DATA_AREA_PALY_ID_TIME + " INTEGER default 0,"
        + DATA_MARK_PICID + " INTEGER default 0," + DATA_RELATIONSHIP + " INTEGER default 0," + DATA_RELATIONSHIP_PIC + " INTEGER default 0,"
        + DATA_PRO_ID + " TEXT default '',"
        + DATA_USER_PHONE + " TEXT default '',"
        + DATA_IMAGEURL + " TEXT default 'null'" + ");");

    // imei is the primary key, so each device has at most one state row, and a second plain insert
    // for the same imei breaks the key.
    db.execSQL("CREATE TABLE " + TABLE_STATE_NAME + " (" +
        _IMEI + " TEXT PRIMARY KEY NOT NULL," + STATE_TIME + " INTEGER  NOT NUll," + STATE_POWER + " INTEGER default 0," + STATE_LOCATION_SWITCH
        + " INTEGER default 0," + STATE_LOCATION_TIME_INTERVAL + " INTEGER default 0," + STATE_CRASH_SWITCH + " INTEGER default 0," + STATE_CRASH_LEVEL
        + " INTEGER default 0," + STATE_STEP_SWITCH + " INTEGER default 0," + STATE_STRAP_SWITCH + " INTEGER default 0," + STATE_STRAP_STATE
        + " INTEGER default 0," + STATE_BLUETOOTH_STATE + " TEXT default '0'," + STATE_STATE + " TEXT default '0000000000000000000000000'" + ");");

    db.execSQL("CREATE TABLE " + TABLE_HIT_NAME + " (" + _IMEI + " TEXT PRIMARY KEY NOT NULL," + H_TIME + " INTEGER  NOT NUll," + H_LEVEL
        + " INTEGER default 0" + ");");

    // This definition never lasts past onCreate: the call at the end runs the version 4, 6 and 11
    // blocks, and each drops and recreates this table, so new installs actually get the version 11
    // schema.
    db.execSQL("CREATE TABLE " + TABLE_LAST_NAME + " (" + _IMEI + " TEXT PRIMARY KEY NOT NULL," + L_TIME + " INTEGER  NOT NUll," + L_LAT
        + " INTEGER  NOT NUll," + L_LON + " INTEGER  NOT NUll," + L_POWER + " INTEGER  NOT NUll," + L_GPS + " INTEGER  NOT NUll," + L_DIS
        + " INTEGER  NOT NUll," + L_CELLID + " INTEGER  NOT NUll," + L_ADDRESS + " text," + L_COUNTRYCODE + " INTEGER  NOT NUll" + ");");

    db.execSQL("CREATE TABLE " + TABLE_STEP_NAME + " (" + _IMEI + " TEXT PRIMARY KEY NOT NULL," + S_TIME + " INTEGER  default 0," + S_POWER
        + " INTEGER  default 0," + S_ALL_STEPS + " INTEGER  default 0," + S_STEPS + " INTEGER  default 0" + ");");

    // Keyed by area id, and every column is NOT NULL, so an area row needs a time, a name, data
    // and a shape.
    db.execSQL("CREATE TABLE " + TABLE_AREA_NAME + " (" + A_ID + " TEXT PRIMARY KEY NOT NULL," + A_TIME + " INTEGER NOT NUll," + A_NAME
        + " TEXT  NOT NUll," + A_DATA + " TEXT NOT NUll," + A_SHAPE + " TEXT NOT NUll" + ");");

    db.execSQL("CREATE TABLE " + TABLE_MES_NAME + " (" + M_TIME + " INTEGER NOT NULL," + M_CON + " TEXT  NOT NUll," + M_ST + " INTEGER NOT NUll,"
        + M_CHI + " TEXT  NOT NULL," + M_PHONE + " TEXT NOT NUll" + ");");

    // One family row per imei, because imei is the key; all other fields can be left out.
    db.execSQL("CREATE TABLE " + TABLE_FAM_NAME + " (" + _IMEI + " TEXT PRIMARY KEY NOT NULL," + F_TIME + " INTEGER default 0," + F_USER_NAME
        + " TEXT  default ''," + F_USER_ID + " TEXT  default ''," + F_NUM + " TEXT default ''" + ");");

    db.execSQL("CREATE TABLE " + TABLE_QUIET_NAME + " (" + _IMEI + " TEXT PRIMARY KEY NOT NULL," + Q_TIME + " INTEGER default 0," + Q_USER_NAME
        + " TEXT  default ''," + Q_USER_ID + " TEXT  default ''," + Q_MESS + " TEXT default ''" + ");");

    db.execSQL("CREATE TABLE " + TABLE_LOCATION_NAME + " (" + _IMEI + " TEXT PRIMARY KEY NOT NULL," + LOCATION_TIME + " INTEGER  NOT NUll," + LOCATION_LAT
        + " INTEGER NOT NUll," + LOCATION_LON + " INTEGER NOT NUll" + ");");

    // Unlike the per-device tables, voice rows are keyed by V_ID, so one device can hold many
    // voice rows.
    db.execSQL("CREATE TABLE " + TABLE_VOICE_NAME + " (" + V_ID + " INTEGER PRIMARY KEY," + V_IMEI + " TEXT NOT NULL," + V_USER + " TEXT  NOT NUll,"
        + V_PALY + " INTEGER  default 0," + V_SOURCE_ID + " TEXT  default '0'," + V_RECORDETIME + " INTEGER  default 0," + V_SOURCE
        + " INTEGER  default 0," + V_SOURCE_TYPE + " INTEGER  default 0," + V_SOURCE_STATE + " INTEGER  default 0," + V_DEL_AUTO
        + " INTEGER default 0," + V_TIME + " INTEGER  NOT NUll" + ");");

    db.execSQL("CREATE TABLE " + TABLE_ALARM_NAME + " (" + _IMEI + " TEXT PRIMARY KEY NOT NULL," + AL_OPEN_ALARM + " TEXT  default ''," + AL_CLOSE_ALARM
        + " TEXT  default ''," + AL_SOUURCE + " TEXT default ''" + ");");

    // The version 11 block, which runs right after through onUpgrade, recreates this table too, so
    // a column change has to be made in both statements.
    db.execSQL("CREATE TABLE " + TABLE_HOME_SCHOOL_REMIND + " (" + REMIND_WEARER_ID + " TEXT PRIMARY KEY NOT NULL," + REMIND_HOME_ID + " TEXT,"
        + REMIND_SCHOOL_ID + " TEXT," + REMIND_LAT_HOME + " real," + REMIND_LON_HOME + " real," + REMIND_LAT_SCHOOL + " real," + REMIND_LON_SCHOOL
        + " real," + REMIND_TIME_TO_SHOOL + " TEXT," + REMIND_TIME_OFF_SHOOL + " TEXT," + REMIND_TIME_TO_HOME + " TEXT," + REMIND_HOME_ADDRESS + " TEXT,"
        + REMIND_SCHOOL_ADDRESS + " TEXT," + REMIND_PERIOD + " TEXT," + REMIND_LUT + " TEXT," + REMIND_TIME_TO_SCHOOL2 + " TEXT,"
        + REMIND_TIME_LEAVE_SCHOOL2 + " TEXT," + REMIND_TIME_TO_HOME2 + " TEXT," + REMIND_SWITCHER + " INTEGER," + REMIND_STATUS + " INTEGER,"
        + REMIND_DEVIATION + " INTEGER" + ");");
    // There is no key, so each insert adds another log row for the wearer.
    db.execSQL("CREATE TABLE " + TABLE_HOME_SCHOOL_LOG_TYPE + " (" + REMIND_STATUS_WEARER_ID + " TEXT NOT NUll," + REMIND_STATUS_TIME
        + " TEXT," + REMIND_STATUS_LOG_TYPE + " INTEGER" + ");");
    // Starting from 0 makes every oldVersion < N test true, so all blocks run in order and create
    // the remaining tables; this also drops and rebuilds the last-position, remind and remind log
    // tables made above, which are still empty at that point.
    onUpgrade(db, 0, DATABASE_VERSION);
  }

  @Override
  public void onOpen(SQLiteDatabase db) {
    super.onOpen(db);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    LogUtil.logInfo(TAG, "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");

    // The blocks are separate if statements with no else, so they add up: a file at version 5 runs
    // the < 6, < 7 and < 11 blocks in that order, and one at version 10 runs only the < 11 block.
    if (oldVersion < 2) {
      // Dropping first lets the block work both on a new install, where the table does not exist
      // yet, and on a file where it does; any stored BLE rows are lost.
      db.execSQL("DROP TABLE IF EXISTS  " + TABLE_BLE_UPDATA_NAME);

      db.execSQL("CREATE TABLE " + TABLE_BLE_UPDATA_NAME + " (" + B_IMEI_TYPE + " TEXT PRIMARY KEY NOT NULL," + _IMEI + " TEXT  default '',"
          + B_TYPE + " INTEGER default 0," + B_MESSAGE + " TEXT  default ''," + B_PRODUCTID + " TEXT  default ''," + B_TIMESTAMP
          + " INTEGER  default 0," + B_URL + " TEXT  default '',"
          + B_VERSION + " TEXT default ''" + ");");

    }
    if (oldVersion < 3) {

      db.execSQL("DROP TABLE IF EXISTS  " + TABLE_WORK_MODE_NAME);

      // Work mode rows are keyed by imei, so each device keeps one mode setting.
      db.execSQL("CREATE TABLE " + TABLE_WORK_MODE_NAME + " (" +
          _IMEI + " TEXT PRIMARY KEY NOT NULL," + WM_ID + " INTEGER  default 0," + WM_MODE + " INTEGER default 1," + WM_INTERVAL
          + " INTEGER  default 300," + WM_START_TIME + " TEXT  default '0000'," + WM_END_TIME + " TEXT  default '0600'," + WM_SLEEP_ENABLE
          + " INTEGER  default 0," + WM_LAST_UPDATE_TIME + " TEXT  default '0'," + WM_LAST_UPDATE_BY + " TEXT default ''" + ");");

    }

    if (oldVersion < 4) {

      // Version 4 replaces three tables at once; the last-position table gains the radius column
      // here and loses its old rows.
      db.execSQL("DROP TABLE IF EXISTS  " + TABLE_PUSH_MESSAGE);
      db.execSQL("DROP TABLE IF EXISTS  " + TABLE_WIFI);
      db.execSQL("DROP TABLE IF EXISTS " + TABLE_LAST_NAME);

      db.execSQL(" Create TABLE " + TABLE_PUSH_MESSAGE + "(" + PM_USER + " text NOT NULL, " + PM_CONTENT + " text," + PM_TYPE + " integer,"
          + PM_TIMESTAMP + " text," + PM_DATA + " text, " + PM_HASREAD + " integer" + ");");

      db.execSQL("Create  TABLE " + TABLE_WIFI + "(" + WIFI_ID + " text," + WIFI_IMEI + " text," + WIFI_NAME + " text," + WIFI_SSID + " text," + WIFI_MAC
          + " text," + WIFI_WEAREr_ID + " text," + WIFI_LAT + " real," + WIFI_LON + " real," + "" + WIFI_LAST_UPDATA_TIME + " text" + ");");

      db.execSQL("CREATE TABLE " + TABLE_LAST_NAME + " (" + _IMEI + " TEXT PRIMARY KEY NOT NULL," + L_TIME + " INTEGER  NOT NUll," + L_LAT
          + " INTEGER  NOT NUll," + L_LON + " INTEGER  NOT NUll," + L_POWER + " INTEGER  NOT NUll," + L_RADIUS + " TEXT  NOT NUll" + "," + L_GPS
          + " INTEGER  NOT NUll," + L_DIS + " INTEGER  NOT NUll," + L_ADDRESS + " text," + L_CELLID + " INTEGER  NOT NUll," + L_COUNTRYCODE
          + " INTEGER  NOT NUll" + ");");
      LogUtil.logInfo(TAG, "oldVersion < 4》" + oldVersion);

    }

    if (oldVersion < 5) {

      db.execSQL("DROP TABLE IF EXISTS  " + TABLE_GAME);

      // Keyed by imei, so there is one game row per device.
      db.execSQL("Create  TABLE " + TABLE_GAME + "(" + GAME_IMEI + " text PRIMARY KEY NOT NULL," + GAME_HAND + " integer default 1," + GAME_CURRETN_GAME
          + " integer default 0," + GAME_GUN_STATE + " integer default 0," + GAME_DRUM_STATE + " integer default 0," + GAME_MAGIC_STATE
          + " integer default 0," + GAME_TIME + " long default 0," + GAME_TIME_ID + " text default '0'," + GAME_LAST_GAME + " integer default 0,"
          + GAME_LAST_STATE + " integer default 0);");
    }

    if (oldVersion < 6) {

      // A file below version 6 rebuilds the last-position table here with decimal (NUMERIC
      // affinity) coordinates, but every such file is also below 11, so the version 11 block runs
      // afterwards and rebuilds it again with INTEGER coordinates.
      db.execSQL("DROP TABLE IF EXISTS  " + TABLE_LAST_NAME);
      db.execSQL("CREATE TABLE " + TABLE_LAST_NAME + " (" + _IMEI + " TEXT PRIMARY KEY NOT NULL," + L_TIME + " INTEGER  NOT NUll," + L_LAT
          + " decimal  NOT NUll," + L_LON + " decimal  NOT NUll," + L_POWER + " INTEGER  NOT NUll," + L_RADIUS + " TEXT  NOT NUll" + "," + L_GPS
          + " INTEGER  NOT NUll," + L_DIS + " INTEGER  NOT NUll," + L_CELLID + " INTEGER  NOT NUll," + L_ADDRESS + " text," + L_COUNTRYCODE
          + " INTEGER  NOT NUll" + ");");
      LogUtil.logInfo(TAG, "oldVersion < 6》" + oldVersion);
    }
    if (oldVersion < 7) {
      // Rows for every device share this one table and are told apart only by the imei column.
      db.execSQL("DROP TABLE IF EXISTS  " + TABLE_POSITION2);
      db.execSQL(
          "Create  TABLE " + TABLE_POSITION2 + "(" + P2_ID + " TEXT PRIMARY KEY," + P2_IMEI + " text," + P2_NAME + " text," + P2_SSID + " text," + P2_MAC
          + " text," + P2_ADDRESS + " text," + P2_LAT + " real," + P2_CHECKED + " INTEGER DEFAULT 0," + P2_LON + " real" + ");");
      LogUtil.logDebug("zdk", "创建位置到达数据库表");
    }
    // There are no blocks for versions 8 to 10, so a file stored at any version from 7 to 10 runs
    // only this block when opened at version 11.
    if (oldVersion < 11) {
      // Home location rows have no key or constraints, so the same entry can be stored more than
      // once.
      db.execSQL("DROP TABLE IF EXISTS  " + TABLE_HOME_LOC);
      db.execSQL("Create  TABLE " + TABLE_HOME_LOC + "(" + HL_IMEI + " text," + HL_NAME + " text," + HL_ID + " text," + HL_WEARERID + " text," + HL_LAT
          + " real," + HL_LON + " real" + ");");

      // Dropping the remind table here discards every stored reminder on any upgrade from below
      // 11, and on a new install it replaces the copy onCreate just made.
      db.execSQL("DROP TABLE IF EXISTS  " + TABLE_HOME_SCHOOL_REMIND);

      db.execSQL("CREATE TABLE " + TABLE_HOME_SCHOOL_REMIND + " (" + REMIND_WEARER_ID + " TEXT PRIMARY KEY NOT NULL," + REMIND_HOME_ID + " TEXT,"
          + REMIND_SCHOOL_ID + " TEXT," + REMIND_LAT_HOME + " real," + REMIND_LON_HOME + " real," + REMIND_LAT_SCHOOL + " real," + REMIND_LON_SCHOOL
          + " real," + REMIND_TIME_TO_SHOOL + " TEXT," + REMIND_TIME_OFF_SHOOL + " TEXT," + REMIND_TIME_TO_HOME + " TEXT," + REMIND_HOME_ADDRESS
          + " TEXT," + REMIND_SCHOOL_ADDRESS + " TEXT," + REMIND_PERIOD + " TEXT," + REMIND_LUT + " TEXT," + REMIND_TIME_TO_SCHOOL2 + " TEXT,"
          + REMIND_TIME_LEAVE_SCHOOL2 + " TEXT," + REMIND_TIME_TO_HOME2 + " TEXT," + REMIND_SWITCHER + " INTEGER," + REMIND_STATUS + " INTEGER,"
          + REMIND_DEVIATION + " INTEGER" + ");");
      // The remind log is rebuilt the same way, so its history does not survive the upgrade.
      db.execSQL("DROP TABLE IF EXISTS  " + TABLE_HOME_SCHOOL_LOG_TYPE);
      db.execSQL("CREATE TABLE " + TABLE_HOME_SCHOOL_LOG_TYPE + " (" + REMIND_STATUS_WEARER_ID + " TEXT NOT NUll," + REMIND_STATUS_TIME
          + " TEXT," + REMIND_STATUS_LOG_TYPE + " INTEGER" + ");");

      // Third rebuild of the last-position table in this method. Compared with version 6, lat and
      // lon go back to INTEGER and address comes before cellid, which affects only access by
      // column position, such as with SELECT *.
      db.execSQL("DROP TABLE IF EXISTS  " + TABLE_LAST_NAME);
      db.execSQL("CREATE TABLE " + TABLE_LAST_NAME + " (" + _IMEI + " TEXT PRIMARY KEY NOT NULL," + L_TIME + " INTEGER  NOT NUll," + L_LAT
          + " INTEGER  NOT NUll," + L_LON + " INTEGER  NOT NUll," + L_POWER + " INTEGER  NOT NUll," + L_RADIUS + " TEXT  NOT NUll" + "," + L_GPS
          + " INTEGER  NOT NUll," + L_DIS + " INTEGER  NOT NUll," + L_ADDRESS + " text," + L_CELLID + " INTEGER  NOT NUll," + L_COUNTRYCODE
          + " INTEGER  NOT NUll" + ");");
    }

  }

  /**
   * Being synchronized, close waits for any other synchronized method running on this same helper
   * object; it only passes the call on to SQLiteOpenHelper.close.
   */
  @Override
  public synchronized void close() {
    super.close();
  }
}
