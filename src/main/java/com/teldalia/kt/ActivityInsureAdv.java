/*
 * Shows an insurance advertisement for a child's device, with a button that either starts
 * enrolment or opens the existing policy. onCreate shows a loading dialog and sends an
 * insurance-info query whose reply comes back to dataHandler. A successful reply fills
 * insuranceCompany, policy, canInsure and errorMsg. A worker thread then downloads the ad picture
 * and posts MSG_SHOW_AD to adHandler, which shows the picture and enables the button. The picture
 * lives in a static field shared by all instances: onStop clears it from the view, and onRestart
 * either restores it or queries again.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.teldalia.kt.beens.Child;
import com.teldalia.kt.beens.InsuranceCompany;
import com.teldalia.kt.beens.Policy;
import com.teldalia.kt.longsocket.LongSocketCommands;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.kt.utils.DateUtil;
import com.teldalia.kt.utils.LogUtil;
import com.teldalia.kt.utils.ResultCodes;
import com.teldalia.viva.kt.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONObject;

/**
 * 保险广告页面
 */
public class ActivityInsureAdv extends BaseActivity {
	private static final String TAG = "ActivityInsureAdv";
	
	//广告图片
	public static Bitmap adBitmap;
	/**
	 * Set by the download thread only after a successful download. It sizes the image view to the
	 * picture's aspect ratio and stays null when the download fails.
	 */
	private LinearLayout.LayoutParams adLayoutParams;
	private ImageView adImageView;//广告显示
	private LoadingDialog loadingDialog;//加载对话框
	private static final int MSG_SHOW_AD = 100;
	private Button joinButton;
	private Child child;
	/**
	 * Parsed from the reply. It picks the button label and whether a click enrolls or shows the
	 * policy.
	 */
	private boolean canInsure;
	/**
	 * The server's "msg" text, toasted when a click finds canInsure false and no policy. It stays
	 * empty if the reply had no msg.
	 */
	private String errorMsg = "";
	/**
	 * Built only when the reply carries a non-empty insurancePolicy object.
	 */
	private Policy policy;
	private InsuranceCompany insuranceCompany;
	/**
	 * Receives MSG_SHOW_AD from the download thread, so the view work in showAd runs on the UI
	 * thread.
	 */
	@SuppressLint("HandlerLeak")
	Handler adHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (MSG_SHOW_AD == msg.what) {
				showAd();
			}
		}
	};
	@SuppressLint("HandlerLeak")
	Handler dataHandler = new Handler() {
		public void handleMessage(Message msg) {
			// msg.obj must be non-null for every message, because toString() runs before the
			// switch.
			String message = msg.obj.toString();
			switch (msg.what) {
			case ResultCodes.MSG_INSURANCE_INFO_RECEIVED:
			{
				parseInsuranceInfo(message);
				LogUtil.logDebug("zdk", message);
				// Runs only after parsing, so insuranceCompany exists when the download thread
				// reads its ad URL.
				updateJoinButtonAndLoadAd();
			}
				break;
			case ResultCodes.MSG_REPLY_ERROR:
				// On an error reply the loading dialog is closed, but no download starts and
				// showAd is not reached.
				Toast.makeText(ActivityInsureAdv.this,
						message,
						Toast.LENGTH_LONG).show();
				 if (loadingDialog!=null&&loadingDialog.isShowing()) {
						loadingDialog.dismiss();
				 }
				break;
				default:
					;
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.insurance_fragment);
		
		// The child extra must be present, because queryInsuranceInfo reads its imei right after
		// this.
		child = (Child) getIntent().getSerializableExtra("child");
		
		joinButton = (Button) findViewById(R.id.bt_join_now);
		loadingDialog = new LoadingDialog(this);
		loadingDialog.showLoading(R.drawable.refresh_normal);
		loadingDialog.setMessage(getString(R.string.policy_loading));
		loadingDialog.show();
		queryInsuranceInfo();
		
		findViewById(R.id.line_secur_left).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (policy != null) {
					policy = null;
				}
				if (insuranceCompany != null) {
					insuranceCompany = null;
				}
				// Clearing the static bitmap here means onDestroy finds it null and skips recycle
				// on this exit path.
				if (adBitmap != null) {
					adBitmap = null;
				}
				finishWithAnimation();
			}
		});
		
		joinButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//禁止重复点击
				if (DateUtil.isFastClick(500)) {
					return;
				}
				
				// With a policy, canInsure=false makes ActivityInsurance show
				// InsuranceCheckFragment. The enrolment branch below sets no canInsure extra, so
				// ActivityInsurance falls back to true and shows InsuranceJoinFragment.
				if (!canInsure) {
					if (policy != null) {
						Intent intent = new Intent(ActivityInsureAdv.this, ActivityInsurance.class);
						intent.putExtra("canInsure", false);
						intent.putExtra("policy", policy);
						startActivity(intent);
						overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
					} else {
						Toast.makeText(ActivityInsureAdv.this, errorMsg, Toast.LENGTH_SHORT).show();
					}
				} else {
					Intent intent = new Intent(ActivityInsureAdv.this, ActivityInsurance.class);
					intent.putExtra("child", child);
					intent.putExtra("insuranceCompany", insuranceCompany);
					startActivity(intent);
					overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
				}
			}
		});
		
		adImageView = (ImageView)findViewById(R.id.iv_advertisement);
		
		// Registered in the shared activityList while alive and removed in onDestroy.
		activityList.add(this);
	}
	//显示广告
	private void showAd(){
		// The image is placed only when adLayoutParams was set by a successful download. The
		// button is enabled, turned green and given white text in every case.
		if (loadingDialog!=null&&loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		if(adLayoutParams != null){
			adImageView.setLayoutParams(adLayoutParams);
			adImageView.setImageBitmap(adBitmap);
			adImageView.setVisibility(View.VISIBLE);
			if(canInsure){
			}else{
			}
		}
		joinButton.setEnabled(true);
		joinButton.setBackgroundResource(R.drawable.btn_common_bg_selector_green);
		joinButton.setTextColor(Color.WHITE);
	}
	
	//更新按钮文字并在后台加载广告图片
	private void updateJoinButtonAndLoadAd() {
		if (canInsure) {
			joinButton.setText(getString(R.string.policy_join_now));
		} else  {
			joinButton.setText(getString(R.string.policy_check_detail));
		}
			
		// Runs off the UI thread because downloadBitmap does blocking network I/O. The result goes
		// back through adHandler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				adBitmap = downloadBitmap(insuranceCompany.getAdUrl());
				if(adBitmap != null){
					int adWidth = adBitmap.getWidth();
					int adHeight = adBitmap.getHeight();
					// The height scales the picture to the view's width. For a 600x300 picture in
					// a 1080-wide view it gives 1080*300/600 = 540. Multiplying before dividing
					// keeps integer precision.
					adLayoutParams = new LinearLayout.LayoutParams(adImageView.getWidth(), adImageView.getWidth()*adHeight/adWidth);
				}else{
					// On failure a bundled drawable becomes adBitmap, but adLayoutParams stays
					// null, so showAd leaves the image view unchanged.
					adBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.default_image_false);
				}
				adHandler.sendEmptyMessage(MSG_SHOW_AD);
			}
		}).start();
	}

	//查询保险信息
	private void queryInsuranceInfo() {
		// The reply handler is installed before the request is sent, so the reply for this query
		// reaches dataHandler.
		LongSocketCommands.setRspHandler(dataHandler);
		
		LongSocketCommands.sendCheckInsuranceInfo(child.getImei(),"","");
	}

	/**
	 * 下载图片
	 */
	private Bitmap downloadBitmap(String adUrl) {
		// Returns null when the URL is malformed, when connecting or reading fails, or when the
		// stream is not a decodable image. Errors are only printed.
		Bitmap bitmap = null;
		HttpURLConnection urlConn = null;
		InputStream is = null;
		try {
			URL url = new URL(adUrl);
			// 使用HttpURLConnection打开连接
			urlConn = (HttpURLConnection) url.openConnection();
			// 因为这个是下载任务，设置为true
			urlConn.setDoInput(true);
			// 链接一个客户端到服务器的通信链接
			urlConn.connect();
			is = urlConn.getInputStream();// 通过输入流获取图片数据
			bitmap = BitmapFactory.decodeStream(is);// 把流解析成图片
			is.close();// 关闭输入流
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The finally block closes the stream and disconnects whether or not the read
			// succeeded.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (urlConn != null) {
				urlConn.disconnect();
			}
		}
		return bitmap;
	}
	private void parseInsuranceInfo(String message) {
		// A fresh object is made before parsing, so an exception leaves it holding only the fields
		// set before the failure.
		insuranceCompany  = new InsuranceCompany();
		try {
			JSONObject body = new JSONObject(message);
			JSONObject company = body.getJSONObject("insuranceCooperation");
			// Read after insuranceCooperation, so a reply missing that key throws first and
			// canInsure keeps its previous value.
			canInsure = body.getBoolean("canInsure");
			if (body.has("msg")) {
				errorMsg = body.getString("msg");
			}
			insuranceCompany.setInsuranceCompanyCode(company.getInt("insuranceCompanyCode"));
			insuranceCompany.setInsuranceCompanyName(company.getString("insuranceCompanyName"));
			insuranceCompany.setAdUrl(company.getString("adUrl"));
			insuranceCompany.setTermsUrl(company.getString("termsUrl"));
			insuranceCompany.setCautionsUrl(company.getString("cautionsUrl"));
			String value = body.getString("insurancePolicy");
			// getString returns the JSON text of a nested object, so an empty policy object
			// arrives as "{}" and no Policy is built.
			if ("{}".equals(value)) {
				return;
			}
			policy = new Policy();
			JSONObject insurancePolicy = body.getJSONObject("insurancePolicy");
			if (insurancePolicy != null) {
				policy.setId(insurancePolicy.getLong("id"));
				// The company code comes from the cooperation object, not from the policy object.
				policy.setInsuranceCommpany(company.getInt("insuranceCompanyCode"));
				policy.setMemberId(insurancePolicy.getInt("memberId"));
				policy.setImei(insurancePolicy.getString("imei"));
				policy.setImsi(insurancePolicy.getString("imsi"));
				if (insurancePolicy.has("no")){
					policy.setNo(insurancePolicy.getString("no"));
				}
				policy.setStatus(insurancePolicy.getInt("status"));
				policy.setPhName(insurancePolicy.getString("phName"));
				policy.setPhIdCardNo(insurancePolicy.getString("phIdCardNo"));
				policy.setPhRelateship(insurancePolicy.getInt("phRelateship"));
				policy.setPhPhone(insurancePolicy.getString("phPhone"));
				// The email is taken from "phEmail" if present, otherwise from "phMail". If
				// neither key exists it is left unset.
				if (insurancePolicy.has("phEmail")) {
					policy.setPhEmail(insurancePolicy.getString("phEmail"));
				} else if (insurancePolicy.has("phMail")) {
					policy.setPhEmail(insurancePolicy.getString("phMail"));
				}
				policy.setInsuredName(insurancePolicy.getString("insuredName"));
				policy.setInsuredIdCardNo(insurancePolicy.getString("insuredIdCardNo"));
				policy.setAddress(insurancePolicy.getString("address"));
				policy.setCreatedTime(insurancePolicy.getString("createdTime"));
				if (insurancePolicy.has("effectiveFrom")){
					policy.setEffectiveFrom(insurancePolicy.getString("effectiveFrom"));
				}
				if (insurancePolicy.has("effectiveTo")){
					policy.setEffectiveTo(insurancePolicy.getString("effectiveTo"));
				}
				policy.setSignature(insurancePolicy.getString("signature"));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		if(adBitmap != null){
			// adBitmap is static, so recycling here affects the one bitmap shared by every
			// instance.
			adBitmap.recycle();
		}
		
		activityList.remove(this);
		
		// Drops queued messages, including a pending MSG_SHOW_AD, so they are not handled after
		// destroy.
		dataHandler.removeCallbacksAndMessages(null);
		adHandler.removeCallbacksAndMessages(null);
		LogUtil.logDebug("zdk", "onDestroy Activity");
	}
	
	@Override
	protected void onRestart() {
		// onStop cleared the image view, so a cached bitmap with its layout params is put back
		// directly.
		if(adLayoutParams != null && adBitmap!=null && adImageView != null){
			//如果之前广告已加载好则直接显示
			adImageView.setLayoutParams(adLayoutParams);
			adImageView.setImageBitmap(adBitmap);
			adImageView.setVisibility(View.VISIBLE);
		}else if(adBitmap==null){
			//如果之前广告还未加载好则重新加载
			loadingDialog = new LoadingDialog(this);
			// With no bitmap yet, the whole query and download runs again behind a new loading
			// dialog.
			loadingDialog.showLoading(R.drawable.refresh_normal);
			loadingDialog.setMessage(getString(R.string.policy_loading));
			loadingDialog.show();
			queryInsuranceInfo();
		}
		super.onRestart();
	}
	
	@Override
	protected void onStop() {
		// Paired with onRestart, which puts the picture back when the screen returns.
		releaseImage(adImageView);
		super.onStop();
	}
	/**
	*
	*  释放Imageview资源
	*/
	private void releaseImage(ImageView iv) {
	   // Detaches the drawable's callback and clears both image and background, so the view no
	   // longer holds the drawable.
	   Drawable d = iv.getDrawable();
	   if (d != null)
	       d.setCallback(null);
	   iv.setImageDrawable(null);
	   iv.setBackgroundDrawable(null);
	}
	/**
	 * 关闭页面
	 */
	private void finishWithAnimation() {
		finish();
		overridePendingTransition(R.anim.push_left_int, R.anim.push_right_out);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key takes the same animated close path as the header button, but without
		// clearing the cached fields.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//拦截返回按钮
			finishWithAnimation();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
