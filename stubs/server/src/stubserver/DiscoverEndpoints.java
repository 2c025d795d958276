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
        // a marked paper homework: right count, rates and each question's mark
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

    /**
     * "1" right, "0" wrong, "0.5" half: a choice answer is right when it names exactly the right
     * options; a written answer by its self-score out of 10.
     */
    static String mark(JsonObject question, String answer, String score) {
        int qtype = question.get("qtype").getAsInt();
        if (qtype == 3 || qtype == 4) {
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
