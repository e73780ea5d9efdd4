/*
 * Collects feedback text and contact details and sends them over the long-lived socket, showing a
 * loading dialog until a reply arrives. onCreate registers messageHandler with LongSocketCommands,
 * so the outcome of sendFeedback comes back as a message: success clears both fields, and both
 * outcomes dismiss the dialog and show a toast. The feedback text first passes through
 * filterXmlChars, which drops characters XML cannot carry, and a send is blocked when either field
 * ends up empty.
 */
package com.teldalia.kt;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.viva.kt.R;

public class ActivityUserInfoBack extends BaseActivity implements View.OnClickListener {
	private EditText backInfoEdit,contactInfoEdit;
	private LoadingDialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info_back);
		// Registered before the buttons are wired, so the reply to any submit is routed to
		// messageHandler.
		LongSocketCommands.setRspHandler(messageHandler);
		backInfoEdit = (EditText) findViewById(R.id.back_info_view);
		contactInfoEdit = (EditText) findViewById(R.id.user_contact_info);
		
		findViewById(R.id.line_user_info_back).setOnClickListener(ActivityUserInfoBack.this);
		findViewById(R.id.user_back_info_submit).setOnClickListener(ActivityUserInfoBack.this);
	}

	private Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ResultCodes.MSG_FEEDBACK_SENT: // 反馈提交成功
				backInfoEdit.setText("");
				contactInfoEdit.setText("");
				if (loadingDialog != null&&loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				Toast.makeText(ActivityUserInfoBack.this, R.string.send_info_back_ok, Toast.LENGTH_LONG).show();
				break;
			case ResultCodes.MSG_FEEDBACK_FAILED: // 反馈提交失败，obj 为错误信息
				// obj carries the server's error text, which is shown as the toast.
				String srtserr = (String)msg.obj;
				if (loadingDialog != null&&loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
				Toast.makeText(ActivityUserInfoBack.this,srtserr, Toast.LENGTH_LONG).show();
				break;
			}
		}
	};

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.line_user_info_back) {
			goBack();
		}else if (view.getId() == R.id.user_back_info_submit) {
			String backinfo = backInfoEdit.getText().toString();
			backinfo = filterXmlChars(backinfo);
			String contactinfo = contactInfoEdit.getText().toString();
			if ("".equals(backinfo)||"".equals(contactinfo)) {
				Toast.makeText(this, getString(R.string.backinfo_contact_no_null), Toast.LENGTH_LONG).show();
			}else {
				// A fresh dialog is built on each submit; the handler dismisses whichever one the
				// field holds last.
				loadingDialog = new LoadingDialog(ActivityUserInfoBack.this).showLoading(R.drawable.refresh_normal);
				loadingDialog.setMessage(getString(R.string.submit_backinfo));
				loadingDialog.show();
				LongSocketCommands.sendFeedback(backinfo,contactinfo);
			}
		}
	}
	
	private void goBack() {
		finish();
		overridePendingTransition(R.anim.push_left_int,
				R.anim.push_right_out);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 4 is the back key code; consuming it keeps the default back handling from running
		// alongside goBack.
		if (4 == keyCode) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * 只保留输入内容中合法的 XML 字符
	 * @param content - 为输入内容
	 */
	public static String filterXmlChars(String content){
		// retval stays null until the first kept character, so input with no valid characters,
		// including "", returns "" below.
		StringBuilder retval = null;
		char ch;
		int len = content.length();
		for (int i = 0; i < len; i++) {
			ch = content.charAt(i);
			// A high surrogate followed by a low surrogate is copied as one pair and i skips the
			// low half; a lone surrogate falls to isValidXmlChar, whose ranges leave out
			// 0xD800-0xDFFF, so it is dropped.
			if (Character.isHighSurrogate(ch) && i + 1 < len && Character.isLowSurrogate(content.charAt(i + 1))) {
				if (retval == null) {
					retval = new StringBuilder(content.length());
				}
				retval.append(ch).append(content.charAt(++i));
			} else if (isValidXmlChar(ch)) {
				if (retval == null) {
					retval = new StringBuilder(content.length());
				}
				retval.append(ch);
			}
		}
		if (retval == null) {
			return "";
		}
		if (retval.length()==len) {
			return content;
		}else {
			return retval.toString();
		}
	}

	/**
	 * Allows tab, line feed, carriage return, and the spans 0x20-0xD7FF and 0xE000-0xFFFD, which
	 * skip control characters, the surrogate block and 0xFFFE-0xFFFF.
	 */
	private static boolean isValidXmlChar(char ch) {
		return ch == 0x9 | ch == 0xA | ch == 0xD
                | ch >= 0x20 && ch <= 0xD7FF | ch >= 0xE000 && ch <= 0xFFFD
                | ch >= 0x10000 && ch <= 0x10FFFF;
	}
}
