/*
 * Shows one web page, whose title and URL come from the launching intent, with a back button that
 * closes the screen. The WebViewClient shows a loading dialog when each page starts and dismisses
 * it when the page finishes or fails. Certificate errors raise a dialog whose buttons both cancel
 * the load.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.viva.kt.R;

public class ActivityInsuranceClause extends BaseActivity {

	private WebView webView;
	private LoadingDialog loadingDialog;

	private TextView titleView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.insurance_clause);
		
		// Both extras are read without null checks, so the caller must supply "title" and "url".
		String title = getIntent().getStringExtra("title");
		String url = getIntent().getStringExtra("url");

		titleView = (TextView) findViewById(R.id.tv_title);
		titleView.setText(title);
		
		findViewById(R.id.ll_left).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		webView = (WebView) findViewById(R.id.webview);
		WebSettings ws = webView.getSettings();
		ws.setDefaultTextEncodingName("utf-8");
		// JavaScript is enabled for the loaded page.
		ws.setJavaScriptEnabled(true);
		
		webView.loadUrl(url);
		
		// Returning true consumes long presses, so the WebView's default long-press handling never
		// runs.
		webView.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				return true;
			}
		});
		

		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Any dialog still showing is dismissed before a new one is made, so back-to-back
				// page starts such as redirects do not stack dialogs.
				if (loadingDialog != null && loadingDialog.isShowing())
					loadingDialog.dismiss();
				loadingDialog = new LoadingDialog(ActivityInsuranceClause.this);
				loadingDialog.showLoading(R.drawable.refresh_normal);
				loadingDialog.setMessage(getString(R.string.loading));
				loadingDialog.show();
			}

			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Finishing or failing a page closes the dialog that onPageStarted opened.
				if (loadingDialog != null && loadingDialog.isShowing())
					loadingDialog.dismiss();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				if (loadingDialog != null && loadingDialog.isShowing())
					loadingDialog.dismiss();
			}

			// 证书错误时提示用户并取消加载
			@Override
			public void onReceivedSslError(WebView view,
					final SslErrorHandler handler, SslError error) {
				
				// Both buttons call handler.cancel(), so a page with a certificate error is never
				// loaded from this screen.
				AlertDialog.Builder builder = new AlertDialog.Builder(ActivityInsuranceClause.this);
				builder.setMessage(R.string.notification_error_ssl_cert_invalid);
				builder.setPositiveButton("continue",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 不继续访问
								handler.cancel();
							}
						});
				builder.setNegativeButton("cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// 取消
								handler.cancel();
							}
						});
				builder.create().show();
			}
		});
	}
}
