package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Test;

import com.teldalia.viva.kt.R;

public class ActivityCheckChildTest extends ChildrenTestBase {


    @Test
    public void storedProfileIsShownWithTheIconOfItsSex() throws Exception {
        account("alice", "secret1");
        child("alice", "358688000000011", "Tom", 1);
        child("alice", "358688000000012", "Ann", 0);
        ActivityPager pager = logIn("alice", "secret1");
        tap(pager, R.id.is_im_location); // the child's picture on the map
        ActivityCheckChild fromMap = started(pager, ActivityCheckChild.class);
        assertEquals(BaseMapFragment.currentChild.getName(), text(fromMap, R.id.cc_name));

        ObjectManagementActivity manage = management(pager);
        option(manage, 0, R.id.od_check);
        ActivityCheckChild tom = next(manage, ActivityCheckChild.class);
        assertEquals("Tom", text(tom, R.id.cc_name));
        assertEquals(tom.getString(R.string.boy_text), text(tom, R.id.cc_sex_text));
        assertEquals(R.drawable.boy, shadowOf(((ImageView) tom.findViewById(R.id.cc_sex_image)).getDrawable()).getCreatedFromResId());
        assertEquals("2015-06-01", text(tom, R.id.cc_brith));
        assertEquals("120cm", text(tom, R.id.cc_height));
        assertEquals("19.5kg", text(tom, R.id.cc_weight));
        assertEquals("13800000000", text(tom, R.id.cc_phone));
        assertEquals("13900000001", text(tom, R.id.cc_user_phone));
        assertEquals("358688000000011", text(tom, R.id.cc_imei));

        option(manage, 1, R.id.od_check);
        ActivityCheckChild ann = next(manage, ActivityCheckChild.class);
        assertEquals(ann.getString(R.string.girl_text), text(ann, R.id.cc_sex_text));
        assertNull(((ImageView) ann.findViewById(R.id.cc_sex_image)).getDrawable());
    }

    @Test
    public void birthDateStaysAfterTheEditScreen() throws Exception {
        account("alice", "secret1");
        child("alice", "358688000000011", "Tom", 1);
        ActivityPager pager = logIn("alice", "secret1");
        ObjectManagementActivity manage = management(pager);
        option(manage, 0, R.id.od_check);
        ActivityCheckChild tom = next(manage, ActivityCheckChild.class);
        tap(tom, R.id.cdif_edit);
        answer(tom, Activity.RESULT_CANCELED, null); // back from the edit screen without saving
        assertEquals("2015-06-01", text(tom, R.id.cc_brith));
    }
}
