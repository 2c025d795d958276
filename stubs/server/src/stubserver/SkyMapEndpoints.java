// Part of the stand-in API server: the state of the knowledge sky map's nodes for the logged-in student (skymap.json).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class SkyMapEndpoints {

    static void register(final StubServer server) {
        // knowledgeskyMap = {"subject":[],"module":[ids],"unit":[ids],"subunit":[ids],"point":[ids]}: the
        // modules, units and subunits come back as unitList, secondUnitList and thirdUnitList, the points as pointList
        server.on("/detector/api/view/s/v3/getknowledgeskyMap", request -> {
            JsonObject user = Users.bySession(server, request);
            if (user == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            JsonObject path = JsonParser.parseString(request.get("knowledgeskyMap")).getAsJsonObject();
            JsonElement mine = server.data("skymap").getAsJsonObject().get(user.get("uid").getAsString());
            JsonObject state = mine == null ? new JsonObject() : mine.getAsJsonObject();
            JsonObject reply = StubServer.ok();
            reply.add("unitList", nodes(state, "units", path.getAsJsonArray("module")));
            reply.add("secondUnitList", nodes(state, "units", path.getAsJsonArray("unit")));
            reply.add("thirdUnitList", nodes(state, "units", path.getAsJsonArray("subunit")));
            reply.add("pointList", nodes(state, "points", path.getAsJsonArray("point")));
            return reply;
        });
    }

    /** The asked nodes that have a state, each with its id. */
    private static JsonArray nodes(JsonObject state, String kind, JsonArray ids) {
        JsonArray list = new JsonArray();
        JsonObject known = state.has(kind) ? state.getAsJsonObject(kind) : new JsonObject();
        for (JsonElement id : ids) {
            if (known.has(id.getAsString())) {
                JsonObject node = known.getAsJsonObject(id.getAsString()).deepCopy();
                node.addProperty("id", id.getAsInt());
                list.add(node);
            }
        }
        return list;
    }
}
