/*
 * Version screen with an auto-update switch backed by the "auto_update" preference (default true),
 * a QR code image loaded by Glide, and a manual check button. clickCheck requests the version
 * config. A DyVersion arriving on the event bus opens the new-version popup, and that popup
 * reference is then used by the permission result, download-finished and back handlers. Back is
 * ignored while the popup is showing. The shared AppConstants.isDownloading flag decides whether a
 * check may be sent.
 */
package com.prilator.android.more;

import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityVersionInfoBinding;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.eventbus.ApkDownloadFinishedEvent;
import com.prilator.format.AppPromptHelper;
import com.prilator.model.DyVersion;
import com.prilator.network.DyVersionCallback;
import com.prilator.util.AppUtils;
import com.prilator.util.PrefsUtils;
import com.prilator.util.UiUtils;
import com.prilator.view.DyPopup.NewVersionPopupWindow;
import com.prilator.view.SwitchView;
import com.zhy.http.okhttp.OkHttpUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VersionInfoActivity extends BaseActivity {
    /**
     * Null until a DyVersion with isCheckActive arrives; each later one replaces the reference.
     */
    private NewVersionPopupWindow newVersionPopup;
    public ActivityVersionInfoBinding binding;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDyVersion(DyVersion dyVersion) {
        // Only an active check creates a popup; a version with it false leaves newVersionPopup
        // unchanged.
        if (dyVersion.isCheckActive())
            newVersionPopup = AppPromptHelper.getInstance().showNewVersionPopup(VersionInfoActivity.this, dyVersion);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDownloadFinished(ApkDownloadFinishedEvent event) {
        // Ignored unless resumed is set, and only a popup that is still showing is told the
        // download finished.
        if (resumed) {
            if (newVersionPopup != null && newVersionPopup.isShowing())
                newVersionPopup.finishDownload();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is read; an empty array, which Android delivers when the
        // request is interrupted, does nothing.
        if (grantResults.length > 0) {
            // Granted starts the popup's download; denied dismisses the popup and passes the
            // request code to AppUtils.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (newVersionPopup != null) {
                    newVersionPopup.startDownload();
                }
            } else {
                if (newVersionPopup != null) {
                    newVersionPopup.dismiss();
                }
                AppUtils.onRequestPermissionsResult(this, requestCode);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_version_info);
        applyStatusBarColor();
        onPrepare();
    }

    @Override
    protected void onPrepare() {
        binding.topBar.titleText.setText(getString(R.string.title_version_info));
        // The switch starts from the stored value, true when nothing is stored; each toggle sets
        // the view state and writes the same key.
        binding.autoUpdateSwitch.setOpened(PrefsUtils.getBoolean2(this, "auto_update", true));
        binding.autoUpdateSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(View toggleableView) {
                binding.autoUpdateSwitch.setOpened(true);
                PrefsUtils.putBoolean(VersionInfoActivity.this, "auto_update", true);
            }

            @Override
            public void toggleToOff(View toggleableView) {
                binding.autoUpdateSwitch.setOpened(false);
                PrefsUtils.putBoolean(VersionInfoActivity.this, "auto_update", false);
            }
        });

        Glide.with(this)
                .load(ApiUrls.channelCode)
                .placeholder(R.drawable.ph_logo)
                .into(binding.qrCode);
    }

    public void clickCheck(View view) {
        // While a download is running, no request is sent and a toast is shown instead.
        if (AppConstants.isDownloading) {
            UiUtils.showToast(this, "正在为您下载更新包，请稍后再试");
        } else {
            // The app version travels in a "ver" header; DyVersionCallback(true) receives the
            // response, and the popup itself opens only from handleDyVersion.
            OkHttpUtils.get()
                    .url(ApiUrls.getConfigVersionUrl())
                    .addHeader("ver", ApiUrls.appVersion)
                    .build()
                    .execute(new DyVersionCallback(true));
        }
    }

    @Override
    public void onBackPressed() {
        // While the popup shows, back does nothing, so the user has to close it through the popup.
        if (newVersionPopup == null || !newVersionPopup.isShowing()) {
            super.onBackPressed();
        }
    }
}
