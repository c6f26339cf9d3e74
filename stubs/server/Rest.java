/*
 * Serves each REST route by reading query values or a request body, then reading or changing the
 * shared lists and maps held in the Store, and building a JSON reply through the m, json and fail
 * helpers. All dispatch runs inside a lock on the store, so handlers that change lists such as
 * appointments, addresses, reports and mock results never run at the same time as each other.
 * body() uses a JSON object body when there is one and otherwise copies the form fields into a new
 * object. Several write routes check that the user an auth key belongs to is the same as the
 * UserId sent, and answer with an invalid-session reply when it is not. A path no case matches
 * gives null.
 */
package server;

import static server.StandInServer.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The REST calls of the stand-in server (api/... and XueXi/...), paths matched case-insensitively.
 * Several paths carry more than one operation; the query parameters present tell them apart, as
 * the app's declarations do. A call carrying a UserAuthKey must carry one a login issued.
 */
class Rest extends Ops {

    Rest(Store store) {
        super(store);
    }

    StandInServer.Reply call(StandInServer.Req req, String path) {
        String key = req.p("UserAuthKey");
        if (key != null && store.userByKey(key) == null) {
            return invalidSession();
        }
        synchronized (store) {
            return dispatch(req, path, caller(req));
        }
    }

    private StandInServer.Reply dispatch(StandInServer.Req req, String path, JsonObject user) {
        int uid = user == null ? 0 : uid(user);
        boolean post = "POST".equals(req.verb);
        switch (path) {
            // ------------------------------------------------------------ start-up and home
            case "/api/appstartnew":
                return json(o("MsgCode", "001", "ErrMsg", "", "Info", StandInServer.a(store.startNews)));
            case "/api/pktg": {
                JsonArray l = new JsonArray();
                for (JsonObject t : store.pkTags) {
                    l.add(o("tagId", t.get("tagId"), "tagName", t.get("tagName"), "TagId", t.get("tagId"), "TagName", t.get("tagName")));
                }
                return m(l);
            }
            case "/api/config":
                return m(o("aliCdn", store.config.get("aliCdn"), "downLoad", store.config.get("downLoad")));
            case "/api/activity": {
                if (req.has("ActivityId")) {
                    int id = req.i("ActivityId", 0);
                    for (JsonObject a : store.activities) {
                        if (a.get("ActivityId").getAsInt() == id) {
                            store.activityHits.add(o("ActivityId", id, "activityType", req.i("activityType", 0), "Time", Store.now()));
                            JsonObject info = a.deepCopy();
                            info.addProperty("Hits", countHits(id));
                            return m(info);
                        }
                    }
                    return fail("003", "1", "活动不存在");
                }
                String edition = req.s("Edition", "0");
                for (JsonObject a : store.activities) {
                    long nowMs = System.currentTimeMillis();
                    if (a.get("IsEnabled").getAsInt() == 1 && Rpc.compareVersions(edition, a.get("MinEdition").getAsString()) >= 0
                            && nowMs >= Store.time(a.get("BeginTime").getAsString()) && nowMs <= Store.time(a.get("EndTime").getAsString())) {
                        return m(a);
                    }
                }
                return fail("002", "2", "暂无活动");
            }
            case "/api/appadcontrol":
                return m(store.ad);
            case "/api/appbanner": {
                if (!req.has("Tag") && !req.has("appId")) {
                    JsonArray l = new JsonArray();
                    for (JsonObject b : store.banners) {
                        if ("home".equals(b.get("Tag").getAsString())) {
                            JsonArray teachers = new JsonArray();
                            teachers.add(b.get("TeacherUrl"));
                            l.add(o("AppBannerId", b.get("AppBannerId"), "Title", b.get("NewTitle"), "Remark", b.get("Remark"),
                                    "IsShowUpdate", b.get("IsShowUpdate"), "LearnCount", b.get("LearnCount"), "Tags", b.get("Tags"),
                                    "TeacherUrl", b.get("TeacherUrl"), "TeacherUrls", teachers));
                        }
                    }
                    return m(l);
                }
                return bannerData(req.s("Tag", ""), req.i("DirectoryId", 0));
            }
            case "/api/apppopup":
                return bannerData("popup", req.i("DirectoryId", 0));
            case "/api/liveclasslistfirst": {
                JsonObject best = null;
                for (JsonObject lv : store.lives) {
                    if (lv.get("ClassId").getAsInt() == 0 && liveState(lv) != 3
                            && (best == null || Store.time(lv.get("StartTime").getAsString()) < Store.time(best.get("StartTime").getAsString()))) {
                        best = lv;
                    }
                }
                if (best == null) {
                    return fail("002", "2", "暂无直播");
                }
                return m(liveJson(best, uid));
            }
            case "/api/liveclasslist": {
                if (req.has("IsMyClass")) {
                    return myLives(req, user);
                }
                JsonArray groups = new JsonArray();
                for (int st = 2; st >= 1; st--) {
                    JsonArray l = new JsonArray();
                    for (JsonObject lv : store.lives) {
                        if (lv.get("ClassId").getAsInt() == 0 && liveState(lv) == st) {
                            l.add(liveJson(lv, uid));
                        }
                    }
                    groups.add(o("State", st, "Title", liveStateText(st), "LiveLists", l));
                }
                JsonArray ended = new JsonArray();
                for (JsonObject lv : store.lives) {
                    if (lv.get("ClassId").getAsInt() == 0 && liveState(lv) == 3) {
                        ended.add(liveJson(lv, uid));
                    }
                }
                groups.add(o("State", 3, "Title", liveStateText(3), "LiveLists", ended));
                return m(groups);
            }
            case "/api/appointment": {
                JsonObject b = body(req);
                int liveId = num(b, "ClassId");
                int who = num(b, "UserId");
                JsonObject lv = null;
                for (JsonObject x : store.lives) {
                    if (x.get("LiveId").getAsInt() == liveId) {
                        lv = x;
                    }
                }
                if (lv == null || store.userById(who) == null) {
                    return fail("003", "1", "直播不存在");
                }
                String k = who + ":" + liveId;
                // as the app sends them: OpType 0 (an open row) books, 1 (a booked row) cancels; Statue 4 booked, 2 open
                if (num(b, "OpType") == 0) {
                    store.appointments.add(k);
                } else {
                    store.appointments.remove(k);
                }
                return m(o("Statue", store.appointments.contains(k) ? 4 : 2));
            }
            case "/api/liveclassmultiple":
                return m(o("Multiple", store.config.get("LiveMultiple").getAsInt()));
            case "/api/liveroom": {
                JsonObject b = body(req);
                store.liveRooms.add(o("Mobile", str(b, "Mobile"), "Lid", str(b, "Lid"), "LiveId", num(b, "LiveId"), "Time", Store.now()));
                return json(o("MsgCode", "001", "ErrMsg", "", "Count", store.liveRooms.size()));
            }

            // ------------------------------------------------------------ account
            case "/api/users": {
                JsonObject b = body(req);
                JsonObject u = store.userById(num(b, "UserId"));
                JsonObject byKey = store.userByKey(req.authKey());
                if (u == null || byKey == null || uid(byKey) != uid(u)) {
                    return invalidSession();
                }
                String nick = str(b, "NickName").trim();
                if (nick.isEmpty()) {
                    return fail("003", "1", "昵称不能为空");
                }
                u.addProperty("NicName", nick);
                return m(o("NickName", nick));
            }
            case "/api/upload": {
                JsonObject u = store.userById(req.i("UserId", 0));
                JsonObject byKey = store.userByKey(req.authKey());
                if (u == null || byKey == null || uid(byKey) != uid(u)) {
                    return invalidSession();
                }
                StandInServer.Part part = req.parts.isEmpty() ? null : req.parts.get(0);
                for (StandInServer.Part pt : req.parts) {
                    if ("file".equals(pt.name)) {
                        part = pt;
                    }
                }
                if (part == null || part.data.length == 0) {
                    return fail("003", "1", "请选择图片");
                }
                String url = saveUpload(part);
                if (req.i("opType", 0) == 0) {
                    u.addProperty("ImgUrl", url);
                }
                return m(url);
            }
            case "/api/uploadfiles": {
                JsonArray urls = new JsonArray();
                for (StandInServer.Part pt : req.parts) {
                    if (pt.data.length > 0) {
                        urls.add(saveUpload(pt));
                    }
                }
                return m(urls);
            }
            case "/api/userlearn": {
                if (!post) {
                    int who = req.i("UserId", 0);
                    return json(o("MsgCode", "001", "Info", learnSummary(who)));
                }
                JsonObject b = body(req);
                int who = num(b, "UserId");
                JsonObject u = store.userById(who);
                JsonArray info = b.has("info") ? b.getAsJsonArray("info") : new JsonArray();
                if (u == null || num(b, "OpType") != 2) {
                    // anonymous plays are counted but kept for no one
                    return json(o("MsgCode", "001", "ErrMsg", "", "Count", info.size()));
                }
                for (JsonElement e : info) {
                    JsonObject in = e.getAsJsonObject();
                    int lessonId = num(in, "LessonId");
                    JsonObject rec = store.learnOf(who).computeIfAbsent(lessonId, k -> o("LessonId", lessonId,
                            "PlayLength", 0, "TotalLength", 0, "LastPlayTime", 0L, "Type", 0, "Watched", 0));
                    rec.addProperty("PlayLength", num(in, "PlayLength"));
                    rec.addProperty("TotalLength", num(in, "TotalLength"));
                    JsonElement t = StandInServer.Req.find(in, "LastPlayTime");
                    long last = t == null ? System.currentTimeMillis() / 1000 : t.getAsLong();
                    rec.addProperty("LastPlayTime", last > 100_000_000_000L ? last / 1000 : last);
                    rec.addProperty("Type", num(in, "Type"));
                    rec.addProperty("Watched", rec.get("Watched").getAsInt() + num(in, "PlayLength"));
                }
                return json(o("MsgCode", "001", "ErrMsg", "", "Count", info.size()));
            }
            case "/xuexi/learn": {
                int lessonId = req.i("lessonId", 0);
                JsonObject l = store.lesson(lessonId);
                if (l == null) {
                    return fail("003", "1", "课程不存在");
                }
                int who = req.i("userId", 0);
                JsonObject u = store.userById(who);
                boolean allowed = store.userClasses(u).contains(l.get("ClassId").getAsInt());
                JsonObject rec = store.learnOf(who).get(lessonId);
                return m(o("LessonId", lessonId, "PlayPosition", rec == null ? 0 : rec.get("PlayLength").getAsInt(),
                        "IsExpire", !allowed, "Statue", allowed ? 1 : 0, "Code", "", "Domain", store.config.get("SiteBoFangValue"),
                        "Num", String.valueOf(lessonId), "ServiceType", "vod"));
            }
            case "/api/userlevel":
                return m(grade(user));
            case "/api/banzhuren":
                return json(o("MsgCode", "0", "Info", store.classAdviser)); // the adviser screen reads MsgCode "0"

            // ------------------------------------------------------------ questions to teachers
            case "/api/problemclassify":
                return m(StandInServer.a(store.problemTypes));
            case "/api/sumbmitproblem": {
                JsonObject b = body(req);
                int who = num(b, "userId");
                if (store.userById(who) == null) {
                    return invalidSession();
                }
                String content = str(b, "content");
                if (content.trim().isEmpty()) {
                    return fail("003", "1", "请输入问题内容");
                }
                int parent = num(b, "problemId");
                int id = store.newId();
                store.problems.add(o("ProblemId", id, "ParentId", parent, "userId", who, "ProblemContent", content,
                        "ImgList", b.has("ImgList") && b.get("ImgList").isJsonArray() ? b.get("ImgList") : new JsonArray(),
                        "ProblemTypeId", num(b, "problemTypId"), "CreateTimeStr", Store.now(), "Status", 0,
                        "isQuestion", true, "Read", true));
                return json(o("MsgCode", "001", "ErrMsg", "", "Info", id));
            }
            case "/api/problemlist": {
                int who = req.i("userid", 0);
                JsonArray l = new JsonArray();
                for (JsonObject pb : store.problems) {
                    if (pb.get("userId").getAsInt() == who && pb.get("ParentId").getAsInt() == 0) {
                        l.add(o("ProblemId", pb.get("ProblemId"), "ProblemContent", pb.get("ProblemContent"),
                                "CeateTimeStr", pb.get("CreateTimeStr"), "Status", pb.get("Status")));
                    }
                }
                if (l.size() == 0 && store.userPackages(store.userById(who)).isEmpty()) {
                    return fail("009", "9", "本功能只对报班学员开放"); // a user who holds no class may not ask
                }
                return m(l);
            }
            case "/api/problemdetail": {
                int id = req.i("problemId", 0);
                JsonArray l = new JsonArray();
                for (JsonObject pb : store.problems) {
                    if (pb.get("ProblemId").getAsInt() == id || pb.get("ParentId").getAsInt() == id) {
                        l.add(o("ProblemContent", pb.get("ProblemContent"), "CreateTimeStr", pb.get("CreateTimeStr"),
                                "ImgList", pb.get("ImgList"), "isQuestion", pb.get("isQuestion")));
                        pb.addProperty("Read", true);
                    }
                }
                if (l.size() == 0) {
                    return fail("003", "1", "问题不存在");
                }
                return m(l);
            }
            case "/api/problemnotice": {
                int who = req.i("userId", 0);
                boolean unread = false;
                for (JsonObject pb : store.problems) {
                    if (pb.get("userId").getAsInt() == who && !pb.get("Read").getAsBoolean()) {
                        unread = true;
                    }
                }
                return json(o("MsgCode", "001", "ErrMsg", "", "Result", "true", "Info", unread ? "true" : "false"));
            }

            // ------------------------------------------------------------ addresses
            case "/api/citydate": {
                if (!req.has("UserId")) {
                    JsonArray l = new JsonArray();
                    for (JsonObject c : store.cities) {
                        JsonArray cs = new JsonArray();
                        for (JsonElement e : c.getAsJsonArray("Cities")) {
                            cs.add(e);
                        }
                        l.add(o("ShengId", c.get("ShengId"), "ShengName", c.get("ShengName"), "cityRecordList", cs));
                    }
                    return m(l);
                }
                if (user == null || key(req) == null) {
                    return invalidSession();
                }
                JsonArray l = new JsonArray();
                for (JsonObject a : store.addresses) {
                    if (a.get("UserId").getAsInt() == uid) {
                        l.add(addressJson(a));
                    }
                }
                return m(l);
            }
            case "/api/receiveraddress": {
                if (post) {
                    return saveAddress(req);
                }
                int id = req.i("TableId", 0);
                JsonObject a = null;
                for (JsonObject x : store.addresses) {
                    if (x.get("TableId").getAsInt() == id) {
                        a = x;
                    }
                }
                JsonObject byKey = store.userByKey(req.authKey());
                if (a == null) {
                    return fail("003", "1", "地址不存在");
                }
                if (byKey == null || uid(byKey) != a.get("UserId").getAsInt()) {
                    return invalidSession();
                }
                if (req.has("Status")) {
                    if (req.i("Status", 0) == 1) {
                        for (JsonObject x : store.addresses) {
                            if (x.get("UserId").getAsInt() == a.get("UserId").getAsInt()) {
                                x.addProperty("IsChangYong", x == a);
                            }
                        }
                    } else {
                        a.addProperty("IsChangYong", false);
                    }
                } else {
                    store.addresses.remove(a);
                }
                return json(o("MsgCode", "001", "ErrMsg", "", "Result", "true", "Info", "true"));
            }

            // ------------------------------------------------------------ question bank
            case "/api/specialgrouplevel":
            case "/api/specialexamsubjects": {
                boolean wrongOnly = "yes".equalsIgnoreCase(req.s("IsWrong", ""));
                int examId = req.i("ExamId", 0);
                return m(specialTree(0, uid, wrongOnly, examId));
            }
            case "/api/provincesort":
                return m(StandInServer.a(store.provinces));
            case "/api/commonexamdirectory":
                // the children of parentId (0: the directories), nested level deep (0 counts as 1)
                return m(directoryTree(req.i("parentId", 0), Math.max(1, req.i("level", 1))));
            case "/api/report":
            case "/api/specialreport": {
                JsonObject rep = store.report(req.s("ReportID", ""));
                if (rep == null || user == null || rep.get("UserId").getAsInt() != uid) {
                    return fail("003", "1", "报告不存在");
                }
                JsonArray l = new JsonArray();
                l.add(reportJson(rep));
                return m(l);
            }
            case "/api/daywrongexercise": {
                if (user == null) {
                    return invalidSession();
                }
                if (user.get("IsVIP").getAsInt() != 1) {
                    return fail("009", "9", "每日错题练习仅限VIP学员");
                }
                List<Integer> ids = new ArrayList<>(store.wrongOf(uid));
                if (ids.isEmpty()) {
                    return fail("002", "2", "暂无错题");
                }
                return new Rpc(store).containerOf(0, "每日错题练习", null, uid, ids.subList(0, Math.min(10, ids.size())), "");
            }
            case "/api/searchresult": {
                String text = req.s("text", "").trim();
                List<Integer> ids = new ArrayList<>();
                for (JsonObject q : store.questions.values()) {
                    if (!text.isEmpty() && (q.get("SbjContent").getAsString().contains(text)
                            || q.getAsJsonArray("Options").toString().contains(text))) {
                        ids.add(q.get("SbjId").getAsInt());
                    }
                }
                int size = req.i("pageSize", 10);
                List<Integer> pg = page(ids, req.i("pageindex", 1), size);
                StandInServer.Reply r = new Rpc(store).containerOf(0, "搜索结果", null, req.i("userid", 0), pg, String.valueOf(ids.size()));
                return r;
            }
            case "/api/question":
                return questionReport(req, uid);

            // ------------------------------------------------------------ mock exams
            case "/api/mockexam":
                if (post) {
                    return submitMock(req);
                }
                if (req.has("NickName")) {
                    return signUpMock(req, user);
                }
                if (req.has("UserAuthKey")) {
                    return mockPaper(req, user);
                }
                return mockInfo(req);
            case "/api/mockpage": {
                int who = req.i("UserId", 0);
                JsonArray l = new JsonArray();
                for (JsonObject mk : store.mocks) {
                    int pid = mk.get("PaperId").getAsInt();
                    if (!store.mockEnroll.contains(who + ":" + pid)) {
                        continue;
                    }
                    JsonObject res = mockResult(pid, who);
                    l.add(o("PaperId", pid, "ExamId", mk.get("ExamId"), "PackageIdStr", mk.get("PackageIdStr"),
                            "ExamTitle", mk.get("ExamTitle"), "PackageTitle", mk.get("PackageTitle"),
                            "StartTime", mk.get("StartTime"), "EndTime", mk.get("EndTime"),
                            "Time", mk.get("StartTime").getAsString().substring(0, 16), "Status", mockState(mk, who),
                            "UserId", who, "ReportID", res == null ? "" : res.get("ReportID").getAsString()));
                }
                return m(l);
            }
            case "/api/mockreport":
                return mockReport(req);
            case "/api/mockrakinglist":
                return ranking(req);

            // ------------------------------------------------------------ courses and docs
            case "/api/classdoc": {
                int who = req.i("userId", 0);
                int examId = req.i("examId", 0);
                int classType = req.i("classTypeId", 0);
                JsonObject u = store.userById(who);
                Set<Integer> mine = store.userClasses(u);
                JsonArray l = new JsonArray();
                for (JsonObject h : store.handouts) {
                    JsonObject c = store.cls(h.get("ClassId").getAsInt());
                    // examId: an exam (the course tab) or, from a class page, one of the user's classes
                    if (c == null || !mine.contains(c.get("ClassId").getAsInt())
                            || (examId > 0 && c.get(mine.contains(examId) ? "ClassId" : "ExamId").getAsInt() != examId)
                            || (classType > 0 && c.get("ClassType").getAsInt() != classType)) {
                        continue;
                    }
                    JsonObject les = store.lesson(h.get("LessonId").getAsInt());
                    l.add(o("classId", c.get("ClassId"), "lessonId", h.get("LessonId"), "jiangyiTitle", h.get("Title"),
                            "jiangyiUrl", handoutUrl(h), "extension", ".pdf",
                            "YuMin", les == null ? "" : String.valueOf(les.get("KeShi").getAsInt() / 60)));
                }
                return m(l);
            }
            case "/api/elective": {
                int tag = req.i("tagId", 0);
                int elective = req.i("ElectiveId", 0);
                List<JsonElement> all = new ArrayList<>();
                for (JsonObject p : store.packages) {
                    if ((tag > 0 && p.get("TagId").getAsInt() != tag) || (elective > 0 && p.get("ElectiveId").getAsInt() != elective)) {
                        continue;
                    }
                    all.add(electiveJson(p));
                }
                List<JsonElement> pg = page(all, req.i("PageIndex", 1), req.i("PageSize", 10));
                return json(o("MsgCode", "001", "ErrMsg", "", "TotalCount", all.size(), "Info", StandInServer.a(pg)));
            }

            // ------------------------------------------------------------ red packets, agreements, rereads
            case "/api/redpacketcount": {
                int who = req.i("userId", 0);
                int n = 0;
                for (JsonObject rp : store.redPackets) {
                    n += rp.get("userid").getAsInt() == who && rp.get("type").getAsInt() == 1 ? 1 : 0;
                }
                return m(o("redpacketcount", n, "Redpacketcount", n, "ImgUrl", store.redPacketGift.get("ImgUrl")));
            }
            case "/api/addredpacket": {
                int who = req.i("userid", 0);
                if (store.userById(who) == null) {
                    return fail("003", "1", "用户不存在");
                }
                int amount = store.redPacketGift.get("perShare").getAsInt();
                store.redPackets.add(o("oid", store.newId(), "userid", who, "account", amount, "type", 1, "operatetypeid", 3,
                        "remark", "分享课程获得", "xiangmu", "推荐有礼", "addtime", Store.now(), "exttime", "2027-12-31 00:00:00"));
                return json(o("MsgCode", "001", "ErrMsg", "", "Amount", amount));
            }
            case "/api/myredpacketlist": {
                int who = req.i("userid", 0);
                int type = req.i("type", 0);
                List<JsonElement> all = new ArrayList<>();
                for (JsonObject rp : store.redPackets) {
                    if (rp.get("userid").getAsInt() == who && (type <= 0 || rp.get("type").getAsInt() == type)) {
                        JsonObject j = rp.deepCopy();
                        j.remove("userid");
                        j.addProperty("type", String.valueOf(rp.get("type").getAsInt()));
                        j.addProperty("timetext", "有效期至" + rp.get("exttime").getAsString().substring(0, 10));
                        all.add(j);
                    }
                }
                int size = req.i("pagesize", 10);
                int index = req.i("pageindex", 1);
                return json(o("MsgCode", "001", "ErrMsg", "", "PageIndex", index, "PageSize", size,
                        "PageCount", pages(all.size(), size), "TotalCount", all.size(), "Info", StandInServer.a(page(all, index, size))));
            }
            case "/api/xieyi":
            case "/api/xieyi/sign":
                return agreements(req, path.endsWith("/sign") || post);
            case "/api/applyreread": {
                int who = req.i("userID", 0);
                JsonArray l = new JsonArray();
                for (JsonObject rr : store.rereads) {
                    if (rr.get("UserId").getAsInt() == who) {
                        l.add(o("isRead", 1, "reApplyReadID", rr.get("reApplyReadID"), "reState", rr.get("ReState"), "remark", rr.get("Remark")));
                    }
                }
                if (l.size() == 0 && store.userById(who) != null) {
                    // no application yet: 5 nothing to re-read, 4 an agreement is unsigned, 3 may apply
                    boolean unsigned = false;
                    for (JsonObject x : store.agreements) {
                        unsigned |= x.get("UserId").getAsInt() == who && !x.get("signed").getAsBoolean();
                    }
                    int st = store.userPackages(store.userById(who)).isEmpty() ? 5 : unsigned ? 4 : 3;
                    l.add(o("isRead", 0, "reApplyReadID", 0, "reState", st, "remark", ""));
                }
                return m(l);
            }
            case "/api/reapplyread":
                return reread(req, post);
            default:
                return null;
        }
    }

