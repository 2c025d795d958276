// Part of the stand-in API server: log in and read the logged-in user.
package stubserver;

import com.google.gson.JsonObject;

class LoginEndpoints {

    static final JsonObject NOT_LOGGED_IN = StubServer.error(2, "请重新登录");

    static void register(final StubServer server) {
        server.on("/detector/api/submit/login", request -> {
            JsonObject user = Users.byName(server, request.get("username"));
            if (user == null) {
                return StubServer.error(1, "用户不存在");
            }
            if (!user.get("password").getAsString().equals(request.get("password"))) {
                return StubServer.error(1, "密码错误");
            }
            return Users.login(server, user);
        });
        server.on("/detector/api/view/s/getuserinfo", request -> {
            JsonObject user = Users.bySession(server, request);
            return user == null ? NOT_LOGGED_IN : Users.reply(user, request.get("sid"));
        });
    }
}
