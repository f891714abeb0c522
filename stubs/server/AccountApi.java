// Part of the stand-in backend (stubs/server): account & security info, profile and avatar, delivery addresses, feedback, help (discovery and order shares: DiscoverApi).
package server;

import static server.StubServer.map;
import static server.StubServer.ok;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The More tab's account screens: AccountSettingActivity, ProfileSettingActivity,
 * ConsigneeListActivity / ConsigneeDetailActivity and SuggestActivity, plus the help page.
 */
final class AccountApi {

    static final int BAD_INPUT = 1101;
    static final int NO_SUCH_ADDRESS = 1102;
    static final int TOO_MANY_ADDRESSES = 1103;

    /** At most this many delivery addresses per user (the list screen says so too). */
    static final int MAX_CONSIGNEES = 5;

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private AccountApi() {
    }

    static void register(StubServer server) {
        State state = server.state();
        DiscoverApi.register(server);

        // Account & security: data.userInfoModel (model.AccountSetting, shown as given, so masked
        // here), data.flowContent, data.noticeModel (the bank-card notice).
        server.route("/fortune/center/userinfo/auth", r -> {
            State.User u = r.user;
            Map<String, Object> card = u.bankCard;
            Map<String, Object> model = map(
                    "portraitUrl", u.portraitUrl,
                    "mobile", maskMobile(u.mobile),
                    "realName", maskName(u.realName),
                    "userIdNumber", maskId(u.idNo),
                    "bankName", card == null ? null : card.get("bankName"),
                    "bankCardNumber", card == null ? null : maskCard(str(card.get("bankCardNumber"))),
                    "bankLogoUrl", card == null ? null : card.get("logoUrl"),
                    "riskAppetiteDescription", u.riskAppetiteDescription,
                    "isFastUser", u.isFastUser() ? 0 : 1);
            Map<String, Object> account = State.castMap(state.config.get("account"));
            return ok(map("userInfoModel", model,
                    "flowContent", account.get("flowContent"),
                    "noticeModel", card == null ? null : account.get("bankNotice")));
        });

        // Profile: data is model.ProfileSetting {portraitUrl, nick, sex "男"/"女", address "N个"}.
        server.route("/fortune/center/user/set/get/auth", r -> {
            State.User u = r.user;
            synchronized (u) {
                return ok(map("portraitUrl", u.portraitUrl,
                        "nick", u.nickName,
                        "sex", u.sexChosen ? (u.sex == 1 ? "男" : "女") : "",
                        "address", u.consignees.isEmpty() ? "" : u.consignees.size() + "个"));
            }
        });

        // Saves the nick (1 to 8 characters) and/or the sex (1 男, 0 女) sent.
        server.route("/fortune/center/user/set/save/auth", r -> {
            State.User u = r.user;
            boolean hasNick = r.params.containsKey("nick");
            boolean hasSex = r.params.containsKey("sex");
            if (!hasNick && !hasSex) {
                throw new StubServer.Failure(BAD_INPUT, "没有要保存的内容");
            }
            String nick = r.param("nick").trim();
            if (hasNick && (nick.isEmpty() || nick.codePointCount(0, nick.length()) > 8)) {
                throw new StubServer.Failure(BAD_INPUT, nick.isEmpty() ? "昵称不能为空" : "昵称不得超过8位");
            }
            String sex = r.param("sex").trim();
            if (hasSex && !sex.equals("0") && !sex.equals("1")) {
                throw new StubServer.Failure(BAD_INPUT, "性别有误");
            }
            synchronized (u) {
                if (hasNick) {
                    u.nickName = nick;
                }
                if (hasSex) {
                    u.sex = Integer.parseInt(sex);
                    u.sexChosen = true;
                }
            }
            return ok(null);
        });

        // Avatar upload: the multipart file "avatar"; the answer's data.portraitUrl shows it.
        server.route("/fortune/center/user/set/portrait/save/auth", r -> {
            State.User u = r.user;
            byte[] image = r.files.get("avatar");
            if (image == null && !r.files.isEmpty()) {
                image = r.files.values().iterator().next();
            }
            if (image == null || image.length == 0) {
                throw new StubServer.Failure(BAD_INPUT, "请选择头像图片");
            }
            String name;
            synchronized (state.portraits) {
                name = u.userId + "-" + (state.portraits.size() + 1) + ".jpg";
                state.portraits.put(name, image);
            }
            synchronized (u) {
                u.portraitUrl = "{base}/portrait/" + name;
            }
            StubServer.log("avatar of " + u.mobile + ": " + image.length + " bytes");
            return ok(map("portraitUrl", u.portraitUrl));
        });

        // The uploaded avatars themselves.
        server.route("/portrait/*", r -> {
            byte[] image;
            synchronized (state.portraits) {
                image = state.portraits.get(r.path.substring("/portrait/".length()));
            }
            if (image == null) {
                throw new StubServer.Failure(404, "no such picture");
            }
            return new StubServer.Raw(contentType(image), image);
        });

        // Delivery addresses: data.mcList, the default (isDefault 0) first.
        server.route("/fortune/center/consignee/list/auth", r -> {
            State.User u = r.user;
            synchronized (u) {
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> c : u.consignees) {
                    if (isDefault(c)) {
                        list.add(0, view(c));
                    } else {
                        list.add(view(c));
                    }
                }
                return ok(map("mcList", list));
            }
        });

