// Part of the stand-in for the tracker backend (see StandInBackend.java): the long-socket commands.
package standin;

import static standin.StandInBackend.json;
import static standin.Store.put;
import static standin.Store.time;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.StandInBackend.Session;
import standin.Store.Refusal;
import standin.Store.User;
import standin.Store.Watch;
import standin.Store.Wearer;

/**
 * Every command the app sends over the long socket, answered from the store. Replies are
 * R_NAME&code&seq&payload (code 0, E500 with a message, W001 when the watch is offline) unless
 * noted; the watch's side (ACM, settings acknowledgements, pushes to the other users) follows.
 */
final class Commands {

  /** A voice on its way: from the app to watches (voicesIn) or from a watch to the app (voicesOut). */
  static final class Voice {
    String id, type, from;
    String[] targets;
    int total;
    long duration;
    byte[][] chunks;
  }

  private static final SecureRandom RANDOM = new SecureRandom();
  private final StandInBackend b;

  Commands(StandInBackend b) {
    this.b = b;
  }

  void handle(Session s, String[] f, byte[] bin) {
    String name = f[0];
    if (s.user == null && !name.equals("REQ")) return; // the app sends nothing before ARE 0
    try {
      dispatch(s, name, f, bin);
    } catch (RuntimeException e) {
      Refusal r = e instanceof Refusal ? (Refusal) e : new Refusal("Malformed request: " + e);
      if (StandInBackend.log && r != e) e.printStackTrace();
      String msg = r.getMessage().replace('&', '+');
      switch (name) {
        case "C_FEEDBACK": case "RESET_TRACKER": case "U_TRACKER_LATEST_LOCATION":
          s.send("R_" + name, null, r.code, msg); break;
        case "SET_LOCATE_ACTION": s.send("R_" + name, null, r.code); break;
        case "CMD": s.send("ACM", null, "2", at(f, 1), msg); break;
        case "RAU": s.send("ARA", null, "1", at(f, 2)); break;
        case "SAU": case "SAE": case "ARA": case "ASA": case "R_T_REQ_GAME": break;
        default: s.send("R_" + name, null, r.code, at(f, 1), msg);
      }
    }
  }

