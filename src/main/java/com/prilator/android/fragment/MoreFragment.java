/*
 * Builds the "more" settings screen. It fills the title, version and cache-size rows, and sends
 * taps on each row through one onClick dispatcher to routers, popups, cache clearing or a base-URL
 * switcher. The share row opens a share popup. A ShareEvent from that popup makes handleShare
 * start a server request, and the matching ShareResponseEvent is shown by handleShareResponse;
 * both act only while the fragment is visible. The environment row steps ApiUrls.baseUrl through a
 * fixed ring, and a long press stores a typed development address; both save the choice in
 * preferences and call AppUtils.uploadEquipmentNo.
 */
package com.prilator.android.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.BaseFragment;
import com.prilator.android.HomeActivity;
import com.prilator.android.R;
import com.prilator.android.databinding.FragmentMoreBinding;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.ShareEvent;
import com.prilator.eventbus.ShareResponseEvent;
import com.prilator.format.AppPromptHelper;
import com.prilator.util.AppUtils;
import com.prilator.util.CacheUtils;
import com.prilator.util.PrefsUtils;
import com.prilator.util.ShareUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;
import com.prilator.view.DyPopup.DialogPopupWindow;
import com.prilator.view.DyPopup.SharePopupWindow;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * More Setting Screen.
 */
