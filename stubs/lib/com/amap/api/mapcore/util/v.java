/*
 * Stand-in for an AMap SDK internal (obfuscated name v): the helpers the SDK's model and offline-map
 * files in this tree call (texture sizes, hashing and toString pieces, the offline-map folders,
 * reading a stream, checking a server response).
 */
package com.amap.api.mapcore.util;

import android.content.Context;

import com.amap.api.maps.AMapException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class v {
    /** The smallest power of two that holds size (a texture side). */
    public static int a(int size) {
        int side = 1;
        while (side < size) {
            side <<= 1;
        }
        return side;
    }

    public static int a(Object[] values) {
        return Arrays.hashCode(values);
    }

    public static String a(String name, Object value) {
        return name + "=" + value;
    }

    public static String a(String... parts) {
        return "{" + String.join(", ", parts) + "}";
    }

    /** A response that never came is an error. */
    public static void a(String response) throws AMapException {
        if (response == null || response.length() == 0) {
            throw new AMapException("empty response");
        }
    }

    public static String a(InputStream in) throws IOException {
        return new String(h.a(in), "utf-8");
    }

    /** Where installed offline maps are kept. */
    public static String a(Context context) {
        return context.getFilesDir().getAbsolutePath() + "/amap/";
    }

    /** Where offline maps are downloaded to; "" when there is no context to tell. */
    public static String b(Context context) {
        if (context == null) {
            return "";
        }
        File dir = new File(a(context) + "offlinemap/");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }
}
