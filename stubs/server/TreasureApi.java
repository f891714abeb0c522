// Part of the stand-in backend (stubs/server): my treasure (the fortune centre, assets, money changes and trade records, earnings, orders and their details, redemption bookings, cycle reminders, high-end appointments and collections, coupons, coins).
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
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * The treasure tab and the screens it opens. Orders, money changes and coupons are the records of
 * the buying area (their keys: Payments.java); this area reads them and adds to an order:
 * <ul>
 * <li>status / orderStatus 4 and returnTime ("yyyy-MM-dd HH:mm:ss"), cashEarnings, cashPrincipal
 * once the order has returned: a regular or 105 order on its earnMaturityTime, a smart order on
 * its booked redemption day; the principal (nothing for an experience coupon's), the earnings
 * less the redemption fee go to the balance as a money change of type 8 (回款).</li>
 * <li>callDate ("yyyy-MM-dd"), callTime, callType, callFee: a booked redemption of a smart
 * order (SmartRedeemActivity); cancelling it removes them.</li>
 * <li>isRemind: the cycle reminder of a smart cycle order (0 on, 1 off; off until turned on).</li>
 * </ul>
 * Earnings accrue by day: an order earns theWayEarnings / termDays a day from earnOriginTime (a
 * regular order up to its maturity, its last day taking the remainder; a smart order until it
 * is redeemed). Cumulative earnings are what accrued up to today, underway earnings what the
 * held orders will still earn (a smart order: up to its booked day, else to the end of its
 * current cycle or lock period). A status shown is derived: 0 unpaid, 2 paid (interest not yet
 * started), 3 earning, 4 returned.
 *
 * The sample account's orders and coins come from data.json in short form (productId, buyMoney,
 * boughtDaysAgo, callInDays; amount, description, daysAgo) and are filled in at start.
 */
final class TreasureApi {

    // Codes of this area's refusals (any code but 1/2/3 shows its msg).
    static final int NO_SUCH_ORDER = 1601;
    static final int NOT_REDEEMABLE = 1602;
    static final int BAD_CALL_DATE = 1603;
    static final int NOT_BOOKED = 1604;
    static final int NO_REMINDER = 1605;

    private static final int PAGE = 10;
    private static final long DAY = 86400000L;

    private TreasureApi() {
    }

    static void register(StubServer server) {
        State state = server.state();
        seed(state);

        // ---------------------------------------------------------------- fortune centre

        server.route("/fortune/center/index/v2/auth", r -> locked(state, r, u -> ok(centre(state, u))));
        server.route("/fortune/center/amount/auth", r -> locked(state, r, u -> ok(breakdown(state, u))));

        // ---------------------------------------------------------------- records

        // 资金明细: data.filterList (SearchFilter), data.mcList {items: MoneyChange, hasNext}.
        server.route("/fortune/center/moneychange/auth", r -> locked(state, r, u -> {
            int type = r.intParam("type", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : u.moneyChanges) {
                if (type == 0 || integer(m.get("type"), -1) == type) {
                    rows.add(moneyChange(m));
                }
            }
            rows.sort(Comparator.comparing((Map<String, Object> m) -> str(m.get("date"))).reversed());
            return ok(map("filterList", filters(state, "moneyChangeTypes"), "mcList", page(rows, r)));
        }));

        // 交易记录: data.filterList, data.lcList {items: MoneyChange, hasNext}, from the orders.
        server.route("/fortune/lcrecords/list/v1/auth", r -> locked(state, r, u -> {
            int type = r.intParam("type", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : u.orders) {
                if (!isPaid(o)) {
                    continue;
                }
                if (type == 0 || type == 1) {
                    rows.add(record(o, 1, "出借-", principalPaid(o), str(o.get("buyTime"))));
                }
                if ((type == 0 || type == 3) && o.get("callTime") != null) {
                    rows.add(record(o, 3, "预约赎回-", nz(dec(o.get("buyMoney"))), str(o.get("callTime"))));
                }
                if ((type == 0 || type == 2) && isReturned(o)) {
                    rows.add(record(o, 2, "回款-", returnedAmount(o), str(o.get("returnTime"))));
                }
            }
            rows.sort(Comparator.comparing((Map<String, Object> m) -> str(m.get("date"))).reversed());
            return ok(map("filterList", filters(state, "tradeTypes"), "lcList", page(rows, r)));
        }));

        // ---------------------------------------------------------------- earnings

        // 累计收益: data.amount, data.filterList, data.page {items: Earning by day, newest first}.
        server.route("/fortune/center/cumtotalincome/auth", r -> locked(state, r, u -> {
            int type = r.intParam("type", 0);
            LocalDate today = LocalDate.now();
            TreeMap<LocalDate, List<Map<String, Object>>> byDay = new TreeMap<>(Comparator.reverseOrder());
            BigDecimal total = BigDecimal.ZERO;
            for (Map<String, Object> o : u.orders) {
                if (!isPaid(o) || (type != 0 && category(o) != type)) {
                    continue;
                }
                LocalDate start = origin(o);
                LocalDate stop = min(today, end(o));
                for (LocalDate d = start; d != null && stop != null && d.isBefore(stop); d = d.plusDays(1)) {
                    BigDecimal amount = dayAmount(o, d);
                    if (amount.signum() > 0) {
                        byDay.computeIfAbsent(d, k -> new ArrayList<>()).add(map(
                                "productName", o.get("productName"), "moneyChange", amount, "dingqi", true,
                                "orderId", o.get("orderId"), "globalParentType", o.get("globalParentType"),
                                "globalType", o.get("globalType")));
                        total = total.add(amount);
                    }
                }
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map.Entry<LocalDate, List<Map<String, Object>>> e : byDay.entrySet()) {
                BigDecimal sum = BigDecimal.ZERO;
                for (Map<String, Object> d : e.getValue()) {
                    sum = sum.add((BigDecimal) d.get("moneyChange"));
                }
                rows.add(map("date", e.getKey().toString(), "amount", sum, "detailList", e.getValue()));
            }
            return ok(map("amount", yuan(total), "filterList", filters(state, "earningTypes"), "page", page(rows, r)));
        }));

        // 在途收益: data.amount, data.filterList, data.page {items: EarningUnderway per held order}.
        server.route("/fortune/center/comingtotalincome/auth", r -> locked(state, r, u -> {
            int type = r.intParam("type", 0);
            LocalDate today = LocalDate.now();
            List<Map<String, Object>> rows = new ArrayList<>();
            BigDecimal total = BigDecimal.ZERO;
            for (Map<String, Object> o : newestFirst(u.orders)) {
                if (!isPaid(o) || isReturned(o) || (type != 0 && category(o) != type)) {
                    continue;
                }
                BigDecimal income = underway(o, today);
                total = total.add(income);
                LocalDate stop = isSmart(o) ? target(o, today) : maturity(o);
                rows.add(map("productName", o.get("productName"), "income", income,
                        "earnOriginTime", o.get("earnOriginTime"), "earnMaturityTime", stop == null ? null : stop.toString(),
                        "productId", o.get("productId"), "orderId", o.get("orderId"),
                        "globalParentType", o.get("globalParentType"), "globalType", o.get("globalType")));
            }
            return ok(map("amount", yuan(total), "filterList", filters(state, "earningTypes"), "page", page(rows, r)));
        }));

        // ---------------------------------------------------------------- orders

        // CommonOrderListActivity (globalParentType, globalProductType: a type or -1 for all of
        // the parent, status 1 held / 2 returned) and the smart lists (productType, status,
        // orderByType): data.typeName, buyMoneyTotal, theWayEarnngsTotal, isBatchCall (0 = some
        // order can be booked), data.page {items: RegFinance and SmartOrderListModel keys}.
        server.route("/fortune/order/list/v2/auth", r -> locked(state, r, u -> {
            LocalDate today = LocalDate.now();
            Predicate<Map<String, Object>> kind;
            Predicate<Map<String, Object>> held;
            String typeName;
            if (r.params.containsKey("globalProductType")) {
                int sub = r.intParam("globalProductType", -1);
                int parent = r.intParam("globalParentType", -1);
                kind = o -> sub > 0 ? global(o) == sub : parent == 1 ? parent(o) == 1 : parent > 0 ? isSmart(o) : true;
                held = "2".equals(r.param("status")) ? TreasureApi::isReturned : o -> !isReturned(o);
                Map<String, Object> names = obj(cfg(state).get("typeNames"));
                typeName = str(sub > 0 ? names.get(String.valueOf(sub))
                        : parent > 0 ? names.get(String.valueOf(parent == 1 ? 1 : 8)) : cfg(state).get("allOrdersName"));
            } else {
                List<Object> types = Payments.rawList(obj(cfg(state).get("smartListTypes")).get(r.param("productType")));
                int productType = r.intParam("productType", 0);
                kind = o -> productType == 0 ? inSmartLists(state, o) : contains(types, global(o));
                int status = r.intParam("status", 0);
                held = o -> status == 0 || (status == 5 ? shownStatus(o, today) == 0 : shownStatus(o, today) == status);
                typeName = null;
            }
            List<Map<String, Object>> chosen = new ArrayList<>();
            BigDecimal principal = BigDecimal.ZERO;
            BigDecimal coming = BigDecimal.ZERO;
            int batch = 1;
            for (Map<String, Object> o : newestFirst(u.orders)) {
                if (!kind.test(o)) {
                    continue;
                }
                if (isPaid(o) && !isReturned(o)) {
                    principal = principal.add(principalPaid(o));
                    coming = coming.add(underway(o, today));
                    batch = bookable(o) ? 0 : batch;
                }
                if (held.test(o)) {
                    chosen.add(o);
                }
            }
            sort(chosen, r.intParam("orderByType", 0));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : chosen) {
                rows.add(listRow(o, today));
            }
            return ok(map("typeName", typeName, "buyMoneyTotal", yuan(principal), "theWayEarnngsTotal", yuan(coming),
                    "isBatchCall", batch, "page", page(rows, r)));
        }));

