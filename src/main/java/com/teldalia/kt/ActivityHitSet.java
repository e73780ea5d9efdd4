/*
 * Lets the user pick a collision-detection level for one device and send it to that device. In
 * onCreate the stored level is read from DataBaseManager for the intent's imei and clamped to a
 * seek-bar position, and the label follows the bar as it moves. Pressing save sends a long-socket
 * command built from the bar's value. The receiver then reacts to broadcast replies, and only a
 * success reply for this command writes the level to the database and closes the screen. The
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.longsocket.CommandCodes;
import com.teldalia.kt.longsocket.KeepAliveHelper;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.TimeSeekBar;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.SmsSender;
import com.teldalia.viva.kt.R;

//碰撞设置
public class ActivityHitSet extends BaseActivity implements View.OnClickListener {
	private TimeSeekBar hitSeekBar;//碰撞等级 
	/**
	 * Starts as the stored level and is then overwritten with the bar value at each save press.
	 * The success broadcast persists whatever this holds when it arrives.
	 */
	private int hitLevel;//碰撞等级 
	private TextView levelText;
	/**
	 * Device id from the launching intent. It keys the database read and write and is embedded
	 * twice in the command text.
	 */
	private String imei;
	
	//级别选择值
	private int[] levelValues = {1,2,3,4};
	//级别选择名称
	private String[] levelNames = {"one","two", "three","four"};
	/**
	 * Intents with this action are handed to SmsSender.showSmsSendResult by the receiver below.
	 */
	private static final String ACTION_TIME_LOAD = "com.example.load.wztime";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_set_hit_level);
		// 特定语言下缩小标题字号
		if (AppUtils.getLanguageCode(this) == 2) {
			TextView title = (TextView)findViewById(R.id.title);
			title.setTextSize(17);
		}
		imei = getIntent().getStringExtra("imei");
		hitLevel = DataBaseManager.getInstance(this).getHitLevel(imei);
		// A stored level outside 0..3 opens the bar at 2. For example, a stored 7 or -1 gives
		// position 2, while a stored 1 gives position 1.
		final int position = clampLevel(hitLevel);
		LogUtil.logInfo("tag", "默认位置："+ position+",value:"+hitLevel);
		findViewById(R.id.line_hit_setting).setOnClickListener(this);
		findViewById(R.id.btn_set_hit_act_save).setOnClickListener(this);//保存
		
		levelText = (TextView)findViewById(R.id.tv_dialog_show_min);
		levelText.setText(formatLevel(0));
		hitSeekBar = (TimeSeekBar)findViewById(R.id.bar);
		hitSeekBar.setPosition(position);
		// post() repeats the positioning on a later pass of the UI message queue, in addition to
		// the immediate setPosition call above.
		hitSeekBar.post(new Runnable() {
			public void run() {
				hitSeekBar.setSeekPosition(position);
			}
		});
		final IntentFilter filter = new IntentFilter();
		hitSeekBar.setIchange(new TimeSeekBar.OnPositionChangeListener() {
			public void onPositionChanged(int press) {
				LogUtil.logDebug("zdk", "press="+press);
				updateLevelText(press);
			}
		});
		filter.addAction(ACTION_TIME_LOAD);
		filter.addAction("com.example.utils.sendcmdRespone");
		filter.addAction("com.example.utils.sendcmdResponeSuccess");
		// On Android 13 and later the receiver is registered as not exported, so only this app's
		// broadcasts reach it. Older versions instead require senders to hold
		// AppUtils.RECEIVER_PERMISSION.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter, AppUtils.RECEIVER_PERMISSION, null);
		}
	}

	/**
	 * Shared close path for the back key, the header row and a successful reply, with a slide-out
	 * animation.
	 */
	private void finishWithAnimation() {
		finish();
		overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
	}
	/**
	 * 捕获按键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithAnimation();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * 更新级别显示文字
	 */
	private void updateLevelText(int i){
		levelText.setText(formatLevel(i));
	}
	/**
	 * 生成当前级别的显示文字
	 */
	private String formatLevel(int i){
		// Throws for an index outside 0..3, so callers must pass a position within levelValues.
		return String.format(getString(R.string.hit_current_level), levelValues[i]);
	}
	/**
	 * 根据级别返回指示名称
	 */
	private String getLevelName(int i){
		// Any out-of-range index falls back to the first name. For example, -1 or 4 both send
		// "one".
		return levelNames[i >= 0 && i < levelNames.length ? i : 0];
	}
	
	//发送碰撞等级设置命令
	private void sendHitLevel() {
		
		// Both guards return before hitLevel is touched, so a blocked save leaves the previous
		// value in place.
		if(!KeepAliveHelper.isNetworkAvailable(this)){
			//侦测网络连接
			AppUtils.showRequestError(this);
			return;
		}
		
		if(AppUtils.showNetError(this)) {
			return;
		}
		
		hitLevel = hitSeekBar.getValue();
		// For a bar value of 2 the body is "kt*pzjc*dj*three*" followed by the imei and a trailing
		// "*".
		LongSocketCommands.sendCommandRequest(CommandCodes.CRASH_DETECT_LEVEL, imei, "kt*pzjc*dj*" + getLevelName(hitLevel) + "*" + imei + "*");
		// The toast appears as soon as the request is queued, before any reply arrives.
		Toast.makeText(ActivityHitSet.this, getString(R.string.setting_message), Toast.LENGTH_SHORT).show();
	}
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@SuppressLint("HandlerLeak")
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(ACTION_TIME_LOAD.equals(action)){
				SmsSender.showSmsSendResult(this, intent, context);
			}
			else if ("com.example.utils.sendcmdRespone".equals(action)) {
				String cmdTitle = intent.getStringExtra("cmdTile");
				// Replies are filtered on the "cmdTile" extra, so answers to other commands
				// broadcast on the same actions are ignored.
				if (CommandCodes.CRASH_DETECT_LEVEL.equals(cmdTitle)) {
					String imei = intent.getStringExtra("imei");
					Toast.makeText(context, String.format(getString(R.string.cmd_not_line_respone), imei), Toast.LENGTH_SHORT).show();
				}
			}
			else if ("com.example.utils.sendcmdResponeSuccess".equals(action)) {
				String cmdTitle = intent.getStringExtra("cmdTile");
				if (CommandCodes.CRASH_DETECT_LEVEL.equals(cmdTitle)) {
					// The level is only saved after the success reply, so a failed or offline send
					// leaves the database unchanged.
					DataBaseManager.getInstance(ActivityHitSet.this).saveHitLevel(hitLevel, imei);
					Toast.makeText(context, getString(R.string.cmd_respone_success), Toast.LENGTH_SHORT).show();
					finishWithAnimation();
				}
			}
			
		}
	};
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(receiver);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.line_hit_setting:
			finishWithAnimation();
			break;
		case R.id.btn_set_hit_act_save:
			sendHitLevel();
			break;
		}
	}
	/**
	 * Keeps stored values in the bar's 0..3 range and uses 2 as the default for anything else.
	 */
	private int clampLevel(int level) {
		if (level >= 0 && level < 4) {
			return level;
		}
		return 2;
	}
}
