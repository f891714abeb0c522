// Part of the stand-in backend (stubs/server): bank cards, card payments (top-ups, the card part of a purchase), withdrawal and their explanation pages.
package server;

import static server.Payments.cfg;
import static server.Payments.nz;
import static server.Payments.yuan;
import static server.ProductCatalog.dec;
import static server.ProductCatalog.integer;
import static server.ProductCatalog.list;
import static server.ProductCatalog.obj;
import static server.ProductCatalog.str;
import static server.StubServer.map;
import static server.StubServer.ok;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Bank cards: BankListActivity (/querybank), the card checks of BaseAuthActivity, TreasureFragment
 * and BindBankCardActivity (/my/querybankcard: code 1 with a bound card, code 2 with what the bind
 * screen fills in), binding (/my/savebankcard: real name, ID number, bank, card number; the card
 * is bound at once and the screen then tops up a small amount).
 *
 * Card payments: a top-up (/my/pay/recharge, RechargeActivity, BindBankCardActivity, and the card
 * part of an unpaid order with freezeOrderId) is answered with a ChinaPay order (the SMS route run
 * by the platform, no SDK): ChinaPayActivity gets a code (/my/pay/getmobilecode, or by voice) and
 * confirms it (/my/pay/confirmpay). Paying by card is billing, so the stand-in's bank never
 * confirms: a confirmation with the right code answers "not paid" (redir 1, the screens go on to
 * "pay another way", MorePaymentActivity) and the top-up and its order stay unpaid. The phone
 * bank route (/my/pay/doInitLLpayModel) hands the payment SDK an order for the bank's app
 * (llpayMbOrderModel); the bank's word comes with /my/pay/queryOrderStatus, which reports what is
 * (not) paid. Only when a test sets State.cardPaysForTest does the bank confirm a ChinaPay or
 * phone bank payment: the balance grows by the amount and the order it was for is paid. The SDK's
 * card payment (the earlier checkout, llpayOrder) reports its result to /my/pay/recResultLLPay,
 * paid when the SDK signed a SUCCESS for the order (the SDK stand-in does so only when a test set
 * it paid) or the bank confirms card payments. An amount over the card's limits is answered with
 * redir 3 (the pay another way page, PaymentModel).
 *
 * Withdrawal (WithdrawActivity): /my/withdraw shows the balance, card and fee rules;
 * /my/applywithdraw (amount, sign = xorEncode(ts, login password)) checks the password (an account
 * without one must set it first), the balance, the fee (config.payment.withdraw: fee under
 * feeFreeFrom) and the daily limits, and takes the amount from the balance at once.
 */
final class PayApi {

    private static final Pattern NAME = Pattern.compile("^[\\u4e00-\\u9fa5·•]{2,20}$");
    private static final Pattern ID_NO = Pattern.compile("^\\d{17}[\\dXx]$");
    private static final Pattern CARD_NO = Pattern.compile("^\\d{15,19}$");
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private PayApi() {
    }

