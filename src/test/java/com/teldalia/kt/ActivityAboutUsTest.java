package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.teldalia.viva.kt.R;

/** About, opened from the map screen's side menu, and the pages it opens. */
public class ActivityAboutUsTest extends AppTestBase {

    /** alice's About screen, opened from the side menu of her map screen (her watch: /sim/device extras). */
    static ActivityAboutUs openAbout(AppTestBase t, String device) throws Exception {
        t.account("alice", "secret1");
        t.feed("/sim/device?online=1&imei=358688000000011" + device, null);
        t.child("alice", "358688000000011", "Tom");
        ActivityPager pager = t.logIn("alice", "secret1", "358688000000011"); // About shows what fits the watch's kind
        t.press(pager, R.id.line_is_right_sidebar);
        while (shadowOf(pager).getNextStartedActivity() != null) {
            // what the map screen asked for as it opened
        }
        t.press(pager, R.id.sild_about);
        return t.next(pager, ActivityAboutUs.class);
    }

    @Test
    public void aboutShowsTheVersionAndChecksForUpdates() throws Exception {
        ActivityAboutUs about = openAbout(this, "");
        assertEquals("Version lebanon_3.1.27_", ((TextView) about.findViewById(R.id.versionNumberText)).getText().toString()
                .substring(0, "Version lebanon_3.1.27_".length()));

        tap(about, R.id.rl_check_updata);
        waitUntil("the site answers", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dcon_message) != null);
        assertEquals(about.getString(R.string.head_version, "3.1.27"), LogOutTest.dialogMessage());

        feed("/sim/update", "{\"latestver\":\"68\",\"ismust\":\"0\",\"desc\":\"Faster maps\",\"updateurl\":\"http://update.example/files/kt.apk\"}"
                .getBytes(StandardCharsets.UTF_8));
        tap(about, R.id.rl_check_updata);
        waitUntil("the newer version is offered", () -> ShadowDialog.getLatestDialog().findViewById(R.id.textView3) != null);
        assertEquals("Faster maps", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.textView3)).getText().toString());
    }

    @Test
    public void agreementAndContactPagesOpen() throws Exception {
        ActivityAboutUs about = openAbout(this, "");
        tap(about, R.id.rl_user_agressment);
        ActivityUserAgreement agreement = next(about, ActivityUserAgreement.class);
        String url = shadowOf((android.webkit.WebView) agreement.findViewById(R.id.user_agreenment)).getLastLoadedUrl();
        assertEquals("file:///android_asset/agreement_lebanon_viva.html", url);
        try (InputStream page = agreement.getAssets().open(url.substring("file:///android_asset/".length()))) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("User agreement"));
        }
        tap(agreement, R.id.user_agreement_back);
        assertTrue(agreement.isFinishing());

        tap(about, R.id.rl_contact_us);
        ActivityContactUs contact = next(about, ActivityContactUs.class);
        tap(contact, R.id.rl_about_us_net_contact);
        Intent dial = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+961-0-000005", dial.getDataString());
        tap(contact, R.id.rl_contact_us_gfwz);
        Intent site = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.partner-c.example", site.getDataString());
    }

    @Test
    public void softwareOperationHelpLoadsTheGuide() {
        // Its menu rows are hidden for this build's watches; its callers open it with a plain Intent.
        ActivitySoftwareOperation help = Robolectric.buildActivity(ActivitySoftwareOperation.class).setup().get();
        assertEquals("http://www.guide.example/syjc/apkjc.html",
                shadowOf((android.webkit.WebView) help.findViewById(R.id.software_operation_view)).getLastLoadedUrl());
        tap(help, R.id.software_operation_back);
        assertTrue(help.isFinishing());
    }
}
