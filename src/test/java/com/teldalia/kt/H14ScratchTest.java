package com.teldalia.kt;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import com.teldalia.viva.kt.R;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class H14ScratchTest extends AppTestBase {
    @Test
    public void look() throws Exception {
        ActivityInsureAdvTest.insurer(this);
        ActivityPager pager = ActivityInsureAdvTest.mapScreen(this);
        InsuranceDetailFragmentTest.policy(this, 2);
        ActivityInsureAdv adv = ActivityInsureAdvTest.open(this, pager);
        ActivityInsureAdvTest.loaded(this, adv);
        snapshot(adv, "/tmp/h14-adv.png");
        Thread.sleep(550);
        tap(adv, R.id.bt_join_now);
        ActivityInsurance check = next(adv, ActivityInsurance.class);
        snapshot(check, "/tmp/h14-check.png");
        type(check, R.id.et_idcard, "010031");
        tap(check, R.id.bt_check);
        snapshot(check, "/tmp/h14-detail.png");
    }
}
