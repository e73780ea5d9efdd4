/*
 * Stand-in for the AMap search SDK's com.amap.api.services.core.NetworkUtil, as the SDK's RouteManager
 * in this tree calls it.
 */
package com.amap.api.services.core;

import android.content.Context;

import java.net.Proxy;

public class NetworkUtil {
    /** The stand-in goes out directly. */
    public static Proxy getProxy(Context context) {
        return Proxy.NO_PROXY;
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
