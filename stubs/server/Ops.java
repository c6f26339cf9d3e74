/*
 * Builds the reply envelopes and the question, report, lesson and live shapes that the RPC and
 * REST handlers return, all read from the shared Store. saveReport holds the store's monitor while
 * it picks the report to update. It takes the given ReportID if the caller owns it, otherwise the
 * caller's unsubmitted report of the same kind, paper and special, otherwise a new one. It then
 * re-judges each reply, rescores the whole report and, on submission, updates the wrong list
 * through applyWrong. Judging compares letters only, upper-cased and sorted, so a reply "b,a"
 * matches a stored "AB" and an empty reply counts as unanswered. Paging is 1-based: page(all, 2,
 * 10) gives items 10 to 19, and a size of 0 or less gives the whole list.
 */
package server;

import static server.StandInServer.a;
import static server.StandInServer.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * What the RPC and REST sides of the stand-in server share: the reply envelopes, the question and
 * report shapes, and answer judging and scoring over the store.
 */
abstract class Ops {

    static final String SESSION_INVALID = "登录已失效，请重新登录";
    static final String WEB_HOST = "http://www.learnsite.example";
    static final String IMG_HOST = "http://images.mediasite.example/";
    static final String PDF_HOST = "http://images.learning.example/";

    final Store store;

    Ops(Store store) {
        this.store = store;
    }

    // ---------------------------------------------------------------- envelopes

    /** Family M with an Info member. */
    static StandInServer.Reply m(Object info) {
        return StandInServer.Reply.json(o("MsgCode", "001", "ErrMsg", "", "Info", info));
    }

    /** Family M with a ListContainer. */
    static StandInServer.Reply lc(JsonArray list, Object ext) {
        return StandInServer.Reply.json(o("MsgCode", "001", "MsgContent", "", "ErrMsg", "", "ExtData", ext,
                "ListContainer", list));
    }

    /** Family R: Result/errCode/errMsg and the given members. */
    static JsonObject r(Object... kv) {
        JsonObject o = o("Result", "true", "errCode", "0", "errMsg", "", "Message", "");
        JsonObject more = o(kv);
        for (String k : more.keySet()) {
            o.add(k, more.get(k));
        }
        return o;
    }

    /** Family D: errCode/errMsg/allCount/data. */
    static StandInServer.Reply d(JsonArray data, int all) {
        return StandInServer.Reply.json(o("errCode", "0", "errMsg", "", "allCount", all, "data", data,
                "Data", data, "Result", "true"));
    }

    /** A failure in every family at once: M code, R/D errCode, the message under each name. */
    static StandInServer.Reply fail(String msgCode, String errCode, String msg) {
        return StandInServer.Reply.json(o("MsgCode", msgCode, "ErrMsg", msg, "MsgContent", msg,
                "Result", "false", "errCode", errCode, "errMsg", msg, "Message", msg));
    }

    static StandInServer.Reply invalidSession() {
        return fail("100", "100", SESSION_INVALID);
    }

    static StandInServer.Reply json(JsonElement e) {
        return StandInServer.Reply.json(e);
    }

    // ---------------------------------------------------------------- paging

