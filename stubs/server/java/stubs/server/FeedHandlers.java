// Stand-in for the app's backend: the community feed of posts by topic (gambit), with likes, comments, replies, deletion, picture and video posts and exam recalls.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import javax.imageio.ImageIO;

/**
 * Posts start as data/clock_dynamics.json (each with its publishTime; its commentViews become
 * its first comments) and grow by what the app posts (clockDynamic/save, clockDynamic/saveRecall).
 * dynamicTab 1 lists by likes, any other tab by time; id is the cursor: the page starts after the
 * post with that id. Each user likes a post or a comment once (addLike toggles) and deletes only
 * their own posts and comments. Topics come from data/gambits.json, the practice topics a recall
 * links from data/recall_topics.json.
 */
class FeedHandlers {
    private final List<JsonObject> posts = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    /** "post:id:userId" and "comment:id:userId" for each like */
    private final Set<String> likes = new HashSet<>();
    private int nextId = 1;
    private int nextCommentId = 1;
    private final java.util.Map<Integer, Integer> topicViews = new java.util.HashMap<>();

    static FeedHandlers register(StubServer s) {
        FeedHandlers h = new FeedHandlers();
        for (JsonElement e : s.store().seed("clock_dynamics").getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            h.posts.add(p);
            h.nextId = Math.max(h.nextId, p.get("id").getAsInt() + 1);
            for (JsonElement v : p.getAsJsonArray("commentViews")) {
                JsonObject c = h.newComment(p.get("id").getAsInt(), 0, v.getAsJsonObject().get("content").getAsString());
                c.addProperty("nickName", v.getAsJsonObject().get("nickName").getAsString());
                c.addProperty("createTime", p.get("publishTime").getAsLong());
            }
        }
        s.get("api/gambitCard/gambits", r -> r.store.seed("gambits"));
        s.get("api/clock/dynamicList", h::list);
        s.get("api/gambitCard/info", h::topic);
        s.get("api/clockDynamic/info", h::info);
        s.get("api/clockDynamic/getNewCount", h::newCount);
        s.post("api/clockDynamic/save", h::save);
        s.post("api/clockDynamic/saveRecall", h::saveRecall);
        s.post("api/dynamic/hierarchy", h::examPlaces);
        s.get("api/experience/queryListGroup/{type}", FeedHandlers::recallTopics);
        s.get("api/clock/addLike", h::like);
        s.get("api/clock/commentList", h::commentList);
        s.post("api/clock/saveComment", h::saveComment);
        s.post("api/clock/dynamic/{id}", h::deletePost);
        s.post("api/clock/comment/{id}", h::deleteComment);
        s.get("api/dynamic/getList", h::recentNews);
        s.post("api/dynamic/addDynamicLike", h::setLike);
        s.get("api/dynamic/delDynamic", r -> h.delete(r, r.intParam("dynamicId", 0)));
        s.get("api/clockDynamic/informationResult", FeedHandlers::circleChanged);
        s.post("api/file/upload", FeedHandlers::upload);
        return h;
    }

    private synchronized Object list(Request r) {
        int tab = r.intParam("dynamicTab", 0);
        int gambitId = r.intParam("gambitId", 0);
        int after = r.intParam("id", 0);
        int size = r.intParam("size", 20);
        // lookType 1: the user's own posts (the check-in record)
        User mine = r.intParam("lookType", 0) == 1 ? r.requireUser() : null;
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonObject p : posts) {
            if ((gambitId == 0 || p.get("gambitId").getAsInt() == gambitId) && (mine == null || p.get("userId").getAsInt() == mine.id)) {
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
            page.add(view(sorted.get(i), r.user()));
        }
        return page;
    }

