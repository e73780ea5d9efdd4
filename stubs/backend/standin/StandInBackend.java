/*
 * Stand-in for the tracker backend the app talks to (its real server commands the watches and
 * cannot be had). It keeps accounts, children and simulated watches in memory and serves:
 *
 *  - TCP 8080: the long socket of longsocket/LongSocketCommands. Frames are "CWT", a 4-byte
 *    big-endian length, then NAME&field&... (plus raw bytes for SAU and avatars); an empty frame
 *    is a heartbeat and is echoed, and an idle link gets one every 25 s. Every command the app
 *    sends is answered from the stored state (Commands.java); replies echo the request's seq.
 *    Login (REQ): ARE 0, E105 for an unknown account, E108 for a wrong password; a newer login
 *    of an account kicks the older connection (KOT). Commands and settings for an offline watch
 *    get ACM 2 or W001; "locate now" (CMD cxwz) gets ACM 0 and the next fix carries source cxwz.
 *  - HTTP 8380, 8680 and 80 (same handler on each, see Web.java): /api/registration,
 *    /api/authentication, /api/member/alert_area (tracker site), the SMS LBS upload
 *    .../tracker/tracker/kt01/upload (sports site, answers S101), /product/update_check,
 *    /maps/api/geocode/json and /files/NAME (files handed out by URL).
 *  - The feed: the watch side, given over HTTP on the same ports under /sim/ (any method; params
 *    in the query, raw bytes or JSON in the body):
 *      /sim/device?imei=&online=1|0[&productId=KT01S&bVer=&sVer=&power=100&gameDuration=30
 *                  &fns=1:mobile,2:mobile]    register/update a watch (fns: family numbers set
 *                                             on the watch by SMS); MOL/MFL to its users
 *      /sim/location?imei=&lat=&lon=[&t=0 gps|1 lbs|2 wifi&time=yyMMddHHmmss&power=&radius=
 *                    &address=&wifi=ssid:mac,ssid:mac]   a fix: history, latest, TLD push
 *      /sim/steps?imei=&steps=<today's steps>[&time=]     TLD push with the steps
 *      /sim/lbs?imei=&lat=&lon=                           where the sports site places the next position SMS
 *      /sim/status?imei=[&power=][&strap=1 taken off|0]   battery and strap, TLD push
 *      /sim/hit?imei=&level=[&time=<epoch s>]             collision alert, TLD push
 *      /sim/validation-code?imei=                         the code the watch displays (GET)
 *      /sim/child?loginName=&imei=&name=&...              the account's child (the first account is its master,
 *                                                         a further one joins it as by its QR code)
 *      /sim/share?imei=                                   a QR share code of the child, as its master's phone asks
 *      /sim/avatar?imei=  body: JPEG bytes                the child's picture, uploaded from another phone
 *      /sim/voice?imei=[&duration=<s>&type=DF|HJ|AM]  body: AMR bytes  voice from the watch
 *      /sim/voice-read?imei=&id=                          the watch played a voice: ARD
 *      /sim/voice-lost?on=1|0                             the app's voices get lost: no ASA
 *      /sim/game-request?imei=                            T_REQ_GAME to its users
 *      /sim/enable?imei=&on=1|0                           ENABLE_FUNCTION / DISIABLE_FUNCTION
 *      /sim/message[?imei=]  body: P_MSG JSON             push message (all users or the imei's)
 *      /sim/file?name=  body: bytes                       served at /files/NAME
 *      /sim/update  body: update_check JSON               what /product/update_check answers
 *      /sim/insurer  body: insuranceCooperation JSON      the insurer CHECK_INSURANCE_INFO names
 *      /sim/policy?id=|imei=[&status=]                    the insurer's decision on a policy; the policy
 *      /sim/place?lat=&lon=&address=                      a name for reverse geocoding
 *      /sim/area?imei=  [body: area JSON]                 a safe area drawn on another phone; the child's areas
 *      /sim/state?imei=   /sim/feedback   /sim/reset      what the app sent; clear everything
 *      /sim/drop                                          drop every connection (the app logs in again)
 *
 * Start in a test: StandInBackend b = StandInBackend.start(); ... b.reset(); ... b.stop();
 * (the default ports; start() again in the same JVM returns the running one). As a program:
 * java -cp <test classes>:<android-all jar> standin.StandInBackend [tcpPort [httpPort ...]]
 * The app reaches it through the host names in stubs/hosts (-Djdk.net.hosts.file=stubs/hosts).
 * Port 80 needs root (or the right to bind low ports).
 */
