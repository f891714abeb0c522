// Part of the stand-in backend (stubs/server): product lists, detail pages, documents, reminders, high-end appointments and sharing.
package server;

import static server.ProductCatalog.dec;
import static server.ProductCatalog.integer;
import static server.ProductCatalog.list;
import static server.ProductCatalog.obj;
import static server.ProductCatalog.str;
import static server.StubServer.map;
import static server.StubServer.ok;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Pattern;

/**
 * The product screens: ProductsFragment (/goods/list), GDSearchActivity (/goods/list with q,
 * /goods/highend/hot), DQDetailActivity (/product/detail/{id} and its pages), DBProductActivity,
 * SmartProductActivity, the document lists, GDDetailActivity / GDAgreeActivity / GDDocListActivity,
 * the reminder button (ProductViewBinder) and the share popup.
 */
final class ProductApi {

    static final int BAD_INPUT = 1201;
    static final int NO_SUCH_PRODUCT = 1202;
    static final int NOT_BEFORE_SALE = 1203;
    static final int NOT_ON_SALE = 1204;

    static final int PAGE_SIZE = 10;
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    private static int nextAppointmentId = 1;

    private ProductApi() {
    }

    static void register(StubServer server) {
        State state = server.state();
        ProductCatalog.prepare(state);
        HomeApi.register(server);

        server.route("/goods/list", r -> goodsList(state, r));

        // The search screen's hot tags: data.productList, the high-end products still on sale,
        // most viewed first.
        server.route("/goods/highend/hot", r -> {
            long now = System.currentTimeMillis();
            List<Map<String, Object>> hot = new ArrayList<>();
            synchronized (state) {
                List<Map<String, Object>> gd = new ArrayList<>();
                for (Map<String, Object> p : state.products) {
                    if (ProductCatalog.isGd(p) && ProductCatalog.saleStatus(p, now) != 3) {
                        gd.add(p);
                    }
                }
                gd.sort(Comparator.comparingInt((Map<String, Object> p) -> -integer(p.get("hotCount"), 0)));
                int limit = integer(obj(state.config.get("highend")).get("hotCount"), 6);
                for (Map<String, Object> p : gd.subList(0, Math.min(limit, gd.size()))) {
                    hot.add(ProductCatalog.netProduct(state, p, r.user, null, now));
                }
            }
            return ok(map("productList", hot));
        });

        // Regular product detail (data.product as model.Product) and its pages; the high-end
        // detail (data.detailModel) when the id, or the productId parameter, is a high-end one.
        server.route("/product/*", r -> productPath(state, r));
        server.route("/goods/product/detail", r -> highendDetail(state, r, integer(r.param("productId"), -1)));

        server.route("/goods/intellect/standard/detail", r -> {
            long now = System.currentTimeMillis();
            synchronized (state) {
                Map<String, Object> p = find(state, r.param("id"), ProductCatalog::isDb);
                return ok(map("nowTime", ProductCatalog.now(), "secDesc", ProductCatalog.secDesc(state, p),
                        "isLogin", r.user == null ? 1 : 0,
                        "model", ProductCatalog.db(state, p, r.user, r.param("cid"), now)));
            }
        });

        server.route("/goods/intellect/detail", r -> {
            long now = System.currentTimeMillis();
            synchronized (state) {
                Map<String, Object> p = find(state, r.param("id"), ProductCatalog::isSmart);
                return ok(map("isLogin", r.user == null ? 1 : 0, "nowTime", ProductCatalog.now(),
                        "secDesc", ProductCatalog.secDesc(state, p),
                        "model", ProductCatalog.smart(state, p, r.user, r.param("cid"), now)));
            }
        });

        server.route("/goods/intellect/docs", r -> {
            synchronized (state) {
                Map<String, Object> p = find(state, r.param("pid"), ProductCatalog::isSmart);
                return ok(docList(state, p, r.user));
            }
        });

        // GD documents: data.fList (DyDoc list); "/auth", so only for a signed-in user.
        server.route("/goods/download/auth", r -> {
            synchronized (state) {
                Map<String, Object> p = find(state, r.param("productId"), ProductCatalog::isGd);
                return ok(map("fList", docs(p, r.user)));
            }
        });

        // The high-end members' statement: data.isAgree (0 = accepted) and data.agreeDesc.
        server.route("/goods/queryIsAgree", r -> ok(map(
                "isAgree", r.user != null && r.user.highendAgreed ? 0 : 1,
                "agreeDesc", obj(state.config.get("highend")).get("agreeDesc"))));
        server.route("/goods/saveIsAgree", r -> {
            State.User u = signedIn(r);
            if (!"0".equals(r.param("isAgree")) && !"1".equals(r.param("isAgree"))) {
                throw new StubServer.Failure(BAD_INPUT, "参数错误");
            }
            synchronized (u) {
                u.highendAgreed = "0".equals(r.param("isAgree"));
            }
            return StubServer.envelope(1, "保存成功", null);
        });

        // Collect a high-end product (the cancel is /my/highend/collection/cancel).
        server.route("/goods/collcetion/auth", r -> {
            synchronized (state) {
                Map<String, Object> p = find(state, r.param("productId"), ProductCatalog::isGd);
                State.User u = r.user;
                synchronized (u) {
                    int id = ProductCatalog.id(p);
                    if (u.collections.add(id)) {
                        u.collectionTimes.put(id, ProductCatalog.now());
                    }
                }
            }
            return StubServer.envelope(1, "收藏成功", null);
        });

        // Uncollect (GDDetailActivity and the collection list in GDListActivity send productId).
        server.route("/my/highend/collection/cancel", r -> {
            State.User u = signedIn(r);
            int id = r.intParam("productId", -1);
            synchronized (u) {
                if (!u.collections.remove(id)) {
                    throw new StubServer.Failure(BAD_INPUT, "您未收藏该产品");
                }
                u.collectionTimes.remove(id);
            }
            return StubServer.envelope(1, "取消成功", null);
        });

        // The copy button: the answer is the text itself (TextCallback reads the raw body), lines
        // broken with <br>, as the app reads it as HTML.
        server.route("/goods/product/copy", r -> {
            synchronized (state) {
                Map<String, Object> p = find(state, r.param("productId"), ProductCatalog::isGd);
                Integer yieldId = r.param("yieldId").isEmpty() ? null : integer(r.param("yieldId"), -1);
                return new StubServer.Raw("text/html; charset=utf-8",
                        ProductCatalog.copyText(state, p, yieldId).replace("\n", "<br>").getBytes(StandardCharsets.UTF_8));
            }
        });

        server.route("/goods/agree", r -> appointment(state, r));

        server.route("/my/sendMessage", r -> remind(state, r, true));
        server.route("/my/cancelMessage", r -> remind(state, r, false));

        server.route("/share/content", r -> share(state, r));

        // Product documents: a small PDF naming the file (other names: plain text).
        server.route("/files/*", r -> {
            String name = r.path.substring(r.path.lastIndexOf('/') + 1);
            if (name.toLowerCase().endsWith(".pdf")) {
                return new StubServer.Raw("application/pdf", pdf(name));
            }
            return new StubServer.Raw("text/plain; charset=utf-8", ("Document " + name).getBytes(StandardCharsets.UTF_8));
        });
    }

