// Stand-in for the net school's backend (part 4): orders and their installments (api/order), course contracts (api/contract) and the class survey (api/survey).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each user starts with the orders of data/netschool_work.json (status 0 unpaid, 3 closed), on its
 * products. Nothing here pays: a pay link leads to no payment, so every order stays unpaid until
 * it is cancelled. A contract's picture is the file's
 * contract; the signed one uploaded is kept as a file. The class surveys of the same file are answered with a score (an option chosen)
 * for every question, and the answers are kept.
 */
class NetSchoolWorkHandlers {
    private final Map<Integer, List<JsonObject>> orders = new HashMap<>();
    /** Each user's submitted surveys, by survey id */
    private final Map<Integer, Map<Integer, JsonObject>> surveys = new HashMap<>();
    private int nextId = 1;

    static NetSchoolWorkHandlers register(StubServer s) {
        NetSchoolWorkHandlers h = new NetSchoolWorkHandlers();
        s.get("api/order/notPayCount", h::notPayCount);
        s.get("api/order/list", h::list);
        s.get("api/order/info", h::info);
        s.get("api/order/product", r -> product(r, r.intParam("productId", 0)));
        s.post("api/order/generate", h::generate);
        s.post("api/order/cancel", h::cancel);
        s.post("api/order/staging", h::staging);
        s.get("api/course/backFlowInfo", r -> {
            JsonObject o = new JsonObject();
            o.add("qrCode", seed(r).get("qrCode"));
            return o;
        });
        s.get("api/contract/get", r -> {
            r.requireUser();
            JsonObject o = new JsonObject();
            o.add("imageUrl", seed(r).get("contract"));
            return o;
        });
        s.post("api/contract/upload", h::uploadContract);
        s.get("api/survey/detail", h::survey);
        s.post("api/survey/submit", h::submitSurvey);
        return h;
    }

    private static JsonObject seed(Request r) {
        return r.store.seed("netschool_work").getAsJsonObject();
    }

