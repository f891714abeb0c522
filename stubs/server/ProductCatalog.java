// Part of the stand-in backend (stubs/server): the product catalogue (data.json "products") and the views the app's models read.
package server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One product record of data.json "products" is a map with these keys (all optional unless said):
 * <ul>
 * <li>id (required, unique over all kinds), globalParentType / globalType (required): 1/101 and
 * 1/102 regular (DQ, DQDetailActivity), 1/105 standard intellect (DB, DBProductActivity), 2/201 the
 * balance account (余额存), 2/202, 2/203 and 8/801 smart products (SmartProductActivity), 3/301 and
 * 3/302 high-end (GD, GDDetailActivity). catalog: the sub catalogue (config.init.typeList) the
 * product is listed under in /goods/list.</li>
 * <li>productName, shortTitle, brandId (config.brands), tag1-3, tagTitle, activityTag,
 * recommendDesc, jpPageDesc, actDesc, actUrl, operationalAnnotation, iscash, rating, riskGrade,
 * sonType.</li>
 * <li>Yields are fractions (0.065 = 6.5%): expAnnualYield, maxAnnualYield, beforeSubsidyAnnualYield
 * + subsidyAnnualYield (+ subsidyDay, subsidyDesc), yieldAppend; smart increase products:
 * isYieldIncrease, increasePeriods, increaseStartAnnualYield, increaseAnnualYield,
 * maxIncreaseAnnualYield.</li>
 * <li>term + termType (unit text, "天"/"个月"); smart: isCycle (0 cycle / 1 lock), cycleDay,
 * lockDay, maxCycle.</li>
 * <li>Amounts in yuan: minMoney (minimum), stepMoney (increment), maxMoney (raise size),
 * surplusMoney (what is left: the LIVE remaining amount, purchases lower it; null = no limit),
 * maxBuy (per-person limit), limitBuy (its text).</li>
 * <li>Sale times: snapOffsetMinutes / expireOffsetHours / startOffsetDays are turned into
 * snappingTime / buyExpiredTime / startTime ("yyyy-MM-dd HH:mm:ss", relative to the server start)
 * by {@link #prepare}; closed: true ends the sale. The status is derived, see {@link #status}.</li>
 * <li>isNovice: 0 = only for users without orders. experienceCoupon: true = the DB product takes
 * an experience-money coupon (cid).</li>
 * <li>Texts: summary(Briefly), characteristic(Briefly), security(Briefly), fundTo(Briefly), asset,
 * rule, detail (pages under /product/detail/{id}/...), incomeType, perAnnumTime, detailSellTip,
 * detailExampleDesc, yieldHelpDesc, notices [{desc, descUrl}], agreementList [{name, url1}],
 * docs [{name, url, login, asset}], noAssetFileDes, share {title, content}, copyText (GD).</li>
 * <li>recommend {order, tagTitle, select}: on the home page; hot: true: in its hot list.</li>
 * <li>GD records also carry the NetProduct fields as the app names them (yields [{yieldId,
 * section, yield}], dateTemp, addTerm, leibie, fuxi, touxiang, schedule, hotCount ...).</li>
 * </ul>
 */
final class ProductCatalog {

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    private ProductCatalog() {
    }

    // ---------------------------------------------------------------- setup and values

    /** Turns the relative sale times of the records into absolute ones (once, as the server starts). */
    static void prepare(State state) {
        long start = System.currentTimeMillis();
        synchronized (state) {
            for (Map<String, Object> p : state.products) {
                if (p.get("snappingTime") == null && p.get("snapOffsetMinutes") != null) {
                    p.put("snappingTime", format(start + (long) (num(p.get("snapOffsetMinutes")) * 60000L)));
                }
                if (p.get("buyExpiredTime") == null && p.get("expireOffsetHours") != null) {
                    p.put("buyExpiredTime", format(start + (long) (num(p.get("expireOffsetHours")) * 3600000L)));
                }
                if (p.get("startTime") == null && p.get("startOffsetDays") != null) {
                    p.put("startTime", format(start + (long) (num(p.get("startOffsetDays")) * 86400000L)));
                }
            }
        }
    }

    static String format(long millis) {
        return new SimpleDateFormat(TIME).format(new java.util.Date(millis));
    }

    static String now() {
        return format(System.currentTimeMillis());
    }

    static long parse(String text) {
        if (text == null || text.isEmpty()) {
            return 0;
        }
        try {
            return new SimpleDateFormat(text.length() > 10 ? TIME : "yyyy-MM-dd").parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(millis));
    }

    static BigDecimal dec(Object o) {
        if (o == null) {
            return null;
        }
        BigDecimal d = o instanceof BigDecimal ? (BigDecimal) o : new BigDecimal(o.toString().trim());
        d = d.stripTrailingZeros();
        return d.scale() < 0 ? d.setScale(0) : d;
    }

    static double num(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(o.toString().trim());
    }

    static Integer integer(Object o) {
        if (o == null || o.toString().trim().isEmpty()) {
            return null;
        }
        return o instanceof Number ? ((Number) o).intValue() : (int) Double.parseDouble(o.toString().trim());
    }

    static int integer(Object o, int fallback) {
        try {
            Integer i = integer(o);
            return i == null ? fallback : i;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static String str(Object o) {
        return o == null ? null : o.toString();
    }

    static boolean truthy(Object o) {
        return o instanceof Boolean ? (Boolean) o : o != null && !"0".equals(o.toString()) && !"false".equals(o.toString());
    }

    static int id(Map<String, Object> p) {
        return integer(p.get("id"), 0);
    }

    static int parent(Map<String, Object> p) {
        return integer(p.get("globalParentType"), 0);
    }

    static int global(Map<String, Object> p) {
        return integer(p.get("globalType"), 0);
    }

    static boolean isDq(Map<String, Object> p) {
        return parent(p) == 1 && global(p) != 105;
    }

    static boolean isDb(Map<String, Object> p) {
        return parent(p) == 1 && global(p) == 105;
    }

    static boolean isYuecun(Map<String, Object> p) {
        return global(p) == 201;
    }

    static boolean isSmart(Map<String, Object> p) {
        return (parent(p) == 2 && global(p) != 201) || parent(p) == 8;
    }

    static boolean isGd(Map<String, Object> p) {
        return parent(p) == 3;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> list(Object o) {
        return o instanceof List ? (List<Map<String, Object>>) o : new ArrayList<>();
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> obj(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    // ---------------------------------------------------------------- derived state

    /**
     * The sale status the screens read: 1 = before its snapping (sale start) time, 2 = on sale,
     * 3 = sold out or ended (closed, nothing left, or past its buyExpiredTime).
     */
    static int status(Map<String, Object> p, long now) {
        if (truthy(p.get("closed"))) {
            return 3;
        }
        String snap = str(p.get("snappingTime"));
        if (snap != null && parse(snap) > now) {
            return 1;
        }
        BigDecimal surplus = dec(p.get("surplusMoney"));
        if (surplus != null && surplus.signum() <= 0) {
            return 3;
        }
        String expired = str(p.get("buyExpiredTime"));
        if (expired != null && parse(expired) <= now) {
            return 3;
        }
        return 2;
    }

    /** The high-end sale status: 0 = booking opens soon, 1 = on sale, 3 = ended (0-2 count as on sale). */
    static int saleStatus(Map<String, Object> p, long now) {
        if (truthy(p.get("closed"))) {
            return 3;
        }
        BigDecimal schedule = dec(p.get("schedule"));
        if (schedule != null && schedule.compareTo(BigDecimal.valueOf(100)) >= 0) {
            return 3;
        }
        String snap = str(p.get("snappingTime"));
        return snap != null && parse(snap) > now ? 0 : 1;
    }

    /** The reminder button: 0 none (not before its sale), 1 can be set, 2 set by this user. */
    static int remindStatus(Map<String, Object> p, State.User u, long now) {
        if (status(p, now) != 1) {
            return 0;
        }
        return u != null && u.reminders.contains(id(p)) ? 2 : 1;
    }

    static String progressTip(Map<String, Object> p, int status) {
        if (status == 3) {
            return p.get("soldOutTip") != null ? str(p.get("soldOutTip")) : (truthy(p.get("closed")) ? "已结束" : "已售罄");
        }
        if (p.get("buyTip") != null) {
            return str(p.get("buyTip"));
        }
        return isYuecun(p) ? "立即转入" : isSmart(p) ? "立即加入" : "立即抢购";
    }

    /** Percent sold (0-100) from maxMoney and surplusMoney, or null without a limit. */
    static BigDecimal rateProgress(Map<String, Object> p) {
        BigDecimal max = dec(p.get("maxMoney"));
        BigDecimal surplus = dec(p.get("surplusMoney"));
        if (max == null || surplus == null || max.signum() <= 0) {
            return null;
        }
        BigDecimal sold = max.subtract(surplus.max(BigDecimal.ZERO)).max(BigDecimal.ZERO);
        return dec(sold.multiply(BigDecimal.valueOf(100)).divide(max, 2, RoundingMode.DOWN));
    }

    /** Whether the user may buy novice-only products: a signed-in user without orders (a guest may). */
    static boolean isNewbie(State.User u) {
        return u == null || u.orders.isEmpty();
    }

    /** The term in days, for sorting and filtering. */
    static int termDays(Map<String, Object> p) {
        if (isYuecun(p)) {
            return 0;
        }
        if (isSmart(p)) {
            return integer(p.get(integer(p.get("isCycle"), 0) == 0 ? "cycleDay" : "lockDay"), 0);
        }
        if (isGd(p)) {
            int months = integer(p.get("term"), 0) + integer(p.get("addTerm"), 0);
            String unit = str(p.get("termType"));
            return unit != null && unit.contains("天") ? months : unit != null && unit.contains("年") ? months * 365 : months * 30;
        }
        int term = integer(p.get("term"), 0);
        String unit = str(p.get("termType"));
        if (unit == null || unit.contains("天")) {
            return term;
        }
        return unit.contains("年") ? term * 365 : term * 30;
    }

    /** The yield a list sorts and filters by. */
    static BigDecimal yield(Map<String, Object> p) {
        if (isGd(p)) {
            BigDecimal best = null;
            for (Map<String, Object> y : list(p.get("yields"))) {
                BigDecimal v = dec(y.get("yield"));
                best = best == null || (v != null && v.compareTo(best) > 0) ? v : best;
            }
            return best != null ? best : dec(p.get("yield"));
        }
        BigDecimal before = dec(p.get("beforeSubsidyAnnualYield"));
        BigDecimal subsidy = dec(p.get("subsidyAnnualYield"));
        if (before != null && subsidy != null) {
            return before.add(subsidy);
        }
        BigDecimal max = dec(p.get("maxAnnualYield"));
        BigDecimal exp = dec(p.get("expAnnualYield"));
        if (exp == null) {
            exp = dec(p.get("maxIncreaseAnnualYield"));
        }
        return max != null ? max : exp != null ? exp : BigDecimal.ZERO;
    }

    static Map<String, Object> brand(State state, Map<String, Object> p) {
        Integer brandId = integer(p.get("brandId"));
        for (Map<String, Object> b : list(state.config.get("brands"))) {
            if (brandId != null && brandId.equals(integer(b.get("brandId")))) {
                return b;
            }
        }
        return new LinkedHashMap<>();
    }

    /** The catalogue node (config.init.typeList, main or sub) with that id, or null. */
    static Map<String, Object> catalogue(State state, int id) {
        for (Map<String, Object> main : list(obj(state.config.get("init")).get("typeList"))) {
            if (integer(main.get("id"), -1) == id) {
                return main;
            }
            for (Map<String, Object> sub : list(main.get("sonList"))) {
                if (integer(sub.get("id"), -1) == id) {
                    return sub;
                }
            }
        }
        return null;
    }

    /** The page that explains the pull-to-refresh header for this product's catalogue. */
    static String secDesc(State state, Map<String, Object> p) {
        Map<String, Object> node = catalogue(state, integer(p.get("catalog"), parent(p)));
        if (node == null || node.get("secDesc") == null) {
            node = catalogue(state, parent(p));
        }
        return node == null ? null : str(node.get("secDesc"));
    }

    private static void copy(Map<String, Object> out, Map<String, Object> p, String... keys) {
        for (String k : keys) {
            Object v = p.get(k);
            out.put(k, v instanceof Number && !(v instanceof Long || v instanceof Integer) ? dec(v) : v);
        }
    }

    private static Object firstNonNull(Object... values) {
        for (Object v : values) {
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** Title text: shortTitle, else productName. */
    private static Object shortTitle(Map<String, Object> p) {
        return firstNonNull(p.get("shortTitle"), p.get("productName"));
    }

    // ---------------------------------------------------------------- views (one per app model)

    /** model.CommonProductModel: home page products and the regular (main type 1) list. */
    static Map<String, Object> common(State state, Map<String, Object> p, State.User u, long now) {
        int status = status(p, now);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id(p));
        m.put("type", isYuecun(p) ? 100 : p.get("maxMoney") != null ? 1 : 2);
        m.put("globalParentType", parent(p));
        m.put("globalType", global(p));
        m.put("productName", p.get("productName"));
        BigDecimal exp = dec(p.get("expAnnualYield"));
        BigDecimal max = dec(p.get("maxAnnualYield"));
        if (exp == null && p.get("increaseStartAnnualYield") != null) {
            exp = dec(p.get("increaseStartAnnualYield"));
            max = dec(p.get("maxIncreaseAnnualYield"));
        }
        m.put("expAnnualYield", exp);
        m.put("maxAnnualYield", max);
        if (isSmart(p)) {
            m.put("term", termDays(p));
            m.put("termType", "天");
            m.put("isCycle", integer(p.get("isCycle"), 0));
        } else if (isYuecun(p)) {
            m.put("term", null);
            m.put("termType", null);
        } else {
            m.put("term", integer(p.get("term")));
            m.put("termType", p.get("termType"));
        }
        m.putIfAbsent("isCycle", null);
        copy(m, p, "recommendDesc", "tag1", "tag2", "tagTitle");
        m.put("operationalAnnotation", integer(p.get("operationalAnnotation"), 0));
        m.put("minMoney", dec(p.get("minMoney")));
        m.put("iscash", integer(p.get("iscash"), 1));
        m.put("remindStatus", remindStatus(p, u, now));
        m.put("isSelect", 1);
        copy(m, p, "snappingTime", "buyExpiredTime");
        m.put("isNovice", integer(p.get("isNovice"), 1));
        m.put("status", status);
        m.put("surplusMoney", dec(p.get("surplusMoney")));
        copy(m, p, "activityTag", "jpPageDesc");
        m.put("rateProgress", rateProgress(p));
        copy(m, p, "limitBuy", "yieldAppend", "beforeSubsidyAnnualYield", "subsidyAnnualYield", "subsidyDay", "subsidyDesc");
        m.put("progressTip", progressTip(p, status));
        return m;
    }

    /** model.Product: the regular product detail (DQDetailActivity). */
    static Map<String, Object> product(State state, Map<String, Object> p, State.User u, String cid, long now) {
        int status = status(p, now);
        Map<String, Object> b = brand(state, p);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id(p));
        m.put("isCycle", integer(p.get("isCycle"), 1));
        m.put("isNovice", integer(p.get("isNovice"), 1));
        m.put("title", p.get("productName"));
        m.put("shortTitle", shortTitle(p));
        m.put("brandName", b.get("brandName"));
        m.put("brandLogoUrl", b.get("brandLogo"));
        copy(m, p, "expAnnualYield", "maxAnnualYield", "expAnnualYield2", "maxMoney", "surplusMoney", "giveMoney",
                "giveScore", "minMoney");
        m.put("type", p.get("maxMoney") != null ? 1 : 2);
        m.put("term", integer(p.get("term"), 0));
        BigDecimal progress = rateProgress(p);
        m.put("rateProgress", progress == null ? 0 : progress);
        m.put("remindStatus", remindStatus(p, u, now));
        m.put("rating", p.get("rating") == null ? 3 : dec(p.get("rating")));
        m.put("globalType", global(p));
        m.put("parentType", parent(p));
        m.put("sonType", integer(p.get("sonType"), integer(p.get("isNovice"), 1) == 0 ? 0 : 1));
        m.put("recommandDesc", p.get("recommendDesc"));
        m.put("status", status);
        m.put("snappingTime", p.get("snappingTime"));
        m.put("seckill", p.get("snappingTime") != null ? 1 : 0);
        copy(m, p, "riskGrade", "fundTo", "fundToBriefly", "security", "securityBriefly", "characteristic",
                "characteristicBriefly", "tag1", "tag2", "tag3", "actDesc", "actUrl", "insDesc", "buyExpiredTime");
        // Interest starts the day after buying and runs for the term.
        long start = System.currentTimeMillis() + 86400000L;
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(start);
        end.add(Calendar.DAY_OF_MONTH, termDays(p));
        m.put("startInterestDate", day(start));
        m.put("endInterestDate", day(end.getTimeInMillis()));
        m.put("iscash", integer(p.get("iscash"), 1));
        m.put("operationalAnnotation", integer(p.get("operationalAnnotation"), 0));
        copy(m, p, "summary", "summaryBriefly", "tagTitle");
        m.put("dateTemp", firstNonNull(p.get("dateTemp"), "起息日 T+1"));
        copy(m, p, "termType", "yieldAppend", "subsidyDesc", "subsidyDay", "subsidyAnnualYield", "beforeSubsidyAnnualYield");
        m.put("isCoupon", couponFlag(p, u, cid));
        m.put("isCurrUserNovice", isNewbie(u) ? 0 : 1);
        m.put("isSelect", 0);
        m.put("progressTip", progressTip(p, status));
        m.put("activityTag", p.get("activityTag"));
        return m;
    }

    /** 0 when the request's coupon (cid) is one of the user's and the product takes experience coupons. */
    static int couponFlag(Map<String, Object> p, State.User u, String cid) {
        if (u == null || cid == null || cid.isEmpty() || !truthy(p.get("experienceCoupon"))) {
            return 1;
        }
        synchronized (u) {
            for (Map<String, Object> c : u.coupons) {
                if (cid.equals(String.valueOf(integer(c.get("id"), -1)))) {
                    return 0;
                }
            }
        }
        return 1;
    }

    private static List<Map<String, Object>> notices(Map<String, Object> p) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> n : list(p.get("notices"))) {
            out.add(StubServer.map("desc", n.get("desc"), "descUrl", n.get("descUrl")));
        }
        return out;
    }

    static String page(Map<String, Object> p, String section) {
        return "{base}/product/detail/" + id(p) + "/" + section;
    }

    /** model.DBProductModel: the standard intellect product (type 1/105, DBProductActivity). */
    static Map<String, Object> db(State state, Map<String, Object> p, State.User u, String cid, long now) {
        int status = status(p, now);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id(p));
        m.put("productName", p.get("productName"));
        m.put("singleTargetName", firstNonNull(p.get("singleTargetName"), shortTitle(p)));
        m.put("showProductName", firstNonNull(p.get("showProductName"), p.get("productName")));
        m.put("type", p.get("maxMoney") != null ? 1 : 2);
        m.put("isCycle", integer(p.get("isCycle"), 0));
        m.put("expAnnuaYield", dec(p.get("expAnnualYield")));
        m.put("cycleDay", integer(p.get("term")));
        m.put("minMoney", dec(p.get("minMoney")));
        m.put("isCapitalProduct", integer(p.get("isCapitalProduct"), 1));
        m.put("operationalAnnotation", integer(p.get("operationalAnnotation"), 0));
        m.put("rating", p.get("rating") == null ? 3 : dec(p.get("rating")));
        m.put("list", notices(p));
        m.put("status", status);
        m.put("globalParentType", parent(p));
        m.put("globalType", global(p));
        m.put("perAnnumTime", firstNonNull(p.get("perAnnumTime"), "购买次日起息"));
        m.put("surplusMoney", dec(p.get("surplusMoney")));
        copy(m, p, "jpPageDesc", "detailExampleDesc", "detailSellTip");
        m.put("isNovice", integer(p.get("isNovice"), 1));
        m.put("isNewbie", isNewbie(u) ? 0 : 1);
        copy(m, p, "beforeSubsidyAnnualYield", "subsidyAnnualYield", "subsidyDay", "subsidyDesc");
        BigDecimal max = dec(p.get("maxMoney"));
        m.put("productAmount", max == null ? "不限额" : amountText(max));
        BigDecimal progress = rateProgress(p);
        m.put("productProgress", progress == null ? null : dec(progress.divide(BigDecimal.valueOf(100), 4, RoundingMode.DOWN)));
        Calendar back = Calendar.getInstance();
        back.add(Calendar.DAY_OF_MONTH, 1 + termDays(p));
        m.put("backAmountDateStr", firstNonNull(p.get("backAmountDateStr"), "预计" + day(back.getTimeInMillis()) + "回款"));
        m.put("incomeType", firstNonNull(p.get("incomeType"), "到期还本付息"));
        List<Map<String, Object>> lines = new ArrayList<>();
        lines.add(StubServer.map("leftDesc", "产品概要", "rightDesc", p.get("summaryBriefly"), "appUrl", page(p, "summary")));
        lines.add(StubServer.map("leftDesc", "项目特点", "rightDesc", p.get("characteristicBriefly"), "appUrl", page(p, "tedian")));
        lines.add(StubServer.map("leftDesc", "安全保障", "rightDesc", p.get("securityBriefly"), "appUrl", page(p, "security")));
        lines.add(StubServer.map("leftDesc", "相关文件", "rightDesc", "查看", "appUrl", "duoying://jp/doc/dq_" + id(p)));
        m.put("centralList", lines);
        m.put("isCoupon", couponFlag(p, u, cid));
        m.put("shareType", integer(p.get("sonType"), 1));
        return m;
    }

    static String amountText(BigDecimal yuan) {
        if (yuan.compareTo(BigDecimal.valueOf(10000)) >= 0) {
            return dec(yuan.divide(BigDecimal.valueOf(10000), 2, RoundingMode.DOWN)).toPlainString() + "万元";
        }
        return yuan.toPlainString() + "元";
    }

    /** model.SmartProductModel: the smart product detail (SmartProductActivity). */
    static Map<String, Object> smart(State state, Map<String, Object> p, State.User u, String cid, long now) {
        int status = status(p, now);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id(p));
        m.put("name", p.get("productName"));
        m.put("type", p.get("maxMoney") != null ? 1 : 2);
        m.put("expAnnuaYield", dec(p.get("expAnnualYield")));
        m.put("isYieldIncrease", p.get("increasePeriods") != null ? 0 : 1);
        copy(m, p, "increasePeriods", "increaseStartAnnualYield", "increaseAnnualYield", "maxIncreaseAnnualYield");
        m.put("isCycle", integer(p.get("isCycle"), 0));
        copy(m, p, "cycleDay", "maxCycle", "lockDay");
        m.put("minMoney", dec(p.get("minMoney")));
        m.put("isCapitalProduct", integer(p.get("isCapitalProduct"), 1));
        m.put("operationalAnnotation", integer(p.get("operationalAnnotation"), 0));
        m.put("rating", p.get("rating") == null ? BigDecimal.valueOf(3) : dec(p.get("rating")));
        m.put("list", notices(p));
        m.put("status", status);
        m.put("perAnnumTime", firstNonNull(p.get("perAnnumTime"), "购买次日起息"));
        m.put("surplusMoney", dec(p.get("surplusMoney")));
        copy(m, p, "jpPageDesc", "detailExampleDesc", "detailSellTip");
        m.put("pList", new ArrayList<>());
        m.put("snappingTime", p.get("snappingTime"));
        m.put("isNovice", integer(p.get("isNovice"), 1));
        m.put("yieldHelpDesc", p.get("yieldHelpDesc"));
        m.put("remindStatus", remindStatus(p, u, now));
        m.put("globalParentType", parent(p));
        m.put("globalType", global(p));
        m.put("isNewbie", isNewbie(u) ? 0 : 1);
        m.put("combinationId", p.get("combinationId"));
        m.put("securityUrl", page(p, "security"));
        m.put("assetUrl", page(p, "asset"));
        m.put("ruleUrl", page(p, "rule"));
        m.put("summaryUrl", page(p, "summary"));
        m.put("detailUrl", page(p, "detail"));
        m.put("isCoupon", couponFlag(p, u, cid));
        copy(m, p, "beforeSubsidyAnnualYield", "subsidyAnnualYield", "subsidyDesc", "subsidyDay");
        m.put("chartUrl", firstNonNull(p.get("chartUrl"), "{base}/static/chart-product-" + id(p) + ".png"));
        return m;
    }

    /** model.ListSmartModel: smart products in the lists (main types 2 and 8). */
    static Map<String, Object> listSmart(State state, Map<String, Object> p, State.User u, long now) {
        int status = status(p, now);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id(p));
        m.put("name", p.get("productName"));
        m.put("type", p.get("maxMoney") != null ? 1 : 2);
        m.put("expAnnuaYield", dec(p.get("expAnnualYield")));
        copy(m, p, "cycleDay");
        m.put("minMoney", dec(p.get("minMoney")));
        m.put("isCapitalProduct", integer(p.get("isCapitalProduct"), 1));
        m.put("operationalAnnotation", integer(p.get("operationalAnnotation"), 0));
        m.put("rating", p.get("rating") == null ? BigDecimal.valueOf(3) : dec(p.get("rating")));
        m.put("rateProgress", rateProgress(p));
        m.put("status", status);
        m.put("iscash", integer(p.get("iscash"), 1));
        copy(m, p, "jpPageDesc", "tag1", "tag2", "lockDay", "maxCycle", "yieldAppend", "snappingTime");
        m.put("isCycle", integer(p.get("isCycle"), 0));
        m.put("increasePeriods", p.get("increasePeriods"));
        m.put("isYieldIncrease", p.get("increasePeriods") != null ? 0 : 1);
        copy(m, p, "increaseStartAnnualYield", "increaseAnnualYield", "maxIncreaseAnnualYield",
                "beforeSubsidyAnnualYield", "subsidyAnnualYield", "subsidyDay", "subsidyDesc", "activityTag");
        m.put("progressTip", progressTip(p, status));
        return m;
    }

    /** model.Yuecun: the balance account product in the main type 2 list. */
    static Map<String, Object> yuecun(State state, Map<String, Object> p, State.User u, long now) {
        int status = status(p, now);
        Map<String, Object> b = brand(state, p);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id(p));
        m.put("title", p.get("productName"));
        m.put("shortTitle", shortTitle(p));
        copy(m, p, "expAnnualYield", "maxAnnualYield", "maxMoney", "surplusMoney");
        BigDecimal progress = rateProgress(p);
        m.put("rateProgress", progress == null ? 0 : progress);
        m.put("progressTip", progressTip(p, status));
        copy(m, p, "giveMoney", "giveScore", "minMoney");
        m.put("type", 100);
        m.put("term", 0);
        m.put("termType", "");
        m.put("buyExpiredTime", p.get("buyExpiredTime"));
        m.put("seckill", 0);
        m.put("status", status);
        m.put("snappingTime", p.get("snappingTime"));
        m.put("brandName", b.get("brandName"));
        m.put("brandLogoUrl", b.get("brandLogo"));
        copy(m, p, "tagTitle", "tag1", "tag2", "tag3");
        m.put("operationalAnnotation", integer(p.get("operationalAnnotation"), 0));
        copy(m, p, "actDesc", "actUrl", "insDesc");
        m.put("iscash", integer(p.get("iscash"), 0));
        return m;
    }

    /** The yield tier chosen by yieldId, else the best one. */
    static Map<String, Object> tier(Map<String, Object> p, Integer yieldId) {
        Map<String, Object> best = null;
        for (Map<String, Object> y : list(p.get("yields"))) {
            if (yieldId != null && yieldId.equals(integer(y.get("yieldId")))) {
                return y;
            }
            if (best == null || dec(y.get("yield")).compareTo(dec(best.get("yield"))) > 0) {
                best = y;
            }
        }
        return best;
    }

    static String percent(BigDecimal fraction) {
        return fraction == null ? "" : dec(fraction.multiply(BigDecimal.valueOf(100))).toPlainString() + "%";
    }

    /**
     * model.NetProduct (and the extra fields of NetProductDetail): high-end products in lists, the
     * hot tags and the detail (GDDetailActivity, GDAgreeActivity).
     */
    static Map<String, Object> netProduct(State state, Map<String, Object> p, State.User u, Integer yieldId, long now) {
        int sale = saleStatus(p, now);
        Map<String, Object> b = brand(state, p);
        Map<String, Object> t = tier(p, yieldId);
        List<Map<String, Object>> tiers = list(p.get("yields"));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("categoryId", integer(p.get("catalog"), 3));
        m.put("productId", id(p));
        m.put("yieldId", t == null ? null : integer(t.get("yieldId")));
        m.put("brandName", b.get("brandName"));
        m.put("brandLogo", b.get("brandLogo"));
        m.put("brandDesc", firstNonNull(p.get("brandDesc"), b.get("brandDesc")));
        m.put("productName", p.get("productName"));
        m.put("productShortName", shortTitle(p));
        copy(m, p, "cityname", "proname");
        m.put("level", p.get("rating") == null ? BigDecimal.valueOf(3) : dec(p.get("rating")));
        m.put("progressTip", sale == 3 ? "已结束" : sale == 0 ? "预约中" : "募集中");
        copy(m, p, "danbaoname", "danbaodesc", "tag1", "tag2");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> y : tiers) {
            items.add(StubServer.map("section", y.get("section"), "yield", percent(dec(y.get("yield")))));
        }
        m.put("shouyiDescList", items);
        BigDecimal yield = t == null ? dec(p.get("yield")) : dec(t.get("yield"));
        m.put("yield", yield);
        m.put("date", integer(p.get("term")));
        m.put("dateType", p.get("termType"));
        copy(m, p, "schedule", "productSpeed", "currencyPrice", "chenglishouyi", "leijijingzhi", "daxiaoepeibi");
        m.put("price", dec(p.get("minMoney")));
        m.put("hotCount", integer(p.get("hotCount"), 0));
        copy(m, p, "downNum", "sendMailNum", "sendWxNum");
        m.put("operationalAnnotation", integer(p.get("operationalAnnotation"), 0));
        copy(m, p, "leibie", "fuxi", "totalOfferingSizeText", "shouyi", "diyalv", "mujizhanghu", "startTime",
                "rongzifang", "rongzifangdesc", "yongtu", "huankuan", "anquan");
        // isMax 0: the shown yield is the best of several tiers ("最高").
        m.put("isMax", yieldId == null && tiers.size() > 1 ? 0 : 1);
        m.put("isShowTerm", p.get("term") != null ? 0 : 1);
        m.put("saleStatus", sale);
        m.put("isHot", truthy(p.get("hot")) ? 0 : 1);
        m.put("isBest", truthy(p.get("best")) ? 0 : 1);
        m.put("sonType", global(p));
        m.put("parentType", parent(p));
        m.put("isFloat", p.get("isFloatStr") != null ? 0 : 1);
        copy(m, p, "addTerm");
        m.put("secDesc", secDesc(state, p));
        boolean collected = u != null && u.collections.contains(id(p));
        m.put("iscoll", collected ? 0 : 1);
        m.put("isColl", collected ? 0 : 1);
        m.put("iscash", integer(p.get("iscash"), 1));
        copy(m, p, "yieldStr", "isFloatStr");
        m.put("floatStr", p.get("isFloatStr"));
        m.put("dateTemp", p.get("termType"));
        BigDecimal currency = dec(p.get("currencyPrice"));
        m.put("currencyPriceStr", firstNonNull(p.get("currencyPriceStr"), currency == null ? null : "追加" + amountText(currency) + "起"));
        copy(m, p, "yieldAppend", "shouyiDesc", "touxiang", "beforeSubsidyAnnualYield", "subsidyAnnualYield",
                "subsidyDay", "subsidyDesc", "activityTag", "totalOfferingSize", "maxEarnings");
        return m;
    }

    /** The plain-text version of a high-end product (the detail's copy button). */
    static String copyText(State state, Map<String, Object> p, Integer yieldId) {
        Map<String, Object> b = brand(state, p);
        Map<String, Object> t = tier(p, yieldId);
        StringBuilder s = new StringBuilder();
        s.append("【").append(p.get("productName")).append("】\n");
        if (b.get("brandName") != null) {
            s.append("发行机构：").append(b.get("brandName")).append('\n');
        }
        s.append("产品期限：").append(p.get("term"));
        if (p.get("addTerm") != null) {
            s.append('+').append(p.get("addTerm"));
        }
        s.append(p.get("termType") == null ? "" : p.get("termType")).append('\n');
        if (p.get("yieldStr") != null) {
            s.append("预期收益：").append(p.get("yieldStr")).append('\n');
        } else {
            for (Map<String, Object> y : list(p.get("yields"))) {
                if (t == null || yieldId == null || t == y) {
                    s.append("预期收益：").append(y.get("section")).append(' ').append(percent(dec(y.get("yield"))));
                    if (p.get("isFloatStr") != null) {
                        s.append('+').append(p.get("isFloatStr"));
                    }
                    s.append('\n');
                }
            }
        }
        BigDecimal min = dec(p.get("minMoney"));
        if (min != null) {
            s.append("起投金额：").append(amountText(min)).append('\n');
        }
        String[][] rows = {{"fuxi", "付息方式"}, {"touxiang", "资金投向"}, {"huankuan", "还款来源"}, {"anquan", "风控措施"}};
        for (String[] row : rows) {
            if (p.get(row[0]) != null) {
                s.append(row[1]).append('：').append(p.get(row[0])).append('\n');
            }
        }
        if (p.get("copyText") != null) {
            s.append(p.get("copyText")).append('\n');
        }
        return s.toString().trim();
    }
}
