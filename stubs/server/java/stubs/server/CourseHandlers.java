// Stand-in for the app's backend: the classes tab's banner, an online course's detail, all courses by group, applying for a live class, the public-class videos of a content type with each user's watched record, and the course home's micro-courses and skill videos with each user's study record and purchases.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Seed data is data/courses.json: banners, course details (by id), the course groups (a course's
 * ftype is its group's place, from 1), live classes and videos (each
 * under a contentTypeId of data/content_types.json). Watched videos are kept in memory per
 * user: a video's list entry says watched 1 once its user has reported it.
 * Micro-courses ("micro", courseType 1) and skill videos ("skill", courseType 2) carry a subject
 * type (1 speaking, 2 listening, 3 reading, 4 writing). A user's study record (the lesson last
 * played of each micro-course, and the lessons finished) is kept in memory and marks the lists and
 * the lessons. No course is bought unless a test's own call says so (StubServer.buyCourse); then
 * the user holds a paid order of it. A priced course not bought gives its first lesson alone.
 */
class CourseHandlers {
    private final Map<Integer, Set<Integer>> watched = new HashMap<>();
    /** By user: the lesson last played of each micro-course */
    private final Map<Integer, Map<Integer, Integer>> lastLesson = new HashMap<>();
    /** By user: the lessons finished */
    private final Map<Integer, Set<Integer>> finished = new HashMap<>();
    /** By user: the paid order of each micro-course bought */
    private final Map<Integer, Map<Integer, JsonObject>> paid = new HashMap<>();
    private int nextOrder = 1;

    static CourseHandlers register(StubServer s) {
        CourseHandlers h = new CourseHandlers();
        s.get("api/home/getBanner", r -> r.store.seed("courses").getAsJsonObject().get("banners"));
        s.get("api/onlineCourse/getDetail", CourseHandlers::detail);
        s.get("api/onlineCourse/getAllGroupType", r -> r.store.seed("courses").getAsJsonObject().get("groups"));
        s.get("api/course/apply", CourseHandlers::apply);
        s.get("api/course/getListWithFamily", h::videos);
        s.get("api/course/saveUserWatched", h::watch);
        s.get("api/appIndex/getHomeBannerByType", r -> byInt(r, "typeBanners", "type", r.intParam("type", 0)));
        s.get("api/appIndex/getNewestCourse", r -> r.store.seed("courses").getAsJsonObject().get("newest"));
        s.get("api/curriculum/getOtherCourseList", r -> r.store.seed("courses").getAsJsonObject().get("purchase"));
        s.get("api/microCourse/listInfoByCourseType", r -> h.list(r, r.intParam("courseType", 0), 0));
        s.get("api/microCourse/listInfoByType", r -> h.list(r, r.intParam("courseType", 0), r.intParam("type", 0)));
        s.get("api/microCourse/findUserNotBuyerCourse", h::notBought);
        s.get("api/microCourse/detail", h::microDetail);
        s.post("api/microCourse/video/record", h::record);
        s.get("api/microCourse/order/detail", h::order);
        s.get("api/curriculum/getInfoById", CourseHandlers::skillVideo);
        s.get("api/curriculum/getListInfoGroupByType", CourseHandlers::skillBySubject);
        return h;
    }

