package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.teldalia.viva.kt.R;

public class LogInActivityTest extends AppTestBase {

    private LogInActivity loginAs(String account, String password) {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        type(login, R.id.login_account, account);
        type(login, R.id.login_password, password);
        tap(login, R.id.login_button);
        return login;
    }

    @Test
    public void registeredAccountReachesTheMapScreen() throws Exception {
        feed("/tracker-site/api/registration?loginName=alice&password=secret1&confirmPassword=secret1&email=a@mail.example", null);
        LogInActivity login = loginAs("alice", "secret1");
        waitUntil("the map screen is started", () -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, ActivityPager.class);
        waitUntil("the login screen is closed", login::isFinishing);
    }

    @Test
    public void wrongPasswordShowsTheFailureAndStays() throws Exception {
        feed("/tracker-site/api/registration?loginName=alice&password=secret1&confirmPassword=secret1&email=a@mail.example", null);
        LogInActivity login = loginAs("alice", "wrong");
        waitUntil("the failure is shown", () -> toast() != null);
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyPasswordIsRefused() {
        LogInActivity login = loginAs("alice", "");
        assertEquals(login.getString(R.string.password_cannot_empty), toast());
    }
}
