/*
 * Registers a new wearer or edits an existing one from a form of name, sex, birthday, height,
 * weight, SIM number, IMEI, optional validation code and the user's own number. saveChild
 * validates the form, moves any cropped avatar into a per-user, per-IMEI folder, builds
 * currentChild and sends a create or update request through LongSocketCommands. Server replies
 * come back on messageHandler: a create fills in id and productId and sends follow-up queries, and
 * a create or update then either uploads the avatar bytes or writes the child to DataBaseManager.
 * The avatar-saved reply also triggers that write, and its callbacks post a success message to
 * uiHandler, which closes the screen or offers to set family numbers. A background countdown
 * thread shares isCounting and countdown with the UI thread and drives the send-code button
 * through uiHandler.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.RelationSelector;
import com.teldalia.kt.beens.SurvivalInfo;
import com.teldalia.kt.beens.Tracker;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.longsocket.CommandCodes;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.AppDialog;
import com.teldalia.kt.ui.AvatarSourceDialog;
import com.teldalia.kt.ui.DialogPrefs;
import com.teldalia.kt.ui.IconSelectorView;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.kt.ui.RelationDialog;
import com.teldalia.kt.ui.ValidationCodeDialog;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.BroadcastSender;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.kt.utils.SmsSender;
import com.teldalia.viva.kt.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAddChild extends BaseActivity implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
	private static String TAG = "AddChildActivity";

	private static final int REQUEST_CROP = 3;
	/**
	 * Broadcast action registered in onCreate; intents with it are passed to
	 * SmsSender.showSmsSendResult.
	 */
	private static final String ACTION_SEND_AUTH = "com.example.load.sendauth";
	private static final int MSG_DISMISS_DIALOG = 4;// 销毁dialog
	private static final int MSG_NET_OVERDUE = 5;// 建立网络连接失败
	private static final int MSG_NET_SERVER_ERR = 6;// 服务器响应错误
	private static final int MSG_TOAST = 7;// 用来显示神马信息自己选择
	private static final int MSG_NET_UPLOAD_FAIL = 8;// 图片上传失败
	private static final int MSG_COUNTDOWN_TICK = 10;// 倒计时提示
	private static final int MSG_COUNTDOWN_END = 11;// 倒计时结束
	/**
	 * MSG_ADD_SUCCESS is posted by saveCallback and MSG_ADD_SUCCESS_ALT by uploadCallback;
	 * uiHandler treats both the same way.
	 */
	private static final int MSG_ADD_SUCCESS = 12;
	private static final int MSG_ADD_SUCCESS_ALT = 14;
	private static final int REQUEST_QR_SCAN = 13;

	/**
	 * Request codes checked in onActivityResult: the camera result is read back from photoFile,
	 * and the gallery result from the returned Uri.
	 */
	public static final int REQUEST_TAKE_PHOTO = 1;// 拍照取得
	public static final int REQUEST_PICK_PHOTO = 2;// 相册选取
	@SuppressLint("SimpleDateFormat")
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMddHHmmss");
	/**
	 * Fixed file in the external storage root that onActivityResult reads after a camera result.
	 */
	private File photoFile;
	private ImageView photoImage;
	private Spinner sexSpinner;
	private Button birthdayButton;
	private EditText nameEdit, heightEdit, weightEdit, simEdit, imeiEdit, authCodeEdit;
	private Button guardianButton;
	private LinearLayout exitLayout;
	private ArrayAdapter<CharSequence> sexAdapter;
	private Button sendAuthButton;
	EditText myNumberEdit;
	Button button;
	ArrayAdapter<String> listAdapter;
	SimpleAdapter gridAdapter;
	// 是否处于正在计时的状态
	private boolean isCounting;
	/**
	 * Seconds left on the send-code button; the countdown thread decrements it and the reply-error
	 * branch zeroes it, both while holding the activity's lock.
	 */
	private int countdown;
	/**
	 * Runs the countdown loop; saveChild, both text watchers, the receiver and the reply handlers
	 * stop it by clearing isCounting and/or interrupting it.
	 */
	Thread countdownThread;
	// 头像图片路径
	private String photoPath = "";

	/**
	 * hasImei and hasSim track whether the IMEI and SIM fields are non-blank; the send-code button
	 * is enabled only when both are true.
	 */
	private boolean hasImei;
	private boolean hasSim;
	// 判断是编辑模式还是添加小孩
	private boolean isEditMode;
	/**
	 * Set from the "child" intent extra; its IMEI keys the database update, and its image URL
	 * decides whether the avatar must be uploaded again.
	 */
	Child editingChild;
	RelationSelector relationshipInfo;
	TextView titleText;
	ImageView parentPhoto;
	LoadingDialog loadingDialog;
	LoadingDialog unusedDialog;
	GridView iconGrid;
	private IconSelectorView iconSelector;
	// 保存用户选择的头像
	private int markPickId;
	/**
	 * Built by saveChild and read by the reply handlers and onWearerSaved, so it always holds the
	 * child of the latest save attempt.
	 */
	Child currentChild;
	public static final String VALIDATION_CODE_EXTRA = "validationcode";
	/**
	 * Read from the VALIDATION_CODE_EXTRA intent extra (default true); it controls whether the
	 * code field is shown and checked, and whether validationCode is sent.
	 */
	boolean validationRequired = true;
	// 处理长连接返回的消息
	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Avatar error: the server message is shown and the loading dialog is closed, so the
			// user can try to save again.
			case ResultCodes.MSG_WEARER_AVATAR_ERROR:
				String message = (String) msg.obj;
				LogUtil.logInfo(TAG, "不在线信息:" + message);
				Toast.makeText(ActivityAddChild.this, message + "", Toast.LENGTH_LONG).show();
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				break;
			// Create reply: onWearerSaved takes the new id from the JSON and continues to the
			// avatar or database step; the code countdown is then stopped.
			case ResultCodes.MSG_WEARER_CREATED:
				String message_1 = (String) msg.obj;
				LogUtil.logInfo(TAG, "add child 收到添加小孩相应");
				onWearerSaved(message_1);

				if (countdownThread != null && countdownThread.isAlive()) {
					countdownThread.interrupt();
					countdownThread = null;
				}
				break;
			// Error reply: the button is reset at once, and countdown is zeroed under the same
			// lock the countdown thread uses, so its next pass posts MSG_COUNTDOWN_END and exits.
			case ResultCodes.MSG_REPLY_ERROR:
				String message2 = (String) msg.obj;
				LogUtil.logInfo(TAG, "界面收到error信息:" + message2);
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				updateCountdown(0);
				synchronized (ActivityAddChild.this) {
					countdown = 0;// 这里设0
				}
				Toast.makeText(ActivityAddChild.this, message2 + "", Toast.LENGTH_LONG).show();
				break;
			case ResultCodes.MSG_TRACKER_VALIDATION_CODE:
				SurvivalInfo sutvivalInfo = (SurvivalInfo) msg.obj;
				LogUtil.logInfo(TAG, "验证码:" + sutvivalInfo.getCreatedTime() + "," + sutvivalInfo.getSurvival());
				Toast.makeText(ActivityAddChild.this, getResources().getString(R.string.text_rsp_validation_code), Toast.LENGTH_LONG)
						.show();
				break;
			// Update reply: this goes straight to the avatar-or-database step, because the edited
			// child already has an id. It then asks the tracker for its info.
			case ResultCodes.MSG_WEARER_UPDATED:
				uploadAvatarBytes(currentChild);
				if (countdownThread != null && countdownThread.isAlive()) {
					countdownThread.interrupt();
					countdownThread = null;
				}
				// 发送cj指令
				LongSocketCommands.sendTrackerInfo(currentChild.getImei());
				break;
			// The server stored the avatar, so the child is now written to the database with
			// uploadCallback.
			case ResultCodes.MSG_WEARER_AVATAR_SAVED:
				String message3 = (String) msg.obj;
				LogUtil.logInfo(TAG, "上传小孩 上传头像成功:" + message3);
				updateChildPhoto(currentChild);
				break;

			default:
				break;
			}
		}
	};
	/**
	 * Handles SMS send results and command-response broadcasts; a failed verification-code command
	 * stops the countdown and re-enables the send-code button.
	 */
	private BroadcastReceiver sendAuthReceiver = new BroadcastReceiver() {
		@Override
		@SuppressLint("HandlerLeak")
		public void onReceive(Context context_, Intent intent) {
			if (ACTION_SEND_AUTH.equals(intent.getAction())) {
				SmsSender.showSmsSendResult(this, intent, context_);
			} else if ("com.example.utils.sendcmdRespone".equals(intent.getAction())) {
				String cmdTile = intent.getStringExtra("cmdTile");
				if (CommandCodes.VERIFICATION_CODE.equals(cmdTile)) {
					Toast.makeText(context_,
							"您添加的  " + intent.getStringExtra("imei") + "  " + "小孩不在线," + "验证码发送失败！", Toast.LENGTH_LONG)
							.show();
					// Clearing isCounting ends the thread's loop, and the interrupt cuts its
					// one-second sleep short.
					isCounting = false;// 验证码失败 取消倒计时
					if (countdownThread != null && countdownThread.isAlive()) {
						countdownThread.interrupt();
					}
					sendAuthButton.setText(String.format(getString(R.string.send_aut), ""));
					setSendAuthEnabled(true);
				}
			} else if ("com.example.utils.newMessageCounter".equals(intent.getAction())) {
				// 新消息计数广播，此处不处理
			}
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler uiHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_DISMISS_DIALOG:
				loadingDialog.dismiss();
				;
				break;
			case MSG_NET_OVERDUE:
				Toast.makeText(ActivityAddChild.this, getString(R.string.net_overdute), Toast.LENGTH_SHORT).show();
				break;
			case MSG_NET_SERVER_ERR:
				Toast.makeText(ActivityAddChild.this, getString(R.string.net_server_err), Toast.LENGTH_SHORT).show();
				break;
			case MSG_TOAST:
				String str = (String) msg.obj;
				Toast.makeText(ActivityAddChild.this, str, Toast.LENGTH_SHORT).show();
				break;
			case MSG_NET_UPLOAD_FAIL:
				Toast.makeText(ActivityAddChild.this, getString(R.string.net_upload_fail), Toast.LENGTH_SHORT).show();
				break;
			// arg1 is the remaining number of seconds; it is shown on the button, and the button
			// stays disabled.
			case MSG_COUNTDOWN_TICK:
				updateCountdown(msg.arg1);
				break;
			case MSG_COUNTDOWN_END:
				LogUtil.logInfo("tag", "-----------END_CHANGE_TEXT  ");
				updateCountdown(0);
				break;
			// 添加service成功的回调
			case MSG_ADD_SUCCESS:
			case MSG_ADD_SUCCESS_ALT:
				BroadcastSender.sendImageUploadOk(ActivityAddChild.this);
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
				if (isEditMode) {
					finish();
					overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
				} else {
					final Child child = (Child) msg.obj;
					new AppDialog(ActivityAddChild.this).showConfirm(
							getString(R.string.dialog_confirm_set_family_frist),
							getString(R.string.title_hint), new AppDialog.ConfirmListener() {
								@Override
								public void onConfirm() {
									// Confirm opens SetFamilyNumActivity with the child's SIM
									// number under "num" and its IMEI under "imei".
									Intent intent = new Intent(ActivityAddChild.this,
											SetFamilyNumActivity.class);
									Bundle bundle = new Bundle();
									bundle.putString("num", child.getPhone());
									bundle.putString("imei", child.getImei());
									LogUtil.logInfo("tag", child.getPhone()
											+ "  ch.getImei()" + child.getImei());
									intent.putExtras(bundle);
									startActivity(intent);
									finish();
								}

								@Override
								public void onCancel() {
									// Cancel replaces the result data 1 set by the database
									// callback with 123, still under result code 0.
									Intent backIntent = new Intent();
									backIntent.putExtra("data", 123);
									setResult(0, backIntent);
									finish();
									overridePendingTransition(R.anim.push_left_int,
											R.anim.push_right_out);
								}
							}).show();
				}
				break;
			}
		}
	};
	/**
	 * 数据库操作返回值
	 */
	private DataBaseManager.Callback saveCallback = new DataBaseManager.Callback() {

		@Override
		public void onResult(Object... params) {
			if (params.length > 0) {
				Child ch = (Child) params[0];
				String imei = ch.getImei();
				AppUtils.putPref(ActivityAddChild.this, imei, "current_imei",
						LongSocketCommands.userIndex);
				loadingDialog.dismiss();
				// 给父界面返回状态码
				Intent backIntent = new Intent();
				backIntent.putExtra("data", 1);
				setResult(0, backIntent);
				Message obtain = Message.obtain(uiHandler);
				if (isEditMode) {
					// 头像地址未改变时才发送完成消息
					if (currentChild.getImageUrl().equals(ch.getImageUrl())) {
						obtain.what = MSG_ADD_SUCCESS;
					}
				} else {
					obtain.what = MSG_ADD_SUCCESS;
				}
				obtain.obj = ch;
				uiHandler.sendMessage(obtain);
				// 添加成功
			}
		}

		@Override
		public void onResult(int... params) {
			loadingDialog.dismiss();
			if (params.length > 0 && params[0] == 0) {
				Toast.makeText(ActivityAddChild.this, getString(R.string.current_imei_repeated),
						Toast.LENGTH_SHORT).show();
				imeiEdit.requestFocus();
			} else {
				Toast.makeText(ActivityAddChild.this, "err！", Toast.LENGTH_SHORT).show();
			}
		}

	};
	/**
	 * 数据库操作返回值
	 */
	private DataBaseManager.Callback uploadCallback = new DataBaseManager.Callback() {

		@Override
		public void onResult(Object... params) {
			if (params.length > 0) {
				final Child ch = (Child) params[0];
				String imei = ch.getImei();
				AppUtils.putPref(ActivityAddChild.this, imei, "current_imei",
						LongSocketCommands.userIndex);
				loadingDialog.dismiss();
				// 给父界面返回状态码
				Intent backIntent = new Intent();
				backIntent.putExtra("data", 1);
				setResult(0, backIntent);
				Message obtain = Message.obtain(uiHandler);
				obtain.what = MSG_ADD_SUCCESS_ALT;
				obtain.obj = ch;
				uiHandler.sendMessage(obtain);
				// 添加成功
			}
		}

		@Override
		public void onResult(int... params) {
			loadingDialog.dismiss();
			if (params.length > 0 && params[0] == 0) {
				Toast.makeText(ActivityAddChild.this, getString(R.string.current_imei_repeated),
						Toast.LENGTH_SHORT).show();
				imeiEdit.requestFocus();
			} else {
				Toast.makeText(ActivityAddChild.this, "err！", Toast.LENGTH_SHORT).show();
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_child_layout);
		LongSocketCommands.setRspHandler(messageHandler);

		relationshipInfo = new RelationSelector(this);
		titleText = (TextView) findViewById(R.id.tv_add_obj_title);
		photoFile = new File(Environment.getExternalStorageDirectory(), "IMG.jpg");
		parentPhoto = (ImageView) findViewById(R.id.iv_add_child_layout_parent_photo);
		parentPhoto.setOnClickListener(this);
		parentPhoto.setBackgroundResource(R.drawable.img_family_2);

		guardianButton = (Button) findViewById(R.id.acl_jian_hu_ren);
		guardianButton.setTextColor(Color.BLACK);
		guardianButton.setOnClickListener(this);
		initViews();

		// A "child" extra selects edit mode; without it the form starts empty for a new child.
		editingChild = (Child) this.getIntent().getSerializableExtra("child");

		Intent intent = getIntent();
		// 验证码 开 关
		validationRequired = intent.getBooleanExtra(VALIDATION_CODE_EXTRA, true);

		// 如果传过去了数据就是要修改数据
		if (editingChild != null) {
			// In edit mode both flags are forced true so the send-code button is usable, and the
			// IMEI field is locked because the stored record is looked up by the original IMEI.
			isEditMode = true;
			fillForm(editingChild);
			titleText.setText(getString(R.string.edit_child_2));
			hasImei = true;
			hasSim = true;
			setSendAuthEnabled(hasImei && hasSim);

			imeiEdit.setEnabled(false);
			findViewById(R.id.acl_but_qr_scan).setEnabled(false);
			findViewById(R.id.acl_but_qr_scan).setBackgroundResource(
					R.drawable.common_btn_gray_bg_tt);
		} else {
			// Add mode preselects markPickId, which is the first imeiList entry or 0 when that
			// list is empty.
			iconSelector.selectIcon(this, markPickId);
			hasImei = false;
			hasSim = false;
			setSendAuthEnabled(hasImei && hasSim);
		}

		findViewById(R.id.line_add_obj_right).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveChild();
			}
		});

		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_SEND_AUTH);
		filter.addAction("com.example.utils.sendcmdRespone");
		filter.addAction("com.example.utils.newMessageCounter");
		// From API 33 the receiver is registered as not exported; on older versions senders must
		// hold AppUtils.RECEIVER_PERMISSION.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(sendAuthReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(sendAuthReceiver, filter, AppUtils.RECEIVER_PERMISSION, null);
		}

		// The QR scan button is hidden in both modes, so REQUEST_QR_SCAN results only arrive if
		// another path starts the scan.
		findViewById(R.id.acl_but_qr_scan).setVisibility(View.GONE);
		if (!validationRequired) {
			authCodeEdit.setVisibility(View.GONE);
			sendAuthButton.setVisibility(View.GONE);
		} else {
			authCodeEdit.setVisibility(View.VISIBLE);
			sendAuthButton.setVisibility(View.VISIBLE);
		}
	}

	private void initViews() {
		iconSelector = (IconSelectorView) findViewById(R.id.iconselect);
		if (ActivityPager.imeiList.size() > 0) {
			// The first imeiList entry must be a numeric string, because it is parsed as the
			// initial icon index.
			markPickId = Integer.parseInt(ActivityPager.imeiList.get(0));
		}
		iconSelector.setListener(new IconSelectorView.IconSelectionListener() {

			@Override
			public void onIconSelected(int index) {
				LogUtil.logInfo("tag", "当前选择的是：" + index);
				markPickId = index;
			}
		});

		photoImage = (ImageView) findViewById(R.id.ac_image);
		photoImage.setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.ac_name);
		sexSpinner = (Spinner) findViewById(R.id.ac_spinner);
		birthdayButton = (Button) findViewById(R.id.ac_brith);
		birthdayButton.setOnClickListener(this);
		heightEdit = (EditText) findViewById(R.id.ac_height);
		weightEdit = (EditText) findViewById(R.id.ac_weight);
		simEdit = (EditText) findViewById(R.id.ac_sim);
		imeiEdit = (EditText) findViewById(R.id.ac_imei);
		authCodeEdit = (EditText) findViewById(R.id.acl_auth);

		// The IME "next" action moves focus from name to height, and from height to weight.
		nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					heightEdit.requestFocus();
					return true;
				}
				return false;
			}

		});
		heightEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					weightEdit.requestFocus();
					return true;
				}
				return false;
			}

		});
		authCodeEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Once four characters have been typed, focus moves to the guardian photo, so the
				// code field loses focus.
				if (authCodeEdit.length() == 4) {
					parentPhoto.requestFocus();
				}
			}
		});
		myNumberEdit = (EditText) findViewById(R.id.ac_my_sim);
		sendAuthButton = (Button) findViewById(R.id.acl_but_send_aut);
		// 获取本机电话
		TelephonyManager phoneMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNum = phoneMgr.getLine1Number();
		if (!StringUtils.isBlank(phoneNum)) {
			myNumberEdit.setText("" + phoneNum);
		}

		sendAuthButton.setText(String.format(getString(R.string.send_aut), ""));

		imeiEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any change to the IMEI or SIM cancels a running countdown and resets the button,
				// so a code is never counted down for numbers that have since changed. setText
				// calls in fillForm also fire these watchers.
				isCounting = false;// 验证码失败 取消倒计时
				if (countdownThread != null && countdownThread.isAlive()) {
					countdownThread.interrupt();
				}
				sendAuthButton.setText(String.format(getString(R.string.send_aut), ""));
				String imei = s.toString().trim();
				hasImei = !"".equals(imei);
				setSendAuthEnabled(hasImei && hasSim);
			}
		});
		simEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				isCounting = false;// 验证码失败 取消倒计时
				if (countdownThread != null && countdownThread.isAlive()) {
					countdownThread.interrupt();
				}
				sendAuthButton.setText(String.format(getString(R.string.send_aut), ""));
				String num = s.toString().trim();
				hasSim = !"".equals(num);
				setSendAuthEnabled(hasImei && hasSim);
			}
		});

		exitLayout = (LinearLayout) findViewById(R.id.line_add_obj_left);
		exitLayout.setOnClickListener(this);
		sendAuthButton.setOnClickListener(this);
		// Sex choices come from R.array.sprin_sex, and the spinner starts at position 1.
		sexAdapter = ArrayAdapter.createFromResource(this, R.array.sprin_sex, R.layout.spinner);
		sexAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sexSpinner.setAdapter(sexAdapter);
		sexSpinner.setSelection(1);
		sexSpinner.setVisibility(View.VISIBLE);
	}

	/**
	 * Copies a stored child into the form. The avatar comes from ActivityPager.bitmapCache by
	 * IMEI, and photoPath is set only when a cached bitmap exists.
	 */
	private void fillForm(Child child) {
		Bitmap bmp = ActivityPager.bitmapCache.get(child.getImei());
		if (bmp != null) {
			photoImage.setImageBitmap(bmp);
			photoPath = child.getImageUrl();
		}
		nameEdit.setText(child.getName());
		// A stored sex of 2 maps to spinner position 1; 0 and 1 are used directly as positions.
		sexSpinner.setSelection(child.getSex() == 2 ? 1 : child.getSex());
		String bth = "-";
		// A dashed birthday is re-cut from fixed offsets, and an undashed YYYYMMDD becomes
		// YYYY-MM-DD. An empty birthday shows "-", which showDatePicker and saveChild leave
		// untouched.
		if (!StringUtils.isEmpty(child.getBirdth()) && child.getBirdth().contains("-")) {
			bth = String.format("%s-%s-%s", StringUtils.substring(child.getBirdth(), 0, 4),
					StringUtils.substring(child.getBirdth(), 5, 7), StringUtils.substring(child.getBirdth(), 8, 10));
		} else if (!StringUtils.isEmpty(child.getBirdth())) {
			bth = String.format("%s-%s-%s", StringUtils.substring(child.getBirdth(), 0, 4),
					StringUtils.substring(child.getBirdth(), 4, 6), StringUtils.substring(child.getBirdth(), 6, 8));
		}
		birthdayButton.setText(bth);
		heightEdit.setText(child.getHeight());
		weightEdit.setText(child.getWeight());
		simEdit.setText(child.getPhone());
		imeiEdit.setText(child.getImei());
		myNumberEdit.setText(child.getUserMobile());

		relationshipInfo.setNameIndex(child.getRelationship());
		relationshipInfo.setPhotoIndex(child.getRelationshipPic());
		guardianButton.setText(relationshipInfo.getName());
		parentPhoto.setBackgroundResource(relationshipInfo.getPhotoResId());

		markPickId = child.getMarkPickID();
		// Adding the child's icon id makes imeiList non-empty, so the icon check in saveChild
		// passes for edited children.
		ActivityPager.imeiList.add(markPickId + "");
		// 如果列表中已经有数据了然后选中实用户传过来需要修改所需要的markid
		if (ActivityPager.imeiList.size() > 0) {
			iconSelector.selectIcon(this, markPickId);
		}
	}

	private void setSendAuthEnabled(boolean enabled) {
		sendAuthButton.setEnabled(enabled);
		if (enabled) {
			sendAuthButton.setBackgroundResource(R.drawable.btn_common_bg_selector_green_tt);
		} else {
			sendAuthButton.setBackgroundResource(R.drawable.common_btn_gray_bg_tt);
		}
	}

	/**
	 * A value above 0 shows the button label with "(n)" and keeps the button disabled. Zero or
	 * less restores the plain label and enables the button.
	 */
	private void updateCountdown(int second) {
		if (second > 0) {
			sendAuthButton.setText(getString(R.string.send_aut) + "(" + second + ")");
			setSendAuthEnabled(false);
		} else {
			sendAuthButton.setText(String.format(getString(R.string.send_aut), ""));
			setSendAuthEnabled(true);
		}
	}

	/**
	 * 处理拍照、相册、裁剪或扫码返回的数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case REQUEST_TAKE_PHOTO:// 如果是相机返回
			if (resultCode != RESULT_OK) {
				break;
			}
			Uri uri = Uri.fromFile(photoFile);
			cropImage(uri);
			LogUtil.logDebug("zdk", "PHOTO_REQUEST_TAKEPHOTO uri=" + uri);
			break;
		case REQUEST_PICK_PHOTO:// 如果是相册返回
			if (data != null) {
				if (data.getData() != null) {
					LogUtil.logInfo("tag", data.getData().toString());
					cropImage(data.getData());
				}
			}
			break;
		case REQUEST_CROP:
			if (data != null) {
				handleCropResult(data);
			}
			break;
		case REQUEST_QR_SCAN:// 如果是扫码返回
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				imeiEdit.setText(bundle.getString("result"));
			}

		default:
			break;

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	File outFile;

	/**
	 * Requests a square crop scaled to 100x100. The result is written to yu.jpg (kept in outFile)
	 * and also returned as a bitmap through "return-data", which handleCropResult reads.
	 */
	private void cropImage(Uri uri) {
		// 调用系统中自带的图片剪裁
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);// 裁剪框比例
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 100);// 输出图片大小
		intent.putExtra("outputY", 100);
		File file = new File(Environment.getExternalStorageDirectory(), "/yu.jpg");
		outFile = file;
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		LogUtil.logInfo("tag",
				"outPut字段：output,MediaStore.ACTION_IMAGE_CAPTURE=android.media.action.IMAGE_CAPTURE");
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, REQUEST_CROP);
	}

	/**
	 * optString yields an empty string for a missing id or productId. A parse failure only closes
	 * the loading dialog, so nothing further is sent.
	 */
	public void onWearerSaved(String str) {
		String id = null;
		String productId = null;
		try {
			JSONObject obj = new JSONObject(str);
			id = obj.optString("id");// 添加、编辑、删除成功才有返回id
			productId = obj.optString("productId");
			LogUtil.logInfo("tag", "obj.toString()==" + obj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
			loadingDialog.dismiss();
			return;
		}
		currentChild.setId(id);
		currentChild.setProductId(productId);
		// Records the new tracker state and sends four follow-up queries for this IMEI before the
		// avatar-or-database step.
		AppUtils.deviceStates.put(currentChild.getImei(),
				new Tracker(currentChild.getImei(), currentChild.getRelationship(), 1, 1));
		LongSocketCommands.sendFnQuery(currentChild.getImei());
		LongSocketCommands.sendMuteRangeQuery(currentChild.getImei());
		LongSocketCommands.sendQueryTllRandom(currentChild.getImei());
		LongSocketCommands.sendTrackerInfo(currentChild.getImei());
		uploadAvatarBytes(currentChild);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.ac_image) {
			showAvatarSourceDialog();
		} else if (id == R.id.ac_brith) {
			pickBirthday();
		} else if (id == R.id.line_add_obj_left) {
			confirmExit();
		} else if (id == R.id.acl_but_send_aut) {
			sendAuthCode();
		} else if (id == R.id.iv_add_child_layout_parent_photo || id == R.id.acl_jian_hu_ren) {
			RelationDialog dialog = new RelationDialog(this, relationshipInfo);
			dialog.setOnSelectListener(new RelationDialog.OnRelationSelectListener() {
				@Override
				public void onConfirm(int photoIndex, int nameIndex) {
					relationshipInfo.setPhotoIndex(photoIndex);
					relationshipInfo.setNameIndex(nameIndex);
					parentPhoto.setBackgroundResource(relationshipInfo.getPhotoResId());
					guardianButton.setText(relationshipInfo.getName());
				}

				@Override
				public void onCancel() {

				}
			});
			if (!dialog.isShowing()) {
				dialog.show();
			}
		}
	}

	/**
	 * A missing bitmap resets the avatar and sets photoPath to "", so no upload happens. Otherwise
	 * photoPath points at outFile; if outFile is null, photoPath keeps its previous value and
	 * outFile is recreated.
	 */
	private void handleCropResult(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			if (photo == null) {
				photoImage.setImageResource(R.drawable.ic_launcher);
				photoPath = "";
			} else {
				photoImage.setImageBitmap(photo);
				if (outFile != null) {
					photoPath = outFile.getAbsolutePath();
				} else {
					LogUtil.logInfo("tag", "outFile==null");
					outFile = new File(Environment.getExternalStorageDirectory(), "/yu.jpg");
				}
			}
		}
	}

	@SuppressLint("NewApi")
	public long getBitmapSize(Bitmap bitmap) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			return bitmap.getAllocationByteCount();
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
			return bitmap.getByteCount();
		}
		return bitmap.getRowBytes() * bitmap.getHeight(); // earlier version
	}

	// 选择头像来源
	@SuppressLint("SdCardPath")
	private void showAvatarSourceDialog() {
		new AvatarSourceDialog(this).show();
	}

	private void pickBirthday() {
		showDatePicker();
	}

	/**
	 * Button text of the form YYYY-MM-DD is split into three parts, and the month is reduced by 1
	 * because DatePickerDialog months are zero-based. Any other text, such as "-", opens at the
	 * fixed default in the call.
	 */
	private void showDatePicker() {
		String showBirth = birthdayButton.getText().toString().trim();
		String[] d = showBirth.split("-");
		DatePickerDialog dialog = null;
		if (d.length == 3) {
			dialog = new DatePickerDialog(this, this, Integer.parseInt(d[0]),
					Integer.parseInt(d[1]) - 1, Integer.parseInt(d[2]));
		} else {
			dialog = new DatePickerDialog(this, this, 2014, 3, 1);
		}
		dialog.show();
	}

	/**
	 * Fields are checked in a fixed order, and the first empty or invalid one shows a toast, takes
	 * focus and stops the save. Only then are the avatar file and currentChild prepared and the
	 * request sent.
	 */
	private void saveChild() {

		// 判断用户是否选择了图标
		if (ActivityPager.imeiList.size() == 0) {
			Toast.makeText(this, getString(R.string.mark_pic), Toast.LENGTH_SHORT).show();
			return;
		}

		String name = nameEdit.getText().toString().trim();
		if ("".equals(name)) {
			Toast.makeText(this, getString(R.string.input_account), Toast.LENGTH_SHORT).show();
			nameEdit.requestFocus();
			return;
		}

		int sex = sexSpinner.getSelectedItemPosition();
		String brith = birthdayButton.getText().toString();
		// Turns YYYY-MM-DD into YYYYMMDD. A value of "-" fails the length test and stays "-",
		// which later becomes an empty dob once the dashes are removed.
		if (!brith.startsWith("--") && brith.contains("-") && brith.length() > 3) {
			String y = brith.split("-")[0];
			String m = brith.split("-")[1];
			String d = brith.split("-")[2];
			brith = y + m + d;
		}

		String height = heightEdit.getText().toString().trim();
		if ("".equals(height)) {
			Toast.makeText(this, getString(R.string.height_not_null), Toast.LENGTH_SHORT).show();
			heightEdit.requestFocus();
			return;
		}

		String weight = weightEdit.getText().toString().trim();
		if ("".equals(weight)) {
			Toast.makeText(this, getString(R.string.weight_not_null), Toast.LENGTH_SHORT).show();
			weightEdit.requestFocus();
			return;
		}

		String phone = simEdit.getText().toString().trim();
		if ("".equals(phone)) {
			Toast.makeText(this, getString(R.string.sim_not_null), Toast.LENGTH_SHORT).show();
			simEdit.requestFocus();
			return;
		}

		String imei = imeiEdit.getText().toString().trim();
		if ("".equals(imei)) {
			Toast.makeText(this, getString(R.string.imei_not_null), Toast.LENGTH_SHORT).show();
			imeiEdit.requestFocus();
			return;
		}

		// The IMEI must be exactly 15 characters; sendAuthCode applies the same rule.
		if (imei.length() != 15) {
			Toast.makeText(this, getString(R.string.imei_length_fifteen), Toast.LENGTH_SHORT)
					.show();
			imeiEdit.requestFocus();
			return;
		}

		String authCode = authCodeEdit.getText().toString().trim();
		if (validationRequired && "".equals(authCode)) {
			Toast.makeText(this, getString(R.string.auth_not_null), Toast.LENGTH_SHORT).show();
			authCodeEdit.requestFocus();
			return;
		}

		authCodeEdit.clearFocus();
		String userMobile = myNumberEdit.getText().toString().trim();
		if ("".equals(userMobile)) {
			Toast.makeText(this, getString(R.string.local_num_not_null), Toast.LENGTH_SHORT).show();
			myNumberEdit.requestFocus();
			return;
		}

		String nameEx = "";
		if (isEditMode) {
			nameEx = editingChild.getUser();
		} else {
			nameEx = AppUtils.getStringPref(this, "key_nameex",
					LongSocketCommands.userIndex);// 获取登录名 既真实名
		}

		// A non-empty photoPath means an avatar is set. It is moved into the folder built from the
		// login name and IMEI under a timestamp name, so each upload gets a new file name.
		if (!(photoPath == null || "".equals(photoPath))) {// 有选择新的头像
			File file = new File(AppUtils.buildImageDir(nameEx, imei));
			if (!file.exists()) {
				file.mkdirs();
			}
			if (outFile != null) {
				File imgfile = new File(file, dateFormat.format(new Date(System
						.currentTimeMillis())) + ".jpg");
				// If the rename fails, photoPath keeps its old path, and uploadAvatarBytes uses
				// that file instead.
				boolean reNamed = outFile.renameTo(imgfile);
				LogUtil.logInfo(TAG, "重命名图片：" + reNamed);
				if (reNamed) {
					outFile = imgfile;
					photoPath = imgfile.getAbsolutePath();
				}
			} else if (isEditMode && !editingChild.getImei().equals(imei)) {// 在编辑账号时需要换掉图片
				File imgfile = new File(file, dateFormat.format(new Date(System
						.currentTimeMillis())) + ".jpg");
				File reNamed = new File(editingChild.getImageUrl());
				reNamed.renameTo(imgfile);
				photoPath = imgfile.getAbsolutePath();
				outFile = imgfile;
				LogUtil.logInfo(TAG, "重命名图片：");
			}
		}

		// 保存头像后将 计时器销毁

		isCounting = false;
		if (countdownThread != null && countdownThread.isAlive()) {
			countdownThread.interrupt();
		}
		updateCountdown(0);
		// 确认有效数据 显示loadingDialog
		loadingDialog = new LoadingDialog(ActivityAddChild.this).showLoading(R.drawable.refresh_normal);
		loadingDialog.setMessage(getString(R.string.dialog_message_save_data));
		loadingDialog.show();
		// Editing keeps id, family area and product id from the child being edited. A new child
		// starts with them empty, and onWearerSaved fills id and productId later.
		if (isEditMode) {
			currentChild = new Child(nameEx, name, sex, height, brith, weight, phone, imei,
					photoPath, editingChild.getId(), markPickId, editingChild.getFamlyAreaID(),
					editingChild.getProductId());
			currentChild.setRelationship(relationshipInfo.getNameIndex());
			currentChild.setRelationshipPic(relationshipInfo.getPhotoIndex());
			currentChild.setUserMobile(userMobile);
			currentChild.setImageUrl(photoPath);
			LogUtil.logInfo("tag", "编辑小孩头像的图片地址imageUrl==" + currentChild.getImageUrl());
			sendEditChildRequest(currentChild, authCode);
		} else {
			currentChild = new Child(nameEx, name, sex, height, brith, weight, phone, imei,
					photoPath, "", markPickId, "", "");
			currentChild.setRelationship(relationshipInfo.getNameIndex());
			currentChild.setRelationshipPic(relationshipInfo.getPhotoIndex());
			currentChild.setUserMobile(userMobile);
			currentChild.setImageUrl(photoPath);
			LogUtil.logInfo("tag", "添加小孩头像的图片地址imageUrl==" + photoPath);
			sendAddChildRequest(currentChild, authCode);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			confirmExit();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void confirmExit() {
		new AppDialog(this).showConfirm(
				getString(isEditMode ? R.string.dialog_confirm_exit_edit
						: R.string.dialog_confirm_exit_add),
				getString(R.string.title_hint), new AppDialog.ConfirmListener() {
					@Override
					public void onConfirm() {
						ActivityAddChild.this.finish();
					}

					@Override
					public void onCancel() {

					}
				}).show();
	}

	/**
	 * Checks weight, SIM and IMEI (the IMEI must be 15 characters), clears any old code, and then
	 * asks the server to send a validation code.
	 */
	private void sendAuthCode() {
		String weight = weightEdit.getText().toString().trim();
		if ("".equals(weight)) {
			Toast.makeText(this, getString(R.string.weight_not_null), Toast.LENGTH_SHORT).show();
			weightEdit.requestFocus();
			return;
		}

		String sim = simEdit.getText().toString().trim();
		if ("".equals(sim)) {
			Toast.makeText(this, getString(R.string.sim_not_null), Toast.LENGTH_SHORT).show();
			simEdit.requestFocus();
			return;
		}

		final String imei = imeiEdit.getText().toString().trim();
		if ("".equals(imei)) {
			Toast.makeText(this, getString(R.string.imei_not_null), Toast.LENGTH_SHORT).show();
			imeiEdit.requestFocus();
			return;
		}

		if (imei.length() != 15) {
			Toast.makeText(this, getString(R.string.imei_length_fifteen), Toast.LENGTH_SHORT)
					.show();
			imeiEdit.requestFocus();
			return;
		}
		authCodeEdit.setText("");
		// When DialogPrefs reports the option enabled, the code is requested at once; otherwise
		// ValidationCodeDialog must be confirmed first.
		if (DialogPrefs.isValidationCodeEnabled(this)) {
			LongSocketCommands.sendValidationCode(imei);
			startCountdown();
		} else {
			new ValidationCodeDialog(this).show(this, new ValidationCodeDialog.ValidationCodeListener() {

				@Override
				public void onOk() {
					LongSocketCommands.sendValidationCode(imei);
					startCountdown();
				}

				@Override
				public void onCancel() {

				}
			}).show();
		}
	}

	/**
	 * Counts down 60 seconds on a background thread. Each pass posts the current value as a tick,
	 * decrements it under the activity lock and sleeps one second. At zero it posts
	 * MSG_COUNTDOWN_END once and stops.
	 */
	private void startCountdown() {
		countdown = 60;
		isCounting = true;
		countdownThread = new Thread() {
			@Override
			public void run() {
				while (isCounting) {
					Message msg = Message.obtain(uiHandler);
					if (countdown != 0) {
						msg.what = ActivityAddChild.MSG_COUNTDOWN_TICK;
						synchronized (ActivityAddChild.this) {
							// The value is checked again under the lock because the error reply
							// may zero it in between. In that case arg1 stays 0, and the tick
							// resets the button just as the end message does.
							if (countdown != 0) {
								msg.arg1 = countdown--;
							}
						}
						msg.sendToTarget();
						try {
							Thread.sleep(1000L);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					} else {
						msg.what = ActivityAddChild.MSG_COUNTDOWN_END;
						// This leaves countdown at -1 until the next startCountdown sets it to 60
						// again.
						msg.arg1 = countdown--;
						isCounting = false;
						msg.sendToTarget();
						break;
					}
				}
			}
		};
		countdownThread.start();
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		LongSocketCommands.setRspHandler(null);
		unregisterReceiver(sendAuthReceiver);
	}

	/**
	 * 发送请求给服务器
	 * 
	 * @param child
	 */
	private void sendAddChildRequest(Child child, String authCode) {
		// The child has no id yet; the reply handled in onWearerSaved supplies it. Height is sent as
		// an int, weight as a float, and dashes are removed from dob.
		JSONObject obj = new JSONObject();
		// Example: height "120.6" is sent as 120, and weight "25" as 25.0. A JSONException only
		// logs, so any fields already put are still sent.
		try {
			obj.putOpt("name", child.getName());
			obj.putOpt("gender", child.getSex());
			obj.putOpt("dob", child.getBirdth().replaceAll("-", ""));
			obj.putOpt("height", (int) Float.parseFloat(child.getHeight()));
			obj.putOpt("weight", Float.parseFloat(child.getWeight()));
			obj.putOpt("imei", child.getImei());
			obj.putOpt("mobile", child.getPhone());
			obj.putOpt("markPicId", child.getMarkPickID());
			obj.putOpt("relationship", child.getRelationship());
			obj.putOpt("relationshipPic", child.getRelationshipPic());
			obj.putOpt("userMobile", child.getUserMobile());
			if (validationRequired) {
				obj.putOpt("validationCode", authCode);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LongSocketCommands.sendCreateWearer(obj.toString());
		LogUtil.logInfo("tag", "imageurl:" + child.getImageUrl());
	}

	/**
	 * 头像有变化时把图片长度、文件名、日期、wearerId和图片数据发给服务器，否则直接保存小孩
	 * 
	 * @param child
	 */
	private void uploadAvatarBytes(Child child) {
		// In add mode editingChild is null, so any non-empty image URL leads to an upload. In edit
		// mode the upload is skipped when the URL is unchanged.
		if (TextUtils.isEmpty(child.getImageUrl())
				|| (editingChild != null && child.getImageUrl().equals(editingChild.getImageUrl()))) {
			saveChildToServer(child);
			return;
		}
		File file = new File(child.getImageUrl());
		JSONObject obj = new JSONObject();
		try {
			LogUtil.logInfo(TAG, "组装头像json数据。。。");
			// The header sent with the bytes holds the wearer id, the file length, the file name,
			// and the name without its last four characters. For example, a 12-digit name plus
			// ".jpg" yields those 12 digits.
			obj.putOpt("wearerId", child.getId());
			obj.putOpt("dataLength", file.length());
			obj.putOpt("filename", file.getName());
			obj.putOpt("lut", file.getName().subSequence(0, file.getName().length() - 4));// 去掉后缀名
			String s;
			s = obj.toString();
			// The file is read once to check it and again to send it. If it cannot be read,
			// nothing is sent and the flow stops here.
			if (readFileBytes(file) != null) {
				LongSocketCommands.sendCreateWearerAvatar(s, readFileBytes(file));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the file in 1000-byte chunks until read returns -1. Any open or read failure returns
	 * null instead of throwing.
	 */
	public static byte[] readFileBytes(File file) {
		try {
			FileInputStream fis = new FileInputStream(file);
			ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
			byte[] buf = new byte[1000];
			int readLen;
			while (true) {
				readLen = fis.read(buf);
				if (readLen == -1) {
					break;
				}
				bos.write(buf, 0, readLen);
			}
			fis.close();
			bos.close();
			return bos.toByteArray();
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 保存小孩
	 * 
	 * @param child
	 */
	private void sendEditChildRequest(Child child, String validationCode) {
		// Sends the same fields as sendAddChildRequest plus the existing id; the reply arrives as
		// MSG_WEARER_UPDATED.
		LogUtil.logInfo(TAG, "修改的：" + child.toString());
		JSONObject obj = new JSONObject();
		try {
			obj.putOpt("name", child.getName());
			obj.putOpt("gender", child.getSex());
			obj.putOpt("dob", child.getBirdth().replaceAll("-", ""));
			obj.putOpt("height", (int) Float.parseFloat(child.getHeight()));
			obj.putOpt("weight", Float.parseFloat(child.getWeight()));
			obj.putOpt("imei", child.getImei());
			obj.putOpt("mobile", child.getPhone());
			obj.putOpt("markPicId", child.getMarkPickID());
			obj.putOpt("relationship", child.getRelationship());
			obj.putOpt("relationshipPic", child.getRelationshipPic());
			obj.putOpt("userMobile", child.getUserMobile());
			if (validationRequired) {
				obj.putOpt("validationCode", validationCode);
			}
			obj.putOpt("id", child.getId());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		LongSocketCommands.sendUpdateWearer(obj.toString());
	}

	/**
	 * Writes to the local DataBaseManager: edit mode updates the record stored under the original
	 * IMEI, and add mode inserts a new one; results go to saveCallback.
	 */
	private void saveChildToServer(Child child) {
		DataBaseManager manager = DataBaseManager.getInstance(this);
		if (isEditMode) {
			manager.updateChild(editingChild.getImei(), child, saveCallback);
		} else {
			manager.saveChild(child, saveCallback);
		}
	}

	/**
	 * Same write as saveChildToServer, but results go to uploadCallback, which closes the screen
	 * in edit mode whatever the image URL.
	 */
	private void updateChildPhoto(Child child) {
		DataBaseManager manager = DataBaseManager.getInstance(this);
		if (isEditMode) {
			manager.updateChild(editingChild.getImei(), child, uploadCallback);
		} else {
			manager.saveChild(child, uploadCallback);
		}
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		LogUtil.logInfo(TAG, "onDateSet :" + year + "," + monthOfYear + "," + dayOfMonth);
		birthdayButton
				.setText(new StringBuilder().append(year)
						.append("-")
						.append((monthOfYear + 1) > 9 ? (monthOfYear + 1)
								: ("0" + (monthOfYear + 1)))
						.append("-")
						.append(dayOfMonth > 9 ? (dayOfMonth) : ("0" + dayOfMonth)).toString());
	}
}
