// Stand-in for the net school's server: my courses, a course's lessons and videos, collected lessons and reviews.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Seed data is data/netschool_my.json: courses (the users' and the catalogue's) with their units and
 * lessons, each course's review summary and its reviews, and 1-to-1 lessons (hours from now until
 * they start; a lesson lasts an hour). A user holds no course and no 1-to-1 hour until a test's own
 * call buys them (StubServer.enrolNetSchool: a course, the days until its study period ends and how
 * often it may be extended by 30 days; StubServer.buyOneByOne: hours, with the seed's 1-to-1 lessons
 * booked from them). A course's lessons play only while its period runs. A booking is cancelled, or
 * moved to free times of its teacher (NetSchoolCenterHandlers' slots, which it then holds), only 24
 * hours or more before its start; each time reserved there is a lesson too, taking an hour each from
 * the hours bought, and none is reserved past them. The net school knows its user by the
 * net-school token (LaunchHandlers' course token). Kept in memory per user: the collected lessons
 * (with when they were collected) and the lessons reviewed; posted reviews join the course's
 * reviews, newest first.
 */
class NetSchoolHandlers {
    /** user id -> lesson id -> when it was collected */
    private final Map<Integer, Map<Long, Long>> collected = new HashMap<>();
    private final Map<Integer, Set<Long>> reviewed = new HashMap<>();
    private final List<JsonObject> reviews = new ArrayList<>();
    /** user id -> course id -> [expiry time, extensions left] */
    private final Map<Integer, Map<Long, long[]>> enrolments = new HashMap<>();
    private static final long DAY = 24 * 60 * 60 * 1000L, HOUR = 60 * 60 * 1000L;
    /** user id -> the user's 1-to-1 lessons, by lesson id */
    private final Map<Integer, Map<Long, JsonObject>> bookings = new HashMap<>();
    /** user id -> the 1-to-1 hours bought */
    private final Map<Integer, Integer> hours = new HashMap<>();
    private static final String CANCEL_REFUSED = "距离上课不足24小时，不能取消预约，如需调整请联系老师";
    private static final String NO_HOURS = "剩余课时不足，请先购买课时";
    private NetSchoolCenterHandlers center;
    /** The id of the lesson reserved last (the seed's are below it). */
    private long lastLessonId = 10000;

    static NetSchoolHandlers register(StubServer s, NetSchoolCenterHandlers center) {
        NetSchoolHandlers h = new NetSchoolHandlers();
        h.center = center;
        s.get("api/user/course/myCourses", r -> h.myCourses(r, false));
        s.get("api/user/course/expiredCourses", r -> h.myCourses(r, true));
        s.get("api/user/course/checkLengthen", h::checkLengthen);
        s.post("api/user/course/applyLengthen", h::applyLengthen);
        s.get("api/user/oneByOne/lessons", r -> h.oneByOne(r, false));
        s.get("api/user/oneByOne/expiredLessons", r -> h.oneByOne(r, true));
        s.get("api/user/oneByOne/lessonInfo", h::lessonInfo);
        s.get("api/user/oneByOne/checkCancel", h::checkCancel);
        s.post("api/user/oneByOne/cancel", h::cancel);
        s.post("api/user/oneByOne/exchange", h::exchange);
        s.wrap("POST", "api/user/oneByOne/reserve", reserve -> r -> h.reserved(r, reserve));
        s.get("api/user/course/courseDetail", h::courseDetail);
        s.get("api/user/course/lessonPlay", h::lessonPlay);
        s.post("api/user/course/collectLesson", h::collect);
        s.post("api/user/course/cancelCollect", h::cancelCollect);
        s.get("api/user/course/collectLessons", h::collectLessons);
        s.post("api/user/course/evaluate", h::evaluate);
        s.get("api/user/course/evaluateInfo", NetSchoolHandlers::evaluateInfo);
        s.get("api/user/course/evaluateList", h::evaluateList);
        return h;
    }

    private static JsonObject course(Store store, long id) {
        for (JsonElement e : store.seed("netschool_my").getAsJsonObject().getAsJsonArray("courses")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Failure(1, "课程不存在");
    }

    /** The seed's lesson with this id, with the user's collect and review marks. */
    private JsonObject lesson(Request r, User u, long id) {
        for (JsonElement c : r.store.seed("netschool_my").getAsJsonObject().getAsJsonArray("courses")) {
            for (JsonElement unit : c.getAsJsonObject().getAsJsonArray("units")) {
                for (JsonElement l : unit.getAsJsonObject().getAsJsonArray("lessons")) {
                    if (l.getAsJsonObject().get("id").getAsLong() == id) {
                        return marked(u, l.getAsJsonObject());
                    }
                }
            }
        }
        throw new Reply.Failure(1, "课时不存在");
    }

    private synchronized JsonObject marked(User u, JsonObject lesson) {
        long id = lesson.get("id").getAsLong();
        lesson.addProperty("isCollect", collected.getOrDefault(u.id, new HashMap<>()).containsKey(id) ? 1 : 0);
        lesson.addProperty("evaluate", reviewed.getOrDefault(u.id, new HashSet<>()).contains(id) ? 1 : 0);
        return lesson;
    }

    private synchronized Map<Long, long[]> enrolments(User u) {
        return enrolments.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
    }

    /** A test's purchase of a course: its period ends in so many days (it has ended when negative). */
    synchronized void enrol(Store store, int userId, long courseId, int days, int extensions) {
        course(store, courseId);
        enrolments(store.user(userId)).put(courseId, new long[]{System.currentTimeMillis() + days * DAY, extensions});
    }

    /** Whether the user bought the course, and (when running) its period has not ended. */
    synchronized boolean enrolled(User u, long courseId, boolean running) {
        long[] enrolment = enrolments(u).get(courseId);
        return enrolment != null && (!running || enrolment[0] >= System.currentTimeMillis());
    }

    /**
     * The user's courses whose period runs (or has ended), each with its next lesson (its last
     * when none is ahead); an expired list holds the lessons alone.
     */
    private synchronized Object myCourses(Request r, boolean expired) {
        User u = r.requireUser();
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, long[]> e : enrolments(u).entrySet()) {
            if ((e.getValue()[0] < now) != expired) {
                continue;
            }
            JsonObject course = course(r.store, e.getKey());
            JsonObject next = null;
            for (JsonElement unit : course.getAsJsonArray("units")) {
                for (JsonElement l : unit.getAsJsonObject().getAsJsonArray("lessons")) {
                    if (next == null || next.get("startDate").getAsLong() < now) {
                        next = l.getAsJsonObject();
                    }
                }
            }
            next.addProperty("title", course.get("title").getAsString());
            next.addProperty("expireTime", e.getValue()[0]);
            next.addProperty("lengthenNum", e.getValue()[1]);
            if (expired) {
                list.add(next);
            } else {
                JsonObject item = new JsonObject();
                item.addProperty("hiddenTime", false);
                item.add("lessons", next);
                list.add(item);
            }
        }
        return list;
    }

    private synchronized Object checkLengthen(Request r) {
        User u = r.requireUser();
        long[] enrolment = enrolments(u).get(r.longParam("courseId", 0));
        if (enrolment == null) {
            return Reply.fail(1, "未购买该课程");
        }
        return enrolment[1];
    }

    /** Extends the period by 30 days from its end (or from now, when it has ended), once per extension left. */
    private synchronized Object applyLengthen(Request r) {
        User u = r.requireUser();
        long[] enrolment = enrolments(u).get(r.longParam("courseId", 0));
        if (enrolment == null) {
            return Reply.fail(1, "未购买该课程");
        }
        if (enrolment[1] <= 0) {
            return Reply.fail(1, "该课程的延期次数已用完");
        }
        enrolment[0] = Math.max(enrolment[0], System.currentTimeMillis()) + 30 * DAY;
        enrolment[1]--;
        return Reply.ok(null);
    }

    private synchronized Map<Long, JsonObject> bookings(User u) {
        return bookings.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
    }

    /** A test's purchase of 1-to-1 hours; the seed's lessons are booked from the first one. */
    synchronized void buyHours(Store store, int userId, int bought) {
        User u = store.user(userId);
        if (hours.put(userId, hours.getOrDefault(userId, 0) + bought) == null) {
            long now = System.currentTimeMillis();
            for (JsonElement e : store.seed("netschool_my").getAsJsonObject().getAsJsonArray("oneByOne")) {
                JsonObject o = e.getAsJsonObject();
                o.addProperty("startDate", now + o.get("startHours").getAsLong() * HOUR);
                o.addProperty("endDate", now + (o.get("startHours").getAsLong() + 1) * HOUR);
                bookings(u).put(o.get("lessonId").getAsLong(), o);
            }
        }
    }

    /** Whether the user holds a bought 1-to-1 or course lesson whose link carries this room code. */
    synchronized boolean holdsRoom(Store store, User u, String code) {
        List<JsonObject> lessons = new ArrayList<>(bookings(u).values());
        for (Long id : enrolments(u).keySet()) {
            for (JsonElement unit : course(store, id).getAsJsonArray("units")) {
                for (JsonElement l : unit.getAsJsonObject().getAsJsonArray("lessons")) {
                    lessons.add(l.getAsJsonObject());
                }
            }
        }
        for (JsonObject o : lessons) {
            if (o.has("courseUrl") && o.get("courseUrl").getAsString().matches(".*[?&]roomCode=" + java.util.regex.Pattern.quote(code) + "(&.*)?")) {
                return true;
            }
        }
        return false;
    }

    /** The hours bought less those of the user's lessons (a reserved time each, a seeded lesson one). */
    synchronized int balance(User u) {
        int left = hours.getOrDefault(u.id, 0);
        for (JsonObject o : bookings(u).values()) {
            left -= held(o);
        }
        return left;
    }

    private static int held(JsonObject booking) {
        return booking.has("slots") ? booking.getAsJsonArray("slots").size() : 1;
    }

    /** The user's 1-to-1 lessons not yet over (soonest first), or those that are over. */
    private synchronized Object oneByOne(Request r, boolean ended) {
        User u = r.requireUser();
        long now = System.currentTimeMillis();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : bookings(u).values()) {
            if ((o.get("endDate").getAsLong() <= now) == ended) {
                JsonObject lesson = o.deepCopy();
                lesson.addProperty("ongoing", o.get("startDate").getAsLong() <= now);
                JsonObject teacher = NetSchoolCenterHandlers.teacher(r, o.get("tid").getAsInt());
                lesson.add("subjects", teacher == null ? new JsonArray() : teacher.get("subjects"));
                found.add(lesson);
            }
        }
        found.sort((a, b) -> Long.compare(a.get("startDate").getAsLong(), b.get("startDate").getAsLong()));
        return found;
    }

    private synchronized JsonObject booking(Request r) {
        JsonObject o = bookings(r.requireUser()).get(r.longParam("lessonId", 0));
        if (o == null) {
            throw new Reply.Failure(1, "未找到该预约");
        }
        return o;
    }

    private synchronized Object lessonInfo(Request r) {
        JsonObject o = booking(r);
        if (!o.has("analysis")) {
            return Reply.fail(1, "老师还未反馈");
        }
        return o.get("analysis").getAsString();
    }

    private static boolean cancellable(JsonObject o) {
        return o.get("startDate").getAsLong() - System.currentTimeMillis() >= DAY;
    }

    /** Status 2 with the reason when the rule refuses the cancel; 1 when it may be cancelled or moved. */
    private synchronized Object checkCancel(Request r) {
        JsonObject o = booking(r);
        JsonObject data = new JsonObject();
        data.addProperty("status", cancellable(o) ? 1 : 2);
        data.addProperty("copyWriting", cancellable(o) ? "可以调课或取消预约" : CANCEL_REFUSED);
        return data;
    }

    private synchronized Object cancel(Request r) {
        JsonObject o = booking(r);
        if (!cancellable(o)) {
            return Reply.fail(1, CANCEL_REFUSED);
        }
        bookings(r.requireUser()).remove(o.get("lessonId").getAsLong());
        if (o.has("slots")) {
            center.free(NetSchoolCenterHandlers.teacher(r, o.get("tid").getAsInt()), o.getAsJsonArray("slots"));
        }
        return Reply.ok(null);
    }

    /**
     * Each time of a teacher that a user reserved (NetSchoolCenterHandlers) joins the user's lessons;
     * none is reserved past the user's hours.
     */
    private synchronized Object reserved(Request r, StubServer.Route reserve) throws Exception {
        JsonObject body = r.json();
        if (body.has("ids") && body.getAsJsonArray("ids").size() > balance(r.requireUser())) {
            return Reply.fail(1, NO_HOURS);
        }
        Object reply = reserve.answer(r);
        if (!(reply instanceof Reply) || ((Reply) reply).code != 0) {
            return reply;
        }
        JsonObject teacher = NetSchoolCenterHandlers.teacher(r, body.get("tid").getAsInt());
        for (JsonElement id : body.getAsJsonArray("ids")) {
            JsonObject o = new JsonObject();
            o.addProperty("lessonId", ++lastLessonId);
            o.addProperty("tid", teacher.get("id").getAsInt());
            o.addProperty("username", teacher.get("username").getAsString());
            o.addProperty("icon", teacher.getAsJsonObject("teacherExt").get("icon").getAsString());
            o.addProperty("subjectName", body.has("subjectName") ? body.get("subjectName").getAsString() : "");
            o.addProperty("domain", teacher.get("eduProjectId").getAsInt());
            o.addProperty("startDate", NetSchoolCenterHandlers.begin(id.getAsInt()));
            o.addProperty("endDate", NetSchoolCenterHandlers.begin(id.getAsInt()) + 50 * 60000L);
            JsonArray slots = new JsonArray();
            slots.add(id);
            o.add("slots", slots);
            bookings(r.requireUser()).put(lastLessonId, o);
        }
        return reply;
    }

    /**
     * Moves a lesson to free times of its own teacher (from the first picked to the end of the
     * last), on the rule of a cancel; the times it held before are freed.
     */
    private synchronized Object exchange(Request r) {
        User u = r.requireUser();
        JsonObject o = booking(r);
        if (!cancellable(o)) {
            return Reply.fail(1, "距离上课不足24小时，不能调课，如需调整请联系老师");
        }
        JsonObject body = r.json();
        JsonObject teacher = NetSchoolCenterHandlers.teacher(r, o.get("tid").getAsInt());
        if (teacher == null || !body.has("tid") || body.get("tid").getAsLong() != o.get("tid").getAsLong()) {
            return Reply.fail(1, "只能换到本课老师的时间");
        }
        JsonArray ids = body.has("ids") ? body.getAsJsonArray("ids") : new JsonArray();
        if (ids.size() == 0) {
            return Reply.fail(1, "请选择换课时间");
        }
        if (ids.size() - held(o) > balance(u)) {
            return Reply.fail(1, NO_HOURS);
        }
        String refused = center.take(teacher, ids, u);
        if (refused != null) {
            return Reply.fail(1, refused);
        }
        if (o.has("slots")) {
            center.free(teacher, o.getAsJsonArray("slots"));
        }
        long start = Long.MAX_VALUE, end = 0;
        for (JsonElement id : ids) {
            start = Math.min(start, NetSchoolCenterHandlers.begin(id.getAsInt()));
            end = Math.max(end, NetSchoolCenterHandlers.begin(id.getAsInt()) + 50 * 60000L);
        }
        o.add("slots", ids);
        o.addProperty("startDate", start);
        o.addProperty("endDate", end);
        if (body.has("subjectName") && !body.get("subjectName").getAsString().isEmpty()) {
            o.addProperty("subjectName", body.get("subjectName").getAsString());
        }
        return Reply.ok(null);
    }

    /** A course with its lessons, each locked (isAuthorization 0) unless the user's period of the course runs. */
    private Object courseDetail(Request r) {
        User u = r.requireUser();
        JsonObject course = course(r.store, r.longParam("courseId", 0));
        boolean open = enrolled(u, course.get("id").getAsLong(), true);
        for (JsonElement unit : course.getAsJsonArray("units")) {
            for (JsonElement l : unit.getAsJsonObject().getAsJsonArray("lessons")) {
                marked(u, l.getAsJsonObject());
                if (!open) {
                    l.getAsJsonObject().addProperty("isAuthorization", 0);
                }
            }
        }
        return course;
    }

    private Object lessonPlay(Request r) {
        User u = r.requireUser();
        JsonObject lesson = lesson(r, u, r.longParam("lessonId", 0));
        if (lesson.get("isAuthorization").getAsInt() != 1 || !enrolled(u, lesson.get("courseId").getAsLong(), true)) {
            return Reply.fail(1, "该课时未解锁");
        }
        return lesson;
    }

    private synchronized Object collect(Request r) {
        User u = r.requireUser();
        long id = lesson(r, u, r.longParam("lessonId", 0)).get("id").getAsLong();
        collected.computeIfAbsent(u.id, k -> new LinkedHashMap<>()).put(id, System.currentTimeMillis());
        return Reply.ok(null);
    }

    private synchronized Object cancelCollect(Request r) {
        User u = r.requireUser();
        Map<Long, Long> mine = collected.getOrDefault(u.id, new HashMap<>());
        if (mine.remove(r.longParam("lessonId", 0)) == null) {
            return Reply.fail(1, "未收藏该课时");
        }
        return Reply.ok(null);
    }

    /** The user's collected lessons of a course, the latest collected first. */
    private synchronized Object collectLessons(Request r) {
        User u = r.requireUser();
        long courseId = r.longParam("courseId", 0);
        List<JsonObject> found = new ArrayList<>();
        for (Map.Entry<Long, Long> e : collected.getOrDefault(u.id, new HashMap<>()).entrySet()) {
            JsonObject lesson = lesson(r, u, e.getKey());
            if (lesson.get("courseId").getAsLong() == courseId) {
                lesson.addProperty("collectTime", e.getValue());
                found.add(0, lesson);
            }
        }
        return found;
    }

    /** A review needs a text, and each lesson is reviewed once by a user. */
    private synchronized Object evaluate(Request r) {
        User u = r.requireUser();
        JsonObject body = r.json();
        String content = body.has("content") ? body.get("content").getAsString().trim() : "";
        if (content.isEmpty()) {
            return Reply.fail(1, "请填写评价内容");
        }
        JsonObject lesson = lesson(r, u, body.get("lessonId").getAsLong());
        Set<Long> mine = reviewed.computeIfAbsent(u.id, k -> new HashSet<>());
        if (!mine.add(lesson.get("id").getAsLong())) {
            return Reply.fail(1, "该课时已评价");
        }
        JsonObject review = new JsonObject();
        review.addProperty("courseId", lesson.get("courseId").getAsLong());
        review.addProperty("userIcon", u.icon == null ? "" : u.icon);
        review.addProperty("userNickName", u.nickName == null ? "" : u.nickName);
        review.addProperty("content", content);
        review.addProperty("star", body.has("star") ? body.get("star").getAsInt() : 0);
        review.addProperty("createTime", System.currentTimeMillis());
        review.addProperty("courseTime", 0);
        review.addProperty("courseNum", mine.size());
        reviews.add(0, review);
        return Reply.ok(null);
    }

    private static Object evaluateInfo(Request r) {
        r.requireUser();
        long courseId = r.longParam("courseId", 0);
        for (JsonElement e : r.store.seed("netschool_my").getAsJsonObject().getAsJsonArray("evaluateInfo")) {
            if (e.getAsJsonObject().get("courseId").getAsLong() == courseId) {
                return e;
            }
        }
        return Reply.fail(1, "课程不存在");
    }

    /** A page of a course's reviews, the posted ones (newest first) before the seed's. */
    private synchronized Object evaluateList(Request r) {
        r.requireUser();
        long courseId = r.longParam("courseId", 0);
        List<JsonElement> all = new ArrayList<>(reviews);
        for (JsonElement e : r.store.seed("netschool_my").getAsJsonObject().getAsJsonArray("evaluations")) {
            all.add(e);
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("courseId").getAsLong() == courseId) {
                list.add(e);
            }
        }
        int page = Math.max(1, r.intParam("page", 1));
        int size = Math.max(1, r.intParam("pageSize", 10));
        JsonArray pageList = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(list.size(), page * size); i++) {
            pageList.add(list.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("dataList", pageList);
        return data;
    }
}
