/*
 * Shows the text of one push message, read from the launching intent, in a TextView. The HTML is
 * converted with Html.fromHtml, which uses a custom image getter and tag handler, and links in the
 * text are made clickable. The activity adds itself to ActivityPager.activityList on create and
 * removes itself on destroy.
 */
package com.teldalia.kt;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.teldalia.kt.beens.PushMessageText;
import com.teldalia.kt.html.HtmlImageGetter;
import com.teldalia.kt.html.ImageTagHandler;
import com.teldalia.kt.ui.LoadingDialog;
import com.teldalia.viva.kt.R;

public class ActivityMessageDetails extends Activity {
	private LoadingDialog loadingDialog;
	
	private WebView webView;
	//要显示的推送消息
	private PushMessageText messageText;
	private static final String TAG = "MessageDetailsActivity";
	private TextView messageView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The intent must carry a PushMessageText under "messageText", because initViews
		// dereferences it without a null check.
		messageText = (PushMessageText) getIntent().getSerializableExtra("messageText");
		setContentView(R.layout.detail_message);

		initViews();
		// This activity does not extend BaseActivity, so it uses the static list on ActivityPager
		// directly.
		ActivityPager.activityList.add(this);
	}
	@SuppressLint("SetJavaScriptEnabled")
	private void initViews(){
		loadingDialog = new LoadingDialog(this);
		loadingDialog.showLoading(R.drawable.refresh_normal);
		loadingDialog.setMessage("");
		messageView = (TextView) findViewById(R.id.tv_detail_message);
		showMessageText(messageText.getMessage());
	}
	private void showMessageText(String message) {
		// The movement method must be set for links in the converted text to respond to taps.
		messageView.setMovementMethod(LinkMovementMethod.getInstance());//使超链接可点击
		// Html.fromHtml passes img tags to HtmlImageGetter, which is bound to this TextView, and
		// passes tags it does not recognise to ImageTagHandler.
		messageView.setText(Html.fromHtml(message, new HtmlImageGetter(this, messageView), new ImageTagHandler(this)));
	}
	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void loadWebContent(WebView webView, String message) {
		WebSettings settings = webView.getSettings();
		// 电脑模式
		settings.setUseWideViewPort(true);

		// 概览模式
		settings.setLoadWithOverviewMode(true);

		// 显示缩放按钮
		settings.setBuiltInZoomControls(true);

		// 支持缩放
		webView.getSettings().setSupportZoom(true);
		settings.setJavaScriptEnabled(true);

		settings.setDefaultTextEncodingName("UTF-8");
		webView.loadDataWithBaseURL("", message, "text/html", "UTF-8", "");

		webView.setWebViewClient(webViewClient);

		loadingDialog.dismiss();
	}


	WebViewClient webViewClient = new WebViewClient() {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			loadingDialog.show();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (loadingDialog != null)
				loadingDialog.dismiss();
		}

		// 证书错误时让用户选择是否继续
		@Override
		public void onReceivedSslError(WebView view,
				final SslErrorHandler handler, SslError error) {
			AlertDialog.Builder builder = new AlertDialog.Builder(ActivityMessageDetails.this);
			builder.setMessage(R.string.notification_error_ssl_cert_invalid);
			builder.setPositiveButton("continue",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 不继续访问
							handler.cancel();
						}
					});
			builder.setNegativeButton("cancel",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 取消
							handler.cancel();
						}
					});
			builder.create().show();
		}
	};
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Removes the entry that onCreate added.
		ActivityPager.activityList.remove(this);
	}
}
