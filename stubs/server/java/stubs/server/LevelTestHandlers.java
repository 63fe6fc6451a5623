// Stand-in for the app's backend: the online level test (four timed parts), marking a submission against the answer key, the reports kept per user and the answer review.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * data/level_test.json holds the four parts (type 1 vocabulary, 2 grammar, 3 listening, 4 reading)
 * with each question's key in its sub-questions' "answer", which the questions reply leaves out. A
 * choice is posted as the option's index and marked as its letter; a sort as the original indexes
 * in the order given; any other answer as its text (blanks joined by "&" against a key split by
 * "/"). A question is right when each of its sub-questions is; a part's proportion is the share of
 * its questions right, and the level comes from the share of all. Reports are kept in memory.
 */
class LevelTestHandlers {
    /** Reports of all users, oldest first, each with its userId. */
    private final List<JsonObject> reports = new ArrayList<>();

    static LevelTestHandlers register(StubServer s) {
        LevelTestHandlers h = new LevelTestHandlers();
        s.get("api/exam/questions", LevelTestHandlers::questions);
        s.post("api/exam/submitExam", h::submit);
        s.get("api/exam/getQustion", h::result);
        s.get("api/exam/list", h::list);
        s.get("api/exam/getQuestionDetail", h::review);
        return h;
    }

    private static JsonObject seed(Request r) {
        return r.store.seed("level_test").getAsJsonObject();
    }

    /** QuestionListData: the parts with their questions, keys left out and no result (isError -1). */
    private static Object questions(Request r) {
        JsonArray parts = seed(r).getAsJsonArray("parts");
        for (JsonElement p : parts) {
            for (JsonElement q : p.getAsJsonObject().getAsJsonArray("questionList")) {
                JsonObject question = q.getAsJsonObject();
                question.addProperty("type", p.getAsJsonObject().get("type").getAsInt());
                question.addProperty("isError", -1);
                for (JsonElement d : question.getAsJsonArray("questions")) {
                    d.getAsJsonObject().remove("answer");
                }
            }
        }
        return parts;
    }

    /** Marks the posted UserAnswerBean list and keeps the report; its id is the reply's data. */
    private synchronized Object submit(Request r) {
        User u = r.requireUser();
        JsonArray given = r.jsonArray();
        JsonObject data = seed(r);
        JsonArray review = new JsonArray();
        JsonArray types = new JsonArray();
        int right = 0;
        int all = 0;
        for (JsonElement p : data.getAsJsonArray("parts")) {
            int type = p.getAsJsonObject().get("type").getAsInt();
            int partRight = 0;
            JsonArray questions = p.getAsJsonObject().getAsJsonArray("questionList");
            for (JsonElement q : questions) {
                JsonObject question = q.getAsJsonObject();
                question.addProperty("type", type);
                boolean ok = mark(question, answerTo(given, question.get("id").getAsInt()));
                question.addProperty("isError", ok ? 0 : 1);
                partRight += ok ? 1 : 0;
                review.add(question);
            }
            int proportion = questions.size() == 0 ? 0 : Math.round(partRight * 100f / questions.size());
            JsonObject advice = band(data.getAsJsonArray("advice"), proportion);
            JsonObject t = new JsonObject();
            t.addProperty("type", type);
            t.addProperty("proportion", proportion);
            t.add("suggest", advice.get("suggest"));
            t.add("describe", advice.get("describe"));
            types.add(t);
            right += partRight;
            all += questions.size();
        }
        JsonObject report = new JsonObject();
        report.addProperty("id", reports.size() + 1);
        report.addProperty("userId", u.id);
        report.addProperty("examDate", System.currentTimeMillis());
        report.addProperty("examTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        report.add("levelStr", band(data.getAsJsonArray("levels"), all == 0 ? 0 : right * 100 / all).get("levelStr"));
        report.add("miniprogramPath", data.get("miniprogramPath"));
        report.add("questionTypes", types);
        report.add("questions", review);
        reports.add(report);
        return report.get("id").getAsInt();
    }

    /** The posted answer to a question, or null when it was left unanswered. */
    private static JsonObject answerTo(JsonArray given, int id) {
        JsonObject found = null;
        for (JsonElement e : given) {
            if (e.isJsonObject() && e.getAsJsonObject().has("id") && e.getAsJsonObject().get("id").getAsInt() == id) {
                found = e.getAsJsonObject();
            }
        }
        return found;
    }

    /** Puts each sub-question's userAnswer ("" when none) and tells whether all are right. */
    private static boolean mark(JsonObject question, JsonObject answer) {
        int optionType = question.get("optionType").getAsInt();
        boolean choice = optionType != 5 && optionType != 10 && optionType != 11 && optionType != 12;
        JsonArray options = answer != null && answer.has("options") && answer.get("options").isJsonArray()
                ? answer.getAsJsonArray("options") : new JsonArray();
        JsonArray subs = question.getAsJsonArray("questions");
        boolean ok = true;
        for (int i = 0; i < subs.size(); i++) {
            JsonObject sub = subs.get(i).getAsJsonObject();
            String given = "";
            if (i < options.size() && options.get(i).getAsJsonObject().has("userAnswer")) {
                given = options.get(i).getAsJsonObject().get("userAnswer").getAsString().trim();
            }
            if (choice && given.matches("\\d+")) {
                given = String.valueOf((char) ('A' + Integer.parseInt(given)));
            }
            sub.addProperty("userAnswer", given);
            String key = sub.get("answer").getAsString().trim();
            ok &= !given.isEmpty() && given.replace("&", "/").equalsIgnoreCase(key);
        }
        return ok;
    }

    /** The last entry of a list ordered by "min" whose min the value reaches. */
    private static JsonObject band(JsonArray bands, int value) {
        JsonObject found = bands.get(0).getAsJsonObject();
        for (JsonElement b : bands) {
            if (value >= b.getAsJsonObject().get("min").getAsInt()) {
                found = b.getAsJsonObject();
            }
        }
        return found;
    }

    private JsonObject report(Request r) {
        User u = r.requireUser();
        int id = r.intParam("id", 0);
        for (JsonObject report : reports) {
            if (report.get("id").getAsInt() == id && report.get("userId").getAsInt() == u.id) {
                return report;
            }
        }
        throw new Reply.Failure(1, "测评报告不存在");
    }

    /** TestResultBean: the level, the date and each part's proportion with its advice. */
    private synchronized Object result(Request r) {
        JsonObject report = report(r).deepCopy();
        report.remove("questions");
        report.remove("userId");
        return report;
    }

    /** HistoryListBean: the user's reports, newest first, a page of pageSize from pageNum 1. */
    private synchronized Object list(Request r) {
        int userId = r.requireUser().id;
        int size = r.intParam("pageSize", 20);
        int skip = (r.intParam("pageNum", 1) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = reports.size() - 1; i >= 0; i--) {
            JsonObject report = reports.get(i);
            if (report.get("userId").getAsInt() == userId && skip-- <= 0 && page.size() < size) {
                JsonObject item = new JsonObject();
                item.add("id", report.get("id"));
                item.add("examDate", report.get("examDate"));
                item.add("levelStr", report.get("levelStr"));
                page.add(item);
            }
        }
        return page;
    }

    /** ResultQuestionBean: every question of the report with isError and each answer given and due. */
    private synchronized Object review(Request r) {
        return report(r).get("questions");
    }
}
