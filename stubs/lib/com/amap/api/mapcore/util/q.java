/*
 * Stand-in for an AMap SDK internal (obfuscated name q): the log call the SDK's UrlTileProvider in this
 * tree makes. It logs through android.util.Log.
 */
package com.amap.api.mapcore.util;

import android.util.Log;

public final class q {
    public static void a(String tag, String message, int code) {
        Log.d(tag, message + " (" + code + ")");
    }
}