    // ---------------------------------------------------------------- lists

    /**
     * /goods/list: type1 (main catalogue), type2 (sub catalogue, absent for a main catalogue without
     * subs), pn (from 1), ps (page size, default 10), express (the condition bar: "_s{sort}_o{1 desc|0
     * asc}" and "_{headIndex}" per chosen filter item), q (keyword, the high-end search).
     */
    private static Object goodsList(State state, Request r) {
        int type1 = r.intParam("type1", -1);
        int type2 = r.intParam("type2", 0);
        int pn = Math.max(1, r.intParam("pn", 1));
        int ps = r.intParam("ps", PAGE_SIZE);
        if (ps <= 0) {
            ps = PAGE_SIZE;
        }
        Map<String, Object> main = ProductCatalog.catalogue(state, type1);
        if (main == null || list(obj(state.config.get("init")).get("typeList")).stream()
                .noneMatch(m -> integer(m.get("id"), -1) == type1)) {
            throw new StubServer.Failure(BAD_INPUT, "没有这个产品分类");
        }
        Map<String, Object> sub = type2 > 0 ? ProductCatalog.catalogue(state, type2) : null;
        if (type2 > 0 && (sub == null || list(main.get("sonList")).stream().noneMatch(s -> integer(s.get("id"), -1) == type2))) {
            throw new StubServer.Failure(BAD_INPUT, "没有这个产品分类");
        }
        boolean all = sub == null || ProductCatalog.truthy(sub.get("matchAll"));
        Map<String, Object> condition = condition(state, type2 > 0 ? type2 : type1);
        String q = r.param("q").trim();
        long now = System.currentTimeMillis();

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("nowTime", ProductCatalog.now());
        Object secDesc = sub != null && sub.get("secDesc") != null ? sub.get("secDesc") : main.get("secDesc");
        data.put("secDesc", secDesc);
        synchronized (state) {
            List<Map<String, Object>> chosen = new ArrayList<>();
            for (Map<String, Object> p : state.products) {
                if (ProductCatalog.parent(p) != type1 || (!all && integer(p.get("catalog"), -1) != type2)) {
                    continue;
                }
                if (!q.isEmpty() && !matches(state, p, q)) {
                    continue;
                }
                if (!ProductCatalog.truthy(p.get("hidden")) && passes(condition, r.param("express"), p)) {
                    chosen.add(p);
                }
            }
            sort(chosen, condition, r.param("express"), now);
            State.User u = r.user;
            if (type1 == 2) {
                // The balance account and the smart products of main type 2 are one short list:
                // productList (model.Yuecun) and intellectList (model.ListSmartModel), not paged.
                List<Map<String, Object>> yuecun = new ArrayList<>();
                List<Map<String, Object>> smart = new ArrayList<>();
                for (Map<String, Object> p : chosen) {
                    if (ProductCatalog.isYuecun(p)) {
                        yuecun.add(ProductCatalog.yuecun(state, p, u, now));
                    } else {
                        smart.add(ProductCatalog.listSmart(state, p, u, now));
                    }
                }
                data.put("productList", yuecun);
                data.put("intellectList", smart);
            } else {
                int from = Math.min((pn - 1) * ps, chosen.size());
                int to = Math.min(from + ps, chosen.size());
                List<Map<String, Object>> items = new ArrayList<>();
                for (Map<String, Object> p : chosen.subList(from, to)) {
                    if (type1 == 3) {
                        items.add(ProductCatalog.netProduct(state, p, u, null, now));
                    } else if (type1 == 8 || ProductCatalog.isSmart(p)) {
                        items.add(ProductCatalog.listSmart(state, p, u, now));
                    } else {
                        items.add(ProductCatalog.common(state, p, u, now));
                    }
                }
                data.put("productList", map("items", items, "hasNext", to < chosen.size(),
                        "pn", pn, "ps", ps, "total", chosen.size()));
            }
        }
        if (pn == 1 && condition != null) {
            data.put("filterList", filterList(condition));
        }
        return ok(data);
    }

