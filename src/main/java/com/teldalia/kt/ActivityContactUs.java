/*
 * Shows a contact screen whose phone text, website text and several labels are filled by comparing
 * a fixed flavour key against a chain of names, and which opens the dialer or a browser when a row
 * is tapped. onCreate inflates the layout; bindViews then looks up the views, calls
 * fillContactTexts and registers this activity as the click listener of three rows. onClick
 * repeats the same comparisons to choose a tel: or http: URI. Both the back key and the top
 * contact row leave through finishWithAnimation. The text chain and the two URI chains list their
 * own numbers and sites, so a change to one must be made in each.
 */
package com.teldalia.kt;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalia.kt.utils.AppUtils;
import com.teldalia.viva.kt.R;

/**
 * 联系我们
 *
 */
public class ActivityContactUs extends BaseActivity implements View.OnClickListener {
    private static String TAG = "ContactUsActivity";

    //用户协议textview
    private TextView userAgreementBtn;
    /**
     * Tapping this row closes the screen with the slide animation, the same way the back key does.
     */
    private LinearLayout lineContactUs;
    //拨打客服热线父布局
    private RelativeLayout netAboutUsLayout;
    //拨打客服textview
    private TextView phoneText;
    //广发网址父布局
    private LinearLayout websiteLayout;
    //广发网址
    private TextView websiteText;
    //检查更新
    private TextView checkUpdateBtn;

    private RelativeLayout checkUpdateLayout;
    private RelativeLayout officialWechatLayout;
    /**
     * Hidden by several flavour branches in fillContactTexts, including the one the fixed key
     * selects.
     */
    private LinearLayout qrCodeLayout;
    private ImageView qrCodeImage;
    private TextView emailText;
    /**
     * Shown only by the "Thailand" branch, which also sets its Line ID text.
     */
    private TextView lineIdText;
    private RelativeLayout lineIdLayout;

