/*
 * A coupon picker that reads an order model from the "amountOrderModel" extra, which must be a
 * DQAmountOrderModel or SmartAmountOrderModel; otherwise it finishes with RESULT_CANCELED. The
 * order's mocoList and then its unmocoList fill a CouponAdapter. The product's operational
 * description is shown as a notice when present, and an empty state when there are no coupons. A
 * Coupon event received while resumed comes back as the "coupon" extra with RESULT_OK; the
 * no-coupon button returns RESULT_OK with no data.
 */
package com.prilator.android.order;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.prilator.adapter.list.CouponAdapter;
import com.prilator.android.R;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.android.databinding.ActivityCouponSelectBinding;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.manager.WrapContentLinearLayoutManager;
import com.prilator.model.Coupon;
import com.prilator.model.DQAmountOrderModel;
import com.prilator.model.SmartAmountOrderModel;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponSelectActivity extends BaseAuthActivity {

    /**
     * At most one of dqOrder and smartOrder is set, chosen by the runtime type of the extra;
     * onPrepare branches on which one.
     */
    private DQAmountOrderModel dqOrder;
    private SmartAmountOrderModel smartOrder;
    /**
     * The "cid" extra, 0 when absent; passed to the adapter.
     */
    private int categoryId;
    /**
     * Parsed from the "amount" extra and set to zeroAmount when that is missing or empty; a
     * non-numeric string makes the BigDecimal constructor throw NumberFormatException.
     */
    private BigDecimal amount;
    private ActivityCouponSelectBinding binding;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCoupon(Coupon coupon) {
        // Only a resumed instance answers, so a coupon event posted while this screen is paused
        // returns nothing.
        if (resumed) {
            Intent intent = new Intent();
            intent.putExtra("coupon", coupon);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable object = getIntent().getSerializableExtra("amountOrderModel");
        if (object instanceof DQAmountOrderModel) {
            dqOrder = (DQAmountOrderModel) getIntent().getSerializableExtra("amountOrderModel");
        } else if (object instanceof SmartAmountOrderModel) {
            smartOrder = (SmartAmountOrderModel) getIntent().getSerializableExtra("amountOrderModel");
        }
        // Neither type matched, which includes a missing extra; the layout is never set and
        // binding stays null, so onPrepare must not run.
        if (dqOrder == null && smartOrder == null) {
            setResult(Activity.RESULT_CANCELED);
            finishActivity();
        } else {
            categoryId = getIntent().getIntExtra("cid", 0);
            String amountText = getIntent().getStringExtra("amount");
            if (StringUtils.isEmpty(amountText)) {
                amount = AppConstants.zeroAmount;
            } else {
                // For example, "100.50" gives a BigDecimal of 100.50 with scale 2.
                amount = new BigDecimal(amountText);
            }
            binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_select);
            applyStatusBarColor();
            onPrepare();
        }
    }

    @Override
    protected void onPrepare() {
        binding.includeTopBar.titleText.setText(getString(R.string.title_coupon));

        binding.includeTopBar.rightText.setText(getString(R.string.right_contact_coupon));
        binding.includeTopBar.rightText.setVisibility(View.VISIBLE);
        binding.includeTopBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.routeUrlWithTitle(CouponSelectActivity.this, ApiUrls.getCouponExplainUrl(), getString(R.string.right_contact_coupon));
            }
        });

        // notice stays empty unless both the buy product and its description are non-null.
        String notice = "";
        List<Coupon> list = new ArrayList<>();
        if (dqOrder != null) {
            if (dqOrder.getBuyProduct() != null && dqOrder.getBuyProduct().getProductOperationalDesc() != null) {
                notice = dqOrder.getBuyProduct().getProductOperationalDesc();
            }
            // mocoList entries are added before unmocoList, so they come first; getMocoNum goes to
            // the adapter separately.
            if (!StringUtils.isEmpty(dqOrder.getMocoList())) {
                list.addAll(dqOrder.getMocoList());
            }
            if (!StringUtils.isEmpty(dqOrder.getUnmocoList())) {
                list.addAll(dqOrder.getUnmocoList());
            }
            binding.rvCouponList.setLayoutManager(new WrapContentLinearLayoutManager(this));
            binding.rvCouponList.setAdapter(new CouponAdapter(this, list, dqOrder.getMocoNum(), categoryId));
        } else if (smartOrder != null) {
            // Follows the same steps as the dq branch, reading from smartOrder.
            if (smartOrder.getBuyProduct() != null && smartOrder.getBuyProduct().getProductOperationalDesc() != null) {
                notice = smartOrder.getBuyProduct().getProductOperationalDesc();
            }
            if (!StringUtils.isEmpty(smartOrder.getMocoList())) {
                list.addAll(smartOrder.getMocoList());
            }
            if (!StringUtils.isEmpty(smartOrder.getUnmocoList())) {
                list.addAll(smartOrder.getUnmocoList());
            }
            binding.rvCouponList.setLayoutManager(new WrapContentLinearLayoutManager(this));
            binding.rvCouponList.setAdapter(new CouponAdapter(this, list, smartOrder.getMocoNum(), categoryId));
        }
        // An empty notice hides the whole notice block instead of showing blank text.
        if (StringUtils.isEmpty(notice)) {
            binding.llNotice.setVisibility(View.GONE);
        } else {
            binding.tvCouponDesc.setText(notice);
            binding.llNotice.setVisibility(View.VISIBLE);
        }
        // The merged list from both sources decides the empty state, shown with the coupon
        // placeholder image and text.
        showEmptyState(list.isEmpty(), binding.rvCouponList, binding.includeEmpty, R.drawable.empty_coupon, getString(R.string.empty_coupon_ky));
    }

    public void clickNoCoupon(View view) {
        // No intent is attached, so this result carries no "coupon" extra, unlike the one from
        // handleCoupon.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