    // ---------------------------------------------------------------- helpers

    private static String key(StandInServer.Req req) {
        String k = req.p("UserAuthKey");
        return k == null || k.isEmpty() ? null : k;
    }

    private static JsonObject body(StandInServer.Req req) {
        if (req.jsonBody != null && req.jsonBody.isJsonObject()) {
            return req.jsonBody.getAsJsonObject();
        }
        JsonObject o = new JsonObject();
        req.form.forEach(o::addProperty);
        return o;
    }

    /** The children of a node (the directories, a directory's exams, an exam's classes), each with depth - 1 levels under it. */
    private JsonArray directoryTree(int parent, int depth) {
        List<JsonObject> nodes = new ArrayList<>();
        JsonObject dir = store.directory(parent);
        if (parent == 0) {
            store.directories.forEach(d -> nodes.add(o("DirectoryId", d.get("DirectoryID"), "DirectoryName", d.get("DirectoryName"))));
        } else if (dir != null) {
            dir.getAsJsonArray("Exams").forEach(e -> nodes.add(o("DirectoryId", e.getAsJsonObject().get("ExamID"),
                    "DirectoryName", e.getAsJsonObject().get("ExamName"))));
        } else {
            for (JsonObject c : store.classes) {
                if (c.get("ExamId").getAsInt() == parent) {
                    nodes.add(o("DirectoryId", c.get("ClassId"), "DirectoryName", c.get("ClassName")));
                }
            }
        }
        JsonArray l = new JsonArray();
        for (JsonObject n : nodes) {
            n.add("SubList", depth > 1 ? directoryTree(n.get("DirectoryId").getAsInt(), depth - 1) : new JsonArray());
            l.add(n);
        }
        return l;
    }

