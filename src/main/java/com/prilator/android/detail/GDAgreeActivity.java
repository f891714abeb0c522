/*
 * Collects an appointment request for a product passed in the "product" extra: a name, mobile
 * number and amount. onPrepare shows the product's title, yield, period and minimum price and
 * wires the three inputs, each to its own clear button and to a shared watcher that enables the
 * submit button only when all three are non-empty. clickOk validates the inputs against the
 * minimum price, onReady posts them, and a CodeEvent with code 1 opens the result page and closes
 * this screen.
 */
package com.prilator.android.detail;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityGdAgreeBinding;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.eventbus.CodeEvent;
import com.prilator.lifecycle.InputLimitWatcher;
import com.prilator.model.DyResultFinal;
import com.prilator.model.NetProduct;
import com.prilator.network.CodeCallback;
import com.prilator.network.HttpRequests;
import com.prilator.util.ClickUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;
import com.prilator.view.DyPopup.CustomerServicePopupWindow;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GDAgreeActivity extends BaseActivity {
    private ActivityGdAgreeBinding binding;
    private NetProduct product;

    /**
     * Shared by all three inputs, so editing any field re-checks whether every field is filled.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCodeEvent(CodeEvent codeEvent) {
        hideLoading();
        // Only code 1 is handled; any other code just hides the loading indicator and leaves the
        // form open for another try.
        if (codeEvent.getCode() == 1) {
            DyResultFinal drf = new DyResultFinal();
            drf.setCode(1);
            drf.setType(7);
            drf.setInfo("您的预约已成功提交");
            drf.setInfoSub("我们的高端理财顾问将尽快与您联系，\n请注意接听来电。");
            UrlRouter.openCommonResult(this, drf);
            finishActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        product = (NetProduct) getIntent().getSerializableExtra("product");
        // A missing product or non-positive product id closes the screen before the layout is
        // inflated, so the rest of the class can assume product is set.
        if (product == null || product.getProductId() <= 0) {
            finishActivity();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_gd_agree);
        applyStatusBarColor();
        onPrepare();
    }

    @Override
    protected void onPrepare() {
        binding.includeTopBar.titleText.setText(getString(R.string.title_gd_agree));
        binding.includeTopBar.rightText.setText(getString(R.string.right_contact_kf));
        binding.includeTopBar.rightText.setVisibility(View.VISIBLE);
        binding.includeTopBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomerServicePopupWindow(GDAgreeActivity.this).showPopupWindow();
            }
        });
        // Submit starts disabled because all three fields are empty; inputWatcher enables it
        // later.
        binding.okButton.setEnabled(false);
        StringBuffer titleBuffer = new StringBuffer();
        if (!StringUtils.isEmpty(product.getBrandName())) {
            titleBuffer.append(product.getBrandName()).append("-");
        }
        if (!StringUtils.isEmpty(product.getProductShortName())) {
            titleBuffer.append(product.getProductShortName());
        } else if (!StringUtils.isEmpty(product.getProductName())) {
            titleBuffer.append(product.getProductName());
        }
        binding.titleText.setText(titleBuffer.toString());
        StringBuffer yieldBuffer = new StringBuffer();
        // The server's yield text is preferred; without it the numeric yield is scaled by
        // AppConstants.hundredDivisor, formatted and followed by a percent sign.
        if (StringUtils.isEmpty(product.getYieldStr())) {
            yieldBuffer.append(StringUtils.formatDecimal(product.getYield().multiply(AppConstants.hundredDivisor))).append("%");
        } else {
            yieldBuffer.append(product.getYieldStr());
        }
        // A floating part is appended after a plus sign only when isFloat is 0 and its text is
        // present; isMax 0 appends a suffix.
        if (product.getIsFloat() != null && product.getIsFloat().byteValue() == 0 && !StringUtils.isEmpty(product.getIsFloatStr())) {
            yieldBuffer.append("+").append(product.getIsFloatStr());
        }
        if (product.getIsMax() != null && product.getIsMax().byteValue() == 0) {
            yieldBuffer.append("最高");
        }
        binding.yieldText.setText(yieldBuffer.toString());
        // Period reads date, then "+" and the added term, then dateTemp or else dateType; date 12,
        // added term "3" and dateTemp "D" give "12+3D".
        StringBuffer periodBuffer = new StringBuffer();
        if (product.getDate() != null) {
            periodBuffer.append(product.getDate());
        }
        if (!StringUtils.isEmpty(product.getAddTerm())) {
            periodBuffer.append("+").append(product.getAddTerm());
        }
        if (!StringUtils.isEmpty(product.getDateTemp())) {
            periodBuffer.append(product.getDateTemp());
        } else if (!StringUtils.isEmpty(product.getDateType())) {
            periodBuffer.append(product.getDateType());
        }
        binding.periodText.setText(periodBuffer.toString());
        binding.priceText.setText(StringUtils.formatPrice(product.getPrice()) + "元起");
        // Each field gets its own InputLimitWatcher bound to its clear button, and the shared
        // inputWatcher after it.
        InputLimitWatcher nameWatcher = new InputLimitWatcher(binding.nameEdit, 99);
        nameWatcher.setVisibilityView(binding.clearNameLayout);
        binding.nameEdit.addTextChangedListener(nameWatcher);
        binding.nameEdit.addTextChangedListener(inputWatcher);
        InputLimitWatcher mobileWatcher = new InputLimitWatcher(binding.mobileEdit, 0);
        mobileWatcher.setVisibilityView(binding.clearMobileLayout);
        binding.mobileEdit.addTextChangedListener(mobileWatcher);
        binding.mobileEdit.addTextChangedListener(inputWatcher);
        InputLimitWatcher amountWatcher = new InputLimitWatcher(binding.amountEdit, 2);
        amountWatcher.setVisibilityView(binding.clearAmountLayout);
        binding.amountEdit.addTextChangedListener(amountWatcher);
        binding.amountEdit.addTextChangedListener(inputWatcher);
    }

    protected void onReady() {
        if (product != null && product.getProductId() > 0) {
            showLoading();
            Map<String, String> params = new TreeMap<>();
            params.put("productId", String.valueOf(product.getProductId()));
            params.put("yieldId", String.valueOf(product.getYieldId()));
            params.put("agName", binding.nameEdit.getText().toString());
            params.put("agMobile", binding.mobileEdit.getText().toString());
            // products without a minimum price are accepted by clickOk
            if (product.getPrice() != null) {
                // The minimum is sent divided by AppConstants.tenThousandDivisor and rounded down
                // to a whole number, the same unit as the amount field.
                params.put("qgMoney", StringUtils.formatScaled(product.getPrice().divide(AppConstants.tenThousandDivisor, 0, BigDecimal.ROUND_DOWN), 0));
            }
            params.put("agMoney", binding.amountEdit.getText().toString());
            HttpRequests.postRequest(this, ApiUrls.getGoodsAgreeUrl(), params, true, new CodeCallback());
        }
    }

    private void updateSubmitButton() {
        // Only emptiness is checked here; the format of the mobile number and amount is checked in
        // clickOk.
        if (!StringUtils.isEmpty(binding.nameEdit.getText().toString()) && !StringUtils.isEmpty(binding.mobileEdit.getText().toString()) && !StringUtils.isEmpty(binding.amountEdit.getText().toString())) {
            binding.okButton.setEnabled(true);
        } else {
            binding.okButton.setEnabled(false);
        }
    }

    public void clickOk(View view) {
        // Rapid repeated taps are dropped so the request is not sent twice.
        if (!ClickUtils.isFastClick()) {
            String mobile = binding.mobileEdit.getText().toString();
            String amountStr = binding.amountEdit.getText().toString();
            if (!StringUtils.isValidMobile(mobile)) {
                UiUtils.showToast(this, "请输入正确的手机号码");
            } else if (!StringUtils.isValidAmount(amountStr)) {
                UiUtils.showToast(this, "请输入正确的金额");
            } else {
                // The amount field is in the divided unit, so it is multiplied by
                // tenThousandDivisor before being compared with the raw minimum price.
                BigDecimal amount = new BigDecimal(amountStr);
                if (product.getPrice() != null && amount.multiply(AppConstants.tenThousandDivisor).compareTo(product.getPrice()) < 0) {
                    UiUtils.showToast(this, "预约金额不得低于起购金额");
                } else if (product.getPrice() == null && amount.compareTo(AppConstants.zeroAmount) <= 0) {
                    UiUtils.showToast(this, "请输入正确的金额");
                } else {
                    onReady();
                }
            }
        }
    }

    public void clickClearName(View view) {
        binding.nameEdit.setText("");
    }

    public void clickClearMobile(View view) {
        binding.mobileEdit.setText("");
    }

    public void clickClearAmount(View view) {
        binding.amountEdit.setText("");
    }
}