  private void dispatch(Session s, String name, String[] f, byte[] bin) {
    Store st = b.store;
    User u = s.user;
    String seq = at(f, 1);
    JSONObject o = at(f, 2).startsWith("{") && !name.equals("C_FEEDBACK") ? Store.json(tail(f, 2)) : new JSONObject();
    String imei = o.has("imei") ? String.valueOf(o.opt("imei")) : "";
    switch (name) {
      case "REQ": login(s, f); break;
      case "U_PASSWORD":
        if (!u.password.equals(o.optString("oldPassword"))) throw new Refusal("The old password is wrong");
        u.password = o.optString("newPassword");
        s.send("R_U_PASSWORD", null, "0", seq);
        break;

      // children (wearers) and their users
      case "Q_WEARER": {
        JSONArray list = new JSONArray();
        for (Wearer w : st.wearersOf(u)) list.put(wearerJson(w));
        ok(s, name, seq, list);
        break;
      }
      case "G_WEARER": s.send("R_G_WEARER", null, "0", at(f, 2), json(wearerJson(st.mine(u, seq)))); break;
      case "C_WEARER": ok(s, name, seq, wearerJson(createWearer(u, o))); break;
      case "U_WEARER": {
        Wearer w = st.mineById(u, o.optString("id"));
        for (String k : keys(o))
          if (!k.equals("id") && !k.equals("imei") && !k.equals("validationCode")) put(w.json, k, o.opt(k));
        put(w.json, "lastUpdatedTime", time("yyyy-MM-dd HH:mm:ss"));
        ok(s, name, seq, wearerJson(w));
        break;
      }
      case "D_WEARER": {
        Wearer w = st.mineById(u, at(f, 2));
        if (u.id.equals(w.masterId)) st.wearers.remove(w.id());
        else w.bindings.remove(u.id);
        s.send("R_D_WEARER", null, "0", seq);
        break;
      }
      case "C_WEARER_AVATAR": {
        Wearer w = st.mineById(u, o.optString("wearerId"));
        if (bin == null || bin.length == 0) throw new Refusal("No picture received");
        String file = o.optString("filename");
        w.avatar = bin;
        put(w.json, "avatarLut", o.optString("lut"), "avatarType", file.substring(file.lastIndexOf('.') + 1));
        ok(s, name, seq, wearerJson(w));
        break;
      }
      case "G_WEARER_AVATAR": {
        Wearer w = st.mineById(u, at(f, 2));
        if (w.avatar == null) throw new Refusal("This child has no picture");
        JSONObject info = put(new JSONObject(), "dataLength", w.avatar.length,
            "filename", w.json.optString("avatarLut") + "." + w.json.optString("avatarType"));
        s.send("R_G_WEARER_AVATAR", w.avatar, "0", seq, json(info), "");
        break;
      }
      case "G_TRACKER_VALIDATION_CODE": {
        Watch w = st.watch(imei);
        if (!w.online) {
          s.send("ACM", null, "2", "KT*yzm_" + imei, "offline");
          break;
        }
        w.validationCode = String.format("%06d", RANDOM.nextInt(1000000));
        w.validationCreated = time("yyyyMMddHHmmss");
        w.validationExpires = System.currentTimeMillis() + 10 * 60000;
        ok(s, name, seq, put(new JSONObject(), "createdTime", w.validationCreated, "survival", 10));
        break;
      }
      case "G_BINDING_VALIDATION_CODE": {
        st.mine(u, imei);
        String code = Long.toString(Math.abs(RANDOM.nextLong()), 36).substring(0, 8);
        String created = time("yyyyMMddHHmmss");
        st.bindingCodes.put(code, put(new JSONObject(), "imei", imei, "userId", u.id,
            "expires", System.currentTimeMillis() + 30 * 60000));
        ok(s, name, seq, put(new JSONObject(), "createdTime", created, "survival", 30, "code", code));
        break;
      }
      case "Q_TRACKER_BINDING": {
        Wearer w = st.mine(u, imei);
        JSONArray list = new JSONArray();
        for (Map.Entry<String, String> e : w.bindings.entrySet())
          list.put(put(new JSONObject(), "userId", e.getKey(), "userName", st.users.get(e.getKey()).loginName,
              "imei", imei, "wearerName", w.json.optString("name"), "bindedTime", e.getValue().replaceAll("[^0-9]", ""),
              "masterOwner", e.getKey().equals(w.masterId), "wearerId", w.id(),
              "relationship", w.json.optInt("relationship"), "relationshipPic", w.json.optInt("relationshipPic")));
        ok(s, name, seq, list);
        break;
      }
      case "D_TRACKER_BINDING": {
        Wearer w = st.mine(u, imei);
        String userId = String.valueOf(o.opt("userId"));
        if (!u.id.equals(w.masterId) && !u.id.equals(userId)) throw new Refusal("Only the administrator can remove other users");
        if (!w.bindings.containsKey(userId)) throw new Refusal("This user is not bound to the watch");
        if (userId.equals(w.masterId)) st.wearers.remove(w.id());
        else w.bindings.remove(userId);
        ok(s, name, seq, put(new JSONObject(), "userId", userId, "imei", imei));
        break;
      }
      case "Q_TRACKER_INFO": {
        st.mine(u, imei);
        Watch w = st.watch(imei);
        ok(s, name, seq, put(new JSONObject(), "imei", imei, "bVer", w.bVer, "sVer", w.sVer, "productId", w.productId));
        break;
      }

      // locations
      case "Q_TLL": {
        JSONArray list = new JSONArray();
        for (Watch w : watchesOf(u))
          if (w.lct != null)
            list.put(put(new JSONObject(), "imei", w.imei, "lat", w.lct.optDouble("u"), "lon", w.lct.optDouble("o"),
                "time", w.lct.optString("i")));
        ok(s, name, seq, list);
        break;
      }
      case "Q_TLD": {
        JSONArray list = new JSONArray();
        List<Watch> mine = watchesOf(u);
        mine.sort((x, y) -> Boolean.compare(!x.imei.equals(imei), !y.imei.equals(imei))); // asked-for one first
        for (Watch w : mine) if (w.lct != null) list.put(b.tldEntry(w, true));
        ok(s, name, seq, list);
        break;
      }
      case "Q_LOCATION": {
        st.mine(u, imei);
        String from = bound(o.optString("fromTime")), to = bound(o.optString("toTime"));
        List<JSONObject> hits = new ArrayList<>();
        for (JSONObject p : st.watch(imei).history) {
          String t = "20" + p.optString("time");
          if ((from == null || t.compareTo(from) >= 0) && (to == null || t.compareTo(to) <= 0)) hits.add(p);
        }
        hits.sort((x, y) -> x.optString("time").compareTo(y.optString("time")));
        int page = o.optInt("page"), size = o.optInt("pageSize"), n = hits.size();
        List<JSONObject> shown = page > 0 && size > 0 ? hits.subList(Math.min((page - 1) * size, n), Math.min(page * size, n)) : hits;
        ok(s, name, seq, put(new JSONObject(), "count", n, "list", new JSONArray(shown)));
        break;
      }
      case "D_TRACKER_LOCATION":
        st.mine(u, imei);
        st.watch(imei).history.clear();
        s.send("R_" + name, null, "0", seq);
        break;
      case "G_TRACKER_CUR_LOC": {
        st.mine(u, imei);
        Watch w = st.watch(imei);
        if (w.lct == null) throw new Refusal("The watch has not reported a location yet");
        ok(s, name, seq, w.lct);
        break;
      }
      case "U_TRACKER_LATEST_LOCATION": {
        st.mine(u, imei);
        Watch w = st.watch(imei);
        if (w.lct == null) throw new Refusal("The watch has not reported a location yet");
        put(w.lct, "u", o.optDouble("latitude"), "o", o.optDouble("longitude"));
        s.send("R_" + name, null, "0", imei);
        break;
      }
      case "SET_LOCATE_ACTION":
        st.mine(u, imei);
        st.watch(imei).locateAction = o.optString("locate");
        s.send("R_" + name, null, "0");
        break;
      case "CMD": command(s, f); break;

      // safe areas, home and school, wifi places
      case "C_ALERT_AREA": case "U_ALERT_AREA": {
        Wearer w = st.mineById(u, o.optString("wearerId"));
        String id = name.startsWith("C") ? st.newId() : o.optString("id");
        if (!w.areas.containsKey(id) && name.startsWith("U")) throw new Refusal("No such safe area");
        String lut = String.valueOf(System.currentTimeMillis());
        w.areas.put(id, put(o, "id", id, "lut", lut));
        ok(s, name, seq, put(new JSONObject(), "id", id, "lut", lut));
        break;
      }
      case "G_ALERT_AREA": {
        for (Wearer w : st.wearersOf(u))
          if (w.areas.containsKey(at(f, 2))) {
            ok(s, name, seq, w.areas.get(at(f, 2)));
            return;
          }
        throw new Refusal("No such safe area");
      }
      case "C_LOC_MARK": case "U_LOC_MARK": {
        String body = tail(f, 2);
        JSONArray marks = body.startsWith("[") ? Store.array(body) : new JSONArray().put(Store.json(body));
        for (int i = 0; i < marks.length(); i++) {
          JSONObject m = marks.optJSONObject(i);
          Wearer w = st.mineById(u, m.optString("wearerId"));
          String id = m.has("id") ? String.valueOf(m.opt("id")) : st.newId();
          if (name.startsWith("U") && !w.marks.containsKey(id)) throw new Refusal("No such place");
          put(m, "id", id, "lastUpdateTime", String.valueOf(System.currentTimeMillis() / 1000));
          if (!m.has("notice")) put(m, "notice", new JSONObject());
          w.marks.put(id, m);
        }
        ok(s, name, seq, marks);
        break;
      }
      case "Q_LOC_MARK": {
        Wearer only = st.wearers.get(o.optString("wearerId"));
        if (only == null) only = st.wearerByImei(o.optString("wearerId"));
        String types = String.valueOf(o.optJSONArray("locationTypes"));
        JSONArray list = new JSONArray();
        for (Wearer w : st.wearersOf(u))
          if (only == null || w == only)
            for (JSONObject m : w.marks.values())
              if (o.optJSONArray("locationTypes") == null || types.contains(String.valueOf(m.optInt("locationType")))) list.put(m);
        ok(s, name, seq, list);
        break;
      }
      case "Q_WIFI_LOCATION": {
        JSONArray list = new JSONArray();
        for (Watch w : watchesOf(u))
          if (imei.isEmpty() || w.imei.equals(imei)) for (JSONObject p : w.places.values()) list.put(p);
        if (!imei.isEmpty()) st.mine(u, imei);
        ok(s, name, seq, list);
        break;
      }
      case "U_WIFI_LOCATION": {
        st.mine(u, imei);
        Watch w = st.watch(imei);
        JSONObject wifi = o.optJSONArray("wifis") == null ? new JSONObject() : o.optJSONArray("wifis").optJSONObject(0);
        String mac = wifi.optString("mac");
        JSONObject old = w.places.get(mac);
        w.places.put(mac, put(new JSONObject(), "id", old != null ? old.optString("id") : st.newId(), "imei", imei,
            "name", o.optString("name"), "ssid", wifi.optString("ssid"), "mac", mac,
            "longitude", o.optDouble("longitude"), "latitude", o.optDouble("latitude")));
        s.send("R_" + name, null, "0", seq);
        break;
      }
      case "D_WIFI_LOCATION":
        st.mine(u, imei);
        if (st.watch(imei).places.remove(o.optString("mac")) == null) throw new Refusal("No such place");
        s.send("R_" + name, null, "0", seq);
        break;
      case "G_TRACKER_WIFI":
        st.mine(u, imei);
        ok(s, name, seq, st.watch(imei).wifi);
        break;

      // watch settings: stored when the watch is online and passed on to the other users
      case "S_FN": case "S_MUTE_RANGE": {
        Watch w = online(u, imei);
        String key = name.equals("S_FN") ? "fns" : "mrs", lut = String.valueOf(System.currentTimeMillis());
        JSONObject entry = put(new JSONObject(), "imei", imei, "lut", lut, "userId", u.id, "userName", u.loginName,
            key, o.optJSONArray(key) == null ? new JSONArray() : o.optJSONArray(key));
        if (key.equals("fns")) w.fn = entry;
        else w.mr = entry;
        s.send("R_" + name, null, "0", seq, lut);
        b.push(imei, s, name.equals("S_FN") ? "P_FN" : "P_MUTE_RANGE", json(new JSONArray().put(entry)));
        break;
      }
      case "Q_FN": case "Q_MUTE_RANGE": {
        st.mine(u, imei);
        JSONObject entry = name.equals("Q_FN") ? st.watch(imei).fn : st.watch(imei).mr;
        ok(s, name, seq, entry == null ? new JSONArray() : new JSONArray().put(entry));
        break;
      }
      case "S_WORK_MODE": {
        Watch w = online(u, imei);
        JSONObject mode = put(Store.copy(o), "id", w.workMode != null ? w.workMode.optLong("id") : Long.parseLong(st.newId()),
            "lut", String.valueOf(System.currentTimeMillis()), "lastUpdatedBy", u.loginName);
        w.workMode = mode;
        ok(s, name, seq, mode);
        b.push(imei, s, "P_WORK_MODE", json(new JSONArray().put(mode)));
        break;
      }
      case "Q_WORK_MODE": {
        JSONArray list = new JSONArray();
        for (Watch w : watchesOf(u)) if (w.workMode != null && (imei.isEmpty() || w.imei.equals(imei))) list.put(w.workMode);
        ok(s, name, seq, list);
        break;
      }
      case "S_DATETIME":
        online(u, at(f, 2)).clock = at(f, 3) + " " + at(f, 4);
        s.send("R_" + name, null, "0", seq);
        break;
      case "RESET_TRACKER": {
        Watch w = online(u, at(f, 2));
        w.commands.add(put(new JSONObject(), "code", name, "user", u.loginName));
        w.fn = w.mr = w.workMode = w.game = null;
        w.locationSwitch = w.stepSwitch = w.crashLevel = 1;
        w.interval = 10;
        w.crashSwitch = w.strapSwitch = 0;
        s.send("R_" + name, null, "0", seq);
        break;
      }

      // voice: app -> watch (RAU, SAU..., SAE) and the app's answers to a watch's voice (ARA, ASA)
      case "RAU": {
        Voice v = new Voice();
        v.id = at(f, 2);
        v.targets = at(f, 1).split(";");
        v.total = Integer.parseInt(at(f, 3));
        v.chunks = new byte[Integer.parseInt(at(f, 4))][];
        v.duration = Long.parseLong(at(f, 5));
        v.type = at(f, 6);
        v.from = u.loginName;
        List<String> offline = new ArrayList<>();
        for (String t : v.targets) {
          st.mine(u, t);
          if (!st.watch(t).online) offline.add(t);
        }
        s.voicesIn.put(v.id, v);
        if (offline.isEmpty()) s.send("ARA", null, "0", v.id);
        else s.send("ARA", null, "0", v.id, String.join(";", offline));
        break;
      }
      case "SAU": {
        Voice v = s.voicesIn.get(at(f, 1));
        int i = Integer.parseInt(at(f, 2));
        if (v != null && i >= 0 && i < v.chunks.length) v.chunks[i] = bin;
        break;
      }
      case "SAE": {
        Voice v = s.voicesIn.get(at(f, 1));
        if (v == null || st.voiceLost) break;
        List<String> missing = new ArrayList<>();
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (int i = 0; i < v.chunks.length; i++)
          if (v.chunks[i] == null) missing.add(String.valueOf(i));
          else all.writeBytes(v.chunks[i]);
        if (!missing.isEmpty()) {
          s.send("ASA", null, "1", v.id, String.join("-", missing));
          break;
        }
        s.voicesIn.remove(v.id);
        for (String t : v.targets)
          st.watch(t).voices.add(put(new JSONObject(), "id", v.id, "from", v.from, "type", v.type,
              "durationMs", v.duration, "size", all.size(), "time", time("yyMMddHHmmss"), "read", false,
              "data", Base64.getEncoder().encodeToString(all.toByteArray())));
        s.send("ASA", null, "0", v.id);
        break;
      }
      case "ARA": case "ASA": {
        Voice v = s.voicesOut.get(at(f, 2));
        if (v == null) break;
        if (name.equals("ASA") && at(f, 1).equals("0")) {
          s.voicesOut.remove(v.id);
          break;
        }
        if (!at(f, 1).equals("0") && name.equals("ARA")) break;
        List<String> which = name.equals("ARA") || at(f, 3).isEmpty() ? null : Arrays.asList(at(f, 3).split("-"));
        for (int i = 0; i < v.chunks.length; i++)
          if (which == null || which.contains(String.valueOf(i))) s.send("SAU", v.chunks[i], v.id, String.valueOf(i), "");
        s.send("SAE", null, v.id);
        break;
      }

      // games, sports, insurance, feedback
      case "SET_GAME": {
        Watch w = online(u, imei);
        w.game = put(new JSONObject(), "imei", imei, "enable", o.optBoolean("enable"), "game", o.optInt("game"),
            "hand", o.optInt("hand"), "duration", w.gameDuration);
        s.send("R_" + name, null, "0", seq);
        b.push(imei, null, "SEND_GAME_STATUS", json(w.game));
        break;
      }
      case "R_T_REQ_GAME": // flag 0 agrees, 1 declines
        st.mine(u, at(f, 2));
        st.watch(at(f, 2)).gameAnswers.add(put(new JSONObject(), "seq", seq, "user", u.loginName, "agree", at(f, 3).equals("0")));
        break;
      case "G_DAILY_ACTIVITY": {
        Wearer w = st.mineById(u, o.optString("wearerId"));
        JSONArray list = new JSONArray();
        for (Map.Entry<String, Integer> d : st.watch(w.imei()).steps.entrySet())
          if (d.getKey().compareTo(o.optString("dateFrom")) >= 0 && d.getKey().compareTo(o.optString("dateTo")) <= 0)
            list.put(put(new JSONObject(), "steps", d.getValue(), "stepsTarget", Math.max(w.stepsTarget, 0), "activityDate", d.getKey()));
        ok(s, name, seq, list);
        break;
      }
      case "S_ACT_CFG":
        st.mineById(u, o.optString("wearerId")).stepsTarget = o.optInt("stepsTarget");
        s.send("R_" + name, null, "0", seq);
        break;
      case "G_ACT_CFG": {
        Wearer w = st.mineById(u, at(f, 2));
        ok(s, name, seq, w.stepsTarget < 0 ? new JSONObject() : put(new JSONObject(), "wearerId", w.id(), "stepsTarget", w.stepsTarget));
        break;
      }
      case "CLEAN_DAILY_ACTIVITY":
        st.watch(st.mineById(u, o.optString("wearerId")).imei()).steps.remove(time("yyyyMMdd"));
        s.send("R_" + name, null, "0", seq);
        break;
      case "D_TRACKER_ACTIVITY":
        st.mine(u, imei);
        st.watch(imei).steps.clear();
        st.watch(imei).stepTime = null;
        s.send("R_" + name, null, "0", seq);
        break;
      case "CHECK_INSURANCE_INFO": {
        st.mine(u, imei);
        if (st.insurer == null) throw new Refusal("No insurer works with us in your area");
        JSONObject policy = policyOf(imei);
        boolean once = insuredOnce(imei); // a watch is insured once: a surrendered or rejected policy bars a new one
        JSONObject reply = put(new JSONObject(), "canInsure", !once, "insuranceCooperation", st.insurer,
            "insurancePolicy", policy == null ? new JSONObject() : policy);
        ok(s, name, seq, once && policy == null ? put(reply, "msg", "This watch has already been insured once") : reply);
        break;
      }
      case "C_INSURANCE_POLICY": {
        st.mine(u, imei);
        if (insuredOnce(imei)) throw new Refusal("This watch already has a policy");
        JSONObject p = put(Store.copy(o), "id", Long.parseLong(st.newId()), "memberId", Integer.parseInt(u.id),
            "status", 0, "createdTime", time("yyyy-MM-dd HH:mm:ss"));
        st.policies.put(p.optString("id"), p);
        s.send("R_" + name, null, "0", seq, "The policy has been submitted");
        break;
      }
      case "Q_INSURANCE_POLICY": {
        st.mine(u, imei);
        JSONObject p = policyOf(imei);
        if (p == null) throw new Refusal("This watch has no policy");
        ok(s, name, seq, p);
        break;
      }
      case "CANCEL_INSURANCE_POLICY": case "D_INSURANCE_POLICY": {
        JSONObject p = st.policies.get(String.valueOf(o.opt("id")));
        if (p == null) throw new Refusal("No such policy");
        st.mine(u, p.optString("imei"));
        if (name.startsWith("D") && p.optInt("status") != 0) throw new Refusal("Only a policy not yet submitted can be deleted");
        if (name.startsWith("D")) st.policies.remove(p.optString("id"));
        else put(p, "status", 5, "cancelingSignature", o.optString("cancelingSignature"));
        s.send("R_" + name, null, "0", seq);
        break;
      }
      case "C_FEEDBACK":
        st.feedback.add(put(new JSONObject(), "user", u.loginName, "time", time("yyyy-MM-dd HH:mm:ss"), "text", tail(f, 1)));
        s.send("R_C_FEEDBACK", null, "0");
        break;
      default: // RAM, RAF, RGH, RHJ, SAM, SGH, QOL: no caller in the app, nothing to answer
        if (StandInBackend.log) System.out.println("[standin] not answered: " + name);
    }
  }

