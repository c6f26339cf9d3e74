/*
 * Builds an in-memory server state from a seed JSON object and keeps whatever later calls add to
 * it. fromSeed deep-copies the seed, and the constructor splits that copy into lists and maps;
 * users are copied once more, so editing them leaves the seed's own user entries unchanged. A
 * login maps a random 32-character key to a UserTableId and first drops that user's earlier keys,
 * and userByKey resolves the key back to the user. The lookups scan their list in order and return
 * the first match or null. Per-user wrong, collected and learning records are created empty on
 * first access. The user, session and test methods are synchronized; the other lookups are not.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The stand-in server's state: the seed data (seed.json) loaded at start, and everything the app
 * stores through later calls (users, sessions, SMS codes, answer reports, wrong and collected
 * questions, learning records, addresses, orders, agreements, mock results, ...). In memory only.
 */
public class Store {

    final JsonObject seed;
    final List<JsonObject> users = new ArrayList<>();
    final Map<String, Integer> sessions = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Set<String> verifiedPhones = new HashSet<>();
    final List<JsonObject> directories;
    final List<JsonObject> specials;
    final Map<Integer, JsonObject> questions = new LinkedHashMap<>();
    final List<JsonObject> papers;
    final List<JsonObject> provinces;
    final List<JsonObject> mocks;
    final List<JsonObject> mockResults;
    final List<JsonObject> packages;
    final List<JsonObject> classes;
    final List<JsonObject> lessons;
    final List<JsonObject> lives;
    final List<JsonObject> handouts;
    final List<JsonObject> orders;
    final List<JsonObject> cities;
    final List<JsonObject> addresses;
    final List<JsonObject> redPackets;
    final List<JsonObject> agreements;
    final List<JsonObject> news;
    final List<JsonObject> banners;
    final List<JsonObject> startNews;
    final List<JsonObject> activities;
    final List<JsonObject> pkTags;
    final List<JsonObject> problemTypes;
    final JsonObject ad;
    final JsonObject config;
    final JsonObject version;
    final JsonObject classAdviser;
    final JsonObject redPacketGift;

    /** Answer reports: paper, special and mock attempts with each reply judged. */
    final List<JsonObject> reports = new ArrayList<>();
    final Map<Integer, LinkedHashSet<Integer>> wrong = new HashMap<>();
    final Map<Integer, LinkedHashSet<Integer>> collected = new HashMap<>();
    final Map<Integer, Map<Integer, JsonObject>> learn = new HashMap<>();
    final Set<String> mockEnroll = new HashSet<>();
    final Set<String> appointments = new HashSet<>();
    final List<JsonObject> problems = new ArrayList<>();
    final List<JsonObject> rereads = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> suggestions = new ArrayList<>();
    final List<JsonObject> corrections = new ArrayList<>();
    final List<JsonObject> crashLogs = new ArrayList<>();
    final List<JsonObject> downloadRecords = new ArrayList<>();
    final List<JsonObject> liveRooms = new ArrayList<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<JsonObject> activityHits = new ArrayList<>();

    private final SecureRandom random = new SecureRandom();
    private int nextReport = 1;
    private int nextId = 100;

    private Store(JsonObject seed) {
        this.seed = seed;
        for (JsonObject u : list(seed, "users")) {
            users.add(u.deepCopy());
        }
        directories = list(seed, "directories");
        specials = list(seed, "specials");
        for (JsonObject q : list(seed, "questions")) {
            questions.put(q.get("SbjId").getAsInt(), q);
        }
        papers = list(seed, "papers");
        provinces = list(seed, "provinces");
        mocks = list(seed, "mocks");
        mockResults = list(seed, "mockResults");
        packages = list(seed, "packages");
        classes = list(seed, "classes");
        lessons = list(seed, "lessons");
        lives = list(seed, "lives");
        handouts = list(seed, "handouts");
        orders = list(seed, "orders");
        cities = list(seed, "cities");
        addresses = list(seed, "addresses");
        redPackets = list(seed, "redPackets");
        agreements = list(seed, "agreements");
        news = list(seed, "news");
        banners = list(seed, "banners");
        startNews = list(seed, "startNews");
        activities = list(seed, "activities");
        pkTags = list(seed, "pkTags");
        problemTypes = list(seed, "problemTypes");
        ad = obj(seed, "ad");
        config = obj(seed, "config");
        version = obj(seed, "version");
        classAdviser = obj(seed, "classAdviser");
        redPacketGift = obj(seed, "redPacketGift");
        for (JsonObject m : mockResults) {
            mockEnroll.add(m.get("UserId").getAsInt() + ":" + m.get("PaperId").getAsInt());
        }
    }

