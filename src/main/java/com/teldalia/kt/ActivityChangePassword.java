/*
 * Lets a signed-in user change the account password and handles the server's reply. Each field is
 * checked when it loses focus, and submitPasswordChange checks them again in order. That includes
 * comparing a reversed-MD5, DES-transformed digest of the typed old password with the stored
 * "password" preference, then sending the change through LongSocketCommands. The reply arrives as
 * a broadcast to ChangePasswordReceiver, which reads the account and newPassword fields that
 * submitPasswordChange filled in. On success it saves the new credentials, logs out, finishes the
 * activities in activityList and opens the login screen.
 */
package com.teldalia.kt;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.teldalia.kt.love.LoveSdk;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.CryptoUtils;
import com.teldalia.kt.utils.DES;
import com.teldalia.viva.kt.R;

/*
修改密码
 */
public class ActivityChangePassword extends BaseActivity {
    private EditText accountEditText;// 账号
    /**
     * Trimmed copies of the field texts captured by submitPasswordChange. ChangePasswordReceiver
     * later reads account and newPassword, so they must still hold the values of the request
     * awaiting a result.
     */
    private String account;
    private EditText oldPasswordEditText; // 旧密码
    private String oldPassword;
    private EditText newPasswordEditText; // 新密码
    private String newPassword;
    private EditText confirmPasswordEditText; // 确认
    private String confirmPassword;
    private Button changeButton;

    /**
     * Registered in onCreate and unregistered in onDestroy, so results are heard only while this
     * screen exists.
     */
    private ChangePasswordReceiver passwordChangeReceiver;// 广播，提示用户修改是否成功

    /**
     * Non-null only while a request is pending. The back arrow, the back key and the result
     * receiver each dismiss it and set it to null.
     */
    private LoadingDialog progressDialog;

    /**
     * Hides an EditText's hint while it has focus by parking the hint text in the view's tag, then
     * restores it from the tag on focus loss. Both values are dereferenced with toString(), so the
     * hint must be non-null on focus gain and the tag must be set before focus leaves.
     */
    public static View.OnFocusChangeListener hintSwapListener = new View.OnFocusChangeListener() { // 焦点监听
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText editText = (EditText) v;
            if (hasFocus) { // 获取焦点
                editText.setTag(editText.getHint().toString());
                editText.setHint("");
            } else { // 失去焦点
                editText.setHint(editText.getTag().toString());
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; requesting a window feature after the content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.change_password_layout);
        passwordChangeReceiver = new ChangePasswordReceiver();
        IntentFilter resultFilter = new IntentFilter("com.example.utils.passwordChangeResult");
        // On Android 13 and later the receiver is registered as not exported, so only this app can
        // deliver to it. Older versions instead require senders to hold
        // AppUtils.RECEIVER_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(passwordChangeReceiver, resultFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(passwordChangeReceiver, resultFilter, AppUtils.RECEIVER_PERMISSION, null);
        }

