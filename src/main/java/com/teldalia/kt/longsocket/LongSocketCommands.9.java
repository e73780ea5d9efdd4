package com.teldalia.kt.longsocket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import com.teldalia.kt.beens.Tracker;
import com.teldalia.kt.utils.ActivityHelper;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.BroadcastSender;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.NotificationHelper;
import com.teldalia.kt.utils.UserPrefs;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class LongSocketCommands {
    private final static class ReceiveLoop implements Runnable {
        private final LongSocketCommands client;

        public ReceiveLoop(LongSocketCommands me) {
            this.client = me;
        }

        @Override
        public void run() {
            while (client.processCommand()) { }
        }
    }
}