        server.route("/fortune/center/consignee/get/auth", r -> {
            State.User u = r.user;
            synchronized (u) {
                return ok(map("ucModel", view(consignee(u, r))));
            }
        });

        // Adds (no id) or edits (id) an address; isDefault 0 makes it the only default, and the
        // first address is always the default.
        server.route("/fortune/center/consignee/update/auth", r -> {
            State.User u = r.user;
            String userId = r.param("userId").trim();
            if (!userId.isEmpty() && !userId.equals(u.userId)) {
                throw new StubServer.Failure(BAD_INPUT, "账号信息有误，请重新登录后再试");
            }
            String name = r.param("consigneeName").trim();
            String mobile = r.param("consigneeMobile").trim();
            String province = r.param("province").trim();
            String address = r.param("consigneeAddress").trim();
            if (name.isEmpty()) {
                throw new StubServer.Failure(BAD_INPUT, "请输入收件人姓名");
            }
            if (!MOBILE.matcher(mobile).matches()) {
                throw new StubServer.Failure(BAD_INPUT, "请输入正确的手机号码");
            }
            if (province.isEmpty()) {
                throw new StubServer.Failure(BAD_INPUT, "请选择省、市、区");
            }
            if (address.isEmpty()) {
                throw new StubServer.Failure(BAD_INPUT, "请输入您的详细收货地址");
            }
            boolean wantsDefault = "0".equals(r.param("isDefault").trim());
            boolean adding = r.param("id").trim().isEmpty();
            int newId = adding ? state.newConsigneeId() : 0;
            synchronized (u) {
                Map<String, Object> c;
                if (adding) {
                    if (u.consignees.size() >= MAX_CONSIGNEES) {
                        throw new StubServer.Failure(TOO_MANY_ADDRESSES, "最多保存" + MAX_CONSIGNEES + "个地址");
                    }
                    c = new LinkedHashMap<>();
                    c.put("id", newId);
                    c.put("isDefault", 1);
                    u.consignees.add(c);
                } else {
                    c = consignee(u, r);
                }
                c.put("consigneeName", name);
                c.put("consigneeMobile", mobile);
                c.put("province", province);
                c.put("city", r.param("city").trim());
                c.put("district", r.param("district").trim());
                c.put("consigneeAddress", address);
                if (wantsDefault || u.consignees.size() == 1) {
                    makeDefault(u, c);
                }
                return StubServer.envelope(1, "保存成功", null);
            }
        });

        server.route("/fortune/center/consignee/default/auth", r -> {
            State.User u = r.user;
            synchronized (u) {
                makeDefault(u, consignee(u, r));
                return ok(null);
            }
        });

