// Part of the stand-in backend (stubs/server): discovery (the discovery tab's page and its categories) and order shares (a comment with photos on a bought order, and the page that shows it).
package server;

import static server.StubServer.map;
import static server.StubServer.ok;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The discovery tab (DiscoveryFragment: the page at init's discoverHomeUrl, whose script hands its
 * categories to the app's category bar through the JS bridge) and the order share
 * (CommentShareActivity). Registered by AccountApi.
 */
final class DiscoverApi {

    static final int BAD_INPUT = 1201;
    static final int NO_SUCH_ORDER = 1202;
    static final int ALREADY_SHARED = 1203;

    /** As the comment screen limits them. */
    static final int MAX_CONTENT = 200;
    static final int MAX_PHOTOS = 5;

    private DiscoverApi() {
    }

    static void register(StubServer server) {
        State state = server.state();

        // The discovery page: ?c=<category id> shows that category, else the selected one. Its
        // script gives the category bar to the app (dyJsApi.initDiscoveryTopBar).
        server.route("/page/find", r -> {
            List<Map<String, Object>> categories = State.castList(
                    State.castMap(state.config.get("discover")).get("categories"));
            Map<String, Object> shown = null;
            for (Map<String, Object> c : categories) {
                boolean asked = r.param("c").equals(String.valueOf(((Number) c.get("id")).intValue()));
                if (asked || (shown == null && r.param("c").isEmpty() && isSelected(c))) {
                    shown = c;
                }
            }
            List<Map<String, Object>> bar = new ArrayList<>();
            for (Map<String, Object> c : categories) {
                bar.add(map("id", ((Number) c.get("id")).intValue(), "name", c.get("name"),
                        "url", String.valueOf(c.get("url")).replace("{base}", server.baseUrl()),
                        "isSelect", isSelected(c) ? 0 : 1));
            }
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>发现</title></head><body>");
            html.append("<h3>").append(shown == null ? "发现" : escape(String.valueOf(shown.get("name")))).append("</h3>");
            if (shown != null) {
                for (Map<String, Object> article : State.castList(shown.get("articles"))) {
                    html.append("<p>").append(escape(String.valueOf(article.get("title")))).append("</p>");
                }
            }
            html.append("<script>if (window.dyJsApi) { dyJsApi.initDiscoveryTopBar('").append(new Gson().toJson(bar).replace("'", "\\'"))
                    .append("'); }</script></body></html>");
            return new StubServer.Raw("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
        });

        // Posts a share of one of the user's paid orders: id, content (1 to 200 characters) and
        // one to five photos (multipart file1..file5). data.purl is the page of the new share.
        server.route("/discover/snatch/product/ordershare/auth", r -> {
            State.User u = r.user;
            String content = r.param("content").trim();
            if (content.isEmpty()) {
                throw new StubServer.Failure(BAD_INPUT, "请填写文字评论");
            }
            if (content.codePointCount(0, content.length()) > MAX_CONTENT) {
                throw new StubServer.Failure(BAD_INPUT, "文字评论不可超过" + MAX_CONTENT + "字");
            }
            List<byte[]> photos = new ArrayList<>();
            for (byte[] photo : r.files.values()) {
                if (photo.length > 0) {
                    photos.add(photo);
                }
            }
            if (photos.isEmpty()) {
                throw new StubServer.Failure(BAD_INPUT, "请上传图片");
            }
            if (photos.size() > MAX_PHOTOS) {
                throw new StubServer.Failure(BAD_INPUT, "最多只能上传" + MAX_PHOTOS + "张图片");
            }
            Map<String, Object> share;
            synchronized (u) {
                Map<String, Object> order = Payments.order(u, r.param("id").trim());
                if (order == null || Payments.isUnpaid(order)) {
                    throw new StubServer.Failure(NO_SUCH_ORDER, "该订单不存在或尚未支付");
                }
                synchronized (state.orderShares) {
                    for (Map<String, Object> s : state.orderShares) {
                        if (s.get("orderId").equals(order.get("orderId"))) {
                            throw new StubServer.Failure(ALREADY_SHARED, "该订单已晒单");
                        }
                    }
                    share = new LinkedHashMap<>();
                    share.put("id", state.orderShares.size() + 1);
                    share.put("userId", u.userId);
                    share.put("nick", u.nickName);
                    share.put("orderId", order.get("orderId"));
                    share.put("productName", order.get("productName"));
                    share.put("content", content);
                    share.put("photos", photos);
                    share.put("time", System.currentTimeMillis());
                    state.orderShares.add(share);
                }
            }
            StubServer.log("order share " + share.get("id") + " of " + u.mobile + ": " + photos.size() + " photos");
            return ok(map("purl", "{base}/discover/ordershare/" + share.get("id")));
        });

        // A posted share: /discover/ordershare/<id> (its page) and /discover/ordershare/<id>/<n>
        // (its n-th photo, from 1).
        server.route("/discover/*", r -> {
            String[] parts = r.path.split("/");
            if (parts.length < 4 || !parts[2].equals("ordershare")) {
                throw new StubServer.Failure(404, "no such address: " + r.path);
            }
            Map<String, Object> share = null;
            synchronized (state.orderShares) {
                for (Map<String, Object> s : state.orderShares) {
                    if (String.valueOf(s.get("id")).equals(parts[3])) {
                        share = s;
                    }
                }
            }
            if (share == null) {
                throw new StubServer.Failure(404, "no such share");
            }
            List<?> photos = (List<?>) share.get("photos");
            if (parts.length > 4) {
                int n = Integer.parseInt(parts[4]);
                if (n < 1 || n > photos.size()) {
                    throw new StubServer.Failure(404, "no such photo");
                }
                return new StubServer.Raw("image/jpeg", (byte[]) photos.get(n - 1));
            }
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>晒单</title></head><body>");
            html.append("<h3>").append(escape(String.valueOf(share.get("nick")))).append("的晒单</h3>")
                    .append("<p>").append(escape(String.valueOf(share.get("productName")))).append("</p>")
                    .append("<p>").append(escape(String.valueOf(share.get("content")))).append("</p>");
            for (int i = 1; i <= photos.size(); i++) {
                html.append("<img src=\"/discover/ordershare/").append(share.get("id")).append('/').append(i).append("\"/>");
            }
            html.append("</body></html>");
            return new StubServer.Raw("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    private static boolean isSelected(Map<String, Object> category) {
        return category.get("isSelect") instanceof Number && ((Number) category.get("isSelect")).intValue() == 0;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
