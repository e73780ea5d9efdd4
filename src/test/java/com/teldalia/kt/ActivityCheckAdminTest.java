package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import com.teldalia.viva.kt.R;

public class ActivityCheckAdminTest extends ChildrenTestBase {

    static final String IMEI = "358688000000011";

    ActivityController<ActivityCheckAdmin> screen;

    /** Tom's guardians as the user sees them from the children list: alice (admin) and bob. */
    private ListView guardians(String account, String password) throws Exception {
        account("alice", "secret1");
        account("bob", "secret2");
        child("alice", IMEI, "Tom", 1);
        feed("/sim/child?loginName=bob&imei=" + IMEI, null); // bob joined by Tom's QR code
        ObjectManagementActivity manage = management(logIn(account, password));
        option(manage, 0, R.id.od_admin);
        screen = startedScreen(manage, ActivityCheckAdmin.class);
        ListView list = screen.get().findViewById(R.id.lv_child_admin);
        waitUntil("the guardians are listed", () -> list.getAdapter().getCount() == 2);
        return list;
    }

    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    private void unbind(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, position);
        runHost();
        tapDialog(R.id.dcon_ok);
    }

    @Test
    public void adminUnbindsAnotherGuardian() throws Exception {
        ListView list = guardians("alice", "secret1");
        assertEquals(list.getContext().getString(R.string.check_i_am_child_relation, "Mother"), row(list, 0, R.id.tv_name));
        assertTrue(row(list, 1, R.id.tv_detail), row(list, 1, R.id.tv_detail).matches("Bound on 20\\d\\d-\\d\\d-\\d\\d to Tom"));
        unbind(list, 1);
        waitUntil("bob leaves the list", () -> list.getAdapter().getCount() == 1);
        assertEquals(list.getContext().getString(R.string.check_terminate_binded), toast());
    }

    @Test
    public void leavingBeforeTheUnbindingIsAnsweredIsQuiet() throws Exception {
        ListView list = guardians("alice", "secret1");
        unbind(list, 1);
        screen.pause().stop().destroy(); // back, before the answer
        Thread.sleep(1000); // the answer comes in well under a second
        runHost(); // and finds no screen
    }

    @Test
    public void leavingWhileTheGuardiansAreAskedIsQuiet() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom", 1);
        ObjectManagementActivity manage = management(logIn("alice", "secret1"));
        option(manage, 0, R.id.od_admin);
        startedScreen(manage, ActivityCheckAdmin.class).pause().stop().destroy(); // back while they are asked
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS); // the query's time runs out
    }

    @Test
    public void guardianWhoIsNotAdminCannotUnbind() throws Exception {
        ListView list = guardians("bob", "secret2");
        unbind(list, 1);
        assertEquals(list.getContext().getString(R.string.check_no_admin), toast());
        assertEquals(2, list.getAdapter().getCount());
    }
}