        // Deleting the default passes it on to the first address left.
        server.route("/fortune/center/consignee/delete/auth", r -> {
            State.User u = r.user;
            synchronized (u) {
                Map<String, Object> c = consignee(u, r);
                u.consignees.remove(c);
                if (isDefault(c) && !u.consignees.isEmpty()) {
                    makeDefault(u, u.consignees.get(0));
                }
                return ok(null);
            }
        });

        // Feedback: content and a contact number (userId when signed in). The screen does not
        // wait for the answer.
        server.route("/basic/more/suggestion", r -> {
            String content = r.param("content").trim();
            String mobile = r.param("mobile").trim();
            if (content.isEmpty()) {
                throw new StubServer.Failure(BAD_INPUT, "反馈意见不能为空");
            }
            if (mobile.isEmpty()) {
                throw new StubServer.Failure(BAD_INPUT, "联系方式不能为空");
            }
            String userId = r.user != null ? r.user.userId : r.param("userId");
            synchronized (state.suggestions) {
                state.suggestions.add(map("userId", userId, "mobile", mobile, "content", content,
                        "time", System.currentTimeMillis()));
            }
            StubServer.log("feedback from " + mobile + ": " + content);
            return StubServer.envelope(1, "感谢您的反馈", null);
        });

        // The More tab's help centre page (opened in the WebBrowser).
        server.route("/app4/help/helpCenter", r -> {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>帮助中心</title></head><body><h3>帮助中心</h3>");
            for (Map<String, Object> item : State.castList(state.config.get("helpCenter"))) {
                html.append("<h4>").append(escape(str(item.get("q")))).append("</h4><p>")
                        .append(escape(str(item.get("a")))).append("</p>");
            }
            html.append("</body></html>");
            return new StubServer.Raw("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    // ------------------------------------------------------------------ helpers

    private static Map<String, Object> consignee(State.User u, Request r) {
        int id = r.intParam("id", -1);
        for (Map<String, Object> c : u.consignees) {
            if (c.get("id") instanceof Number && ((Number) c.get("id")).intValue() == id) {
                return c;
            }
        }
        throw new StubServer.Failure(NO_SUCH_ADDRESS, "该地址不存在或已删除");
    }

    private static void makeDefault(State.User u, Map<String, Object> chosen) {
        for (Map<String, Object> c : u.consignees) {
            c.put("isDefault", c == chosen ? 0 : 1);
        }
    }

    private static boolean isDefault(Map<String, Object> c) {
        return c.get("isDefault") instanceof Number && ((Number) c.get("isDefault")).intValue() == 0;
    }

    /** An address as model.Consignee (ids and flags as whole numbers). */
    private static Map<String, Object> view(Map<String, Object> c) {
        return map("id", ((Number) c.get("id")).intValue(),
                "consigneeName", c.get("consigneeName"),
                "consigneeMobile", c.get("consigneeMobile"),
                "province", c.get("province"),
                "city", c.get("city"),
                "district", c.get("district"),
                "consigneeAddress", c.get("consigneeAddress"),
                "isDefault", isDefault(c) ? 0 : 1);
    }

    static String maskMobile(String mobile) {
        return mobile == null || mobile.length() < 11 ? mobile
                : mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    static String maskName(String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        int first = name.offsetByCodePoints(0, name.codePointCount(0, name.length()) - 1);
        return "*" + name.substring(first);
    }

    static String maskId(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        if (id.length() <= 8) {
            return id;
        }
        return id.substring(0, 4) + "*".repeat(id.length() - 8) + id.substring(id.length() - 4);
    }

    static String maskCard(String number) {
        if (number == null || number.isEmpty()) {
            return null;
        }
        String digits = number.replace(" ", "");
        return "**** **** **** " + digits.substring(Math.max(0, digits.length() - 4));
    }

    private static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static String contentType(byte[] image) {
        if (image.length > 3 && (image[0] & 0xff) == 0x89 && image[1] == 'P') {
            return "image/png";
        }
        return "image/jpeg";
    }
}
