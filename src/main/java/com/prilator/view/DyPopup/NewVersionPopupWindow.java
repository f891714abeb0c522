/*
 * Shows an app update prompt built from a DyVersion and lets the user install, download or close
 * it. The constructor works out whether the update is forced and whether a package for this
 * version name is already on disk. initView then sets the texts, the close button and the click
 * handlers from those two flags. Clicking update installs an existing package; otherwise it starts
 * a download if storage write permission is held, and asks for the permission if not.
 * startDownload and finishDownload are public, and finishDownload sets isApkExist so that the next
 * update click installs instead of downloading.
 */
package com.prilator.view.DyPopup;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.prilator.android.R;
import com.prilator.android.databinding.DialogVersionBinding;
import com.prilator.eventbus.ApkDownloadFinishedEvent;
import com.prilator.format.AppPromptHelper;
import com.prilator.model.DyVersion;
import com.prilator.util.AppUtils;
import com.prilator.util.FileUtil;
import com.prilator.util.NetworkUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;

/**
 * 版本升级
 */
public class NewVersionPopupWindow extends BasePopupWindow {

    private DialogVersionBinding binding;

    // 版本信息
    private DyVersion version;
    // 版本是否强制更新
    private boolean isForce;
    // 安装包是否已经存在
    private boolean isApkExist;
    // Activity
    private Activity context;

    public NewVersionPopupWindow(Activity context, DyVersion version) {
        super(context, false, true,
                false, true);

        this.context = context;
        this.version = version;

        // Only an isForce of exactly 0 counts as forced. A null, a 1 or any other value leaves the
        // close button visible and sends the download to the background.
        if (this.version.getIsForce() != null && this.version.getIsForce() == (byte)0) {
            isForce = true;
        } else {
            isForce = false;
        }

        // Checked once here; afterwards only finishDownload changes it.
        isApkExist = FileUtil.apkExists(version.getV_name());

        // initView reads binding directly, so getPopupView must already have assigned it.
        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Empty content leaves the text view as the layout defines it.
        if (!StringUtils.isEmpty(version.getContent())) {
            binding.contentText.setText(version.getContent());
        }

        if (isForce) {
            // INVISIBLE rather than GONE keeps the space the button occupies in the layout.
            binding.closeLayout.setVisibility(View.INVISIBLE);
        } else {
            binding.closeLayout.setVisibility(View.VISIBLE);
        }

        if (isApkExist) {
            binding.tipText.setText("已为您准备好更新包");
            binding.tipText.setVisibility(View.VISIBLE);

            binding.progressText.setText("免流量更新");
        } else {
            // The data-usage warning applies only when a download is needed and the device is not
            // on wifi.
            if (!NetworkUtils.isWifi(context)) {
                binding.tipText.setText("非wifi环境下载将会消耗您的手机流量，建议连接wifi后更新");
                binding.tipText.setVisibility(View.VISIBLE);
            } else {
                binding.tipText.setVisibility(View.GONE);
            }

            binding.progressText.setText("立即更新");
        }

        binding.updateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isApkExist) {
                    AppPromptHelper.getInstance().installApk(context, new ApkDownloadFinishedEvent(
                            FileUtil.getApkPath(version.getV_name())
                    ));
                } else {
                    // Without storage write permission no download starts. The permission result
                    // goes to the activity under request code 1002, and nothing in this class
                    // calls startDownload afterwards.
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED) {
                        startDownload();
                    } else {
                        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                1002);
                    }
                }
            }
        });

        binding.closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 开始下载
     */
    public void startDownload() {
        // Sets the install-on-ready flag on the version before either download path runs.
        version.setInstallOnReady(true);

        if (isForce) {
            // On a forced update, repeat clicks are blocked, and the download is given
            // updateLayout and progressText to show its progress in.
            binding.updateLayout.setClickable(false);

            // If the URL is empty, nothing downloads, yet the button stays unclickable.
            if (!StringUtils.isEmpty(version.getUrl())) {
                AppUtils.downloadUpdateWithProgress(context,
                        version,
                        binding.updateLayout,
                        binding.progressText);
            }
        } else {
            // On an optional update, the dialog is dismissed first and the download continues
            // without this window.
            dismiss();
            UiUtils.showToast(context, "已经为您切换至后台下载");
            AppUtils.downloadUpdate(context, version);
        }
    }

    /**
     * 完成下载
     */
    public void finishDownload() {
        // Switches the update click over to the install branch.
        isApkExist = true;

        binding.progressText.setText("立即安装");
    }

    /**
     * 进入动画
     *
     * @return 动画
     */
    @Override
    protected Animation getShowAnimation() {
        return null;
    }

    /**
     * 关闭隐藏动画的view
     *
     * @return 关闭的view
     */
    @Override
    protected View getClickToDismissView() {
        return binding.closeLayout;
    }

    /**
     * 获取布局view
     *
     * @return 布局view
     */
    @Override
    public View getPopupView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_version, null, false);

        return binding.getRoot();
    }

    /**
     * 获取放动画的view
     *
     * @return view
     */
    @Override
    public View getAnimaView() {
        // Returns null, so this dialog names no view to animate.
        return null;
    }
}
