package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.viva.kt.R;

public class SetFamilyNumActivityTest extends AppTestBase {

    static final String IMEI = "358688000000011";

    /** The screen as the side menu opens it. */
    private SetFamilyNumActivity open() {
        Intent familyNum = new Intent(app(), SetFamilyNumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("num", "13800000000");
        bundle.putString("imei", IMEI);
        familyNum.putExtras(bundle);
        return Robolectric.buildActivity(SetFamilyNumActivity.class, familyNum).setup().get();
    }

    private String fns() throws Exception {
        JSONObject fn = new JSONObject(feed("/sim/state?imei=" + IMEI, null)).optJSONObject("fn");
        return fn == null ? null : fn.getJSONArray("fns").toString();
    }

    private void tapDialog(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", d != null && d.isShowing());
        d.findViewById(id).performClick();
        runHost();
    }

    private String text(SetFamilyNumActivity screen, int id) {
        return ((EditText) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void numbersReachTheWatch() throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13900000009");
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        logIn("alice", "secret1");
        SetFamilyNumActivity screen = open();
        type(screen, R.id.num_view1, "+86 139-0000-0001");
        tap(screen, R.id.iv_set_family_num_icon2);
        tap(screen, R.id.btn_set_family_save);
        waitUntil("the watch has them", () -> screen.isFinishing());
        assertEquals(screen.getString(R.string.cmd_respone_success), toast());
        assertEquals("[{\"no\":1,\"mobile\":\"+8613900000001\"},{\"no\":2,\"mobile\":\"13900000009\"}]", fns());
        SetFamilyNumActivity again = open();
        assertEquals("13900000009", text(again, R.id.num_view2));
    }

    @Test
    public void numbersTheWatchHoldsShowAfterItIsAdded() throws Exception {
        String imei = "358688000000022";
        account("bob", "secret1");
        feed("/sim/device?online=1&imei=" + imei + "&fns=1:13900000001,3:13900000003", null);
        ActivityPager pager = logIn("bob", "secret1");
        shadowOf(pager).getNextStartedActivity(); // the request to turn Bluetooth on
        ObjectManagementActivity manage = next(pager, ObjectManagementActivity.class);
        runHost();
        tapDialog(R.id.dcon_ok);
        tap(manage, R.id.tv_add_by_other_2);
        ActivityAddChild add = next(manage, ActivityAddChild.class);
        type(add, R.id.ac_name, "Lily");
        type(add, R.id.ac_height, "120");
        type(add, R.id.ac_weight, "25");
        type(add, R.id.ac_sim, "13800000022");
        type(add, R.id.ac_imei, imei);
        type(add, R.id.ac_my_sim, "13900000001");
        tap(add, R.id.acl_but_send_aut);
        tapDialog(R.id.btn_dialog_validation_code_ok);
        waitUntil("the watch shows a code", () -> add.getString(R.string.text_rsp_validation_code).equals(toast()));
        type(add, R.id.acl_auth, new JSONObject(feed("/sim/validation-code?imei=" + imei, null)).getString("code"));
        tap(add, R.id.line_add_obj_right);
        waitUntil("the family numbers are offered", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dcon_ok) != null);
        // The app asks the new watch for its numbers as it is added; the screen shows what is stored.
        waitUntil("the watch's numbers are stored", () -> !DataBaseManager.getInstance(app()).getFamilyNumber(imei).isEmpty());
        tapDialog(R.id.dcon_ok);
        SetFamilyNumActivity screen = next(add, SetFamilyNumActivity.class);
        assertEquals("13900000001", text(screen, R.id.num_view1));
        assertEquals("", text(screen, R.id.num_view2));
        assertEquals("13900000003", text(screen, R.id.num_view3));
    }

    @Test
    public void numbersTheWatchHoldsShowAfterALogIn() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        feed("/sim/device?imei=" + IMEI + "&fns=1:13900000001,3:13900000003", null);
        logIn("alice", "secret1", IMEI); // the watch's kind is the last thing the app asks once logged in
        SetFamilyNumActivity screen = open();
        assertEquals("13900000001", text(screen, R.id.num_view1));
        assertEquals("13900000003", text(screen, R.id.num_view3));
    }

    @Test
    public void invalidNumbersAskToClearAllDeleteClearsAndAnOfflineWatchIsReported() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom");
        logIn("alice", "secret1");
        SetFamilyNumActivity screen = open();
        type(screen, R.id.num_view1, "1390000000x");
        tap(screen, R.id.btn_set_family_save);
        assertEquals(screen.getString(R.string.dialog_confirm_send_mess_clear_family_or),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dcon_message)).getText().toString());
        tapDialog(R.id.dcon_can);
        tap(screen, R.id.del_family_num);
        tapDialog(R.id.dcon_ok);
        waitUntil("the watch has none", () -> screen.isFinishing());
        assertEquals("[]", fns());

        feed("/sim/device?online=0&imei=" + IMEI, null);
        SetFamilyNumActivity again = open();
        type(again, R.id.num_view1, "13900000001");
        tap(again, R.id.btn_set_family_save);
        waitUntil("the watch is reported offline", () -> String.format(again.getString(R.string.cmd_not_line_respone), IMEI).equals(toast()));
        assertFalse(again.isFinishing());
        assertEquals("[]", fns());
    }
}
