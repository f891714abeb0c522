/*
 * Shows a product's characteristic HTML in a WebView, reusing the product detail layout with an
 * emptied title; back goes to TraitBackClickListener.
 */
package com.prilator.android;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.prilator.model_new.Product;

public class DetailTraitActivity extends BaseActivity {
	private WebView webView = null;
	private TextView titleText = null;
	private Product product;
	private void configureWebView() {
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);// 支持JavaScript
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 支持通过JS打开新窗口
		webView.setWebViewClient(new WebViewClient());
		// 设置支持webview 缩放
		webSettings.setSupportZoom(true);
		webSettings.setSupportMultipleWindows(true);
		webView.getSettings().setDefaultTextEncodingName("utf-8");

	}

	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.detail_product_layout);
    	
		webView = (WebView) findViewById(R.id.webview);
		titleText = (TextView) findViewById(R.id.title_tv);
		// The shared layout's title is cleared because this screen receives no title extra.
		titleText.setText("");
		configureWebView();

		try{
			product=(Product) getIntent().getSerializableExtra("product");
			// If no Product arrived, getCharacteristic throws and the catch leaves the page blank.
			// The back button is still wired below because it sits outside the try.
			webView.loadDataWithBaseURL(null, product.getCharacteristic(), "text/html", "utf-8", null);
		}catch (Exception ex){}
		findViewById(R.id.back_btn).setOnClickListener(new TraitBackClickListener(this));
	
	}
}