        // DQListActivity: type (config dqListTypes), status (0 all, 3 paid, 1 earning, 2 returned,
        // 4 other): data.regFinanceList {items: RegFinance, hasNext}.
        server.route("/fortune/regularmoney/list/auth", r -> locked(state, r, u -> {
            LocalDate today = LocalDate.now();
            int type = r.intParam("type", 0);
            List<Object> types = Payments.rawList(obj(cfg(state).get("dqListTypes")).get(String.valueOf(type)));
            int want = new int[]{-1, 3, 4, 2, 0}[Math.max(0, Math.min(4, r.intParam("status", 0)))];
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : newestFirst(u.orders)) {
                if (parent(o) == 1 && (type == 0 || contains(types, global(o)))
                        && (want < 0 || shownStatus(o, today) == want)) {
                    rows.add(listRow(o, today));
                }
            }
            return ok(map("regFinanceList", page(rows, r)));
        }));

        // FinanceDetailActivity: data is model.FinanceDetail (dpbModel: model.ProductBuy).
        server.route("/fortune/regularmoney/detail/auth", r -> locked(state, r, u -> ok(financeDetail(state, order(u, r)))));

        // DBDetailActivity and SmartDetailActivity: data.detailModel (model.SmartOrder), data.noticeModel.
        server.route("/fortune/intellect/order/detail/auth", r -> locked(state, r, u ->
                ok(map("detailModel", smartOrder(state, order(u, r)), "noticeModel", null))));

        // SmartPeriodListActivity: data.isCycleAuto (0 cycle, 1 lock), data.cyclePage {items:
        // SmartPeriodListModel, hasNext}.
        server.route("/fortune/intellect/order/period/list/auth", r -> locked(state, r, u -> {
            Map<String, Object> o = order(u, r);
            LocalDate today = LocalDate.now();
            boolean cycle = isCycle(o);
            List<Map<String, Object>> rows = new ArrayList<>();
            LocalDate start = origin(o);
            LocalDate stop = end(o);
            int n = 1;
            while (isPaid(o) && start != null && !start.isAfter(today) && (stop == null || start.isBefore(stop))) {
                LocalDate periodEnd = start.plusDays(Math.max(1, termDays(o)));
                if (!cycle && stop == null) {
                    periodEnd = maturity(o);
                }
                LocalDate last = stop != null && stop.isBefore(periodEnd) ? stop : periodEnd;
                BigDecimal earned = BigDecimal.ZERO;
                for (LocalDate d = start; d.isBefore(last) && d.isBefore(today); d = d.plusDays(1)) {
                    earned = earned.add(dayAmount(o, d));
                }
                rows.add(0, map("num", "第" + n + "期", "periodsRealPayEarnings", earned,
                        "earningsSendTime", last.isAfter(today) ? "--" : last.toString(),
                        "periodsStartDate", start.toString(), "periodsEndDate", last.toString(),
                        "yield", o.get("yield"), "subsidyDesc", o.get("subsidyDesc")));
                if (!cycle) {
                    break;
                }
                start = last;
                n++;
            }
            return ok(map("isCycleAuto", cycle ? 0 : 1, "cyclePage", map("items", rows, "hasNext", false)));
        }));

        // SmartMatchDetailActivity: model.SmartMatchDetailModel, the order's money matched over
        // the borrowing projects of config.treasure.loans.
        server.route("/intellect/order/matchSuccess/list/auth", r -> locked(state, r, u ->
                ok(match(state, order(u, r), r))));
        // The order detail's "matched projects" link: the same matches as a page.
        server.route("/treasure/*", r -> matchPage(state, r));

        // ---------------------------------------------------------------- redemption

        server.route("/fortune/intellect/toappointcall/first/v2/auth", r -> locked(state, r, u ->
                ok(redeemModel(state, List.of(bookableOrder(u, r.param("orderId")))))));
        server.route("/fortune/intellect/toappointcall/two/v2/auth", r -> locked(state, r, u ->
                ok(dateModel(state, List.of(bookableOrder(u, r.param("orderId")))))));
        server.route("/fortune/intellect/count/auth", r -> locked(state, r, u ->
                ok(map("yieldEarnings", earningsOn(List.of(bookableOrder(u, r.param("orderId"))), callDate(r))))));
        server.route("/fortune/intellect/appointcall/save/auth", r -> locked(state, r, u ->
                book(state, u, r, List.of(bookableOrder(u, r.param("orderId"))))));

        // OrderBatchRedeemActivity: data.orderList (OrderBatchRedeemModel) of one type (or all).
        server.route("/fortune/intellect/orderByType/list/auth", r -> locked(state, r, u -> {
            int type = r.intParam("type", -1);
            LocalDate today = LocalDate.now();
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : newestFirst(u.orders)) {
                if (bookable(o) && (type <= 0 || global(o) == type)) {
                    rows.add(map("orderId", o.get("orderId"), "productName", o.get("productName"),
                            "globalType", o.get("globalType"), "buyMoney", dec(o.get("buyMoney")),
                            "expectYield", o.get("yield"), "couponType", o.get("couponType"),
                            "subsCallTime", earliest(o, today) + " 00:00:00", "expMaturityTime", null,
                            "selected", false, "enable", true));
                }
            }
            return ok(map("orderList", rows));
        }));
        server.route("/fortune/intellect/appointcalls/first/v2/auth", r -> locked(state, r, u ->
                ok(redeemModel(state, bookableOrders(u, r.param("orderIds"))))));
        server.route("/fortune/intellect/appointcalls/two/v2/auth", r -> locked(state, r, u ->
                ok(dateModel(state, bookableOrders(u, r.param("orderIds"))))));
        server.route("/fortune/intellect/orders/count/auth", r -> locked(state, r, u ->
                ok(map("yieldEarnings", earningsOn(bookableOrders(u, r.param("orderIds")), callDate(r))))));
        server.route("/fortune/intellect/orders/appointcall/save/auth", r -> locked(state, r, u ->
                book(state, u, r, bookableOrders(u, r.param("orderIds")))));

        // Cancelling a booking: isCheck 0 asks first (redir 2, data.dialogModel whose right button
        // links back here with isCheck 1); isCheck 1 cancels; without isCheck (the earlier order
        // lists) it cancels and answers the order's row (model.SmartOrderListModel).
        server.route("/fortune/intellect/appointcall/cancel/auth", r -> locked(state, r, u -> {
            Map<String, Object> o = order(u, r);
            if (isReturned(o)) {
                throw new StubServer.Failure(NOT_BOOKED, "该订单已赎回，无法取消");
            }
            if (o.get("callDate") == null) {
                throw new StubServer.Failure(NOT_BOOKED, "该订单未预约赎回");
            }
            if ("0".equals(r.param("isCheck"))) {
                Map<String, Object> dialog = new LinkedHashMap<>(obj(cfg(state).get("redeemDialog")));
                dialog.put("btnRightUrlApp", "duoying://jp/fortune/smart/order/redeem/cancel/" + o.get("orderId"));
                String msg = str(dialog.get("content"));
                return Payments.envelope(1, 2, msg, map("dialogModel", dialog));
            }
            for (String k : new String[]{"callDate", "callTime", "callType", "callFee"}) {
                o.remove(k);
            }
            StubServer.log("redemption of order " + o.get("orderId") + " of " + u.mobile + " cancelled");
            return StubServer.envelope(1, "已取消预约赎回",
                    r.params.containsKey("isCheck") ? null : listRow(o, LocalDate.now()));
        }));

        // The cycle reminder of a smart cycle order: each call turns it over.
        server.route("/fortune/intellect/cycle/remind/auth", r -> locked(state, r, u -> {
            Map<String, Object> o = order(u, r);
            if (!isSmart(o) || !isCycle(o) || isReturned(o)) {
                throw new StubServer.Failure(NO_REMINDER, "该订单不支持周期提醒");
            }
            boolean on = integer(o.get("isRemind"), 1) != 0;
            o.put("isRemind", on ? 0 : 1);
            return StubServer.envelope(1, on ? "周期提醒已开启" : "周期提醒已关闭", null);
        }));

        // ---------------------------------------------------------------- high-end

        // GDListActivity: data.agList / data.collList {items: NetProductBuy, hasNext}.
        server.route("/my/highend/agree", r -> {
            State.User u = Payments.user(r);
            long now = System.currentTimeMillis();
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (state) {
                synchronized (u) {
                    for (Map<String, Object> a : u.appointments) {
                        Map<String, Object> row = new LinkedHashMap<>(a);
                        Map<String, Object> p = state.product(integer(a.get("productId"), -1));
                        row.put("isOnSale", p != null && ProductCatalog.saleStatus(p, now) != 3 ? 0 : 1);
                        rows.add(row);
                    }
                }
            }
            return ok(map("agList", page(rows, r)));
        });
        server.route("/my/highend/collection", r -> {
            State.User u = Payments.user(r);
            long now = System.currentTimeMillis();
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (state) {
                synchronized (u) {
                    for (Integer id : u.collections) {
                        Map<String, Object> p = state.product(id);
                        if (p == null) {
                            continue;
                        }
                        rows.add(map("id", id, "productId", id, "productName", p.get("productName"),
                                "productShortName", p.get("shortTitle"),
                                "brandName", ProductCatalog.brand(state, p).get("brandName"),
                                "categoryId", integer(p.get("catalog"), 3), "collTime", u.collectionTimes.get(id),
                                "yieldId", null, "isOnSale", ProductCatalog.saleStatus(p, now) != 3 ? 0 : 1));
                    }
                }
            }
            rows.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get("collTime"))).reversed());
            return ok(map("collList", page(rows, r)));
        });

        // ---------------------------------------------------------------- coupons

        // CouponListActivity: status 1 usable, 2 used and expired: data.type (the status asked),
        // data.useTotal (usable experience coupons), data.hasNext, data.mcList (model.Coupon).
        server.route("/my/coupon/capital", r -> {
            State.User u = Payments.user(r);
            int status = r.intParam("status", 1) == 2 ? 2 : 1;
            List<Map<String, Object>> rows = new ArrayList<>();
            int experience = 0;
            synchronized (u) {
                Payments.expireCoupons(u);
                List<Map<String, Object>> coupons = new ArrayList<>(u.coupons);
                coupons.sort(Comparator.comparing((Map<String, Object> c) -> String.valueOf(c.get("endTime"))));
                if (status == 2) {
                    java.util.Collections.reverse(coupons);
                }
                for (Map<String, Object> c : coupons) {
                    int s = integer(c.get("status"), 0);
                    if (s == 1 && integer(c.get("type"), 0) == 1) {
                        experience++;
                    }
                    if (status == 1 ? s == 1 : s == 2 || s == 3) {
                        rows.add(Payments.couponView(c));
                    }
                }
            }
            Map<String, Object> page = page(rows, r);
            return ok(map("type", status, "useTotal", experience, "hasNext", page.get("hasNext"), "mcList", page.get("items")));
        });
        server.route("/coupon/explain", r -> html(obj(obj(cfg(state).get("pages")).get("coupon"))));

        // The product an experience coupon is used on (useScope 4): data.productId, 0 when none is on sale.
        server.route("/fortune/newer/product", r -> {
            long now = System.currentTimeMillis();
            synchronized (state) {
                for (Map<String, Object> p : state.products) {
                    if (ProductCatalog.isDb(p) && ProductCatalog.truthy(p.get("experienceCoupon"))
                            && ProductCatalog.status(p, now) == 2) {
                        return ok(map("productId", ProductCatalog.id(p)));
                    }
                }
            }
            return ok(map("productId", 0));
        });

        // ---------------------------------------------------------------- coins

        // CoinHomeActivity: data.detailBalance (model.CoinInfo).
        server.route("/fortune/dyb/total/auth", r -> {
            State.User u = r.user;
            synchronized (u) {
                BigDecimal coins = nz(u.coins);
                return ok(map("detailBalance", map("balance", coins, "avaBalance", coins, "withBalance", coins,
                        "freezeDyb", BigDecimal.ZERO)));
            }
        });
        // CoinDetailActivity: type 0 all, 1 gained, 2 spent: data.mcList {items: MoneyChange, hasNext}.
        server.route("/fortune/dyb/detail/auth", r -> {
            State.User u = r.user;
            int type = r.intParam("type", 0);
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (u) {
                for (Map<String, Object> c : u.coinChanges) {
                    int t = integer(c.get("type"), 0);
                    if (type == 0 || (type == 1 && t == 51) || (type == 2 && t == 52)) {
                        rows.add(moneyChange(c));
                    }
                }
            }
            rows.sort(Comparator.comparing((Map<String, Object> m) -> str(m.get("date"))).reversed());
            return ok(map("mcList", page(rows, r)));
        });
        server.route("/coin/explain", r -> html(obj(obj(cfg(state).get("pages")).get("coin"))));
    }

    // ------------------------------------------------------------------ plumbing

    interface UserHandler {
        Object handle(State.User u);
    }

    /**
     * Runs a signed-in user's request with the state locked, after the area's clock work:
     * unpaid orders past their deadline are cancelled, due orders return, coupons expire.
     */
    private static Object locked(State state, Request r, UserHandler handler) {
        State.User u = Payments.user(r);
        synchronized (state) {
            synchronized (u) {
                Payments.expire(state, u);
                settle(u, LocalDate.now());
                Payments.expireCoupons(u);
                return handler.handle(u);
            }
        }
    }

    static Map<String, Object> cfg(State state) {
        return obj(state.config.get("treasure"));
    }

    /** One page (pn from 1, ps or 10 a page) of rows: {items, hasNext}. */
    private static Map<String, Object> page(List<Map<String, Object>> rows, Request r) {
        int pn = Math.max(1, r.intParam("pn", 1));
        int ps = Math.max(1, r.intParam("ps", PAGE));
        int from = Math.min(rows.size(), (pn - 1) * ps);
        int to = Math.min(rows.size(), from + ps);
        return map("items", new ArrayList<>(rows.subList(from, to)), "hasNext", to < rows.size());
    }

    /** A filter list (model.SearchFilter) of config.treasure, "全部" (0) first. */
    private static List<Map<String, Object>> filters(State state, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        out.add(map("filter", "全部", "value", 0));
        for (Map<String, Object> f : list(cfg(state).get(key))) {
            out.add(map("filter", f.get("filter"), "value", integer(f.get("value"))));
        }
        return out;
    }

    private static boolean contains(List<Object> values, int value) {
        for (Object v : values) {
            if (integer(v, Integer.MIN_VALUE) == value) {
                return true;
            }
        }
        return false;
    }

    private static Object html(Map<String, Object> page) {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(escape(str(page.get("title")))).append("</title></head><body><h3>")
                .append(escape(str(page.get("title")))).append("</h3>");
        for (Object p : Payments.rawList(page.get("paragraphs"))) {
            html.append("<p>").append(escape(String.valueOf(p))).append("</p>");
        }
        html.append("</body></html>");
        return new StubServer.Raw("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ------------------------------------------------------------------ orders and days

    static int parent(Map<String, Object> o) {
        return integer(o.get("globalParentType"), 0);
    }

    static int global(Map<String, Object> o) {
        return integer(o.get("globalType"), 0);
    }

    static boolean isSmart(Map<String, Object> o) {
        return parent(o) == 8 || (parent(o) == 2 && global(o) != 201);
    }

    /** A smart cycle product (isCycle 0) renews each cycle; others lock once. */
    static boolean isCycle(Map<String, Object> o) {
        return isSmart(o) && integer(o.get("isCycle"), 1) == 0;
    }

    /** 1 regular (and 105), 8 smart: the earnings filters. */
    static int category(Map<String, Object> o) {
        return parent(o) == 1 ? 1 : 8;
    }

    static boolean isPaid(Map<String, Object> o) {
        return integer(o.get("status"), 0) != 0;
    }

    static boolean isReturned(Map<String, Object> o) {
        return integer(o.get("status"), 0) == 4;
    }

    /** 0 unpaid, 2 paid, 3 earning, 4 returned. */
    static int shownStatus(Map<String, Object> o, LocalDate today) {
        if (!isPaid(o)) {
            return 0;
        }
        if (isReturned(o)) {
            return 4;
        }
        LocalDate origin = origin(o);
        return origin != null && today.isBefore(origin) ? 2 : 3;
    }

    static LocalDate date(Object text) {
        String s = str(text);
        if (s == null || s.length() < 10) {
            return null;
        }
        return LocalDate.parse(s.substring(0, 10));
    }

    static LocalDate origin(Map<String, Object> o) {
        return date(o.get("earnOriginTime"));
    }

    static LocalDate maturity(Map<String, Object> o) {
        return date(o.get("earnMaturityTime"));
    }

    static int termDays(Map<String, Object> o) {
        return integer(o.get("termDays"), 0);
    }

    /** The day earning stops: returned: its return day; smart: its booked day (or none); else maturity. */
    static LocalDate end(Map<String, Object> o) {
        if (isReturned(o)) {
            return date(o.get("returnTime"));
        }
        return isSmart(o) ? date(o.get("callDate")) : maturity(o);
    }

    private static LocalDate min(LocalDate a, LocalDate b) {
        return b == null || a.isBefore(b) ? a : b;
    }

    private static long days(LocalDate from, LocalDate to) {
        return from == null || to == null ? 0 : Math.max(0, ChronoUnit.DAYS.between(from, to));
    }

    private static BigDecimal daily(Map<String, Object> o) {
        int term = termDays(o);
        return term <= 0 ? BigDecimal.ZERO : nz(dec(o.get("theWayEarnings"))).divide(BigDecimal.valueOf(term), 2, RoundingMode.DOWN);
    }

    /** What the order earns on day d (a regular order's last day takes the remainder). */
    static BigDecimal dayAmount(Map<String, Object> o, LocalDate d) {
        LocalDate origin = origin(o);
        LocalDate end = end(o);
        if (!isPaid(o) || origin == null || d.isBefore(origin) || (end != null && !d.isBefore(end))) {
            return BigDecimal.ZERO;
        }
        int term = termDays(o);
        if (!isSmart(o) && term > 0 && d.equals(origin.plusDays(term - 1))) {
            return nz(dec(o.get("theWayEarnings"))).subtract(daily(o).multiply(BigDecimal.valueOf(term - 1)));
        }
        return daily(o);
    }

    /** What the order has earned before the day asOf. */
    static BigDecimal accrued(Map<String, Object> o, LocalDate asOf) {
        if (!isPaid(o)) {
            return BigDecimal.ZERO;
        }
        if (isReturned(o)) {
            return nz(dec(o.get("cashEarnings")));
        }
        long n = days(origin(o), min(asOf, end(o)));
        int term = termDays(o);
        if (!isSmart(o) && term > 0 && n >= term) {
            return nz(dec(o.get("theWayEarnings")));
        }
        return daily(o).multiply(BigDecimal.valueOf(n));
    }

    /** The end of a smart order's current cycle, or of its lock period (today once it is over). */
    static LocalDate periodEnd(Map<String, Object> o, LocalDate today) {
        LocalDate origin = origin(o);
        if (origin == null) {
            return today;
        }
        if (isCycle(o)) {
            int term = Math.max(1, termDays(o));
            LocalDate end = origin.plusDays(term);
            while (!end.isAfter(today)) {
                end = end.plusDays(term);
            }
            return end;
        }
        LocalDate lockEnd = maturity(o);
        return lockEnd != null && lockEnd.isAfter(today) ? lockEnd : today;
    }

    /** Where a held smart order's underway earnings run to: its booked day, else its period end. */
    static LocalDate target(Map<String, Object> o, LocalDate today) {
        LocalDate call = date(o.get("callDate"));
        return call != null ? call : periodEnd(o, today);
    }

    /** What a held order will still earn. */
    static BigDecimal underway(Map<String, Object> o, LocalDate today) {
        if (!isPaid(o) || isReturned(o)) {
            return BigDecimal.ZERO;
        }
        if (!isSmart(o)) {
            return nz(dec(o.get("theWayEarnings"))).subtract(accrued(o, today)).max(BigDecimal.ZERO);
        }
        LocalDate origin = origin(o);
        LocalDate from = origin != null && origin.isAfter(today) ? origin : today;
        return daily(o).multiply(BigDecimal.valueOf(days(from, target(o, today))));
    }

    /** The money the user put in (an experience coupon's principal is the platform's). */
    static BigDecimal principalPaid(Map<String, Object> o) {
        return integer(o.get("couponType"), 0) == 1 ? BigDecimal.ZERO : nz(dec(o.get("buyMoney")));
    }

    private static BigDecimal returnedAmount(Map<String, Object> o) {
        return nz(dec(o.get("cashPrincipal"))).add(nz(dec(o.get("cashEarnings")))).subtract(nz(dec(o.get("callFee"))));
    }

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> orders) {
        List<Map<String, Object>> out = new ArrayList<>(orders);
        out.sort(Comparator.comparing((Map<String, Object> o) -> String.valueOf(o.get("createTime"))).reversed());
        return out;
    }

    private static void sort(List<Map<String, Object>> orders, int by) {
        Comparator<Map<String, Object>> money = Comparator.comparing(o -> nz(dec(o.get("buyMoney"))));
        Comparator<Map<String, Object>> yield = Comparator.comparing(o -> nz(dec(o.get("expAnnualYield"))));
        if (by == 3) {
            orders.sort(money.reversed());
        } else if (by == 4) {
            orders.sort(money);
        } else if (by == 5) {
            orders.sort(yield.reversed());
        } else if (by == 6) {
            orders.sort(yield);
        }
    }

    private static boolean inSmartLists(State state, Map<String, Object> o) {
        for (Object types : obj(cfg(state).get("smartListTypes")).values()) {
            if (contains(Payments.rawList(types), global(o))) {
                return true;
            }
        }
        return false;
    }

    /** The user's order of the request's orderId, else refused. */
    private static Map<String, Object> order(State.User u, Request r) {
        Map<String, Object> o = Payments.order(u, r.param("orderId").trim());
        if (o == null) {
            throw new StubServer.Failure(NO_SUCH_ORDER, "订单不存在");
        }
        return o;
    }

    // ------------------------------------------------------------------ returning orders

    /** Returns the user's orders that are due (a regular order at maturity, a smart one on its booked day). */
    static void settle(State.User u, LocalDate today) {
        for (Map<String, Object> o : new ArrayList<>(u.orders)) {
            if (!isPaid(o) || isReturned(o)) {
                continue;
            }
            LocalDate due = isSmart(o) ? date(o.get("callDate")) : maturity(o);
            if (due != null && !due.isAfter(today)) {
                returnOrder(u, o, due, true);
            }
        }
    }

    /** The order returns on the day: its principal and earnings (less the fee) go to the balance when credit. */
    private static void returnOrder(State.User u, Map<String, Object> o, LocalDate on, boolean credit) {
        BigDecimal earnings = accrued(o, on);
        BigDecimal principal = principalPaid(o);
        String when = on + " 09:00:00";
        o.put("status", 4);
        o.put("orderStatus", 4);
        o.put("returnTime", when);
        o.put("cashEarnings", yuan(earnings));
        o.put("cashPrincipal", yuan(principal));
        BigDecimal amount = returnedAmount(o);
        if (credit) {
            u.balance = nz(u.balance).add(amount);
        }
        Payments.change(u, 8, "回款-" + o.get("productName"), amount, o, "balance");
        Map<String, Object> m = u.moneyChanges.get(u.moneyChanges.size() - 1);
        m.put("date", when);
        if (!credit) {
            m.put("balance", null);
        }
        StubServer.log("order " + o.get("orderId") + " of " + u.mobile + " returned " + amount + " yuan on " + on);
    }

    // ------------------------------------------------------------------ views

    private static Map<String, Object> moneyChange(Map<String, Object> m) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : new String[]{"type", "description", "amount", "unit", "date", "productId", "orderId",
                "globalParentType", "globalType"}) {
            out.put(k, m.get(k));
        }
        return out;
    }

    private static Map<String, Object> record(Map<String, Object> o, int type, String what, BigDecimal amount, String date) {
        return map("type", type, "description", what + o.get("productName"), "amount", yuan(amount), "unit", "元",
                "date", date, "productId", o.get("productId"), "orderId", o.get("orderId"),
                "globalParentType", o.get("globalParentType"), "globalType", o.get("globalType"));
    }

    /** A row of the order lists: the keys of model.RegFinance and model.SmartOrderListModel. */
    private static Map<String, Object> listRow(Map<String, Object> o, LocalDate today) {
        boolean returned = isReturned(o);
        boolean smart = isSmart(o);
        LocalDate maturity = maturity(o);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.get("orderId"));
        m.put("orderId", o.get("orderId"));
        m.put("productId", o.get("productId"));
        m.put("globalType", o.get("globalType"));
        m.put("productType", o.get("globalParentType"));
        m.put("status", shownStatus(o, today));
        m.put("productName", o.get("productName"));
        m.put("amount", dec(o.get("buyMoney")));
        m.put("buyMoney", dec(o.get("buyMoney")));
        m.put("theWayEarnings", returned ? null : yuan(underway(o, today)));
        m.put("cashEarnings", returned ? dec(o.get("cashEarnings")) : null);
        m.put("createTime", o.get("createTime"));
        m.put("buyTime", o.get("buyTime"));
        m.put("expDate", smart ? o.get("callDate") : o.get("earnMaturityTime"));
        m.put("isMarkedRed", !smart && !returned && maturity != null && days(today, maturity) <= 3 ? 0 : 1);
        m.put("yield", o.get("yield"));
        m.put("subsidyDay", o.get("subsidyDay"));
        m.put("subsidyDesc", o.get("subsidyDesc"));
        m.put("isCycle", integer(o.get("isCycle"), 1));
        m.put("lockDayStart", smart && !isCycle(o) ? o.get("lockDayStart") : null);
        m.put("lockDayEnd", smart && !isCycle(o) ? o.get("lockDayEnd") : null);
        m.put("expMaturityTime", smart ? null : o.get("earnMaturityTime"));
        m.put("subsCallTime", o.get("callDate"));
        m.put("buttonType", !smart || returned || !isPaid(o) ? null : o.get("callDate") == null ? 1 : 2);
        for (String k : new String[]{"isBalanceBuy", "isYuecBuy", "isCardBuy", "isCouponBuy"}) {
            m.put(k, o.get(k));
        }
        return m;
    }

    private static String typeName(State state, Map<String, Object> o) {
        Object name = obj(cfg(state).get("typeNames")).get(String.valueOf(global(o)));
        return name != null ? str(name) : str(o.get("productShortName"));
    }

    /** model.AccountInfo of the treasure tab. */
    private static Map<String, Object> centre(State state, State.User u) {
        LocalDate today = LocalDate.now();
        Assets a = new Assets(u, today);
        int coupons = 0;
        for (Map<String, Object> c : u.coupons) {
            coupons += integer(c.get("status"), 0) == 1 ? 1 : 0;
        }
        List<Map<String, Object>> lines = new ArrayList<>();
        Map<String, Object> names = obj(cfg(state).get("typeNames"));
        for (int cat : new int[]{1, 8}) {
            Map<Integer, BigDecimal> byType = a.heldByType(cat);
            if (byType.isEmpty()) {
                continue;
            }
            List<Map<String, Object>> content = new ArrayList<>();
            for (Map.Entry<Integer, BigDecimal> e : byType.entrySet()) {
                Map<String, Object> any = a.anyOfType(e.getKey());
                content.add(map("title", typeName(state, any), "money", yuan(e.getValue()), "content", null,
                        "appUrl", "duoying://jp/fortune/order/list?" + parent(any) + "_" + e.getKey()));
            }
            lines.add(map("lineBreak", 1, "lineTitle", names.get(String.valueOf(cat)), "lineIcon", null, "lineContent", content));
        }
        lines.add(map("lineBreak", 1, "lineTitle", "余额存", "lineIcon", null, "lineContent", List.of(map(
                "title", "余额存", "money", yuan(nz(u.yuecunBalance)), "content", null, "appUrl", "duoying://jp/fortune/yuecun"))));
        Object products = HomeApi.page(state, u, false).get("productList");
        boolean card = Payments.hasCard(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("all", yuan(a.total()));
        m.put("cumTotalIncome", yuan(a.cumulative));
        m.put("comingTotalIncome", yuan(a.coming));
        m.put("userAccountAvaBalance", yuan(nz(u.balance)));
        m.put("userScoreAvaBalance", nz(u.coins));
        m.put("availableMoneyCouponCount", coupons);
        m.put("yuecunAvaBalance", yuan(nz(u.yuecunBalance)));
        m.put("isFlow", card ? 0 : 1);
        m.put("noticeId", card ? obj(obj(state.config.get("account")).get("bankNotice")).get("id") : null);
        m.put("portraitUrl", u.portraitUrl);
        m.put("mobile", u.mobile);
        m.put("wealthList", lines);
        m.put("rpModelList", products);
        return m;
    }

    /** model.TreasureDetailModel: the ring of the asset parts (in percent) and the part list. */
    private static Map<String, Object> breakdown(State state, State.User u) {
        LocalDate today = LocalDate.now();
        Assets a = new Assets(u, today);
        Map<String, Object> names = obj(cfg(state).get("typeNames"));
        BigDecimal total = a.total();
        List<Object[]> parts = new ArrayList<>();
        parts.add(new Object[]{"账户余额", nz(u.balance), "duoying://jp/fortune/moneychange/list_0", 0});
        parts.add(new Object[]{"余额存", nz(u.yuecunBalance), "duoying://jp/fortune/yuecun", 0});
        parts.add(new Object[]{str(names.get("1")), a.heldOf(1), null, 1});
        parts.add(new Object[]{str(names.get("8")), a.heldOf(8), null, 8});
        parts.add(new Object[]{"冻结金额", a.frozen, null, 0});
        parts.add(new Object[]{"在途收益", a.coming, "duoying://jp/fortune/comingtotalincome", 0});
        List<Map<String, Object>> ring = new ArrayList<>();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object[] part : parts) {
            BigDecimal money = (BigDecimal) part[1];
            if (money.signum() <= 0 && part[2] == null) {
                continue;
            }
            BigDecimal share = total.signum() == 0 ? BigDecimal.ZERO
                    : money.multiply(BigDecimal.valueOf(100)).divide(total, 2, RoundingMode.HALF_UP);
            ring.add(map("title", part[0], "money", share, "content", null, "appUrl", part[2]));
            List<Map<String, Object>> items = new ArrayList<>();
            int cat = (int) part[3];
            if (cat != 0) {
                for (Map.Entry<Integer, BigDecimal> e : a.heldByType(cat).entrySet()) {
                    Map<String, Object> any = a.anyOfType(e.getKey());
                    items.add(map("title", typeName(state, any), "money", yuan(e.getValue()), "content", null,
                            "appUrl", "duoying://jp/fortune/order/list?" + parent(any) + "_" + e.getKey()));
                }
            }
            rows.add(map("icon", null, "title", part[0], "money", yuan(money), "appUrl", part[2], "items", items));
        }
        return map("roundInfo", map("roundTitle", "总资产(元)", "roundMoney", yuan(total), "roundItems", ring),
                "fortuneInfo", rows);
    }

    /** The parts of a user's assets. */
    private static final class Assets {
        final State.User u;
        final BigDecimal cumulative;
        final BigDecimal coming;
        final BigDecimal frozen;
        final List<Map<String, Object>> held = new ArrayList<>();

        Assets(State.User u, LocalDate today) {
            this.u = u;
            BigDecimal cum = BigDecimal.ZERO;
            BigDecimal com = BigDecimal.ZERO;
            BigDecimal frz = BigDecimal.ZERO;
            for (Map<String, Object> o : newestFirst(u.orders)) {
                if (!isPaid(o)) {
                    frz = frz.add(nz(dec(o.get("balancePayAmount")))).add(nz(dec(o.get("yecBalancePayAmount"))));
                    continue;
                }
                cum = cum.add(accrued(o, today));
                if (!isReturned(o)) {
                    com = com.add(underway(o, today));
                    held.add(o);
                }
            }
            cumulative = cum;
            coming = com;
            frozen = frz;
        }

        BigDecimal heldOf(int cat) {
            BigDecimal sum = BigDecimal.ZERO;
            for (Map<String, Object> o : held) {
                sum = category(o) == cat ? sum.add(principalPaid(o)) : sum;
            }
            return sum;
        }

        Map<Integer, BigDecimal> heldByType(int cat) {
            Map<Integer, BigDecimal> out = new TreeMap<>();
            for (Map<String, Object> o : held) {
                if (category(o) == cat) {
                    out.merge(global(o), principalPaid(o), BigDecimal::add);
                }
            }
            return out;
        }

        Map<String, Object> anyOfType(int type) {
            for (Map<String, Object> o : held) {
                if (global(o) == type) {
                    return o;
                }
            }
            return null;
        }

        BigDecimal total() {
            return nz(u.balance).add(nz(u.yuecunBalance)).add(heldOf(1)).add(heldOf(8)).add(frozen).add(coming);
        }
    }

    /** model.FinanceDetail of a regular order (dpbModel: model.ProductBuy). */
    private static Map<String, Object> financeDetail(State state, Map<String, Object> o) {
        Map<String, Object> p = state.product(integer(o.get("productId"), -1));
        LocalDate today = LocalDate.now();
        boolean returned = isReturned(o);
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("productId", o.get("productId"));
        b.put("globalType", o.get("globalType"));
        b.put("name", o.get("productName"));
        b.put("term", o.get("term"));
        b.put("termType", o.get("termType"));
        b.put("expAnnualYield", dec(o.get("expAnnualYield")));
        b.put("type", o.get("type"));
        b.put("status", shownStatus(o, today));
        for (String k : new String[]{"buyMoney", "realBuyMoney", "balancePayAmount", "realPayAmount", "yecBalancePayAmount",
                "nominalValue"}) {
            b.put(k, dec(o.get(k)));
        }
        for (String k : new String[]{"isOnlineBuy", "isBalanceBuy", "isCardBuy", "isYuecBuy", "couponName", "couponType",
                "buyCompTime", "earnOriginTime", "earnMaturityTime", "orderNumber", "agreementList", "subsidyDay",
                "subsidyDesc", "subsidyAnnualYield", "beforeSubsidyAnnualYield"}) {
            b.put(k, o.get(k));
        }
        b.put("cashTime", o.get("earnMaturityTime"));
        b.put("cashTimeNew", returned ? o.get("returnTime") : o.get("earnMaturityTime"));
        b.put("backMoneyTime", returned ? o.get("returnTime") : o.get("earnMaturityTime"));
        b.put("earnOriginTimeNew", o.get("earnOriginTime"));
        b.put("earnMaturityTimeNew", o.get("earnMaturityTime"));
        b.put("expEarningsMoney", dec(o.get("theWayEarnings")));
        b.put("principalEarnings", dec(o.get("theWayEarnings")));
        b.put("cashEarnings", returned ? dec(o.get("cashEarnings")) : null);
        b.put("cashPrincipal", returned ? dec(o.get("cashPrincipal")) : null);
        b.put("agreementTitle", "相关协议");
        boolean assets = false;
        for (Map<String, Object> d : list(p == null ? null : p.get("docs"))) {
            assets |= ProductCatalog.truthy(d.get("asset"));
        }
        String noAsset = str(p != null && p.get("noAssetFileDes") != null ? p.get("noAssetFileDes")
                : obj(state.config.get("productTexts")).get("noAssetFileDes"));
        return map("dpbModel", b, "hasAssetFiles", assets, "pzName", cfg(state).get("voucherName"),
                "pzUrl", assets ? "duoying://jp/doc/dq_" + o.get("productId") : null, "noAssetFileDes", noAsset,
                "freezeOrderId", o.get("orderId"), "noticeModel", null);
    }

    /** model.SmartOrder of a 105 or smart order. */
    private static Map<String, Object> smartOrder(State state, Map<String, Object> o) {
        LocalDate today = LocalDate.now();
        boolean smart = isSmart(o);
        boolean returned = isReturned(o);
        int id = integer(o.get("orderId"), 0);
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : new String[]{"orderId", "productId", "globalType", "productName", "term", "termType",
                "orderNumber", "couponType", "buyCompTime", "earnOriginTime", "agreementList", "subsidyDesc",
                "subsidyDay", "subsidyAnnualYield", "beforeSubsidyAnnualYield"}) {
            m.put(k, o.get(k));
        }
        m.put("productType", o.get("globalParentType"));
        BigDecimal yield = nz(dec(o.get("expAnnualYield"))).add(nz(dec(o.get("addAnnualYield"))));
        m.put("expAnnualYield", Payments.pct(yield).setScale(2, RoundingMode.HALF_UP).toPlainString());
        m.put("orderStatus", shownStatus(o, today));
        for (String k : new String[]{"buyMoney", "nominalValue", "balancePayAmount", "yecBalancePayAmount", "realPayAmount"}) {
            m.put(k, dec(o.get(k)));
        }
        m.put("cashTime", returned ? o.get("returnTime") : smart ? o.get("callDate") : o.get("earnMaturityTime"));
        m.put("backMoneyTime", m.get("cashTime"));
        m.put("expMaturityTime", smart ? (isCycle(o) ? periodEnd(o, today).toString() : o.get("lockDayEnd")) : o.get("earnMaturityTime"));
        m.put("isRemind", isCycle(o) && !returned ? integer(o.get("isRemind"), 1) : null);
        m.put("appointTime", o.get("callTime"));
        m.put("redeemDate", returned && smart ? o.get("returnTime") : o.get("callDate"));
        BigDecimal fee = nz(dec(o.get("callFee")));
        LocalDate call = date(o.get("callDate"));
        m.put("redeemPrincipal", call != null || (returned && smart) ? principalPaid(o) : null);
        m.put("redeemEarnings", returned ? dec(o.get("cashEarnings")) : call != null ? yuan(accrued(o, call)) : null);
        m.put("fee", call != null || (returned && smart) ? yuan(fee) : null);
        m.put("cashEarnings", returned ? dec(o.get("cashEarnings")) : yuan(accrued(o, today)));
        m.put("cashPrincipal", returned ? dec(o.get("cashPrincipal")) : null);
        m.put("comingEarnings", returned ? null : yuan(underway(o, today)));
        m.put("principalEarnings", dec(o.get("theWayEarnings")));
        m.put("agreementTitle", "相关协议");
        m.put("appointStatus", !smart || returned || !isPaid(o) ? 0 : call == null ? 1 : 2);
        m.put("appointDesc", call != null ? "已预约" + call + "赎回，到期本息将回款至账户余额" : null);
        m.put("isShowCycleList", smart && isPaid(o) ? 0 : 1);
        m.put("isCycle", integer(o.get("isCycle"), 1));
        int cycles = 0;
        if (isCycle(o) && isPaid(o) && origin(o) != null) {
            cycles = (int) (days(origin(o), min(today, end(o))) / Math.max(1, termDays(o))) + 1;
        }
        m.put("cycleNumDesc", cycles > 0 ? "第" + cycles + "期" : null);
        m.put("callType", o.get("callType"));
        m.put("assetUrl", smart ? "duoying://jp/doc/smart_" + o.get("productId") : null);
        m.put("ruleUrl", "{base}/product/detail/" + o.get("productId") + "/rule");
        m.put("matchSuccessUrl", smart && isPaid(o) ? "{base}/treasure/match/" + id : null);
        m.put("productDetailUrl", "duoying://jp/product/detail/v1_" + o.get("globalParentType") + "_" + o.get("globalType")
                + "_" + o.get("productId"));
        m.put("isSingleTarget", 1);
        return m;
    }

    // ------------------------------------------------------------------ matched projects

    /** The order's money spread over config.treasure.loans in shares of loanShare yuan. */
    private static List<Map<String, Object>> matches(State state, Map<String, Object> o) {
        List<Map<String, Object>> loans = list(cfg(state).get("loans"));
        List<Map<String, Object>> out = new ArrayList<>();
        if (loans.isEmpty() || !isPaid(o)) {
            return out;
        }
        BigDecimal share = nz(dec(cfg(state).get("loanShare")));
        BigDecimal left = nz(dec(o.get("buyMoney")));
        int id = integer(o.get("orderId"), 0);
        LocalDate origin = origin(o);
        for (int i = 0; left.signum() > 0; i++) {
            Map<String, Object> loan = loans.get((id + i) % loans.size());
            BigDecimal part = share.signum() > 0 ? left.min(share) : left;
            left = left.subtract(part);
            int term = integer(loan.get("term"), 12);
            LocalDate end = origin == null ? null : origin.plusMonths(term);
            out.add(map("assetAmount", dec(loan.get("amount")), "financingId", id * 100 + i,
                    "loanAmount", dec(loan.get("amount")), "expMaturityTime", end == null ? null : end + " 00:00:00",
                    "expMaturityTimeStr", end == null ? null : end.toString(), "type", 1, "term", term,
                    "termType", loan.get("termType"), "title", loan.get("title"), "matchAmount", yuan(part),
                    "matchType", 1, "statusDesc", "还款中", "detailUrl", null));
        }
        return out;
    }

    private static Map<String, Object> match(State state, Map<String, Object> o, Request r) {
        List<Map<String, Object>> rows = matches(state, o);
        BigDecimal matched = BigDecimal.ZERO;
        for (Map<String, Object> row : rows) {
            matched = matched.add((BigDecimal) row.get("matchAmount"));
        }
        BigDecimal buy = nz(dec(o.get("buyMoney")));
        String rate = buy.signum() == 0 ? "0%"
                : matched.multiply(BigDecimal.valueOf(100)).divide(buy, 0, RoundingMode.DOWN) + "%";
        return map("buyMoney", dec(o.get("buyMoney")), "alreadyMsMoney", yuan(matched), "capitalRate", rate,
                "matchCount", rows.size(), "matchPage", page(rows, r));
    }

    /** /treasure/match/{orderId}: the matched projects as a page (opened in the web browser). */
    private static Object matchPage(State state, Request r) {
        String id = r.path.substring(r.path.lastIndexOf('/') + 1);
        synchronized (state) {
            for (State.User u : state.usersByMobile.values()) {
                synchronized (u) {
                    Map<String, Object> o = Payments.order(u, id);
                    if (o != null && r.path.startsWith("/treasure/match/")) {
                        List<Object> lines = new ArrayList<>();
                        for (Map<String, Object> m : matches(state, o)) {
                            lines.add(m.get("title") + "：匹配" + ((BigDecimal) m.get("matchAmount")).toPlainString()
                                    + "元，借款期限" + m.get("term") + m.get("termType") + "，" + m.get("statusDesc"));
                        }
                        return html(map("title", o.get("productName") + " 匹配详情", "paragraphs", lines));
                    }
                }
            }
        }
        throw new StubServer.Failure(NO_SUCH_ORDER, "订单不存在");
    }

    // ------------------------------------------------------------------ redemption

    /** A held, paid smart order without a booking can be booked. */
    static boolean bookable(Map<String, Object> o) {
        return isSmart(o) && isPaid(o) && !isReturned(o) && o.get("callDate") == null;
    }

    private static boolean workday(LocalDate d) {
        return d.getDayOfWeek() != DayOfWeek.SATURDAY && d.getDayOfWeek() != DayOfWeek.SUNDAY;
    }

    private static LocalDate nextWorkday(LocalDate d) {
        while (!workday(d)) {
            d = d.plusDays(1);
        }
        return d;
    }

    /** The first day the order may be redeemed: after today, at the end of its cycle or lock period, a workday. */
    static LocalDate earliest(Map<String, Object> o, LocalDate today) {
        LocalDate first = periodEnd(o, today);
        if (!first.isAfter(today)) {
            first = today.plusDays(1);
        }
        return nextWorkday(first);
    }

    private static Map<String, Object> bookableOrder(State.User u, String id) {
        Map<String, Object> o = Payments.order(u, id == null ? null : id.trim());
        if (o == null) {
            throw new StubServer.Failure(NO_SUCH_ORDER, "订单不存在");
        }
        if (!bookable(o)) {
            throw new StubServer.Failure(NOT_REDEEMABLE, o.get("callDate") != null ? "该订单已预约赎回" : "该订单暂不可预约赎回");
        }
        return o;
    }

    /** The orders of "3,7," (the batch screens), each bookable. */
    private static List<Map<String, Object>> bookableOrders(State.User u, String ids) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                out.add(bookableOrder(u, id));
            }
        }
        if (out.isEmpty()) {
            throw new StubServer.Failure(NOT_REDEEMABLE, "请选择要预约赎回的订单");
        }
        return out;
    }

    /** The days the orders may be redeemed together: [start, end], workdays only. */
    private static LocalDate[] window(State state, List<Map<String, Object>> orders) {
        LocalDate today = LocalDate.now();
        LocalDate start = today;
        for (Map<String, Object> o : orders) {
            LocalDate e = earliest(o, today);
            start = e.isAfter(start) ? e : start;
        }
        return new LocalDate[]{start, start.plusDays(integer(cfg(state).get("redeemWindowDays"), 180))};
    }

    private static BigDecimal principalOf(List<Map<String, Object>> orders) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> o : orders) {
            sum = sum.add(principalPaid(o));
        }
        return sum;
    }

    private static BigDecimal fee(State state, BigDecimal principal) {
        return yuan(principal.multiply(nz(dec(cfg(state).get("redeemFeeRate")))));
    }

    private static BigDecimal earningsOf(List<Map<String, Object>> orders, LocalDate day) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> o : orders) {
            sum = sum.add(accrued(o, day));
        }
        return yuan(sum);
    }

    private static LocalDate callDate(Request r) {
        try {
            return LocalDate.parse(r.param("callDate").trim());
        } catch (RuntimeException e) {
            throw new StubServer.Failure(BAD_CALL_DATE, "请选择赎回日期");
        }
    }

    private static BigDecimal earningsOn(List<Map<String, Object>> orders, LocalDate day) {
        return earningsOf(orders, day);
    }

    /** model.SmartRedeemModel: principal, the orders' yields, the fee, the rules. */
    private static Map<String, Object> redeemModel(State state, List<Map<String, Object>> orders) {
        BigDecimal principal = principalOf(orders);
        BigDecimal fee = fee(state, principal);
        java.util.Set<String> yields = new java.util.LinkedHashSet<>();
        for (Map<String, Object> o : orders) {
            yields.add(str(o.get("yield")));
        }
        return map("buyMoney", yuan(principal), "yieldStr", String.join("/", yields), "fee", fee, "feeStr", fee.toPlainString() + "元",
                "ruleUrl", "{base}/product/detail/" + orders.get(0).get("productId") + "/rule");
    }

    /** model.SmartRedeemDateModel: the window, three suggested days with their earnings, the days off. */
    private static Map<String, Object> dateModel(State state, List<Map<String, Object>> orders) {
        LocalDate[] w = window(state, orders);
        List<Map<String, Object>> three = new ArrayList<>();
        String[] names = {"最早赎回日", "一周后赎回", "一个月后赎回"};
        int[] offsets = {0, 7, 30};
        for (int i = 0; i < names.length; i++) {
            LocalDate d = nextWorkday(w[0].plusDays(offsets[i]));
            if (!d.isAfter(w[1])) {
                three.add(map("name", names[i], "day", d.toString(),
                        "yieldEarnings", earningsOf(orders, d).toPlainString()));
            }
        }
        List<String> off = new ArrayList<>();
        for (LocalDate d = w[0]; !d.isAfter(w[1]); d = d.plusDays(1)) {
            if (!workday(d)) {
                off.add(d.toString());
            }
        }
        return map("callStartDate", w[0].toString(), "callEndDate", w[1].toString(),
                "callDayStr", "可选赎回日：" + w[0] + " 至 " + w[1] + "（节假日除外）",
                "threeDayList", three, "notWorkDayList", off,
                "chosenYearMonth", w[0].getYear() + "-" + w[0].getMonthValue(), "dialogContent", null);
    }

    /**
     * Books the redemption of the orders on callDate (a workday of their window); a custom day
     * (callType 2) needs the payment password (sign + ts, the login password).
     */
    private static Object book(State state, State.User u, Request r, List<Map<String, Object>> orders) {
        int callType = r.intParam("callType", 1);
        if (callType == 2) {
            BuyApi.checkPassword(u, r);
        }
        LocalDate day = callDate(r);
        LocalDate[] w = window(state, orders);
        if (day.isBefore(w[0]) || day.isAfter(w[1]) || !workday(day)) {
            throw new StubServer.Failure(BAD_CALL_DATE, "请选择" + w[0] + "至" + w[1] + "之间的工作日赎回");
        }
        String now = ProductCatalog.now();
        for (Map<String, Object> o : orders) {
            o.put("callDate", day.toString());
            o.put("callTime", now);
            o.put("callType", callType);
            o.put("callFee", fee(state, principalPaid(o)));
            StubServer.log("redemption of order " + o.get("orderId") + " of " + u.mobile + " booked for " + day);
        }
        BigDecimal principal = principalOf(orders);
        return StubServer.envelope(1, "预约成功", map("callType", 1, "fee", fee(state, principal), "callDay", day.toString(),
                "yieldEarnings", earningsOf(orders, day), "yieldStr", "赎回收益", "buyMoney", yuan(principal)));
    }

    // ------------------------------------------------------------------ seeds

    /**
     * Fills in the sample orders and coins of data.json: an order {productId, buyMoney,
     * boughtDaysAgo, callInDays} becomes a paid order of that day (paid from the balance, its
     * money change dated then); a regular order past maturity, or a smart one whose callInDays
     * is not ahead, has returned (without crediting the balance again).
     */
    private static void seed(State state) {
        long now = System.currentTimeMillis();
        LocalDate today = LocalDate.now();
        synchronized (state) {
            for (State.User u : state.usersByMobile.values()) {
                synchronized (u) {
                    for (int i = 0; i < u.orders.size(); i++) {
                        Map<String, Object> spec = u.orders.get(i);
                        Map<String, Object> p = spec.get("orderId") == null ? state.product(integer(spec.get("productId"), -1)) : null;
                        if (p == null) {
                            continue;
                        }
                        Map<String, Object> o = seedOrder(state, p, dec(spec.get("buyMoney")),
                                now - integer(spec.get("boughtDaysAgo"), 0) * DAY);
                        u.orders.set(i, o);
                        Payments.change(u, 3, "出借-" + p.get("productName"), principalPaid(o).negate(), o, "balance");
                        Map<String, Object> m = u.moneyChanges.get(u.moneyChanges.size() - 1);
                        m.put("date", o.get("createTime"));
                        m.put("balance", null);
                        Integer callIn = integer(spec.get("callInDays"));
                        if (callIn != null && isSmart(o)) {
                            LocalDate call = today.plusDays(callIn);
                            o.put("callDate", call.toString());
                            o.put("callTime", ProductCatalog.format(now - Math.max(1, -callIn + 1) * DAY));
                            o.put("callType", 1);
                            o.put("callFee", fee(state, principalPaid(o)));
                        }
                        LocalDate due = isSmart(o) ? date(o.get("callDate")) : maturity(o);
                        if (due != null && !due.isAfter(today)) {
                            returnOrder(u, o, due, false);
                        }
                    }
                    for (Map<String, Object> c : u.coinChanges) {
                        if (c.get("daysAgo") != null) {
                            BigDecimal amount = dec(c.get("amount"));
                            c.put("type", amount.signum() >= 0 ? 51 : 52);
                            c.put("amount", amount);
                            c.put("unit", "个");
                            c.put("date", ProductCatalog.format(now - integer(c.remove("daysAgo"), 0) * DAY));
                        }
                    }
                }
            }
        }
    }

    /** A paid order (the keys of Payments' order record) of a purchase at the time given. */
    private static Map<String, Object> seedOrder(State state, Map<String, Object> p, BigDecimal buyMoney, long at) {
        int id = Payments.newOrderId(state);
        int days = ProductCatalog.termDays(p);
        boolean smart = ProductCatalog.isSmart(p);
        BigDecimal yield = nz(dec(p.get("expAnnualYield") != null ? p.get("expAnnualYield") : p.get("increaseStartAnnualYield")));
        BigDecimal earning = days <= 0 ? BigDecimal.ZERO
                : buyMoney.multiply(yield).multiply(BigDecimal.valueOf(days)).divide(BigDecimal.valueOf(365), 2, RoundingMode.DOWN);
        String origin = Payments.dayPlus(at, 1);
        String maturity = Payments.dayPlus(at, 1 + days);
        String time = ProductCatalog.format(at);
        Map<String, Object> o = Payments.newOrder(p, id, at, 2);
        o.put("buyMoney", yuan(buyMoney));
        o.put("amount", yuan(buyMoney));
        o.put("realBuyMoney", yuan(buyMoney));
        o.put("balancePayAmount", yuan(buyMoney));
        o.put("yecBalancePayAmount", yuan(BigDecimal.ZERO));
        o.put("realPayAmount", yuan(BigDecimal.ZERO));
        o.put("isBalanceBuy", 0);
        o.put("isYuecBuy", 1);
        o.put("isCardBuy", 1);
        o.put("isOnlineBuy", 1);
        o.put("isCouponBuy", 1);
        o.put("cid", null);
        o.put("couponType", null);
        o.put("couponName", null);
        o.put("nominalValue", null);
        o.put("expAnnualYield", yield);
        o.put("addAnnualYield", null);
        o.put("yield", Payments.percentText(yield));
        o.put("beforeSubsidyAnnualYield", dec(p.get("beforeSubsidyAnnualYield")));
        o.put("subsidyAnnualYield", dec(p.get("subsidyAnnualYield")));
        o.put("subsidyDay", integer(p.get("subsidyDay")));
        o.put("subsidyDesc", p.get("subsidyDesc"));
        o.put("term", smart ? days : integer(p.get("term")));
        o.put("termType", smart ? "天" : p.get("termType"));
        o.put("termDays", days);
        o.put("isCycle", integer(p.get("isCycle"), smart ? 0 : 1));
        o.put("createTime", time);
        o.put("buyTime", time);
        o.put("buyCompTime", time);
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
        return o;
    }
}
