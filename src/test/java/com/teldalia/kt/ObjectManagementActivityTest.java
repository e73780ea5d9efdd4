package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.teldalia.kt.qrcodescan.MipcaActivityCapture;
import com.teldalia.kt.utils.QRCodeUtil;
import com.teldalia.viva.kt.R;

public class ObjectManagementActivityTest extends ChildrenTestBase {

    @Test
    public void listResetAndDeleteAfterAVisitToTheEditScreen() throws Exception {
        account("alice", "secret1");
        child("alice", "358688000000011", "Tom", 1);
        child("alice", "358688000000012", "Ann", 0);
        ObjectManagementActivity manage = management(logIn("alice", "secret1"));
        assertEquals("Tom,Ann", names(manage));
        option(manage, 0, R.id.od_reset_factory);
        tapDialog(R.id.dcon_ok);
        assertEquals(manage.getString(R.string.setting_message), toast());
        waitUntil("the watch is reset", () -> feed("/sim/state?imei=358688000000011", null).contains("RESET_TRACKER"));
        option(manage, 1, R.id.od_edit); // a look at Ann's profile, left unchanged
        ActivityController<ActivityAddChild> edit = Robolectric.buildActivity(ActivityAddChild.class,
                shadowOf(manage).getNextStartedActivity()).setup();
        tap(edit.get(), R.id.line_add_obj_left);
        tapDialog(R.id.dcon_ok);
        edit.pause().stop().destroy();
        option(manage, 1, R.id.od_del);
        tapDialog(R.id.dcon_ok);
        waitUntil("Ann leaves the list", () -> "Tom".equals(names(manage)));
        assertEquals(1, ActivityPager.children.size());
    }

    @Test
    public void noMoreThanEightChildren() throws Exception {
        account("alice", "secret1");
        for (int i = 0; i < 8; i++) {
            child("alice", "35868800000002" + i, "Kid" + i, 1);
        }
        ObjectManagementActivity manage = management(logIn("alice", "secret1"));
        tap(manage, R.id.line_manager_obj_right);
        assertEquals(manage.getString(R.string.not_add_child), toast());
    }

    @Test
    public void sharedWatchIsBoundByScanningItsCode() throws Exception {
        account("alice", "secret1");
        child("alice", "358688000000011", "Tom", 1);
        String code = new JSONObject(feed("/sim/share?imei=358688000000011", null)).getString("code");
        account("bob", "secret2");
        ActivityPager pager = logIn("bob", "secret2");
        ObjectManagementActivity manage = started(pager, ObjectManagementActivity.class);
        tapDialog(R.id.dcon_ok); // "no watch yet": add one
        tap(manage, R.id.tv_add_by_qrcode_2);
        MipcaActivityCapture scanner = started(manage, MipcaActivityCapture.class);
        // the camera sees the code alice's phone shows; turned a quarter if the reader missed it upright
        // (ZXing misses about one code in three hundred in a frame this exact)
        Bitmap shown = QRCodeUtil.createQrCodeBitmap(QRCodeActivity.shareUrlPrefix + code);
        int n = shown.getWidth(); // square
        int[] pixels = new int[n * n];
        shown.getPixels(pixels, 0, n, 0, 0, n, n);
        byte[] frame = new byte[n * n * 3 / 2];
        for (int turn = 0; turn < 2 && !scanner.isFinishing(); turn++) {
            for (int i = 0; i < n * n; i++) {
                frame[i] = (byte) (pixels[turn == 0 ? i : (i % n) * n + n - 1 - i / n] & 0xff);
            }
            scanner.decodeFrame(frame, n, n);
        }
        back(manage, scanner);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the code goes out 600 ms later
        waitUntil("Tom is added", () -> "Tom".equals(names(manage)));
        assertTrue(dialog().findViewById(R.id.perfect_info_ok) != null); // offers to complete his profile
    }

    @Test
    public void watchScannedAfterLookingAtAShareCodeIsListed() throws Exception {
        account("alice", "secret1");
        child("alice", "358688000000011", "Tom", 1);
        String code = new JSONObject(feed("/sim/share?imei=358688000000011", null)).getString("code");
        account("bob", "secret2");
        child("bob", "358688000000012", "Ann", 0);
        ActivityPager pager = logIn("bob", "secret2");
        ActivityController<ObjectManagementActivity> screen = Robolectric.buildActivity(ObjectManagementActivity.class,
                new Intent(pager, ObjectManagementActivity.class)).setup();
        ObjectManagementActivity manage = screen.get();
        option(manage, 0, R.id.od_check); // Ann's profile, then the code it shares, and back
        screen.pause().stop();
        ActivityCheckChild profile = started(manage, ActivityCheckChild.class);
        tap(profile, R.id.btn_graneral_qrcode);
        tap(started(profile, QRCodeActivity.class), R.id.line_qrcode_back);
        tap(profile, R.id.cdi_line_see_obj);
        screen.restart().resume();
        tap(manage, R.id.line_manager_obj_right);
        tap(manage, R.id.tv_add_by_qrcode_2);
        answer(manage, Activity.RESULT_OK, new Intent().putExtra("result", QRCodeActivity.shareUrlPrefix + code)); // the scanner reads Tom's code
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // the code goes out 600 ms later
        waitUntil("Tom is added", () -> "Ann,Tom".equals(names(manage)));
        assertEquals(View.VISIBLE, manage.findViewById(R.id.is_list).getVisibility());
    }
}