  private void login(Session s, String[] f) {
    Store st = b.store;
    String name = at(f, 3).equals("null") ? at(f, 11) : at(f, 3);
    User u = st.userByName(name);
    if (u == null) {
      s.send("ARE", null, "E105", name, "No such user");
      return;
    }
    if (!Store.passwordMatches(u, at(f, 4))) {
      s.send("ARE", null, "E108", name, "Wrong password");
      return;
    }
    for (Session other : new ArrayList<>(b.sessions))
      if (other != s && other.user == u) {
        other.send("KOT", null, json(put(new JSONObject(), "msg", "This account has logged in on another phone")));
        other.close();
      }
    s.user = u;
    s.send("ARE", null, "0", at(f, 2), u.id, "no update", "0", time("yyMMddHHmmss"));
    for (Watch w : watchesOf(u)) s.send(w.online ? "MOL" : "MFL", null, w.imei);
  }

  /** CMD&KT*code_imei&imei&kt*...*imei*: the watch applies it and answers ACM; its state goes out as TLD. */
  private void command(Session s, String[] f) {
    String title = at(f, 1), imei = at(f, 2);
    String code = title.startsWith("KT*") && title.contains("_") ? title.substring(3, title.indexOf('_')) : title;
    b.store.mine(s.user, imei);
    Watch w = b.store.watch(imei);
    if (!w.online) {
      s.send("ACM", null, "2", "KT*" + code + "_" + imei, "offline");
      return;
    }
    String[] a = Arrays.copyOf(at(f, 3).split("\\*"), 4);
    for (int i = 0; i < a.length; i++) a[i] = a[i] == null ? "" : a[i];
    boolean on = a[2].equals("kq");
    switch (a[1]) {
      case "pzjc":
        if (a[2].equals("dj")) w.crashLevel = 1 + Math.max(0, Arrays.asList("one", "two", "three", "four").indexOf(a[3]));
        else w.crashSwitch = on ? 1 : 0;
        break;
      case "wzgz":
        if (a[2].equals("jg")) w.interval = Integer.parseInt(a[3]);
        else w.locationSwitch = on ? 1 : 0;
        break;
      case "bdjc": w.strapSwitch = on ? 1 : 0; break;
      case "cxwz": w.pendingSource = "cxwz"; break; // the next fix from the feed answers it
      case "dhjt": w.monitor = a[2]; break;
      default:
    }
    w.commands.add(put(new JSONObject(), "code", code, "arg", at(f, 3), "user", s.user.loginName));
    s.send("ACM", null, "0", "KT*" + code + "_" + time("yyMMddHHmmss"));
    b.pushTld(w, false, null, null);
  }

