// Part of the stand-in API server: textbook units and points (units.json), tests on them with the questions and keys of questions.json, answer records and unlocking.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Each user's study state is kept in study.json by uid: point grades, what was bought, the answer
 * records by point and the test in progress.
 */
class StudyEndpoints {

    private static StubServer current;

    static void register(final StubServer server) {
        current = server;
        server.on("/detector/api/view/s/getunitlist", request -> withUser(server, request, user -> {
            JsonElement units = server.data("units").getAsJsonObject().get(request.get("materialid"));
            if (units == null) {
                return StubServer.error(1, "没有该教材的单元");
            }
            // One group per grade and volume, in the textbook's order.
            JsonArray groups = new JsonArray();
            String last = null;
            for (JsonElement element : units.getAsJsonArray()) {
                JsonObject unit = element.getAsJsonObject();
                String key = unit.get("nianji").getAsString() + "/" + unit.get("volume").getAsInt();
                if (!key.equals(last)) {
                    groups.add(new JsonArray());
                    last = key;
                }
                groups.get(groups.size() - 1).getAsJsonArray().add(unitView(user, unit));
            }
            JsonObject reply = StubServer.ok();
            reply.add("groups", groups);
            return reply;
        }));
        server.on("/detector/api/view/s/v3/getpointmap", request -> withUser(server, request, user -> {
            JsonObject unit = findUnit(server, request.get("unitid"));
            if (unit == null) {
                return StubServer.error(1, "没有该单元");
            }
            JsonArray subunits = new JsonArray();
            for (JsonElement element : unit.getAsJsonArray("subunits")) {
                JsonObject subunit = element.getAsJsonObject();
                JsonArray points = new JsonArray();
                for (JsonElement point : subunit.getAsJsonArray("points")) {
                    points.add(pointView(user, unit, subunit, point.getAsJsonObject()));
                }
                JsonObject view = new JsonObject();
                view.add("id", subunit.get("id"));
                view.add("name", subunit.get("name"));
                view.add("points", points);
                subunits.add(view);
            }
            JsonObject reply = StubServer.ok();
            reply.add("unit", unitView(user, unit));
            reply.add("subunits", subunits);
            return reply;
        }));
        server.on("/detector/api/view/s/v4/getquestion", request -> withUser(server, request, user -> getQuestion(server, request, user)));
        server.on("/detector/api/submit/s/submitanswer", request -> withUser(server, request, user -> {
            JsonObject question = currentQuestion(server, user, request.get("questionid"));
            if (question == null) {
                return StubServer.error(1, "不是当前试题");
            }
            // A choice answer is right when the chosen option ids are exactly the keyed ones.
            Set<String> key = new HashSet<>();
            for (JsonElement option : question.getAsJsonArray("answers")) {
                if (option.getAsJsonObject().get("rightanswer").getAsInt() == 1) {
                    key.add(option.getAsJsonObject().get("id").getAsString());
                }
            }
            String answer = request.get("answer");
            boolean right = key.equals(new HashSet<>(Arrays.asList(answer.split(","))));
            return record(server, user, question, answer, right, request.get("spenttime"));
        }));
        server.on("/detector/api/submit/s/subjectiveanswer", request -> withUser(server, request, user -> {
            JsonObject question = currentQuestion(server, user, request.get("questionid"));
            if (question == null) {
                return StubServer.error(1, "不是当前试题");
            }
            String answer = "-1";
            for (Map.Entry<String, String> param : request.params.entrySet()) {
                if (!"1".equals(request.get("skip")) && param.getKey().startsWith(question.get("id").getAsString() + "@")) {
                    answer = "http://files.example/answers/" + param.getValue();
                }
            }
            // Not right until self-scored.
            return record(server, user, question, answer, false, request.get("spenttime"));
        }));
        server.on("/detector/api/submit/s/subjectiveitemscores", request -> withUser(server, request, user -> {
            int score;
            try {
                score = Integer.parseInt(request.get("scores"));
            } catch (NumberFormatException e) {
                return StubServer.error(1, "分数无效");
            }
            for (Map.Entry<String, JsonElement> point : study(user).getAsJsonObject("records").entrySet()) {
                for (JsonElement element : point.getValue().getAsJsonArray()) {
                    JsonObject record = element.getAsJsonObject();
                    if (record.get("attemptid").getAsString().equals(request.get("questionattemptsid"))) {
                        record.addProperty("score", score);
                        record.addProperty("right", score >= 6);
                        // the test's result of the answer too, and the point's grade once the score is in
                        JsonObject quiz = study(user).getAsJsonObject("quiz");
                        for (JsonElement result : quiz == null ? new JsonArray() : quiz.getAsJsonArray("results")) {
                            if (record.get("attemptid").equals(result.getAsJsonObject().get("attemptid"))) {
                                result.getAsJsonObject().addProperty("right", score >= 6);
                                gradePoint(server, study(user), point.getKey());
                            }
                        }
                        return StubServer.ok();
                    }
                }
            }
            return StubServer.error(1, "没有该作答记录");
        }));
        server.on("/detector/api/submit/s/quizfinish", request -> withUser(server, request, user -> {
            JsonObject quiz = study(user).getAsJsonObject("quiz");
            if (quiz == null || quiz.get("pos").getAsInt() < quiz.getAsJsonArray("queue").size()) {
                return StubServer.error(1, "测试尚未完成");
            }
            JsonArray states = new JsonArray();
            for (JsonElement id : quiz.getAsJsonArray("points")) {
                JsonObject[] found = findPoint(server, id.getAsString());
                JsonObject point = pointView(user, found[0], found[1], found[2]);
                JsonObject state = new JsonObject();
                state.addProperty("point", id.getAsString());
                state.addProperty("grade", point.get("grade").getAsString());
                for (String field : new String[]{"siteadv", "video", "frequency", "isbuy"}) {
                    state.add(field, point.get(field));
                }
                state.addProperty("questiontotal", questions(server, id.getAsString()).size());
                states.add(state);
            }
            JsonObject reply = StubServer.ok();
            reply.add("pointState", states);
            return reply;
        }));
        server.on("/detector/api/view/s/v4/getponithistory", request -> withUser(server, request, user -> {
            JsonArray records = records(user, request.get("pointid"));
            if (records.size() == 0) {
                return StubServer.error(1, "这个知识点下还没有答题记录");
            }
            int index;
            try {
                index = Integer.parseInt(request.get("index"));
            } catch (NumberFormatException e) {
                index = -1;
            }
            if (index < 0 || index >= records.size()) {
                return StubServer.error(1, "没有这条答题记录");
            }
            JsonObject record = records.get(index).getAsJsonObject();
            JsonObject question = findQuestion(server, record.get("questionid").getAsString());
            JsonArray answers = new JsonArray();
            for (JsonElement element : question.getAsJsonArray("answers")) {
                JsonObject option = element.getAsJsonObject();
                JsonObject item = new JsonObject();
                item.add("id", option.get("id"));
                item.add("answer", option.get("answertext"));
                item.add("isrightanswer", option.get("rightanswer"));
                answers.add(item);
            }
            JsonObject view = new JsonObject();
            view.add("qtype", question.get("qtype"));
            view.add("text", question.get("text"));
            view.add("answers", answers);
            view.add("answer", record.get("answer"));
            view.addProperty("analysis", "");
            view.addProperty("comments", "");
            view.add("explain", question.get("explain"));
            view.add("time", record.get("time"));
            view.addProperty("subjectiveitemscores", Math.max(0, record.get("score").getAsInt()));
            JsonObject reply = StubServer.ok();
            reply.addProperty("total", records.size());
            reply.add("question", view);
            return reply;
        }));
        server.on("/detector/api/submit/v4/reportErrorquestion", request -> withUser(server, request, user -> {
            if (!request.get("errorType").matches("[1-7](:[1-7])*")) {
                return StubServer.error(1, "请选择错误类型");
            }
            if (findQuestion(server, request.get("questionId")) == null) {
                return StubServer.error(1, "没有该试题");
            }
            JsonObject report = new JsonObject();
            for (String field : new String[]{"errorType", "qtype", "questionId", "remark"}) {
                report.addProperty(field, request.get(field));
            }
            study(user).getAsJsonArray("reports").add(report);
            return StubServer.ok();
        }));
        server.on("/detector/api/submit/s/unlockunit", request -> withUser(server, request, user -> {
            JsonObject unit = findUnit(server, request.get("unitid"));
            return unit == null ? StubServer.error(1, "没有该单元")
                    : unlock(user, "u" + request.get("unitid"), unit.get("price").getAsInt());
        }));
        server.on("/detector/api/submit/v3/unlockpoint", request -> withUser(server, request, user -> {
            JsonObject[] found = findPoint(server, request.get("pointid"));
            return found == null ? StubServer.error(1, "没有该知识点")
                    : unlock(user, "p" + request.get("pointid"), found[2].get("price").getAsInt());
        }));
    }