    /**
     * Called when the activity is first created.
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().getExtras();
        // setContentView must run before bindViews, because findViewById only finds views
        // once the layout is inflated.
        setContentView(R.layout.contact_us);
        bindViews();
    }

    /**
     * Every lookup assumes contact_us has already been inflated; before that, findViewById returns
     * null and the first setOnClickListener below would throw.
     */
    private void bindViews() {
        userAgreementBtn = (TextView) findViewById(R.id.user_agreement_btn_contact);
        lineContactUs = (LinearLayout) findViewById(R.id.line_contact_us);
        netAboutUsLayout = (RelativeLayout) findViewById(R.id.rl_about_us_net_contact);
        phoneText = (TextView) findViewById(R.id.btn_abardeen_net_contact);
        websiteLayout = (LinearLayout) findViewById(R.id.rl_contact_us_gfwz);
        websiteText = (TextView) findViewById(R.id.tv_contact_us_gfwz);

        checkUpdateLayout = (RelativeLayout) findViewById(R.id.rl_check_updata_contact);
        officialWechatLayout = (RelativeLayout) findViewById(R.id.rl_contact_guan_wei_xin);
        qrCodeLayout = (LinearLayout) findViewById(R.id.line_er_wei_ma);
        qrCodeImage = (ImageView) findViewById(R.id.er_wei_ma);
        checkUpdateBtn = (TextView) findViewById(R.id.check_update_btn_contact);
        emailText = (TextView) findViewById(R.id.user_agreement_btn_contact);
        lineIdText = (TextView) findViewById(R.id.tailand_line_id);
        lineIdLayout = (RelativeLayout) findViewById(R.id.rl_tailand_line_id);
        // Texts are filled before listeners are attached. fillContactTexts appends to whatever
        // text the views already hold, so a second call would add the number and site again.
        fillContactTexts();
        // Only these three rows get the listener, and they match the three cases that onClick
        // handles.
        lineContactUs.setOnClickListener(this);
        netAboutUsLayout.setOnClickListener(this);
        websiteLayout.setOnClickListener(this);
        if ("lebanon".equals("turkey")) {
            netAboutUsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the contact texts by comparing the fixed key "lebanon" against each flavour name, and
     * the first match wins. isKt01Family is false for this key, so only the "lebanon"
     * branch runs.
     */
    private void fillContactTexts() {
        // The kt01 check runs first, so a kt01-family key would win over every named flavour below
        // it.
        if (isKt01Family()) {
            // Inside the kt01 family a Czech locale selects the Czech number and site, and any
            // other locale gets the default pair.
            if (AppUtils.isCzechLanguage(this)) {
                phoneText.append("+420000000001");
                websiteText.append("www.brand-cz.example");
            } else {
                phoneText.append("4000000002");
                websiteText.append("www.brand.example");
            }
        } else if ("lebanon".equals("mengbao")) {
            phoneText.append("400-000-0003");
            websiteText.append("www.partner-a.example");
        } else if ("lebanon".equals("Thailand")) {
            phoneText.append("+662-000-0004");
            websiteText.append("www.partner-b.example");
            // In this branch checkUpdateBtn and emailText act as plain labels for other contact
            // channels; their click behaviour does not change.
            checkUpdateBtn.setText("Facebook:\nfacebook.com/partnerb");
            emailText.setText("Email:\ncontact@partner-b.example");
            lineIdLayout.setVisibility(View.VISIBLE);
            lineIdText.setText("Line ID:partnerb");
            qrCodeLayout.setVisibility(View.GONE);
        } else if ("lebanon".equals("lebanon")) {
            // This is the branch the fixed key reaches. It appends the phone and site, turns the
            // check-update label into a support address, hides the QR area and replaces the email
            // label.
            phoneText.append("+961-0-000005");
            websiteText.append("www.partner-c.example");
            checkUpdateBtn.setText("Support:\nsupport@partner-d.example");
            qrCodeLayout.setVisibility(View.GONE);
            emailText.setText("Email: support@partner-c.example");
        } else if ("lebanon".equals("Bahrain_viva")) {
            phoneText.append("+973-00000006");
            websiteText.append("www.partner-e.example/Business");
            checkUpdateBtn.setText("Email:\nEnterprisesupport@partner-e.example");
            emailText.setVisibility(View.GONE);
            qrCodeLayout.setVisibility(View.GONE);
        } else if ("lebanon".equals("Mongolia")) {
            phoneText.append("70000007");
            websiteText.append("www.partner-f.example");
            // The views are looked up again by id; these are the same views held in
            // officialWechatLayout and checkUpdateLayout.
            findViewById(R.id.rl_contact_guan_wei_xin).setVisibility(View.GONE);
            findViewById(R.id.rl_check_updata_contact).setVisibility(View.GONE);
            qrCodeLayout.setVisibility(View.GONE);
        } else if ("lebanon".equals("zhuhaiyunxun")) {
            // Appending an empty string leaves the phone text as the layout defines it.
            phoneText.append("");
            websiteText.append("www.partner-g.example");
        } else if ("lebanon".equals("russia")) {
            phoneText.append("");
            websiteText.append("www.partner-h.example");
        } else if ("lebanon".equals("india")) {
            // hideObj and phoneText come from the same id, so they are one view, and the setText
            // two lines down replaces this "email" text.
            TextView hideObj = (TextView) findViewById(R.id.btn_abardeen_net_contact);
            hideObj.setText("email");
            phoneText.setText("watch@partner-i.example, \ncontact@partner-i.example");

            userAgreementBtn.setText("Skype: partner-i");
            websiteText.append("www.partner-i.example");

            emailText.setText("Skype: partner-i");
            checkUpdateBtn.setText("Partner I");
        } else if ("lebanon".equals("turkey")) {
            websiteText.append("www.partner-j.example");
            checkUpdateBtn.setText("destek@partner-j.example");
            emailText.setText("Partner J");
        } else if ("lebanon".equals("CS")) {
            phoneText.append("+420000000001");
            websiteText.append("www.brand-cz.example");
        } else if ("lebanon".equals("singapore")) {
            // This is the same view as netAboutUsLayout, so hiding it removes the dial row for
            // this flavour.
            RelativeLayout hideObj = (RelativeLayout) findViewById(R.id.rl_about_us_net_contact);
            hideObj.setVisibility(View.GONE);
            websiteText.append("www.partner-k.example");
            checkUpdateBtn.setText("Contact:\ninfo@partner-k.example");

            RelativeLayout hideWXObj = (RelativeLayout) findViewById(R.id.rl_contact_guan_wei_xin);
            hideWXObj.setVisibility(View.GONE);
            qrCodeLayout.setVisibility(View.GONE);
        } else if ("lebanon".equals("dialog")) {
            phoneText.append("1008");
            websiteText.append("www.partner-l.example");
            checkUpdateBtn.setText("Email:Service@partner-l.example");

            RelativeLayout hideWXObj = (RelativeLayout) findViewById(R.id.rl_contact_guan_wei_xin);
            hideWXObj.setVisibility(View.GONE);
            qrCodeLayout.setVisibility(View.GONE);
        } else {
            phoneText.append("4000000002");
            websiteText.append("www.brand.example");
        }
    }


    /**
     * overridePendingTransition is called right after finish() so that the exit uses the slide
     * animation.
     */
    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the default exit without the custom animation
        // does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Assigned by the website case of onClick immediately before it starts the browser; it carries
     * no state between clicks.
     */
    Uri contactUri;

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.line_contact_us:
                finishWithAnimation();
                break;
            case R.id.rl_about_us_net_contact:
                try {
                    // For "india" this row holds email addresses, so a tap does nothing.
                    if ("lebanon".equals("india")) {
                        return;
                    }
                    // ACTION_DIAL opens the dialer with the number filled in; it does not place
                    // the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    if (isKt01Family()) {
                        if (AppUtils.isCzechLanguage(this)) {
                            intent.setData(Uri.parse("tel:+420000000009"));
                        } else {
                            intent.setData(Uri.parse("tel:4000000002"));
                        }
                    } else if ("lebanon".equals("Thailand")) {
                        intent.setData(Uri.parse("tel:+662-000-0004"));
                    } else if ("lebanon".equals("lebanon")) {
                        intent.setData(Uri.parse("tel:+961-0-000005"));
                    } else if ("lebanon".equals("Bahrain_viva")) {
                        intent.setData(Uri.parse("tel:+973-00000006"));
                    } else if ("lebanon".equals("Mongolia")) {
                        intent.setData(Uri.parse("tel:70000007"));
                    } else if ("lebanon".equals("mengbao")) {
                        intent.setData(Uri.parse("tel:400-000-0003"));
                    } else if ("lebanon".equals("CS")) {
                        intent.setData(Uri.parse("tel:+420000000001"));
                    } else if ("lebanon".equals("dialog")) {
                        intent.setData(Uri.parse("tel:1008"));
                    }
                    // If no branch matched, for example "turkey" or "singapore", the intent has no
                    // data and the dialer opens with no number.
                    startActivity(intent);
                } catch (Exception e) {
                    // Any exception from building or starting the intent is turned into a short
                    // toast, so the screen stays open.
                    Toast.makeText(this, getString(R.string.number_parse_err), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case R.id.rl_contact_us_gfwz:
                if (isKt01Family()) {
                    if (AppUtils.isCzechLanguage(this)) {
                        contactUri = Uri.parse("http://www.brand-cz.example");
                    } else {
                        contactUri = Uri.parse("http://www.brand.example");
                    }
                } else if ("lebanon".equals("mengbao")) {
                    contactUri = Uri.parse("http://www.partner-a.example");
                } else if ("lebanon".equals("Thailand")) {
                    contactUri = Uri.parse("http://www.partner-b.example");
                } else if ("lebanon".equals("turkey")) {
                    contactUri = Uri.parse("http://www.partner-j.example");
                } else if ("lebanon".equals("lebanon")) {
                    contactUri = Uri.parse("http://www.partner-c.example");
                } else if ("lebanon".equals("Bahrain_viva")) {
                    contactUri = Uri.parse("http://www.partner-e.example/Business");
                } else if ("lebanon".equals("Mongolia")) {
                    contactUri = Uri.parse("http://www.partner-f.example");
                } else if ("lebanon".equals("zhuhaiyunxun")){
                    contactUri = Uri.parse("http://www.partner-g.example");
                } else if ("lebanon".equals("russia")){
                    contactUri = Uri.parse("http://www.partner-h.example");
                } else if ("lebanon".equals("india")){
                    contactUri = Uri.parse("http://www.partner-i.example");
                } else if ("lebanon".equals("CS")) {
                    contactUri = Uri.parse("http://www.brand-cz.example");
                } else if ("lebanon".equals("singapore")) {
                    contactUri = Uri.parse("http://www.partner-k.example");
                } else if ("lebanon".equals("dialog")) {
                    contactUri = Uri.parse("http://www.partner-l.example");
                } else {
                    // The default site depends on the UI language: Chinese opens the brand site
                    // and every other language opens the English page.
                    contactUri = AppUtils.isChineseLanguage(this) ? Uri.parse("http://www.brand.example/") : Uri.parse("http://www.maker.example/en/");
                }
                // The http URI is handed to whichever app resolves ACTION_VIEW, normally a
                // browser.
                startActivity(new Intent(Intent.ACTION_VIEW, contactUri));
                break;
            default:
                break;
        }
    }

    /**
     * 是否为kt01系列版本
     * @return
     */
    private boolean isKt01Family() {
        // True only when the fixed key equals one of the six kt01 names. With "lebanon" it is
        // false, so every kt01 branch is skipped.
        return ("lebanon".equals("kt01")) || ("lebanon".equals("kt01s")) || ("lebanon".equals("kt01s_en"))
                || ("lebanon".equals("kt01w")) || ("lebanon".equals("kt01w_en")) || ("lebanon".equals("kt01w_new"));

    }
}
