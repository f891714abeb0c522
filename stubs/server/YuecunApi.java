// Part of the stand-in backend (stubs/server): the balance account 余额存 (account page, moving money in and out, auto transfer-in, the plus upgrade, earnings series and its money changes).
package server;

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
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The balance account (State.User.yuecunBalance) of YecAccountActivity and its screens; its
 * settings are config.yuecun in data.json (the product, the plus product, the daily annual yields,
 * the transfer-out quota, texts).
 *
 * Yields: config.yuecun.yields is a cycle of daily annual yields (fractions); the day D has
 * yields[D.toEpochDay() % n]. Its 万份收益 (millionIncome) is 10000 * yield / 365 (4 places), its
 * 七日年化 (sevendayAnnualYield) the mean yield of D-6..D. Earnings: every day that has passed
 * since the last request (State.User.yuecunAccruedTo) the account earns balance * millionIncome /
 * 10000 (money change type 9, "余额存收益"), after the idle balance moved in when auto transfer-in is
 * on (State.User.yuecunAutoInto). config.yuecun.seedEarningDays (by mobile) gives a sample account
 * its past week of earnings (already inside its balance).
 *
 * Moving in (YecIntoFirstActivity -> YecIntoNextActivity): /my/yuecun/into/next (buyMoney) makes a
 * waiting transfer-in (State.User.yuecunIntos: intoId, amount, status 0 waiting / 1 done,
 * createTime, rechargeOrderId); /my/yuecun/into/sure (buyOrderId, buyAmount, balancePayAmount,
 * payAmount) pays it from the account balance at once, or answers a ChinaPay order for the card part
 * (a top-up, Payments.newRecharge, with the key yuecunIntoId): card payment is billing and answers
 * not paid unless State.cardPaysForTest, when Payments.paid hands over to {@link #intoPaid}.
 *
 * Moving out (YecOutActivity): /my/yuecun/out/sure (ts, sign = the login password as the app signs
 * it, outAmount, outType 1 to the balance / 2 to the bound card with the withdrawal fee of
 * config.payment.withdraw) within config.yuecun.outDailyAmount a day (State.User.yuecunOuts:
 * outId, amount, fee, outType, createTime).
 *
 * Money changes of this account: State.User.moneyChanges with account "yuecun" (Payments.change),
 * and with account "balance" for the balance side of a transfer. Types used here: 5 余额存转入, 7
 * 余额存转出, 9 余额存收益 (and 6 余额存支付 for the plus purchase). /my/yuecun/detail/list shows
 * them as model.YecMoneyChange types 1 收益 (type 9), 2 转入 (amount above 0), 3 转出.
 */
final class YuecunApi {

    static final int BAD_AMOUNT = 1701;
    static final int NO_SUCH_INTO = 1702;
    static final int SHORT_OF_MONEY = 1703;
    static final int OUT_LIMIT = 1704;
    static final int NO_CARD = 1705;
    static final int CANT_UPGRADE = 1706;

    static final int TYPE_IN = 5;
    static final int TYPE_OUT = 7;
    static final int TYPE_EARNING = 9;

    private static final BigDecimal TEN_THOUSAND = BigDecimal.valueOf(10000);
    private static final BigDecimal DAYS_A_YEAR = BigDecimal.valueOf(365);
    private static final int PAGE_SIZE = 20;

    private YuecunApi() {
    }

    static void register(StubServer server) {
        State state = server.state();
        seed(state);

        // The account page (YecAccountCallback): data.yuecun (model.YecAccount), info, markImageInfo,
        // isShowIn (0: transfers in open; else the upgrade replaces them), isUseAutoInto (0: the auto
        // transfer-in setting is offered). Without a signed-in user (no token) only the product's
        // figures; a token that is no longer live is refused as on the .../auth paths.
        server.route("/yuecun", r -> {
            State.User u = r.user;
            if (u == null && r.authFailure != 40100) {
                // a token that is no longer live: signed out elsewhere
                throw new StubServer.Failure(r.authFailure, "登录已失效，请重新登录");
            }
            Map<String, Object> cfg = cfg(state);
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", integer(cfg.get("productId")));
            LocalDate today = LocalDate.now();
            List<Map<String, Object>> week = new ArrayList<>();
            for (int i = 7; i >= 1; i--) {
                week.add(yieldDay(state, today.minusDays(i)));
            }
            LocalDate yesterday = today.minusDays(1);
            a.put("millionIncome", millionIncome(state, yesterday));
            a.put("myyModelList", week);
            a.put("sevendayAnnualYieldDesc", "七日年化收益率：近七日万份收益折算的年化收益率，昨日为"
                    + percent(sevenDay(state, yesterday)) + "，仅供参考，不代表未来收益");
            a.put("millionIncomeDesc", "万份收益：每一万元资金一天的收益，昨日为" + millionIncome(state, yesterday).toPlainString() + "元");
            if (u != null) {
                synchronized (u) {
                    accrue(state, u);
                    a.put("avaBalance", yuan(nz(u.yuecunBalance)));
                    a.put("yestEarnings", yuan(earnedOn(u, yesterday.toString())).toPlainString());
                    a.put("cumTotalEarnings", yuan(earnedSince(u, null)));
                    a.put("sevenDayEarnings", yuan(earnedSince(u, today.minusDays(7).toString())));
                    a.put("thirtyDayEarnings", yuan(earnedSince(u, today.minusDays(30).toString())));
                }
            }
            Map<String, Object> info = obj(cfg.get("info"));
            return ok(map("yuecun", a,
                    "info", info.isEmpty() ? null : info,
                    "markImageInfo", null,
                    "isShowIn", integer(cfg.get("showIn"), 0),
                    "isUseAutoInto", ProductCatalog.truthy(cfg.get("autoIntoOffered")) ? 0 : 1));
        });

        // ---------------------------------------------------------------- moving in

        // model.YecInto: the account's amount, the balance that can move in, when earnings start.
        server.route("/my/yuecun/into", r -> {
            State.User u = Payments.user(r);
            synchronized (u) {
                accrue(state, u);
                return ok(map("yuecunAvaBalance", yuan(nz(u.yuecunBalance)),
                        "avaBalance", yuan(nz(u.balance)),
                        "getEarningsDate", "今日转入，" + LocalDate.now().plusDays(1) + "开始计算收益，"
                                + LocalDate.now().plusDays(2) + "收益到账"));
            }
        });

        // A waiting transfer-in of buyMoney, answered as model.ProductBuyNextModel for the pay step.
        server.route("/my/yuecun/into/next", r -> {
            State.User u = Payments.user(r);
            BigDecimal amount = amount(r.param("buyMoney"), "转入金额");
            Map<String, Object> cfg = cfg(state);
            Map<String, Object> p = state.product(integer(cfg.get("productId"), 2001));
            BigDecimal min = p == null ? null : dec(p.get("minMoney"));
            BigDecimal max = dec(cfg.get("intoMax"));
            if (min != null && amount.compareTo(min) < 0) {
                throw new StubServer.Failure(BAD_AMOUNT, "转入金额不得低于" + min.toPlainString() + "元");
            }
            if (max != null && amount.compareTo(max) > 0) {
                throw new StubServer.Failure(BAD_AMOUNT, "单笔转入金额不得超过" + Payments.quotaText(max));
            }
            synchronized (state) {
                synchronized (u) {
                    Map<String, Object> into = new LinkedHashMap<>();
                    into.put("intoId", state.nextPaymentSeq());
                    into.put("amount", yuan(amount));
                    into.put("status", 0);
                    into.put("createTime", ProductCatalog.now());
                    into.put("rechargeOrderId", null);
                    u.yuecunIntos.add(into);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("orderId", into.get("intoId"));
                    m.put("freezeOrderId", into.get("intoId"));
                    m.put("buyMoney", yuan(amount));
                    m.put("payMoney", yuan(amount));
                    m.put("productType", 2);
                    m.put("globalType", p == null ? null : ProductCatalog.global(p));
                    m.put("shortTitle", p == null ? "余额存" : p.get("shortTitle"));
                    m.put("avaBalance", yuan(nz(u.balance)));
                    m.put("yecAvaBalance", yuan(nz(u.yuecunBalance)));
                    m.put("agreementList", p == null ? null : p.get("agreementList"));
                    if (Payments.hasCard(u)) {
                        Map<String, Object> c = u.bankCard;
                        m.put("bankCardId", integer(c.get("id")));
                        m.put("bankCodeTail", Payments.tail(c.get("bankCardNumber")));
                        m.put("bankIcon", c.get("logoUrl"));
                        m.put("bankName", c.get("bankName"));
                        m.put("onceQuota", Payments.quotaText(dec(c.get("onceQuotaDecimal"))));
                        m.put("dayQuota", Payments.quotaText(dec(c.get("dayQuotaDecimal"))));
                        m.put("onceQuotaDecimal", dec(c.get("onceQuotaDecimal")));
                    }
                    return ok(m);
                }
            }
        });

        server.route("/my/yuecun/into/sure", r -> {
            State.User u = Payments.user(r);
            synchronized (state) {
                synchronized (u) {
                    Map<String, Object> into = into(u, r.param("buyOrderId").trim());
                    if (into == null || integer(into.get("status"), 0) != 0) {
                        throw new StubServer.Failure(NO_SUCH_INTO, into == null ? "转入订单不存在，请重新转入" : "该笔转入已完成");
                    }
                    BigDecimal amount = dec(into.get("amount"));
                    BigDecimal fromBalance = part(r, "balancePayAmount");
                    BigDecimal byCard = part(r, "payAmount");
                    if (fromBalance.add(byCard).compareTo(amount) != 0) {
                        throw new StubServer.Failure(BAD_AMOUNT, "支付金额与转入金额" + yuan(amount).toPlainString() + "元不符");
                    }
                    if (fromBalance.compareTo(nz(u.balance)) > 0) {
                        throw new StubServer.Failure(SHORT_OF_MONEY, "账户余额不足，当前可用余额" + yuan(nz(u.balance)).toPlainString() + "元");
                    }
                    if (byCard.signum() == 0) {
                        moveIn(u, amount, "余额存转入-账户余额");
                        into.put("status", 1);
                        StubServer.log("yuecun: " + u.mobile + " moved " + amount + " yuan in from the balance");
                        return StubServer.envelope(1, "转入成功", intoResult(u, amount));
                    }
                    if (!Payments.hasCard(u)) {
                        throw new StubServer.Failure(NO_CARD, "请先绑定银行卡");
                    }
                    Map<String, Object> c = u.bankCard;
                    BigDecimal once = dec(c.get("onceQuotaDecimal"));
                    if (once != null && byCard.compareTo(once) > 0) {
                        throw new StubServer.Failure(BAD_AMOUNT, "支付金额超出银行卡单笔限额" + Payments.quotaText(once));
                    }
                    Map<String, Object> rc = Payments.newRecharge(state, u, byCard, null, "chinapay", c.get("bankId"));
                    rc.put("yuecunIntoId", into.get("intoId"));
                    into.put("rechargeOrderId", rc.get("rechargeOrderId"));
                    StubServer.log("card payment " + rc.get("rechargeOrderId") + " of " + u.mobile + ": " + byCard
                            + " yuan for the yuecun transfer-in " + into.get("intoId"));
                    Map<String, Object> chinapay = map("orderNum", rc.get("rechargeOrderId"),
                            "money", yuan(byCard).toPlainString(),
                            "mobile", str(c.get("mobile")),
                            "bankCardId", String.valueOf(integer(c.get("id"))),
                            "bankName", c.get("bankName"),
                            "bankCodeTail", Payments.tail(c.get("bankCardNumber")),
                            "bankIcon", c.get("logoUrl"),
                            "isCanVoice", 0,
                            "msgSendAgainTime", Payments.cfgInt(state, "msgSendAgainSeconds", 60));
                    return ok(map("rechargeOrderId", rc.get("rechargeOrderId"), "chinapayOrder", chinapay));
                }
            }
        });

        // ---------------------------------------------------------------- moving out

        // model.YecOut: the account, what may still go out today, and the card and fee (Withdraw).
        server.route("/my/yuecun/out", r -> {
            State.User u = Payments.user(r);
            synchronized (u) {
                accrue(state, u);
                Map<String, Object> rules = obj(Payments.cfg(state).get("withdraw"));
                BigDecimal fee = nz(dec(rules.get("fee")));
                BigDecimal freeFrom = dec(rules.get("feeFreeFrom"));
                boolean card = Payments.hasCard(u);
                Map<String, Object> c = card ? u.bankCard : new LinkedHashMap<>();
                Map<String, Object> w = new LinkedHashMap<>();
                w.put("avaBalance", yuan(nz(u.yuecunBalance)));
                w.put("userRealName", card ? AccountApi.maskName(str(c.get("userRealName"))) : null);
                w.put("bankCardNumber", card ? Payments.maskCard(c.get("bankCardNumber")) : null);
                w.put("bankCodeTail", card ? Payments.tail(c.get("bankCardNumber")) : null);
                w.put("bankName", c.get("bankName"));
                w.put("bankIcon", c.get("logoUrl"));
                w.put("procFee", yuan(fee));
                w.put("procFeeDec", fee.signum() == 0 ? "0元" : fee.toPlainString() + "元（单笔满" + dec(freeFrom).toPlainString() + "元免手续费）");
                w.put("freeProcFeeAmount", freeFrom);
                w.put("paymentsTimeDec", str(rules.get("arrivalText")));
                w.put("expectDateStr", "预计" + Payments.nextWorkday(System.currentTimeMillis()) + "到账");
                w.put("mobile", u.mobile);
                w.put("serviceUrl", "{base}/yuecun/detail/rule/out");
                return ok(map("yuecunAvaBalance", yuan(nz(u.yuecunBalance)),
                        "yecCanUseAvaBalance", yuan(outLeftToday(state, u)),
                        "avaBalance", yuan(nz(u.balance)),
                        "quota", null,
                        "commonTip", "今日还可转出" + yuan(outLeftToday(state, u)).toPlainString() + "元",
                        "withdraw", w));
            }
        });

        server.route("/my/yuecun/out/sure", r -> {
            State.User u = Payments.user(r);
            synchronized (u) {
                accrue(state, u);
                BuyApi.checkPassword(u, r);
                BigDecimal amount = amount(r.param("outAmount"), "转出金额");
                int outType = r.intParam("outType", 1);
                if (amount.compareTo(nz(u.yuecunBalance)) > 0) {
                    throw new StubServer.Failure(SHORT_OF_MONEY, "余额存可转出金额不足，当前可转出" + yuan(nz(u.yuecunBalance)).toPlainString() + "元");
                }
                BigDecimal left = outLeftToday(state, u);
                if (amount.compareTo(left) > 0) {
                    throw new StubServer.Failure(OUT_LIMIT, "超出今日转出额度，今日还可转出" + yuan(left).toPlainString() + "元");
                }
                BigDecimal fee = BigDecimal.ZERO;
                long now = System.currentTimeMillis();
                String to;
                if (outType == 2) {
                    if (!Payments.hasCard(u)) {
                        throw new StubServer.Failure(NO_CARD, "转出至银行卡需先绑定银行卡");
                    }
                    Map<String, Object> rules = obj(Payments.cfg(state).get("withdraw"));
                    BigDecimal freeFrom = dec(rules.get("feeFreeFrom"));
                    fee = freeFrom != null && amount.compareTo(freeFrom) >= 0 ? BigDecimal.ZERO : nz(dec(rules.get("fee")));
                    if (amount.compareTo(fee) <= 0) {
                        throw new StubServer.Failure(BAD_AMOUNT, "转出金额须大于手续费" + yuan(fee).toPlainString() + "元");
                    }
                    to = u.bankCard.get("bankName") + "(尾号" + Payments.tail(u.bankCard.get("bankCardNumber")) + ")";
                } else {
                    outType = 1;
                    to = "账户余额";
                }
                u.yuecunBalance = nz(u.yuecunBalance).subtract(amount);
                Payments.change(u, TYPE_OUT, "余额存转出-" + to + (fee.signum() > 0 ? "，含手续费" + yuan(fee).toPlainString() + "元" : ""),
                        amount.negate(), null, "yuecun");
                if (outType == 1) {
                    u.balance = nz(u.balance).add(amount);
                    Payments.change(u, TYPE_OUT, "余额存转出", amount, null, "balance");
                }
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("outId", state.nextPaymentSeq());
                out.put("amount", yuan(amount));
                out.put("fee", yuan(fee));
                out.put("outType", outType);
                out.put("createTime", ProductCatalog.format(now));
                u.yuecunOuts.add(out);
                StubServer.log("yuecun: " + u.mobile + " moved " + amount + " yuan out to " + (outType == 1 ? "the balance" : "the card"));
                String expect = outType == 1 ? ProductCatalog.format(now) : Payments.nextWorkday(now);
                return StubServer.envelope(1, "转出成功", map("orderNum", String.valueOf(out.get("outId")),
                        "outType", outType,
                        "outMoney", yuan(amount),
                        "avaMoney", yuan(nz(u.yuecunBalance)),
                        "shouldMoney", yuan(amount.subtract(fee)),
                        "fee", yuan(fee),
                        "expectDate", expect,
                        "expectDateFormat", outType == 1 ? "立即到账" : "预计" + expect + "到账"));
            }
        });

        // ---------------------------------------------------------------- auto transfer-in

        server.route("/fortune/yuecun/autointodetail/auth", r -> {
            State.User u = r.user;
            synchronized (u) {
                return ok(autoInto(u));
            }
        });
        server.route("/fortune/yuecun/autointoy/auth", r -> {
            State.User u = r.user;
            synchronized (u) {
                u.yuecunAutoInto = true;
                StubServer.log("yuecun: auto transfer-in on for " + u.mobile);
                return StubServer.envelope(1, "已开通自动转入", autoInto(u));
            }
        });
        server.route("/fortune/yuecun/autointon/auth", r -> {
            State.User u = r.user;
            synchronized (u) {
                u.yuecunAutoInto = false;
                StubServer.log("yuecun: auto transfer-in off for " + u.mobile);
                return StubServer.envelope(1, "已关闭自动转入", autoInto(u));
            }
        });

        // ---------------------------------------------------------------- the plus upgrade

        // model.YecToPlus: the plus product and what of the account moves into it.
        server.route("/yuecun/plus/tobuy/auth", r -> {
            State.User u = r.user;
            Map<String, Object> p = plus(state);
            synchronized (u) {
                accrue(state, u);
                BigDecimal all = nz(u.yuecunBalance);
                BigDecimal min = nz(dec(p.get("minMoney")));
                if (all.signum() > 0 && all.compareTo(min) < 0) {
                    throw new StubServer.Failure(CANT_UPGRADE, "余额存金额满" + min.toPlainString() + "元方可升级");
                }
                return ok(map("pid", ProductCatalog.id(p),
                        "globalType", ProductCatalog.global(p),
                        "productName", p.get("productName"),
                        "rate", ProductCatalog.percent(dec(Payments.firstNonNull(p.get("maxAnnualYield"), p.get("expAnnualYield")))),
                        "minMoney", min,
                        "intoMoney", all.signum() > 0 ? yuan(all) : null,
                        "yuecunSumMoney", all.signum() > 0 ? yuan(all) : null,
                        "agreementList", p.get("agreementList")));
            }
        });

        // Buys the plus product with the account's money (pid, buyMoney): a paid order.
        server.route("/yuecun/plus/buy/auth", r -> {
            State.User u = r.user;
            Map<String, Object> p = plus(state);
            if (r.intParam("pid", -1) != ProductCatalog.id(p)) {
                throw new StubServer.Failure(Payments.NO_SUCH_PRODUCT, "产品不存在或已下架");
            }
            BigDecimal amount = amount(r.param("buyMoney"), "升级金额");
            long now = System.currentTimeMillis();
            synchronized (state) {
                synchronized (u) {
                    accrue(state, u);
                    if (amount.compareTo(nz(u.yuecunBalance)) > 0) {
                        throw new StubServer.Failure(SHORT_OF_MONEY, "余额存金额不足，当前" + yuan(nz(u.yuecunBalance)).toPlainString() + "元");
                    }
                    BigDecimal min = nz(dec(p.get("minMoney")));
                    if (amount.compareTo(min) < 0) {
                        throw new StubServer.Failure(CANT_UPGRADE, "余额存金额满" + min.toPlainString() + "元方可升级");
                    }
                    BigDecimal surplus = dec(p.get("surplusMoney"));
                    if (surplus != null && amount.compareTo(surplus) > 0) {
                        throw new StubServer.Failure(Payments.OVER_SURPLUS, "剩余可投金额不足，当前剩余" + yuan(surplus).toPlainString() + "元");
                    }
                    Map<String, Object> o = BuyApi.newOrder(state, u, p, amount, null, BigDecimal.ZERO, amount, BigDecimal.ZERO, now);
                    u.yuecunBalance = nz(u.yuecunBalance).subtract(amount);
                    if (surplus != null) {
                        p.put("surplusMoney", surplus.subtract(amount));
                    }
                    u.orders.add(o);
                    Payments.change(u, 6, "余额存支付-" + p.get("productName"), amount.negate(), o, "yuecun");
                    Payments.markPaid(o);
                    StubServer.log("yuecun: " + u.mobile + " upgraded " + amount + " yuan to product " + ProductCatalog.id(p));
                    return StubServer.envelope(1, "升级成功", Payments.buyResult(o, u));
                }
            }
        });

        // ---------------------------------------------------------------- series and changes

        // This account's money changes: type 0 all, 1 收益, 2 转入, 3 转出; pn from 1.
        server.route("/my/yuecun/detail/list", r -> {
            State.User u = Payments.user(r);
            int type = r.intParam("type", 0);
            int pn = Math.max(1, r.intParam("pn", 1));
            synchronized (u) {
                accrue(state, u);
                List<Map<String, Object>> all = new ArrayList<>();
                for (int i = u.moneyChanges.size() - 1; i >= 0; i--) {
                    Map<String, Object> m = u.moneyChanges.get(i);
                    if (!"yuecun".equals(m.get("account"))) {
                        continue;
                    }
                    int yecType = yecType(m);
                    if (type == 0 || type == yecType) {
                        all.add(map("type", yecType,
                                "description", m.get("description"),
                                "money", m.get("amount"),
                                "createTime", m.get("date"),
                                "orderId", m.get("orderId"),
                                "globalParentType", m.get("globalParentType"),
                                "globalType", m.get("globalType")));
                    }
                }
                all.sort((a, b) -> str(b.get("createTime")).compareTo(str(a.get("createTime"))));
                int from = Math.min(all.size(), (pn - 1) * PAGE_SIZE);
                int to = Math.min(all.size(), from + PAGE_SIZE);
                return ok(map("items", new ArrayList<>(all.subList(from, to)), "hasNext", to < all.size()));
            }
        });

        // The last month's 万份收益, newest first, and its mean.
        server.route("/my/yuecun/lmavg/list", r -> {
            Payments.user(r);
            List<Map<String, Object>> days = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            LocalDate today = LocalDate.now();
            for (int i = 1; i <= 30; i++) {
                BigDecimal mi = millionIncome(state, today.minusDays(i));
                sum = sum.add(mi);
                days.add(map("date", today.minusDays(i) + " 00:00:00", "millionIncome", mi));
            }
            return ok(map("avgMillionIncome", sum.divide(BigDecimal.valueOf(30), 4, RoundingMode.HALF_UP).toPlainString(), "mydmList", days));
        });

        // The last month's 七日年化 (fractions), newest first, and the month's mean yield.
        server.route("/my/yuecun/yield/list", r -> {
            Payments.user(r);
            List<Map<String, Object>> days = new ArrayList<>();
            BigDecimal sum = BigDecimal.ZERO;
            LocalDate today = LocalDate.now();
            for (int i = 1; i <= 30; i++) {
                sum = sum.add(dayYield(state, today.minusDays(i)));
                days.add(map("date", today.minusDays(i) + " 00:00:00", "sevendayAnnualYield", sevenDay(state, today.minusDays(i))));
            }
            return ok(map("avgAnnualYield", sum.divide(BigDecimal.valueOf(30), 6, RoundingMode.HALF_UP).toPlainString(), "myyList", days));
        });

        // ---------------------------------------------------------------- pages

        server.route("/yuecun/detail/benefit/that", r -> {
            Map<String, Object> p = state.product(integer(cfg(state).get("productId"), 2001));
            LocalDate yesterday = LocalDate.now().minusDays(1);
            return page(cfg(state), "benefit", "<p>" + str(p == null ? null : p.get("summary")) + "</p><p>昨日七日年化收益率"
                    + percent(sevenDay(state, yesterday)) + "，万份收益" + millionIncome(state, yesterday).toPlainString() + "元。</p>");
        });
        server.route("/yuecun/detail/rule/out", r -> {
            Map<String, Object> rules = obj(Payments.cfg(state).get("withdraw"));
            return page(cfg(state), "ruleOut", "<ul><li>转出至账户余额：实时到账，免手续费；</li><li>转出至银行卡：单笔满"
                    + dec(rules.get("feeFreeFrom")).toPlainString() + "元免手续费，不足则每笔收取" + dec(rules.get("fee")).toPlainString()
                    + "元，" + str(rules.get("arrivalText")) + "；</li><li>每日累计可转出" + Payments.quotaText(dec(cfg(state).get("outDailyAmount")))
                    + "。</li></ul>");
        });
        server.route("/agreement/yuecuninto", r -> page(cfg(state), "autoInto", null));
    }

    // ------------------------------------------------------------------ the money

    /** The balance part of a transfer-in paid by card arrived (the balance grew by it): the rest moves in. */
    static Map<String, Object> intoPaid(State state, State.User u, Map<String, Object> rc) {
        Map<String, Object> into = into(u, str(rc.get("yuecunIntoId")));
        BigDecimal amount = into == null ? BigDecimal.ZERO : dec(into.get("amount"));
        if (into == null || integer(into.get("status"), 0) != 0 || amount.compareTo(nz(u.balance)) > 0) {
            Map<String, Object> data = map("inMoney", yuan(dec(rc.get("amount"))), "avaBalance", yuan(u.balance), "rechargeStatus", 1,
                    "rechargeOrderId", rc.get("rechargeOrderId"));
            rc.put("result", data);
            return Payments.envelope(2, 1, "转入未完成，支付金额已存入账户余额", data);
        }
        moveIn(u, amount, "余额存转入-银行卡支付");
        into.put("status", 1);
        Map<String, Object> data = intoResult(u, amount);
        data.put("rechargeStatus", 1);
        data.put("rechargeOrderId", rc.get("rechargeOrderId"));
        rc.put("result", data);
        return StubServer.envelope(1, "转入成功", data);
    }

    private static void moveIn(State.User u, BigDecimal amount, String description) {
        u.balance = nz(u.balance).subtract(amount);
        Payments.change(u, TYPE_IN, "转入余额存", amount.negate(), null, "balance");
        u.yuecunBalance = nz(u.yuecunBalance).add(amount);
        Payments.change(u, TYPE_IN, description, amount, null, "yuecun");
    }

    /** model.DyPayResult of a transfer-in. */
    private static Map<String, Object> intoResult(State.User u, BigDecimal amount) {
        LocalDate today = LocalDate.now();
        return map("inMoney", yuan(amount),
                "avaBalance", yuan(nz(u.balance)),
                "calEarningsDate", today.plusDays(1).toString(),
                "getEarningsDate", today.plusDays(2).toString(),
                "payTip", "余额存金额" + yuan(nz(u.yuecunBalance)).toPlainString() + "元");
    }

    /** The days since the last request: the idle balance moves in (auto transfer-in), then the day's earnings. */
    static void accrue(State state, State.User u) {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        LocalDate from = u.yuecunAccruedTo == null ? yesterday : LocalDate.parse(u.yuecunAccruedTo);
        for (LocalDate d = from.plusDays(1); !d.isAfter(yesterday); d = d.plusDays(1)) {
            if (u.yuecunAutoInto && nz(u.balance).signum() > 0) {
                moveIn(u, nz(u.balance), "余额存自动转入");
            }
            earn(state, u, d, true);
        }
        u.yuecunAccruedTo = yesterday.toString();
    }

    private static void earn(State state, State.User u, LocalDate d, boolean credit) {
        BigDecimal earning = nz(u.yuecunBalance).multiply(millionIncome(state, d)).divide(TEN_THOUSAND, 2, RoundingMode.DOWN);
        if (earning.signum() <= 0) {
            return;
        }
        if (credit) {
            u.yuecunBalance = nz(u.yuecunBalance).add(earning);
        }
        Payments.change(u, TYPE_EARNING, "余额存收益", earning, null, "yuecun");
        u.moneyChanges.get(u.moneyChanges.size() - 1).put("date", d + " 23:59:59");
    }

    /** config.yuecun.seedEarningDays: the sample accounts' earnings of the past days (already in their balance). */
    private static void seed(State state) {
        Map<String, Object> days = obj(cfg(state).get("seedEarningDays"));
        LocalDate yesterday = LocalDate.now().minusDays(1);
        synchronized (state) {
            for (State.User u : state.usersByMobile.values()) {
                synchronized (u) {
                    int n = integer(days.get(u.mobile), 0);
                    for (int i = n; i >= 1; i--) {
                        earn(state, u, yesterday.minusDays(i - 1), false);
                    }
                    u.yuecunAccruedTo = yesterday.toString();
                }
            }
        }
    }

    private static BigDecimal earnedOn(State.User u, String day) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> m : u.moneyChanges) {
            if ("yuecun".equals(m.get("account")) && integer(m.get("type"), 0) == TYPE_EARNING && str(m.get("date")).startsWith(day)) {
                sum = sum.add(dec(m.get("amount")));
            }
        }
        return sum;
    }

    private static BigDecimal earnedSince(State.User u, String day) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> m : u.moneyChanges) {
            if ("yuecun".equals(m.get("account")) && integer(m.get("type"), 0) == TYPE_EARNING
                    && (day == null || str(m.get("date")).compareTo(day) >= 0)) {
                sum = sum.add(dec(m.get("amount")));
            }
        }
        return sum;
    }

    private static int yecType(Map<String, Object> m) {
        if (integer(m.get("type"), 0) == TYPE_EARNING) {
            return 1;
        }
        return nz(dec(m.get("amount"))).signum() > 0 ? 2 : 3;
    }

    private static BigDecimal outLeftToday(State state, State.User u) {
        String today = Payments.today();
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> o : u.yuecunOuts) {
            if (str(o.get("createTime")).startsWith(today)) {
                sum = sum.add(dec(o.get("amount")));
            }
        }
        BigDecimal max = dec(cfg(state).get("outDailyAmount"));
        BigDecimal left = max == null ? nz(u.yuecunBalance) : max.subtract(sum).max(BigDecimal.ZERO);
        return left.min(nz(u.yuecunBalance));
    }

    private static Map<String, Object> autoInto(State.User u) {
        return map("isAutoInto", u.yuecunAutoInto ? 0 : 1, "avaBalance", yuan(nz(u.balance)));
    }

    private static Map<String, Object> into(State.User u, String id) {
        for (Map<String, Object> into : u.yuecunIntos) {
            if (String.valueOf(integer(into.get("intoId"))).equals(id)) {
                return into;
            }
        }
        return null;
    }

    private static Map<String, Object> plus(State state) {
        Map<String, Object> p = state.product(integer(cfg(state).get("plusProductId"), -1));
        if (p == null) {
            throw new StubServer.Failure(Payments.NO_SUCH_PRODUCT, "暂无可升级的产品");
        }
        return p;
    }

    /** A positive amount of at most two decimals. */
    private static BigDecimal amount(String text, String what) {
        try {
            return Payments.money(text, what);
        } catch (StubServer.Failure f) {
            throw new StubServer.Failure(BAD_AMOUNT, f.getMessage());
        }
    }

    private static BigDecimal part(Request r, String key) {
        String text = r.param(key).trim();
        if (text.isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            BigDecimal v = new BigDecimal(text);
            if (v.signum() < 0 || v.stripTrailingZeros().scale() > 2) {
                throw new NumberFormatException();
            }
            return v;
        } catch (NumberFormatException e) {
            throw new StubServer.Failure(BAD_AMOUNT, "支付金额有误");
        }
    }

    // ------------------------------------------------------------------ yields

    static Map<String, Object> cfg(State state) {
        return obj(state.config.get("yuecun"));
    }

    /** The day's annual yield (fraction) from the cycle config.yuecun.yields. */
    static BigDecimal dayYield(State state, LocalDate d) {
        List<Object> yields = Payments.rawList(cfg(state).get("yields"));
        if (yields.isEmpty()) {
            return BigDecimal.ZERO;
        }
        return dec(yields.get((int) Math.floorMod(d.toEpochDay(), (long) yields.size())));
    }

    static BigDecimal millionIncome(State state, LocalDate d) {
        return dayYield(state, d).multiply(TEN_THOUSAND).divide(DAYS_A_YEAR, 4, RoundingMode.HALF_UP);
    }

    static BigDecimal sevenDay(State state, LocalDate d) {
        BigDecimal sum = BigDecimal.ZERO;
        for (int i = 0; i < 7; i++) {
            sum = sum.add(dayYield(state, d.minusDays(i)));
        }
        return sum.divide(BigDecimal.valueOf(7), 6, RoundingMode.HALF_UP);
    }

    /** model.YecYield of a day. */
    private static Map<String, Object> yieldDay(State state, LocalDate d) {
        return map("date", d + " 00:00:00", "sevendayAnnualYield", sevenDay(state, d), "millionIncome", millionIncome(state, d));
    }

    private static String percent(BigDecimal fraction) {
        return fraction.multiply(Payments.HUNDRED).setScale(4, RoundingMode.HALF_UP).toPlainString() + "%";
    }

    private static Object page(Map<String, Object> cfg, String name, String extra) {
        Map<String, Object> p = obj(obj(cfg.get("pages")).get(name));
        String title = p.get("title") == null ? name : str(p.get("title"));
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(title)
                .append("</title></head><body><h3>").append(title).append("</h3>");
        for (Object para : Payments.rawList(p.get("paragraphs"))) {
            html.append("<p>").append(para).append("</p>");
        }
        if (extra != null) {
            html.append(extra);
        }
        html.append("</body></html>");
        return new StubServer.Raw("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }
}
