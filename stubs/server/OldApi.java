// Part of the stand-in backend (stubs/server): the earlier version's addresses (under /old), answered in the shapes its screens parse, from the same state.
package server;

import static server.Payments.nz;
import static server.Payments.yuan;
import static server.ProductCatalog.dec;
import static server.ProductCatalog.integer;
import static server.ProductCatalog.list;
import static server.ProductCatalog.obj;
import static server.ProductCatalog.str;
import static server.StubServer.map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The earlier version's screens (FinalHttp, com.prilator.config/api/a.ApiUrls, all under "/old").
 * They sign their requests as the current app does (the Authorization header
 * "accessToken::sign" of RequestSigner, which the router reads the user from), and the signed-in
 * user is checked here the same way (no live token: the refusal below, with the message of the
 * current /auth addresses). Passwords come as sign = xorEncode(ts, password), as in PassportApi.
 *
 * Where a current address does the job, the earlier one is that path under "/old" and is answered
 * from the same records, often by asking the current address itself (forward) and reshaping its
 * data: the sign-in, the balance account (YuecunApi), the bank card, withdrawals and top-ups
 * (PayApi), purchases (BuyApi). The earlier version's own product 月盈宝 (current rate,
 * config.old.currentRate) keeps its holdings in State.User.currentRateBuys and its money changes
 * with account "currentrate" (types 11 转入, 12 转出).
 *
 * Answer shapes, each as its screens read it (a caller whose parsing is not written yet gets the
 * first):
 * <ul>
 * <li>RESULT: {"result": data} on success, {"note": "message"} on an error;</li>
 * <li>CODE100 (current-rate detail, earnings, transfer-in): {"code": 100, "message": "",
 * "data": data}, an error {"code": n, "message": msg};</li>
 * <li>CODE200 (bank list, bind info, purchase page, card parts): {"code": "200", "message": "",
 * "data": data}, an error {"code": "n", "message": msg};</li>
 * <li>STATUS (order detail): {"status": true, "value": data}, an error {"status": false, "message": msg};</li>
 * <li>PLAIN (user info, settings, an article): the object itself with "status": 200, an error
 * {"status": 400 (no live token) or n, "message": msg};</li>
 * <li>ARRAY (fund details, earnings, coins, regular orders): the page's array itself, an error
 * {"note": msg}.</li>
 * </ul>
 * Lists page with pn (from 1) and pz (or ps) rows.
 */
final class OldApi {

    enum Shape { RESULT, CODE100, CODE200, STATUS, PLAIN, ARRAY }

    interface Body {
        Object answer(Request r);
    }

    static final int NO_SUCH_ORDER = 1901;
    static final int BAD_AMOUNT = 1902;
    static final int SHORT_OF_MONEY = 1903;
    static final int NOT_OPEN = 1904;
    static final int NO_SUCH_PRODUCT = 1905;
    static final int BAD_INPUT = 1906;

    /** Money change types of 月盈宝 (account "currentrate"). */
    static final int CR_IN = 11;
    static final int CR_OUT = 12;