    private static JsonObject product(Request r, int id) {
        for (JsonElement e : seed(r).getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Failure(1, "商品不存在");
    }

    /** A new unpaid order of a product; a product sold in stages gets its installments. */
    private JsonObject newOrder(Request r, User u, int productId, int status) {
        JsonObject p = product(r, productId);
        JsonObject o = new JsonObject();
        o.addProperty("orderNo", "NS" + u.id + "0" + nextId++);
        o.addProperty("productId", productId);
        o.addProperty("status", status);
        o.addProperty("createTime", System.currentTimeMillis());
        JsonArray stages = new JsonArray();
        if (p.has("installments")) {
            for (JsonElement e : p.getAsJsonArray("installments")) {
                JsonObject stage = e.getAsJsonObject().deepCopy();
                stage.addProperty("id", nextId++);
                stage.addProperty("status", 0);
                stages.add(stage);
            }
        }
        o.add("payInstallments", stages);
        return o;
    }

    synchronized List<JsonObject> mine(Request r) {
        User u = r.requireUser();
        List<JsonObject> list = orders.get(u.id);
        if (list == null) {
            list = new ArrayList<>();
            for (JsonElement e : seed(r).getAsJsonArray("orders")) {
                JsonObject t = e.getAsJsonObject();
                list.add(newOrder(r, u, t.get("productId").getAsInt(), t.get("status").getAsInt()));
            }
            orders.put(u.id, list);
        }
        return list;
    }

    private JsonObject order(Request r, String orderNo) {
        for (JsonObject o : mine(r)) {
            if (o.get("orderNo").getAsString().equals(orderNo)) {
                return o;
            }
        }
        throw new Reply.Failure(1, "订单不存在");
    }

    private String payUrl(Request r, JsonObject o) {
        return r.store.fileUrl("pay/order?orderNo=" + o.get("orderNo").getAsString());
    }

    private synchronized Object notPayCount(Request r) {
        return mine(r).stream().filter(o -> o.get("status").getAsInt() == 0).count();
    }

    /** A page of the user's orders of one status (-1: all), newest first, as OrderNormalBean rows. */
    private synchronized Object list(Request r) {
        int status = r.intParam("status", -1);
        int size = r.intParam("pageSize", 30);
        int page = Math.max(1, r.intParam("pageIndex", 1));
        List<JsonObject> all = mine(r);
        JsonArray rows = new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject o = all.get(i);
            if (status != -1 && o.get("status").getAsInt() != status) {
                continue;
            }
            JsonObject p = product(r, o.get("productId").getAsInt());
            JsonObject order = o.deepCopy();
            order.addProperty("price", p.get("price").getAsString());
            JsonObject row = new JsonObject();
            row.add("img", p.get("cover"));
            row.add("commodityName", p.get("title"));
            row.add("commodityDesc", p.get("desc"));
            row.add("proName", p.get("type"));
            row.add("order", order);
            rows.add(row);
        }
        JsonArray pageRows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            pageRows.add(rows.get(i));
        }
        return pageRows;
    }

    private synchronized Object info(Request r) {
        JsonObject o = order(r, r.param("orderNo"));
        JsonObject p = product(r, o.get("productId").getAsInt());
        JsonObject d = new JsonObject();
        d.add("status", o.get("status"));
        d.add("productId", o.get("productId"));
        d.add("createTime", o.get("createTime"));
        d.addProperty("expireTime", o.get("createTime").getAsLong() + 24 * 3600 * 1000L);
        d.add("totalPrice", p.get("price"));
        d.add("payInstallments", o.get("payInstallments"));
        d.addProperty("payUrl", payUrl(r, o));
        return d;
    }

    private JsonObject generated(Request r, JsonObject o) {
        JsonObject order = new JsonObject();
        order.add("orderNo", o.get("orderNo"));
        JsonObject d = new JsonObject();
        d.add("order", order);
        d.addProperty("payUrl", payUrl(r, o));
        return d;
    }

    /** An unpaid order of the product; paying it is left to a payment that never comes. */
    private synchronized Object generate(Request r) {
        User u = r.requireUser();
        JsonObject o = newOrder(r, u, r.intParam("productId", 0), 0);
        mine(r).add(o);
        return generated(r, o);
    }

    /** The pay link for the chosen unpaid installments of an unpaid order. */
    private synchronized Object staging(Request r) {
        JsonObject body = r.json();
        JsonObject o = order(r, body.get("orderNo").getAsString());
        if (o.get("status").getAsInt() != 0) {
            return Reply.fail(1, "订单状态已变更");
        }
        return generated(r, o);
    }

    /** An unpaid order is closed (status 3), unless one of its installments is paid. */
    private synchronized Object cancel(Request r) {
        JsonObject o = order(r, r.param("orderNo"));
        if (o.get("status").getAsInt() != 0) {
            return Reply.fail(1, "该订单无法取消");
        }
        for (JsonElement e : o.getAsJsonArray("payInstallments")) {
            if (e.getAsJsonObject().get("status").getAsInt() == 1) {
                return Reply.fail(1, "已付款的分期订单无法取消");
            }
        }
        o.addProperty("status", 3);
        o.addProperty("updateTime", System.currentTimeMillis());
        return Reply.ok(null);
    }

    private JsonObject surveyOf(Request r, int id) {
        for (JsonElement e : seed(r).getAsJsonArray("surveys")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Failure(1, "问卷不存在");
    }

    private synchronized Object survey(Request r) {
        r.requireUser();
        return surveyOf(r, r.intParam("id", 0));
    }

    /** Answers with a score for every question, kept per user and survey. */
    private synchronized Object submitSurvey(Request r) {
        User u = r.requireUser();
        JsonObject body = r.json();
        int id = body.has("id") ? body.get("id").getAsInt() : 0;
        surveyOf(r, id);
        Map<Integer, JsonObject> mine = surveys.computeIfAbsent(u.id, k -> new HashMap<>());
        JsonArray questions = body.has("surveyQuestionList") ? body.getAsJsonArray("surveyQuestionList") : new JsonArray();
        for (JsonElement e : questions) {
            JsonObject q = e.getAsJsonObject();
            if (!q.has("scores") || q.getAsJsonArray("scores").size() == 0) {
                return Reply.fail(1, "请完成所有题目");
            }
        }
        mine.put(id, body);
        return Reply.ok(null);
    }

    /** The signed contract's picture, kept as an upload (the reply gives its URL); a request without one is refused. */
    private synchronized Object uploadContract(Request r) {
        User u = r.requireUser();
        if (r.files().isEmpty() || r.files().get(0).bytes.length == 0) {
            return Reply.fail(1, "请上传签署后的合同");
        }
        Request.Part file = r.files().get(0);
        return r.store.saveUpload("contract_" + u.id + "_" + r.intParam("sg", 1) + "_" + file.filename, file.bytes);
    }
}
