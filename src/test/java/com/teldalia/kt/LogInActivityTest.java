package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.viva.kt.R;

public class LogInActivityTest extends AppTestBase {

    @Test
    public void accountReachesTheMapScreenWithItsChildren() throws Exception {
        account("alice", "secret1");
        child("alice", "358688000000011", "Tom");
        ActivityPager pager = logIn("alice", "secret1");
        assertEquals(1, ActivityPager.children.size());
        assertEquals("Tom", ActivityPager.children.get(0).getName());
        assertFalse(pager.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheFailureAndStays() throws Exception {
        account("alice", "secret1");
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        type(login, R.id.login_account, "alice");
        type(login, R.id.login_password, "wrong");
        login.findViewById(R.id.login_button).performClick();
        assertTrue("the spinner shows while logging in", ShadowDialog.getLatestDialog() instanceof LoadingDialog
                && ShadowDialog.getLatestDialog().isShowing());
        waitUntil("the failure is shown", () -> toast() != null);
        assertEquals("Wrong password", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyFieldsAndNoNetworkAreRefused() {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        tap(login, R.id.login_button);
        assertEquals(login.getString(R.string.account_cannot_null), toast());
        type(login, R.id.login_account, "alice");
        tap(login, R.id.login_button);
        assertEquals(login.getString(R.string.password_cannot_empty), toast());
        type(login, R.id.login_password, "secret1");
        ConnectivityManager connectivity = (ConnectivityManager) login.getSystemService(LogInActivity.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(login, R.id.login_button);
        assertEquals(login.getString(R.string.net_request_err), toast());
    }
}
