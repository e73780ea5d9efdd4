/*
 * Lets the user view, add, edit, enable or disable and delete up to four quiet-time slots for the
 * device named by the "imei" intent extra, then send them to it. The stored slot string is read
 * through DataBaseManager, parsed and sorted by QuietTimeConfig, and each slot becomes an inflated
 * row in slotContainer. slotViews keeps those rows in screen order, and a row's position picks its
 * label from periodNames and its slot number when saved. Saving validates every row, asks for
 * confirmation and sends the valid slots through LongSocketCommands. The outcome arrives as
 * broadcasts that show a toast and then close the screen or reload it.
 */
package com.teldalia.kt;

import android.app.TimePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.teldalia.kt.beens.QuietTime;
import com.teldalia.kt.beens.QuietTimeConfig;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.listener.ViewCallback;
import com.teldalia.kt.longsocket.KeepAliveHelper;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.AppDialog;
import com.teldalia.kt.ui.SlipButton;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.viva.kt.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivitySetQuietTime1 extends BaseActivity implements View.OnClickListener {
	/**
	 * Device identifier taken from the intent; it keys the database lookup and is the target of
	 * every command sent.
	 */
	private String imei;
	/**
	 * Parsed slots; the same list is handed back to QuietTimeConfig.parseQuietTimes on each
	 * reload, so it must be non-null before the first load.
	 */
	private List<QuietTime> slots;
	private String storedSlots;
    /**
     * Inflated rows in display order; row i shows periodNames[i] and is saved as slot number i +
     * 1.
     */
    private List<LinearLayout> slotViews = new ArrayList<LinearLayout>();
    /**
     * One summary line per row, rebuilt by collectValidSlots and shown in the save confirmation or
     * the invalid-rows toast.
     */
    private List<String> slotLabels = new ArrayList<String>();
	/**
	 * Row labels indexed by row position, so the array needs an entry for every row that can
	 * exist, up to four.
	 */
	private String[] periodNames;
	TextView noticeView;
	LinearLayout slotContainer;
	LinearLayout lineRight;
	TextView saveView;
	ImageButton addButton;
	Button startButton;
	Button endButton;
	Button helpButton;
	Button repeatButton;
	Button deleteButton;
	Button editButton;
	Button saveButton;
	Button resetButton;
	Button enableButton;
	Button cancelButton;
	/**
	 * While true, rows show delete buttons instead of switches, add and save are disabled, and
	 * loadQuietTimes leaves the rows untouched.
	 */
	private boolean editMode=false;
	public static final String ACTION_DEL_QUIET_TIME = "com.example.load.ui.delquite";
	public static final String ACTION_ADD_QUIET_TIME = "com.example.load.ui.addquite";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_quiet_time1);
        slots=new ArrayList<QuietTime>();
        imei = getIntent().getStringExtra("imei");
        
        noticeView = (TextView)findViewById(R.id.tv_set_quiet_time1_notice);
        // Must run before loadQuietTimes, because adding rows needs slotContainer, periodNames and
        // addButton.
        bindViews();
        // lineRight is looked up before loading because addSlotView calls showSaveArea, which
        // enables it.
        lineRight=(LinearLayout)findViewById(R.id.line_silence_time_right);
        lineRight.setOnClickListener(this);
        // No rows exist yet, so the notice shows until loadQuietTimes adds at least one row.
        noticeView.setVisibility(slotViews.size() == 0 ? View.VISIBLE:View.GONE);
        loadQuietTimes();
        // Registered after the first load; a later update broadcast triggers another load.
        registerUpdateReceiver();
        
        findViewById(R.id.line_silence_time_left).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// In edit mode, unsaved row changes could be lost, so closing needs confirmation
				// first; otherwise the screen closes at once.
				if(editMode)
				{
					 new AppDialog(ActivitySetQuietTime1.this).showConfirm(getString(R.string.set_quite_time_dialog_text), getString(R.string.text_notice), new AppDialog.ConfirmListener() {
						
						@Override
						public void onConfirm() {
								slotViews=null;
								slotLabels=null;
								closeWithAnimation();
						}
						
						@Override
						public void onCancel() {
							
						}
					}).show();					
				}
				else
				{
					    slotViews=null;
						slotLabels=null;
						closeWithAnimation();
				}
			}
		});
    }
    
    /**
     * Handles the five quiet-time command outcomes: success closes the screen, "not online" names
     * the imei from the extra, an error shows the "message" extra, update reloads from the
     * database, and timeout only shows a toast.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.example.utils.setQuiteTimeSuccess".equals(intent.getAction())) {
				Toast.makeText(context, getString(R.string.cmd_respone_success), Toast.LENGTH_LONG).show();
				finish();
			} else if ("com.example.utils.setQuiteTimeNotLine".equals(intent.getAction())) {
				String imei = intent.getStringExtra("imei");//当前镜像不在线
				Toast.makeText(context, String.format(getString(R.string.cmd_not_line_respone), imei), Toast.LENGTH_LONG).show();
			} else if ("com.example.utils.setQuiteTimeSetErr".equals(intent.getAction())) {
				String message = intent.getStringExtra("message");//设置失败
				Toast.makeText(context, String.format(getString(R.string.set_err), message), Toast.LENGTH_LONG).show();
			} else if ("com.example.utils.setQuiteTimeUpdate".equals(intent.getAction())) {
				Toast.makeText(context, getString(R.string.quite_time_update_success), Toast.LENGTH_LONG).show();
				// Reloaded rows appear only if edit mode is off, because loadQuietTimes skips
				// rebuilding the rows otherwise.
				loadQuietTimes();
			}else if ("com.example.utils.setQuiteTimeOverTime".equals(intent.getAction())) {//指令超时
				Toast.makeText(context, getString(R.string.set_over_time), Toast.LENGTH_LONG).show();
			}
		}
	};
	
	private void registerUpdateReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.example.utils.setQuiteTimeNotLine");
		filter.addAction("com.example.utils.setQuiteTimeOverTime");
		filter.addAction("com.example.utils.setQuiteTimeSetErr");
		filter.addAction("com.example.utils.setQuiteTimeSuccess");
		filter.addAction("com.example.utils.setQuiteTimeUpdate");
		// From API 33 the receiver is registered as not exported, so other apps' broadcasts are
		// not delivered; older versions require senders to hold AppUtils.RECEIVER_PERMISSION.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(updateReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(updateReceiver, filter, AppUtils.RECEIVER_PERMISSION, null);
		}
	}

    @Override
    protected void onDestroy() {
    	// Pairs with the registration in onCreate; without it the receiver would outlive the
    	// activity.
    	unregisterReceiver(updateReceiver);//注销广播
        super.onDestroy();
    }

    private void bindViews() {
    	addButton = (ImageButton) findViewById(R.id.ib_set_quiet_time_jia);
    	// Loaded here so labels exist before the first row is inflated.
    	periodNames = getResources().getStringArray(R.array.quite_time);
    	cancelButton = (Button) findViewById(R.id.sqt_can);
    	cancelButton.setOnClickListener(this);
    	slotContainer = (LinearLayout) findViewById(R.id.sqt_lin_root);
    	addButton.setOnClickListener(this);
		saveView = (TextView) findViewById(R.id.tv_set_quite_time_save);
    }

    private void enableAddButton() {
		addButton.setEnabled(true);
		// The background drawable is swapped together with the enabled state, so the button looks
		// disabled when it cannot be pressed.
		addButton.setBackgroundResource(R.drawable.set_quit_time_img_btn_selector);			
	}
   
    private void disableAddButton() {
		addButton.setEnabled(false);
		addButton.setBackgroundResource(R.drawable.set_quit_time_add_normal_enable);
	}

    private void showSaveArea() {
		lineRight.setEnabled(true);
		saveView.setVisibility(View.VISIBLE);
	}
    /**
     * INVISIBLE rather than GONE keeps the save text's space in the header.
     */
    private void   hideSaveArea(){
    	lineRight.setEnabled(false);
		saveView.setVisibility(View.INVISIBLE);
    }

    /**
     * Rebuilds rows from the database string in sorted order; with more than four stored slots,
     * addSlotView stops at four and shows a toast for each extra slot.
     */
    private void loadQuietTimes() {
    	storedSlots = DataBaseManager.getInstance(this).getQuietMessage(imei);
    	LogUtil.logInfo("ActivitySetQuietTime1", imei+"从数据库中获取静音时段 ： "+this.storedSlots);
    	slots=QuietTimeConfig.parseQuietTimes(storedSlots, slots);
    	Collections.sort(slots);//排序
    	if (!editMode) {
    		// Rows and the list are cleared together so list positions keep matching the
    		// container's children.
    		slotContainer.removeAllViews();
    		slotViews.clear();
    		for (QuietTime slot : slots) {
    			addSlotView(slotContainer, slot.getRange(), slot.isEnabled());//根据数据显示布局
    		}
    		noticeView.setVisibility(slotViews.size() == 0 ? View.VISIBLE:View.GONE);
    		// With no rows, addSlotView never runs to set the add button state, so it is enabled
    		// here to let the user add a first slot.
    		if (slotViews.size() == 0) {
    			enableAddButton();
    		}
    	}
    }
    /**
     * Last known state per row switch; set to true when a row is created and updated when the
     * switch changes.
     */
    Map<SlipButton,Boolean> slipButtonStates=new HashMap<SlipButton,Boolean>();
    public void onClick(View view) {

    	switch (view.getId()) {
    	case R.id.sqt_one_start:
    	case R.id.sqt_one_end:
    	{
    		// Button text "HH:mm" loses its colon, e.g. "07:30" becomes "0730", giving h=7 and
    		// m=30; any other length starts the picker at 00:00.
    		String time = ((Button) view).getText().toString().trim().replace(":", "");
    		int h=0;
    		int m=0;
    		if(!"".equals(time)&&time.length()==4){
    			h=Integer.parseInt(time.substring(0,2));
    			m=Integer.parseInt(time.substring(2,4));
    		}
    		// 24-hour picker that writes the chosen time back onto the same button that opened it.
    		TimePickerDialog dg=new TimePickerDialog(ActivitySetQuietTime1.this, new TimePickerDialog.OnTimeSetListener() {

    			public void onTimeSet(TimePicker arg0, int hourOfDay, int minute) {
    				((Button) view).setText(AppUtils.formatTime(hourOfDay, minute));
    			}
    		}, h, m, true);
    		
    		dg.show();
    		break;
    	}
    	
    	case R.id.sqt_can:
    		// Entering edit mode with no rows is refused with a toast; leaving edit mode is always
    		// allowed.
    		if(slotViews.size()==0&&!editMode)
    		{
    			Toast.makeText(this, getString(R.string.set_quite_time_error), Toast.LENGTH_SHORT).show();
    			return;
    		}
    		editMode = !editMode;
            if (editMode) {
            	cancelButton.setText(getString(R.string.message_can_quite_time_finish));
            	disableAddButton();
            	hideSaveArea();
            } else {
            	cancelButton.setText(getString(R.string.title_delet_object));
            	showSaveArea();
                // On leaving edit mode, add stays disabled at four rows, matching the cap in
                // addSlotView.
                if (slotViews.size() >= 4) {
                     disableAddButton();
                }else{
                	showSaveArea();
                	enableAddButton();
                }           
            }

        	// Each row swaps its enable switch (outside edit mode) for its delete button (inside
        	// edit mode).
        	for(int i=0;i<slotViews.size();i++) {
            	slotViews.get(i).findViewById(R.id.sb_set_quite_time_jian_del).setVisibility(editMode?View.GONE:View.VISIBLE);
            	slotViews.get(i).findViewById(R.id.ib_set_quite_time_jian_1).setVisibility(editMode?View.VISIBLE:View.GONE);
        	}    
    		break;
    		case R.id.line_silence_time_right:
    			saveQuietTimes();
    			break;
    		case R.id.ib_set_quiet_time_jia:
    			addSlotView(slotContainer,null,true);
    			break;
    	}
    }
    
    /**
     * 保存静音时段
     * */
    private void saveQuietTimes(){
    	// Three outcomes: if any row is valid, a confirmation lists every row and sends the valid
    	// ones; if there are no rows at all, clearing is offered; if rows exist but none is valid,
    	// a toast lists them.
    	final StringBuffer sb= new StringBuffer();
		// This local list hides the field and receives only the rows that pass validation.
		List<QuietTime> slots=new ArrayList<QuietTime>();
		if (collectValidSlots(slots)) {			
			sb.append(getString(R.string.quite_time_set_times) + "\r\n");
			for(String el:slotLabels){
				sb.append(el+"\r\n");
			}
			sb.append("\r\n"+getString(R.string.dialog_confirm_send_mess_set));
			// Final copy so the confirmation listener can reach the list.
			final List<QuietTime> slots2=slots;
     		AppDialog appDialog=new AppDialog(ActivitySetQuietTime1.this);
     		appDialog.showConfirm(sb.toString(), getString(R.string.title_set_quite_times), new AppDialog.ConfirmListener() {

			@Override
			public void onConfirm() {
				if(KeepAliveHelper.isNetworkAvailable(ActivitySetQuietTime1.this)){
					// If showNetError returns true, the command is not sent.
					if(AppUtils.showNetError(ActivitySetQuietTime1.this))
						return;
					
					// Only valid rows are serialized with the imei; the result comes back through
					// updateReceiver.
					LongSocketCommands.sendQuietOverTime(imei, QuietTimeConfig.toJsonWithImei(imei, slots2));

					// This only reports that the command was sent; success or failure arrives
					// later as a broadcast.
					Toast.makeText(ActivitySetQuietTime1.this, getString(R.string.setting_message), Toast.LENGTH_SHORT).show();
				} else
					AppUtils.showRequestError(ActivitySetQuietTime1.this);
			}

			@Override
			public void onCancel() {

			}
			}).show();
     		} else if (slotLabels.size() == 0) {
     			clearQuietTimes();
     		} else {
     			for(String el:slotLabels){
     				sb.append(el+"\r\n");
     			}
     			
     			sb.append(getString(R.string.message_no_quite_time));
     			Toast.makeText(ActivitySetQuietTime1.this, sb.toString(), Toast.LENGTH_LONG).show();
     	}
    }
    /**
     * 清除静音时段 
     * 
     */
    private void clearQuietTimes(){
		// Clearing uses the same command as saving, but sends an empty slot list.
		AppDialog appDialog=new AppDialog(ActivitySetQuietTime1.this);
		appDialog.showConfirm(getString(R.string.dialog_confirm_send_mess_clear_quite_times_socket), getString(R.string.title_delet_object), new AppDialog.ConfirmListener() {
			
			@Override
			public void onConfirm() {
				if(KeepAliveHelper.isNetworkAvailable(ActivitySetQuietTime1.this)){
					if(AppUtils.showNetError(ActivitySetQuietTime1.this))
						return;
					
					LongSocketCommands.sendQuietOverTime(imei, QuietTimeConfig.toJsonWithImei(imei, new ArrayList<QuietTime>()));

					Toast.makeText(ActivitySetQuietTime1.this, getString(R.string.setting_message), Toast.LENGTH_SHORT).show();
				} else
					AppUtils.showRequestError(ActivitySetQuietTime1.this);
			}
			
			@Override
			public void onCancel() {
				
			}
		}).show();
    }
    /**
     * Walks rows in order, adding one label per row and one QuietTime per valid row; returns true
     * when at least one row is valid.
     */
    private boolean collectValidSlots(List<QuietTime> slots) {
        slotLabels.clear();
        boolean valid = false;
        for (LinearLayout view : slotViews) {
        	String start = ((Button) view.findViewById(R.id.sqt_one_start)).getText().toString().trim();
        	String end = ((Button) view.findViewById(R.id.sqt_one_end)).getText().toString().trim();
            // For example, "08:00" and "12:30" give "08001230"; a valid row always yields 8
            // digits.
            String range = start.replace(":", "") + end.replace(":", "");
            SlipButton button=(SlipButton) view.findViewById(R.id.sb_set_quite_time_jian_del);
            System.out.println("???-->"+String.valueOf(slipButtonStates.get(button)));
            // A row is invalid unless both times have four digits and the start is strictly
            // earlier, so 22:00-06:00, which crosses midnight, is rejected.
            if(null == range || "".equals(range) || range.length() != 8 || !isValidRange(start.replace(":", ""), end.replace(":", ""))){
            	
            	slotLabels.add(periodNames[slotViews.indexOf(view)] + " " + start + "-" + end + getString(R.string.quite_time_invalid));
            } else {
            	
            	// Slot number is the row position plus one; the switch state is read directly from
            	// the row.
            	slots.add(new QuietTime(1 + slotViews.indexOf(view), button.isChecked(), range));
            	slotLabels.add(periodNames[slotViews.indexOf(view)] + " "+start + "-" + end +" "+(button.isChecked()?getString(R.string.quite_time_open):getString(R.string.quite_time_close)));
            	valid = true;
            }
        }
        return valid;
    }
    /**
     * Compares hours first, then minutes only when the hours match: "0830" to "0915" is true,
     * while equal times such as "0830" to "0830" are false.
     */
    private boolean isValidRange(String from, String to) {
    	if (from.length() == 4 && to.length() == 4) {
	    	int a = Integer.parseInt(from.substring(0, 2));
	    	int d = Integer.parseInt(to.substring(0, 2));
	    	if (a < d) {
	    		return true;
	    	} else if (a == d) {
	    		int b = Integer.parseInt(from.substring(2, 4));
	    		int c = Integer.parseInt(to.substring(2, 4));
	    		return b < c;
	    	} else {
	    		return false;
	    	}
    	} else {
    		return false;
    	}
    }
    
    /**
     * Appends one row; range is null for a new row from the add button and comes from the stored
     * slot when loading.
     */
    private void addSlotView(final LinearLayout container, String range, boolean enabled) {
    	// Four rows already exist, so a fifth is refused with a toast.
    	if (slotViews.size() > 3) {
    		Toast.makeText(this, getString(R.string.quite_time_set_times_max), Toast.LENGTH_SHORT).show();
    		return;
    	}
        // The row is appended before labelling, so indexOf returns the previous row count, e.g.
        // the third row gets periodNames[2].
        final LinearLayout slotView = (LinearLayout) getLayoutInflater().inflate(R.layout.set_quiet_time_item, null);
        slotViews.add(slotView);
        container.addView(slotView);
        ((TextView) slotView.findViewById(R.id.tv_set_quiet_time_1)).setText(periodNames[slotViews.indexOf(slotView)]);
       
        final Button startButton = (Button) slotView.findViewById(R.id.sqt_one_start);
        startButton.setOnClickListener(this);
        startButton.setTextColor(Color.BLACK);
        
        final Button endButton = (Button) slotView.findViewById(R.id.sqt_one_end);
        endButton.setOnClickListener(this);
        endButton.setTextColor(Color.BLACK);
        
        ImageButton deleteButton = (ImageButton) slotView.findViewById(R.id.ib_set_quite_time_jian_1);
        SlipButton enableSwitch = (SlipButton) slotView.findViewById(R.id.sb_set_quite_time_jian_del);
        enableSwitch.setChecked(enabled);
        // A disabled slot's time buttons cannot be tapped until its switch is turned on.
        startButton.setEnabled(enabled);
        endButton.setEnabled(enabled);
        slipButtonStates.put(enableSwitch, true);
        // Fills both time buttons from the stored range.
        AppUtils.setTimeButtons(startButton, endButton, range);
        deleteButton.setTag(slotView);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
            	// Removes the row from both the list and the container, then relabels the
            	// remaining rows by position, e.g. deleting the second of three rows renames the
            	// third to periodNames[1].
            	slotViews.remove(slotView);
            	container.removeView(slotView);
            	for(int i=0;i<slotViews.size();i++)
            	{
            		((TextView)(slotViews.get(i).findViewById(R.id.tv_set_quiet_time_1))).setText(periodNames[i]);
            	}
            	noticeView.setVisibility(slotViews.size() == 0 ? View.VISIBLE:View.GONE);
            }
        });
        // Keeps the time buttons' enabled state in step with the switch; collectValidSlots later
        // reads the switch through isChecked.
        enableSwitch.setOnChangedListener(new ViewCallback() {
			@Override
			public void onViewSelected(View view, boolean state) {
				slipButtonStates.put((SlipButton) view, state);
				startButton.setEnabled(state);
				endButton.setEnabled(state);
			}

			@Override
			public void onToggle(boolean isEnable) {
				
				
			}
		});
       
        noticeView.setVisibility(slotViews.size() == 0 ? View.VISIBLE:View.GONE);
        // In edit mode, save and add stay unavailable until edit mode ends.
        if (editMode) {
        	hideSaveArea();
        	disableAddButton();
        } else {
        	// Reaching four rows disables add; below that, save and add are both offered.
        	if (slotViews.size() >= 4||slotViews.size()==0) {
        		  disableAddButton();
        	}else{
        		 showSaveArea();
                 enableAddButton();
        	}
            // Outside edit mode, a new row shows its switch and hides its delete button.
            deleteButton.setVisibility(View.GONE);
            enableSwitch.setVisibility(View.VISIBLE);
        }
    }

	private void closeWithAnimation() {
		// The slide transition is applied right after finish so it animates this screen's exit.
		finish();
		overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
    	switch (keyCode) {
    	case KeyEvent.KEYCODE_BACK:
    		// Back closes the screen immediately, without the edit-mode confirmation used by the
    		// header's back area.
    		closeWithAnimation();
    		return true;
    	}
    	return super.onKeyDown(keyCode, event);
    }

}
