/*
 * Reads the imei and phone from the launching intent, loads the stored device state and sets the
 * seek bar to the option nearest the saved interval. Confirming sends the chosen or typed minutes
 * over the long socket. A receiver, registered in onCreate and removed in onDestroy, handles the
 * outcome, and followMinutes carries the sent value from the send to the success handler. Tapping
 * the outer layout or pressing back closes the screen with a slide animation.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalia.kt.beens.DeviceStatus;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.longsocket.CommandCodes;
import com.teldalia.kt.longsocket.KeepAliveHelper;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.TimeSeekBar;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.SmsSender;
import com.teldalia.viva.kt.R;

import org.apache.commons.lang3.StringUtils;

/**
 * Lets the user pick a tracking interval in minutes, either from fixed seek bar options or typed
 * in, and sends it to the device as a TRACKING_INTERVAL command. The new value is stored only after the
 * success broadcast arrives.
 */
public class ActivityPowerSetLower extends BaseActivity implements View.OnClickListener{
    TextView sureButton;
    LinearLayout followTimeLayout;
    TextView minText;
    TimeSeekBar seekBar;
    EditText timeInput;
    DeviceStatus device;
    private int followMinutes;// 追踪时间间隔分钟数
    private String phone;
    private String imei;
    /**
     * The seek bar's position is used directly as an index into this array, both for its label and
     * when sending, so the bar's range must match this array's length.
     */
    private int[] timeOptions = {3, 5, 10, 20, 30};// 时间选项 3 5 10 20 30
    private static final String ACTION_WZ_TIME = "com.example.load.wztime";
    /**
     * Handles the SMS send result, a no-response reply and a success reply. The last two act only
     * when the cmdTile extra names the tracking interval command, so replies to other commands are
     * ignored here.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @SuppressLint("HandlerLeak")
        @Override
        public void onReceive(Context context, Intent intent) {
            
            if(ACTION_WZ_TIME.equals(intent.getAction())) {
                SmsSender.showSmsSendResult(this, intent, context);
            } else if ("com.example.utils.sendcmdRespone".equals(intent.getAction())) { 
                if (CommandCodes.TRACKING_INTERVAL.equals(intent.getStringExtra("cmdTile"))) {
                    String errorMsg = String.format(getString(R.string.cmd_not_line_respone), intent.getStringExtra("imei"));
                    Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
                }
            } else if ("com.example.utils.sendcmdResponeSuccess".equals(intent.getAction())) {
                if (CommandCodes.TRACKING_INTERVAL.equals(intent.getStringExtra("cmdTile"))) {
                    // followMinutes holds the value from the last send. The database is written
                    // only when it differs from the stored interval, and the screen closes on
                    // success either way.
                    if (device != null && device.getTimeInterval() != followMinutes) {
                        device.setTimeInterval(followMinutes);
                        DataBaseManager.getInstance(ActivityPowerSetLower.this).saveDeviceState(imei, device);
                    }
                    Toast.makeText(context, getString(R.string.cmd_respone_success), Toast.LENGTH_LONG).show();
                    ActivityPowerSetLower.this.finish();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_updata_location_lower);
        if(AppUtils.getLanguageCode(ActivityPowerSetLower.this) == 2){
            ((TextView)findViewById(R.id.title)).setTextSize(17);
        }
        phone = getIntent().getStringExtra("phone");
        imei = getIntent().getStringExtra("imei");
        followTimeLayout = (LinearLayout) findViewById(R.id.line_follow_time_setting);
        followTimeLayout.setOnClickListener(this);
        minText = (TextView) findViewById(R.id.tv_dialog_show_min);
        seekBar = (TimeSeekBar) findViewById(R.id.bar);
        // A device state must be stored for this imei, because its interval is read on the next
        // line without a null check.
        device = DataBaseManager.getInstance(this).loadDeviceState(imei);
        followMinutes = device.getTimeInterval();
        // For example, a stored interval of 7 minutes maps to index 2, so the bar starts on the 10
        // minute option.
        final int position = findOptionIndex(followMinutes);
        seekBar.setPosition(position);
        // setSeekPosition is queued with post, so it runs on the UI thread after onCreate returns
        // rather than during view setup.
        seekBar.post(new Runnable() {
            @Override
            public void run() {
                seekBar.setSeekPosition(position);
            }
        });
        seekBar.setIchange(new TimeSeekBar.OnPositionChangeListener() {
            @Override
            public void onPositionChanged(int i) {
                minText.setText(String.format(getString(R.string.follow_time_text),
                        timeOptions[i]));
            }
        });
        sureButton = (TextView) findViewById(R.id.btn_dialog_sure_t);
        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendTrackingInterval();
            }
        });
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_WZ_TIME);
        filter.addAction("com.example.utils.sendcmdRespone");
        filter.addAction("com.example.utils.sendcmdResponeSuccess");
        // On API 33 and later the not-exported flag keeps other apps from delivering these
        // actions. Older versions instead require senders to hold AppUtils.RECEIVER_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter, AppUtils.RECEIVER_PERMISSION, null);
        }
        timeInput = (EditText) findViewById(R.id.et_dialog_updata_location_time);
    }

    /**
     * The seek bar value is the default, and a non-blank typed number overrides it. A typed value
     * that does not parse, or is not positive, shows an error toast and sends nothing.
     * followMinutes has already been set to the bar value by then.
     */
    private void sendTrackingInterval() {
        if(!KeepAliveHelper.isNetworkAvailable(this)){
            AppUtils.showRequestError(this);
            return;
        }
        // A true result from showNetError cancels the send.
        if(AppUtils.showNetError(this)){
            return;
        }
        followMinutes = timeOptions[seekBar.getValue()];
        if (StringUtils.isNotBlank(timeInput.getText().toString())) {// 有输入
            try {
                int tempTime = Integer.parseInt(timeInput.getText().toString());
                if (tempTime > 0 && tempTime < Integer.MAX_VALUE) {
                    followMinutes = tempTime;
                    LongSocketCommands.sendCommandRequest(
                            CommandCodes.TRACKING_INTERVAL,
                            imei,
                            "kt*wzgz*jg*" + formatMinutes(tempTime) + "*" + imei + "*");
                } else {
                    Toast.makeText(getApplicationContext(), "error。。。", 2000).show();
                    return;
                }
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), "error。。。", 2000).show();
                return;
            }
        } else {
            LongSocketCommands.sendCommandRequest(
                    CommandCodes.TRACKING_INTERVAL,
                    imei,  
                    "kt*wzgz*jg*" + formatMinutes(followMinutes) + "*" + imei + "*");
        }
        // This toast only reports that the request was handed off. The actual result arrives later
        // through the receiver.
        Toast.makeText(this, getString(R.string.setting_message), Toast.LENGTH_SHORT).show();
    }

    private void finishWithAnimation() {
        this.finish();
        overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyevent) {
        // 4 is KeyEvent.KEYCODE_BACK, so back closes with the same slide animation as tapping the
        // outer layout.
        if (i == 4) {
            finishWithAnimation();
            return true;
        } else {
            return super.onKeyDown(i, keyevent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * 找到一个和用户输入最接近的选项
     */
    private int findOptionIndex(int userSetMinutes) {
        // Rounds up to the next option: up to 3 gives 0, 4 to 5 gives 1, 6 to 10 gives 2, 11 to 20
        // gives 3 and anything above 20 gives 4. So 25 selects the 30 option.
        if (userSetMinutes <= timeOptions[0]) {
            return 0;
        }
        for (int i = 0; i < timeOptions.length - 2; i++) {// 在最小和次大查找
            if (userSetMinutes > timeOptions[i] && userSetMinutes <= timeOptions[i + 1]) {
                return i + 1;
            }
        }
        
        if (userSetMinutes > timeOptions[timeOptions.length - 2]) {// 在最小和次大中找不到小于等于当前值的最大值
            return timeOptions.length - 1;
        }
        return 3;// 理论上，结束条件不会走到这里
    }

    /**
     * 格式化分钟
     */
    private String formatMinutes(int minutes) {
        if (minutes < 10) {// <10的需要加0
            return "0" + minutes;
        }
        // The padding check runs first, so this rewrite applies to exactly 30. Values such as 31
        // or 45 pass through unchanged.
        if (minutes == 30) {// 30 按 29 发送
            return "29";
        }
        return minutes + "";
    }

    @Override
    public void onClick(View view) {
        // Bound to the outer follow-time layout in onCreate, so tapping it dismisses the screen
        // without sending anything.
        finishWithAnimation();
    }
}
