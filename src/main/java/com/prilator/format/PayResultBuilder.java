/*
 * Converts withdrawal, recharge, purchase, transfer-out and redemption results into ordered label
 * and value rows, and routes a server DyResult to the next screen. handlePayResultFull parses the
 * result's JSON. It then either opens the payment-method screen, or builds a DyResultFinal with a
 * message and rows from buildRechargeItems or buildBalanceItems, opens the common result page and
 * finishes the current activity. Page id 2 is treated as recharge and 1 as balance purchase, as
 * the success texts and row builders show. Each builder adds a row only when its source field is
 * present, so the row count varies with the data.
 */
package com.prilator.format;

import com.google.gson.Gson;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.model.DyPayResult;
import com.prilator.model.DyResult;
import com.prilator.model.DyResultFinal;
import com.prilator.model.KeyAndValue;
import com.prilator.model.PaymentModel;
import com.prilator.model.SmartRedeemResult;
import com.prilator.model.WithdrawResult;
import com.prilator.model.YecOutResult;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class PayResultBuilder {
    private PayResultBuilder() {
    }

    public static PayResultBuilder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The amount row is always first, whatever amount holds, and formatAmount decides its text.
     * The remaining rows keep a fixed order: bank, fee, net amount, balance, expected date. The
     * bank row depends only on the tail being non-empty.
     */
    public List<KeyAndValue> buildWithdrawItems(WithdrawResult result) {
        List<KeyAndValue> resultItems = new ArrayList<>();
        KeyAndValue kv = new KeyAndValue();
        kv.setKey("提现金额");
        kv.setValue(StringUtils.formatAmount(result.getAmount()) + "元");
        resultItems.add(kv);
        if (!StringUtils.isEmpty(result.getBankCodeTail())) {
            kv = new KeyAndValue();
            kv.setKey("提现至");
            kv.setValue(result.getBankName() + "(尾号" + result.getBankCodeTail() + ")");
            resultItems.add(kv);
        }
        if (result.getFee() != null) {
            kv = new KeyAndValue();
            kv.setKey("手续费");
            kv.setValue(StringUtils.formatAmount(result.getFee()) + "元");
            resultItems.add(kv);
        }
        if (result.getShouldMoney() != null) {
            kv = new KeyAndValue();
            kv.setKey("实际到账金额");
            kv.setValue(StringUtils.formatAmount(result.getShouldMoney()) + "元");
            resultItems.add(kv);
        }
        if (result.getAvaBalance() != null) {
            kv = new KeyAndValue();
            kv.setKey("账户余额");
            kv.setValue(StringUtils.formatAmount(result.getAvaBalance()) + "元");
            resultItems.add(kv);
        }
        if (!StringUtils.isEmpty(result.getExpectDateStr())) {
            kv = new KeyAndValue();
            kv.setKey("预计到账时间");
            kv.setValue(result.getExpectDateStr());
            resultItems.add(kv);
        }
        return resultItems;
    }

    /**
     * Returns at most two rows: the recharge amount, then the balance when it is present.
     */
    public List<KeyAndValue> buildRechargeItems(DyPayResult result) {
        List<KeyAndValue> resultItems = new ArrayList<>();
        KeyAndValue kv = new KeyAndValue();
        kv.setKey("充值金额");
        kv.setValue(StringUtils.formatAmount(result.getInMoney()) + "元");
        resultItems.add(kv);
        if (result.getAvaBalance() != null) {
            kv = new KeyAndValue();
            kv.setKey("账户余额");
            kv.setValue(StringUtils.formatAmount(result.getAvaBalance()) + "元");
            resultItems.add(kv);
        }
        return resultItems;
    }

    public List<KeyAndValue> buildBalanceItems(DyPayResult result) {
        List<KeyAndValue> resultItems = new ArrayList<>();
        // Rows appear only when inMoney and buyResult are both set and buyResult is not 1. For
        // example, buyResult 1 gives an empty list, while buyResult 0 with inMoney gives the
        // amount row plus a balance row if one exists.
        if (result.getInMoney() != null && result.getBuyResult() != null && result.getBuyResult() != 1) {
            KeyAndValue kv = new KeyAndValue();
            kv.setKey("充值金额");
            kv.setValue(StringUtils.formatAmount(result.getInMoney()) + "元");
            resultItems.add(kv);
            if (result.getAvaBalance() != null) {
                kv = new KeyAndValue();
                kv.setKey("账户余额");
                kv.setValue(StringUtils.formatAmount(result.getAvaBalance()) + "元");
                resultItems.add(kv);
            }
        }
        return resultItems;
    }

    public List<KeyAndValue> buildEarningsItems(DyPayResult result) {
        List<KeyAndValue> resultItems = new ArrayList<>();
        // Each row is checked on its own, so a result with none of these fields yields an empty
        // list.
        if (result.getInMoney() != null) {
            KeyAndValue kv = new KeyAndValue();
            kv.setKey("转入金额");
            kv.setValue(StringUtils.formatAmount(result.getInMoney()) + "元");
            resultItems.add(kv);
        }
        if (!StringUtils.isEmpty(result.getCalEarningsDate())) {
            KeyAndValue kv = new KeyAndValue();
            kv.setKey("开始计算收益日期");
            kv.setValue(result.getCalEarningsDate());
            resultItems.add(kv);
        }
        if (!StringUtils.isEmpty(result.getGetEarningsDate())) {
            KeyAndValue kv = new KeyAndValue();
            kv.setKey("第一笔收益到账日期");
            kv.setValue(result.getGetEarningsDate());
            resultItems.add(kv);
        }
        return resultItems;
    }

    public List<KeyAndValue> buildYecOutItems(YecOutResult result, String dictName) {
        List<KeyAndValue> resultItems = new ArrayList<>();
        KeyAndValue kv;
        if (result.getOutMoney() != null) {
            kv = new KeyAndValue();
            kv.setKey("转出金额");
            kv.setValue(StringUtils.formatAmount(result.getOutMoney()) + "元");
            resultItems.add(kv);
        }
        // outType 1 shows 账户余额 as the destination. Any other non-null outType uses dictName, and
        // when dictName is null the row is still added without a value.
        if (result.getOutType() != null) {
            kv = new KeyAndValue();
            kv.setKey("转出至");
            if (result.getOutType() == 1) {
                kv.setValue("账户余额");
            } else if (dictName != null) {
                kv.setValue(dictName);
            }
            resultItems.add(kv);
        }
        if (result.getFee() != null) {
            kv = new KeyAndValue();
            kv.setKey("手续费");
            kv.setValue(StringUtils.formatAmount(result.getFee()) + "元");
            resultItems.add(kv);
        }
        if (result.getShouldMoney() != null) {
            kv = new KeyAndValue();
            kv.setKey("实际到账金额");
            kv.setValue(StringUtils.formatAmount(result.getShouldMoney()) + "元");
            resultItems.add(kv);
        }
        // Only outType 1 (立即到账) and 2 (the formatted expect date, or empty) get an arrival row;
        // other values get none.
        if (result.getOutType() != null) {
            if (result.getOutType() == 1) {
                kv = new KeyAndValue();
                kv.setKey("预计到账时间");
                kv.setValue("立即到账");
                resultItems.add(kv);
            } else if (result.getOutType() == 2) {
                kv = new KeyAndValue();
                kv.setKey("预计到账时间");
                kv.setValue(StringUtils.isEmpty(result.getExpectDateFormat()) ? "" : result.getExpectDateFormat());
                resultItems.add(kv);
            }
        }
        return resultItems;
    }

    public List<KeyAndValue> buildSmartRedeemItems(SmartRedeemResult result) {
        List<KeyAndValue> resultItems = new ArrayList<>();
        KeyAndValue kv;
        if (result.getCallDay() != null) {
            kv = new KeyAndValue();
            kv.setKey("赎回日");
            kv.setValue(result.getCallDay());
            resultItems.add(kv);
        }
        if (result.getCallType() != null) {
            kv = new KeyAndValue();
            kv.setKey("赎回至");
            // Any callType other than 1 reads 银行卡.
            if (result.getCallType() == 1) {
                kv.setValue("账户余额");
            } else {
                kv.setValue("银行卡");
            }
            resultItems.add(kv);
        }
        if (result.getBuyMoney() != null) {
            kv = new KeyAndValue();
            kv.setKey("赎回本金");
            kv.setValue(StringUtils.formatAmount(result.getBuyMoney()) + "元");
            resultItems.add(kv);
        }
        // The label is yieldStr itself, and the row is added whenever yieldStr is non-null,
        // whatever yieldEarnings holds.
        if (result.getYieldStr() != null) {
            kv = new KeyAndValue();
            kv.setKey(result.getYieldStr());
            kv.setValue(StringUtils.formatAmount(result.getYieldEarnings()) + "元");
            resultItems.add(kv);
        }
        if (result.getFee() != null) {
            kv = new KeyAndValue();
            kv.setKey("手续费");
            kv.setValue(StringUtils.formatAmount(result.getFee()) + "元");
            resultItems.add(kv);
        }
        return resultItems;
    }

    /**
     * 支付结果页
     *
     * @param activity     当前页面
     * @param productType  产品类型
     * @param productId    产品编号
     * @param dyResult     服务器返回的结果实体
     * @param resultPageId 支付页面类型
     */
    public void handlePayResult(final BaseAuthActivity activity, final String productType,
                                final String productId, final DyResult dyResult,
                                final int resultPageId) {
        // Runs the full variant with usedTrial false, so a purchase shows the bought-amount
        // message.
        handlePayResultFull(activity, productType, productId, dyResult, resultPageId, false);
    }

    /**
     * 支付结果页全
     *
     * @param activity     当前页面
     * @param productType  产品类型
     * @param productId    产品编号
     * @param dyResult     服务器返回的结果实体
     * @param resultPageId 支付页面类型
     * @param usedTrial    是否使用体验金
     */
    public void handlePayResultFull(final BaseAuthActivity activity, final String productType,
                                    final String productId, final DyResult dyResult,
                                    final int resultPageId, boolean usedTrial) {
        if (dyResult == null) return;
        // redir 3 skips result building. The JSON is parsed straight into a PaymentModel and the
        // payment screen is opened with the flag false.
        if (dyResult.getRedir() == 3) {// 跳转到支付页
            UrlRouter.openMorePayment(activity, false, resultPageId, new Gson().fromJson(dyResult.getJsonData(),
                    PaymentModel.class), productType, productId);
        } else {
            DyResultFinal result = new DyResultFinal();
            result.setCode(dyResult.getCode());
            result.setType(resultPageId);

            // Info starts as the page's success text on code 1, or the server message otherwise.
            // Page 1's success text is empty and is replaced below when detail is present.
            result.setInfo(dyResult.getCode() == 1 ? getSuccessMessage(resultPageId)
                    : dyResult.getMsg());
            // The same jsonData is parsed as DyPayResult. If Gson yields null, the result carries
            // only code, type and info.
            DyPayResult detail = new Gson().fromJson(dyResult.getJsonData(), DyPayResult.class);

            if (detail != null) {
                // Failure with redir 1, on recharge or on page 1 when buyResult is absent, opens
                // more payment methods with the server message and channel list. It then returns
                // without opening the result page or finishing the activity.
                if (dyResult.getCode() != 1 && dyResult.getRedir() == 1 &&
                        (resultPageId == 2 ||
                                (resultPageId == 1 && detail.getBuyResult() == null))) {// 跳转到更多支付方式
                    PaymentModel p = new PaymentModel();
                    p.setBody(dyResult.getMsg());
                    p.setPayChannelList(detail.getPayChannelList());
                    UrlRouter.openMorePayment(activity, true, resultPageId, p, productType, productId);
                    return;
                } else {
                    // On page 1 success, the message is built from buyMoney, as trial wording or
                    // purchase wording.
                    if (resultPageId == 1 && dyResult.getCode() == 1) {
                        result.setInfo(getBuyMessage(detail.getBuyMoney(), usedTrial));
                    }
                    result.setGlobalType(detail.getGlobalType());
                    result.setPid(detail.getProductId());
                    result.setInfoSub(detail.getPayTip());
                    result.setBuyResult(detail.getBuyResult());
                    // buildItems returns null for page ids other than 1 and 2.
                    result.setItems(buildItems(detail, resultPageId));
                }
            }

            // The result page opens and the activity finishes only on success or redir 1. Any
            // other failure opens nothing and leaves the user on the current screen.
            if (dyResult.getCode() == 1 ||
                    dyResult.getRedir() == 1) {
                UrlRouter.openCommonResult(activity, result);
                activity.finishActivity();
            }
        }
    }

    /**
     * Only page 2 has a fixed success text; every other id returns an empty string.
     */
    private String getSuccessMessage(int resultPageId) {
        String info = "";
        switch (resultPageId) {
            case 2:
                info = "恭喜您，充值成功！";
                break;
            default:
                break;
        }
        return info;
    }

    /**
     * Trial use formats the amount with scale 0 and no 元; a purchase uses formatAmount followed by
     * 元.
     */
    private String getBuyMessage(BigDecimal money, boolean usedTrial) {
        String info;
        if (usedTrial) {
            info = "恭喜您，您已成功使用" + StringUtils.formatWithScale(money, 0) + "体验金券";
        } else {
            info = "恭喜您，您已成功购买" + StringUtils.formatAmount(money) + "元！";
        }
        return info;
    }

    /**
     * Calls the builders through getInstance, which returns this same singleton.
     */
    private List<KeyAndValue> buildItems(DyPayResult detail, int resultPageId) {
        List<KeyAndValue> items = null;
        switch (resultPageId) {
            case 2:
                items = PayResultBuilder.getInstance().buildRechargeItems(detail);
                break;
            case 1:
                items = PayResultBuilder.getInstance().buildBalanceItems(detail);
                break;
        }
        return items;
    }

    private static class InstanceHolder {
        private static final PayResultBuilder INSTANCE = new PayResultBuilder();
    }
}
