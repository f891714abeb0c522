/*
 * Hosts the bottom tab bar. initTabs registers four radio buttons, and onCheckedChanged launches
 * the matching child activity by tag and broadcasts a resume action for that tab. The third tab
 * needs a stored token. Without one, it sets loginPending and opens LoginActivity, and onResume
 * later shows that tab once a token exists, or returns to the first tab and opens login when the
 * static loginRequired flag is set. onCreate clears saved data when the installed version code
 * changes, requests update info whose callback can lead to downloadApk, registers three broadcast
 * receivers that onDestroy unregisters, and passes any push message from the launch intent to
 * AppUtils. Exiting needs two back presses.
 */
package com.prilator.android.tab;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.prilator.a.ApiUrls;
import com.prilator.afinal.FinalHttp;
import com.prilator.android.LoginActivity;
import com.prilator.android.MainActivity;
import com.prilator.android.R;
import com.prilator.android.SearchActivity;
import com.prilator.android.Tab3Activity;
import com.prilator.android.Tab4Activity;
import com.prilator.b.AppUtils;
import com.prilator.b.FileUtils;

import java.io.File;

public class TabActivityGroup extends BaseTabActivity {
	int exitTimeout = 5;
	private Context context = this;// 声明上下文（初使状态：在本类中）
	/**
	 * Static, so other classes can request a login. onResume acts on it and always clears it
	 * afterwards.
	 */
	public static Boolean loginRequired = false;//是否需要跳转到登录界面
	int currentTabId = 0;
	/**
	 * Set when the third tab is tapped without a token. onResume opens that tab once a token is
	 * present and then clears the flag.
	 */
	private Boolean loginPending = false;
	ProgressDialog pd = null;
	int progress = 0, max = 0;

	String pendingTag, pendingName;

	Handler mainHandler = new Handler();
	
	/**
	 * Static. The first back press sets it and shows a toast. A second press while it is still set
	 * ends the process.
	 */
	static boolean exitPressed = false;

