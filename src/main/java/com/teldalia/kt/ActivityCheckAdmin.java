/*
 * Hosts CheckAdminFragment in the ca_root container and keeps itself in ActivityPager.activityList
 * from creation until destruction.
 */
package com.teldalia.kt;

import android.os.Bundle;

import com.teldalia.viva.kt.R;

public class ActivityCheckAdmin extends BaseActivity {
    private CheckAdminFragment checkAdminFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.child_admin);
        checkAdminFragment = new CheckAdminFragment();
        getSupportFragmentManager().beginTransaction().
                replace(R.id.ca_root, checkAdminFragment).
                commit();
        // Removed again in onDestroy, so the list holds only live screens.
        ActivityPager.activityList.add(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityPager.activityList.remove(this);
    }
}
