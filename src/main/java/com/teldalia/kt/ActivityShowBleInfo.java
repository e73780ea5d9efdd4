/*
 * Shows a radar-style screen while the phone scans for and holds a Bluetooth LE link to a child's
 * watch, picked by the IMEI passed in the intent. onCreate derives the target BLE name from that
 * IMEI, builds the views and registers a receiver, then either keeps an existing connection or
 * restarts scanning. Broadcasts from the scan and BLE services then drive the screen: a found
 * watch starts the BLE service, a connection shows the child icon at a random offset, and a
 * disconnect hides it, vibrates, rescans and may ask if the child is nearby. Static fields such as
 * bleName, deviceAddress, runInBackground and randomPoint outlive the activity, so a later
 * instance can tell whether the same device is still connected. The exit button, back key and
 * run-in-background button decide whether the BLE service keeps running after the screen closes.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalia.kt.beens.Child;
import com.teldalia.kt.ble.BleNameCodec;
import com.teldalia.kt.services.BluetoothLeService;
import com.teldalia.kt.services.ScanService;
import com.teldalia.kt.ui.AppDialog;
import com.teldalia.kt.ui.CircleBitmapDrawable;
import com.teldalia.kt.utils.BroadcastSender;
import com.teldalia.kt.utils.DateUtil;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.viva.kt.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

@TargetApi(11)
public class ActivityShowBleInfo extends BaseActivity implements View.OnClickListener {
    /**
     * Set from the find-and-connecting broadcast and passed to BluetoothLeService by
     * startBleService.
     */
    public static String deviceAddress;
    /**
     * True once the user leaves via back, home or the background button; while true, disconnects
     * skip the toast and dialog. Being static, it survives into the next instance, where
     * readIntentExtras reads it.
     */
    public static boolean runInBackground;
    /**
     * Target device name built from the IMEI; compared on each launch to detect a change of child.
     */
    public static String bleName;
    /**
     * True from readIntentExtras until onDestroy.
     */
    public static boolean isShowing;
    public static String imei;
    private static String childName;
    private FrameLayout container;
    private ImageView scanImage;
    private ImageView centerImage;
    private ImageView childImage;
    private TextView exitView;
    private TextView runBgView;
    /**
     * Lets only the first connection of this instance show the success toast.
     */
    private boolean isFirstConnect = true;
    private AppDialog nearbyDialog;
    /**
     * Snapshot of runInBackground at launch, so the first reconnection after returning stays
     * silent.
     */
    private boolean wasRunInBackground;
    private boolean isDeviceChanged;
    /**
     * Static so a new instance can put the child icon back where the last connection placed it.
     */
    private static Point randomPoint;
    private int screenWidth;
    private int screenHeight;
    /**
     * iconSize and bottomOffset are pixel values from 60dp and 70dp, set in initScreenSize.
     */
    private int iconSize;
    private int bottomOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full screen with no title bar; requestWindowFeature must run before setContentView.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.show_ble_layout);
        // readIntentExtras must run first: initViews looks up the avatar by imei, and the branch
        // below needs isDeviceChanged.
        readIntentExtras();
        initViews();
        registerBleReceiver();

        // Reuse the link only if the user left the screen in the background, the child is the
        // same, and the service still reports a connection; otherwise start over.
        if (wasRunInBackground && !isDeviceChanged
                && BluetoothLeService.connected) {
            LogUtil.logDebug("zdk", "处于连接状态的时候，不需要重新扫描及连接");
            if (randomPoint != null) {
                childImage.setTranslationX(randomPoint.x);
                childImage.setTranslationY(randomPoint.y);
            }
            childImage.setVisibility(View.VISIBLE);
        } else {
            // Stop the BLE service first so it doesn't keep a link to the previous device while
            // scanning for the new name.
            if (isBleServiceRunning(this)) {
                stopBleService(this);
                LogUtil.logDebug("zdk", "先停连接service");
            }
            stopScanService();
            startScanService();
        }
    }

    @SuppressLint("NewApi")
    private void placeChildRandomly() {
        int[] location = new int[2];
        childImage.getLocationOnScreen(location);

        int halfBottomOffset = bottomOffset / 2;

        int mOffsetDisX = screenWidth / 2 - iconSize / 2;
        int mOffsetDisY = screenHeight / 2 - iconSize / 2 - bottomOffset;

        int mStartPointX = mOffsetDisX - bottomOffset / 2;
        int mStartPointY = mOffsetDisY - bottomOffset / 2;

        int x = location[0];
        int y = location[1];

        List<Point> mEndPoints = new ArrayList<Point>();
        mEndPoints.add(new Point((int) (mStartPointX * 0.3 + halfBottomOffset),
                -(int) (mStartPointY * 0.3 + halfBottomOffset)));
        mEndPoints.add(new Point((int) (mStartPointX * 0.25 + halfBottomOffset),
                -(int) (mStartPointY * 0.5 + halfBottomOffset)));
        mEndPoints.add(new Point(-(int) (mStartPointX * 0.3 + halfBottomOffset),
                -(int) (mStartPointY * 0.3 + halfBottomOffset)));
        mEndPoints.add(new Point(-(int) (mStartPointX * 0.25 + halfBottomOffset),
                -(int) (mStartPointY * 0.5 + halfBottomOffset)));

        mEndPoints.add(new Point(-(int) (mStartPointX * 0.3 + halfBottomOffset),
                (int) (mStartPointY * 0.3 + halfBottomOffset)));
        mEndPoints.add(new Point(-(int) (mStartPointX * 0.25 + halfBottomOffset),
                (int) (mStartPointY * 0.5 + halfBottomOffset)));
        mEndPoints.add(new Point((int) (mStartPointX * 0.3 + halfBottomOffset),
                (int) (mStartPointY * 0.3 + halfBottomOffset)));
        mEndPoints.add(new Point((int) (mStartPointX * 0.25 + halfBottomOffset),
                (int) (mStartPointY * 0.5 + halfBottomOffset)));

        mEndPoints.add(new Point(0, (int) (mStartPointY * 0.5 + halfBottomOffset)));
        mEndPoints.add(new Point(0, -(int) (mStartPointY * 0.5 + halfBottomOffset)));
        mEndPoints.add(new Point(-(int) (mStartPointX * 0.5 + halfBottomOffset), 0));
        mEndPoints.add(new Point((int) (mStartPointX * 0.5 + halfBottomOffset), 0));

        Random random = new Random();
        // Uniform index from 0 to 11 over the candidate list.
        int randomValue = random.nextInt(mEndPoints.size());
        Point mPoint = mEndPoints.get(randomValue);
        childImage.setTranslationX(mPoint.x);
        childImage.setTranslationY(mPoint.y);
        // Kept so onCreate can restore this offset when it skips rescanning.
        randomPoint = mPoint;
        LogUtil.logDebug("zdk", "disX=" + mStartPointX + "   disY="
                + mStartPointY);
        LogUtil.logDebug("zdk", "x=" + x + "  y=" + y);
        LogUtil.logDebug("zdk", "mPoint.x=" + mPoint.x + "     mPoint.y="
                + mPoint.y);
    }

    private void initScreenSize() {
        // Uses the default display's full pixel size; the dp values below are cast to int, so
        // fractions are dropped.
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                60, getResources().getDisplayMetrics());
        bottomOffset = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 70, getResources()
                        .getDisplayMetrics());
    }

    private void readIntentExtras() {
        // Marks the screen as shown before any service broadcasts can arrive.
        isShowing = true;

        // A Child extra supplies both IMEI and name; otherwise only the "imei" string is read, and
        // the static childName keeps whatever value it had.
        Child child = (Child) getIntent().getSerializableExtra("child");
        if (child != null) {
            imei = child.getImei();
            childName = child.getName();
        } else {
            imei = getIntent().getStringExtra("imei");
        }
        BluetoothLeService.bluetoothEnabled = true;

        // Records whether the previous session ended in the background; runInBackground itself is
        // cleared later in onRestart.
        if (runInBackground) {
            wasRunInBackground = true;
        } else {
            runInBackground = false;
        }

        // Same encoded name as the stored one means the same watch, so the existing connection may
        // be reused; otherwise bleName switches to the new target.
        if (BleNameCodec.toDeviceName(BleNameCodec.encode(imei)).equals(bleName)) {
            isDeviceChanged = false;
            LogUtil.logDebug("zdk", "还是原来那个小孩");
        } else {
            LogUtil.logDebug("zdk", "改变了扫描对象");
            isDeviceChanged = true;
            bleName = BleNameCodec.toDeviceName(BleNameCodec.encode(imei));
        }

        LogUtil.logDebug("zdk", "要搜索的蓝牙名字：" + bleName);

        // Only warns; the screen still opens and starts scanning.
        if (!getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.blu_not_supported, Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @SuppressLint("NewApi")
    private void initViews() {
        container = (FrameLayout) findViewById(R.id.fl_container);
        scanImage = (ImageView) findViewById(R.id.id_iv_scan);
        centerImage = (ImageView) findViewById(R.id.id_iv_center);
        childImage = (ImageView) findViewById(R.id.id_iv_child);

        exitView = (TextView) findViewById(R.id.id_tv_exit);
        runBgView = (TextView) findViewById(R.id.id_tv_run_bg);

        // setBackground exists from API 16; older devices use the deprecated setter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            container.setBackground(DateUtil.loadDrawable(this, R.drawable.ble_bg));
        } else {
            container.setBackgroundDrawable(DateUtil.loadDrawable(this,
                    R.drawable.ble_bg));
        }

        scanImage.setImageDrawable(DateUtil.loadDrawable(this, R.drawable.ble_scan));
        // The scan image rotates until Bluetooth turns off or the images are released in onStop.
        scanImage.startAnimation(AnimationUtils.loadAnimation(this,
                R.anim.anim_round));

        CircleBitmapDrawable h = new CircleBitmapDrawable(
                BitmapFactory.decodeResource(getResources(),
                        R.drawable.ble_center));
        centerImage.setImageDrawable(h);

        // Uses the avatar cached under this IMEI, else the default image.
        Bitmap bitmap = ActivityPager.bitmapCache.get(imei);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(getResources(),
                    R.drawable.defualt_img);
        }
        CircleBitmapDrawable cricleDwawable = new CircleBitmapDrawable(bitmap,
                10);
        childImage.setImageDrawable(cricleDwawable);

        exitView.setOnClickListener(this);
        runBgView.setOnClickListener(this);

        // Screen and icon sizes must be known before a connected broadcast calls
        // placeChildRandomly.
        initScreenSize();
    }

    public void startScanService() {
        Intent videoService = new Intent(this, ScanService.class);
        // ScanService receives the target through the "deviceName" extra.
        videoService.putExtra("deviceName", bleName);
        startService(videoService);
    }

    private void stopScanService() {
        stopService(new Intent(this, ScanService.class));
    }

    private void restartBleService() {
        // A running but unconnected service is restarted so it starts afresh with the current
        // bleName and deviceAddress; otherwise startService just starts it or hands it a new
        // intent.
        if (isBleServiceRunning(this) && !BluetoothLeService.connected) {
            stopBleService(this);
            startBleService(this);
        } else {
            startBleService(this);
        }
    }

    /**
     * Static so other components can start the service; it reads the static bleName and
     * deviceAddress, so these must be set first.
     */
    public static void startBleService(Context context) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        intent.putExtra("deviceName", bleName);
        intent.putExtra("deviceAddress", deviceAddress);
        context.startService(intent);
    }

    public static void stopBleService(Context context) {
        Intent intent = new Intent(context, BluetoothLeService.class);
        context.stopService(intent);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so broadcasts keep arriving while the activity
        // is stopped but not destroyed.
        unregisterReceiver(bleReceiver);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Drops the large background drawable so it can be collected.
            container.setBackground(null);
        } else {
            container.setBackgroundDrawable(null);
        }
        System.gc();
        isShowing = false;
    }

    @Override
    protected void onRestart() {
        LogUtil.logDebug("zdk", "onRestart");
        // The screen is in the foreground again, so disconnects show the toast and dialog.
        runInBackground = false;
        // onStop cleared all three images, so they are rebuilt when the screen returns; the same
        // avatar lookup as initViews is used.
        if (scanImage != null) {
            scanImage.setImageDrawable(DateUtil.loadDrawable(this, R.drawable.ble_scan));
            CircleBitmapDrawable h = new CircleBitmapDrawable(
                    BitmapFactory.decodeResource(getResources(),
                            R.drawable.ble_center));
            centerImage.setImageDrawable(h);

            Bitmap bitmap = ActivityPager.bitmapCache.get(imei);
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.defualt_img);
            }
            CircleBitmapDrawable cricleDwawable = new CircleBitmapDrawable(
                    bitmap, 10);
            childImage.setImageDrawable(cricleDwawable);
        }
        super.onRestart();
    }

    @Override
    protected void onStop() {
        // Frees the image drawables while the screen is hidden; onRestart puts them back.
        recycleImages();
        LogUtil.logDebug("zdk", "onStop");
        super.onStop();
    }

    private void recycleImages() {
        releaseImage(centerImage);
        releaseImage(childImage);
        releaseImage(scanImage);
    }

    private void releaseImage(ImageView imageView) {
        // Detaching the callback and clearing the drawable and background leaves the view holding
        // no reference to the bitmap.
        Drawable d = imageView.getDrawable();
        if (d != null) {
            d.setCallback(null);
        }
        imageView.setImageDrawable(null);
        imageView.setBackgroundDrawable(null);
    }

    BroadcastReceiver bleReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.teldalia.kt.ACTION_BLE_FIND_AND_CONNECTING"
                    .equals(action)) {
                // The address found by the scan is stored for startBleService.
                deviceAddress = intent.getStringExtra("deviceAddress");
                onWatchFound();
            } else if ("com.teldalia.kt.ACTION_BLE_CANNOT_FIND_WATCH"
                    .equals(action)) {
                // A late not-found report is ignored once a connection exists.
                if (!BluetoothLeService.connected) {
                    LogUtil.logDebug("zdk", "onCannotFindWatch");
                    onCannotFindWatch();
                }
            } else if ("com.teldalia.kt.ACTION_BLE_CONNECTED".equals(action)) {
                onWatchConnected();
            } else if ("com.teldalia.kt.ACTION_BLE_DISCONNECTED"
                    .equals(action)) {
                onWatchDisconnected();
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // Bluetooth back on restarts the rotation; the zero-delay post runs it on a later
                // pass of the main thread, after clearAnimation.
                if (BluetoothAdapter.getDefaultAdapter().getState() == BluetoothAdapter.STATE_ON) {
                    scanImage.clearAnimation();
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scanImage.startAnimation(AnimationUtils
                                    .loadAnimation(ActivityShowBleInfo.this,
                                            R.anim.anim_round));
                        }
                    }, 0);
                } else if (BluetoothAdapter.getDefaultAdapter().getState() == BluetoothAdapter.STATE_OFF) {
                    // Bluetooth off hides the child and stops the rotation.
                    if (childImage.getVisibility() == View.VISIBLE) {
                        childImage.setVisibility(View.INVISIBLE);
                    }
                    scanImage.clearAnimation();
                }
            } else if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                // Pressing home closes system dialogs with reason "homekey"; that is treated like
                // the background button, and other components are told.
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    if (reason.equals("homekey")) {
                        LogUtil.logDebug("zdk", "homekey--------------");
                        runInBackground = true;
                        BroadcastSender.sendBleRunBackground(
                                ActivityShowBleInfo.this, true);
                    }
                }
            }
        }
    };

    private void registerBleReceiver() {
        IntentFilter filter = new IntentFilter();
        // The activity's own action strings must match those the services broadcast.
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction("com.teldalia.kt.ACTION_BLE_CONNECTED");
        filter.addAction("com.teldalia.kt.ACTION_BLE_DISCONNECTED");
        filter.addAction("com.teldalia.kt.ACTION_BLE_CANNOT_FIND_WATCH");
        filter.addAction("com.teldalia.kt.ACTION_BLE_FIND_AND_CONNECTING");
        filter.addAction("com.teldalia.kt.ACTION_BLE_RSSI_POSITIVE");
        registerReceiver(bleReceiver, filter);
    }

    protected void onWatchFound() {
        // A found watch closes any open nearby dialog and tells the user it is connecting.
        if ((nearbyDialog != null) && nearbyDialog.isShowing()) {
            nearbyDialog.dismiss();
            Toast.makeText(this, getString(R.string.blu_connecting),
                    Toast.LENGTH_SHORT).show();
        }
        // Starts the BLE service only if it isn't running yet, so a repeated found broadcast
        // doesn't restart a live connection.
        if (!isBleServiceRunning(this)) {
            restartBleService();
        }
    }

    public void onWatchDisconnected() {
        // Always hides the child and rescans, whatever the alert or background state.
        childImage.setVisibility(View.INVISIBLE);
        startScanService();

        // Once the user has confirmed the nearby dialog, later disconnects stay silent: no
        // vibration, toast or dialog.
        if (BluetoothLeService.alertActive) {
            return;
        }

        Vibrator v = (Vibrator) getApplicationContext().getSystemService(
                Context.VIBRATOR_SERVICE);
        // Alternating off/on durations in milliseconds starting with a zero wait; -1 plays the
        // pattern once.
        long[] pattern = { 0, 250, 200, 250, 150, 150, 75, 150, 75, 150 };
        v.vibrate(pattern, -1);

        if (runInBackground) {
            return;
        }

        if (!BluetoothLeService.bluetoothEnabled) {
            Toast.makeText(this, "手机蓝牙处于关闭状态", Toast.LENGTH_LONG).show();
        } else {
            // Shows the toast and dialog only if no dialog is open, so repeated disconnects don't
            // stack them.
            if (((nearbyDialog == null) || !nearbyDialog.isShowing())) {
                Toast.makeText(this, getString(R.string.blu_dis_connect),
                        Toast.LENGTH_SHORT).show();
                showNearbyDialog();
            }
        }
    }

    public void onWatchConnected() {
        // Only a hidden icon is shown and moved, so a repeated connected broadcast leaves its
        // position alone.
        if (childImage.getVisibility() == View.INVISIBLE) {
            childImage.setVisibility(View.VISIBLE);
            placeChildRandomly();
        }

        // One toast at most: an open dialog or an active alert means a reconnection, otherwise the
        // first connection of a foreground launch gets the success toast.
        if (nearbyDialog != null && nearbyDialog.isShowing()) {
            nearbyDialog.dismiss();
            Toast.makeText(this, getString(R.string.blu_notify_connect_again),
                    Toast.LENGTH_SHORT).show();
        } else if (BluetoothLeService.alertActive) {
            // Reconnection ends the silent-alert state set by the nearby dialog.
            BluetoothLeService.alertActive = false;
            Toast.makeText(this, getString(R.string.blu_notify_connect_again),
                    Toast.LENGTH_SHORT).show();
        } else if (isFirstConnect) {
            // After returning from the background, the first connection only clears the flags and
            // shows no toast.
            if (wasRunInBackground) {
                wasRunInBackground = false;
                isFirstConnect = false;
            } else {
                isFirstConnect = false;
                Toast.makeText(this, getString(R.string.blu_connect_suess),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onCannotFindWatch() {
        if (childImage.getVisibility() == View.VISIBLE) {
            childImage.setVisibility(View.INVISIBLE);
        }
        // The message is formatted with the static childName.
        Toast.makeText(this,
                String.format(getString(R.string.blu_can_no_find), childName),
                Toast.LENGTH_SHORT).show();
        startScanService();
    }

    private void showNearbyDialog() {
        nearbyDialog = new AppDialog(this);
        nearbyDialog.showOkConfirm(getString(R.string.blu_is_child_nearby),
                getString(R.string.title_warning),
                new AppDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming turns on alert mode, which silences later disconnects until
                        // the next connection clears it.
                        BluetoothLeService.alertActive = true;
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        nearbyDialog.show();
    }

    public static boolean isBleServiceRunning(Context mContext) {
        // Checks at most 100 running services by class name string, so renaming BluetoothLeService
        // requires changing the literal below.
        ActivityManager manager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(100)) {
            if (service.service.getClassName().equals(
                    "com.teldalia.kt.services.BluetoothLeService")) {
                return true;
            }
        }
        return false;
    }

    private void exitWithAnimation() {
        // overridePendingTransition must follow finish to apply the slide-out.
        finish();
        overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back acts like the background button: services keep running and the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            runInBackground = true;
            BroadcastSender.sendBleRunBackground(this, true);
            exitWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.id_tv_exit:
            // Exit stops the BLE service and reports foreground mode; scanning is left as is.
            runInBackground = false;
            stopBleService(this);

            BroadcastSender.sendBleRunBackground(this, false);
            exitWithAnimation();
            break;
        case R.id.id_tv_run_bg:
            // Leaves scanning and the connection running and reports background mode.
            runInBackground = true;
            LogUtil.logDebug("zdk", "后台运行" + runInBackground);
            BroadcastSender.sendBleRunBackground(this, true);
            exitWithAnimation();
            break;
        }
    }
}