    private static Object detail(Request r) {
        int id = r.intParam("id", 0);
        for (JsonElement e : r.store.seed("courses").getAsJsonObject().getAsJsonArray("details")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e;
            }
        }
        return Reply.fail(1, "课程不存在");
    }

    /** An application needs a user and a live class of the seed; nothing reads it back. */
    private static Object apply(Request r) {
        r.requireUser();
        if (!isLive(r, r.intParam("courseId", 0))) {
            return Reply.fail(1, "课程不存在");
        }
        return Reply.ok(null);
    }

    private static boolean isLive(Request r, int id) {
        for (JsonElement e : r.store.seed("courses").getAsJsonObject().getAsJsonArray("live")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return true;
            }
        }
        return false;
    }

    private synchronized Object videos(Request r) {
        int type = r.intParam("contentTypeId", 0);
        User u = r.user();
        Set<Integer> seen = u == null ? new HashSet<>() : watched.getOrDefault(u.id, new HashSet<>());
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : r.store.seed("courses").getAsJsonObject().getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("contentTypeId").getAsInt() == type) {
                v.addProperty("watched", seen.contains(v.get("id").getAsInt()) ? 1 : 0);
                found.add(v);
            }
        }
        return found;
    }

    private synchronized Object watch(Request r) {
        User u = r.requireUser();
        watched.computeIfAbsent(u.id, k -> new HashSet<>()).add(r.intParam("courseId", 0));
        return Reply.ok(null);
    }

    private static List<JsonElement> byInt(Request r, String list, String key, int value) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : r.store.seed("courses").getAsJsonObject().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsInt() == value) {
                found.add(e);
            }
        }
        return found;
    }

    /** Test hook: the user buys the micro-course, and holds a paid order of it. */
    synchronized void buy(Store store, int userId, int courseId) {
        JsonObject course = find(store, "micro", courseId);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "mc-" + userId + "-" + nextOrder++);
        order.addProperty("microCourseId", courseId);
        order.addProperty("microCourseTitle", course.get("title").getAsString());
        order.addProperty("money", course.get("price").getAsString());
        order.addProperty("status", 2);
        order.addProperty("payTime", System.currentTimeMillis());
        paid.computeIfAbsent(userId, k -> new HashMap<>()).put(courseId, order);
    }

    private static JsonObject find(Store store, String list, int id) {
        for (JsonElement e : store.seed("courses").getAsJsonObject().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private boolean bought(User u, int courseId) {
        return u != null && paid.getOrDefault(u.id, new HashMap<>()).containsKey(courseId);
    }

    /** A course as its list shows it to this user (courseType 1 micro-courses, 2 skill videos; type 0 all subjects). */
    private synchronized List<JsonElement> list(Request r, int courseType, int type) {
        User u = r.user();
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : r.store.seed("courses").getAsJsonObject().getAsJsonArray(courseType == 1 ? "micro" : "skill")) {
            JsonObject c = e.getAsJsonObject();
            if (type == 0 || c.get("type").getAsInt() == type) {
                c.remove("videos");
                c.addProperty("hasBuy", bought(u, c.get("id").getAsInt()) ? 1 : 0);
                c.addProperty("hasStudyRecord", u != null && lastLesson.getOrDefault(u.id, new HashMap<>())
                        .containsKey(c.get("id").getAsInt()) ? 1 : 0);
                found.add(c);
            }
        }
        return found;
    }

    private synchronized List<JsonElement> notBought(Request r) {
        List<JsonElement> found = new ArrayList<>();
        for (JsonElement e : list(r, 1, 0)) {
            if (e.getAsJsonObject().get("price").getAsFloat() > 0 && e.getAsJsonObject().get("hasBuy").getAsInt() == 0) {
                found.add(e);
            }
        }
        return found;
    }

    private static final String[] SUBJECTS = {"", "口语", "听力", "阅读", "写作"};

    /** A micro-course with its lessons, marked with the user's study record. */
    private synchronized Object microDetail(Request r) {
        User u = r.user();
        int id = r.intParam("id", 0);
        JsonObject c = find(r.store, "micro", id);
        if (c == null) {
            return Reply.fail(1, "课程不存在");
        }
        boolean open = c.get("price").getAsFloat() <= 0 || bought(u, id);
        Integer last = u == null ? null : lastLesson.getOrDefault(u.id, new HashMap<>()).get(id);
        Set<Integer> done = u == null ? new HashSet<>() : finished.getOrDefault(u.id, new HashSet<>());
        JsonArray videos = c.getAsJsonArray("videos");
        for (int i = 0; i < videos.size(); i++) {
            JsonObject v = videos.get(i).getAsJsonObject();
            int vid = v.get("id").getAsInt();
            v.addProperty("microCourseId", id);
            v.addProperty("type", c.get("type").getAsInt());
            v.addProperty("subTypeTitle", SUBJECTS[c.get("type").getAsInt()]);
            v.addProperty("finishFlag", done.contains(vid) ? 1 : 0);
            v.addProperty("lastStudyFlag", last != null && last == vid ? 1 : 0);
            if (!open && i > 0) {
                v.remove("url");
            }
        }
        c.addProperty("lessonCount", videos.size());
        c.addProperty("hasBuy", bought(u, id) ? 1 : 0);
        return c;
    }

    private synchronized Object record(Request r) {
        User u = r.requireUser();
        JsonObject body = r.json();
        int video = body.get("microCourseVideoId").getAsInt();
        lastLesson.computeIfAbsent(u.id, k -> new HashMap<>()).put(body.get("microCourseId").getAsInt(), video);
        if (body.get("finishFlag").getAsInt() == 1) {
            finished.computeIfAbsent(u.id, k -> new HashSet<>()).add(video);
        }
        return Reply.ok(null);
    }

    /** The user's order of a micro-course (by order id, else by the course): only a paid one is held. */
    private synchronized Object order(Request r) {
        User u = r.requireUser();
        for (JsonObject o : paid.getOrDefault(u.id, new HashMap<>()).values()) {
            if (o.get("orderId").getAsString().equals(r.param("orderId"))
                    || o.get("microCourseId").getAsInt() == r.intParam("microCourseId", 0)) {
                return o.deepCopy();
            }
        }
        return Reply.fail(1, "订单未支付");
    }

    private static Object skillVideo(Request r) {
        JsonObject v = find(r.store, "skill", r.intParam("id", 0));
        return v == null ? Reply.fail(1, "视频不存在") : v;
    }

    /** The skill videos grouped by subject type. */
    private static List<JsonObject> skillBySubject(Request r) {
        List<JsonObject> groups = new ArrayList<>();
        for (int type = 1; type < SUBJECTS.length; type++) {
            List<JsonElement> videos = byInt(r, "skill", "type", type);
            if (!videos.isEmpty()) {
                JsonObject g = new JsonObject();
                g.addProperty("type", type);
                g.add("videoViewList", Reply.GSON.toJsonTree(videos));
                groups.add(g);
            }
        }
        return groups;
    }
}
