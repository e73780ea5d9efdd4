/*
 * Shows the details of one child passed in the "child" intent extra and opens the edit or QR code
 * screens. onCreate fills the views straight from that object and takes the photo from the bitmap
 * cache keyed by IMEI. After the edit screen returns, reloadChildren rebuilds ActivityPager's
 * child list, IMEI list and bitmap cache from the database. showChildInfo then reloads this child
 * by the returned IMEI, or the stored current IMEI, and redraws every field with fallbacks for
 * missing values. A receiver registered in onCreate and removed in onDestroy hands SMS send
 * results to SmsSender.
 */
package com.teldalia.kt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.RelationSelector;
import com.teldalia.kt.database.DataBaseManager;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.StyleImageHelper;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.SmsSender;
import com.teldalia.viva.kt.R;

import org.apache.commons.lang3.StringUtils;

/**
 * 查看儿童详情
 */
public class ActivityCheckChild extends BaseActivity implements View.OnClickListener {
    private String logTag = "ActivityCheckChild";

    /**
     * Request code for both edit entry points; onActivityResult reloads only for this code.
     */
    public static final int EDIT_REQUEST_CODE = 1;
    private Child child;
    TextView sexText; // 性別
    private TextView phoneText; // 電話
    private TextView imeiText;  // IMEI

    RelationSelector relationshipView;
    LinearLayout seeObjLayout;
    private Button connectButton; // 连接
    Button qrCodeButton; // 二维码
    private TextView nameText; // 昵称
    private TextView titleText; // 标题

    /**
     * Action that routes a broadcast to actionReceiver.
     */
    private static final String checkChildAction = "com.example.load.CheckChildActivity.zdjt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.child_data_info_layout);
        sexText = (TextView) findViewById(R.id.cc_sex_text);
        // The extra is required; every later line dereferences child.
        child = (Child) getIntent().getSerializableExtra("child");
        // Only a non-empty image URL triggers a cache lookup, and a cache miss keeps the layout's
        // default image.
        if (!"".equals(child.getImageUrl())) {
            Bitmap bmp = ActivityPager.bitmapCache.get(child.getImei());
            if (bmp != null) {
                ImageView imageView = (ImageView) findViewById(R.id.cc_image);
                imageView.setImageBitmap(bmp);
            }
        }
        LogUtil.logInfo("tag", "child.getSex()=" + child.getSex());
        // Sex codes are 0 for girl and 1 for boy, which also swaps in the boy icon; any other
        // value shows as secret. For a girl the icon is left as the layout draws it.
        if (child.getSex() == 0) {
            sexText.setText(getResources().getString(R.string.girl_text));

        } else if (child.getSex() == 1) {
            ((ImageView) findViewById(R.id.cc_sex_image)).setImageResource(R.drawable.boy);
            sexText.setText(getResources().getString(R.string.boy_text));
        } else {
            sexText.setText(getResources().getString(R.string.secret_text));
        }

        relationshipView = new RelationSelector(this);
        relationshipView.setNameIndex(child.getRelationship());
        relationshipView.setPhotoIndex(child.getRelationshipPic());
        ((TextView) findViewById(R.id.cc_name)).setText(child.getName());
        String str = getString(R.string.secret_text);
        // A date that starts with the secret text is treated as hidden.
        if (StringUtils.isEmpty(child.getBirdth()) || child.getBirdth().startsWith(str)) {
            ((TextView) findViewById(R.id.cc_brith)).setText(str);
        } else {
            // stored as yyyy-MM-dd when loaded at login, as yyyyMMdd when added or edited here
            String birth = child.getBirdth().replace("-", "");
            // Dashes are stripped and reinserted, so "1234-56-78" and "12345678" both show as
            // 1234-56-78. StringUtils.substring clamps out-of-range indices, so a short value such
            // as "1234" shows as "1234--" without throwing.
            str = String.format("%s-%s-%s", StringUtils.substring(birth, 0, 4), StringUtils.substring(birth, 4, 6)
                    , StringUtils.substring(birth, 6, 8));
            ((TextView) findViewById(R.id.cc_brith)).setText(str);
        }

        ((TextView) findViewById(R.id.cc_height)).setText(child.getHeight() == null ? "0" : child.getHeight() + "cm");
        ((TextView) findViewById(R.id.cc_weight)).setText(child.getWeight() == null ? "0" : child.getWeight() + "kg");
        ((TextView) findViewById(R.id.tv_child_data_info_relative)).setText(relationshipView.getName());
        ((ImageView) findViewById(R.id.iv_child_data_info_show_photo)).setBackgroundResource(relationshipView.getPhotoResId());
        imeiText = (TextView) findViewById(R.id.cc_imei);
        phoneText = (TextView) findViewById(R.id.cc_phone);
        phoneText.setText(child.getPhone());
        ((TextView) findViewById(R.id.cc_user_phone)).setText(child.getUserMobile());
        imeiText.setText(child.getImei());
        titleText = (TextView) findViewById(R.id.cdi_title);
        // title_object_data is a format string that takes the child's name.
        String titleInfo = String.format(getString(R.string.title_object_data), child.getName());
        titleText.setText(titleInfo);
        connectButton = (Button) findViewById(R.id.cc_btn_conn);
        seeObjLayout = (LinearLayout) findViewById(R.id.cdi_line_see_obj);
        qrCodeButton = (Button) findViewById(R.id.btn_graneral_qrcode);
        // The QR code button shows only where AppUtils.isKt01wBuild returns true.
        if (!AppUtils.isKt01wBuild()) {
            qrCodeButton.setVisibility(View.GONE);
        }
        qrCodeButton.setOnClickListener(this);

