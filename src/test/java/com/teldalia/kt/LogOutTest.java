package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.teldalia.kt.longsocket.SavService;
import com.teldalia.viva.kt.R;

/** Leaving the account: log out from the map screen's side menu, or be logged out by a login elsewhere. */
public class LogOutTest extends AppTestBase {


    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dcon_message)).getText().toString();
    }

    private ActivityPager mapScreen() throws Exception {
        account("alice", "secret1");
        child("alice", "358688000000011", "Tom");
        ActivityPager pager = logIn("alice", "secret1");
        waitUntil("the watch is online", () -> isRunning(SavService.class));
        return pager;
    }

    @Test
    public void exitFromTheSideMenuGoesBackToTheLauncher() throws Exception {
        ActivityPager pager = mapScreen();
        press(pager, R.id.line_is_right_sidebar);
        press(pager, R.id.sild_exit);
        assertEquals(pager.getString(R.string.message_exit), dialogMessage());
        ShadowDialog.getLatestDialog().findViewById(R.id.dcon_ok).performClick();
        runHost();
        assertTrue(pager.isFinishing());
        assertFalse(isRunning(SavService.class));
        Intent launcher = shadowOf(app()).getNextStartedActivity();
        while (launcher != null && launcher.getComponent() == null) {
            launcher = shadowOf(app()).getNextStartedActivity();
        }
        assertEquals(LogInActivity.class.getName(), launcher.getComponent().getClassName());
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class, launcher).setup().get();
        assertEquals("alice", ((TextView) login.findViewById(R.id.login_account)).getText().toString());
    }

    @Test
    public void aLoginElsewhereClosesTheScreensWithTheNotice() throws Exception {
        ActivityPager pager = mapScreen();
        // alice logs in on another phone
        byte[] req = "REQ&1&1.0.2&alice&secret1".getBytes(StandardCharsets.UTF_8);
        try (Socket phone = new Socket("127.0.0.1", 8080)) {
            OutputStream out = phone.getOutputStream();
            out.write(new byte[] {'C', 'W', 'T', 0, 0, 0, (byte) req.length});
            out.write(req);
            out.flush();
            waitUntil("the screens are closed", pager::isFinishing);
        }
        assertFalse(isRunning(SavService.class));
        Intent launcher = shadowOf(app()).getNextStartedActivity();
        while (launcher != null && launcher.getComponent() == null) {
            launcher = shadowOf(app()).getNextStartedActivity();
        }
        assertEquals(LogInActivity.class.getName(), launcher.getComponent().getClassName());
        assertTrue(launcher.getBooleanExtra("kot_out", false));
        Robolectric.buildActivity(LogInActivity.class, launcher).setup();
        assertEquals(pager.getString(R.string.dialog_err_more_user_login), dialogMessage());
    }
}
