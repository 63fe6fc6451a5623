// Stand-in for the app's backend: essay correction (api/writingCorrection), its products, orders, submissions and results.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The products and product types of data/homework.json. An AI correction (type 1) costs one of the
 * user's free times, else one of its bought AI times (the user's vipTimes); a teacher correction
 * (type 0) costs one bought correction. Orders are kept unpaid: nothing is bought unless a test's
 * own call (StubServer.buyCorrections) says so. An AI submission is corrected at once by the plain
 * rules of AiTalkHandlers, sentence by sentence, and can be corrected again reCorrections times; a
 * teacher submission waits for its teacher, whose correction a test's own call writes
 * (StubServer.correctAsTeacher).
 */
class HomeworkHandlers {
    /** Teacher corrections bought, by user id */
    private final Map<Integer, Integer> teacherTimes = new HashMap<>();
    /** Each user's submissions, newest first */
    private final Map<Integer, List<JsonObject>> records = new HashMap<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    private int nextId = 1;

    static HomeworkHandlers register(StubServer s) {
        HomeworkHandlers h = new HomeworkHandlers();
        s.get("api/writingCorrection/getProduct", h::product);
        s.get("api/writingCorrection/getProductType", r -> r.store.seed("homework").getAsJsonObject().get("productTypes"));
        s.post("api/writingCorrection/createOrder", h::createOrder);
        s.get("api/writingCorrection/order/detail", h::order);
        s.get("api/writingCorrection/getSubmitExplain", h::explain);
        s.post("api/writingCorrection/submitWork", h::submit);
        s.get("api/writingCorrection/getSubmitList", h::list);
        s.get("api/writingCorrection/getCheckDetail", h::detail);
        return h;
    }

    /** A purchase a test sets: count AI corrections (type 1, the user's vipTimes) or teacher corrections (type 0). */
    synchronized void buy(Store store, int userId, int type, int count) {
        if (type == 1) {
            User u = store.user(userId);
            u.vipTimes = String.valueOf(vipTimes(u) + count);
        } else {
            teacherTimes.merge(userId, count, Integer::sum);
        }
    }

