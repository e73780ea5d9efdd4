package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.teldalia.viva.kt.R;

public class SIMManagementActivityTest extends AppTestBase {

    @Test
    public void balancePageOfTheNameIsLoaded() {
        SIMManagementActivity screen = Robolectric.buildActivity(SIMManagementActivity.class,
                new Intent(app(), SIMManagementActivity.class).putExtra("userName", "alice smith")).setup().get();
        WebView page = screen.findViewById(R.id.sim_webView);
        assertEquals("https://sim.carrier.example/watch/balance.php?name=alice%20smith", shadowOf(page).getLastLoadedUrl());
    }
}
