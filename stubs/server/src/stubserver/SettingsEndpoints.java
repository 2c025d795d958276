// Part of the stand-in API server: "我" and settings — guardians, classes and their applications, update check, study essentials, school list, task box, avatar.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

class SettingsEndpoints {

    static void register(final StubServer server) {
        server.on("/detector/api/view/s/v3/getparentlist", request -> {
            JsonObject user = Users.bySession(server, request);
            if (user == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            String uid = uid(user);
            JsonArray parents = new JsonArray();
            for (JsonElement link : relations(server).getAsJsonArray("parents")) {
                if (uid.equals(str(link, "student"))) {
                    parents.add(parent(server, uid, Users.byUid(server, str(link, "parent"))));
                }
            }
            JsonObject reply = StubServer.ok();
            reply.add("messages", messages(server, uid, "parent"));
            reply.add("parents", parents);
            return reply;
        });
        server.on("/detector/api/view/s/v3/getclasseslist", request -> {
            JsonObject user = Users.bySession(server, request);
            if (user == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            JsonArray classes = new JsonArray();
            for (JsonElement c : relations(server).getAsJsonArray("classes")) {
                if (c.getAsJsonObject().getAsJsonArray("students").contains(user.get("uid"))) {
                    classes.add(banji(c));
                }
            }
            JsonObject reply = StubServer.ok();
            reply.add("messages", messages(server, uid(user), "class"));
            reply.add("classes", classes);
            return reply;
        });
        // parameter "1" agrees (binds the guardian or joins the class), "0" ignores; the message goes either way
        server.on("/detector/api/submit/s/replymessage", request -> {
            JsonObject user = Users.bySession(server, request);
            if (user == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            JsonArray messages = relations(server).getAsJsonArray("messages");
            for (JsonElement m : messages) {
                JsonObject message = m.getAsJsonObject();
                if (request.get("message").equals(str(message, "id")) && uid(user).equals(str(message, "to"))) {
                    if ("1".equals(request.get("parameter"))) {
                        if ("parent".equals(str(message, "type"))) {
                            bind(server, uid(user), str(message, "from"));
                        } else {
                            classById(server, str(message, "class")).getAsJsonArray("students").add(uid(user));
                        }
                    }
                    messages.remove(m);
                    return StubServer.ok();
                }
            }
            return StubServer.error(1, "消息不存在");
        });
        server.on("/detector/api/submit/s/dissolveparent", request -> {
            JsonObject user = Users.bySession(server, request);
            if (user == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            JsonArray links = relations(server).getAsJsonArray("parents");
            for (JsonElement link : links) {
                if (uid(user).equals(str(link, "student")) && request.get("parent").equals(str(link, "parent"))) {
                    links.remove(link);
                    return StubServer.ok();
                }
            }
            return StubServer.error(1, "没有该监护关系");
        });
        server.on("/detector/api/submit/s/commentparent", request -> {
            JsonObject user = Users.bySession(server, request);
            if (user == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            if (!bound(server, uid(user), request.get("parent"))) {
                return StubServer.error(1, "没有该监护关系");
            }
            relations(server).getAsJsonObject("comments").addProperty(uid(user) + ":" + request.get("parent"), hexText(request.get("comment")));
            return StubServer.ok();
        });
        server.on("/detector/api/submit/s/quitclass", request -> {
            JsonObject user = Users.bySession(server, request);
            if (user == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            JsonObject c = classById(server, request.get("class"));
            if (c == null || !c.getAsJsonArray("students").remove(user.get("uid"))) {
                return StubServer.error(1, "你不在该班级");
            }
            return StubServer.ok();
        });
        server.on("/detector/api/view/s/searchparents", request -> {
            JsonObject user = Users.bySession(server, request);
            if (user == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            JsonObject reply = StubServer.ok();
            for (JsonElement element : Users.all(server)) {
                JsonObject info = element.getAsJsonObject().getAsJsonObject("userinfo");
                if (info.get("type").getAsInt() == 2 && request.get("key").equals(str(info, "youpuid"))) {
                    reply.add("parent", parent(server, uid(user), element.getAsJsonObject()));
                }
            }
            return reply;
        });
        server.on("/detector/api/view/s/searchclass", request -> {
            if (Users.bySession(server, request) == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            JsonObject reply = StubServer.ok();
            for (JsonElement c : relations(server).getAsJsonArray("classes")) {
                if (request.get("key").equals(str(c, "banjiKey"))) {
                    reply.add("banji", banji(c));
                }
            }
            return reply;
        });
        server.on("/detector/api/submit/s/applyparent", request -> apply(server, request, "parent", request.get("parent")));
        server.on("/detector/api/submit/s/applyclass", request -> apply(server, request, "class", request.get("class")));
        // "update" is "1" when a channel of versions.json has a newer version code than the app's v (4.5.1 -> 451)
        server.on("/detector/api/view/checkupdate", request -> {
            if (Users.bySession(server, request) == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            int current = Integer.parseInt(request.get("v").replace(".", ""));
            String update = "0";
            for (String channel : server.data("versions").getAsJsonObject().keySet()) {
                if (server.data("versions").getAsJsonObject().getAsJsonObject(channel).get("version").getAsInt() > current) {
                    update = "1";
                }
            }
            JsonObject reply = StubServer.ok();
            reply.addProperty("update", update);
            return reply;
        });
        server.on("/detector/api/view/v3/recommendation", request -> {
            if (Users.bySession(server, request) == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            JsonObject reply = StubServer.ok();
            reply.add("recommendation", server.data("recommendations"));
            return reply;
        });
        server.on("/detector/api/submit/s/updatenickname", request -> {
            JsonObject user = Users.bySession(server, request);
            if (user == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            if (request.get("nickname").trim().isEmpty()) {
                return StubServer.error(1, "昵称不能为空");
            }
            user.getAsJsonObject("userinfo").addProperty("nickname", request.get("nickname").trim());
            return StubServer.ok();
        });
        // the user's bills, newest first, with the account's coin and diamond
        server.on("/detector/api/view/s/getaccounthistory", request -> {
            JsonObject user = Users.bySession(server, request);
            if (user == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            java.util.List<JsonElement> sorted = new java.util.ArrayList<>();
            JsonElement own = server.data("bills").getAsJsonObject().getAsJsonObject("bills").get(uid(user));
            if (own != null) {
                for (JsonElement bill : own.getAsJsonArray()) {
                    sorted.add(bill);
                }
            }
            sorted.sort((a, b) -> Long.compare(b.getAsJsonObject().get("time").getAsLong(), a.getAsJsonObject().get("time").getAsLong()));
            JsonArray result = new JsonArray();
            sorted.forEach(result::add);
            JsonObject account = user.getAsJsonObject("userinfo").getAsJsonObject("account");
            JsonObject reply = StubServer.ok();
            reply.add("result", result);
            reply.add("coin", account.get("coin"));
            reply.add("diamond", account.get("diamond"));
            return reply;
        });
        // a gift code of bills.json, once per user: its coin or diamond go to the account, with a bill
        server.on("/detector/api/submit/s/exchangegift", request -> {
            JsonObject user = Users.bySession(server, request);
            if (user == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            JsonObject data = server.data("bills").getAsJsonObject();
            JsonObject gift = data.getAsJsonObject("gifts").getAsJsonObject(request.get("code").toUpperCase());
            if (gift == null) {
                return StubServer.error(1, "兑换码无效");
            }
            String used = uid(user) + ":" + request.get("code").toUpperCase();
            if (data.getAsJsonArray("used").toString().contains("\"" + used + "\"")) {
                return StubServer.error(1, "该兑换码已使用");
            }
            data.getAsJsonArray("used").add(used);
            JsonObject account = user.getAsJsonObject("userinfo").getAsJsonObject("account");
            String kind = gift.has("coin") ? "coin" : "diamond";
            long amount = gift.get(kind).getAsLong();
            account.addProperty(kind, account.get(kind).getAsLong() + amount);
            JsonObject bill = new JsonObject();
            bill.addProperty("type", "coin".equals(kind) ? 0 : 1);
            bill.addProperty("note", gift.get("note").getAsString());
            bill.addProperty("income", amount);
            bill.addProperty("expenses", 0);
            bill.addProperty("time", System.currentTimeMillis());
            JsonObject all = data.getAsJsonObject("bills");
            if (!all.has(uid(user))) {
                all.add(uid(user), new JsonArray());
            }
            all.getAsJsonArray(uid(user)).add(bill);
            return StubServer.ok();
        });
        // the learning-style test's answers and conclusion (JSON text), kept with the user; it completes the style-test task
        server.on("/detector/api/submit/s/v3/updatestudystyle", request -> {
            JsonObject user = Users.bySession(server, request);
            if (user == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            JsonObject style;
            try {
                style = com.google.gson.JsonParser.parseString(request.get("studystyle")).getAsJsonObject();
            } catch (RuntimeException e) {
                return StubServer.error(1, "数据格式错误");
            }
            if (!style.has("conclusion") || style.getAsJsonObject("conclusion").size() != 4) {
                return StubServer.error(1, "数据格式错误");
            }
            user.add("studystyle", style);
            // the task box's style-test task (desc 5) is done: its reward becomes claimable, unless it was already
            JsonObject status = taskState(server, uid(user)).getAsJsonObject("status");
            for (JsonElement e : server.data("taskbox").getAsJsonObject().getAsJsonArray("assignments")) {
                if (e.getAsJsonObject().get("desc").getAsInt() == 5 && !status.has(str(e, "assignmentid"))) {
                    status.addProperty(str(e, "assignmentid"), 2);
                }
            }
            return StubServer.ok();
        });
        // the task box: sign-in entries and tasks (status 1 to do, 2 reward ready, 3 claimed) of taskbox.json with the user's state
        server.on("/detector/api/view/s/v3/getassignmentlist", request -> {
            JsonObject user = Users.bySession(server, request);
            if (user == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            JsonObject state = taskState(server, uid(user));
            JsonArray signin = new JsonArray();
            for (JsonElement e : server.data("taskbox").getAsJsonObject().getAsJsonArray("signin")) {
                JsonObject entry = e.getAsJsonObject().deepCopy();
                entry.addProperty("status", state.get("signedtoday").getAsBoolean() ? 3 : 1);
                entry.add("total", state.get("signdays"));
                signin.add(entry);
            }
            JsonArray tasks = new JsonArray();
            for (JsonElement e : server.data("taskbox").getAsJsonObject().getAsJsonArray("assignments")) {
                JsonObject task = e.getAsJsonObject().deepCopy();
                JsonElement status = state.getAsJsonObject("status").get(str(task, "assignmentid"));
                task.addProperty("status", status == null ? 1 : status.getAsInt());
                tasks.add(task);
            }
            JsonObject reply = StubServer.ok();
            reply.add("assignmentlist", tasks);
            reply.add("signminlist", signin);
            return reply;
        });
        // claims a reward: the daily sign-in once a day, a task once its status is 2; the coins go to the account
        server.on("/detector/api/submit/s/v3/getassignmentaward", request -> {
            JsonObject user = Users.bySession(server, request);
            if (user == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            JsonObject state = taskState(server, uid(user));
            String id = request.get("assignmentid");
            JsonObject found = null;
            for (String list : new String[]{"signin", "assignments"}) {
                for (JsonElement e : server.data("taskbox").getAsJsonObject().getAsJsonArray(list)) {
                    if (id.equals(str(e, "assignmentid"))) {
                        found = e.getAsJsonObject();
                    }
                }
            }
            if (found == null) {
                return StubServer.error(1, "任务不存在");
            }
            if (found.has("type")) {
                JsonElement status = state.getAsJsonObject("status").get(id);
                if (status == null || status.getAsInt() != 2) {
                    return StubServer.error(1, status != null && status.getAsInt() == 3 ? "奖励已领取" : "任务尚未完成");
                }
                state.getAsJsonObject("status").addProperty(id, 3);
            } else {
                if (state.get("signedtoday").getAsBoolean()) {
                    return StubServer.error(1, "今天已经签到");
                }
                state.addProperty("signedtoday", true);
                state.addProperty("signdays", state.get("signdays").getAsInt() + 1);
            }
            JsonObject account = user.getAsJsonObject("userinfo").getAsJsonObject("account");
            account.addProperty("coin", account.get("coin").getAsLong() + found.get("coin").getAsLong());
            JsonObject reply = StubServer.ok();
            reply.add("account", account);
            return reply;
        });
        // the "我" tab's contact rows: pending guardian and class messages, and the first guardian's and class's names
        server.on("/detector/api/submit/s/replynoticemessage", request -> {
            JsonObject user = Users.bySession(server, request);
            if (user == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            JsonObject reply = StubServer.ok();
            reply.addProperty("parentsnum", messages(server, uid(user), "parent").size());
            reply.addProperty("classnum", messages(server, uid(user), "class").size());
            String parentName = "";
            for (JsonElement link : relations(server).getAsJsonArray("parents")) {
                if (parentName.isEmpty() && uid(user).equals(str(link, "student"))) {
                    JsonObject parent = parent(server, uid(user), Users.byUid(server, str(link, "parent")));
                    parentName = parent.has("comment") ? str(parent, "comment") : str(parent, "nickname");
                }
            }
            String className = "";
            for (JsonElement c : relations(server).getAsJsonArray("classes")) {
                if (className.isEmpty() && c.getAsJsonObject().getAsJsonArray("students").contains(user.get("uid"))) {
                    className = str(c, "name");
                }
            }
            reply.addProperty("parentsname", parentName);
            reply.addProperty("classname", className);
            return reply;
        });
        // the avatar upload (multipart part "file"): the picture is kept with the user, whose headurl becomes its address (a new one each time)
        server.on("/detector/api/submit/s/uploadheadpic", request -> {
            JsonObject user = Users.bySession(server, request);
            if (user == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            if (request.get("file").isEmpty()) {
                return StubServer.error(1, "没有收到图片");
            }
            user.addProperty("headpic", Base64.getEncoder().encodeToString(request.get("data:file").getBytes(StandardCharsets.ISO_8859_1)));
            user.getAsJsonObject("userinfo").addProperty("headurl", "http://img.assets.example/head?uid=" + uid(user) + "&v=" + System.currentTimeMillis());
            return StubServer.ok();
        });
        // an uploaded avatar, at the address the upload gave it
        server.on("/head", request -> {
            JsonObject user = Users.byUid(server, request.get("uid"));
            return user == null || !user.has("headpic") ? StubServer.error(1, "没有头像") : Base64.getDecoder().decode(str(user, "headpic"));
        });
        // a bare array of the county's schools, as SchoolBean reads it
        server.on("/detector/api/view/getschoollist", request -> {
            JsonArray schools = new JsonArray();
            for (JsonElement school : server.data("schools").getAsJsonArray()) {
                if (request.get("county").equals(str(school, "county"))) {
                    schools.add(school);
                }
            }
            return schools;
        });
    }

    private static JsonObject taskState(StubServer server, String uid) {
        JsonObject users = server.data("taskbox").getAsJsonObject().getAsJsonObject("users");
        if (!users.has(uid)) {
            JsonObject state = new JsonObject();
            state.add("status", new JsonObject());
            state.addProperty("signdays", 0);
            state.addProperty("signedtoday", false);
            users.add(uid, state);
        }
        return users.getAsJsonObject(uid);
    }

    private static JsonObject relations(StubServer server) {
        return server.data("relations").getAsJsonObject();
    }

    private static String uid(JsonObject user) {
        return user.get("uid").getAsString();
    }

    private static String str(JsonElement object, String key) {
        JsonElement value = object.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static boolean bound(StubServer server, String student, String parent) {
        for (JsonElement link : relations(server).getAsJsonArray("parents")) {
            if (student.equals(str(link, "student")) && parent.equals(str(link, "parent"))) {
                return true;
            }
        }
        return false;
    }

    private static void bind(StubServer server, String student, String parent) {
        if (!bound(server, student, parent)) {
            JsonObject link = new JsonObject();
            link.addProperty("student", student);
            link.addProperty("parent", parent);
            relations(server).getAsJsonArray("parents").add(link);
        }
    }

    /** A guardian as ParentBean reads it: the user's name fields, the profile and the student's comment. */
    private static JsonObject parent(StubServer server, String student, JsonObject user) {
        JsonObject info = user.getAsJsonObject("userinfo");
        JsonObject parent = new JsonObject();
        parent.add("id", user.get("uid"));
        for (String key : new String[]{"headurl", "nickname", "youpuid", "mobile"}) {
            if (info.has(key)) {
                parent.add(key, info.get(key));
            }
        }
        JsonObject profile = relations(server).getAsJsonObject("profiles").getAsJsonObject(uid(user));
        if (profile != null) {
            for (String key : profile.keySet()) {
                parent.add(key, profile.get(key));
            }
        }
        JsonElement comment = relations(server).getAsJsonObject("comments").get(student + ":" + uid(user));
        if (comment != null) {
            parent.add("comment", comment);
        }
        return parent;
    }

    private static JsonObject banji(JsonElement c) {
        JsonObject banji = c.getAsJsonObject().deepCopy();
        banji.remove("students");
        return banji;
    }

    private static JsonObject classById(StubServer server, String id) {
        for (JsonElement c : relations(server).getAsJsonArray("classes")) {
            if (id.equals(str(c, "id"))) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray messages(StubServer server, String uid, String type) {
        JsonArray list = new JsonArray();
        for (JsonElement m : relations(server).getAsJsonArray("messages")) {
            if (uid.equals(str(m, "to")) && type.equals(str(m, "type"))) {
                JsonObject message = m.getAsJsonObject().deepCopy();
                JsonObject sender = "parent".equals(type) ? Users.byUid(server, str(m, "from")) : null;
                message.addProperty("sender", sender == null ? "" : sender.getAsJsonObject("userinfo").get("nickname").getAsString());
                list.add(message);
            }
        }
        return list;
    }

    /** Records the student's application to a guardian or a class; an application made before is refused. */
    private static JsonObject apply(StubServer server, StubServer.Request request, String type, String target) {
        JsonObject user = Users.bySession(server, request);
        if (user == null) {
            return LoginEndpoints.NOT_LOGGED_IN;
        }
        if ("parent".equals(type) ? bound(server, uid(user), target)
                : classById(server, target) != null && classById(server, target).getAsJsonArray("students").contains(user.get("uid"))) {
            return StubServer.error(1, "parent".equals(type) ? "已经是你的监护人" : "你已在该班级");
        }
        JsonArray applications = relations(server).getAsJsonArray("applications");
        for (JsonElement a : applications) {
            if (uid(user).equals(str(a, "from")) && type.equals(str(a, "type")) && target.equals(str(a, "to"))) {
                return StubServer.error(1, "已经申请过，请等待对方同意");
            }
        }
        JsonObject application = new JsonObject();
        application.addProperty("from", uid(user));
        application.addProperty("type", type);
        application.addProperty("to", target);
        applications.add(application);
        return StubServer.ok();
    }

    /** The comment as ByteStringEncoder sends it: the UTF-8 bytes as lowercase hex. */
    private static String hexText(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
