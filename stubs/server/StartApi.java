// Part of the stand-in backend (stubs/server): what the app calls while it starts.
package server;

import static server.StubServer.map;
import static server.StubServer.ok;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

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
        // The home screen's start notices: the mask overlay, and the server dialog (config "dialog":
        // id, title, content, btnLeftTxt/btnLeftUrlApp, btnRightTxt/btnRightUrlApp) once per device,
        // sent as redir 2 with data.dialogModel.
        Set<String> dialogsShown = new HashSet<>();
        server.route("/recomd/home/mask", r -> {
            Map<String, Object> data = map("msModel", state.config.get("mask"));
            Map<String, Object> dialog = State.castMap(state.config.get("dialog"));
            String device = r.param("equipmentNo");
            if (dialog.get("content") == null) {
                return ok(data);
            }
            synchronized (dialogsShown) {
                if (!dialogsShown.add(device + "|" + dialog.get("id"))) {
                    return ok(data);
                }
            }
            data.put("dialogModel", dialog);
            Map<String, Object> answer = ok(data);
            answer.put("redir", 2);
            return answer;
        });
        // Pictures: a small one-colour PNG per name; pages: a plain page titled by its path.
        server.route("/static/*", r -> new StubServer.Raw("image/png", Pictures.png(r.path)));
        server.route("/page/*", r -> new StubServer.Raw("text/html; charset=utf-8",
                ("<html><head><title>" + r.path.substring(6) + "</title></head><body><h3>"
                        + r.path.substring(6) + "</h3></body></html>").getBytes(StandardCharsets.UTF_8)));
    }
}
