package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephonyManager;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.teldalia.viva.kt.R;

/** The map page's buttons and side menu (BaseMapFragment), on the Google map this build shows. */
@Config(shadows = BaseMapFragmentTest.SimCard.class)
public class BaseMapFragmentTest extends AppTestBase {

    /** The host's phone, with or without a SIM card. */
    @Implements(TelephonyManager.class)
    public static class SimCard extends ShadowTelephonyManager {
        static boolean present;

        @Implementation
        protected boolean hasIccCard() {
            return present;
        }
    }

    /**
     * alice's map screen, as she opens it again after the guide: her child Tom wears watch imei
     * (online, with the given /sim/device and /sim/child extras), last seen at 22.54,114.05.
     */
    private ActivityPager mapOf(String imei, String device, String child) throws Exception {
        account("alice", "secret1");
        feed("/sim/device?online=1&imei=" + imei + device, null);
        feed("/sim/child?loginName=alice&imei=" + imei + "&name=Tom&gender=1&dob=2015-06-01" + child, null);
        feed("/sim/location?imei=" + imei + "&lat=22.54&lon=114.05&power=80", null);
        app().getSharedPreferences("guide", 0).edit().putBoolean("first", true).commit();
        com.teldalia.kt.ui.DialogPrefs.setLocationTypeEnabled(app(), true); // the locate notice was ticked away
        SimCard.present = true;
        ActivityPager pager = logIn("alice", "secret1", imei);
        waitUntil("Tom's last position is shown", () -> text(pager, R.id.is_time).matches("Tom:20.*"));
        return pager;
    }

    /** A tap as the user gives it: half a second after the last one, then its animation plays out. */
    @Override
    protected void press(Activity activity, int id) throws Exception {
        assertTrue(activity.getResources().getResourceEntryName(id) + " is not shown", activity.findViewById(id).isShown());
        super.press(activity, id);
    }