    private int countHits(int activityId) {
        int n = 0;
        for (JsonObject h : store.activityHits) {
            n += h.get("ActivityId").getAsInt() == activityId ? 1 : 0;
        }
        return n;
    }

    private StandInServer.Reply bannerData(String tag, int dir) {
        JsonArray l = new JsonArray();
        for (JsonObject b : store.banners) {
            if ((tag.isEmpty() || b.get("Tag").getAsString().equalsIgnoreCase(tag))
                    && (dir <= 0 || b.get("DirectoryId").getAsInt() == 0 || b.get("DirectoryId").getAsInt() == dir)) {
                l.add(o("NewTitle", b.get("NewTitle"), "NewImage", b.get("NewImage"), "NewSrc", b.get("NewSrc"),
                        "LinkType", b.get("LinkType"), "IsShare", b.get("IsShare"), "ActivityId", b.get("ActivityId")));
            }
        }
        return json(o("MsgCode", "001", "ErrMsg", "", "TotalCount", l.size(), "PageSize", l.size(), "PageCount", 1,
                "PageIndex", 1, "Info", l));
    }

    private String saveUpload(StandInServer.Part part) {
        String ext = "png";
        if (part.fileName != null && part.fileName.contains(".")) {
            ext = part.fileName.substring(part.fileName.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        }
        String path = "/upload/" + store.newId() + "." + ext;
        store.uploads.put(path, part.data);
        return IMG_HOST.substring(0, IMG_HOST.length() - 1) + path;
    }

    private JsonObject learnSummary(int who) {
        long seconds = 0;
        long today = 0;
        long dayStart = System.currentTimeMillis() / 1000 - (System.currentTimeMillis() / 1000) % 86400;
        for (JsonObject rec : store.learnOf(who).values()) {
            seconds += rec.get("Watched").getAsLong();
            if (rec.get("LastPlayTime").getAsLong() >= dayStart) {
                today += rec.get("Watched").getAsLong();
            }
        }
        long total = 0;
        for (JsonObject l : store.lessons) {
            total += l.get("KeShi").getAsLong();
        }
        return o("LearnMin", (int) (seconds / 60), "Percent", total == 0 ? 0 : (int) Math.min(100, seconds * 100 / total),
                "TodayMin", (int) (today / 60));
    }

    private JsonObject grade(JsonObject user) {
        int who = user == null ? 0 : uid(user);
        JsonObject s = learnSummary(who);
        long totalLen = 0;
        for (JsonObject l : store.lessons) {
            totalLen += l.get("KeShi").getAsLong();
        }
        int watched = 0;
        int maxLen = 0;
        for (JsonObject rec : store.learnOf(who).values()) {
            watched += rec.get("Watched").getAsInt();
            maxLen = Math.max(maxLen, rec.get("Watched").getAsInt() / 60);
        }
        JsonArray weak = new JsonArray();
        for (JsonObject rec : store.learnOf(who).values()) {
            weak.add(o("TimeStr", new java.text.SimpleDateFormat("MM-dd", Locale.ROOT)
                    .format(new java.util.Date(rec.get("LastPlayTime").getAsLong() * 1000L)), "CurrentMin", rec.get("Watched").getAsInt() / 60));
        }
        return o("LearnMin", s.get("LearnMin"), "MaxLength", maxLen, "TotalVideoCount", store.lessons.size(),
                "WatchVideoLength", watched / 60, "TodayPercent", totalLen == 0 ? 0 : (int) Math.min(100, s.get("TodayMin").getAsLong() * 6000 / totalLen),
                "TotalPercent", s.get("Percent"), "WeakList", weak);
    }

    private JsonObject addressJson(JsonObject a) {
        String sheng = "";
        String shi = "";
        for (JsonObject c : store.cities) {
            if (c.get("ShengId").getAsInt() == a.get("ShengId").getAsInt()) {
                sheng = c.get("ShengName").getAsString();
                for (JsonElement e : c.getAsJsonArray("Cities")) {
                    if (e.getAsJsonObject().get("ShiId").getAsInt() == a.get("ShiId").getAsInt()) {
                        shi = e.getAsJsonObject().get("ShiName").getAsString();
                    }
                }
            }
        }
        return o("TableId", a.get("TableId"), "ShouHuoRen", a.get("ShouHuoRen"), "Mobile", a.get("Mobile"), "DiZhi", a.get("DiZhi"),
                "ShengId", a.get("ShengId"), "ShengName", sheng, "ShiId", a.get("ShiId"), "ShiName", shi,
                "IsChangYong", a.get("IsChangYong"));
    }

    private StandInServer.Reply saveAddress(StandInServer.Req req) {
        JsonObject b = body(req);
        int who = num(b, "UserId");
        JsonObject byKey = store.userByKey(req.authKey());
        if (store.userById(who) == null || byKey == null || uid(byKey) != who) {
            return invalidSession();
        }
        if (str(b, "ShouHuoRen").trim().isEmpty() || str(b, "DiZhi").trim().isEmpty() || !str(b, "Mobile").matches("1\\d{10}")) {
            return fail("003", "1", "请填写完整的收货信息");
        }
        int id = num(b, "TableId");
        JsonObject a = null;
        for (JsonObject x : store.addresses) {
            if (id > 0 && x.get("TableId").getAsInt() == id && x.get("UserId").getAsInt() == who) {
                a = x;
            }
        }
        if (a == null) {
            int next = 1;
            boolean first = true;
            for (JsonObject x : store.addresses) {
                next = Math.max(next, x.get("TableId").getAsInt() + 1);
                first &= x.get("UserId").getAsInt() != who;
            }
            a = o("TableId", next, "UserId", who, "IsChangYong", first);
            store.addresses.add(a);
        }
        a.addProperty("ShouHuoRen", str(b, "ShouHuoRen"));
        a.addProperty("Mobile", str(b, "Mobile"));
        a.addProperty("DiZhi", str(b, "DiZhi"));
        a.addProperty("ShengId", num(b, "Province"));
        a.addProperty("ShiId", num(b, "City"));
        return json(o("MsgCode", "001", "ErrMsg", "", "Result", "true", "Info", String.valueOf(a.get("TableId").getAsInt())));
    }

    /** ThreeBean: specials as a tree with question, done and wrong counts. */
    private JsonArray specialTree(int parent, int uid, boolean wrongOnly, int examId) {
        JsonArray out = new JsonArray();
        Set<Integer> done = new LinkedHashSet<>();
        for (JsonObject r : store.reports) {
            if (r.get("UserId").getAsInt() == uid && r.get("SaveStatus").getAsInt() == 1) {
                for (JsonElement e : r.getAsJsonArray("Answers")) {
                    if (e.getAsJsonObject().get("JudgeResult").getAsInt() != 0) {
                        done.add(e.getAsJsonObject().get("SbjId").getAsInt());
                    }
                }
            }
        }
        for (JsonObject s : store.specials) {
            if (s.get("ParentID").getAsInt() != parent || (parent == 0 && examId > 0 && s.get("ExamId").getAsInt() != examId)) {
                continue;
            }
            int sid = s.get("SpecialID").getAsInt();
            List<Integer> qs = specialQuestions(sid);
            int total = 0;
            int doneN = 0;
            for (int q : qs) {
                if (!wrongOnly || store.wrongOf(uid).contains(q)) {
                    total++;
                }
                doneN += done.contains(q) ? 1 : 0;
            }
            if (wrongOnly && total == 0) {
                continue;
            }
            out.add(o("SpecialID", sid, "SpecialName", s.get("SpecialName"), "Level", store.specialLevel(sid),
                    "TotalNum", total, "DoneNum", doneN, "DoneCount", doneN,
                    "OperateStatus", inProgress(uid, "special", 0, sid) != null ? 1 : 0,
                    "SubClass", specialTree(sid, uid, wrongOnly, 0)));
        }
        return out;
    }

    private JsonObject reportJson(JsonObject rep) {
        JsonArray subjects = new JsonArray();
        int no = 1;
        for (int id : ints(rep.getAsJsonArray("Subjects"))) {
            JsonObject q = store.questions.get(id);
            JsonObject a = answerOf(rep, id);
            subjects.add(o("SbjId", id, "ReplyAnswer", a == null ? "" : a.get("ReplyAnswer").getAsString(),
                    "RightAnswer", q.get("RightAnswer"), "JudgeResult", a == null ? 0 : a.get("JudgeResult").getAsInt(),
                    "DefineNO", a == null || a.get("DefineNO").getAsString().isEmpty() ? String.valueOf(no) : a.get("DefineNO").getAsString()));
            no++;
        }
        JsonArray groups = reportGroups(rep, 0);
        int total = rep.getAsJsonArray("Subjects").size();
        int right = rightNum(rep);
        JsonArray analysis = new JsonArray();
        analysis.add("共" + total + "题，答对" + right + "题，得分" + Math.round(rep.get("Score").getAsFloat()));
        for (JsonElement g : groups) {
            JsonObject go = g.getAsJsonObject();
            analysis.add(go.get("SpecialName").getAsString() + "：正确率" + go.get("RightPer").getAsInt() + "%");
        }
        return o("SaveStatus", rep.get("SaveStatus"), "ReportID", rep.get("ReportID"), "UserID", String.valueOf(rep.get("UserId").getAsInt()),
                "PaperID", rep.get("PaperID"), "TotalUseTime", rep.get("TotalUseTime"), "RightNum", right,
                "CorrectRate", total == 0 ? 0 : right * 100 / total, "Title", reportTitle(rep), "Score", rep.get("Score"),
                "CreateTime", rep.get("CreateTime"), "LstTExamSubjects", subjects, "LstTSpecialExamGroup", groups,
                "LstAnalysis", analysis);
    }

    /** Per-special results of a report, as a tree of the specials its questions fall under. */
    private JsonArray reportGroups(JsonObject rep, int parent) {
        JsonArray out = new JsonArray();
        for (JsonObject s : store.specials) {
            if (s.get("ParentID").getAsInt() != parent) {
                continue;
            }
            int sid = s.get("SpecialID").getAsInt();
            Set<Integer> tree = store.specialTree(sid);
            int total = 0;
            int right = 0;
            int time = 0;
            for (int id : ints(rep.getAsJsonArray("Subjects"))) {
                JsonObject q = store.questions.get(id);
                if (q != null && tree.contains(q.get("SpecialID").getAsInt())) {
                    total++;
                    JsonObject a = answerOf(rep, id);
                    if (a != null) {
                        right += a.get("JudgeResult").getAsInt() == 1 ? 1 : 0;
                        time += a.get("UseTime").getAsInt();
                    }
                }
            }
            if (total == 0) {
                continue;
            }
            out.add(o("SpecialID", sid, "SpecialName", s.get("SpecialName"), "ParentSpecialID", parent,
                    "Level", store.specialLevel(sid), "UseTime", time, "RightNum", right, "TotalNum", total,
                    "RightPer", right * 100 / total, "SubClass", reportGroups(rep, sid)));
        }
        return out;
    }

    private StandInServer.Reply questionReport(StandInServer.Req req, int uid) {
        int parent = req.i("SpecialParentID", 0);
        int who = req.i("UserId", uid);
        JsonArray l = new JsonArray();
        for (JsonObject s : store.specials) {
            if (s.get("ParentID").getAsInt() != parent) {
                continue;
            }
            int sid = s.get("SpecialID").getAsInt();
            Set<Integer> tree = store.specialTree(sid);
            int answered = 0;
            int right = 0;
            for (JsonObject r : store.reports) {
                if (r.get("UserId").getAsInt() != who || r.get("SaveStatus").getAsInt() != 1) {
                    continue;
                }
                for (JsonElement e : r.getAsJsonArray("Answers")) {
                    JsonObject a = e.getAsJsonObject();
                    JsonObject q = store.questions.get(a.get("SbjId").getAsInt());
                    if (q != null && tree.contains(q.get("SpecialID").getAsInt()) && a.get("JudgeResult").getAsInt() != 0) {
                        answered++;
                        right += a.get("JudgeResult").getAsInt() == 1 ? 1 : 0;
                    }
                }
            }
            JsonObject item = o("QuestionTypeId", sid, "QuestionTypeName", s.get("SpecialName"));
            if (req.has("IsGetInfo")) {
                item.addProperty("AnswerCount", answered);
                item.addProperty("RightCount", right);
                item.addProperty("Rate", answered == 0 ? 0 : right * 100 / answered);
                item.addProperty("TotalNum", specialQuestions(sid).size());
            }
            l.add(item);
        }
        return m(l);
    }

    private JsonObject electiveJson(JsonObject p) {
        JsonArray tags = new JsonArray();
        for (JsonObject t : store.pkTags) {
            if (t.get("tagId").getAsInt() == p.get("TagId").getAsInt()) {
                tags.add(o("TagName", t.get("tagName")));
            }
        }
        JsonArray teachers = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (int cid : ints(p.getAsJsonArray("ClassIds"))) {
            JsonObject c = store.cls(cid);
            if (c != null && seen.add(c.get("TeacherName").getAsString())) {
                teachers.add(o("TeacherName", c.get("TeacherName"), "Url", c.get("TeacherImg")));
            }
        }
        double price = Double.parseDouble(p.get("Price").getAsString());
        return o("ElectiveId", p.get("ElectiveId"), "PackageId", p.get("PackageId"), "PackageName", p.get("PackageName"),
                "LevelType", 1, "LastSeat", Math.max(0, 500 - Integer.parseInt(p.get("BuyCount").getAsString())), "StopDay", 30,
                "MinPrice", price, "MaxPrice", price, "OriginalPrice", p.get("OriginalPrice").getAsDouble(),
                "StartEndTimeStr", "2026-12-01至2027-11-30", "PkTag", tags, "TeacherList", teachers);
    }

    // ---------------------------------------------------------------- mock exams

    /** 1 ended without a hand-in, 2 handed in, 3 open to start, 4 signed up and waiting, 7 ended with a report. */
    private int mockState(JsonObject mk, int who) {
        long now = System.currentTimeMillis();
        boolean done = mockResult(mk.get("PaperId").getAsInt(), who) != null;
        if (now < Store.time(mk.get("StartTime").getAsString())) {
            return 4;
        }
        if (now <= Store.time(mk.get("EndTime").getAsString())) {
            return done ? 2 : 3;
        }
        return done ? 7 : 1;
    }

    private JsonObject mockResult(int paperId, int who) {
        for (JsonObject r : store.mockResults) {
            if (r.get("PaperId").getAsInt() == paperId && r.get("UserId").getAsInt() == who) {
                return r;
            }
        }
        return null;
    }

    private JsonObject mockOf(StandInServer.Req req) {
        int pid = req.i("PaperId", 0);
        JsonObject mk = store.mock(pid);
        if (mk == null && pid <= 0) {
            // no paper given: the current mock (the first one not yet ended), else the first
            for (JsonObject x : store.mocks) {
                if (mk == null || (Store.time(mk.get("EndTime").getAsString()) < System.currentTimeMillis()
                        && Store.time(x.get("EndTime").getAsString()) >= System.currentTimeMillis())) {
                    mk = x;
                }
            }
        }
        return mk;
    }

    private StandInServer.Reply mockInfo(StandInServer.Req req) {
        int who = req.i("UserId", 0);
        int examId = req.i("ExamId", 0);
        JsonObject mk = mockOf(req);
        if (examId > 0 && (mk == null || mk.get("ExamId").getAsInt() != examId)) {
            mk = null;
            for (JsonObject x : store.mocks) {
                if (x.get("ExamId").getAsInt() == examId && mk == null) {
                    mk = x;
                }
            }
        }
        if (mk == null) {
            return fail("002", "2", "暂无模考");
        }
        int pid = mk.get("PaperId").getAsInt();
        JsonArray msgs = new JsonArray();
        for (JsonObject x : store.mocks) {
            if (x == mk || (examId > 0 && x.get("ExamId").getAsInt() == examId)) {
                int enrolled = 0;
                for (String e : store.mockEnroll) {
                    enrolled += e.endsWith(":" + x.get("PaperId").getAsInt()) ? 1 : 0;
                }
                msgs.add(o("PackageIdStr", x.get("PackageIdStr"), "PaperId", x.get("PaperId"), "ExtendsId", x.get("ExtendsId"),
                        "EnrolmentNum", enrolled, "ExamTitle", x.get("ExamTitle"), "CreateTime", x.get("CreateTime"),
                        "StartTime", x.get("StartTime"), "EndTime", x.get("EndTime"), "UpdateTime", x.get("CreateTime"),
                        "PackageTitle", x.get("PackageTitle"), "ExaminationNotes", x.get("ExaminationNotes")));
            }
        }
        long now = System.currentTimeMillis();
        long start = Store.time(mk.get("StartTime").getAsString());
        long end = Store.time(mk.get("EndTime").getAsString());
        long left = now < start ? start - now : Math.max(0, end - now);
        JsonObject res = mockResult(pid, who);
        return m(o("NowTime", (int) Math.min(Integer.MAX_VALUE, left / 1000), "strTime", duration(left),
                "strTimeTitle", now < start ? "距离开考还有" : (now <= end ? "距离结束还有" : "模考已结束"),
                "ReportId", res == null ? "" : res.get("ReportID").getAsString(), "MockState", mockState(mk, who),
                "Enroll", store.mockEnroll.contains(who + ":" + pid) ? 1 : 0,
                "ImgUrl", IMG_HOST + "mock/" + pid + ".png", "MockMessage", msgs));
    }

    static String duration(long ms) {
        long s = ms / 1000;
        return String.format(Locale.ROOT, "%d天%02d时%02d分", s / 86400, (s % 86400) / 3600, (s % 3600) / 60);
    }

    private StandInServer.Reply signUpMock(StandInServer.Req req, JsonObject user) {
        JsonObject mk = store.mock(req.i("PaperId", 0));
        if (user == null || uid(user) != req.i("UserId", -1)) {
            return invalidSession();
        }
        if (mk == null) {
            return fail("003", "1", "模考不存在");
        }
        int who = uid(user);
        store.mockEnroll.add(who + ":" + mk.get("PaperId").getAsInt());
        JsonObject res = mockResult(mk.get("PaperId").getAsInt(), who);
        return m(o("MockState", mockState(mk, who), "ReportId", res == null ? "" : res.get("ReportID").getAsString()));
    }

    private StandInServer.Reply mockPaper(StandInServer.Req req, JsonObject user) {
        JsonObject mk = store.mock(req.i("PaperId", 0));
        if (user == null) {
            return invalidSession();
        }
        if (mk == null) {
            return fail("003", "1", "模考不存在");
        }
        int who = uid(user);
        int pid = mk.get("PaperId").getAsInt();
        if (!store.mockEnroll.contains(who + ":" + pid)) {
            return fail("003", "3", "请先报名");
        }
        int st = mockState(mk, who);
        if (st != 3 && st != 2 && st != 7) {
            return fail("003", "4", st == 4 ? "模考尚未开始" : "模考已结束");
        }
        JsonObject p = store.paper(pid);
        JsonObject res = mockResult(pid, who);
        JsonObject rep = res == null ? null : store.report(res.get("ReportID").getAsString());
        return new Rpc(store).containerOf(pid, mk.get("ExamTitle").getAsString(), st == 3 ? null : rep, who,
                ints(p.getAsJsonArray("Subjects")), String.valueOf(p.get("TimeLimit").getAsInt() * 60));
    }

    private StandInServer.Reply submitMock(StandInServer.Req req) {
        JsonObject b = body(req);
        int who = num(b, "UserId");
        int pid = num(b, "PaperId");
        JsonObject byKey = store.userByKey(req.authKey());
        if (store.userById(who) == null || byKey == null || uid(byKey) != who) {
            return invalidSession();
        }
        JsonObject mk = store.mock(pid);
        if (mk == null) {
            return fail("003", "1", "模考不存在");
        }
        if (!store.mockEnroll.contains(who + ":" + pid)) {
            return fail("003", "3", "请先报名");
        }
        if (mockState(mk, who) != 3) {
            return fail("003", "4", "当前不能交卷");
        }
        JsonArray replies = b.has("TestMessage") && b.get("TestMessage").isJsonArray() ? b.getAsJsonArray("TestMessage") : new JsonArray();
        JsonObject p = store.paper(pid);
        String used = str(b, "TotalUseTime");
        JsonObject rep = saveReport(who, "mock", pid, 0, 0, "", 1, used, replies, ints(p.getAsJsonArray("Subjects")));
        String nick = str(b, "NickName");
        store.mockResults.add(o("PaperId", pid, "UserId", who,
                "NickName", nick.isEmpty() ? store.userById(who).get("NicName").getAsString() : nick,
                "Score", rep.get("Score").getAsFloat(), "UseTime", parse(used, 0), "TestTime", Store.now(),
                "ReportID", rep.get("ReportID").getAsString()));
        return json(o("MsgCode", "001", "ErrMsg", "", "Result", "true", "Info", rep.get("ReportID").getAsString()));
    }

    /** Results of a mock, best first (then quicker first). */
    private List<JsonObject> ranked(int pid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : store.mockResults) {
            if (r.get("PaperId").getAsInt() == pid) {
                out.add(r);
            }
        }
        out.sort(Comparator.comparingDouble((JsonObject r) -> -r.get("Score").getAsDouble())
                .thenComparingInt(r -> r.get("UseTime").getAsInt()));
        return out;
    }

