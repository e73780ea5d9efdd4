/*
 * Shows the user agreement as a local HTML asset in a WebView, with a loading dialog on screen
 * while the page loads. onCreate wires the back row and the hardware back key to goBack, which
 * finishes the activity with a slide transition. The WebViewClient shows the dialog when a page
 * starts and dismisses it when the page finishes or fails. The asset is picked by a chain of
 * string tests on fixed literals; the outer test negates "lebanon".equals("lebanon"), which is
 * true, so the else branch runs and the lebanon page is the one loaded.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.kt.utils.AppUtils;
import com.teldalia.viva.kt.R;

public class ActivityUserAgreement extends BaseActivity{
	private LinearLayout backLayout;
	private WebView webView;
	/**
	 * Built in onCreate before any URL is loaded, so the client callbacks below always find it
	 * set.
	 */
	private LoadingDialog loadingDialog;
	
	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_agreement);
		
		backLayout = (LinearLayout) findViewById(R.id.user_agreement_back);
		backLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goBack();
			}
		});
		
		loadingDialog = new LoadingDialog(this);
		// The dialog is configured here but not shown; onPageStarted shows it once loading
		// actually begins.
		loadingDialog.showLoading(R.drawable.refresh_normal);
		loadingDialog.setMessage(getString(R.string.loading));
		
		webView = (WebView) findViewById(R.id.user_agreenment);
		webView.getSettings().setDefaultTextEncodingName("utf-8"); // 字符控制
		// Returning true consumes every long press, so the WebView's default long-press handling,
		// such as text selection, never starts.
		webView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View arg0) {
				return true;
			}
		}); // 禁止长按
		
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				
				loadingDialog.show();
				
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				
				super.onLoadResource(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {

				super.onPageFinished(view, url);
				// Dismissing only while the dialog is showing makes a second finish or error
				// callback for the same load harmless.
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {

				super.onReceivedError(view, errorCode, description, failingUrl);
				// A failed load also clears the dialog, so the spinner does not stay up when the
				// page cannot be read.
				if (loadingDialog != null && loadingDialog.isShowing()) {
					loadingDialog.dismiss();
				}
			}

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // The handler is captured by the button listeners, so the pending load stays
                // unresolved until the user taps one of the two buttons.
                final AlertDialog.Builder builder = new AlertDialog.Builder(ActivityUserAgreement.this);
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                dialog.show();
            }


			
		});
		
		// Both inner tests compare the literal "lebanon" with other literals, so the overall
		// condition is false and control goes straight to the lebanon page.
		if (!"lebanon".equals("lebanon")&&!"lebanon".equals("Bahrain_viva")) {
			if ("lebanon".equals("Mongolia")) {
				webView.loadUrl("file:///android_asset/agreement_mongolia.html");//蒙古语
			} else if ("lebanon".equals("Thailand")) {
				webView.loadUrl("file:///android_asset/agreement_tailand.html");//泰语
			}else if ("lebanon".equals("turkey")) {
				webView.loadUrl("file:///android_asset/agreement_turkey2.html");//土耳其
			} else if ("lebanon".equals("india")) {
				webView.loadUrl("file:///android_asset/agreement_india.html");//印度
			}else if ("lebanon".equals("singapore")) {
				webView.loadUrl("file:///android_asset/agreement_singapore.html");//新加坡
			}else if(AppUtils.isCzechLanguage(this)||"lebanon".equals("CS")){
				webView.loadUrl("file:///android_asset/agreement_cs.html");//捷克
			}else if(AppUtils.isTaiwanLanguage(this)){
				webView.loadUrl("file:///android_asset/agreement_cn2.html");//台湾
			}else if(AppUtils.isChineseLanguage(this)||"lebanon".equals("cta")){
				webView.loadUrl("file:///android_asset/agreement_cn.html");//大陆
			}else if(AppUtils.isChineseLanguage(this)||"lebanon".equals("dialog")){
				webView.loadUrl("file:///android_asset/agreement_srilanka.html");//斯里兰卡
			}else{
				webView.loadUrl("file:///android_asset/agreement_abroad.html");//其他
			}
		} else {
			webView.loadUrl("file:///android_asset/agreement_lebanon_viva.html");//黎巴嫩
		}
	}
	
	/**
	 * The slide animation must be set right after finish so it applies to this activity's exit.
	 */
	private void goBack() {
		finish();
		overridePendingTransition(R.anim.push_left_int,
				R.anim.push_right_out);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 4 is the value of KeyEvent.KEYCODE_BACK; returning true stops the default back handling
		// so only goBack's transition runs.
		if (4 == keyCode) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
