/*
 * Shows one order's details. onCreate takes orderId from the intent and closes the screen when it
 * is missing or not positive; otherwise onReload posts the id. The SmartOrder that arrives on the
 * event bus is kept and bound by onAfterLoad. Binding fills the notice bar, product link, term
 * text, one row per payment method used, the status stamp and the agreement links. Two collapsible
 * sections show or hide with the selected state of their arrow icons.
 */
package com.prilator.android.treasure;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.prilator.format.AppPromptHelper;
import com.prilator.format.ProductViewBinder;
import com.prilator.android.R;
import com.prilator.android.databinding.AgreementBinding;
import com.prilator.android.databinding.ActivityDetailBinding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.network.HttpRequests;
import com.prilator.network.SmartOrderCallback;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.model.Agreement;
import com.prilator.model.SmartOrder;
import com.prilator.util.ImageUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;
import com.prilator.view.DyPopup.CustomerServicePopupWindow;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
public class DBDetailActivity extends BaseAuthActivity {
    public ActivityDetailBinding binding;

    private int orderId;
    /**
     * Last order received with a valid product id; onAfterLoad does nothing while it is null.
     */
    private SmartOrder smartOrder;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSmartOrder(SmartOrder smartOrder) {
        // A product id that is null or not positive counts as a failed request: a toast is shown
        // and any earlier order stays in place.
        hideLoading();
        if (smartOrder.getProductId() != null && smartOrder.getProductId() > 0) {
            this.smartOrder = smartOrder;
            onAfterLoad();
        } else {
            UiUtils.showToast(this, "请求异常，请重试");
        }
    }