public class MoreFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Set once in onCreateView; every other method reaches its views through it, so none may run
     * before inflation.
     */
    private FragmentMoreBinding binding;

    /**
     * A tile of the share popup: asks the server for the share content, which comes back to
     * handleShareResponse.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShare(ShareEvent event)
    {
        // Bus events reach every subscriber, so a hidden instance ignores them, and events without
        // an app are dropped before any dialog appears.
        if (this.isVisibleToUser() && event.getApp() != null)
        {
            // The progress dialog stays up until handleShareResponse calls dismissLoading for the
            // reply.
            this.showProgressDialog();

            AppPromptHelper.getInstance().share(this.hostActivity, event);
        }
    }

    /**
     * Second half of the share round trip: it closes the loading dialog opened in handleShare,
     * then passes the reply to ShareUtils, again only while visible.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShareResponse(ShareResponseEvent event)
    {
        if (this.isVisibleToUser())
        {
            this.dismissLoading();

            ShareUtils.handleShareResponse(this.hostActivity, event);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more, container, false);

        setStatusView(binding.viewStatusBar);

        // Both hooks run here once: onVisible fills the title, version and cache rows, and
        // onHidden wires every row listener.
        this.onVisible();

        this.onHidden();

        return binding.getRoot();
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        // The cache can grow while the fragment is hidden, so its size is read again each time it
        // is shown.
        if (!hidden)
        {
            binding.rlQlhc.setItemValue(this.getCacheSizeText());
        }
    }

    @Override
    protected void onVisible()
    {
        // Set title
        binding.topBar.titleText.setText(R.string.title_more);

        // Top-level tab screen, so the back button is hidden.
        binding.topBar.backLayout.setVisibility(View.GONE);

        // Set version info
        binding.rlDqbb.setItemValue(AppUtils.getVersionName(this.getContext()));

        // Set cache size
        binding.rlQlhc.setItemValue(this.getCacheSizeText());
    }

    @Override
    protected void onHidden()
    {
        // 切换环境
        binding.rlQie.setOnClickListener(this);
        // 设置ip
        binding.rlQie.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                final DialogPopupWindow dialog = new DialogPopupWindow(hostActivity, "", false, false, "取消", "保存", true, false, false);
                dialog.setTitle("设置IP");
                // The input starts with the current development address so it can be edited rather
                // than retyped.
                dialog.showNickInput(ApiUrls.devBaseUrl);
                dialog.setOkListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Saving sets both fields, so the typed address is used at once and
                        // becomes the development slot that onClick's ring steps through. It is
                        // stored under debug_local as the custom address and under debug_env as
                        // the active one.
                        ApiUrls.devBaseUrl = dialog.getNickInput().getText().toString();
                        ApiUrls.baseUrl = ApiUrls.devBaseUrl;
                        binding.tvQie.setText("测试_本地");
                        PrefsUtils.putString(hostActivity, "debug_local", ApiUrls.devBaseUrl);
                        PrefsUtils.putString(hostActivity, "debug_env", ApiUrls.devBaseUrl);
                        AppUtils.uploadEquipmentNo(hostActivity);
                        dialog.dismiss();
                    }
                });

                dialog.showPopupWindow();
                // Returning true consumes the long press, so the plain click that switches
                // environment does not fire as well.
                return true;
            }
        });

        // 帮助中心
        binding.rlBzzx.setOnClickListener(this);
        // 咨询
        binding.rlZxkf.setOnClickListener(this);
        // 联系我们
        binding.rlLxwm.setOnClickListener(this);
        // 新手引导
        binding.rlGwgl.setOnClickListener(this);
        // 意见反馈
        binding.rlYjfk.setOnClickListener(this);
        // 分享赚红包
        binding.rlFxhy.setOnClickListener(this);
        // 微信关注
        binding.rlGzwm.setOnClickListener(this);
        // 关于我们
        binding.rlGywm.setOnClickListener(this);
        // 版本信息
        binding.rlDqbb.setOnClickListener(this);
        // 清除缓存
        binding.rlQlhc.setOnClickListener(this);
    }

    /**
     * Returns the formatted total from CacheUtils, or an empty string if the lookup throws, so the
     * row shows blank instead of failing.
     */
    private String getCacheSizeText()
    {
        String cacheSize = "";

        try
        {
            cacheSize = CacheUtils.getTotalCacheSize(this.getContext());
        }
        catch (Exception ignored)
        {
        }

        return cacheSize;
    }

    /**
     * The size is read again after clearing so the row shows the new value before the toast
     * appears.
     */
    public void clearCache()
    {
        CacheUtils.clearAllCache(this.getContext());

        binding.rlQlhc.setItemValue(this.getCacheSizeText());

        UiUtils.showToast(this.getContext(), R.string.tip_success_clean_cache);
    }

    @Override
    public void onClick(View v)
    {
        // Every branch below uses hostActivity, so taps that arrive after the activity is gone are
        // ignored.
        if (!this.isActivityAlive())
        {
            return;
        }

        // Each row is matched by its view id against the bound views; a tap on any other view does
        // nothing.
        if (v.getId() == binding.rlBzzx.getId())
        {
            UrlRouter.routeUrl(hostActivity, ApiUrls.getHelpCenterUrl());
        }
        else if (v.getId() == binding.rlZxkf.getId())
        {
            // 咨询
            UrlRouter.openQqService(hostActivity);
        }
        else if (v.getId() == binding.rlLxwm.getId())
        {
            // 联系我们
            UrlRouter.openContactUs(hostActivity);
        }
        else if (v.getId() == binding.rlGwgl.getId())
        {
            // 新手引导
            UrlRouter.routeUrl(hostActivity, ApiUrls.newbieGuideIndexUrl);
        }
        else if (v.getId() == binding.rlYjfk.getId())
        {
            // 意见反馈
            UrlRouter.openSuggest(hostActivity);
        }
        else if (v.getId() == binding.rlFxhy.getId())
        {
            // 分享赚红包
            new SharePopupWindow(hostActivity, SharePopupWindow.TYPE_SHARE, SharePopupWindow.TYPE_SHARE_MORE).showPopupWindow();
        }
        else if (v.getId() == binding.rlGzwm.getId())
        {
            // 微信关注
            UrlRouter.showWeChatFollowDialog(hostActivity);
        }
        else if (v.getId() == binding.rlGywm.getId())
        {
            // 关于我们
            UrlRouter.routeUrlWithTitle(hostActivity, ApiUrls.aboutUrl, hostActivity.getString(R.string.more_gywm));
        }
        else if (v.getId() == binding.rlDqbb.getId())
        {
            // 版本信息
            UrlRouter.openVersionInfo(hostActivity);
        }
        else if (v.getId() == binding.rlQlhc.getId())
        {
            // 清除缓存
            this.clearCache();
        }
        else if (v.getId() == binding.rlQie.getId())
        {
            // 切换环境
            ((HomeActivity) hostActivity).removeProductsFragment();
            // The ring moves one step per tap, from test-one to test-two to staging to production
            // to devBaseUrl to test-three. Any other value, such as test-three itself, starts
            // again at test-one. Because the branches are checked in order, a devBaseUrl equal to
            // an earlier address takes that earlier branch.
            if (ApiUrls.baseUrl.equals("http://api.test-one.example"))
            {
                ApiUrls.baseUrl = "http://apitest.test-two.example";
                binding.tvQie.setText("测试_cn");
            }
            else if (ApiUrls.baseUrl.equals("http://apitest.test-two.example"))
            {
                ApiUrls.baseUrl = "http://api.staging.example";
                binding.tvQie.setText("准生产");
            }
            else if (ApiUrls.baseUrl.equals("http://api.staging.example"))
            {
                ApiUrls.baseUrl = "https://api.production.example";
                binding.tvQie.setText("正式");
            }
            else if (ApiUrls.baseUrl.equals("https://api.production.example"))
            {
                ApiUrls.baseUrl = ApiUrls.devBaseUrl;
                binding.tvQie.setText("测试_本地");
            }
            else if (ApiUrls.baseUrl.equals(ApiUrls.devBaseUrl))
            {
                ApiUrls.baseUrl = "http://api.test-three.example";
                binding.tvQie.setText("测试_com");
            }
            else
            {
                ApiUrls.baseUrl = "http://api.test-one.example";
                binding.tvQie.setText("测试_甲_cn");
            }
            // Only the active address is saved; the custom address under debug_local is left as it
            // was.
            PrefsUtils.putString(hostActivity, "debug_env", ApiUrls.baseUrl);
            AppUtils.uploadEquipmentNo(hostActivity);

        }
    }

}
