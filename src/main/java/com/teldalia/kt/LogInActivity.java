package com.teldalia.kt;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.teldalia.kt.longsocket.KeepAliveHelper;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.love.LoveSdk;
import com.teldalia.kt.love.SdkCallback;
import com.teldalia.kt.ui.AppDialog;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.viva.kt.R;

/**
 * 登录页面：账号、密码，登录成功后进入首页
 */
public class LogInActivity extends Activity implements View.OnClickListener {
	private static final int REQUEST_REGISTER = 1;
	private static Context appContext;
	private EditText accountEdit;
	private EditText passwordEdit;
	private LoadingDialog loadingDialog;

	/**
	 * 取消正在进行的登录
	 */
	public static void cancelLoginThread() {
		LoveSdk.setCallback(null);
		LongSocketCommands.enabled = false;
		LongSocketCommands.runningFlag.set(false);
		if (appContext != null) {
			KeepAliveHelper.stopSavService(appContext);
		}
	}

	public static int isLoveRoundServiceRunning(Context context) {
		return AppUtils.isServiceRunning(context, "com.teldalia.kt.services.LoveRoundService") ? 1 : 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext = getApplicationContext();
		setContentView(R.layout.activity_login);
		AppUtils.applyServerConfig(this);
		accountEdit = (EditText) findViewById(R.id.login_account);
		passwordEdit = (EditText) findViewById(R.id.login_password);
		findViewById(R.id.login_button).setOnClickListener(this);
		findViewById(R.id.login_register).setOnClickListener(this);
		accountEdit.setText(AppUtils.getStringPref(this, AppUtils.KEY_NAME_EX, LongSocketCommands.userIndex));
		if (getIntent().getBooleanExtra("kot_out", false)) {
			new AppDialog(this).showOkConfirm(getString(R.string.dialog_err_more_user_login), getString(R.string.title_warning), null).show();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.login_register) {
			startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
		} else {
			login(accountEdit.getText().toString().trim(), passwordEdit.getText().toString());
		}
	}

	private void login(String account, String password) {
		if (AppUtils.isNetworkDisconnected(this)) {
			Toast.makeText(this, R.string.net_request_err, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(account)) {
			Toast.makeText(this, R.string.account_cannot_null, Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(password)) {
			Toast.makeText(this, R.string.password_cannot_empty, Toast.LENGTH_SHORT).show();
		} else {
			loadingDialog = new LoadingDialog(this).showLoading(R.drawable.refresh_normal)
					.setMessage(getString(R.string.logining));
			loadingDialog.show();
			AppUtils.debugFlagQ = true;
			LoveSdk.init(this);
			LoveSdk.login(loadingDialog, LongSocketCommands.userIndex, this, account, password, new SdkCallback() {
				@Override
				public void onServerError() {
					finishLoading();
					Toast.makeText(LogInActivity.this, R.string.net_server_err, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onFailure(int error_code, String msg) {
					finishLoading();
					Toast.makeText(LogInActivity.this, msg, Toast.LENGTH_SHORT).show();
				}

				@Override
				public void onCancelled() {
					finishLoading();
				}

				@Override
				public void onComplete() {
				}

				@Override
				public void onDataUpdated() {
					finishLoading();
					LoveSdk.openMainPage(LogInActivity.this, LongSocketCommands.userIndex);
				}
			});
		}
	}

	private void finishLoading() {
		AppUtils.debugFlagQ = false;
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_REGISTER && resultCode == 1000 && data != null) {
			accountEdit.setText(data.getStringExtra("user"));
			passwordEdit.setText(data.getStringExtra("pass"));
		}
	}
}
