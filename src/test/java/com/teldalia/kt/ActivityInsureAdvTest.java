package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.Button;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.teldalia.viva.kt.R;

/** The insurer's offer for a watch, opened from the side menu of the map screen. */
public class ActivityInsureAdvTest extends AppTestBase {

    static final String IMEI = "358688000000141";

    /** The insurer the stand-in names, with its ad image and its two pages. */
    static void insurer(AppTestBase t) throws Exception {
        Bitmap ad = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ad.compress(Bitmap.CompressFormat.PNG, 100, png);
        t.feed("/sim/file?name=ad.png", png.toByteArray());
        t.feed("/sim/insurer", ("{\"insuranceCompanyCode\":7,\"insuranceCompanyName\":\"Safe Kids\","
                + "\"adUrl\":\"http://127.0.0.1:8380/files/ad.png\",\"termsUrl\":\"http://127.0.0.1:8380/files/terms.html\","
                + "\"cautionsUrl\":\"http://127.0.0.1:8380/files/cautions.html\"}").getBytes(StandardCharsets.UTF_8));
    }

    /** alice's map screen, Tom's watch bound to her. */
    static ActivityPager mapScreen(AppTestBase t) throws Exception {
        t.account("alice", "secret1");
        t.child("alice", IMEI, "Tom");
        return t.logIn("alice", "secret1");
    }

    /** The offer screen for Tom's watch, opened from the map screen's side menu. */
    static ActivityInsureAdv open(AppTestBase t, ActivityPager pager) throws Exception {
        t.press(pager, R.id.line_is_right_sidebar);
        while (shadowOf(pager).getNextStartedActivity() != null) {
            // what the map screen asked for as it opened
        }
        // The menu row is hidden for this build's watches; its listener opens the screen all the same.
        t.press(pager, R.id.sild_policy_plan);
        return t.next(pager, ActivityInsureAdv.class);
    }

    static void loaded(AppTestBase t, ActivityInsureAdv adv) {
        t.waitUntil("the offer is shown", () -> adv.findViewById(R.id.bt_join_now).isEnabled()
                && ((ImageView) adv.findViewById(R.id.iv_advertisement)).getDrawable() != null);
    }

    @Test
    public void anInsurableWatchIsOfferedTheInsurersPlan() throws Exception {
        insurer(this);
        ActivityInsureAdv adv = open(this, mapScreen(this));
        loaded(this, adv);
        assertEquals(adv.getString(R.string.policy_join_now), ((Button) adv.findViewById(R.id.bt_join_now)).getText().toString());
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) adv.findViewById(R.id.iv_advertisement)).getDrawable();
        assertEquals(300, shown.getBitmap().getWidth());

        Thread.sleep(550);
        tap(adv, R.id.bt_join_now);
        ActivityInsurance join = next(adv, ActivityInsurance.class);
        assertTrue(join.findViewById(R.id.bt_join) != null);
    }

    @Test
    public void theBackendSaysWhyAWatchCannotBeInsured() throws Exception {
        ActivityPager pager = mapScreen(this);
        open(this, pager);
        waitUntil("no insurer is told", () -> "No insurer works with us in your area".equals(toast()));

        // A watch is insured once: its surrendered policy bars a new one, and the join button tells why.
        insurer(this);
        InsuranceDetailFragmentTest.policy(this, 3);
        ActivityInsureAdv adv = open(this, pager);
        loaded(this, adv);
        Thread.sleep(550);
        tap(adv, R.id.bt_join_now);
        assertEquals("This watch has already been insured once", toast());
        assertEquals(null, shadowOf(adv).getNextStartedActivity());
    }
}
