package com.teldalia.kt.ble;

import android.app.Activity;

import no.nordicsemi.android.dfu.b;

public class DfuService extends b {

	// 升级服务通知所对应的界面
	@Override
	protected Class<? extends Activity> a() {
		// NotificationActivity finishes as soon as it is created, so launching the class returned
		// here never leaves a screen open.
		return NotificationActivity.class;
	}

}
