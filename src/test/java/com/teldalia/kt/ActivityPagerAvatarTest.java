package com.teldalia.kt;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;

import org.junit.Test;
import org.robolectric.shadows.ShadowBitmapFactory;

import com.teldalia.viva.kt.R;

public class ActivityPagerAvatarTest extends ChildrenTestBase {

    @Test
    public void missingPhotoIsFetchedAndShownOnTheMap() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as on a phone: a missing file gives no picture
        account("alice", "secret1");
        child("alice", "358688000000011", "Tom", 1);
        Bitmap photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xffcc3333);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        feed("/sim/avatar?imei=358688000000011", jpeg.toByteArray()); // uploaded from another phone
        ActivityPager pager = logIn("alice", "secret1");
        ImageView onMap = pager.findViewById(R.id.is_im_location);
        waitUntil("the photo is fetched and shown", () -> new File(ActivityPager.children.get(0).getImageUrl()).exists()
                && onMap.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) onMap.getDrawable()).getBitmap() == ActivityPager.bitmapCache.get("358688000000011"));
        assertEquals(60, ((BitmapDrawable) onMap.getDrawable()).getBitmap().getWidth());
    }
}
