/*
 * Shows the details of one smart-product order, identified by the orderId intent extra, and lets
 * the user toggle cycle reminders and book or cancel a redemption. onCreate checks the id, and
 * onReload requests the order, which arrives in handleSmartOrder, is checked for a positive
 * product id, is stored, and is drawn by bindData. The reminder switch and the redemption buttons
 * send further requests; their replies come back as CodeEvent and SmartRedeemResultEvent, and the
 * latter usually triggers another onReload so the screen shows the new state. The stored
 * smartOrder is shared state read by bindData, the click handlers and onFastUser.
 */
package com.prilator.android.product.smart;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.prilator.format.AppPromptHelper;
import com.prilator.format.OrderHelper;
import com.prilator.format.ProductViewBinder;
import com.prilator.android.R;
import com.prilator.android.databinding.AgreementBinding;
import com.prilator.android.databinding.ActivityDetailSmartBinding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.network.SmartOrderCallback;
import com.prilator.network.HttpRequests;
import com.prilator.network.CodeCallback;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.eventbus.CodeEvent;
import com.prilator.eventbus.SmartRedeemResultEvent;
import com.prilator.model.Agreement;
import com.prilator.model.SmartOrder;
import com.prilator.util.UiUtils;
import com.prilator.util.ImageUtils;
import com.prilator.util.UrlRouter;
import com.prilator.util.StringUtils;
import com.prilator.view.DyPopup.CustomerServicePopupWindow;
import com.prilator.view.SwitchView;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartDetailActivity extends BaseAuthActivity {

    public ActivityDetailSmartBinding binding;
    /**
     * Latest accepted order; it stays null until a reply with a positive product id arrives, so
     * the click handlers check it.
     */
    private SmartOrder smartOrder;
    /**
     * Read from the intent once and kept for the screen's life. It keys the detail, reminder and
     * cancel requests and makes the notice key unique per order.
     */
    private int orderId;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSmartRedeemResultEvent(SmartRedeemResultEvent event) {
        // When isCheck is 0 and the screen is in the foreground, the spinner is only dismissed.
        // Every other case, including isCheck 0 while not resumed, reloads the order; the
        // cancelled-redemption toast appears only for type 2 while resumed.
        if (event.getIsCheck() == 0 && resumed) {
            hideLoading();
        } else {
            showLoading();
            onReload();
            if (resumed && event.getType() == 2) {
                UiUtils.showToast(this, "您已成功取消赎回");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleSmartOrder(SmartOrder smartOrder) {
        // A reply without a valid product id is not stored, so any earlier valid order stays on
        // screen and bindData does not run.
        hideLoading();
        // 产品id为0,异常情况处理
        if (smartOrder.getProductId() == null || smartOrder.getProductId().intValue() <= 0) {
            UiUtils.showToast(this, "请求异常，请重试");
            return;
        }
        this.smartOrder = smartOrder;
        bindData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleOpenRemindEvent(CodeEvent codeEvent) {
        // Events that arrive while the screen is not resumed only dismiss the spinner.
        hideLoading();
        if (resumed) {
            String obj =String.valueOf(codeEvent.getObj());
            if (StringUtils.isEmpty(obj)) {
                return;
            }
            // An obj of 0 is handled as the turn-on request and 1 as the turn-off request, the
            // same values bindData passes to CodeCallback. On code 1 the switch is set to the
            // requested state; on any other code it is put back, so a failed turn-on (obj 0)
            // leaves the switch off and a failed turn-off (obj 1) leaves it on.
            if (codeEvent.getCode() == 1){
                if (obj.equals("0")) {
                    UiUtils.showToast(this, "进入下一个周期前3个工作日将提醒你");
                    binding.switchRemind.setOpened(true);
                } else if (obj.equals("1")) {
                    UiUtils.showToast(this, "周期提醒已关闭");
                    binding.switchRemind.setOpened(false);
                }
            }else{
                if (obj.equals("0")) {
                    UiUtils.showToast(this, "周期提醒开启失败，请重试");
                    binding.switchRemind.setOpened(false);
                } else if (obj.equals("1")) {
                    UiUtils.showToast(this, "周期提醒关闭失败，请重试");
                    binding.switchRemind.setOpened(true);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or non-positive orderId finishes the screen before the layout is set, so
        // nothing else runs.
        orderId = getIntent().getIntExtra("orderId", 0);
        if (orderId <= 0) {
            finishActivity();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_smart);
        applyStatusBarColor();
        onPrepare();
        binding.msvContent.showLoading();
        onReload();
    }

    /**
     * Sets up the status view and a title bar whose right link opens the customer-service popup.
     * All three section tabs start selected, which the tab click handlers treat as their section
     * being shown.
     */
    @Override
    protected void onPrepare() {
        setupStatusView(binding.msvContent);
        binding.topBar.titleText.setText(getString(R.string.title_smart_detail));
        binding.topBar.rightText.setText(getString(R.string.right_contact_kf));
        binding.topBar.rightText.setVisibility(View.VISIBLE);
        binding.topBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomerServicePopupWindow(SmartDetailActivity.this).showPopupWindow();
            }
        });

        binding.tabPay.setSelected(true);
        binding.tabRedeem.setSelected(true);
        binding.tabEarnings.setSelected(true);
    }

    /**
     * Returns early when no order is stored. The notice key has orderId appended, so closing the
     * notice is tracked separately for each order.
     */
    protected void bindData() {
        if (null == smartOrder) {
            return;
        }
        AppPromptHelper.getInstance().bindNotice(this, smartOrder.getNoticeModel(), "notice_closed_order_detail_smart_id_" + orderId, binding.layoutNotice, binding.tvNotice, binding.layoutClose);

        binding.setSmartOrder(smartOrder);
        // 若productId大于0,点击跳转至产品详情页；若productId为0,点击无反应
        if (smartOrder.getProductId() != null && smartOrder.getProductId().intValue() > 0) {
            // Only a present globalType other than 802 makes the product row clickable with its
            // arrow and divider; otherwise both are hidden and no listener is set here.
            if (smartOrder.getGlobalType() != null && smartOrder.getGlobalType().intValue() != 802) {
                binding.ivProductArrow.setVisibility(View.VISIBLE);
                binding.productLine.setVisibility(View.VISIBLE);
                binding.rlProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlRouter.openSmartProduct(SmartDetailActivity.this, smartOrder.getProductId().intValue(), -1, -1);
                    }
                });
            } else {
                binding.ivProductArrow.setVisibility(View.GONE);
                binding.productLine.setVisibility(View.GONE);
            }
        } else {
            binding.ivProductArrow.setVisibility(View.GONE);
            binding.productLine.setVisibility(View.GONE);
        }

        binding.tvExpectType.setText(OrderHelper.getInstance().getExpectTypeName(smartOrder.getIsCycle()));
        binding.tvPeriodType.setText(OrderHelper.getInstance().getPeriodTypeName(smartOrder.getIsCycle()));
        // The term text is term plus unit, with 个 inserted for the unit 月: 3 and 月 give 3个月, while
        // 7 and 天 give 7天.
        if (smartOrder.getTerm() != null && !StringUtils.isEmpty(smartOrder.getTermType())) {
            if (smartOrder.getTermType().equals("月")) {
                binding.tvTerm.setText(smartOrder.getTerm() + "个" + smartOrder.getTermType());
            } else {
                binding.tvTerm.setText(smartOrder.getTerm() + smartOrder.getTermType());
            }
        }
        // Coupon type 1 reveals the rate-coupon row and type 2 the cash-coupon row; this code only
        // makes rows visible.
        if (smartOrder.getCouponType() != null && smartOrder.getCouponType().byteValue() == 1) {
            binding.layoutRateCoupon.setVisibility(View.VISIBLE);
        }
        if (smartOrder.getCouponType() != null && smartOrder.getCouponType().byteValue() == 2) {
            binding.layoutCashCoupon.setVisibility(View.VISIBLE);
        }
        // Each payment-source row appears only when its amount is present and above
        // AppConstants.zeroAmount.
        if (smartOrder.getBalancePayAmount() != null && smartOrder.getBalancePayAmount().compareTo(AppConstants.zeroAmount) > 0) {
            binding.layoutBalancePay.setVisibility(View.VISIBLE);
        }
        if (smartOrder.getYecBalancePayAmount() != null && smartOrder.getYecBalancePayAmount().compareTo(AppConstants.zeroAmount) > 0) {
            binding.layoutYecBalancePay.setVisibility(View.VISIBLE);
        }
        if (smartOrder.getRealPayAmount() != null && smartOrder.getRealPayAmount().compareTo(AppConstants.zeroAmount) > 0) {
            binding.layoutRealPay.setVisibility(View.VISIBLE);
        }
        // Agreement rows are rebuilt from scratch on every bind. Entries missing a name or url1
        // are skipped, and each remaining row opens its agreement through ProductViewBinder. The
        // section is shown whenever the list is non-empty, even if every entry was skipped.
        if (!StringUtils.isEmptyList(smartOrder.getAgreementList())) {
            binding.llAgreements.removeAllViews();
            for (final Agreement agreement : smartOrder.getAgreementList()) {
                if (StringUtils.isEmpty(agreement.getName()) || StringUtils.isEmpty(agreement.getUrl1())) {
                    continue;
                }
                AgreementBinding itemRaiseBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_agreement, binding.llAgreements, true);
                itemRaiseBinding.agreementText.setText("《" + agreement.getName() + "》");
                itemRaiseBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ProductViewBinder.getInstance().openAgreement(SmartDetailActivity.this, agreement);
                    }
                });
            }
            binding.layoutAgreements.setVisibility(View.VISIBLE);
        } else {
            binding.layoutAgreements.setVisibility(View.GONE);
        }
        ImageUtils.setFinanceStatusIcon(binding.ivStatus, smartOrder.getOrderStatus(), true, false);

        // 判断周期提醒打开或关闭,显示操作按钮事件，根据按钮状态判断调用开启或关闭接口
        if (smartOrder.getIsRemind() != null) {
            // An isRemind of 0 opens the switch and any other value shows it off. Both directions
            // post to the same cycle-remind URL with orderId and differ only in the CodeCallback
            // argument, which handleOpenRemindEvent reads back as obj.
            if (smartOrder.getIsRemind().byteValue() == 0) {
                binding.switchRemind.setOpened(true);
            } else {
                binding.switchRemind.setOpened(false);
            }
            binding.switchRemind.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(View v) {
                    showLoading();
                    Map<String, String> params = new TreeMap<>();
                    params.put("orderId", String.valueOf(orderId));
                    HttpRequests.postWithParams(SmartDetailActivity.this, ApiUrls.getCycleRemindUrl(), params, new CodeCallback(0));
                }

                @Override
                public void toggleToOff(View v) {
                    showLoading();
                    Map<String, String> params = new TreeMap<>();
                    params.put("orderId", String.valueOf(orderId));
                    HttpRequests.postWithParams(SmartDetailActivity.this, ApiUrls.getCycleRemindUrl(), params, new CodeCallback(1));
                }
            });
        }

        // appointStatus 0,不显示赎回区域 ；appointStatus1:显示预约赎回；其他：显示取消赎回
        if (smartOrder.getAppointStatus() != null && smartOrder.getAppointStatus().byteValue() != 0) {
            if (smartOrder.getAppointStatus().byteValue() == 1) {
                showAppointRedeem();
            } else {
                showCancelRedeem();
            }
            binding.layoutRedeemButton.setVisibility(View.VISIBLE);
        } else {
            binding.layoutRedeemButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onBankCardReady() {
        // Base-class hook, answered here by calling checkMobile.
        checkMobile();
    }

    @Override
    protected void onFastUser() {
        // Opens the redemption screen with the loaded order's own id rather than the intent's
        // orderId.
        UrlRouter.openSmartRedeem(SmartDetailActivity.this, smartOrder.getOrderId().intValue());
    }

    /**
     * Labels the button for booking a redemption; a tap starts the base class's fetchInitialData
     * flow.
     */
    private void showAppointRedeem() {
        binding.tvRedeem.setText("预约赎回");
        binding.rlRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchInitialData();
            }
        });
    }

    /**
     * Labels the button for cancelling a redemption; a tap submits the cancellation for orderId
     * through OrderHelper.
     */
    private void showCancelRedeem() {
        binding.tvRedeem.setText("取消赎回");
        binding.rlRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderHelper.getInstance().submitOrder(SmartDetailActivity.this, orderId);
            }
        });

    }

    @Override
    protected void onReload() {
        // Requests this order's detail. The same call also refreshes the screen after redemption
        // results.
        Map<String, String> params = new TreeMap<>();
        params.put("orderId", String.valueOf(orderId));
        HttpRequests.postWithParams(this, ApiUrls.getIntellectOrderDetailUrl(), params, new SmartOrderCallback());
    }

    /**
     * This handler and the two below open the order's asset, match-result and rule pages; each
     * does nothing until a loaded order has that URL.
     */
    public void clickZh(View view) {
        if (null != smartOrder && !StringUtils.isEmpty(smartOrder.getAssetUrl())) {
            UrlRouter.routeUrl(this, smartOrder.getAssetUrl());
        }
    }

    public void clickSmartMatchDetail(View view) {
        if (smartOrder != null) {
            if (StringUtils.isNotEmpty(smartOrder.getMatchSuccessUrl())) {
                UrlRouter.routeUrl(this, smartOrder.getMatchSuccessUrl());
            }
        }
    }

    public void clickZt(View view) {
        if (null != smartOrder && !StringUtils.isEmpty(smartOrder.getRuleUrl())) {
            UrlRouter.routeUrl(this, smartOrder.getRuleUrl());
        }
    }

    public void clickPeriod(View view) {
        // Requires a positive id on the loaded order itself, not only the intent's orderId.
        if (smartOrder != null && smartOrder.getOrderId() != null && smartOrder.getOrderId().intValue() > 0) {
            UrlRouter.openSmartPeriodList(this, smartOrder.getOrderId().intValue());
        }
    }

    /**
     * This tab and the two below toggle their own sections independently; selected means the
     * section is visible.
     */
    public void clickTabPay(View view) {
        binding.tabPay.setSelected(!binding.tabPay.isSelected());
        binding.llPayContent.setVisibility(binding.tabPay.isSelected() ? View.VISIBLE : View.GONE);
    }

    public void clickTabRedeem(View view) {
        binding.tabRedeem.setSelected(!binding.tabRedeem.isSelected());
        binding.llRedeemContent.setVisibility(binding.tabRedeem.isSelected() ? View.VISIBLE : View.GONE);
    }

    public void clickTabEarnings(View view) {
        binding.tabEarnings.setSelected(!binding.tabEarnings.isSelected());
        binding.llEarningsContent.setVisibility(binding.tabEarnings.isSelected() ? View.VISIBLE : View.GONE);
    }


}