    static <T> List<T> page(List<T> all, int index, int size) {
        if (size <= 0) {
            return all;
        }
        int from = Math.max(0, (Math.max(1, index) - 1) * size);
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static int pages(int count, int size) {
        return size <= 0 ? 1 : Math.max(1, (count + size - 1) / size);
    }

    // ---------------------------------------------------------------- questions and answers

    static String norm(String answer) {
        if (answer == null) {
            return "";
        }
        char[] c = answer.toUpperCase(Locale.ROOT).replaceAll("[^A-Z]", "").toCharArray();
        Arrays.sort(c);
        return new String(c);
    }

    /** 1 right, 2 wrong, 0 not answered. */
    static int judge(JsonObject q, String reply) {
        String r = norm(reply);
        if (r.isEmpty()) {
            return 0;
        }
        return r.equals(norm(q.get("RightAnswer").getAsString())) ? 1 : 2;
    }

    static String typeName(int type) {
        switch (type) {
            case 2:
                return "多选题";
            case 3:
                return "判断题";
            case 4:
                return "不定项选择题";
            default:
                return "单选题";
        }
    }

    /** Share of right replies to a question over every submitted report, in percent (the app adds the "%"). */
    String correctRate(int sbjId) {
        int total = 0;
        int right = 0;
        for (JsonObject r : store.reports) {
            if (r.get("SaveStatus").getAsInt() != 1) {
                continue;
            }
            for (JsonElement e : r.getAsJsonArray("Answers")) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("SbjId").getAsInt() == sbjId && a.get("JudgeResult").getAsInt() != 0) {
                    total++;
                    if (a.get("JudgeResult").getAsInt() == 1) {
                        right++;
                    }
                }
            }
        }
        return String.valueOf(total == 0 ? 0 : right * 100 / total);
    }

    /** A question as the app's question beans read it; ans (may be null) is the user's reply. */
    JsonObject question(JsonObject q, int no, int paperId, JsonObject ans, int uid, String reportId) {
        int sbjId = q.get("SbjId").getAsInt();
        JsonObject sp = store.special(q.get("SpecialID").getAsInt());
        String reply = ans == null ? "" : ans.get("ReplyAnswer").getAsString();
        int useTime = ans == null ? 0 : ans.get("UseTime").getAsInt();
        JsonArray explain = new JsonArray();
        explain.add(o("ExplainTitle", "解析", "ExplainContent", q.get("Explain").getAsString(),
                "ExplainImg", new JsonArray()));
        explain.add(o("ExplainTitle", "考点", "ExplainContent", q.get("ExplainPoint").getAsString(),
                "ExplainImg", new JsonArray()));
        return o("NO", no, "DefineNO", String.valueOf(no), "SbjId", sbjId,
                "SbjType", q.get("SbjType").getAsInt(), "SbjTypeName", typeName(q.get("SbjType").getAsInt()),
                "Score", q.get("Score").getAsFloat(), "SbjContent", q.get("SbjContent").getAsString(),
                "LstSubjectOptions", q.getAsJsonArray("Options"),
                "RightAnswer", q.get("RightAnswer").getAsString(), "ReplyAnswer", reply,
                "JudgeResult", ans == null ? 0 : judge(q, reply), "UseTime", useTime,
                "Explain", q.get("Explain").getAsString(), "ExplainPoint", q.get("ExplainPoint").getAsString(),
                "LstExplain", explain, "LstImg", new JsonArray(), "LstImgExplain", new JsonArray(),
                "LstTExamSubjects", new JsonArray(), "CorrectRate", correctRate(sbjId),
                "IsCollect", store.collectedOf(uid).contains(sbjId) ? "1" : "0",
                "SpecialID", String.valueOf(q.get("SpecialID").getAsInt()),
                "SpecialName", sp == null ? "" : sp.get("SpecialName").getAsString(),
                "PaperID", paperId, "PaperId", paperId, "ReportID", reportId == null ? "" : reportId);
    }

    JsonArray questions(List<Integer> ids, int paperId, JsonObject report, int uid) {
        JsonArray out = new JsonArray();
        int no = 1;
        for (int id : ids) {
            JsonObject q = store.questions.get(id);
            if (q != null) {
                out.add(question(q, no++, paperId, report == null ? null : answerOf(report, id), uid,
                        report == null ? "" : report.get("ReportID").getAsString()));
            }
        }
        return out;
    }

    static JsonObject answerOf(JsonObject report, int sbjId) {
        for (JsonElement e : report.getAsJsonArray("Answers")) {
            if (e.getAsJsonObject().get("SbjId").getAsInt() == sbjId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static List<Integer> ints(JsonArray a) {
        List<Integer> out = new ArrayList<>();
        for (JsonElement e : a) {
            out.add(e.getAsInt());
        }
        return out;
    }

    /** Question ids of a special and its children. */
    List<Integer> specialQuestions(int specialId) {
        Set<Integer> tree = store.specialTree(specialId);
        List<Integer> out = new ArrayList<>();
        for (JsonObject q : store.questions.values()) {
            if (tree.contains(q.get("SpecialID").getAsInt())) {
                out.add(q.get("SbjId").getAsInt());
            }
        }
        return out;
    }

    List<Integer> examQuestions(int examId) {
        List<Integer> out = new ArrayList<>();
        for (JsonObject s : store.specials) {
            if (s.get("ParentID").getAsInt() == 0 && (examId <= 0 || s.get("ExamId").getAsInt() == examId)) {
                out.addAll(specialQuestions(s.get("SpecialID").getAsInt()));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- reports

    /**
     * Stores an attempt: each reply is judged against the stored right answer; a submitted attempt
     * (SaveStatus 1) moves wrongly answered questions into the user's wrong list and rightly
     * answered ones out of it. Returns the report.
     */
    JsonObject saveReport(int uid, String kind, int paperId, int specialId, int specialLevel, String reportId,
                          int saveStatus, String totalUseTime, JsonArray replies, List<Integer> subjects) {
        synchronized (store) {
            JsonObject rep = reportId == null || reportId.isEmpty() ? null : store.report(reportId);
            if (rep != null && rep.get("UserId").getAsInt() != uid) {
                rep = null;
            }
            if (rep == null) {
                rep = inProgress(uid, kind, paperId, specialId);
            }
            if (rep == null) {
                rep = o("ReportID", store.newReportId(), "UserId", uid, "Kind", kind, "PaperID", paperId,
                        "SpecialID", specialId, "SpecialLevel", specialLevel, "SaveStatus", 0,
                        "TotalUseTime", "0", "CreateTime", Store.now(), "Answers", new JsonArray(),
                        "Subjects", new JsonArray(), "Score", 0f);
                store.reports.add(rep);
            }
            LinkedHashSet<Integer> subj = new LinkedHashSet<>(ints(rep.getAsJsonArray("Subjects")));
            subj.addAll(subjects);
            JsonArray answers = rep.getAsJsonArray("Answers");
            for (JsonElement e : replies) {
                if (!e.isJsonObject()) {
                    continue;
                }
                JsonObject in = e.getAsJsonObject();
                int sbjId = num(in, "SbjId");
                JsonObject q = store.questions.get(sbjId);
                if (q == null) {
                    continue;
                }
                subj.add(sbjId);
                String reply = str(in, "ReplyAnswer");
                JsonObject a = answerOf(rep, sbjId);
                if (a == null) {
                    a = new JsonObject();
                    answers.add(a);
                }
                a.addProperty("SbjId", sbjId);
                a.addProperty("ReplyAnswer", reply);
                a.addProperty("DefineNO", str(in, "DefineNO"));
                a.addProperty("UseTime", num(in, "UseTime"));
                a.addProperty("JudgeResult", judge(q, reply));
            }
            rep.add("Subjects", a(toJson(subj)));
            rep.addProperty("TotalUseTime", totalUseTime == null || totalUseTime.isEmpty() ? "0" : totalUseTime);
            rep.addProperty("SaveStatus", saveStatus == 1 ? 1 : 0);
            float score = 0;
            for (JsonElement e : answers) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("JudgeResult").getAsInt() == 1) {
                    score += store.questions.get(a.get("SbjId").getAsInt()).get("Score").getAsFloat();
                }
            }
            rep.addProperty("Score", score);
            if (saveStatus == 1) {
                rep.addProperty("CreateTime", Store.now());
                applyWrong(uid, answers);
            }
            return rep;
        }
    }

    void applyWrong(int uid, JsonArray answers) {
        Set<Integer> w = store.wrongOf(uid);
        for (JsonElement e : answers) {
            JsonObject a = e.getAsJsonObject();
            int jr = a.get("JudgeResult").getAsInt();
            if (jr == 2) {
                w.add(a.get("SbjId").getAsInt());
            } else if (jr == 1) {
                w.remove(a.get("SbjId").getAsInt());
            }
        }
    }

    JsonObject inProgress(int uid, String kind, int paperId, int specialId) {
        for (JsonObject r : store.reports) {
            if (r.get("UserId").getAsInt() == uid && r.get("Kind").getAsString().equals(kind)
                    && r.get("SaveStatus").getAsInt() == 0 && r.get("PaperID").getAsInt() == paperId
                    && r.get("SpecialID").getAsInt() == specialId) {
                return r;
            }
        }
        return null;
    }

    /** The user's latest report on a paper (any kind), or null. */
    JsonObject latest(int uid, int paperId) {
        JsonObject best = null;
        for (JsonObject r : store.reports) {
            if (r.get("UserId").getAsInt() == uid && r.get("PaperID").getAsInt() == paperId
                    && r.get("SpecialID").getAsInt() == 0) {
                best = r;
            }
        }
        return best;
    }

    /** 0 not started, 1 saved part way, 2 handed in. */
    int operateStatus(int uid, int paperId) {
        JsonObject r = latest(uid, paperId);
        return r == null ? 0 : (r.get("SaveStatus").getAsInt() == 1 ? 2 : 1);
    }

    int doneCount(int uid, int paperId) {
        JsonObject r = latest(uid, paperId);
        if (r == null) {
            return 0;
        }
        int n = 0;
        for (JsonElement e : r.getAsJsonArray("Answers")) {
            if (e.getAsJsonObject().get("JudgeResult").getAsInt() != 0) {
                n++;
            }
        }
        return n;
    }

    static int rightNum(JsonObject rep) {
        int n = 0;
        for (JsonElement e : rep.getAsJsonArray("Answers")) {
            if (e.getAsJsonObject().get("JudgeResult").getAsInt() == 1) {
                n++;
            }
        }
        return n;
    }

    String reportTitle(JsonObject rep) {
        JsonObject p = store.paper(rep.get("PaperID").getAsInt());
        if (p != null) {
            return p.get("PaperName").getAsString();
        }
        JsonObject s = store.special(rep.get("SpecialID").getAsInt());
        return s != null ? s.get("SpecialName").getAsString() + "专项练习" : "练习";
    }

    static List<JsonElement> toJson(Iterable<Integer> ids) {
        List<JsonElement> out = new ArrayList<>();
        for (int i : ids) {
            out.add(new com.google.gson.JsonPrimitive(i));
        }
        return out;
    }

    static int num(JsonObject o, String key) {
        JsonElement e = StandInServer.Req.find(o, key);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(e.getAsString().trim());
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    static String str(JsonObject o, String key) {
        JsonElement e = StandInServer.Req.find(o, key);
        return e == null || e.isJsonNull() ? "" : (e.isJsonPrimitive() ? e.getAsString() : e.toString());
    }

    static int parse(String s, int def) {
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    // ---------------------------------------------------------------- users

    int uid(JsonObject user) {
        return user.get("UserTableId").getAsInt();
    }

    /**
     * The calling user: the session of the carried key when there is one, else the user named by
     * an id field (UserId, UserID, UserTableId, userid).
     */
    JsonObject caller(StandInServer.Req req) {
        JsonObject u = store.userByKey(req.authKey());
        if (u != null) {
            return u;
        }
        for (String k : new String[]{"UserTableId", "UserId", "userID"}) {
            String v = req.p(k);
            if (v != null) {
                int id = parse(v, -1);
                if (id > 0) {
                    u = store.userById(id);
                    if (u != null) {
                        return u;
                    }
                }
            }
        }
        return null;
    }

    /** The list of directory/exam ids a user likes, as the login replies carry them. */
    JsonArray likeClass(JsonObject user) {
        JsonArray out = new JsonArray();
        Set<Integer> bought = new LinkedHashSet<>();
        for (int cid : store.userClasses(user)) {
            JsonObject c = store.cls(cid);
            if (c != null && c.get("Free").getAsInt() == 0) {
                bought.add(c.get("ExamId").getAsInt());
            }
        }
        int sort = 1;
        for (JsonElement e : user.getAsJsonArray("LikeClass")) {
            int examId = e.getAsInt();
            JsonObject ex = store.exam(examId);
            out.add(o("DirectoryID", examId, "DirectoryName", ex == null ? "" : ex.get("ExamName").getAsString(),
                    "Sort", sort++, "State", 1, "isBuy", bought.contains(examId)));
        }
        return out;
    }

    JsonArray userClassList(JsonObject user) {
        JsonArray out = new JsonArray();
        Set<Integer> exams = new LinkedHashSet<>();
        for (int cid : store.userClasses(user)) {
            JsonObject c = store.cls(cid);
            if (c != null && c.get("Free").getAsInt() == 0) {
                exams.add(c.get("ExamId").getAsInt());
            }
        }
        int sort = 1;
        for (int examId : exams) {
            JsonObject ex = store.exam(examId);
            out.add(o("DirectoryID", examId, "DirectoryName", ex == null ? "" : ex.get("ExamName").getAsString(),
                    "Sort", sort++, "State", 1, "isBuy", true));
        }
        return out;
    }

    boolean hasPendingAgreement(int uid) {
        for (JsonObject x : store.agreements) {
            if (x.get("UserId").getAsInt() == uid && !x.get("signed").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- lessons and videos

    /** Video paths of a lesson or live replay: TSTopUrl is a folder under the video CDN root. */
    static String videoFolder(String kind, int id) {
        String hex = String.format(Locale.ROOT, "%08x", id);
        return "video/" + hex + "-0000-4000-8000-" + String.format(Locale.ROOT, "%012x", kind.hashCode() & 0xffffffffL);
    }

    JsonObject lessonJson(JsonObject l, int uid) {
        int lid = l.get("LessonId").getAsInt();
        JsonObject c = store.cls(l.get("ClassId").getAsInt());
        String folder = videoFolder("lesson", lid);
        JsonObject rec = uid > 0 ? store.learnOf(uid).get(lid) : null;
        int pos = rec == null ? 0 : rec.get("PlayLength").getAsInt();
        String cdn = store.config.get("aliCdn").getAsString();
        return o("LessonId", lid, "LessonName", l.get("LessonName").getAsString(),
                "BoFangUrl", cdn, "TsTopUrl", folder, "TSTopUrl", folder,
                "HighPath", folder + "/high.m3u8", "MidPath", folder + "/mid.m3u8",
                "OnePointHalfPath", folder + "/low.m3u8", "TwoPath", folder + "/low.m3u8",
                "PlayPosition", pos, "KeShi", l.get("KeShi").getAsLong(), "ClassId", l.get("ClassId").getAsInt(),
                "EExamId", c == null ? 0 : c.get("ExamId").getAsInt(),
                "ClassType", c == null ? 0 : c.get("ClassType").getAsInt(),
                "ClassTypeName", c == null ? "" : c.get("ClassTypeName").getAsString(),
                "HFDuration", String.valueOf(l.get("KeShi").getAsInt()), "HFStatus", "1",
                "IsHaveLearned", rec == null ? 0 : 1, "ShiChang", String.valueOf(l.get("KeShi").getAsInt() / 60),
                "TotalSize", String.valueOf(l.get("KeShi").getAsInt()), "CloseDown", 0, "IsAllow", 1,
                "downLoadStatus", 0, "VideoUrl", cdn + folder + "/low.m3u8");
    }

    String handoutUrl(JsonObject h) {
        return PDF_HOST + "handout/" + h.get("DocId").getAsInt() + ".pdf";
    }

    /** 1 not started, 2 live now, 3 ended (replay). */
    static int liveState(JsonObject live) {
        long now = System.currentTimeMillis();
        long start = Store.time(live.get("StartTime").getAsString());
        long end = Store.time(live.get("EndTime").getAsString());
        return now < start ? 1 : (now <= end ? 2 : 3);
    }

    static final String[] STATUE_TEXT = {"", "正在直播", "可预约", "观看回放", "已预约"};

    static String liveStateText(int state) {
        return state == 1 ? "未开始" : (state == 2 ? "直播中" : "已结束");
    }

    JsonObject liveJson(JsonObject live, int uid) {
        int id = live.get("LiveId").getAsInt();
        int st = liveState(live);
        String folder = videoFolder("live", id);
        String start = live.get("StartTime").getAsString();
        String end = live.get("EndTime").getAsString();
        JsonObject c = store.cls(live.get("ClassId").getAsInt());
        boolean booked = store.appointments.contains(uid + ":" + id);
        // the app's Statue: 1 live now, 2 open for booking, 3 ended (replay), 4 booked
        // EndTime in epoch milliseconds: the live room (LiveNewActivity) reads it as a number
        int statue = st == 2 ? 1 : (st == 3 ? 3 : (booked ? 4 : 2));
        return o("LiveId", id, "LiveName", live.get("LiveName").getAsString(), "ClassName", live.get("LiveName").getAsString(),
                "ClassId", String.valueOf(id), "TeacherName", live.get("TeacherName").getAsString(),
                "TeacherImg", c == null ? IMG_HOST + "teacher/2.png" : c.get("TeacherImg").getAsString(),
                "Domain", live.get("Domain").getAsString(), "ZhiBoUrl", WEB_HOST + "/live/MobileLive.html?id=" + id,
                "ServiceType", live.get("ServiceType").getAsString(), "WebUrl", folder,
                "WebUrlMP4", store.config.get("aliCdn").getAsString() + folder + "/replay.mp4",
                "StartTime", start, "startTime", start, "EndTime", String.valueOf(Store.time(end)), "overTime", end,
                "LiveTime", start.substring(0, 16) + "-" + end.substring(11, 16), "PlayTime", start.substring(0, 16),
                "Code", live.get("Code").getAsString(), "Num", live.get("Num").getAsString(),
                "Statue", statue, "StatueText", STATUE_TEXT[statue],
                "Person", live.get("Person").getAsInt() + (booked ? 1 : 0),
                "HighPath", folder + "/high.m3u8", "MidPath", folder + "/mid.m3u8",
                "OnePointHalfPath", folder + "/low.m3u8", "TwoPath", folder + "/low.m3u8",
                "TSTopUrl", folder, "BoFangUrl", "", "PlayPosition", "0",
                "BigImagePath", IMG_HOST + "live/" + id + ".png", "DataType", st == 3 ? 2 : 1,
                "JiangYiUrl", "");
    }
}
