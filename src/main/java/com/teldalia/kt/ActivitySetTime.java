/*
 * Sets a child's device clock to a time of day picked by the user, or copied from the phone's
 * current time. On confirmation it builds a yyyyMMddHHmmss string from today's date, the chosen
 * hour and minute, and the phone's current seconds. It sends this string with the phone's zone
 * offset through LongSocketCommands.sendSetDateTime for the imei of the Child passed in the
 * intent. Replies arrive as broadcasts; success shows a toast and closes the screen, and failures
 * show a toast.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TimePicker;
import android.widget.Toast;

import com.teldalia.kt.beens.Child;
import com.teldalia.kt.longsocket.CommandCodes;
import com.teldalia.kt.longsocket.KeepAliveHelper;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.AppDialog;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.viva.kt.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/*
 * 需要选择手表时间，点击电脑时间，然后确校时。
 */
@SuppressLint("SimpleDateFormat")
public class ActivitySetTime extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_time_act);
        // The child extra must be present; its name appears in the confirmation and its imei is
        // the command target.
        child = (Child) getIntent().getSerializableExtra("child");//获取孩子信息
        findViewById(R.id.line_set_time_act_back).setOnClickListener(clickListener);
        findViewById(R.id.btn_set_time_act_save).setOnClickListener(clickListener);
        findViewById(R.id.btn_set_time_get_os_time).setOnClickListener(clickListener);
        timeButton = (Button) findViewById(R.id.sta_time);
        timeButton.setOnClickListener(clickListener);        
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.utils.sendcmdRespone");
        filter.addAction("com.example.utils.sendcmdResponeSuccess");
		filter.addAction("com.teldalia.kt.ACTION_SET_TIME_OK");
		filter.addAction("com.teldalia.kt.ACTION_SET_TIME_ERROR");
        // Same split as the quiet-time screen: not exported from API 33, permission-guarded before
        // that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(commandReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(commandReceiver, filter, AppUtils.RECEIVER_PERMISSION, null);
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(commandReceiver);
        super.onDestroy();
    }
    /**
     * Holds the chosen time as "HH:mm" text; its content is what gets sent.
     */
    private Button timeButton;

    private LoadingDialog busyDialog;
    /**
     * Today's date part of the command's time string.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    /**
     * Only the current seconds are taken from the phone, because the picker gives hours and
     * minutes only.
     */
    private SimpleDateFormat secondFormat = new SimpleDateFormat("ss");
    /**
     * Pattern "Z" yields the numeric offset such as "+0800".
     */
    private SimpleDateFormat zoneFormat = new SimpleDateFormat("Z");
    private Child child;

	View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.line_set_time_act_back) {
				finishWithAnimation();
			} else if (id == R.id.btn_set_time_act_save) {
				confirmAndSendTime();
			}else if (id == R.id.btn_set_time_get_os_time) {
				// Copies the phone's current hour and minute onto the time button.
				timeButton.setText(timeFormat.format(new Date()));
			}else if (id ==R.id.sta_time) {
				pickTime(v);
			}
		}
	};

    /**
     * Shared response broadcasts are filtered by cmdTile, while the two set-time actions are
     * handled unconditionally.
     */
    BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        
        @Override
        public void onReceive(Context context, Intent intent) {
        	String action = intent.getAction();
        	if (intent.getAction().equals("com.example.utils.sendcmdRespone")) {
        		String cmdTile = intent.getStringExtra("cmdTile");
        		String imei = intent.getStringExtra("imei");
        		// Command response broadcasts are shared, so only set-time responses are handled
        		// here. The toast includes the device imei.
        		if (CommandCodes.SET_TIME.equals(cmdTile)) {
        			Toast.makeText(ActivitySetTime.this, String.format(ActivitySetTime.this.getString(R.string.cmd_not_line_respone), imei), Toast.LENGTH_LONG).show();
        		}
        	} else if ("com.example.utils.sendcmdResponeSuccess".equals(intent.getAction())) {
        		String cmdTile = intent.getStringExtra("cmdTile");
        		if (CommandCodes.SET_TIME.equals(cmdTile)) {
        			Toast.makeText(ActivitySetTime.this, getString(R.string.cmd_respone_success), Toast.LENGTH_LONG).show();
        			finish();
        		}
			}
        	else if (action.equals("com.teldalia.kt.ACTION_SET_TIME_OK"))
			{
	            Toast.makeText(context, getString(R.string.cmd_respone_success), Toast.LENGTH_LONG).show();
	            finish();
			}
			else if (action.equals("com.teldalia.kt.ACTION_SET_TIME_ERROR"))
			{
				// Shows the failure text carried in the "error" extra.
				Toast.makeText(context, intent.getStringExtra("error"), Toast.LENGTH_LONG).show();				
			}
        }
    };
    
    private void confirmAndSendTime() {
    	// Read before the dialog opens, so the confirmation text and the sent value use the same
    	// time.
    	final String time =timeButton.getText().toString();
		AppDialog appDialog=new AppDialog(ActivitySetTime.this);
		appDialog.showConfirm( String.format(getString(R.string.confirm_set_time), child.getName(), time), getString(R.string.title_hint), new AppDialog.ConfirmListener() {

			@Override
			public void onConfirm() {
				if(KeepAliveHelper.isNetworkAvailable(ActivitySetTime.this)){
					if(AppUtils.showNetError(ActivitySetTime.this))
						return;
					Date date = new Date();
					String day =dateFormat.format(date);
					// For example, a chosen "07:05" and current seconds "42" give day + "0705" +
					// "42", a 14-digit string.
					String xxxx=time.replace(":", "").trim();
					String ss = secondFormat.format(date);
					String message = "kt*szsj*" + day + xxxx + ss + "*" + child.getImei() + "*";
					Toast.makeText(ActivitySetTime.this, getString(R.string.send_time_set_message), Toast.LENGTH_LONG).show();
					// The zone offset goes with the time so the device can interpret the local
					// time.
					LongSocketCommands.sendSetDateTime(child.getImei(), day + xxxx + ss,formatCurrentZone());
				} else
					AppUtils.showRequestError(ActivitySetTime.this);
			}

			@Override
			public void onCancel() {

			}
		}).show();
	}

    private void pickTime(final View view) {
    	// "07:30" becomes hour 7 and minute 30; text that is not four digits after removing the
    	// colon starts the picker at 00:00.
    	String time = ((Button) view).getText().toString().trim().replace(":", "");
		int h=0;
		int m=0;
		if(!"".equals(time)&&time.length()==4)
		{
			h=Integer.parseInt(time.substring(0,2));
			m=Integer.parseInt(time.substring(2,4));
		}
		TimePickerDialog dialog=new TimePickerDialog(ActivitySetTime.this, new TimePickerDialog.OnTimeSetListener() {

			public void onTimeSet(TimePicker arg0, int hourOfDay, int minute) {
				((Button) view).setText(AppUtils.formatTime(hourOfDay, minute));
			}
		}, h, m, true);
		dialog.show();
		
	}

    private String formatCurrentZone() {
        // Formats the current moment, so the offset reflects daylight saving as it applies now.
        return zoneFormat.format(new Date());
	}

	private void finishWithAnimation() {
		finish();
		this.overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
	}

	/*
	 * Keyboard events
	 */

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Back leaves with the same slide animation as the header's back area.
			finishWithAnimation();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
