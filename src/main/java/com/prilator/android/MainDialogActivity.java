/*
 * Shows a title and web page from a DialogModel passed as the "data" extra, in a WebView with
 * JavaScript and zoom on and a transparent background. DialogWebViewClient handles page loading,
 * and DialogCloseClickListener handles the close button; both are given this activity.
 */
package com.prilator.android;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.prilator.model_new.DialogModel;

public class MainDialogActivity extends BaseActivity {

	private WebView webView;
	private TextView titleView;
	
	DialogModel dialog;

	private Context context = this;

	/**
	 * Must run before loadUrl so these settings and the client apply to the first page.
	 */
	private void initWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		// 支持缩放
		webView.getSettings().setSupportZoom(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// 使页面获得焦点
		webView.requestFocus();
		webView.setWebViewClient(new DialogWebViewClient(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_dialog_layout);
		
		webView = (WebView) findViewById(R.id.webshow);
		titleView = (TextView) findViewById(R.id.title_tv);
		
		// A missing or wrong-typed extra leaves dialog null, so no page or title is loaded.
		try {
			dialog = (DialogModel) getIntent().getSerializableExtra("data");
		} catch (Exception e) {
			
		}
		
		initWebView();
		
		if (dialog != null) {
			titleView.setText(dialog.getTitle());
			webView.loadUrl(dialog.getLinkUrl());
		}
		webView.setBackgroundColor(0x00000000);
		
		findViewById(R.id.close_btn).setOnClickListener(new DialogCloseClickListener(this));
	}
}
