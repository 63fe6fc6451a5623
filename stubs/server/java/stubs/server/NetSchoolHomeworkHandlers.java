// Stand-in for the net school's backend: homework by date (api/user/work), the class list and a lesson's materials.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Seed data is data/netschool_homework.json: the classes (a user's are the courses it bought, see
 * NetSchoolHandlers), the works of each class (type 1 homework, 2 practice), opened so many days from today (openDay) and due so many days from today
 * (deadlineDay), with their questions; the to-do cards and the lessons' materials. A work not yet
 * open is a plan; one past its deadline and not submitted has expired (status 6); a submitted one
 * has status 1. A work's id is also its id for each user ("userWorkId"). Kept in memory per user:
 * the submitted works with their answers, and the cards read. A submission must answer at least one
 * question, and is taken only while the work is open, not due and not yet submitted.
 */
class NetSchoolHomeworkHandlers {
    private static final int NONE = 0, SUBMIT = 1, RE_BACK = 3, EXPIRE = 6;
    /** user id -> work id -> the submitted work (the app's save body, with its status) */
    private final Map<Integer, Map<String, JsonObject>> submitted = new HashMap<>();
    /** user id -> ids of the cards read */
    private final Map<Integer, Set<String>> read = new HashMap<>();
    private NetSchoolHandlers school;

    static NetSchoolHomeworkHandlers register(StubServer s, NetSchoolHandlers school) {
        NetSchoolHomeworkHandlers h = new NetSchoolHomeworkHandlers();
        h.school = school;
        s.get("api/user/work/userWorkCore", h::classes);
        s.get("api/classWork/queryUserCourse", h::classes);
        s.get("api/user/work/userWaitList", h::tasks);
        s.post("api/user/work/userReadWait", h::readTasks);
        s.post("api/user/work/findUserWaitWorkDate", h::waitDate);
        s.post("api/user/work/workCalendar", h::calendar);
        s.post("api/user/work/workMonthCalendar", h::monthCalendar);
        s.post("api/user/work/userDayWork", h::dayWork);
        s.get("api/user/work/findUserWorkDetails/{id}", r -> h.detail(r, r.var("id")));
        s.get("api/user/work/findWorkPlanDetails/{id}", r -> h.detail(r, r.var("id")));
        s.post("api/user/work/saveUserWork", h::save);
        s.get("api/user/course/material", r -> {
            JsonElement files = seed(r).getAsJsonObject("materials").get(r.param("lessonId"));
            return files == null ? new JsonArray() : files;
        });
        return h;
    }

    private static JsonObject seed(Request r) {
        return r.store.seed("netschool_homework").getAsJsonObject();
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsString() : "";
    }

    private static String courseName(Request r, String courseId) {
        for (JsonElement e : seed(r).getAsJsonArray("classes")) {
            if (str(e.getAsJsonObject(), "courseId").equals(courseId)) {
                return str(e.getAsJsonObject(), "name");
            }
        }
        return "";
    }

    private static boolean plan(JsonObject work) {
        return work.get("openDay").getAsInt() > 0;
    }

    private synchronized Map<String, JsonObject> mine(User u) {
        return submitted.computeIfAbsent(u.id, k -> new HashMap<>());
    }

    private int status(User u, JsonObject work) {
        JsonObject done = mine(u).get(str(work, "id"));
        if (done != null) {
            return done.get("status").getAsInt();
        }
        return work.get("deadlineDay").getAsInt() < 0 ? EXPIRE : NONE;
    }

    private static boolean pending(int status) {
        return status == NONE || status == RE_BACK;
    }

    /** Whether the user bought the course of this class, work or card (a card of no course is everyone's). */
    private boolean bought(User u, JsonObject o) {
        return str(o, "courseId").isEmpty() || school.enrolled(u, Long.parseLong(str(o, "courseId")), false);
    }

    private JsonObject work(Request r, String id) {
        for (JsonElement e : seed(r).getAsJsonArray("works")) {
            if (str(e.getAsJsonObject(), "id").equals(id) && bought(r.requireUser(), e.getAsJsonObject())) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Failure(1, "作业不存在");
    }

    /** The user's works of a class (any class for an empty id) and a type (any for 0). */
    private Iterable<JsonObject> works(Request r, String courseId, int type) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        for (JsonElement e : seed(r).getAsJsonArray("works")) {
            JsonObject w = e.getAsJsonObject();
            if (bought(r.requireUser(), w) && (courseId == null || courseId.isEmpty() || str(w, "courseId").equals(courseId))
                    && (type == 0 || w.get("type").getAsInt() == type)) {
                list.add(w);
            }
        }
        return list;
    }

