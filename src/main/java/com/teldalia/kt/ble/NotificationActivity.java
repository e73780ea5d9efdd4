/*
 * Screen named as the DFU notification's target; it finishes in onCreate without ever setting a
 * layout.
 */
package com.teldalia.kt.ble;

import android.app.Activity;
import android.os.Bundle;

public class NotificationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		isTaskRoot();
		finish();
	}
}