  private Wearer createWearer(User u, JSONObject o) {
    Store st = b.store;
    String now = time("yyyy-MM-dd HH:mm:ss");
    if (o.has("bindingValidationCode")) { // a second user joins through the master's QR code
      JSONObject code = st.bindingCodes.get(o.optString("bindingValidationCode"));
      if (code == null || code.optLong("expires") < System.currentTimeMillis()) throw new Refusal("The QR code is invalid or has expired");
      Wearer w = st.wearerByImei(code.optString("imei"));
      if (w == null) throw new Refusal("This child no longer exists");
      if (w.bindings.containsKey(u.id)) throw new Refusal("This child is already in your account");
      w.bindings.put(u.id, now);
      return w;
    }
    String imei = o.optString("imei");
    Watch watch = st.watch(imei);
    if (watch.validationCode == null || !watch.validationCode.equals(o.optString("validationCode"))
        || watch.validationExpires < System.currentTimeMillis()) throw new Refusal("The validation code is wrong or has expired");
    if (st.wearerByImei(imei) != null) throw new Refusal("This watch already has an administrator; scan its QR code to join");
    watch.validationCode = null;
    Wearer w = new Wearer();
    w.json = Store.copy(o);
    w.json.remove("validationCode");
    put(w.json, "id", st.newId(), "productId", watch.productId, "avatarLut", "", "avatarType", "",
        "createTime", now, "lastUpdatedTime", now);
    w.masterId = u.id;
    w.bindings.put(u.id, now);
    st.wearers.put(w.id(), w);
    return w;
  }