    /** The user's classes with their counts: homework to do, submitted and planned, and practices to do. */
    private Object classes(Request r) {
        User u = r.requireUser();
        JsonArray rows = new JsonArray();
        for (JsonElement e : seed(r).getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (!bought(u, c)) {
                continue;
            }
            int wait = 0, submit = 0, planned = 0, practice = 0;
            for (JsonObject w : works(r, str(c, "courseId"), 0)) {
                int status = status(u, w);
                if (w.get("type").getAsInt() == 2) {
                    practice += !plan(w) && pending(status) ? 1 : 0;
                } else if (plan(w)) {
                    planned++;
                } else if (pending(status)) {
                    wait++;
                } else if (status != EXPIRE) {
                    submit++;
                }
            }
            c.addProperty("waitNumber", wait);
            c.addProperty("submitNumber", submit);
            c.addProperty("planNumber", planned);
            c.addProperty("practiceNumber", practice);
            rows.add(c);
        }
        return rows;
    }

    /** The to-do cards, newest first, each with the user's read mark (status 1 read); a status parameter keeps those of that status. */
    private Object tasks(Request r) {
        User u = r.requireUser();
        String status = r.param("status");
        JsonArray rows = new JsonArray();
        for (JsonElement e : seed(r).getAsJsonArray("tasks")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            int day = t.remove("day").getAsInt();
            t.addProperty("createTime", System.currentTimeMillis() + day * 24 * 3600 * 1000L);
            synchronized (this) {
                t.addProperty("status", read.computeIfAbsent(u.id, k -> new HashSet<>()).contains(str(t, "id")) ? 1 : 0);
            }
            if (bought(u, t) && (status == null || status.isEmpty() || status.equals(str(t, "status")))) {
                rows.add(t);
            }
        }
        return rows;
    }

    private synchronized Object readTasks(Request r) {
        User u = r.requireUser();
        for (JsonElement id : r.json().getAsJsonArray("waitIds")) {
            read.computeIfAbsent(u.id, k -> new HashSet<>()).add(id.getAsString());
        }
        return null;
    }

    /** The open day of the class's first work of the type still to be done, or "" when none is. */
    private Object waitDate(Request r) {
        User u = r.requireUser();
        JsonObject body = r.json();
        int first = Integer.MAX_VALUE;
        for (JsonObject w : works(r, str(body, "courseId"), body.get("type").getAsInt())) {
            if (!plan(w) && pending(status(u, w))) {
                first = Math.min(first, w.get("openDay").getAsInt());
            }
        }
        return first == Integer.MAX_VALUE ? "" : day(first);
    }

    /** A day's mark: 1 a work to do, 2 only plans, 3 all done or closed. */
    private int dayStatus(User u, Iterable<JsonObject> works) {
        int mark = 0;
        for (JsonObject w : works) {
            int status = plan(w) ? 2 : pending(status(u, w)) ? 1 : 3;
            mark = mark == 0 ? status : Math.min(mark, status);
        }
        return mark;
    }

    /** Each day between startDate and endDate that has works of the class and type, with its mark. */
    private Object calendar(Request r) {
        User u = r.requireUser();
        JsonObject body = r.json();
        Map<String, java.util.List<JsonObject>> byDay = new java.util.TreeMap<>();
        for (JsonObject w : works(r, str(body, "courseId"), body.get("type").getAsInt())) {
            String date = day(w.get("openDay").getAsInt());
            if (date.compareTo(str(body, "startDate")) >= 0 && date.compareTo(str(body, "endDate")) <= 0) {
                byDay.computeIfAbsent(date, k -> new java.util.ArrayList<>()).add(w);
            }
        }
        JsonArray rows = new JsonArray();
        byDay.forEach((date, list) -> {
            JsonObject d = new JsonObject();
            d.addProperty("date", date);
            d.addProperty("status", dayStatus(u, list));
            rows.add(d);
        });
        return rows;
    }

    /** The months of the year that hold a work of the class and type still to be done (status 1). */
    private Object monthCalendar(Request r) {
        User u = r.requireUser();
        JsonObject body = r.json();
        Set<Integer> months = new java.util.TreeSet<>();
        for (JsonObject w : works(r, str(body, "courseId"), body.get("type").getAsInt())) {
            String date = day(w.get("openDay").getAsInt());
            if (!plan(w) && pending(status(u, w)) && date.startsWith(body.get("year").getAsInt() + "-")) {
                months.add(Integer.parseInt(date.substring(5, 7)));
            }
        }
        JsonArray rows = new JsonArray();
        for (int m : months) {
            JsonObject d = new JsonObject();
            d.addProperty("month", m);
            d.addProperty("status", 1);
            rows.add(d);
        }
        return rows;
    }

