// Part of the stand-in API server: the textbook list (materials.json) and the 优教 area list (areas.json).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class MaterialEndpoints {

    static void register(final StubServer server) {
        // a bare array [{id,name}] of the textbooks of the subject for the phase
        server.on("/detector/api/view/getmateriallist", request -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : server.data("materials").getAsJsonArray()) {
                JsonObject material = element.getAsJsonObject();
                if (material.get("subject").getAsString().equals(request.get("subject"))
                        && material.getAsJsonArray("phases").contains(new JsonPrimitive(request.get("phase")))) {
                    JsonObject item = new JsonObject();
                    item.add("id", material.get("id"));
                    item.add("name", material.get("name"));
                    list.add(item);
                }
            }
            return list;
        });
        // www.area-service.example: the areas of 优教 with their login servers
        server.on("/get_yx_url.php", request -> server.data("areas"));
    }

    /** The textbook with that id, or null. */
    static JsonObject byId(StubServer server, String id) {
        for (JsonElement element : server.data("materials").getAsJsonArray()) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