    static void register(StubServer server) {
        State state = server.state();
        BuyApi.register(server);

        // ---------------------------------------------------------------- bank cards

        server.route("/querybank", r -> {
            List<Map<String, Object>> banks = new java.util.ArrayList<>();
            for (Map<String, Object> b : Payments.banks(state)) {
                banks.add(Payments.bankView(b));
            }
            return ok(map("bankList", banks));
        });

        server.route("/my/querybankcard", r -> {
            State.User u = Payments.user(r);
            synchronized (u) {
                if (Payments.hasCard(u)) {
                    return ok(map("bankCard", Payments.cardView(state, u)));
                }
                return StubServer.envelope(2, "您还未绑定银行卡", map("bankCard", Payments.cardView(state, u)));
            }
        });

        server.route("/my/savebankcard", r -> {
            State.User u = Payments.user(r);
            String name = r.param("userRealName").trim();
            String idNo = r.param("userIdNo").trim().toUpperCase();
            String number = r.param("bankCard").replace(" ", "").trim();
            synchronized (state) {
                synchronized (u) {
                    if (Payments.hasCard(u)) {
                        throw new StubServer.Failure(Payments.CARD_ALREADY_BOUND, "您已绑定银行卡，如需更换请先解绑");
                    }
                    boolean named = u.realName != null && !u.realName.isEmpty() && u.idNo != null && !u.idNo.isEmpty();
                    if (named) {
                        if (!name.equals(u.realName) || !idNo.equalsIgnoreCase(u.idNo)) {
                            throw new StubServer.Failure(Payments.BAD_CARD_INPUT, "姓名或身份证号与账户实名信息不符");
                        }
                    } else {
                        if (!NAME.matcher(name).matches()) {
                            throw new StubServer.Failure(Payments.BAD_CARD_INPUT, "请输入正确的真实姓名");
                        }
                        String idRefusal = idRefusal(idNo);
                        if (idRefusal != null) {
                            throw new StubServer.Failure(Payments.BAD_CARD_INPUT, idRefusal);
                        }
                        for (State.User other : state.usersByMobile.values()) {
                            if (other != u && idNo.equalsIgnoreCase(other.idNo)) {
                                throw new StubServer.Failure(Payments.BAD_CARD_INPUT, "该身份证号已被其他账户实名认证");
                            }
                        }
                    }
                    Map<String, Object> bank = Payments.bank(state, r.intParam("bankId", -1));
                    if (bank == null) {
                        throw new StubServer.Failure(Payments.BAD_CARD_INPUT, "请选择所属银行");
                    }
                    if (!CARD_NO.matcher(number).matches() || !luhn(number)) {
                        throw new StubServer.Failure(Payments.BAD_CARD_INPUT, "银行卡号有误，请核对后重新输入");
                    }
                    for (State.User other : state.usersByMobile.values()) {
                        if (other != u && other.bankCard != null && number.equals(str(other.bankCard.get("bankCardNumber")))) {
                            throw new StubServer.Failure(Payments.BAD_CARD_INPUT, "该银行卡已被其他账户绑定");
                        }
                    }
                    if (!named) {
                        u.realName = name;
                        u.idNo = idNo;
                    }
                    u.bankCard = Payments.boundCard(state, u, bank, number, u.mobile);
                    StubServer.log("card bound for " + u.mobile + ": " + bank.get("bankName") + " *" + Payments.tail(number));
                    return StubServer.envelope(1, "绑卡成功", map("bankCard", Payments.cardView(state, u)));
                }
            }
        });

        // ---------------------------------------------------------------- top-ups

        // The recharge screen: model.BankInfo (the bound card, its limits, the balance, notice, agreements).
        server.route("/my/recharge", r -> {
            State.User u = Payments.user(r);
            synchronized (state) {
            synchronized (u) {
                Payments.expire(state, u);
                Map<String, Object> m = new LinkedHashMap<>();
                boolean card = Payments.hasCard(u);
                Map<String, Object> c = card ? u.bankCard : new LinkedHashMap<>();
                BigDecimal once = dec(c.get("onceQuotaDecimal"));
                BigDecimal day = dec(c.get("dayQuotaDecimal"));
                m.put("bankCardId", card ? integer(c.get("id")) : 0);
                m.put("bankName", c.get("bankName"));
                m.put("bankCodeTail", card ? Payments.tail(c.get("bankCardNumber")) : null);
                m.put("bankIcon", c.get("logoUrl"));
                m.put("dayQuota", Payments.quotaText(day));
                m.put("onceQuota", Payments.quotaText(once));
                m.put("onceQuotaDecimal", once);
                m.put("avaBalance", yuan(nz(u.balance)));
                m.put("noticeModel", cfg(state).get("rechargeNotice"));
                m.put("agreementList", cfg(state).get("rechargeAgreements"));
                m.put("failMessage", card && day != null && Payments.cardPaidToday(u).compareTo(day) >= 0
                        ? "该卡今日快捷支付额度已用完，请明日再试或使用其他支付方式" : null);
                return ok(m);
            }
            }
        });

        server.route("/my/pay/recharge", r -> {
            State.User u = Payments.user(r);
            BigDecimal amount = Payments.money(r.param("amount"), "充值金额");
            synchronized (state) {
                synchronized (u) {
                    Payments.expire(state, u);
                    if (!Payments.hasCard(u)) {
                        throw new StubServer.Failure(Payments.NO_CARD, "请先绑定银行卡");
                    }
                    Map<String, Object> order = null;
                    if (!r.param("freezeOrderId").trim().isEmpty()) {
                        order = Payments.order(u, r.param("freezeOrderId").trim());
                        if (!Payments.isUnpaid(order)) {
                            throw new StubServer.Failure(Payments.NO_SUCH_ORDER, order == null ? "订单不存在或已超时取消，请重新购买" : "该订单已支付");
                        }
                        if (amount.compareTo(Payments.cardDue(order)) < 0) {
                            throw new StubServer.Failure(Payments.BAD_AMOUNT, "充值金额不足以支付订单，还需支付"
                                    + yuan(Payments.cardDue(order)).toPlainString() + "元");
                        }
                    }
                    Map<String, Object> limit = overLimit(state, u, amount);
                    if (limit != null) {
                        return limit;
                    }
                    Map<String, Object> rc = Payments.newRecharge(state, u, amount, order, "chinapay", u.bankCard.get("bankId"));
                    Map<String, Object> c = u.bankCard;
                    Map<String, Object> chinapay = map("orderNum", rc.get("rechargeOrderId"),
                            "money", yuan(amount).toPlainString(),
                            "mobile", str(c.get("mobile")),
                            "bankCardId", String.valueOf(integer(c.get("id"))),
                            "bankName", c.get("bankName"),
                            "bankCodeTail", Payments.tail(c.get("bankCardNumber")),
                            "bankIcon", c.get("logoUrl"),
                            "isCanVoice", 0,
                            "msgSendAgainTime", Payments.cfgInt(state, "msgSendAgainSeconds", 60));
                    StubServer.log("card payment " + rc.get("rechargeOrderId") + " of " + u.mobile + ": " + amount + " yuan"
                            + (order == null ? "" : " for order " + order.get("orderId")));
                    // No llpayOrder / llpayMbOrderModel: PayUtils then opens the ChinaPay screen.
                    return ok(map("rechargeOrderId", rc.get("rechargeOrderId"), "chinapayOrder", chinapay));
                }
            }
        });

        // The bank's SMS (or voice) code for a ChinaPay order, logged as the sign-in codes are.
        server.route("/my/pay/getmobilecode", r -> payCode(state, r, "pay SMS"));
        server.route("/my/pay/getmobilevcode", r -> payCode(state, r, "pay voice"));

        server.route("/my/pay/confirmpay", r -> {
            State.User u = Payments.user(r);
            synchronized (state) {
                synchronized (u) {
                    Payments.expire(state, u);
                    Map<String, Object> rc = waiting(u, r.param("orderNum").trim());
                    if (!r.param("bankCardId").trim().equals(String.valueOf(integer(u.bankCard.get("id"))))) {
                        throw new StubServer.Failure(Payments.NO_SUCH_PAYMENT, "银行卡信息有误，请重新发起支付");
                    }
                    BigDecimal money;
                    try {
                        money = new BigDecimal(r.param("money").trim());
                    } catch (NumberFormatException e) {
                        money = null;
                    }
                    if (money == null || money.compareTo(dec(rc.get("amount"))) != 0) {
                        throw new StubServer.Failure(Payments.BAD_AMOUNT, "支付金额有误，请重新发起支付");
                    }
                    String mobile = r.param("mobile").trim();
                    if (!state.checkCode(mobile, r.param("mobileCode").trim())) {
                        throw new StubServer.Failure(Payments.WRONG_CODE, "短信验证码错误，请重新输入");
                    }
                    if (!state.cardPaysForTest) {
                        return Payments.notPaid(state, u, rc, Payments.CARD_NOT_PAID, 1,
                                "银行卡支付未成功，银行未确认扣款，订单未支付。您可更换支付方式或稍后重试");
                    }
                    return Payments.paid(state, u, rc);
                }
            }
        });

        // The phone bank route of "pay another way" (a LianLian order for the bank's app).
        server.route("/my/pay/doInitLLpayModel", r -> {
            State.User u = Payments.user(r);
            BigDecimal amount = Payments.money(r.param("shouldMoney"), "支付金额");
            synchronized (state) {
                synchronized (u) {
                    Payments.expire(state, u);
                    Map<String, Object> chosen = null;
                    for (Map<String, Object> b : Payments.mobileBanks(state)) {
                        if (integer(b.get("bankId"), -1) == r.intParam("bankId", -2)) {
                            chosen = b;
                        }
                    }
                    if (chosen == null) {
                        throw new StubServer.Failure(Payments.BAD_CARD_INPUT, "暂不支持该银行的手机银行支付");
                    }
                    BigDecimal once = dec(chosen.get("onceQuota"));
                    if (once != null && amount.compareTo(once) > 0) {
                        throw new StubServer.Failure(Payments.BAD_AMOUNT, "支付金额超出该银行单笔限额" + Payments.quotaText(once));
                    }
                    Map<String, Object> old = Payments.recharge(u, r.param("oldRechargeOrderId").trim());
                    if (old != null && integer(old.get("status"), 0) == 0) {
                        old.put("status", 4);
                        old.put("failReason", "已改用手机银行支付");
                    }
                    Map<String, Object> order = null;
                    if (!r.param("freezeOrderId").trim().isEmpty()) {
                        order = Payments.order(u, r.param("freezeOrderId").trim());
                        if (!Payments.isUnpaid(order)) {
                            throw new StubServer.Failure(Payments.NO_SUCH_ORDER, order == null ? "订单不存在或已超时取消，请重新购买" : "该订单已支付");
                        }
                        if (amount.compareTo(Payments.cardDue(order)) < 0) {
                            throw new StubServer.Failure(Payments.BAD_AMOUNT, "支付金额不足，还需支付" + yuan(Payments.cardDue(order)).toPlainString() + "元");
                        }
                    }
                    Map<String, Object> rc = Payments.newRecharge(state, u, amount, order, "mobilebank", chosen.get("bankId"));
                    StubServer.log("card payment " + rc.get("rechargeOrderId") + " of " + u.mobile + ": " + amount
                            + " yuan by " + chosen.get("bankName") + chosen.get("bankAppName"));
                    // The SDK opens the bank's app; the bank's word comes with /my/pay/queryOrderStatus.
                    return ok(map("rechargeOrderId", rc.get("rechargeOrderId"), "llpayMbOrderModel", Payments.llOrder(state, u, rc)));
                }
            }
        });

        // LianLian's result of a card payment, reported by PayUtils (LLPayResult fields).
        server.route("/my/pay/recResultLLPay", r -> {
            State.User u = Payments.user(r);
            synchronized (state) {
                synchronized (u) {
                    Map<String, Object> rc = waiting(u, r.param("no_order").trim());
                    // Paid when the result says SUCCESS and either the SDK signed it for this
                    // order and amount with the key the order went out with, or the bank confirms
                    // card payments (State.cardPaysForTest).
                    Map<String, String> result = new java.util.TreeMap<>();
                    for (String k : new String[]{"oid_partner", "no_order", "oid_paybill", "dt_order", "money_order", "result_pay",
                            "settle_date", "ret_code", "ret_msg", "sign_type", "info_order"}) {
                        result.put(k, r.param(k));
                    }
                    boolean signed = r.param("sign").equals(Payments.llSign(result, str(obj(cfg(state).get("llpay")).get("md5Key"))));
                    boolean sameMoney = r.param("money_order").trim().equals(yuan(dec(rc.get("amount"))).toPlainString());
                    if (!(signed && sameMoney || state.cardPaysForTest) || !"SUCCESS".equalsIgnoreCase(r.param("result_pay").trim())) {
                        return Payments.notPaid(state, u, rc, Payments.CARD_NOT_PAID, 1,
                                "未查询到银行扣款结果，订单未支付。您可更换支付方式或稍后重试");
                    }
                    return Payments.paid(state, u, rc);
                }
            }
        });

        // How a top-up and/or the order it pays stand (MorePaymentActivity's refresh).
        server.route("/my/pay/queryOrderStatus", r -> {
            State.User u = Payments.user(r);
            synchronized (state) {
                synchronized (u) {
                    Payments.expire(state, u);
                    Map<String, Object> rc = Payments.recharge(u, r.param("rechargeOrderId").trim());
                    String freezeId = r.param("freezeOrderId").trim();
                    if (freezeId.isEmpty() && rc != null && rc.get("freezeOrderId") != null) {
                        freezeId = String.valueOf(rc.get("freezeOrderId"));
                    }
                    Map<String, Object> order = freezeId.isEmpty() ? null : Payments.order(u, freezeId);
                    if (rc == null && order == null) {
                        throw new StubServer.Failure(Payments.NO_SUCH_PAYMENT, freezeId.isEmpty() ? "未找到支付订单" : "订单不存在或已超时取消");
                    }
                    if (rc != null && integer(rc.get("status"), 0) == 0 && "mobilebank".equals(rc.get("channel"))
                            && state.cardPaysForTest) {
                        // The bank confirmed the phone bank payment.
                        return Payments.paid(state, u, rc);
                    }
                    if (rc != null && integer(rc.get("status"), 0) == 1 && rc.get("result") != null) {
                        return StubServer.envelope(1, "", rc.get("result"));
                    }
                    if (order != null && integer(order.get("status"), -1) == 2) {
                        return StubServer.envelope(1, "", Payments.buyResult(order, u));
                    }
                    int rechargeStatus = rc == null ? 0 : integer(rc.get("status"), 0);
                    return Payments.envelope(Payments.NOT_PAID_YET, 0, rc != null && rechargeStatus == 4 ? str(rc.get("failReason")) : "订单尚未支付",
                            map("rechargeStatus", rechargeStatus,
                                    "buyStatus", order == null ? null : 0,
                                    "inMoney", rc == null ? null : yuan(dec(rc.get("amount"))),
                                    "avaBalance", yuan(nz(u.balance)),
                                    "productId", order == null ? null : order.get("productId"),
                                    "globalType", order == null ? null : order.get("globalType"),
                                    "payChannelList", Payments.mobileBanks(state),
                                    "rechargeFailReason", rc == null ? null : rc.get("failReason")));
                }
            }
        });

        // ---------------------------------------------------------------- withdrawal

        server.route("/my/withdraw", r -> {
            State.User u = Payments.user(r);
            synchronized (state) {
            synchronized (u) {
                Payments.expire(state, u);
                if (!Payments.hasCard(u)) {
                    throw new StubServer.Failure(Payments.NO_CARD, "提现前需先绑定银行卡");
                }
                Map<String, Object> c = u.bankCard;
                Map<String, Object> rules = obj(cfg(state).get("withdraw"));
                BigDecimal fee = nz(dec(rules.get("fee")));
                BigDecimal freeFrom = dec(rules.get("feeFreeFrom"));
                long now = System.currentTimeMillis();
                Map<String, Object> w = new LinkedHashMap<>();
                w.put("avaBalance", yuan(nz(u.balance)));
                w.put("userRealName", AccountApi.maskName(str(c.get("userRealName"))));
                w.put("bankCardNumber", Payments.maskCard(c.get("bankCardNumber")));
                w.put("bankCodeTail", Payments.tail(c.get("bankCardNumber")));
                w.put("bankName", c.get("bankName"));
                w.put("procFee", yuan(fee));
                w.put("avaBalanceDec", "可提现金额" + yuan(nz(u.balance)).toPlainString() + "元");
                w.put("saleProcFee", yuan(BigDecimal.ZERO));
                w.put("freeProcFeeAmount", freeFrom);
                w.put("procFeeDec", fee.signum() == 0 ? "0元" : dec(fee).toPlainString() + "元（单笔满" + dec(freeFrom).toPlainString() + "元免手续费）");
                w.put("paymentsTimeDec", str(rules.get("arrivalText")));
                w.put("mobile", u.mobile);
                w.put("expectDateStr", "预计" + Payments.nextWorkday(now) + "到账");
                w.put("serviceUrl", "{base}/explain/takemoney");
                w.put("bankIcon", c.get("logoUrl"));
                return ok(map("withdraw", w, "noticeModel", cfg(state).get("withdrawNotice")));
            }
            }
        });

        server.route("/my/applywithdraw", r -> {
            State.User u = Payments.user(r);
            synchronized (state) {
            synchronized (u) {
                Payments.expire(state, u);
                if (!Payments.hasCard(u)) {
                    throw new StubServer.Failure(Payments.NO_CARD, "提现前需先绑定银行卡");
                }
                if (u.isFastUser()) {
                    throw new StubServer.Failure(Payments.NEED_PASSWORD, "您还未设置登录密码，请先设置密码后再提现");
                }
                BuyApi.checkPassword(u, r);
                BigDecimal amount = Payments.money(r.param("amount"), "提现金额");
                if (amount.compareTo(nz(u.balance)) > 0) {
                    throw new StubServer.Failure(Payments.SHORT_OF_MONEY, "可提现余额不足，当前可提现" + yuan(nz(u.balance)).toPlainString() + "元");
                }
                Map<String, Object> rules = obj(cfg(state).get("withdraw"));
                BigDecimal freeFrom = dec(rules.get("feeFreeFrom"));
                BigDecimal fee = freeFrom != null && amount.compareTo(freeFrom) >= 0 ? BigDecimal.ZERO : nz(dec(rules.get("fee")));
                if (amount.compareTo(fee) <= 0) {
                    throw new StubServer.Failure(Payments.BAD_AMOUNT, "提现金额须大于手续费" + yuan(fee).toPlainString() + "元");
                }
                String today = Payments.today();
                int times = 0;
                BigDecimal sum = BigDecimal.ZERO;
                for (Map<String, Object> w : u.withdrawals) {
                    if (str(w.get("createTime")).startsWith(today)) {
                        times++;
                        sum = sum.add(dec(w.get("amount")));
                    }
                }
                int maxTimes = integer(rules.get("dailyTimes"), 3);
                BigDecimal maxAmount = dec(rules.get("dailyAmount"));
                if (times >= maxTimes) {
                    throw new StubServer.Failure(Payments.WITHDRAW_LIMIT, "每日最多可提现" + maxTimes + "次，请明日再试");
                }
                if (maxAmount != null && sum.add(amount).compareTo(maxAmount) > 0) {
                    throw new StubServer.Failure(Payments.WITHDRAW_LIMIT, "超出单日提现限额" + Payments.quotaText(maxAmount)
                            + "，今日还可提现" + yuan(maxAmount.subtract(sum).max(BigDecimal.ZERO)).toPlainString() + "元");
                }
                long now = System.currentTimeMillis();
                Map<String, Object> c = u.bankCard;
                u.balance = nz(u.balance).subtract(amount);
                Map<String, Object> w = new LinkedHashMap<>();
                w.put("withdrawId", state.nextPaymentSeq());
                w.put("amount", yuan(amount));
                w.put("fee", yuan(fee));
                w.put("shouldMoney", yuan(amount.subtract(fee)));
                w.put("bankName", c.get("bankName"));
                w.put("bankCodeTail", Payments.tail(c.get("bankCardNumber")));
                w.put("createTime", ProductCatalog.format(now));
                w.put("expectDate", Payments.nextWorkday(now));
                w.put("status", "处理中");
                u.withdrawals.add(w);
                Payments.change(u, 2, "提现-" + c.get("bankName") + "(尾号" + Payments.tail(c.get("bankCardNumber")) + ")"
                        + (fee.signum() > 0 ? "，含手续费" + yuan(fee).toPlainString() + "元" : ""), amount.negate(), null, "balance");
                StubServer.log("withdrawal of " + amount + " yuan (fee " + fee + ") by " + u.mobile);
                return StubServer.envelope(1, "提现申请已提交", map("desc", "提现申请已提交",
                        "amount", yuan(amount),
                        "fee", yuan(fee),
                        "shouldMoney", yuan(amount.subtract(fee)),
                        "bankName", c.get("bankName"),
                        "avaBalance", yuan(u.balance),
                        "bankCodeTail", Payments.tail(c.get("bankCardNumber")),
                        "expectDateStr", Payments.nextWorkday(now) + "（" + str(rules.get("arrivalText")) + "）"));
            }
            }
        });

        // ---------------------------------------------------------------- pages

        server.route("/explain/untiedcard", r -> page(state, "untiedcard", null));
        server.route("/explain/tiedcard", r -> page(state, "tiedcard", bankTable(state)));
        server.route("/explain/takemoney", r -> page(state, "takemoney", feeRules(state)));
        // The pages of "pay another way" and the bank limits (config.init limitUrl, webPayUrl, operatorUrl).
        server.route("/page/limit", r -> page(state, "limit", bankTable(state)));
        server.route("/page/webpay", r -> page(state, "webpay", null));
        server.route("/page/operator", r -> page(state, "operator", null));
    }

