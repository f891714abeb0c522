// Part of the stand-in backend (stubs/server): signing in and out, SMS/voice codes, registration and passwords.
package server;

import static server.StubServer.map;
import static server.StubServer.ok;

import com.prilator.util.Des;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The passport screens (LoginActivity, PasswordActivity, RegisterActivity, FindActivity,
 * SetPasswordActivity), the WebBrowser's JS login and the log out of the settings and lock screens.
 *
 * What the app sends: passwords only as {@code sign = xorEncode(ts, password)} (the password's
 * UTF-8 bytes XOR'ed cyclically with MD5(ts), Base64 without '='); whenever a request has both
 * mobile and ts, the header {@code cipher = Des.strEnc(mobile, ts)}. Codes: SMS/voice code types
 * 1 register, 2 reset password, 3 login.
 */
final class PassportApi {

    /** Codes of the answers this area refuses with (any code but 1/2/3 shows its msg). */
    static final int BAD_MOBILE = 1001;
    static final int NOT_REGISTERED = 1002;
    static final int WRONG_CODE = 1003;
    static final int WRONG_PASSWORD = 1004;
    static final int NO_PASSWORD = 1005;
    static final int CODE_TOO_SOON = 1006;
    static final int ALREADY_REGISTERED = 1007;
    static final int WRONG_ID_NUMBER = 1008;
    static final int BAD_PASSWORD = 1009;
    static final int BAD_CIPHER = 1010;
    static final int PASSWORD_ALREADY_SET = 1011;
    static final int BAD_CODE_TYPE = 1012;

    static final String UNREGISTERED_MSG = "该账号未注册，请使用“验证码登录”";
    /** Seconds before the same kind of code may be sent again (the app counts down 60 s). */
    static final int CODE_INTERVAL = 60;

    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    private PassportApi() {
    }

    static void register(StubServer server) {
        State state = server.state();

        // Registered: code 1 and isFastUser 1 when a password is set, 0 when not (the screens
        // send a 0 to the set-password screen). Not registered: code 2.
        server.route("/reg/checkmobile", r -> {
            String mobile = mobile(r);
            State.User user = state.user(mobile);
            if (user == null) {
                return StubServer.envelope(2, "", map("isFastUser", 0));
            }
            return ok(map("isFastUser", user.isFastUser() ? 0 : 1));
        });

        server.route("/getcode", r -> sendCode(state, r, "SMS"));
        server.route("/getvcode", r -> sendCode(state, r, "voice"));

        // Code login, which registers an unknown mobile on the fly (a code-only account), or
        // password login (sign) of a registered one. Also the WebBrowser's invokeWebLogin.
        server.route("/newUserLogin", r -> {
            String mobile = mobile(r);
            checkCipher(r);
            String code = r.param("code").trim();
            State.User user = state.user(mobile);
            if (!code.isEmpty()) {
                if (!state.checkCode(mobile, code)) {
                    throw new StubServer.Failure(WRONG_CODE, "验证码错误，请重新输入");
                }
                if (user == null) {
                    synchronized (state) {
                        user = state.user(mobile);
                        if (user == null) {
                            user = state.register(mobile, null);
                            StubServer.log("registered " + mobile + " by code login (user " + user.userId + ")");
                        }
                    }
                }
                return session(state, user);
            }
            if (!r.param("sign").isEmpty()) {
                return passwordLogin(state, r, mobile);
            }
            throw new StubServer.Failure(WRONG_CODE, "请输入验证码");
        });

        // Password login (PasswordActivity; FindActivity right after a reset, with type 3).
        server.route("/userlogin", r -> {
            String mobile = mobile(r);
            checkCipher(r);
            return passwordLogin(state, r, mobile);
        });

        // Registration with code and password; the app reads data.userSession.
        server.route("/reg/usermobile", r -> {
            String mobile = mobile(r);
            checkCipher(r);
            if (state.user(mobile) != null) {
                throw new StubServer.Failure(ALREADY_REGISTERED, "该手机号已注册，请直接登录");
            }
            String password = validPassword(r);
            if (!state.checkCode(mobile, r.param("code").trim())) {
                throw new StubServer.Failure(WRONG_CODE, "验证码错误，请重新输入");
            }
            State.User user;
            synchronized (state) {
                if (state.user(mobile) != null) {
                    throw new StubServer.Failure(ALREADY_REGISTERED, "该手机号已注册，请直接登录");
                }
                user = state.register(mobile, password);
            }
            StubServer.log("registered " + mobile + " (user " + user.userId + ")");
            return session(state, user);
        });

        // Forgotten password, first step: whether the reset must also give the ID number
        // (isAuthBankCard 0 makes the screen ask for it: asked of users with a real-name ID on
        // file), else 1 (card bound) or 2 (nothing to check).
        server.route("/basic/passport/firststep", r -> {
            State.User user = registered(state, mobile(r));
            return ok(map("isAuthBankCard", authLevel(user)));
        });

        // Forgotten password, second step: code (type 2), ID number when asked, new password.
        server.route("/basic/passport/updatepwd", r -> {
            String mobile = mobile(r);
            checkCipher(r);
            State.User user = registered(state, mobile);
            String password = validPassword(r);
            if (authLevel(user) == 0) {
                String idNo = r.param("userIdNumber").trim();
                if (idNo.isEmpty() || !idNo.equalsIgnoreCase(user.idNo)) {
                    throw new StubServer.Failure(WRONG_ID_NUMBER, "身份证号与实名信息不符，请重新输入");
                }
            }
            if (!state.checkCode(mobile, r.param("code").trim())) {
                throw new StubServer.Failure(WRONG_CODE, "验证码错误，请重新输入");
            }
            synchronized (user) {
                user.password = password;
            }
            StubServer.log("password reset for " + mobile);
            return StubServer.envelope(1, "密码重置成功", null);
        });

        // Setting the first password of a code-only account (signed in).
        server.route("/basic/setUp/newPassword/auth", r -> {
            checkCipher(r);
            State.User user = r.user;
            String mobile = r.param("mobile").trim();
            if (!mobile.isEmpty() && !mobile.equals(user.mobile)) {
                throw new StubServer.Failure(BAD_MOBILE, "手机号与当前登录账号不符");
            }
            String password = validPassword(r);
            synchronized (user) {
                if (!user.isFastUser()) {
                    throw new StubServer.Failure(PASSWORD_ALREADY_SET, "您已设置过登录密码，如需修改请使用重置密码");
                }
                user.password = password;
            }
            StubServer.log("password set for " + user.mobile);
            return StubServer.envelope(1, "密码设置成功", null);
        });

        // Log out: ends the session of the token the request carries (a stale token is already
        // out, so the answer is 1 as well and the app forgets the user).
        server.route("/my/loginout", r -> {
            if (r.user != null) {
                state.signOut(r.user);
                StubServer.log("signed out " + r.user.mobile);
            }
            return ok(null);
        });
    }

    // ------------------------------------------------------------------ helpers

    /** Sends (logs) a code; a repeat within the interval answers the seconds left as data. */
    private static Object sendCode(State state, Request r, String kind) {
        String mobile = mobile(r);
        String type = r.param("type").trim();
        if (!type.equals("1") && !type.equals("2") && !type.equals("3")) {
            throw new StubServer.Failure(BAD_CODE_TYPE, "验证码类型有误");
        }
        State.User user = state.user(mobile);
        if ("1".equals(type) && user != null) {
            throw new StubServer.Failure(ALREADY_REGISTERED, "该手机号已注册，请直接登录");
        }
        if (("2".equals(type) || "3".equals(type)) && user == null) {
            throw new StubServer.Failure(NOT_REGISTERED, UNREGISTERED_MSG);
        }
        int wait = state.codeWaitOrMark(mobile, kind, type, CODE_INTERVAL);
        if (wait > 0) {
            return StubServer.envelope(CODE_TOO_SOON, "验证码已发送，请" + wait + "秒后再试", wait);
        }
        state.sendCode(mobile, kind + "(type " + type + ")");
        return StubServer.envelope(1, "voice".equals(kind) ? "我们将以电话方式告知您验证码，请注意接听来电" : "", null);
    }

    private static Object passwordLogin(State state, Request r, String mobile) {
        State.User user = registered(state, mobile);
        if (user.isFastUser()) {
            throw new StubServer.Failure(NO_PASSWORD, "您还未设置登录密码，请使用“验证码登录”");
        }
        String password = decodeSign(r);
        if (!user.password.equals(password)) {
            throw new StubServer.Failure(WRONG_PASSWORD, "密码错误，请重新输入");
        }
        return session(state, user);
    }

    /** Signs the user in with a new token pair: data.userSession (model.UserInfo) and data.mobile. */
    static Object session(State state, State.User user) {
        state.signIn(user);
        StubServer.log("signed in " + user.mobile + " (user " + user.userId + ")");
        return ok(map("userSession", userSession(user), "mobile", user.mobile));
    }

    static Map<String, Object> userSession(State.User user) {
        return map("userId", user.userId,
                "mobile", user.mobile,
                "accessToken", user.accessToken,
                "tokenSecret", user.tokenSecret,
                "desAccessToken", webToken(user.accessToken, user.mobile),
                "desTokenSecret", webToken(user.tokenSecret, user.mobile));
    }

    /**
     * The WebBrowser sends desAccessToken / desTokenSecret as the "token" / "secret" headers of
     * the pages it opens: the token DES-encrypted with the mobile as key.
     */
    static String webToken(String token, String mobile) {
        return token == null ? null : Des.getinstance().strEnc(token, mobile, null, null);
    }

    /** The signed-in user whose web token (a page's "token" header) this is, or null. */
    static State.User userByWebToken(State state, String desToken) {
        if (desToken == null || desToken.isEmpty()) {
            return null;
        }
        synchronized (state) {
            for (State.User u : state.usersByMobile.values()) {
                if (u.accessToken != null && desToken.equals(webToken(u.accessToken, u.mobile))) {
                    return u;
                }
            }
        }
        return null;
    }

    /** 0: the reset asks for the ID number; 1: a card is bound; 2: nothing more to check. */
    static int authLevel(State.User user) {
        if (user.idNo != null && !user.idNo.isEmpty()) {
            return 0;
        }
        return user.bankCard != null ? 1 : 2;
    }

    private static State.User registered(State state, String mobile) {
        State.User user = state.user(mobile);
        if (user == null) {
            throw new StubServer.Failure(NOT_REGISTERED, UNREGISTERED_MSG);
        }
        return user;
    }

    /** The request's mobile, trimmed; a malformed one is refused. */
    static String mobile(Request r) {
        String mobile = r.param("mobile").replace(" ", "").trim();
        if (!MOBILE.matcher(mobile).matches()) {
            throw new StubServer.Failure(BAD_MOBILE, "请输入正确的手机号码");
        }
        return mobile;
    }

    /** When the request has ts, the cipher header must be DES(mobile, key ts) as the app makes it. */
    static void checkCipher(Request r) {
        String ts = r.param("ts");
        if (ts.isEmpty() || !r.params.containsKey("mobile")) {
            return;
        }
        String cipher = r.headers.getOrDefault("cipher", "");
        String decoded;
        try {
            decoded = Des.getinstance().strDec(cipher, ts, null, null);
        } catch (RuntimeException e) {
            decoded = null;
        }
        if (cipher.isEmpty() || !r.param("mobile").equals(decoded)) {
            throw new StubServer.Failure(BAD_CIPHER, "请求校验失败，请重试");
        }
    }

    /** The password in the request's sign (a 6 to 16 character one, else refused). */
    private static String validPassword(Request r) {
        String password = decodeSign(r);
        if (password.length() < 6 || password.length() > 16) {
            throw new StubServer.Failure(BAD_PASSWORD, "密码长度为6-16位");
        }
        return password;
    }

    /** Undoes RequestSignUtil.xorEncode(ts, password). */
    static String decodeSign(Request r) {
        String sign = r.param("sign").replaceAll("\\s", "");
        String ts = r.param("ts");
        if (sign.isEmpty()) {
            throw new StubServer.Failure(WRONG_PASSWORD, "请输入密码");
        }
        try {
            byte[] bytes = Base64.getDecoder().decode(sign);
            byte[] key = MessageDigest.getInstance("MD5").digest(ts.getBytes(StandardCharsets.UTF_8));
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] ^= key[i % key.length];
            }
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new StubServer.Failure(WRONG_PASSWORD, "密码错误，请重新输入");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The same encoding as the app's RequestSignUtil.xorEncode, for tests and tools. */
    static String xorEncode(String ts, String password) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest(ts.getBytes(StandardCharsets.UTF_8));
            byte[] bytes = password.getBytes(StandardCharsets.UTF_8);
            for (int i = 0; i < bytes.length; i++) {
                bytes[i] ^= key[i % key.length];
            }
            return Base64.getEncoder().encodeToString(bytes).replace("=", "");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
