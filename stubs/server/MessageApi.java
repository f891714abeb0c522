// Part of the stand-in backend (stubs/server): my messages and the daily reports (lists, mark read, detail, the unread count).
package server;

import static server.ProductCatalog.integer;
import static server.ProductCatalog.list;
import static server.ProductCatalog.obj;
import static server.ProductCatalog.str;
import static server.StubServer.map;
import static server.StubServer.ok;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * MsgActivity's two tabs, MessageDetailActivity and the unread badge of TreasureFragment.
 *
 * My messages are State.User.messages, as model.Message: id, type, title, description (the
 * list's summary), messagePayload (the detail's text; the description without one), createTime,
 * url, picUrl, status (1 unread, 2 read). The daily reports are the platform's, from
 * config.messages.daily (the same fields; type 1 news, 2 event, 3-5 notice). Lists are paged by pn,
 * newest first: data.mmModelList / data.miModelList {items, hasNext}.
 */
final class MessageApi {

    static final int NO_SUCH_MESSAGE = 1801;
    private static final int PAGE_SIZE = 10;

    private MessageApi() {
    }

    static void register(StubServer server) {
        State state = server.state();

        server.route("/my/info/message", r -> {
            State.User u = Payments.user(r);
            synchronized (u) {
                return ok(map("mmModelList", page(u.messages, r)));
            }
        });

        server.route("/my/info/daily", r -> {
            Payments.user(r);
            return ok(map("miModelList", page(list(obj(state.config.get("messages")).get("daily")), r)));
        });

        // Marks all my messages read.
        server.route("/my/info/message/haveread", r -> {
            State.User u = Payments.user(r);
            int marked = 0;
            synchronized (u) {
                for (Map<String, Object> m : u.messages) {
                    if (integer(m.get("status"), 1) == 1) {
                        m.put("status", 2);
                        marked++;
                    }
                }
            }
            return StubServer.envelope(1, marked == 0 ? "没有未读消息" : "已全部标为已读", null);
        });

        // One of my messages (mid): data.mmModel; opening it marks it read.
        server.route("/my/info/message/detail", r -> {
            State.User u = Payments.user(r);
            int mid = r.intParam("mid", -1);
            synchronized (u) {
                for (Map<String, Object> m : u.messages) {
                    if (integer(m.get("id"), -2) == mid) {
                        m.put("status", 2);
                        return ok(map("mmModel", view(m)));
                    }
                }
            }
            throw new StubServer.Failure(NO_SUCH_MESSAGE, "该消息不存在或已删除");
        });

        // The unread badge: data.messageStatus {count, isUnread}.
        server.route("/my/info/message/check", r -> {
            State.User u = Payments.user(r);
            int unread = 0;
            synchronized (u) {
                for (Map<String, Object> m : u.messages) {
                    unread += integer(m.get("status"), 1) == 1 ? 1 : 0;
                }
            }
            return ok(map("messageStatus", map("count", unread, "isUnread", unread > 0)));
        });
    }

    private static Map<String, Object> page(List<Map<String, Object>> messages, Request r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> m : messages) {
            all.add(view(m));
        }
        all.sort((a, b) -> String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime"))));
        int pn = Math.max(1, r.intParam("pn", 1));
        int from = Math.min(all.size(), (pn - 1) * PAGE_SIZE);
        int to = Math.min(all.size(), from + PAGE_SIZE);
        return map("items", new ArrayList<>(all.subList(from, to)), "hasNext", to < all.size());
    }

    /** model.Message (ids, type and status as whole numbers). */
    private static Map<String, Object> view(Map<String, Object> m) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", integer(m.get("id"), 0));
        v.put("type", integer(m.get("type"), 0));
        v.put("title", m.get("title"));
        v.put("description", m.get("description"));
        v.put("createTime", m.get("createTime"));
        v.put("url", m.get("url"));
        v.put("picUrl", m.get("picUrl"));
        v.put("status", integer(m.get("status"), 1));
        v.put("messagePayload", str(m.get("messagePayload") != null ? m.get("messagePayload") : m.get("description")));
        return v;
    }
}
