// Part of the stand-in API server: the app's update check.
package stubserver;

import com.google.gson.JsonObject;

class VersionEndpoints {

    static void register(final StubServer server) {
        // versions.json holds each release channel by id: version code, notes and download url.
        server.on("/detector/api/view/version/searchById", request -> {
            JsonObject version = server.data("versions").getAsJsonObject().getAsJsonObject(request.get("id"));
            if (version == null) {
                return StubServer.error(1, "没有该版本信息");
            }
            JsonObject reply = StubServer.ok();
            for (String key : version.keySet()) {
                reply.add(key, version.get(key));
            }
            return reply;
        });
    }
}
