// Part of the stand-in backend (stubs/server): the home tab (RecommendFragment): banners, shortcuts, notices, recommended products.
package server;

import static server.ProductCatalog.integer;
import static server.ProductCatalog.list;
import static server.ProductCatalog.obj;
import static server.StubServer.map;
import static server.StubServer.ok;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * /recomd/home/v2 answers the whole page (model.Recommend), /recomd/home/refresh/v1 only what
 * changes (products, hot list, server time). pageType: 1 = a guest (the logged-out block and the
 * newcomer list), 2 = a signed-in user without orders (newcomer list), 3 = everyone else (the tabbed
 * product pager). Static content is config.home in data.json; an entry with "audience" ("guest",
 * "newbie" = no orders yet, "user" = signed in, "old" = signed in with orders) is shown only to them.
 */
final class HomeApi {

    private HomeApi() {
    }

    static void register(StubServer server) {
        State state = server.state();
        server.route("/recomd/home/v2", r -> ok(page(state, r.user, true)));
        server.route("/recomd/home/refresh/v1", r -> ok(page(state, r.user, false)));
    }

    static int pageType(State.User u) {
        if (u == null) {
            return 1;
        }
        synchronized (u) {
            return u.orders.isEmpty() ? 2 : 3;
        }
    }

    private static boolean shownTo(Map<String, Object> entry, State.User u, int pageType) {
        Object audience = entry.get("audience");
        if (audience == null || "all".equals(audience)) {
            return true;
        }
        switch (audience.toString()) {
            case "guest":
                return u == null;
            case "user":
                return u != null;
            case "newbie":
                return pageType != 3;
            case "old":
                return pageType == 3;
            default:
                return true;
        }
    }

    private static List<Map<String, Object>> entries(Map<String, Object> home, String key, State.User u, int pageType,
                                                     String... fields) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : list(home.get(key))) {
            if (shownTo(e, u, pageType)) {
                Map<String, Object> m = new LinkedHashMap<>();
                for (String f : fields) {
                    m.put(f, e.get(f));
                }
                out.add(m);
            }
        }
        return out;
    }

    private static int order(Map<String, Object> p) {
        return integer(obj(p.get("recommend")).get("order"), 1000);
    }

    static Map<String, Object> page(State state, State.User u, boolean all) {
        long now = System.currentTimeMillis();
        int pageType = pageType(u);
        Map<String, Object> home = obj(state.config.get("home"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pageType", pageType);
        data.put("nowTime", ProductCatalog.now());
        if (all) {
            data.put("banner", entries(home, "banners", u, pageType, "id", "title", "imgUrl", "linkUrl"));
            data.put("activitor", entries(home, "activities", u, pageType, "id", "title", "imgUrl", "linkUrl"));
            data.put("infoList", entries(home, "notices", u, pageType, "id", "title", "url"));
            data.put("faster", entries(home, "faster", u, pageType, "id", "title", "imgUrl", "linkUrl"));
            data.put("newProductDesc", pageType == 3 ? null : home.get("newProductDesc"));
            data.put("insDesc", home.get("insDesc"));
        }
        List<Map<String, Object>> products = new ArrayList<>();
        List<Map<String, Object>> hot = new ArrayList<>();
        synchronized (state) {
            List<Map<String, Object>> chosen = new ArrayList<>();
            boolean newbie = pageType != 3;
            for (Map<String, Object> p : state.products) {
                if (ProductCatalog.truthy(p.get("hidden")) || ProductCatalog.isGd(p) || ProductCatalog.truthy(p.get("closed"))) {
                    continue;
                }
                boolean noviceOnly = integer(p.get("isNovice"), 1) == 0;
                if (newbie ? noviceOnly || p.get("recommend") != null : !noviceOnly && p.get("recommend") != null) {
                    chosen.add(p);
                }
            }
            // Newcomers see the newcomer products first; the pager shows the recommended ones in order.
            chosen.sort(Comparator.comparingInt((Map<String, Object> p) ->
                    newbie && integer(p.get("isNovice"), 1) == 0 ? -1 : 0).thenComparingInt(HomeApi::order));
            int limit = integer(home.get(newbie ? "newbieCount" : "recommendCount"), newbie ? 3 : 5);
            chosen = new ArrayList<>(chosen.subList(0, Math.min(limit, chosen.size())));
            int selected = -1;
            for (int i = 0; i < chosen.size() && selected < 0; i++) {
                if (ProductCatalog.truthy(obj(chosen.get(i).get("recommend")).get("select"))) {
                    selected = i;
                }
            }
            for (int i = 0; i < chosen.size() && selected < 0; i++) {
                if (ProductCatalog.status(chosen.get(i), now) == 2) {
                    selected = i;
                }
            }
            for (int i = 0; i < chosen.size(); i++) {
                Map<String, Object> p = chosen.get(i);
                Map<String, Object> m = ProductCatalog.common(state, p, u, now);
                Object tab = obj(p.get("recommend")).get("tagTitle");
                if (tab != null) {
                    m.put("tagTitle", tab);
                }
                m.put("isSelect", i == Math.max(selected, 0) ? 0 : 1);
                products.add(m);
            }
            int hotLimit = integer(home.get("hotCount"), 3);
            for (Map<String, Object> p : state.products) {
                if (hot.size() >= hotLimit) {
                    break;
                }
                if (ProductCatalog.truthy(p.get("hot")) && !ProductCatalog.isGd(p) && !chosen.contains(p)
                        && !ProductCatalog.truthy(p.get("hidden")) && ProductCatalog.status(p, now) != 3
                        && (newbie || integer(p.get("isNovice"), 1) != 0)) {
                    hot.add(ProductCatalog.common(state, p, u, now));
                }
            }
        }
        data.put("productList", products);
        data.put("hotRecommendList", hot);
        return data;
    }
}
