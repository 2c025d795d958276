// Part of the stand-in API server: the 发现 screens' homework (学情作业), strong practice, test-book unit tests and special practices of discover.json, marked against the keys of its questions.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

class DiscoverEndpoints {

    static void register(final StubServer server) {
        // the user's homework of a subject: resultlist0 not yet marked, resultlist1 handed in
        server.on("/detector/api/view/s/appgetpaperhomework", request -> withUser(server, request, user -> {
            JsonArray todo = new JsonArray();
            JsonArray done = new JsonArray();
            for (JsonElement element : server.data("discover").getAsJsonObject().getAsJsonArray("homework")) {
                JsonObject work = element.getAsJsonObject();
                if (!work.get("uid").equals(user.get("uid")) || !work.get("subject").getAsString().equals(request.get("subjectid"))) {
                    continue;
                }
                JsonObject item = new JsonObject();
                for (String field : new String[]{"id", "name", "teachername", "complantime", "xin", "piyue"}) {
                    item.add(field, work.get(field));
                }
                JsonArray questions = work.getAsJsonArray("questions");
                int right = 0;
                for (JsonElement id : questions) {
                    right += mark(question(server, id.getAsString()), answer(work, id.getAsString()),
                            score(work, id.getAsString())).equals("1") ? 1 : 0;
                }
                item.addProperty("allnum", questions.size());
                item.addProperty("correctrate", (double) right / questions.size());
                if (!work.get("piyue").getAsString().equals("2")) {
                    todo.add(item);
                }
                if (!work.get("piyue").getAsString().equals("0")) {
                    done.add(item);
                }
            }
            JsonObject reply = StubServer.ok();
            reply.add("resultlist0", todo);
            reply.add("resultlist1", done);
            return reply;
        }));
        // a homework's questions with their options (no keys) and the server's time
        server.on("/detector/api/view/s/appgetpaperhomeworkinfo", request -> withUser(server, request, user -> {
            JsonObject work = find(server, "homework", "id", request.get("paperhomeworkid"), user);
            if (work == null) {
                return StubServer.error(1, "没有该作业");
            }
            JsonArray list = new JsonArray();
            for (JsonElement id : work.getAsJsonArray("questions")) {
                JsonObject question = question(server, id.getAsString());
                JsonObject item = withoutKeys(question, "id", "answertext");
                item.add("id", id);
                for (String field : new String[]{"analysis", "comments", "explain", "answer", "score"}) {
                    item.remove(field);
                }
                item.add("stuAnswers", work.getAsJsonObject("answers").get(id.getAsString()));
                item.add("usedTime", times(work).get(id.getAsString()));
                list.add(item);
            }
            JsonObject reply = StubServer.ok();
            reply.add("answerTime", work.get("answerTime"));
            reply.addProperty("nowTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            reply.add("resultlist", list);
            return reply;
        }));
        // hands a homework in (answers as keepAnswers reads them)
        server.on("/detector/api/submit/s/submitpaperanswer", request -> withUser(server, request, user -> {
            JsonObject work = find(server, "homework", "id", request.get("paperhomeworkid"), user);
            if (work == null) {
                return StubServer.error(1, "没有该作业");
            }
            if (!work.get("piyue").getAsString().equals("0")) {
                return StubServer.error(1, "作业已提交");
            }
            keepAnswers(work, request);
            work.addProperty("piyue", "1");
            work.addProperty("xin", false);
            return StubServer.ok();
        }));
        // the user's test-book unit tests
        server.on("/detector/api/view/v4/getUnittestList", request -> withUser(server, request, user -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : server.data("discover").getAsJsonObject().getAsJsonArray("unittests")) {
                JsonObject test = element.getAsJsonObject();
                if (test.get("uid").equals(user.get("uid"))) {
                    JsonObject item = test.deepCopy();
                    item.remove("items");
                    item.remove("uid");
                    list.add(item);
                }
            }
            JsonObject reply = StubServer.ok();
            reply.add("unittestList", list);
            return reply;
        }));
        // makes the report of a handed-in unit test
        server.on("/detector/api/submit/v4/generateReport", request -> withUser(server, request, user -> {
            JsonObject test = find(server, "unittests", "unitTestId", request.get("unitTestId"), user);
            if (test == null || test.get("status").getAsInt() != 1) {
                return StubServer.error(1, "没有已提交的该单元测试");
            }
            test.addProperty("reportStatus", 1);
            test.addProperty("reportId", test.get("unitTestId").getAsLong() * 10 + 1);
            return StubServer.ok();
        }));
        // a unit test's questions with their options (no keys)
        StubServer.Endpoint unittestQuestions = request -> withUser(server, request, user -> {
            JsonObject test = find(server, "unittests", "unitTestId", request.get("unittestId"), user);
            if (test == null) {
                return StubServer.error(1, "没有该单元测试");
            }
            JsonArray list = new JsonArray();
            for (JsonElement element : test.getAsJsonArray("items")) {
                JsonObject stored = element.getAsJsonObject();
                JsonObject item = withoutKeys(question(server, stored.get("question").getAsString()), "answerId", "answer");
                item.add("questionId", stored.get("question"));
                item.add("unittestId", test.get("unitTestId"));
                list.add(item);
            }
            JsonObject reply = StubServer.ok();
            reply.add("unittestQuestionList", list);
            return reply;
        });
        server.on("/detector/api/view/v4/getUnittestQuestion", unittestQuestions);
        // a scanned code's unit test (b book, fid folder), added to the user's unit tests on the
        // first scan: its questions under "unittestQuestion"
        server.on("/detector/api/view/v4/scanCodeIntoUnittest", request -> withUser(server, request, user -> {
            JsonObject test = scanned(server, "unittests", "unitTestId", request, user);
            if (test == null) {
                return StubServer.error(1, "没有该单元测试");
            }
            JsonObject reply = (JsonObject) unittestQuestions.handle(with(request, "unittestId", test.get("unitTestId").getAsString()));
            reply.add("unittestQuestion", reply.remove("unittestQuestionList"));
            return reply;
        }));
        // hands a unit test in: answers "qid@optionIds@unittestId;", scores "qid@score/100@unittestId;"
        server.on("/detector/api/submit/v4/submitUnittestanswer", request -> withUser(server, request, user -> {
            JsonObject test = find(server, "unittests", "unitTestId", request.get("unittestId"), user);
            if (test == null || test.get("status").getAsInt() != 0) {
                return StubServer.error(1, "该单元测试不能提交");
            }
            for (JsonElement element : test.getAsJsonArray("items")) {
                JsonObject stored = element.getAsJsonObject();
                String qid = stored.get("question").getAsString();
                for (String segment : request.get("answers").split(";")) {
                    String[] parts = segment.split("@", -1);
                    if (parts[0].equals(qid) && parts.length > 1) {
                        stored.addProperty("answer", parts[1].isEmpty() ? "-1" : parts[1]);
                    }
                }
                for (String segment : request.get("scores").split(";")) {
                    String[] parts = segment.split("@");
                    if (parts[0].equals(qid) && parts.length > 1) {
                        stored.addProperty("score", Math.round(Double.parseDouble(parts[1]) * 100));
                    }
                }
            }
            test.addProperty("status", 1);
            test.addProperty("completedTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            return StubServer.ok();
        }));
        // the user's special practices added by scanning
        server.on("/detector/api/view/v4/testbook/specialpractice/showScanList", request -> withUser(server, request, user -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : server.data("discover").getAsJsonObject().getAsJsonArray("specialPractices")) {
                JsonObject practice = element.getAsJsonObject();
                if (practice.get("uid").equals(user.get("uid"))) {
                    JsonObject item = practice.deepCopy();
                    item.remove("items");
                    item.remove("uid");
                    list.add(item);
                }
            }
            JsonObject reply = StubServer.ok();
            reply.add("scanList", list);
            return reply;
        }));
        // a done special practice's feedback: time, grade by the share right (优 from 80%, 良 from
        // 60%, else 中) and each answer's mark
        server.on("/detector/api/view/v4/testbook/specialpractice/showFeedback", request -> withUser(server, request, user -> {
            JsonObject practice = find(server, "specialPractices", "specialPracticeId", request.get("specialPraticeId"), user);
            if (practice == null) {
                return StubServer.error(1, "没有该专项训练");
            }
            JsonArray details = new JsonArray();
            int right = 0;
            for (JsonElement element : records(server, practice)) {
                int isright = element.getAsJsonObject().get("isright").getAsInt();
                right += isright;
                JsonObject detail = new JsonObject();
                detail.addProperty("sequence", details.size() + 1);
                detail.addProperty("isRight", "" + isright);
                details.add(detail);
            }
            double rate = (double) right / details.size();
            JsonObject reply = StubServer.ok();
            reply.add("name", user.getAsJsonObject("userinfo").get("nickname"));
            reply.add("overheadTime", practice.get("overheadTime"));
            reply.add("specialPracticeName", practice.get("name"));
            reply.addProperty("status", rate >= 0.8 ? "优" : rate >= 0.6 ? "良" : "中");
            reply.add("answerDetail", details);
            return reply;
        }));
        // a special practice's questions with their options (no keys), to do or to do again
        StubServer.Endpoint practiceQuestions = request -> withUser(server, request, user -> {
            JsonObject practice = find(server, "specialPractices", "specialPracticeId", request.get("specialPracticeId"), user);
            if (practice == null) {
                return StubServer.error(1, "没有该专项训练");
            }
            JsonArray list = new JsonArray();
            for (JsonElement element : practice.getAsJsonArray("items")) {
                String qid = element.getAsJsonObject().get("question").getAsString();
                JsonObject item = withoutKeys(question(server, qid), "answerId", "answer");
                item.addProperty("questionId", Long.parseLong(qid));
                item.addProperty("specialPracticeQuestionId", practice.get("specialPracticeId").getAsLong() * 10 + list.size() + 1);
                item.add("specialPracticeId", practice.get("specialPracticeId"));
                list.add(item);
            }
            JsonObject reply = StubServer.ok();
            reply.add("questions", list);
            return reply;
        });
        server.on("/detector/api/view/v4/testbook/specialpractice/getPractice", practiceQuestions);
        server.on("/detector/api/view/v4/testbook/specialpractice/againTest", practiceQuestions);
        // a scanned code's special practice (b book, fid folder), added to the user's practices on
        // the first scan: its questions under "unittestQuestion"
        server.on("/detector/api/view/v4/testbook/specialpractice/scanCodeSkip", request -> withUser(server, request, user -> {
            JsonObject practice = scanned(server, "specialPractices", "specialPracticeId", request, user);
            if (practice == null) {
                return StubServer.error(1, "没有该专项训练");
            }
            JsonObject reply = (JsonObject) practiceQuestions.handle(with(request, "specialPracticeId", practice.get("specialPracticeId").getAsString()));
            reply.add("unittestQuestion", reply.remove("questions"));
            return reply;
        }));
        // hands a special practice in: answers "qid@optionIds@practiceQuestionId;", scores
        // "qid@score/100@practiceQuestionId;", overheadTime in seconds
        server.on("/detector/api/submit/v4/testbook/specialpractice/submitAnswer", request -> withUser(server, request, user -> {
            JsonObject practice = find(server, "specialPractices", "specialPracticeId", request.get("specialPracticeId"), user);
            if (practice == null) {
                return StubServer.error(1, "没有该专项训练");
            }
            for (JsonElement element : practice.getAsJsonArray("items")) {
                JsonObject stored = element.getAsJsonObject();
                String qid = stored.get("question").getAsString();
                stored.addProperty("answer", "-1");
                stored.remove("score");
                for (String segment : request.get("answers").split(";")) {
                    String[] parts = segment.split("@", -1);
                    if (parts[0].equals(qid) && parts.length > 1 && !parts[1].isEmpty()) {
                        stored.addProperty("answer", parts[1]);
                    }
                }
                for (String segment : request.get("scores").split(";")) {
                    String[] parts = segment.split("@");
                    if (parts[0].equals(qid) && parts.length > 1) {
                        stored.addProperty("score", Math.round(Double.parseDouble(parts[1]) * 100));
                    }
                }
            }
            practice.addProperty("completedStatus", 1);
            practice.addProperty("overheadTime", Long.parseLong(request.get("overheadTime").isEmpty() ? "0" : request.get("overheadTime")));
            practice.addProperty("completedTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            return StubServer.ok();
        }));
        // a strong practice's questions with their options (no keys)
        server.on("/detector/api/view/v4/getStudentStrongPracticeQuestion", request -> withUser(server, request, user -> {
            JsonObject practice = find(server, "strongPractice", "reportId", request.get("reportId"), user);
            if (practice == null) {
                return StubServer.error(1, "没有该练习");
            }
            JsonArray list = new JsonArray();
            for (JsonElement element : practice.getAsJsonArray("items")) {
                JsonObject stored = element.getAsJsonObject();
                JsonObject item = withoutKeys(question(server, stored.get("question").getAsString()), "answerId", "answer");
                item.add("questionId", stored.get("question"));
                item.add("strongPracticeId", stored.get("strongPracticeId"));
                list.add(item);
            }
            JsonObject reply = StubServer.ok();
            reply.add("strongPractice", list);
            return reply;
        }));
        // hands a strong practice in: answers "qid@optionIds@strongPracticeId;", scores
        // "qid@score/100@strongPracticeId;"
        server.on("/detector/api/submit/v4/submitStrongPracticeanswer", request -> withUser(server, request, user -> {
            JsonObject practice = find(server, "strongPractice", "reportId", request.get("reportId"), user);
            if (practice == null) {
                return StubServer.error(1, "没有该练习");
            }
            for (JsonElement element : practice.getAsJsonArray("items")) {
                JsonObject stored = element.getAsJsonObject();
                String id = stored.get("strongPracticeId").getAsString();
                for (String segment : request.get("answers").split(";")) {
                    String[] parts = segment.split("@", -1);
                    if (parts.length > 2 && parts[2].equals(id)) {
                        stored.addProperty("answer", parts[1].isEmpty() ? "-1" : parts[1]);
                    }
                }
                for (String segment : request.get("scores").split(";")) {
                    String[] parts = segment.split("@");
                    if (parts.length > 2 && parts[2].equals(id)) {
                        stored.addProperty("score", Math.round(Double.parseDouble(parts[1]) * 100));
                    }
                }
            }
            return StubServer.ok();
        }));
        // the report fee: paid while a paid order's validity date has not passed; the product and
        // the user's orders
        server.on("/detector/api/view/buyreporthistory", request -> withUser(server, request, user -> {
            JsonObject discover = server.data("discover").getAsJsonObject();
            String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
            JsonArray orders = new JsonArray();
            String validtime = "";
            for (JsonElement element : discover.getAsJsonArray("reportOrders")) {
                JsonObject order = element.getAsJsonObject();
                if (order.get("uid").getAsString().equals(request.get("studentid")) && order.get("uid").equals(user.get("uid"))) {
                    orders.add(order);
                    String until = order.get("validitytime").getAsString();
                    if (order.get("paystatus").getAsInt() == 1 && until.compareTo(today) >= 0 && until.compareTo(validtime) > 0) {
                        validtime = until;
                    }
                }
            }
            JsonObject reply = StubServer.ok();
            reply.addProperty("ispay", validtime.isEmpty() ? 0 : 1);
            reply.addProperty("validtime", validtime);
            reply.add("reportProductMap", discover.get("reportProduct"));
            reply.add("orderlist", orders);
            return reply;
        }));
        // a marked paper homework: right count, rates and each question's mark (a task's paper: with its result's header)
        server.on("/detector/api/view/s/appgetoverpaperhomeworkinfo", request -> withUser(server, request, user -> {
            JsonObject work = find(server, "homework", "id", request.get("paperhomeworkid"), user);
            if (work == null) {
                return StubServer.error(1, "没有该作业");
            }
            JsonArray list = new JsonArray();
            int right = 0;
            for (JsonElement id : work.getAsJsonArray("questions")) {
                String qid = id.getAsString();
                String mark = mark(question(server, qid), answer(work, qid), score(work, qid));
                right += mark.equals("1") ? 1 : 0;
                JsonObject item = new JsonObject();
                item.addProperty("questionid", qid);
                item.add("type", question(server, qid).get("qtype"));
                item.addProperty("num", list.size() + 1);
                item.addProperty("istrue", mark);
                list.add(item);
            }
            JsonObject reply = StubServer.ok();
            reply.addProperty("trueanswernum", right);
            reply.addProperty("allnum", list.size());
            reply.addProperty("truerate", "" + (double) right / list.size());
            reply.add("classrate", work.get("classrate"));
            reply.add("resultlist", list);
            TaskEndpoints.paperHeader(server, request, user, request.get("paperhomeworkid"), reply);
            return reply;
        }));
        // the analysis of a homework's questions (one question when questionid is given, only the
        // ones not fully right when error=true)
        server.on("/detector/api/view/s/appgetquestionanalysis", request -> withUser(server, request, user -> {
            JsonObject work = find(server, "homework", "id", request.get("paperhomeworkid"), user);
            if (work == null) {
                return StubServer.error(1, "没有该作业");
            }
            JsonArray list = new JsonArray();
            for (JsonElement id : work.getAsJsonArray("questions")) {
                String qid = id.getAsString();
                JsonObject question = question(server, qid);
                String answer = answer(work, qid);
                if ((!request.get("questionid").isEmpty() && !request.get("questionid").equals(qid))
                        || (request.get("error").equals("true") && mark(question, answer, score(work, qid)).equals("1"))) {
                    continue;
                }
                JsonObject item = view(question, answer, score(work, qid), "id", "answertext", "rightanswer");
                item.addProperty("id", Long.parseLong(qid));
                item.addProperty("subjectiveitemscores", score(work, qid));
                list.add(item);
            }
            JsonObject reply = StubServer.ok();
            reply.add("resultlist", list);
            return reply;
        }));
        // a strong practice's answers, marked
        server.on("/detector/api/view/v4/getStudentStrongPracticeRecord", request -> withUser(server, request, user -> {
            JsonObject practice = find(server, "strongPractice", "reportId", request.get("reportId"), user);
            if (practice == null) {
                return StubServer.error(1, "没有该练习");
            }
            JsonArray list = records(server, practice);
            for (int i = 0; i < list.size(); i++) {
                JsonObject item = list.get(i).getAsJsonObject();
                JsonObject stored = practice.getAsJsonArray("items").get(i).getAsJsonObject();
                item.add("strongPracticeId", stored.get("strongPracticeId"));
                item.add("questionId", stored.get("question"));
            }
            JsonObject reply = StubServer.ok();
            reply.add("strongPractice", list);
            return reply;
        }));
        // a test-book unit test's answers, marked, with their question numbers
        server.on("/detector/api/view/v4/getStudentUnittestRecord", request -> withUser(server, request, user -> {
            JsonObject test = find(server, "unittests", "unitTestId", request.get("unittestId"), user);
            if (test == null) {
                return StubServer.error(1, "没有该单元测试");
            }
            JsonArray list = records(server, test);
            for (int i = 0; i < list.size(); i++) {
                list.get(i).getAsJsonObject().addProperty("sequence", i + 1);
            }
            JsonObject reply = StubServer.ok();
            reply.add("unittestRecordList", list);
            return reply;
        }));
        // a test-book special practice's answers, marked
        server.on("/detector/api/view/v4/testbook/specialpractice/getRecord", request -> withUser(server, request, user -> {
            JsonObject practice = find(server, "specialPractices", "specialPracticeId", request.get("specialPraticeId"), user);
            if (practice == null) {
                return StubServer.error(1, "没有该专项训练");
            }
            JsonObject reply = StubServer.ok();
            reply.add("specialPracticeResult", records(server, practice));
            return reply;
        }));
    }

    interface UserReply {
        Object reply(JsonObject user);
    }

    static Object withUser(StubServer server, StubServer.Request request, UserReply reply) {
        JsonObject user = Users.bySession(server, request);
        return user == null ? StubServer.error(2, "请重新登录") : reply.reply(user);
    }

    /** The user's entry of that list whose key field has that value, or null. */
    static JsonObject find(StubServer server, String list, String key, String value, JsonObject user) {
        for (JsonElement element : server.data("discover").getAsJsonObject().getAsJsonArray(list)) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get(key).getAsString().equals(value) && entry.get("uid").equals(user.get("uid"))) {
                return entry;
            }
        }
        return null;
    }

    /**
     * The user's entry of that list for the book (b) and folder (fid) a scanned code names; on the
     * first scan a copy of that folder of discover.json's books, not yet done. Null when the book
     * has no such folder for that list.
     */
    static JsonObject scanned(StubServer server, String list, String idField, StubServer.Request request, JsonObject user) {
        JsonObject discover = server.data("discover").getAsJsonObject();
        String code = request.get("b") + "/" + request.get("fid");
        long last = 0;
        for (JsonElement element : discover.getAsJsonArray(list)) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("uid").equals(user.get("uid")) && entry.has("fid")
                    && code.equals(entry.get("b").getAsString() + "/" + entry.get("fid").getAsString())) {
                return entry;
            }
            last = Math.max(last, entry.get(idField).getAsLong());
        }
        for (JsonElement element : discover.getAsJsonArray("books")) {
            JsonObject folder = element.getAsJsonObject();
            if (folder.get("list").getAsString().equals(list)
                    && code.equals(folder.get("b").getAsString() + "/" + folder.get("fid").getAsString())) {
                JsonObject entry = folder.deepCopy();
                entry.remove("list");
                entry.addProperty(idField, last + 1);
                entry.add("uid", user.get("uid"));
                entry.addProperty("scanTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                discover.getAsJsonArray(list).add(entry);
                return entry;
            }
        }
        return null;
    }

    /** The request with one more parameter. */
    static StubServer.Request with(StubServer.Request request, String name, String value) {
        java.util.Map<String, String> params = new java.util.HashMap<>(request.params);
        params.put(name, value);
        return new StubServer.Request(request.path, params);
    }

    /**
     * Keeps a homework's answers: "qid@optionIds;" for choices (no option: "-1"), with the seconds
     * spent as a third part when the sender adds them ("qid@optionIds@seconds;"), and one uploaded
     * file "<qid>@..." per written answer.
     */
    static void keepAnswers(JsonObject work, StubServer.Request request) {
        JsonObject answers = work.getAsJsonObject("answers");
        for (String segment : request.get("answers").split(";")) {
            String[] parts = segment.split("@", -1);
            if (parts.length > 1 && !parts[0].isEmpty()) {
                answers.addProperty(parts[0], parts[1].isEmpty() ? "-1" : parts[1]);
            }
            if (parts.length > 2 && parts[2].matches("\\d+")) {
                times(work).addProperty(parts[0], Integer.parseInt(parts[2]));
            }
        }
        for (String name : request.params.keySet()) {
            if (name.matches("\\d+@.*")) {
                answers.addProperty(name.substring(0, name.indexOf('@')), request.params.get(name));
            }
        }
    }

    /** The seconds spent on each question of a homework, by question id. */
    static JsonObject times(JsonObject work) {
        if (!work.has("times")) {
            work.add("times", new JsonObject());
        }
        return work.getAsJsonObject("times");
    }

    static JsonObject question(StubServer server, String id) {
        return server.data("discover").getAsJsonObject().getAsJsonObject("questions").getAsJsonObject(id);
    }

    static String answer(JsonObject work, String qid) {
        JsonElement answer = work.getAsJsonObject("answers").get(qid);
        return answer == null ? "-1" : answer.getAsString();
    }

    static String score(JsonObject work, String qid) {
        JsonElement score = work.getAsJsonObject("scores").get(qid);
        return score == null ? "" : score.getAsString();
    }

    /** Whether the question is answered in writing (a photo), not by choosing. */
    static boolean written(JsonObject question) {
        return question.get("qtype").getAsInt() == 3 || question.get("qtype").getAsInt() == 4;
    }

    /**
     * "1" right, "0" wrong, "0.5" half: a choice answer is right when it names exactly the right
     * options; a written answer by its self-score out of 10.
     */
    static String mark(JsonObject question, String answer, String score) {
        if (written(question)) {
            if (score.isEmpty() || Integer.parseInt(score) == 0) {
                return "0";
            }
            return Integer.parseInt(score) >= 10 ? "1" : "0.5";
        }
        Set<String> right = new HashSet<>();
        for (JsonElement option : question.getAsJsonArray("answers")) {
            if (option.getAsJsonObject().get("right").getAsInt() == 1) {
                right.add(option.getAsJsonObject().get("id").getAsString());
            }
        }
        return right.equals(new HashSet<>(Arrays.asList(answer.split(",")))) ? "1" : "0";
    }

    /** A question as the record screens read it, with the options under the given field names. */
    /** A question as the answering screens get it: its options without the key. */
    static JsonObject withoutKeys(JsonObject question, String idField, String textField) {
        JsonObject item = view(question, "", "", idField, textField, "right");
        for (JsonElement option : item.getAsJsonArray("answers")) {
            option.getAsJsonObject().remove("right");
        }
        return item;
    }

    static JsonObject view(JsonObject question, String answer, String score, String idField, String textField, String rightField) {
        JsonObject item = new JsonObject();
        item.add("qtype", question.get("qtype"));
        item.add("text", question.get("text"));
        item.add("analysis", question.get("analysis"));
        item.add("comments", question.get("comments"));
        item.add("explain", question.get("explain"));
        item.addProperty("answer", answer);
        item.addProperty("score", score);
        JsonArray options = new JsonArray();
        for (JsonElement element : question.getAsJsonArray("answers")) {
            JsonObject option = new JsonObject();
            option.add(idField, element.getAsJsonObject().get("id"));
            option.add(textField, element.getAsJsonObject().get("text"));
            option.add(rightField, element.getAsJsonObject().get("right"));
            options.add(option);
        }
        item.add("answers", options);
        return item;
    }

    /** The stored items {question, answer, score} as marked records with isright 1/0. */
    static JsonArray records(StubServer server, JsonObject entry) {
        JsonArray list = new JsonArray();
        for (JsonElement element : entry.getAsJsonArray("items")) {
            JsonObject stored = element.getAsJsonObject();
            JsonObject question = question(server, stored.get("question").getAsString());
            String score = stored.has("score") ? stored.get("score").getAsString() : "";
            String answer = stored.get("answer").getAsString();
            JsonObject item = view(question, answer, score, "answerId", "answer", "isrightanswer");
            item.addProperty("isright", mark(question, answer, score).equals("1") ? 1 : 0);
            list.add(item);
        }
        return list;
    }
}
