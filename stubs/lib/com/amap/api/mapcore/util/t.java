/*
 * Stand-in for an AMap SDK internal (obfuscated name t): the assets the SDK's OfflineMapManager in this
 * tree reads its bundled city list from. The stand-in has none of its own, so these are the app's.
 */
package com.amap.api.mapcore.util;

import android.content.Context;
import android.content.res.AssetManager;

public final class t {
    public static AssetManager a(Context context) {
        return context.getAssets();
    }
}
