// Stand-in for the app's backend: check-in programmes (the day cards, today's task, finishing a day, the share cards), the custom plan and the lucky-bag campaign.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The programmes are data/clock_cards.json's: each day of a programme is a card with one of its
 * tasks (in turn, by date) and the practice type that opens it. getCard answers the 13 cards from
 * nine days back to three days ahead; a card's id is the programme's ftypeId times 100000 plus the
 * day's epoch day. A user finishes a card once (addDynamic), which makes a check-in that the share
 * cards and the check-in page read, posted to the programme's feed as the user's post. The lucky
 * bag (data/bag_clock.json) counts the days on which the user finished any card; a stage's bag is
 * opened by sharing it and claimed once its days are reached.
 */
class ClockHandlers {
    private static final String[] WEEK = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private final List<JsonObject> checkIns = new ArrayList<>();
    /** "userId:stageEntryId" of shared and of claimed bags */
    private final Map<String, Integer> shares = new HashMap<>();
    private final Set<String> claimed = new HashSet<>();
    private final FeedHandlers feed;

    private ClockHandlers(FeedHandlers feed) {
        this.feed = feed;
    }

    static ClockHandlers register(StubServer s, FeedHandlers feed) {
        ClockHandlers h = new ClockHandlers(feed);
        s.get("api/clock/getCard", h::cards);
        s.post("api/clock/addDynamic", h::finish);
        s.get("api/clock/getShareCard", h::shareCard);
        s.get("api/clock/getByCard", r -> h.card(r, r.intParam("id", 0), 1));
        s.post("api/clock/addQuestions", ClockHandlers::plan);
        s.get("api/activityClock/getClockUser", h::bag);
        s.get("api/activityClock/shareClock", h::shareBag);
        s.get("api/activityClock/acceptPrize", h::acceptPrize);
        return h;
    }

    private static JsonObject seed(Request r) {
        return r.store.seed("clock_cards").getAsJsonObject();
    }

