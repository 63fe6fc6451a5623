// Stand-in for the app's backend: the word books (lexicon), their daily drill and word lists, the study check-in and the word look-up.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The word books and their words are data/lexicons.json. Each user's progress is kept per word:
 * the status the drill gave it (2 mastered, 3 a new or wrong word), the day it was first learned
 * and whether it was drilled again (reviewed). A book's lists by type: 1 all, 2 not learned,
 * 4 wrong words, 5 learned and not reviewed, 6 reviewed, 7 learned. A submission is a day of the
 * user's check-in.
 */
class WordHandlers {
    private static final class Progress {
        int status;
        LocalDate learned;
        boolean reviewed;
    }

    /** user id -> word id -> progress. */
    private final Map<Integer, Map<Integer, Progress>> progress = new HashMap<>();
    /** user id -> the days the user submitted words. */
    private final Map<Integer, Set<LocalDate>> clockDays = new HashMap<>();

    static void register(StubServer s) {
        WordHandlers h = new WordHandlers();
        s.get("api/lexicon/getLexiconList", h::lexiconList);
        s.get("api/lexicon/getStudyBanner", r -> r.store.seed("lexicons").getAsJsonObject().get("banners"));
        s.post("api/lexicon/inquireByUid", h::inquire);
        s.get("api/lexicon/getStu", h::today);
        s.get("api/lexicon/reset", h::reset);
        s.get("api/lexicon/getLexiconWordIds", h::wordIds);
        s.post("api/lexicon/getWordByIds", WordHandlers::wordsByIds);
        s.get("api/lexicon/getLexiconWords", h::lexiconWords);
        s.post("api/lexicon/submit", h::submit);
        s.get("api/lexicon/getClock", h::clock);
        s.get("api/listencontroller/getByWord", r -> lookUp(r, s));
    }

    private static JsonArray lexicons(Request r) {
        return r.store.seed("lexicons").getAsJsonObject().getAsJsonArray("lexicons");
    }

    private static JsonObject lexicon(Request r, int id) {
        for (JsonElement e : lexicons(r)) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        throw new Reply.Failure(1, "词库不存在");
    }

    private Map<Integer, Progress> progressOf(User u) {
        return progress.computeIfAbsent(u.id, k -> new HashMap<>());
    }

    /** Whether the word is in the list of this type for the user. */
    private static boolean inList(Progress p, int type) {
        switch (type) {
            case 2:
                return p == null;
            case 4:
                return p != null && p.status == 3;
            case 5:
                return p != null && !p.reviewed;
            case 6:
                return p != null && p.reviewed;
            case 7:
                return p != null;
            default:
                return true;
        }
    }

    /** The book's words of a list type, in the book's order. */
    private List<JsonObject> list(Request r, User u, int lexiconId, int type) {
        Map<Integer, Progress> mine = progressOf(u);
        List<JsonObject> words = new ArrayList<>();
        for (JsonElement e : lexicon(r, lexiconId).getAsJsonArray("words")) {
            JsonObject w = e.getAsJsonObject();
            if (inList(mine.get(w.get("id").getAsInt()), type)) {
                words.add(w);
            }
        }
        return words;
    }

    private static JsonArray ids(List<JsonObject> words) {
        JsonArray ids = new JsonArray();
        words.forEach(w -> ids.add(w.get("id").getAsInt()));
        return ids;
    }

    private synchronized Object lexiconList(Request r) {
        User u = r.requireUser();
        JsonArray books = new JsonArray();
        for (JsonElement e : lexicons(r)) {
            JsonObject book = e.getAsJsonObject().deepCopy();
            int id = book.get("id").getAsInt();
            book.addProperty("lexiconCount", book.remove("words").getAsJsonArray().size());
            book.addProperty("stuCount", list(r, u, id, 7).size());
            book.addProperty("userMaster", list(r, u, id, 7).size() - list(r, u, id, 4).size());
            book.addProperty("updateTime", System.currentTimeMillis());
            books.add(book);
        }
        return books;
    }

    private synchronized Object inquire(Request r) {
        return counts(r, r.requireUser(), r.intParam("id", 0));
    }

    /** The book's word count and the user's not learned, wrong and mastered words. */
    private JsonObject counts(Request r, User u, int id) {
        List<JsonObject> remaining = list(r, u, id, 2);
        List<JsonObject> strange = list(r, u, id, 4);
        List<JsonObject> learned = list(r, u, id, 7);
        learned.removeAll(strange);
        JsonObject o = new JsonObject();
        o.addProperty("lexiconCount", list(r, u, id, 1).size());
        o.add("lexiconIds", ids(list(r, u, id, 1)));
        o.addProperty("remainingCount", remaining.size());
        o.add("remainingIds", ids(remaining));
        o.addProperty("strangeCount", strange.size());
        o.add("strangeIds", ids(strange));
        o.addProperty("masterCount", learned.size());
        o.add("masterIds", ids(learned));
        o.addProperty("breakpoint", 0);
        return o;
    }

