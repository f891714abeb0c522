/*
 * Shows one order's purchase details. onCreate reads the order id from the intent, and onReload
 * posts it to the detail endpoint. The page is filled once a FinanceDetail event reaches
 * handleFinanceDetail on the main thread, which keeps the result and calls onAfterLoad.
 * onAfterLoad binds the purchase record and shows or hides rows for the term, coupon type, payment
 * methods, agreements and the pz entry. Two collapsible sections follow their arrow views'
 * selected state, and onPrepare sets both to expanded.
 */
package com.prilator.android.treasure;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.prilator.android.R;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.android.databinding.ActivityDetailFinanceBinding;
import com.prilator.android.databinding.AgreementBinding;
import com.prilator.common.ApiUrls;
import com.prilator.format.AppPromptHelper;
import com.prilator.format.ProductViewBinder;
import com.prilator.model.Agreement;
import com.prilator.model.FinanceDetail;
import com.prilator.model.ProductBuy;
import com.prilator.network.FinanceDetailCallback;
import com.prilator.network.HttpRequests;
import com.prilator.util.ImageUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;
import com.prilator.view.DyPopup.CustomerServicePopupWindow;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FinanceDetailActivity extends BaseAuthActivity {

    public ActivityDetailFinanceBinding binding;
    /**
     * Last response that had a non-null purchase record; onAfterLoad reads it, and so does the pz
     * click handler later.
     */
    private FinanceDetail financeDetail;
    /**
     * Order id from the "orderId" intent extra; an absent extra gives 0, which makes onCreate
     * finish.
     */
    private int orderId;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleFinanceDetail(FinanceDetail financeDetail) {
        hideLoading();
        // A response without a purchase record is not stored, so any earlier good result stays in
        // place and only a toast is shown.
        if (financeDetail.getDpbModel() != null) {
            this.financeDetail = financeDetail;
            onAfterLoad();
        } else {
            UiUtils.showToast(this, "请求异常，请重试");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderId = getIntent().getIntExtra("orderId", 0);
        // Returns right after finishing, so no layout is inflated and no request is sent for an
        // order id of 0 or less.
        if (orderId <= 0) {
            finishActivity();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_finance);
        applyStatusBarColor();
        onPrepare();
        // Loading is shown before the request so the page does not look empty while the reply is
        // pending.
        binding.msvContent.showLoading();
        onReload();
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.msvContent);
        binding.includeTopBar.titleText.setText(getString(R.string.title_detail_finance));
        binding.includeTopBar.rightText.setText(getString(R.string.right_contact_kf));
        binding.includeTopBar.rightText.setVisibility(View.VISIBLE);
        binding.includeTopBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomerServicePopupWindow(FinanceDetailActivity.this).showPopupWindow();
            }
        });
        // Both arrows start selected, which clickTabPay and clickTabEarnings treat as expanded, so
        // the first tap on each collapses its section.
        binding.ivArrowPay.setSelected(true);
        binding.ivCashTip.setSelected(true);
    }

    @Override
    protected void onAfterLoad() {
        if (financeDetail != null && financeDetail.getDpbModel() != null) {
            // The notice key includes the order id, so each order gets its own key: order 42 uses
            // notice_closed_order_detail_dq_id_42.
            AppPromptHelper.getInstance().bindNotice(this, financeDetail.getNoticeModel(),
                    "notice_closed_order_detail_dq_id_" + orderId,
                    binding.layoutNotice, binding.tvNotice, binding.layoutClose);
            final ProductBuy productBuy = financeDetail.getDpbModel();
            binding.setProductBuy(productBuy);
            // A missing or non-positive product id leaves the row without a click handler and
            // hides ivInName instead.
            if (productBuy.getProductId() != null && productBuy.getProductId() > 0) {
                binding.rlIn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UrlRouter.openProductDetail(FinanceDetailActivity.this, 1, productBuy.getGlobalType(), productBuy.getProductId());
                    }
                });
            } else {
                binding.ivInName.setVisibility(View.GONE);
            }
            // Term text needs both a term and a non-empty type. For 月, 个 is inserted, so a term of
            // 3 shows 3个月; any other type is appended straight after the number.
            if (productBuy.getTerm() != null && !StringUtils.isEmpty(productBuy.getTermType())) {
                if (productBuy.getTermType().equals("月")) {
                    binding.tvTerm.setText(productBuy.getTerm() + "个" + productBuy.getTermType());
                } else {
                    binding.tvTerm.setText(productBuy.getTerm() + productBuy.getTermType());
                }
            }
            // Each coupon type value shows its own row, while null or other values show neither;
            // rows are only made visible here, never hidden.
            if (productBuy.getCouponType() != null && productBuy.getCouponType() == (byte) 1) {
                binding.rlTypeBjq.setVisibility(View.VISIBLE);
            }
            if (productBuy.getCouponType() != null && productBuy.getCouponType() == (byte) 2) {
                binding.rlTypeXjq.setVisibility(View.VISIBLE);
            }
            // For each of these three payment flags, a value of 0 makes its row visible; null or
            // any other value leaves the layout's default.
            if (productBuy.getIsBalanceBuy() != null && productBuy.getIsBalanceBuy() == (byte) 0) {
                binding.rlTypeYe.setVisibility(View.VISIBLE);
            }
            if (productBuy.getIsYuecBuy() != null && productBuy.getIsYuecBuy() == (byte) 0) {
                binding.rlTypeYec.setVisibility(View.VISIBLE);
            }
            if (productBuy.getIsCardBuy() != null && productBuy.getIsCardBuy() == (byte) 0) {
                binding.rlTypeYhk.setVisibility(View.VISIBLE);
            }
            // Stamp icon is chosen from the order status.
            ImageUtils.setFinanceStatusIcon(binding.ivStamp, productBuy.getStatus(), true, true);
            if (!StringUtils.isEmpty(productBuy.getAgreementList())) {
                // Cleared first because onAfterLoad can run again after a reload, which would
                // otherwise add a second set of agreement rows.
                binding.llAgreement.removeAllViews();
                for (final Agreement agreement : productBuy.getAgreementList()) {
                    // Entries with no name or no url1 get no row.
                    if (!StringUtils.isEmpty(agreement.getName()) && !StringUtils.isEmpty(agreement.getUrl1())) {
                        // attachToRoot is true, so each inflated row is added to llAgreement
                        // directly.
                        final AgreementBinding itemBinding = DataBindingUtil.inflate(getLayoutInflater(),
                                R.layout.item_agreement, binding.llAgreement, true);
                        itemBinding.agreementText.setText("《" + agreement.getName() + "》");
                        itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ProductViewBinder.getInstance().openAgreement(FinanceDetailActivity.this, agreement);
                            }
                        });
                    }
                }
                binding.llFwxy.setVisibility(View.VISIBLE);
            } else {
                binding.llFwxy.setVisibility(View.GONE);
            }
            // The pz row appears only when pzName is set.
            if (!StringUtils.isEmpty(financeDetail.getPzName())) {
                binding.tvPzName.setText(financeDetail.getPzName());
                // With asset files and a pz URL, the value reads as blue text that opens that URL
                // with pzName as the title. Otherwise the arrow is hidden, and the no-asset
                // description is shown in black when present.
                if (financeDetail.isHasAssetFiles() && !StringUtils.isEmpty(financeDetail.getPzUrl())) {
                    binding.tvPzValue.setTextColor(ContextCompat.getColor(this, R.color.text_dy_blue));
                    binding.tvPzValue.setText("点击查看");
                    binding.llPz.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UrlRouter.routeUrlWithTitle(FinanceDetailActivity.this,
                                    financeDetail.getPzUrl(), financeDetail.getPzName());
                        }
                    });
                } else {
                    binding.ivPz.setVisibility(View.GONE);
                    if (!StringUtils.isEmpty(financeDetail.getNoAssetFileDes())) {
                        binding.tvPzValue.setTextColor(ContextCompat.getColor(this, R.color.text_dy_black));
                        binding.tvPzValue.setText(financeDetail.getNoAssetFileDes());
                    }
                }
                binding.rlGmpz.setVisibility(View.VISIBLE);
            } else {
                binding.rlGmpz.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onReload() {
        Map<String, String> params = new TreeMap<>();
        params.put("orderId", String.valueOf(orderId));
        HttpRequests.postWithParams(this, ApiUrls.getRegularMoneyDetailUrl(), params, new FinanceDetailCallback());
    }

    /**
     * Flips the arrow's selected state and shows the pay content only while it is selected.
     */
    public void clickTabPay(View view) {
        binding.ivArrowPay.setSelected(!binding.ivArrowPay.isSelected());
        binding.layoutContentPay.setVisibility(binding.ivArrowPay.isSelected() ? View.VISIBLE : View.GONE);
    }

    /**
     * Same toggle for the earnings section, keyed on ivCashTip.
     */
    public void clickTabEarnings(View view) {
        binding.ivCashTip.setSelected(!binding.ivCashTip.isSelected());
        binding.layoutContentEarnings.setVisibility(binding.ivCashTip.isSelected() ? View.VISIBLE : View.GONE);
    }
}
