package com.teldalia.kt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;

import com.teldalia.viva.kt.R;

public class QRCodeActivityTest extends ChildrenTestBase {

    static final String IMEI = "358688000000011";

    /** What a phone scanning the screen reads. */
    private static String scan(QRCodeActivity screen) throws Exception {
        Bitmap shown = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_show_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[shown.getWidth() * shown.getHeight()];
        shown.getPixels(pixels, 0, shown.getWidth(), 0, 0, shown.getWidth(), shown.getHeight());
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(shown.getWidth(), shown.getHeight(), pixels)))).getText();
    }

    /** The share screen as the child's profile opens it. */
    private QRCodeActivity open() throws Exception {
        account("alice", "secret1");
        child("alice", IMEI, "Tom", 1);
        logIn("alice", "secret1");
        QRCodeActivity screen = Robolectric.buildActivity(QRCodeActivity.class,
                new Intent(app(), QRCodeActivity.class).putExtra("imei", IMEI)).setup().get();
        waitUntil("the code is shown", () -> ((ImageView) screen.findViewById(R.id.iv_show_qrcode)).getDrawable() != null);
        return screen;
    }

    @Test
    public void shareCodeIsShownWithItsValidityAndRefreshed() throws Exception {
        QRCodeActivity screen = open();
        assertEquals(screen.getString(R.string.qrcode_notice) + 30 + screen.getString(R.string.qrcode_minute), toast());
        assertTrue(((TextView) screen.findViewById(R.id.tv_show_qrcode_time)).getText().toString()
                .startsWith(screen.getString(R.string.qrcode_create_time) + "20"));
        String first = scan(screen);
        assertTrue(first, first.startsWith(QRCodeActivity.shareUrlPrefix));
        tap(screen, R.id.line_share_qrcode);
        tap(screen, R.id.btn_share_layout_refresh_qrcode);
        waitUntil("a new code is shown", () -> !first.equals(scan(screen)));
    }

    @Test
    public void aChildPhotoArrivingMeanwhileLeavesTheCode() throws Exception {
        QRCodeActivity screen = open();
        String code = scan(screen);
        Bitmap photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        feed("/sim/avatar?imei=" + IMEI, jpeg.toByteArray());
        ActivityPager.registerChildRequest(ActivityPager.children.get(0), screen); // a missing photo asked for
        waitUntil("the photo's reply has come", () -> {
            Thread.sleep(1000);
            return true;
        });
        runHost();
        assertEquals(code, scan(screen));
    }
}
