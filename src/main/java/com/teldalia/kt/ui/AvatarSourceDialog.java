/*
 * Shows a non-cancelable dialog that offers two avatar sources: picking an image from the media
 * store gallery or capturing one with the camera. Each button starts an activity for result on the
 * owning ActivityAddChild with that activity's request code, then closes the dialog. The camera
 * request asks the capture app to write its output to a fixed file on external storage.
 */
package com.teldalia.kt.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.teldalia.kt.ActivityAddChild;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.viva.kt.R;

import java.io.File;

/**
 * 头像来源对话框
 */
public class AvatarSourceDialog extends Dialog implements OnClickListener {
    /**
     * 上下文对象
     */
    private ActivityAddChild activity;

    /**
     * Fixed path "IMG.jpg" in the external storage root, so every camera capture targets the same
     * file.
     */
    File imageFile;

    public AvatarSourceDialog(ActivityAddChild context) {
        super(context, R.style.CustomProgressDialog);
        this.activity = context;
        imageFile = new File(Environment.getExternalStorageDirectory(), "IMG.jpg");
        setCancelable(false);
        setContentView(R.layout.select_image_dialog);
        AppUtils.setDialogSize(getWindow().getAttributes(), activity, 0.4,0.8);
        findViewById(R.id.sid_location).setOnClickListener(this);
        findViewById(R.id.sid_carmea).setOnClickListener(this);
    }

    @SuppressLint("SdCardPath")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.sid_location: {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            activity.startActivityForResult(intent, ActivityAddChild.REQUEST_PICK_PHOTO);
            break;
        }
        case R.id.sid_carmea: {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
            activity.startActivityForResult(intent, ActivityAddChild.REQUEST_TAKE_PHOTO);
            break;
        }
        }
        // Runs after either branch and also for any other clicked id, so the dialog closes
        // whenever a registered view is tapped.
        dismiss();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
            // Back still closes the dialog even though setCancelable(false) is set, and returning
            // false reports the key as not handled.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                    return false;
            }       
            return super.onKeyDown(keyCode, event);
    }

}