    // ------------------------------------------------------------------ helpers

    /** The user's waiting top-up with that number, else refused. */
    private static Map<String, Object> waiting(State.User u, String id) {
        Map<String, Object> rc = Payments.recharge(u, id);
        if (rc == null) {
            throw new StubServer.Failure(Payments.NO_SUCH_PAYMENT, "支付订单不存在，请重新发起支付");
        }
        int status = integer(rc.get("status"), 0);
        if (status == 1) {
            throw new StubServer.Failure(Payments.NO_SUCH_PAYMENT, "该订单已支付成功");
        }
        if (status != 0) {
            throw new StubServer.Failure(Payments.NO_SUCH_PAYMENT, "该支付订单已失效，请重新发起支付");
        }
        if (!Payments.hasCard(u)) {
            throw new StubServer.Failure(Payments.NO_CARD, "请先绑定银行卡");
        }
        return rc;
    }

    /** Over the card's single or daily limit: the "pay another way" answer (redir 3, model.PaymentModel). */
    private static Map<String, Object> overLimit(State state, State.User u, BigDecimal amount) {
        Map<String, Object> c = u.bankCard;
        BigDecimal once = dec(c.get("onceQuotaDecimal"));
        BigDecimal day = dec(c.get("dayQuotaDecimal"));
        String limitMsg = c.get("bankName") + "快捷支付：单笔" + Payments.quotaText(once) + "，日累计" + Payments.quotaText(day);
        String body = null;
        if (once != null && amount.compareTo(once) > 0) {
            body = "支付金额超出银行卡单笔限额" + Payments.quotaText(once) + "，请修改金额或选择其他支付方式";
        } else if (day != null && Payments.cardPaidToday(u).add(amount).compareTo(day) > 0) {
            body = "支付金额超出银行卡当日累计限额" + Payments.quotaText(day) + "，请修改金额或选择其他支付方式";
        }
        if (body == null) {
            return null;
        }
        return Payments.envelope(2, 3, body, map("failReason", 1, "payChannelList", Payments.mobileBanks(state),
                "limitMsg", limitMsg, "body", body));
    }

