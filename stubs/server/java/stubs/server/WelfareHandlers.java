// Stand-in for the app's backend: onboarding (the questionnaire, the study plan offer and its claim), the invitation code and the invite page.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The questions are data/welfare.json's. Answers are kept per user; the next question is the first
 * one not answered, and none left answers "问卷已完成". The question marked level gives the
 * user's level (the chosen option's place, from 1), the one marked target the plan's title. The
 * offer lasts hoursToClaim from the account's creation. An invitation code is another user's uid;
 * the invite page counts the users who entered the user's code and those of them who claimed
 * their plan (each earning inviteRewardDays, shown, not granted).
 */
class WelfareHandlers {
    private final Map<Integer, Map<Integer, String>> answers = new HashMap<>();
    private final Map<Integer, Integer> inviters = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> profiles = new HashMap<>();

    static WelfareHandlers register(StubServer s) {
        WelfareHandlers h = new WelfareHandlers();
        s.get("api/userExtend/question", h::question);
        s.get("api/userExtend/questions", WelfareHandlers::questions);
        s.post("api/userExtend/answer", h::answer);
        s.get("api/userExtend/welfare", h::plan);
        s.post("api/userExtend/receive", WelfareHandlers::receive);
        s.post("api/webApp/activate", h::activate);
        s.get("api/members/getUserRecommend", h::invitations);
        s.get("api/auth/addUser", h::saveProfile);
        return h;
    }

    private static JsonArray seedQuestions(Request r) {
        return r.store.seed("welfare").getAsJsonObject().getAsJsonArray("questions");
    }

