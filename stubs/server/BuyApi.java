// Part of the stand-in backend (stubs/server): buying a product (the buy page, its refresh, the confirmation), coupons for a purchase and the result page's guides.
package server;

import static server.Payments.cfg;
import static server.Payments.nz;
import static server.Payments.pct;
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
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * The purchase flow of the current app: DQDetailActivity / DBProductActivity /
 * SmartProductActivity open the buy page (/basic/licaibuy/toproductbuy/auth for regular products,
 * .../tointellectbuy/auth for the standard intellect and smart ones: data as model.DQAmountOrderModel
 * or model.SmartAmountOrderModel); CommonProductBuyActivity (AmountOrderViewModel) polls the same
 * address with isRefresh (model.RefreshAmountModel), lets the user pick a coupon from the page's
 * lists (CouponSelectActivity) and confirms with .../next/v1/auth (pid, buyMoney, cid), answered as
 * model.CommonProductBuyResult.
 *
 * The split: the amount due (buyMoney less a cash coupon; nothing for an experience coupon) is
 * paid from the account balance (State.User.balance) first and the rest by card, as the buy
 * screen computes it ("需充值 X元"). A caller may send its own split instead (balancePayAmount,
 * yecBalancePayAmount from the balance account State.User.yuecunBalance, payAmount by card); it is
 * checked against the balances and must add up to the amount due; a caller that sends sign + ts
 * has the payment password (the login password) checked. The earlier checkout
 * (DQAmountOrderActivity, which sends useScore) only freezes the order, and its payment page
 * (DQPayTypeOrderActivity) sends the frozen order's freezeOrderId with its split (checkout). The balance parts are taken at once. With nothing left for the
 * card the order is paid (buyType 1); else it waits unpaid for its card part (buyType 2,
 * freezeOrderId), which the app pays as a top-up (/my/pay/recharge with freezeOrderId, PayApi);
 * unpaid orders are cancelled after config.payment.unpaidMinutes, or when the user starts another
 * purchase.
 */
final class BuyApi {

    private BuyApi() {
    }

