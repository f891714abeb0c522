// Part of the stand-in backend (stubs/server): registers the endpoints of each area.
package server;

final class Api {

    private Api() {
    }

    static void registerAll(StubServer server) {
        StartApi.register(server);
        PassportApi.register(server);
        AccountApi.register(server);
        ProductApi.register(server);
        PayApi.register(server);
        YuecunApi.register(server);
        MessageApi.register(server);
        TreasureApi.register(server);
        OldApi.register(server);
    }
}
