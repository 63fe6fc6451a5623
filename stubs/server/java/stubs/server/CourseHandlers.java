// Stand-in for the app's backend: the classes tab's banner, an online course's detail, applying for a live class, and the public-class videos of a content type with each user's watched record.
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Seed data is data/courses.json: banners, course details (by id), live classes and videos (each
 * under a contentTypeId of data/content_types.json). Watched videos are kept in memory per
 * user: a video's list entry says watched 1 once its user has reported it.
 */
class CourseHandlers {
    private final Map<Integer, Set<Integer>> watched = new HashMap<>();

    static CourseHandlers register(StubServer s) {
        CourseHandlers h = new CourseHandlers();
        s.get("api/home/getBanner", r -> r.store.seed("courses").getAsJsonObject().get("banners"));
        s.get("api/onlineCourse/getDetail", CourseHandlers::detail);
        s.get("api/course/apply", CourseHandlers::apply);
        s.get("api/course/getListWithFamily", h::videos);
        s.get("api/course/saveUserWatched", h::watch);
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
}