	private void handleBackPress() {
		if (!exitPressed) {
			exitPressed = true;
			Toast.makeText(getApplicationContext(), "再按一次退出程序", 0)
			.show();
			// Posts message 0 to exitHandler 2000 ms later.
			exitHandler.sendEmptyMessageDelayed(0, 2000L);
		}else{
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);// Actual exit (kill)
			((TextView) null).setText("崩溃退出");
		}
	}

	Handler exitHandler = new ExitHandler(this);

	@Override
	protected ViewGroup getContainer() {
		return (ViewGroup) findViewById(R.id.container);
	}

	@Override
	protected void initTabs() {
		// Only buttons 0, 1, 3 and 4 are registered, matching the ids handled in onCheckedChanged.
		registerTab(R.id.radio_button0);
		registerTab(R.id.radio_button1);
		registerTab(R.id.radio_button3);
		registerTab(R.id.radio_button4);
	}

	@Override
	public void onCheckedChanged(CompoundButton paramCompoundButton,
			boolean paramBoolean) {
		// Only the button that becomes checked does anything. The matching uncheck event is
		// ignored.
		if (paramCompoundButton != null) {
			if (paramBoolean) {
				// The tips broadcast goes out on every check, before the tab switch and even when
				// login is required.
				sendBroadcast(new Intent("DUOYING.TAB1_TIPS_ACTION"));
				switch (paramCompoundButton.getId()) {
				case R.id.radio_button0:
					currentTabId = paramCompoundButton.getId();
					launchActivity("MainActivity", MainActivity.class);
					Intent localIntent0 = new Intent(
							"DUOYING.TAB1_ONRESUME_ACTION");
					String str0 = "tab1_resume_data";
					localIntent0.putExtra("data", str0);
					sendBroadcast(localIntent0);
					break;
				case R.id.radio_button1:
					currentTabId = paramCompoundButton.getId();
					launchActivity("SearchActivity", SearchActivity.class);
					Intent localIntent1 = new Intent(
							"DUOYING.TAB2_ONRESUME_ACTION");
					// 创建Intent对象
					String str1 = "tab2_resume_data";
					localIntent1.putExtra("data", str1);
					// Intent 对象收集参数完成，提交广播
					sendBroadcast(localIntent1);
					break;
				case R.id.radio_button3:
					// currentTabId changes only when a token exists. Otherwise it keeps the
					// previous tab, which onResume re-checks when login returns without a token.
					if (AppUtils.getToken(context) != null) {
						currentTabId = paramCompoundButton.getId();
						launchActivity("Tab3Activity", Tab3Activity.class);

						Intent localIntent3 = new Intent(
								"DUOYING.TAB3_ONRESUME_ACTION");
						String str3 = "tab3_resume_data";
						localIntent3.putExtra("data", str3);
						sendBroadcast(localIntent3);
						break;
					} else {
						// 没有token的时候，需要登录
						loginPending = true;
						startActivity(new Intent(this.context,
								LoginActivity.class));
						break;
					}
				case R.id.radio_button4:
					currentTabId = paramCompoundButton.getId();
					// This case broadcasts its resume action before launching the activity, while
					// the other tabs launch first.
					Intent localIntent4 = new Intent(
							"DUOYING.TAB4_ONRESUME_ACTION");
					String str4 = "tab4_resume_data";
					localIntent4.putExtra("data", str4);
					sendBroadcast(localIntent4);
					launchActivity("Tab4Activity", Tab4Activity.class);
					break;
				default:
					break;
				}
			}
		}
	}

	private void checkVersionUpdate() {
		int v = -1;
		try {
			// If the package lookup fails, v stays -1 and is still compared with the saved
			// version.
			v = getPackageManager().getPackageInfo(
					getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		int savedVersion = AppUtils.getSavedVersion(this);

		// 版本变化时清除已保存的数据并记录新版本号
		if (savedVersion != v) {
			AppUtils.clearSavedData(this);
			AppUtils.saveVersion(this, v);
		}

	}

	String downloadUrl;

	private void fetchUpdateInfo() {
		String url = ApiUrls.apkUpdateUrl;
		FinalHttp fh = new FinalHttp();
		AppUtils.addCommonParams(fh, null);
		fh.get(url, new UpdateCheckCallback(this));
	}

	final void downloadApk() {
		// The target is always the same file in the download directory. Any existing copy is
		// deleted first.
		String fileSavePath = FileUtils.getDownloadDir() + "duoying.apk";
		System.out.println(fileSavePath);
		File file = new File(fileSavePath);
		if (file != null && file.exists()) {
			try {
				file.delete();
			} catch (Exception e) {
			}
		}
		// The dialog is shown only if onCreate has already created it.
		if (pd != null) {
			pd.show();
		}
		FileUtils.prepareDir();
		FinalHttp fh = new FinalHttp();
		// downloadUrl is read as it stands, so it must be assigned before downloadApk is called.
		String url = downloadUrl;
		System.out.println(url);
		System.out.println("---------");
		AppUtils.addCommonParams(fh, null);
		// ApkDownloadCallback receives the save path together with this activity.
		fh.download(url, fileSavePath, new ApkDownloadCallback(this, fileSavePath));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_tab);
		super.onCreate(savedInstanceState);
		
		checkVersionUpdate(); // 检查版本
		// The progress dialog is configured before fetchUpdateInfo so that a later downloadApk
		// call can show it.
		pd = new ProgressDialog(TabActivityGroup.this);
		pd.setCancelable(false);
		pd.setMax(100);
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setTitle("下载中，请稍候...");
		fetchUpdateInfo(); // 检查版本更新
		currentTabId = R.id.radio_button0;
		// 初始化选中页签
		((RadioButton) findViewById(currentTabId)).setChecked(true);
		launchActivity("MainActivity", MainActivity.class);
		// 初始化默认的Activity
		System.out.println("");
		IntentFilter af1 = new IntentFilter(
				"DUOYING.MYACCOUNT");
		// 创建过滤器，指定要侦听的广播
		registerReceiver(this.accountReceiver, af1);//注册我的账户广播
		IntentFilter af2 = new IntentFilter(
				"DUOYING.PRODUCTLIST");
		// 创建过滤器，指定要侦听的广播
		registerReceiver(this.productReceiver, af2);//注册产品列表广播
		IntentFilter af3 = new IntentFilter(
				"DUOYING.INDEX");
		// 创建过滤器，指定要侦听的广播
		registerReceiver(this.indexReceiver, af3);//注册首页广播
		
		// Any exception while reading or handling the push extra is swallowed, so startup
		// continues.
		try{
			com.xiaomi.mipush.sdk.f miPushMessage = (com.xiaomi.mipush.sdk.f) getIntent().getSerializableExtra(
				    "key_message");
		if (miPushMessage != null) {
			AppUtils.handlePushMessage(this,miPushMessage);
		}
		}catch(Exception e){
			
		}
		
	}

	// 我的账户广播接收者
	BroadcastReceiver accountReceiver = new AccountReceiver(this);
	
	// 产品列表广播接收者
	BroadcastReceiver productReceiver = new ProductListReceiver(this);
	
	// 首页数据广播接收者
	BroadcastReceiver indexReceiver = new IndexReceiver(this);

	@Override
	protected void onDestroy() {
		try{
		super.onDestroy();
		}catch(Exception e){
			
		}
		// The three unregisters share one try block. An exception from one skips the ones after
		// it.
		try{
		unregisterReceiver(this.accountReceiver);
		unregisterReceiver(this.productReceiver);
		unregisterReceiver(this.indexReceiver);
		}catch(Exception e){
			
		}
	}
	
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled here and reports false. All other keys go to the superclass.
		boolean flag = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			handleBackPress();

			flag = false;

		} else {

			flag = super.onKeyDown(keyCode, event);

		}
		return flag;
	}

	@Override
	protected void onResume() {
		try{
			super.onResume();
		}catch(Exception e){
			
		}
		System.out.println("onresume");
		// On every resume, the first and fourth tabs get resume broadcasts. The third tab gets one
		// only when a token exists.
		sendBroadcast(new Intent("DUOYING.TAB1_ONRESUME_ACTION"));
		if (AppUtils.getToken(context) != null) {
			Intent localIntent3 = new Intent(
					"DUOYING.TAB3_ONRESUME_ACTION");
			String str3 = "tab3_resume_data";
			localIntent3.putExtra("data", str3);
			sendBroadcast(localIntent3);
		}
		sendBroadcast(new Intent("DUOYING.TAB4_ONRESUME_ACTION"));
		
		// A pending third-tab login that now has a token takes priority over loginRequired.
		if (AppUtils.getToken(context) != null
				&& loginPending) {
			currentTabId = R.id.radio_button3;
			// 当前页签
			launchActivity("Tab3Activity", Tab3Activity.class);
			loginPending = false;
		} else if (loginRequired) {
			currentTabId = R.id.radio_button0;
			launchActivity("MainActivity", MainActivity.class);
			startActivity(new Intent(this.context,
					LoginActivity.class));
		}
		((RadioButton) findViewById(currentTabId)).setChecked(true);
		loginRequired = false;
	}

}
