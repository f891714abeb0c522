/*
 * Shows a web page or raw HTML passed in the starting intent, under a title, with JavaScript, zoom
 * and a three-item options menu. Back navigation first steps through the page's history. After
 * that, the intent's backPage code can open a tab group, guide or message screen before finishing,
 * and any other code just finishes. Page events go to a BrowserWebViewClient, and the WebView is
 * registered with GrowingIO tracking.
 */
package com.prilator.android;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import com.growingio.android.sdk.collection.GrowingIO;
import com.prilator.android.msg.MessageFrameActivity;
import com.prilator.android.tab.TabActivityGroup;

/**
 * 打开网页的Activity
 * 
 */
public class WebBrowser extends BaseActivity {
	private WebView webView;
	private TextView titleText;
	/**
	 * Read from the backPage extra with a default of 0; the values 1, 2 and 3 pick the screen
	 * opened on leaving.
	 */
	private int backPage;

	private void initViews() {
		webView = (WebView) findViewById(R.id.webshow);
		titleText = (TextView) findViewById(R.id.title_tv);

		GrowingIO.getInstance();
		// Registers this WebView with GrowingIO tracking.
		GrowingIO.trackWebView(webView, null);

		findViewById(R.id.back_btn).setOnClickListener(new WebBackClickListener(this));
	}

	private void createMenu(Menu menu) {
		int groupId = 0;
		// Ids FIRST, FIRST+1 and FIRST+2 match the cases in onMenuItemSelected: reload, back and
		// forward.
		int MenuItemId = Menu.FIRST;
		int orderId = 0;
		int MenuItemId1 = Menu.FIRST + 1;
		int orderId1 = 0;
		int MenuItemId2 = Menu.FIRST + 2;
		int orderId2 = 0;

		menu.add(groupId, MenuItemId, orderId, "刷新");
		menu.add(groupId, MenuItemId1, orderId1, "后退");
		menu.add(groupId, MenuItemId2, orderId2, "前进");
	}

	// lets the back button listener and web client leave the page
	static void goBackFrom(WebBrowser browser, boolean selectCustomBack) {
		browser.goBack(selectCustomBack);
	}

	/**
	 * 返回页面
	 * 
	 * selectCustomBack 是否先在网页历史中后退
	 */
	private void goBack(boolean selectCustomBack) {
		
		// With selectCustomBack false, or with no history, the page history is skipped. The back
		// key passes true, so it first steps back one page.
		if (webView != null && webView.canGoBack() && selectCustomBack) {
			webView.goBack();
		}else{
			if(backPage==1){
				
				startActivity(new Intent(this, TabActivityGroup.class));
				finish();
				
			}else if(backPage==2){
				
				startActivity(new Intent(this, GuideActivity.class));
				finish();
				
			}else if(backPage==3){
				
				startActivity(new Intent(this, MessageFrameActivity.class));
				finish();
				
			}else{
				finish();
			}
		}
	}

	private void initWebSettings() {
		//WebSettings类对网页进行配置
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// setDisplayZoomControls exists only from API 11, so older devices still show the
			// built-in zoom buttons.
			webView.getSettings().setDisplayZoomControls(false);
		}
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.requestFocus();
		// Wide viewport with overview mode lays the page out at its declared width and zooms out
		// to fit the screen.
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		
		webView.setWebViewClient(new BrowserWebViewClient(this));
	}

	@Override
	public void onBackPressed() {
		goBack(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_browser);

		initViews();
		
		try {
			Intent intent = getIntent();
			titleText.setText(intent.getStringExtra("title"));
			String html = intent.getStringExtra("html");
			// Missing extras give a null title and backPage 0. Any exception in this block is
			// swallowed, which leaves the page empty.
			backPage = intent.getIntExtra("backPage", 0);
			if (html != null) {
				// With a null base URL the HTML loads as text/html in UTF-8, and relative links
				// have no base to resolve against.
				webView.loadDataWithBaseURL(null, html, "text/html", "utf-8",
						null);
			} else {
				webView.loadUrl(intent.getStringExtra("url"));
			}
		} catch (Exception e) {
		}

		// The settings and the web client are applied after the load has been requested.
		initWebSettings();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		createMenu(menu);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		switch (item.getItemId()) {
		case Menu.FIRST:
			webView.reload();
			break;

		case Menu.FIRST + 1:
			webView.goBack();
			break;

		case Menu.FIRST + 2:
			webView.goForward();
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int item_id = item.getItemId();
		// Only prints the selected id; the actions themselves run in onMenuItemSelected.
		System.out.println(item_id);
		return super.onOptionsItemSelected(item);
	}

}
