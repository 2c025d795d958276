// Part of the stand-in API server: the other logins, register, user type, password and user info.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class AccountEndpoints {

    /** updateuserinfo's parameters that are numbers in the user's record (province is "provice" there). */
    private static final String[][] NUMBERS = {{"gender", "gender"}, {"province", "provice"}, {"city", "city"},
            {"county", "county"}, {"grade", "grade"}, {"school", "school"}, {"area", "area"}};
    private static final String[][] TEXTS = {{"mobile", "mobile"}, {"email", "email"}, {"needname", "needname"},
            {"recommended", "recommended"}, {"phase", "phase"}};
    private static final String[][] COURSES = {{"math", "math"}, {"phy", "phy"}, {"chm", "chm"},
            {"Mas1", "mas1"}, {"Mas2", "mas2"}};

    static void register(final StubServer server) {
        MaterialEndpoints.register(server);
        thirdParty(server, "/detector/QQLogin", "qq");
        thirdParty(server, "/detector/WeiboLogin", "weibo");
        thirdParty(server, "/detector/WeixinLogin", "weixin");
        server.on("/detector/api/submit/safetreelogin", request -> {
            JsonObject user = byAccount(server, "safetree", request.get("username"), null);
            return checkPassword(server, user, user == null ? null : user.getAsJsonObject("safetree"), request);
        });
        server.on("/detector/vkmByYouPuLogin", request -> {
            JsonObject user = byAccount(server, "vkm", request.get("username"), request.get("ssourl"));
            return checkPassword(server, user, user == null ? null : user.getAsJsonObject("vkm"), request);
        });
        server.on("/detector/api/submit/setusertype", request -> {
            JsonObject user = Users.bySession(server, request);
            if (user == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            user.getAsJsonObject("userinfo").addProperty("type", Integer.parseInt(request.get("type")));
            return StubServer.ok();
        });
        server.on("/detector/api/submit/register", request -> {
            String name = request.get("username");
            if (name.isEmpty() || request.get("password").isEmpty()) {
                return StubServer.error(1, "用户名和密码不能为空");
            }
            if (Users.byName(server, name) != null) {
                return StubServer.error(1, "用户名已被注册");
            }
            return Users.login(server, add(server, name, request.get("password"), request.get("type")));
        });
        server.on("/detector/api/submit/modifypassword", request -> {
            for (JsonElement element : Users.all(server)) {
                JsonObject info = element.getAsJsonObject().getAsJsonObject("userinfo");
                if (!request.get("mobile").isEmpty() && info.has("mobile")
                        && request.get("mobile").equals(info.get("mobile").getAsString())) {
                    element.getAsJsonObject().addProperty("password", request.get("password"));
                    return StubServer.ok();
                }
            }
            return StubServer.error(1, "该手机号未注册");
        });
        server.on("/detector/api/submit/s/updateuserinfo", request -> {
            JsonObject user = Users.bySession(server, request);
            if (user == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            JsonObject info = user.getAsJsonObject("userinfo");
            for (String[] field : NUMBERS) {
                try {
                    info.addProperty(field[1], Long.parseLong(request.get(field[0])));
                } catch (NumberFormatException e) {
                    // not sent, empty or "null": the stored value stays
                }
            }
            for (String[] field : TEXTS) {
                if (!request.get(field[0]).isEmpty()) {
                    info.addProperty(field[1], request.get(field[0]));
                }
            }
            for (String[] field : COURSES) {
                JsonObject material = MaterialEndpoints.byId(server, request.get(field[0]));
                if (material != null) {
                    JsonObject course = new JsonObject();
                    course.add("id", material.get("id"));
                    course.add("name", material.get("name"));
                    info.add(field[1], course);
                }
            }
            return Users.reply(user, request.get("sid"));
        });
    }

    /** Logs in the user whose stored openid for the platform is the one sent; a stored token must match, else the sent one is stored. */
    private static void thirdParty(final StubServer server, String path, final String platform) {
        server.on(path, request -> {
            for (JsonElement element : Users.all(server)) {
                JsonObject user = element.getAsJsonObject();
                JsonObject account = user.has("thirdparty") ? user.getAsJsonObject("thirdparty").getAsJsonObject(platform) : null;
                if (account != null && account.get("openid").getAsString().equals(request.get("openid"))) {
                    if (account.has("token") && !account.get("token").getAsString().equals(request.get("access_token"))) {
                        return StubServer.error(1, "授权已失效，请重新授权");
                    }
                    account.add("token", new JsonPrimitive(request.get("access_token")));
                    return Users.login(server, user);
                }
            }
            return StubServer.error(1, "该帐号还没有绑定有谱帐号");
        });
    }

    /** A new user with no phase, grade or textbooks yet. */
    private static JsonObject add(StubServer server, String name, String password, String type) {
        int uid = 1000;
        for (JsonElement element : Users.all(server)) {
            uid = Math.max(uid, element.getAsJsonObject().get("uid").getAsInt());
        }
        JsonObject info = new JsonObject();
        info.addProperty("type", Integer.parseInt(type));
        info.addProperty("nickname", name);
        info.addProperty("youpuid", "" + (99000 + uid + 1));
        for (String course : new String[] {"math", "phy", "chm", "mas1", "mas2", "chmnew", "en"}) {
            info.add(course, new JsonObject());
        }
        JsonObject account = new JsonObject();
        for (String key : new String[] {"balance", "coin", "diamond"}) {
            account.addProperty(key, 0);
        }
        info.add("account", account);
        JsonObject user = new JsonObject();
        user.addProperty("uid", "" + (uid + 1));
        user.addProperty("username", name);
        user.addProperty("password", password);
        user.add("userinfo", info);
        Users.all(server).add(user);
        return user;
    }

    /** The user with an account of this kind (safetree, vkm) by that name, and for vkm in the area of that sso url. */
    private static JsonObject byAccount(StubServer server, String kind, String name, String ssoUrl) {
        for (JsonElement element : Users.all(server)) {
            JsonObject account = element.getAsJsonObject().getAsJsonObject(kind);
            if (account != null && account.get("username").getAsString().equals(name)
                    && (ssoUrl == null || account.get("sso_url").getAsString().equals(ssoUrl))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject checkPassword(StubServer server, JsonObject user, JsonObject account, StubServer.Request request) {
        if (user == null) {
            return StubServer.error(1, "用户不存在");
        }
        if (!account.get("password").getAsString().equals(request.get("password"))) {
            return StubServer.error(1, "密码错误");
        }
        return Users.login(server, user);
    }
}
