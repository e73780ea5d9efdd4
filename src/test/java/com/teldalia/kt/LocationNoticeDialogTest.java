package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import com.teldalia.viva.kt.R;

/** The location notice the map screen shows before it locates the watch (BaseMapFragment.backView). */
public class LocationNoticeDialogTest extends AppTestBase {
    static final String TOM = "358688000000031";

    private String commands() throws Exception {
        return feed("/sim/state?imei=" + TOM, null).replaceAll(".*\"commands\":", "");
    }

    /** A tap on the locate button, half a second after the last tap (quicker ones are ignored). */
    private Dialog locate(ActivityPager pager) throws Exception {
        Thread.sleep(550);
        tap(pager, R.id.ib_map_location);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void locateNowAsksFirstUntilTheNoticeIsNoLongerWanted() throws Exception {
        account("alice", "secret1");
        child("alice", TOM, "Tom");
        feed("/sim/location?imei=" + TOM + "&lat=22.54&lon=114.05", null);
        ActivityPager pager = logIn("alice", "secret1");
        waitUntil("Tom's last position is shown",
                () -> ((TextView) pager.findViewById(R.id.is_time)).getText().toString().startsWith("Tom:20"));

        Dialog notice = locate(pager);
        notice.findViewById(R.id.btn_dialog_validation_code_cancel).performClick();
        assertFalse(notice.isShowing());
        assertFalse(pager.findViewById(R.id.is_show_view).getVisibility() == View.VISIBLE);

        Dialog again = locate(pager);
        assertNotSame(notice, again);
        again.findViewById(R.id.iv_dialog_validation_code_cb).performClick(); // do not show again
        again.findViewById(R.id.btn_dialog_validation_code_ok).performClick();
        assertEquals(pager.getString(R.string.message_get_location), ((TextView) pager.findViewById(R.id.cp_message)).getText().toString());
        waitUntil("the watch is asked", () -> commands().contains("kt*cxwz*" + TOM + "*"));

        assertSame(again, locate(pager)); // no notice now: the request already under way is named
        assertEquals(pager.getString(R.string.text_query_location), toast());
    }
}
