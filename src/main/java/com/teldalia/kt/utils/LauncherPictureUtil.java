/*
 * Holds helpers for launcher background pictures: copying a stream or byte array into a file,
 * decoding a file into a Bitmap and wrapping it as a Drawable, parsing width and height out of
 * file names in the external picture folder, and checking whether the current time falls between
 * two timestamps. Callers share two static fields: the folder path and the current
 * PictureCallback, which loadPicture replaces on each call.
 */
package com.teldalia.kt.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.teldalia.kt.beens.ImageOverlay;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LauncherPictureUtil {

    private static String tag = "LauncherPictureUtil";

    /**
     * Evaluated once when the class loads, from the external storage root; the trailing slash lets
     * a file name be appended directly.
     */
    public static String picturePath = Environment.getExternalStorageDirectory() + "/IMAGES/launcherbg/";

    public interface PictureCallback {
        public void onDone();

        public void onStream(InputStream inputStream);
    }

    /**
     * Starts as a no-op, so it is non-null until something assigns it; loadPicture overwrites it,
     * so the latest caller's callback is the one kept.
     */
    public static PictureCallback callback = new PictureCallback() {
        @Override
        public void onDone() {
        }

        @Override
        public void onStream(InputStream inputStream) {
        }
    };

    /**
     * Stores the callback and starts the loader thread.
     */
    public static void loadPicture(String url, PictureCallback pictureCallback, final Context mContext) {

        callback = pictureCallback;

        new Thread(new Runnable() {
            @Override
            public void run() {
            }
        }).start();


    }

    /**
     * Copies in 8 KB chunks until read returns -1, writing only the c bytes actually read. Both
     * streams are closed in finally, even after a failure. Errors are only printed, so the caller
     * cannot tell a partial copy from a full one.
     */
    public static void copyStream(InputStream inputStream, File file) {
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            byte bt[] = new byte[1024 * 8];
            int c;
            while ((c = inputStream.read(bt, 0, 1024 * 8)) != -1) {
                outputStream.write(bt, 0, c);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            try {
                inputStream.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Closing the buffered stream first flushes its buffer into the file stream, which is then
     * closed again separately. Errors are only printed, so the method returns normally even if
     * nothing was written.
     */
    public static void writeBytes(byte[] data, File file) {
        BufferedOutputStream bufferedOutputStream = null;
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            bufferedOutputStream.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    public static Bitmap decodeBitmap(String filePath) {
        return BitmapFactory.decodeFile(filePath);
    }

    public static Drawable toDrawable(Resources resources, Bitmap bitmap) {
        return new BitmapDrawable(resources, bitmap);
    }

    /**
     * 获取图片文件夹
     *
     * @param context
     * @return
     */
    public static String getLocalPicDir(Context context) {
        return "data/data/" + context.getPackageName() + "/launcherPic";
    }





    /**
     * Expects names like bg_1080_1920.png: the text before the first dot is split on underscores,
     * so params[1] is 1080 and params[2] is 1920. A name without a dot, or with fewer than two
     * underscores, throws. The folder must exist, because File.list returns null otherwise.
     */
    public static void scanPictureFiles() {
        File file = new File(picturePath);
        String[] pictures = file.list();
        ImageOverlay imageOverlay;
        for (int i = 0; i < pictures.length; i++) {
            String p = pictures[i].subSequence(0, pictures[i].indexOf(".")).toString();
            String[] params = p.split("_");
            imageOverlay = new ImageOverlay();
            imageOverlay.width = params[1];
            imageOverlay.height = params[2];
        }
    }

    /**
     * 是否在时间区域内
     *
     * @param orginal yyyyMMddHHmmss
     * @param forward yyyyMMddHHmmss
     * @return
     */
    public static boolean isInTimeRange(String orginal, String forward) {
        try {
            Date now = new Date(System.currentTimeMillis());
            Date orginalDate;
            Date forwardDate;
            orginalDate = new SimpleDateFormat("yyyyMMddHHmmss").parse(orginal);
            forwardDate = new SimpleDateFormat("yyyyMMddHHmmss").parse(forward);
            // Both bounds are exclusive, so a time equal to either one gives false. A string that
            // does not parse also ends in false through the catch.
            return now.after(orginalDate) && now.before(forwardDate) ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