    interface UserEndpoint {
        Object handle(JsonObject user);
    }

    private static Object withUser(StubServer server, StubServer.Request request, UserEndpoint endpoint) {
        JsonObject user = Users.bySession(server, request);
        return user == null ? LoginEndpoints.NOT_LOGGED_IN : endpoint.handle(user);
    }

    /** The user's study state, made on first use. */
    static JsonObject study(JsonObject user) {
        JsonObject all = current.data("study").getAsJsonObject();
        String uid = user.get("uid").getAsString();
        if (!all.has(uid)) {
            JsonObject study = new JsonObject();
            for (String map : new String[]{"grades", "bought", "records"}) {
                study.add(map, new JsonObject());
            }
            study.add("reports", new JsonArray());
            study.addProperty("attempts", 0);
            all.add(uid, study);
        }
        return all.getAsJsonObject(uid);
    }

    private static JsonArray records(JsonObject user, String pointId) {
        JsonObject records = study(user).getAsJsonObject("records");
        if (!records.has(pointId)) {
            records.add(pointId, new JsonArray());
        }
        return records.getAsJsonArray(pointId);
    }

    private static int grade(JsonObject user, String pointId) {
        JsonElement grade = study(user).getAsJsonObject("grades").get(pointId);
        return grade == null ? 0 : grade.getAsInt();
    }