    private static final int CODE_INTERVAL = PassportApi.CODE_INTERVAL;
    private static final String SIGNED_OUT_MSG = "登录已失效，请重新登录";
    private static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.BIG_DECIMAL)
            .serializeNulls().create();
    private static final HttpClient HTTP = HttpClient.newHttpClient();

    private OldApi() {
    }

    // ------------------------------------------------------------------ plumbing

    private static void route(StubServer s, String path, Shape shape, Body body) {
        s.route("/old" + path, r -> answer(shape, body, r));
    }

    static Object answer(Shape shape, Body body, Request r) {
        try {
            return wrap(shape, body.answer(r));
        } catch (StubServer.Failure f) {
            return refuse(shape, f.code, f.getMessage());
        }
    }

    @SuppressWarnings("unchecked")
    private static Object wrap(Shape shape, Object data) {
        switch (shape) {
            case CODE100: {
                Map<String, Object> m = map("code", 100, "message", "", "data", data);
                // The transfer-in's buy answer is read at the top: the order number goes there too.
                if (data instanceof Map && ((Map<String, Object>) data).containsKey("orderNumber")) {
                    m.put("orderNumber", ((Map<String, Object>) data).get("orderNumber"));
                }
                return m;
            }
            case CODE200:
                return map("code", "200", "message", "", "data", data);
            case STATUS:
                return map("status", true, "value", data);
            case PLAIN: {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("status", 200);
                m.putAll((Map<String, Object>) data);
                return m;
            }
            case ARRAY:
                return data;
            default:
                return map("result", data);
        }
    }

    private static Object refuse(Shape shape, int code, String msg) {
        switch (shape) {
            case CODE100:
                return map("code", code, "message", msg);
            case CODE200:
                return map("code", String.valueOf(code), "message", msg);
            case STATUS:
                return map("status", false, "value", null, "message", msg);
            case PLAIN:
                return map("status", code >= 40100 && code <= 40105 ? 400 : code, "message", msg);
            default:
                return map("note", msg);
        }
    }

    /** The user whose live token signed the request (the same check as the current /auth addresses). */
    static State.User user(Request r) {
        if (r.user == null) {
            throw new StubServer.Failure(r.authFailure == 0 ? 40100 : r.authFailure, SIGNED_OUT_MSG);
        }
        return r.user;
    }

    /** The page pn (from 1) of pz (or ps, else size) rows. */
    static <T> List<T> page(List<T> all, Request r, int size) {
        int pn = Math.max(1, r.intParam("pn", 1));
        int ps = r.intParam("pz", r.intParam("ps", size));
        ps = ps <= 0 ? size : ps;
        int from = (int) Math.min(all.size(), (long) (pn - 1) * ps);
        int to = Math.min(all.size(), from + ps);
        return new ArrayList<>(all.subList(from, to));
    }

    static boolean hasNext(List<?> all, Request r, int size) {
        int pn = Math.max(1, r.intParam("pn", 1));
        int ps = r.intParam("pz", r.intParam("ps", size));
        return (long) pn * (ps <= 0 ? size : ps) < all.size();
    }

    /**
     * Asks the current address path of this server with the params and the request's token, as
     * the current app would, and gives its data; a code other than 1/2/3 is refused with its
     * message.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> forward(StubServer s, Request r, String path, Map<String, String> params) {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() == null) {
                continue;
            }
            form.append(form.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8))
                    .append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(s.baseUrl() + path))
                .header("Content-Type", "application/x-www-form-urlencoded")
                .POST(HttpRequest.BodyPublishers.ofString(form.toString()));
        String auth = r.headers.get("authorization");
        if (auth != null && !auth.isEmpty()) {
            b.header("Authorization", auth);
        }
        Map<String, Object> envelope;
        try {
            HttpResponse<String> response = HTTP.send(b.build(), HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8));
            envelope = GSON.fromJson(response.body(), new TypeToken<Map<String, Object>>() { }.getType());
        } catch (IOException e) {
            throw new StubServer.Failure(500, "服务暂不可用，请稍后重试");
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new StubServer.Failure(500, "服务暂不可用，请稍后重试");
        }
        int code = integer(envelope.get("code"), 500);
        if (code != 1 && code != 2 && code != 3) {
            throw new StubServer.Failure(code, str(envelope.get("msg")));
        }
        Object data = envelope.get("data");
        return data instanceof Map ? (Map<String, Object>) data : new LinkedHashMap<>();
    }

    /** The request's params, as given, for a forward. */
    static Map<String, String> params(Request r, String... keys) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : keys) {
            if (r.params.containsKey(k)) {
                m.put(k, r.params.get(k));
            }
        }
        return m;
    }

    static Map<String, String> kv(String... keysAndValues) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            m.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    static Map<String, Object> cfg(State state) {
        return obj(state.config.get("old"));
    }

    static String money(BigDecimal amount) {
        return yuan(nz(amount)).toPlainString();
    }

    static BigDecimal amount(String text, String what) {
        try {
            BigDecimal v = new BigDecimal(text.trim());
            if (v.signum() <= 0 || v.scale() > 2) {
                throw new NumberFormatException();
            }
            return v;
        } catch (RuntimeException e) {
            throw new StubServer.Failure(BAD_AMOUNT, "请输入正确的" + what);
        }
    }

    /** "1" when the user's real name is on file, else "0" (the old login's permission). */
    static String permission(State.User u) {
        return u.realName != null && !u.realName.isEmpty() && u.idNo != null && !u.idNo.isEmpty() ? "1" : "0";
    }

    static void register(StubServer s) {
        State state = s.state();
        passport(s, state);
        account(s, state);
        assets(s, state);
        currentRate(s, state);
        yuecun(s, state);
        pay(s, state);
        content(s, state);
        // The addresses with an id in the path: /old/product/detail/{id} and .../{id}/doc.
        s.route("/old/*", r -> {
            String[] parts = r.path.split("/");
            if (parts.length >= 5 && "product".equals(parts[2]) && "detail".equals(parts[3])) {
                int id;
                try {
                    id = Integer.parseInt(parts[4]);
                } catch (NumberFormatException e) {
                    id = -1;
                }
                final int productId = id;
                if (parts.length == 6 && "doc".equals(parts[5])) {
                    return answer(Shape.RESULT, q -> docs(state, q, productId), r);
                }
                if (parts.length == 5) {
                    return answer(Shape.RESULT, q -> productDetail(state, q, productId), r);
                }
            }
            return map("note", "no such address: " + r.path);
        });
    }

    // ------------------------------------------------------------------ passport

    private static void passport(StubServer s, State state) {
        // Password login (mobile, ts, sign, equipmentNo): token, userId, tokenSecret, permission.
        route(s, "/userlogin", Shape.RESULT, r -> {
            State.User u = registered(state, PassportApi.mobile(r));
            if (u.isFastUser()) {
                throw new StubServer.Failure(PassportApi.NO_PASSWORD, "您还未设置登录密码，请使用验证码登录");
            }
            if (!u.password.equals(PassportApi.decodeSign(r))) {
                throw new StubServer.Failure(PassportApi.WRONG_PASSWORD, "密码错误，请重新输入");
            }
            return signIn(state, u, "token");
        });

        // Registration (mobile, ts, sign, code, equipmentNo, channel): the new account signed in,
        // its token under "token1".
        route(s, "/reg/usermobile", Shape.RESULT, r -> {
            String mobile = PassportApi.mobile(r);
            if (state.user(mobile) != null) {
                throw new StubServer.Failure(PassportApi.ALREADY_REGISTERED, "该手机号已注册，请直接登录");
            }
            String password = password(r);
            if (!state.checkCode(mobile, r.param("code").trim())) {
                throw new StubServer.Failure(PassportApi.WRONG_CODE, "验证码错误，请重新输入");
            }
            State.User u;
            synchronized (state) {
                if (state.user(mobile) != null) {
                    throw new StubServer.Failure(PassportApi.ALREADY_REGISTERED, "该手机号已注册，请直接登录");
                }
                u = state.register(mobile, password);
            }
            StubServer.log("registered " + mobile + " (user " + u.userId + ", earlier version)");
            return signIn(state, u, "token1");
        });

        // An SMS code (mobile in the query): for registering an unknown mobile, for a new password
        // of a known one. countTime is the countdown the screen shows: the interval, or what is
        // left of it when a code went out less than the interval ago (then none is sent).
        route(s, "/getcode", Shape.RESULT, r -> {
            String mobile = PassportApi.mobile(r);
            String type = state.user(mobile) == null ? "1" : "2";
            int wait = state.codeWaitOrMark(mobile, "SMS", type, CODE_INTERVAL);
            if (wait == 0) {
                state.sendCode(mobile, "SMS(type " + type + ")");
            }
            return map("countTime", wait > 0 ? wait : CODE_INTERVAL);
        });

        // A new password with the SMS code (mobile, ts, sign, code).
        route(s, "/basic/passport/updatepwd", Shape.RESULT, r -> {
            String mobile = PassportApi.mobile(r);
            State.User u = registered(state, mobile);
            String password = password(r);
            if (!state.checkCode(mobile, r.param("code").trim())) {
                throw new StubServer.Failure(PassportApi.WRONG_CODE, "验证码错误，请重新输入");
            }
            synchronized (u) {
                u.password = password;
            }
            StubServer.log("password reset for " + mobile + " (earlier version)");
            return map("mobile", mobile);
        });

        // Whether a mobile has an account (the login screen then asks for the password) and a
        // password (else it is a code-only account).
        route(s, "/reg/checkmobile", Shape.RESULT, r -> {
            State.User u = state.user(PassportApi.mobile(r));
            return map("isRegistered", u == null ? 0 : 1, "hasPassword", u == null || u.isFastUser() ? 0 : 1);
        });

        // The app's settings (the current /basic/init data).
        route(s, "/basic/init", Shape.RESULT, r -> forward(s, r, "/basic/init", kv()));

        // The SMS code that resets a forgotten gesture password, to the signed-in user's mobile.
        route(s, "/lock/resetcode", Shape.RESULT, r -> {
            State.User u = user(r);
            int wait = state.codeWaitOrMark(u.mobile, "SMS", "3", CODE_INTERVAL);
            if (wait == 0) {
                state.sendCode(u.mobile, "SMS(type 3, gesture reset)");
            }
            return map("countTime", wait > 0 ? wait : CODE_INTERVAL, "mobile", AccountApi.maskMobile(u.mobile));
        });

        // The registration agreement: the text itself as the result.
        route(s, "/agreement/register", Shape.RESULT, r -> str(cfg(state).get("registerAgreement")));
    }

    private static State.User registered(State state, String mobile) {
        State.User u = state.user(mobile);
        if (u == null) {
            throw new StubServer.Failure(PassportApi.NOT_REGISTERED, "该账号未注册，请先注册");
        }
        return u;
    }

    private static String password(Request r) {
        String password = PassportApi.decodeSign(r);
        if (password.length() < 6 || password.length() > 16) {
            throw new StubServer.Failure(PassportApi.BAD_PASSWORD, "密码长度为6-16位");
        }
        return password;
    }

    private static Map<String, Object> signIn(State state, State.User u, String tokenKey) {
        state.signIn(u);
        StubServer.log("signed in " + u.mobile + " (user " + u.userId + ", earlier version)");
        return map(tokenKey, u.accessToken, "userId", u.userId, "tokenSecret", u.tokenSecret,
                "permission", permission(u), "mobile", u.mobile);
    }

    // ------------------------------------------------------------------ account

    private static void account(StubServer s, State state) {
        // The user as the settings and account tabs read it (a plain object, status 200).
        route(s, "/fortune/center/userinfo", Shape.PLAIN, r -> {
            State.User u = user(r);
            synchronized (u) {
                boolean card = Payments.hasCard(u);
                return map("userId", u.userId,
                        "mobile", u.mobile,
                        "name", u.realName == null ? "" : AccountApi.maskName(u.realName),
                        "identitycard", u.idNo == null ? "" : Payments.maskId(u.idNo),
                        "opened", card ? u.bankCard.get("bankName") + "(尾号" + Payments.tail(u.bankCard.get("bankCardNumber")) + ")" : "",
                        "isBindCard", card ? 1 : 0,
                        "permission", permission(u),
                        "avaBalance", yuan(nz(u.balance)),
                        "balance", yuan(nz(u.balance)),
                        "yuecunBalance", yuan(nz(u.yuecunBalance)),
                        "currentRateBalance", yuan(crValue(state, u)),
                        "dyCoinBalance", nz(u.coins));
            }
        });

        // The payment settings: no third-party payment; a card once one is bound.
        route(s, "/fortune/center/user/set/get", Shape.PLAIN, r -> {
            State.User u = user(r);
            return map("thirdPartyPaymentEnabled", false, "bankCardEnabled", Payments.hasCard(u));
        });

        // The account tab: the earlier AccountInfo.
        route(s, "/fortune/center/index", Shape.RESULT, r -> {
            State.User u = user(r);
            synchronized (state) {
                synchronized (u) {
                    Payments.expire(state, u);
                    Payments.expireCoupons(u);
                    YuecunApi.accrue(state, u);
                    BigDecimal regular = heldPrincipal(u);
                    BigDecimal cr = crValue(state, u);
                    BigDecimal current = nz(u.yuecunBalance).add(cr);
                    int coupons = 0;
                    for (Map<String, Object> c : u.coupons) {
                        coupons += integer(c.get("status"), 0) == 1 ? 1 : 0;
                    }
                    LocalDate today = LocalDate.now();
                    return map("id", integer(u.userId),
                            "balance", yuan(nz(u.balance)),
                            "avaBalance", yuan(nz(u.balance)),
                            "totalAssets", yuan(nz(u.balance).add(regular).add(current).add(frozen(u))),
                            "totCurFinance", yuan(current),
                            "totRegFinance", yuan(regular),
                            "currentRateAvaBalance", yuan(cr),
                            "currentRateDesc", crDesc(state),
                            "dyCoinBalance", nz(u.coins),
                            "todayProfit", yuan(earnedOn(state, u, today.minusDays(1))),
                            "cumTotalIncome", yuan(cumEarnings(state, u)),
                            "cumProfit", yuan(cumEarnings(state, u)),
                            "currDate", today.toString(),
                            "couponCount", coupons,
                            "capCouponCount", 0,
                            "isBindCard", Payments.hasCard(u) ? 1 : 0,
                            "newTag", BuyApi.newbie(u) ? 1 : 0);
                }
            }
        });

        // The balance: available, frozen (the balance parts of orders still waiting for their
        // card part) and their total, as texts of two decimals.
        route(s, "/fortune/center/amount", Shape.RESULT, r -> {
            State.User u = user(r);
            synchronized (state) {
                synchronized (u) {
                    Payments.expire(state, u);
                    BigDecimal frozen = frozen(u);
                    return map("availableBalance", money(u.balance),
                            "freezeBalance", money(frozen),
                            "totalBalance", money(nz(u.balance).add(frozen)));
                }
            }
        });

        // The bound card (the current /my/querybankcard): bankName, cardNo (masked) ...; none is a note.
        route(s, "/my/querybankcard", Shape.RESULT, r -> {
            State.User u = user(r);
            if (!Payments.hasCard(u)) {
                throw new StubServer.Failure(Payments.NO_CARD, "您还未绑定银行卡");
            }
            Map<String, Object> card = new LinkedHashMap<>(obj(forward(s, r, "/my/querybankcard", kv()).get("bankCard")));
            card.put("cardNo", card.get("bankCardNumber"));
            return card;
        });

        // My coupons, status 1 usable / 2 used / 3 expired (all without status), as model.Coupon.
        route(s, "/my/coupon/list", Shape.RESULT, r -> {
            State.User u = user(r);
            int status = r.intParam("status", 0);
            List<Map<String, Object>> all = new ArrayList<>();
            synchronized (u) {
                Payments.expireCoupons(u);
                for (Map<String, Object> c : u.coupons) {
                    if (status == 0 || integer(c.get("status"), 0) == status) {
                        all.add(Payments.couponView(c));
                    }
                }
            }
            return map("items", page(all, r, 20), "hasNext", hasNext(all, r, 20));
        });

        // The products a coupon (cid) can be used on (as the current /fortune/buy/wight/list/auth).
        // The screen asks without a token: the coupon is then looked up among every user's.
        route(s, "/my/coupon/products", Shape.RESULT, r -> {
            State.User u = r.user != null ? r.user : couponOwner(state, r.param("cid"));
            if (u == null) {
                throw new StubServer.Failure(Payments.BAD_COUPON, "优惠券不存在");
            }
            List<Map<String, Object>> all = list(BuyApi.couponProducts(state, u, r.param("cid")).get("pList"));
            return map("items", page(all, r, 12), "hasNext", hasNext(all, r, 12));
        });

        // An order's repayment (兑付, orderId): the earlier BuyInfo, its type 2 (还本付息) (no order
        // here is refunded: a cancelled one is removed).
        route(s, "/my/withdraw/detail", Shape.RESULT, r -> {
            State.User u = user(r);
            synchronized (u) {
                for (Map<String, Object> o : u.orders) {
                    if (String.valueOf(o.get("orderId")).equals(r.param("orderId").trim())) {
                        Map<String, Object> m = buyInfo(o);
                        m.put("type", 2);
                        return m;
                    }
                }
            }
            throw new StubServer.Failure(NO_SUCH_ORDER, "该兑付记录不存在");
        });

        // The platform's news (多盈动态, config.messages.daily) and my messages (系统消息,
        // State.User.messages), as model.Message, newest first.
        route(s, "/my/info/message/dy", Shape.RESULT, r -> {
            user(r);
            return messages(list(obj(state.config.get("messages")).get("daily")), r);
        });
        route(s, "/my/info/message/sys", Shape.RESULT, r -> {
            State.User u = user(r);
            synchronized (u) {
                return messages(u.messages, r);
            }
        });
    }

    private static Object messages(List<Map<String, Object>> messages, Request r) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> m : messages) {
            all.add(new LinkedHashMap<>(m));
        }
        all.sort((a, b) -> String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime"))));
        return map("items", page(all, r, 12), "hasNext", hasNext(all, r, 12));
    }

    /** The principal of the paid orders not yet due. */
    static BigDecimal heldPrincipal(State.User u) {
        BigDecimal sum = BigDecimal.ZERO;
        String today = Payments.today();
        for (Map<String, Object> o : u.orders) {
            if (integer(o.get("status"), 0) == 2 && str(o.get("earnMaturityTime")) != null
                    && str(o.get("earnMaturityTime")).compareTo(today) >= 0) {
                sum = sum.add(nz(dec(o.get("buyMoney"))));
            }
        }
        return sum;
    }

    /** The balance parts of the orders still waiting for their card part. */
    static BigDecimal frozen(State.User u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> o : u.orders) {
            if (Payments.isUnpaid(o)) {
                sum = sum.add(nz(dec(o.get("balancePayAmount"))));
            }
        }
        return sum;
    }

    /** Every earning so far: the balance account's, 月盈宝's (paid out and running) and the regular orders' paid back. */
    static BigDecimal cumEarnings(State state, State.User u) {
        BigDecimal sum = earnedYuecun(u);
        for (Map<String, Object> o : u.orders) {
            sum = sum.add(nz(dec(o.get("cashEarnings"))));
        }
        for (Map<String, Object> b : u.currentRateBuys) {
            sum = sum.add(nz(dec(b.get("earningsOut"))));
            if (integer(b.get("status"), 0) == 1) {
                sum = sum.add(crEarned(state, b, LocalDate.now()));
            }
        }
        return sum;
    }

    /** What was earned on the day: the balance account's and 月盈宝's. */
    static BigDecimal earnedOn(State state, State.User u, LocalDate day) {
        BigDecimal sum = BigDecimal.ZERO;
        String d = day.toString();
        for (Map<String, Object> m : u.moneyChanges) {
            if ("yuecun".equals(m.get("account")) && integer(m.get("type"), 0) == YuecunApi.TYPE_EARNING
                    && str(m.get("date")) != null && str(m.get("date")).startsWith(d)) {
                sum = sum.add(nz(dec(m.get("amount"))));
            }
        }
        for (Map<String, Object> b : u.currentRateBuys) {
            if (integer(b.get("status"), 0) == 1) {
                sum = sum.add(crDayEarning(state, b, day));
            }
        }
        return sum;
    }

    // ------------------------------------------------------------------ assets (资产)

    private static void assets(StubServer s, State state) {
        // What the user holds: the regular orders running, the balance account, 月盈宝.
        route(s, "/assets/list", Shape.RESULT, r -> {
            State.User u = user(r);
            List<Map<String, Object>> all = new ArrayList<>();
            synchronized (u) {
                YuecunApi.accrue(state, u);
                String today = Payments.today();
                for (Map<String, Object> o : u.orders) {
                    if (integer(o.get("status"), 0) == 2 && str(o.get("earnMaturityTime")) != null
                            && str(o.get("earnMaturityTime")).compareTo(today) >= 0) {
                        all.add(map("type", "regular", "name", o.get("productName"), "orderNumber", o.get("orderNumber"),
                                "amount", yuan(nz(dec(o.get("buyMoney")))), "earnings", yuan(nz(dec(o.get("theWayEarnings")))),
                                "endDate", o.get("earnMaturityTime")));
                    }
                }
                if (nz(u.yuecunBalance).signum() > 0) {
                    all.add(map("type", "yuecun", "name", "余额存", "amount", yuan(nz(u.yuecunBalance)),
                            "earnings", yuan(earnedYuecun(u)), "endDate", null));
                }
                BigDecimal cr = crPrincipal(u);
                if (cr.signum() > 0) {
                    all.add(map("type", "currentrate", "name", "月盈宝", "amount", yuan(cr),
                            "earnings", yuan(crValue(state, u).subtract(cr)), "endDate", null));
                }
            }
            return map("items", page(all, r, 20), "hasNext", hasNext(all, r, 20));
        });

        // The purchases (every order, newest first).
        route(s, "/assets/record", Shape.RESULT, r -> {
            State.User u = user(r);
            List<Map<String, Object>> all = new ArrayList<>();
            synchronized (state) {
                synchronized (u) {
                    Payments.expire(state, u);
                    for (int i = u.orders.size() - 1; i >= 0; i--) {
                        all.add(orderRow(u.orders.get(i)));
                    }
                }
            }
            return map("items", page(all, r, 20), "hasNext", hasNext(all, r, 20));
        });

        // The earnings of each of the last days (dayType 0: 7, 1: 30, 2: 90), newest first.
        route(s, "/assets/daily", Shape.RESULT, r -> {
            State.User u = user(r);
            synchronized (u) {
                YuecunApi.accrue(state, u);
                return map("items", dailyEarnings(state, u, r.intParam("dayType", 0)));
            }
        });

        // Every money change of the balance, the balance account and 月盈宝, newest first.
        route(s, "/fund/detail/list", Shape.RESULT, r -> {
            State.User u = user(r);
            List<Map<String, Object>> all;
            synchronized (u) {
                all = fundRows(u, 0);
            }
            return map("items", page(all, r, 20), "hasNext", hasNext(all, r, 20));
        });

        // The earnings events (dayType 0: the last 7 days, 1: 30, 2: all).
        route(s, "/earnings/record", Shape.RESULT, r -> {
            State.User u = user(r);
            List<Map<String, Object>> all;
            synchronized (u) {
                YuecunApi.accrue(state, u);
                all = earningRows(state, u, r.intParam("dayType", 2));
            }
            return map("items", page(all, r, 20), "hasNext", hasNext(all, r, 20));
        });

        // The fund details of one category (type: the assets screen's tab, 0 all ... 9 月盈宝转出): the page itself.
        route(s, "/fortune/center/moneychange", Shape.ARRAY, r -> {
            State.User u = user(r);
            synchronized (u) {
                return page(fundRows(u, r.intParam("type", 0)), r, 20);
            }
        });

        // The earnings so far (every event), the page itself.
        route(s, "/fortune/center/cumtotalincome", Shape.ARRAY, r -> {
            State.User u = user(r);
            synchronized (u) {
                YuecunApi.accrue(state, u);
                return page(earningRows(state, u, 2), r, 20);
            }
        });

        // The coins (多盈币) history, newest first, the page itself.
        route(s, "/coin/detail", Shape.ARRAY, r -> {
            State.User u = user(r);
            List<Map<String, Object>> all = new ArrayList<>();
            synchronized (u) {
                for (int i = u.coinChanges.size() - 1; i >= 0; i--) {
                    all.add(new LinkedHashMap<>(u.coinChanges.get(i)));
                }
            }
            return page(all, r, 20);
        });

        // The regular orders (type: 0 all, 1 收益中, 2 已兑付, 3 付款成功, 4 已退款: none, as no order
        // here is refunded), the page itself. Status 4 is paid back (TreasureApi.returnOrder).
        route(s, "/fortune/regularmoney/list", Shape.ARRAY, r -> {
            State.User u = user(r);
            int type = r.intParam("type", 0);
            List<Map<String, Object>> all = new ArrayList<>();
            synchronized (state) {
                synchronized (u) {
                    Payments.expire(state, u);
                    String today = Payments.today();
                    for (int i = u.orders.size() - 1; i >= 0; i--) {
                        Map<String, Object> o = u.orders.get(i);
                        boolean paid = integer(o.get("status"), 0) != 0;
                        boolean due = integer(o.get("status"), 0) == 4 || str(o.get("earnMaturityTime")) != null
                                && str(o.get("earnMaturityTime")).compareTo(today) < 0;
                        if (type == 0 || (type == 1 && paid && !due) || (type == 2 && paid && due) || (type == 3 && paid)) {
                            all.add(orderRow(o));
                        }
                    }
                }
            }
            return page(all, r, 20);
        });

        // One order (orderNumber) as the earlier BuyInfo.
        route(s, "/fortune/regularmoney/detail", Shape.STATUS, r -> {
            State.User u = user(r);
            synchronized (u) {
                for (Map<String, Object> o : u.orders) {
                    if (r.param("orderNumber").trim().equals(str(o.get("orderNumber")))) {
                        return buyInfo(o);
                    }
                }
            }
            throw new StubServer.Failure(NO_SUCH_ORDER, "订单不存在");
        });
    }

    /** The user holding the coupon cid, or null. */
    static State.User couponOwner(State state, String cid) {
        synchronized (state) {
            for (State.User u : state.usersByMobile.values()) {
                synchronized (u) {
                    if (Payments.coupon(u, cid) != null) {
                        return u;
                    }
                }
            }
        }
        return null;
    }

    /** An order as a row of the earlier lists (RegFinanceModel). */
    static Map<String, Object> orderRow(Map<String, Object> o) {
        int status = integer(o.get("status"), 0);
        String due = str(o.get("earnMaturityTime"));
        boolean done = status == 4 || status == 2 && due != null && due.compareTo(Payments.today()) < 0;
        return map("orderId", o.get("orderId"),
                "orderNumber", o.get("orderNumber"),
                "productId", o.get("productId"),
                "productName", o.get("productName"),
                "buyMoney", yuan(nz(dec(o.get("buyMoney")))),
                "realBuyMoney", yuan(nz(dec(o.get("realBuyMoney")))),
                "expAnnualYield", dec(o.get("expAnnualYield")),
                "expEarningsMoney", yuan(nz(dec(o.get("theWayEarnings")))),
                "term", o.get("term"),
                "termType", o.get("termType"),
                "buyTime", o.get("createTime"),
                "earnOriginTime", o.get("earnOriginTime"),
                "earnMaturityTime", due,
                "status", status,
                "statusName", status == 0 ? "待付款" : done ? "已兑付" : "收益中");
    }

    /** An order as the earlier BuyInfo (the order detail). */
    static Map<String, Object> buyInfo(Map<String, Object> o) {
        int couponType = integer(o.get("couponType"), 0);
        return map("type", integer(o.get("globalParentType"), 1),
                "productId", o.get("productId"),
                "productName", o.get("productName"),
                "name", o.get("productName"),
                "buyMoney", yuan(nz(dec(o.get("buyMoney")))),
                "realBuyMoney", yuan(nz(dec(o.get("realBuyMoney")))),
                "useScore", BigDecimal.ZERO,
                "nominalValue", couponType == 0 ? null : dec(o.get("nominalValue")),
                "expAnnualYield", nz(dec(o.get("expAnnualYield"))),
                "expEarningsMoney", yuan(nz(dec(o.get("theWayEarnings")))),
                "cashPrincipal", dec(o.get("cashPrincipal")),
                "cashEarnings", dec(o.get("cashEarnings")),
                "cashTime", o.get("cashTime"),
                "term", o.get("term") == null ? null : String.valueOf(o.get("term")),
                "termType", o.get("termType"),
                "buyCompTime", o.get("buyCompTime"),
                "orderNumber", o.get("orderNumber"),
                "earnOriginTime", o.get("earnOriginTime"),
                "earnMaturityTime", o.get("earnMaturityTime"),
                "couponName", o.get("couponName"),
                "payType", nz(dec(o.get("realPayAmount"))).signum() > 0 ? 2 : 1,
                "couponType", couponType,
                "isCoinBuy", 2);
    }

    /**
     * The money changes of a category of the assets screen: 0 all, 1 充值, 2 提现, 3 定期理财购买,
     * 4 定期理财收益 and 5 定期理财本金 (回款), 6 余额存转入, 7 余额存转出, 8 月盈宝转入, 9 月盈宝转出.
     */
    static List<Map<String, Object>> fundRows(State.User u, int category) {
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = u.moneyChanges.size() - 1; i >= 0; i--) {
            Map<String, Object> m = u.moneyChanges.get(i);
            String account = str(m.get("account"));
            int type = integer(m.get("type"), 0);
            int sign = nz(dec(m.get("amount"))).signum();
            boolean balance = account == null || "balance".equals(account);
            boolean in;
            switch (category) {
                case 0: in = true; break;
                case 1: in = balance && type == 1; break;
                case 2: in = balance && type == 2; break;
                case 3: in = balance && type == 3; break;
                case 4:
                case 5: in = balance && type == 8; break;
                case 6: in = "yuecun".equals(account) && sign > 0 && type != YuecunApi.TYPE_EARNING; break;
                case 7: in = "yuecun".equals(account) && sign < 0; break;
                case 8: in = "currentrate".equals(account) && type == CR_IN; break;
                case 9: in = "currentrate".equals(account) && type == CR_OUT; break;
                default: in = false;
            }
            if (in) {
                all.add(map("type", type, "description", m.get("description"), "amount", m.get("amount"),
                        "date", m.get("date"), "account", account, "balance", m.get("balance"), "orderId", m.get("orderId")));
            }
        }
        return all;
    }

    /** Earnings events, newest first: the balance account's days, 月盈宝's days, regular paybacks. */
    static List<Map<String, Object>> earningRows(State state, State.User u, int dayType) {
        LocalDate today = LocalDate.now();
        LocalDate from = dayType == 0 ? today.minusDays(7) : dayType == 1 ? today.minusDays(30) : LocalDate.MIN;
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> m : u.moneyChanges) {
            String date = str(m.get("date"));
            if ("yuecun".equals(m.get("account")) && integer(m.get("type"), 0) == YuecunApi.TYPE_EARNING && date != null
                    && !LocalDate.parse(date.substring(0, 10)).isBefore(from)) {
                all.add(map("date", date, "name", "余额存收益", "amount", m.get("amount")));
            }
        }
        for (Map<String, Object> o : u.orders) {
            String paid = str(o.get("cashTime"));
            if (nz(dec(o.get("cashEarnings"))).signum() > 0 && paid != null
                    && !LocalDate.parse(paid.substring(0, 10)).isBefore(from)) {
                all.add(map("date", o.get("cashTime"), "name", o.get("productName"), "amount", yuan(dec(o.get("cashEarnings")))));
            }
        }
        LocalDate first = crFirstDay(u);
        for (LocalDate d = today.minusDays(1); first != null && !d.isBefore(first) && !d.isBefore(from)
                && ChronoUnit.DAYS.between(d, today) <= 366; d = d.minusDays(1)) {
            BigDecimal e = BigDecimal.ZERO;
            for (Map<String, Object> b : u.currentRateBuys) {
                if (integer(b.get("status"), 0) == 1) {
                    e = e.add(crDayEarning(state, b, d));
                }
            }
            if (e.signum() > 0) {
                all.add(map("date", d + " 00:00:00", "name", "月盈宝收益", "amount", yuan(e)));
            }
        }
        all.sort((a, b) -> String.valueOf(b.get("date")).compareTo(String.valueOf(a.get("date"))));
        return all;
    }

    /** The earnings of each day (dayType 0: 7 days, 1: 30, 2: 90), newest first. */
    static List<Map<String, Object>> dailyEarnings(State state, State.User u, int dayType) {
        int days = dayType == 0 ? 7 : dayType == 1 ? 30 : 90;
        List<Map<String, Object>> all = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (int i = 1; i <= days; i++) {
            LocalDate d = today.minusDays(i);
            all.add(map("date", d.toString(), "earnings", yuan(earnedOn(state, u, d))));
        }
        return all;
    }

    static BigDecimal earnedYuecun(State.User u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> m : u.moneyChanges) {
            if ("yuecun".equals(m.get("account")) && integer(m.get("type"), 0) == YuecunApi.TYPE_EARNING) {
                sum = sum.add(nz(dec(m.get("amount"))));
            }
        }
        return sum;
    }

    // ------------------------------------------------------------------ 月盈宝 (current rate)

    private static void currentRate(StubServer s, State state) {
        // The product (the earlier CurrentRate), with what is still open to transfer in.
        route(s, "/currentrate/detail", Shape.CODE100, r -> crProduct(state));

        // The transfer-in screen (the earlier CurrentRateInto): limits, balance, what is held.
        route(s, "/currentrate/into", Shape.CODE100, r -> {
            State.User u = user(r);
            Map<String, Object> cr = obj(cfg(state).get("currentRate"));
            synchronized (u) {
                int left = Math.max(0, integer(cr.get("dailyInTimes"), 3) - crInsToday(u));
                return map("minInAmount", dec(cr.get("minInAmount")),
                        "maxInAmount", dec(cr.get("maxInAmount")),
                        "avaBalance", yuan(nz(u.balance)),
                        "couponId", 0,
                        "couponBalance", yuan(BigDecimal.ZERO),
                        "currentrateBalance", yuan(crValue(state, u)),
                        "avaTimes", left,
                        "tag", cr.get("tag"),
                        "crDesc", "起购金额" + dec(cr.get("minInAmount")).toPlainString() + "元，单笔最高"
                                + dec(cr.get("maxInAmount")).toPlainString() + "元",
                        "timesDesc", "今日还可转入" + left + "次",
                        "commonTip", crDesc(state),
                        "raisePageUrl", "{base}/page/agreement/currentrate");
            }
        });

        // A transfer-in (buyMoney, couponId): a holding waiting to be paid; orderNumber is its id.
        route(s, "/currentrate/buy", Shape.CODE100, r -> {
            State.User u = user(r);
            BigDecimal amount = amount(r.param("buyMoney"), "转入金额");
            if (r.intParam("couponId", 0) > 0) {
                throw new StubServer.Failure(BAD_INPUT, "该优惠券不适用于月盈宝");
            }
            Map<String, Object> cr = obj(cfg(state).get("currentRate"));
            if (amount.compareTo(dec(cr.get("minInAmount"))) < 0 || amount.compareTo(dec(cr.get("maxInAmount"))) > 0) {
                throw new StubServer.Failure(BAD_AMOUNT, "转入金额须在" + dec(cr.get("minInAmount")).toPlainString() + "元至"
                        + dec(cr.get("maxInAmount")).toPlainString() + "元之间");
            }
            synchronized (state) {
                if (amount.compareTo(crOpen(state)) > 0) {
                    throw new StubServer.Failure(NOT_OPEN, "月盈宝可购额度不足，当前可购" + money(crOpen(state)) + "元");
                }
                synchronized (u) {
                    if (crInsToday(u) >= integer(cr.get("dailyInTimes"), 3)) {
                        throw new StubServer.Failure(NOT_OPEN, "今日转入次数已用完，请明日再来");
                    }
                    u.currentRateBuys.removeIf(b -> integer(b.get("status"), 0) == 0 && b.get("rechargeOrderId") == null);
                    Map<String, Object> b = new LinkedHashMap<>();
                    b.put("id", state.nextPaymentSeq());
                    b.put("amount", yuan(amount));
                    b.put("status", 0);
                    b.put("createTime", ProductCatalog.now());
                    u.currentRateBuys.add(b);
                    BigDecimal fromBalance = amount.min(nz(u.balance));
                    return map("orderNumber", String.valueOf(b.get("id")), "orderId", b.get("id"),
                            "buyMoney", yuan(amount), "avaBalance", yuan(nz(u.balance)),
                            "yueFinalBd", yuan(fromBalance), "bankFinalBd", yuan(amount.subtract(fromBalance)));
                }
            }
        });

        // Paying a waiting transfer-in (buyOrderId, buyAmount, balancePayAmount, payAmount).
        route(s, "/currentrate/rollin", Shape.RESULT, r -> crPay(state, r));
        route(s, "/currentrate/pay", Shape.CODE200, r -> crPay(state, r));

        // The holdings (the earlier CurrentRateAccount), and yieldBuyList: the holdings by their
        // yield today (the earlier CurrentRateYieldBuy), the highest first.
        route(s, "/currentrate/account", Shape.RESULT, r -> {
            State.User u = user(r);
            synchronized (u) {
                BigDecimal principal = crPrincipal(u);
                BigDecimal running = crValue(state, u).subtract(principal);
                BigDecimal out = BigDecimal.ZERO;
                BigDecimal yesterday = BigDecimal.ZERO;
                for (Map<String, Object> b : u.currentRateBuys) {
                    out = out.add(nz(dec(b.get("earningsOut"))));
                    if (integer(b.get("status"), 0) == 1) {
                        yesterday = yesterday.add(crDayEarning(state, b, LocalDate.now().minusDays(1)));
                    }
                }
                Map<BigDecimal, Map<String, Object>> byYield = new java.util.TreeMap<>(java.util.Comparator.reverseOrder());
                LocalDate today = LocalDate.now();
                for (Map<String, Object> b : u.currentRateBuys) {
                    if (integer(b.get("status"), 0) == 1) {
                        Map<String, Object> g = byYield.computeIfAbsent(crYield(state, b, today), y -> map("realAnnualYield", y,
                                "principalRemainAmount", BigDecimal.ZERO, "earningsRemainAmount", BigDecimal.ZERO, "totalNums", 0));
                        g.put("principalRemainAmount", yuan(dec(g.get("principalRemainAmount")).add(nz(dec(b.get("amount"))))));
                        g.put("earningsRemainAmount", yuan(dec(g.get("earningsRemainAmount")).add(crEarned(state, b, today))));
                        g.put("totalNums", integer(g.get("totalNums")) + 1);
                    }
                }
                return map("id", integer(obj(cfg(state).get("currentRate")).get("id")),
                        "totalAmount", yuan(principal.add(running)),
                        "principalRemainAmount", yuan(principal),
                        "earningsRemainAmount", yuan(running),
                        "earningsTotalAmount", yuan(running.add(out)),
                        "yestEarnings", money(yesterday),
                        "yieldBuyList", new ArrayList<>(byYield.values()));
            }
        });

        // Its money changes (type 0 all, 2 转入, 3 转出), newest first.
        route(s, "/currentrate/balance", Shape.RESULT, r -> {
            State.User u = user(r);
            int type = r.intParam("type", 0);
            List<Map<String, Object>> all = new ArrayList<>();
            synchronized (u) {
                for (int i = u.moneyChanges.size() - 1; i >= 0; i--) {
                    Map<String, Object> m = u.moneyChanges.get(i);
                    int t = integer(m.get("type"), 0);
                    if ("currentrate".equals(m.get("account"))
                            && (type == 0 || (type == 2 && t == CR_IN) || (type == 3 && t == CR_OUT))) {
                        all.add(map("type", t == CR_IN ? 2 : 3, "description", m.get("description"),
                                "amount", m.get("amount"), "date", m.get("date")));
                    }
                }
            }
            return map("items", page(all, r, 20), "hasNext", hasNext(all, r, 20));
        });

        // The holdings one by one (the earlier CurrentRateBuyDetail), of one yield when asked (none
        // or 0: all), and yieldList: the yields held (the screen's filter).
        route(s, "/currentrate/buylist", Shape.RESULT, r -> {
            State.User u = user(r);
            BigDecimal only;
            try {
                only = r.param("yield").trim().isEmpty() ? null : new BigDecimal(r.param("yield").trim());
            } catch (NumberFormatException e) {
                only = null;
            }
            only = only != null && only.signum() == 0 ? null : only;
            java.util.Set<BigDecimal> yields = new java.util.TreeSet<>(java.util.Comparator.reverseOrder());
            List<Map<String, Object>> all = new ArrayList<>();
            LocalDate today = LocalDate.now();
            Map<String, Object> cr = obj(cfg(state).get("currentRate"));
            synchronized (u) {
                for (int i = u.currentRateBuys.size() - 1; i >= 0; i--) {
                    Map<String, Object> b = u.currentRateBuys.get(i);
                    if (integer(b.get("status"), 0) != 1) {
                        continue;
                    }
                    BigDecimal y = crYield(state, b, today);
                    yields.add(y);
                    if (only != null && only.compareTo(y) != 0 && only.compareTo(y.multiply(Payments.HUNDRED)) != 0) {
                        continue;
                    }
                    LocalDate unfreeze = crDay(b).plusDays(integer(cr.get("lockupPeriod"), 30));
                    all.add(map("buyDate", str(b.get("createTime")).substring(0, 10),
                            "buyType", 1,
                            "principalRemainAmount", yuan(nz(dec(b.get("amount")))),
                            "earningsRemainAmount", yuan(crEarned(state, b, today)),
                            "realAnnualYield", y,
                            "remainDay", Math.max(0, ChronoUnit.DAYS.between(today, unfreeze)),
                            "unFreezeDate", unfreeze.toString(),
                            "remark", today.isBefore(unfreeze) ? "锁定中" : "可转出"));
                }
            }
            List<String> yieldList = new ArrayList<>();
            for (BigDecimal y : yields) {
                yieldList.add(y.stripTrailingZeros().toPlainString());
            }
            return map("items", page(all, r, 20), "hasNext", hasNext(all, r, 20), "yieldList", yieldList);
        });

        // The earnings of each day (dayType 0: since the first transfer-in (累计), 1: 7 days, 2:
        // 30), and all earned so far.
        route(s, "/currentrate/earnings", Shape.CODE100, r -> {
            State.User u = user(r);
            int dayType = r.intParam("dayType", 0);
            LocalDate today = LocalDate.now();
            List<Map<String, Object>> rows = new ArrayList<>();
            synchronized (u) {
                LocalDate first = crFirstDay(u);
                LocalDate from = dayType == 1 ? today.minusDays(7) : dayType == 2 ? today.minusDays(30)
                        : first == null ? today : first;
                for (LocalDate d = today.minusDays(1); first != null && !d.isBefore(from) && !d.isBefore(first)
                        && ChronoUnit.DAYS.between(d, today) <= 366; d = d.minusDays(1)) {
                    BigDecimal e = BigDecimal.ZERO;
                    for (Map<String, Object> b : u.currentRateBuys) {
                        if (integer(b.get("status"), 0) == 1) {
                            e = e.add(crDayEarning(state, b, d));
                        }
                    }
                    rows.add(map("dtDate", d.toString(), "todayEarnings", money(e)));
                }
                BigDecimal total = crValue(state, u).subtract(crPrincipal(u));
                for (Map<String, Object> b : u.currentRateBuys) {
                    total = total.add(nz(dec(b.get("earningsOut"))));
                }
                return map("cumulativeMoney", money(total), "detailList", rows);
            }
        });

        // The transfer-out screen: what may go out now (holdings past their lock), the days it may
        // be booked for, and the card and fee of a transfer to the card.
        route(s, "/currentrate/rate", Shape.RESULT, r -> {
            State.User u = user(r);
            synchronized (u) {
                LocalDate today = LocalDate.now();
                List<String> days = new ArrayList<>();
                for (int i = 0; i < 7; i++) {
                    days.add(today.plusDays(i).toString());
                }
                Map<String, Object> rules = obj(Payments.cfg(state).get("withdraw"));
                boolean card = Payments.hasCard(u);
                BigDecimal free = crUnlocked(state, u);
                return map("avaWithdraw", yuan(free),
                        "currentrateBalance", yuan(crValue(state, u)),
                        "avaDays", days,
                        "appointmentDay", today.toString(),
                        "appointmentAmount", yuan(free),
                        "commonTip", "锁定期满的月盈宝可随时转出，当前可转出" + money(free) + "元",
                        "withdraw", map("bankName", card ? u.bankCard.get("bankName") : null,
                                "bankCodeTail", card ? Payments.tail(u.bankCard.get("bankCardNumber")) : null,
                                "procFee", yuan(nz(dec(rules.get("fee")))),
                                "freeProcFeeAmount", dec(rules.get("feeFreeFrom")),
                                "paymentsTimeDec", rules.get("arrivalText")));
            }
        });

        // A transfer-out (outAmount, outDate, ts, sign = the login password, outType 1 to the
        // balance / 2 to the bound card with the withdrawal fee), from the holdings past their lock.
        route(s, "/currentrate/transfer", Shape.RESULT, r -> {
            State.User u = user(r);
            synchronized (state) {
                synchronized (u) {
                    BuyApi.checkPassword(u, r);
                    BigDecimal amount = amount(r.param("outAmount"), "转出金额");
                    BigDecimal free = crUnlocked(state, u);
                    if (amount.compareTo(free) > 0) {
                        throw new StubServer.Failure(SHORT_OF_MONEY, "可转出金额不足，当前可转出" + money(free) + "元");
                    }
                    int outType = r.intParam("outType", 1) == 2 ? 2 : 1;
                    BigDecimal fee = BigDecimal.ZERO;
                    if (outType == 2) {
                        if (!Payments.hasCard(u)) {
                            throw new StubServer.Failure(Payments.NO_CARD, "转出至银行卡需先绑定银行卡");
                        }
                        Map<String, Object> rules = obj(Payments.cfg(state).get("withdraw"));
                        BigDecimal freeFrom = dec(rules.get("feeFreeFrom"));
                        fee = freeFrom != null && amount.compareTo(freeFrom) >= 0 ? BigDecimal.ZERO : nz(dec(rules.get("fee")));
                        if (amount.compareTo(fee) <= 0) {
                            throw new StubServer.Failure(BAD_AMOUNT, "转出金额须大于手续费" + money(fee) + "元");
                        }
                    }
                    crTakeOut(state, u, amount);
                    Payments.change(u, CR_OUT, "月盈宝转出-" + (outType == 1 ? "账户余额" : u.bankCard.get("bankName")),
                            amount.negate(), null, "currentrate");
                    long now = System.currentTimeMillis();
                    if (outType == 1) {
                        u.balance = nz(u.balance).add(amount);
                        Payments.change(u, CR_OUT, "月盈宝转出", amount, null, "balance");
                    } else {
                        Map<String, Object> w = new LinkedHashMap<>();
                        w.put("withdrawId", state.nextPaymentSeq());
                        w.put("amount", yuan(amount));
                        w.put("fee", yuan(fee));
                        w.put("shouldMoney", yuan(amount.subtract(fee)));
                        w.put("bankName", u.bankCard.get("bankName"));
                        w.put("bankCodeTail", Payments.tail(u.bankCard.get("bankCardNumber")));
                        w.put("createTime", ProductCatalog.format(now));
                        w.put("expectDate", Payments.nextWorkday(now));
                        w.put("status", "处理中");
                        u.withdrawals.add(w);
                    }
                    StubServer.log("currentrate: " + u.mobile + " moved " + amount + " yuan out to " + (outType == 1 ? "the balance" : "the card"));
                    String expect = outType == 1 ? ProductCatalog.format(now) : Payments.nextWorkday(now) + " 00:00:00";
                    return map("orderNum", String.valueOf(state.nextPaymentSeq()),
                            "outType", outType,
                            "outMoney", yuan(amount),
                            "fee", yuan(fee),
                            "shouldMoney", yuan(amount.subtract(fee)),
                            "avaMoney", yuan(crValue(state, u)),
                            "expectDate", expect);
                }
            }
        });

        // The service agreement's text (the transfer-in screen shows it).
        route(s, "/currentrate/agreement", Shape.RESULT, r ->
                map("title", "月盈宝服务协议", "content", obj(cfg(state).get("currentRate")).get("agreement")));
    }

    /** The earlier CurrentRate, with its state and its pages: the guarantee (tag), the security and the detail. */
    static Map<String, Object> crProduct(State state) {
        Map<String, Object> cr = new LinkedHashMap<>(obj(cfg(state).get("currentRate")));
        cr.remove("agreement");
        cr.remove("dailyInTimes");
        cr.put("tag", "{base}/page/currentrate/guarantee");
        cr.put("securityUrl", "{base}/page/currentrate/security");
        cr.put("detailUrl", "{base}/page/currentrate/detail");
        synchronized (state) {
            cr.put("openAmount", yuan(crOpen(state)));
            // 2 open to transfer in, 3 sold out (已抢完).
            cr.put("status", crOpen(state).signum() > 0 ? 2 : 3);
        }
        return cr;
    }

    static String crDesc(State state) {
        Map<String, Object> cr = obj(cfg(state).get("currentRate"));
        return "首月期望年化" + ProductCatalog.percent(dec(cr.get("startAnnualYield"))) + "，每满一个月加"
                + ProductCatalog.percent(dec(cr.get("raiseAnnualYield"))) + "，最高" + ProductCatalog.percent(dec(cr.get("maxAnnualYield")));
    }

    /** What is still open to transfer in: the product's amount less every user's holdings. */
    static BigDecimal crOpen(State state) {
        BigDecimal held = BigDecimal.ZERO;
        for (State.User u : state.usersByMobile.values()) {
            synchronized (u) {
                held = held.add(crPrincipal(u));
            }
        }
        return nz(dec(obj(cfg(state).get("currentRate")).get("openAmount"))).subtract(held).max(BigDecimal.ZERO);
    }

    static int crInsToday(State.User u) {
        int n = 0;
        String today = Payments.today();
        for (Map<String, Object> b : u.currentRateBuys) {
            if (integer(b.get("status"), 0) != 0 && str(b.get("createTime")).startsWith(today)) {
                n++;
            }
        }
        return n;
    }

    /** The day the holding was made. */
    static LocalDate crDay(Map<String, Object> b) {
        return LocalDate.parse(str(b.get("createTime")).substring(0, 10));
    }

    static LocalDate crFirstDay(State.User u) {
        LocalDate first = null;
        for (Map<String, Object> b : u.currentRateBuys) {
            if (integer(b.get("status"), 0) == 1 && (first == null || crDay(b).isBefore(first))) {
                first = crDay(b);
            }
        }
        return first;
    }

    /** The yield on a day: the start yield plus the raise for each full month held since the day after buying, at most the maximum. */
    static BigDecimal crYield(State state, Map<String, Object> b, LocalDate day) {
        Map<String, Object> cr = obj(cfg(state).get("currentRate"));
        long months = Math.max(0, ChronoUnit.MONTHS.between(crDay(b).plusDays(1), day));
        BigDecimal y = dec(cr.get("startAnnualYield")).add(dec(cr.get("raiseAnnualYield")).multiply(BigDecimal.valueOf(months)));
        return y.min(dec(cr.get("maxAnnualYield")));
    }

    /**
     * What the holding earned on a (past) day: principal * yield / 365 for the days from its
     * accruedFrom (the day after it was paid, or the day of its last partial transfer-out) on.
     */
    static BigDecimal crDayEarning(State state, Map<String, Object> b, LocalDate day) {
        String from = str(b.get("accruedFrom"));
        if (from == null || day.isBefore(LocalDate.parse(from)) || !day.isBefore(LocalDate.now())) {
            return BigDecimal.ZERO;
        }
        return nz(dec(b.get("amount"))).multiply(crYield(state, b, day)).divide(BigDecimal.valueOf(365), 8, RoundingMode.HALF_UP);
    }

    /** The earnings held in the holding before the day: banked ones and every day's since accruedFrom. */
    static BigDecimal crEarned(State state, Map<String, Object> b, LocalDate until) {
        BigDecimal sum = nz(dec(b.get("banked")));
        String from = str(b.get("accruedFrom"));
        if (from != null) {
            for (LocalDate d = LocalDate.parse(from); d.isBefore(until); d = d.plusDays(1)) {
                sum = sum.add(crDayEarning(state, b, d));
            }
        }
        return yuan(sum);
    }

    static BigDecimal crPrincipal(State.User u) {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map<String, Object> b : u.currentRateBuys) {
            if (integer(b.get("status"), 0) == 1) {
                sum = sum.add(nz(dec(b.get("amount"))));
            }
        }
        return sum;
    }

    /** Principal and earnings of the holdings. */
    static BigDecimal crValue(State state, State.User u) {
        BigDecimal sum = BigDecimal.ZERO;
        LocalDate today = LocalDate.now();
        for (Map<String, Object> b : u.currentRateBuys) {
            if (integer(b.get("status"), 0) == 1) {
                sum = sum.add(nz(dec(b.get("amount")))).add(crEarned(state, b, today));
            }
        }
        return sum;
    }

    /** Principal and earnings of the holdings past their lock. */
    static BigDecimal crUnlocked(State state, State.User u) {
        BigDecimal sum = BigDecimal.ZERO;
        LocalDate today = LocalDate.now();
        int lock = integer(obj(cfg(state).get("currentRate")).get("lockupPeriod"), 30);
        for (Map<String, Object> b : u.currentRateBuys) {
            if (integer(b.get("status"), 0) == 1 && !today.isBefore(crDay(b).plusDays(lock))) {
                sum = sum.add(nz(dec(b.get("amount")))).add(crEarned(state, b, today));
            }
        }
        return sum;
    }

    /** Takes the amount out of the unlocked holdings, oldest first, their earnings before their principal. */
    static void crTakeOut(State state, State.User u, BigDecimal amount) {
        LocalDate today = LocalDate.now();
        int lock = integer(obj(cfg(state).get("currentRate")).get("lockupPeriod"), 30);
        BigDecimal left = amount;
        for (Map<String, Object> b : u.currentRateBuys) {
            if (left.signum() <= 0) {
                break;
            }
            if (integer(b.get("status"), 0) != 1 || today.isBefore(crDay(b).plusDays(lock))) {
                continue;
            }
            BigDecimal earned = crEarned(state, b, today);
            BigDecimal principal = nz(dec(b.get("amount")));
            BigDecimal paidEarnings;
            if (left.compareTo(principal.add(earned)) >= 0) {
                paidEarnings = earned;
                left = left.subtract(principal.add(earned));
                b.put("status", 2);
                b.put("amount", yuan(BigDecimal.ZERO));
                b.put("banked", null);
            } else if (left.compareTo(earned) <= 0) {
                paidEarnings = left;
                b.put("banked", earned.subtract(left));
                left = BigDecimal.ZERO;
            } else {
                paidEarnings = earned;
                b.put("amount", yuan(principal.subtract(left.subtract(earned))));
                b.put("banked", null);
                left = BigDecimal.ZERO;
            }
            b.put("accruedFrom", today.toString());
            b.put("earningsOut", yuan(nz(dec(b.get("earningsOut"))).add(paidEarnings)));
            b.put("outTime", ProductCatalog.now());
        }
    }

    /**
     * Pays a waiting transfer-in (buyOrderId, buyAmount, balancePayAmount, payAmount): from the
     * balance at once, or a card part first (a top-up, Payments.newRecharge): the answer then has
     * that payment's order (see cardOrder), and the holding starts once the card payment is
     * confirmed (/old/my/pay/recResultLLPay).
     */
    static Object crPay(State state, Request r) {
        State.User u = user(r);
        synchronized (state) {
            synchronized (u) {
                Map<String, Object> b = null;
                for (Map<String, Object> x : u.currentRateBuys) {
                    if (String.valueOf(x.get("id")).equals(r.param("buyOrderId").trim())) {
                        b = x;
                    }
                }
                if (b == null || integer(b.get("status"), 0) != 0) {
                    throw new StubServer.Failure(NO_SUCH_ORDER, b == null ? "转入订单不存在，请重新转入" : "该笔转入已完成");
                }
                BigDecimal amount = dec(b.get("amount"));
                BigDecimal fromBalance = part(r, "balancePayAmount");
                BigDecimal byCard = part(r, "payAmount");
                if (fromBalance.add(byCard).compareTo(amount) != 0) {
                    throw new StubServer.Failure(BAD_AMOUNT, "支付金额与转入金额" + money(amount) + "元不符");
                }
                if (fromBalance.compareTo(nz(u.balance)) > 0) {
                    throw new StubServer.Failure(SHORT_OF_MONEY, "账户余额不足，当前可用余额" + money(u.balance) + "元");
                }
                if (byCard.signum() == 0) {
                    return crStart(u, b);
                }
                if (!Payments.hasCard(u)) {
                    throw new StubServer.Failure(Payments.NO_CARD, "请先绑定银行卡");
                }
                Map<String, Object> rc = Payments.newRecharge(state, u, byCard, null, "chinapay", u.bankCard.get("bankId"));
                b.put("rechargeOrderId", rc.get("rechargeOrderId"));
                StubServer.log("card payment " + rc.get("rechargeOrderId") + " of " + u.mobile + ": " + byCard
                        + " yuan for the currentrate transfer-in " + b.get("id"));
                return cardOrder(u, rc, byCard);
            }
        }
    }

    /** The holding starts: its amount leaves the balance and earns from tomorrow. */
    static Map<String, Object> crStart(State.User u, Map<String, Object> b) {
        BigDecimal amount = dec(b.get("amount"));
        u.balance = nz(u.balance).subtract(amount);
        b.put("status", 1);
        b.put("accruedFrom", LocalDate.now().plusDays(1).toString());
        Payments.change(u, CR_IN, "月盈宝转入", amount.negate(), null, "balance");
        Payments.change(u, CR_IN, "月盈宝转入", amount, null, "currentrate");
        StubServer.log("currentrate: " + u.mobile + " moved " + amount + " yuan in");
        return map("inMoney", yuan(amount), "buyMoney", yuan(amount), "avaBalance", yuan(nz(u.balance)),
                "earnOriginTime", b.get("accruedFrom"), "orderNumber", String.valueOf(b.get("id")),
                "calEarningsDate", b.get("accruedFrom"), "getEarningsDate", LocalDate.parse(str(b.get("accruedFrom"))).plusDays(1).toString());
    }

    /** A card payment's order, in the keys of the earlier ChinaPayOrder and (noOrder, moneyOrder ...) LLPayOrder. */
    static Map<String, Object> cardOrder(State.User u, Map<String, Object> rc, BigDecimal byCard) {
        Map<String, Object> c = u.bankCard;
        return map("rechargeOrderId", rc.get("rechargeOrderId"),
                "orderNum", rc.get("rechargeOrderId"),
                "money", money(byCard),
                "mobile", str(c.get("mobile")),
                "bankCardId", String.valueOf(integer(c.get("id"))),
                "bankName", c.get("bankName"),
                "bankCodeTail", Payments.tail(c.get("bankCardNumber")),
                "bankIcon", c.get("logoUrl"),
                "onceQuota", Payments.quotaText(dec(c.get("onceQuotaDecimal"))),
                "dayQuota", Payments.quotaText(dec(c.get("dayQuotaDecimal"))),
                "noOrder", rc.get("rechargeOrderId"),
                "moneyOrder", money(byCard),
                "dtOrder", ProductCatalog.now().replaceAll("[^0-9]", ""),
                "infoOrder", "充值",
                "nameGoods", "充值",
                "userId", u.userId);
    }

    static BigDecimal part(Request r, String key) {
        String text = r.param(key).trim();
        if (text.isEmpty()) {
            return BigDecimal.ZERO;
        }
        try {
            BigDecimal v = new BigDecimal(text);
            if (v.signum() < 0) {
                throw new NumberFormatException();
            }
            return v;
        } catch (NumberFormatException e) {
            throw new StubServer.Failure(BAD_AMOUNT, "支付金额有误");
        }
    }

    // ------------------------------------------------------------------ 余额存 (the balance account, YuecunApi)

    private static void yuecun(StubServer s, State state) {
        // The account (the earlier Yuecun), from the current /yuecun.
        route(s, "/yuecun", Shape.RESULT, r -> {
            user(r);
            return obj(forward(s, r, "/yuecun", kv()).get("yuecun"));
        });

        // Moving out (the earlier YuecunInto): avaBalance is what the account holds (it may go to the
        // balance), winGainMoney what may still go to the bound card today.
        route(s, "/my/yuecun/out", Shape.RESULT, r -> {
            State.User u = user(r);
            Map<String, Object> d = forward(s, r, "/my/yuecun/out", kv());
            Map<String, Object> m = new LinkedHashMap<>(d);
            m.put("avaBalance", d.get("yuecunAvaBalance"));
            m.put("winGainMoney", Payments.hasCard(u) ? d.get("yecCanUseAvaBalance") : yuan(BigDecimal.ZERO));
            return m;
        });

        // A transfer-out (ts, sign, outAmount, outType): the earlier YuecunOutResult.
        route(s, "/my/yuecun/out/sure", Shape.RESULT, r -> {
            Map<String, Object> d = forward(s, r, "/my/yuecun/out/sure", params(r, "ts", "sign", "outAmount", "outType"));
            // The earlier result screen reads the arrival as a full time; a card's is a day.
            String expect = str(d.get("expectDate"));
            d.put("expectDate", expect.length() == 10 ? expect + " 00:00:00" : expect);
            return d;
        });

        // Moving in: the balances.
        route(s, "/my/yuecun/into", Shape.RESULT, r -> forward(s, r, "/my/yuecun/into", kv()));

        // A waiting transfer-in of buyMoney (the earlier YuecunInto: orderId, what the balance pays
        // yueFinalBd and what is left for the card bankFinalBd).
        route(s, "/my/yuecun/into/next", Shape.RESULT, r -> {
            Map<String, Object> d = forward(s, r, "/my/yuecun/into/next", params(r, "buyMoney"));
            BigDecimal buy = nz(dec(d.get("buyMoney")));
            BigDecimal fromBalance = buy.min(nz(dec(d.get("avaBalance"))));
            Map<String, Object> m = new LinkedHashMap<>(d);
            m.put("yuecunAvaBalance", d.get("yecAvaBalance"));
            m.put("yueFinalBd", yuan(fromBalance));
            m.put("bankFinalBd", yuan(buy.subtract(fromBalance)));
            m.put("quota", d.get("onceQuota"));
            m.put("commonTip", "转入次日起计算收益");
            return m;
        });

        // Paying it (buyOrderId, balancePayAmount, payAmount): the earlier YuecunIntoResult, or the
        // card part's order (orderNum, money ... and noOrder, moneyOrder) beside rechargeOrderId.
        route(s, "/my/yuecun/into/sure", Shape.RESULT, r -> yuecunPay(s, r));
        route(s, "/my/yuecun/into/pay", Shape.CODE200, r -> yuecunPay(s, r));

        // The service agreement's text.
        route(s, "/agreement/yuecuninto", Shape.RESULT, r ->
                map("title", "余额存服务协议", "content", cfg(state).get("yuecunAgreement")));

        // The account's records (type 1 收益, 2 转入, 3 转出), from the current /my/yuecun/detail/list.
        route(s, "/yuecun/records", Shape.RESULT, r -> {
            user(r);
            List<Map<String, Object>> all = yuecunChanges(s, r, r.intParam("type", 0), r.intParam("dayType", 0));
            return map("items", page(all, r, 20), "hasNext", hasNext(all, r, 20));
        });

        // The detail lists (the earlier YuecunmaEarningsModel): the 七日年化 of the last month
        // (myyList), the earnings of the last days (items and mydmList; dayType 0: all, 1: 7, 2: 30)
        // and the 万份收益 of the last month (mydmList), each row {dtDate, todayEarnings}.
        route(s, "/my/yuecun/yield/list", Shape.RESULT, r -> {
            Map<String, Object> d = forward(s, r, "/my/yuecun/yield/list", kv());
            return map("avgAnnualYield", d.get("avgAnnualYield"), "myyList", rows(list(d.get("myyList")), "date", "sevendayAnnualYield"));
        });
        route(s, "/my/yuecun/detail/list", Shape.RESULT, r -> {
            user(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> m : yuecunChanges(s, r, 1, r.intParam("dayType", 0))) {
                rows.add(map("dtDate", str(m.get("createTime")).substring(0, 10), "todayEarnings", m.get("money")));
            }
            return map("items", rows, "mydmList", rows);
        });
        route(s, "/my/yuecun/lmavg/list", Shape.RESULT, r -> {
            Map<String, Object> d = forward(s, r, "/my/yuecun/lmavg/list", kv());
            return map("avgMillionIncome", d.get("avgMillionIncome"), "mydmList", rows(list(d.get("mydmList")), "date", "millionIncome"));
        });
    }

    static Map<String, Object> yuecunPay(StubServer s, Request r) {
        Map<String, Object> d = forward(s, r, "/my/yuecun/into/sure", params(r, "buyOrderId", "buyAmount", "balancePayAmount", "payAmount"));
        Map<String, Object> m = new LinkedHashMap<>(d);
        Map<String, Object> chinapay = obj(d.get("chinapayOrder"));
        if (!chinapay.isEmpty()) {
            m.putAll(chinapay);
            m.put("noOrder", chinapay.get("orderNum"));
            m.put("moneyOrder", chinapay.get("money"));
        }
        return m;
    }

    /** The balance account's changes of a type (0 all, 1 收益, 2 转入, 3 转出) within dayType (0: all, 1: 7 days, 2: 30). */
    static List<Map<String, Object>> yuecunChanges(StubServer s, Request r, int type, int dayType) {
        LocalDate from = dayType == 1 ? LocalDate.now().minusDays(7) : dayType == 2 ? LocalDate.now().minusDays(30) : LocalDate.MIN;
        List<Map<String, Object>> all = new ArrayList<>();
        for (int pn = 1; pn <= 50; pn++) {
            Map<String, Object> d = forward(s, r, "/my/yuecun/detail/list", kv("type", String.valueOf(type), "pn", String.valueOf(pn)));
            for (Map<String, Object> m : list(d.get("items"))) {
                String date = str(m.get("createTime"));
                if (date != null && !LocalDate.parse(date.substring(0, 10)).isBefore(from)) {
                    all.add(m);
                }
            }
            if (!ProductCatalog.truthy(d.get("hasNext"))) {
                break;
            }
        }
        return all;
    }

    /** The rows as {dtDate, todayEarnings} of their date and value keys. */
    static List<Map<String, Object>> rows(List<Map<String, Object>> in, String dateKey, String valueKey) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : in) {
            String date = str(m.get(dateKey));
            out.add(map("dtDate", date == null ? null : date.substring(0, Math.min(10, date.length())), "todayEarnings", m.get(valueKey)));
        }
        return out;
    }

    // ------------------------------------------------------------------ cards, purchases, withdrawals, top-ups

    private static void pay(StubServer s, State state) {
        // The banks (the earlier Bank): data.list.
        route(s, "/querybank", Shape.CODE200, r -> map("list", forward(s, r, "/querybank", kv()).get("bankList")));

        // What the bind screen fills in: the bound card, or the name and ID number on file
        // (isIdEdit 1 locks them).
        route(s, "/my/bindinfo", Shape.CODE200, r -> {
            user(r);
            Map<String, Object> c = obj(forward(s, r, "/my/querybankcard", kv()).get("bankCard"));
            return map("isIdEdit", integer(c.get("isIdEdit"), 0),
                    "userRealName", c.get("userRealName") == null ? "" : c.get("userRealName"),
                    "userIdNo", c.get("userIdNo") == null ? "" : c.get("userIdNo"),
                    "bankName", c.get("bankName") == null ? "" : c.get("bankName"),
                    "bankId", integer(c.get("bankId"), 0),
                    "bankLogo", c.get("logoUrl") == null ? "" : c.get("logoUrl"),
                    "bankCardNumber", c.get("bankCardNumber") == null ? "" : c.get("bankCardNumber"),
                    "status", integer(c.get("status"), 0));
        });

        // Binding a card (userRealName, userIdNo, bankId, bankCard), as the current /my/savebankcard.
        route(s, "/my/savebankcard", Shape.CODE200, r -> obj(forward(s, r, "/my/savebankcard",
                params(r, "userRealName", "userIdNo", "bankId", "bankCard")).get("bankCard")));

        // The purchase page of a regular product (pid, cid): the earlier BuyProduct.
        route(s, "/basic/licaibuy/toproductbuy", Shape.CODE200, r -> {
            State.User u = user(r);
            Map<String, Object> p = regular(state, r.param("pid"));
            synchronized (u) {
                Payments.expireCoupons(u);
                Map<String, Object> c = r.param("cid").trim().isEmpty() ? null : Payments.coupon(u, r.param("cid").trim());
                Map<String, Object> b = ProductCatalog.brand(state, p);
                int ctype = c == null ? 0 : integer(c.get("type"), 0);
                return map("id", ProductCatalog.id(p),
                        "title", p.get("productName"),
                        "shortTitle", p.get("shortTitle"),
                        "type", p.get("maxMoney") != null ? 1 : 2,
                        "status", ProductCatalog.status(p, System.currentTimeMillis()),
                        "term", integer(p.get("term"), 0),
                        "termType", p.get("termType"),
                        "minMoney", dec(p.get("minMoney")),
                        "addMoney", dec(p.get("stepMoney")),
                        "startScale", dec(p.get("minMoney")),
                        "surplusMoney", dec(p.get("surplusMoney")),
                        "expAnnualYield", dec(p.get("expAnnualYield")),
                        "productAnnualYield", dec(p.get("expAnnualYield")),
                        "addAnnualYield", ctype == 3 ? dec(c.get("nominalValue")).divide(Payments.HUNDRED) : BigDecimal.ZERO,
                        "brandName", b.get("brandName"),
                        "brandLogoUrl", b.get("brandLogo"),
                        "avaBalance", yuan(nz(u.balance)),
                        "scoreAvaBalance", nz(u.coins),
                        "cid", c == null ? 0 : integer(c.get("id")),
                        "couponNominalValue", c == null ? null : dec(c.get("nominalValue")),
                        "seckill", p.get("snappingTime") != null ? 1 : 0,
                        "entrustSubUrl", "{base}/page/agreement/entrust");
            }
        });

        // The pay page of a purchase (pid, buyMoney, cid): the earlier PayTypeModel, its
        // productBuyNext.freezeOrderId the purchase to pay (kept until paid), and the coupons.
        route(s, "/basic/licaibuy/toproductbuy/next", Shape.RESULT, r -> {
            State.User u = user(r);
            Map<String, Object> p = regular(state, r.param("pid"));
            BigDecimal buyMoney = amount(r.param("buyMoney"), "购买金额");
            BigDecimal min = dec(p.get("minMoney"));
            if (min != null && buyMoney.compareTo(min) < 0) {
                throw new StubServer.Failure(BAD_AMOUNT, "购买金额不得低于" + min.toPlainString() + "元");
            }
            BigDecimal surplus = dec(p.get("surplusMoney"));
            if (surplus != null && buyMoney.compareTo(surplus) > 0) {
                throw new StubServer.Failure(BAD_AMOUNT, "购买金额超过剩余可投" + money(surplus) + "元");
            }
            synchronized (state) {
                synchronized (u) {
                    Payments.expireCoupons(u);
                    List<Map<String, Object>> usable = new ArrayList<>();
                    List<Map<String, Object>> unusable = new ArrayList<>();
                    for (Map<String, Object> c : u.coupons) {
                        if (integer(c.get("status"), 0) != 1) {
                            continue;
                        }
                        Map<String, Object> view = Payments.couponView(c);
                        boolean ok = Payments.couponRefusal(c, p) == null && nz(dec(c.get("useMoney"))).compareTo(buyMoney) <= 0;
                        view.put("isUsableForPayType", ok);
                        (ok ? usable : unusable).add(view);
                    }
                    u.oldBuyDrafts.clear();
                    Map<String, Object> draft = map("draftId", state.nextPaymentSeq(), "productId", ProductCatalog.id(p),
                            "buyMoney", yuan(buyMoney), "cid", r.param("cid").trim());
                    u.oldBuyDrafts.add(draft);
                    BigDecimal coins = nz(u.coins);
                    BigDecimal coinMoney = coins.divide(Payments.HUNDRED, 2, RoundingMode.DOWN);
                    return map("productBuyNext", map("freezeOrderId", draft.get("draftId"),
                                    "avaBalance", yuan(nz(u.balance)),
                                    "buyMoney", yuan(buyMoney),
                                    "dyCoinAvaBalance", coins,
                                    "dyCoinMoney", coinMoney,
                                    "dyCoinDeducMoney", coinMoney.min(buyMoney),
                                    "maxDyCoinCanUse", coinMoney.min(buyMoney).multiply(Payments.HUNDRED).setScale(0, RoundingMode.DOWN)),
                            "availableMoneyCouponList", usable,
                            "unavailableMoneyCouponList", unusable,
                            "availableMoneyCouponSize", usable.size());
                }
            }
        });

        // Paying it (freezeOrderId, buyAmount, useScore coins, balancePayAmount, llPayAmount, cid):
        // the coins are cashed (100 a yuan) into the balance part, and the purchase is made as the
        // current app makes it (BuyApi); a card part answers that payment's order (see cardOrder).
        route(s, "/my/pay/confirmpay", Shape.RESULT, r -> {
            State.User u = user(r);
            Map<String, Object> draft = null;
            BigDecimal coinMoney;
            synchronized (u) {
                for (Map<String, Object> d : u.oldBuyDrafts) {
                    if (String.valueOf(d.get("draftId")).equals(r.param("freezeOrderId").trim())) {
                        draft = d;
                    }
                }
                if (draft == null) {
                    throw new StubServer.Failure(NO_SUCH_ORDER, "订单已失效，请重新购买");
                }
                BigDecimal coins = part(r, "useScore").setScale(0, RoundingMode.DOWN);
                if (coins.compareTo(nz(u.coins)) > 0) {
                    throw new StubServer.Failure(SHORT_OF_MONEY, "多盈币不足");
                }
                coinMoney = coins.divide(Payments.HUNDRED, 2, RoundingMode.DOWN);
                if (coins.signum() > 0) {
                    u.coins = nz(u.coins).subtract(coins);
                    u.coinChanges.add(map("type", 52, "description", "多盈币抵现", "amount", coins.negate(), "unit", "个",
                            "date", ProductCatalog.now()));
                    u.balance = nz(u.balance).add(coinMoney);
                    Payments.change(u, 15, "多盈币抵现", coinMoney, null, "balance");
                }
            }
            String cid = r.params.containsKey("cid") ? r.param("cid") : str(draft.get("cid"));
            Map<String, Object> m;
            try {
                // A 稳盈宝 product (globalType 105) is bought at the current address of its kind.
                m = forward(s, r, ProductCatalog.isDb(regular(state, String.valueOf(draft.get("productId"))))
                                ? "/basic/licaibuy/tointellectbuy/next/v1/auth" : "/basic/licaibuy/toproductbuy/next/v1/auth",
                        kv("pid", String.valueOf(draft.get("productId")), "buyMoney", String.valueOf(draft.get("buyMoney")),
                                "cid", cid == null ? "" : cid,
                                "balancePayAmount", part(r, "balancePayAmount").add(coinMoney).toPlainString(),
                                "yecBalancePayAmount", "0",
                                "payAmount", part(r, "llPayAmount").toPlainString()));
            } catch (StubServer.Failure f) {
                if (coinMoney.signum() > 0) {
                    synchronized (u) {
                        u.balance = nz(u.balance).subtract(coinMoney);
                        u.coins = nz(u.coins).add(coinMoney.multiply(Payments.HUNDRED));
                        u.coinChanges.add(map("type", 51, "description", "多盈币抵现退回", "amount", coinMoney.multiply(Payments.HUNDRED),
                                "unit", "个", "date", ProductCatalog.now()));
                        Payments.change(u, 15, "多盈币抵现退回", coinMoney.negate(), null, "balance");
                    }
                }
                throw f;
            }
            synchronized (u) {
                u.oldBuyDrafts.remove(draft);
            }
            Map<String, Object> result = new LinkedHashMap<>(m);
            if (integer(m.get("buyType"), 1) == 2) {
                Map<String, Object> chinapay = obj(forward(s, r, "/my/pay/recharge",
                        kv("amount", String.valueOf(m.get("payMoney")), "freezeOrderId", String.valueOf(m.get("freezeOrderId"))))
                        .get("chinapayOrder"));
                result.putAll(chinapay);
                result.put("noOrder", chinapay.get("orderNum"));
                result.put("moneyOrder", chinapay.get("money"));
            }
            return result;
        });

        // The withdraw screen's balance (the earlier Balance).
        route(s, "/my/withdraw", Shape.RESULT, r -> {
            State.User u = user(r);
            synchronized (u) {
                return map("withBalance", yuan(nz(u.balance)), "avaBalance", yuan(nz(u.balance)), "balance", yuan(nz(u.balance)));
            }
        });

        // Its card, fee and arrival rules (the current /my/withdraw's data.withdraw).
        route(s, "/my/withdraw/info", Shape.RESULT, r -> {
            Map<String, Object> d = forward(s, r, "/my/withdraw", kv());
            Map<String, Object> m = new LinkedHashMap<>(obj(d.get("withdraw")));
            m.put("noticeModel", d.get("noticeModel"));
            return m;
        });

        // A withdrawal (amount, ts, sign): the earlier GetCashModel (sacLongchampTaille: when it arrives).
        route(s, "/my/applywithdraw", Shape.RESULT, r -> {
            Map<String, Object> d = forward(s, r, "/my/applywithdraw", params(r, "amount", "ts", "sign"));
            Map<String, Object> m = new LinkedHashMap<>(d);
            m.put("sacLongchampTaille", d.get("expectDateStr"));
            return m;
        });

        // A card top-up of amount (PayTask): that payment's order (see cardOrder).
        route(s, "/my/recharge", Shape.RESULT, r -> {
            Map<String, Object> chinapay = obj(forward(s, r, "/my/pay/recharge", params(r, "amount")).get("chinapayOrder"));
            Map<String, Object> m = new LinkedHashMap<>(chinapay);
            m.put("noOrder", chinapay.get("orderNum"));
            m.put("moneyOrder", chinapay.get("money"));
            return m;
        });

        // What the payment SDK answered for a card payment (no_order, result_pay ...), as the
        // current /my/pay/recResultLLPay (billing: not paid unless a test lets cards pay); a paid
        // one also starts the 月盈宝 transfer-in it was for.
        route(s, "/my/pay/recResultLLPay", Shape.RESULT, r -> {
            State.User u = user(r);
            Map<String, Object> d = forward(s, r, "/my/pay/recResultLLPay", params(r, "no_order", "result_pay", "ret_code", "ret_msg"));
            synchronized (u) {
                for (Map<String, Object> b : u.currentRateBuys) {
                    if (integer(b.get("status"), 0) == 0 && r.param("no_order").trim().equals(str(b.get("rechargeOrderId")))) {
                        Map<String, Object> m = new LinkedHashMap<>(d);
                        m.putAll(crStart(u, b));
                        return m;
                    }
                }
            }
            return d;
        });
    }

    /** A regular product on sale (pid). */
    static Map<String, Object> regular(State state, String pid) {
        Map<String, Object> p;
        try {
            p = state.product(Integer.parseInt(pid.trim()));
        } catch (NumberFormatException e) {
            p = null;
        }
        if (p == null || !(ProductCatalog.isDq(p) || ProductCatalog.isDb(p))) {
            throw new StubServer.Failure(NO_SUCH_PRODUCT, "产品不存在");
        }
        return p;
    }

    // ------------------------------------------------------------------ products, articles, versions

    private static void content(StubServer s, State state) {
        // The home tab: the regular products (on sale first), the tip and the insurance note.
        route(s, "/recomd/home", Shape.RESULT, r -> {
            long now = System.currentTimeMillis();
            List<Map<String, Object>> items = new ArrayList<>();
            synchronized (state) {
                List<Map<String, Object>> ps = new ArrayList<>();
                for (Map<String, Object> p : state.products) {
                    if ((ProductCatalog.isDq(p) || ProductCatalog.isDb(p)) && ProductCatalog.status(p, now) != 3) {
                        ps.add(p);
                    }
                }
                ps.sort((a, b) -> Integer.compare(ProductCatalog.status(b, now) == 2 ? 1 : 0, ProductCatalog.status(a, now) == 2 ? 1 : 0));
                for (Map<String, Object> p : ps) {
                    Map<String, Object> item = ProductCatalog.product(state, p, r.user, null, now);
                    // The earlier home shows the yields in percent.
                    item.put("expectedYield", percent(p.get("expAnnualYield")));
                    item.put("change250", percent(p.get("maxAnnualYield")));
                    items.add(item);
                }
            }
            Map<String, Object> home = obj(cfg(state).get("home"));
            // The banner and the notices are the current home's (config.home).
            Map<String, Object> current = obj(state.config.get("home"));
            List<Map<String, Object>> notices = new ArrayList<>();
            for (Map<String, Object> n : list(current.get("notices"))) {
                notices.add(map("title", n.get("title"), "url", n.get("url")));
            }
            return map("items", items, "tip", home.get("tip"), "insText", home.get("insText"),
                    "banners", current.get("banners"), "notices", notices, "serverTime", ProductCatalog.now());
        });

        // The product lists of the search tabs (catalog 1 regular, 2 balance account and smart,
        // 3 high-end), on sale first.
        route(s, "/goods/list", Shape.RESULT, r -> {
            int catalog = r.intParam("catalog", 1);
            long now = System.currentTimeMillis();
            List<Map<String, Object>> all = new ArrayList<>();
            synchronized (state) {
                List<Map<String, Object>> ps = new ArrayList<>();
                for (Map<String, Object> p : state.products) {
                    boolean in = catalog == 1 ? ProductCatalog.isDq(p) || ProductCatalog.isDb(p)
                            : catalog == 2 ? ProductCatalog.isYuecun(p) || ProductCatalog.isSmart(p) : ProductCatalog.isGd(p);
                    if (in) {
                        ps.add(p);
                    }
                }
                ps.sort((a, b) -> Integer.compare(ProductCatalog.status(b, now) == 2 ? 1 : 0, ProductCatalog.status(a, now) == 2 ? 1 : 0));
                for (Map<String, Object> p : ps) {
                    all.add(ProductCatalog.product(state, p, r.user, null, now));
                }
            }
            return map("items", page(all, r, 12), "hasNext", hasNext(all, r, 12));
        });

        // The articles of a category (categoryId, pn, ps), newest first, without their content.
        route(s, "/strategy/list", Shape.RESULT, r -> {
            int category = r.intParam("categoryId", 0);
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> a : list(cfg(state).get("strategies"))) {
                if (category == 0 || integer(a.get("artCategoryId"), 0) == category) {
                    Map<String, Object> m = new LinkedHashMap<>(a);
                    m.remove("content");
                    all.add(m);
                }
            }
            all.sort((a, b) -> Long.compare(integer(b.get("updateTime"), 0), integer(a.get("updateTime"), 0)));
            return map("items", page(all, r, 20), "hasNext", hasNext(all, r, 20));
        });

        // One article (articleId), the object itself (model.Strategy; times in Unix seconds).
        route(s, "/strategy/article", Shape.PLAIN, r -> {
            for (Map<String, Object> a : list(cfg(state).get("strategies"))) {
                if (integer(a.get("articleId"), -1) == r.intParam("articleId", -2)) {
                    return new LinkedHashMap<>(a);
                }
            }
            throw new StubServer.Failure(NO_SUCH_PRODUCT, "文章不存在");
        });

        // A phone appointment (name, mobile): an adviser calls back.
        route(s, "/phonepm/commit", Shape.RESULT, r -> {
            String name = r.param("name").trim();
            String mobile = r.param("mobile").replace(" ", "").trim();
            if (name.isEmpty()) {
                throw new StubServer.Failure(BAD_INPUT, "请输入您的姓名");
            }
            if (!mobile.matches("^1\\d{10}$")) {
                throw new StubServer.Failure(PassportApi.BAD_MOBILE, "请输入正确的手机号码");
            }
            synchronized (state) {
                state.phoneAppointments.add(map("name", name, "mobile", mobile,
                        "userId", r.user == null ? null : r.user.userId, "time", ProductCatalog.now()));
            }
            StubServer.log("phone appointment: " + name + " " + mobile);
            return map("text", obj(cfg(state).get("phonePm")).get("successText"));
        });

        // The latest version (config.version: v_code, v_name, content, url, isForce).
        route(s, "/config/version", Shape.RESULT, r -> state.config.get("version"));
        route(s, "/config/version/apk", Shape.RESULT, r -> state.config.get("version"));
    }

    /** A yield given as a fraction, in percent (null stays null). */
    static BigDecimal percent(Object fraction) {
        BigDecimal f = dec(fraction);
        return f == null ? null : dec(f.multiply(BigDecimal.valueOf(100)));
    }

    /**
     * A product's detail (cid: a coupon of the user's), model.Product, with its yield split into
     * productAnnualYield and addAnnualYield.
     */
    static Object productDetail(State state, Request r, int id) {
        synchronized (state) {
            Map<String, Object> p = state.product(id);
            if (p == null) {
                throw new StubServer.Failure(NO_SUCH_PRODUCT, "产品不存在");
            }
            String cid = r.param("cid").trim();
            Map<String, Object> m = ProductCatalog.product(state, p, r.user, cid.isEmpty() ? null : cid, System.currentTimeMillis());
            // The earlier detail splits the yield into the product's own and the added part.
            BigDecimal added = dec(p.get("subsidyAnnualYield"));
            m.put("addAnnualYield", added == null ? BigDecimal.ZERO : added);
            m.put("productAnnualYield", added == null ? dec(p.get("expAnnualYield")) : dec(p.get("beforeSubsidyAnnualYield")));
            m.put("addMoney", dec(p.get("stepMoney")));
            return m;
        }
    }

    /** A product's documents (name, url); those for signed-in users only when one signed the request. */
    static Object docs(State state, Request r, int id) {
        Map<String, Object> p;
        synchronized (state) {
            p = state.product(id);
        }
        if (p == null) {
            throw new StubServer.Failure(NO_SUCH_PRODUCT, "产品不存在");
        }
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map<String, Object> d : list(p.get("docs"))) {
            if (!ProductCatalog.truthy(d.get("login")) || r.user != null) {
                all.add(map("name", d.get("name"), "url", d.get("url")));
            }
        }
        return map("items", page(all, r, 20), "hasNext", hasNext(all, r, 20));
    }
}