    private static JsonObject programme(Request r, int ftypeId) {
        JsonArray all = seed(r).getAsJsonArray("programmes");
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get("ftypeId").getAsInt() == ftypeId) {
                return e.getAsJsonObject();
            }
        }
        return all.get(0).getAsJsonObject();
    }

    /** The card of a programme's day: its task, type and date. */
    private static JsonObject dayCard(JsonObject p, long epochDay) {
        JsonArray tasks = p.getAsJsonArray("tasks");
        JsonObject c = tasks.get((int) (epochDay % tasks.size())).getAsJsonObject().deepCopy();
        LocalDate date = LocalDate.ofEpochDay(epochDay);
        c.addProperty("id", p.get("ftypeId").getAsInt() * 100000 + epochDay);
        c.addProperty("questionTitle", c.get("title").getAsString());
        c.addProperty("ftypeId", p.get("ftypeId").getAsInt());
        c.addProperty("type", p.get("type").getAsInt());
        c.addProperty("image", p.get("image").getAsString());
        c.addProperty("day", date.getDayOfMonth());
        c.addProperty("week", WEEK[date.getDayOfWeek().getValue() - 1]);
        c.addProperty("hmDay", date.getDayOfYear());
        c.addProperty("isToDay", epochDay == LocalDate.now().toEpochDay() ? 1 : 0);
        return c;
    }

    private JsonObject checkIn(int uid, long cardId) {
        for (JsonObject c : checkIns) {
            if (c.get("userId").getAsInt() == uid && c.get("cardId").getAsLong() == cardId) {
                return c;
            }
        }
        return null;
    }

    private int days(int uid, int ftypeId) {
        Set<Long> days = new TreeSet<>();
        for (JsonObject c : checkIns) {
            if (c.get("userId").getAsInt() == uid && (ftypeId == 0 || c.get("ftypeId").getAsInt() == ftypeId)) {
                days.add(c.get("epochDay").getAsLong());
            }
        }
        return days.size();
    }

    private synchronized Object cards(Request r) {
        User u = r.user();
        int uid = u == null ? 0 : u.id;
        JsonObject p = programme(r, r.intParam("ftypeId", 0));
        long today = LocalDate.now().toEpochDay();
        JsonArray list = new JsonArray();
        for (long d = today - 9; d <= today + 3; d++) {
            JsonObject c = dayCard(p, d);
            c.addProperty("isClock", checkIn(uid, c.get("id").getAsLong()) != null ? 1 : 0);
            c.addProperty("isOpen", 0);
            list.add(c);
        }
        Set<Integer> users = new HashSet<>();
        for (JsonObject c : checkIns) {
            if (c.get("ftypeId").getAsInt() == p.get("ftypeId").getAsInt()) {
                users.add(c.get("userId").getAsInt());
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("clockDay", days(uid, p.get("ftypeId").getAsInt()));
        o.addProperty("participant", String.valueOf(p.get("participant").getAsInt() + users.size()));
        JsonObject type = new JsonObject();
        type.addProperty("name", p.get("name").getAsString());
        o.add("clockType", type);
        o.add("clockDomainList", list);
        return o;
    }

    /** Finishes a day's card (cardId) with the text or the practised items; a card is finished once. */
    private synchronized Object finish(Request r) {
        User u = r.requireUser();
        long cardId = r.longParam("cardId", 0);
        int ftypeId = (int) (cardId / 100000);
        long epochDay = cardId % 100000;
        JsonObject p = programme(r, ftypeId);
        if (cardId <= 0 || p.get("ftypeId").getAsInt() != ftypeId) {
            throw new Reply.Failure(400, "打卡任务不存在");
        }
        if (checkIn(u.id, cardId) != null) {
            throw new Reply.Failure(400, "这一天已经打过卡了");
        }
        JsonObject card = dayCard(p, epochDay);
        String content = r.param("content");
        JsonObject c = new JsonObject();
        c.addProperty("userId", u.id);
        c.addProperty("cardId", cardId);
        c.addProperty("ftypeId", ftypeId);
        c.addProperty("epochDay", epochDay);
        c.addProperty("content", content == null || content.isEmpty() ? card.get("title").getAsString() : content);
        // The check-in is a post of the programme's feed (its topic is the programme's ftypeId, as the page reads it)
        c.addProperty("id", feed.postCheckIn(r, u, ftypeId, c.get("content").getAsString()).get("id").getAsInt());
        checkIns.add(c);
        JsonObject o = new JsonObject();
        o.addProperty("id", c.get("id").getAsInt());
        o.addProperty("content", c.get("content").getAsString());
        return o;
    }

    /**
     * The share cards of a check-in (dynamicId): 1 its content, 2 the day, 3 the invitation,
     * 4 the achievement. Without a check-in (the invitation from the community) today's card of
     * the clockType programme stands in.
     */
    private synchronized Object shareCard(Request r) {
        return card(r, r.intParam("dynamicId", 0), r.intParam("type", 1));
    }

    private Object card(Request r, int dynamicId, int type) {
        User u = r.user();
        JsonObject c = null;
        for (JsonObject x : checkIns) {
            if (x.get("id").getAsInt() == dynamicId) {
                c = x;
            }
        }
        JsonObject s = seed(r);
        JsonObject p = programme(r, c != null ? c.get("ftypeId").getAsInt() : r.intParam("clockType", 0));
        JsonObject day = dayCard(p, c != null ? c.get("epochDay").getAsLong() : LocalDate.now().toEpochDay());
        User owner = c != null ? r.store.user(c.get("userId").getAsInt()) : u;
        int uid = owner == null ? 0 : owner.id;
        JsonObject o = new JsonObject();
        JsonObject clock = new JsonObject();
        clock.addProperty("type", day.get("type").getAsInt());
        clock.addProperty("ftypeId", p.get("ftypeId").getAsInt());
        clock.addProperty("content", day.get("content").getAsString());
        clock.addProperty("hmDay", day.get("hmDay").getAsInt());
        clock.addProperty("image", day.get("image").getAsString());
        o.add("clock", clock);
        o.addProperty("content", c != null ? c.get("content").getAsString() : day.get("title").getAsString());
        o.addProperty("title", day.get("title").getAsString());
        o.addProperty("hmDay", day.get("hmDay").getAsInt());
        o.addProperty("userClockCount", days(uid, p.get("ftypeId").getAsInt()));
        o.addProperty("userCount", days(uid, 0));
        o.addProperty("userName", owner == null || owner.nickName == null ? "" : owner.nickName);
        o.addProperty("userImage", owner == null || owner.icon == null ? r.store.fileUrl("files/avatar/default.png") : owner.icon);
        o.addProperty("participant", p.get("participant").getAsString());
        o.addProperty("wxCode", s.get("wxCode").getAsString());
        o.addProperty("htmlId", 0);
        o.addProperty("imageUrl", s.get("cardImage").getAsString());
        o.addProperty("background", s.get("cardImage").getAsString());
        o.addProperty("qrCodeUrl", s.get("qrCode").getAsString());
        o.add("questions", questions(r, day));
        return type == 1 && c == null && dynamicId != 0 ? null : o;
    }

    /** What was practised on a card: a speaking topic's questions, or empty lists for the other types. */
    private static JsonObject questions(Request r, JsonObject day) {
        JsonObject q = new JsonObject();
        JsonArray topicList = new JsonArray();
        if (day.get("type").getAsInt() == 1) {
            for (JsonElement e : r.store.seed("speak").getAsJsonObject().getAsJsonArray("topics")) {
                if (e.getAsJsonObject().get("id").getAsInt() == day.get("fid").getAsInt()) {
                    for (JsonElement t : e.getAsJsonObject().getAsJsonArray("questions")) {
                        JsonObject row = t.getAsJsonObject().deepCopy();
                        row.addProperty("audioUrl", r.store.fileUrl("files/speak/" + row.get("id").getAsInt() + ".wav"));
                        topicList.add(row);
                    }
                }
            }
        }
        q.add("topicList", topicList);
        q.add("originalList", new JsonArray());
        q.addProperty("theme", day.get("title").getAsString());
        q.addProperty("gambitCard", day.get("content").getAsString());
        JsonObject gambitType = new JsonObject();
        gambitType.addProperty("name", day.get("title").getAsString());
        q.add("gambitType", gambitType);
        JsonObject frames = new JsonObject();
        frames.add("type1", new JsonArray());
        frames.add("type3", new JsonArray());
        q.add("experienceFrameMaps", frames);
        return q;
    }

    /** The custom plan: how many items of each question type, answered as the plan's list. */
    private static Object plan(Request r) {
        r.requireUser();
        JsonObject body = r.json();
        JsonArray numbers = body.getAsJsonArray("number");
        JsonArray types = body.getAsJsonArray("questionsTypes");
        JsonArray list = new JsonArray();
        for (int i = 0; i < numbers.size() && i < types.size(); i++) {
            JsonObject item = new JsonObject();
            item.addProperty("content", numbers.get(i).getAsInt());
            item.addProperty("type", types.get(i).getAsString());
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("dataList", list);
        return o;
    }

    /** The campaign's stages, each day of them done or not by the user's check-in days. */
    private synchronized Object bag(Request r) {
        User u = r.user();
        int uid = u == null ? 0 : u.id;
        JsonObject b = r.store.seed("bag_clock").getAsJsonObject();
        int done = days(uid, 0);
        JsonArray stages = new JsonArray();
        int n = 0;
        for (JsonElement e : b.getAsJsonArray("activityStageList")) {
            JsonObject st = e.getAsJsonObject();
            JsonArray domains = new JsonArray();
            int count = st.get("days").getAsInt();
            for (int i = 1; i <= count; i++) {
                n++;
                JsonObject d = new JsonObject();
                d.addProperty("id", n);
                d.addProperty("numOfDays", n);
                d.addProperty("status", n <= done ? 1 : 0);
                d.addProperty("coordinatesX", st.get("coordinatesX").getAsInt() + i * 8);
                d.addProperty("coordinatesY", st.get("coordinatesY").getAsInt());
                d.addProperty("stageDesc", st.get("stageDesc").getAsString());
                if (i == count) {
                    String key = uid + ":" + n;
                    d.addProperty("prizeName", st.get("prizeName").getAsString());
                    d.addProperty("prizeSubTitle", st.get("prizeSubTitle").getAsString());
                    d.addProperty("prizeDesc", st.get("prizeDesc").getAsString());
                    d.addProperty("stagePrizeImage", b.get("prizeImage").getAsString());
                    d.addProperty("shareDesc", st.get("shareDesc").getAsString());
                    d.addProperty("shareImage", b.get("shareImage").getAsString());
                    d.addProperty("shareCount", shares.getOrDefault(key, 0));
                    d.addProperty("prizeStatus", claimed.contains(key) ? 2 : shares.containsKey(key) ? 1 : 0);
                }
                domains.add(d);
            }
            JsonObject stage = new JsonObject();
            stage.addProperty("stage", st.get("stage").getAsString());
            stage.addProperty("stageDesc", st.get("stageDesc").getAsString());
            stage.add("activityStageDomainList", domains);
            stages.add(stage);
        }
        JsonObject o = new JsonObject();
        o.addProperty("icon", u == null || u.icon == null ? r.store.fileUrl("files/avatar/default.png") : u.icon);
        o.addProperty("miniprogramPath", b.get("miniprogramPath").getAsString());
        o.add("activityReward", b.get("activityReward"));
        o.add("activityStageList", stages);
        return o;
    }

    /** A stage's last day (id) and its prize, or null for any other id. */
    private static JsonObject stageEnd(Request r, int id) {
        int n = 0;
        for (JsonElement e : r.store.seed("bag_clock").getAsJsonObject().getAsJsonArray("activityStageList")) {
            n += e.getAsJsonObject().get("days").getAsInt();
            if (n == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized Object shareBag(Request r) {
        User u = r.requireUser();
        int id = r.intParam("id", 0);
        if (stageEnd(r, id) == null) {
            throw new Reply.Failure(400, "福袋不存在");
        }
        shares.merge(u.id + ":" + id, 1, Integer::sum);
        return null;
    }

    /** Claims a shared bag whose days the user has done; the prize's name is the answer. */
    private synchronized Object acceptPrize(Request r) {
        User u = r.requireUser();
        int id = r.intParam("id", 0);
        JsonObject stage = stageEnd(r, id);
        String key = u.id + ":" + id;
        if (stage == null || !shares.containsKey(key)) {
            throw new Reply.Failure(400, "分享福袋后才能领取");
        }
        if (days(u.id, 0) < id) {
            throw new Reply.Failure(400, "完成该阶段的打卡后才能领取");
        }
        claimed.add(key);
        return stage.get("prizeSubTitle").getAsString();
    }
}
