// Part of the stand-in API server: the students' learning tasks (tasks.json), their history by month, test details, study resources and self-marking.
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
            reply.add("doingList", select(tasks, false, request.get("subject"), ""));
            return reply;
        });
        // months ("yyyy-M", oldest first) that have finished tasks of the subject, and the test types to filter by
        server.on("/detector/api/view/v4/gethistoryMonth", request -> {
            JsonArray tasks = tasks(server, request);
            if (tasks == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            List<String> months = new ArrayList<>();
            for (JsonElement task : select(tasks, true, request.get("subject"), "")) {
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
            reply.add("finishedList", select(tasks, true, request.get("subject"), request.get("month")));
            return reply;
        });
        // the points of a test with the share of right answers the student gave on each
        server.on("/detector/api/view/v4/gettestinfo", request -> {
            JsonArray tasks = tasks(server, request);
            if (tasks == null) {
                return LoginEndpoints.NOT_LOGGED_IN;
            }
            for (JsonElement element : tasks) {
                JsonObject task = element.getAsJsonObject();
                if (task.get("homeworkId").getAsString().equals(request.get("homework")) && task.has("points")) {
                    JsonArray pointList = new JsonArray();
                    for (JsonElement p : task.getAsJsonArray("points")) {
                        JsonObject point = p.getAsJsonObject().deepCopy();
                        JsonArray answers = (JsonArray) point.remove("answers");
                        int right = 0;
                        for (JsonElement answer : answers) {
                            right += answer.getAsInt();
                        }
                        point.addProperty("questionNum", answers.size());
                        point.addProperty("rightRate", answers.size() == 0 ? 0 : (double) right / answers.size());
                        pointList.add(point);
                    }
                    JsonObject reply = StubServer.ok();
                    reply.add("pointList", pointList);
                    return reply;
                }
            }
            return StubServer.error(1, "没有这次测试");
        });
        // the written questions of a paper the student marks himself, with his answers
        server.on("/detector/api/view/v4/getSubjectiveQuestion", request -> {
            JsonObject task = task(server, request, request.get("paperhomeworkid"));
            if (task == null || !task.has("subjective")) {
                return StubServer.error(1, "没有需要批阅的题目");
            }
            JsonObject reply = StubServer.ok();
            reply.add("resultlist", task.get("subjective"));
            return reply;
        });
        // the student's own marks, "id@score;..." (score as a share of 100), for every written question:
        // kept with the paper, which is then marked (status 3)
        server.on("/detector/api/submit/v4/submitSubjectivescore", request -> {
            JsonObject task = task(server, request, request.get("paperhomeworkid"));
            if (task == null || !task.has("subjective")) {
                return StubServer.error(1, "没有需要批阅的题目");
            }
            JsonObject marks = new JsonObject();
            for (String item : request.get("answers").split(";")) {
                String[] parts = item.split("@");
                marks.addProperty(parts[0], Double.parseDouble(parts[1]));
            }
            for (JsonElement question : task.getAsJsonArray("subjective")) {
                if (!marks.has(question.getAsJsonObject().get("id").getAsString())) {
                    return StubServer.error(1, "还有题目没有批阅");
                }
            }
            task.add("marks", marks);
            task.addProperty("status", 3);
            return StubServer.ok();
        });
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
        JsonArray tasks = tasks(server, request);
        if (tasks != null) {
            for (JsonElement element : tasks) {
                if (element.getAsJsonObject().get("homeworkId").getAsString().equals(homeworkId)) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Tasks finished or not, of the subject (0 or empty: all) and the month (empty: all). */
    private static JsonArray select(JsonArray tasks, boolean finished, String subject, String month) {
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
                copy.remove("subjective");
                copy.remove("marks");
                copy.remove("finished");
                list.add(copy);
            }
        }
        return list;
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