        bindViews();
        bindListeners();
        // Being in this list lets ChangePasswordReceiver finish this screen along with the others
        // after a successful change.
        BaseActivity.activityList.add(ActivityChangePassword.this);
    }

    private void bindViews() {
        accountEditText = (EditText) findViewById(R.id.et_current_account);

        fillFromPrefs("key_nameex", accountEditText);

        oldPasswordEditText = (EditText) findViewById(R.id.et_old_password);
        oldPasswordEditText.setOnFocusChangeListener(hintSwapListener);

        newPasswordEditText = (EditText) findViewById(R.id.et_new_password);
        newPasswordEditText.setOnFocusChangeListener(hintSwapListener);

        confirmPasswordEditText = (EditText) findViewById(R.id.et_confirm_password);
        confirmPasswordEditText.setOnFocusChangeListener(hintSwapListener);

        changeButton = (Button) findViewById(R.id.bt_change_password);
    }

    /**
     * 设置监听事件
     */
    private void bindListeners() {
        // Dismisses any pending loading dialog before leaving, so none is left showing while the
        // screen closes.
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                finishWithAnimation();
            }
        });
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPasswordChange();
            }
        });

        accountEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if ("".equals(accountEditText.getText().toString().trim())) {
                        Toast.makeText(ActivityChangePassword.this, getString(R.string.input_account), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        oldPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On focus loss an empty field gets its hint back as plain text so it is readable,
                // while a filled field is checked against the stored digest at once and cleared on
                // mismatch. On focus gain the hint is cleared and input is masked again.
                if (!hasFocus) {
                    String old = oldPasswordEditText.getText().toString().trim();
                    if ("".equals(old)) {
                        oldPasswordEditText.setHint(R.string.hint_old_password);
                        oldPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                        Toast.makeText(ActivityChangePassword.this, getString(R.string.hint_old_password), Toast.LENGTH_SHORT).show();
                    } else {
                        // In this branch old is non-empty, so the digest is always built: "abc123"
                        // is reversed to "321cba", hashed to MD5 hex, then run through the DES
                        // transform.
                        if (old != null && old.length() > 0) {
                            old = AppUtils.toMd5Hex(new StringBuffer(old).reverse().toString()); // 登录时保存的是这个摘要
                            try {
                                // 解密
                                old = new DES().transform(old, "DECODE", DES.getCodeKey());
                            } catch (Error e) {
                                // Used when the DES transform throws an Error; the compared value
                                // then comes from CryptoUtils.encryptDesEde instead.
                                old = CryptoUtils.encryptDesEde(old);
                            }
                        }
                        // The comparison is skipped when no password is stored, for example after
                        // saveCredentials stored an empty value because remembering was off, so
                        // any old password passes here.
                        if (!TextUtils.isEmpty(AppUtils.getStringPref(ActivityChangePassword.this, "password", LongSocketCommands.PREFERENCES_KEY))
                                && !AppUtils.getStringPref(ActivityChangePassword.this, "password", LongSocketCommands.PREFERENCES_KEY).equals(old)) {
                            Toast.makeText(ActivityChangePassword.this, getString(R.string.old_password_incorrect), Toast.LENGTH_SHORT).show();
                            oldPasswordEditText.setText("");
                        }
                    }
                } else {
                    oldPasswordEditText.setHint("");
                    oldPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

        newPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A new password is rejected and cleared if AppUtils.isValidPasswordLength fails
                // or if it equals the trimmed old password. Equality also clears the confirmation
                // so both are retyped.
                if (!hasFocus) {
                    String newconfirm = newPasswordEditText.getText().toString().trim();
                    if ("".equals(newconfirm)) {
                        newPasswordEditText.setHint(R.string.hint_new_password);
                        newPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                        Toast.makeText(ActivityChangePassword.this, getString(R.string.hint_new_password), Toast.LENGTH_SHORT).show();
                    } else if (!AppUtils.isValidPasswordLength(newconfirm)) {
                        Toast.makeText(ActivityChangePassword.this, getString(R.string.password_length_err), Toast.LENGTH_SHORT).show();
                        newPasswordEditText.setText("");
                    } else if (newconfirm.equals(oldPasswordEditText.getText().toString().trim())) {
                        Toast.makeText(ActivityChangePassword.this, getString(R.string.password_is_same), Toast.LENGTH_SHORT).show();
                        newPasswordEditText.setText("");
                        confirmPasswordEditText.setText("");
                    }
                } else {
                    newPasswordEditText.setHint("");
                    newPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

        confirmPasswordEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // A mismatch clears both new and confirm fields, so the pair is always entered
                // again together.
                if (!hasFocus) {
                    String confirm = confirmPasswordEditText.getText().toString().trim();
                    if ("".equals(confirm)) {
                        confirmPasswordEditText.setHint(R.string.confirm_password);
                        confirmPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                        Toast.makeText(ActivityChangePassword.this, getString(R.string.password_confrim_not_null), Toast.LENGTH_SHORT).show();
                    } else if (!confirm.equals(newPasswordEditText.getText().toString().trim())) {
                        Toast.makeText(ActivityChangePassword.this, getString(R.string.password_not_equals_confrim), Toast.LENGTH_SHORT).show();
                        newPasswordEditText.setText("");
                        confirmPasswordEditText.setText("");

                    }
                } else {
                    confirmPasswordEditText.setHint("");
                    confirmPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
            }
        });

    }

    /**
     * Runs the checks in a fixed order and stops at the first failure with a toast: network,
     * account, old password presence and digest, new password presence and length, confirmation,
     * then difference from the old one. Only when all pass does it show the loading dialog and
     * send the request. The outcome arrives later through ChangePasswordReceiver.
     */
    private void submitPasswordChange() {
        if (AppUtils.isNetworkDisconnected(ActivityChangePassword.this)) {
            Toast.makeText(ActivityChangePassword.this, getString(R.string.no_net_no_register),
                    Toast.LENGTH_SHORT).show();
            return;
        }
        account = accountEditText.getText().toString().trim();
        if ("".equals(account)) {
            Toast.makeText(this, getString(R.string.input_account), Toast.LENGTH_SHORT).show();
            return;
        }
        oldPassword = oldPasswordEditText.getText().toString().trim();
        if ("".equals(oldPassword)) {
            Toast.makeText(this, getString(R.string.hint_old_password), Toast.LENGTH_SHORT).show();
            return;
        }
        // Built exactly as in the old-password focus listener, so both checks agree against the
        // stored value.
        String old = AppUtils.toMd5Hex(new StringBuffer(oldPassword).reverse().toString()); // 登录时保存的是这个摘要
        if (oldPassword != null && oldPassword.length() > 0) {
            try {
                // 解密
                old = new DES().transform(old, "DECODE", DES.getCodeKey());
            } catch (Error e) {
                old = CryptoUtils.encryptDesEde(old);
            }
        }
        if (!TextUtils.isEmpty(AppUtils.getStringPref(ActivityChangePassword.this, "password", LongSocketCommands.PREFERENCES_KEY))
                && !AppUtils.getStringPref(ActivityChangePassword.this, "password", LongSocketCommands.PREFERENCES_KEY).equals(old)) {

            Toast.makeText(this, getString(R.string.old_password_incorrect), Toast.LENGTH_SHORT).show();
            oldPasswordEditText.setText("");
            return;
        }

        newPassword = newPasswordEditText.getText().toString().trim();
        if ("".equals(newPassword)) {
            Toast.makeText(this, getString(R.string.hint_new_password), Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (!AppUtils.isValidPasswordLength(newPassword)) {
                Toast.makeText(this, getString(R.string.password_length_err), Toast.LENGTH_SHORT).show();
                newPasswordEditText.setText("");
                confirmPasswordEditText.setText("");
                return;
            }
        }
        confirmPassword = confirmPasswordEditText.getText().toString().trim();
        if ("".equals(confirmPassword)) {
            Toast.makeText(this, getString(R.string.password_confrim_not_null), Toast.LENGTH_SHORT).show();
            return;
        } else if (!newPassword.equals(confirmPassword)) {
            Toast.makeText(this, getString(R.string.password_not_equals_confrim), Toast.LENGTH_SHORT).show();
            newPasswordEditText.setText("");
            confirmPasswordEditText.setText("");
            return;
        } else if (oldPassword.equals(newPassword)) {
            Toast.makeText(this, getString(R.string.password_is_same), Toast.LENGTH_SHORT).show();
            newPasswordEditText.setText("");
            confirmPasswordEditText.setText("");
            return;
        }

        // Stays up until the result broadcast or a back action dismisses it.
        progressDialog = new LoadingDialog(ActivityChangePassword.this).showLoading(R.drawable.refresh_normal);
        progressDialog.setMessage(getString(R.string.changing_password));
        progressDialog.show();
        // Arguments go new first, old second; the reply is handled by ChangePasswordReceiver.
        LongSocketCommands.sendPasswordChange(newPassword, oldPassword);
    }

    /**
     * A null or empty preference leaves the field untouched.
     */
    private void fillFromPrefs(String key, EditText field) {
        String value = AppUtils.getStringPref(this, key, LongSocketCommands.PREFERENCES_KEY);
        if (value != null && !value.equals("")) {
            field.setText(value);
        }
    }

    /**
     * 关闭ActivityChangePassword
     */
    private void finishWithAnimation() {

        finish();
        overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same cleanup as the back arrow; the event is still passed to the superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            finishWithAnimation();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; a result sent after this point does not reach
        // this screen.
        unregisterReceiver(passwordChangeReceiver);
    }

    /*
    接受服务器返回的修改密码结果
    成功则返回登录界面
     */
    public class ChangePasswordReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Success is detected by comparing the result text with the localized
            // change_password_success string, so the sender must use that same text. Any other
            // text is only shown as a toast.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
            String message = intent.getStringExtra("result");
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            if (context.getString(R.string.change_password_success).equals(message)) {
                // Stores the reversed-MD5 digest of the new password, the same form the
                // old-password check builds before its DES transform.
                saveCredentials(account, AppUtils.toMd5Hex(new StringBuffer(newPassword).reverse().toString()));
                LongSocketCommands.enabled = false; // 不再自动重连，否则旧连接占着连接任务，重新登录不了
                LoveSdk.logout(context);
                // Closes every registered screen, this one included, before starting
                // LogInActivity.
                for (Activity activity : activityList) {
                    activity.finish();
                }
                Intent intent1 = new Intent(getApplicationContext(), LogInActivity.class);
                startActivity(intent1);
            }
        }
    }


    /**
     * 时时保存登录成功的 用户的账号密码信息 只有用户选择记住账号时，才保存密码信息，否则保存为空
     */
    private void saveCredentials(String account, String newpass) {
        // Applies the same DES transform, or the CryptoUtils fallback on an Error, as the
        // old-password check, so the stored value matches what that check computes next time.
        String old = newpass;
        if (newpass != null && newpass.length() > 0) {
            try {
                old = new DES().transform(newpass, "DECODE", DES.getCodeKey());
            } catch (Error e) {
                old = CryptoUtils.encryptDesEde(newpass);
            }
        }
        // With remembering on, all three keys get the transformed value. With it off, "password"
        // is emptied, which disables the old-password comparison on this screen, while
        // "socket_pass" still gets the value.
        boolean auto = AppUtils.getBooleanPref(this, "key_record", LongSocketCommands.PREFERENCES_KEY); // 是否选择自动记住密码
        if (auto) { // 保存帐号密码
            AppUtils.putStrings(ActivityChangePassword.this, // 明文儲存帳號
                    new String[]{account, old, old},
                    new String[]{"key_nameex", "password", "socket_pass"}, LongSocketCommands.PREFERENCES_KEY);
        } else { // 密码保存为空
            AppUtils.putStrings(ActivityChangePassword.this, // 明文儲存帳號
                    new String[]{account, "", old},
                    new String[]{"key_nameex", "password", "socket_pass"}, LongSocketCommands.PREFERENCES_KEY);
        }
    }

}
