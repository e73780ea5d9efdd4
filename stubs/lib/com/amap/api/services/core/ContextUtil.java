/*
 * Stand-in for the AMap search SDK's com.amap.api.services.core.ContextUtil, which the SDK's
 * RouteManager in this tree calls before each search to check that it has a context.
 */
package com.amap.api.services.core;

import android.content.Context;

public class ContextUtil {
    public static void check(Context context) throws AMapException {
        if (context == null) {
            throw new AMapException("no context", AMapException.ERROR_NO_CONTEXT);
        }
    }
}
