/*
 * Hosts the child-management fragment and routes long-socket replies and QR-scan results for it.
 * onCreate points LongSocketCommands at this activity's handler, attaches a ManagerFragment and
 * adds itself to ActivityPager's list. onResume then hands replies to the fragment's handler
 * instead. This activity's handler closes the screen, shows error text, or passes a created child
 * to the registered ObjectManagementListener. A successful scan result reaching onActivityResult
 * is reduced to its c= value, wrapped as binding JSON and sent after a short delay, after which
 * the listener hears onBindingConfirmed.
 */
package com.teldalia.kt;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.widget.Toast;

import com.teldalia.kt.longsocket.KeepAliveHelper;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.DateUtil;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.viva.kt.R;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class ObjectManagementActivity extends BaseActivity {
	/**
	 * Message code that messageHandler treats as a request to close this screen.
	 */
	public static final int FINISH_WHAT = 100;
	private static final String LOG_TAG="ObjectManagementActivity";
    public boolean pendingFlag;
	private ManagerFragment managerFragment;

	/**
	 * Set through setCallback. While it is null, added-child replies are only logged and the
	 * binding confirmation is skipped.
	 */
	ObjectManagementListener callback;
	public void setCallback(ObjectManagementListener callback) {
		this.callback = callback;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.object_management);
		// Set before the fragment is created, so replies that arrive during creation reach this
		// activity's handler.
		LongSocketCommands.setRspHandler(messageHandler);
		managerFragment = new ManagerFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.om_root, managerFragment).commit();
		// Stays in the shared activity list until onDestroy removes it.
		ActivityPager.activityList.add(this);
		DateUtil.init(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// the fragment's handler is the one installed at start (its onCreate runs after ours)
		LongSocketCommands.setRspHandler(managerFragment.handler);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Refreshes the fragment's static child-list adapter when the user comes back to this
		// screen.
		ManagerFragment.childAdapter.notifyDataSetChanged();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityPager.activityList.remove(this);
	}

	Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case FINISH_WHAT:
					// Avoids calling finish again when the message arrives while the screen is
					// already closing.
					if (!isFinishing()) {
						finish();
					}
					break;
				case ResultCodes.MSG_REPLY_ERROR:
					String errorInfo = (String) msg.obj;
					LogUtil.logInfo(LOG_TAG, "界面收到error信息:" + errorInfo);
					Toast.makeText(ObjectManagementActivity.this, "" + errorInfo, Toast.LENGTH_LONG).show();
					break;
				case ResultCodes.MSG_WEARER_AVATAR_ERROR:
					String napInfo = (String) msg.obj;
					LogUtil.logInfo(LOG_TAG, "不在线信息:" + napInfo);
					Toast.makeText(ObjectManagementActivity.this, "" + napInfo, Toast.LENGTH_LONG).show();
					break;
				case ResultCodes.MSG_WEARER_CREATED:
					String addInfo = (String) msg.obj;
					LogUtil.logInfo(LOG_TAG, "add child 收到添加小孩响应》"+addInfo);
					if (callback != null) {
						callback.onChildAdded(addInfo);
					} else {
						LogUtil.logInfo(LOG_TAG, "callbak = null");
					}
					break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With no children bound, back opens the fragment's dialog instead of leaving, and the
			// key is consumed.
			if (ActivityPager.children.size() == 0) {
				managerFragment.showNoChildDialog();
				return true;
			}
			// Otherwise the screen finishes 888 ms later with a slide transition, and the key
			// is consumed here.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					finish();
					overridePendingTransition(R.anim.push_left_int,
							R.anim.push_right_out);
				}
			}, 888);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any RESULT_OK is treated as a scan result, whatever the request code. Both network
		// checks must pass before anything is sent.
		if (resultCode == Activity.RESULT_OK) {
			if (!KeepAliveHelper.isNetworkAvailable(this)) {
				AppUtils.showRequestError(this);
				return;
			}
			if(AppUtils.showNetError(ObjectManagementActivity.this)){
				return;
			}
			String qrUrl = data.getExtras().getString("result");
			// Keeps only the query part. With no '?', commons-lang returns an empty string, so
			// code ends up empty. Example: 'x?a=1&c=AB12' becomes 'a=1&c=AB12', which splits into
			// parts and yields 'AB12'.
			qrUrl = StringUtils.substringAfter(qrUrl, "?");
            String code = "";
            // With several "&"-separated parts, the last part starting with "c=" wins. If no part
            // starts with it, code stays empty.
            if(qrUrl.contains("&")){
                String[] str = qrUrl.split("&");
                for(int i=0;i<str.length;i++){
                    if(str[i].startsWith("c=")){
                        code=str[i];
                    }
                }
                code = StringUtils.substringAfter(code, "c=");
            }else{
                code = StringUtils.substringAfter(qrUrl, "c=");
            }
			// the scanned code is quoted so it cannot break out of the JSON string
			final String bindingJson = "{\"bindingValidationCode\":" + JSONObject.quote(String.valueOf(code)) + "}";
			// The create-wearer request goes out 600 ms later. The listener is told as soon as the
			// send is issued; it does not wait for any reply.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
						LongSocketCommands.sendCreateWearer(bindingJson);
					if (callback != null) {
						callback.onBindingConfirmed();
					}
				}
			}, 600);
		}
	}

	/**
	 * Callbacks from this screen to whatever registers through setCallback. In this file only
	 * onBindingConfirmed and onChildAdded are invoked.
	 */
	public interface ObjectManagementListener {
		public void onBindingConfirmed();
		public void onChildAdded(String child);
		public void onRefresh();
		public void onStatusChanged(String address);
		public void onFinish();
	}

}
