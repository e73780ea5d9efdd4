/*
 * Shows the usage guide page in a WebView with a loading dialog, and closes with a slide animation
 * from either the back key or the back button. The dialog is prepared in onCreate, shown each time
 * a page starts loading, and dismissed when the page finishes, fails or hits a certificate error.
 */
package com.teldalia.kt;

import android.graphics.Bitmap;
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

public class ActivitySoftwareOperation extends BaseActivity implements View.OnClickListener{
	
	private WebView webView;
	private LoadingDialog loadingDialog;
	private LinearLayout backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.software_operation_guide);
		webView = (WebView)findViewById(R.id.software_operation_view);
		backButton = (LinearLayout)findViewById(R.id.software_operation_back);
		backButton.setOnClickListener(this);
		loadingDialog = new LoadingDialog(this);
		// The dialog is only configured here; onPageStarted shows it.
		loadingDialog.showLoading(R.drawable.refresh_normal);
		loadingDialog.setMessage(getString(R.string.loading));
		
		// utf-8 applies only to pages that declare no charset, and network images are allowed to
		// load.
		WebSettings settings = webView.getSettings();
	    settings.setDefaultTextEncodingName("utf-8");
	    settings.setBlockNetworkImage(false);
	    webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Fires for each page load in this view, so the dialog reappears on every
                // navigation inside the guide.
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
                // The isShowing check lets finish, error and certificate callbacks all try to
                // dismiss without conflict, whichever arrives first.
                if(loadingDialog != null && loadingDialog.isShowing()) {
	                loadingDialog.dismiss();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if(loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }
            
            @Override
            public void onReceivedSslError(WebView view,SslErrorHandler handler,SslError error) {
                // Leave certificate errors to the platform's default handling
                super.onReceivedSslError(view, handler, error);
                if(loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }
            
        });
	    webView.loadUrl("http://www.guide.example/syjc/apkjc.html");
	}
	
	@Override
	public void onClick(View v) {
		closePage();
	}
	
	private void closePage() {
		finish();
		overridePendingTransition(R.anim.push_left_int,R.anim.push_right_out);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back leaves the activity with the same animation as the back button instead of stepping
		// back through the WebView's history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			closePage();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
