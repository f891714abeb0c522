/*
 * Drives the second step of a transfer-in. It takes a prepared order from the "buyNextModel"
 * intent extra, splits the order's buy amount between available balance and the bank card
 * described in the model, and submits that split to the server. onCreate closes the screen when
 * the model or its order id is missing. Otherwise onPrepare styles the two pay rows and runs
 * selectPayMode(1), whose results balancePayAmount and cashPayAmount are later sent by
 * submitBuyOrder. Payment outcomes come back as EventBus PayEvent and DyResult events or as
 * activity results, and onDyResult turns a success or redirect result into a common result page
 * before finishing with RESULT_OK.
 */
package com.prilator.android.yuecun;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.google.gson.Gson;
import com.prilator.android.R;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.android.databinding.YecIntoNextBinding;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.eventbus.BankCardEvent;
import com.prilator.eventbus.PayEvent;
import com.prilator.format.AppPromptHelper;
import com.prilator.format.PayResultBuilder;
import com.prilator.model.DyPayResult;
import com.prilator.model.DyResult;
import com.prilator.model.DyResultFinal;
import com.prilator.model.ProductBuyNextModel;
import com.prilator.network.HttpRequests;
import com.prilator.network.PayCallback;
import com.prilator.util.ClickUtils;
import com.prilator.util.PayUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;
import com.prilator.view.DyPopup.CustomerServicePopupWindow;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 转入(第二步)
 */
public class YecIntoNextActivity extends BaseAuthActivity {

    private YecIntoNextBinding binding;
    /**
     * Text colours resolved in onCreate before onPrepare runs, because setBalanceStyle and
     * setCashStyle read them: black and grey mark an enabled row, the unsale colour a disabled
     * one.
     */
    private int colorBlack;
    private int colorGrey;
    private int colorUnsale;
    /**
     * Order passed in by the caller. On a shown screen it is non-null and has an order id, since
     * onCreate finishes otherwise. Its buy amount must be non-null, because selectPayMode compares
     * it at once.
     */
    private ProductBuyNextModel buyNextModel;

    /**
     * Split computed by selectPayMode and sent by submitBuyOrder(false). When selectPayMode gets
     * past its guards, the two always add up to the buy amount: 1000 with 300 balance gives 300
     * here and 700 in cashPayAmount.
     */
    private BigDecimal balancePayAmount; //余额支付金额
    private BigDecimal cashPayAmount; //快捷支付金额

