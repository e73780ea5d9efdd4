/*
 * A modal registration form: register checks account, password, confirmation and email in that
 * order, shows a toast and stops at the first failure, then posts the four values to
 * /api/registration under the tracker URL with AQuery while a LoadingDialog is shown. The callback
 * reads "ret" from the JSON reply: 0 reports the trimmed account and password to the listener and
 * closes the form, 20000 shows the field errors, and a null reply shows a network error. Most
 * paths end by sending message 0, which the Handler turns into dismissing the loading dialog.
 * register needs aq and listener, which only the three-argument constructor sets.
 */
package com.teldalia.kt.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.viva.kt.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class RegisterDialog extends Dialog {
	public interface OnRegisterListener {

		void onRegistered(String account, String pass);
	}

	private EditText nameEdit;
	private EditText passwordEdit;
	private EditText confirmEdit;
	private EditText emailEdit;
	/**
	 * Kept for toasts and string lookups in register and its callback.
	 */
	private Context context;
	private com.androidquery.AQuery aq;
	OnRegisterListener listener;
	private String account;
	private String password;
	private String confirmPassword;
	private String email;

	private LoadingDialog loadingDialog;
	private int retCode;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what==0){
				loadingDialog.dismiss();
			}
		}
	};
	
	public RegisterDialog(Context context, com.androidquery.AQuery aq,
			OnRegisterListener listener) {
		// Builds the form through the theme constructor, then stores the AQuery instance and
		// listener that register uses.
		this(context, R.style.CustomProgressDialog);
		this.aq = aq;
		this.listener = listener;
	}

	public RegisterDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		setContentView(R.layout.regdialog);

		AppUtils.setDialogSize(this.getWindow().getAttributes(), context, 0.4,
				0.8);
		nameEdit = (EditText) findViewById(R.id.rd_name);
		passwordEdit = (EditText) findViewById(R.id.rd_pass);
		confirmEdit = (EditText) findViewById(R.id.rd_passcon);
		emailEdit = (EditText) findViewById(R.id.rd_email);
		// The register button is the only path into validation and the request.
		findViewById(R.id.rd_reg).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				register();

			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismiss();
		}
		return true;
	}

	private void register() {
		// Values are trimmed before checking, so input of only spaces counts as empty.
		account = nameEdit.getText().toString().trim();
		if ("".equals(account)) {
			Toast.makeText(context,
					context.getString(R.string.input_account), Toast.LENGTH_SHORT)
					.show();
			return;
		}
		password = passwordEdit.getText().toString().trim();
		if ("".equals(password)) {
			Toast.makeText(context,
					context.getString(R.string.password_cannot_empty), Toast.LENGTH_SHORT)
					.show();
			return;
		}
		confirmPassword = confirmEdit.getText().toString().trim();
		if ("".equals(confirmPassword)) {
			Toast.makeText(context,
					context.getString(R.string.password_confrim_not_null), Toast.LENGTH_SHORT)
					.show();
			return;
		}
		// Both values are compared after trimming, so differences only in surrounding spaces pass.
		if (!password.equals(confirmPassword)) {
			Toast.makeText(context,
					context.getString(R.string.password_not_equals_confrim), Toast.LENGTH_SHORT)
					.show();
			return;
		}
		email = emailEdit.getText().toString().trim();
		if ("".equals(email)) {
			Toast.makeText(context, context.getString(R.string.email_not_null),
					Toast.LENGTH_SHORT).show();
			return;
		}
		// Passed to aq.ajax as the request parameters; the confirmation is sent along with the
		// password.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("loginName", account);
		map.put("password", password);
		map.put("confirmPassword", confirmPassword);
		map.put("email", email);
		
		// showLoading returns the dialog, so the message can be set on it before it is shown.
		loadingDialog = new LoadingDialog(context).showLoading(R.drawable.refresh_normal);
		loadingDialog.setMessage(context.getString(R.string.dialog_message_signing));
		loadingDialog.show();
		com.androidquery.callback.AjaxCallback<JSONObject> cb = new com.androidquery.callback.AjaxCallback<JSONObject>() {

			@Override
			public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus status) {
				if (json != null) {
					try {
						// A reply without an integer "ret" falls to 257, which matches no case, so
						// only the loading dialog is dismissed.
						retCode = json.getInt("ret");
					} catch (JSONException e2) {
						e2.printStackTrace();
						retCode = 257;
					}
					switch (retCode) {
					case 0:
						Toast.makeText(context,
								context.getString(R.string.sign_success), Toast.LENGTH_SHORT)
								.show();
						// The listener receives the trimmed values that were sent, before this
						// form dismisses itself.
						listener.onRegistered(account, password);
						dismiss();
						break;
					case 20000:
						// 拼接 fieldErrors 中各字段的错误信息
						StringBuffer errString = new StringBuffer();
						try {
							JSONObject fieldErros = json
									.getJSONObject("fieldErrors");
							// Each field's message goes on its own line of a single toast,
							// whatever the number of failing fields.
							Iterator<String> it = fieldErros.keys();
							while (it.hasNext()) {
								String key = it.next();
								String value = fieldErros.getString(key);
								errString.append(value + "\r\n");
							}
						} catch (JSONException e) {
							e.printStackTrace();
							return;
						}
						Toast.makeText(context, errString.toString(), Toast.LENGTH_SHORT).show();
						break;
					case 10401:
						Toast.makeText(context, context.getString(R.string.net_overdute),
								Toast.LENGTH_SHORT).show();
						break;
					default:
						break;
					}

				} else {
					// A null reply means no JSON body was obtained; the status code and error are
					// logged for diagnosis.
					Toast.makeText(context, context.getString(R.string.net_request_err),
							Toast.LENGTH_SHORT).show();
					LogUtil.logInfo("tag",
							status.getCode() + ":" + status.getError());
				}
				status.invalidate();
				handler.sendEmptyMessageDelayed(0, 00);
			}

		};
		// Asks the server for a JSON reply, matching the JSONObject type the callback expects.
		cb.header("Accept", "application/json");
		aq.ajax(AppUtils.getTrackerUrl(context) + "/api/registration", map,
				JSONObject.class, cb);

	}
}
