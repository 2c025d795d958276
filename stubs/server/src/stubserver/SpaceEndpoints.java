// Part of the stand-in API server: the knowledge map's point search and a point's learning history (units.json, study.json).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class SpaceEndpoints {

    static void register(final StubServer server) {
        // the points whose name holds the keyword, as PointBean with their unit and subunit
        server.on("/detector/api/view/s/searchpoint", request -> {
            JsonObject user = Users.bySession(server, request);
            if (user == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            String keyword = request.get("keyword") == null ? "" : request.get("keyword").trim();
            if (keyword.isEmpty()) {
                return StubServer.error(1, "请输入知识点名称");
            }
            JsonArray points = new JsonArray();
            for (JsonObject[] found : points(server)) {
                if (found[2].get("name").getAsString().contains(keyword)) {
                    points.add(point(server, user, found));
                }
            }
            JsonObject reply = StubServer.ok();
            reply.add("points", points);
            return reply;
        });
        // the point (PointLearnRecodrBean): pointlevel its grade, ponitgrade (importance) its siteadv, and the
        // student's recorded answers to it as resultmap
        server.on("/detector/api/view/s/getpointhistory", request -> {
            JsonObject user = Users.bySession(server, request);
            if (user == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            for (JsonObject[] found : points(server)) {
                if (found[2].get("id").getAsString().equals(request.get("pointid"))) {
                    JsonObject reply = point(server, user, found);
                    reply.addProperty("recode", 0);
                    reply.add("pointname", found[2].get("name"));
                    reply.add("pointlevel", reply.get("grade"));
                    reply.add("ponitgrade", found[2].get("siteadv"));
                    JsonArray results = new JsonArray();
                    JsonElement records = study(server, user).getAsJsonObject("records").get(found[2].get("id").getAsString());
                    if (records != null) {
                        for (JsonElement element : records.getAsJsonArray()) {
                            JsonObject record = element.getAsJsonObject();
                            JsonObject result = new JsonObject();
                            result.add("attemptid", record.get("attemptid"));
                            result.add("right", record.get("right"));
                            result.add("time", record.get("time"));
                            result.add("score", record.get("score"));
                            results.add(result);
                        }
                    }
                    reply.add("resultmap", results);
                    return reply;
                }
            }
            return StubServer.error(1, "没有该知识点");
        });
    }

    /** Every point of units.json as {unit, subunit, point}. */
    private static List<JsonObject[]> points(StubServer server) {
        List<JsonObject[]> list = new ArrayList<>();
        for (Map.Entry<String, JsonElement> book : server.data("units").getAsJsonObject().entrySet()) {
            for (JsonElement unit : book.getValue().getAsJsonArray()) {
                for (JsonElement subunit : unit.getAsJsonObject().getAsJsonArray("subunits")) {
                    for (JsonElement point : subunit.getAsJsonObject().getAsJsonArray("points")) {
                        list.add(new JsonObject[]{unit.getAsJsonObject(), subunit.getAsJsonObject(), point.getAsJsonObject()});
                    }
                }
            }
        }
        return list;
    }

    /** A point as the app reads it (PointBean): grade 0 untested, 1-4 for 0-3 stars; bought with its unit. */
    private static JsonObject point(StubServer server, JsonObject user, JsonObject[] found) {
        JsonObject view = found[2].deepCopy();
        JsonObject study = study(server, user);
        String id = found[2].get("id").getAsString();
        int grade = study.has("grades") && study.getAsJsonObject("grades").has(id) ? study.getAsJsonObject("grades").get(id).getAsInt() : 0;
        JsonObject bought = study.has("bought") ? study.getAsJsonObject("bought") : new JsonObject();
        view.add("unitid", found[0].get("id"));
        view.add("subunitid", found[1].get("id"));
        view.addProperty("grade", grade);
        view.addProperty("star", Math.max(0, grade - 1));
        view.addProperty("startotal", 3);
        view.addProperty("isbuy", bought.has("p" + id) || bought.has("u" + found[0].get("id").getAsString()) ? 1 : 0);
        return view;
    }

    private static JsonObject study(StubServer server, JsonObject user) {
        JsonElement study = server.data("study").getAsJsonObject().get(user.get("uid").getAsString());
        if (study == null) {
            JsonObject empty = new JsonObject();
            empty.add("records", new JsonObject());
            return empty;
        }
        return study.getAsJsonObject();
    }
}
