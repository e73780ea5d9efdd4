/*
 * Confirmation dialog with OK, Cancel and a toggle image tied to the location-type flag in
 * DialogPrefs. show builds the content and returns this without displaying it. The toggle reads
 * the stored flag, inverts it, saves it and swaps the image, so the setting persists whichever
 * button closes the dialog.
 */
package com.teldalia.kt.ui;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.teldalia.kt.utils.AppUtils;
import com.teldalia.viva.kt.R;

public class LocationNoticeDialog extends Dialog {
	private static String TAG = "DialogLocationNotice";

	public interface LocationNoticeListener {
		void onOk();
		void onCancel();
	}

	public LocationNoticeDialog(Context context) {
		super(context, R.style.CustomProgressDialog);
	}

	/**
	 * The context passed here is used for sizing and preferences, not the one given to the
	 * constructor.
	 */
	public LocationNoticeDialog show(final Context context, final LocationNoticeListener listener) {
		setContentView(R.layout.dialog_location_type);
        AppUtils.setDialogWidthRatio(getWindow().getAttributes(), context, 0.8D);
		setCanceledOnTouchOutside(true);
		final Button btnOk = (Button) findViewById(R.id.btn_dialog_validation_code_ok);
		Button btnCancel = (Button) findViewById(R.id.btn_dialog_validation_code_cancel);
		final ImageView ivCheckBox = (ImageView) findViewById(R.id.iv_dialog_validation_code_cb);
		// The image starts in the stored state: on uses login_sign_pwd_off_on, off uses
		// login_sign_pwd_off.
		boolean show = DialogPrefs.isLocationTypeEnabled(context);
		Log.i(TAG, show ? "记住" : "不记住");
		int drawableId = show ? R.drawable.login_sign_pwd_off_on: R.drawable.login_sign_pwd_off;
		ivCheckBox.setBackgroundResource(drawableId);

		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener is optional; both buttons dismiss even when it is null.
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

				// The preference is reread rather than kept in a field, so each tap flips whatever
				// is currently stored.
				boolean show = !DialogPrefs.isLocationTypeEnabled(context);
				DialogPrefs.setLocationTypeEnabled(context, show);
				Log.i(TAG, "ivCheckBox.setOnClickListener>" + show);
				int drawableId = show ? R.drawable.login_sign_pwd_off_on: R.drawable.login_sign_pwd_off;
				ivCheckBox.setBackgroundResource(drawableId);

			}
		});

		setCancelable(false);
		return this;
	}
}
