/*
 * Shows the detail page of one fixed-term product, loads it from the server and lets the user
 * share it, set a reminder, open linked pages and start a purchase. onCreate reads the product,
 * channel and coupon ids from the intent, and onReload posts the detail request. The answers come
 * back as EventBus events on the main thread, and those handlers fill the shared fields that
 * bindProductViews draws from. A purchase goes from clickBuy to either the login screen (request
 * code 0, which refreshes the page when it returns OK) or onReady, whose buy-auth response arrives
 * in handleDQAmountOrder and opens the buy screen.
 */
package com.prilator.android.detail;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityDetailDqBinding;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.eventbus.CouponUsedEvent;
import com.prilator.eventbus.ProductDQDetailEvent;
import com.prilator.eventbus.RemindDisappearEvent;
import com.prilator.eventbus.RemindStatusEvent;
import com.prilator.eventbus.ShareEvent;
import com.prilator.eventbus.ShareResponseEvent;
import com.prilator.format.AppPromptHelper;
import com.prilator.format.ProductViewBinder;
import com.prilator.lifecycle.CountdownDisplayTimer;
import com.prilator.model.DQAmountOrderModel;
import com.prilator.model.Product;
import com.prilator.model.ProductsInit;
import com.prilator.network.DQAmountOrderCallback;
import com.prilator.network.HttpRequests;
import com.prilator.network.ProductDQDetailCallback;
import com.prilator.util.AnimationUtil;
import com.prilator.util.AppUtils;
import com.prilator.util.ImageUtils;
import com.prilator.util.PrefsUtils;
import com.prilator.util.ShareUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;
import com.prilator.view.DyPopup.CalPopupWindow;
import com.prilator.view.DyPopup.SharePopupWindow;
import com.prilator.view.ptr.DyTextHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DQDetailActivity extends BaseActivity {
    private ActivityDetailDqBinding binding;
    /**
     * Countdown timers bound to the current product state; they are stopped and cleared on every
     * rebind so only the newest set keeps running.
     */
    private List<CountdownDisplayTimer> timers;

    private int loginState;
    private String nowTime;
    private String secDesc;
    private Product product;
    private int productId;
    /**
     * Keeps the analytics page properties to a single update per activity instance, even when the
     * page is refreshed many times.
     */
    private boolean pageHitReported = false;
    private int channelType;
    private int couponId;
    private DyTextHeader header;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShare(ShareEvent event) {
        // Share events are ignored while the screen is not in front, and when the event names no
        // target app.
        if (!resumed || event.getApp() == null) return;
        showLoading();
        AppPromptHelper.getInstance().share(this, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShareResponse(ShareResponseEvent event) {
        if (!resumed) return;
        hideLoading();
        ShareUtils.handleShareResponse(this, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDQAmountOrder(DQAmountOrderModel dqAmountOrderModel) {
        // Loading is hidden before the null check, so a reply without a buy product still clears
        // the spinner and simply does nothing else.
        hideLoading();
        if (dqAmountOrderModel.getBuyProduct() != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("model", dqAmountOrderModel);
            UrlRouter.openProductBuy(this, bundle);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleProductDQDetail(ProductDQDetailEvent event) {
        // A missing product or a non-positive id closes the screen; in either branch the loading
        // indicator is hidden afterwards.
        if (event.getProduct() == null || event.getProduct().getId() <= 0) {
            finish();
        } else {
            nowTime = event.getNowTime();
            loginState = event.getIsLogin();
            secDesc = event.getSecDesc();
            product = event.getProduct();
            bindProductViews();
        }
        hideLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRemindStatus(RemindStatusEvent event) {
        // The spinner is hidden before any filtering, so a reply meant for another product still
        // ends the loading state.
        hideLoading();
        if (resumed && product != null && product.getId() > 0 && event.getPid() > 0 && product.getId() == event.getPid()) {
            if (event.getCode() == 1 && !StringUtils.isEmpty(event.getMsg())) {
                UiUtils.showToast(this, event.getMsg());
                // The type of the toggled action sets the opposite state: type 1 stores remind
                // status 2 and type 2 stores 1, and then the icon is redrawn from that status.
                if (event.getType() == 1) {
                    product.setRemindStatus(2);
                } else if (event.getType() == 2) {
                    product.setRemindStatus(1);
                }
                ProductViewBinder.getInstance().bindRemindButton(this, binding.remindIcon, product.getRemindStatus(), -1, product.getId());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRemindDisappear(RemindDisappearEvent event) {
        // This handler has no resumed check, so the icon is hidden even when the event arrives
        // while the screen is in the background.
        if (product != null && product.getId() > 0 && event.getPid() > 0 && product.getId() == event.getPid()) {
            product.setRemindStatus(0);
            binding.remindIcon.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 0 is the login launched by clickBuy, so a successful login pulls the
            // page to refresh with the user's new state.
            if (requestCode == 0) {
                binding.refreshLayout.autoRefresh();
            } else if (requestCode == 20) {
                // When request code 20 returns OK, the screen closes and broadcasts that the
                // coupon was used, but only if a coupon id came with the intent.
                if (couponId > 0) {
                    EventBus.getDefault().post(new CouponUsedEvent());
                    finishActivity();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_dq);
        // An empty Product is bound before any data arrives so the layout's bindings have an
        // object to read; the real one replaces it in bindProductViews.
        product = new Product();
        binding.setProduct(product);
        applyStatusBarColor();
        // Each intent extra defaults to -1, so a missing pid fails the positive check below and
        // the screen closes without sending a request.
        productId = getIntent().getIntExtra("pid", -1);
        channelType = getIntent().getIntExtra("ctype", -1);
        couponId = getIntent().getIntExtra("cid", -1);
        if (productId <= 0) {
            finishActivity();
        } else {
            setupRefresh(binding.refreshLayout, binding.containerLayout);
            onPrepare();
            binding.statusView.showLoading();
            onReload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void setupRefresh(PtrFrameLayout refreshLayout, ViewGroup contentContainer) {
        this.refreshLayout = refreshLayout;
        this.contentContainer = contentContainer;
        // The header is kept in a field so bindProductViews can later set its description text
        // from secDesc.
        header = new DyTextHeader(this);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);
        this.refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header1) {
                // A pull only starts a refresh when the content is scrolled to its top.
                return content.getScrollY() == 0;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onReload();
            }
        });
        this.refreshLayout.disableWhenHorizontalMove(true);
        // The header stays visible until the refresh finishes; a pull calls onReload, whose reply
        // ends in handleProductDQDetail.
        this.refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    @Override
    protected void onPrepare() {
        binding.rightBar.rightText.setText(getString(R.string.common_share));
        setupStatusView(binding.statusView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.statusView.showLoading();
                onReload();
            }
        });
        // The timer list is created here, before the first reload, because bindProductViews
        // iterates it whenever a detail arrives.
        timers = new ArrayList<>();
    }

    protected void bindProductViews() {
        if (product != null) {
            if (!pageHitReported) {
                pageHitReported = true;
                Map<String, String> pageMap = new HashMap<>();
                pageMap.put("item_type", "定期");
                pageMap.put("item_pid", String.valueOf(product.getId()));
                pageMap.put("item_name", product.getTitle());
                MANServiceProvider.getService().getMANPageHitHelper().updatePageProperties(pageMap);
            }
            // Timers from the previous bind are stopped before the list is handed to bindSnapState
            // again, so a refresh does not leave two countdowns driving the same views.
            if (!StringUtils.isEmpty(timers)) {
                for (CountdownDisplayTimer timer : timers) {
                    timer.stop();
                }
                timers.clear();
            }
            // Sharing is offered only when the product has a sub-type, since the popup needs it as
            // the ptype parameter; otherwise the button is hidden and its listener removed.
            if (product.getSonType() != null) {
                binding.rightBar.rightText.setVisibility(View.VISIBLE);
                binding.rightBar.rightLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TreeMap<String, String> params = new TreeMap<>();
                        params.put("ptype", String.valueOf(product.getSonType()));
                        params.put("pid", String.valueOf(product.getId()));
                        new SharePopupWindow(DQDetailActivity.this, 1, "2", params).showPopupWindow();
                    }
                });
            } else {
                binding.rightBar.rightText.setVisibility(View.GONE);
                binding.rightBar.rightLayout.setOnClickListener(null);
            }
            if (!StringUtils.isEmpty(secDesc) && header != null) {
                header.setDesc(secDesc);
            }
            binding.setProduct(product);
            // Title is the brand and a dash followed by the short title, falling back to the full
            // title; for brand "A" and short title "B" it reads "A-B", and with no brand and only
            // a title "C" it reads "C".
            StringBuffer titleBuffer = new StringBuffer();
            if (!StringUtils.isEmpty(product.getBrandName())) {
                titleBuffer.append(product.getBrandName()).append("-");
            }
            if (!StringUtils.isEmpty(product.getShortTitle())) {
                titleBuffer.append(product.getShortTitle());
            } else if (!StringUtils.isEmpty(product.getTitle())) {
                titleBuffer.append(product.getTitle());
            }
            binding.rightBar.titleText.setText(titleBuffer.toString());
            ProductViewBinder.getInstance().bindRemindButton(this, binding.remindIcon, product.getRemindStatus(), -1, product.getId());
            // When both the pre-subsidy and the subsidy yield are present, the two-value layout is
            // shown and each value is animated; otherwise a single expected yield is shown, and
            // with none of them both layouts keep their current visibility.
            if (product.getBeforeSubsidyAnnualYield() != null && product.getSubsidyAnnualYield() != null) {
                binding.yieldLayout.setVisibility(View.GONE);
                binding.yieldIncreaseLayout.setVisibility(View.VISIBLE);
                AnimationUtil.animateAmount(binding.yieldStartText, product.getBeforeSubsidyAnnualYield().multiply(AppConstants.hundredDivisor), product.getBeforeSubsidyAnnualYield().floatValue() * 100);
                AnimationUtil.animateAmount(binding.yieldEndText, product.getSubsidyAnnualYield().multiply(AppConstants.hundredDivisor), product.getSubsidyAnnualYield().floatValue() * 100);
            } else if (product.getExpAnnualYield() != null) {
                binding.yieldIncreaseLayout.setVisibility(View.GONE);
                binding.yieldLayout.setVisibility(View.VISIBLE);
                AnimationUtil.animateAmount(binding.yieldText, product.getExpAnnualYield().multiply(AppConstants.hundredDivisor), product.getExpAnnualYield().floatValue() * 100);
            }
            ImageUtils.showRatingStars(this, binding.levelContainer, product.getRating());
            ProductViewBinder.getInstance().bindSnapState(this, timers, product, product.getStatus(), nowTime, binding.buyLayout, binding.buyText, binding.remainPrefixText, binding.remainValueText);
            // These overrides come after bindSnapState, which sets the buy text and state first,
            // so they must stay below it to take effect.
            if (product.getIsCoupon() != null && product.getIsCoupon().byteValue() == 0) {
                binding.buyText.setText("体验金券购买");
            }
            // The buy button is disabled when isNovice is 0 and isCurrUserNovice is 1.
            if (product.getIsNovice() != null && product.getIsNovice().intValue() == 0 && product.getIsCurrUserNovice() != null && product.getIsCurrUserNovice().byteValue() == 1) {
                binding.buyLayout.setEnabled(false);
                binding.buyText.setText("新手专享");
            }
            // Notifies the data binding so views bound to the product read its new values.
            product.notifyChange();
        }
    }

    @Override
    protected void onReload() {
        Map<String, String> params = null;
        // The coupon id is sent only when both a channel type and a coupon id were passed in;
        // otherwise the request carries no parameters.
        if (channelType > 0 && couponId > 0) {
            params = new TreeMap<>();
            params.put("cid", String.valueOf(couponId));
        }
        HttpRequests.postWithParams(this, ApiUrls.getProductDetailUrl(productId), params, new ProductDQDetailCallback());
    }

    /**
     * Sends the buy-auth request for the loaded product with the same coupon rule as onReload; the
     * reply arrives as a DQAmountOrderModel event.
     */
    protected void onReady() {
        showLoading();
        Map<String, String> params = new TreeMap<>();
        params.put("pid", String.valueOf(product.getId()));
        if (channelType > 0 && couponId > 0) {
            params.put("cid", String.valueOf(couponId));
        }
        HttpRequests.postWithParams(this, ApiUrls.getProductBuyAuthUrl(), params, new DQAmountOrderCallback());
    }

    public void clickSummary(View view) {
        if (product != null && product.getId() > 0) {
            // Each info link opens a product page titled with the label text currently shown on
            // screen.
            UrlRouter.routeUrlWithTitle(this, ApiUrls.getProductSummaryUrl(product.getId()), binding.prefixGkText.getText().toString());
        }
    }

    public void clickCharacteristic(View view) {
        if (product != null && product.getId() > 0) {
            UrlRouter.routeUrlWithTitle(this, ApiUrls.getProductFeatureUrl(product.getId()), binding.prefixMsText.getText().toString());
        }
    }

    public void clickSecurity(View view) {
        if (product != null && product.getId() > 0) {
            UrlRouter.routeUrlWithTitle(this, ApiUrls.getProductSecurityUrl(product.getId()), binding.prefixBzText.getText().toString());
        }
    }

    public void clickBank(View view) {
        // Opens the limit page from the saved product conditions and does nothing when none are
        // stored.
        ProductsInit init = PrefsUtils.getCondition(this);
        if (init != null) {
            UrlRouter.routeUrl(this, init.getLimitUrl());
        }
    }

    public void clickActivity(View view) {
        if (product != null && !StringUtils.isEmpty(product.getActUrl())) {
            UrlRouter.routeUrl(this, product.getActUrl());
        }
    }

    public void clickDoc(View view) {
        if (product != null) {
            UrlRouter.openDocList(this, product.getId());
        }
    }

    public void clickCal(View view) {
        // The calculator needs the expected yield, so without it a toast asks the user to refresh
        // instead.
        if (product != null && product.getExpAnnualYield() != null) {
            new CalPopupWindow(this, product).showPopupWindow();
        } else {
            UiUtils.showToast(this, "加载失败，请刷新后重试");
        }
    }

    public void clickBuy(View view) {
        // Buying is only possible for a loaded product whose status is 2; a user who is not logged
        // in, or whose server login state is not 0, is sent to login with request code 0.
        if (product != null && product.getId() > 0 && product.getStatus() == 2) {
            if (!AppUtils.isLoggedIn(this) || loginState != 0) {
                UrlRouter.openLoginForResult(this, 0);
            } else {
                onReady();
            }
        }
    }
}