  /** The wearer as both of the app's parsers read it (LoveSdk and ManagerFragment). */
  private static JSONObject wearerJson(Wearer w) {
    JSONArray areas = new JSONArray();
    for (JSONObject a : w.areas.values()) areas.put(put(new JSONObject(), "type", 0, "id", a.optString("id"), "lut", a.optString("lut")));
    return put(Store.copy(w.json), "areas", areas, "relationShip", w.json.optInt("relationship"),
        "relationPic", w.json.optInt("relationshipPic"));
  }

  private List<Watch> watchesOf(User u) {
    List<Watch> list = new ArrayList<>();
    for (Wearer w : b.store.wearersOf(u)) if (b.store.watches.containsKey(w.imei())) list.add(b.store.watches.get(w.imei()));
    return list;
  }

  private Watch online(User u, String imei) {
    b.store.mine(u, imei);
    Watch w = b.store.watch(imei);
    if (!w.online) throw new Refusal("W001", "The watch is offline");
    return w;
  }

  private JSONObject policyOf(String imei) {
    for (JSONObject p : b.store.policies.values())
      if (p.optString("imei").equals(imei) && p.optInt("status") != 3 && p.optInt("status") != 6) return p;
    return null;
  }

  private boolean insuredOnce(String imei) {
    for (JSONObject p : b.store.policies.values()) if (p.optString("imei").equals(imei)) return true;
    return false;
  }

  private static void ok(Session s, String name, String seq, Object payload) {
    s.send("R_" + name, null, "0", seq, json(payload));
  }

  /** A history bound as yyyyMMddHHmmss (the app sends 14 or 16 digits, or "null"). */
  private static String bound(String t) {
    String d = t.replaceAll("[^0-9]", "");
    return d.isEmpty() ? null : (d + "00000000000000").substring(0, 14);
  }

  static String at(String[] f, int i) {
    return i < f.length ? f[i] : "";
  }

  /** Fields from i on, joined again: the app does not escape '&' inside its JSON. */
  static String tail(String[] f, int i) {
    return i < f.length ? String.join("&", Arrays.copyOfRange(f, i, f.length)) : "";
  }

  static List<String> keys(JSONObject o) {
    List<String> list = new ArrayList<>();
    for (java.util.Iterator<String> it = o.keys(); it.hasNext();) list.add(it.next());
    return list;
  }
}
