package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import com.teldalia.viva.kt.R;

public class RegisterActivityTest extends AppTestBase {

    private RegisterActivity openRegister(LogInActivity login) {
        tap(login, R.id.login_register);
        return next(login, RegisterActivity.class);
    }

    private void fill(RegisterActivity register, String name, String pass, String confirm, String email) {
        type(register, R.id.rl_name, name);
        type(register, R.id.rl_pass, pass);
        type(register, R.id.rl_confirm_passcon, confirm);
        type(register, R.id.tv_auto_email, email);
    }

    @Test
    public void newAccountReturnsToTheLauncherFilledInAndLogsIn() throws Exception {
        LogInActivity login = Robolectric.buildActivity(LogInActivity.class).setup().get();
        RegisterActivity register = openRegister(login);
        fill(register, "carol", "secret9", "secret9", "carol@mail.example");
        tap(register, R.id.rl_reg_);
        waitUntil("the sign-up is answered", register::isFinishing);
        assertEquals(register.getString(R.string.sign_success), toast());
        ShadowActivity shadow = shadowOf(register);
        assertEquals(1000, shadow.getResultCode());
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent,
                shadow.getResultCode(), shadow.getResultIntent());
        assertEquals("carol", ((EditText) login.findViewById(R.id.login_account)).getText().toString());
        assertEquals("secret9", ((EditText) login.findViewById(R.id.login_password)).getText().toString());
        tap(login, R.id.login_button);
        waitUntil("the map screen is started", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(ActivityPager.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    private String refused(RegisterActivity register, String name, String pass, String confirm, String email) {
        fill(register, name, pass, confirm, email);
        tap(register, R.id.rl_reg_);
        assertFalse(register.isFinishing());
        return toast();
    }

    @Test
    public void eachCheckShowsItsOwnMessage() {
        RegisterActivity register = openRegister(Robolectric.buildActivity(LogInActivity.class).setup().get());
        ConnectivityManager cm = (ConnectivityManager) register.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals(register.getString(R.string.no_net_no_register), refused(register, "carol", "secret9", "secret9", "c@mail.example"));
        shadowOf(cm).setActiveNetworkInfo(network);
        String[][] cases = {
            {"", "secret9", "secret9", "c@mail.example", register.getString(R.string.input_account)},
            {"ca@rol", "secret9", "secret9", "c@mail.example", register.getString(R.string.name_not_content)},
            {"ca&rol", "secret9", "secret9", "c@mail.example", register.getString(R.string.name_not_content)},
            {"carol", "", "secret9", "c@mail.example", register.getString(R.string.password_cannot_empty)},
            {"carol", "short", "short", "c@mail.example", register.getString(R.string.password_length_err)},
            {"carol", "12345678901234567", "12345678901234567", "c@mail.example", register.getString(R.string.password_length_err)},
            {"carol", "sec&ret9", "sec&ret9", "c@mail.example", register.getString(R.string.password_not_content)},
            {"carol", "secret9", "", "c@mail.example", register.getString(R.string.password_confrim_not_null)},
            {"carol", "secret9", "secret8", "c@mail.example", register.getString(R.string.password_not_equals_confrim)},
            {"carol", "secret9", "secret9", "", register.getString(R.string.email_not_null)},
            {"carol", "secret9", "secret9", "carol.mail.example", register.getString(R.string.email_err)},
        };
        for (String[] c : cases) {
            assertEquals(c[0] + "/" + c[1] + "/" + c[2] + "/" + c[3], c[4], refused(register, c[0], c[1], c[2], c[3]));
        }
        tap(register, R.id.rl_radio);
        assertFalse(register.findViewById(R.id.rl_reg_).isEnabled());
        tap(register, R.id.rl_radio);
        assertTrue(register.findViewById(R.id.rl_reg_).isEnabled());
    }

    @Test
    public void aTakenNameShowsTheSiteAnswerAndStays() throws Exception {
        account("carol", "secret1");
        RegisterActivity register = openRegister(Robolectric.buildActivity(LogInActivity.class).setup().get());
        fill(register, "carol", "secret9", "secret9", "carol@mail.example");
        tap(register, R.id.rl_reg_);
        waitUntil("the site answers", () -> toast() != null);
        assertTrue(toast(), toast().contains("already registered"));
        assertFalse(register.isFinishing());
    }
}