    /** Words of the book first learned today. */
    private synchronized Object today(Request r) {
        User u = r.requireUser();
        int count = 0;
        for (JsonObject w : list(r, u, r.intParam("libraryId", 0), 7)) {
            if (LocalDate.now().equals(progressOf(u).get(w.get("id").getAsInt()).learned)) {
                count++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("learnWords", count);
        return o;
    }

    private synchronized Object reset(Request r) {
        User u = r.requireUser();
        for (JsonObject w : list(r, u, r.intParam("libraryId", 0), 1)) {
            progressOf(u).remove(w.get("id").getAsInt());
        }
        return Reply.ok(null);
    }

    private synchronized Object wordIds(Request r) {
        User u = r.requireUser();
        return ids(list(r, u, r.intParam("lexiconId", 0), r.intParam("type", 2)));
    }

    /** The words of the ids, in the order asked. */
    private static Object wordsByIds(Request r) {
        Map<Integer, JsonObject> all = new LinkedHashMap<>();
        for (JsonElement book : lexicons(r)) {
            for (JsonElement w : book.getAsJsonObject().getAsJsonArray("words")) {
                all.put(w.getAsJsonObject().get("id").getAsInt(), w.getAsJsonObject());
            }
        }
        JsonArray words = new JsonArray();
        JsonElement ids = r.json().get("ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) {
                JsonObject w = all.get(id.getAsInt());
                if (w != null) {
                    words.add(w);
                }
            }
        }
        return words;
    }

    private synchronized Object lexiconWords(Request r) {
        User u = r.requireUser();
        int lexiconId = r.intParam("lexiconId", 0);
        List<JsonObject> words = list(r, u, lexiconId, r.intParam("type", 1));
        int size = Math.max(1, r.intParam("pageSize", 20));
        int from = Math.max(0, (r.intParam("page", 1) - 1) * size);
        JsonArray page = new JsonArray();
        for (JsonObject w : words.subList(Math.min(from, words.size()), Math.min(from + size, words.size()))) {
            Progress p = progressOf(u).get(w.get("id").getAsInt());
            JsonObject row = new JsonObject();
            row.add("id", w.get("id"));
            row.add("word", w.get("word"));
            row.add("translation", w.get("translation"));
            row.add("audioUK", w.get("audioUK"));
            row.add("audioUS", w.get("audioUS"));
            row.addProperty("wordStatus", p == null ? 0 : p.status);
            page.add(row);
        }
        JsonObject o = new JsonObject();
        o.addProperty("wordCount", words.size());
        o.add("lexiconDetailsList", page);
        JsonArray data = new JsonArray();
        data.add(o);
        return data;
    }

    /**
     * Keeps each word's status (2 mastered, 3 wrong); a word learned before counts as reviewed.
     * Answers the book's counts after the change.
     */
    private synchronized Object submit(Request r) {
        User u = r.requireUser();
        int lexiconId = r.intParam("lexiconId", 0);
        lexicon(r, lexiconId);
        JsonElement words = r.json().get("words");
        if (words == null || !words.isJsonArray() || words.getAsJsonArray().size() == 0) {
            return Reply.fail(1, "没有要提交的单词");
        }
        for (JsonElement e : words.getAsJsonArray()) {
            JsonObject w = e.getAsJsonObject();
            int status = w.get("wordStatus").getAsInt();
            if (status != 2 && status != 3) {
                return Reply.fail(1, "单词状态有误");
            }
            Progress p = progressOf(u).get(w.get("id").getAsInt());
            if (p == null) {
                p = new Progress();
                p.learned = LocalDate.now();
                progressOf(u).put(w.get("id").getAsInt(), p);
            } else {
                p.reviewed = true;
            }
            p.status = status;
        }
        clockDays.computeIfAbsent(u.id, k -> new TreeSet<>()).add(LocalDate.now());
        JsonObject o = counts(r, u, lexiconId);
        o.remove("lexiconIds");
        o.remove("breakpoint");
        o.addProperty("useTime", 0);
        return o;
    }

    /** Today's check-in card: days checked in, the run of days up to today and today's new words. */
    private synchronized Object clock(Request r) {
        User u = r.requireUser();
        Set<LocalDate> days = clockDays.getOrDefault(u.id, new TreeSet<>());
        int running = 0;
        for (LocalDate d = LocalDate.now(); days.contains(d); d = d.minusDays(1)) {
            running++;
        }
        int todayCount = 0;
        for (Progress p : progressOf(u).values()) {
            if (LocalDate.now().equals(p.learned)) {
                todayCount++;
            }
        }
        JsonObject o = r.store.seed("lexicons").getAsJsonObject().getAsJsonObject("clock");
        o.addProperty("id", u.id);
        o.addProperty("userId", u.uid);
        o.addProperty("todayCount", todayCount);
        o.addProperty("createTime", System.currentTimeMillis());
        o.addProperty("clockDays", days.size());
        o.addProperty("runningDays", running);
        o.addProperty("status", days.contains(LocalDate.now()) ? 1 : 0);
        return o;
    }

    /** A word of any book with its phonetics, pronunciations and example sentences. */
    /** A word of the books, marked collected when it is among the user's favoured words (server.mine). */
    static Object lookUp(Request r, StubServer s) {
        String word = r.param("word");
        for (JsonElement book : lexicons(r)) {
            for (JsonElement e : book.getAsJsonObject().getAsJsonArray("words")) {
                JsonObject w = e.getAsJsonObject();
                if (w.get("word").getAsString().equalsIgnoreCase(word == null ? "" : word.trim())) {
                    JsonObject o = new JsonObject();
                    o.add("word", w.get("word"));
                    o.add("phonetic", w.get("soundmarkUk"));
                    o.add("phoneticAm", w.get("soundmarkUs"));
                    o.add("audio", w.get("audioUK"));
                    o.add("audioAm", w.get("audioUS"));
                    o.add("translation", w.get("translation"));
                    o.add("bilingual", w.get("bilingual"));
                    int collected = r.user() != null && s.mine.collectedWord(r.user(), w.get("word").getAsString()) ? 1 : 0;
                    o.addProperty("isCollect", collected);
                    o.addProperty("isCollection", collected);
                    o.addProperty("isFlag", 0);
                    return o;
                }
            }
        }
        return Reply.fail(1, "未查到该单词");
    }
}
