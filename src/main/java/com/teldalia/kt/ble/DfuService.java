/*
 * Nordic DFU library service whose progress notification opens NotificationActivity, which closes
 * itself immediately.
 */
package com.teldalia.kt.ble;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {

	// 升级服务通知所对应的界面
	@Override
	protected Class<? extends Activity> getNotificationTarget() {
		return NotificationActivity.class;
	}

}