    /** A teacher's correction, which a test's own call writes: the user's oldest waiting teacher submission gets it. */
    synchronized void correct(int userId, JsonObject review) {
        List<JsonObject> mine = records.getOrDefault(userId, new ArrayList<>());
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject rec = mine.get(i);
            if (rec.get("type").getAsInt() == 0 && rec.get("status").getAsInt() == 0) {
                rec.add("review", review.deepCopy());
                rec.addProperty("status", 1);
                return;
            }
        }
        throw new IllegalStateException("no teacher submission waits for user " + userId);
    }

    private static int vipTimes(User u) {
        return u.vipTimes == null ? 0 : Integer.parseInt(u.vipTimes);
    }

    private synchronized Object product(Request r) {
        User u = r.requireUser();
        int type = r.intParam("type", 0);
        for (JsonElement e : r.store.seed("homework").getAsJsonObject().getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("type").getAsInt() == type) {
                p.addProperty("residueDegree", teacherTimes.getOrDefault(u.id, 0));
                p.addProperty("freeTimes", u.freeTimes);
                p.addProperty("vipTimes", vipTimes(u));
                JsonArray list = new JsonArray();
                list.add(p);
                return list;
            }
        }
        return new JsonArray();
    }

    /** An order of a product type, kept unpaid; payResponse is what the payment SDK would be handed. */
    private synchronized Object createOrder(Request r) {
        User u = r.requireUser();
        JsonObject body = r.json();
        String orderId = "hw-" + u.id + "-" + nextId++;
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("uid", u.uid);
        order.addProperty("money", body.get("totalAmount").getAsString());
        order.addProperty("payWay", body.get("type").getAsInt());
        order.addProperty("status", 0);
        order.addProperty("createTime", System.currentTimeMillis());
        orders.put(orderId, order);
        JsonObject data = new JsonObject();
        data.addProperty("orderId", orderId);
        if (body.get("type").getAsInt() == 1) {
            data.addProperty("payResponse", "out_trade_no=" + orderId + "&total_amount=" + body.get("totalAmount").getAsString());
        } else {
            JsonObject wx = new JsonObject();
            wx.addProperty("prepayId", orderId);
            data.addProperty("payResponse", wx.toString());
        }
        return data;
    }

    private synchronized Object order(Request r) {
        r.requireUser();
        JsonObject order = orders.get(r.param("orderId"));
        if (order == null) {
            return Reply.fail(1, "订单不存在");
        }
        return order.deepCopy();
    }

    private synchronized Object explain(Request r) {
        User u = r.requireUser();
        JsonObject o = new JsonObject();
        o.addProperty("nickName", u.nickName);
        o.addProperty("icon", u.icon);
        o.addProperty("freeTimes", u.freeTimes);
        o.addProperty("vipTimes", vipTimes(u));
        o.addProperty("residueDegree", teacherTimes.getOrDefault(u.id, 0));
        o.addProperty("haveUpdate", 0);
        o.add("mattersNeedAttention", r.store.seed("homework").getAsJsonObject().get("mattersNeedAttention"));
        return o;
    }

    /**
     * productSourceId is the essay (AI) or the uploaded file's address (teacher), productId the
     * correction type; categoryId names a record of the user to correct again.
     */
    private synchronized Object submit(Request r) {
        User u = r.requireUser();
        JsonObject body = r.json();
        String content = body.has("productSourceId") ? body.get("productSourceId").getAsString().trim() : "";
        int type = body.get("productId").getAsInt();
        JsonObject seed = r.store.seed("homework").getAsJsonObject();
        List<JsonObject> mine = records.computeIfAbsent(u.id, k -> new ArrayList<>());
        if (body.has("categoryId")) {
            for (JsonObject rec : mine) {
                if (String.valueOf(rec.get("id").getAsInt()).equals(body.get("categoryId").getAsString())) {
                    if (rec.get("correctionsNum").getAsInt() <= 0) {
                        return Reply.fail(1, "该文章无重新批改次数！");
                    }
                    rec.addProperty("correctionsNum", rec.get("correctionsNum").getAsInt() - 1);
                    rec.getAsJsonArray("list").add(review(seed, rec.get("data").getAsString(), rec.getAsJsonArray("list").size() + 1));
                    rec.addProperty("read", 0);
                    return null;
                }
            }
            return Reply.fail(1, "批改记录不存在");
        }
        if (content.isEmpty()) {
            return Reply.fail(1, type == 1 ? "请输入您的雅思作文" : "请选择要上传的文件");
        }
        if (type == 1) {
            if (u.freeTimes > 0) {
                u.freeTimes--;
            } else if (vipTimes(u) > 0) {
                u.vipTimes = String.valueOf(vipTimes(u) - 1);
            } else {
                return Reply.fail(1, "AI批改次数不足");
            }
        } else {
            int left = teacherTimes.getOrDefault(u.id, 0);
            if (left <= 0) {
                return Reply.fail(1, "批改次数不足，请先购买");
            }
            teacherTimes.put(u.id, left - 1);
        }
        int nth = 1;
        for (JsonObject rec : mine) {
            nth += rec.get("type").getAsInt() == type ? 1 : 0;
        }
        JsonObject rec = new JsonObject();
        rec.addProperty("id", nextId++);
        rec.addProperty("type", type);
        rec.addProperty("data", content);
        rec.addProperty("numberOfArticles", String.valueOf(nth));
        rec.addProperty("submitTime", System.currentTimeMillis());
        rec.addProperty("read", 0);
        rec.addProperty("explain", "");
        rec.addProperty("correctionsNum", type == 1 ? seed.get("reCorrections").getAsInt() : 0);
        JsonArray list = new JsonArray();
        if (type == 1) {
            list.add(review(seed, content, 1));
        }
        rec.add("list", list);
        rec.addProperty("status", type == 1 ? 1 : 0);
        mine.add(0, rec);
        return null;
    }

    private synchronized Object list(Request r) {
        User u = r.requireUser();
        List<JsonObject> mine = records.getOrDefault(u.id, new ArrayList<>());
        int size = r.intParam("size", 20);
        int from = (r.intParam("page", 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); i < mine.size() && i < from + size; i++) {
            JsonObject o = mine.get(i).deepCopy();
            o.remove("list");
            o.remove("review");
            page.add(o);
        }
        return page;
    }

    /** type 1: the AI corrections of a record; type 0: a teacher's correction, once it is done. */
    private synchronized Object detail(Request r) {
        User u = r.requireUser();
        int id = r.intParam("id", 0);
        for (JsonObject rec : records.getOrDefault(u.id, new ArrayList<>())) {
            if (rec.get("id").getAsInt() != id) {
                continue;
            }
            if (rec.get("status").getAsInt() != 1) {
                return Reply.fail(1, "老师批改中，请耐心等待");
            }
            rec.addProperty("read", 1);
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            o.add("submitTime", rec.get("submitTime"));
            o.addProperty("numberOfArticles", Integer.parseInt(rec.get("numberOfArticles").getAsString()));
            // A teacher correction shows the submitted file; an AI one has no scan
            o.addProperty("url", rec.get("type").getAsInt() == 0 ? rec.get("data").getAsString() : "");
            o.add("list", rec.get("list"));
            if (rec.has("review")) {
                rec.getAsJsonObject("review").entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            }
            return o;
        }
        return Reply.fail(1, "批改记录不存在");
    }

    /**
     * One correction of an essay: each sentence mended by the plain rules, the mended part marked;
     * the band from the share of sentences without a mistake and the essay's length, with the
     * seed's words for that band.
     */
    private static JsonObject review(JsonObject seed, String essay, int nth) {
        JsonArray feedback = new JsonArray();
        String[] sentences = essay.split("(?<=[.!?])\\s+");
        int clean = 0;
        for (String sentence : sentences) {
            JsonArray mistakes = new JsonArray();
            AiTalkHandlers.mend(sentence, mistakes);
            JsonObject f = new JsonObject();
            f.addProperty("rawSent", sentence);
            JsonArray pos = new JsonArray();
            StringBuilder causes = new StringBuilder();
            for (JsonElement m : mistakes) {
                causes.append(causes.length() == 0 ? "" : "；").append(m.getAsJsonObject().get("errorCause").getAsString());
            }
            if (mistakes.size() > 0) {
                JsonObject p = new JsonObject();
                p.addProperty("startPos", 0);
                p.addProperty("endPos", sentence.length());
                pos.add(p);
            } else {
                clean++;
            }
            f.addProperty("sentFeedback", causes.toString());
            f.add("errorPosInfos", pos);
            feedback.add(f);
        }
        int words = essay.split("\\s+").length;
        double band = 4 + 3.0 * clean / sentences.length + Math.min(words, 250) / 125.0;
        band = Math.min(9, Math.round(band * 2) / 2.0);
        JsonObject words4band = null;
        for (JsonElement e : seed.getAsJsonArray("evaluations")) {
            if (band >= e.getAsJsonObject().get("from").getAsDouble()) {
                words4band = e.getAsJsonObject();
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("id", nth);
        o.addProperty("totalScore", band);
        o.add("evaluate", words4band.get("evaluate"));
        o.add("grammarEvaluate", words4band.get("grammar"));
        o.add("vocabularyEvaluate", words4band.get("vocabulary"));
        o.add("structureEvaluate", words4band.get("structure"));
        o.add("sentsFeedback", feedback);
        return o;
    }
}
