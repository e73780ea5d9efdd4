// Part of the stand-in for the tracker backend (see StandInBackend.java): its HTTP sites and the /sim/ feed.
package standin;

import static standin.StandInBackend.json;
import static standin.Store.put;
import static standin.Store.time;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.StandInBackend.Session;
import standin.Store.Refusal;
import standin.Store.User;
import standin.Store.Watch;
import standin.Store.Wearer;

/** The HTTP endpoints the app calls and the feed (/sim/) that plays the watches' side. */
final class Web implements HttpHandler {

  private final StandInBackend b;

  Web(StandInBackend b) {
    this.b = b;
  }

  @Override
  public void handle(HttpExchange ex) throws IOException {
    String path = ex.getRequestURI().getPath();
    byte[] body = ex.getRequestBody().readAllBytes();
    Map<String, String> p = params(ex.getRequestURI().getRawQuery());
    String type = ex.getRequestHeaders().getFirst("Content-Type");
    if (type != null && type.contains("form-urlencoded")) p.putAll(params(new String(body, StandardCharsets.UTF_8)));
    Object result;
    int status = 200;
    synchronized (b) {
      try {
        result = route(ex, path, p, body);
      } catch (RuntimeException e) {
        String msg = e instanceof Refusal ? e.getMessage() : "Malformed request: " + e;
        status = path.startsWith("/sim/") ? 400 : 200;
        result = path.startsWith("/sim/") ? put(new JSONObject(), "error", msg) : put(new JSONObject(), "ret", 100001, "msg", msg);
      }
    }
    if (StandInBackend.log) System.out.println("[standin] http " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status);
    byte[] out = result instanceof byte[] ? (byte[]) result : result == null ? new byte[0] : result.toString().getBytes(StandardCharsets.UTF_8);
    String contentType = result instanceof byte[] ? URLConnection.guessContentTypeFromName(path) : "application/json;charset=UTF-8";
    ex.getResponseHeaders().set("Content-Type", contentType == null ? "application/octet-stream" : contentType);
    ex.sendResponseHeaders(result == null ? 404 : status, out.length == 0 ? -1 : out.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(out);
    }
  }

  private Object route(HttpExchange ex, String path, Map<String, String> p, byte[] body) {
    Store st = b.store;
    if (path.endsWith("/api/registration")) return register(p);
    if (path.endsWith("/api/authentication")) {
      User u = st.userByName(p.getOrDefault("loginName", ""));
      if (u == null || !Store.passwordMatches(u, p.getOrDefault("password", ""))) throw new Refusal("Wrong login name or password");
      String token = UUID.randomUUID().toString();
      st.cookies.put(token, u.id);
      ex.getResponseHeaders().add("Set-Cookie", "SESSION=" + token + "; Path=/");
      return put(new JSONObject(), "ret", 0, "msg", "ok", "data", put(new JSONObject(), "id", u.id));
    }
    if (path.endsWith("/api/member/alert_area")) {
      String cookie = String.valueOf(ex.getRequestHeaders().getFirst("Cookie"));
      User u = st.users.get(st.cookies.get(cookie.replaceAll(".*SESSION=([^;]*).*", "$1")));
      if (u == null) return put(new JSONObject(), "ret", 100401, "msg", "Please log in");
      JSONArray areas = new JSONArray();
      for (Wearer w : st.wearersOf(u)) for (JSONObject a : w.areas.values()) areas.put(a);
      return put(new JSONObject(), "ret", 0, "data", areas);
    }
    if (path.endsWith("/tracker/kt01/upload")) { // a position SMS: where its cell towers (/sim/lbs), else the last fix, place the watch
      Watch w = st.watches.get(p.getOrDefault("i", ""));
      JSONObject fix = w == null ? null : w.lbsFix != null ? w.lbsFix : w.lct;
      if (fix == null) return put(new JSONObject(), "c", "E404", "u", 0, "o", 0);
      return put(new JSONObject(), "c", "S101", "u", fix.optDouble("u"), "o", fix.optDouble("o"));
    }
    if (path.endsWith("/product/update_check"))
      return st.update != null ? st.update : put(new JSONObject(), "latestver", p.getOrDefault("currver", "0"), "ismust", "0");
    if (path.endsWith("/geocode/json")) {
      String[] ll = p.getOrDefault("latlng", "0,0").split(",");
      double lat = Double.parseDouble(ll[0]), lon = Double.parseDouble(ll[1]), best = Double.MAX_VALUE;
      JSONObject nearest = null;
      for (JSONObject pl : st.places) {
        double d = Math.hypot(pl.optDouble("lat") - lat, pl.optDouble("lon") - lon);
        if (d < best) {
          best = d;
          nearest = pl;
        }
      }
      JSONArray results = new JSONArray();
      if (nearest != null) results.put(put(new JSONObject(), "formatted_address", nearest.optString("address")));
      return put(new JSONObject(), "status", nearest == null ? "ZERO_RESULTS" : "OK", "results", results);
    }
    if (path.startsWith("/files/")) return st.files.get(path.substring(7));
    if (path.startsWith("/sim/")) return sim(path.substring(5), p, body);
    return null;
  }

