/*
 * Shows a login form that checks the network and the input, then posts the account name and
 * password through AQuery to the tracker server's authentication endpoint. Tapping the rd_reg view
 * calls attemptLogin, which opens a LoadingDialog before sending. The AJAX callback shows a result
 * toast and stores the first Set-Cookie header value as a preference. It then sends message 0 to
 * handler, which dismisses the loading dialog.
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

import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.viva.kt.R;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class LoginDialog extends Dialog {

    private Context context;
    private EditText nameEdit;
    private EditText passwordEdit;
    private com.androidquery.AQuery queryClient;
    private String loginName;
    private String password;
    private LoadingDialog loadingDialog;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                loadingDialog.dismiss();
            }
        }
    };

    public LoginDialog(Context context, com.androidquery.AQuery queryClient) {
        // Lets the themed constructor build the views, then stores the client; attemptLogin relies
        // on queryClient, which only this constructor sets.
        this(context, R.style.CustomProgressDialog);
        this.queryClient = queryClient;
    }

    public LoginDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        setContentView(R.layout.logindialog);
        // Sizes the dialog window relative to the screen through AppUtils before the views are
        // looked up.
        AppUtils.setDialogSize(getWindow().getAttributes(), context, 0.6, 0.8);

        nameEdit = (EditText) findViewById(R.id.rd_name);
        passwordEdit = (EditText) findViewById(R.id.rd_pass);

        findViewById(R.id.rd_reg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attemptLogin();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back dismisses the dialog; returning true for every key means no key event reaches
        // Dialog's default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        return true;
    }

    /**
     * Stops at the first failed check with a toast: no network, then an empty trimmed account
     * name, then an empty trimmed password. Only when all three pass is the loading dialog shown
     * and the request sent.
     */
    private void attemptLogin() {
        if (AppUtils.isNetworkDisconnected(context)) {//当前无网路的情况下不请求网络
            Toast.makeText(context, context.getResources().getString(R.string.net_request_err), Toast.LENGTH_SHORT).show();
            return;
        }
        loginName = nameEdit.getText().toString().trim();
        if("".equals(loginName)){
            Toast.makeText(context,context.getResources().getString(R.string.account_cannot_null),Toast.LENGTH_SHORT).show();
            return;
        }
        password = passwordEdit.getText().toString().trim();
        if("".equals(password)){
            Toast.makeText(context,context.getResources().getString(R.string.password_cannot_empty),Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("loginName", loginName);
        params.put("password", password);
        // A new loading dialog is made on every attempt and loadingDialog points to the latest,
        // which is the one handler dismisses.
        loadingDialog = new LoadingDialog(context).showLoading(R.drawable.refresh_normal);
        loadingDialog.show();

        com.androidquery.callback.AjaxCallback loginCallBack = new com.androidquery.callback.AjaxCallback<JSONObject>() {
            @Override
            public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus status) {
                // A null json means the request failed or its body did not parse as JSON; in that
                // case the status code and error are logged.
                if (json != null) {
                    Toast.makeText(context, context.getResources().getString(R.string.login_success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, context.getResources().getString(R.string.request_error), Toast.LENGTH_SHORT).show();
                    LogUtil.logInfo("tag", status.getCode() + ":" + status.getError());
                }
                status.invalidate();
                StringBuffer sb = new StringBuffer();
                // Reads headers only up to the first Set-Cookie, whose raw value is stored under
                // the Cookie key for LongSocketCommands.userIndex.
                for (Header header : status.getHeaders()) {
                    sb.append(header.getName() + "=" + header.getValue() + "&");
                    if (header.getName().equals("Set-Cookie")) {
                        AppUtils.putPref(context, header.getValue(), "Cookie", LongSocketCommands.userIndex);
                        LogUtil.logInfo("tag3", "Set-Cookie");
                        break;
                    }
                }

                // With zero delay, the dismissal runs as a separate message on the handler's
                // looper after this callback returns.
                handler.sendEmptyMessageDelayed(0, 0);
            }
        };
        // Asks the server for a JSON reply, matching the JSONObject type the callback expects.
        loginCallBack.header("Accept", "application/json");
        queryClient.ajax(AppUtils.getTrackerUrl(context) + "/api/authentication", params, JSONObject.class, loginCallBack);

    }
}
