package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.ui.DialogPrefs;
import com.teldalia.viva.kt.R;

public class BaseActivityOutOfAreaTest extends PlacesTestBase {

    /** The out-of-area alert showing over the given screen, or null. */
    static Dialog alertOn(Activity screen) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.dcon_message) != null
                    && ((ContextWrapper) d.getContext()).getBaseContext() == screen) {
                return d;
            }
        }
        return null;
    }

    void fix(double lat, double lon) throws Exception {
        feed("/sim/location?imei=" + IMEI + "&lat=" + lat + "&lon=" + lon + "&t=0", null);
        waitUntil("the fix is stored", () -> DataBaseManager.getInstance(app()).loadLatestLocation(IMEI).getLat() == lat);
    }

    @Test
    public void leavingTheSafeAreaAlertsOnTheScreenInFront() throws Exception {
        ActivityPager pager = logInWithTom();
        drawAndSave(openSetArea(pager, ActivitySetAreaGoogle.class));
        tap(pager, R.id.ib_map_love); // the safe area on
        Activity front = openSetArea(pager, ActivitySetAreaGoogle.class);

        fix(22.53, 114.06); // inside the square around 22.54, 114.05
        assertNull(alertOn(front));

        fix(23.54, 114.05);
        waitUntil("the alert is shown", () -> alertOn(front) != null);
        assertEquals("Tom has left the safe area", ((TextView) alertOn(front).findViewById(R.id.dcon_message)).getText().toString());
    }

    @Test
    public void aLocateAnswerWithNoFixRaisesNoAlert() throws Exception {
        ActivityPager pager = logInWithTom();
        drawAndSave(openSetArea(pager, ActivitySetAreaGoogle.class));
        tap(pager, R.id.ib_map_love); // the safe area on
        Activity front = openSetArea(pager, ActivitySetAreaGoogle.class);

        DialogPrefs.setLocationTypeEnabled(app(), true); // the locate notice was ticked away
        press(pager, R.id.ib_map_location);
        waitUntil("the watch is asked", () -> feed("/sim/state?imei=" + IMEI, null).contains("kt*cxwz*" + IMEI + "*"));
        feed("/sim/location?imei=" + IMEI + "&lat=0&lon=0&t=0", null); // the watch answers without a fix
        BaseMapFragmentTest.later(this, "the answer is shown", () -> text(pager, R.id.cp_message).equals(pager.getString(R.string.location_time_ok)));
        assertNull(alertOn(front));
    }
}
