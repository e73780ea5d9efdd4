package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;

import org.junit.Test;

import com.teldalia.viva.kt.R;

public class UserNumberActivityTest extends ChildrenTestBase {

    @Test
    public void ownNumberAskedForByRecallIsSavedAndTheMapStaysOne() throws Exception {
        account("alice", "secret1");
        feed("/sim/device?online=1&imei=358688000000011", null);
        feed("/sim/child?loginName=alice&imei=358688000000011&name=Tom&mobile=13800000000&dob=20150601&height=120&weight=25", null);
        ActivityPager pager = logIn("alice", "secret1");
        tap(pager, R.id.ib_map_recall); // the watch is to call me back, but my number is missing
        UserNumberActivity screen = started(pager, UserNumberActivity.class);
        type(screen, R.id.et_common_set_child_number, "call me");
        tap(screen, R.id.common_child_number_btn_save);
        assertEquals("不是电话号码", toast());
        assertFalse(screen.isFinishing());
        type(screen, R.id.et_common_set_child_number, "13900000009");
        tap(screen, R.id.common_child_number_btn_save);
        waitUntil("the number is saved", screen::isFinishing);
        // back to the map screen once the numbers are reloaded: the one below, brought to the front
        assertEquals(ActivityPager.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app().getPackageManager()
                .getActivityInfo(new ComponentName(app(), ActivityPager.class), 0).launchMode);
        assertEquals("13900000009", ActivityPager.children.get(0).getUserMobile());
        assertEquals("13900000009", BaseMapFragment.currentChild.getUserMobile());
    }
}
