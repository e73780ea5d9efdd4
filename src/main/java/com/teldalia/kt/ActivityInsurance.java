/*
 * Hosts the insurance screen and fills R.id.cs_root with InsuranceJoinFragment or
 * InsuranceCheckFragment, chosen by the "canInsure" extra.
 */
package com.teldalia.kt;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.teldalia.kt.fragment.InsuranceCheckFragment;
import com.teldalia.kt.fragment.InsuranceJoinFragment;
import com.teldalia.viva.kt.R;

/**
 * 保险页面，可投保时显示投保界面，否则显示保单详情
 */
public class ActivityInsurance extends BaseActivity {

	private boolean canInsure;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.insurance_activity);
		// A missing extra counts as true, so callers that omit it get the enrolment fragment.
		canInsure = getIntent().getBooleanExtra("canInsure", true);
		FragmentTransaction fts = getSupportFragmentManager().beginTransaction();
		if (canInsure) {
			fts.replace(R.id.cs_root, new InsuranceJoinFragment());
		} else {
			fts.replace(R.id.cs_root, new InsuranceCheckFragment());
		}
		// The fragment goes on the back stack, but onBackPressed below finishes the whole activity
		// instead of popping it.
		fts.addToBackStack(null);
		fts.commit();
		
		// Registered in the shared activityList while alive and removed again in onDestroy.
		activityList.add(this);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		activityList.remove(this);
	}
	
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
	}
}