    private static Object payCode(State state, Request r, String kind) {
        State.User u = Payments.user(r);
        String mobile = r.param("mobile").trim();
        synchronized (u) {
            waiting(u, r.param("orderNum").trim());
            if (!MOBILE.matcher(mobile).matches()) {
                throw new StubServer.Failure(Payments.BAD_CARD_INPUT, "请输入正确的手机号码");
            }
        }
        int wait = state.codeWaitOrMark(mobile, kind, r.param("orderNum").trim(), Payments.cfgInt(state, "msgSendAgainSeconds", 60));
        if (wait > 0) {
            return StubServer.envelope(Payments.CODE_TOO_SOON, "验证码已发送，请" + wait + "秒后再试", wait);
        }
        state.sendCode(mobile, kind + " (order " + r.param("orderNum").trim() + ")");
        return StubServer.envelope(1, kind.endsWith("voice") ? "我们将以电话方式告知您验证码，请注意接听来电" : "", null);
    }

    /** Why an ID number is refused (format, date of birth, check digit, age), or null. */
    static String idRefusal(String id) {
        if (!ID_NO.matcher(id).matches()) {
            return "身份证输入有误，请更正后重试";
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        if ("10X98765432".charAt(sum % 11) != Character.toUpperCase(id.charAt(17))) {
            return "身份证输入有误，请更正后重试";
        }
        long birth = ProductCatalog.parse(id.substring(6, 10) + "-" + id.substring(10, 12) + "-" + id.substring(12, 14));
        Calendar adult = Calendar.getInstance();
        adult.add(Calendar.YEAR, -18);
        if (birth == 0 || birth > System.currentTimeMillis()) {
            return "身份证输入有误，请更正后重试";
        }
        if (birth > adult.getTimeInMillis()) {
            return "未满18周岁暂不能绑卡出借";
        }
        return null;
    }

    static boolean luhn(String number) {
        int sum = 0;
        boolean twice = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int d = number.charAt(i) - '0';
            if (twice) {
                d *= 2;
                if (d > 9) {
                    d -= 9;
                }
            }
            sum += d;
            twice = !twice;
        }
        return sum % 10 == 0;
    }

