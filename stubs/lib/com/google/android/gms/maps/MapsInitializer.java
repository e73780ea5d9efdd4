/*
 * Stand-in for Google Maps' com.google.android.gms.maps.MapsInitializer. The stand-in needs no set-up.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    public static void initialize(Context context) {
    }
}
