/*
 * Drives a Data Binding account screen: it requests the account index on create, resume, unhide
 * and pull-to-refresh, then fills balances, avatar, shortcut grid, holdings and recommendations
 * when an AccountInfo arrives on the EventBus. Results reach the fragment as EventBus events
 * handled on the main thread, so request methods and @Subscribe handlers form chains. One chain is
 * the withdraw flow: a bank-card query leads to a BankCardEvent, then a mobile check, then either
 * a set-password screen or a withdraw dialog. Shared state is the binding, the latest accountInfo,
 * the initialLoad flag passed into each index request, and the guideShowing flag that suppresses
 * reloads. onCreateView must run first, because most handlers write through binding.
 */
package com.prilator.android.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.prilator.adapter.list.FasterAdapter;
import com.prilator.adapter.list.ProductAdapter;
import com.prilator.adapter.list.TreasureProductAdapter;
import com.prilator.android.BaseFragment;
import com.prilator.android.R;
import com.prilator.android.databinding.FragmentTreasureBinding;
import com.prilator.android.treasure.TradeRecordActivity;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.eventbus.BankCardEvent;
import com.prilator.eventbus.ChangeFragEvent;
import com.prilator.eventbus.CheckMobileEvent;
import com.prilator.eventbus.MessageCheckEvent;
import com.prilator.eventbus.SavePortraitResponse;
import com.prilator.eventbus.UserGuideStatus;
import com.prilator.manager.WrapContentLinearLayoutManager;
import com.prilator.model.AccountInfo;
import com.prilator.model.Faster;
import com.prilator.network.AccountInfoCallback;
import com.prilator.network.BankCardCallback;
import com.prilator.network.CheckMobileCallback;
import com.prilator.network.HttpRequests;
import com.prilator.network.MessageCheckCallback;
import com.prilator.util.AnimationUtil;
import com.prilator.util.AppUtils;
import com.prilator.util.PrefsUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;
import com.prilator.view.DyPopup.DialogPopupWindow;
import com.prilator.view.ptr.DySimpleHeader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A simple {@link BaseFragment} subclass 财富.
 */