    private StandInServer.Reply mockReport(StandInServer.Req req) {
        int pid = req.i("PaperId", 0);
        int who = req.i("UserId", 0);
        JsonObject mk = store.mock(pid);
        JsonObject res = mockResult(pid, who);
        if (mk == null || res == null) {
            return fail("002", "2", "暂无成绩");
        }
        List<JsonObject> all = ranked(pid);
        int rank = all.indexOf(res) + 1;
        float my = res.get("Score").getAsFloat();
        float max = all.isEmpty() ? 0 : all.get(0).get("Score").getAsFloat();
        int sum = new Rpc(store).totalScore(store.paper(pid));
        if (!req.has("is")) {
            JsonObject u = store.userById(who);
            return m(o("ExamTitle", mk.get("ExamTitle"), "NickName", res.get("NickName"), "TestTime", res.get("TestTime"),
                    "MockMaxScore", String.valueOf(Math.round(max)), "Score", String.valueOf(Math.round(my)), "PapperId", pid,
                    "CreateTime", res.get("TestTime"), "UserId", who, "AllowCheck", 1, "PackageIdStr", mk.get("PackageIdStr"),
                    "NewScore", my, "TotalUseTime", String.valueOf(res.get("UseTime").getAsInt()),
                    "ImgUrl", u == null ? "" : u.get("ImgUrl").getAsString()));
        }
        int beaten = 0;
        for (JsonObject r : all) {
            beaten += r.get("Score").getAsFloat() < my ? 1 : 0;
        }
        JsonArray mine = new JsonArray();
        JsonArray avg = new JsonArray();
        for (JsonObject r : store.mockResults) {
            if (r.get("UserId").getAsInt() == who) {
                mine.add(o("TestTime", r.get("TestTime").getAsString().substring(0, 10), "Score", Math.round(r.get("Score").getAsFloat())));
            }
        }
        float total = 0;
        for (JsonObject r : all) {
            total += r.get("Score").getAsFloat();
        }
        avg.add(o("TestTime", mk.get("StartTime").getAsString().substring(0, 10), "Score", all.isEmpty() ? 0 : Math.round(total / all.size())));
        return m(o("BeatCount", all.size() <= 1 ? 100 : beaten * 100 / (all.size() - 1), "Paking", rank, "SumScore", sum,
                "MockMaxScore", Math.round(max), "MaxScore", Math.round(max), "ParTakeNum", all.size(), "MySoce", Math.round(my),
                "NewMaxScore", max, "NewMyScore", my, "NewSumScore", (float) sum, "TestTit", mk.get("ExamTitle"),
                "TimeOutStr", duration(res.get("UseTime").getAsLong() * 1000), "MyHistoryScore", mine, "MockHistorySumScore", avg));
    }

