/*
 * Shows the user's yuecun account screen. onCreate shows the loading state and posts the account
 * request. A YecAccount delivered on the main-thread event bus is stored, and onAfterLoad redraws
 * the header amounts, the action buttons and the two yield charts from it. The fields account,
 * accountLoaded, selectedTab and maskShown are shared by the load path and the click handlers.
 * Most click handlers do nothing until an account, or a fully loaded account, is present. Login
 * and settings round-trips come back through onActivityResult and trigger a refresh.
 */
package com.prilator.android.yuecun;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityYecAccountBinding;
import com.prilator.common.AppConstants;
import com.prilator.common.ApiUrls;
import com.prilator.network.HttpRequests;
import com.prilator.network.YecAccountCallback;
import com.prilator.eventbus.BankCardEvent;
import com.prilator.model.YecAccount;
import com.prilator.util.AnimationUtil;
import com.prilator.util.UiUtils;
import com.prilator.util.PrefsUtils;
import com.prilator.util.StatusBarUtil;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;
import com.prilator.view.DyPopup.CustomerServicePopupWindow;
import com.prilator.view.YecMaskView;
import com.prilator.view.chart.YecChart;

import java.math.BigDecimal;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YecAccountActivity extends BaseActivity {
    private ActivityYecAccountBinding binding;
    /**
     * Resolved once in onCreate and used by clickQr and clickWf to restyle the two chart tabs.
     */
    private int greyTextColor, redTextColor, whiteBgColor, chartTabColor;
    private YecAccount account;
    /**
     * True only when the last account had both a balance and yesterday's earnings. It gates the
     * handlers that open detail screens and decides which action buttons show.
     */
    private boolean accountLoaded;
    /**
     * Passed to the login screen so onActivityResult can tell a plain login (refresh only) from a
     * login started by the settings button (open settings, then refresh).
     */
    private final int loginRequestCode = 0, settingRequestCode = 1;
    /**
     * 0 selects the seven-day yield chart in llQr and 1 the per-ten-thousand income chart in llWf.
     * It survives reloads, so onAfterLoad restores the same chart after a refresh.
     */
    private int selectedTab = 0;
    /**
     * Keeps the mark-image dialog to at most one showing per activity instance, even across
     * refreshes.
     */
    private boolean maskShown = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBankCard(BankCardEvent event) {
        // Events that arrive while the screen is not resumed are dropped, and loading is not
        // hidden for them.
        if (resumed) {
            if ((event.getCode() == 1 || event.getCode() == 2)) {
                // Only code 1 with a card whose status is 1 and whose id is positive continues to
                // checkMobile. Code 2, or code 1 with a missing or inactive card, shows the
                // bind-card dialog with whatever card the event holds.
                if (event.getCode() == 1 && event.getBankCard() != null && event.getBankCard().getStatus() == 1
                        && event.getBankCard().getId() > 0) {
                    checkMobile();
                } else {
                    hideLoading();
                    UiUtils.showBindCardDialog(this, event.getBankCard());
                }
            } else {
                hideLoading();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleYecAccount(YecAccount account) {
        this.account = account;
        accountLoaded = true;
        // A missing balance or missing earnings counts as not loaded. The stored user_info
        // preference is removed and updateActionButtons then hides all four action buttons.
        if (this.account.getAvaBalance() == null || this.account.getYestEarnings() == null) {
            PrefsUtils.removePref(this, "user_info");
            accountLoaded = false;
        }
        onAfterLoad();
        hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a login that was started from the settings button, settings opens and the account
        // is refreshed.
        if (requestCode == settingRequestCode && resultCode == RESULT_OK) {
            UrlRouter.openYecSetting(this);
            binding.pcflContent.autoRefresh();
        } else if (requestCode == loginRequestCode && resultCode == RESULT_OK) {
            binding.pcflContent.autoRefresh();
        } else if (requestCode == 36 && resultCode == RESULT_OK) {
            onReload();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_yec_account);
        // These are defaults until the first account arrives and onAfterLoad overwrites them.
        binding.setProfitVisible(true);
        binding.setAccountLoaded(false);

        StatusBarUtil.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bg_treasure));
        greyTextColor = ContextCompat.getColor(this, R.color.text_dy_main_grey);
        redTextColor = ContextCompat.getColor(this, R.color.text_dy_red);
        whiteBgColor = ContextCompat.getColor(this, R.color.bg_white);
        chartTabColor = ContextCompat.getColor(this, R.color.bg_tab_chart);
        setupRefresh(binding.pcflContent, binding.rlTreasureTop, true);

        onPrepare();
        // The loading state set here stays until handleYecAccount calls hideLoading.
        binding.msvContent.showLoading();
        onReload();
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.msvContent);
    }

    @Override
    protected void onAfterLoad() {
        if (account != null) {
            updateActionButtons();

            // Defaults to showing amounts. clickEye writes the same key, so the user's choice
            // survives reloads.
            final boolean isVisible = PrefsUtils.getBoolean2(this, "is_show_yuecun", true);
            binding.setProfitVisible(isVisible);
            binding.setAccountLoaded(accountLoaded);
            binding.setAccount(account);
            binding.ivEye.setSelected(isVisible);

            // There are three cases for yesterday's earnings. Empty shows the dash placeholder. A
            // valid number is animated, or masked when hidden. Any other text hides tvTotal and
            // shows tvYestEarnings instead.
            if (StringUtils.isEmpty(account.getYestEarnings())) {
                binding.tvTotal.setText(AppConstants.dashPlaceholder);
                binding.tvTotal.setVisibility(View.VISIBLE);
                binding.tvYestEarnings.setVisibility(View.INVISIBLE);
            } else if (StringUtils.isValidNumber(account.getYestEarnings())) {
                binding.tvTotal.setVisibility(View.VISIBLE);
                binding.tvYestEarnings.setVisibility(View.INVISIBLE);
                if (isVisible) {
                    // The same string is parsed both as a BigDecimal and as a float for the
                    // animation.
                    AnimationUtil.animateAmount(binding.tvTotal, new BigDecimal(account.getYestEarnings()), Float.parseFloat(account.getYestEarnings()));
                } else {
                    binding.tvTotal.setText(AppConstants.maskPlaceholder);
                }
            } else {
                binding.tvTotal.setVisibility(View.INVISIBLE);
                binding.tvYestEarnings.setVisibility(View.VISIBLE);
            }

            // The last entry of the yield list is taken as the current seven-day yield. It is
            // scaled by hundredDivisor, formatted to four decimals and given a percent sign.
            if (!StringUtils.isEmpty(account.getMyyModelList())) {
                final BigDecimal value = account.getMyyModelList().get(account.getMyyModelList().size() - 1).getSevendayAnnualYield();
                binding.tvTopLabel.setText(StringUtils.formatScale(value.multiply(AppConstants.hundredDivisor), 4) + "%");
            }

            // Both charts are rebuilt on every load. removeAllViews below keeps refreshes from
            // stacking duplicate charts.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            YecChart qrChart = new YecChart(this, account.getMyyModelList(), 0);
            qrChart.setOnChartClickListener(new YecChart.OnChartClickListener() {
                @Override
                public void click() {
                    if (accountLoaded) {
                        // Chart kind 0 opens the earning list with type 2, and chart kind 1 below
                        // opens it with type 1. These match the seven-day and per-ten-thousand
                        // filter values that YecEarningListActivity builds.
                        UrlRouter.openYecEarningList(YecAccountActivity.this, StringUtils.formatMoney(account.getCumTotalEarnings()), 2);
                    }
                }
            });
            YecChart wfChart = new YecChart(this, account.getMyyModelList(), 1);
            wfChart.setOnChartClickListener(new YecChart.OnChartClickListener() {
                @Override
                public void click() {
                    if (accountLoaded) {
                        UrlRouter.openYecEarningList(YecAccountActivity.this, StringUtils.formatMoney(account.getCumTotalEarnings()), 1);
                    }
                }
            });
            binding.llQr.removeAllViews();
            binding.llQr.addView(qrChart, params);
            binding.llWf.removeAllViews();
            binding.llWf.addView(wfChart, params);

            // Only visibility and the description are restored here; tab colours are set only by
            // clickQr and clickWf.
            if (selectedTab == 0) {
                binding.llWf.setVisibility(View.GONE);
                binding.llQr.setVisibility(View.VISIBLE);
                binding.tvChartDesc.setText(account.getSevendayAnnualYieldDesc());
            } else {
                binding.llQr.setVisibility(View.GONE);
                binding.llWf.setVisibility(View.VISIBLE);
                binding.tvChartDesc.setText(account.getMillionIncomeDesc());
            }
        }
    }

    private void updateActionButtons() {
        // isUseAutoInto 0 shows the auto-into button and any other value shows customer service.
        // isShowIn 0 shows an enabled In button. Otherwise a balance below hundredAmount shows In
        // disabled, and a balance at or above it shows the update button.
        if (accountLoaded) {
            // right button
            if (account.getIsUseAutoInto() == 0) {
                binding.rlRightKf.setVisibility(View.GONE);
                binding.rlRightAuto.setVisibility(View.VISIBLE);
            } else {
                binding.rlRightAuto.setVisibility(View.GONE);
                binding.rlRightKf.setVisibility(View.VISIBLE);
            }
            // in button
            if (account.getIsShowIn() == 0) {
                binding.btnUpdate.setVisibility(View.GONE);
                binding.btnIn.setVisibility(View.VISIBLE);
            } else {
                // getAvaBalance cannot be null here, because handleYecAccount clears accountLoaded
                // whenever the balance is null.
                if (account.getAvaBalance().compareTo(AppConstants.hundredAmount) < 0) {
                    binding.btnUpdate.setVisibility(View.GONE);
                    binding.btnIn.setVisibility(View.VISIBLE);
                    binding.btnIn.setEnabled(false);
                } else {
                    binding.btnIn.setVisibility(View.GONE);
                    binding.btnUpdate.setVisibility(View.VISIBLE);
                }
            }
        } else {
            binding.rlRightKf.setVisibility(View.GONE);
            binding.rlRightAuto.setVisibility(View.GONE);
            binding.btnIn.setVisibility(View.GONE);
            binding.btnUpdate.setVisibility(View.GONE);
        }

        // This check also runs when accountLoaded is false, so the balance is null-checked here.
        // The mask needs image content and a balance of at least hundredAmount.
        if (!maskShown && account.getMarkImage() != null && StringUtils.isNotEmpty(account.getMarkImage().getContent())
                && account.getAvaBalance() != null
                && account.getAvaBalance().compareTo(AppConstants.hundredAmount) >= 0) {
            maskShown = true;
            YecMaskView maskView = new YecMaskView(this, R.style.VersionDialog, account.getMarkImage());
            maskView.show();
        }
    }

    @Override
    protected void onReload() {
        // Also reached from onCreate and from onActivityResult for request code 36.
        HttpRequests.post2(this, ApiUrls.getYuecunUrl(), new YecAccountCallback());
    }

    @Override
    protected void onFastUser() {
        UrlRouter.openYecOut(this);
    }

    public void clickOut(View view) {
        fetchInitialData();
    }

    public void clickInto(View view) {
        UrlRouter.openYecIntoFirst(this);
    }

    public void clickToPlus(View view) {
        UrlRouter.openYecToPlus(this);
    }

    public void clickLogin(View view) {
        UrlRouter.openLoginForResult(this, loginRequestCode);
    }

    public void clickSetting(View view) {
        // Without a loaded account the user logs in first. settingRequestCode makes
        // onActivityResult open settings once the login succeeds.
        if (accountLoaded) {
            UrlRouter.openYecSetting(this);
        } else {
            UrlRouter.openLoginForResult(this, settingRequestCode);
        }
    }

    public void clickIntro(View view) {
        UrlRouter.routeUrlWithTitle(this, ApiUrls.getYuecunDescUrl(), "产品介绍");
    }

    public void clickQr(View view) {
        // clickQr and clickWf mirror each other. Each highlights its own tab, greys the other, and
        // swaps the visible chart and description. Both do nothing before the first account
        // arrives.
        if (account != null) {
            selectedTab = 0;
            binding.tvTopLabel.setTextColor(redTextColor);
            binding.llTabQr.setBackgroundColor(whiteBgColor);
            binding.tvEarnings.setTextColor(greyTextColor);
            binding.llTabWf.setBackgroundColor(chartTabColor);
            binding.llQr.setVisibility(View.VISIBLE);
            binding.llWf.setVisibility(View.GONE);
            binding.tvChartDesc.setText(account.getSevendayAnnualYieldDesc());
        }
    }

    public void clickWf(View view) {
        if (account != null) {
            selectedTab = 1;
            binding.tvEarnings.setTextColor(redTextColor);
            binding.llTabWf.setBackgroundColor(whiteBgColor);
            binding.tvTopLabel.setTextColor(greyTextColor);
            binding.llTabQr.setBackgroundColor(chartTabColor);
            binding.llWf.setVisibility(View.VISIBLE);
            binding.llQr.setVisibility(View.GONE);
            binding.tvChartDesc.setText(account.getMillionIncomeDesc());
        }
    }

    /**
     * The text is swapped only in the numeric case, where tvTotal is visible. It is set without
     * animation. The stored preference lets onAfterLoad restore the choice.
     */
    public void clickEye(View view) {
        if (account != null) {
            binding.ivEye.setSelected(!binding.ivEye.isSelected());
            if (binding.tvTotal.getVisibility() == View.VISIBLE) {
                if (binding.ivEye.isSelected()) {
                    binding.tvTotal.setText(account.getYestEarnings());
                } else {
                    binding.tvTotal.setText(AppConstants.maskPlaceholder);
                }
            }
            // Saved under the same key that onAfterLoad reads with a default of true.
            PrefsUtils.putBoolean(this, "is_show_yuecun", binding.ivEye.isSelected());
            binding.setProfitVisible(binding.ivEye.isSelected());
        }
    }

    public void clickEarningTotal(View view) {
        if (accountLoaded) {
            // Type 0 matches the cumulative-earnings filter value in YecEarningListActivity. The
            // formatted cumulative total is passed along for its header.
            UrlRouter.openYecEarningList(this, StringUtils.formatMoney(account.getCumTotalEarnings()), 0);
        }
    }

    public void clickMoneyChange(View view) {
        if (accountLoaded) {
            UrlRouter.openYecMoneyChange(this, 0);
        }
    }

    public void clickMoneyChangeEarning(View view) {
        if (accountLoaded) {
            UrlRouter.openYecMoneyChange(this, 1);
        }
    }

    public void clickKf(View view) {
        new CustomerServicePopupWindow(this).showPopupWindow();
    }

    public void clickInfo(View view) {
        // Routes only when the account has an info object with a URL.
        if (account != null && account.getInfo() != null && account.getInfo().getUrl() != null) {
            UrlRouter.routeUrl(this, account.getInfo().getUrl());
        }
    }
}
