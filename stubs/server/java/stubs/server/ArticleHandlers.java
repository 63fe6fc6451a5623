// Stand-in for the app's backend: exam-experience (机经) categories and articles with their read, exam, like and collect marks and comments, and the comments on a real-exam item.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Categories, articles and their comments start as data/articles.json; a category belongs to the
 * page slug in its "parent". Each user's marks on an article (read, exam, like, collect) and likes
 * on comments are sets of user ids, so marking twice counts once. An article's next one is the
 * following article of its category (0 after the last). Real-exam items (data "items", shown by
 * experience/getExperience) keep their own comments, replies (replyId) and likes; a comment is
 * deleted by its author only. The older me page's history reads what a user left here: how many
 * articles they read, their comments and their likes, newest first (type 1: the article as the
 * category list opens it).
 */
class ArticleHandlers {
    private final List<JsonObject> categories = new ArrayList<>();
    private final List<JsonObject> posts = new ArrayList<>();
    private final List<JsonObject> comments = new ArrayList<>();
    private final List<JsonObject> items = new ArrayList<>();
    private final List<JsonObject> itemComments = new ArrayList<>();
    /** "mark:id" -> ids of the users who set it (mark: read, exam, like, collect, commentLike, itemLike) */
    private final Map<String, Set<Integer>> marks = new HashMap<>();
    /** "mark:id:userId" -> when that user set the mark on an article (the like is listed with its time) */
    private final Map<String, Long> markedAt = new HashMap<>();
    private int nextCommentId = 1;

    static ArticleHandlers register(StubServer s) {
        ArticleHandlers h = new ArticleHandlers();
        JsonObject seed = s.store().seed("articles").getAsJsonObject();
        seed.getAsJsonArray("categories").forEach(e -> h.categories.add(e.getAsJsonObject()));
        seed.getAsJsonArray("posts").forEach(e -> h.posts.add(e.getAsJsonObject()));
        seed.getAsJsonArray("comments").forEach(e -> h.comments.add(e.getAsJsonObject()));
        seed.getAsJsonArray("items").forEach(e -> h.items.add(e.getAsJsonObject()));
        seed.getAsJsonArray("itemComments").forEach(e -> h.itemComments.add(e.getAsJsonObject()));
        for (JsonObject c : h.comments) {
            h.nextCommentId = Math.max(h.nextCommentId, c.get("id").getAsInt() + 1);
        }
        for (JsonObject c : h.itemComments) {
            h.nextCommentId = Math.max(h.nextCommentId, c.get("id").getAsInt() + 1);
        }
        s.get("api/categories/get", h::categories);
        s.get("api/posts/list", h::list);
        s.get("api/posts/get", h::post);
        s.post("api/posts/read", r -> h.mark(r, "read", "status"));
        s.post("api/posts/examed", r -> h.mark(r, "exam", "status"));
        s.post("api/posts/like", r -> h.mark(r, "like", "like"));
        s.post("api/posts/collect", r -> h.mark(r, "collect", "collect"));
        s.post("api/posts/batchClearRead", h::clearRead);
        s.get("api/comments/list", h::comments);
        s.post("api/comments/add", h::addComment);
        s.post("api/comments/like", r -> h.like(r, "commentLike"));
        s.get("api/experience/getExperience", r -> h.item(r, s));
        s.get("api/experience/ExperienceCommentList", h::itemComments);
        s.get("api/experience/myCommentList", h::myItemComments);
        s.post("api/experience/addExperienceComment", r -> h.addItemComment(r, s.mine));
        s.get("api/experience/addLike", r -> h.like(r, "itemLike"));
        s.post("api/experience/addLike", r -> h.like(r, "itemLike"));
        s.get("api/experience/delete/{id}", h::deleteItemComment);
        s.get("api/posts/readCount", h::readCount);
        s.get("api/comments/myComments", h::myComments);
        s.get("api/user/myLikes", h::myLikes);
        return h;
    }

    private Set<Integer> marked(String mark, int id) {
        return marks.computeIfAbsent(mark + ":" + id, k -> new HashSet<>());
    }

    private static int userId(User u) {
        return u == null ? 0 : u.id;
    }