    /**
     * 初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getIntExtra("orderId", 0);

        // A missing extra yields 0, which finishes the screen before the binding is created, so
        // onPrepare and the request never run.
        if (orderId <= 0) {
            finishActivity();
        } else {
            binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_db);
            applyStatusBarColor();
            onPrepare();
            binding.contentStatusView.showLoading();
            onReload();
        }
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.contentStatusView);

        binding.topBar.titleText.setText(getString(R.string.title_detail_finance));
        binding.topBar.rightText.setText(getString(R.string.right_contact_kf));
        binding.topBar.rightText.setVisibility(View.VISIBLE);
        binding.topBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServicePopupWindow customerServicePopupWindow =
                        new CustomerServicePopupWindow(DBDetailActivity.this);
                customerServicePopupWindow.showPopupWindow();
            }
        });

        // Both arrows start selected, so the first tap on either section header clears the flag
        // and hides that section.
        binding.payArrowIcon.setSelected(true);
        binding.cashTimeIcon.setSelected(true);
    }


    @Override
    protected void onAfterLoad() {
        if (smartOrder != null) {
            // The notice key is built from the order id, so each order gets its own key; for
            // example, order 57 gives notice_closed_order_detail_dq_id_57.
            AppPromptHelper.getInstance().bindNotice(this, smartOrder.getNoticeModel(), "notice_closed_order_detail_dq_id_" + orderId,
                    binding.noticeLayout, binding.noticeText, binding.closeLayout);
            binding.setOrder(smartOrder);

            // The product row becomes clickable only with a positive product id and a non-empty
            // detail URL; otherwise its icon is hidden. The click reads smartOrder at tap time, so
            // it follows the latest loaded order.
            if (smartOrder.getProductId() != null && smartOrder.getProductId() > 0 && StringUtils.isNotEmpty(smartOrder.getProductDetailUrl())) {
                binding.inLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlRouter.routeUrl(DBDetailActivity.this, smartOrder.getProductDetailUrl());
                    }
                });
            } else {
                binding.inNameIcon.setVisibility(View.GONE);
            }

            if (smartOrder.getTerm() != null && !StringUtils.isEmpty(smartOrder.getTermType())) {
                // Monthly terms get 个 inserted, so term 3 with 月 gives 3个月. Any other unit is
                // appended directly, so 90 with 天 gives 90天.
                if (smartOrder.getTermType().equals("月")) {
                    binding.termText.setText(smartOrder.getTerm() + "个" + smartOrder.getTermType());
                } else {
                    binding.termText.setText(smartOrder.getTerm() + smartOrder.getTermType());
                }
            }

            // 支付方式
            if (smartOrder.getCouponType() != null && smartOrder.getCouponType() == 1) {
                binding.bjqTypeLayout.setVisibility(View.VISIBLE);
            }

            if (smartOrder.getCouponType() != null && smartOrder.getCouponType() == 2) {
                binding.xjqTypeLayout.setVisibility(View.VISIBLE);
            }

            // An amount counts only when it is strictly greater than AppConstants.zeroAmount; a
            // null, zero or negative amount leaves the row as laid out.
            if (smartOrder.getBalancePayAmount() != null && smartOrder.getBalancePayAmount().compareTo(AppConstants.zeroAmount) > 0) {
                binding.yeTypeLayout.setVisibility(View.VISIBLE);
            }

            if (smartOrder.getYecBalancePayAmount() != null && smartOrder.getYecBalancePayAmount().compareTo(AppConstants.zeroAmount) > 0) {
                binding.yecTypeLayout.setVisibility(View.VISIBLE);
            }

            if (smartOrder.getRealPayAmount() != null && smartOrder.getRealPayAmount().compareTo(AppConstants.zeroAmount) > 0) {
                binding.yhkTypeLayout.setVisibility(View.VISIBLE);
            }

            ImageUtils.setFinanceStatusIcon(binding.stampIcon, smartOrder.getOrderStatus(), true, false);

            if (!StringUtils.isEmpty(smartOrder.getAgreementList())) {
                // Clearing first stops a reload from stacking a second copy of the agreement rows.
                binding.agreementLayout.removeAllViews();
                for (final Agreement agreement : smartOrder.getAgreementList()) {
                    // Agreements without a name or url1 are skipped, but the section stays visible
                    // whenever the list itself is non-empty.
                    if (!StringUtils.isEmpty(agreement.getName()) && !StringUtils.isEmpty(agreement.getUrl1())) {
                        AgreementBinding agreementBinding =
                                DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_agreement, binding.agreementLayout, true);
                        // Names are wrapped in 《》, so 服务协议 becomes 《服务协议》.
                        agreementBinding.agreementText.setText("《" + agreement.getName() + "》");
                        agreementBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ProductViewBinder.getInstance().openAgreement(DBDetailActivity.this, agreement);
                            }
                        });
                    }
                }
                binding.fwxyLayout.setVisibility(View.VISIBLE);
            } else {
                binding.fwxyLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onReload() {
        Map<String, String> map = new TreeMap<>();
        // The order id is the only request parameter, and the same call serves the first load and
        // retries.
        map.put("orderId", String.valueOf(orderId));
        HttpRequests.postWithParams(this, ApiUrls.getIntellectOrderDetailUrl(), map, new SmartOrderCallback());
    }

    /**
     * 关于支付方式TAB
     */
    public void clickTabPay(View view) {
        // Flips the arrow's selected state and derives visibility from the new state: selected
        // shows the section, unselected hides it.
        binding.payArrowIcon.setSelected(!binding.payArrowIcon.isSelected());
        binding.payLayout.setVisibility(!binding.payArrowIcon.isSelected() ? View.GONE : View.VISIBLE);
    }

    /**
     * 关于收益到账TAB
     */
    public void clickTabEarnings(View view) {
        // Same toggle as clickTabPay, applied to the earnings section and its arrow.
        binding.cashTimeIcon.setSelected(!binding.cashTimeIcon.isSelected());
        binding.earningsLayout.setVisibility(!binding.cashTimeIcon.isSelected() ? View.GONE : View.VISIBLE);
    }

}