    private StandInServer.Reply ranking(StandInServer.Req req) {
        int pid = req.i("PaperId", 0);
        int who = req.i("UserId", 0);
        JsonObject mk = store.mock(pid);
        if (mk == null) {
            return fail("003", "1", "模考不存在");
        }
        List<JsonObject> all = ranked(pid);
        List<JsonElement> list = new ArrayList<>();
        int i = 1;
        for (JsonObject r : all) {
            JsonObject u = store.userById(r.get("UserId").getAsInt());
            list.add(o("Raking", i++, "Score", Math.round(r.get("Score").getAsFloat()), "NewScore", r.get("Score").getAsFloat(),
                    "NickName", r.get("NickName"), "ImgUrl", u == null ? "" : u.get("ImgUrl").getAsString()));
        }
        JsonObject mine = mockResult(pid, who);
        JsonObject u = store.userById(who);
        int size = req.i("PageSize", 20);
        int index = req.i("PageIndex", 1);
        return json(o("MsgCode", "001", "ErrMsg", "", "PageIndex", index, "PageSize", size, "PageCount", pages(list.size(), size),
                "TotalCount", list.size(),
                "Info", o("PaperId", pid, "Score", mine == null ? 0 : Math.round(mine.get("Score").getAsFloat()),
                        "MyRaking", mine == null ? 0 : all.indexOf(mine) + 1, "NewScore", mine == null ? 0f : mine.get("Score").getAsFloat(),
                        "NickName", u == null ? "" : u.get("NicName").getAsString(), "ExamTitle", mk.get("ExamTitle"),
                        "ImgUrl", u == null ? "" : u.get("ImgUrl").getAsString(),
                        "RakingList", StandInServer.a(page(list, index, size)))));
    }

