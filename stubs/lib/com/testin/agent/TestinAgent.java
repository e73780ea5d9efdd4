/*
 * Stand-in for the Testin crash-reporting agent (com.testin.agent), which no registry serves.
 * Crash reporting is an outside service: the stand-in accepts the app's calls and reports nothing.
 */
package com.testin.agent;

import android.content.Context;

public class TestinAgent {
    public static void init(Context context, String appKey, String channel) {
    }

    public static void setLocalDebug(boolean localDebug) {
    }
}
