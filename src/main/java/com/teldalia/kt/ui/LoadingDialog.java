/*
 * Full-screen, non-cancelable loading dialog with a spinning image. showLoading must run first,
 * because setMessage and setMessageTextSize look up a view in its layout. A key press can cancel a
 * running login through LogInActivity.
 */
package com.teldalia.kt.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalia.kt.LogInActivity;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.viva.kt.R;

public class LoadingDialog extends Dialog {

    private ImageView loadingImage;
    private Context context;


    public LoadingDialog(Context context) {
        this(context, R.style.RefreshProgressDialog);
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }


    /**
     * bitmapDrawable is a drawable resource id used as the spinning image's background.
     */
    public LoadingDialog showLoading(int bitmapDrawable) {
        setContentView(R.layout.refresh_dialog);
        // Ratios of 1.0 and 1.0 make the window fill the screen.
        AppUtils.setDialogSize(getWindow().getAttributes(), context, 1.0D, 1.0D);
        loadingImage = (ImageView) findViewById(R.id.loadingImageView);
        if (null != loadingImage) {
            loadingImage.clearAnimation();
        }
        loadingImage.setBackgroundResource(bitmapDrawable);
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.round_loading);
        // fillAfter keeps the image at the animation's final transform instead of snapping back.
        animation.setFillAfter(true);
        loadingImage.startAnimation(animation);
        setCancelable(false);
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Only works after showLoading; before that the message view is not in the content.
     */
    public LoadingDialog setMessage(String message) {
        TextView textView = (TextView) findViewById(R.id.tv_loadingmsg);
        textView.setText(message);
        return this;
    }
    public void setMessageTextSize(float size) {
        TextView tv_loadingmsg = (TextView) findViewById(R.id.tv_loadingmsg);
        tv_loadingmsg.setTextSize(size);
    }

    /**
     * Consumes every key. Back dismisses, and if AppUtils.debugFlagQ is set, any key also stops
     * the login thread and clears the flag so this happens only once.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss();
        }
        if (AppUtils.debugFlagQ) {
            // 停止登录操作
            LogInActivity.cancelLoginThread();
            AppUtils.debugFlagQ = false;
        }
        return true;
    }
}
