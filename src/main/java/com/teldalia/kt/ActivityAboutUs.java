/*
 * Shows the about screen for one tracked child: the version text, links to the agreement, contact
 * and website pages, an update check, a password-change entry, and rows shown or hidden by fixed
 * literal checks and by the child's tracker firmware. onCreate needs a Child in the launching
 * intent, looks up its Tracker in AppUtils.deviceStates, and adds the activity to
 * ActivityPager.activityList, which updateListener.onSkip later walks to finish every listed
 * activity. onClick sends the rows that use the network through two connectivity checks first.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.Tracker;
import com.teldalia.kt.longsocket.KeepAliveHelper;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.DateUtil;
import com.teldalia.kt.utils.UpdateChecker;
import com.teldalia.viva.kt.R;

public class ActivityAboutUs extends BaseActivity implements View.OnClickListener {

    private TextView websiteText;
    private TextView versionText;
    private RelativeLayout checkUpdateLayout;
    private RelativeLayout backInfoLayout;
    private String tag = "ActivityAboutUs";
    /**
     * Child passed in the launching intent under the key "child"; its IMEI is the key into
     * AppUtils.deviceStates.
     */
    private Child child = null;
    /**
     * Tracker state for that child, or null when deviceStates has no entry for its IMEI.
     */
    private Tracker deviceInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both sides are fixed literals that differ, so the equality is false and the plain
        // about_us_layout is inflated.
        if ("lebanon".equals("coolpad"))
            setContentView(R.layout.about_us_layout_coolpad);
        else
            setContentView(R.layout.about_us_layout);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        versionText = (TextView) findViewById(R.id.versionNumberText);

        aboutUsLine = (LinearLayout) findViewById(R.id.line_about_us);
        aboutUsLine.setOnClickListener(this);

        // The label is the current_version_code string followed directly by the tag from
        // AppUtils.getAppVersionTag, with no separator added here.
        versionText.setText(getResources().getString(R.string.current_version_code) + AppUtils.getAppVersionTag(this));
        websiteText = (TextView) findViewById(R.id.btn_abardeen_net);
        checkUpdateLayout = (RelativeLayout) findViewById(R.id.rl_check_updata);
        backInfoLayout = (RelativeLayout) findViewById(R.id.rl_back_info);
        websiteText.setOnClickListener(this);
        checkUpdateLayout.setOnClickListener(this);
        backInfoLayout.setOnClickListener(this);
        findViewById(R.id.rl_change_pwd).setOnClickListener(this);


        findViewById(R.id.btn_abardeen_net).setOnClickListener(this);

        // This is the same fixed comparison as the layout choice, so these three rows always get
        // click listeners.
        if (!"lebanon".equals("coolpad")) {
            findViewById(R.id.rl_user_agressment).setOnClickListener(this);
            findViewById(R.id.rl_contact_us).setOnClickListener(this);
            findViewById(R.id.software_operation).setOnClickListener(this);
        }


        // APK share layout
        shareLayout = (LinearLayout) findViewById(R.id.apk_share);
        shareLayout.setOnClickListener(this);

        // Only the first test compares equal literals, so im_logo_lbn is shown, im_logo is hidden,
        // and the remaining branches are not reached.
        if ("lebanon".equals("lebanon")) {
            findViewById(R.id.im_logo).setVisibility(View.GONE);
            findViewById(R.id.im_logo_lbn).setVisibility(View.VISIBLE);
        } else if ("lebanon".equals("nologo")) {
            findViewById(R.id.line_about_us_group).setVisibility(View.GONE);
            findViewById(R.id.im_logo).setVisibility(View.INVISIBLE);
        } else if ("lebanon".equals("zhongxing")) {
            findViewById(R.id.line_about_us_group).setVisibility(View.GONE);
            findViewById(R.id.im_logo).setVisibility(View.INVISIBLE);
        } else if ("lebanon".equals("india")) {
            findViewById(R.id.india_info).setVisibility(View.VISIBLE);
        }

        Intent intent = getIntent();
        // getExtras() and child are dereferenced without null checks, so the activity must be
        // started with a Child extra under "child".
        child = (Child) intent.getExtras().get("child");
        deviceInfo = AppUtils.deviceStates.get(child.getImei());
        // 如果是KT01W的項目 则有返回數據的功能
        if (deviceInfo != null && deviceInfo.getFirmwareVersion().length()>5 && deviceInfo.getFirmwareVersion().substring(0, 5).equalsIgnoreCase("kt01w")) {
            // For that firmware the feedback row and its divider are shown; the software-operation
            // row is hidden in both branches.
            findViewById(R.id.line_above_software_operation).setVisibility(View.GONE);
            findViewById(R.id.software_operation).setVisibility(View.GONE);
            findViewById(R.id.rl_back_info).setVisibility(View.VISIBLE);
            findViewById(R.id.line_above_back_info).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.software_operation).setVisibility(View.GONE);
            findViewById(R.id.line_above_software_operation).setVisibility(View.GONE);
            findViewById(R.id.rl_back_info).setVisibility(View.GONE);
            findViewById(R.id.line_above_back_info).setVisibility(View.GONE);
        }
        // These fixed literals differ, so this never hides the feedback row.
        if ("lebanon".equals("cta")) {
            backInfoLayout.setVisibility(View.GONE);
        }
        // isKt01Family compares the same fixed literal against each family name and returns false,
        // so the share row ends up hidden.
        if (isKt01Family()) {
            shareLayout.setVisibility(View.VISIBLE);
        } else {
            shareLayout.setVisibility(View.GONE);
        }
        // Registering here lets updateListener.onSkip finish this screen together with the other
        // listed activities.
        ActivityPager.activityList.add(this);
    }

    private LinearLayout aboutUsLine;
    private LinearLayout shareLayout;

    @Override
    public void onClick(View v) {
        // The first five ids open pages or close the screen with no connectivity check; every
        // other id must pass both network checks below before it is handled.
        int id = v.getId();
        if (id == R.id.rl_user_agressment) {// 用户协议
            startActivity(new Intent(this, ActivityUserAgreement.class));
            overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
        } else if (id == R.id.btn_abardeen_net) {
            // A language code of 1 picks the first site; any other code picks the second.
            Uri uri = Uri.parse(AppUtils.getLanguageCode(this) == 1 ? "http://www.vendor.example/" : "http://www.maker.example/en/");
            startActivity(new Intent("android.intent.action.VIEW", uri));
            overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
        } else if (id == R.id.line_about_us) {
            finishWithAnimation();
        } else if (id == R.id.rl_contact_us) {
            startActivity(new Intent(this, ActivityContactUs.class));
            overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
        } else if (id == R.id.software_operation) {
            startActivity(new Intent(this, ActivitySoftwareOperation.class));
            overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
        } else {
            // With no network the request error is shown and the click is dropped; the click is
            // also dropped when showNetError returns true.
            if (!KeepAliveHelper.isNetworkAvailable(this)) {
                AppUtils.showRequestError(this);
                return;
            }
            if (AppUtils.showNetError(this)) {
                return;
            }

            if (id == R.id.rl_check_updata) {// 检查新版本
                checkUpdate(true);
            } else if (id == R.id.apk_share) {// 分享APK
                if (DateUtil.isFastClick(500))
                    return;
            } else if (id == R.id.rl_back_info) {
                startActivity(new Intent(this, ActivityUserInfoBack.class));
                overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
            } else if (id == R.id.rl_change_pwd) {
                // Only userIndex 0 may open the password screen; any other index gets the
                // password_no_change toast.
                if (LongSocketCommands.userIndex == 0) {
                    startActivity(new Intent(this, ActivityChangePassword.class));
                    overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
                } else {
                    Toast.makeText(this, getString(R.string.password_no_change), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
        }
    };
    /**
     * onSkip finishes each non-null activity in ActivityPager.activityList, including this one
     * once onCreate has added it.
     */
    UpdateChecker.UpdateListener updateListener = new UpdateChecker.UpdateListener() {
        @Override
        public void onSkip() {
            for (Activity a : ActivityPager.activityList) {
                if (a != null)
                    a.finish();
            }
        }

        @Override
        public void onResult(boolean hasNewVersion, Object data) {

        }
    };

    /**
     * overridePendingTransition is called right after finish so the screen closes with the
     * left-in, right-out slide instead of the default exit.
     */
    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so it gets the same slide as the about-us row; other keys go to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Passes the URL, updateListener and showErrorMsg to UpdateChecker; onClick passes true.
     */
    private void checkUpdate(boolean showErrorMsg) {
        new UpdateChecker(this, updateListener, showErrorMsg)
                .checkVersion("http://nfcring.vendor.example/product/update_check?currver=%d&software=update_lebanon");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private boolean isKt01Family() {
        return ("lebanon".equals("kt01s") || "lebanon".equals("kt01")
                || "lebanon".equals("kt01w") || "lebanon".equals("kt01w_new")
                || "lebanon".equals("kt04") || "lebanon".equals("test"));
    }

}