package standin;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

public final class StandInBackend {

  static boolean log = Boolean.getBoolean("standin.log");
  private static StandInBackend running;

  Store store = new Store();
  final List<Session> sessions = new ArrayList<>();
  private final ServerSocket tcp;
  private final List<HttpServer> http = new ArrayList<>();
  private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(StandInBackend::daemon);
  private final Commands commands = new Commands(this);

  public static synchronized StandInBackend start() throws IOException {
    return running != null ? running : start(8080, 8380, 8680, 80);
  }

  public static synchronized StandInBackend start(int tcpPort, int... httpPorts) throws IOException {
    if (running == null) running = new StandInBackend(tcpPort, httpPorts);
    return running;
  }

  public static void main(String[] args) throws IOException {
    log = true;
    int tcpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    int[] httpPorts = args.length > 1 ? java.util.Arrays.stream(args, 1, args.length).mapToInt(Integer::parseInt).toArray()
        : new int[] {8380, 8680, 80};
    start(tcpPort, httpPorts);
    System.out.println("stand-in backend: tcp " + tcpPort + ", feed http://127.0.0.1:" + httpPorts[0] + "/sim/");
  }

  private StandInBackend(int tcpPort, int... httpPorts) throws IOException {
    tcp = new ServerSocket();
    tcp.setReuseAddress(true);
    tcp.bind(new InetSocketAddress(tcpPort));
    Web web = new Web(this);
    for (int port : httpPorts) {
      HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
      server.createContext("/", web);
      server.setExecutor(Executors.newCachedThreadPool(StandInBackend::daemon));
      server.start();
      http.add(server);
    }
    daemon(this::acceptLoop).start();
    timer.scheduleWithFixedDelay(this::keepAlive, 5, 5, TimeUnit.SECONDS);
  }

  public synchronized void stop() {
    try {
      tcp.close();
    } catch (IOException e) {
      // closing anyway
    }
    for (HttpServer server : http) server.stop(0);
    timer.shutdownNow();
    dropSessions();
    synchronized (StandInBackend.class) {
      if (running == this) running = null;
    }
  }

  /** Forget everything and drop every connection (the app logs in again). */
  public synchronized void reset() {
    store = new Store();
    dropSessions();
  }

  synchronized void dropSessions() {
    for (Session s : new ArrayList<>(sessions)) s.close();
    sessions.clear();
  }

  private void acceptLoop() {
    while (!tcp.isClosed()) {
      try {
        Session s = new Session(tcp.accept());
        synchronized (this) {
          sessions.add(s);
        }
        daemon(s::readLoop).start();
      } catch (IOException e) {
        // closed, or a failed accept
      }
    }
  }

  private synchronized void keepAlive() {
    long now = System.currentTimeMillis();
    for (Session s : new ArrayList<>(sessions))
      if (now - s.lastWrite > 25000) s.send("", null);
  }

  private static Thread daemon(Runnable r) {
    Thread t = new Thread(r, "standin");
    t.setDaemon(true);
    return t;
  }

  synchronized void received(Session s, byte[] frame) {
    if (frame.length == 0) {
      s.send("", null);
      return;
    }
    // SAU and C_WEARER_AVATAR carry raw bytes after their third '&'.
    byte[] bin = null;
    int text = frame.length;
    String head = new String(frame, 0, Math.min(frame.length, 16), StandardCharsets.ISO_8859_1);
    if (head.startsWith("SAU&") || head.startsWith("C_WEARER_AVATAR&")) {
      for (int i = 0, amps = 0; i < frame.length; i++) {
        if (frame[i] == '&' && ++amps == 3) {
          text = i;
          bin = java.util.Arrays.copyOfRange(frame, i + 1, frame.length);
          break;
        }
      }
    }
    String[] f = new String(frame, 0, text, StandardCharsets.UTF_8).split("&", -1);
    if (log) System.out.println("[standin] <- " + abbrev(String.join("&", f)) + (bin != null ? " +" + bin.length + " bytes" : ""));
    commands.handle(s, f, bin);
  }

  /** The sessions of every user bound to this imei, but not `except`. */
  List<Session> sessionsOf(String imei, Session except) {
    List<Session> list = new ArrayList<>();
    Store.Wearer w = store.wearerByImei(imei);
    for (Session s : sessions)
      if (s != except && s.user != null && w != null && w.bindings.containsKey(s.user.id)) list.add(s);
    return list;
  }