    /** The works of the class and type that open on the date: plans carry only their work id. */
    private Object dayWork(Request r) {
        User u = r.requireUser();
        JsonObject body = r.json();
        JsonArray rows = new JsonArray();
        for (JsonObject w : works(r, str(body, "courseId"), body.get("type").getAsInt())) {
            if (!day(w.get("openDay").getAsInt()).equals(str(body, "date"))) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.add("workId", w.get("id"));
            if (plan(w)) {
                row.addProperty("plan", true);
            } else {
                row.add("userWorkId", w.get("id"));
            }
            row.add("workName", w.get("workName"));
            row.addProperty("courseName", courseName(r, str(w, "courseId")));
            row.addProperty("lessonName", str(w, "lessonName"));
            row.addProperty("deadline", day(w.get("deadlineDay").getAsInt()) + " 23:59");
            row.addProperty("status", status(u, w));
            rows.add(row);
        }
        return rows;
    }

    /** A work with the user's status, and with the answers the user submitted in its questions. */
    private Object detail(Request r, String id) {
        User u = r.requireUser();
        JsonObject w = work(r, id);
        JsonObject d = new JsonObject();
        d.addProperty("id", id);
        for (String name : new String[]{"courseId", "lessonId", "lessonName", "workName", "type"}) {
            if (w.has(name)) {
                d.add(name, w.get(name));
            }
        }
        d.addProperty("courseName", courseName(r, str(w, "courseId")));
        d.addProperty("openTime", day(w.get("openDay").getAsInt()));
        d.addProperty("deadline", day(w.get("deadlineDay").getAsInt()) + " 23:59");
        d.addProperty("status", status(u, w));
        JsonObject done;
        synchronized (this) {
            done = mine(u).get(id);
        }
        JsonArray questions = w.getAsJsonArray("questions").deepCopy();
        if (done != null) {
            d.add("submitTime", done.get("submitTime"));
            for (JsonElement q : questions) {
                JsonObject answer = answer(done, str(q.getAsJsonObject(), "id"));
                for (String name : new String[]{"content", "contentFile", "options"}) {
                    if (answer != null && answer.has(name)) {
                        q.getAsJsonObject().add(name, answer.get(name));
                    }
                }
            }
        }
        d.add("workQuestionList", questions);
        return d;
    }

    private static JsonObject answer(JsonObject work, String questionId) {
        if (work.has("workQuestionList")) {
            for (JsonElement q : work.getAsJsonArray("workQuestionList")) {
                if (str(q.getAsJsonObject(), "id").equals(questionId)) {
                    return q.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Whether a question holds an answer: text, a file, or a chosen option. */
    private static boolean answered(JsonObject q) {
        if (q.has("content") && !q.get("content").getAsString().trim().isEmpty()) {
            return true;
        }
        for (JsonElement f : q.has("contentFile") ? q.getAsJsonArray("contentFile") : new JsonArray()) {
            JsonObject group = f.getAsJsonObject();
            if (group.has("fileData") && group.getAsJsonArray("fileData").size() > 0) {
                return true;
            }
        }
        for (JsonElement o : q.has("options") ? q.getAsJsonArray("options") : new JsonArray()) {
            if (o.getAsJsonObject().has("isSelected") && o.getAsJsonObject().get("isSelected").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    /** Keeps the answers of the posted work (the detail the app filled in) as the user's submission. */
    private Object save(Request r) {
        User u = r.requireUser();
        JsonObject body = r.json();
        JsonObject w = work(r, str(body, "id"));
        int status = status(u, w);
        if (plan(w)) {
            return Reply.fail(1, "作业还未开放");
        }
        if (status == EXPIRE) {
            return Reply.fail(1, "作业已截止");
        }
        if (!pending(status)) {
            return Reply.fail(1, "作业已提交");
        }
        boolean any = false;
        for (JsonElement q : body.has("workQuestionList") ? body.getAsJsonArray("workQuestionList") : new JsonArray()) {
            any |= answered(q.getAsJsonObject());
        }
        if (!any) {
            return Reply.fail(1, "请完成题目后提交");
        }
        body.addProperty("status", SUBMIT);
        body.addProperty("submitTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        synchronized (this) {
            mine(u).put(str(w, "id"), body);
        }
        return null;
    }
}
