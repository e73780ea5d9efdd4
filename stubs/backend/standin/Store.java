// Part of the stand-in for the tracker backend (see StandInBackend.java): the state it keeps.
package standin;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * What the stand-in backend knows: accounts, wearers (children) with their bindings, the simulated
 * watches and everything the app or the feed stored. In memory only; guarded by the backend's lock.
 */
final class Store {

  static final class User {
    String id, loginName, password, email, uid, source;
  }

  /** A child as the app sees it: the wearer JSON, its users and what hangs on it. */
  static final class Wearer {
    JSONObject json;
    String masterId;
    final Map<String, String> bindings = new LinkedHashMap<>(); // userId -> bindedTime
    byte[] avatar;
    final Map<String, JSONObject> areas = new LinkedHashMap<>(); // id -> area as sent + id, lut
    final Map<String, JSONObject> marks = new LinkedHashMap<>(); // id -> home/school mark
    int stepsTarget = -1;

    String id() { return json.optString("id"); }
    String imei() { return json.optString("imei"); }
  }

  /** The watch side: what the feed told us and the settings the app sent to it. */
  static final class Watch {
    String imei, productId, bVer, sVer;
    boolean online, enabled = true;
    int gameDuration, power, locationSwitch = 1, interval = 10, crashSwitch, crashLevel = 1,
        stepSwitch = 1, strapSwitch, strapState;
    JSONObject lct;                                   // latest location, TLD "lct" form
    JSONObject lbsFix;                                // where the sports site places its next position SMS
    final List<JSONObject> history = new ArrayList<>(); // Q_LOCATION list entries
    JSONArray wifi = new JSONArray();                 // wifi list of the last report
    final TreeMap<String, Integer> steps = new TreeMap<>(); // yyyyMMdd -> steps that day
    String stepTime;                                  // yyMMddHHmmss of the last step report
    String pendingSource;                             // set by "locate now", sent with the next fix
    JSONObject fn, mr, workMode, game;                // settings as last stored
    String validationCode, validationCreated;
    long validationExpires;
    String clock, monitor, locateAction;
    final List<JSONObject> gameAnswers = new ArrayList<>();
    final Map<String, JSONObject> places = new LinkedHashMap<>(); // mac -> wifi place
    final List<JSONObject> voices = new ArrayList<>();  // voices the app sent to this watch
    final List<JSONObject> commands = new ArrayList<>(); // CMD arguments received

    /** Device status string, see DeviceStatus(String,String): 25 characters. */
    String st() {
      return String.format("%s%03d%d%02d%d%d%d%d%d00", time("yyMMddHHmmss"), power, locationSwitch,
          Math.min(interval, 99), crashSwitch, crashLevel, stepSwitch, strapSwitch, strapState);
    }
  }

  int nextId = 1;
  final Map<String, User> users = new LinkedHashMap<>();
  final Map<String, Wearer> wearers = new LinkedHashMap<>();
  final Map<String, Watch> watches = new LinkedHashMap<>();
  final Map<String, JSONObject> bindingCodes = new HashMap<>(); // code -> imei, userId, expires
  final Map<String, JSONObject> policies = new LinkedHashMap<>();
  final Map<String, String> cookies = new HashMap<>();         // web session -> userId
  final List<JSONObject> feedback = new ArrayList<>();
  final List<JSONObject> messages = new ArrayList<>();
  final List<JSONObject> places = new ArrayList<>();           // names for reverse geocoding
  final Map<String, byte[]> files = new HashMap<>();
  JSONObject update, insurer;
  boolean voiceLost; // the app's voices get lost on the way: no ASA answers them

  String newId() { return String.valueOf(nextId++); }

  User userByName(String name) {
    for (User u : users.values())
      if (u.loginName.equals(name) || name.equals(u.uid)) return u;
    return null;
  }

  Wearer wearerByImei(String imei) {
    for (Wearer w : wearers.values()) if (w.imei().equals(imei)) return w;
    return null;
  }

  List<Wearer> wearersOf(User u) {
    List<Wearer> list = new ArrayList<>();
    for (Wearer w : wearers.values()) if (w.bindings.containsKey(u.id)) list.add(w);
    return list;
  }

  /** The wearer of this imei if the user is bound to it, else a refusal. */
  Wearer mine(User u, String imei) {
    Wearer w = wearerByImei(imei);
    if (w == null || !w.bindings.containsKey(u.id)) throw new Refusal("This watch is not in your account");
    return w;
  }

  Wearer mineById(User u, String wearerId) {
    Wearer w = wearers.get(wearerId);
    if (w == null || !w.bindings.containsKey(u.id)) throw new Refusal("This child is not in your account");
    return w;
  }

  Watch watch(String imei) {
    Watch w = watches.get(imei);
    if (w == null) throw new Refusal("Unknown watch " + imei);
    return w;
  }

  /** The password as stored, or as LoveSdk sends it: md5 hex of the reversed password. */
  static boolean passwordMatches(User u, String given) {
    return u.password.equals(given) || md5Hex(new StringBuilder(u.password).reverse().toString()).equals(given);
  }

  static String md5Hex(String s) {
    try {
      StringBuilder sb = new StringBuilder();
      for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) sb.append(String.format("%02x", b));
      return sb.toString();
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  static String time(String pattern) { return new SimpleDateFormat(pattern).format(new Date()); }

  static JSONObject json(String s) {
    try {
      return new JSONObject(s);
    } catch (JSONException e) {
      throw new Refusal("Malformed request");
    }
  }

  static JSONArray array(String s) {
    try {
      return new JSONArray(s);
    } catch (JSONException e) {
      throw new Refusal("Malformed request");
    }
  }

  /** JSONObject.put without the checked exception. */
  static JSONObject put(JSONObject o, Object... kv) {
    try {
      for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
      return o;
    } catch (JSONException e) {
      throw new IllegalArgumentException(e);
    }
  }

  static JSONObject copy(JSONObject o) {
    return json(o.toString());
  }

  /** A request refused with a message (E500 on the wire, an error JSON over HTTP). */
  static final class Refusal extends RuntimeException {
    final String code;
    Refusal(String msg) { this("E500", msg); }
    Refusal(String code, String msg) { super(msg); this.code = code; }
  }
}
