// Part of the stand-in API server: joins each group of paths to the server.
package stubserver;

class Endpoints {

    static void register(StubServer server) {
        VersionEndpoints.register(server);
        LoginEndpoints.register(server);
        AccountEndpoints.register(server);
        DiscoverEndpoints.register(server);
        StudyEndpoints.register(server);
        TaskEndpoints.register(server);
        SkyMapEndpoints.register(server);
        SettingsEndpoints.register(server);
        SpaceEndpoints.register(server);
    }
}
