/*
 * Searches for one watch over Bluetooth LE and connects to it, on a radar-style screen with a
 * rotating scan image, a center image and the child's avatar. The avatar appears at a random spot
 * once the watch is found. onCreate reads the watch's IMEI from the intent and derives the target
 * device name from it. It then either restores the previous avatar position, when a background
 * session for the same still-connected watch exists, or restarts BluetoothLeService3 with that
 * name. Status broadcasts reach stateReceiver, which passes them to onWatchFound, onWatchNotFound,
 * onWatchConnected and onWatchDisconnected. The static imei, bleName and scatterPoint outlive the
 * activity, so a later instance can tell whether the watch changed and where the avatar was.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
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
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.TypedValue;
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
import com.teldalia.kt.services.BluetoothLeService3;
import com.teldalia.kt.ui.AppDialog;
import com.teldalia.kt.ui.CircleBitmapDrawable;
import com.teldalia.kt.utils.BroadcastSender;
import com.teldalia.kt.utils.DateUtil;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.viva.kt.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * @ClassName: ActivityShowBleInfo3
 * @Description: 搜索并连接手表蓝牙的界面
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class ActivityShowBleInfo3 extends BaseActivity implements View.OnClickListener {

    private BluetoothGatt gatt;
    /**
     * deviceChanged is true when this intent's IMEI maps to a different device name than the one
     * last searched. backgroundRunning copies ActivityShowBleInfo.runInBackground at start-up.
     * Together they decide in onCreate whether the service is restarted.
     */
    private boolean deviceChanged, backgroundRunning;
    private BluetoothAdapter bluetoothAdapter;

    private ImageView scanImage, centerImage, childImage;
    /**
     * Set only when the intent carries a Child; it is used in the not-found toast.
     */
    private static String childName;
    public static String statusText;
    private FrameLayout container;
    private TextView exitButton, runInBackgroundButton;
    /**
     * Translation offset chosen by showChildAtRandomPosition. It is static so that a new instance
     * resuming a background session can put the avatar back at the same spot.
     */
    private static Point scatterPoint;
    private TimerTask scanTask;
    private TimerTask connectTask;
    private Timer scanTimer;
    private Timer connectTimer;

    /**
     * Screen size in pixels plus two dp sizes converted to pixels. initScreenMetrics fills them
     * and showChildAtRandomPosition reads them.
     */
    private int screenWidth, screenHeight;
    private int iconSize, centerOffset;
    /**
     * Replaced on each showDisconnectDialog call. Its isShowing state is checked so that a second
     * disconnect while it is visible adds no second dialog.
     */
    private AppDialog disconnectDialog;
    public static String imei;//正在搜索的手表imei号
    /**
     * Derived from imei rather than read from the intent, and compared on each start to detect a
     * different watch.
     */
    public static String bleName;//正在搜索的蓝牙名称
    private boolean firstConnect = true;//是否为第一次连上手表

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.show_ble_layout);


        // Must run before initViews and the service start, because initViews looks up the avatar
        // by imei and startBleService sends bleName, both of which are set here.
        readIntentAndInitBle();
        initViews();

        if (bluetoothAdapter != null) {
            LogUtil.logDebug("zdk", "!=null");
            if (bluetoothAdapter.isEnabled()) {//如果用户已打开蓝牙开关
                LogUtil.logDebug("zdk", "isEnabled");
            } else {//弹出对话框，请求打开蓝牙
                // Request code 3. Once the user turns the adapter on, the ACTION_STATE_CHANGED
                // branch of stateReceiver restarts the service, and the avatar stays hidden until
                // the watch is found.
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBtIntent, 3);
                childImage.setVisibility(View.INVISIBLE);
            }
        }

        //判断对象手表状态，是否在后台运行或是否已经连接
        if (backgroundRunning && !deviceChanged && BluetoothLeService.connected) {
            LogUtil.logDebug("zdk", "已在后台运行，不再重新扫描及连接");
            // Reuses the offset left by an earlier instance. scatterPoint is null if no watch has
            // been found in this process, and the avatar then shows at its layout position.
            if (scatterPoint != null) {
                childImage.setTranslationX(scatterPoint.x);
                childImage.setTranslationY(scatterPoint.y);
            }
            childImage.setVisibility(View.VISIBLE);
        } else {
            // A running service is stopped first, so the fresh start intent carries the current
            // bleName.
            if (isBleServiceRunning(this)) {
                stopBleService(this);
            }
            startBleService(this);
        }
    }

    /**
     * Prefers a serialized Child (IMEI and name) over a plain "imei" extra, then fixes bleName and
     * deviceChanged and registers stateReceiver.
     */
    private void readIntentAndInitBle() {
        Child child = (Child) getIntent().getSerializableExtra("child");
        if (child != null) {
            imei = child.getImei();
            childName = child.getName();
        } else {
            imei = getIntent().getStringExtra("imei");
        }
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeService.bluetoothEnabled = true;

        if (ActivityShowBleInfo.runInBackground) {//true代表后台运行着，false 则未运行
            backgroundRunning = true;
        } else {
            ActivityShowBleInfo.runInBackground = false;
        }

        // Example: if the previous instance searched for the name derived from IMEI A and this
        // intent carries A again, the names match and deviceChanged stays false. With IMEI B the
        // names differ, so deviceChanged becomes true and bleName is replaced. On the first start
        // in a process the static bleName is null, equals returns false, and that start also
        // counts as a change.
        if (BleNameCodec.toDeviceName(BleNameCodec.encode(imei)).equals(bleName)) {
            deviceChanged = false;
        } else {
            deviceChanged = true;//手表发生变化
            bleName = BleNameCodec.toDeviceName(BleNameCodec.encode(imei));
        }
        LogUtil.logDebug("zdk", "要搜索的蓝牙名字：" + bleName);

        // Without BLE support the receiver is never registered. onDestroy repeats the same feature
        // check so that it only unregisters a registered receiver.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(this, R.string.blu_not_supported, Toast.LENGTH_SHORT).show();
            return;
        }
        registerBleReceiver();
    }

    private void initViews() {
        container = (FrameLayout) findViewById(R.id.fl_container);
        scanImage = (ImageView) findViewById(R.id.id_iv_scan);
        centerImage = (ImageView) findViewById(R.id.id_iv_center);
        childImage = (ImageView) findViewById(R.id.id_iv_child);
        exitButton = (TextView) findViewById(R.id.id_tv_exit);
        runInBackgroundButton = (TextView) findViewById(R.id.id_tv_run_bg);
        // setBackground exists from API 16; older releases use setBackgroundDrawable.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            container.setBackground(DateUtil.loadDrawable(this, R.drawable.ble_bg));
        } else {
            container.setBackgroundDrawable(DateUtil.loadDrawable(this, R.drawable.ble_bg));
        }
        scanImage.setImageDrawable(DateUtil.loadDrawable(this, R.drawable.ble_scan));
        scanImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_round));

        CircleBitmapDrawable cbd = new CircleBitmapDrawable(BitmapFactory.decodeResource(getResources(),
                R.drawable.ble_center));
        centerImage.setImageDrawable(cbd);

        // Uses the avatar cached under this IMEI in ActivityPager and falls back to a default
        // image. onRestart repeats the same lookup after onStop clears the views.
        Bitmap b = ActivityPager.bitmapCache.get(imei);
        if (b == null) {
            b = BitmapFactory.decodeResource(getResources(), R.drawable.defualt_img);
        }
        CircleBitmapDrawable childBd = new CircleBitmapDrawable(b, 10);
        childImage.setImageDrawable(childBd);

        exitButton.setOnClickListener(this);
        runInBackgroundButton.setOnClickListener(this);
        initScreenMetrics();
    }

    /**
     * Measure the screen.
     */
    private void initScreenMetrics() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        // A 60 dp icon and a 70 dp offset, in pixels; at density 3.0 they become 180 and 210.
        iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources()
                .getDisplayMetrics());
        centerOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources()
                .getDisplayMetrics());
    }

    /**
     * Places the child image at a random point around the center.
     */
    @SuppressLint("NewApi")
    private void showChildAtRandomPosition() {
        // The on-screen position is read only for the debug log below and does not affect the
        // choice.
        int[] childImagePosition = new int[2];
        childImage.getLocationOnScreen(childImagePosition);

        // x and y are the left and top edges of an icon-sized box centred horizontally and raised
        // by centerOffset, and blankRadius keeps candidates away from the middle. Example: a
        // 1080x1920 screen at density 3 gives iconSize 180, centerOffset 210, x 450, y 660,
        // blankRadius 105, disX 345 and disY 555.
        int x = screenWidth / 2 - iconSize / 2;
        int y = screenHeight / 2 - iconSize / 2 - centerOffset;
        int blankRadius = centerOffset / 2;

        int disX = x - blankRadius;
        int disY = y - blankRadius;
        int px = childImagePosition[0];
        int py = childImagePosition[1];

        // Builds twelve candidate offsets relative to the avatar's laid-out position: two per
        // quadrant and one on each half-axis, with negative y moving the avatar up. With the
        // numbers above, the first candidate is (105 + 103.5, -(105 + 166.5)), which truncates to
        // (208, -271).
        List<Point> pointList = new ArrayList<Point>();
        pointList.add(new Point((int) (blankRadius + 0.3 * disX), -((int) (blankRadius + 0.3 * disY))));
        pointList.add(new Point((int) (blankRadius + 0.25 * disX), -((int) (blankRadius + 0.5 * disY))));

        pointList.add(new Point(-((int) (blankRadius + 0.3 * disX)), -((int) (blankRadius + 0.3 * disY))));
        pointList.add(new Point(-((int) (blankRadius + 0.25 * disX)), -((int) (blankRadius + 0.5 * disY))));

        pointList.add(new Point(-((int) (blankRadius + 0.3 * disX)), ((int) (blankRadius + 0.3 * disY))));
        pointList.add(new Point(-((int) (blankRadius + 0.25 * disX)), ((int) (blankRadius + 0.5 * disY))));

        pointList.add(new Point(((int) (blankRadius + 0.3 * disX)), ((int) (blankRadius + 0.3 * disY))));
        pointList.add(new Point(((int) (blankRadius + 0.25 * disX)), ((int) (blankRadius + 0.5 * disY))));

        pointList.add(new Point(0, ((int) (blankRadius + 0.5 * disY))));
        pointList.add(new Point(0, -((int) (blankRadius + 0.5 * disY))));

        pointList.add(new Point(-((int) (blankRadius + 0.5 * disX)), 0));
        pointList.add(new Point(((int) (blankRadius + 0.5 * disX)), 0));

        // The pick is uniform, so two calls can land on the same point. The result goes into the
        // static scatterPoint, which onCreate reuses.
        Random random = new Random();
        int nextIndex = random.nextInt(pointList.size());
        scatterPoint = pointList.get(nextIndex);
        childImage.setTranslationX(scatterPoint.x);
        childImage.setTranslationY(scatterPoint.y);

        LogUtil.logDebug("zdk", "disX=" + disX + "   disY=" + disY);
        LogUtil.logDebug("zdk", "x=" + px + "  y=" + py);
        LogUtil.logDebug("zdk", "mPoint.x=" + scatterPoint.x + "     mPoint.y="
                + scatterPoint.y);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            unregisterReceiver(stateReceiver);
        }
        if (connectTimer != null) {
            connectTimer.cancel();
            connectTask.cancel();
        }
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTask.cancel();
        }

        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    /**
     * Covers adapter on/off changes plus the four watch-status actions handled in stateReceiver.
     * onDestroy must unregister it.
     */
    private void registerBleReceiver() {
        IntentFilter flt = new IntentFilter();
        flt.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        flt.addAction("com.teldalia.kt.ACTION_BLE_CONNECTED");
        flt.addAction("com.teldalia.kt.ACTION_BLE_DISCONNECTED");
        flt.addAction("com.teldalia.kt.ACTION_BLE_CANNOT_FIND_WATCH");
        flt.addAction("com.teldalia.kt.ACTION_BLE_FIND_AND_CONNECTING");

        registerReceiver(stateReceiver, flt);
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread and may update views
     * directly.
     */
    BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.teldalia.kt.ACTION_BLE_FIND_AND_CONNECTING".equals(action)) {//显示手表位置
                onWatchFound();
            } else if ("com.teldalia.kt.ACTION_BLE_CANNOT_FIND_WATCH".equals(action)) {
                onWatchNotFound();
            } else if ("com.teldalia.kt.ACTION_BLE_CONNECTED".equals(action)) {//手表重新连接上
                onWatchConnected();
            } else if ("com.teldalia.kt.ACTION_BLE_DISCONNECTED".equals(action)) {//手表断开连接
                // Disconnect broadcasts are dropped while DateUtil.isFastClick(1000) returns true,
                // so a burst does not repeat the vibration and dialog.
                if (DateUtil.isFastClick(1000)) {
                    return;
                }
                onWatchDisconnected();
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // Adapter fully on: the scan animation restarts after clearAnimation, and the
                // service is restarted so scanning begins with the current bleName. Intermediate
                // turning-on and turning-off states are ignored.
                if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_ON) {
                    LogUtil.logDebug("zdk", "蓝牙完全开启的广播");
                    scanImage.clearAnimation();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            scanImage.startAnimation(AnimationUtils.loadAnimation(
                                    ActivityShowBleInfo3.this, R.anim.anim_round));
                            stopBleService(ActivityShowBleInfo3.this);
                            startBleService(ActivityShowBleInfo3.this);
                        }
                    });
                } else if (bluetoothAdapter.getState() == BluetoothAdapter.STATE_OFF) {
                    // Adapter off: the avatar is hidden and the animation stopped, but the service
                    // keeps running until STATE_ON restarts it.
                    if (childImage.getVisibility() == View.VISIBLE) {
                        childImage.setVisibility(View.INVISIBLE);
                    }
                    scanImage.clearAnimation();
                }
            }
        }
    };


    /**
     * 弹出提示框提示手表状态
     */
    protected void onWatchFound() {
        Toast.makeText(ActivityShowBleInfo3.this, getString(R.string.blu_connecting),
                Toast.LENGTH_LONG).show();
        // The avatar is placed only when it was hidden, so repeated found broadcasts don't make it
        // jump.
        if (childImage.getVisibility() == View.INVISIBLE) {
            childImage.setVisibility(View.VISIBLE);
            showChildAtRandomPosition();
        }
    }

    /**
     * 手表断开，震动并提示
     */
    public void onWatchDisconnected() {
        // The avatar is hidden even while alertActive is set; that flag only suppresses the
        // vibration and dialog below.
        if (childImage.getVisibility() == View.VISIBLE) {
            childImage.setVisibility(View.INVISIBLE);
        }
        if (BluetoothLeService.alertActive) {
            return;
        }
        Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
        // The values alternate wait and vibrate times in ms, starting with a 0 ms wait: 250 on,
        // 200 off, 250 on, then shorter pulses. A repeat index of -1 plays the pattern once.
        long pattern[] = {0, 250, 200, 250, 150, 150, 75, 150, 75, 150};
        vibrator.vibrate(pattern, -1);
        // A dialog still on screen means the previous disconnect is unanswered, so neither a toast
        // nor a new dialog is added.
        if (disconnectDialog == null || !disconnectDialog.isShowing()) {
            Toast.makeText(ActivityShowBleInfo3.this,
                    getString(R.string.blu_dis_connect), Toast.LENGTH_LONG).show();
            showDisconnectDialog();
        }
    }

    /**
     * 手表连接上
     */
    public void onWatchConnected() {
        if (childImage.getVisibility() == View.INVISIBLE) {
            childImage.setVisibility(View.VISIBLE);
            showChildAtRandomPosition();
        }
        // A reconnect closes any pending disconnect dialog, so its confirm callback can no longer
        // run.
        if (disconnectDialog != null && disconnectDialog.isShowing()) {
            disconnectDialog.dismiss();
        }
        // firstConnect is per instance: the first connect on this screen gets the success toast
        // and every later one gets the reconnected toast.
        if (firstConnect) {
            firstConnect = false;
            Toast.makeText(ActivityShowBleInfo3.this,
                    getString(R.string.blu_connect_suess), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(ActivityShowBleInfo3.this,
                    getString(R.string.blu_notify_connect_again), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 找不到手表，隐藏手表图标并提示
     */
    public void onWatchNotFound() {
        if (childImage.getVisibility() == View.VISIBLE) {
            childImage.setVisibility(View.INVISIBLE);
        }
        // childName comes from the last Child extra seen in this process; an intent with only an
        // imei extra leaves it unchanged.
        Toast.makeText(ActivityShowBleInfo3.this,
                String.format(getString(R.string.blu_can_no_find), childName),
                Toast.LENGTH_LONG).show();
    }

    /**
     * 启动或重启蓝牙服务
     */
    private void startBleIfNeeded() {
        if (isBleServiceRunning(this)) {
            stopBleService(this);
            startBleService(this);
        } else {
            LogUtil.logDebug("zdk", "startBleService");
            startBleService(this);
        }
    }

    /**
     * 启动蓝牙服务
     *
     * @param context
     */
    public static void startBleService(Context context) {
        // Reads the static bleName, so readIntentAndInitBle must have set it first. Being static,
        // it can also be called with any Context.
        Intent service = new Intent(context, BluetoothLeService3.class);
        service.putExtra("deviceName", bleName);
        LogUtil.logDebug("zdk", "deviceName=" + bleName);
        context.startService(service);
    }

    /**
     * 停止蓝牙服务
     *
     * @param context
     */
    public static void stopBleService(Context context) {
        // stopService does nothing when the service isn't running, so callers may invoke it
        // unconditionally.
        Intent service = new Intent(context, BluetoothLeService3.class);
        context.stopService(service);
    }

    /**
     * 显示断开连接提示框
     */
    private void showDisconnectDialog() {
        // The old dialog is dismissed before being replaced, so this method never leaves two on
        // screen.
        if (disconnectDialog != null) {
            disconnectDialog.dismiss();
        }
        disconnectDialog = new AppDialog(this);
        disconnectDialog.showOkConfirm(getString(R.string.blu_notify_dis),
                getString(R.string.title_warning), new AppDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Restarts scanning only when the service has stopped. alertActive is set
                        // before the restart, and while it stays true, onWatchDisconnected skips
                        // the vibration and this dialog.
                        if (!isBleServiceRunning(ActivityShowBleInfo3.this)) {
                            BluetoothLeService.alertActive = true;
                            stopBleService(ActivityShowBleInfo3.this);
                            startBleService(ActivityShowBleInfo3.this);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        disconnectDialog.show();
    }

    /*
    * 清理imageview
    */
    @Override
    protected void onStop() {
        // Drops the drawables while the screen is hidden so the views stop holding the bitmaps;
        // onRestart reloads them.
        recycleImages();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        // Rebuilds the three images cleared by recycleImages. The null check skips this when
        // initViews never ran.
        if (centerImage != null) {
            scanImage.setImageDrawable(DateUtil.loadDrawable(ActivityShowBleInfo3.this,
                    R.drawable.ble_scan));
            CircleBitmapDrawable cbd = new CircleBitmapDrawable(BitmapFactory.decodeResource(getResources(),
                    R.drawable.ble_center));
            centerImage.setImageDrawable(cbd);
            Bitmap b = ActivityPager.bitmapCache.get(imei);
            if (b == null) {
                b = BitmapFactory.decodeResource(getResources(), R.drawable.defualt_img);
            }
            CircleBitmapDrawable childBd = new CircleBitmapDrawable(b, 10);
            childImage.setImageDrawable(childBd);
        }
        super.onRestart();
    }

    private void recycleImages() {
        recycleImage(centerImage);
        recycleImage(childImage);
        recycleImage(scanImage);
    }

    private void recycleImage(ImageView image) {
        Drawable drawable = image.getDrawable();
        if (drawable != null) {
            // Detaches the drawable from the view before the view lets go of it.
            drawable.setCallback(null);
        }
        image.setImageDrawable(null);
        image.setBackgroundDrawable(null);
    }

    /**
     * overridePendingTransition must follow finish for the slide animation to apply to this exit.
     */
    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back acts like the run-in-background button: the service keeps running, and the
            // shared flag is set and broadcast before finishing.
            ActivityShowBleInfo.runInBackground = true;
            BroadcastSender.sendBleRunBackground(ActivityShowBleInfo3.this, true);
            finishWithAnimation();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 判断蓝牙后台服务是否在运行
     *
     * @param context
     * @return 是否在运行，返回true ，未运行，返回false
     */
    public static boolean isBleServiceRunning(Context context) {
        // getRunningServices(100) returns at most 100 services, and the match is on the fully
        // qualified class-name string, so renaming or moving BluetoothLeService3 makes this return
        // false.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> runningServices = activityManager.getRunningServices(100);
        for (ActivityManager.RunningServiceInfo serviceInfo : runningServices) {
            if (serviceInfo.service.getClassName().equals("com.teldalia.kt.services.BluetoothLeService3")) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Exit clears the background flag and stops the service. Run-in-background only sets the
        // flag, so the service stays up and the next instance can skip rescanning.
        if (v.equals(exitButton)) {
            ActivityShowBleInfo.runInBackground = false;
            stopBleService(ActivityShowBleInfo3.this);
            BroadcastSender.sendBleRunBackground(ActivityShowBleInfo3.this, false);
            finishWithAnimation();
        } else if (v.equals(runInBackgroundButton)) {
            ActivityShowBleInfo.runInBackground = true;
            LogUtil.logDebug("zdk", "后台运行" + ActivityShowBleInfo.runInBackground);
            BroadcastSender.sendBleRunBackground(ActivityShowBleInfo3.this, true);
            finishWithAnimation();
        }
    }

}
