/*
 * Hosts one of two fragments in the cs_root container of a translucent window, chosen by the "tag"
 * intent extra: WIFI_AMEND_TAG shows WifiAmendFragment and POSITION_TO_TAG shows
 * Position2Fragment. Any other or missing tag leaves the container empty. The activity is listed
 * in the shared activityList while alive and leaves with a slide transition.
 */
package com.teldalia.kt;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.teldalia.kt.fragment.Position2Fragment;
import com.teldalia.kt.fragment.WifiAmendFragment;
import com.teldalia.viva.kt.R;

public class ActivityWifiAmend extends BaseActivity {
	public static final String WIFI_AMEND_TAG = "wifi_amend";
    public final static String POSITION_TO_TAG = "position_to";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.insurance_activity);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		Intent data = getIntent();
		String tag = data.getStringExtra("tag");
		if (tag != null && tag.equals(WIFI_AMEND_TAG)) {
			WifiAmendFragment wifiAmendFragment = new WifiAmendFragment();
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.cs_root, wifiAmendFragment).commit();
		} else if (tag != null && tag.equals(POSITION_TO_TAG)) {
			Position2Fragment position2Fragment = new Position2Fragment();
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.cs_root, position2Fragment).commit();
		}
		// super.onCreate already adds this activity, so it is listed twice; the removal in
		// onDestroy plus the one in BaseActivity.onDestroy take both entries out.
		activityList.add(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityList.remove(this);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode){
			finish();
			overridePendingTransition(R.anim.push_left_int,
					R.anim.push_right_out);
		}
		// Returns false for every key without calling super; on back it finishes and sets the
		// slide transition itself.
		return false;
	}
}
