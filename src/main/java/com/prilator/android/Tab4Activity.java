/*
 * Settings-style screen that shows the app version and cache size, connects ten rows to click
 * listeners, registers a refresh broadcast receiver and loads user info. It also holds the update
 * flow. checkUpdate fetches update data without a token signature. downloadApk saves apkUrl to a
 * fixed file name in the download directory and reports through ApkDownloadCallBack. Fields hold
 * the progress dialog and download progress for the handlers.
 */
package com.prilator.android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prilator.afinal.FinalHttp;
import com.prilator.api.ApiUrls;
import com.prilator.model.Token;
import com.prilator.util.AppUtils;
import com.prilator.util.CacheUtils;
import com.prilator.util.FileUtils;
import com.prilator.util.RequestSigner;

import java.io.File;

public class Tab4Activity extends BaseActivity {
	Context context = this;
	private TextView versionText;
	private TextView cacheText;
	String latestVersion;
	String updateNotes;
	String apkUrl;
	ImageView redPoint;
	private final int downloadMode = 1;
	ProgressDialog progressDialog = null;
	int downloadProgress = 0;
	int downloadMax = 0;
	BroadcastReceiver refreshReceiver = new Tab4RefreshReceiver(this);
	Handler downloadHandler = new DownloadProgressHandler(this);
	
	/**
	 * Puts CacheUtils.getTotalCacheSize into the cache label; any exception leaves the label as it
	 * was.
	 */
	final void refreshCacheSize(){
		try{
		System.out.println(cacheText+"============="+CacheUtils.getTotalCacheSize(context));
		if(cacheText!=null){
			cacheText.setText(CacheUtils.getTotalCacheSize(context));
		}
		}catch(Exception e){}
	}

	Handler handler = new UpdateInfoHandler(this);

	/**
	 * Unlike loadInfo, no token is involved: addHeaders gets null instead of a signature.
	 */
	final void checkUpdate() {
		String url = ApiUrls.updateUrl;
		FinalHttp http = new FinalHttp();

		AppUtils.addHeaders(http, null);
		http.get(url, new CheckUpdateCallBack(this));
	}

	/**
	 * The first child of the android.R.id.content frame is the root inflated by setContentView, so
	 * this returns the given activity's own layout root.
	 */
	static View getContentView(Activity activity) {
		ViewGroup view = (ViewGroup) activity
				.findViewById(android.R.id.content);
		return view.getChildAt(0);
	}

	final void downloadApk() {
		// The file name is appended directly, so getDownloadDir must return a path that ends with
		// a separator.
		String filePath = FileUtils.getDownloadDir();
		filePath += "duoying.apk";

		System.out.println(filePath);

		File file = new File(filePath);

		// An earlier download at the same path is removed before the new one starts; a failed
		// delete is ignored.
		if (file.exists()) {
			try {
				file.delete();
			} catch (Exception e) {
			}
		}

		// progressDialog starts null, so nothing shows unless it was created before this call.
		if (progressDialog != null) {
			progressDialog.show();
		}
		// Makes sure the directory exists before the download writes to filePath.
		FileUtils.makeDownloadDir();
		FinalHttp http = new FinalHttp();
		// apkUrl must be set before downloadApk runs.
		String url = apkUrl;
		System.out.println(url);
		System.out.println("---------");
		AppUtils.addHeaders(http, null);
		http.download(url, filePath, new ApkDownloadCallBack(this, filePath));
	}

	/**
	 * Reads the versionName of this app's own package. A failed lookup is thrown up to onCreate,
	 * which then leaves the version label unset.
	 */
	private String getVersionName() throws PackageManager.NameNotFoundException {
		// 获取packagemanager的实例
		PackageManager packageManager = getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),
				0);
		String version = packInfo.versionName;
		return version;
	}

	final void loadInfo() {
		FinalHttp http = new FinalHttp();
		// currentToken must return a token, or getAccessToken fails.
		Token token = AppUtils.currentToken(context);
		String url = ApiUrls.userInfoUrl();
		AppUtils.addHeaders(http, RequestSigner.sign(url, null,
				token.getAccessToken(), token.getTokenSecret()));
		http.get(url, null, new Tab4UserInfoCallBack(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_together);

		versionText = (TextView) findViewById(R.id.ver_tv);
		cacheText = (TextView) findViewById(R.id.cache_tv);
		redPoint = (ImageView) findViewById(R.id.red_point);
		try {
			// The label reads "current version: v" followed by versionName.
			versionText.setText("当前版本：v" + getVersionName());
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		refreshCacheSize();
		findViewById(R.id.id_rl_hyy).setOnClickListener(new InviteFriendsClickListener(this));
		findViewById(R.id.id_rl_lxwm).setOnClickListener(new ContactUsClickListener(this));
		findViewById(R.id.id_rl_zxkf).setOnClickListener(new OnlineServiceClickListener(this));
		findViewById(R.id.id_rl_zfhy).setOnClickListener(new FeedbackClickListener(this));
		findViewById(R.id.id_rl_gwgl).setOnClickListener(new GuideClickListener(this));
		findViewById(R.id.id_rl_jcgx).setOnClickListener(new CheckUpdateClickListener(this));
		findViewById(R.id.id_rl_gzwm).setOnClickListener(new FollowUsClickListener(this));
		findViewById(R.id.id_rl_qlhc).setOnClickListener(new ClearCacheClickListener(this));
		findViewById(R.id.id_rl_gywm).setOnClickListener(new AboutUsClickListener(this));
		findViewById(R.id.id_rl_wdxx).setOnClickListener(new MyMessagesClickListener(this));


		IntentFilter filter = new IntentFilter("DUOYING.TAB4_ONRESUME_ACTION");
		// Stays registered until onDestroy unregisters it.
		this.registerReceiver(refreshReceiver, filter);
		
		
		loadInfo();
	}

	@Override
	protected void onDestroy() {
		// Separate try blocks, so a failing super.onDestroy still lets the receiver be
		// unregistered.
		try {
			super.onDestroy();
		} catch (Exception e) {
		}

		try {
			unregisterReceiver(refreshReceiver);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
