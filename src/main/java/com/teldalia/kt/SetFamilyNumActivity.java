/*
 * Lets the user view and edit up to eight family phone numbers for one device, identified by the
 * "imei" intent extra, and sends the edited list to that device. onCreate binds the eight input
 * fields and pick icons, registers a receiver for the result actions, and fills the fields from
 * the local database through showStoredNumbers. Saving reads, cleans and validates each field,
 * builds numbered PhoneContact entries and sends them as JSON through LongSocketCommands. The
 * outcome arrives later as a broadcast, which shows a toast and, on success or update, reloads the
 * fields from the database. A one-time guide overlay stays until it is tapped, with its shown flag
 * kept in shared preferences.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalia.kt.beens.DeviceInfo;
import com.teldalia.kt.beens.PhoneContact;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.longsocket.KeepAliveHelper;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.AppDialog;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.viva.kt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each input field has a slot number from 1 to 8 that matches the number carried by PhoneContact.
 * The fields, the pick icons and the iconMarks entries for a slot all sit at index slot minus one.
 */
@SuppressLint({"CutPasteId"})
public class SetFamilyNumActivity extends BaseActivity {
    // The eight number fields for slots 1 to 8. They are assigned in bindViews, so they are null
    // until it runs.
    private EditText numInput1;
    private EditText numInput2;
    private EditText numInput3;
    private EditText numInput4;
    private EditText numInput5;
    private EditText numInput6;
    private EditText numInput7;
    private EditText numInput8;
    // Each icon fills its own field with this phone's own number through iconClickListener.
    private ImageView iconPick1;
    private ImageView iconPick2;
    private ImageView iconPick3;
    private ImageView iconPick4;
    private ImageView iconPick5;
    private ImageView iconPick6;
    private ImageView iconPick7;
    private ImageView iconPick8;
    // These are looked up with the same ids as iconPick1 to iconPick8. Each iconMark therefore
    // refers to the same view as the matching iconPick, and iconMarks holds those eight pick
    // icons.
    private ImageView iconMark1;
    private ImageView iconMark2;
    private ImageView iconMark3;
    private ImageView iconMark4;
    private ImageView iconMark5;
    private ImageView iconMark6;
    private ImageView iconMark7;
    private ImageView iconMark8;
    // Device id from the "imei" extra. It keys the database lookup and is passed with every send.
    private String imei;
    // Cleaned field text stored by saveFamilyNumbers for all slots, and by addFamilyNum1 to
    // addFamilyNum3 for slots 1 to 3.
    private String inputNum1 = null;
    private String inputNum2 = null;
    private String inputNum3 = null;
    private String inputNum4 = null;
    private String inputNum5 = null;
    private String inputNum6 = null;
    private String inputNum7 = null;
    private String inputNum8 = null;
    // Built in bindViews in slot order, so index 0 is slot 1. inputTouchListener shows only the
    // entry for the touched field.
    ImageView[] iconMarks;
    LinearLayout guideLayout;
    // The FrameLayout that holds the guide overlay. It is set to null once the guide is dismissed.
    FrameLayout guideParent;
    private String mmNum;
    // Line number read from TelephonyManager. onCreate, getOwnPhoneNumber and the addFamilyNum
    // methods all overwrite it, and hideIcons reads it, so its value depends on whichever of those
    // ran last.
    private String ownNumber = null;
    PendingIntent pendingIntent = null;
    // Filled by DeviceInfo.parseFns in showStoredNumbers. Each entry carries a slot number and a
    // mobile number.
    public List<PhoneContact> pns;
    // Tapping the overlay removes it from its parent and stores the shown flag as true, so
    // onCreate no longer adds the guide on later launches.
    View.OnClickListener guideClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (SetFamilyNumActivity.this.guideLayout != null) {
                SetFamilyNumActivity.this.guideParent.removeView(SetFamilyNumActivity.this.guideLayout);
            }
            SetFamilyNumActivity.this.guideParent = null;
            SetFamilyNumActivity.this.saveGuideShown(true);
        }
    };
    // Handles the result broadcasts for a send. Success shows a toast, reloads from the database
    // and finishes the activity. Update shows a toast and reloads but keeps the activity open.
    // Not-online formats the "imei" extra into its message, set-error formats the "message" extra,
    // and timeout only shows a toast. Any other action is ignored.
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.example.utils.setFamilySuccess".equals(intent.getAction())) {
                Toast.makeText(context, SetFamilyNumActivity.this.getString(R.string.cmd_respone_success), Toast.LENGTH_LONG).show();
                // The reload reads the database, not the inputs, so the fields show the stored
                // list before the activity closes.
                SetFamilyNumActivity.this.showStoredNumbers();
                SetFamilyNumActivity.this.finish();
            } else if ("com.example.utils.setFamilyNotLine".equals(intent.getAction())) {
                String user_id = intent.getStringExtra("imei");
                Toast.makeText(context, String.format(SetFamilyNumActivity.this.getString(R.string.cmd_not_line_respone), new Object[]{user_id}), Toast.LENGTH_LONG).show();
            } else if ("com.example.utils.setFamilySetErr".equals(intent.getAction())) {
                String mess = intent.getStringExtra("message");
                Toast.makeText(context, String.format(SetFamilyNumActivity.this.getString(R.string.set_err), new Object[]{mess}), Toast.LENGTH_LONG).show();
            } else if ("com.example.utils.setFamilyUpdate".equals(intent.getAction())) {
                Toast.makeText(context, SetFamilyNumActivity.this.getString(R.string.famliy_update_success), Toast.LENGTH_LONG).show();
                SetFamilyNumActivity.this.showStoredNumbers();
            } else if ("com.example.utils.setFamilyOverTime".equals(intent.getAction())) {
                Toast.makeText(context, SetFamilyNumActivity.this.getString(R.string.set_over_time), Toast.LENGTH_LONG).show();
            }
        }
    };
    // Maps each pick icon id to its field and writes getOwnPhoneNumber into it. That method
    // returns an empty string when no number is known, so the field is cleared rather than given
    // null.
    View.OnClickListener iconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            int id = arg0.getId();
            if (id == R.id.iv_set_family_num_icon1) {
                SetFamilyNumActivity.this.numInput1.setText(SetFamilyNumActivity.this.getOwnPhoneNumber());
            } else if (id == R.id.iv_set_family_num_icon2) {
                SetFamilyNumActivity.this.numInput2.setText(SetFamilyNumActivity.this.getOwnPhoneNumber());
            } else if (id == R.id.iv_set_family_num_icon3) {
                SetFamilyNumActivity.this.numInput3.setText(SetFamilyNumActivity.this.getOwnPhoneNumber());
            } else if (id == R.id.iv_set_family_num_icon4) {
                SetFamilyNumActivity.this.numInput4.setText(SetFamilyNumActivity.this.getOwnPhoneNumber());
            } else if (id == R.id.iv_set_family_num_icon5) {
                SetFamilyNumActivity.this.numInput5.setText(SetFamilyNumActivity.this.getOwnPhoneNumber());
            } else if (id == R.id.iv_set_family_num_icon6) {
                SetFamilyNumActivity.this.numInput6.setText(SetFamilyNumActivity.this.getOwnPhoneNumber());
            } else if (id == R.id.iv_set_family_num_icon7) {
                SetFamilyNumActivity.this.numInput7.setText(SetFamilyNumActivity.this.getOwnPhoneNumber());
            } else if (id == R.id.iv_set_family_num_icon8) {
                SetFamilyNumActivity.this.numInput8.setText(SetFamilyNumActivity.this.getOwnPhoneNumber());
            }
        }
    };
    // For slot k this shows iconMarks[k-1], hides the other seven and focuses field k. hideIcons
    // then hides all eight again when there is no own number. For example, touching num_view3
    // leaves only index 2 visible.
    View.OnTouchListener inputTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Only ACTION_UP counts, so the icons change once per tap rather than on every
            // move.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                int id = v.getId();
                if (id == R.id.num_view1) {
                    for (int i = 0; i < SetFamilyNumActivity.this.iconMarks.length; i++) {
                        if (i == 0) {
                            SetFamilyNumActivity.this.iconMarks[i].setVisibility(View.VISIBLE);
                            SetFamilyNumActivity.this.numInput1.requestFocus();
                        } else {
                            SetFamilyNumActivity.this.iconMarks[i].setVisibility(View.INVISIBLE);
                        }
                    }
                    SetFamilyNumActivity.this.hideIcons();
                } else if (id == R.id.num_view2) {
                    for (int i = 0; i < SetFamilyNumActivity.this.iconMarks.length; i++) {
                        if (i == 1) {
                            SetFamilyNumActivity.this.iconMarks[i].setVisibility(View.VISIBLE);
                            SetFamilyNumActivity.this.numInput2.requestFocus();
                        } else {
                            SetFamilyNumActivity.this.iconMarks[i].setVisibility(View.INVISIBLE);
                        }
                    }
                    SetFamilyNumActivity.this.hideIcons();
                } else if (id == R.id.num_view3) {
                    for (int i = 0; i < SetFamilyNumActivity.this.iconMarks.length; i++) {
                        if (i == 2) {
                            SetFamilyNumActivity.this.iconMarks[i].setVisibility(View.VISIBLE);
                            SetFamilyNumActivity.this.numInput3.requestFocus();
                        } else {
                            SetFamilyNumActivity.this.iconMarks[i].setVisibility(View.INVISIBLE);
                        }
                    }
                    SetFamilyNumActivity.this.hideIcons();
                } else if (id == R.id.num_view4) {
                    for (int i = 0; i < SetFamilyNumActivity.this.iconMarks.length; i++) {
                        if (i == 3) {
                            SetFamilyNumActivity.this.iconMarks[i].setVisibility(View.VISIBLE);
                            SetFamilyNumActivity.this.numInput4.requestFocus();
                        } else {
                            SetFamilyNumActivity.this.iconMarks[i].setVisibility(View.INVISIBLE);
                        }
                    }
                    SetFamilyNumActivity.this.hideIcons();
                } else if (id == R.id.num_view5) {
                    for (int i = 0; i < SetFamilyNumActivity.this.iconMarks.length; i++) {
                        if (i == 4) {
                            SetFamilyNumActivity.this.iconMarks[i].setVisibility(View.VISIBLE);
                            SetFamilyNumActivity.this.numInput5.requestFocus();
                        } else {
                            SetFamilyNumActivity.this.iconMarks[i].setVisibility(View.INVISIBLE);
                        }
                    }
                    SetFamilyNumActivity.this.hideIcons();
                } else if (id == R.id.num_view6) {
                    for (int i = 0; i < SetFamilyNumActivity.this.iconMarks.length; i++) {
                        if (i == 5) {
                            SetFamilyNumActivity.this.iconMarks[i].setVisibility(View.VISIBLE);
                            SetFamilyNumActivity.this.numInput6.requestFocus();
                        } else {
                            SetFamilyNumActivity.this.iconMarks[i].setVisibility(View.INVISIBLE);
                        }
                    }
                    SetFamilyNumActivity.this.hideIcons();
                } else if (id == R.id.num_view7) {
                    for (int i = 0; i < SetFamilyNumActivity.this.iconMarks.length; i++) {
                        if (i == 6) {
                            SetFamilyNumActivity.this.iconMarks[i].setVisibility(View.VISIBLE);
                            SetFamilyNumActivity.this.numInput7.requestFocus();
                        } else {
                            SetFamilyNumActivity.this.iconMarks[i].setVisibility(View.INVISIBLE);
                        }
                    }
                    SetFamilyNumActivity.this.hideIcons();
                } else if (id == R.id.num_view8) {
                    for (int i = 0; i < SetFamilyNumActivity.this.iconMarks.length; i++) {
                        if (i == 7) {
                            SetFamilyNumActivity.this.iconMarks[i].setVisibility(View.VISIBLE);
                            SetFamilyNumActivity.this.numInput8.requestFocus();
                        } else {
                            SetFamilyNumActivity.this.iconMarks[i].setVisibility(View.INVISIBLE);
                        }
                    }
                    SetFamilyNumActivity.this.hideIcons();
                }
            }
            // Returning false leaves the event unconsumed, so the EditText still handles the tap
            // itself.
            return false;
        }
    };
    // Raw family-number text last read from the database by showStoredNumbers.
    private String storedNums;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_family_num_layout);
        this.pns = new ArrayList<>();
        // Read once here to decide icon visibility. A null or empty result means no own number is
        // available.
        this.ownNumber = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        // Must run before the pick-icon check below and before showStoredNumbers, since it
        // assigns every input and icon field they use; calling it later gives a
        // NullPointerException.
        bindViews();
        if (TextUtils.isEmpty(this.ownNumber)) {
            // Only the first pick icon is hidden here; the others are hidden by hideIcons on the
            // first touch of a field.
            this.iconPick1.setVisibility(View.INVISIBLE);
        }
        Intent intent = getIntent();
        // imei must be set before showStoredNumbers runs, because the database lookup is keyed by
        // it.
        this.mmNum = intent.getStringExtra("num");
        this.imei = intent.getStringExtra("imei");
        LogUtil.logInfo("tag", "mmNum==" + this.mmNum + "   imei==" + this.imei);
        // The five actions that mReceiver handles. An action handled there but not added here is
        // never delivered.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.utils.setFamilySuccess");
        filter.addAction("com.example.utils.setFamilyNotLine");
        filter.addAction("com.example.utils.setFamilySetErr");
        filter.addAction("com.example.utils.setFamilyOverTime");
        filter.addAction("com.example.utils.setFamilyUpdate");
        // API 33 and later need an export flag, and RECEIVER_NOT_EXPORTED keeps delivery to this
        // app. Older versions instead require senders to hold AppUtils.RECEIVER_PERMISSION.
        // onDestroy unregisters this receiver in both cases.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(this.mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(this.mReceiver, filter, AppUtils.RECEIVER_PERMISSION, null);
        }
        // Tapping the title closes the screen with the same animation as the back key.
        findViewById(R.id.sfnl_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetFamilyNumActivity.this.closeActivity();
            }
        });
        // This relies on both bindViews and imei, so it has to come after them.
        showStoredNumbers();
        // For language code 2 the title text size is set to 15sp.
        if (AppUtils.getLanguageCode(this) == 2) {
            ((TextView) findViewById(R.id.tv_set_family_num_title)).setTextSize(15.0f);
        }
        if (!isGuideShown() && !"lebanon".equals("zhongxing")) {
            // The guide is added as the last child of the FrameLayout that contains
            // line_guide_qinqing, so it is drawn over that screen content until tapped.
            ViewParent parent = ((LinearLayout) findViewById(R.id.line_guide_qinqing)).getParent();
            if (parent instanceof FrameLayout) {
                this.guideParent = (FrameLayout) parent;
                // Any earlier overlay is removed before a new one is added, so at most one is
                // attached.
                if (this.guideLayout != null) {
                    this.guideParent.removeView(this.guideLayout);
                }
                AppUtils.getLanguageCode(this);
                // For the Taiwan locale no overlay is inflated or added. The shown flag stays
                // false, so this branch runs again on every launch.
                if (!AppUtils.isTaiwanLocale(this)) {
                    this.guideLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.introduce_set_family, null);
                } else {
                    this.guideLayout = null;
                }
                if (this.guideLayout != null) {
                    // Tapping the overlay is the only action that sets the shown flag.
                    this.guideLayout.setOnClickListener(this.guideClickListener);
                    this.guideParent.addView(this.guideLayout);
                }
            }
        }
    }

    // Clears every field, then fills those whose slot appears in the stored data. A slot missing
    // from the data stays empty, and the switch skips slot numbers outside 1 to 8. If the same
    // slot appears twice, the later entry's number is the one left in the field.
    private void showStoredNumbers() {
        cln();
        this.storedNums = DataBaseManager.getInstance(this).getFamilyNumber(this.imei);
        // Fills pns from the raw text, and the loop then writes every entry that pns holds.
        DeviceInfo.parseFns(this.storedNums, this.pns);
        for (PhoneContact fn : this.pns) {
            String number = fn.getMobile();
            switch (fn.getNo()) {
                case 1:
                    this.numInput1.setText(number);
                    break;
                case 2:
                    this.numInput2.setText(number);
                    break;
                case 3:
                    this.numInput3.setText(number);
                    break;
                case 4:
                    this.numInput4.setText(number);
                    break;
                case 5:
                    this.numInput5.setText(number);
                    break;
                case 6:
                    this.numInput6.setText(number);
                    break;
                case 7:
                    this.numInput7.setText(number);
                    break;
                case 8:
                    this.numInput8.setText(number);
                    break;
            }
        }
    }

    // commit writes synchronously, and its boolean result is not checked.
    private void saveGuideShown(boolean isShown) {
        SharedPreferences pref = getSharedPreferences("guideqinqing", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean("firstqinqing", isShown);
        editor.commit();
    }

    // Defaults to false, so the guide shows until saveGuideShown(true) has run once.
    private boolean isGuideShown() {
        return getSharedPreferences("guideqinqing", Context.MODE_PRIVATE).getBoolean("firstqinqing", false);
    }

    // Looks up the eight pick icons and eight inputs and attaches the shared listeners. Both
    // listeners tell the slots apart by view id, so one listener instance serves all eight views.
    // This must run after setContentView, because findViewById searches the loaded layout.
    @SuppressLint({"CutPasteId"})
    public void bindViews() {
        this.iconPick1 = (ImageView) findViewById(R.id.iv_set_family_num_icon1);
        this.iconPick2 = (ImageView) findViewById(R.id.iv_set_family_num_icon2);
        this.iconPick3 = (ImageView) findViewById(R.id.iv_set_family_num_icon3);
        this.iconPick4 = (ImageView) findViewById(R.id.iv_set_family_num_icon4);
        this.iconPick5 = (ImageView) findViewById(R.id.iv_set_family_num_icon5);
        this.iconPick6 = (ImageView) findViewById(R.id.iv_set_family_num_icon6);
        this.iconPick7 = (ImageView) findViewById(R.id.iv_set_family_num_icon7);
        this.iconPick8 = (ImageView) findViewById(R.id.iv_set_family_num_icon8);
        this.iconPick1.setOnClickListener(this.iconClickListener);
        this.iconPick2.setOnClickListener(this.iconClickListener);
        this.iconPick3.setOnClickListener(this.iconClickListener);
        this.iconPick4.setOnClickListener(this.iconClickListener);
        this.iconPick5.setOnClickListener(this.iconClickListener);
        this.iconPick6.setOnClickListener(this.iconClickListener);
        this.iconPick7.setOnClickListener(this.iconClickListener);
        this.iconPick8.setOnClickListener(this.iconClickListener);
        this.numInput1 = (EditText) findViewById(R.id.num_view1);
        this.numInput2 = (EditText) findViewById(R.id.num_view2);
        this.numInput3 = (EditText) findViewById(R.id.num_view3);
        this.numInput4 = (EditText) findViewById(R.id.num_view4);
        this.numInput5 = (EditText) findViewById(R.id.num_view5);
        this.numInput6 = (EditText) findViewById(R.id.num_view6);
        this.numInput7 = (EditText) findViewById(R.id.num_view7);
        this.numInput8 = (EditText) findViewById(R.id.num_view8);
        this.numInput1.setOnTouchListener(this.inputTouchListener);
        this.numInput2.setOnTouchListener(this.inputTouchListener);
        this.numInput3.setOnTouchListener(this.inputTouchListener);
        this.numInput4.setOnTouchListener(this.inputTouchListener);
        this.numInput5.setOnTouchListener(this.inputTouchListener);
        this.numInput6.setOnTouchListener(this.inputTouchListener);
        this.numInput7.setOnTouchListener(this.inputTouchListener);
        this.numInput8.setOnTouchListener(this.inputTouchListener);
        this.iconMark1 = (ImageView) findViewById(R.id.iv_set_family_num_icon1);
        this.iconMark2 = (ImageView) findViewById(R.id.iv_set_family_num_icon2);
        this.iconMark3 = (ImageView) findViewById(R.id.iv_set_family_num_icon3);
        this.iconMark4 = (ImageView) findViewById(R.id.iv_set_family_num_icon4);
        this.iconMark5 = (ImageView) findViewById(R.id.iv_set_family_num_icon5);
        this.iconMark6 = (ImageView) findViewById(R.id.iv_set_family_num_icon6);
        this.iconMark7 = (ImageView) findViewById(R.id.iv_set_family_num_icon7);
        this.iconMark8 = (ImageView) findViewById(R.id.iv_set_family_num_icon8);
        // The order here defines the index used by inputTouchListener and hideIcons.
        this.iconMarks = new ImageView[]{this.iconMark1, this.iconMark2, this.iconMark3, this.iconMark4, this.iconMark5, this.iconMark6, this.iconMark7, this.iconMark8};
    }

    // Accepts only digits, '+', '-' and spaces.
    public static boolean isValidPhoneNumber(String number) {
        // Starts true and turns false at the first disallowed character. An empty string passes
        // because the loop never runs, and a null argument throws. For example, "+12 3-4" passes,
        // while "12a4" fails at 'a'.
        boolean state = true;
        int length = number.length();
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            char c = number.charAt(i);
            // '+' is accepted at any position, so "1+2" also passes.
            if (c != '+' && c != '-' && (c < '0' || c > '9')) {
                if (c != ' ') {
                    state = false;
                    break;
                }
            }
            i++;
        }
        return state;
    }

    // Without an own phone number there is nothing to pick, so all pick icons stay hidden.
    private void hideIcons() {
        // This method only hides icons and never shows them. When an own number exists, the one
        // icon made visible by inputTouchListener therefore stays visible.
        if (this.ownNumber == null || this.ownNumber.equals("")) {
            for (int i = 0; i < this.iconMarks.length; i++) {
                this.iconMarks[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    // Re-reads the line number and, only when one exists, stores it in inputNum1 and writes it
    // into slot 1. With no number the field is left unchanged.
    public void addFamilyNum1(View view) {
        this.ownNumber = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        if (this.ownNumber != null && !this.ownNumber.equals("")) {
            this.inputNum1 = this.ownNumber;
            this.numInput1.setText(this.inputNum1);
        }
    }

    // Re-reads the line number on every call and turns null into an empty string. It also updates
    // ownNumber, so hideIcons sees the latest value.
    public String getOwnPhoneNumber() {
        String mSPhoneNum;
        this.ownNumber = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        if (this.ownNumber == null || this.ownNumber.equals("")) {
            mSPhoneNum = "";
        } else {
            mSPhoneNum = this.ownNumber;
        }
        return mSPhoneNum;
    }

    // Same as addFamilyNum1 but for slot 2.
    public void addFamilyNum2(View view) {
        LogUtil.logInfo("tag", "addFamilyNum");
        this.ownNumber = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        if (this.ownNumber != null && !this.ownNumber.equals("")) {
            this.inputNum2 = this.ownNumber;
            this.numInput2.setText(this.inputNum2);
        }
    }

    // Same as addFamilyNum1 but for slot 3.
    public void addFamilyNum3(View view) {
        LogUtil.logInfo("tag", "addFamilyNum");
        this.ownNumber = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        if (this.ownNumber != null && !this.ownNumber.equals("")) {
            this.inputNum3 = this.ownNumber;
            this.numInput3.setText(this.inputNum3);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver in onCreate. Without it the receiver would stay
        // registered after the activity is destroyed.
        unregisterReceiver(this.mReceiver);
        super.onDestroy();
    }

    // Turns each field into a PhoneContact with its slot number, drops blank or invalid entries
    // without telling the user, and sends the rest. If nothing remains, every field was empty or
    // invalid. The user is then asked to confirm clearing the device's list, and an empty list is
    // sent. The activity stays open, and the result arrives through mReceiver.
    public void saveFamilyNumbers() {
        // Spaces and hyphens are removed before validation, so isValidPhoneNumber then only has to pass
        // digits and '+'; "12 34-5" becomes "12345". trim also drops leading and trailing
        // whitespace.
        this.inputNum1 = this.numInput1.getText().toString().trim().replaceAll(" ", "").replaceAll("-", "");
        this.inputNum2 = this.numInput2.getText().toString().trim().replaceAll(" ", "").replaceAll("-", "");
        this.inputNum3 = this.numInput3.getText().toString().trim().replaceAll(" ", "").replaceAll("-", "");
        this.inputNum4 = this.numInput4.getText().toString().trim().replaceAll(" ", "").replaceAll("-", "");
        this.inputNum5 = this.numInput5.getText().toString().trim().replaceAll(" ", "").replaceAll("-", "");
        this.inputNum6 = this.numInput6.getText().toString().trim().replaceAll(" ", "").replaceAll("-", "");
        this.inputNum7 = this.numInput7.getText().toString().trim().replaceAll(" ", "").replaceAll("-", "");
        this.inputNum8 = this.numInput8.getText().toString().trim().replaceAll(" ", "").replaceAll("-", "");
        // Entries are added in slot order and keep their own slot numbers when earlier slots are
        // skipped. For example, if only fields 2 and 5 are filled, the list holds entries 2 and 5.
        final List<PhoneContact> numbers = new ArrayList<>();
        if (org.apache.commons.lang3.StringUtils.isNotBlank(this.inputNum1) && isValidPhoneNumber(this.inputNum1)) {
            numbers.add(new PhoneContact(1, this.inputNum1));
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(this.inputNum2) && isValidPhoneNumber(this.inputNum2)) {
            numbers.add(new PhoneContact(2, this.inputNum2));
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(this.inputNum3) && isValidPhoneNumber(this.inputNum3)) {
            numbers.add(new PhoneContact(3, this.inputNum3));
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(this.inputNum4) && isValidPhoneNumber(this.inputNum4)) {
            numbers.add(new PhoneContact(4, this.inputNum4));
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(this.inputNum5) && isValidPhoneNumber(this.inputNum5)) {
            numbers.add(new PhoneContact(5, this.inputNum5));
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(this.inputNum6) && isValidPhoneNumber(this.inputNum6)) {
            numbers.add(new PhoneContact(6, this.inputNum6));
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(this.inputNum7) && isValidPhoneNumber(this.inputNum7)) {
            numbers.add(new PhoneContact(7, this.inputNum7));
        }
        if (org.apache.commons.lang3.StringUtils.isNotBlank(this.inputNum8) && isValidPhoneNumber(this.inputNum8)) {
            numbers.add(new PhoneContact(8, this.inputNum8));
        }
        if (numbers.size() > 0) {
            // Without a network, showRequestError runs and nothing is sent. The send happens only
            // when a network is available and showNetError returns false.
            if (!KeepAliveHelper.isNetworkAvailable(this)) {
                AppUtils.showRequestError(this);
            } else if (!AppUtils.showNetError(this)) {
                LongSocketCommands.sendFamilyNumbers(this.imei, DeviceInfo.toJsonString(this.imei, numbers));
                // This toast only reports that the command was sent. Success or failure is shown
                // later by mReceiver.
                Toast.makeText(this, getString(R.string.setting_message), Toast.LENGTH_SHORT).show();
            }
        } else {
            // numbers is empty in this branch, so confirming sends the same empty list that
            // delFamilyNum sends.
            new AppDialog(this).showConfirm(getString(R.string.dialog_confirm_send_mess_clear_family_or), getString(R.string.del_family_num), new AppDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    if (!KeepAliveHelper.isNetworkAvailable(SetFamilyNumActivity.this)) {
                        AppUtils.showRequestError(SetFamilyNumActivity.this);
                    } else if (!AppUtils.showNetError(SetFamilyNumActivity.this)) {
                        LongSocketCommands.sendFamilyNumbers(SetFamilyNumActivity.this.imei, DeviceInfo.toJsonString(SetFamilyNumActivity.this.imei, numbers));
                        Toast.makeText(SetFamilyNumActivity.this, SetFamilyNumActivity.this.getString(R.string.setting_message), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onCancel() {
                }
            }).show();
        }
    }

    // Delegates to saveFamilyNumbers.
    public void btn_set_family_save(View view) {
        saveFamilyNumbers();
    }

    // Asks for confirmation, then sends an empty list for this device using the same network
    // checks as saveFamilyNumbers. The fields on screen are not cleared here; they change only if
    // a later update or success broadcast reloads them.
    public void delFamilyNum(View v) {
        new AppDialog(this).showConfirm(getString(R.string.dialog_confirm_send_mess_clear_family_or), getString(R.string.del_family_num), new AppDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                if (!KeepAliveHelper.isNetworkAvailable(SetFamilyNumActivity.this)) {
                    AppUtils.showRequestError(SetFamilyNumActivity.this);
                } else if (!AppUtils.showNetError(SetFamilyNumActivity.this)) {
                    LongSocketCommands.sendFamilyNumbers(SetFamilyNumActivity.this.imei, DeviceInfo.toJsonString(SetFamilyNumActivity.this.imei, new ArrayList<PhoneContact>()));
                    Toast.makeText(SetFamilyNumActivity.this, SetFamilyNumActivity.this.getString(R.string.setting_message), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    // Empties all eight fields, so slots absent from newly loaded data do not keep old text.
    private void cln() {
        this.numInput1.setText("");
        this.numInput2.setText("");
        this.numInput3.setText("");
        this.numInput4.setText("");
        this.numInput5.setText("");
        this.numInput6.setText("");
        this.numInput7.setText("");
        this.numInput8.setText("");
    }

    // Calling overridePendingTransition right after finish sets the exit animation for this close.
    private void closeActivity() {
        finish();
        overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes KEYCODE_BACK, so back also closes with the
        // slide-out animation.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        closeActivity();
        return true;
    }
}
