/*
 * Dialog with OK, Cancel and a toggle image tied to the validation-code flag in DialogPrefs. show
 * builds the content and returns this, leaving the caller to display it. Each toggle tap inverts
 * the stored flag, saves it and updates the image at once, so the setting is kept whether OK or
 * Cancel closes the dialog.
 */
package com.teldalia.kt.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.teldalia.kt.utils.AppUtils;
import com.teldalia.viva.kt.R;

/**
 * 用于登录验证码设置
 *
 */
public class ValidationCodeDialog extends Dialog {

	public interface ValidationCodeListener {
		void onOk();
		void onCancel();
	}

	public ValidationCodeDialog(Context context) {
		super(context, R.style.CustomProgressDialog);
	}

	/**
	 * Sizing and preference calls use this context argument, not the one given to the constructor.
	 */
	public ValidationCodeDialog show(final Context context, final ValidationCodeListener listener) {
		setContentView(R.layout.dialog_validation_code);
        AppUtils.setDialogWidthRatio(getWindow().getAttributes(), context, 0.8D);
		setCanceledOnTouchOutside(true);
		final Button btnOk = (Button) findViewById(R.id.btn_dialog_validation_code_ok);
		Button btnCancel = (Button) findViewById(R.id.btn_dialog_validation_code_cancel);
		final ImageView ivCheckBox = (ImageView) findViewById(R.id.iv_dialog_validation_code_cb);
		// Sets the starting image from the stored flag: login_sign_pwd_off_on when on,
		// login_sign_pwd_off when off.
		boolean show = DialogPrefs.isValidationCodeEnabled(context);

		int drawableId = show ? R.drawable.login_sign_pwd_off_on: R.drawable.login_sign_pwd_off;
		ivCheckBox.setBackgroundResource(drawableId);

		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener may be null; both buttons still dismiss the dialog.
				if (listener != null) {
					listener.onOk();
				}
				dismiss();
			}
		});
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onCancel();
				}
				dismiss();
			}
		});
		ivCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The flag is read fresh on each tap, so the image always matches what was just
				// saved.
				boolean show = !DialogPrefs.isValidationCodeEnabled(context);
				DialogPrefs.setValidationCodeEnabled(context, show);
				int drawableId = show ? R.drawable.login_sign_pwd_off_on: R.drawable.login_sign_pwd_off;
				ivCheckBox.setBackgroundResource(drawableId);

			}
		});

		setCancelable(false);
		return this;
	}
}