  void push(String imei, Session except, String name, String... fields) {
    for (Session s : sessionsOf(imei, except)) s.send(name, null, fields);
  }

  /** One TLD entry (one imei per frame, so an unknown watch cannot stop the app's batch). */
  void pushTld(Store.Watch w, boolean fix, String source, String hit) {
    JSONObject entry = tldEntry(w, fix);
    Store.put(entry, "hit", hit == null ? "" : hit);
    if (source != null) Store.put(entry, "source", source);
    push(w.imei, null, "TLD", json(Store.put(new JSONObject(), "data", new org.json.JSONArray().put(entry))));
  }

  /** With fix false the entry carries no location ("lct":{}), so the app only takes act and st. */
  JSONObject tldEntry(Store.Watch w, boolean fix) {
    String i = w.stepTime != null ? w.stepTime : w.lct != null ? w.lct.optString("i") : Store.time("yyMMddHHmmss");
    Integer today = w.steps.get("20" + i.substring(0, 6));
    // the app takes "ss" as the day's steps so far (its map and ActivitySport show it; it is cleared at midnight)
    JSONObject act = Store.put(new JSONObject(), "s", today == null ? 0 : today, "ss", today == null ? 0 : today, "p", w.power, "i", i);
    JSONObject entry = Store.put(new JSONObject(), "imei", w.imei, "act", act, "hit", "",
        "lct", !fix || w.lct == null ? new JSONObject() : w.lct, "st", w.st());
    if (fix && w.lct != null && w.wifi.length() > 0)
      Store.put(entry, "lcts", new org.json.JSONArray().put(Store.put(Store.copy(w.lct), "wifi", w.wifi)));
    return entry;
  }

  /** JSON for a frame field: no '&' (it splits fields) and ASCII only (binary offsets). */
  static String json(Object o) {
    StringBuilder sb = new StringBuilder();
    for (char c : o.toString().toCharArray())
      sb.append(c == '&' || c > 126 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
    return sb.toString();
  }

  static String abbrev(String s) {
    return s.length() > 300 ? s.substring(0, 300) + "..." : s;
  }

  /** One connection of the app. */
  final class Session {
    final Socket socket;
    final OutputStream out;
    Store.User user;
    volatile long lastWrite = System.currentTimeMillis();
    final Map<String, Commands.Voice> voicesIn = new HashMap<>();  // app -> watch, being assembled
    final Map<String, Commands.Voice> voicesOut = new HashMap<>(); // watch -> app, waiting for ARA/ASA

    Session(Socket socket) throws IOException {
      this.socket = socket;
      this.out = socket.getOutputStream();
    }

    void readLoop() {
      try {
        DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
        byte[] h = new byte[7];
        while (true) {
          in.readFully(h);
          if (h[0] != 'C' || h[1] != 'W' || h[2] != 'T') throw new IOException("not a CWT frame");
          int len = (h[3] & 255) << 24 | (h[4] & 255) << 16 | (h[5] & 255) << 8 | (h[6] & 255);
          byte[] frame = new byte[len];
          in.readFully(frame);
          received(this, frame);
        }
      } catch (IOException e) {
        // the app went away or reconnects
      } finally {
        close();
        synchronized (StandInBackend.this) {
          sessions.remove(this);
        }
      }
    }

    /** Sends NAME&field&... followed by raw bytes; an empty name is the heartbeat. */
    void send(String name, byte[] bin, String... fields) {
      StringBuilder sb = new StringBuilder(name);
      for (String f : fields) sb.append('&').append(f);
      byte[] text = sb.toString().getBytes(StandardCharsets.UTF_8);
      int len = text.length + (bin == null ? 0 : bin.length);
      if (log && !name.isEmpty()) System.out.println("[standin] -> " + abbrev(sb.toString()) + (bin != null ? " +" + bin.length + " bytes" : ""));
      try {
        synchronized (out) {
          out.write(new byte[] {'C', 'W', 'T', (byte) (len >>> 24), (byte) (len >>> 16), (byte) (len >>> 8), (byte) len});
          out.write(text);
          if (bin != null) out.write(bin);
          out.flush();
        }
        lastWrite = System.currentTimeMillis();
      } catch (IOException e) {
        close();
      }
    }

    void close() {
      try {
        socket.close();
      } catch (IOException e) {
        // already closed
      }
    }
  }
}
