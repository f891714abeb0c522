/*
 * Shows one product's detail page, loaded by id, with pull-to-refresh, sharing, a return
 * calculator, rotating notice links and a two-step purchase. onCreate reads pid, ctype and cid
 * from the intent, and onReload posts the detail request. Its reply arrives as a DBProductEvent,
 * which handleDBProduct stores before updateViews binds it. To buy, clickBuy checks login and
 * calls onReady; that reply arrives as a SmartAmountOrderModel, which handleSmartAmountOrder
 * forwards to the buy screen. The coupon id goes with both requests, and the coupon type and id go
 * into the buy extras, only when both are positive. A login result re-fetches the detail.
 */
package com.prilator.android.detail;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.OrientationHelper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.prilator.format.AppPromptHelper;
import com.prilator.format.ProductViewBinder;
import com.prilator.adapter.list.ClickableLineAdapter;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityProductDbBinding;
import com.prilator.network.SmartAmountOrderCallback;
import com.prilator.network.HttpRequests;
import com.prilator.network.DBProductCallback;
import com.prilator.common.AppConstants;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.CouponUsedEvent;
import com.prilator.eventbus.DBProductEvent;
import com.prilator.eventbus.ShareEvent;
import com.prilator.eventbus.ShareResponseEvent;
import com.prilator.manager.WrapContentLinearLayoutManager;
import com.prilator.model.DBProductModel;
import com.prilator.model.SmartAmountOrderModel;
import com.prilator.util.UiUtils;
import com.prilator.util.AppUtils;
import com.prilator.util.ImageUtils;
import com.prilator.util.UrlRouter;
import com.prilator.util.ShareUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.AnimationUtil;
import com.prilator.view.DyPopup.CalPopupWindow;
import com.prilator.view.DyPopup.SharePopupWindow;
import com.prilator.view.ptr.DyTextHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DBProductActivity extends BaseActivity {
    private ActivityProductDbBinding binding;
    private int productId;
    /**
     * Read from the intent with -1 as the default; the coupon is used only when both this and
     * couponType are above zero.
     */
    private int couponId;
    private int couponType;
    private String secDesc;
    /**
     * Server time from the last detail reply, handed to the snap-state binder along with the
     * product status.
     */
    private String nowTime;
    /**
     * Login flag from the last detail reply; clickBuy calls onReady only when the app reports a
     * login and this flag is 0.
     */
    private int isLogin;
    private DBProductModel product;
    private DyTextHeader ptrHeader;
    /**
     * Lets the page properties reach the analytics page-hit helper once per activity instance,
     * although updateViews runs after every refresh.
     */
    private boolean pageHitReported = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShare(ShareEvent event) {
        if (resumed && event.getApp() != null) {
            // The loading shown here is hidden when the matching ShareResponseEvent arrives in
            // handleShareResponse.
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
        if (resumed) {
            hideLoading();
            // A reply without a buy product only hides the loading indicator and navigates
            // nowhere.
            if (model.getBuyProduct() != null) {
                Bundle extras = new Bundle();
                extras.putSerializable("model", model);
                if (couponType > 0 && couponId > 0) {
                    extras.putInt("ctype", couponType);
                    extras.putInt("cid", couponId);
                }
                UrlRouter.openProductBuyIfPresent(this, extras);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDBProduct(DBProductEvent event) {
        // This handler has no resumed check, so replies are applied even while paused; a missing
        // product or an id of 0 or below closes the screen, and hideLoading runs in both cases.
        if (event.getProduct() != null && event.getProduct().getId() > 0) {
            nowTime = event.getNowTime();
            isLogin = event.getIsLogin();
            secDesc = event.getSecDesc();
            product = event.getProduct();
            updateViews();
        } else {
            finish();
        }
        hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request code 0 is the login opened by clickBuy; auto-refreshing re-fetches the
            // detail so isLogin reflects the new session.
            if (requestCode == 0) {
                binding.pcflDetail.autoRefresh();
            } else if (requestCode == 30) {
                // Only a screen opened with a coupon posts CouponUsedEvent and closes on this
                // result.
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
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_db);
        applyStatusBarColor();
        productId = getIntent().getIntExtra("pid", -1);
        couponType = getIntent().getIntExtra("ctype", -1);
        couponId = getIntent().getIntExtra("cid", -1);
        // A missing pid (default -1) or zero closes the screen before any view setup or request.
        if (productId <= 0) {
            finishActivity();
        } else {
            setupRefresh(binding.pcflDetail, binding.rlContent);
            onPrepare();
            binding.msvContent.showLoading();
            onReload();
        }
    }

    @Override
    protected void setupRefresh(PtrFrameLayout ptrFrameLayout, ViewGroup contentContainer) {
        this.refreshLayout = ptrFrameLayout;
        this.contentContainer = contentContainer;
        ptrHeader = new DyTextHeader(this);
        ptrFrameLayout.setHeaderView(ptrHeader);
        ptrFrameLayout.addPtrUIHandler(ptrHeader);
        this.refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content is scrolled to its top.
                return content.getScrollY() == 0;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onReload();
            }
        });
        this.refreshLayout.disableWhenHorizontalMove(true);
        this.refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    @Override
    protected void onPrepare() {
        binding.topBar.rightText.setText(getString(R.string.common_share));
        setupStatusView(binding.msvContent, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.msvContent.showLoading();
                onReload();
            }
        });
        // The info list uses a wrap-content manager with vertical scrolling turned off, so the
        // list cannot scroll on its own.
        binding.rvInfo.setLayoutManager(new WrapContentLinearLayoutManager(this, OrientationHelper.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    protected void updateViews() {
        if (product == null) return;
        if (!pageHitReported) {
            pageHitReported = true;
            Map<String, String> pageProperties = new HashMap<>();
            pageProperties.put("item_type", "定期");
            pageProperties.put("item_pid", String.valueOf(product.getId()));
            pageProperties.put("item_name", product.getShowProductName());
            MANServiceProvider.getService().getMANPageHitHelper().updatePageProperties(pageProperties);
        }
        // Sharing is offered only when the product has a share type; otherwise the listener is
        // cleared so a handler from an earlier load cannot fire.
        if (product.getShareType() != null) {
            binding.topBar.rightText.setVisibility(View.VISIBLE);
            binding.topBar.rightLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TreeMap<String, String> callbackParams = new TreeMap<>();
                    callbackParams.put("ptype", String.valueOf(product.getShareType()));
                    callbackParams.put("pid", String.valueOf(product.getId()));
                    new SharePopupWindow(DBProductActivity.this, 1, "2", callbackParams).showPopupWindow();
                }
            });
        } else {
            binding.topBar.rightText.setVisibility(View.GONE);
            binding.topBar.rightLayout.setOnClickListener(null);
        }
        if (!StringUtils.isEmpty(secDesc) && ptrHeader != null) {
            ptrHeader.setDesc(secDesc);
        }
        binding.setModel(product);
        binding.topBar.titleText.setText(product.getProductName());
        // With both subsidy yields present the before/after pair is shown; otherwise the single
        // expected yield is used, and with neither both layouts keep their previous state. The
        // float argument is the rate times 100, so 0.085 animates to 8.5.
        if (product.getBeforeSubsidyAnnualYield() != null && product.getSubsidyAnnualYield() != null) {
            binding.rlYield.setVisibility(View.GONE);
            binding.rlYieldIncrease.setVisibility(View.VISIBLE);
            AnimationUtil.animateAmount(binding.tvYieldStart, product.getBeforeSubsidyAnnualYield().multiply(AppConstants.hundredDivisor), (product.getBeforeSubsidyAnnualYield().floatValue() * 100));
            AnimationUtil.animateAmount(binding.tvYieldEnd, product.getSubsidyAnnualYield().multiply(AppConstants.hundredDivisor), (product.getSubsidyAnnualYield().floatValue() * 100));
        } else {
            if (product.getExpAnnuaYield() != null) {
                binding.rlYieldIncrease.setVisibility(View.GONE);
                binding.rlYield.setVisibility(View.VISIBLE);
                AnimationUtil.animateAmount(binding.tvYield, product.getExpAnnuaYield().multiply(AppConstants.hundredDivisor), (product.getExpAnnuaYield().floatValue() * 100));
            }
        }
        // Appends a unit suffix to the cycle length and shows blank text when the value is null.
        binding.tvTerm.setText((product.getCycleDay() != null) ? (product.getCycleDay() + "天") : "");
        ImageUtils.showRatingStars(this, binding.llLevel, product.getRating());
        if (product.getProductProgress() != null) {
            binding.pl.setVisibility(View.VISIBLE);
            binding.pl.setTargetPercent(product.getProductProgress().floatValue());
        } else {
            binding.pl.setVisibility(View.GONE);
        }
        // The binder sets the buy button state and label first; the two checks below run after it
        // and override its label, and the newbie check runs last so it wins.
        ProductViewBinder.getInstance().bindSnapState(this, null, product,
                product.getStatus(), nowTime, binding.rlBuy, binding.tvBuy, binding.tvRemainPrefix, binding.tvRemainValue);
        if ((product.getIsCoupon() != null) && (product.getIsCoupon() == 0)) {
            binding.tvBuy.setText("体验金券购买");
        }
        // A newbie-only product shown to a user whose novice flag is 0 gets a disabled buy button.
        if ((product.getIsNovice() != null) && (product.getIsNovice() == 0) && (product.getIsNewbie() != null) && (product.getIsNewbie() == 1)) {
            binding.rlBuy.setEnabled(false);
            binding.tvBuy.setText("新手专享");
        }
        bindNotices();
        // The info adapter is replaced only when the central list is non-empty; an empty list
        // leaves the previous adapter in place.
        if (!StringUtils.isEmpty(product.getCentralList())) {
            binding.rvInfo.setAdapter(new ClickableLineAdapter(this, product.getCentralList()));
        }
        // Tells the bound layout to re-read the model after all manual view updates.
        product.notifyChange();
    }

    @Override
    protected void onReload() {
        Map<String, String> postData = new TreeMap<>();
        // The detail request sends the product as "id", while onReady sends it as "pid".
        postData.put("id", String.valueOf(productId));
        if (couponType > 0 && couponId > 0) {
            postData.put("cid", String.valueOf(couponId));
        }
        HttpRequests.postWithParams(this, ApiUrls.getIntellectStandardDetailUrl(), postData, new DBProductCallback());
    }

    protected void onReady() {
        // This loading indicator is hidden by handleSmartAmountOrder when the order reply arrives.
        showLoading();
        Map<String, String> postData = new TreeMap<>();
        postData.put("pid", String.valueOf(productId));
        if (couponType > 0 && couponId > 0) {
            postData.put("cid", String.valueOf(couponId));
        }
        HttpRequests.postWithParams(this, ApiUrls.getToIntellectBuyUrl(), postData, new SmartAmountOrderCallback());
    }

    private void bindNotices() {
        if ((product == null) || (StringUtils.isEmpty(product.getList()))) {
            binding.rlNotice.setVisibility(View.GONE);
        } else {
            binding.rlNotice.setVisibility(View.VISIBLE);
            // One notice is shown static; with more than one, auto-start is switched on with a
            // 4000 ms flip interval and slide animations, and these are set only on the off-to-on
            // change.
            if ((product.getList().size() == 1) && binding.vfNotice.isAutoStart()) {
                binding.vfNotice.setAutoStart(false);
            } else if ((product.getList().size() > 1) && (!binding.vfNotice.isAutoStart())) {
                binding.vfNotice.setAutoStart(true);
                binding.vfNotice.setFlipInterval(4000);
                binding.vfNotice.setInAnimation(this, R.anim.in_downup);
                binding.vfNotice.setOutAnimation(this, R.anim.out_downup);
            }
            // Flipping is stopped before the children are rebuilt, so the flipper does not advance
            // while its views are being replaced.
            if (binding.vfNotice.isFlipping()) {
                binding.vfNotice.stopFlipping();
            }
            binding.vfNotice.removeAllViews();
            for (int i = 0; i < product.getList().size(); i++) {
                TextView textView = new TextView(this);
                textView.setText(product.getList().get(i).getDesc());
                textView.setTextColor(ContextCompat.getColor(this, R.color.text_dy_red));
                // Each view's id is its list index plus one, which clickNotice reverses; the
                // second notice gets id 2 and maps back to index 1.
                textView.setId(i + 1);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                textView.setSingleLine();
                textView.setEllipsize(TextUtils.TruncateAt.END);
                RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                binding.vfNotice.addView(textView, params);
            }
            // Flipping restarts only when more than one notice exists and auto-start is on.
            if ((binding.vfNotice.getChildCount() > 1) && (binding.vfNotice.isAutoStart()) && (!binding.vfNotice.isFlipping())) {
                binding.vfNotice.startFlipping();
            }
        }
    }

    public void clickNotice(View view) {
        if ((product != null) && (!StringUtils.isEmpty(product.getList())) && (binding.vfNotice.getCurrentView() != null)) {
            // Resolves the notice currently displayed by its view id, then opens its link only
            // when the link is non-empty.
            String descUrl = product.getList().get(binding.vfNotice.getCurrentView().getId() - 1).getDescUrl();
            if (!StringUtils.isEmpty(descUrl)) {
                UrlRouter.routeUrl(this, descUrl);
            }
        }
    }

    public void clickCal(View view) {
        // The calculator needs the expected yield; without it a toast asks the user to refresh.
        if ((product != null) && (product.getExpAnnuaYield() != null)) {
            new CalPopupWindow(DBProductActivity.this, product).showPopupWindow();
        } else {
            UiUtils.showToast(this, "加载失败，请刷新后重试");
        }
    }

    public void clickBuy(View view) {
        // Taps are ignored unless the product status is 2; otherwise the user must be logged in
        // both locally and per the server flag, or the login screen opens with request code 0.
        if ((product != null) && (product.getStatus() == 2)) {
            if (AppUtils.isLoggedIn(this) && isLogin == 0) {
                onReady();
            } else {
                UrlRouter.openLoginForResult(this, 0);
            }
        }
    }
}
