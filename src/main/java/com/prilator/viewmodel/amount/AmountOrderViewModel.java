/*
 * Drives a product purchase screen built from either of two order model types. updatePayState
 * turns the typed amount, the chosen coupon and the available balance into button text, a hint and
 * payAmount, the shared value that later steps read. When the user confirms, the amount is checked
 * and a bank card lookup starts. The bank card hooks then call submitBuy, and onBuyResult chooses
 * between recharging, binding a card and showing the final result. A Handler-driven loop of
 * scheduleRefresh, refreshAmount2 and updateBalance keeps the balances current.
 */
package com.prilator.viewmodel.amount;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.prilator.android.R;
import com.prilator.android.order2.AmountOrder;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.android.order.CouponSelectActivity;
import com.prilator.common.AppConstants;
import com.prilator.eventbus.BankCardEvent;
import com.prilator.eventbus.PayEvent;
import com.prilator.format.CouponStyler;
import com.prilator.format.PayResultBuilder;
import com.prilator.model.Agreement;
import com.prilator.model.BankCard;
import com.prilator.model.CommonProductBuyResult;
import com.prilator.model.Coupon;
import com.prilator.model.DQAmountOrderModel;
import com.prilator.model.DyResult;
import com.prilator.model.DyResultFinal;
import com.prilator.model.RefreshAmountModel;
import com.prilator.model.SmartAmountOrderModel;
import com.prilator.model.service.BankCardService;
import com.prilator.model.service.RechargeBuyService;
import com.prilator.util.PayUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;
import com.prilator.viewmodel.BankCardEventViewModel;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class AmountOrderViewModel extends BankCardEventViewModel {
    /**
     * Wraps whichever model the constructor accepted. It stays empty when the model was rejected,
     * and most methods read it without a check.
     */
    public ObservableField<AmountOrder> amountModel = new ObservableField<>();
    /**
     * A type 1 coupon fixes the amount and makes payAmount zero. A type 2 coupon subtracts its
     * nominal value from the buy amount. Any other type is treated as no coupon.
     */
    public ObservableField<Coupon> coupon = new ObservableField<>();

    public ObservableField<String> buyDescription = new ObservableField<>();
    public ObservableField<String> amountText = new ObservableField<>();
    public ObservableField<String> minAmountText = new ObservableField<>();
    public ObservableField<String> maxAmountText = new ObservableField<>();
    public ObservableField<String> buttonText = new ObservableField<>();
    public ObservableField<String> hintText = new ObservableField<>();
    public ObservableField<String> couponText = new ObservableField<>();

    public ObservableBoolean placeholderVisible = new ObservableBoolean(true);
    public ObservableBoolean balanceVisible = new ObservableBoolean(false);
    public ObservableBoolean hintVisible = new ObservableBoolean(false);

    /**
     * Starts checked. While it is unchecked, updatePayState disables the button whatever amount is
     * entered.
     */
    public ObservableBoolean agreementChecked = new ObservableBoolean(true);
    public ObservableBoolean buttonEnabled = new ObservableBoolean(false);
    public ObservableBoolean amountEnabled = new ObservableBoolean(true);

    /** 是否是使用体验券后的不可修改状态 */
    public ObservableBoolean voucherUsed = new ObservableBoolean(false);
    public ObservableBoolean voucherLocked = new ObservableBoolean(true);

    /**
     * 1 for a DQAmountOrderModel and 2 for a SmartAmountOrderModel; passed unchanged to confirmBuy
     * and refreshAmount.
     */
    private int orderType;
    /**
     * Taken from the order's refresh time. A value of zero or less stops scheduleRefresh from
     * posting.
     */
    private int refreshSeconds;
    private BaseAuthActivity activity;
    /**
     * Kept in its original form so clickCoupon can pass it to CouponSelectActivity.
     */
    private Serializable amountOrderModel;
    private Handler refreshHandler;
    /**
     * Amount still to be recharged. updatePayState sets it only when the amount text is non-blank
     * and the agreement is checked. It is zero when the balance covers the purchase or a type 1
     * coupon is applied. onBuyResult, onActivityResult and onBankCardSelected compare it with
     * zero.
     */
    private BigDecimal payAmount;
    /**
     * Saved from a buy result that needs a recharge, then handed to submitDyResult as the order
     * id.
     */
    private Integer freezeOrderId;
    /**
     * Set to true by onBankCardAdded and to false by onBankCardSelected. It picks which branch of
     * onBuyResult runs.
     */
    private boolean bankCardBound;
    /**
     * The card reported through onBankCardSelected, reused by the bind-card dialog and the
     * bind-card-with-order route.
     */
    private BankCard bankCard;

    public AmountOrderViewModel(BaseAuthActivity activity, Handler refreshHandler,
                                Serializable amountOrderModel) {
        // Any other model type, or null, skips the whole setup. The fields then keep their
        // defaults and amountModel stays empty.
        if (amountOrderModel != null && (amountOrderModel instanceof DQAmountOrderModel
                || amountOrderModel instanceof SmartAmountOrderModel)) {
            this.activity = activity;
            this.amountOrderModel = amountOrderModel;
            this.refreshHandler = refreshHandler;
            AmountOrder amountOrder = null;
            if (amountOrderModel instanceof DQAmountOrderModel) {
                orderType = 1;
                amountOrder = new AmountOrder((DQAmountOrderModel) amountOrderModel);
            } else if (amountOrderModel instanceof SmartAmountOrderModel) {
                orderType = 2;
                amountOrder = new AmountOrder((SmartAmountOrderModel) amountOrderModel);
            }
            this.amountModel.set(amountOrder);
            this.refreshSeconds = amountModel.get().getRefreshTime();
            // 选中预设的优惠券
            restoreCoupon(amountModel.get().getProductBuy().getCouponId(),
                    amountModel.get().getMocoList());

            // Combines the minimum and step amounts, each formatted at scale 0, into the buy
            // description.
            StringBuffer buffer = new StringBuffer();
            buffer.append(StringUtils.formatScaled(amountOrder.getProductBuy().getMinMoney(), 0))
                    .append("元起购，递增金额")
                    .append(StringUtils.formatScaled(amountOrder.getProductBuy().getAddMoney(), 0))
                    .append("元");
            this.buyDescription.set(buffer.toString());
            // The available balance fills the minimum text and the surplus fills the maximum text.
            // The explicit updatePayState below runs again afterwards.
            this.updateAmounts(amountModel.get().getProductBuy().getAvaBalance(),
                    amountModel.get().getSurplusMoney());

            updatePayState();
        }
    }

    /**
     * Applies a refreshed balance and then queues the next refresh. Together with refreshAmount2
     * this forms a loop that ends when scheduleRefresh declines to post.
     */
    public void updateBalance(RefreshAmountModel amountModel) {
        updateAmounts(amountModel.getAvaBalance(), amountModel.getSurplusMoney());
        scheduleRefresh();
    }

    public void onBuyResult(CommonProductBuyResult result) {
        if (result.getCode() == 1) {
            // A type 1 coupon needs no payment, so success goes straight to the result screen.
            if (this.coupon.get() != null && this.coupon.get().getType() == 1) {
                activity.hideLoading();
                finishWithResult(result);
            } else if (bankCardBound) {
                // Card bound and a recharge needed: the result must report buyType 2, isAvaBalance
                // 1 and isAuthCard 0. Only then is the frozen order recharged for payAmount.
                if (payAmount.compareTo(AppConstants.zeroAmount) > 0 && result.getBuyType() == 2
                        && result.getIsAvaBalance() == 1 && result.getIsAuthCard() == 0) {
                    // 需充值
                    freezeOrderId = result.getFreezeOrderId();
                    RechargeBuyService.getInstance().recharge(payAmount, freezeOrderId, 12);
                } else if (payAmount.compareTo(AppConstants.zeroAmount) <= 0 && result.getBuyType() == 1
                        && result.getIsAvaBalance() == 0 && result.getIsAuthCard() == 0) {
                    // 无需充值
                    activity.hideLoading();
                    finishWithResult(result);
                }
            } else if (payAmount.compareTo(AppConstants.zeroAmount) > 0 && result.getBuyType() == 2
                    && result.getIsAvaBalance() == 1 && result.getIsAuthCard() == 1) {
                // 绑卡充值
                activity.hideLoading();
                UrlRouter.openBindBankCardWithOrder(activity, bankCard,
                        StringUtils.formatAmount(payAmount),
                        result.getFreezeOrderId() == null ? null : String.valueOf(result.getFreezeOrderId()));
            }
        } else {
            // Any non-1 code goes to finishWithResult, which navigates only when the result asks
            // for a redirect.
            activity.hideLoading();
            finishWithResult(result);
        }
    }

    public void onPayEvent(PayEvent payEvent) {
        activity.hideLoading();
        PayUtils.pay(activity, payEvent);
    }

    /**
     * Request codes 2, 4 and 101 all forward a returned dyResult, but only while payAmount is
     * above zero. Code 31 closes the screen with RESULT_OK. Code 5 is the coupon picker that
     * clickCoupon opens.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            if (payAmount.compareTo(AppConstants.zeroAmount) > 0 && data != null && data.hasExtra("dyResult")) {
                DyResult dyResult = (DyResult) data.getSerializableExtra("dyResult");
                submitDyResult(dyResult);
            }
        } else if ((requestCode == 4 || requestCode == 101) && resultCode == Activity.RESULT_OK) {
            if (payAmount.compareTo(AppConstants.zeroAmount) > 0 && data != null && data.hasExtra("dyResult")) {
                DyResult dyResult = (DyResult) data.getSerializableExtra("dyResult");
                submitDyResult(dyResult);
            }
        } else if (requestCode == 31 && resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK);
            activity.finishActivity();
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            // No coupon extra clears the selection. A coupon that is missing or has no nominal
            // value shows a toast and also clears it. A valid type 1 coupon also replaces the
            // amount text with its nominal value.
            if (data != null && data.hasExtra("coupon")) {
                Coupon coupon = (Coupon) data.getSerializableExtra("coupon");
                if (coupon == null || coupon.getNominalValue() == null) {
                    UiUtils.showToast(activity, "优惠券信息有误，请重试");
                    applyCoupon(null);
                } else {
                    applyCoupon(coupon);
                    if (coupon.getType() == 1) {
                        amountText.set(StringUtils.formatNominal(coupon.getNominalValue()));
                    }
                    couponText.set(CouponStyler.getInstance().getCouponDescription(coupon));
                }
            } else {
                applyCoupon(null);
            }
            // Runs for every code 5 result, so the button and hint always match the new coupon.
            updatePayState();
        }
    }

    /**
     * 恢复默认优惠券
     */
    private void restoreCoupon(Integer defaultCid, List<Coupon> couponList) {
        if (defaultCid != null && couponList != null) {
            for (int i = 0; i < couponList.size(); i++) {
                if (defaultCid.intValue() == couponList.get(i).getId()) {
                    coupon.set(couponList.get(i));
                    break;
                }
            }
        }
        if (coupon.get() != null) {
            couponText.set(CouponStyler.getInstance().getCouponDescription(coupon.get()));
            if (coupon.get().getType() == 1) {
                amountText.set(StringUtils.formatNominal(coupon.get().getNominalValue()));
                amountEnabled.set(false);
                voucherUsed.set(true);
                voucherLocked.set(true);
            } else {
                amountEnabled.set(true);
            }
        } else {
            applyCoupon(null);
            amountEnabled.set(true);
        }
    }

    /**
     * Needs amountModel to be set. Clearing the coupon shows the available coupon count from the
     * model in place of a coupon description.
     */
    public void applyCoupon(Coupon coupon) {
        if (coupon == null) {
            this.coupon.set(null);
            this.couponText.set("您有" + amountModel.get().getMocoNum() + "张可用优惠券");
        } else {
            this.coupon.set(coupon);
            this.couponText.set(CouponStyler.getInstance().getCouponDescription(coupon));
        }
    }

    /**
     * A null avaBalance drops the whole update. A null surplusMoney hides the balance row. The new
     * balance is written back into the product buy data because updatePayState compares against
     * that copy.
     */
    public void updateAmounts(BigDecimal avaBalance, BigDecimal surplusMoney) {
        if (avaBalance == null) {
            return;
        }
        balanceVisible.set(surplusMoney != null);
        minAmountText.set(StringUtils.formatAmount(avaBalance));
        maxAmountText.set(StringUtils.formatAmount(surplusMoney));
        amountModel.get().getProductBuy().setAvaBalance(avaBalance);
        updatePayState();
    }

    /**
     * The placeholder changes only when the text moves between empty and non-empty. Every edit
     * then recomputes the pay state.
     */
    public TextWatcher amountTextWatcher() {
        return new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0 && placeholderVisible.get()) {
                    placeholderVisible.set(false);
                } else if (s.length() <= 0 && !placeholderVisible.get()) {
                    placeholderVisible.set(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updatePayState();
            }
        };
    }

    /**
     * Example: 1000 is entered with a type 2 coupon worth 50 and a balance of 800. The buy amount
     * is 950 and the balance is short, so payAmount becomes 150, the button reads 余额不足 and the
     * hint asks to recharge 150. With a balance of 1000 instead, payAmount is zero and the hint
     * asks to pay 950.
     */
    private void updatePayState() {
        if (!StringUtils.isBlank(amountText.get()) && agreementChecked.get()) {
            // 输入的金额
            BigDecimal inputAmount;
            // 购买所需要的金额
            BigDecimal buyAmount;
            // 需要充值的金额
            BigDecimal rechargeAmount;

            inputAmount = StringUtils.parseAmount(amountText.get());

            // 计算购买所需金额
            if (coupon.get() == null) {
                buyAmount = inputAmount;
            } else if (coupon.get().getType() == 1){
                // A type 1 coupon skips the balance check entirely and hides the hint.
                payAmount = AppConstants.zeroAmount;
                buttonText.set("确认购买");
                hintVisible.set(false);
                buttonEnabled.set(true);
                return;
            } else if (coupon.get().getType() == 2) {
                buyAmount = inputAmount.subtract(coupon.get().getNominalValue());
            } else {
                buyAmount = inputAmount;
            }

            if (amountModel.get().getProductBuy().getAvaBalance().compareTo(buyAmount) >= 0) {
                // 余额 >= 购买金额
                payAmount = AppConstants.zeroAmount;
                buttonText.set("确认购买");
                hintText.set("需支付" + StringUtils.formatAmount(buyAmount) + "元");
                hintVisible.set(true);
            } else {
                // 余额 < 购买金额: 计算需充值的金额
                rechargeAmount = buyAmount.subtract(amountModel.get().getProductBuy().getAvaBalance());
                // 设置为需要充值的金额
                payAmount = rechargeAmount;
                buttonText.set("余额不足");
                hintText.set("需充值" + StringUtils.formatAmount(rechargeAmount) + "元");
                hintVisible.set(true);
            }
            buttonEnabled.set(true);
        } else {
            buttonText.set("确认购买");
            hintVisible.set(false);
            buttonEnabled.set(false);
        }
    }

    /**
     * Rounds a numeric amount down to the purchase step above the minimum. With a minimum of 1000
     * and a step of 100, an input of 1250 gives 250 % 100 = 50, so the amount becomes 1200. An
     * input at or below the minimum becomes the minimum. Non-numeric input changes nothing.
     */
    private void applyAmountInput(String amount) {
        if (StringUtils.isNumeric(amount)) {
            BigDecimal amount2 = StringUtils.parseScaled(amount, 0);
            if (amount2.compareTo(amountModel.get().getProductBuy().getMinMoney()) > 0) {
                int odd = amount2.subtract(amountModel.get().getProductBuy().getMinMoney())
                        .intValue() % amountModel.get().getProductBuy().getAddMoney().intValue();
                amountText.set(StringUtils.formatScaled(amount2.subtract(new BigDecimal(odd)), 0));
            } else {
                amountText.set(StringUtils.formatScaled(amountModel.get().getProductBuy().getMinMoney(), 0));
            }
            updatePayState();
        }
    }

    /**
     * The checks run in order. A type 1 coupon buys at once and skips both amount checks and the
     * card lookup. Otherwise the amount must reach the minimum and then the coupon's use
     * threshold. Only after both checks does the bank card lookup start; submitBuy is reached
     * later through the bank card hooks.
     */
    private void confirmPurchase() {
        BigDecimal amount = StringUtils.parseAmount(amountText.get());
        if (this.coupon.get() != null && this.coupon.get().getType() == 1) {
            submitBuy();
        } else if (amount.compareTo(amountModel.get().getProductBuy().getMinMoney()) < 0) {
            UiUtils.showToast(activity, "购买金额不得低于起购金额");
        } else if (coupon.get() != null && coupon.get().getUseMoney() != null
                && amount.compareTo(coupon.get().getUseMoney()) < 0) {
            UiUtils.showToast(activity, "购买金额不符合优惠券使用条件");
        } else {
            activity.showLoading();
            BankCardService.getInstance().queryBankCard();
        }
    }

    public void submitBuy() {
        activity.showLoading();
        // The amount goes out as the raw amount text. The coupon id is sent as a string, or null
        // when no coupon is chosen.
        RechargeBuyService.getInstance().confirmBuy(String.valueOf(amountModel.get().getProductBuy().getProductId()),
                amountText.get(), coupon.get() == null ? null : String.valueOf(coupon.get().getId()),
                orderType);
    }

    /**
     * Posts message 0 after refreshSeconds seconds; for example 30 becomes 30000 ms. Nothing is
     * posted without a handler, with a non-positive interval, or once the maximum amount text
     * parses to zero or less.
     */
    public void scheduleRefresh() {
        if (refreshHandler != null && refreshSeconds > 0 &&
                StringUtils.parseAmount(maxAmountText.get()).compareTo(AppConstants.zeroAmount) > 0) {
            refreshHandler.sendEmptyMessageDelayed(0, refreshSeconds * 1000);
        }
    }

    /**
     * Only asks the service for fresh amounts; the reply is applied through updateBalance.
     */
    public void refreshAmount2() {
        RechargeBuyService.getInstance().refreshAmount(String.valueOf(amountModel.get().getProductBuy().getProductId()), orderType);
    }

    public void submitDyResult(DyResult dyResult) {
        // A null payAmount or freezeOrderId is passed on as null rather than formatted.
        String rechargeAmount = payAmount == null ? null : StringUtils.formatAmount(payAmount);
        String orderId = freezeOrderId == null ? null : String.valueOf(freezeOrderId);
        PayResultBuilder.getInstance().handlePayResultFull(activity, rechargeAmount, orderId, dyResult, 1, voucherUsed.get());
    }

    /**
     * On success the message names the voucher value when a voucher was used, otherwise the amount
     * bought. On failure the result screen opens only when redir is 1; any other failure leaves
     * the screen as it is.
     */
    private void finishWithResult(CommonProductBuyResult result) {
        DyResultFinal resultFinal = new DyResultFinal();
        resultFinal.setCode(result.getCode());
        resultFinal.setType(1);
        resultFinal.setGlobalType(amountModel.get().getProductBuy().getGlobalType());
        resultFinal.setPid(amountModel.get().getProductBuy().getProductId());
        if (result.getCode() == 1) {
            if (voucherUsed.get()) {
                resultFinal.setInfo("恭喜您，您已成功使用" +
                        StringUtils.formatScaled(result.getBuyMoney(), 0) + "体验金券");
            } else {
                resultFinal.setInfo("恭喜您，您已成功购买" + StringUtils.formatAmount(result.getBuyMoney()) + "元！");
            }
            resultFinal.setInfoSub(result.getPayTip());
            UrlRouter.openCommonResult(activity, resultFinal);
            activity.setResult(Activity.RESULT_OK);
            activity.finishActivity();
        } else if (result.getRedir() == 1) {
            resultFinal.setInfo(result.getMsg());
            UrlRouter.openCommonResult(activity, resultFinal);
            activity.setResult(Activity.RESULT_OK);
            activity.finishActivity();
        }
    }

    /**
     * 已有银行卡时直接提交购买
     */
    @Override
    public void onBankCardAdded(BankCardEvent event) {
        if (event != null && event.getBankCard() != null) {
            bankCardBound = true;
            // 提交购买
            submitBuy();
        }
    }

    /**
     * 未绑卡：需充值时提交购买，否则提示绑卡
     */
    @Override
    public void onBankCardSelected(BankCardEvent event) {
        // Marks the card as not bound, so the next onBuyResult uses the bind-card branch. When
        // nothing needs recharging, a dialog asks the user to bind the card instead of buying.
        bankCardBound = false;
        bankCard = event.getBankCard();
        if (payAmount.compareTo(AppConstants.zeroAmount) > 0) {
            submitBuy();
        } else {
            activity.hideLoading();
            UiUtils.showBindCardDialog(activity, bankCard, activity.getString(R.string.dialog_bind_card_product_buy), null);
        }
    }

    public List<Agreement> getAgreements() {
        // Returns null before a model has been accepted.
        return amountModel.get() != null ? amountModel.get().getProductBuy().getAgreementList() : null;
    }

    /**
     * 清除金额
     */
    public View.OnClickListener clickClearAmount() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Locked while a voucher fixes the amount.
                if (!voucherUsed.get()) {
                    amountText.set("");
                }
            }
        };
    }

    public View.OnClickListener clickMaxAmount() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!voucherUsed.get()) {
                    // Snaps the maximum amount text down to the purchase step.
                    applyAmountInput(maxAmountText.get());
                }
            }
        };
    }

    public View.OnClickListener clickMinAmount() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!voucherUsed.get()) {
                    applyAmountInput(minAmountText.get());
                }
            }
        };
    }

    public View.OnClickListener clickAgreement() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each toggle recomputes the pay state, because an unchecked agreement disables
                // the button.
                agreementChecked.set(!agreementChecked.get());
                updatePayState();
            }
        };
    }

    public View.OnClickListener clickCoupon() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the coupon is blocked while a voucher is in use. The current coupon id
                // is sent only when one is selected, and request code 5 routes the answer to
                // onActivityResult.
                if (!voucherUsed.get()) {
                    Intent intent = new Intent(activity, CouponSelectActivity.class);
                    intent.putExtra("amountOrderModel", amountOrderModel);
                    intent.putExtra("amount", amountText.get());
                    if (coupon.get() != null) {
                        intent.putExtra("cid", coupon.get().getId());
                    }
                    activity.startActivityForResult(intent, 5);
                }
            }
        };
    }

    public View.OnClickListener clickConfirm() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmPurchase();
            }
        };
    }
}
