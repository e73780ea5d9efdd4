package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.robolectric.Robolectric;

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
        tap(login, R.id.login_button);
        waitUntil("the failure is shown", () -> toast() != null);
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyPasswordIsRefused() {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        type(login, R.id.login_account, "alice");
        tap(login, R.id.login_button);
        assertEquals(login.getString(R.string.password_cannot_empty), toast());
    }
}
