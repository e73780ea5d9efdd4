package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import com.teldalia.viva.kt.R;

public class ActivityAddChildTest extends ChildrenTestBase {

    static final String IMEI = "358688000000022";

    private void fill(Activity add, String name, String height, String imei) {
        type(add, R.id.ac_name, name);
        type(add, R.id.ac_height, height);
        type(add, R.id.ac_weight, "25");
        type(add, R.id.ac_sim, "13800000022");
        type(add, R.id.ac_imei, imei);
        type(add, R.id.ac_my_sim, "13900000001");
    }

    /** Asks for the code as the user does and types the one the watch shows. */
    private void validate(ActivityAddChild add) throws Exception {
        tap(add, R.id.acl_but_send_aut);
        tapDialog(R.id.btn_dialog_validation_code_ok);
        waitUntil("the code is sent", () -> add.getString(R.string.text_rsp_validation_code).equals(toast()));
        assertTrue(((TextView) add.findViewById(R.id.acl_but_send_aut)).getText().toString().endsWith(")")); // counting down
        type(add, R.id.acl_auth, new JSONObject(feed("/sim/validation-code?imei=" + IMEI, null)).getString("code"));
    }

    /** Picks a gallery picture and crops it, the gallery's and the cropper's side played here. */
    private void pickPhoto(ActivityAddChild add) throws Exception {
        tap(add, R.id.ac_image);
        tapDialog(R.id.sid_location);
        answer(add, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        Bitmap picture = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        picture.eraseColor(0xff3366cc);
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "/yu.jpg"))) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        answer(add, Activity.RESULT_OK, new Intent().putExtra("data", picture));
    }

    private void waitForTheOffer() {
        waitUntil("the offer to set family numbers", () -> dialog().findViewById(R.id.dcon_ok) != null);
    }

    @Test
    public void firstChildIsBoundWithItsPhotoFromTheEmptyMapScreen() throws Exception {
        account("bob", "secret1");
        feed("/sim/device?online=1&imei=" + IMEI, null);
        ActivityPager pager = logIn("bob", "secret1");
        ObjectManagementActivity manage = started(pager, ObjectManagementActivity.class);
        tapDialog(R.id.dcon_ok); // "no watch yet": add one
        tap(manage, R.id.tv_add_by_other_2);
        ActivityAddChild add = next(manage, ActivityAddChild.class);
        fill(add, "Lily", "120", IMEI);
        pickPhoto(add);
        validate(add);
        tap(add, R.id.line_add_obj_right);
        waitForTheOffer();
        tapDialog(R.id.dcon_ok); // set the family numbers first
        Intent family = shadowOf(add).getNextStartedActivity();
        assertEquals(SetFamilyNumActivity.class.getName(), family.getComponent().getClassName());
        assertEquals(IMEI, family.getStringExtra("imei"));
        back(manage, add);
        assertEquals("Lily", names(manage));
        assertEquals(Files.size(Paths.get(ActivityPager.children.get(0).getImageUrl())), // saved once uploaded, as the stand-in holds it
                new JSONObject(feed("/sim/state?imei=" + IMEI, null)).getLong("avatar"));
        tap(manage, R.id.line_manager_obj);
        back(pager, manage);
        assertEquals("Lily", BaseMapFragment.currentChild.getName());
    }

    @Test
    public void editedProfileShowsItsNewValues() throws Exception {
        account("alice", "secret1");
        child("alice", "358688000000011", "Tom", 1);
        ActivityPager pager = logIn("alice", "secret1");
        ObjectManagementActivity manage = management(pager);
        option(manage, 0, R.id.od_edit);
        ActivityAddChild edit = next(manage, ActivityAddChild.class);
        assertEquals("Tom", ((TextView) edit.findViewById(R.id.ac_name)).getText().toString());
        type(edit, R.id.ac_name, "Tommy");
        type(edit, R.id.ac_height, "130");
        tap(edit, R.id.line_add_obj_right);
        waitUntil("the screen closes once saved", edit::isFinishing);
        back(manage, edit);
        assertEquals("Tommy", names(manage));
        option(manage, 0, R.id.od_check);
        ActivityCheckChild shown = next(manage, ActivityCheckChild.class);
        assertEquals("130cm", ((TextView) shown.findViewById(R.id.cc_height)).getText().toString());
        assertEquals("2015-06-01", ((TextView) shown.findViewById(R.id.cc_brith)).getText().toString());
    }

    @Test
    public void eachMissingFieldIsNamedAndAHeightWithDecimalsIsSaved() throws Exception {
        account("bob", "secret1");
        feed("/sim/device?online=1&imei=" + IMEI, null);
        logIn("bob", "secret1");
        ActivityAddChild add = Robolectric.buildActivity(ActivityAddChild.class,
                new Intent(app(), ActivityAddChild.class)).setup().get();
        int[][] steps = { // field to fill next, message while it is empty
            {R.id.ac_name, R.string.input_account}, {R.id.ac_height, R.string.height_not_null},
            {R.id.ac_weight, R.string.weight_not_null}, {R.id.ac_sim, R.string.sim_not_null},
            {R.id.ac_imei, R.string.imei_not_null}};
        type(add, R.id.ac_my_sim, "");
        for (int[] step : steps) {
            tap(add, R.id.line_add_obj_right);
            assertEquals(add.getString(step[1]), toast());
            type(add, step[0], step[0] == R.id.ac_height ? "120.5" : "1");
        }
        tap(add, R.id.line_add_obj_right);
        assertEquals(add.getString(R.string.imei_length_fifteen), toast());
        type(add, R.id.ac_imei, IMEI);
        tap(add, R.id.line_add_obj_right);
        assertEquals(add.getString(R.string.auth_not_null), toast());
        validate(add);
        tap(add, R.id.line_add_obj_right);
        assertEquals(add.getString(R.string.local_num_not_null), toast());
        type(add, R.id.ac_my_sim, "13900000001");
        tap(add, R.id.line_add_obj_right);
        waitForTheOffer(); // saved: the height went as 120
    }

    @Test
    public void cancellingTheCameraStartsNoCropping() throws Exception {
        account("bob", "secret1");
        logIn("bob", "secret1");
        ActivityAddChild add = Robolectric.buildActivity(ActivityAddChild.class,
                new Intent(app(), ActivityAddChild.class)).setup().get();
        tap(add, R.id.ac_image);
        tapDialog(R.id.sid_carmea);
        answer(add, Activity.RESULT_CANCELED, null);
        Intent next = shadowOf(add).getNextStartedActivity(); // at most the map screen's ask to switch Bluetooth on
        assertTrue("the cropper is started", next == null || !"com.android.camera.action.CROP".equals(next.getAction()));
    }
}
