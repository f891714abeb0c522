/*
 * First step of moving money into yuecun. onReload fetches a YecInto whose data, including the
 * available balance, is shown through the binding. An InputLimitWatcher ties the amount field to
 * the OK button, the hint view and the clear icon. A confirmed amount is posted as buyMoney. A
 * resulting ProductBuyNextModel with a positive order id opens YecIntoNextActivity for request
 * code 8, and a RESULT_OK from it finishes this screen too.
 */
package com.prilator.android.yuecun;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.prilator.android.R;
import com.prilator.android.databinding.ActivityYecIntoFirstBinding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.network.HttpRequests;
import com.prilator.network.ProductBuyNextCallback;
import com.prilator.network.YecIntoCallback;
import com.prilator.lifecycle.InputLimitWatcher;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.model.ProductBuyNextModel;
import com.prilator.model.YecInto;
import com.prilator.util.ClickUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;
import com.prilator.util.StringUtils;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YecIntoFirstActivity extends BaseAuthActivity {
    private ActivityYecIntoFirstBinding binding;
    private YecInto yecInto;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleYecInto(YecInto event) {
        yecInto = event;
        binding.setYecInto(yecInto);
        hideLoading();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleYecIntoNext(ProductBuyNextModel event) {
        hideLoading();
        // Without a positive order id the loading is hidden and the user stays on this screen.
        if (event.getOrderId() != null && event.getOrderId() > 0) {
            Intent intent = new Intent(this, YecIntoNextActivity.class);
            intent.putExtra("buyNextModel", event);
            startActivityForResult(intent, 8);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8 && resultCode == RESULT_OK) {
            finishActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_yec_into_first);
        applyStatusBarColor();

        onPrepare();
        onReload();
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.msvContent);
        binding.includeTopBar.titleText.setText(getString(R.string.title_yec_into_first));
        binding.includeTopBar.rightText.setText(getString(R.string.right_yec_into_first));
        binding.includeTopBar.rightText.setVisibility(View.VISIBLE);
        binding.includeTopBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlRouter.routeUrlWithTitle(YecIntoFirstActivity.this, ApiUrls.getYuecunBenefitUrl(), getString(R.string.right_yec_into_first));
            }
        });
        // Starts disabled; the watcher attached below is given this view to enable as the amount
        // changes.
        binding.rlOk.setEnabled(false);
        InputLimitWatcher limitWatcher = new InputLimitWatcher(binding.etAmount, 2);
        limitWatcher.setHintView(binding.tvMoneyCh);
        limitWatcher.setEnableView(binding.rlOk);
        limitWatcher.setVisibilityView(binding.rlClearAmount);
        binding.etAmount.addTextChangedListener(limitWatcher);
    }

    @Override
    protected void onReload() {
        binding.msvContent.showLoading();
        HttpRequests.post2(this, ApiUrls.getYuecunIntoUrl(), new YecIntoCallback());
    }

    @Override
    protected void onExtraAction() {
        // The amount is normalized to two decimals and checked again. A tiny positive value that
        // formats to 0.00 passes clickOk's check but is rejected here.
        String amount = StringUtils.formatTwoDecimals(binding.etAmount.getText().toString());
        if (amount.equals("0.00")) {
            UiUtils.showToast(this, "请输入正确的金额");
        } else {
            showLoading();
            Map<String, String> params = new TreeMap<>();
            params.put("buyMoney", amount);
            HttpRequests.postRequest(this, ApiUrls.getYuecunIntoNextUrl(), params, true, new ProductBuyNextCallback());
        }
    }

    public void clickClearAmount(View view) {
        binding.etAmount.setText("");
    }

    public void clickAll(View view) {
        if (yecInto != null && yecInto.getAvaBalance() != null) {
            // Fills in the whole available balance and moves the cursor to the end so further
            // edits append.
            binding.etAmount.setText(StringUtils.formatMoney(yecInto.getAvaBalance()));
            binding.etAmount.setSelection(binding.etAmount.getText().toString().length());
        }
    }

    public void clickOk(View view) {
        // Rapid repeat taps are ignored. Only an amount above zero proceeds to onExtraAction.
        if (!ClickUtils.isFastClick()) {
            BigDecimal amount = StringUtils.parseAmount(binding.etAmount.getText().toString());
            if (amount.compareTo(AppConstants.zeroAmount) > 0) {
                onExtraAction();
            } else {
                UiUtils.showToast(this, "请输入正确的金额");
            }
        }
    }
}