    // ---------------------------------------------------------------- my lives, agreements, rereads

    private StandInServer.Reply myLives(StandInServer.Req req, JsonObject user) {
        if (user == null) {
            return invalidSession();
        }
        Set<Integer> mine = store.userClasses(user);
        List<JsonElement> groups = new ArrayList<>();
        for (int st : new int[]{2, 1, 3}) {
            JsonArray l = new JsonArray();
            for (JsonObject lv : store.lives) {
                int cid = lv.get("ClassId").getAsInt();
                boolean booked = store.appointments.contains(uid(user) + ":" + lv.get("LiveId").getAsInt());
                if (((cid > 0 && mine.contains(cid)) || booked) && liveState(lv) == st) {
                    l.add(liveJson(lv, uid(user)));
                }
            }
            if (l.size() > 0) {
                groups.add(o("State", st, "Title", liveStateText(st), "LiveLists", l));
            }
        }
        int size = req.i("PageSize", 20);
        int index = req.i("PageIndex", 1);
        return json(o("MsgCode", "001", "ErrMsg", "", "PageSize", size, "PageIndex", index, "TotalCount", groups.size(),
                "PageCount", pages(groups.size(), size), "Info", StandInServer.a(page(groups, index, size))));
    }

    private StandInServer.Reply agreements(StandInServer.Req req, boolean sign) {
        int who = req.i("userID", 0);
        JsonObject byKey = store.userByKey(req.authKey());
        if (byKey == null || uid(byKey) != who) {
            return invalidSession();
        }
        if (sign) {
            int id = req.i("xieyiID", 0);
            for (JsonObject x : store.agreements) {
                if (x.get("xieyiID").getAsInt() == id && x.get("UserId").getAsInt() == who) {
                    x.addProperty("signed", true);
                    x.addProperty("SignTime", Store.now());
                    return json(o("MsgCode", "001", "ErrMsg", "", "Result", "true", "Info", "true"));
                }
            }
            return fail("003", "1", "协议不存在");
        }
        int type = req.i("type", 0);
        JsonArray l = new JsonArray();
        for (JsonObject x : store.agreements) {
            boolean signed = x.get("signed").getAsBoolean();
            if (x.get("UserId").getAsInt() != who || (type == 0 && signed) || (type == 1 && !signed)) {
                continue;
            }
            int id = x.get("xieyiID").getAsInt();
            l.add(o("url", WEB_HOST + "/pages/xieyi.html?xieyiID=" + id + "&userID=" + who + "&UserAuthKey=" + req.authKey(), "isQianshu", signed ? "1" : "0",
                    "xieyiType", x.get("xieyiType"), "orderID", x.get("orderID"), "orderRelationID", x.get("orderRelationID"),
                    "qianshuxieyiID", signed ? id : 0, "xieyiID", id, "xieyiTitle", x.get("xieyiTitle"),
                    "packageName", x.get("packageName")));
        }
        return m(l);
    }