  private Object register(Map<String, String> p) {
    Store st = b.store;
    String name = p.getOrDefault("loginName", ""), password = p.getOrDefault("password", "");
    JSONObject errors = new JSONObject();
    if (name.isEmpty() || name.contains("@") || name.contains("&")) put(errors, "loginName", "Give a login name without @ or &");
    else if (st.userByName(name) != null) put(errors, "loginName", "This login name is already registered");
    if (password.isEmpty()) put(errors, "password", "Give a password");
    else if (!password.equals(p.get("confirmPassword"))) put(errors, "confirmPassword", "The two passwords differ");
    if (errors.length() > 0) return put(new JSONObject(), "ret", 20000, "fieldErrors", errors);
    User u = new User();
    u.id = st.newId();
    u.loginName = name;
    u.password = password;
    u.email = p.getOrDefault("email", "");
    u.uid = p.get("uid");
    u.source = p.getOrDefault("source", "1");
    st.users.put(u.id, u);
    return put(new JSONObject(), "ret", 0, "msg", "ok", "data", put(new JSONObject(), "id", u.id));
  }

  /** The feed: what the watches (and the insurer, the update site...) tell the stand-in. */
  private Object sim(String op, Map<String, String> p, byte[] body) {
    Store st = b.store;
    String imei = p.getOrDefault("imei", "");
    JSONObject done = put(new JSONObject(), "ok", true);
    switch (op) {
      case "reset": b.reset(); return done;
      case "drop": b.dropSessions(); return done;
      case "child": { // an account's child, given to the stand-in: /sim/child?loginName=&imei=&name=&mobile=...
        User u = st.userByName(p.getOrDefault("loginName", ""));
        if (u == null) throw new Refusal("Unknown account");
        String now = time("yyyy-MM-dd HH:mm:ss");
        Wearer w = st.wearerByImei(imei);
        if (w != null) { // a bound watch: the account joins as one more guardian, as by its QR code
          w.bindings.put(u.id, now);
          return put(new JSONObject(), "id", w.id());
        }
        w = new Wearer();
        w.json = new JSONObject(p);
        w.json.remove("loginName");
        put(w.json, "id", st.newId(), "productId", st.watch(imei).productId, "avatarLut", "", "avatarType", "",
            "createTime", now, "lastUpdatedTime", now);
        w.masterId = u.id;
        w.bindings.put(u.id, now);
        st.wearers.put(w.id(), w);
        return put(new JSONObject(), "id", w.id());
      }
      case "device": {
        Watch w = st.watches.get(imei);
        if (w == null) {
          if (imei.isEmpty()) throw new Refusal("imei is needed");
          w = new Watch();
          w.imei = imei;
          w.productId = "KT01S";
          w.bVer = w.sVer = "";
          w.power = 100;
          w.gameDuration = 30;
          st.watches.put(imei, w);
        }
        w.productId = p.getOrDefault("productId", w.productId);
        w.bVer = p.getOrDefault("bVer", w.bVer);
        w.sVer = p.getOrDefault("sVer", w.sVer);
        w.power = Integer.parseInt(p.getOrDefault("power", String.valueOf(w.power)));
        w.gameDuration = Integer.parseInt(p.getOrDefault("gameDuration", String.valueOf(w.gameDuration)));
        if (p.containsKey("fns")) { // family numbers set on the watch itself (by SMS): no:mobile,no:mobile
          JSONArray fns = new JSONArray();
          for (String pair : p.get("fns").split(","))
            fns.put(put(new JSONObject(), "no", Integer.parseInt(pair.substring(0, pair.indexOf(':'))), "mobile", pair.substring(pair.indexOf(':') + 1)));
          w.fn = put(new JSONObject(), "imei", imei, "lut", String.valueOf(System.currentTimeMillis()), "userId", "", "userName", "", "fns", fns);
        }
        boolean online = "1".equals(p.getOrDefault("online", w.online ? "1" : "0"));
        if (online != w.online) {
          w.online = online;
          b.push(imei, null, online ? "MOL" : "MFL", imei);
        }
        return state(w);
      }
      case "location": {
        Watch w = st.watch(imei);
        String t = p.getOrDefault("time", time("yyMMddHHmmss"));
        int kind = Integer.parseInt(p.getOrDefault("t", "0"));
        w.power = Integer.parseInt(p.getOrDefault("power", String.valueOf(w.power)));
        double lat = Double.parseDouble(p.get("lat")), lon = Double.parseDouble(p.get("lon"));
        w.lct = put(new JSONObject(), "u", lat, "o", lon, "i", t, "t", kind, "p", w.power, "radius", p.getOrDefault("radius", "20"));
        if (p.containsKey("address")) put(w.lct, "address", p.get("address"));
        w.history.add(put(new JSONObject(), "lat", lat, "lon", lon, "time", t, "power", w.power, "locateType", kind));
        w.wifi = new JSONArray();
        for (String pair : p.getOrDefault("wifi", "").split(","))
          if (pair.contains(":")) // both key forms: the app reads ssid/mac (phone near the watch) and s/m (arrivals, Wi-Fi correction)
            w.wifi.put(put(new JSONObject(), "ssid", pair.substring(0, pair.indexOf(':')), "mac", pair.substring(pair.indexOf(':') + 1),
                "s", pair.substring(0, pair.indexOf(':')), "m", pair.substring(pair.indexOf(':') + 1)));
        String source = w.pendingSource;
        w.pendingSource = null;
        b.pushTld(w, true, source, null);
        return done;
      }
      case "lbs": // where the sports site places the watch's next position SMS (no push)
        st.watch(imei).lbsFix = put(new JSONObject(), "u", Double.parseDouble(p.get("lat")), "o", Double.parseDouble(p.get("lon")));
        return done;
      case "steps": {
        Watch w = st.watch(imei);
        w.stepTime = p.getOrDefault("time", time("yyMMddHHmmss"));
        w.steps.put("20" + w.stepTime.substring(0, 6), Integer.parseInt(p.get("steps")));
        b.pushTld(w, false, null, null);
        return done;
      }
      case "status": {
        Watch w = st.watch(imei);
        w.power = Integer.parseInt(p.getOrDefault("power", String.valueOf(w.power)));
        w.strapState = Integer.parseInt(p.getOrDefault("strap", String.valueOf(w.strapState)));
        b.pushTld(w, false, null, null);
        return done;
      }
      case "hit": {
        Watch w = st.watch(imei);
        String at = p.getOrDefault("time", String.valueOf(System.currentTimeMillis() / 1000));
        b.pushTld(w, false, null, at + "-" + Integer.parseInt(p.get("level")));
        return done;
      }
      case "validation-code": {
        Watch w = st.watch(imei);
        if (w.validationCode == null || w.validationExpires < System.currentTimeMillis()) throw new Refusal("The watch shows no code");
        return put(new JSONObject(), "code", w.validationCode, "createdTime", w.validationCreated);
      }
      case "share": { // the QR code the master's phone shows for the child (G_BINDING_VALIDATION_CODE)
        Wearer w = st.wearerByImei(imei);
        if (w == null) throw new Refusal("No child wears this watch");
        String code = Long.toString(System.nanoTime(), 36);
        st.bindingCodes.put(code, put(new JSONObject(), "imei", imei, "userId", w.masterId,
            "expires", System.currentTimeMillis() + 30 * 60000));
        return put(new JSONObject(), "code", code);
      }
      case "avatar": { // body: the child's picture, as another phone of the account uploaded it
        Wearer w = st.wearerByImei(imei);
        if (w == null || body.length == 0) throw new Refusal("No child wears this watch, or no picture");
        w.avatar = body;
        put(w.json, "avatarLut", time("yyMMddHHmmss"), "avatarType", "jpg");
        return done;
      }
      case "voice": { // a voice recorded on the watch, to every user of it (RAU, then SAU.../SAE on ARA)
        Watch w = st.watch(imei);
        if (body.length == 0) throw new Refusal("The body must hold the AMR bytes");
        Commands.Voice v = new Commands.Voice();
        v.id = st.newId();
        v.chunks = new byte[(body.length + 10239) / 10240][];
        for (int i = 0; i < v.chunks.length; i++)
          v.chunks[i] = java.util.Arrays.copyOfRange(body, i * 10240, Math.min(body.length, (i + 1) * 10240));
        for (Session s : b.sessionsOf(imei, null)) {
          s.voicesOut.put(v.id, v);
          s.send("RAU", null, w.imei, v.id, String.valueOf(body.length), String.valueOf(v.chunks.length),
              p.getOrDefault("duration", "1"), p.getOrDefault("type", "DF"));
        }
        return put(new JSONObject(), "id", v.id);
      }
      case "voice-lost": st.voiceLost = "1".equals(p.get("on")); return done;
      case "voice-read": {
        Watch w = st.watch(imei);
        for (JSONObject v : w.voices) if (v.optString("id").equals(p.get("id"))) put(v, "read", true);
        b.push(imei, null, "ARD", p.getOrDefault("id", ""), imei);
        return done;
      }
      case "game-request": {
        st.watch(imei);
        String seq = time("HHmmssSSS");
        b.push(imei, null, "T_REQ_GAME", seq, imei);
        return put(new JSONObject(), "seq", seq);
      }
      case "enable": {
        Watch w = st.watch(imei);
        w.enabled = "1".equals(p.get("on"));
        b.push(imei, null, w.enabled ? "ENABLE_FUNCTION" : "DISIABLE_FUNCTION", imei);
        return done;
      }
      case "message": {
        JSONObject m = Store.json(new String(body, StandardCharsets.UTF_8));
        st.messages.add(m);
        for (Session s : imei.isEmpty() ? b.sessions : b.sessionsOf(imei, null))
          if (s.user != null) s.send("P_MSG", null, json(m));
        return done;
      }
      case "file": st.files.put(p.get("name"), body); return done;
      case "update": st.update = Store.json(new String(body, StandardCharsets.UTF_8)); return done;
      case "insurer": st.insurer = Store.json(new String(body, StandardCharsets.UTF_8)); return done;
      case "policy": { // by its id or its watch's imei
        JSONObject policy = null;
        for (JSONObject q : st.policies.values())
          if (q.optString("id").equals(p.get("id")) || q.optString("imei").equals(imei)) policy = q;
        if (policy == null) throw new Refusal("No such policy");
        return p.containsKey("status") ? put(policy, "status", Integer.parseInt(p.get("status"))) : policy;
      }
      case "place":
        st.places.add(put(new JSONObject(), "lat", Double.parseDouble(p.get("lat")), "lon", Double.parseDouble(p.get("lon")),
            "address", p.getOrDefault("address", "")));
        return done;
      case "area": { // a safe area drawn on another phone of the account; answers the child's areas
        Wearer w = st.wearerByImei(imei);
        if (w == null) throw new Refusal("No child wears this watch");
        if (body.length > 0) {
          JSONObject a = Store.json(new String(body, StandardCharsets.UTF_8));
          String id = a.has("id") ? a.optString("id") : st.newId();
          w.areas.put(id, put(a, "id", id, "lut", String.valueOf(System.currentTimeMillis())));
        }
        return new JSONArray(w.areas.values());
      }
      case "state": { // and the byte count of the picture its child has (C_WEARER_AVATAR), 0 for none
        Wearer c = st.wearerByImei(imei);
        return put(state(st.watch(imei)), "avatar", c == null || c.avatar == null ? 0 : c.avatar.length);
      }
      case "feedback": return new JSONArray(st.feedback);
      default: return null;
    }
  }

  /** What the watch knows, including everything the app sent to it (for tests and the curious). */
  private static JSONObject state(Watch w) {
    return put(new JSONObject(), "imei", w.imei, "online", w.online, "enabled", w.enabled, "productId", w.productId,
        "st", w.st(), "lct", w.lct, "history", new JSONArray(w.history), "steps", new JSONObject(w.steps),
        "fn", w.fn, "mr", w.mr, "workMode", w.workMode, "game", w.game, "gameAnswers", new JSONArray(w.gameAnswers),
        "clock", w.clock, "monitor", w.monitor, "locateAction", w.locateAction, "places", new JSONArray(w.places.values()),
        "voices", new JSONArray(w.voices), "commands", new JSONArray(w.commands));
  }

  private static Map<String, String> params(String query) {
    Map<String, String> map = new HashMap<>();
    if (query == null) return map;
    for (String pair : query.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) map.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
    }
    return map;
  }

  private static String decode(String s) {
    try {
      return URLDecoder.decode(s, "UTF-8");
    } catch (Exception e) {
      return s;
    }
  }
}
