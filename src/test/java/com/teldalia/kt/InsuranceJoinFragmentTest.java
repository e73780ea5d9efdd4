package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import com.teldalia.viva.kt.R;

/** Buying a policy: the join form ActivityInsurance shows for an insurable watch. */
public class InsuranceJoinFragmentTest extends AppTestBase {

    static final String INSURED = InsuranceDetailFragmentTest.INSURED_ID;

    /** The join form, opened with the offer screen's join button. */
    private ActivityInsurance joinForm() throws Exception {
        ActivityInsureAdvTest.insurer(this);
        ActivityInsureAdv adv = ActivityInsureAdvTest.open(this, ActivityInsureAdvTest.mapScreen(this));
        ActivityInsureAdvTest.loaded(this, adv);
        Thread.sleep(550);
        tap(adv, R.id.bt_join_now);
        return next(adv, ActivityInsurance.class);
    }

    /** Signs on the signature page the form opens and brings the signature back. */
    private void sign(ActivityInsurance form) {
        tap(form, R.id.iv_signature);
        Intent asked = shadowOf(form).getNextStartedActivity();
        ActivitySignature page = Robolectric.buildActivity(ActivitySignature.class, asked).setup().get();
        View board = page.findViewById(R.id.draw);
        long now = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 120, 60, 0));
        board.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_UP, 120, 60, 0));
        tap(page, R.id.btnSave);
        assertTrue(page.isFinishing());
        shadowOf(form).receiveResult(asked, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        runHost();
    }

    private void fill(Activity form) {
        type(form, R.id.et_name, "Anna Smith");
        type(form, R.id.et_idcard, "11010519800101002X");
        type(form, R.id.et_phone, "13900000001");
        type(form, R.id.et_email, "anna@mail.example");
        type(form, R.id.et_child_idcard, INSURED);
        type(form, R.id.et_address, "1 Garden Road");
    }

    @Test
    public void aSignedFormBuysAPolicy() throws Exception {
        ActivityInsurance form = joinForm();
        fill(form);
        tap(form, R.id.rb_mother);
        sign(form);
        assertTrue(((ImageView) form.findViewById(R.id.iv_signature)).getDrawable() != null);

        tap(form, R.id.tv_terms);
        ActivityInsuranceClause terms = next(form, ActivityInsuranceClause.class);
        assertEquals("http://127.0.0.1:8380/files/terms.html", shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());

        tap(form, R.id.cb_read);
        press(form, R.id.bt_join); // half a second after the join button of the offer: not a double tap
        waitUntil("the policy is submitted", () -> form.isFinishing());
        assertEquals("The policy has been submitted", toast());
        JSONObject policy = new JSONObject(feed("/sim/policy?imei=" + ActivityInsureAdvTest.IMEI, null));
        assertEquals(0, policy.getInt("status"));
        assertEquals(7, policy.getInt("insuranceCommpany"));
        assertEquals("Anna Smith", policy.getString("phName"));
        assertEquals(1, policy.getInt("phRelateship"));
        assertEquals("Tom", policy.getString("insuredName"));
        assertTrue(policy.getString("signature").startsWith("89504E47"));
    }

    @Test
    public void theFormSaysWhatIsMissingOrWrong() throws Exception {
        ActivityInsurance form = joinForm();
        type(form, R.id.et_child_name, "");
        Object[][] steps = {
            {0, "", R.string.policy_phname_not_null}, {R.id.et_name, "Anna Smith", R.string.policy_phidcard_not_null},
            {R.id.et_idcard, "1101051980", R.string.policy_phidcard_err},
            {R.id.et_idcard, "11010519800101002X", R.string.policy_phphone_not_null},
            {R.id.et_phone, "call me", R.string.policy_phphone_err}, {R.id.et_phone, "13900000001", R.string.policy_phemail_not_null},
            {R.id.et_email, "anna@", R.string.policy_phemail_err}, {R.id.et_email, "anna@mail.example", R.string.policy_insname_not_null},
            {R.id.et_child_name, "Tom", R.string.policy_insidcard_not_null},
            {R.id.et_child_idcard, "11010520150601003Y", R.string.policy_insidcard_err},
            {R.id.et_child_idcard, INSURED, R.string.policy_ph_signature_need},
        };
        for (Object[] step : steps) {
            if ((Integer) step[0] != 0) {
                type(form, (Integer) step[0], (String) step[1]);
            }
            Thread.sleep(550);
            tap(form, R.id.bt_join);
            assertEquals(form.getString((Integer) step[2]), toast());
        }
        sign(form);
        Thread.sleep(550);
        tap(form, R.id.bt_join);
        assertEquals(form.getString(R.string.policy_caution_no_readed), toast());

        // The insurer refuses a second policy for the watch.
        InsuranceDetailFragmentTest.policy(this, 0);
        tap(form, R.id.cb_read);
        Thread.sleep(550);
        tap(form, R.id.bt_join);
        waitUntil("the insurer refuses", () -> "This watch already has a policy".equals(toast()));
        assertFalse(form.isFinishing());
    }
}