    /**
     * The products the user's coupon cid can be used on: pList (model.Product), mocoDesc,
     * discountInfo / nominalValue (the row's label).
     */
    static Map<String, Object> couponProducts(State state, State.User u, String cid) {
        long now = System.currentTimeMillis();
        synchronized (state) {
            synchronized (u) {
                Payments.expireCoupons(u);
                Map<String, Object> c = Payments.coupon(u, cid);
                if (c == null) {
                    throw new StubServer.Failure(Payments.BAD_COUPON, "优惠券不存在");
                }
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> p : state.products) {
                    if ((ProductCatalog.isDq(p) || ProductCatalog.isDb(p) || ProductCatalog.isSmart(p))
                            && ProductCatalog.status(p, now) == 2 && Payments.couponRefusal(c, p) == null
                            && (integer(p.get("isNovice"), 1) != 0 || newbie(u))) {
                        items.add(ProductCatalog.product(state, p, u, cid, now));
                    }
                }
                int type = integer(c.get("type"), 0);
                BigDecimal value = dec(c.get("nominalValue"));
                String desc = c.get("description") != null ? str(c.get("description"))
                        : c.get("warn") != null ? str(c.get("warn")) : null;
                return map("pList", items,
                        "mocoDesc", desc,
                        "discountInfo", type == 3 ? "加息" + value.toPlainString() + "%" : type == 1 ? "体验金" + value.toPlainString() + "元" : null,
                        "nominalValue", value == null ? 0 : value.setScale(0, RoundingMode.DOWN).intValue());
            }
        }
    }

    static void register(StubServer server) {
        State state = server.state();
        Payments.seed(state);

        server.route("/basic/licaibuy/toproductbuy/auth", r -> buyPage(state, r, true));
        server.route("/basic/licaibuy/tointellectbuy/auth", r -> buyPage(state, r, false));
        server.route("/basic/licaibuy/toproductbuy/next/v1/auth", r -> confirm(state, r, true));
        server.route("/basic/licaibuy/tointellectbuy/next/v1/auth", r -> confirm(state, r, false));

        // The products a coupon can be used on (OptimalListActivity, from the coupon list):
        // data.pList (model.Product), mocoDesc, discountInfo / nominalValue (the row's label).
        server.route("/fortune/buy/wight/list/auth", r -> ok(couponProducts(state, r.user, r.param("cid"))));

        // The result page's next steps (CommonResultActivity): data.itemList of model.ResultGuide
        // for the result type (1 buy, 2 recharge, 3 withdraw, 4/5 balance account in/out, 6 card
        // bound, 8 redeem) and outcome, from config.payment.guides.
        server.route("/basic/every/callback/auth", r -> {
            State.User u = r.user;
            String type = r.param("type").trim();
            String result = "1".equals(r.param("result").trim()) ? "1" : "0";
            Integer productId = integer(r.param("productId").trim().isEmpty() ? null : r.param("productId").trim());
            Integer globalType = integer(r.param("globalType").trim().isEmpty() ? null : r.param("globalType").trim());
            int parentType = 1;
            synchronized (state) {
                Map<String, Object> p = productId == null ? null : state.product(productId);
                if (p != null) {
                    parentType = ProductCatalog.parent(p);
                    globalType = globalType == null ? ProductCatalog.global(p) : globalType;
                } else if (globalType != null) {
                    parentType = globalType >= 800 ? 8 : globalType >= 300 ? 3 : globalType >= 200 ? 2 : 1;
                }
            }
            int usable = 0;
            synchronized (u) {
                Payments.expireCoupons(u);
                for (Map<String, Object> c : u.coupons) {
                    usable += integer(c.get("status"), 0) == 1 ? 1 : 0;
                }
            }
            List<Map<String, Object>> items = new ArrayList<>();
            for (Map<String, Object> g : list(obj(obj(cfg(state).get("guides")).get(type)).get(result))) {
                if (g.get("ifCoupons") != null && usable == 0) {
                    continue;
                }
                Map<String, Object> item = new LinkedHashMap<>();
                for (String k : new String[]{"image1", "title", "desc", "href", "text"}) {
                    String v = str(g.get(k));
                    if (v != null) {
                        v = v.replace("{globalType}", String.valueOf(globalType == null ? 101 : globalType))
                                .replace("{parentType}", String.valueOf(parentType))
                                .replace("{productId}", String.valueOf(productId == null ? 0 : productId))
                                .replace("{coupons}", String.valueOf(usable));
                    }
                    item.put(k, v);
                }
                items.add(item);
            }
            return ok(map("itemList", items));
        });
    }

    // ------------------------------------------------------------------ the buy page

    private static Predicate<Map<String, Object>> kind(boolean regular) {
        return regular ? ProductCatalog::isDq : p -> ProductCatalog.isDb(p) || ProductCatalog.isSmart(p);
    }

    private static Map<String, Object> product(State state, Request r, boolean regular) {
        Integer pid;
        try {
            pid = integer(r.param("pid").trim().isEmpty() ? null : r.param("pid").trim());
        } catch (NumberFormatException e) {
            pid = null;
        }
        Map<String, Object> p = pid == null ? null : state.product(pid);
        if (p == null || !kind(regular).test(p)) {
            throw new StubServer.Failure(Payments.NO_SUCH_PRODUCT, "产品不存在或已下架");
        }
        return p;
    }

    /**
     * Whether the user may buy novice-only products: no orders but an unpaid one (which a new
     * purchase replaces).
     */
    static boolean newbie(State.User u) {
        for (Map<String, Object> o : u.orders) {
            if (!Payments.isUnpaid(o)) {
                return false;
            }
        }
        return true;
    }

    /** What the user bought of the product so far (an unpaid order, which a new purchase replaces, aside). */
    private static BigDecimal bought(State.User u, Map<String, Object> p) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> o : u.orders) {
            if (integer(o.get("productId"), -1) == ProductCatalog.id(p) && !Payments.isUnpaid(o)
                    && integer(o.get("couponType"), 0) != 1) {
                sum = sum.add(nz(dec(o.get("buyMoney"))));
            }
        }
        return sum;
    }

    /** The user's remaining per-person limit on the product, or null without one. */
    private static BigDecimal userMax(State.User u, Map<String, Object> p) {
        BigDecimal max = dec(p.get("maxBuy"));
        return max == null ? null : max.subtract(bought(u, p)).max(BigDecimal.ZERO);
    }

    private static void checkBuyable(Map<String, Object> p, State.User u, long now) {
        int status = ProductCatalog.status(p, now);
        if (status == 1) {
            throw new StubServer.Failure(Payments.NOT_ON_SALE, "该产品尚未开售，请稍后再来");
        }
        if (status == 3) {
            throw new StubServer.Failure(Payments.NOT_ON_SALE, ProductCatalog.truthy(p.get("closed")) ? "该产品已结束募集" : "该产品已售罄");
        }
        if (integer(p.get("isNovice"), 1) == 0 && !newbie(u)) {
            throw new StubServer.Failure(Payments.NOVICE_ONLY, "该产品仅限新手首次出借");
        }
        BigDecimal left = userMax(u, p);
        if (left != null && left.compareTo(nz(dec(p.get("minMoney")))) < 0) {
            throw new StubServer.Failure(Payments.OVER_USER_LIMIT, "您已达到该产品的限购额度");
        }
    }

    private static Object buyPage(State state, Request r, boolean regular) {
        State.User u = r.user;
        long now = System.currentTimeMillis();
        synchronized (state) {
            synchronized (u) {
                Payments.expire(state, u);
                Map<String, Object> p = product(state, r, regular);
                BigDecimal surplus = dec(p.get("surplusMoney"));
                if (r.params.containsKey("isRefresh")) {
                    return ok(map("avaBalance", yuan(nz(u.balance)), "surplusMoney", surplus == null ? null : yuan(surplus)));
                }
                checkBuyable(p, u, now);
                Payments.expireCoupons(u);
                List<Map<String, Object>> usable = new ArrayList<>();
                List<Map<String, Object>> unusable = new ArrayList<>();
                Map<String, Object> preset = null;
                for (Map<String, Object> c : u.coupons) {
                    if (integer(c.get("status"), 0) != 1) {
                        continue;
                    }
                    if (Payments.couponRefusal(c, p) == null) {
                        usable.add(Payments.couponView(c));
                        if (r.param("cid").trim().equals(String.valueOf(integer(c.get("id"), -1)))) {
                            preset = c;
                        }
                    } else {
                        unusable.add(Payments.couponView(c));
                    }
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("mocoNum", usable.size());
                m.put("unmocoNum", unusable.size());
                m.put("mocoList", usable);
                m.put("unmocoList", unusable);
                m.put("buyProduct", regular ? buyProduct(state, p, u, preset, now) : smartBuy(state, p, u, preset, now));
                m.put("surplusMoney", surplus == null ? null : yuan(surplus));
                m.put("refreshTime", Payments.cfgInt(state, "refreshSeconds", 30));
                return ok(m);
            }
        }
    }

    private static BigDecimal yieldOf(Map<String, Object> p) {
        BigDecimal exp = dec(p.get("expAnnualYield"));
        return exp != null ? exp : dec(p.get("increaseStartAnnualYield"));
    }

    private static String operationalDesc(Map<String, Object> p) {
        return str(Payments.firstNonNull(p.get("productOperationalDesc"), p.get("limitBuy")));
    }

    /** model.BuyProductModel (regular products); yields in percent as the buy screen shows them. */
    private static Map<String, Object> buyProduct(State state, Map<String, Object> p, State.User u, Map<String, Object> preset, long now) {
        Map<String, Object> b = ProductCatalog.brand(state, p);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", ProductCatalog.id(p));
        m.put("globalType", ProductCatalog.global(p));
        m.put("title", p.get("productName"));
        m.put("shortTitle", Payments.firstNonNull(p.get("shortTitle"), p.get("productName")));
        m.put("brandName", b.get("brandName"));
        m.put("brandLogoUrl", b.get("brandLogo"));
        m.put("expAnnualYield", pct(yieldOf(p)));
        m.put("maxAnnualYield", pct(p.get("maxAnnualYield")));
        m.put("term", integer(p.get("term")));
        m.put("termType", p.get("termType"));
        m.put("type", p.get("maxMoney") != null ? 1 : 2);
        m.put("seckill", p.get("snappingTime") != null ? 1 : 0);
        m.put("isNovice", integer(p.get("isNovice"), 1));
        m.put("status", ProductCatalog.status(p, now));
        m.put("surplusMoney", yuan(dec(p.get("surplusMoney"))));
        m.put("startScale", null);
        m.put("minMoney", dec(p.get("minMoney")));
        m.put("addMoney", dec(Payments.firstNonNull(p.get("stepMoney"), p.get("minMoney"))));
        m.put("productAnnualYield", pct(yieldOf(p)));
        m.put("addAnnualYield", preset != null && integer(preset.get("type"), 0) == 3 ? dec(preset.get("nominalValue")) : null);
        m.put("cid", preset == null ? null : integer(preset.get("id")));
        m.put("ctype", preset == null ? null : integer(preset.get("type")));
        m.put("couponNominalValue", preset == null ? null : dec(preset.get("nominalValue")));
        m.put("subsidyDay", integer(p.get("subsidyDay")));
        m.put("entrustSubUrl", null);
        m.put("avaBalance", yuan(nz(u.balance)));
        m.put("yecAvaBalance", yuan(nz(u.yuecunBalance)));
        m.put("scoreAvaBalance", yuan(nz(u.coins)));
        m.put("yecCanUseAvaBalance", yuan(nz(u.yuecunBalance)));
        m.put("userMaxMoney", userMax(u, p));
        m.put("productOperationalDesc", operationalDesc(p));
        m.put("subsidyDesc", p.get("subsidyDesc"));
        m.put("beforeSubsidyAnnualYield", pct(p.get("beforeSubsidyAnnualYield")));
        m.put("subsidyAnnualYield", pct(p.get("subsidyAnnualYield")));
        m.put("agreementList", p.get("agreementList"));
        return m;
    }

    /** model.SmartProductBuy (standard intellect and smart products). */
    private static Map<String, Object> smartBuy(State state, Map<String, Object> p, State.User u, Map<String, Object> preset, long now) {
        BigDecimal surplus = dec(p.get("surplusMoney"));
        BigDecimal left = userMax(u, p);
        BigDecimal canBuy = surplus == null ? left : left == null ? surplus : surplus.min(left);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", ProductCatalog.id(p));
        m.put("type", p.get("maxMoney") != null ? 1 : 2);
        m.put("globalType", ProductCatalog.global(p));
        m.put("name", p.get("productName"));
        m.put("minMoney", dec(p.get("minMoney")));
        m.put("addMoney", dec(Payments.firstNonNull(p.get("stepMoney"), p.get("minMoney"))));
        m.put("userMaxMoney", left);
        m.put("isNovice", newbie(u) ? 3 : 0);
        m.put("status", 0);
        m.put("avaBalance", yuan(nz(u.balance)));
        m.put("yecAvaBalance", yuan(nz(u.yuecunBalance)));
        m.put("yecCanUseAvaBalance", yuan(nz(u.yuecunBalance)));
        m.put("canBuyMoney", canBuy == null ? null : yuan(canBuy));
        m.put("expAnnualYield", pct(yieldOf(p)));
        m.put("maxExpAnnualYield", pct(Payments.firstNonNull(p.get("maxIncreaseAnnualYield"), p.get("maxAnnualYield"))));
        m.put("term", ProductCatalog.isDb(p) ? integer(p.get("term"), 0) : ProductCatalog.termDays(p));
        m.put("couponId", preset == null ? null : integer(preset.get("id")));
        m.put("couponType", preset == null ? null : integer(preset.get("type")));
        m.put("couponNominalValue", preset == null ? null : integer(preset.get("type"), 0) == 2 ? dec(preset.get("nominalValue")) : BigDecimal.valueOf(-1));
        m.put("isCycle", integer(p.get("isCycle"), 0));
        m.put("agreementList", p.get("agreementList"));
        m.put("productOperationalDesc", operationalDesc(p));
        m.put("beforeSubsidyAnnualYield", pct(p.get("beforeSubsidyAnnualYield")));
        m.put("subsidyAnnualYield", pct(p.get("subsidyAnnualYield")));
        m.put("subsidyDay", integer(p.get("subsidyDay")));
        m.put("subsidyDesc", p.get("subsidyDesc"));
        return m;
    }

    // ------------------------------------------------------------------ confirming

    private static BigDecimal optionalMoney(Request r, String key) {
        if (!r.params.containsKey(key) || r.param(key).trim().isEmpty()) {
            return null;
        }
        try {
            BigDecimal v = new BigDecimal(r.param(key).trim());
            if (v.signum() < 0 || v.stripTrailingZeros().scale() > 2) {
                throw new NumberFormatException();
            }
            return v;
        } catch (NumberFormatException e) {
            throw new StubServer.Failure(Payments.BAD_SPLIT, "支付金额有误");
        }
    }

    private static Object confirm(State state, Request r, boolean regular) {
        State.User u = r.user;
        long now = System.currentTimeMillis();
        String cid = r.param("cid");
        if (!r.param("freezeOrderId").trim().isEmpty()) {
            return checkout(state, r, u);
        }
        // The earlier checkout's first step (it names useScore) only freezes the order: its
        // payment page then splits it and pays (checkout).
        boolean freezeOnly = r.params.containsKey("useScore");
        synchronized (state) {
            synchronized (u) {
                Payments.expire(state, u);
                if (r.params.containsKey("sign")) {
                    // A caller that asks for the payment password sends it as the withdrawal does.
                    checkPassword(u, r);
                }
                Map<String, Object> p = product(state, r, regular);
                // A new purchase replaces an unfinished one: its balance parts come back first.
                Payments.cancelUnpaid(state, u, "已重新下单");
                checkBuyable(p, u, now);
                Payments.expireCoupons(u);

                Map<String, Object> coupon = null;
                if (cid != null && !cid.trim().isEmpty()) {
                    coupon = Payments.coupon(u, cid);
                    if (coupon == null) {
                        throw new StubServer.Failure(Payments.BAD_COUPON, "优惠券不存在");
                    }
                    String refusal = Payments.couponRefusal(coupon, p);
                    if (refusal != null) {
                        throw new StubServer.Failure(Payments.BAD_COUPON, refusal);
                    }
                }
                int couponType = coupon == null ? 0 : integer(coupon.get("type"), 0);
                BigDecimal nominal = coupon == null ? BigDecimal.ZERO : dec(coupon.get("nominalValue"));

                BigDecimal buyMoney;
                if (couponType == 1) {
                    buyMoney = nominal;
                } else {
                    buyMoney = Payments.money(r.param("buyMoney"), "购买金额");
                    BigDecimal min = nz(dec(p.get("minMoney")));
                    BigDecimal step = dec(Payments.firstNonNull(p.get("stepMoney"), p.get("minMoney")));
                    if (buyMoney.compareTo(min) < 0) {
                        throw new StubServer.Failure(Payments.BAD_AMOUNT, "购买金额不得低于起购金额" + min.toPlainString() + "元");
                    }
                    if (step != null && step.signum() > 0 && buyMoney.subtract(min).remainder(step).signum() != 0) {
                        throw new StubServer.Failure(Payments.BAD_AMOUNT,
                                min.toPlainString() + "元起购，递增金额须为" + step.toPlainString() + "元的整数倍");
                    }
                    BigDecimal useMoney = coupon == null ? null : dec(coupon.get("useMoney"));
                    if (useMoney != null && buyMoney.compareTo(useMoney) < 0) {
                        throw new StubServer.Failure(Payments.BAD_COUPON, "购买金额不符合优惠券使用条件（满" + useMoney.toPlainString() + "元可用）");
                    }
                    BigDecimal left = userMax(u, p);
                    if (left != null && buyMoney.compareTo(left) > 0) {
                        throw new StubServer.Failure(Payments.OVER_USER_LIMIT, "超出个人限购额度，您最多还可购买" + yuan(left).toPlainString() + "元");
                    }
                }
                BigDecimal surplus = dec(p.get("surplusMoney"));
                if (surplus != null && buyMoney.compareTo(surplus) > 0) {
                    throw new StubServer.Failure(Payments.OVER_SURPLUS, "剩余可投金额不足，当前剩余" + yuan(surplus).toPlainString() + "元");
                }

                // The amount due and its split.
                BigDecimal due = couponType == 1 ? BigDecimal.ZERO
                        : couponType == 2 ? buyMoney.subtract(nominal).max(BigDecimal.ZERO) : buyMoney;
                BigDecimal fromBalance = optionalMoney(r, "balancePayAmount");
                BigDecimal fromYuecun = optionalMoney(r, "yecBalancePayAmount");
                BigDecimal byCard = optionalMoney(r, "payAmount");
                if (fromBalance != null || fromYuecun != null || byCard != null) {
                    fromBalance = nz(fromBalance);
                    fromYuecun = nz(fromYuecun);
                    byCard = nz(byCard);
                    if (fromBalance.compareTo(nz(u.balance)) > 0) {
                        throw new StubServer.Failure(Payments.SHORT_OF_MONEY, "账户余额不足，当前可用余额" + yuan(nz(u.balance)).toPlainString() + "元");
                    }
                    if (fromYuecun.compareTo(nz(u.yuecunBalance)) > 0) {
                        throw new StubServer.Failure(Payments.SHORT_OF_MONEY, "余额存可用金额不足，当前可用" + yuan(nz(u.yuecunBalance)).toPlainString() + "元");
                    }
                    if (fromBalance.add(fromYuecun).add(byCard).compareTo(due) != 0) {
                        throw new StubServer.Failure(Payments.BAD_SPLIT, "支付金额与应付金额" + yuan(due).toPlainString() + "元不符");
                    }
                } else {
                    fromBalance = freezeOnly ? BigDecimal.ZERO : due.min(nz(u.balance));
                    fromYuecun = BigDecimal.ZERO;
                    byCard = due.subtract(fromBalance);
                }

                Map<String, Object> o = newOrder(state, u, p, buyMoney, coupon, fromBalance, fromYuecun, byCard, now);
                u.balance = nz(u.balance).subtract(fromBalance);
                u.yuecunBalance = nz(u.yuecunBalance).subtract(fromYuecun);
                if (surplus != null) {
                    p.put("surplusMoney", surplus.subtract(buyMoney));
                }
                if (coupon != null) {
                    coupon.put("status", 2);
                    coupon.put("usedOrderId", o.get("orderId"));
                }
                u.orders.add(o);
                if (fromBalance.signum() > 0) {
                    Payments.change(u, 3, "出借-" + p.get("productName"), fromBalance.negate(), o, "balance");
                }
                if (fromYuecun.signum() > 0) {
                    Payments.change(u, 6, "余额存支付-" + p.get("productName"), fromYuecun.negate(), o, "yuecun");
                }
                boolean paid = byCard.signum() == 0 && !freezeOnly;
                if (paid) {
                    Payments.markPaid(o);
                }
                StubServer.log("order " + o.get("orderId") + " of " + u.mobile + ": " + buyMoney + " yuan of product "
                        + ProductCatalog.id(p) + (paid ? ", paid" : ", waiting for " + byCard + " yuan by card"));

                boolean card = Payments.hasCard(u);
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("buyType", paid ? 1 : 2);
                m.put("isAvaBalance", paid ? 0 : 1);
                m.put("isAuthCard", card ? 0 : 1);
                m.put("freezeOrderId", o.get("orderId"));
                m.put("orderId", o.get("orderId"));
                m.put("buyMoney", yuan(buyMoney));
                m.put("earnOriginTime", o.get("earnOriginTime"));
                m.put("earnMaturityTime", o.get("earnMaturityTime"));
                m.put("payTip", paid ? "预计" + o.get("earnOriginTime") + "起息，" + o.get("earnMaturityTime") + "到期"
                        : "还需支付" + yuan(byCard).toPlainString() + "元，请在" + Payments.cfgInt(state, "unpaidMinutes", 30)
                        + "分钟内完成支付，逾期订单将自动取消");
                m.put("productId", ProductCatalog.id(p));
                m.put("globalType", ProductCatalog.global(p));
                m.put("isNovice", integer(p.get("isNovice"), 1));
                // The fields of the checkout step (model.ProductBuyNextModel) as well.
                m.put("payMoney", yuan(byCard));
                m.put("balancePayAmount", yuan(fromBalance));
                m.put("yecBalancePayAmount", yuan(fromYuecun));
                m.put("cid", coupon == null ? null : integer(coupon.get("id")));
                m.put("ctype", coupon == null ? null : couponType);
                m.put("couponNominalValue", coupon == null ? null : dec(coupon.get("nominalValue")));
                m.put("avaBalance", yuan(nz(u.balance)));
                m.put("yecAvaBalance", yuan(nz(u.yuecunBalance)));
                m.put("yecCanUseAvaBalance", yuan(nz(u.yuecunBalance)));
                m.put("shortTitle", o.get("productShortName"));
                m.put("brandName", ProductCatalog.brand(state, p).get("brandName"));
                m.put("brandLogoUrl", ProductCatalog.brand(state, p).get("brandLogo"));
                m.put("agreementList", p.get("agreementList"));
                if (card) {
                    Map<String, Object> c = u.bankCard;
                    m.put("bankCardId", integer(c.get("id")));
                    m.put("bankCodeTail", Payments.tail(c.get("bankCardNumber")));
                    m.put("bankIcon", c.get("logoUrl"));
                    m.put("bankName", c.get("bankName"));
                    m.put("onceQuota", Payments.quotaText(dec(c.get("onceQuotaDecimal"))));
                    m.put("dayQuota", Payments.quotaText(dec(c.get("dayQuotaDecimal"))));
                    m.put("onceQuotaDecimal", dec(c.get("onceQuotaDecimal")));
                }
                return StubServer.envelope(1, paid ? "购买成功" : "", m);
            }
        }
    }

    /**
     * The earlier checkout's payment (DQPayTypeOrderActivity): the frozen order (freezeOrderId,
     * buyAmount) split over the balance (balancePayAmount), the balance account
     * (yecBalancePayAmount) and the card (payAmount), which must add up to what the order still
     * costs. The balance parts are taken at once; without a card part the order is paid (data
     * model.DyPayResult), else the card part waits as a top-up paid through the payment SDK
     * (rechargeOrderId, llpayOrder; the SDK's result goes to /my/pay/recResultLLPay).
     */
    private static Object checkout(State state, Request r, State.User u) {
        synchronized (state) {
            synchronized (u) {
                Payments.expire(state, u);
                Map<String, Object> o = Payments.order(u, r.param("freezeOrderId").trim());
                if (!Payments.isUnpaid(o)) {
                    throw new StubServer.Failure(Payments.NO_SUCH_ORDER, o == null ? "订单不存在或已超时取消，请重新购买" : "该订单已支付");
                }
                BigDecimal buyAmount = optionalMoney(r, "buyAmount");
                if (buyAmount != null && buyAmount.compareTo(dec(o.get("buyMoney"))) != 0) {
                    throw new StubServer.Failure(Payments.BAD_SPLIT, "支付金额与订单金额不符");
                }
                // The parts the order had taken go back before the new split is taken.
                BigDecimal hadBalance = nz(dec(o.get("balancePayAmount")));
                BigDecimal hadYuecun = nz(dec(o.get("yecBalancePayAmount")));
                BigDecimal fromBalance = nz(optionalMoney(r, "balancePayAmount"));
                BigDecimal fromYuecun = nz(optionalMoney(r, "yecBalancePayAmount"));
                BigDecimal byCard = nz(optionalMoney(r, "payAmount"));
                BigDecimal due = hadBalance.add(hadYuecun).add(Payments.cardDue(o));
                if (fromBalance.compareTo(nz(u.balance).add(hadBalance)) > 0) {
                    throw new StubServer.Failure(Payments.SHORT_OF_MONEY, "账户余额不足，当前可用余额" + yuan(nz(u.balance).add(hadBalance)).toPlainString() + "元");
                }
                if (fromYuecun.compareTo(nz(u.yuecunBalance).add(hadYuecun)) > 0) {
                    throw new StubServer.Failure(Payments.SHORT_OF_MONEY, "余额存可用金额不足，当前可用" + yuan(nz(u.yuecunBalance).add(hadYuecun)).toPlainString() + "元");
                }
                if (fromBalance.add(fromYuecun).add(byCard).compareTo(due) != 0) {
                    throw new StubServer.Failure(Payments.BAD_SPLIT, "支付金额与应付金额" + yuan(due).toPlainString() + "元不符");
                }
                if (byCard.signum() > 0 && !Payments.hasCard(u)) {
                    throw new StubServer.Failure(Payments.NO_CARD, "请先绑定银行卡");
                }
                u.balance = nz(u.balance).add(hadBalance).subtract(fromBalance);
                u.yuecunBalance = nz(u.yuecunBalance).add(hadYuecun).subtract(fromYuecun);
                if (hadBalance.signum() > 0) {
                    Payments.change(u, 4, "出借取消退回-" + o.get("productName") + "（重新选择支付方式）", hadBalance, o, "balance");
                }
                if (hadYuecun.signum() > 0) {
                    Payments.change(u, 4, "出借取消退回-" + o.get("productName") + "（重新选择支付方式）", hadYuecun, o, "yuecun");
                }
                if (fromBalance.signum() > 0) {
                    Payments.change(u, 3, "出借-" + o.get("productName"), fromBalance.negate(), o, "balance");
                }
                if (fromYuecun.signum() > 0) {
                    Payments.change(u, 6, "余额存支付-" + o.get("productName"), fromYuecun.negate(), o, "yuecun");
                }
                o.put("balancePayAmount", yuan(fromBalance));
                o.put("yecBalancePayAmount", yuan(fromYuecun));
                o.put("realPayAmount", yuan(byCard));
                o.put("isBalanceBuy", fromBalance.signum() > 0 ? 0 : 1);
                o.put("isYuecBuy", fromYuecun.signum() > 0 ? 0 : 1);
                o.put("isCardBuy", byCard.signum() > 0 ? 0 : 1);
                o.put("isOnlineBuy", byCard.signum() > 0 ? 0 : 1);
                if (byCard.signum() == 0) {
                    Payments.markPaid(o);
                    StubServer.log("order " + o.get("orderId") + " of " + u.mobile + ": paid from the balances");
                    return StubServer.envelope(1, "购买成功", Payments.buyResult(o, u));
                }
                Map<String, Object> rc = Payments.newRecharge(state, u, byCard, o, "llpay", u.bankCard.get("bankId"));
                StubServer.log("card payment " + rc.get("rechargeOrderId") + " of " + u.mobile + ": " + byCard
                        + " yuan for order " + o.get("orderId") + " through the payment SDK");
                return ok(map("rechargeOrderId", rc.get("rechargeOrderId"), "llpayOrder", Payments.llPayOrder(state, u, rc)));
            }
        }
    }

    /** The payment password (the login password, sign = xorEncode(ts, password)). */
    static void checkPassword(State.User u, Request r) {
        if (u.isFastUser()) {
            throw new StubServer.Failure(Payments.NEED_PASSWORD, "您还未设置登录密码，请先设置密码");
        }
        String password;
        try {
            password = PassportApi.decodeSign(r);
        } catch (StubServer.Failure f) {
            throw new StubServer.Failure(Payments.WRONG_PASSWORD, f.getMessage());
        }
        if (!u.password.equals(password)) {
            throw new StubServer.Failure(Payments.WRONG_PASSWORD, "密码错误，请重新输入（交易密码即登录密码）");
        }
    }

    /** A new order record (see Payments for its keys), unpaid with a deadline. */
    static Map<String, Object> newOrder(State state, State.User u, Map<String, Object> p, BigDecimal buyMoney,
                                                Map<String, Object> coupon, BigDecimal fromBalance, BigDecimal fromYuecun,
                                                BigDecimal byCard, long now) {
        int id = Payments.newOrderId(state);
        int couponType = coupon == null ? 0 : integer(coupon.get("type"), 0);
        int days = ProductCatalog.termDays(p);
        String origin = Payments.dayPlus(now, 1);
        String maturity = Payments.dayPlus(now, 1 + days);
        BigDecimal yield = nz(yieldOf(p));
        BigDecimal added = couponType == 3 ? dec(coupon.get("nominalValue")).divide(Payments.HUNDRED, 6, RoundingMode.HALF_UP) : null;
        BigDecimal earning = couponType == 1 || days <= 0 ? BigDecimal.ZERO
                : buyMoney.multiply(yield.add(added == null ? BigDecimal.ZERO : added))
                .multiply(BigDecimal.valueOf(days)).divide(BigDecimal.valueOf(365), 2, RoundingMode.DOWN);
        Map<String, Object> o = Payments.newOrder(p, id, now, 0);
        o.put("buyMoney", yuan(buyMoney));
        o.put("amount", yuan(buyMoney));
        o.put("realBuyMoney", yuan(fromBalance.add(fromYuecun).add(byCard)));
        o.put("balancePayAmount", yuan(fromBalance));
        o.put("yecBalancePayAmount", yuan(fromYuecun));
        o.put("realPayAmount", yuan(byCard));
        o.put("isBalanceBuy", fromBalance.signum() > 0 ? 0 : 1);
        o.put("isYuecBuy", fromYuecun.signum() > 0 ? 0 : 1);
        o.put("isCardBuy", byCard.signum() > 0 ? 0 : 1);
        o.put("isOnlineBuy", byCard.signum() > 0 ? 0 : 1);
        o.put("isCouponBuy", coupon != null ? 0 : 1);
        o.put("cid", coupon == null ? null : integer(coupon.get("id")));
        o.put("couponType", coupon == null ? null : couponType);
        o.put("couponName", coupon == null ? null : Payments.couponName(coupon));
        o.put("nominalValue", coupon == null ? null : dec(coupon.get("nominalValue")));
        o.put("expAnnualYield", yield);
        o.put("addAnnualYield", added == null ? null : ProductCatalog.dec(added));
        o.put("yield", Payments.percentText(yield) + (added == null ? "" : "+" + Payments.percentText(added)));
        o.put("beforeSubsidyAnnualYield", dec(p.get("beforeSubsidyAnnualYield")));
        o.put("subsidyAnnualYield", dec(p.get("subsidyAnnualYield")));
        o.put("subsidyDay", integer(p.get("subsidyDay")));
        o.put("subsidyDesc", p.get("subsidyDesc"));
        o.put("term", ProductCatalog.isSmart(p) ? days : integer(p.get("term")));
        o.put("termType", ProductCatalog.isSmart(p) ? "天" : p.get("termType"));
        o.put("termDays", days);
        o.put("isCycle", integer(p.get("isCycle"), ProductCatalog.isSmart(p) ? 0 : 1));
        o.put("createTime", ProductCatalog.format(now));
        o.put("buyTime", ProductCatalog.format(now));
        o.put("buyCompTime", null);
        o.put("earnOriginTime", origin);
        o.put("earnMaturityTime", maturity);
        o.put("expDate", maturity);
        o.put("cashTime", maturity);
        o.put("expMaturityTime", maturity);
        o.put("lockDayStart", origin);
        o.put("lockDayEnd", maturity);
        o.put("theWayEarnings", earning);
        o.put("expEarningsMoney", earning);
        o.put("cashEarnings", BigDecimal.ZERO);
        o.put("cashPrincipal", BigDecimal.ZERO);
        o.put("agreementList", p.get("agreementList"));
        o.put("isNovice", integer(p.get("isNovice"), 1));
        o.put("payDeadline", ProductCatalog.format(now + Payments.cfgInt(state, "unpaidMinutes", 30) * 60000L));
        return o;
    }
}