    /** A topic's page: its name, how many posts it holds and viewers it had, and a page of its posts. */
    private synchronized Object topic(Request r) {
        int gambitId = r.intParam("gambitId", 0);
        JsonObject o = new JsonObject();
        for (JsonElement e : r.store.seed("gambits").getAsJsonArray()) {
            if (e.getAsJsonObject().get("id").getAsInt() == gambitId) {
                o.addProperty("gambit", e.getAsJsonObject().get("gambit").getAsString());
            }
        }
        o.addProperty("intro", "");
        o.addProperty("dynamicCount", posts.stream().filter(p -> p.get("gambitId").getAsInt() == gambitId).count());
        o.addProperty("pageView", topicViews.merge(gambitId, 1, Integer::sum));
        JsonObject initiator = new JsonObject();
        initiator.addProperty("name", "");
        o.add("initiator", initiator);
        o.add("clockDynamicDomains", (JsonArray) list(r));
        return o;
    }

    private synchronized Object info(Request r) {
        return view(post(r.intParam("dynamicId", 0)), r.user());
    }

    /** A post as this user sees it: whether they liked it, its comment count and newest comments. */
    private JsonObject view(JsonObject p, User u) {
        JsonObject v = p.deepCopy();
        v.addProperty("isLike", u != null && likes.contains("post:" + p.get("id").getAsInt() + ":" + u.id) ? 1 : 0);
        JsonArray views = new JsonArray();
        int count = 0;
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i);
            if (c.get("clockId").getAsInt() == p.get("id").getAsInt()) {
                count++;
                if (views.size() < 3) {
                    JsonObject cv = new JsonObject();
                    cv.addProperty("nickName", c.get("nickName").getAsString());
                    cv.addProperty("content", c.get("content").getAsString());
                    views.add(cv);
                }
            }
        }
        v.addProperty("commentCount", count);
        v.add("commentViews", views);
        return v;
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

    /**
     * A post of text with up to 3 pictures (multipart parts file/files), or a video uploaded
     * before (url, with, height, longTime), under a topic (gambitId).
     */
    private synchronized Object save(Request r) {
        User u = r.requireUser();
        String content = r.param("content") == null ? "" : r.param("content");
        List<Request.Part> files = r.files();
        if (content.trim().isEmpty() && files.isEmpty() && r.param("url") == null) {
            return Reply.fail(1, "请至少添加一些文字或者图片");
        }
        JsonObject p = newPost(r, u, 1, r.intParam("gambitId", 0));
        p.addProperty("content", content);
        if (r.param("url") != null) {
            JsonObject video = new JsonObject();
            video.addProperty("url", r.param("url"));
            video.addProperty("with", r.intParam("with", 0));
            video.addProperty("height", r.intParam("height", 0));
            p.add("clockDynamicVideoBean", video);
        }
        JsonArray images = p.getAsJsonArray("clockDynamicImages");
        for (Request.Part f : files) {
            JsonObject image = new JsonObject();
            image.addProperty("imageUrl", r.store.saveUpload(f.filename, f.bytes));
            try {
                BufferedImage img = ImageIO.read(new ByteArrayInputStream(f.bytes));
                image.addProperty("width", img == null ? 0 : img.getWidth());
                image.addProperty("height", img == null ? 0 : img.getHeight());
            } catch (java.io.IOException e) {
                image.addProperty("width", 0);
                image.addProperty("height", 0);
            }
            images.add(image);
        }
        return view(p, u);
    }

    /**
     * An exam recall: when and where (examTime, examName), the Part 1 and Part 2&3 notes with the
     * practice topics they link (part1Ids, part23Ids), writing notes, free text and pictures. It is
     * posted under the topic 考场回忆.
     */
    private synchronized Object saveRecall(Request r) {
        User u = r.requireUser();
        if (r.param("examName") == null) {
            return Reply.fail(1, "请选择考点信息");
        }
        int gambitId = 0;
        for (JsonElement e : r.store.seed("gambits").getAsJsonArray()) {
            if ("考场回忆".equals(e.getAsJsonObject().get("gambit").getAsString())) {
                gambitId = e.getAsJsonObject().get("id").getAsInt();
            }
        }
        JsonObject p = newPost(r, u, 2, gambitId);
        p.addProperty("title", r.param("examName") + "考场回忆");
        if (r.param("content") != null) {
            p.addProperty("content", r.param("content"));
        }
        JsonObject recall = new JsonObject();
        recall.addProperty("examName", r.param("examName"));
        if (r.param("examTime") != null) {
            recall.addProperty("examTime", Long.parseLong(r.param("examTime")));
        }
        for (String key : new String[]{"part1Explain", "part2Explain", "part3Explain", "writeExplain"}) {
            recall.addProperty(key, r.param(key) == null ? "" : r.param(key));
        }
        recall.add("part1Exps", topics(r, r.param("part1Ids")));
        recall.add("part23Exps", topics(r, r.param("part23Ids")));
        p.add("dynamicRecallBean", recall);
        for (Request.Part f : r.files()) {
            JsonObject image = new JsonObject();
            image.addProperty("imageUrl", r.store.saveUpload(f.filename, f.bytes));
            p.getAsJsonArray("clockDynamicImages").add(image);
        }
        return view(p, u);
    }

    /** The practice topics of data/recall_topics.json with these comma-separated ids. */
    private static JsonArray topics(Request r, String ids) {
        JsonArray found = new JsonArray();
        if (ids == null) {
            return found;
        }
        for (String id : ids.split(",")) {
            for (java.util.Map.Entry<String, JsonElement> type : r.store.seed("recall_topics").getAsJsonObject().entrySet()) {
                for (JsonElement group : type.getValue().getAsJsonArray()) {
                    for (JsonElement e : group.getAsJsonObject().getAsJsonArray("experiences")) {
                        if (e.getAsJsonObject().get("id").getAsString().equals(id.trim())) {
                            found.add(e);
                        }
                    }
                }
            }
        }
        return found;
    }

    /** The topic groups a recall of Part 1 (type 1) or Part 2&3 (type 2) links to, each topic with its place. */
    private static Object recallTopics(Request r) {
        JsonElement groups = r.store.seed("recall_topics").getAsJsonObject().get(r.var("type"));
        if (groups == null) {
            return new JsonArray();
        }
        for (int i = 0; i < groups.getAsJsonArray().size(); i++) {
            JsonArray list = groups.getAsJsonArray().get(i).getAsJsonObject().getAsJsonArray("experiences");
            for (int j = 0; j < list.size(); j++) {
                list.get(j).getAsJsonObject().addProperty("oneIndex", i);
                list.get(j).getAsJsonObject().addProperty("twoIndex", j);
            }
        }
        return groups;
    }

    /** The exam places that recalls have named so far. */
    private synchronized Object examPlaces(Request r) {
        JsonArray places = new JsonArray();
        for (JsonObject p : posts) {
            if (p.has("dynamicRecallBean")) {
                places.add(p.getAsJsonObject("dynamicRecallBean").get("examName"));
            }
        }
        return places;
    }

    /** A finished check-in day, posted under the programme's topic; its id is the check-in's. */
    synchronized JsonObject postCheckIn(Request r, User u, int gambitId, String content) {
        JsonObject p = newPost(r, u, 0, gambitId);
        p.addProperty("content", content);
        p.addProperty("title", content);
        return p;
    }

    private JsonObject newPost(Request r, User u, int contentType, int gambitId) {
        JsonObject p = new JsonObject();
        p.addProperty("id", nextId++);
        p.addProperty("type", 1);
        p.addProperty("contentType", contentType);
        p.addProperty("gambitId", gambitId);
        p.addProperty("gambitName", gambitName(r, gambitId));
        p.addProperty("userId", u.id);
        p.addProperty("userName", u.nickName);
        p.addProperty("userImage", u.icon);
        JsonObject user = new JsonObject();
        user.addProperty("icon", u.icon);
        user.addProperty("nickNameX", u.nickName);
        p.add("user", user);
        p.addProperty("likeCount", 0);
        p.add("likeUser", new JsonArray());
        p.add("likeUserNames", new JsonArray());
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

    private JsonObject post(int id) {
        for (JsonObject p : posts) {
            if (p.get("id").getAsInt() == id) {
                return p;
            }
        }
        throw new Reply.Failure(1, "动态不存在或已删除");
    }

    private JsonObject comment(int id) {
        for (JsonObject c : comments) {
            if (c.get("id").getAsInt() == id) {
                return c;
            }
        }
        throw new Reply.Failure(1, "评论不存在或已删除");
    }

    /**
     * The recent-news list: posts newest first, perPage of them after the post dynamicId, each as
     * {dynamicId, content, like, likeCount}; a recall (parent 1) with its parts as posts.
     */
    private synchronized Object recentNews(Request r) {
        List<JsonObject> sorted = new ArrayList<>(posts);
        sorted.sort(Comparator.<JsonObject>comparingLong(p -> p.get("publishTime").getAsLong()).reversed());
        int after = r.intParam("dynamicId", 0);
        boolean started = after == 0;
        JsonArray page = new JsonArray();
        for (JsonObject p : sorted) {
            if (started && page.size() < r.intParam("perPage", 10)) {
                JsonObject v = view(p, r.user());
                JsonObject item = new JsonObject();
                item.addProperty("dynamicId", p.get("id").getAsInt());
                item.add("content", p.get("content"));
                item.addProperty("like", v.get("isLike").getAsInt());
                item.add("likeCount", p.get("likeCount"));
                item.addProperty("parent", p.has("dynamicRecallBean") ? 1 : 0);
                if (p.has("dynamicRecallBean")) {
                    JsonObject recall = p.getAsJsonObject("dynamicRecallBean");
                    JsonArray parts = new JsonArray();
                    parts.add(part("Part1", recall.getAsJsonArray("part1Exps"), recall.get("part1Explain").getAsString()));
                    parts.add(part("Part2&3", recall.getAsJsonArray("part23Exps"), recall.get("part2Explain").getAsString()
                            + "\n" + recall.get("part3Explain").getAsString()));
                    parts.add(part("写作", new JsonArray(), recall.get("writeExplain").getAsString()));
                    JsonObject domain = new JsonObject();
                    domain.add("list", parts);
                    item.add("communityPostDomain", domain);
                }
                page.add(item);
            }
            started |= p.get("id").getAsInt() == after;
        }
        JsonObject data = new JsonObject();
        data.add("dynamicDomain", page);
        return data;
    }

    private static JsonObject part(String label, JsonArray topics, String content) {
        StringBuilder title = new StringBuilder();
        for (JsonElement t : topics) {
            title.append(title.length() == 0 ? "" : "，").append(t.getAsJsonObject().get("theme").getAsString());
        }
        JsonObject part = new JsonObject();
        part.addProperty("label", label);
        part.addProperty("title", title.toString());
        part.addProperty("content", content);
        return part;
    }

    /** Sets the user's like of a post (type 1) or takes it back (type 0). */
    private synchronized Object setLike(Request r) {
        User u = r.requireUser();
        int id = r.intParam("dynamicId", 0);
        boolean liked = likes.contains("post:" + id + ":" + u.id);
        if (liked != (r.intParam("type", 1) == 1)) {
            like(r, u, id, true);
        }
        return null;
    }

    /** Likes a post (type 1) or a comment (type 2), or takes the like back when the user has one. */
    private synchronized Object like(Request r) {
        return like(r, r.requireUser(), r.intParam("id", 0), r.intParam("type", 1) == 1);
    }

    private Object like(Request r, User u, int id, boolean onPost) {
        JsonObject item = onPost ? post(id) : comment(id);
        String key = (onPost ? "post:" : "comment:") + id + ":" + u.id;
        boolean liked = likes.add(key);
        if (!liked) {
            likes.remove(key);
        }
        item.addProperty("likeCount", item.get("likeCount").getAsInt() + (liked ? 1 : -1));
        if (onPost) {
            JsonArray likers = item.getAsJsonArray("likeUser");
            for (int i = likers.size() - 1; i >= 0; i--) {
                if (likers.get(i).getAsJsonObject().get("uid").getAsInt() == u.id) {
                    likers.remove(i);
                }
            }
            if (liked) {
                JsonObject liker = new JsonObject();
                liker.addProperty("uid", u.id);
                liker.addProperty("icon", u.icon);
                liker.addProperty("nickNameX", u.nickName);
                likers.add(liker);
            }
        }
        return null;
    }

    /** A post's comments and replies, newest first, by page (page, perPage). */
    private synchronized Object commentList(Request r) {
        int postId = r.intParam("id", 0);
        int perPage = r.intParam("perPage", 20);
        int skip = (r.intParam("page", 1) - 1) * perPage;
        User u = r.user();
        JsonArray page = new JsonArray();
        for (int i = comments.size() - 1; i >= 0 && page.size() < perPage; i--) {
            JsonObject c = comments.get(i);
            if (c.get("clockId").getAsInt() == postId && skip-- <= 0) {
                JsonObject v = c.deepCopy();
                v.addProperty("isLike", u != null && likes.contains("comment:" + c.get("id").getAsInt() + ":" + u.id) ? 1 : 0);
                page.add(v);
            }
        }
        return page;
    }

    /** A comment on a post (clockId), or a reply to one of its comments (replyId). */
    private synchronized Object saveComment(Request r) {
        User u = r.requireUser();
        String content = r.param("content");
        if (content == null || content.trim().isEmpty()) {
            return Reply.fail(1, "评论内容不能为空");
        }
        int postId = r.intParam("clockId", 0);
        post(postId);
        int replyId = r.intParam("replyId", 0);
        JsonObject c = newComment(postId, replyId, content);
        if (replyId != 0) {
            JsonObject parent = comment(replyId);
            c.addProperty("fnickName", parent.get("nickName").getAsString());
            c.addProperty("fconent", parent.get("content").getAsString());
        }
        c.addProperty("userId", u.id);
        c.addProperty("nickName", u.nickName);
        c.addProperty("iocn", u.icon);
        return c;
    }

    private JsonObject newComment(int postId, int replyId, String content) {
        JsonObject c = new JsonObject();
        c.addProperty("id", nextCommentId++);
        c.addProperty("clockId", postId);
        c.addProperty("parentId", replyId);
        c.addProperty("content", content);
        c.addProperty("createTime", System.currentTimeMillis());
        c.addProperty("likeCount", 0);
        comments.add(c);
        return c;
    }

    private Object deletePost(Request r) {
        return delete(r, Integer.parseInt(r.var("id")));
    }

    private synchronized Object delete(Request r, int id) {
        User u = r.requireUser();
        JsonObject p = post(id);
        if (p.get("userId").getAsInt() != u.id) {
            return Reply.fail(1, "只能删除自己的动态");
        }
        posts.remove(p);
        comments.removeIf(c -> c.get("clockId").getAsInt() == p.get("id").getAsInt());
        return null;
    }

    private synchronized Object deleteComment(Request r) {
        User u = r.requireUser();
        JsonObject c = comment(Integer.parseInt(r.var("id")));
        if (!c.has("userId") || c.get("userId").getAsInt() != u.id) {
            return Reply.fail(1, "只能删除自己的评论");
        }
        comments.remove(c);
        comments.removeIf(x -> x.get("parentId").getAsInt() == c.get("id").getAsInt());
        return null;
    }

    /** True when a group of the data circle was updated after prevTime. */
    private static Object circleChanged(Request r) {
        long prevTime = r.longParam("prevTime", 0);
        for (JsonElement e : r.store.seed("data_circle").getAsJsonObject().getAsJsonArray("dataGroups")) {
            if (e.getAsJsonObject().get("updateTime").getAsLong() > prevTime) {
                return true;
            }
        }
        return false;
    }
}