        if ("kt01s_en".equals("lebanon")
                || "kt01w_en".equals("lebanon")
                || "mengbao".equals("lebanon")){
            qrCodeButton.setVisibility(View.GONE);
        }

        seeObjLayout.setOnClickListener(this);
        titleText.setOnClickListener(this);
        int index = 0;
        // Mark IDs of 8 or more fall back to style 0, so 9 shows STYLE_IMAGES[0]; values below 8
        // index the array directly.
        if (child.getMarkPickID() < 8) {
            index = child.getMarkPickID();
        }
        Drawable markDrawable = getResources().getDrawable(StyleImageHelper.STYLE_IMAGES[index]);
        markDrawable.setAlpha(255);
        ((ImageView) findViewById(R.id.cc_mark_image)).setBackgroundDrawable(markDrawable);
        connectButton.setVisibility(View.GONE);
        findViewById(R.id.cc_btn_zdjt).setVisibility(View.GONE);
        findViewById(R.id.cc_un1).setVisibility(View.GONE);
        findViewById(R.id.cc_un2).setVisibility(View.GONE);
        findViewById(R.id.cdif_edit).setOnClickListener(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(checkChildAction);
        // Not exported from Android 13 on; on older versions, senders must hold
        // AppUtils.RECEIVER_PERMISSION.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(actionReceiver, filter, AppUtils.RECEIVER_PERMISSION, null);
        }
        // This edit entry also passes validationcode false, which the cdif_edit path does not set.
        findViewById(R.id.line_check_obj_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivityCheckChild.this, ActivityAddChild.class);
                intent.putExtra("child", child);
                intent.putExtra("validationcode", false);
                startActivityForResult(intent, EDIT_REQUEST_CODE);
            }
        });
    }

    /**
     * 点击查看详情时的响应事件
     */
    @Override
    public void onClick(View view) {
        // The see-object row closes the screen, the edit icon opens ActivityAddChild for a result,
        // and the QR button opens QRCodeActivity for this IMEI without waiting for a result.
        if (view.getId() == R.id.cdi_line_see_obj) {
            finishWithAnimation();
        } else if (view.getId() == R.id.cdif_edit) {
            Intent intent = new Intent(this, ActivityAddChild.class);
            intent.putExtra("child", child);
            startActivityForResult(intent, EDIT_REQUEST_CODE);
        } else if (view.getId() == R.id.btn_graneral_qrcode) {
            Intent intent = new Intent(this, QRCodeActivity.class);
            intent.putExtra("imei", child.getImei());
            startActivity(intent);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; both must stay in this lifecycle pair.
        unregisterReceiver(actionReceiver);
    }

    /**
     * Other actions are ignored. SmsSender receives this receiver itself along with the intent and
     * context.
     */
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (checkChildAction.equals(intent.getAction())) {
                SmsSender.showSmsSendResult(this, intent, context);
            }
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so the screen reloads after any return from the edit
        // screen, including a cancel. A non-empty "imei" extra picks which child to show;
        // otherwise showChildInfo falls back to the stored current IMEI.
        if (requestCode == EDIT_REQUEST_CODE) {
            if (data != null) {
                String imei = data.getStringExtra("imei");
                if (imei != null && !"".equals(imei)) {
                    reloadChildren(this, imei);
                    return;
                }
            }
            reloadChildren(this, null);
        }
    }

    /**
     * Refills ActivityPager.children and imeiList from the database for the stored account, then
     * rebuilds the bitmap cache from each child's image file. A file that fails to decode has its
     * parent directory cleared and the child requested again, leaving that child without a cached
     * bitmap. The context argument is used only for that request.
     */
    private void reloadChildren(Context context, String imei) {
        DataBaseManager.getInstance(this).loadChildren(AppUtils.getStringPref(this, "key_nameex", LongSocketCommands.PREFERENCES_KEY), ActivityPager.children,
                ActivityPager.imeiList);
        // Cleared before refilling so bitmaps of removed or changed children do not remain.
        ActivityPager.bitmapCache.clear();
        for (Child c : ActivityPager.children) {
            String url = c.getImageUrl();
            if (url != null && !"".equals(url)) {
                Bitmap bmp = BitmapFactory.decodeFile(url);
                if (bmp != null) {
                    ActivityPager.bitmapCache.put(c.getImei(), bmp);
                } else {
                    ActivityPager.clearParentDirectory(url);
                    ActivityPager.registerChildRequest(c, context);
                }

            }
        }
        showChildInfo(imei);
    }

    private void showChildInfo(String imei) {
        // Reads the child fresh from the database rather than from the intent object, so edits
        // saved by ActivityAddChild show up.
        child = DataBaseManager.getInstance(this).loadChild(AppUtils.getStringPref(this, "key_nameex",
                LongSocketCommands.PREFERENCES_KEY), imei == null ? AppUtils.getStringPref(this, "current_imei",
                LongSocketCommands.PREFERENCES_KEY) : imei);
        LogUtil.logInfo("tag", child.toString());
        relationshipView = new RelationSelector(this);
        relationshipView.setNameIndex(child.getRelationship());
        relationshipView.setPhotoIndex(child.getRelationshipPic());

        // Unlike onCreate, a cache miss resets to the default image, so a removed photo does not
        // linger.
        Bitmap bmp = ActivityPager.bitmapCache.get(child.getImei());
        if (bmp != null) {
            ImageView imageView = (ImageView) findViewById(R.id.cc_image);
            imageView.setImageBitmap(bmp);
        } else {
            ImageView imageView = (ImageView) findViewById(R.id.cc_image);
            imageView.setImageResource(R.drawable.defualt_img);
        }

        LogUtil.logInfo("tag", "child.getSex()=" + child.getSex());
        ((ImageView) findViewById(R.id.cc_sex_image)).setImageDrawable(null);
        // The sex icon is cleared just above, so changing a child from boy to another value does
        // not keep the boy icon.
        if (child.getSex() == 0) {
            sexText.setText(getResources().getString(R.string.girl_text));

        } else if (child.getSex() == 1) {
            ((ImageView) findViewById(R.id.cc_sex_image)).setImageResource(R.drawable.boy);
            sexText.setText(getResources().getString(R.string.boy_text));
        } else {
            sexText.setText(getResources().getString(R.string.secret_text));
        }
        if (child.getName() == null || "".equals(child.getName())) {
            ((TextView) findViewById(R.id.cc_name)).setText(getString(R.string.secret_text));
        } else {
            ((TextView) findViewById(R.id.cc_name)).setText(child.getName());
        }
        // Besides empty, a value starting with "--" shows as secret; formatting an empty date the
        // way below yields exactly "--".
        if (child.getBirdth() == null || "".equals(child.getBirdth()) || child.getBirdth().startsWith("--")) {
            ((TextView) findViewById(R.id.cc_brith)).setText(getString(R.string.secret_text));
        } else {
            String birth = child.getBirdth().replace("-", "");
            String str = String.format("%s-%s-%s", StringUtils.substring(birth, 0, 4), StringUtils.substring(birth, 4, 6),
                    StringUtils.substring(birth, 6, 8));
            ((TextView) findViewById(R.id.cc_brith)).setText(str);
        }

        // These fields show the secret text when null or empty instead of a bare unit.
        if (child.getHeight() == null || "".equals(child.getHeight())) {
            ((TextView) findViewById(R.id.cc_height)).setText(getString(R.string.secret_text));
        } else {
            ((TextView) findViewById(R.id.cc_height)).setText(child.getHeight() + "cm");
        }

        if (child.getWeight() == null || "".equals(child.getWeight())) {
            ((TextView) findViewById(R.id.cc_weight)).setText(getString(R.string.secret_text));
        } else {
            ((TextView) findViewById(R.id.cc_weight)).setText(child.getWeight() + "kg");
        }

        if (child.getPhone() == null || "".equals(child.getPhone())) {
            ((TextView) findViewById(R.id.cc_phone)).setText(getString(R.string.secret_text));
        } else {
            ((TextView) findViewById(R.id.cc_phone)).setText(child.getPhone());
        }
        ((TextView) findViewById(R.id.cc_imei)).setText(child.getImei());
        ((TextView) findViewById(R.id.tv_child_data_info_relative)).setText(relationshipView
                .getName());
        ((ImageView) findViewById(R.id.iv_child_data_info_show_photo)).setBackgroundResource(relationshipView
                .getPhotoResId());
        if (child.getName() == null || "".equals(child.getName())) {
            titleText.setText(String.format(getString(R.string.title_object_data), getString(R.string.secret_text)));
        } else {
            titleText.setText(String.format(getString(R.string.title_object_data), child.getName()));
        }
        if (child.getUserMobile() == null || "".equals(child.getUserMobile())) {
            ((TextView) findViewById(R.id.cc_user_phone)).setText(getString(R.string.secret_text));
        } else {
            ((TextView) findViewById(R.id.cc_user_phone)).setText(child.getUserMobile());
        }
        ImageView mark = (ImageView) findViewById(R.id.cc_mark_image);
        // Same bound as in onCreate: IDs of 8 or more use style 0.
        int index = child.getMarkPickID() < 8 ? child.getMarkPickID() : 0;
        Drawable markDrawable = getResources().getDrawable(StyleImageHelper.STYLE_IMAGES[index]);
        markDrawable.setAlpha(255);
        mark.setBackgroundDrawable(markDrawable);
    }

    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key after finishing with the slide animation, so the default back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithAnimation();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