    private List<JsonObject> postsOf(int category) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : posts) {
            if (p.get("categories").getAsInt() == category) {
                list.add(p);
            }
        }
        return list;
    }

    private synchronized JsonObject find(List<JsonObject> list, int id) {
        for (JsonObject o : list) {
            if (o.get("id").getAsInt() == id) {
                return o;
            }
        }
        throw new Reply.Failure(404, "内容不存在");
    }

    /** A real-exam item with the user's collect mark, which the speaking topics' collect sets. */
    private synchronized Object item(Request r, StubServer s) {
        JsonObject o = find(items, r.intParam("eid", 0)).deepCopy();
        o.addProperty("isCollection", s.speak.collected(o.get("id").getAsInt(), r.user()) ? 1 : 0);
        return o;
    }

    /** The categories of a page, each with its article count and how many of them the user read. */
    private synchronized Object categories(Request r) {
        int uid = userId(r.user());
        JsonArray list = new JsonArray();
        for (JsonObject c : categories) {
            if (c.get("parent").getAsString().equals(r.param("slug"))) {
                JsonObject o = c.deepCopy();
                int read = 0;
                List<JsonObject> of = postsOf(c.get("id").getAsInt());
                for (JsonObject p : of) {
                    read += marked("read", p.get("id").getAsInt()).contains(uid) ? 1 : 0;
                }
                o.addProperty("count", of.size());
                o.addProperty("myCount", read);
                list.add(o);
            }
        }
        return list;
    }

    /** A category's articles: type 1 all, 2 unread by the user, 3 newest first, 4 most liked first. */
    private synchronized Object list(Request r) {
        int uid = userId(r.user());
        int type = r.intParam("type", 1);
        List<JsonObject> of = postsOf(r.intParam("categories", 0));
        if (type == 2) {
            of.removeIf(p -> marked("read", p.get("id").getAsInt()).contains(uid));
        } else if (type == 3) {
            of.sort(Comparator.comparingLong((JsonObject p) -> p.get("publishTime").getAsLong()).reversed());
        } else if (type == 4) {
            of.sort(Comparator.comparingInt((JsonObject p) -> marked("like", p.get("id").getAsInt()).size()).reversed());
        }
        int size = r.intParam("perPage", 20);
        int from = (r.intParam("page", 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, from); i < of.size() && page.size() < size; i++) {
            JsonObject p = of.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", p.get("id").getAsInt());
            o.addProperty("title", p.get("title").getAsString());
            o.addProperty("author", p.get("author").getAsString());
            o.addProperty("createTime", p.get("publishTime").getAsLong());
            o.addProperty("readNum", marked("read", p.get("id").getAsInt()).size());
            o.addProperty("msgNum", commentsOf(p.get("id").getAsInt()).size());
            page.add(o);
        }
        return page;
    }

    /** One article with the user's marks, the counts and the id of the next one. */
    private synchronized Object post(Request r) {
        int uid = userId(r.user());
        JsonObject p = find(posts, r.intParam("id", 0));
        int id = p.get("id").getAsInt();
        JsonObject o = p.deepCopy();
        List<JsonObject> of = postsOf(p.get("categories").getAsInt());
        int at = of.indexOf(p);
        o.addProperty("nextId", at + 1 < of.size() ? of.get(at + 1).get("id").getAsInt() : 0);
        o.addProperty("read", marked("read", id).contains(uid) ? 1 : 0);
        o.addProperty("exam", marked("exam", id).contains(uid) ? 1 : 0);
        o.addProperty("like", marked("like", id).contains(uid) ? 1 : 0);
        o.addProperty("collect", marked("collect", id).contains(uid) ? 1 : 0);
        o.addProperty("likeCount", marked("like", id).size());
        o.addProperty("examCount", marked("exam", id).size());
        return o;
    }

    /** Sets (value 1) or clears (0) one of the user's marks on an article. */
    private synchronized Object mark(Request r, String mark, String valueKey) {
        User u = r.requireUser();
        JsonObject p = find(posts, r.intParam("articleId", 0));
        Set<Integer> users = marked(mark, p.get("id").getAsInt());
        if (r.intParam(valueKey, 1) == 1) {
            users.add(u.id);
            markedAt.put(mark + ":" + p.get("id").getAsInt() + ":" + u.id, System.currentTimeMillis());
        } else {
            users.remove(u.id);
        }
        return null;
    }

    private synchronized Object clearRead(Request r) {
        User u = r.requireUser();
        for (JsonObject p : postsOf(r.intParam("categoryId", 0))) {
            marked("read", p.get("id").getAsInt()).remove(u.id);
        }
        return null;
    }

    private List<JsonObject> commentsOf(int postId) {
        List<JsonObject> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i).get("postId").getAsInt() == postId) {
                list.add(comments.get(i));
            }
        }
        return list;
    }

    private JsonObject commentView(JsonObject c, int uid) {
        JsonObject o = c.deepCopy();
        o.addProperty("like", marked("commentLike", c.get("id").getAsInt()).contains(uid) ? 1 : 0);
        o.addProperty("likeCount", marked("commentLike", c.get("id").getAsInt()).size());
        return o;
    }

    /** An article's comments, newest first, by page (page, perPage). */
    private synchronized Object comments(Request r) {
        int uid = userId(r.user());
        List<JsonObject> of = commentsOf(r.intParam("postId", 0));
        int size = r.intParam("perPage", 10);
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, (r.intParam("page", 1) - 1) * size); i < of.size() && page.size() < size; i++) {
            page.add(commentView(of.get(i), uid));
        }
        return page;
    }

    private static String content(Request r) {
        String content = r.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw new Reply.Failure(400, "评论内容不能为空");
        }
        return content;
    }

    /** A comment on an article (parent 0) or a reply to one of its comments. */
    private synchronized Object addComment(Request r) {
        User u = r.requireUser();
        String content = content(r);
        JsonObject p = find(posts, r.intParam("articleId", 0));
        JsonObject c = new JsonObject();
        c.addProperty("id", nextCommentId++);
        c.addProperty("postId", p.get("id").getAsInt());
        c.addProperty("authorName", u.nickName);
        c.addProperty("authorUrl", u.icon);
        c.addProperty("content", content);
        c.addProperty("date", System.currentTimeMillis());
        c.addProperty("members", u.isMember() ? 1 : 0);
        c.addProperty("userId", u.id);
        int parent = r.intParam("parent", 0);
        if (parent != 0) {
            JsonObject f = find(comments, parent);
            c.addProperty("parentName", f.get("authorName").getAsString());
            c.addProperty("parentContent", f.get("content").getAsString());
        }
        comments.add(c);
        return commentView(c, u.id);
    }

    /** Likes a comment (commentLike) or a real-exam item's comment (itemLike) once per user. */
    private synchronized Object like(Request r, String mark) {
        User u = r.requireUser();
        int id = r.intParam("commentId", 0);
        find("itemLike".equals(mark) ? itemComments : comments, id);
        marked(mark, id).add(u.id);
        return null;
    }

    private JsonObject itemView(JsonObject c, int uid) {
        JsonObject o = c.deepCopy();
        o.addProperty("isLike", marked("itemLike", c.get("id").getAsInt()).contains(uid) ? 1 : 0);
        o.addProperty("likeCount", marked("itemLike", c.get("id").getAsInt()).size());
        return o;
    }

    /** A real-exam item's comments of one type, newest first, size at a time after the cursor id (0: from the newest). */
    private synchronized Object itemComments(Request r) {
        int uid = userId(r.user());
        int eid = r.intParam("eid", 0);
        int type = r.intParam("type", 1);
        int after = r.intParam("id", 0);
        int size = r.intParam("size", 20);
        JsonArray page = new JsonArray();
        for (int i = itemComments.size() - 1; i >= 0 && page.size() < size; i--) {
            JsonObject c = itemComments.get(i);
            if (c.get("eid").getAsInt() == eid && c.get("type").getAsInt() == type
                    && (after == 0 || c.get("id").getAsInt() < after)) {
                page.add(itemView(c, uid));
            }
        }
        return page;
    }

    /** The user's own comments on a real-exam item (a writing task's essays), newest first, size at a time after the cursor id. */
    private synchronized Object myItemComments(Request r) {
        User u = r.requireUser();
        int eid = r.intParam("eid", 0);
        int after = r.intParam("id", 0);
        JsonArray page = new JsonArray();
        for (int i = itemComments.size() - 1; i >= 0 && page.size() < r.intParam("size", 20); i--) {
            JsonObject c = itemComments.get(i);
            if (c.get("eid").getAsInt() == eid && String.valueOf(u.uid).equals(c.get("uid").getAsString())
                    && (after == 0 || c.get("id").getAsInt() < after)) {
                page.add(itemView(c, u.id));
            }
        }
        return page;
    }

    /**
     * A comment on a real-exam item (targetId), or a reply (replyId) to one of its comments; an
     * essay on a writing task is also a practice of the user's history (MineHandlers.practised).
     */
    private synchronized Object addItemComment(Request r, MineHandlers mine) {
        User u = r.requireUser();
        String content = content(r);
        JsonObject c = new JsonObject();
        c.addProperty("id", nextCommentId++);
        c.addProperty("eid", r.intParam("targetId", 0));
        c.addProperty("type", Math.max(1, r.intParam("type", 1)));
        c.addProperty("uid", u.uid);
        c.addProperty("userName", u.nickName);
        c.addProperty("userImage", u.icon);
        c.addProperty("content", content);
        c.addProperty("createTime", System.currentTimeMillis());
        int replyId = r.intParam("replyId", 0);
        if (replyId != 0) {
            JsonObject f = find(itemComments, replyId);
            c.addProperty("fuserName", f.get("userName").getAsString());
            c.addProperty("fcontent", f.get("content").getAsString());
        }
        itemComments.add(c);
        // An essay (type 2) on a writing task is a writing practice (recordType 6) of the history
        for (JsonElement e : r.store.seed("writing").getAsJsonObject().getAsJsonArray("tasks")) {
            JsonObject task = e.getAsJsonObject();
            if (c.get("type").getAsInt() == 2 && task.get("id").equals(c.get("eid"))) {
                JsonObject practice = new JsonObject();
                practice.addProperty("recordType", 6);
                practice.add("objId", task.get("id"));
                practice.addProperty("title", "写作机经" + (task.get("part").getAsInt() == 1 ? "小作文" : "大作文"));
                practice.add("gambit", task.has("gambit") ? task.get("gambit") : task.get("topicModel"));
                practice.add("topicDate", task.get("topicDate"));
                mine.practised(u.id, practice);
            }
        }
        return itemView(c, u.id);
    }

    private synchronized Object deleteItemComment(Request r) {
        User u = r.requireUser();
        JsonObject c = find(itemComments, Integer.parseInt(r.var("id")));
        if (!String.valueOf(u.uid).equals(c.get("uid").getAsString())) {
            throw new Reply.Failure(403, "只能删除自己的评论");
        }
        itemComments.remove(c);
        return null;
    }

    /** How many articles the user has read. */
    private synchronized Object readCount(Request r) {
        User u = r.requireUser();
        int read = 0;
        for (JsonObject p : posts) {
            read += marked("read", p.get("id").getAsInt()).contains(u.id) ? 1 : 0;
        }
        return read;
    }

    private static JsonArray page(Request r, List<JsonObject> all) {
        int size = r.intParam("perPage", 10);
        JsonArray page = new JsonArray();
        for (int i = Math.max(0, (r.intParam("page", 1) - 1) * size); i < all.size() && page.size() < size; i++) {
            page.add(all.get(i));
        }
        return page;
    }

    /** The user's comments on articles, newest first: each names its article. */
    private synchronized Object myComments(Request r) {
        User u = r.requireUser();
        List<JsonObject> mine = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject c = comments.get(i);
            if (c.has("userId") && c.get("userId").getAsInt() == u.id) {
                JsonObject p = find(posts, c.get("postId").getAsInt());
                JsonObject o = new JsonObject();
                o.addProperty("id", p.get("id").getAsInt());
                o.addProperty("title", p.get("title").getAsString());
                o.addProperty("type", 1);
                o.addProperty("categories", p.get("categories").getAsInt());
                mine.add(o);
            }
        }
        return page(r, mine);
    }

    /** The articles the user likes, the latest liked first. */
    private synchronized Object myLikes(Request r) {
        User u = r.requireUser();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject p : posts) {
            int id = p.get("id").getAsInt();
            if (marked("like", id).contains(u.id)) {
                JsonObject o = new JsonObject();
                o.addProperty("postId", id);
                o.addProperty("title", p.get("title").getAsString());
                o.addProperty("postAuthorName", p.get("author").getAsString());
                o.addProperty("likeDate", markedAt.getOrDefault("like:" + id + ":" + u.id, 0L));
                o.addProperty("type", 1);
                o.addProperty("categories", p.get("categories").getAsInt());
                mine.add(o);
            }
        }
        mine.sort(Comparator.comparingLong((JsonObject o) -> o.get("likeDate").getAsLong()).reversed());
        return page(r, mine);
    }
}