    private StandInServer.Reply reread(StandInServer.Req req, boolean post) {
        if (post) {
            JsonObject b = body(req);
            int who = num(b, "UserId");
            int pkg = num(b, "PackageId");
            JsonObject u = store.userById(who);
            if (u == null) {
                return invalidSession();
            }
            if (!store.userPackages(u).contains(pkg)) {
                return fail("003", "2", "只能申请已购买的班级");
            }
            int id = store.newId();
            store.rereads.add(o("reApplyReadID", id, "UserId", who, "PackageId", pkg, "PackageName", str(b, "PackageName"),
                    "OrderId", num(b, "OrderId"), "RealName", str(b, "RealName"), "IdCard", str(b, "IdCard"),
                    "ExamResultUrl", str(b, "ExamResultUrl"), "Remark", str(b, "Remark"), "ReState", 0,
                    "AddTime", Store.now()));
            return json(o("MsgCode", "001", "ErrMsg", "", "Id", id));
        }
        if (req.has("reApplyReadID")) {
            int id = req.i("reApplyReadID", 0);
            for (JsonObject rr : store.rereads) {
                if (rr.get("reApplyReadID").getAsInt() == id) {
                    return json(o("MsgCode", "001", "ErrMsg", "", "ReState", rr.get("ReState"), "Remark", rr.get("Remark")));
                }
            }
            return fail("003", "1", "申请不存在");
        }
        if (req.has("UserTableId")) {
            int who = req.i("UserTableId", 0);
            JsonArray l = new JsonArray();
            for (JsonObject rr : store.rereads) {
                if (rr.get("UserId").getAsInt() == who) {
                    l.add(o("AddTime", rr.get("AddTime"), "PackageId", rr.get("PackageId"), "PackageName", rr.get("PackageName"),
                            "ReState", rr.get("ReState"), "Remark", rr.get("Remark"), "reApplyReadID", rr.get("reApplyReadID")));
                }
            }
            return m(l);
        }
        // the packages a user may apply to re-read: held packages and their orders
        JsonArray l = new JsonArray();
        if (req.has("packageID")) {
            JsonObject p = store.pkg(req.i("packageID", 0));
            if (p != null) {
                l.add(o("Exists", 1, "packageID", p.get("PackageId"), "PackageID", p.get("PackageId"),
                        "packageName", p.get("PackageName"), "PackageName", p.get("PackageName"), "orderId", 0, "reCount", 0));
            }
            return m(l);
        }
        int who = req.i("userID", 0);
        JsonObject u = store.userById(who);
        for (int pid : store.userPackages(u)) {
            JsonObject p = store.pkg(pid);
            int order = 0;
            for (JsonObject o : store.orders) {
                if (o.get("UserTableId").getAsInt() == who && o.get("PackageId").getAsInt() == pid) {
                    order = parse(o.get("OrderId").getAsString().substring(Math.max(0, o.get("OrderId").getAsString().length() - 9)), 0);
                }
            }
            int count = 0;
            boolean exists = false;
            for (JsonObject rr : store.rereads) {
                if (rr.get("UserId").getAsInt() == who && rr.get("PackageId").getAsInt() == pid) {
                    count++;
                    exists = true;
                }
            }
            l.add(o("Exists", exists ? 0 : 1, "packageID", pid, // Exists 0: already applied for (the app rejects it)
                    "PackageID", pid, "packageName", p.get("PackageName"),
                    "PackageName", p.get("PackageName"), "orderId", order, "OrderID", order, "reCount", count, "ReCount", count));
        }
        return m(l);
    }
}
