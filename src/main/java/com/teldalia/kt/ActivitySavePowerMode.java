/*
 * Lets the user view and change a tracker's power-save work mode: one of three location options, a
 * reporting interval picked from five slider presets or typed as free-text minutes, a start/end
 * time window and a sleep switch. onCreate reads the "imei" extra, looks up the views, shows the
 * work mode stored in the local database for that IMEI, then registers a receiver for the five
 * set-work-mode result broadcasts. Saving builds a TrackerWorkMode from the screen and hands it to
 * LongSocketCommands.scheduleWorkMode. The answer comes back as one of those broadcasts: success
 * finishes the screen, and an update reloads the stored mode. The receiver is unregistered in
 * onDestroy.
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.teldalia.kt.beens.Tracker;
import com.teldalia.kt.beens.TrackerWorkMode;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.longsocket.CommandCodes;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.longsocket.KeepAliveHelper;
import com.teldalia.kt.ui.SlipButton;
import com.teldalia.kt.ui.TimeSeekBar;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.viva.kt.R;

import org.apache.commons.lang3.StringUtils;

public class ActivitySavePowerMode extends BaseActivity implements View.OnClickListener {

	private RelativeLayout locationOption1Layout;
	private RelativeLayout locationOption2Layout;
	private RelativeLayout locationOption3Layout;
	private ImageView radioImage1;
	private ImageView radioImage2;
	private ImageView radioImage3;
	private Button startTimeButton;
	private Button endTimeButton;
	private SlipButton sleepSwitch;
	/**
	 * Device key from the launching intent; used for the model lookup, the database load and every
	 * outgoing command.
	 */
	private String imei;
	/**
	 * Interval in whole minutes: derived from the stored interval in seconds on load, and from the
	 * slider preset on save.
	 */
	private int periodMinutes;
	private TextView accurateLocationText;
	private TextView normalLocationText;
	private LinearLayout followTimeLayout;
	private TextView minutesText;
	private TrackerWorkMode powerSaveSetting;
	private EditText timeEdit;
	/**
	 * Slider position to minutes table; position i means presetMinutes[i] minutes, so position 2
	 * is 10 minutes.
	 */
	private int[] presetMinutes = {3, 5, 10, 20, 30};
	private TimeSeekBar seekBar;
	/**
	 * Starts at -1 so the first selectOption call always repaints the radio images, even for
	 * option 0.
	 */
	private int selectedOption = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_updata_location);
		Intent intent = getIntent();
		imei = intent.getStringExtra("imei");
		// initViews must run before showStoredWorkMode, which writes into the views it looks up,
		// and the receiver is registered only after the first display.
		initViews();
		showStoredWorkMode();
		registerResultReceiver();
	}

	private void initViews() {
		accurateLocationText = (TextView) findViewById(R.id.tv_accurate_location);
		normalLocationText = (TextView) findViewById(R.id.tv_normal_location);
		Tracker device = AppUtils.deviceStates.get(imei);
		// The long model text needs more than five characters whose first five match "kt01w" in
		// any case, so "KT01W-X" gets the first pair of strings while a model of exactly "KT01W"
		// gets the other pair.
		if (device != null && device.getModel() != null && device.getModel().length() > 5 && device.getModel().substring(0, 5).equalsIgnoreCase("kt01w")) {
			accurateLocationText.setText(R.string.accurate_model_detail);
			normalLocationText.setText(R.string.normal_model_detail);
		} else {
			accurateLocationText.setText(R.string.accurate_model_detail_s);
			normalLocationText.setText(R.string.normal_model_detail_s);
		}

		int screenSize = AppUtils.getScreenSizeType(this);
		if (screenSize == 2) {
			((TextView) findViewById(R.id.title)).setTextSize(17);
		}

		followTimeLayout = (LinearLayout) findViewById(R.id.line_follow_time_setting);
		// Clicks on this layout go to the activity's own onClick, which closes the screen.
		followTimeLayout.setOnClickListener(this);

		minutesText = (TextView) findViewById(R.id.tv_dialog_show_min);
		seekBar = (TimeSeekBar) findViewById(R.id.bar);
		seekBar.setIchange(new TimeSeekBar.OnPositionChangeListener() {

			@Override
			public void onPositionChanged(int presetMinutesIndex) {
				// The slider reports a position, which is turned into minutes for the label;
				// position 4 shows 30.
				minutesText.setText(String.format(getString(R.string.follow_time_text), presetMinutes[presetMinutesIndex]));
			}
		});

		findViewById(R.id.btn_set_sheng_act_save).setOnClickListener(clickListener);

		locationOption1Layout = (RelativeLayout) findViewById(R.id.line_updata_location_1);
		locationOption2Layout = (RelativeLayout) findViewById(R.id.line_updata_location_2);
		locationOption3Layout = (RelativeLayout) findViewById(R.id.line_updata_location_3);
		radioImage1 = (ImageView) findViewById(R.id.radiobtn_set_hit_1);
		radioImage2 = (ImageView) findViewById(R.id.radiobtn_set_hit_2);
		radioImage3 = (ImageView) findViewById(R.id.radiobtn_set_hit_3);

		// Paints option 0 as selected (red) until showStoredWorkMode selects the stored option.
		radioImage1.setBackgroundResource(R.drawable.radio_btn_red);
		radioImage2.setBackgroundResource(R.drawable.radio_btn_green);
		radioImage3.setBackgroundResource(R.drawable.radio_btn_green);

		locationOption1Layout.setOnClickListener(clickListener);
		locationOption2Layout.setOnClickListener(clickListener);
		locationOption3Layout.setOnClickListener(clickListener);
		startTimeButton = (Button) findViewById(R.id.dul_time_start);
		endTimeButton = (Button) findViewById(R.id.dul_time_end);
		startTimeButton.setOnClickListener(clickListener);
		endTimeButton.setOnClickListener(clickListener);

		sleepSwitch = (SlipButton) findViewById(R.id.dul_sleep_enble);
		timeEdit = (EditText) findViewById(R.id.et_dialog_updata_location_time);

	}

	private void showStoredWorkMode() {
		powerSaveSetting = DataBaseManager.getInstance(this).loadWorkMode(imei);
		Log.i("tag", "mode=" + powerSaveSetting.toString());

		// Integer division drops leftover seconds: a stored 150 s gives 2 minutes, which
		// indexOfPreset maps to position 0.
		periodMinutes = powerSaveSetting.getInterval() / 60;
		final int index = indexOfPreset(periodMinutes);
		seekBar.setPosition(index);
		// Sets the position now and again from a posted runnable, which runs on the UI thread only
		// after this method and the current message have finished.
		seekBar.post(new Runnable() {

			@Override
			public void run() {
				seekBar.setSeekPosition(index);
			}
		});

		selectOption(powerSaveSetting.getMode());
		// Start and end are joined into one string, e.g. "0800" and "1800" pass as "08001800".
		AppUtils.setTimeButtons(startTimeButton, endTimeButton, powerSaveSetting.getStartTime() + powerSaveSetting.getEndTime());
		int sleepEnabled = powerSaveSetting.getSleepEnabled();
		// Only the stored value SLEEP_ON (1) turns the switch on, and every other value leaves it off.
		sleepSwitch.setChecked(sleepEnabled == TrackerWorkMode.SLEEP_ON);
	}

	private void registerResultReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.example.utils.setWorkModeSuccess");
		filter.addAction("com.example.utils.setWorkModeNotLine");
		filter.addAction("com.example.utils.setWorkModeSetErr");
		filter.addAction("com.example.utils.setWorkModeOverTime");
		filter.addAction("com.example.utils.setWorkModeUpdate");
		// On Android 13+ the receiver is not exported, so only this app's broadcasts reach it;
		// before that, senders must hold AppUtils.RECEIVER_PERMISSION, and the null handler means
		// delivery on the main thread.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(resultReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(resultReceiver, filter, AppUtils.RECEIVER_PERMISSION, null);
		}
	}

	private BroadcastReceiver resultReceiver = new BroadcastReceiver() {

		@SuppressLint("HandlerLeak")
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.example.utils.setWorkModeSuccess".equals(intent.getAction())) {
				Toast.makeText(context, getString(R.string.cmd_respone_success), Toast.LENGTH_LONG).show();
				finish();
			} else if ("com.example.utils.setWorkModeNotLine".equals(intent.getAction())) {
				// This local imei comes from the broadcast and hides the field, so the toast names
				// whatever device the sender put in.
				String imei = intent.getStringExtra("imei");
				Toast.makeText(context, String.format(getString(R.string.cmd_not_line_respone), imei), Toast.LENGTH_LONG).show();
			} else if ("com.example.utils.setWorkModeSetErr".equals(intent.getAction())) {
				String message = intent.getStringExtra("message");
				Toast.makeText(context, String.format(getString(R.string.set_err), message), Toast.LENGTH_LONG).show();
			} else if ("com.example.utils.setWorkModeUpdate".equals(intent.getAction())) {
				Toast.makeText(context, getString(R.string.power_saving_mode_update), Toast.LENGTH_LONG).show();
				// Reloads from the database rather than the intent; selectOption skips the repaint
				// if the option is unchanged.
				showStoredWorkMode();
			} else if ("com.example.utils.setWorkModeOverTime".equals(intent.getAction())) {
				Toast.makeText(context, getString(R.string.set_over_time), Toast.LENGTH_LONG).show();
			}
		}
	};

	private void showTimePicker(final View view) {
		String timeString = ((Button) view).getText().toString().trim();
		timeString = timeString.replace(":", "");
		int hour = 0;
		int minite = 0;
		// Only a four-character text after removing the colon is read, e.g. "07:30" gives hour 7
		// and minute 30; anything else opens the picker at 00:00.
		if (!"".equals(timeString) && timeString.length() == 4) {
			hour = Integer.parseInt(timeString.substring(0, 2));
			minite = Integer.parseInt(timeString.substring(2, 4));
		}
		// The final true asks for a 24-hour picker; the chosen time is written back into the same
		// button that was tapped.
		TimePickerDialog dialog = new TimePickerDialog(ActivitySavePowerMode.this, new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view1, int hour, int minite) {
				((Button) view).setText(AppUtils.formatTime(hour, minite));
			}
		}, hour, minite, true);
		dialog.show();
	}

	private void selectOption(int option) {
		// Repeat taps on the current option do nothing; a value outside 0 to 2 is stored but
		// leaves the images as they were.
		if (selectedOption == (option)) return;
		selectedOption = (option);
		if (option == 0) {
			radioImage1.setBackgroundResource(R.drawable.radio_btn_red);
			radioImage2.setBackgroundResource(R.drawable.radio_btn_green);
			radioImage3.setBackgroundResource(R.drawable.radio_btn_green);
		} else if (option == 1) {
			radioImage1.setBackgroundResource(R.drawable.radio_btn_green);
			radioImage2.setBackgroundResource(R.drawable.radio_btn_red);
			radioImage3.setBackgroundResource(R.drawable.radio_btn_green);
		} else if (option == 2) {
			radioImage1.setBackgroundResource(R.drawable.radio_btn_green);
			radioImage2.setBackgroundResource(R.drawable.radio_btn_green);
			radioImage3.setBackgroundResource(R.drawable.radio_btn_red);
		}
	}

	private void saveWorkMode() {
		// Two network gates: without a connection the request error is shown, and a true result
		// from showNetError also stops the save.
		if (!KeepAliveHelper.isNetworkAvailable(ActivitySavePowerMode.this)) {
			AppUtils.showRequestError(this);
			return;
		}
		if (AppUtils.showNetError(this)) return;
		// Start and end are compared without colons, so "08:00" against "08:00" is rejected, but
		// only while the sleep switch is clickable.
		if (sleepSwitch.isClickable()) {
			if (startTimeButton.getText().toString().replace(":", "").equals(endTimeButton.getText().toString().replace(":", ""))) {
				Toast.makeText(ActivitySavePowerMode.this, getString(R.string.text_set_time_err), Toast.LENGTH_LONG).show();
				return;
			}
		}
		// The slider position picks the interval, stored in seconds: position 2 gives 10 minutes,
		// so 600.
		periodMinutes = presetMinutes[seekBar.getValue()];
		TrackerWorkMode copy = new TrackerWorkMode(imei, selectedOption,
				periodMinutes * 60, startTimeButton.getText().toString().replace(":", ""), endTimeButton
				.getText().toString().replace(":", ""),
				sleepSwitch.isChecked() ? 1 : 0);

		// When the free-text minutes field passes this check, a raw interval command is sent as
		// well, and the work mode built above carries the typed minutes.
		if (StringUtils.isNotBlank(timeEdit.getText().toString())) {
			try {
				int mis = Integer.parseInt(timeEdit.getText().toString());
				// Zero, negative and non-numeric text all end in the short error toast with
				// nothing sent.
				if (mis > 0 && mis < Integer.MAX_VALUE) {
					// Typing 45 sends "kt*wzgz*jg*45*" followed by the IMEI and "*", then
					// schedules the mode with a 2700-second interval.
					LongSocketCommands.sendCommandRequest(CommandCodes.TRACKING_INTERVAL, imei, "kt*wzgz*jg*" + formatMinutes(mis) + "*" + imei + "*");
					copy.setInterval(mis * 60);
					LongSocketCommands.scheduleWorkMode(copy);
				} else {
					Toast.makeText(getApplicationContext(), "err。。。", Toast.LENGTH_SHORT).show();
					return;
				}
			} catch (Exception ex) {
				Toast.makeText(getApplicationContext(), "err。。。", Toast.LENGTH_SHORT).show();
				return;
			}
		} else {
			LongSocketCommands.scheduleWorkMode(copy);
		}

		// This toast is shown on every path that reaches here. The catch above returns before it.
		Toast.makeText(ActivitySavePowerMode.this, getString(R.string.setting_message), Toast.LENGTH_SHORT).show();
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == (R.id.line_updata_location_1)) selectOption(0);
			else if (v.getId() == (R.id.line_updata_location_2)) selectOption(1);
			else if (v.getId() == (R.id.line_updata_location_3)) selectOption(2);
			else if (v.getId() == (R.id.dul_time_start)) showTimePicker(v);
			else if (v.getId() == (R.id.dul_time_end)) showTimePicker(v);
			else if (v.getId() == (R.id.btn_set_sheng_act_save)) saveWorkMode();
		}
	};

	@Override
	public void onClick(View v) {
		closeActivity();
	}

	private void closeActivity() {
		finish();
		// The transition is set right after finish so it applies to this screen's exit.
		overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here so it uses the same exit animation as closeActivity; other keys go
		// to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closeActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// unregisterReceiver throws if the receiver is not registered, so the failure is only
			// logged.
			unregisterReceiver(resultReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Maps a minute value to the first preset slider position that covers it
	private int indexOfPreset(int minutes) {
		// Traced with the presets: 3 or less gives 0, 4-5 gives 1, 6-10 gives 2, 11-20 gives 3,
		// above 20 gives 4; a stored 900 s (15 min) lands on position 3, shown as 20.
		if (minutes <= presetMinutes[0]) return 0;
		for (int i = 0; i < presetMinutes.length - 2; i++) {
			if (minutes > presetMinutes[i] && minutes <= presetMinutes[i + 1]) return i + 1;
		}
		// The loop stops before the last pair, so values above 20 are caught here and get the last
		// position.
		if (minutes > presetMinutes[presetMinutes.length - 2]) return presetMinutes.length - 1;
		return 3;
	}

	// Two-digit minute value for the location interval command; 30 is sent as 29
	private String formatMinutes(int mis) {
		// 5 becomes "05" and 30 becomes "29"; 10 to 29 and 31 to 99 pass through unchanged, and
		// 100 or more come out with three or more digits.
		if (mis < 10) return "0" + mis;
		else if (mis == 30) return "29";
		else return mis + "";
	}


}
