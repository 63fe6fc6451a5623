// Stand-in for the app's backend: the data circle (study-material groups and their comments) and reports of community content.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups, their description and seed comments are data/data_circle.json; comments grow by
 * what users post (dataGroup/feedback) and list newest first after the cursor lastId. Reports
 * (commentsReport/add) go to the log with their reporter.
 */
class CircleHandlers {
    private final List<JsonObject> feedbacks = new ArrayList<>();

    static CircleHandlers register(StubServer s) {
        CircleHandlers h = new CircleHandlers();
        for (JsonElement e : s.store().seed("data_circle").getAsJsonObject().getAsJsonArray("feedbacks")) {
            h.add(e.getAsJsonObject());
        }
        s.get("api/dataGroup/dataGroups", CircleHandlers::groups);
        s.get("api/dataGroup/feedbacks", h::list);
        s.post("api/dataGroup/feedback", h::feedback);
        s.post("api/commentsReport/add", CircleHandlers::report);
        return h;
    }

    private static Object groups(Request r) {
        JsonObject circle = r.store.seed("data_circle").getAsJsonObject();
        circle.remove("feedbacks");
        return circle;
    }

    private JsonObject add(JsonObject f) {
        f.addProperty("id", feedbacks.size() + 1);
        feedbacks.add(f);
        return f;
    }

    /** One group's comments (dataGroupId), newest first, size of them after lastId. */
    private synchronized Object list(Request r) {
        int group = r.intParam("dataGroupId", 0);
        int lastId = r.intParam("lastId", 0);
        int size = r.intParam("size", 20);
        JsonArray page = new JsonArray();
        for (int i = feedbacks.size() - 1; i >= 0 && page.size() < size; i--) {
            JsonObject f = feedbacks.get(i);
            if (f.get("dataGroupId").getAsInt() == group && (lastId == 0 || f.get("id").getAsInt() < lastId)) {
                page.add(f);
            }
        }
        return page;
    }

    private synchronized Object feedback(Request r) {
        User u = r.requireUser();
        String content = r.param("content");
        if (content == null || content.trim().isEmpty()) {
            return Reply.fail(1, "评论内容不能为空");
        }
        JsonObject f = new JsonObject();
        f.addProperty("dataGroupId", r.intParam("dataGroupId", 0));
        f.addProperty("content", content);
        f.addProperty("userIcon", u.icon);
        f.addProperty("userNickName", u.nickName);
        return add(f);
    }

    /** A report of a post or comment (commentsId, type) with its reason, text and picture. */
    private static Object report(Request r) {
        User u = r.requireUser();
        if (r.param("reportReason") == null || r.param("reportReason").isEmpty()) {
            return Reply.fail(1, "请选择举报原因");
        }
        StubServer.log("report by user " + u.id + ": " + r.json());
        return null;
    }
}
