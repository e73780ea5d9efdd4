/*
 * Shows a loading dialog with a spinning image and a text message. startLoading sets the layout
 * and starts the animation, so it has to run before setMessage or setMessageSize, which look up
 * the message view in that layout. startLoading and setMessage return the dialog, so calls can be
 * chained before show().
 */
package com.teldalia.kt.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.WindowManager.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldalia.kt.utils.AppUtils;
import com.teldalia.viva.kt.R;

public class LoadingDialog2 extends Dialog {
    private Context context;
    private ImageView loadingImage;

    public LoadingDialog2(Context context) {
        this(context, R.style.CustomProgressDialog);
    }

    public LoadingDialog2(Context context, int style) {
        super(context, style);
        this.context = context;
    }

    /**
     * id is a drawable resource set as the background of the spinning image; each call re-inflates
     * the layout and restarts the animation.
     */
    public LoadingDialog2 startLoading(int id) {
        setContentView(R.layout.refresh_dialog);
        LayoutParams lp = getWindow().getAttributes();
        AppUtils.setDialogSizeByWidth(lp, context, 0.4,0.7);
        loadingImage = (ImageView) findViewById(R.id.loadingImageView);
        if (null != loadingImage) {
            loadingImage.clearAnimation();
        }
        loadingImage.setBackgroundResource(id);
        // 加载动画
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(context, R.anim.round_loading);
        // 使用ImageView显示动画
        hyperspaceJumpAnimation.setFillAfter(true);
        loadingImage.startAnimation(hyperspaceJumpAnimation);
        setCancelable(false);
        return this;
    }

    public void dismiss() {
        super.dismiss();
    }

    /**
     * Relies on startLoading having set the content view; otherwise the message view is not found.
     */
    public LoadingDialog2 setMessage(String strMessage) {
        TextView txt = (TextView) findViewById(R.id.tv_loadingmsg);
        txt.setText(strMessage);
        return this;
    }

    public void setMessageSize(float size) {
        TextView txt = (TextView) findViewById(R.id.tv_loadingmsg);
        txt.setTextSize(size);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
            }
            // Returns true for every key, so all key events are consumed and none reach the
            // default Dialog handling.
            return true;
    }
}