    private static JsonObject find(Request r, int id) {
        for (JsonElement e : seedQuestions(r)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Every question in the study-plan pager's shape (question, answer, multiSelect). */
    private static Object questions(Request r) {
        r.requireUser();
        JsonArray list = new JsonArray();
        for (JsonElement e : seedQuestions(r)) {
            JsonObject q = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("id", q.get("id"));
            o.add("question", q.get("title"));
            o.add("answer", q.get("options"));
            o.add("multiSelect", q.get("type"));
            list.add(o);
        }
        return list;
    }

    private synchronized Object question(Request r) {
        return next(r, r.requireUser());
    }

    /** The first question the user has not answered, with the level so far. */
    private Object next(Request r, User u) {
        Map<Integer, String> mine = answers.getOrDefault(u.id, new HashMap<>());
        for (JsonElement e : seedQuestions(r)) {
            JsonObject q = e.getAsJsonObject();
            if (!mine.containsKey(q.get("id").getAsInt())) {
                JsonObject o = new JsonObject();
                for (String key : new String[]{"id", "title", "type", "options"}) {
                    o.add(key, q.get(key));
                }
                o.addProperty("userLevel", level(r, mine));
                return o;
            }
        }
        return Reply.fail(1, "问卷已完成");
    }

    /** Keeps the answer (options joined by commas) and answers the next question. */
    private synchronized Object answer(Request r) {
        User u = r.requireUser();
        JsonObject q = find(r, r.intParam("questionId", 0));
        if (q == null) {
            return Reply.fail(1, "题目不存在");
        }
        String answer = r.param("answer");
        List<String> chosen = answer == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(answer.split(",")));
        chosen.removeIf(String::isEmpty);
        List<String> options = new ArrayList<>();
        q.getAsJsonArray("options").forEach(o -> options.add(o.getAsString()));
        if (chosen.isEmpty() || !options.containsAll(chosen) || chosen.size() > 1 && q.get("type").getAsInt() != 1) {
            return Reply.fail(1, "请选择有效的选项");
        }
        answers.computeIfAbsent(u.id, k -> new HashMap<>()).put(q.get("id").getAsInt(), String.join(",", chosen));
        return next(r, u);
    }

    private static int level(Request r, Map<Integer, String> mine) {
        String chosen = chosenFor(r, mine, "level");
        if (chosen == null) {
            return 0;
        }
        JsonArray options = null;
        for (JsonElement e : seedQuestions(r)) {
            if (e.getAsJsonObject().has("level")) {
                options = e.getAsJsonObject().getAsJsonArray("options");
            }
        }
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getAsString().equals(chosen)) {
                return i + 1;
            }
        }
        return 0;
    }

    /** The user's answer to the question carrying the flag, or null. */
    private static String chosenFor(Request r, Map<Integer, String> mine, String flag) {
        for (JsonElement e : seedQuestions(r)) {
            JsonObject q = e.getAsJsonObject();
            if (q.has(flag)) {
                return mine.get(q.get("id").getAsInt());
            }
        }
        return null;
    }

    /** The plan offered from the user's answers. */
    private synchronized Object plan(Request r) {
        User u = r.requireUser();
        JsonObject seed = r.store.seed("welfare").getAsJsonObject();
        Map<Integer, String> mine = answers.getOrDefault(u.id, new HashMap<>());
        String target = chosenFor(r, mine, "target");
        int level = level(r, mine);
        JsonArray scores = seed.getAsJsonArray("scores");
        JsonObject data = new JsonObject();
        data.addProperty("title", target == null ? "雅思备考学习计划" : "雅思" + target + "学习计划");
        data.addProperty("scoreText", scores.get(Math.max(0, level - 1)).getAsString());
        data.addProperty("userCount", seed.get("claimedBefore").getAsInt() + r.store.countUsers(x -> x.welfareGot));
        data.addProperty("endTime", u.createTime + seed.get("hoursToClaim").getAsLong() * 3600_000L);
        data.add("path", seed.get("path"));
        data.add("avatars", seed.get("avatars"));
        data.add("datas", seed.get("courses"));
        return data;
    }

    private static Object receive(Request r) {
        User u = r.requireUser();
        if (u.welfareGot) {
            return Reply.fail(1, "你已领取过学习计划");
        }
        u.welfareGot = true;
        return Reply.ok(null);
    }

    /** An invitation code (WebAppActivateBody.invitationCode): another user's uid, once. */
    private synchronized Object activate(Request r) {
        User u = r.requireUser();
        String code = r.param("invitationCode");
        if (code == null || code.trim().isEmpty()) {
            return Reply.fail(1, "请输入邀请码");
        }
        if (inviters.containsKey(u.id)) {
            return Reply.fail(1, "你已填写过邀请码");
        }
        User inviter = r.store.userByUid(code.trim());
        if (inviter == null) {
            return Reply.fail(1, "邀请码不存在");
        }
        if (inviter.id == u.id) {
            return Reply.fail(1, "不能填写自己的邀请码");
        }
        inviters.put(u.id, inviter.id);
        return Reply.ok("邀请码激活成功，你和" + inviter.nickName + "都将获得奖励");
    }

    /** The invite page: the user's invitees, those who claimed their plan, and the latest winners. */
    private synchronized Object invitations(Request r) {
        User u = r.requireUser();
        int invited = 0;
        int got = 0;
        for (Map.Entry<Integer, Integer> e : inviters.entrySet()) {
            if (e.getValue() == u.id) {
                invited++;
                if (r.store.user(e.getKey()).welfareGot) {
                    got++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("dayNum", got * r.store.seed("welfare").getAsJsonObject().get("inviteRewardDays").getAsInt());
        data.addProperty("invitationNum", invited);
        data.addProperty("isGetNum", got);
        data.add("list", r.store.seed("invite_winners"));
        return data;
    }

    /** The vip questionnaire's answers (exam time, purpose, help wanted), kept as posted. */
    private synchronized Object saveProfile(Request r) {
        User u = r.requireUser();
        JsonObject profile = new JsonObject();
        for (String key : new String[]{"planExamTime", "purpose", "needHelp"}) {
            String v = r.param(key);
            if (v == null || v.isEmpty()) {
                return Reply.fail(1, "请完成所有问题");
            }
            profile.addProperty(key, v);
        }
        profiles.put(u.id, profile);
        return Reply.ok(null);
    }
}
