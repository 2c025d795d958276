// Part of the stand-in API server: the users of users.json and their sessions.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

class Users {

    private static final Map<String, String> sessions = new HashMap<>();
    private static int nextSession = 1;

    static JsonArray all(StubServer server) {
        return server.data("users").getAsJsonArray();
    }

    /** The user whose user name or mobile is the given name, or null. */
    static JsonObject byName(StubServer server, String name) {
        for (JsonElement element : all(server)) {
            JsonObject user = element.getAsJsonObject();
            JsonObject info = user.getAsJsonObject("userinfo");
            if (name.equals(user.get("username").getAsString())
                    || (info.has("mobile") && name.equals(info.get("mobile").getAsString()))) {
                return user;
            }
        }
        return null;
    }

    static JsonObject byUid(StubServer server, String uid) {
        for (JsonElement element : all(server)) {
            if (uid.equals(element.getAsJsonObject().get("uid").getAsString())) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user of the request's sid and uid, or null when they don't make a session. */
    static JsonObject bySession(StubServer server, StubServer.Request request) {
        String uid = sessions.get(request.get("sid"));
        return uid != null && uid.equals(request.get("uid")) ? byUid(server, uid) : null;
    }

    /** A login reply for the user, with a new session. */
    static JsonObject login(StubServer server, JsonObject user) {
        String sid = "s" + (nextSession++);
        sessions.put(sid, user.get("uid").getAsString());
        return reply(user, sid);
    }

    /** The user's record as the app reads it (LoginUserBean). */
    static JsonObject reply(JsonObject user, String sid) {
        JsonObject reply = StubServer.ok();
        reply.addProperty("sessionid", sid);
        reply.addProperty("uid", user.get("uid").getAsString());
        reply.add("userinfo", user.get("userinfo"));
        return reply;
    }
}