public class TreasureFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Created in onCreateView. Bus handlers that touch views rely on it already being set.
     */
    private FragmentTreasureBinding binding;

    /**
     * True for the first load and for pull-to-refresh, false for reloads from onResume and
     * onHiddenChanged. It is read when loadData builds its AccountInfoCallback.
     */
    private boolean initialLoad;

    /**
     * Latest snapshot from handleAccountInfo. It stays null until the first one arrives, which is
     * why onClick and buildFasterList check it before use.
     */
    private AccountInfo accountInfo;

    /**
     * Mirrors whether the type-4 user guide is showing. While it is true, onResume and
     * onHiddenChanged skip reloading.
     */
    private boolean guideShowing;

    /**
     * Second step of the withdraw flow, acting only while the fragment is visible. Code 1 with a
     * card of status 1 and a positive id goes on to checkMobile, keeping the progress dialog up.
     * Any other code 1 or code 2 closes loading and shows the bank card dialog if the activity is
     * alive. Other codes just close loading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBankCard(BankCardEvent event) {
        if (isVisibleToUser()) {
            if (event.getCode() == 1 || event.getCode() == 2) {
                if (event.getCode() == 1 && event.getBankCard() != null
                        && event.getBankCard().getStatus() == 1 && event.getBankCard().getId() > 0) {
                    checkMobile();
                } else if (isActivityAlive()) {
                    dismissLoading();
                    UiUtils.showBankCardDialog(hostActivity, event.getBankCard());
                }
            } else {
                dismissLoading();
            }
        }
    }

    /**
     * Stores the snapshot and caches a non-empty portrait URL under "avatar" plus the user's
     * mobile, so each user keeps their own entry. It then redraws via onPullRelease and posts the
     * message check request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleAccountInfo(AccountInfo info) {
        accountInfo = info;
        if (!StringUtils.isEmpty(accountInfo.getPortraitUrl())) {
            PrefsUtils.putString(getContext(), "avatar"
                    + AppUtils.getUserMobile(hostActivity), accountInfo.getPortraitUrl());
        }
        onPullRelease();
        dismissLoading();
        loadWealthInfo();
    }

    /**
     * Applies a successful portrait upload (code 1 and a non-empty URL) to the avatar at once. It
     * also updates the same per-user cache key that handleAccountInfo writes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSavePortrait(SavePortraitResponse response) {
        if (response.getCode() == 1 && !StringUtils.isEmpty(response.getPortraitUrl())) {
            Glide.with(hostActivity).load(response.getPortraitUrl())
                    .placeholder(R.drawable.ph_avatar).dontAnimate()
                    .into(binding.avatar);
            PrefsUtils.putString(getContext(), "avatar"
                    + AppUtils.getUserMobile(hostActivity), response.getPortraitUrl());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessageCheck(MessageCheckEvent event) {
        // The badge shows only for a positive count flagged unread, and counts of 100 and up are
        // capped: 42 shows "42" while 150 shows "99+". Otherwise the badge is removed from layout.
        if (event.getCount() > 0 && event.isUnread()) {
            if (event.getCount() < 100) {
                binding.unreadText.setText(String.valueOf(event.getCount()));
            } else {
                binding.unreadText.setText("99+");
            }
            binding.unreadText.setVisibility(View.VISIBLE);
        } else {
            binding.unreadText.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserGuideStatus(UserGuideStatus status) {
        // Only guide type 4 concerns this screen; other types are ignored.
        if (status.getType() == 4) {
            guideShowing = status.isGuideShowing();
            // Once the guide is gone, the guide view gets a listener that returns false, leaving
            // each touch to the view's normal handling.
            if (!guideShowing) {
                binding.guideView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Last step of the withdraw flow; type 0 matches the CheckMobileCallback created in
     * checkMobile. An isFastUser of 0 sends the user to set a password first, and any other value
     * shows the withdraw dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleIsFastUser(CheckMobileEvent event) {
        if (isVisibleToUser() && event.getType() == 0) {
            dismissLoading();
            if (event.getIsFastUser() == 0) {
                UrlRouter.openSetPassword(hostActivity, event.getMobile());
            } else {
                showWithdrawDialog();
            }
        }
    }

    /**
     * Order matters: the binding must exist before onVisible and onHidden wire up lists and
     * listeners. eyeOpen starts true until onPullRelease reads the saved preference. The first
     * loadData runs with initialLoad true while the status view shows loading.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_treasure, container, false);
        adjustHeightToScreen(binding.statusBar);
        binding.setEyeOpen(true);
        onVisible();
        onHidden();
        binding.statusView.showLoading();
        initialLoad = true;
        loadData();
        return binding.getRoot();
    }

    /**
     * Stores the frame and content in the inherited refreshLayout and contentLayout fields. One
     * DySimpleHeader serves as both the header view and a UI handler, so it follows pull progress.
     */
    @Override
    protected void setupRefresh(PtrFrameLayout prtFrame, ViewGroup content) {
        refreshLayout = prtFrame;
        contentLayout = content;
        DySimpleHeader dyHeader = new DySimpleHeader(hostActivity);
        refreshLayout.setHeaderView(dyHeader);
        refreshLayout.addPtrUIHandler(dyHeader);
        refreshLayout.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View contentView, View header) {
                // Refresh is allowed only when the content is at most 2 pixels from the top and
                // the default check also allows pulling down, so a scrolled list keeps its own
                // drag.
                return contentView.getScrollY() <= 2.0 &&
                        PtrDefaultHandler.checkContentCanBePulledDown(frame, contentView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh counts as an initial load, unlike the resume and unhide reloads.
                initialLoad = true;
                reloadDelayed(true);
            }
        });
        // Horizontal drags do not start a refresh, and the header stays visible while the refresh
        // runs.
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    /**
     * Reloads on each resume unless a load is already in flight, the fragment is hidden, the user
     * is logged out or locked, or the guide is showing. initialLoad is passed as false here.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!refreshing && !isHidden() && AppUtils.isLoggedIn(hostActivity)
                && !guideShowing && !AppUtils.isLocked(hostActivity)) {
            initialLoad = false;
            loadData();
        }
    }

    /**
     * Applies the same conditions as onResume, checked when the fragment switches from hidden to
     * shown.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!refreshing && !hidden && AppUtils.isLoggedIn(hostActivity)
                && !guideShowing && !AppUtils.isLocked(hostActivity)) {
            initialLoad = false;
            loadData();
        }
    }

    /**
     * Called once from onCreateView. The retry action shows loading and calls loadData again. The
     * shortcut grid starts with an empty adapter so the list has one before data arrives, and
     * onPullRelease replaces it. Holdings are laid out vertically and recommendations
     * horizontally.
     */
    @Override
    protected void onVisible() {
        setupRefresh(binding.contentFrame, binding.contentLayout);
        setStatusViewWithRetry(binding.statusView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.statusView.showLoading();
                loadData();
            }
        });
        // 顶层快捷入口
        GridLayoutManager glm = new GridLayoutManager(hostActivity, 4);
        binding.fasterList.setLayoutManager(glm);
        binding.fasterList.setAdapter(new FasterAdapter(hostActivity, new ArrayList<Faster>()));
        binding.productList.setLayoutManager(new WrapContentLinearLayoutManager(hostActivity,
                OrientationHelper.VERTICAL, false));
        binding.recommendList.setLayoutManager(new WrapContentLinearLayoutManager(hostActivity,
                OrientationHelper.HORIZONTAL, false));
    }

    /**
     * Routes every clickable area to onClick, which tells them apart by view id.
     */
    @Override
    protected void onHidden() {
        binding.settingIcon.setOnClickListener(this);
        binding.treasureDetailLayout.setOnClickListener(this);
        binding.withdrawLayout.setOnClickListener(this);
        binding.rechargeLayout.setOnClickListener(this);
        binding.btnTradeRecord.setOnClickListener(this);
        binding.eyeLayout.setOnClickListener(this);
        binding.btnSmartInvest.setOnClickListener(this);
        binding.btnOpenWealth.setOnClickListener(this);
        binding.totalLayout.setOnClickListener(this);
        binding.underwayLayout.setOnClickListener(this);
        binding.btnAutoInvestRecord.setOnClickListener(this);
    }

    /**
     * 顶层快捷入口数据源
     *
     * @return 快捷入口数据源
     */
    private List<Faster> buildFasterList() {
        List<Faster> fasters = new ArrayList<>();
        Faster fasterBank = new Faster();
        fasterBank.setTitle("\u94f6\u884c\u5361");
        // Bank icon priority: an isFlow of 0 gives the attached icon. Otherwise, a noticeId
        // different from the cached notice_bank_id gives the unread icon. A missing accountInfo,
        // or a matching id, gives the plain icon. For example, isFlow 1 with noticeId 7 against a
        // cached 5 shows the unread icon.
        if (accountInfo != null && accountInfo.getIsFlow() != null
                && accountInfo.getIsFlow() == 0) {
            fasterBank.setImageResource(R.drawable.faster_bank_attached);
        } else if (accountInfo != null && accountInfo.getNoticeId() != null
                    && accountInfo.getNoticeId()
                    != PrefsUtils.getCacheInt(hostActivity, "notice_bank_id")) {
            fasterBank.setImageResource(R.drawable.faster_bank_unread);
        } else {
            fasterBank.setImageResource(R.drawable.faster_bank);
        }
        // Each shortcut carries a deep link that FasterAdapter receives along with its title and
        // icon. The four entries fill exactly one row of the 4-column grid.
        fasterBank.setLinkUrl("duoying://jp/fortune/bank");
        fasters.add(fasterBank);
        Faster fasterRecord = new Faster();
        fasterRecord.setTitle("\u6295\u8d44\u8bb0\u5f55");
        fasterRecord.setImageResource(R.drawable.faster_record);
        fasterRecord.setLinkUrl("duoying://jp/fortune/list/trade");
        fasters.add(fasterRecord);
        Faster fasterEvaluation = new Faster();
        fasterEvaluation.setTitle("\u98ce\u9669\u8bc4\u4f30");
        fasterEvaluation.setImageResource(R.drawable.faster_evaluation);
        fasterEvaluation.setLinkUrl("duoying://jp/fortune/assessment");
        fasters.add(fasterEvaluation);
        Faster fasterService = new Faster();
        fasterService.setTitle("\u6211\u7684\u5ba2\u670d");
        fasterService.setImageResource(R.drawable.faster_service);
        fasterService.setLinkUrl("duoying://jp/onlineservice");
        fasters.add(fasterService);
        return fasters;
    }

    /**
     * Repaints everything from accountInfo, so it expects accountInfo to be set, as
     * handleAccountInfo does before calling it. The eye preference defaults to true, so amounts
     * show until the user hides them.
     */
    @Override
    protected void onPullRelease() {
        binding.setAccountInfo(accountInfo);
        boolean showTreasure = PrefsUtils
                .getBoolean2(getContext(), "is_show_treasure", true);
        binding.setEyeOpen(showTreasure);
        if (!StringUtils.isEmpty(accountInfo.getPortraitUrl())) {
            Glide.with(hostActivity).load(accountInfo.getPortraitUrl())
                    .placeholder(R.drawable.ph_avatar).dontAnimate()
                    .into(binding.avatar);
        } else {
            binding.avatar.setImageResource(R.drawable.ph_avatar);
            binding.avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // 顶层快捷入口
        binding.fasterList.setAdapter(new FasterAdapter(hostActivity, buildFasterList()));
        // The avatar listener is attached on every repaint, replacing the previous one.
        binding.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.openProfileSetting(hostActivity);
            }
        });
        // The total is written only when amounts are visible and the total is above zero.
        // isNeedAnim chooses between animating the count up to the value and setting plain
        // formatted text.
        if (showTreasure) {
            if (accountInfo.getAll() != null
                    && accountInfo.getAll().compareTo(AppConstants.zeroAmount) > 0) {
                if (accountInfo.isNeedAnim()) {
                    AnimationUtil.animateAmount(binding.totalText, accountInfo.getAll(),
                            accountInfo.getAll().floatValue());
                } else {
                    binding.totalText.setText(StringUtils.formatAmount(accountInfo.getAll()));
                }
            }
        }
        binding.eyeIcon.setSelected(showTreasure);
        // When a holdings list exists, its first item gets setLineBreak(0) before the adapter is
        // built with the current visibility flag.
        if (StringUtils.isEmpty(accountInfo.getWealthList())) {
            binding.productList.setVisibility(View.GONE);
        } else {
            accountInfo.getWealthList().get(0).setLineBreak(0);
            binding.productList.setVisibility(View.VISIBLE);
            binding.productList.setAdapter(new TreasureProductAdapter(hostActivity,
                    accountInfo.getWealthList(), showTreasure));
        }
        // The whole recommendation section is hidden when there are no recommended models.
        if (StringUtils.isEmpty(accountInfo.getRpModelList())) {
            binding.recommendLayout.setVisibility(View.GONE);
        } else {
            binding.recommendLayout.setVisibility(View.VISIBLE);
            binding.recommendList.setAdapter(new ProductAdapter(hostActivity,
                    accountInfo.getRpModelList()));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.settingIcon.getId()) {
            UrlRouter.openAccountSetting(hostActivity, false);
        } else if (v.getId() == binding.eyeLayout.getId()) {// 隐藏/显示金额
            // Flips the eye and saves it under the same key that onPullRelease reads. The holdings
            // adapter is rebuilt because TreasureProductAdapter takes the visibility flag at
            // construction.
            binding.eyeIcon.setSelected(!binding.eyeIcon.isSelected());
            PrefsUtils.putBoolean(getContext(), "is_show_treasure", binding.eyeIcon.isSelected());
            binding.setEyeOpen(binding.eyeIcon.isSelected());
            if (accountInfo != null && !StringUtils.isEmpty(accountInfo.getWealthList())) {
                binding.productList.setAdapter(new TreasureProductAdapter(hostActivity,
                        accountInfo.getWealthList(), binding.eyeIcon.isSelected()));
            }
        } else if (v.getId() == binding.treasureDetailLayout.getId()) {
            UrlRouter.openTreasureDetail(hostActivity);
        } else if (v.getId() == binding.withdrawLayout.getId()) {// 提现
            // Starts the withdraw flow; the progress dialog stays up until handleBankCard or
            // handleIsFastUser closes it.
            requestCumulativeData();
        } else if (v.getId() == binding.rechargeLayout.getId()) {
            UrlRouter.openRecharge(hostActivity);
        } else if (v.getId() == binding.btnTradeRecord.getId()) {
            hostActivity.startActivity(new Intent(hostActivity, TradeRecordActivity.class));
        } else if (v.getId() == binding.btnAutoInvestRecord.getId()) {
            UrlRouter.openCommonOrderList(hostActivity, 8, -1);
        } else if (v.getId() == binding.btnSmartInvest.getId()) {
            // Posts the same ChangeFragEvent(1) that the withdraw dialog's OK button sends.
            EventBus.getDefault().post(new ChangeFragEvent(1));
        } else if (v.getId() == binding.btnOpenWealth.getId()) {
            UrlRouter.openCommonOrderList(hostActivity, 1, -1);
        } else if (v.getId() == binding.totalLayout.getId()) {// 累计收益
            // A positive cumulative income opens the earnings list. A null or zero income shows an
            // explanatory popup instead, but only if the activity is still alive.
            if (accountInfo != null && accountInfo.getCumTotalIncome() != null
                    && accountInfo.getCumTotalIncome()
                    .compareTo(AppConstants.zeroAmount) > 0) {
                UrlRouter.openTotalEarningList(hostActivity, 0, false);
            } else {
                if (isActivityAlive()) {
                    final DialogPopupWindow popup = new DialogPopupWindow(hostActivity,
                            "\u7d2f\u8ba1\u6536\u76ca\u662f\u6307" + getString(R.string.dialog_earnings_total),
                            false, "", "\u6211\u77e5\u9053\u4e86");
                    popup.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popup.dismiss();
                        }
                    });
                    popup.showPopupWindow();
                }
            }
        } else if (v.getId() == binding.underwayLayout.getId()) {// 在途收益
            // Same pattern for in-transit income: details open only when it is positive, otherwise
            // a popup appears whose single button dismisses it.
            if (accountInfo != null && accountInfo.getComingTotalIncome() != null
                    && accountInfo.getComingTotalIncome()
                    .compareTo(AppConstants.zeroAmount) > 0) {
                UrlRouter.openUnderwayEarnings(hostActivity);
            } else {
                if (isActivityAlive()) {
                    final DialogPopupWindow popup = new DialogPopupWindow(hostActivity,
                            "\u5728\u9014\u6536\u76ca\u662f\u6307" + getString(R.string.dialog_earnings_underway),
                            false, "", "\u6211\u77e5\u9053\u4e86");
                    popup.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popup.dismiss();
                        }
                    });
                    popup.showPopupWindow();
                }
            }
        }
    }

    /**
     * First step of the withdraw flow: shows progress and queries the bank card; the result comes
     * back through handleBankCard.
     */
    private void requestCumulativeData() {
        showProgressDialog();
        HttpRequests.post2(hostActivity, ApiUrls.getQueryBankCardUrl(), new BankCardCallback());
    }

    /**
     * Sends the logged-in user's mobile in a sorted TreeMap. The callback carries type 0 and the
     * mobile, and handleIsFastUser filters on that type.
     */
    private void checkMobile() {
        showProgressDialog();
        String mobile = AppUtils.getUserMobile(hostActivity);
        showProgressDialog();
        Map<String, String> params = new TreeMap<>();
        params.put("mobile", mobile);
        HttpRequests.postWithParams(hostActivity, ApiUrls.getRegCheckMobileUrl(),
                params, new CheckMobileCallback(0, mobile));
    }

    /**
     * Sets refreshing so that onResume and onHiddenChanged do not start another index request.
     * initialLoad is read when the callback is built, so callers set it first.
     */
    @Override
    protected void loadData() {
        refreshing = true;
        HttpRequests.post2(hostActivity, ApiUrls.getFortuneCenterIndexUrl(),
                new AccountInfoCallback(initialLoad));
    }

    /**
     * Posts only the message check request, once after each account refresh in handleAccountInfo.
     */
    private void loadWealthInfo() {
        HttpRequests.post2(hostActivity, ApiUrls.getMessageCheckUrl(), new MessageCheckCallback());
    }

    /**
     * Reached only for users whose isFastUser is nonzero. The cancel-side button closes without
     * animation and opens withdrawal. The OK-side button closes the same way and posts
     * ChangeFragEvent(1).
     */
    private void showWithdrawDialog() {
        if (isActivityAlive()) {
            final DialogPopupWindow popup = new DialogPopupWindow(hostActivity,
                    getString(R.string.dialog_withdraw), "\u7ee7\u7eed\u63d0\u73b0", "\u7acb\u5373\u67e5\u770b");
            popup.setCancelListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismissWithOutAnima();
                    UrlRouter.openWithdraw(hostActivity);
                }
            });
            popup.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.dismissWithOutAnima();
                    EventBus.getDefault().post(new ChangeFragEvent(1));
                }
            });
            popup.showPopupWindow();
        }
    }
}