    /**
     * Acts only while the screen is resumed; otherwise this handler ignores the event. It hides
     * the loading shown by submitBuyOrder before passing the event to PayUtils.pay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePayEvent(PayEvent event) {
        if (resumed) {
            hideLoading();
            PayUtils.pay(this, event);
        }
    }

    /**
     * Same resumed guard as handlePayEvent, then the shared result handling of onDyResult.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDyResult(DyResult result) {
        if (resumed) {
            onDyResult(result);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; any other result code leaves the screen as it is.
        switch (resultCode) {
            case RESULT_OK:
                // Request 2 resubmits the order as a zero-payment order (whole amount as balance,
                // nothing by card), but only for a result with code 1. Request 4 passes any
                // non-null result on to onDyResult.
                if (requestCode == 2 && data != null && data.hasExtra("dyResult")) {
                    DyResult result = (DyResult) data.getSerializableExtra("dyResult");
                    if (result.getCode() == 1) submitBuyOrder(true);
                } else if (requestCode == 4 && data != null) {
                    DyResult result = (DyResult) data.getSerializableExtra("dyResult");
                    if (result != null) onDyResult(result);
                }
                break;
        }
    }

    /**
     * Code 1 means paid: the JSON payload is parsed into a DyPayResult, whose pay tip and earnings
     * items fill a type-4 result page. A redirect flag of 1 opens the same page with the server's
     * code and message instead. Any other result leaves the screen open. Both handled branches
     * report RESULT_OK to the caller before finishing.
     */
    @Override
    public void onDyResult(DyResult result) {
        if (result.getCode() == 1) { //支付成功
            DyPayResult dyPayResult = (new Gson()).fromJson(result.getJsonData(), DyPayResult.class);
            DyResultFinal resultFinal = new DyResultFinal();
            resultFinal.setCode(1);
            resultFinal.setType(4);
            resultFinal.setInfo("恭喜您，您的转入申请已成功提交！");
            resultFinal.setInfoSub(dyPayResult.getPayTip());
            resultFinal.setItems(PayResultBuilder.getInstance().buildEarningsItems(dyPayResult));

            UrlRouter.openCommonResult(this, resultFinal); //打开通用结果页
            setResult(RESULT_OK);
            finishActivity();
        } else if (result.getRedir() == 1) { //需要跳转
            DyResultFinal resultFinal = new DyResultFinal();
            resultFinal.setType(4);
            resultFinal.setCode(result.getCode());
            resultFinal.setInfo(result.getMsg());

            UrlRouter.openCommonResult(this, resultFinal); //打开通用结果页
            setResult(RESULT_OK);
            finishActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        buyNextModel = (ProductBuyNextModel) getIntent().getSerializableExtra("buyNextModel");

        // Without a model or order id the screen closes at once and onPrepare never runs, so later
        // code can assume both are set.
        if (buyNextModel != null && buyNextModel.getOrderId() != null) {
            colorBlack = ContextCompat.getColor(this, R.color.text_dy_black);
            colorGrey = ContextCompat.getColor(this, R.color.text_dy_grey);
            colorUnsale = ContextCompat.getColor(this, R.color.text_dy_unsale);

            // The binding must exist before onPrepare, which reads its views.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_yec_into_next);
            binding.setModel(buyNextModel);

            applyStatusBarColor();

            onPrepare();
        } else {
            finishActivity();
        }
    }

    @Override
    protected void onPrepare() {
        //初始化标题栏
        binding.includeTopBar.titleText.setText(getString(R.string.title_yec_into_first));
        binding.includeTopBar.rightText.setText(getString(R.string.right_contact_kf));
        binding.includeTopBar.rightText.setVisibility(View.VISIBLE);

        binding.includeTopBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomerServicePopupWindow customerServicePopup = new CustomerServicePopupWindow(YecIntoNextActivity.this);
                customerServicePopup.showPopupWindow();
            }
        });

        // setupPayModeViews must come first, because it sets the enabled state of the balance row,
        // and selectPayMode(1) reads that state to decide whether balance may be used.
        setupPayModeViews();
        selectPayMode(1); //初始选中余额支付

        //展示协议列表
        AppPromptHelper.getInstance().bindAgreements(this, binding.layoutAgreement, binding.tvAgreement,
                buyNextModel.getAgreementList());
        // The agreement starts accepted, so the confirm button starts enabled; clickAgree toggles
        // both together.
        binding.ivAgreement.setSelected(true);
        binding.rlOk.setEnabled(true);

        //注册余额/快捷点击事件
        binding.rlTypeYe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Row taps go through selectPayMode, which ignores a tap while the tapped row is
                // disabled.
                selectPayMode(2); //余额
            }
        });

        binding.rlTypeKj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectPayMode(3); //快捷
            }
        });
    }

    /**
     * Without both a bank name and a card tail, the balance row is disabled and the card row shows
     * only its tip. With a card, balance is enabled only for a non-null balance above zero. That
     * is what lets selectPayMode read getAvaBalance without a null check.
     */
    private void setupPayModeViews() {
        if (buyNextModel.getBankName() == null || buyNextModel.getBankCodeTail() == null) { //没有卡,不能快捷支付
            setBalanceStyle(false);

            binding.tvTipKj.setVisibility(View.VISIBLE);
            binding.tvKjBank.setVisibility(View.GONE);
            binding.tvKjLimit.setVisibility(View.GONE);
        } else {
            setBalanceStyle(buyNextModel.getAvaBalance() != null
                    && buyNextModel.getAvaBalance().compareTo(AppConstants.zeroAmount) > 0);

            binding.tvTipKj.setVisibility(View.GONE);

            //展示卡信息
            StringBuffer bank = new StringBuffer();
            // Bank label such as "Name(尾号1234)" from the model's bank name and card tail.
            bank.append(buyNextModel.getBankName()).append("(尾号").append(buyNextModel.getBankCodeTail()).append(")");
            binding.tvKjBank.setText(bank.toString());

            // Builds the limit text. Once quota "50000" and day quota "200000" give
            // "单笔50000，日累计200000"; an empty day quota ends the text with "日累计不限额".
            StringBuffer limit = new StringBuffer();
            if (!StringUtils.isEmpty(buyNextModel.getOnceQuota())) {
                limit.append("单笔").append(buyNextModel.getOnceQuota()).append("，");
            }

            if (!StringUtils.isEmpty(buyNextModel.getDayQuota())) {
                limit.append("日累计").append(buyNextModel.getDayQuota());
            } else {
                limit.append("日累计不限额");
            }
            binding.tvKjLimit.setText(limit.toString());

            binding.tvKjBank.setVisibility(View.VISIBLE);
            binding.tvKjLimit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 切换支付方式
     *
     * @param payType 当前选择的支付方式
     */
    private void selectPayMode(int payType) {
        // payType 1 is the initial automatic split, 2 a tap on the balance row and 3 a tap on the
        // card row. A zero or negative buy amount only greys both rows and leaves the amount
        // fields as they were.
        if (buyNextModel.getBuyMoney().compareTo(AppConstants.zeroAmount) <= 0) {
            setBalanceStyle(false);
            setCashStyle(false);

            return;
        }

        // A row's enabled state stands for that method's availability. A tap on a disabled row
        // changes nothing, including the previous amounts.
        Boolean isBalanceOk = binding.rlTypeYe.isEnabled();
        Boolean isCashOk = binding.rlTypeKj.isEnabled();
        if ((payType == 2 && !isBalanceOk) || (payType == 3 && !isCashOk)) {
            return;
        }

        BigDecimal remainder = buyNextModel.getBuyMoney(); //待支付金额

        //初始化结果值
        balancePayAmount = AppConstants.zeroAmount;
        cashPayAmount = AppConstants.zeroAmount;

        // Selection states from before this call, so that taps 2 and 3 can act as toggles.
        boolean isBalanceChecked = binding.ivYe.isSelected(); //点击前余额选中状态
        boolean isCashChecked = binding.ivKj.isSelected(); //点击前快捷选中状态
        switch (payType) {
            // Balance pays as much as it can cover. With 1000 due, a 300 balance uses 300 and
            // leaves 700; a 1500 balance uses all 1000 and leaves 0.
            case 1:
                if (isBalanceOk && remainder.compareTo(AppConstants.zeroAmount) > 0) {
                    if (buyNextModel.getAvaBalance().compareTo(remainder) >= 0) {
                        balancePayAmount = balancePayAmount.add(remainder); //余额
                        remainder = AppConstants.zeroAmount;
                    } else {
                        balancePayAmount = balancePayAmount.add(buyNextModel.getAvaBalance()); //余额付
                        remainder = remainder.subtract(buyNextModel.getAvaBalance()); //到快捷支付
                    }

                    binding.ivYe.setSelected(true); //余额选中
                } else {
                    binding.ivYe.setSelected(false); //余额未选中
                }
                break;
            case 2:
                // Tapping a checked balance row unchecks it, so the whole amount falls through to
                // card payment below.
                if (!isBalanceOk || isBalanceChecked || remainder.compareTo(AppConstants.zeroAmount) <= 0) { //未选中余额的时候才能点击余额支付
                    binding.ivYe.setSelected(false); //余额未选中
                } else {
                    if (buyNextModel.getAvaBalance().compareTo(remainder) >= 0) {
                        balancePayAmount = balancePayAmount.add(remainder);
                        remainder = AppConstants.zeroAmount;
                    } else {
                        balancePayAmount = balancePayAmount.add(buyNextModel.getAvaBalance());
                        remainder = remainder.subtract(buyNextModel.getAvaBalance());
                    }

                    binding.ivYe.setSelected(true); //余额选中
                }
                break;
            case 3:
                // The card row toggles. If it ends up unchecked, balance covers what it can; if
                // checked, balance is dropped and the card pays everything. With 1000 due and 1500
                // balance, one tap moves all 1000 to the card and a second tap moves it back to
                // balance.
                binding.ivKj.setSelected(!isCashChecked); //重置快捷选中状态
                if (!binding.ivKj.isSelected()) { //未选中快捷的时候才能点击余额支付
                    if (!isBalanceOk || remainder.compareTo(AppConstants.zeroAmount) <= 0) {
                        binding.ivYe.setSelected(false); //余额未选中
                    } else {
                        if (buyNextModel.getAvaBalance().compareTo(remainder) >= 0) {
                            balancePayAmount = balancePayAmount.add(remainder);
                            remainder = AppConstants.zeroAmount;
                        } else {
                            balancePayAmount = balancePayAmount.add(buyNextModel.getAvaBalance());
                            remainder = remainder.subtract(buyNextModel.getAvaBalance());
                        }

                        binding.ivYe.setSelected(true); //余额选中
                    }
                } else {
                    binding.ivYe.setSelected(false); //余额未选中
                }
                break;
        }

        // Whatever balance did not cover goes to the card, and the card row is forced checked even
        // if the tap just unchecked it, so no remainder is left unassigned.
        if (remainder.compareTo(AppConstants.zeroAmount) > 0) {
            cashPayAmount = cashPayAmount.add(remainder);
            binding.ivKj.setSelected(true);

            // If the initial split needs the card, the card row is also disabled, so later taps on
            // it are ignored.
            if (payType == 1) binding.rlTypeKj.setEnabled(false);
        } else {
            binding.ivKj.setSelected(false);
        }

        binding.tvYe.setText(StringUtils.formatMoney(balancePayAmount) + "元");
        binding.tvKj.setText(StringUtils.formatMoney(cashPayAmount) + "元");
    }

    /**
     * 提交
     *
     * @param isZero 是否是0元支付
     */
    private void submitBuyOrder(boolean isZero) {
        // Loading stays up until handlePayEvent or showBankCardDialog hides it.
        showLoading();

        // TreeMap keeps the parameters sorted by key. A zero-payment order sends the full buy
        // amount as balance and "0.00" by card; otherwise the selectPayMode split is sent as is.
        Map<String, String> params = new TreeMap<>();
        params.put("buyOrderId", String.valueOf(buyNextModel.getOrderId())); //购买编号
        params.put("buyAmount", String.valueOf(buyNextModel.getBuyMoney())); //购买金额
        if (isZero) {
            params.put("balancePayAmount", String.valueOf(buyNextModel.getBuyMoney()));
            params.put("payAmount", "0.00");
        } else {
            params.put("balancePayAmount", String.valueOf(balancePayAmount));
            params.put("payAmount", String.valueOf(cashPayAmount));
        }

        HttpRequests.postRequest(this, ApiUrls.getYuecunIntoSureUrl(), params, true, new PayCallback());
    }

    @Override
    protected void onBankCardReady() {
        // Submits the split computed by selectPayMode, not a zero-payment order.
        submitBuyOrder(false);
    }

    @Override
    protected void showBankCardDialog(BankCardEvent event) {
        // Drops the loading from submitBuyOrder, then opens card binding with the event's card and
        // the formatted buy amount.
        hideLoading();

        UrlRouter.openBindBankCardWithAmount(this, event.getBankCard(), StringUtils.formatMoney(buyNextModel.getBuyMoney()));
    }

    /**
     * 同意协议(勾选|取消勾选同意协议)
     */
    public void clickAgree(View view) {
        // Checkbox and confirm button always change together, so the confirm button is enabled
        // only while the agreement is checked.
        if (binding.ivAgreement.isSelected()) {
            binding.ivAgreement.setSelected(false);
            binding.rlOk.setEnabled(false);
        } else {
            binding.ivAgreement.setSelected(true);
            binding.rlOk.setEnabled(true);
        }
    }

    /**
     * 下一步
     */
    public void clickOk(View view) {
        // Ignores rapid repeat taps before starting the base-class flow through fetchInitialData.
        if (ClickUtils.isFastClick()) return;
        if (buyNextModel == null) {
            return;
        }

        fetchInitialData();
    }

    /**
     * 设置余额支付样式
     */
    private void setBalanceStyle(boolean isOk) {
        // Besides colours, this sets whether the balance row accepts taps, which selectPayMode
        // reads as balance availability.
        binding.tvPrefixYe.setTextColor(isOk ? colorBlack : colorUnsale);
        binding.tvYe.setTextColor(isOk ? colorBlack : colorUnsale);
        binding.tvIntoBalance.setTextColor(isOk ? colorGrey : colorUnsale);
        binding.rlTypeYe.setEnabled(isOk);
    }

    /**
     * 设置快捷支付样式
     */
    private void setCashStyle(boolean isOk) {
        // Only recolours the card row and hides its bank, limit and tip lines; unlike
        // setBalanceStyle, it does not change the row's enabled state.
        binding.tvPrefixKj.setTextColor(isOk ? colorBlack : colorUnsale);
        binding.tvKj.setTextColor(isOk ? colorBlack : colorUnsale);
        binding.tvKjLimit.setVisibility(View.GONE);
        binding.tvKjBank.setVisibility(View.GONE);
        binding.tvTipKj.setVisibility(View.GONE);
    }
    
}
