// Part of the stand-in backend (stubs/server): what the app calls while it starts.
package server;

import static server.StubServer.map;
import static server.StubServer.ok;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class StartApi {

    private StartApi() {
    }

    static void register(StubServer server) {
        State state = server.state();
        server.route("/index/advert", r -> ok(map("advert", state.config.get("advert"))));
        server.route("/basic/init", r -> ok(state.config.get("init")));
        // The version check's callback reads the whole body as the version, beside the envelope.
        server.route("/config/version", r -> {
            Map<String, Object> answer = new LinkedHashMap<>(ok(null));
            answer.putAll(State.castMap(state.config.get("version")));
            return answer;
        });
        server.route("/recomd/home/mask", r -> ok(map("msModel", state.config.get("mask"))));
        // Pictures: a small one-colour PNG per name; pages: a plain page titled by its path.
        server.route("/static/*", r -> new StubServer.Raw("image/png", Pictures.png(r.path)));
        server.route("/page/*", r -> new StubServer.Raw("text/html; charset=utf-8",
                ("<html><head><title>" + r.path.substring(6) + "</title></head><body><h3>"
                        + r.path.substring(6) + "</h3></body></html>").getBytes(StandardCharsets.UTF_8)));
    }
}