    private static String bankTable(State state) {
        StringBuilder s = new StringBuilder("<table border=\"1\" cellspacing=\"0\" cellpadding=\"4\"><tr><th>银行</th><th>单笔限额</th><th>单日限额</th></tr>");
        for (Map<String, Object> b : Payments.banks(state)) {
            s.append("<tr><td>").append(escape(str(b.get("bankName")))).append("</td><td>")
                    .append(Payments.quotaText(dec(b.get("onceQuota")))).append("</td><td>")
                    .append(Payments.quotaText(dec(b.get("dayQuota")))).append("</td></tr>");
        }
        return s.append("</table>").toString();
    }

    private static String feeRules(State state) {
        Map<String, Object> rules = obj(cfg(state).get("withdraw"));
        return "<ul><li>单笔提现金额满" + dec(rules.get("feeFreeFrom")).toPlainString() + "元免手续费，不足"
                + dec(rules.get("feeFreeFrom")).toPlainString() + "元每笔收取" + dec(rules.get("fee")).toPlainString() + "元手续费；</li>"
                + "<li>每日最多提现" + integer(rules.get("dailyTimes"), 3) + "次，单日累计不超过"
                + Payments.quotaText(dec(rules.get("dailyAmount"))) + "；</li><li>" + escape(str(rules.get("arrivalText"))) + "。</li></ul>";
    }

    /** A page of config.payment.pages: its title and paragraphs, plus generated content. */
    private static Object page(State state, String name, String extra) {
        Map<String, Object> p = obj(obj(cfg(state).get("pages")).get(name));
        String title = p.get("title") == null ? name : str(p.get("title"));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(escape(title)).append("</title></head><body><h3>").append(escape(title)).append("</h3>");
        for (Object para : Payments.rawList(p.get("paragraphs"))) {
            html.append("<p>").append(escape(String.valueOf(para))).append("</p>");
        }
        if (extra != null) {
            html.append(extra);
        }
        for (Map<String, Object> after : list(p.get("after"))) {
            html.append("<p>").append(escape(str(after.get("text")))).append("</p>");
        }
        html.append("</body></html>");
        return new StubServer.Raw("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