    private static boolean bought(JsonObject user, String code) {
        return study(user).getAsJsonObject("bought").has(code);
    }

    private static JsonObject findUnit(StubServer server, String unitId) {
        for (Map.Entry<String, JsonElement> book : server.data("units").getAsJsonObject().entrySet()) {
            for (JsonElement unit : book.getValue().getAsJsonArray()) {
                if (unit.getAsJsonObject().get("id").getAsString().equals(unitId)) {
                    return unit.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The point of the id as {unit, subunit, point}, or null. */
    static JsonObject[] findPoint(StubServer server, String pointId) {
        for (Map.Entry<String, JsonElement> book : server.data("units").getAsJsonObject().entrySet()) {
            for (JsonElement unit : book.getValue().getAsJsonArray()) {
                for (JsonElement subunit : unit.getAsJsonObject().getAsJsonArray("subunits")) {
                    for (JsonElement point : subunit.getAsJsonObject().getAsJsonArray("points")) {
                        if (point.getAsJsonObject().get("id").getAsString().equals(pointId)) {
                            return new JsonObject[]{unit.getAsJsonObject(), subunit.getAsJsonObject(), point.getAsJsonObject()};
                        }
                    }
                }
            }
        }
        return null;
    }

    private static JsonArray questions(StubServer server, String pointId) {
        JsonElement questions = server.data("questions").getAsJsonObject().get(pointId);
        return questions == null ? new JsonArray() : questions.getAsJsonArray();
    }

    private static JsonObject findQuestion(StubServer server, String questionId) {
        for (Map.Entry<String, JsonElement> point : server.data("questions").getAsJsonObject().entrySet()) {
            for (JsonElement question : point.getValue().getAsJsonArray()) {
                if (question.getAsJsonObject().get("id").getAsString().equals(questionId)) {
                    JsonObject found = question.getAsJsonObject().deepCopy();
                    found.addProperty("pointid", point.getKey());
                    return found;
                }
            }
        }
        return null;
    }

    /** A point as the app reads it (PointBean): grade 0 untested, 1-4 for 0-3 stars. */
    static JsonObject pointView(JsonObject user, JsonObject unit, JsonObject subunit, JsonObject point) {
        JsonObject view = point.deepCopy();
        String id = point.get("id").getAsString();
        int grade = grade(user, id);
        view.add("unitid", unit.get("id"));
        view.add("subunitid", subunit.get("id"));
        view.addProperty("grade", grade);
        view.addProperty("star", Math.max(0, grade - 1));
        view.addProperty("startotal", 3);
        view.addProperty("isbuy", bought(user, "p" + id) || bought(user, "u" + unit.get("id").getAsString()) ? 1 : 0);
        return view;
    }

    /** A unit as the app reads it (UnitBean): its points' stars summed, and how many are still locked. */
    static JsonObject unitView(JsonObject user, JsonObject unit) {
        JsonObject view = new JsonObject();
        for (String field : new String[]{"id", "chapter", "name", "nianji", "volume", "price"}) {
            view.add(field, unit.get(field));
        }
        int star = 0;
        int total = 0;
        int locked = 0;
        for (JsonElement subunit : unit.getAsJsonArray("subunits")) {
            for (JsonElement point : subunit.getAsJsonObject().getAsJsonArray("points")) {
                JsonObject p = pointView(user, unit, subunit.getAsJsonObject(), point.getAsJsonObject());
                star += p.get("star").getAsInt();
                total += 3;
                locked += 1 - p.get("isbuy").getAsInt();
            }
        }
        view.addProperty("star", star);
        view.addProperty("startotal", total);
        view.addProperty("notbuynumber", locked);
        view.addProperty("isbuy", bought(user, "u" + unit.get("id").getAsString()) ? 1 : 0);
        return view;
    }

    /**
     * The next question of the test. isnewquiz=1 starts a test on the unit, subunit or point
     * (type 1, 2, 3), except right after a finished point of an unfinished test, which goes on.
     * An empty question means the test has none left.
     */
    private static Object getQuestion(StubServer server, StubServer.Request request, JsonObject user) {
        JsonObject study = study(user);
        JsonObject quiz = study.getAsJsonObject("quiz");
        String scope = request.get("type") + ":" + request.get("unitid") + ":" + request.get("sunitid") + ":" + request.get("pointid");
        boolean same = quiz != null && quiz.get("scope").getAsString().equals(scope);
        if ("1".equals(request.get("isnewquiz")) && !(same && quiz.get("continuable").getAsBoolean())) {
            JsonObject unit = findUnit(server, request.get("unitid"));
            if (unit == null) {
                return StubServer.error(1, "没有该单元");
            }
            quiz = new JsonObject();
            quiz.addProperty("scope", scope);
            JsonArray points = new JsonArray();
            JsonArray queue = new JsonArray();
            for (JsonElement subunit : unit.getAsJsonArray("subunits")) {
                for (JsonElement point : subunit.getAsJsonObject().getAsJsonArray("points")) {
                    String id = point.getAsJsonObject().get("id").getAsString();
                    boolean inScope = "1".equals(request.get("type"))
                            || ("2".equals(request.get("type")) && subunit.getAsJsonObject().get("id").getAsString().equals(request.get("sunitid")))
                            || id.equals(request.get("pointid"));
                    if (inScope && questions(server, id).size() > 0) {
                        points.add(id);
                        for (JsonElement question : questions(server, id)) {
                            queue.add(question.getAsJsonObject().get("id"));
                        }
                    }
                }
            }
            quiz.add("points", points);
            quiz.add("queue", queue);
            quiz.addProperty("pos", 0);
            quiz.add("results", new JsonArray());
            study.add("quiz", quiz);
            same = true;
        }
        quiz.addProperty("continuable", false);
        JsonObject reply = StubServer.ok();
        int pos = quiz.get("pos").getAsInt();
        if (!same || pos >= quiz.getAsJsonArray("queue").size()) {
            reply.add("question", new JsonObject());
        } else {
            JsonObject question = findQuestion(server, quiz.getAsJsonArray("queue").get(pos).getAsString());
            question.remove("pointid");
            reply.add("question", question);
        }
        return reply;
    }

    /** The question of the id when it is the one the test is on, else null. */
    private static JsonObject currentQuestion(StubServer server, JsonObject user, String questionId) {
        JsonObject quiz = study(user).getAsJsonObject("quiz");
        if (quiz == null) {
            return null;
        }
        JsonArray queue = quiz.getAsJsonArray("queue");
        int pos = quiz.get("pos").getAsInt();
        if (pos >= queue.size() || !queue.get(pos).getAsString().equals(questionId)) {
            return null;
        }
        return findQuestion(server, questionId);
    }

    /** Records an answer and moves the test on; a point is graded when the test has no more of its questions. */
    private static JsonObject record(StubServer server, JsonObject user, JsonObject question, String answer,
                                     boolean right, String spentTime) {
        JsonObject study = study(user);
        JsonObject quiz = study.getAsJsonObject("quiz");
        String pointId = question.get("pointid").getAsString();
        int attempt = study.get("attempts").getAsInt() + 1;
        study.addProperty("attempts", attempt);
        JsonObject record = new JsonObject();
        record.addProperty("attemptid", attempt);
        record.add("questionid", question.get("id"));
        record.addProperty("answer", answer);
        record.addProperty("right", right);
        record.addProperty("score", -1);
        record.addProperty("time", spentTime.matches("\\d+") ? Long.parseLong(spentTime) : 0);
        records(user, pointId).add(record);
        JsonObject result = new JsonObject();
        result.addProperty("attemptid", attempt);
        result.addProperty("pointid", pointId);
        result.addProperty("right", right);
        quiz.getAsJsonArray("results").add(result);

        JsonArray queue = quiz.getAsJsonArray("queue");
        int pos = quiz.get("pos").getAsInt() + 1;
        quiz.addProperty("pos", pos);
        boolean quizFinish = pos >= queue.size();
        boolean pointFinish = gradePoint(server, study, pointId);
        if (pointFinish) {
            quiz.addProperty("continuable", !quizFinish);
        }
        JsonObject[] found = findPoint(server, pointId);
        JsonObject point = pointView(user, found[0], found[1], found[2]);
        JsonObject reply = StubServer.ok();
        reply.addProperty("questionattemptsid", attempt);
        reply.addProperty("quizfinish", quizFinish);
        reply.addProperty("pointfinish", pointFinish);
        reply.add("pointname", point.get("name"));
        reply.add("pointstatus", point.get("grade"));
        for (String field : new String[]{"video", "frequency", "siteadv", "price", "isbuy"}) {
            reply.add(field, point.get(field));
        }
        reply.add("pointid", point.get("id"));
        return reply;
    }

    /**
     * Grades the point once the test has none of its questions left: 1 + (right answers x 3 / its
     * questions), a written answer counting as right once self-scored 6 or more. False while some are left.
     */
    private static boolean gradePoint(StubServer server, JsonObject study, String pointId) {
        JsonObject quiz = study.getAsJsonObject("quiz");
        JsonArray queue = quiz.getAsJsonArray("queue");
        int pos = quiz.get("pos").getAsInt();
        if (pos < queue.size() && findQuestion(server, queue.get(pos).getAsString()).get("pointid").getAsString().equals(pointId)) {
            return false;
        }
        int total = 0;
        int rights = 0;
        for (JsonElement element : quiz.getAsJsonArray("results")) {
            if (element.getAsJsonObject().get("pointid").getAsString().equals(pointId)) {
                total++;
                rights += element.getAsJsonObject().get("right").getAsBoolean() ? 1 : 0;
            }
        }
        study.getAsJsonObject("grades").addProperty(pointId, 1 + rights * 3 / total);
        return true;
    }

    /** Takes the price from the account; refused when the balance is short. */
    private static JsonObject unlock(JsonObject user, String code, int price) {
        JsonObject account = user.getAsJsonObject("userinfo").getAsJsonObject("account");
        long balance = account.get("balance").getAsLong();
        if (bought(user, code)) {
            return StubServer.error(1, "已经解锁");
        }
        if (balance < price) {
            return StubServer.error(3, "余额不足");
        }
        account.addProperty("balance", balance - price);
        account.addProperty("coin", account.get("coin").getAsLong() - price);
        study(user).getAsJsonObject("bought").addProperty(code, 1);
        JsonObject reply = StubServer.ok();
        reply.add("account", account.deepCopy());
        return reply;
    }
}
