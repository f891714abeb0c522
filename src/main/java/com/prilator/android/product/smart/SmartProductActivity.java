/*
 * Shows the detail page for one smart wealth-management product, identified by the "pid" intent
 * extra, and starts the purchase flow from it. onCreate validates the extras, wires
 * pull-to-refresh and the status view, then calls onReload to post the detail request. Results
 * arrive as EventBus events on the main thread: a SmartProductEvent stores the product, server
 * time and login flag and redraws everything through updateView, and a SmartAmountOrderModel opens
 * the buy screen. Most handlers act only while the inherited resumed flag is set. A sell tip and
 * bell slide in and out through tipHandler, and their open or closed state is kept in preferences
 * between visits.
 */
package com.prilator.android.product.smart;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityProductSmartBinding;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.eventbus.CouponUsedEvent;
import com.prilator.eventbus.RemindDisappearEvent;
import com.prilator.eventbus.RemindStatusEvent;
import com.prilator.eventbus.ShareEvent;
import com.prilator.eventbus.ShareResponseEvent;
import com.prilator.eventbus.SmartProductEvent;
import com.prilator.format.AppPromptHelper;
import com.prilator.format.OrderHelper;
import com.prilator.format.ProductViewBinder;
import com.prilator.lifecycle.CountdownDisplayTimer;
import com.prilator.model.ProductsInit;
import com.prilator.model.SmartAmountOrderModel;
import com.prilator.model.SmartProductModel;
import com.prilator.network.HttpRequests;
import com.prilator.network.SmartAmountOrderCallback;
import com.prilator.network.SmartProductCallback;
import com.prilator.util.AnimationUtil;
import com.prilator.util.AppUtils;
import com.prilator.util.ImageUtils;
import com.prilator.util.PrefsUtils;
import com.prilator.util.ShareUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;
import com.prilator.view.DyPopup.CalPopupWindow;
import com.prilator.view.DyPopup.DialogPopupWindow;
import com.prilator.view.chart.SmartIncreaseChart;
import com.prilator.view.ptr.DyTextHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartProductActivity extends BaseActivity {
    private ActivityProductSmartBinding binding;
    private DyTextHeader header;
    private DialogPopupWindow helpPopup;
    private boolean pageTracked = true;

    private String secDesc;                         // 'header' 的文案
    private SmartProductModel product;              // 智能理财详情对象
    /**
     * Server time from the last SmartProductEvent, handed to bindSnapState together with the
     * product status to drive the buy-button countdown.
     */
    private String nowTime;
    /**
     * Login flag from the server response; clickBuy starts an order only when it is 0 and the app
     * also reports a local login.
     */
    private int isLogin;
    private int pid;                                // 智能理财ID
    /**
     * Countdown timers that bindSnapState adds to this list; updateView stops and clears them
     * before each redraw so that no timer from the previous load keeps updating the views.
     */
    private List<CountdownDisplayTimer> pendingTasks;

    /** 标识和券绑定相关属性 */
    private int ctype;
    /**
     * Both ctype and couponId default to -1. The coupon is only applied (sent as "cid", or
     * forwarded to the buy screen) when both are positive.
     */
    private int couponId;

    /** 智能理财提示框相关属性 */
    private Timer autoHideTimer;
    /**
     * True while the tip is collapsed above the scroll view; it decides which action the bell
     * performs and is written to preferences by tipHandler.
     */
    private boolean tipClosed;
    /**
     * Slide distance in pixels for the tip and bell, read from the dp30 dimension in setupSellTip.
     */
    private int tipHeight;
    /**
     * Message codes for tipHandler: 1 slides the tip into view, 0 slides it away.
     */
    private int MSG_SHOW_TIP = 1;
    private int MSG_HIDE_TIP = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShare(ShareEvent event) {
        // A share request is ignored while paused or when it names no target app; the loading
        // indicator stays up until handleShareResponse hides it.
        if (resumed && event.getApp() != null) {
            showLoading();
            AppPromptHelper.getInstance().share(this, event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShareResponse(ShareResponseEvent event) {
        if (resumed) {
            hideLoading();
            ShareUtils.handleShareResponse(this, event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSmartAmountOrder(SmartAmountOrderModel model) {
        // Only a resumed page reacts, and the buy screen opens only when the response carries a
        // product to buy.
        if (resumed) {
            hideLoading();
            if (model.getBuyProduct() != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("model", model);
                // Coupon extras are added only when both values are positive, matching the check
                // in onReady.
                if (ctype > 0 && couponId > 0) {
                    bundle.putInt("ctype", ctype);
                    bundle.putInt("cid", couponId);
                }
                UrlRouter.openProductBuyIfPresent(this, bundle);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSmartProductEvent(SmartProductEvent event) {
        if (resumed) {
            // A missing model or an id that is null or not positive closes the page instead of
            // drawing an empty one.
            if (event.getModel() != null && event.getModel().getId() != null && event.getModel()
                    .getId() > 0) {
                product = event.getModel();
                nowTime = event.getNowTime();
                secDesc = event.getSecDesc();
                isLogin = event.getIsLogin();
                updateView();
            } else {
                finish();
            }
            hideLoading();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRemindStatus(RemindStatusEvent event) {
        // The loading indicator is hidden before any checks, so it disappears even when the event
        // is for another product or the page is paused.
        hideLoading();
        if (resumed && product != null && product.getId() > 0 && event
                .getPid() > 0 && product.getId() == event.getPid() && event.getCode() == 1 &&
                !StringUtils.isEmpty(event.getMsg())) {
            UiUtils.showToast(this, event.getMsg());
            // The two remind types switch the stored status: type 1 becomes status 2 and type 2
            // becomes status 1. The button is then rebound from the new status.
            if (event.getType() == 1) {
                product.setRemindStatus(2);
            } else if (event.getType() == 2) {
                product.setRemindStatus(1);
            }
            ProductViewBinder.getInstance()
                    .bindRemindButton(this, binding.ivRemind, product.getRemindStatus(),
                            product.getGlobalType(), product.getId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRemindDisappear(RemindDisappearEvent event) {
        // Only an event for the product on screen clears its remind status to 0 and hides the
        // remind button.
        if (resumed && product != null && product.getId() > 0 && event
                .getPid() > 0 && product.getId() == event.getPid()) {
            product.setRemindStatus(0);
            binding.ivRemind.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 0 is the one clickBuy passes to the login screen, so a successful login
            // reloads the details through a refresh.
            if (requestCode == 0) {
                binding.pcflDetail.autoRefresh();
            } else if (requestCode == 30 && couponId > 0) {
                EventBus.getDefault().post(new CouponUsedEvent());
                finishActivity();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_smart);
        applyStatusBarColor();
        // Every extra defaults to -1; a missing or non-positive pid finishes at once without
        // building any views or sending a request.
        pid = getIntent().getIntExtra("pid", -1);
        ctype = getIntent().getIntExtra("ctype", -1);
        couponId = getIntent().getIntExtra("cid", -1);

        if (pid <= 0) {
            finishActivity();
        } else {
            setupRefresh(binding.pcflDetail, binding.rlContent);
            onPrepare();
            binding.msvContent.showLoading();
            onReload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The layout listener is removed on destroy in case no chart image ever loaded and it is
        // still registered.
        removeLayoutListener();
    }

    private void removeLayoutListener() {
        if (layoutListener != null) {
            // Setting the field to null afterwards lets every caller invoke this more than once
            // without side effects.
            binding.layoutRefresh.getViewTreeObserver().removeGlobalOnLayoutListener
                    (layoutListener);
            layoutListener = null;
        }
    }

    @Override
    protected void setupRefresh(PtrFrameLayout refreshLayout, ViewGroup contentContainer) {
        this.refreshLayout = refreshLayout;
        this.contentContainer = contentContainer;
        header = new DyTextHeader(this);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        this.refreshLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when both the detail scroll view and the content
                // are scrolled to the top, so pulling down in the middle of the page just scrolls.
                return binding.svDetail.getScrollY() == 0 && content.getScrollY() == 0;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh reuses the same detail request as the first load; the page redraws
                // only when a SmartProductEvent reaches handleSmartProductEvent.
                onReload();
            }
        });
        this.refreshLayout.disableWhenHorizontalMove(true);
        // The header stays visible while the request runs, showing the secDesc text set in
        // updateView.
        this.refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    @Override
    protected void onPrepare() {
        // The share label is set here, but updateView hides the right text and removes its click
        // listener on every load.
        binding.topBar.rightText.setText(getString(R.string.common_share));
        setupStatusView(binding.msvContent, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                binding.msvContent.showLoading();
                onReload();
            }
        });
        // The list must exist before updateView, which stops and clears it and hands it to
        // bindSnapState.
        pendingTasks = new ArrayList<>();
        // layoutListener is an instance field, so it is already assigned here even though it is
        // declared below this method.
        binding.layoutRefresh.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new
            ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // Layout passes are ignored until the chart image has a drawable. The first
                    // pass after that copies the measured height of layoutRefresh onto the
                    // pull-to-refresh frame and unregisters itself, so the resize happens once.
                    if (binding.ivChart.getDrawable() != null) {
                        binding.pcflDetail.getLayoutParams().height = binding.layoutRefresh
                                .getMeasuredHeight();
                        removeLayoutListener();
                    }
                }
            };

    protected void updateView() {
        if (product != null) {
            // pageTracked starts true, so the analytics properties and the tip setup in
            // setupSellTip run only on the first successful load of this activity.
            if (pageTracked) {
                pageTracked = false;
                Map<String, String> map = new HashMap<>();
                map.put("item_type", "智能");
                map.put("item_pid", String.valueOf(product.getId()));
                map.put("item_name", product.getName());
                MANServiceProvider.getService().getMANPageHitHelper().updatePageProperties(map);
                setupSellTip();
            }

            // Stopping timers from the previous load comes before bindSnapState, which receives
            // the emptied list and fills it again.
            if (!StringUtils.isEmpty(pendingTasks)) {
                for (CountdownDisplayTimer task : pendingTasks) {
                    task.stop();
                }
                pendingTasks.clear();
            }

            // The right side of the top bar is hidden and made inert on every load.
            binding.topBar.rightText.setVisibility(View.GONE);
            binding.topBar.rightLayout.setOnClickListener(null);

            // The data-binding layout receives the product before the manual view updates below.
            binding.setModel(product);
            // 设置下拉刷新头部的文案
            if (!StringUtils.isEmpty(secDesc) && header != null) {
                header.setDesc(secDesc);
            }

            // The increase chart is drawn only when all four increase fields are present; any
            // missing one hides the whole section.
            if (product.getIncreaseAnnualYield() != null && product.getIncreaseStartAnnualYield() !=
                    null && product.getIncreasePeriods() != null && product
                    .getMaxIncreaseAnnualYield() != null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup
                        .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                SmartIncreaseChart chart = new SmartIncreaseChart(this, product);
                // Old chart views are removed first so a refresh does not stack a second chart.
                binding.layoutIncreaseChart.removeAllViews();
                binding.layoutIncreaseChart.addView(chart, params);
                // A null cycle day is shown as 0 in the label rather than failing.
                binding.tvCycleDay.setText("持有周期数(每周期" + (product.getCycleDay() == null ? 0 :
                        product.getCycleDay()) + "天)");
                binding.layoutIncreaseContainer.setVisibility(View.VISIBLE);
            } else {
                binding.layoutIncreaseContainer.setVisibility(View.GONE);
            }

            // When a chart URL exists, the layout listener keeps waiting until Glide sets the
            // image; a failed load or no URL unregisters it, so the frame keeps its original
            // height.
            if (StringUtils.isNotEmpty(product.getChartUrl())) {
                Glide.with(this).load(product.getChartUrl()).fitCenter().into(new
                        GlideDrawableImageViewTarget(binding.ivChart) {

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                removeLayoutListener();
                            }
                        });
            } else {
                removeLayoutListener();
            }

            if (!StringUtils.isEmpty(product.getName())) {
                binding.topBar.titleText.setText(product.getName());
            }

            // A null global type is passed as -1 here.
            ProductViewBinder.getInstance().bindRemindButton(this, binding.ivRemind, product
                    .getRemindStatus(), product.getGlobalType() == null ? -1 : product
                    .getGlobalType(), product.getId());

            // The yield views are chosen by priority: the subsidy pair first, then a single
            // expected yield, then the increase range. When none of the fields is present the
            // views keep their previous visibility.
            if (product.getBeforeSubsidyAnnualYield() != null && product
                    .getSubsidyAnnualYield() != null) {
                // 补贴
                binding.rlYield.setVisibility(View.GONE);
                binding.tvYieldTo.setVisibility(View.INVISIBLE);
                binding.tvYieldPlus.setVisibility(View.VISIBLE);
                binding.rlYieldIncrease.setVisibility(View.VISIBLE);
                // Each yield goes to animateAmount twice: scaled by AppConstants.hundredDivisor,
                // and as a float times 100. For example, a yield of 0.085 gives the float 8.5.
                AnimationUtil.animateAmount(binding.tvYieldStart, product
                        .getBeforeSubsidyAnnualYield().multiply(AppConstants.hundredDivisor),
                        product.getBeforeSubsidyAnnualYield().floatValue() * 100);
                AnimationUtil.animateAmount(binding.tvYieldEnd, product.getSubsidyAnnualYield()
                        .multiply(AppConstants.hundredDivisor), product
                        .getSubsidyAnnualYield().floatValue() * 100);
            } else if (product.getExpAnnuaYield() != null) {
                // 普通
                binding.rlYield.setVisibility(View.VISIBLE);
                binding.rlYieldIncrease.setVisibility(View.GONE);
                AnimationUtil.animateAmount(binding.tvYield, product.getExpAnnuaYield()
                        .multiply(AppConstants.hundredDivisor), product.getExpAnnuaYield()
                        .floatValue() * 100);
            } else if (product.getIncreaseStartAnnualYield() != null && product
                    .getMaxIncreaseAnnualYield() != null) {
                // 增值
                binding.rlYieldIncrease.setVisibility(View.VISIBLE);
                // The increase branch shows the range marker and hides the plus sign, the reverse
                // of the subsidy branch above.
                binding.tvYieldPlus.setVisibility(View.INVISIBLE);
                binding.tvYieldTo.setVisibility(View.VISIBLE);
                binding.rlYield.setVisibility(View.GONE);
                AnimationUtil.animateAmount(binding.tvYieldStart, product
                        .getIncreaseStartAnnualYield().multiply(AppConstants.hundredDivisor),
                        product.getIncreaseStartAnnualYield().floatValue() * 100);
                AnimationUtil.animateAmount(binding.tvYieldEnd, product
                        .getMaxIncreaseAnnualYield().multiply(AppConstants.hundredDivisor),
                        product.getMaxIncreaseAnnualYield().floatValue() * 100);
            }

            if (StringUtils.isNotEmpty(product.getSubsidyDesc())) {
                binding.tvTag.setText(product.getSubsidyDesc());
                binding.tvTag.setVisibility(View.VISIBLE);
            } else {
                binding.tvTag.setVisibility(View.GONE);
            }

            binding.tvYieldDesc.setText(OrderHelper.getInstance().getExpectTypeName(product
                    .getIsCycle()));
            // The help row shows only for products whose cycle flag is not 0 and that carry help
            // text; clickHelp reads the same text.
            binding.layoutHelp.setVisibility(product.getIsCycle() != 0
                    && StringUtils.isNotEmpty(product.getYieldHelpDesc()) ?
                    View.VISIBLE : View.GONE);

            binding.tvTermKey.setText(OrderHelper.getInstance().getPeriodTypeName(product
                    .getIsCycle()));
            binding.tvTerm.setText(OrderHelper.getInstance().formatDays(product.getIsCycle(),
                    product.getCycleDay(), product.getLockDay()));

            // The rating is unboxed without a null check, so the response must always include it.
            ImageUtils.showRatingStars(this, binding.llLevel, product.getRating().floatValue());

            bindNotices();

            // The status is unboxed with byteValue, so it must not be null; bindSnapState sets the
            // buy button state and countdown and adds its timers to pendingTasks.
            ProductViewBinder.getInstance().bindSnapState(this, pendingTasks, product, product
                    .getStatus().byteValue(), nowTime, binding.rlBuy, binding.tvBuy,
                    binding.tvRemainPrefix, binding.tvRemainValue);

            // These label overrides run after bindSnapState so they replace its text. The newbie
            // check runs last, so its disabled button and label win over the coupon label.
            if (product.getIsCoupon() != null && product.getIsCoupon().byteValue() == 0) {
                binding.tvBuy.setText("体验金券购买");
            }

            if (product.getIsNovice() != null && product.getIsNovice().byteValue() == 0
                    && product.getIsNewbie() != null && product.getIsNewbie().byteValue() == 1) {
                binding.rlBuy.setEnabled(false);
                binding.tvBuy.setText("新手专享");
            }

            // Notifying the binding at the end refreshes any bound views after the setters above
            // changed the model.
            product.notifyChange();
        }
    }

    private void setupSellTip() {
        if (StringUtils.isNotEmpty(product.getDetailSellTip())) {
            // Geometry: when the tip is closed, its top margin is -tipHeight, so it sits above
            // view, and the bell sits at 0. When the tip is open, the tip sits at 0 and the bell
            // is pushed down by tipHeight.
            tipHeight = (int) getResources().getDimension(R.dimen.dp30);
            // The scroll view is given the bell and the slide height so it can handle the bell
            // while scrolling; setNeedMove is switched on only while the tip is open.
            binding.svDetail.setKeepView(binding.ivBell, tipHeight);
            binding.ivBell.setVisibility(View.VISIBLE);
            binding.ivBell.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding
                    .layoutTip.getLayoutParams();
            RelativeLayout.LayoutParams bellParams = (RelativeLayout.LayoutParams) binding.ivBell
                    .getLayoutParams();
            // The tip starts open unless a previous visit saved it as closed.
            tipClosed = PrefsUtils.getBoolean2(this, "tip_closed_smart_product", false);
            binding.svDetail.setNeedMove(!tipClosed);
            if (tipClosed) {
                layoutParams.topMargin = -tipHeight;
                bellParams.topMargin = 0;
                binding.ivBell.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        tipHandler.sendEmptyMessage(MSG_SHOW_TIP);
                    }
                });
            } else {
                layoutParams.topMargin = 0;
                bellParams.topMargin = tipHeight;
                binding.ivBell.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (autoHideTimer != null) {
                            autoHideTimer.cancel();
                            autoHideTimer.purge();
                            autoHideTimer = null;
                        }
                        tipHandler.sendEmptyMessage(MSG_HIDE_TIP);
                    }
                });

                // The auto-hide preference defaults to true and is cleared straight away, so the
                // 3000 ms automatic close happens at most once, on the first visit that shows an
                // open tip.
                if (PrefsUtils.getBoolean2(this, "tip_auto_hide_smart_product", true)) {
                    PrefsUtils.putBoolean(this, "tip_auto_hide_smart_product", false);
                    autoHideTimer = new Timer();
                    // The timer runs on a background thread, so it only sends a message;
                    // tipHandler does the view work on the thread that created it.
                    autoHideTimer.schedule(new TimerTask() {

                        @Override
                        public void run() {
                            tipHandler.sendEmptyMessage(MSG_HIDE_TIP);
                        }
                    }, 3000);
                }
            }
            // The new margins are applied to both views only after one of the branches above has
            // set them.
            binding.layoutTip.setLayoutParams(layoutParams);
            binding.layoutTip.invalidate();
            binding.ivBell.setLayoutParams(bellParams);
            binding.ivBell.invalidate();
        } else {
            binding.ivBell.setVisibility(View.GONE);
        }
    }

    /**
     * The handler is created with the activity on the main thread, so messages from the bell or
     * the timer run view changes there.
     */
    private Handler tipHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // When the page is scrolled down it first jumps back to the top. An open tip then
            // keeps its state and the message is dropped before saving. A closed tip is forced
            // open whatever code was sent.
            if (binding.svDetail.getScrollY() > 0) {
                binding.svDetail.scrollTo(binding.svDetail.getScrollX(), 0);
                binding.svDetail.smoothScrollTo(binding.svDetail.getScrollX(), 0);
                if (!tipClosed) {
                    return;
                } else {
                    msg.what = MSG_SHOW_TIP;
                }
            }

            // The slide helpers receive tipHandler, the scroll view, the tip, the bell and the
            // slide height; the flags are updated straight after starting the animation.
            if (msg.what == MSG_SHOW_TIP) {
                AnimationUtil.slideUp(tipHandler, binding.svDetail, binding.layoutTip, binding
                        .ivBell, tipHeight);
                binding.svDetail.setNeedMove(true);
                tipClosed = false;
            } else if (msg.what == MSG_HIDE_TIP) {
                AnimationUtil.slideDown(tipHandler, binding.svDetail, binding.layoutTip, binding
                        .ivBell, tipHeight);
                binding.svDetail.setNeedMove(false);
                tipClosed = true;
            }

            // The open or closed state is saved after every handled message, so the next visit
            // restores it in setupSellTip.
            PrefsUtils.putBoolean(SmartProductActivity.this, "tip_closed_smart_product", tipClosed);
        }
    };

    private void bindNotices() {
        if (product != null && !StringUtils.isEmpty(product.getList())) {
            binding.rlNotice.setVisibility(View.VISIBLE);
            // One notice turns auto-flipping off. More than one turns it on with a 4000 ms
            // interval and the slide animations. Once on, the animations stay set on later loads.
            if (product.getList().size() == 1 && binding.vfNotice.isAutoStart()) {
                binding.vfNotice.setAutoStart(false);
            } else if (product.getList().size() > 1 && !binding.vfNotice.isAutoStart()) {
                binding.vfNotice.setAutoStart(true);
                binding.vfNotice.setFlipInterval(4000);
                binding.vfNotice.setInAnimation(this, R.anim.in_downup);
                binding.vfNotice.setOutAnimation(this, R.anim.out_downup);
            }

            // Flipping stops before the children are replaced and restarts below only when there
            // are at least two notices.
            if (binding.vfNotice.isFlipping()) {
                binding.vfNotice.stopFlipping();
            }
            binding.vfNotice.removeAllViews();

            for (int i = 0; i < product.getList().size(); i++) {
                TextView textView = new TextView(this);
                textView.setText(product.getList().get(i).getDesc());
                textView.setTextColor(ContextCompat.getColor(this, R.color.text_dy_red));
                // Each notice view gets id i + 1 so clickNotice can find its list entry; the third
                // notice has id 3 and maps to index 2.
                textView.setId(i + 1);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup
                        .LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                binding.vfNotice.addView(textView, params);
            }

            // With a single notice the flipper just shows that one view statically.
            if (binding.vfNotice.getChildCount() > 1 && binding.vfNotice.isAutoStart() && !binding
                    .vfNotice.isFlipping()) {
                binding.vfNotice.startFlipping();
            }
        } else {
            binding.rlNotice.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onReload() {
        // A TreeMap keeps the request parameters in sorted key order.
        Map<String, String> params = new TreeMap<>();
        // The detail request sends the product as "id", while the buy request in onReady sends it
        // as "pid".
        params.put("id", String.valueOf(pid));
        if (ctype > 0 && couponId > 0) {
            params.put("cid", String.valueOf(couponId));
        }
        HttpRequests.postWithParams(this, ApiUrls.getIntellectDetailUrl(), params, new
                SmartProductCallback());
    }

    protected void onReady() {
        showLoading();
        Map<String, String> params = new TreeMap<>();
        // onReady shows the loading indicator; handleSmartAmountOrder hides it when the order
        // model arrives.
        params.put("pid", String.valueOf(pid));
        if (ctype > 0 && couponId > 0) {
            params.put("cid", String.valueOf(couponId));
        }
        HttpRequests.postWithParams(this, ApiUrls.getToIntellectBuyUrl(), params, new
                SmartAmountOrderCallback());
    }

    public void clickHelp(View v) {
        if (product != null && product.getYieldHelpDesc() != null) {
            // The popup is built once with the help text current at the first tap; later refreshes
            // do not change its text.
            if (helpPopup == null) {
                helpPopup = new DialogPopupWindow(this, product.getYieldHelpDesc(), false, "", "我知道了");
                helpPopup.setOkListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        helpPopup.dismissWithOutAnima();
                    }
                });
            }
            if (helpPopup != null && !helpPopup.isShowing()) {
                helpPopup.showPopupWindow();
            }
        }
    }

    public void clickNotice(View v) {
        if (product != null && !StringUtils.isEmpty(product.getList()) && binding.vfNotice
                .getCurrentView() != null) {
            // The current flipper child's id minus one gives the list index, undoing the i + 1 ids
            // set in bindNotices.
            String descUrl = product.getList().get(binding.vfNotice.getCurrentView().getId() - 1)
                    .getDescUrl();
            if (!StringUtils.isEmpty(descUrl)) {
                UrlRouter.routeUrl(this, descUrl);
            }
        }
    }

    public void clickChart(View v) {
        if (product != null && !StringUtils.isEmpty(product.getRuleUrl())) {
            UrlRouter.routeUrl(this, product.getRuleUrl());
        }
    }

    public void clickSl(View v) {
        if (product != null && !StringUtils.isEmpty(product.getSummaryUrl())) {
            UrlRouter.routeUrl(this, product.getSummaryUrl());
        }
    }

    public void clickGk(View v) {
        if (product != null && !StringUtils.isEmpty(product.getDetailUrl())) {
            UrlRouter.routeUrl(this, product.getDetailUrl());
        }
    }

    public void clickZh(View v) {
        if (product != null && !StringUtils.isEmpty(product.getAssetUrl())) {
            UrlRouter.routeUrl(this, product.getAssetUrl());
        }
    }

    public void clickBz(View v) {
        if (product != null && !StringUtils.isEmpty(product.getSecurityUrl())) {
            UrlRouter.routeUrl(this, product.getSecurityUrl());
        }
    }

    public void clickXe(View v) {
        // The limit link comes from product conditions stored in preferences, not from this
        // product; nothing happens when none are stored.
        ProductsInit required = PrefsUtils.getCondition(this);
        if (required != null) {
            UrlRouter.routeUrl(this, required.getLimitUrl());
        }
    }

    public void clickCal(View v) {
        if (product != null) {
            new CalPopupWindow(this, product).showPopupWindow();
        } else {
            UiUtils.showToast(this, "加载失败，请刷新后重试");
        }
    }

    public void clickBuy(View v) {
        // Purchase is allowed only for a loaded product whose status is 2; the status is unboxed
        // here, so it must not be null.
        if (product != null && product.getId() > 0 && product.getStatus().byteValue() == 2) {
            // Both the local login check and the server login flag must agree. Otherwise the login
            // screen opens with request code 0, and onActivityResult reloads the page when it
            // returns OK.
            if (AppUtils.isLoggedIn(this) && isLogin == 0) {
                onReady();
            } else {
                UrlRouter.openLoginForResult(this, 0);
            }
        }
    }
}
