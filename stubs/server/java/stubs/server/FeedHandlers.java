// Stand-in for the app's backend: the community feed of check-in posts by topic (gambit), newest and hottest first, and counts of new posts.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Posts start as data/clock_dynamics.json (each with its publishTime) and grow by what the app
 * posts (clockDynamic/save). dynamicTab 1 lists by likes, any other tab by time; id is the cursor:
 * the page starts after the post with that id. Topics come from data/gambits.json; the data
 * circle's groups (data/data_circle.json) tell whether it changed since a time.
 */
class FeedHandlers {
    private final List<JsonObject> posts = new ArrayList<>();
    private int nextId = 1;

    static FeedHandlers register(StubServer s) {
        FeedHandlers h = new FeedHandlers();
        for (JsonElement e : s.store().seed("clock_dynamics").getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            h.posts.add(p);
            h.nextId = Math.max(h.nextId, p.get("id").getAsInt() + 1);
        }
        s.get("api/gambitCard/gambits", r -> r.store.seed("gambits"));
        s.get("api/clock/dynamicList", h::list);
        s.get("api/clockDynamic/getNewCount", h::newCount);
        s.post("api/clockDynamic/save", h::save);
        s.get("api/clockDynamic/informationResult", FeedHandlers::circleChanged);
        s.post("api/file/upload", FeedHandlers::upload);
        return h;
    }

    private synchronized Object list(Request r) {
        int tab = r.intParam("dynamicTab", 0);
        int gambitId = r.intParam("gambitId", 0);
        int after = r.intParam("id", 0);
        int size = r.intParam("size", 20);
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonObject p : posts) {
            if (gambitId == 0 || p.get("gambitId").getAsInt() == gambitId) {
                sorted.add(p);
            }
        }
        Comparator<JsonObject> byTime = Comparator.comparingLong(p -> p.get("publishTime").getAsLong());
        sorted.sort(tab == 1 ? Comparator.<JsonObject>comparingInt(p -> p.get("likeCount").getAsInt()).reversed().thenComparing(byTime.reversed())
                : byTime.reversed());
        int start = 0;
        if (after != 0) {
            for (int i = 0; i < sorted.size(); i++) {
                if (sorted.get(i).get("id").getAsInt() == after) {
                    start = i + 1;
                }
            }
        }
        JsonArray page = new JsonArray();
        for (int i = start; i < sorted.size() && page.size() < size; i++) {
            page.add(sorted.get(i));
        }
        return page;
    }

    private synchronized Object newCount(Request r) {
        long prevTime = r.longParam("prevTime", 0);
        int count = 0;
        for (JsonObject p : posts) {
            if (p.get("publishTime").getAsLong() > prevTime) {
                count++;
            }
        }
        return count;
    }

    /** A file the app uploads before posting it (a video for the feed): its key is the URL it is served at. */
    private static Object upload(Request r) {
        r.requireUser();
        return r.store.saveUpload(r.param("fileName"), r.files().get(0).bytes);
    }

    /** A video post (gambitId, content, url of the uploaded video, with, height, longTime). */
    private synchronized Object save(Request r) {
        User u = r.requireUser();
        JsonObject p = new JsonObject();
        p.addProperty("id", nextId++);
        p.addProperty("type", 1);
        p.addProperty("contentType", 1);
        p.addProperty("gambitId", r.intParam("gambitId", 0));
        p.addProperty("gambitName", gambitName(r, r.intParam("gambitId", 0)));
        p.addProperty("content", r.param("content") == null ? "" : r.param("content"));
        JsonObject video = new JsonObject();
        video.addProperty("url", r.param("url"));
        video.addProperty("with", r.intParam("with", 0));
        video.addProperty("height", r.intParam("height", 0));
        p.add("clockDynamicVideoBean", video);
        p.addProperty("userId", u.uid);
        p.addProperty("userName", u.nickName);
        p.addProperty("userImage", u.icon);
        JsonObject user = new JsonObject();
        user.addProperty("icon", u.icon);
        user.addProperty("nickNameX", u.nickName);
        p.add("user", user);
        p.addProperty("likeCount", 0);
        p.addProperty("isLike", 0);
        p.addProperty("commentCount", 0);
        p.add("likeUser", new JsonArray());
        p.add("likeUserNames", new JsonArray());
        p.add("commentViews", new JsonArray());
        p.add("clockDynamicImages", new JsonArray());
        p.addProperty("publishTime", System.currentTimeMillis());
        posts.add(p);
        return p;
    }

    private static String gambitName(Request r, int id) {
        for (JsonElement e : r.store.seed("gambits").getAsJsonArray()) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject().get("gambit").getAsString();
            }
        }
        return "";
    }

    /** True when a group of the data circle was updated after prevTime. */
    private static Object circleChanged(Request r) {
        long prevTime = r.longParam("prevTime", 0);
        for (JsonElement e : r.store.seed("data_circle").getAsJsonArray()) {
            if (e.getAsJsonObject().get("updateTime").getAsLong() > prevTime) {
                return true;
            }
        }
        return false;
    }
}
