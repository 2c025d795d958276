// Part of the stand-in API server: a point's learning history on the knowledge map (units.json, study.json).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class SpaceEndpoints {

    static void register(final StubServer server) {
        // the point (PointLearnRecodrBean): pointlevel its grade, ponitgrade (importance) its siteadv, and the
        // student's recorded answers to it as resultmap
        server.on("/detector/api/view/s/getpointhistory", request -> {
            JsonObject user = Users.bySession(server, request);
            if (user == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            JsonObject[] found = StudyEndpoints.findPoint(server, request.get("pointid"));
            if (found == null) {
                return StubServer.error(1, "没有该知识点");
            }
            JsonObject reply = StudyEndpoints.pointView(user, found[0], found[1], found[2]);
            reply.addProperty("recode", 0);
            reply.add("pointname", found[2].get("name"));
            reply.add("pointlevel", reply.get("grade"));
            reply.add("ponitgrade", found[2].get("siteadv"));
            JsonArray results = new JsonArray();
            JsonElement records = StudyEndpoints.study(user).getAsJsonObject("records").get(found[2].get("id").getAsString());
            for (JsonElement element : records == null ? new JsonArray() : records.getAsJsonArray()) {
                JsonObject record = element.getAsJsonObject();
                JsonObject result = new JsonObject();
                for (String field : new String[]{"attemptid", "right", "time", "score"}) {
                    result.add(field, record.get(field));
                }
                results.add(result);
            }
            reply.add("resultmap", results);
            return reply;
        });
    }
}