    /** Waits as the user does while the app's own timers run on. */
    static void later(AppTestBase t, String what, Callable<Boolean> condition) {
        t.waitUntil(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }


    /** Where the Google map is centred. */
    static LatLng camera(Activity activity) {
        MapView map = (MapView) ((ViewGroup) activity.findViewById(R.id.isg_MapRoot)).getChildAt(0);
        return map.getMap().getCameraPosition().target;
    }

    static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.dcon_ok).performClick();
    }

    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dcon_message)).getText().toString();
    }

    private String commands(String imei) throws Exception {
        return feed("/sim/state?imei=" + imei, null).replaceAll(".*\"commands\":", "");
    }

    @Test
    public void locateNowShowsTheWatchsAnswer() throws Exception {
        ActivityPager pager = mapOf("358688000000101", "", "&mobile=13800000000");
        press(pager, R.id.ib_map_location);
        assertEquals(View.VISIBLE, pager.findViewById(R.id.is_show_view).getVisibility());
        assertEquals(pager.getString(R.string.message_get_location), text(pager, R.id.cp_message));
        press(pager, R.id.ib_map_location);
        assertEquals(pager.getString(R.string.text_query_location), toast());
        waitUntil("the watch is asked", () -> commands("358688000000101").contains("kt*cxwz*358688000000101*"));

        feed("/sim/location?imei=358688000000101&lat=22.56&lon=114.07", null);
        later(this, "the answer is shown", () -> text(pager, R.id.cp_message).equals(pager.getString(R.string.location_time_ok)));
        assertEquals(22.56, camera(pager).latitude, 1e-9);
        assertEquals(114.07, camera(pager).longitude, 1e-9);
    }

    @Test
    public void anOfflineWatchIsOfferedTheSmsWay() throws Exception {
        ActivityPager pager = mapOf("358688000000102", "", "&mobile=13800000000");
        feed("/sim/device?online=0&imei=358688000000102", null); // the watch goes offline while the map is open
        Thread.sleep(500);
        runHost();
        SimCard.present = false;
        press(pager, R.id.ib_map_location);
        assertEquals(String.format(pager.getString(R.string.dialog_confirm_send_mess_location), "Tom"), dialogMessage());
        confirm();
        assertEquals(pager.getString(R.string.has_no_sim_card), toast());

        SimCard.present = true;
        press(pager, R.id.ib_map_location);
        confirm();
        runHost();
        assertEquals("13800000000", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("kt*cxwz*358688000000102*", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
        assertEquals(pager.getString(R.string.get_current_location_sms), text(pager, R.id.cp_message));
        assertFalse(commands("358688000000102").contains("cxwz"));
    }

    @Test
    public void theWatchCallsMeBackAndICallTheWatch() throws Exception {
        ActivityPager pager = mapOf("358688000000103", "", "&mobile=13800000000&userMobile=13900000000");
        press(pager, R.id.ib_map_recall);
        waitUntil("the watch's answer is shown", () -> pager.getString(R.string.cmd_respone_success_send).equals(toast()));
        assertTrue(feed("/sim/state?imei=358688000000103", null).contains("\"monitor\":\"13900000000\""));

        while (shadowOf(pager).getNextStartedActivity() != null) {
        }
        press(pager, R.id.call_out);
        Intent dial = shadowOf(pager).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());
    }

    @Test
    public void missingNumbersAreAskedFor() throws Exception {
        ActivityPager pager = mapOf("358688000000104", "", "");
        while (shadowOf(pager).getNextStartedActivity() != null) {
        }
        press(pager, R.id.ib_map_recall);
        Intent recall = shadowOf(pager).getNextStartedActivity();
        assertEquals(UserNumberActivity.class.getName(), recall.getComponent().getClassName());
        assertFalse(recall.getBooleanExtra("outCall", false));
        press(pager, R.id.call_out);
        Intent call = shadowOf(pager).getNextStartedActivity();
        assertEquals(UserNumberActivity.class.getName(), call.getComponent().getClassName());
        assertTrue(call.getBooleanExtra("outCall", false));
        assertFalse(commands("358688000000104").contains("dhjt"));
    }

    @Test
    public void togglesSendTheirCommandsAndShowTheWatchsAnswer() throws Exception {
        ActivityPager pager = mapOf("358688000000105", "", "&mobile=13800000000");
        press(pager, R.id.ib_map_history); // tracking is on: turning it off is confirmed first
        assertEquals(pager.getString(R.string.close_location_warn2), dialogMessage());
        confirm();
        waitUntil("tracking is off", () -> pager.getString(R.string.cmd_respone_success).equals(toast()));
        press(pager, R.id.ib_map_love); // the safe area needs tracking: turning it on asks for it
        assertEquals(pager.getString(R.string.open_location_use_area), dialogMessage());
        confirm();
        assertEquals(String.format(pager.getString(R.string.toast_love_area), pager.getString(R.string.quite_time_open)), toast());
        press(pager, R.id.ib_map_hit_sos);
        press(pager, R.id.ib_map_fall);
        waitUntil("the watch took every setting", () -> commands("358688000000105").contains("kt*bdjc*kq*"));
        String sent = commands("358688000000105");
        for (String arg : new String[] {"kt*wzgz*gb*", "kt*wzgz*kq*", "kt*pzjc*kq*"}) {
            assertTrue(arg, sent.contains(arg + "358688000000105*"));
        }

        feed("/sim/device?online=0&imei=358688000000105", null);
        Thread.sleep(300);
        press(pager, R.id.ib_map_hit_sos);
        String offline = String.format(pager.getString(R.string.cmd_not_line_respone_fail), "358688000000105",
                pager.getString(R.string.title_gb_pzjc));
        waitUntil("the offline watch is told", () -> offline.equals(toast()));
    }

    @Test
    public void everySideMenuItemOpensItsScreen() throws Exception {
        ActivityPager pager = mapOf("358688000000106", "&sVer=kt01w_v1.2&productId=KT01W", "&mobile=13800000000");
        Object[][] items = {
            {R.id.sild_name, ActivityCheckChild.class}, {R.id.sild_object, ObjectManagementActivity.class},
            {R.id.sild_history_location, ActivityHistoryLocationGoogle2.class},
            {R.id.sild_all_location, ActivityAllTrackerLocationGoogle.class}, {R.id.sild_time_set, ActivitySavePowerMode.class},
            {R.id.set_time_baidu, ActivitySetTime.class}, {R.id.sild_hit_level, ActivityHitSet.class},
            {R.id.sild_area, ActivitySetAreaGoogle.class}, {R.id.sild_night_trouble, ActivitySetQuietTime1.class},
            {R.id.sild_set_famliy, SetFamilyNumActivity.class}, {R.id.sild_my_message, ActivityMyMessage.class},
            {R.id.sild_about, ActivityAboutUs.class}, {R.id.ib_voice, ActivityChat.class},
            {R.id.is_im_location, ActivityCheckChild.class},
        };
        press(pager, R.id.line_is_right_sidebar);
        assertTrue(BaseMapFragment.sideMenu.isMenuShowing());
        for (Object[] item : items) {
            assertOpens(pager, (Integer) item[0], (Class<?>) item[1]);
        }

        // The kt01w watch's own items, known from what the app asked the watch after the log-in.
        assertOpens(pager, R.id.sild_wifi_amend, ActivityWifiAmendGoogle.class);
        assertOpens(pager, R.id.sild_game, ActivityGameCourse.class);
        assertOpens(pager, R.id.tv_map_show_pedometer, ActivitySport.class);

        // Offline, the screens still open but nothing is sent to the watch.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertOpens(pager, R.id.sild_about, ActivityAboutUs.class);
        press(pager, R.id.ib_map_location);
        assertFalse(commands("358688000000106").contains("cxwz"));

        press(pager, R.id.sild_exit);
        confirm();
        assertEquals(LogInActivity.class.getName(), shadowOf(pager).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pager.isFinishing());
    }

    private void assertOpens(ActivityPager pager, int id, Class<?> screen) throws Exception {
        while (shadowOf(pager).getNextStartedActivity() != null) {
        }
        press(pager, id);
        Intent intent = shadowOf(pager).getNextStartedActivity();
        assertTrue(pager.getResources().getResourceEntryName(id) + " opens nothing", intent != null);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
