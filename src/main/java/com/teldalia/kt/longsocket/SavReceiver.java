/*
 * Forwards each received broadcast to KeepAliveHelper.handleConnectivityChange, but only while
 * AppUtils.inLowPowerMode is true; otherwise the broadcast is ignored. The repeating alarm set by
 * KeepAliveHelper targets this receiver.
 */
package com.teldalia.kt.longsocket;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.teldalia.kt.utils.AppUtils;

/**
 * 接收广播 启动service
 *
 */
public class SavReceiver extends BroadcastReceiver {
    private static String TAG = "SavReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {

            Log.i(TAG, "当前的service:" + AppUtils.inLowPowerMode);
            if (AppUtils.inLowPowerMode) {
                KeepAliveHelper.handleConnectivityChange(context, intent);

            }

    }
}
