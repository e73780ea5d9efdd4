package com.teldalia.kt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.viva.kt.R;

import standin.StandInBackend;

/**
 * Runs the app under Robolectric against the stand-in backend: the host's part (starting the
 * services and activities the app asks for) and the user's part (typing, tapping, waiting).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** The screen next() opened last, to take it through its life (pause, resume, ...). */
    protected ActivityController<? extends Activity> shown;

    @Before
    public void startBackend() throws Exception {
        // One stand-in per JVM, started by whichever Robolectric sandbox (class loader) comes first.
        synchronized (System.class) {
            if (System.getProperties().get("standin.backend") == null) {
                System.getProperties().put("standin.backend", StandInBackend.start());
            }
        }
        feed("/sim/reset", null);
        // Each test's phone starts with an empty database (the app keeps one open in a static).
        Field database = DataBaseManager.class.getDeclaredField("instance");
        database.setAccessible(true);
        database.set(null, null);
        // The host plays any sound the app asks for, as a one-second clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void stopApp() {
        LongSocketCommands.enabled = false;
        for (ServiceController<? extends Service> controller : services.values()) {
            controller.destroy();
        }
        services.clear();
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs what is posted to the main thread and the services the app started or stopped. */
    @SuppressWarnings("unchecked")
    protected void runHost() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        while ((intent = shadowOf(app()).getNextStoppedService()) != null) {
            ServiceController<? extends Service> controller = services.remove(intent.getComponent().getClassName());
            if (controller != null) {
                controller.destroy();
            }
        }
        while ((intent = shadowOf(app()).getNextStartedService()) != null) {
            ComponentName component = intent.getComponent();
            ServiceController<? extends Service> controller = services.get(component.getClassName());
            try {
                if (controller == null) {
                    controller = Robolectric.buildService((Class<? extends Service>) Class.forName(component.getClassName()), intent).create();
                    services.put(component.getClassName(), controller);
                }
                controller.withIntent(intent).startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected boolean isRunning(Class<? extends Service> service) {
        runHost();
        return services.containsKey(service.getName());
    }

    /**
     * Waits, as the user would, until the condition holds; a condition that throws (a value not filled
     * in yet) is asked again. Fails after 20 s, with the condition's last exception if it threw.
     */
    protected void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 20000;
        Exception last = null;
        try {
            while (System.currentTimeMillis() < end) {
                runHost();
                try {
                    if (Boolean.TRUE.equals(condition.call())) {
                        return;
                    }
                    last = null;
                } catch (Exception e) {
                    last = e;
                }
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            throw new AssertionError(what, e);
        }
        throw new AssertionError("timed out waiting until " + what, last);
    }

    /** The activity the given one started, created and shown as Android would. */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Requests to the system (e.g. to switch Bluetooth on) name no component: the host answers none.
        while (intent != null && intent.getComponent() == null) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertTrue("no activity started from " + from, intent != null);
        assertTrue("started " + intent.getComponent() + ", not " + type.getName(),
                type.getName().equals(intent.getComponent().getClassName()));
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        shown = screen;
        return screen.get();
    }

    /** Saves what the activity shows as a PNG (under @GraphicsMode(NATIVE)) and returns the file. */
    protected File snapshot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(path).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** A tap half a second after the last one (the app ignores quicker ones), then its animation. */
    protected void press(Activity activity, int id) throws Exception {
        Thread.sleep(550);
        tap(activity, id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        runHost();
    }

    /** What a text view shows. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue("no view " + activity.getResources().getResourceName(id), view != null);
        view.performClick();
        runHost();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** An account on the stand-in (registered on its tracker site). */
    protected void account(String name, String password) throws Exception {
        feed("/tracker-site/api/registration?loginName=" + name + "&password=" + password + "&confirmPassword="
                + password + "&email=" + name + "@mail.example", null);
    }

    /** A watch that is online, bound as the account's child, given to the stand-in. */
    protected void child(String account, String imei, String name) throws Exception {
        feed("/sim/device?online=1&imei=" + imei, null);
        feed("/sim/child?loginName=" + account + "&imei=" + imei + "&name=" + name
                + "&mobile=13800000000&gender=1&dob=20150601&height=120&weight=25", null);
    }

    /** Logs in through the launcher as the user does and returns the map screen it opens. */
    protected ActivityPager logIn(String account, String password) {
        return next(startLogIn(account, password), ActivityPager.class);
    }

    /**
     * Logs in and shows the map screen once the app knows the kind of the given watch (it asks each
     * watch after the log-in; the map screen's menu rows follow the kind it knows when it is built).
     */
    protected ActivityPager logIn(String account, String password, String imei) {
        AppUtils.deviceStates.clear(); // what the app knows of watches lives as long as its process
        LogInActivity login = startLogIn(account, password);
        // Only the answer to Q_TRACKER_INFO fills bVer; the firmware getter gives a default before it.
        waitUntil("the watch's kind is known", () -> AppUtils.deviceStates.get(imei).getExtraInfo() != null);
        return next(login, ActivityPager.class);
    }

    /**
     * Logs in, with the app in front, on a build with the Gaode map or Google's: those builds set
     * AppUtils.useGaodeMap once logged in.
     */
    protected ActivityPager logInOnMap(String account, String password, boolean gaodeMap) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app(), ActivityPager.class);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        LogInActivity login = startLogIn(account, password);
        AppUtils.useGaodeMap = gaodeMap;
        return next(login, ActivityPager.class);
    }

    private LogInActivity startLogIn(String account, String password) {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        type(login, R.id.login_account, account);
        type(login, R.id.login_password, password);
        tap(login, R.id.login_button);
        waitUntil("the map screen is started", () -> shadowOf(login).peekNextStartedActivity() != null);
        return login;
    }

    /** A call to the stand-in's feed or HTTP endpoints (port 8380), as the watch side or a site. */
    protected String feed(String pathAndQuery, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8380" + pathAndQuery).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            if (body != null) {
                out.write(body);
            }
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8.name());
        }
    }
}
