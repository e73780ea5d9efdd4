/*
 * Shows a carrier balance page inside a WebView with JavaScript enabled, for the user name passed
 * in the intent. A WebViewClient shows the loading dialog when each page starts and dismisses it
 * when the page finishes or fails. An SSL error cancels that load and shows a notice with a single
 * dismiss button. The back key and the back layout both walk the WebView's history before closing
 * the screen.
 */
package com.teldalia.kt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.viva.kt.R;

public class SIMManagementActivity extends Activity implements View.OnClickListener {
	private WebView webView;
	private LoadingDialog loadingDialog;
	private LinearLayout backLayout;
	private String userName = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sim_management);
		userName = getIntent().getStringExtra("userName");
		loadingDialog = new LoadingDialog(this);
		loadingDialog.showLoading(R.drawable.refresh_normal);
		loadingDialog.setMessage(getString(R.string.loading));
		webView = (WebView) findViewById(R.id.sim_webView);
		backLayout = (LinearLayout) findViewById(R.id.sim_management_back);
		backLayout.setOnClickListener(this);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(true);
		// The user name is URL-encoded, so characters such as '&' or spaces stay inside the name
		// parameter.
		webView.loadUrl("https://sim.carrier.example/watch/balance.php?name=" + Uri.encode(userName));
		webView.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
						// Shown on every page start, including later navigations, and hidden in
						// onPageFinished or onReceivedError.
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
						if(loadingDialog != null && loadingDialog.isShowing()) {
								loadingDialog.dismiss();
						}
				}

				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
						super.onReceivedError(view, errorCode, description, failingUrl);
						if(loadingDialog != null && loadingDialog.isShowing()) {
								loadingDialog.dismiss();
						}
				}

				@Override
				public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
				        // Cancelling refuses the certificate, so the page does not load; the
				        // dialog only informs the user.
				        handler.cancel();
				        AlertDialog.Builder builder = new AlertDialog.Builder(SIMManagementActivity.this);
				        builder.setMessage(R.string.notification_error_ssl_cert_invalid);
				        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
				            @Override
				            public void onClick(DialogInterface dialog, int which) {
				                dialog.dismiss();
				            }
				        });
				        final AlertDialog dialog = builder.create();
				        dialog.show();
				    }
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
		     // History is walked first; back closes the screen only from the first page.
		     if(webView.canGoBack()){
		         webView.goBack();
		         return true;
		    }else{
		    	finish();
		    }
		}
		return false;
	}
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.sim_management_back){
			// Same history-first behaviour as the back key, for taps on the back layout.
			if(webView.canGoBack()){
				webView.goBack();
		    }else{
		    	finish();
		    }
		}
	}
}
