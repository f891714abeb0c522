package com.prilator.network;

import com.prilator.AppHost;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prilator.eventbus.CodeEvent;
import com.prilator.eventbus.ServerCodeException;
import com.prilator.eventbus.ServerError;
import com.prilator.model.DialogModel;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** How BaseCallback treats the server's answer, through HttpRequests and a CodeCallback. */
@RunWith(RobolectricTestRunner.class)
public class BaseCallbackTest {

    private HttpServer server;
    private volatile int status = 200;
    private volatile String body;
    public final List<Object> events = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        AppHost.closeScreens();
        EventBus.getDefault().unregister(this);
        server.stop(0);
    }

    private <T> T call(Class<T> type) throws InterruptedException {
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/basic/any";
        HttpRequests.postRequest(RuntimeEnvironment.getApplication(), url, null, false, new CodeCallback());
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Object event : events) {
                if (type.isInstance(event)) {
                    return type.cast(event);
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + events);
    }

    @Test
    public void codesOneTwoAndThreeAreAnswers() throws Exception {
        for (int code = 1; code <= 3; code++) {
            events.clear();
            body = "{\"code\":" + code + ",\"msg\":\"ok\"}";
            assertEquals(code, call(CodeEvent.class).getCode());
            assertTrue(events.stream().noneMatch(e -> e instanceof ServerCodeException));
        }
    }

    @Test
    public void anotherCodeIsAnErrorWithTheServersMessage() throws Exception {
        body = "{\"code\":40102,\"redir\":0,\"msg\":\"logged in elsewhere\"}";
        ServerCodeException e = call(ServerCodeException.class);
        assertEquals(40102, e.getCode());
        assertEquals("logged in elsewhere", e.getMsg());
    }

    @Test
    public void redirTwoShowsTheDialogOrElseTheMessage() throws Exception {
        body = "{\"code\":1,\"redir\":2,\"msg\":\"m\",\"data\":{\"dialogModel\":\"{\\\"title\\\":\\\"T\\\",\\\"content\\\":\\\"C\\\"}\"}}";
        DialogModel dialog = call(DialogModel.class);
        assertEquals("T", dialog.getTitle());
        assertEquals("C", dialog.getContent());

        events.clear();
        body = "{\"code\":1,\"redir\":2,\"msg\":\"only text\"}";
        assertEquals("only text", call(DialogModel.class).getContent());
    }

    @Test
    public void aNon2xxAnswerIsAServerError() throws Exception {
        status = 502;
        body = "bad gateway";
        assertEquals(0, call(ServerError.class).getType());
    }
}
