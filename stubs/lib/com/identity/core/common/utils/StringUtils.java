/*
 * Stand-in for StringUtils of com.identity.core.common.utils, a device-identity library that no registry serves;
 * com.c.a.device calls it.
 */
package com.identity.core.common.utils;

public class StringUtils {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
