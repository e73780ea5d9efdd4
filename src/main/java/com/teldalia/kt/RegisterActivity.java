/*
 * Collects account name, password, confirmation and email, checks them, and posts them as a form
 * to the tracker's registration endpoint. Focus listeners warn with toasts as each field loses
 * focus. doRegister repeats its own checks on submit and stops at the first failure. An agreement
 * toggle enables or disables the register button. On success, the entered name and password go
 * back to the caller as extras under result code 1000, and the screen closes.
 */
package com.teldalia.kt;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalia.kt.http.NetRequest;
import com.teldalia.kt.ui.EmailAutoCompleteTextView;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.viva.kt.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegisterActivity extends Activity{
	private EditText nameEdit;
	private EditText passwordEdit;
	private EditText confirmEdit;
	private EmailAutoCompleteTextView emailEdit;
	private String loginName;
	private String password;
	private String confirmPassword;
	private String email;
	private LoadingDialog loadingDialog;

	LinearLayout agreementLayout;
	private Button registerButton;
	/**
	 * Starts true in onCreate, matching the initially enabled register button. Each tap on the
	 * radio image flips it.
	 */
	private boolean agreeChecked;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_layout);
		nameEdit = (EditText) findViewById(R.id.rl_name);
		if("lebanon".equals("harborlink")){
			nameEdit.setInputType(InputType.TYPE_CLASS_PHONE);
		}
		else if("lebanon".equals("midcomm")){
			findViewById(R.id.line_regist_agree).setVisibility(View.GONE);
		}
		passwordEdit = (EditText) findViewById(R.id.rl_pass);
		passwordEdit.setTypeface(Typeface.SANS_SERIF);
		confirmEdit = (EditText) findViewById(R.id.rl_confirm_passcon);
		confirmEdit.setTypeface(Typeface.SANS_SERIF);
		emailEdit = (EmailAutoCompleteTextView) findViewById(R.id.tv_auto_email);
		findViewById(R.id.rl_title).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		TextView agreement = (TextView) findViewById(R.id.rl_agreement);
		agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		agreement.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RegisterActivity.this, ActivityUserAgreement.class);
				startActivity(intent);
			}
		});

		registerButton = (Button) findViewById(R.id.rl_reg_);
		registerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					doRegister();
			}
		});
		agreeChecked = true;
		final ImageView radioView = (ImageView) findViewById(R.id.rl_radio);
		radioView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
						agreeChecked = !agreeChecked;
						// Disabling the button is what blocks registration while the agreement is
						// unchecked; doRegister itself never reads the flag.
						registerButton.setEnabled(agreeChecked);
						if (agreeChecked) {
								registerButton.setBackgroundResource(R.drawable.common_btn_bg_selector);
								radioView.setImageResource(R.drawable.login_sign_pwd_off_on);
						} else {
								registerButton.setBackgroundResource(R.drawable.common_btn_gray_bg);
								radioView.setImageResource(R.drawable.login_sign_pwd_off);
						}
				}
		});
		findViewById(R.id.rl_title).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		if("lebanon".equals("nologo") || "lebanon".equals("foundryworks")
				|| "lebanon".equals("midcomm")){
			findViewById(R.id.line_regist_agree).setVisibility(View.INVISIBLE);
		}
		setupFocusListeners();
	}

	/**
	 * Each listener only warns with a toast when its field loses focus. Nothing here stops the
	 * user from moving on or submitting.
	 */
	private void setupFocusListeners() {
		nameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					//失去焦点验证
					String strName = nameEdit.getText().toString().trim();
					if ("".equals(strName)) {
						Toast.makeText(RegisterActivity.this,getString(R.string.input_account),Toast.LENGTH_SHORT).show();
						return;
					}
					// This check refuses a wider set of symbols than doRegister, which refuses
					// only '@' and '&'.
					if(strName.contains("@")||strName.contains("!")||strName.contains("#")||
							strName.contains("$")||strName.contains("%")||strName.contains("^")||
							strName.contains("&")||strName.contains("*")||strName.contains("(")||strName.contains(")")){
						Toast.makeText(RegisterActivity.this,getString(R.string.name_not_content),Toast.LENGTH_SHORT).show();
						return;
					}
				}
			}
		});

		passwordEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					//失去焦点验证
					String strPassWord = passwordEdit.getText().toString().trim();
					if ("".equals(strPassWord)) {
						Toast.makeText(RegisterActivity.this,getString(R.string.password_cannot_empty),Toast.LENGTH_SHORT).show();
						return;
					}
					if(!AppUtils.isValidPasswordLength(strPassWord)){
						Toast.makeText(RegisterActivity.this,getString(R.string.password_length_err),Toast.LENGTH_SHORT).show();
						return;
					}
				}
			}
		});
		confirmEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus) {
					//失去焦点验证
					String strConfrimPassword = confirmEdit.getText().toString().trim();
					if ("".equals(strConfrimPassword)) {
						Toast.makeText(RegisterActivity.this,getString(R.string.password_confrim_not_null),Toast.LENGTH_SHORT).show();
						return;
					}
					String strPassWord = passwordEdit.getText().toString().trim();
					// Compares against the password field's current text, so a later edit to the
					// password is not rechecked until submit.
					if(!strConfrimPassword.equals(strPassWord)){
						Toast.makeText(RegisterActivity.this,getString(R.string.password_not_equals_confrim),Toast.LENGTH_SHORT).show();
						return;
					}
				}
			}
		});
	}


	/**
	 * Checks run in a fixed order: network, name, password, confirmation, then email. The first
	 * failing check shows its toast and returns before any request is made.
	 */
	private void doRegister() {
		//判断网络是否可用
		if (AppUtils.isNetworkDisconnected(RegisterActivity.this)) {
			Toast.makeText(RegisterActivity.this, getString(R.string.no_net_no_register), Toast.LENGTH_SHORT).show();
			return;
		}
		loginName = nameEdit.getText().toString().trim();
		if ("".equals(loginName)) {
			Toast.makeText(RegisterActivity.this, getString(R.string.input_account), Toast.LENGTH_SHORT).show();
			return;
		}
		if(loginName.contains("@")||loginName.contains("&")){
			Toast.makeText(RegisterActivity.this, getString(R.string.name_not_content), Toast.LENGTH_SHORT).show();
			return;
		}

		password = passwordEdit.getText().toString().trim();
		if ("".equals(password)) {
			Toast.makeText(RegisterActivity.this, getString(R.string.password_cannot_empty), Toast.LENGTH_SHORT).show();
			return;
		}
		if(!AppUtils.isValidPasswordLength(password)) {
			Toast.makeText(RegisterActivity.this, getString(R.string.password_length_err), Toast.LENGTH_SHORT).show();
			return;
		}
		if(password.contains("&")) {
			Toast.makeText(RegisterActivity.this, getString(R.string.password_not_content), Toast.LENGTH_SHORT).show();
			return;
		}

		confirmPassword = confirmEdit.getText().toString().trim();
		if ("".equals(confirmPassword)) {
			Toast.makeText(RegisterActivity.this, getString(R.string.password_confrim_not_null), Toast.LENGTH_SHORT).show();
			return;
		}
		if(!password.equals(confirmPassword)) {
			Toast.makeText(RegisterActivity.this, getString(R.string.password_not_equals_confrim), Toast.LENGTH_SHORT).show();
			return;
		}

		email = emailEdit.getText().toString().trim();
		if("".equals(email)){
			Toast.makeText(RegisterActivity.this, getString(R.string.email_not_null), Toast.LENGTH_SHORT).show();
			return;
		}
		if(!AppUtils.isValidEmail(email)){
			Toast.makeText(RegisterActivity.this, getString(R.string.email_err), Toast.LENGTH_SHORT).show();
			return;
		}

		// All five values go as form fields; by this point confirmPassword equals password.
		String clientId = AppUtils.getAppSiteName();
		Map<String, String> params = new HashMap<String, String>();
		params.put("loginName", loginName);
		params.put("password", password);
		params.put("confirmPassword", confirmPassword);
		params.put("email", email);
		params.put("clientId", clientId);
		// Shown before the request starts and also handed to NetRequest. The success callback
		// dismisses it.
		loadingDialog = new LoadingDialog(RegisterActivity.this).showLoading(R.drawable.refresh_normal);
		loadingDialog.setMessage(getString(R.string.dialog_message_signing));
		loadingDialog.show();
		// The endpoint is built from the tracker base URL that AppUtils returns for this context.
		String registrationURL = AppUtils.getTrackerUrl(this) + "/api/registration";
		if("lebanon".equals("harborlink")){
			registrationURL = "http://203.0.113.36/tracker-site/api/registration";
		}
		NetRequest.queryForm(registrationURL, params, RegisterActivity.this,
				loadingDialog, new NetRequest.ResultCallback() {
					@Override
					public void onResult(Object result) {
						loadingDialog.dismiss();
						Toast.makeText(RegisterActivity.this,
								getString(R.string.sign_success), Toast.LENGTH_SHORT).show();
						Intent intent = new Intent();

						intent.putExtra("user", loginName);
						intent.putExtra("pass", password);
						RegisterActivity.this.setResult(1000, intent);
						RegisterActivity.this.finish();

					}
				});

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Calls finish on back and still lets the default key handling run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returns true when the current locale's language code ends with "zh".
	 */
	private boolean isChineseLocale() {
		//获得当前的语言
		Locale mLocale = this.getResources().getConfiguration().locale;
		String language = mLocale.getLanguage();//当前语言
		LogUtil.logInfo("tag", "当前的语言：" + language);
		if (language.endsWith("zh"))
			return true;
		else
			return false;
	}
	
	private boolean isValidAccount(String string) {
		final String pattern = "/^(?=[a-z]{2})(?=.{4,26})(?=[^.]*\\.?[^.]*$)(?=[^_]*_?[^_]*$)[\\w.]+$/iD";
		final Pattern p = Pattern.compile(pattern);
		final Matcher m = p.matcher(string);// 要查询的某行语句
		return m.find();
	}

	
	

}