    static Store fromSeed(JsonObject seed) {
        return new Store(seed.deepCopy());
    }

    private static List<JsonObject> list(JsonObject seed, String key) {
        List<JsonObject> out = new ArrayList<>();
        if (seed.has(key) && seed.get(key).isJsonArray()) {
            for (JsonElement e : seed.getAsJsonArray(key)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject obj(JsonObject seed, String key) {
        return seed.has(key) && seed.get(key).isJsonObject() ? seed.getAsJsonObject(key) : new JsonObject();
    }

    // ---------------------------------------------------------------- users and sessions

    synchronized JsonObject userById(int id) {
        for (JsonObject u : users) {
            if (u.get("UserTableId").getAsInt() == id) {
                return u;
            }
        }
        return null;
    }

    synchronized JsonObject userByPhone(String phone) {
        for (JsonObject u : users) {
            if (u.get("UserName").getAsString().equals(phone)) {
                return u;
            }
        }
        return null;
    }

    synchronized JsonObject userByKey(String key) {
        Integer id = key == null ? null : sessions.get(key);
        return id == null ? null : userById(id);
    }

    /** A new login ends the user's other sessions (the app's "logged in elsewhere"). */
    synchronized String login(JsonObject user) {
        String key = UUID.randomUUID().toString().replace("-", "");
        endSessions(user.get("UserTableId").getAsInt());
        sessions.put(key, user.get("UserTableId").getAsInt());
        return key;
    }

    synchronized void endSessions(int userTableId) {
        sessions.values().removeIf(id -> id == userTableId);
    }

    synchronized JsonObject addUser(String phone, String password, List<Integer> likes) {
        int id = 1001;
        for (JsonObject u : users) {
            id = Math.max(id, u.get("UserTableId").getAsInt() + 1);
        }
        JsonObject u = new JsonObject();
        u.addProperty("UserTableId", id);
        u.addProperty("UserName", phone);
        u.addProperty("Password", password);
        u.addProperty("NicName", "学员" + phone.substring(Math.max(0, phone.length() - 4)));
        u.addProperty("IsVIP", 0);
        u.addProperty("ImgUrl", "http://images.mediasite.example/avatar/" + id + ".png");
        JsonArray l = new JsonArray();
        likes.forEach(l::add);
        u.add("LikeClass", l);
        u.add("Packages", new JsonArray());
        users.add(u);
        return u;
    }

    synchronized String issueSms(String phone) {
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, code);
        verifiedPhones.remove(phone);
        System.out.println("[stand-in] SMS code for " + phone + ": " + code);
        return code;
    }

    /** The last SMS code issued to a phone (for tests that play the user reading the SMS). */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The play position (seconds) a user last reported for a lesson, or -1 when none (for tests). */
    public synchronized int playLength(int userTableId, int lessonId) {
        JsonObject rec = learnOf(userTableId).get(lessonId);
        return rec == null ? -1 : rec.get("PlayLength").getAsInt();
    }

    /** The download records the app reported (Users.HuanCunShiPin, Common.APP.InsertDwlRecord), as JSON text (for tests). */
    public synchronized List<String> downloadRecordsText() {
        List<String> out = new ArrayList<>();
        downloadRecords.forEach(r -> out.add(r.toString()));
        return out;
    }

    /** The question ids in a user's wrong-question book and in their collection (copies, for tests). */
    public synchronized List<Integer> wrongQuestions(int userTableId) {
        return new ArrayList<>(wrongOf(userTableId));
    }

    public synchronized List<Integer> collectedQuestions(int userTableId) {
        return new ArrayList<>(collectedOf(userTableId));
    }

    /** The correction reports the app sent (Android.SpecialExam.InsertCorrection), as JSON text (for tests). */
    public synchronized List<String> correctionsText() {
        List<String> out = new ArrayList<>();
        corrections.forEach(r -> out.add(r.toString()));
        return out;
    }

    synchronized int newId() {
        return ++nextId;
    }

    synchronized String newReportId() {
        return String.valueOf(100000 + nextReport++);
    }

    // ---------------------------------------------------------------- lookups

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    static long time(String s) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).parse(s).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    JsonObject paper(int id) {
        for (JsonObject p : papers) {
            if (p.get("PaperID").getAsInt() == id) {
                return p;
            }
        }
        return null;
    }

    JsonObject special(int id) {
        for (JsonObject s : specials) {
            if (s.get("SpecialID").getAsInt() == id) {
                return s;
            }
        }
        return null;
    }

    /** The special and every special under it. */
    Set<Integer> specialTree(int id) {
        Set<Integer> out = new LinkedHashSet<>();
        out.add(id);
        boolean grew = true;
        while (grew) {
            grew = false;
            for (JsonObject s : specials) {
                if (out.contains(s.get("ParentID").getAsInt()) && out.add(s.get("SpecialID").getAsInt())) {
                    grew = true;
                }
            }
        }
        return out;
    }

    int specialLevel(int id) {
        int level = 1;
        JsonObject s = special(id);
        while (s != null && s.get("ParentID").getAsInt() != 0 && level < 10) {
            s = special(s.get("ParentID").getAsInt());
            level++;
        }
        return level;
    }

    JsonObject exam(int examId) {
        for (JsonObject d : directories) {
            for (JsonElement e : d.getAsJsonArray("Exams")) {
                if (e.getAsJsonObject().get("ExamID").getAsInt() == examId) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    JsonObject directoryOfExam(int examId) {
        for (JsonObject d : directories) {
            for (JsonElement e : d.getAsJsonArray("Exams")) {
                if (e.getAsJsonObject().get("ExamID").getAsInt() == examId) {
                    return d;
                }
            }
        }
        return null;
    }

    JsonObject directory(int id) {
        for (JsonObject d : directories) {
            if (d.get("DirectoryID").getAsInt() == id) {
                return d;
            }
        }
        return null;
    }

    JsonObject cls(int id) {
        for (JsonObject c : classes) {
            if (c.get("ClassId").getAsInt() == id) {
                return c;
            }
        }
        return null;
    }

    JsonObject lesson(int id) {
        for (JsonObject l : lessons) {
            if (l.get("LessonId").getAsInt() == id) {
                return l;
            }
        }
        return null;
    }

    JsonObject pkg(int id) {
        for (JsonObject p : packages) {
            if (p.get("PackageId").getAsInt() == id) {
                return p;
            }
        }
        return null;
    }

    JsonObject mock(int paperId) {
        for (JsonObject m : mocks) {
            if (m.get("PaperId").getAsInt() == paperId) {
                return m;
            }
        }
        return null;
    }

    JsonObject report(String id) {
        for (JsonObject r : reports) {
            if (r.get("ReportID").getAsString().equals(id)) {
                return r;
            }
        }
        return null;
    }

    /** Packages a user holds: seeded ones and those of paid orders. */
    Set<Integer> userPackages(JsonObject user) {
        Set<Integer> out = new LinkedHashSet<>();
        if (user == null) {
            return out;
        }
        for (JsonElement e : user.getAsJsonArray("Packages")) {
            out.add(e.getAsInt());
        }
        int uid = user.get("UserTableId").getAsInt();
        for (JsonObject o : orders) {
            if (o.get("UserTableId").getAsInt() == uid && "1".equals(o.get("State").getAsString())) {
                out.add(o.get("PackageId").getAsInt());
            }
        }
        return out;
    }

    /** Classes a user can watch: free ones and those in held packages. */
    Set<Integer> userClasses(JsonObject user) {
        Set<Integer> out = new LinkedHashSet<>();
        for (JsonObject c : classes) {
            if (c.get("Free").getAsInt() == 1) {
                out.add(c.get("ClassId").getAsInt());
            }
        }
        for (int pid : userPackages(user)) {
            JsonObject p = pkg(pid);
            if (p != null) {
                for (JsonElement e : p.getAsJsonArray("ClassIds")) {
                    out.add(e.getAsInt());
                }
            }
        }
        return out;
    }

    LinkedHashSet<Integer> wrongOf(int uid) {
        return wrong.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    LinkedHashSet<Integer> collectedOf(int uid) {
        return collected.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    Map<Integer, JsonObject> learnOf(int uid) {
        return learn.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }
}
