// Stand-in for the net school's backend (the hub): the study info, the recommended courses, the contracts to sign
// and the installment to pay next.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Seed data is data/netschool_hub.json: how the school's users pay (1: by orders), the
 * recommendation cards (each a title and the catalogue tags whose system courses it shows, from
 * data/netschool_center.json) and the contracts every user has to sign, one per project. A contract is signed once its signed picture is uploaded (api/contract/upload with the
 * contract's id as sg): the list then gives that picture's URL; kept in memory per user. The
 * installment to pay next is the first unpaid one of the user's unpaid orders (NetSchoolWorkHandlers).
 * The 1-to-1 hours left are those the user bought less those of its lessons (NetSchoolHandlers).
 */
class NetSchoolHubHandlers {
    private static final long DAY = 24 * 60 * 60 * 1000L;
    /** user id -> contract id -> the signed picture's URL */
    private final Map<Integer, Map<Integer, String>> signed = new HashMap<>();

    static NetSchoolHubHandlers register(StubServer s, NetSchoolWorkHandlers work, NetSchoolHandlers school) {
        NetSchoolHubHandlers h = new NetSchoolHubHandlers();
        s.get("api/user/studyInfo", r -> studyInfo(r, school));
        s.get("api/course/recommend", NetSchoolHubHandlers::recommend);
        s.get("api/contract/list", h::contracts);
        s.wrap("POST", "api/contract/upload", upload -> r -> h.signed(r, upload.answer(r)));
        s.get("api/order/homeStagSign", r -> nextInstallment(r, work));
        return h;
    }

    private static JsonObject seed(Request r) {
        return r.store.seed("netschool_hub").getAsJsonObject();
    }

    /** One entry: the user, the seed's payment, the 1-to-1 hours left, and the days since the account was made. */
    private static Object studyInfo(Request r, NetSchoolHandlers school) {
        User u = r.requireUser();
        JsonObject info = new JsonObject();
        info.addProperty("icon", u.icon);
        info.addProperty("nickName", u.nickName);
        info.add("payment", seed(r).get("payment"));
        // Nothing reports the minutes studied to the school
        info.addProperty("minutes", 0);
        info.addProperty("day", (System.currentTimeMillis() - u.createTime) / DAY + 1);
        info.addProperty("balance", String.valueOf(school.balance(u)));
        JsonArray list = new JsonArray();
        list.add(info);
        return list;
    }

    /** Each card with a tab per tag holding the tag's system courses, and the count of those courses. */
    private static Object recommend(Request r) {
        r.requireUser();
        JsonObject center = r.store.seed("netschool_center").getAsJsonObject();
        JsonArray cards = new JsonArray();
        for (JsonElement e : seed(r).getAsJsonArray("recommend")) {
            JsonObject card = e.getAsJsonObject();
            JsonArray tabs = new JsonArray();
            int count = 0;
            for (JsonElement tagId : card.getAsJsonArray("tagIds")) {
                JsonObject tab = new JsonObject();
                tab.add("id", tagId);
                for (JsonElement tag : center.getAsJsonArray("tags")) {
                    if (tag.getAsJsonObject().get("id").equals(tagId)) {
                        tab.add("tab", tag.getAsJsonObject().get("name"));
                    }
                }
                JsonArray videos = new JsonArray();
                for (JsonElement c : center.getAsJsonArray("learn")) {
                    JsonObject course = c.getAsJsonObject();
                    if (course.get("tagId").equals(tagId)) {
                        JsonObject video = new JsonObject();
                        video.add("id", course.get("id"));
                        video.add("title", course.get("name"));
                        video.add("subTitle", course.get("desc"));
                        video.add("coverUrl", course.get("coverImg"));
                        videos.add(video);
                    }
                }
                count += videos.size();
                tab.add("videoBean", videos);
                tabs.add(tab);
            }
            JsonObject out = new JsonObject();
            out.add("type", card.get("type"));
            out.add("title", card.get("title"));
            out.add("subTitle", card.get("subTitle"));
            out.addProperty("courseNum", String.valueOf(count));
            out.add("subBean", tabs);
            cards.add(out);
        }
        return cards;
    }

    /** The user's contracts, each with its signed picture's URL once uploaded, else none. */
    private synchronized Object contracts(Request r) {
        User u = r.requireUser();
        Map<Integer, String> mine = signed.getOrDefault(u.id, new HashMap<>());
        JsonArray list = new JsonArray();
        for (JsonElement e : seed(r).getAsJsonArray("contracts")) {
            JsonObject contract = e.getAsJsonObject();
            contract.addProperty("contractUrl", mine.get(contract.get("id").getAsInt()));
            list.add(contract);
        }
        return list;
    }

    /** After a good upload (whose data is the picture's URL), the contract named by sg is signed. */
    private synchronized Object signed(Request r, Object reply) {
        if (reply instanceof String) {
            signed.computeIfAbsent(r.requireUser().id, k -> new HashMap<>()).put(r.intParam("sg", 1), (String) reply);
        }
        return reply;
    }

    private static Object nextInstallment(Request r, NetSchoolWorkHandlers work) {
        for (JsonObject order : work.mine(r)) {
            if (order.get("status").getAsInt() != 0) {
                continue;
            }
            for (JsonElement e : order.getAsJsonArray("payInstallments")) {
                JsonObject stage = e.getAsJsonObject();
                if (stage.get("status").getAsInt() == 0) {
                    JsonObject data = new JsonObject();
                    data.add("orderId", order.get("orderNo"));
                    data.add("stagingId", stage.get("id"));
                    data.add("money", stage.get("price"));
                    data.add("lastPayTime", stage.get("dueDate"));
                    return data;
                }
            }
        }
        return Reply.fail(1, "没有待付款的分期订单");
    }
}
