/*
 * Stand-in for Base64Codec of com.identity.core.common.utils, a device-identity library that no registry serves;
 * com.c.a.device calls it. The flags are those of android.util.Base64, which does the work.
 */
package com.identity.core.common.utils;

import android.util.Base64;

public class Base64Codec {
    public static String encode(byte[] data, int flags) {
        return Base64.encodeToString(data, flags);
    }

    /** Throws IllegalArgumentException for text that is not Base64. */
    public static byte[] decode(String text, int flags) {
        return Base64.decode(text, flags);
    }
}
