/*
 * Loads an upgrade plan, binds it with its agreements, and buys it with one request when submit is
 * tapped. onReload requests a YecToPlus; handleYecToPlus closes the screen if either amount is
 * missing, and otherwise stores the plan and calls onAfterLoad. onAfterLoad binds the plan,
 * pre-checks the agreement and enables submit. clickOk leads to onExtraAction, which posts pid and
 * the plan's amount, and a PayEvent passes its result to onDyResult. That method opens the result
 * screen, sets RESULT_OK and finishes on success or on a redirect.
 */
package com.prilator.android.yuecun;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.prilator.android.R;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.android.databinding.ActivityYecToPlusBinding;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.PayEvent;
import com.prilator.format.AppPromptHelper;
import com.prilator.format.PayResultBuilder;
import com.prilator.model.DyPayResult;
import com.prilator.model.DyResult;
import com.prilator.model.DyResultFinal;
import com.prilator.model.YecToPlus;
import com.prilator.network.HttpRequests;
import com.prilator.network.PayCallback;
import com.prilator.network.YecToPlusCallback;
import com.prilator.util.ClickUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;
import com.prilator.view.DyPopup.CustomerServicePopupWindow;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class YecToPlusActivity extends BaseAuthActivity {

    private ActivityYecToPlusBinding binding;

    /**
     * Null until a valid YecToPlus arrives; onExtraAction and onDyResult read it without checking.
     */
    private YecToPlus plan;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleYecToPlus(YecToPlus yecToPlus) {
        // A plan with no intoMoney or no total closes the screen without being stored.
        if (yecToPlus.getIntoMoney() == null || yecToPlus.getYuecunSumMoney() == null) {
            finishActivity();
            return;
        }
        plan = yecToPlus;
        onAfterLoad();
    }

    /**
     * 监听支付结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePayEvent(PayEvent payEvent) {
        // Loading is hidden before any result is handled, so an outcome that is neither success
        // nor redirect leaves the screen open.
        hideLoading();
        onDyResult(payEvent.getDyResult());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityYecToPlusBinding) DataBindingUtil.setContentView(this, R.layout.activity_yec_to_plus);
        applyStatusBarColor();
        onPrepare();
        onReload();
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.statusView);
        binding.topBar.titleText.setText("余额存升级");
        binding.topBar.rightText.setText(getString(R.string.right_contact_kf));
        binding.topBar.rightText.setVisibility(View.VISIBLE);
        binding.topBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomerServicePopupWindow(YecToPlusActivity.this).showPopupWindow();
            }
        });
        // Submit stays disabled until onAfterLoad has a plan; it then pre-checks the agreement and
        // enables submit.
        binding.okLayout.setEnabled(false);
    }

    @Override
    protected void onAfterLoad() {
        // Covers calls made before any valid plan has arrived.
        if (plan == null) {
            return;
        }

        binding.setYecToPlus(plan);
        // 绑定协议
        AppPromptHelper.getInstance().bindAgreements(this, binding.agreementLayout, binding.agreementText, plan.getAgreementList());

        // The agreement starts checked, so submit is ready right after loading; clickAgree can
        // undo this.
        binding.agreementIcon.setSelected(true);
        binding.okLayout.setEnabled(true);
        hideLoading();
    }

    @Override
    protected void onReload() {
        binding.statusView.showLoading();
        HttpRequests.post2(this, ApiUrls.getYuecunPlusToBuyUrl(), new YecToPlusCallback());
    }

    @Override
    protected void onExtraAction() {
        showLoading();
        Map<String, String> param = new TreeMap<>();
        // Reads plan directly, so it assumes the plan has loaded.
        param.put("pid", String.valueOf(plan.getPid()));
        // The amount bought is the plan's intoMoney after StringUtils.formatMoney; it is not typed
        // by the user.
        param.put("buyMoney", StringUtils.formatMoney(plan.getIntoMoney()));

        HttpRequests.postWithParams(this, ApiUrls.getYuecunPlusBuyUrl(), param, new PayCallback());
    }

    @Override
    public void onDyResult(DyResult dyResult) {
        if (dyResult.getCode() == 1) {
            // The success JSON provides the bought amount, the pay tip and the items for the
            // result screen.
            DyPayResult dyPayResult = new Gson().fromJson(dyResult.getJsonData(), DyPayResult.class);

            DyResultFinal drf = new DyResultFinal();
            drf.setPid(plan.getPid());
            drf.setCode(1);
            drf.setType(1);
            drf.setGlobalType(plan.getGlobalType());
            drf.setInfo("恭喜您，您已成功购买" + StringUtils.formatMoney(dyPayResult.getBuyMoney()) + "元！");
            drf.setInfoSub(dyPayResult.getPayTip());
            drf.setItems(PayResultBuilder.getInstance().buildBalanceItems(dyPayResult));
            UrlRouter.openCommonResult(this, drf);
            // RESULT_OK is set in both branches, so the caller gets the same code for success and
            // for a redirect.
            setResult(RESULT_OK);
            finishActivity();
        } else if (dyResult.getRedir() == 1) {
            DyResultFinal drf = new DyResultFinal();
            drf.setPid(plan.getPid());
            drf.setType(1);
            drf.setGlobalType(plan.getGlobalType());
            drf.setCode(dyResult.getCode());
            drf.setInfo(dyResult.getMsg());
            UrlRouter.openCommonResult(this, drf);
            setResult(RESULT_OK);
            finishActivity();
        }
    }

    public void clickOk(View view) {
        // Drops a quick repeat tap so that one press sends one purchase request.
        if (ClickUtils.isFastClick()) {
            return;
        }

        onExtraAction();
    }

    public void clickAgree(View view) {
        // Unchecking the agreement disables submit; checking it again enables it once the plan has loaded.
        if (binding.agreementIcon.isSelected()) {
            binding.agreementIcon.setSelected(false);
            binding.okLayout.setEnabled(false);
        } else {
            binding.agreementIcon.setSelected(true);
            binding.okLayout.setEnabled(plan != null);
        }
    }
}
