// Part of the stand-in backend (stubs/server): the in-memory state, loaded from stubs/server/data.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class State {

    /** One account with what it holds. Amounts are in yuan. */
    public static class User {
        public String userId;
        public String mobile;
        public String password;
        public String realName;
        public String idNo;
        public String nickName;
        public int sex;
        public String portraitUrl;
        public String accessToken;
        public String tokenSecret;
        public BigDecimal balance = BigDecimal.ZERO;
        public BigDecimal yuecunBalance = BigDecimal.ZERO;
        public BigDecimal coins = BigDecimal.ZERO;
        /** The bound card, or null: bankId, bankName, bankCardNumber ... as the app's BankCard. */
        public Map<String, Object> bankCard;
        public List<Map<String, Object>> coupons = new ArrayList<>();
        public List<Map<String, Object>> orders = new ArrayList<>();
        public List<Map<String, Object>> messages = new ArrayList<>();
        public List<Map<String, Object>> consignees = new ArrayList<>();
        public List<Map<String, Object>> moneyChanges = new ArrayList<>();
        public Set<Integer> reminders = new HashSet<>();
        public Set<Integer> collections = new HashSet<>();

        public boolean isFastUser() {
            return password == null || password.isEmpty();
        }

        // Account area (AccountApi/PassportApi): whether the user picked a sex on the profile
        // screen (sex then holds 1 for 男, 0 for 女, as the app sends it), and the risk test result.
        public boolean sexChosen;
        public String riskAppetiteDescription;

        // Products area (ProductApi): whether the user accepted the high-end members' statement
        // (/goods/saveIsAgree), when each collected high-end product was collected (productId ->
        // "yyyy-MM-dd HH:mm:ss", beside collections), and the high-end appointments (/goods/agree)
        // as the app's NetProductBuy: id, productId, yieldId, productName, productShortName,
        // brandName, categoryId, agTime, agMoney (in 万), agName, agMobile, isReturn (1 = not yet called back).
        public boolean highendAgreed;
        public Map<Integer, String> collectionTimes = new HashMap<>();
        public List<Map<String, Object>> appointments = new ArrayList<>();

        // Buying and paying area (BuyApi/PayApi, record keys in Payments.java): card top-ups
        // (rechargeOrderId, amount, freezeOrderId, channel, status 0 waiting / 1 paid / 4 failed,
        // failReason, createTime, payTime) and withdrawals (withdrawId, amount, fee, shouldMoney,
        // bankName, bankCodeTail, createTime, expectDate, status).
        public List<Map<String, Object>> recharges = new ArrayList<>();
        public List<Map<String, Object>> withdrawals = new ArrayList<>();

        // Balance account area (YuecunApi): transfers in (intoId, amount, status 0 waiting / 1 done,
        // createTime, rechargeOrderId) and out (outId, amount, fee, outType 1 balance / 2 card,
        // createTime), whether the idle balance moves in automatically, and the last day
        // ("yyyy-MM-dd") whose earnings were credited.
        public List<Map<String, Object>> yuecunIntos = new ArrayList<>();
        public List<Map<String, Object>> yuecunOuts = new ArrayList<>();
        public boolean yuecunAutoInto;
        public String yuecunAccruedTo;

        // Treasure area (TreasureApi): the coin (多盈币) history, model.MoneyChange with type 51
        // gained / 52 spent, amount signed, unit "个", date (data.json gives daysAgo instead of date).
        public List<Map<String, Object>> coinChanges = new ArrayList<>();

        // The earlier version's area (OldApi): its current-rate product 月盈宝, one holding per
        // transfer-in (id, amount, status 0 waiting for its card part / 1 holding / 2 out,
        // createTime, rechargeOrderId, outMoney, outTime) and its purchase drafts (draftId, productId,
        // buyMoney, cid).
        public List<Map<String, Object>> currentRateBuys = new ArrayList<>();
        public List<Map<String, Object>> oldBuyDrafts = new ArrayList<>();
    }

    private static final Gson GSON = new GsonBuilder()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Fixed answers of the data file: advert, version, mask, init, home, banks ... */
    public final Map<String, Object> config;
    public final List<Map<String, Object>> products;
    public final Map<String, User> usersByMobile = new LinkedHashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Set<String> replacedTokens = new HashSet<>();
    /** The last SMS or voice code sent to each mobile. */
    private final Map<String, String> codes = new HashMap<>();
    private int nextUserId = 10001;

    private State(Map<String, Object> data) {
        this.config = castMap(data.get("config"));
        this.products = castList(data.get("products"));
        for (Map<String, Object> u : castList(data.get("users"))) {
            User user = GSON.fromJson(GSON.toJson(u), User.class);
            user.userId = String.valueOf(nextUserId++);
            usersByMobile.put(user.mobile, user);
        }
    }

    static State load() throws IOException {
        Path file = Paths.get(System.getProperty("stub.data", "stubs/server/data.json"));
        try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            return new State(GSON.fromJson(reader, new TypeToken<Map<String, Object>>() { }.getType()));
        }
    }

    public synchronized User user(String mobile) {
        return usersByMobile.get(mobile);
    }

    /** A new account for the mobile, with no password (a "fast" account until one is set). */
    public synchronized User register(String mobile, String password) {
        User user = new User();
        user.userId = String.valueOf(nextUserId++);
        user.mobile = mobile;
        user.password = password;
        user.nickName = mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
        usersByMobile.put(mobile, user);
        return user;
    }

    /** Signs the user in with a new token pair; the previous token of that user stops working. */
    public synchronized void signIn(User user) {
        if (user.accessToken != null) {
            sessions.remove(user.accessToken);
            replacedTokens.add(user.accessToken);
        }
        user.accessToken = randomToken();
        user.tokenSecret = randomToken();
        sessions.put(user.accessToken, user);
    }

    public synchronized void signOut(User user) {
        sessions.remove(user.accessToken);
        user.accessToken = null;
    }

    synchronized User userByToken(String token) {
        return sessions.get(token);
    }

    synchronized boolean isReplacedToken(String token) {
        return replacedTokens.contains(token);
    }

    /** Makes, keeps and prints (the sign-in stand-in's "SMS") a 6-digit code for the mobile. */
    public synchronized String sendCode(String mobile, String kind) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        codes.put(mobile, code);
        StubServer.log(kind + " code for " + mobile + ": " + code);
        return code;
    }

    /** The code last sent to the mobile, as a user would read it from the message. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    /** Whether the code matches the last one sent; a matched code is used up. */
    public synchronized boolean checkCode(String mobile, String code) {
        if (code != null && code.equals(codes.get(mobile))) {
            codes.remove(mobile);
            return true;
        }
        return false;
    }

    public synchronized Map<String, Object> product(int id) {
        for (Map<String, Object> p : products) {
            if (((Number) p.get("id")).intValue() == id) {
                return p;
            }
        }
        return null;
    }

    private static String randomToken() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return Base64.getEncoder().encodeToString(bytes);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> castMap(Object o) {
        return o == null ? new LinkedHashMap<>() : (Map<String, Object>) o;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> castList(Object o) {
        return o == null ? new ArrayList<>() : (List<Map<String, Object>>) o;
    }

    // ---- Account area (PassportApi, AccountApi) ----

    /** Uploaded avatars by file name, served at {base}/portrait/<name>. */
    public final Map<String, byte[]> portraits = new HashMap<>();
    /** Feedback sent from the More tab: userId, mobile, content, time. */
    public final List<Map<String, Object>> suggestions = new ArrayList<>();
    /**
     * Order shares (DiscoverApi): id, userId, nick, orderId, productName, content, photos (the
     * uploaded pictures, byte[] each), time.
     */
    public final List<Map<String, Object>> orderShares = new ArrayList<>();
    /** When a code of a kind and type was last sent to a mobile (ms), keyed "mobile|kind|type". */
    private final Map<String, Long> codeSentAt = new HashMap<>();

    /**
     * Seconds left before another code of this kind may go to the mobile, or 0 after recording
     * this send as now.
     */
    public synchronized int codeWaitOrMark(String mobile, String kind, String type, int intervalSeconds) {
        String key = mobile + "|" + kind + "|" + type;
        long now = System.currentTimeMillis();
        Long last = codeSentAt.get(key);
        if (last != null && now - last < intervalSeconds * 1000L) {
            return (int) Math.max(1, (intervalSeconds * 1000L - (now - last) + 999) / 1000);
        }
        codeSentAt.put(key, now);
        return 0;
    }

    /** A delivery-address id not used by any user yet. */
    public synchronized int newConsigneeId() {
        int max = 0;
        for (User u : usersByMobile.values()) {
            synchronized (u) {
                for (Map<String, Object> c : u.consignees) {
                    Object id = c.get("id");
                    if (id instanceof Number) {
                        max = Math.max(max, ((Number) id).intValue());
                    }
                }
            }
        }
        return max + 1;
    }

    // ---- Buying and paying area (BuyApi, PayApi, Payments) ----

    /**
     * Card payments are billing: while false (always, unless a test sets it) a card payment
     * reports "not paid" and its order stays unpaid; when true it succeeds and completes the order.
     */
    public boolean cardPaysForTest;
    private int paymentSeq = 100001;

    /** The next number for top-ups, withdrawals and bank cards (unique over all users). */
    public synchronized int nextPaymentSeq() {
        return paymentSeq++;
    }

    // ---- The earlier version's area (OldApi) ----

    /** Phone appointments of the earlier version (name, mobile, userId, time). */
    public final List<Map<String, Object>> phoneAppointments = new ArrayList<>();
}