    private static boolean matches(State state, Map<String, Object> p, String q) {
        String brand = str(ProductCatalog.brand(state, p).get("brandName"));
        for (Object text : new Object[]{p.get("productName"), p.get("shortTitle"), brand, p.get("tag1"), p.get("tag2"),
                p.get("leibie")}) {
            if (text != null && text.toString().toLowerCase().contains(q.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    static Map<String, Object> condition(State state, int catalogId) {
        for (Map<String, Object> c : list(obj(state.config.get("init")).get("conditionList"))) {
            if (integer(c.get("id"), -1) == catalogId) {
                return c;
            }
        }
        return null;
    }

    /** The condition bar as SearchFilter rows {filter, filterShort, value, index, order}. */
    private static List<Map<String, Object>> filterList(Map<String, Object> condition) {
        List<Map<String, Object>> out = new ArrayList<>();
        int index = 0;
        for (Map<String, Object> s : list(condition.get("sortList"))) {
            out.add(map("filter", s.get("name"), "filterShort", s.get("name"), "value", integer(s.get("value"), 0),
                    "index", index++, "order", 1));
        }
        return out;
    }

    /** Values a condition's "field" names: yield, term (days) or minMoney. */
    private static BigDecimal fieldValue(Map<String, Object> p, String field) {
        if ("term".equals(field)) {
            return BigDecimal.valueOf(ProductCatalog.termDays(p));
        }
        if ("minMoney".equals(field)) {
            BigDecimal min = dec(p.get("minMoney"));
            return min == null ? BigDecimal.ZERO : min;
        }
        return ProductCatalog.yield(p);
    }

    /** Whether the product passes the chosen filter items: OR within a group, AND across groups. */
    private static boolean passes(Map<String, Object> condition, String express, Map<String, Object> p) {
        if (condition == null || express == null || express.isEmpty()) {
            return true;
        }
        List<String> heads = new ArrayList<>();
        for (String token : express.split("_")) {
            if (!token.isEmpty() && token.chars().allMatch(Character::isDigit)) {
                heads.add(token);
            }
        }
        if (heads.isEmpty()) {
            return true;
        }
        for (Map<String, Object> group : list(condition.get("selectList"))) {
            boolean chosenHere = false;
            boolean ok = false;
            for (Map<String, Object> item : list(group.get("value"))) {
                if (heads.contains(String.valueOf(integer(item.get("headIndex"), -1)))) {
                    chosenHere = true;
                    BigDecimal v = fieldValue(p, str(item.get("field")));
                    BigDecimal min = dec(item.get("min"));
                    BigDecimal max = dec(item.get("max"));
                    if ((min == null || v.compareTo(min) >= 0) && (max == null || v.compareTo(max) < 0)) {
                        ok = true;
                    }
                }
            }
            if (chosenHere && !ok) {
                return false;
            }
        }
        return true;
    }

    /** Default order: on sale, then before sale, then sold out, in catalogue order; else by the chosen sort. */
    private static void sort(List<Map<String, Object>> products, Map<String, Object> condition, String express, long now) {
        Function<Map<String, Object>, Integer> rank = p -> {
            if (ProductCatalog.isGd(p)) {
                int sale = ProductCatalog.saleStatus(p, now);
                return sale == 1 ? 0 : sale == 0 ? 1 : 2;
            }
            int s = ProductCatalog.status(p, now);
            return s == 2 ? 0 : s == 1 ? 1 : 2;
        };
        Comparator<Map<String, Object>> order = Comparator.comparing(rank);
        String field = null;
        boolean desc = true;
        if (condition != null && express != null) {
            for (String token : express.split("_")) {
                if (token.startsWith("s")) {
                    int value = integer(token.substring(1), -1);
                    for (Map<String, Object> s : list(condition.get("sortList"))) {
                        if (integer(s.get("value"), -2) == value) {
                            field = str(s.get("field"));
                        }
                    }
                } else if (token.startsWith("o")) {
                    desc = !"o0".equals(token);
                }
            }
        }
        if (field != null) {
            // A chosen sort orders by its field; what has ended stays at the bottom.
            String f = field;
            Comparator<Map<String, Object>> byField = Comparator.comparing(p -> fieldValue(p, f));
            order = Comparator.comparing((Map<String, Object> p) -> rank.apply(p) == 2)
                    .thenComparing(desc ? byField.reversed() : byField);
        }
        products.sort(order);
    }

    // ---------------------------------------------------------------- details

    private static Map<String, Object> find(State state, String id, java.util.function.Predicate<Map<String, Object>> kind) {
        Integer pid = null;
        try {
            pid = integer(id);
        } catch (NumberFormatException e) {
            // answered below
        }
        if (pid == null || pid <= 0) {
            throw new StubServer.Failure(BAD_INPUT, "参数错误");
        }
        Map<String, Object> p = state.product(pid);
        if (p == null || !kind.test(p)) {
            throw new StubServer.Failure(NO_SUCH_PRODUCT, "产品不存在或已下架");
        }
        return p;
    }

    private static Object productPath(State state, Request r) {
        String[] parts = r.path.split("/");
        // ["", "product", "detail", id?, section?]
        if (parts.length < 3 || !"detail".equals(parts[2])) {
            throw new StubServer.Failure(404, "no such address: " + r.path);
        }
        if (parts.length == 3) {
            return highendDetail(state, r, integer(r.param("productId"), -1));
        }
        int id = integer(parts[3], -1);
        if (parts.length == 4) {
            synchronized (state) {
                Map<String, Object> p = state.product(id);
                if (p != null && ProductCatalog.isGd(p)) {
                    return highendDetail(state, r, id);
                }
                p = find(state, parts[3], ProductCatalog::isDq);
                long now = System.currentTimeMillis();
                return ok(map("nowTime", ProductCatalog.now(), "secDesc", ProductCatalog.secDesc(state, p),
                        "isLogin", r.user == null ? 1 : 0,
                        "product", ProductCatalog.product(state, p, r.user, r.param("cid"), now)));
            }
        }
        String section = parts[4];
        synchronized (state) {
            Map<String, Object> p = find(state, parts[3], x -> true);
            if ("doc".equals(section)) {
                return ok(docList(state, p, r.user));
            }
            return new StubServer.Raw("text/html; charset=utf-8", sectionPage(p, section).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** data.detailModel (model.NetProduct) and data.shouyiDesc. */
    private static Object highendDetail(State state, Request r, int id) {
        long now = System.currentTimeMillis();
        synchronized (state) {
            Map<String, Object> p = find(state, String.valueOf(id), ProductCatalog::isGd);
            Integer yieldId = r.param("yieldId").isEmpty() ? null : integer(r.param("yieldId"), -1);
            Map<String, Object> model = ProductCatalog.netProduct(state, p, r.user, yieldId, now);
            // Viewing counts towards the hot list.
            p.put("hotCount", integer(p.get("hotCount"), 0) + 1);
            return ok(map("detailModel", model, "shouyiDesc", p.get("shouyiDesc")));
        }
    }

    private static final String[][] SECTIONS = {
            {"summary", "summary", "产品概要"}, {"tedian", "characteristic", "项目特点"}, {"security", "security", "安全保障"},
            {"asset", "asset", "底层资产"}, {"rule", "rule", "收益规则"}, {"detail", "detail", "产品详情"},
            {"fund", "fundTo", "资金流向"}};

    private static String sectionPage(Map<String, Object> p, String section) {
        for (String[] s : SECTIONS) {
            if (s[0].equals(section)) {
                Object text = p.get(s[1]);
                if (text == null && "detail".equals(section)) {
                    text = p.get("summary");
                }
                if (text == null) {
                    text = p.get(s[1] + "Briefly");
                }
                StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                        .append(s[2]).append("</title></head><body><h3>").append(escape(str(p.get("productName"))))
                        .append(" · ").append(s[2]).append("</h3>");
                for (String para : (text == null ? "暂无内容" : text.toString()).split("\n")) {
                    html.append("<p>").append(escape(para)).append("</p>");
                }
                return html.append("</body></html>").toString();
            }
        }
        throw new StubServer.Failure(404, "no such address: /product/detail/" + ProductCatalog.id(p) + "/" + section);
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** model.DyDoc list: isLook 0 = may open, 1 = sign in first. */
    private static List<Map<String, Object>> docs(Map<String, Object> p, State.User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : list(p.get("docs"))) {
            boolean look = !ProductCatalog.truthy(d.get("login")) || u != null;
            out.add(map("name", d.get("name"), "url", d.get("url"), "isLook", look ? 0 : 1));
        }
        return out;
    }

    /** model.DocList. */
    private static Map<String, Object> docList(State state, Map<String, Object> p, State.User u) {
        boolean asset = false;
        for (Map<String, Object> d : list(p.get("docs"))) {
            asset |= ProductCatalog.truthy(d.get("asset"));
        }
        Map<String, Object> texts = obj(state.config.get("productTexts"));
        return map("hasAssetFiles", asset,
                "noAssetFileDes", p.get("noAssetFileDes") != null ? p.get("noAssetFileDes") : texts.get("noAssetFileDes"),
                "tag", texts.get("docNotReady"),
                "docList", docs(p, u));
    }

    // ---------------------------------------------------------------- actions

    private static State.User signedIn(Request r) {
        if (r.user == null) {
            throw new StubServer.Failure(r.authFailure == 0 ? 40100 : r.authFailure, "请先登录");
        }
        return r.user;
    }

    /** Reminders (type = the product's globalType, productId): only before a product's sale starts. */
    private static Object remind(State state, Request r, boolean set) {
        State.User u = signedIn(r);
        long now = System.currentTimeMillis();
        synchronized (state) {
            Map<String, Object> p = find(state, r.param("productId"), x -> true);
            int type = r.intParam("type", -1);
            if (r.params.containsKey("type") && type != ProductCatalog.global(p)) {
                throw new StubServer.Failure(BAD_INPUT, "参数错误");
            }
            int id = ProductCatalog.id(p);
            synchronized (u) {
                if (set) {
                    if (ProductCatalog.status(p, now) != 1) {
                        throw new StubServer.Failure(NOT_BEFORE_SALE, "该产品已开售，无需设置提醒");
                    }
                    u.reminders.add(id);
                    int before = integer(obj(state.config.get("productTexts")).get("remindMinutes"), 5);
                    return StubServer.envelope(1, "提醒设置成功，开抢前" + before + "分钟将通知您", null);
                }
                if (!u.reminders.remove(id)) {
                    throw new StubServer.Failure(BAD_INPUT, "您未设置该产品的提醒");
                }
                return StubServer.envelope(1, "已取消提醒", null);
            }
        }
    }

    /** A high-end appointment: agName, agMobile, agMoney (万), qgMoney (the minimum, 万). */
    private static Object appointment(State state, Request r) {
        long now = System.currentTimeMillis();
        String name = r.param("agName").trim();
        String mobile = r.param("agMobile").trim();
        BigDecimal amount;
        try {
            amount = new BigDecimal(r.param("agMoney").trim());
        } catch (NumberFormatException e) {
            throw new StubServer.Failure(BAD_INPUT, "请输入正确的金额");
        }
        if (name.isEmpty()) {
            throw new StubServer.Failure(BAD_INPUT, "请输入您的姓名");
        }
        if (!MOBILE.matcher(mobile).matches()) {
            throw new StubServer.Failure(BAD_INPUT, "请输入正确的手机号码");
        }
        synchronized (state) {
            Map<String, Object> p = find(state, r.param("productId"), ProductCatalog::isGd);
            if (ProductCatalog.saleStatus(p, now) == 3) {
                throw new StubServer.Failure(NOT_ON_SALE, "该产品已结束募集");
            }
            BigDecimal min = dec(p.get("minMoney"));
            if (amount.signum() <= 0 || (min != null && amount.multiply(BigDecimal.valueOf(10000)).compareTo(min) < 0)) {
                throw new StubServer.Failure(BAD_INPUT, "预约金额不得低于起购金额");
            }
            Integer yieldId = r.param("yieldId").isEmpty() || "null".equals(r.param("yieldId"))
                    ? null : integer(r.param("yieldId"), -1);
            Map<String, Object> t = ProductCatalog.tier(p, yieldId);
            State.User u = r.user != null ? r.user : state.user(mobile);
            Map<String, Object> b = ProductCatalog.brand(state, p);
            Map<String, Object> a = map("id", nextAppointmentId++, "productId", ProductCatalog.id(p),
                    "yieldId", t == null ? null : integer(t.get("yieldId")),
                    "productName", p.get("productName"), "productShortName", p.get("shortTitle"),
                    "brandName", b.get("brandName"), "categoryId", integer(p.get("catalog"), 3),
                    "agTime", ProductCatalog.now(), "agMoney", amount, "agName", name, "agMobile", mobile, "isReturn", 1);
            if (u != null) {
                synchronized (u) {
                    u.appointments.add(0, a);
                }
            }
            StubServer.log("high-end appointment: " + a);
        }
        return StubServer.envelope(1, "预约成功", null);
    }

    /**
     * data.shareModel (model.ShareContent) for the share popup: type 2 = a product (pid), other
     * types from config.share; the user's id rides on the link as the inviter.
     */
    private static Object share(State state, Request r) {
        String type = r.param("type");
        String platform = r.param("platform");
        Map<String, Object> shares = obj(state.config.get("share"));
        Map<String, Object> model = new LinkedHashMap<>();
        State.User u = r.user;
        String inviter = u == null ? "" : "?u=" + u.userId;
        if ("2".equals(type) && !r.param("pid").isEmpty()) {
            synchronized (state) {
                Map<String, Object> p = find(state, r.param("pid"), x -> true);
                Map<String, Object> s = obj(p.get("share"));
                int id = ProductCatalog.id(p);
                BigDecimal yield = ProductCatalog.yield(p);
                String term = ProductCatalog.isYuecun(p) ? "随存随取" : ProductCatalog.termDays(p) + "天";
                model.put("title", s.get("title") != null ? s.get("title")
                        : p.get("productName") + " 期望年化" + ProductCatalog.percent(yield));
                BigDecimal min = dec(p.get("minMoney"));
                model.put("content", s.get("content") != null ? s.get("content")
                        : term + "，" + (min == null ? "" : ProductCatalog.amountText(min) + "起投，") + "快来一起赚收益吧！");
                model.put("shareUrl", "{base}/page/share/product/" + id + inviter);
                model.put("picUrl", "{base}/static/share-product-" + id + ".png");
                model.put("qrcodeUrl", "{base}/static/qr-product-" + id + ".png");
            }
        } else {
            Map<String, Object> s = obj(shares.get(type));
            if (s.isEmpty()) {
                s = obj(shares.get("default"));
            }
            String nick = u == null || u.nickName == null ? "" : u.nickName;
            model.put("title", str(s.get("title")) == null ? null : str(s.get("title")).replace("{nick}", nick));
            model.put("content", str(s.get("content")) == null ? null : str(s.get("content")).replace("{nick}", nick));
            model.put("shareUrl", str(s.get("shareUrl")) + inviter);
            model.put("picUrl", s.get("picUrl"));
            model.put("qrcodeUrl", u == null ? s.get("qrcodeUrl") : "{base}/static/qr-invite-" + u.userId + ".png");
        }
        // Text messages and Weibo carry the link in the text itself.
        if ("6".equals(platform) || "3".equals(platform)) {
            model.put("content", model.get("content") + " " + model.get("shareUrl"));
        }
        return ok(map("shareModel", model));
    }

    /** A one-page PDF whose text is the file name (ASCII only). */
    static byte[] pdf(String name) {
        String text = name.replaceAll("[^A-Za-z0-9 ._-]", "_");
        String stream = "BT /F1 14 Tf 50 780 Td (Document: " + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
