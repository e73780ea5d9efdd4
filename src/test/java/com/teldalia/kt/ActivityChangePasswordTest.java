package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Test;

import com.teldalia.kt.longsocket.SavService;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.CryptoUtils;
import com.teldalia.viva.kt.R;

public class ActivityChangePasswordTest extends AppTestBase {

    private ActivityChangePassword open() throws Exception {
        ActivityAboutUs about = ActivityAboutUsTest.openAbout(this, "");
        tap(about, R.id.rl_change_pwd);
        return next(about, ActivityChangePassword.class);
    }

    private void fill(ActivityChangePassword screen, String old, String fresh, String confirm) {
        type(screen, R.id.et_old_password, old);
        type(screen, R.id.et_new_password, fresh);
        type(screen, R.id.et_confirm_password, confirm);
    }

    @Test
    public void newPasswordLogsOutAndThenLogsIn() throws Exception {
        ActivityChangePassword screen = open();
        fill(screen, "secret1", "secret2", "secret2");
        tap(screen, R.id.bt_change_password);
        waitUntil("the change is answered", () -> toast() != null);
        assertEquals(screen.getString(R.string.change_password_success), toast());
        assertTrue(screen.isFinishing());
        assertFalse(isRunning(SavService.class));
        // the new password is kept as the login keeps it (it was stored empty)
        assertEquals(AppUtils.toMd5Hex("2terces"), CryptoUtils.decryptDesEde(AppUtils.getStringPref(app(), "socket_pass", 0)));
        LogInActivity login = next(screen, LogInActivity.class);
        assertEquals("alice", ((EditText) login.findViewById(R.id.login_account)).getText().toString());
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // what the closed screens asked for before they closed
        }
        logIn("alice", "secret2");
    }

    @Test
    public void aNewPasswordWithAQuoteIsChanged() throws Exception {
        ActivityChangePassword screen = open();
        fill(screen, "secret1", "secret\"2", "secret\"2");
        tap(screen, R.id.bt_change_password);
        waitUntil("the change is answered", () -> toast() != null);
        assertEquals(screen.getString(R.string.change_password_success), toast());
        while (shadowOf(app()).getNextStartedActivity() != null) {
            // what the closed screens asked for before they closed
        }
        logIn("alice", "secret\"2");
    }

    @Test
    public void eachCheckShowsItsMessage() throws Exception {
        ActivityChangePassword screen = open();
        String[][] cases = {
            {"", "secret2", "secret2", screen.getString(R.string.hint_old_password)},
            {"secret9", "secret2", "secret2", screen.getString(R.string.old_password_incorrect)},
            {"secret1", "", "", screen.getString(R.string.hint_new_password)},
            {"secret1", "short", "short", screen.getString(R.string.password_length_err)},
            {"secret1", "12345678901234567", "12345678901234567", screen.getString(R.string.password_length_err)},
            {"secret1", "secret2", "", screen.getString(R.string.password_confrim_not_null)},
            {"secret1", "secret2", "secret3", screen.getString(R.string.password_not_equals_confrim)},
            {"secret1", "secret1", "secret1", screen.getString(R.string.password_is_same)},
        };
        for (String[] c : cases) {
            fill(screen, c[0], c[1], c[2]);
            tap(screen, R.id.bt_change_password);
            assertEquals(c[0] + "/" + c[1] + "/" + c[2], c[3], toast());
        }
        type(screen, R.id.et_current_account, "");
        tap(screen, R.id.bt_change_password);
        assertEquals(screen.getString(R.string.input_account), toast());
        assertFalse(screen.isFinishing());
    }
}
