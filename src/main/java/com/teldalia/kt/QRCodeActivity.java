/*
 * Shows, caches and refreshes the binding QR code for one device, identified by the imei intent
 * extra. onCreate registers messageHandler for long-socket replies, then loads a cached bitmap for
 * that imei or, when none exists, asks the server for a binding code. A reply carrying the code is
 * turned into share-URL content, rendered and saved as a bitmap. Its creation time is shown and
 * stored in preferences for the next visit. A share layout, toggled through a flag, offers refresh
 * and cancel actions that reuse the same request.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.teldalia.kt.beens.SurvivalInfo;
import com.teldalia.kt.longsocket.KeepAliveHelper;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.kt.utils.PreferenceHelper;
import com.teldalia.kt.utils.QRCodeUtil;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.viva.kt.R;

import org.apache.commons.lang3.StringUtils;

public class QRCodeActivity extends BaseActivity {
	private LinearLayout backLayout;
	private LinearLayout shareLayoutTrigger;
    private Button refreshButton;
    /**
     * Public and mutable; the code from the reply is appended to it to form the QR content.
     */
    public static String shareUrlPrefix = "http://www.qrshare.example/lr?c=";
	private ImageView qrImageView;
    private Button cancelButton;
    private Button sendToFamilyButton;
    private LinearLayout shareLayout;
    @SuppressLint("HandlerLeak")
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ResultCodes.MSG_REPLY_ERROR:
				String errorInfo = (String) msg.obj;
					Toast.makeText(QRCodeActivity.this, errorInfo, Toast.LENGTH_LONG).show();
                    break;
				case ResultCodes.MSG_BINDING_VALIDATION_CODE:
					// A child's photo (G_WEARER_AVATAR) comes back with this code too
					if (!(msg.obj instanceof String)) {
						break;
					}
					//分担二维码
					SurvivalInfo survivalInfo = SurvivalInfo.parseWithCode((String) msg.obj);

					try {
						//二维码图像
						String content = String.format(shareUrlPrefix + "%s",
								survivalInfo.getCode());
						qrBitmap = QRCodeUtil.createQrCodeBitmap(content);
						// The save runs before the null check. Its result alone decides whether
						// the creation time is shown and stored, so a failed save leaves the
						// earlier time text in place.
						final boolean isSaved = QRCodeUtil.saveQrCode(QRCodeActivity.this, qrBitmap, imei);
						if (qrBitmap != null) {
							qrImageView.setImageBitmap(qrBitmap);
							Toast.makeText(QRCodeActivity.this, getString(R.string.qrcode_notice) + survivalInfo.getSurvival() + getString(R.string.qrcode_minute), Toast.LENGTH_LONG).show();
						}
						//二维码创建时间
						if (isSaved) {
							String createdTime = survivalInfo.getCreatedTime();
							if(StringUtils.isNotBlank(createdTime)){
								// Splits a compact timestamp by position: characters 0-3, 4-5 and
								// 6-7, then 8-9, 10-11 and the rest. A string shorter than 12
								// characters throws here and lands in the catch below.
								createdTime = String.format("%s-%s-%s  %s:%s:%s", createdTime.substring(0, 4), createdTime.substring(4, 6), createdTime.substring(6, 8), createdTime.substring(8, 10),
										createdTime.substring(10, 12), createdTime.substring(12, createdTime.length()));
							}

							createTimeView.setText(getString(R.string.qrcode_create_time) + createdTime);
							// Stored per imei so that onCreate can show the time next to a cached
							// bitmap without asking the server again.
							PreferenceHelper.setWearerQrcode(QRCodeActivity.this,imei,createdTime);
						}
					} catch (Exception ex) {
						Toast.makeText(QRCodeActivity.this, getString(R.string.qrcode_create_failed), Toast.LENGTH_LONG).show();
						ex.printStackTrace();
					}
					break;

            }
        }
    };
	/**
	 * Mirrors shareLayout's visibility and starts false. Only toggleShareLayout changes either
	 * one, which keeps the two in step.
	 */
	private boolean shareLayoutVisible;
	private int screenWidth;
	private int screenHeight;
	private TextView createTimeView;
	private int qrSize;
	private String imei;
	private static String logTag = QRCodeActivity.class.getSimpleName();
	private Bitmap qrBitmap;
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.line_share_qrcode) {
                toggleShareLayout();
            } else if (v.getId() == R.id.line_qrcode_back) {
				finish();
			}else if(v.getId() == R.id.iv_show_qrcode){
				// Tapping the image requests a fresh code with no network check; the reply redraws
				// the image.
				LongSocketCommands.sendBindingValidationCode(imei);
			}else if(v.getId() == R.id.btn_share_layout_send_other_familly_member){
				if(!KeepAliveHelper.isNetworkAvailable(QRCodeActivity.this)){
					AppUtils.showRequestError(QRCodeActivity.this);
					return;
				}
				if(AppUtils.showNetError(QRCodeActivity.this)){
					return;
				}
			} else if (v.getId() == R.id.btn_share_layout_cancel) {
				toggleShareLayout();
			} else if (v.getId() == R.id.btn_share_layout_refresh_qrcode) {
				//发送二维码
				if(AppUtils.showNetError(QRCodeActivity.this)){
					return;
				}
				// Requests a new code, then closes the share layout through the same toggle that
				// opened it.
				LongSocketCommands.sendBindingValidationCode(imei);
				toggleShareLayout();
			}
        }
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrcode_view);
		// Installed before the request below, so that the binding-code reply reaches this
		// activity's handler.
		LongSocketCommands.setRspHandler(messageHandler);
		readScreenSize();
		backLayout = (LinearLayout) findViewById(R.id.line_qrcode_back);
		shareLayoutTrigger = (LinearLayout) findViewById(R.id.line_share_qrcode);
		qrImageView = (ImageView) findViewById(R.id.iv_show_qrcode);
        cancelButton = (Button) findViewById(R.id.btn_share_layout_cancel);
        sendToFamilyButton = (Button) findViewById(R.id.btn_share_layout_send_other_familly_member);
        refreshButton = (Button) findViewById(R.id.btn_share_layout_refresh_qrcode);
        shareLayout = (LinearLayout) findViewById(R.id.line_share_layout);
		createTimeView = (TextView) findViewById(R.id.tv_show_qrcode_time);
		backLayout.setOnClickListener(clickListener);
		shareLayoutTrigger.setOnClickListener(clickListener);
		qrImageView.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        sendToFamilyButton.setOnClickListener(clickListener);
        refreshButton.setOnClickListener(clickListener);

        imei = getIntent().getStringExtra("imei");
        // A cached bitmap avoids a server round trip; only a null result triggers the request.
        qrBitmap = QRCodeUtil.loadQrCode(this,imei);

		if(qrBitmap==null){
			Log.i(logTag, "从应用里面拿出来的二维码是空的,去服务器上面获取!");
			LongSocketCommands.sendBindingValidationCode(imei);
		} else {
			createTimeView.setText(getString(R.string.qrcode_create_time) + PreferenceHelper.getWearerQrcode(this,imei));
			qrImageView.setImageBitmap(qrBitmap);
		}
	}

    public void toggleShareLayout() {
        if (!shareLayoutVisible) {
            shareLayout.setVisibility(View.VISIBLE);
        } else {
            shareLayout.setVisibility(View.GONE);
        }
        shareLayoutVisible = !shareLayoutVisible;
    }

	/**
	 * Stores the default display's size in pixels in screenWidth and screenHeight.
	 */
	public void readScreenSize() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
	}

	/**
	 * 带白色背景的Bitmap
	 * 
	 * @param origin
	 *            原始的Bitmap
	 * @return 带有白色背景的原始Bitmap
	 */
	private Bitmap withWhiteBackground(Bitmap origin) {
		// Fills a same-size ARGB_8888 bitmap with white and draws the original over it, so
		// transparent pixels come out white.
		int width = origin.getWidth();
		int height = origin.getHeight();
		Bitmap newBitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图
		Canvas cv = new Canvas(newBitmap);
		cv.drawColor(Color.WHITE);// 在 cv 上画白色
		cv.drawBitmap(origin, 0, 0, new Paint());// 在 cv 上画原
		return newBitmap;
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
