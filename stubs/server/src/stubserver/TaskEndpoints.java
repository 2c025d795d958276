// Part of the stand-in API server: the students' learning tasks (tasks.json), their history by month, test details, study resources, small tasks, raise-score tasks and answer records; a paper task's answers saved on the way and its self-marking go to its paper (DiscoverEndpoints' homework), which the lists read its state from.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class TaskEndpoints {

    static void register(final StubServer server) {
        // tasks not yet finished; subject 0 means every subject
        server.on("/detector/api/view/v4/getAllStatusTasks", request -> {
            JsonArray tasks = tasks(server, request);
            if (tasks == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            JsonObject reply = StubServer.ok();
            reply.add("doingList", select(server, request, tasks, false, request.get("subject"), ""));
            return reply;
        });
        // months ("yyyy-M", oldest first) that have finished tasks of the subject, and the test types to filter by
        server.on("/detector/api/view/v4/gethistoryMonth", request -> {
            JsonArray tasks = tasks(server, request);
            if (tasks == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            List<String> months = new ArrayList<>();
            for (JsonElement task : select(server, request, tasks, true, request.get("subject"), "")) {
                String month = month(task.getAsJsonObject());
                if (!months.contains(month)) {
                    months.add(month);
                }
            }
            months.sort((a, b) -> Integer.compare(monthNumber(a), monthNumber(b)));
            JsonObject reply = StubServer.ok();
            JsonArray monthArray = new JsonArray();
            months.forEach(monthArray::add);
            reply.add("monthArray", monthArray);
            reply.add("conditionList", server.data("tasks").getAsJsonObject().get("conditions"));
            return reply;
        });
        // finished tasks of the subject in the month
        server.on("/detector/api/view/v4/getHistorytaskByExample", request -> {
            JsonArray tasks = tasks(server, request);
            if (tasks == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            JsonObject reply = StubServer.ok();
            reply.add("finishedList", select(server, request, tasks, true, request.get("subject"), request.get("month")));
            return reply;
        });
        // the points of a test with the share of right answers the student gave on each (the test
        // detail's pointList, the raise-score detail's pointinfoList): the task's own points, else a
        // paper task's from its handed-in paper's questions
        StubServer.Endpoint testPoints = request -> {
            JsonArray tasks = tasks(server, request);
            if (tasks == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            JsonObject task = task(server, request, request.get("homework"));
            JsonArray points = task == null ? null : task.has("points") ? task.getAsJsonArray("points")
                    : task.get("type").getAsInt() == 1 ? paperPoints(server, request) : null;
            if (points != null) {
                JsonArray pointList = new JsonArray();
                for (JsonElement p : points) {
                    JsonObject point = p.getAsJsonObject().deepCopy();
                    JsonArray answers = (JsonArray) point.remove("answers");
                    int right = 0;
                    for (JsonElement answer : answers) {
                        right += answer.getAsInt();
                    }
                    point.addProperty("questionNum", answers.size());
                    point.addProperty("rightRate", answers.size() == 0 ? 0 : (double) right / answers.size());
                    point.add("pointName", point.get("point"));
                    pointList.add(point);
                }
                JsonObject reply = StubServer.ok();
                reply.add("pointList", pointList);
                reply.add("pointinfoList", pointList);
                return reply;
            }
            return StubServer.error(1, "没有这次测试");
        };
        server.on("/detector/api/view/v4/gettestinfo", testPoints);
        server.on("/detector/api/view/v4/gethomeworkPointinfo", testPoints);
        // the points (unit and point ids) a homework tests
        server.on("/detector/api/view/v4/gethomeworkpoints", request -> {
            JsonObject task = task(server, request, request.get("homework"));
            if (task == null || !task.has("pointinfoList")) {
                return StubServer.error(1, "没有这次测试的知识点");
            }
            JsonObject reply = StubServer.ok();
            reply.add("pointinfoList", task.get("pointinfoList"));
            return reply;
        });
        // a paper's answers saved while it is answered (as DiscoverEndpoints.keepAnswers reads them)
        server.on("/detector/api/submit/v4/submittempanswer", request -> DiscoverEndpoints.withUser(server, request, user -> {
            JsonObject work = openPaper(server, request, user);
            if (work == null) {
                return StubServer.error(1, "该试卷不能作答");
            }
            DiscoverEndpoints.keepAnswers(work, request);
            return StubServer.ok();
        }));
        // the seconds spent so far on each question of a paper, "qid@seconds;..."
        server.on("/detector/api/submit/v4/updateTemp", request -> DiscoverEndpoints.withUser(server, request, user -> {
            JsonObject work = openPaper(server, request, user);
            if (work == null) {
                return StubServer.error(1, "该试卷不能作答");
            }
            for (String segment : request.get("answers").split(";")) {
                String[] parts = segment.split("@");
                if (parts.length == 2 && parts[1].matches("\\d+")) {
                    DiscoverEndpoints.times(work).addProperty(parts[0], Integer.parseInt(parts[1]));
                }
            }
            return StubServer.ok();
        }));
        // the written questions of a handed-in paper, with the student's answers, for him to mark
        server.on("/detector/api/view/v4/getSubjectiveQuestion", request -> DiscoverEndpoints.withUser(server, request, user -> {
            JsonObject work = DiscoverEndpoints.find(server, "homework", "id", request.get("paperhomeworkid"), user);
            JsonArray resultlist = new JsonArray();
            for (int i = 0; work != null && !work.get("piyue").getAsString().equals("0") && i < work.getAsJsonArray("questions").size(); i++) {
                String qid = work.getAsJsonArray("questions").get(i).getAsString();
                JsonObject question = DiscoverEndpoints.question(server, qid);
                if (DiscoverEndpoints.written(question)) {
                    JsonObject item = DiscoverEndpoints.view(question, DiscoverEndpoints.answer(work, qid), "", "id", "answertext", "rightanswer");
                    item.remove("answers");
                    item.remove("score");
                    item.addProperty("id", Long.parseLong(qid));
                    item.addProperty("num", i + 1);
                    resultlist.add(item);
                }
            }
            if (resultlist.size() == 0) {
                return StubServer.error(1, "没有需要批阅的题目");
            }
            JsonObject reply = StubServer.ok();
            reply.add("resultlist", resultlist);
            return reply;
        }));
        // the student's own marks of a handed-in paper's written questions, "id@score;..." (score
        // as a share of 100, so 0.08 for 8 out of 10), all of them: the paper is then marked
        server.on("/detector/api/submit/v4/submitSubjectivescore", request -> DiscoverEndpoints.withUser(server, request, user -> {
            JsonObject work = DiscoverEndpoints.find(server, "homework", "id", request.get("paperhomeworkid"), user);
            if (work == null || work.get("piyue").getAsString().equals("0")) {
                return StubServer.error(1, "没有需要批阅的题目");
            }
            JsonObject marks = new JsonObject();
            for (String item : request.get("answers").split(";")) {
                String[] parts = item.split("@");
                if (parts.length == 2 && parts[1].matches("-?[0-9.]+")) {
                    marks.addProperty(parts[0], (int) Math.round(Double.parseDouble(parts[1]) * 100));
                }
            }
            for (JsonElement id : work.getAsJsonArray("questions")) {
                if (DiscoverEndpoints.written(DiscoverEndpoints.question(server, id.getAsString())) && !marks.has(id.getAsString())) {
                    return StubServer.error(1, "还有题目没有批阅");
                }
            }
            for (String id : marks.keySet()) {
                work.getAsJsonObject("scores").add(id, marks.get(id));
            }
            work.addProperty("piyue", "2");
            return StubServer.ok();
        }));
        // the study resources (points with their explanation and videos) of a homework
        server.on("/detector/api/view/s/getresourcestudy", request -> {
            JsonArray tasks = tasks(server, request);
            if (tasks == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            for (JsonElement element : tasks) {
                JsonObject task = element.getAsJsonObject();
                if (task.get("homeworkId").getAsString().equals(request.get("homeworkid")) && task.has("resources")) {
                    JsonObject reply = StubServer.ok();
                    reply.add("pointList", task.get("resources"));
                    return reply;
                }
            }
            return StubServer.error(1, "暂无学习资源");
        });
        // the chapters (units) and sections (subunits) of a textbook, for a small task
        server.on("/detector/api/view/v4/getunittree", request -> {
            if (Users.bySession(server, request) == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            JsonArray units = new JsonArray();
            JsonElement book = server.data("units").getAsJsonObject().get(request.get("mid"));
            for (JsonElement element : book == null ? new JsonArray() : book.getAsJsonArray()) {
                JsonObject unit = element.getAsJsonObject();
                JsonObject node = new JsonObject();
                node.add("id", unit.get("id"));
                node.add("name", unit.get("name"));
                node.add("chapter", unit.get("chapter"));
                JsonArray subunits = new JsonArray();
                for (JsonElement sub : unit.getAsJsonArray("subunits")) {
                    JsonObject subunit = new JsonObject();
                    subunit.add("id", sub.getAsJsonObject().get("id"));
                    subunit.add("name", sub.getAsJsonObject().get("name"));
                    subunits.add(subunit);
                }
                node.add("subuintList", subunits);
                units.add(node);
            }
            JsonObject reply = StubServer.ok();
            reply.add("units", units);
            return reply;
        });
        // a small task (type 3) on the chosen section; one unfinished small task per subject
        server.on("/detector/api/submit/v4/createsmallhomework", request -> {
            JsonArray tasks = tasks(server, request);
            if (tasks == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            for (JsonElement element : select(server, request, tasks, false, request.get("subject"), "")) {
                if (element.getAsJsonObject().get("type").getAsInt() == 3) {
                    return StubServer.error(1, "本学科还有没做完的小任务");
                }
            }
            int homeworkId = 600;
            for (JsonElement element : tasks) {
                homeworkId = Math.max(homeworkId, element.getAsJsonObject().get("homeworkId").getAsInt() + 1);
            }
            JsonObject task = new JsonObject();
            task.addProperty("homeworkId", homeworkId);
            task.addProperty("name", request.get("homeworkname"));
            task.addProperty("type", 3);
            task.addProperty("status", 1);
            task.addProperty("homeworkType", 2);
            task.addProperty("subject", Integer.parseInt(request.get("subject")));
            task.addProperty("unit", request.get("unit"));
            task.addProperty("subunit", request.get("subunit"));
            task.addProperty("material", request.get("material"));
            String today = java.time.LocalDate.now().toString();
            task.addProperty("starttime", today + " 00:00");
            task.addProperty("finishtime", today + " 23:59");
            server.data("tasks").getAsJsonObject().getAsJsonObject("users")
                    .getAsJsonArray(Users.bySession(server, request).get("uid").getAsString()).add(task);
            return StubServer.ok();
        });
        // a raise-score task's wrong questions, weak points and strong practice, with the shares done
        // (an offline test's task, homeworkType 3, is found by its papers instead of its homework), its
        // score and appraise (3 to 0 for A to D: an adaptive test's level, else by the share of the full marks)
        for (String path : new String[]{"getRaisetaskInfo", "getRaisetaskInfoview", "getRaisetaskOffineInfo"}) {
            server.on("/detector/api/view/v4/" + path, request -> {
                JsonObject task = path.endsWith("OffineInfo") ? task(server, request, "papers", request.get("papers"))
                        : task(server, request, request.get("homework"));
                if (task == null || !task.has("raise") || !task.getAsJsonObject("raiseTask").get("id").getAsString().equals(request.get("taskid"))) {
                    return StubServer.error(1, "没有这个提分任务");
                }
                JsonObject raise = task.getAsJsonObject("raise");
                JsonObject rates = task.getAsJsonObject("raiseTask");
                JsonObject shown = task.deepCopy();
                state(server, Users.bySession(server, request), shown);
                double score = shown.has("stuScore") ? shown.get("stuScore").getAsDouble() : 0;
                double share = task.has("score") ? score / task.get("score").getAsDouble() : 0;
                JsonObject reply = StubServer.ok();
                reply.addProperty("score", score);
                reply.addProperty("appraise", task.get("type").getAsInt() == 2 || task.get("type").getAsInt() == 3 ? "" + (int) score
                        : share >= 0.85 ? "3" : share >= 0.7 ? "2" : share >= 0.6 ? "1" : "0");
                reply.add("errorList", raise.get("errorList"));
                reply.add("weakList", raise.get("weakList"));
                reply.add("strongPracticeList", raise.get("strongPracticeList"));
                reply.add("errorRate", rates.get("errorRate"));
                reply.add("weakRate", rates.get("weakRate"));
                reply.add("strongpracticeRate", rates.get("strongpracticeRate"));
                reply.add("strongpracticeCompleteRate", rates.get("strongpracticeRate"));
                reply.add("answerTime", task.get("answerTime"));
                return reply;
            });
        }
        // the report of a raise-score task's test (reportId -1: none yet)
        server.on("/detector/api/view/v4/getRaisetaskReport", request -> {
            JsonObject task = task(server, request, request.get("homework"));
            JsonObject reply = StubServer.ok();
            reply.addProperty("reportId", task != null && task.has("raise") ? task.getAsJsonObject("raise").get("reportId").getAsLong() : -1);
            reply.addProperty("type", 1);
            reply.addProperty("reportType", 1);
            return reply;
        });
        // the questions of an adaptive test with the student's answers
        server.on("/detector/api/view/v4/getAnswerrecord", request -> {
            JsonObject task = task(server, request, request.get("homework"));
            if (task == null) {
                return StubServer.error(1, "没有这次测试");
            }
            JsonObject reply = StubServer.ok();
            reply.add("answerList", task.has("records") ? task.get("records") : new JsonArray());
            return reply;
        });
        // a point test's result: the student's score (questions right), its time and teaching week,
        // and each question's number and whether it is right
        server.on("/detector/api/view/v4/getpointhomeworkinfo", request -> {
            JsonObject task = task(server, request, request.get("homework"));
            if (task == null || !task.has("records")) {
                return StubServer.error(1, "没有这次测试");
            }
            JsonArray resultlist = new JsonArray();
            int right = 0;
            for (JsonElement element : task.getAsJsonArray("records")) {
                JsonObject record = element.getAsJsonObject();
                boolean isRight = isRight(record);
                right += isRight ? 1 : 0;
                JsonObject result = new JsonObject();
                result.addProperty("questionid", record.get("id").getAsString());
                result.add("type", record.get("qtype"));
                result.addProperty("num", resultlist.size() + 1);
                result.addProperty("istrue", isRight ? "1" : "0");
                resultlist.add(result);
            }
            JsonObject reply = StubServer.ok();
            header(server, request, task, reply, right + "");
            reply.add("resultlist", resultlist);
            return reply;
        });
        // a point test's points: how many of its questions each has and the share answered right
        server.on("/detector/api/view/v4/getPointtestPointinfo", request -> {
            JsonObject task = task(server, request, request.get("homework"));
            if (task == null || !task.has("records")) {
                return StubServer.error(1, "没有这次测试");
            }
            JsonArray pointinfoList = new JsonArray();
            for (JsonElement element : task.getAsJsonArray("records")) {
                String name = element.getAsJsonObject().get("point").getAsString();
                JsonObject point = null;
                for (JsonElement p : pointinfoList) {
                    if (p.getAsJsonObject().get("pointName").getAsString().equals(name)) {
                        point = p.getAsJsonObject();
                    }
                }
                if (point == null) {
                    point = new JsonObject();
                    point.addProperty("pointName", name);
                    point.addProperty("questionNum", 0);
                    point.addProperty("right", 0);
                    pointinfoList.add(point);
                }
                point.addProperty("questionNum", point.get("questionNum").getAsInt() + 1);
                point.addProperty("right", point.get("right").getAsInt() + (isRight(element.getAsJsonObject()) ? 1 : 0));
            }
            for (JsonElement p : pointinfoList) {
                JsonObject point = p.getAsJsonObject();
                point.addProperty("rightRate", point.remove("right").getAsDouble() / point.get("questionNum").getAsInt());
            }
            JsonObject reply = StubServer.ok();
            reply.add("pointinfoList", pointinfoList);
            return reply;
        });
    }

    /**
     * The points of the request's handed-in paper (homework) as a task holds its own: each question's
     * point (units.json) with its name, frequency and siteadv, and 1 or 0 for each of its questions
     * marked right or not; null while the paper is not handed in.
     */
    private static JsonArray paperPoints(StubServer server, StubServer.Request request) {
        JsonObject work = DiscoverEndpoints.find(server, "homework", "id", request.get("homework"), Users.bySession(server, request));
        if (work == null || work.get("piyue").getAsString().equals("0")) {
            return null;
        }
        JsonObject byId = new JsonObject();
        for (JsonElement id : work.getAsJsonArray("questions")) {
            JsonObject question = DiscoverEndpoints.question(server, id.getAsString());
            String pointId = question.get("point").getAsString();
            if (!byId.has(pointId)) {
                JsonObject found = StudyEndpoints.findPoint(server, pointId)[2];
                JsonObject point = new JsonObject();
                point.add("point", found.get("name"));
                point.add("frequency", found.get("frequency"));
                point.add("difficult", found.get("siteadv"));
                point.add("answers", new JsonArray());
                byId.add(pointId, point);
            }
            String mark = DiscoverEndpoints.mark(question, DiscoverEndpoints.answer(work, id.getAsString()), DiscoverEndpoints.score(work, id.getAsString()));
            byId.getAsJsonObject(pointId).getAsJsonArray("answers").add(mark.equals("1") ? 1 : 0);
        }
        JsonArray points = new JsonArray();
        byId.entrySet().forEach(entry -> points.add(entry.getValue()));
        return points;
    }

    /** Whether the record's answer is exactly its question's right option(s). */
    private static boolean isRight(JsonObject record) {
        List<String> rightIds = new ArrayList<>();
        for (JsonElement option : record.getAsJsonArray("answers")) {
            if (option.getAsJsonObject().get("rightanswer").getAsInt() == 1) {
                rightIds.add(option.getAsJsonObject().get("id").getAsString());
            }
        }
        return String.join(",", rightIds).equals(record.get("answer").getAsString());
    }

    /** The tasks of the request's user, or null when not logged in. */
    private static JsonArray tasks(StubServer server, StubServer.Request request) {
        JsonObject user = Users.bySession(server, request);
        if (user == null) {
            return null;
        }
        JsonElement tasks = server.data("tasks").getAsJsonObject().getAsJsonObject("users").get(user.get("uid").getAsString());
        return tasks == null ? new JsonArray() : tasks.getAsJsonArray();
    }

    /** The request's user's task with that homework id, or null. */
    private static JsonObject task(StubServer server, StubServer.Request request, String homeworkId) {
        return task(server, request, "homeworkId", homeworkId);
    }

    /** The request's user's task whose field has that value, or null. */
    private static JsonObject task(StubServer server, StubServer.Request request, String field, String value) {
        JsonArray tasks = tasks(server, request);
        if (tasks != null) {
            for (JsonElement element : tasks) {
                if (element.getAsJsonObject().has(field) && element.getAsJsonObject().get(field).getAsString().equals(value)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Tasks finished or not, of the subject (0 or empty: all) and the month (empty: all), as the lists show them. */
    private static JsonArray select(StubServer server, StubServer.Request request, JsonArray tasks, boolean finished, String subject, String month) {
        JsonArray list = new JsonArray();
        for (JsonElement element : tasks) {
            JsonObject task = element.getAsJsonObject();
            boolean isFinished = task.has("finished") && task.get("finished").getAsBoolean();
            if (isFinished == finished
                    && (subject.isEmpty() || subject.equals("0") || task.get("subject").getAsString().equals(subject))
                    && (month.isEmpty() || month.equals(month(task)))) {
                JsonObject copy = task.deepCopy();
                copy.remove("points");
                copy.remove("resources");
                copy.remove("finished");
                state(server, Users.bySession(server, request), copy);
                if (copy.has("raise")) {
                    copy.getAsJsonObject("raiseTask").addProperty("errorNum", copy.getAsJsonObject("raise").getAsJsonArray("errorList").size());
                    copy.getAsJsonObject("raiseTask").addProperty("weakNum", copy.getAsJsonObject("raise").getAsJsonArray("weakList").size());
                }
                list.add(copy);
            }
        }
        return list;
    }

    /**
     * A paper task's state from its paper (DiscoverEndpoints' homework of the same id): handed in,
     * it waits for marking (2) while a written answer has no score, then is marked (3) with the
     * score its answers earned, each question an equal share of the full marks (a right choice
     * whole, a written answer its score out of 10). An adaptive test's points are answered once
     * tested (they have a grade); with all of them it is marked, its level their average stars.
     */
    private static void state(StubServer server, JsonObject user, JsonObject task) {
        JsonObject work = task.get("type").getAsInt() == 1
                ? DiscoverEndpoints.find(server, "homework", "id", task.get("homeworkId").getAsString(), user) : null;
        if (work != null && !work.get("piyue").getAsString().equals("0")) {
            double earned = 0;
            JsonArray questions = work.getAsJsonArray("questions");
            for (JsonElement id : questions) {
                JsonObject question = DiscoverEndpoints.question(server, id.getAsString());
                String score = DiscoverEndpoints.score(work, id.getAsString());
                if (DiscoverEndpoints.written(question) && score.isEmpty()) {
                    task.addProperty("status", 2);
                    return;
                }
                earned += DiscoverEndpoints.written(question) ? Math.min(10, Integer.parseInt(score)) / 10.0
                        : Double.parseDouble(DiscoverEndpoints.mark(question, DiscoverEndpoints.answer(work, id.getAsString()), score));
            }
            task.addProperty("status", Math.max(3, task.get("status").getAsInt()));
            task.addProperty("stuScore", Math.round(task.get("score").getAsDouble() * earned / questions.size() * 100) / 100.0);
        }
        JsonElement grades = server.data("study").getAsJsonObject().has(user.get("uid").getAsString())
                ? server.data("study").getAsJsonObject().getAsJsonObject(user.get("uid").getAsString()).get("grades") : null;
        if (task.has("pointinfoList") && grades != null) {
            int tested = 0;
            int stars = 0;
            for (JsonElement element : task.getAsJsonArray("pointinfoList")) {
                JsonElement grade = grades.getAsJsonObject().get(element.getAsJsonObject().get("pointid").getAsString());
                element.getAsJsonObject().addProperty("hasAnswer", grade == null ? 0 : 1);
                tested += grade == null ? 0 : 1;
                stars += grade == null ? 0 : grade.getAsInt() - 1;
            }
            if (tested > 0 && tested == task.getAsJsonArray("pointinfoList").size() && task.get("status").getAsInt() < 3) {
                task.addProperty("status", 3);
                task.addProperty("stuScore", stars / tested);
            }
        }
    }

    /**
     * A test result's header: the student's name, the score, the test's time and its teaching week
     * (weeks since the school year began on 1 September).
     */
    private static void header(StubServer server, StubServer.Request request, JsonObject task, JsonObject reply, String score) {
        java.time.LocalDate day = java.time.LocalDate.parse(task.get("starttime").getAsString().substring(0, 10));
        java.time.LocalDate termStart = java.time.LocalDate.of(day.getMonthValue() >= 9 ? day.getYear() : day.getYear() - 1, 9, 1);
        reply.add("studentname", Users.bySession(server, request).getAsJsonObject("userinfo").get("nickname"));
        reply.addProperty("score", score);
        reply.add("testTime", task.get("starttime"));
        reply.addProperty("testWeek", java.time.temporal.ChronoUnit.WEEKS.between(termStart, day) + 1);
    }

    /** The header of a paper task's result (its score as the task lists show it), when the paper is a task's. */
    static void paperHeader(StubServer server, StubServer.Request request, JsonObject user, String paperId, JsonObject reply) {
        JsonObject task = task(server, request, paperId);
        if (task != null && task.get("type").getAsInt() == 1) {
            JsonObject shown = task.deepCopy();
            state(server, user, shown);
            header(server, request, task, reply, shown.has("stuScore") ? shown.get("stuScore").getAsString() : "");
        }
    }

    /** The request's paper (paperhomeworkid) while it is not yet handed in, or null. */
    private static JsonObject openPaper(StubServer server, StubServer.Request request, JsonObject user) {
        JsonObject work = DiscoverEndpoints.find(server, "homework", "id", request.get("paperhomeworkid"), user);
        return work != null && work.get("piyue").getAsString().equals("0") ? work : null;
    }

    /** "yyyy-M" of the task's finish time */
    private static String month(JsonObject task) {
        String time = task.get("finishtime").getAsString();
        return time.substring(0, 4) + "-" + Integer.parseInt(time.substring(5, 7));
    }

    private static int monthNumber(String month) {
        String[] parts = month.split("-");
        return Integer.parseInt(parts[0]) * 12 + Integer.parseInt(parts[1]);
    }
}
