package com.prilator.afinal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Looper;
import android.util.Base64;

import com.prilator.AppHost;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.config.ApiUrls;
import com.prilator.model.Token;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import server.State;
import server.StubServer;

/**
 * The earlier version's network pieces: FinalHttp hands a success and an error back on the main
 * thread (onStart, then onSuccess or onFailure, then onFinish), and RequestSigner's signing is
 * what the stand-in server reads the user from.
 */
@RunWith(RobolectricTestRunner.class)
public class FinalHttpTest {

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Records the callbacks in order, each with whether it ran on the main thread. */
    private static class Recorder extends AjaxCallBack<String> {
        final List<String> events = new ArrayList<>();
        boolean allOnMain = true;
        String body;
        int errorNo = -1;
        String twoArgumentFailure;

        private void note(String event) {
            allOnMain &= Looper.myLooper() == Looper.getMainLooper();
            events.add(event);
        }

        @Override
        public void onStart() {
            note("start");
        }

        @Override
        public void onSuccess(String t) {
            body = t;
            note("success");
        }

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            this.errorNo = errorNo;
            note("failure");
            super.onFailure(t, errorNo, strMsg);
        }

        @Override
        public void onFailure(Throwable t, String strMsg) {
            twoArgumentFailure = strMsg;
        }

        @Override
        public void onFinish() {
            note("finish");
        }

        void await() {
            AppHost.waitUntil("the answer", () -> events.contains("finish"));
        }
    }

    @Test
    public void successIsHandedToTheMainThreadAsTheBody() throws Exception {
        Recorder r = new Recorder();
        new FinalHttp().get(ApiUrls.getLoginCheckUrl("13800000001"), r);
        r.await();

        assertEquals(List.of("start", "success", "finish"), r.events);
        assertTrue(r.allOnMain);
        JSONObject result = new JSONObject(r.body).getJSONObject("result");
        assertEquals(1, result.getInt("isRegistered"));
        assertEquals(1, result.getInt("hasPassword"));
    }

    @Test
    public void errorIsHandedToTheMainThreadWithItsStatus() throws Exception {
        Recorder r = new Recorder();
        AjaxParams params = new AjaxParams();
        params.put("mobile", "13800000001");
        new FinalHttp().post(server.baseUrl() + "/no/such/address", params, r);
        r.await();

        assertEquals(List.of("start", "failure", "finish"), r.events);
        assertTrue(r.allOnMain);
        assertEquals(404, r.errorNo);
        // The screens that override only the older two-argument form hear of it too.
        assertTrue(r.twoArgumentFailure != null);

        int closedPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Recorder unreachable = new Recorder();
        new FinalHttp().get("http://127.0.0.1:" + closedPort + "/old/yuecun", unreachable);
        unreachable.await();
        assertEquals(List.of("start", "failure", "finish"), unreachable.events);
        assertEquals(0, unreachable.errorNo);
    }

    /** Signs in as the earlier login does: the password only as its sign over ts. */
    private JSONObject login(String password) throws Exception {
        int ts = (int) (System.currentTimeMillis() / 1000);
        AjaxParams params = new AjaxParams();
        params.put("mobile", "13800000001");
        params.put("ts", String.valueOf(ts));
        params.put("sign", RequestSigner.signPassword(ts, password));
        FinalHttp http = new FinalHttp();
        AppUtils.initHttp(http, null);
        Recorder r = new Recorder();
        http.post(ApiUrls.loginUrl(), params, r);
        r.await();
        return new JSONObject(r.body);
    }

    private JSONObject signedGet(String url, String authorization) throws Exception {
        FinalHttp http = new FinalHttp();
        AppUtils.addAuthHeader(http, authorization);
        Recorder r = new Recorder();
        http.get(url, r);
        r.await();
        return new JSONObject(r.body);
    }

    @Test
    public void signedRequestsAreReadAsTheirUser() throws Exception {
        assertEquals("密码错误，请重新输入", login("wrong-password").getString("note"));

        JSONObject result = login("abc12345").getJSONObject("result");
        State.User user = server.state().user("13800000001");
        assertEquals(user.accessToken, result.getString("token"));
        AppUtils.saveLoginInfo(app, result.getString("userId"), result.getString("token"),
                result.getString("tokenSecret"), result.getString("permission"));
        Token token = AppUtils.getToken(app);
        assertEquals(user.accessToken, token.getAccessToken());

        // The header is "token::sign", the sign an HMAC-MD5 of host, path, params, token and time.
        String url = ApiUrls.accountBalanceUrl();
        AjaxParams params = new AjaxParams();
        params.put("pn", "1");
        String header = RequestSigner.sign(url, params, token.getAccessToken(), token.getTokenSecret(), 1700000000);
        Mac mac = Mac.getInstance("HmacMD5");
        mac.init(new SecretKeySpec(Base64.decode(token.getTokenSecret(), Base64.DEFAULT), "HmacMD5"));
        String message = url.substring("http://".length()) + "?pn=1" + token.getAccessToken() + 1700000000;
        String sign = Base64.encodeToString(mac.doFinal(message.getBytes("UTF-8")), Base64.DEFAULT)
                .replace("=", "").replace("\n", "");
        assertEquals(token.getAccessToken() + "::" + sign, header);

        // The server takes the user from it; without it, or with a token a later login replaced,
        // it answers a note.
        String signed = RequestSigner.sign(url, null, token.getAccessToken(), token.getTokenSecret());
        JSONObject balance = signedGet(url, signed).getJSONObject("result");
        assertEquals(user.balance.setScale(2).toPlainString(), balance.getString("availableBalance"));
        assertEquals("登录已失效，请重新登录", signedGet(url, null).getString("note"));

        login("abc12345");
        assertFalse(signedGet(url, signed).has("result"));
        assertEquals("登录已失效，请重新登录", signedGet(url, signed).getString("note"));
    }
}
