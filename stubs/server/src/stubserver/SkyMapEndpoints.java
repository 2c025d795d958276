// Part of the stand-in API server: the state of the knowledge sky map's nodes for the logged-in student, from the textbooks' units (units.json) and the answers recorded (study.json).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;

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
            JsonObject reply = StubServer.ok();
            reply.add("unitList", units(server, user, path.getAsJsonArray("module")));
            reply.add("secondUnitList", units(server, user, path.getAsJsonArray("unit")));
            reply.add("thirdUnitList", units(server, user, path.getAsJsonArray("subunit")));
            JsonArray points = new JsonArray();
            for (JsonElement id : path.getAsJsonArray("point")) {
                JsonObject[] found = StudyEndpoints.findPoint(server, id.getAsString());
                if (found != null) {
                    points.add(StudyEndpoints.pointView(user, found[0], found[1], found[2]));
                }
            }
            reply.add("pointList", points);
            return reply;
        });
    }

    /** The asked units and subunits of the textbooks (a subunit as a unit of its own points), with their points' stars. */
    private static JsonArray units(StubServer server, JsonObject user, JsonArray ids) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> book : server.data("units").getAsJsonObject().entrySet()) {
            for (JsonElement element : book.getValue().getAsJsonArray()) {
                JsonObject unit = element.getAsJsonObject();
                if (ids.contains(unit.get("id"))) {
                    list.add(StudyEndpoints.unitView(user, unit));
                }
                for (JsonElement subunit : unit.getAsJsonArray("subunits")) {
                    if (ids.contains(subunit.getAsJsonObject().get("id"))) {
                        JsonObject part = unit.deepCopy();
                        part.add("subunits", new JsonArray());
                        part.getAsJsonArray("subunits").add(subunit);
                        JsonObject view = StudyEndpoints.unitView(user, part);
                        view.add("id", subunit.getAsJsonObject().get("id"));
                        view.add("name", subunit.getAsJsonObject().get("name"));
                        list.add(view);
                    }
                }
            }
        }
        return list;
    }
}
