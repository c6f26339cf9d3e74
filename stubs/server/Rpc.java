/*
 * Answers the app's RPC calls against the shared Store, picking the operation from the method
 * query value, or from a method field when the query has none. When the request carries
 * UserAuthKey or AuthKey, that key must map to a stored user, or the session-invalid reply comes
 * back before anything runs. Otherwise dispatch runs while holding the Store's lock: a method in
 * KNOWN but not in PUBLIC needs a user, and a name with no case gets a 404 failure. Each case
 * reads or changes the Store's JSON lists, such as users, orders, reports and collections, and
 * builds its reply through the inherited helpers, with paging by page and pages.
 */
package server;

import static server.StandInServer.o;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The APIService.aspx operations of the stand-in server, chosen by the method query value exactly
 * as the app sends it. A request whose req carries a UserAuthKey (or AuthKey) must carry one that
 * a login issued; otherwise the reply is the session-invalid one ("100").
 */
class Rpc extends Ops {

    Rpc(Store store) {
        super(store);
    }

    StandInServer.Reply call(StandInServer.Req req) {
        String method = req.query.containsKey("method") ? req.query.get("method") : req.s("method", "");
        JsonObject user = caller(req);
        boolean carriesKey = StandInServer.Req.find(req.fields, "UserAuthKey") != null
                || StandInServer.Req.find(req.fields, "AuthKey") != null;
        if (carriesKey && store.userByKey(req.authKey()) == null) {
            return invalidSession();
        }
        if (carriesKey) {
            user = store.userByKey(req.authKey());
        }
        synchronized (store) {
            return dispatch(method, req, user);
        }
    }

    /** Every operation this server answers. */
    private static final Set<String> KNOWN = Set.of(
            "Android.Auth.GetAuthKey", "Android.Auth.JiaoYanMa", "Android.Auth.Login",
            "Android.Product.GetKeChengLanMu", "Android.Product.GetLuBoClassListNew",
            "Android.Product.GetPackageClass", "Android.Product.GetUserPackageListNew",
            "Android.Product.GetZhiBolist", "Android.SpecialExam.GetAllSubjectsExplain",
            "Android.SpecialExam.GetExamPaper", "Android.SpecialExam.GetExamStatisticInfo",
            "Android.SpecialExam.GetSpecialAllSubjectsExplain",
            "Android.SpecialExam.GetSpecialSubjectsCollection", "Android.SpecialExam.GetSpecialWrongExercise",
            "Android.SpecialExam.GetSpecialWrongSubjectsExplain", "Android.SpecialExam.GetWrongSubjectsExplain",
            "Android.SpecialExam.InsertCorrection", "Android.SpecialExam.SubmitExamPaperExercise",
            "Android.SpecialExam.UpdateSpecialReportWrExc", "Android.Users.AppEdition",
            "Android.Users.CancelOrder", "Android.Users.SendSMS", "Android.Users.UpdateUserPwd",
            "AppCommons.CommonConfig.getConfigCommons", "Common.APP.InsertDwlRecord", "Exam.GetExamTime",
            "Exam.GetPaperReportHaveWrong", "Exam.GetSubjectsWrongExercise",
            "Feedback.AppFeedback.InsertFeedback", "NewApp.GetAppPeiZhi", "NewApp.GetChooseClass",
            "NewApp.GetChooseClassShiChang", "NewApp.GetClassLessonListNewOne", "NewApp.GetDocList",
            "NewApp.GetLearnRecord", "NewApp.GetLikeClassList", "NewApp.GetShiTingClassList",
            "NewApp.GetShiTingList", "NewApp.SetUserLikeClass", "News.GetNewsList", "Product.GetKeChengLanMu",
            "Product.SubmitCosumerSuggestion", "SpecialExam.AddExamPaperReport",
            "SpecialExam.AddSpecialExamPaperReport", "SpecialExam.AddSpecialSubjectsCollection",
            "SpecialExam.ContinueExamPaperSubjects", "SpecialExam.ContinueSpecialExamPaperSubjects",
            "SpecialExam.DelSpecialPaper", "SpecialExam.GetCollectionPaperList",
            "SpecialExam.GetCollectionSubjectsByPaperId", "SpecialExam.GetExamByExamPaperType",
            "SpecialExam.GetExamPaperSubjects", "SpecialExam.GetSpecialRandomSubjects",
            "SpecialExam.GetSubjectPaperListsByExamPaperTypeAndExamID",
            "SpecialExam.GetSubjectPaperListsByExamPaperTypeAndExamIDNew", "SpecialExam.GetUserStudyRecordByPage",
            "Users.GetBanZhuRenInfo", "Users.GetUserOrderList", "Users.HuanCunShiPin", "Users.Login",
            "Users.PutCrashLog", "Users.Register");

    /** Operations that answer without a signed-in user. */
    private static final Set<String> PUBLIC = Set.of("Users.Login", "Android.Auth.Login", "Users.Register",
            "Android.Users.SendSMS", "Android.Auth.GetAuthKey", "Android.Auth.JiaoYanMa", "Android.Users.UpdateUserPwd",
            "Android.Users.AppEdition", "Users.PutCrashLog", "Product.SubmitCosumerSuggestion",
            "Feedback.AppFeedback.InsertFeedback", "AppCommons.CommonConfig.getConfigCommons", "NewApp.GetAppPeiZhi",
            "Android.Product.GetKeChengLanMu", "Product.GetKeChengLanMu", "NewApp.GetLikeClassList",
            "NewApp.GetShiTingClassList", "NewApp.GetShiTingList", "News.GetNewsList", "Exam.GetExamTime",
            "SpecialExam.GetExamByExamPaperType");

    private StandInServer.Reply dispatch(String method, StandInServer.Req req, JsonObject user) {
        if (user == null && KNOWN.contains(method) && !PUBLIC.contains(method)) {
            return invalidSession();
        }
        int uid = user == null ? 0 : uid(user);
        switch (method) {
            // ------------------------------------------------------------ accounts
            case "Users.Login":
            case "Android.Auth.Login":
                return login(method, req);
            case "Users.Register":
                return register(req);
            case "Android.Users.SendSMS": {
                String phone = req.s("Mobile", "");
                if (phone.isEmpty()) {
                    return fail("003", "1", "请输入手机号");
                }
                if (req.i("Type", 0) == 6 && store.userByPhone(phone) != null) {
                    return fail("003", "2", "该手机号已注册");
                }
                // the code goes out by "SMS": the server log and Store.lastSmsCode, not the reply
                store.issueSms(phone);
                return json(r("Code", "", "JiaoYanMa", ""));
            }
            case "Android.Auth.GetAuthKey": {
                String phone = req.s("UserName", "");
                if (store.userByPhone(phone) == null) {
                    return fail("003", "2", "该手机号未注册");
                }
                // the code goes out by "SMS": the server log and Store.lastSmsCode, not the reply
                store.issueSms(phone);
                return json(r("Code", "", "JiaoYanMa", ""));
            }
            case "Android.Auth.JiaoYanMa": {
                String phone = req.s("UserName", "");
                String code = store.smsCodes.get(phone);
                if (code == null || !code.equals(req.s("Code", "").trim())) {
                    return fail("003", "3", "验证码错误");
                }
                store.verifiedPhones.add(phone);
                return json(r("Code", code, "JiaoYanMa", code));
            }
            case "Android.Users.UpdateUserPwd": {
                String phone = req.s("Mobile", "");
                JsonObject u = store.userByPhone(phone);
                String pwd = req.s("NewPwd", "");
                if (u == null) {
                    return fail("003", "2", "该手机号未注册");
                }
                if (!store.verifiedPhones.contains(phone)) {
                    return fail("003", "3", "请先验证手机号");
                }
                if (pwd.isEmpty() || !pwd.equals(req.s("ConfirmPwd", ""))) {
                    return fail("003", "4", "两次输入的密码不一致");
                }
                u.addProperty("Password", pwd);
                store.endSessions(uid(u));
                store.verifiedPhones.remove(phone);
                return json(r("Code", "", "JiaoYanMa", ""));
            }
            case "Android.Users.AppEdition":
                return version(req);
            case "Users.PutCrashLog":
                store.crashLogs.add(o("UserTableId", req.s("UserTableId", ""), "LoginTime", req.s("LoginTime", ""),
                        "CrashText", req.s("CrashText", ""), "Time", Store.now()));
                return json(new JsonPrimitive("日志已保存，共" + store.crashLogs.size() + "条"));
            case "Product.SubmitCosumerSuggestion":
                store.suggestions.add(o("UserTel", req.s("UserTel", ""), "TypeID", req.s("TypeID", ""),
                        "Content", req.s("Content", ""), "AppEdition", req.s("AppEdition", ""),
                        "DeviceNum", req.s("DeviceNum", ""), "Time", Store.now()));
                return json(o("MsgCode", "001", "ErrMsg", "", "Result", "true", "errCode", "0",
                        "Info", String.valueOf(store.suggestions.size())));
            case "Feedback.AppFeedback.InsertFeedback":
                store.feedback.add(o("UserName", req.s("UserName", ""), "NickName", req.s("NickName", ""),
                        "ClassType", req.i("ClassType", 0), "ClassId", req.s("ClassId", ""),
                        "TeaEvaluate", req.i("TeaEvaluate", 0), "ClassEvaluate", req.i("ClassEvaluate", 0),
                        "FeedbackContent", req.s("FeedbackContent", ""), "Time", Store.now()));
                return json(o("MsgCode", "001", "ErrMsg", "", "Result", "true", "Info", "true"));
            case "AppCommons.CommonConfig.getConfigCommons": {
                JsonArray l = new JsonArray();
                l.add(o("probeID", store.config.get("probeID").getAsString(), "ProbeID", store.config.get("probeID").getAsString(),
                        "customerGroupID", store.config.get("customerGroupID").getAsString(),
                        "companyID", store.config.get("companyID").getAsString()));
                return lc(l, "");
            }
            case "NewApp.GetAppPeiZhi":
                return json(r("KeFuReXian", store.config.get("KeFuReXian").getAsString()));
            case "Users.GetBanZhuRenInfo":
                if (user == null) {
                    return invalidSession();
                }
                return json(o("MsgCode", "0", "ErrMsg", "", "Info", store.classAdviser)); // the adviser screen reads MsgCode "0"

            // ------------------------------------------------------------ subjects and courses
            case "Android.Product.GetKeChengLanMu":
            case "Product.GetKeChengLanMu": {
                JsonArray l = new JsonArray();
                for (JsonObject d : store.directories) {
                    JsonArray exams = new JsonArray();
                    for (JsonElement e : d.getAsJsonArray("Exams")) {
                        JsonObject x = e.getAsJsonObject();
                        exams.add(o("ExamID", String.valueOf(x.get("ExamID").getAsInt()), "ExamName", x.get("ExamName").getAsString()));
                    }
                    l.add(o("DirectoryID", String.valueOf(d.get("DirectoryID").getAsInt()),
                            "DirectoryName", d.get("DirectoryName").getAsString(), "ExamList", exams));
                }
                return json(r("LanMuList", l));
            }
            case "NewApp.GetLikeClassList": {
                JsonArray l = new JsonArray();
                Set<Integer> bought = new LinkedHashSet<>();
                if (user != null) {
                    for (JsonElement e : userClassList(user)) {
                        bought.add(e.getAsJsonObject().get("DirectoryID").getAsInt());
                    }
                }
                Set<Integer> likes = new LinkedHashSet<>();
                if (user != null) {
                    likes.addAll(ints(user.getAsJsonArray("LikeClass")));
                }
                for (JsonObject d : store.directories) {
                    JsonArray exams = new JsonArray();
                    int gouMai = 0;
                    for (JsonElement e : d.getAsJsonArray("Exams")) {
                        JsonObject x = e.getAsJsonObject();
                        int id = x.get("ExamID").getAsInt();
                        gouMai |= bought.contains(id) ? 1 : 0;
                        exams.add(o("DirectoryId", id, "DirectoryName", x.get("ExamName").getAsString(),
                                "checked", likes.contains(id)));
                    }
                    l.add(o("DirectoryName", d.get("DirectoryName").getAsString(), "IsGouMai", gouMai, "ExamList", exams));
                }
                return json(o("errCode", "0", "errMsg", "", "ResultData", l));
            }
            case "NewApp.SetUserLikeClass": {
                List<Integer> likes = idList(req.s("Class", ""));
                JsonArray a = new JsonArray();
                likes.forEach(a::add);
                user.add("LikeClass", a);
                return json(o("errCode", "0", "errMsg", ""));
            }
            case "NewApp.GetChooseClass":
            case "NewApp.GetChooseClassShiChang":
                return chooseClass(req, user);
            case "NewApp.GetClassLessonListNewOne":
                return lessonList(req, user);
            case "NewApp.GetLearnRecord":
                return learnRecord(req, user);
            case "NewApp.GetShiTingClassList": {
                int examId = req.i("ExamId", 0);
                List<JsonElement> all = new ArrayList<>();
                for (JsonObject c : store.classes) {
                    if (c.get("Free").getAsInt() == 1 && (examId <= 0 || c.get("ExamId").getAsInt() == examId)) {
                        JsonObject ex = store.exam(c.get("ExamId").getAsInt());
                        all.add(o("ClassID", c.get("ClassId").getAsInt(), "ClassName", c.get("ClassName").getAsString(),
                                "ClassTypeName", c.get("ClassTypeName").getAsString(),
                                "ExamName", ex == null ? "" : ex.get("ExamName").getAsString(),
                                "SubjectName", ex == null ? "" : ex.get("ExamName").getAsString()));
                    }
                }
                return d(StandInServer.a(page(all, req.i("PageIndex", 1), req.i("PageSize", 10))), all.size());
            }
            case "NewApp.GetShiTingList": {
                int classId = req.i("ClassId", 0);
                JsonObject c = store.cls(classId);
                if (c == null || c.get("Free").getAsInt() != 1) {
                    return fail("003", "1", "试听课不存在");
                }
                JsonObject ex = store.exam(c.get("ExamId").getAsInt());
                JsonArray l = new JsonArray();
                int idx = 0;
                for (JsonObject les : store.lessons) {
                    if (les.get("ClassId").getAsInt() == classId) {
                        JsonObject j = lessonJson(les, uid);
                        j.addProperty("ListIndex", idx++);
                        j.addProperty("EExamIdName", ex == null ? "" : ex.get("ExamName").getAsString());
                        j.addProperty("SubjectId", c.get("ExamId").getAsInt());
                        j.addProperty("ESubjectId", c.get("ExamId").getAsInt());
                        j.addProperty("IsLearn", j.get("IsHaveLearned").getAsInt());
                        j.addProperty("IsGuoQi", 0);
                        j.addProperty("KeShi", Math.max(1, Math.round(les.get("KeShi").getAsInt() / 2700f))); // shown as 课时 (45 minutes each)
                        j.addProperty("YuYueCount", 0);
                        j.addProperty("ShouCangId", 0);
                        JsonObject dir = store.directoryOfExam(c.get("ExamId").getAsInt());
                        j.addProperty("EDirectoryID", dir == null ? 0 : dir.get("DirectoryID").getAsInt());
                        j.addProperty("EDirectoryIDName", dir == null ? "" : dir.get("DirectoryName").getAsString());
                        j.addProperty("ESubjectIdName", ex == null ? "" : ex.get("ExamName").getAsString());
                        j.addProperty("ClassTypeOrderId", c.get("ClassType").getAsInt());
                        j.addProperty("OrderId", idx);
                        j.addProperty("HFDomain", "");
                        j.addProperty("HFServiceType", "");
                        j.addProperty("HFType", 0);
                        l.add(j);
                    }
                }
                return d(l, l.size());
            }
            case "Android.Product.GetUserPackageListNew":
                return userPackages(req, user);
            case "Android.Product.GetPackageClass":
                return packageClasses(req, user);
            case "Android.Product.GetZhiBolist":
                return liveList(req, user);
            case "Android.Product.GetLuBoClassListNew":
                return recordList(req, user);
            case "NewApp.GetDocList": {
                int classId = req.i("ClassId", 0);
                int typeId = req.i("TypeId", 0);
                int liveId = 0;
                if (typeId == 2) {   // a live's handouts: ClassId names the live; a class's live has its class's
                    liveId = classId;
                    classId = 0;
                    for (JsonObject lv : store.lives) {
                        if (lv.get("LiveId").getAsInt() == liveId) {
                            classId = lv.get("ClassId").getAsInt();
                        }
                    }
                }
                if (classId > 0 && !store.userClasses(user).contains(classId)) {
                    return json(o("errCode", "2", "errMsg", "未购买该课程", "Data", new JsonArray()));
                }
                List<JsonElement> all = new ArrayList<>();
                for (JsonObject h : store.handouts) {
                    if ((classId > 0 ? h.get("ClassId").getAsInt() == classId
                            : liveId > 0 ? h.has("LiveId") && h.get("LiveId").getAsInt() == liveId
                            : store.userClasses(user).contains(h.get("ClassId").getAsInt()))
                            && (typeId <= 0 || h.get("TypeId").getAsInt() == typeId)) {
                        all.add(o("JiangYiTitle", h.get("Title").getAsString(), "JiangYiUrl", handoutUrl(h), "Extension", ".pdf"));
                    }
                }
                return json(o("errCode", "0", "errMsg", "", "Data",
                        StandInServer.a(page(all, req.i("PageIndex", 1), req.i("PageSize", 10)))));
            }
            case "Common.APP.InsertDwlRecord":
            case "Users.HuanCunShiPin": {
                JsonArray list = req.arr(method.startsWith("Common") ? "CLList" : "Info");
                for (JsonElement e : list) {
                    store.downloadRecords.add(o("Method", method, "UserTableId", uid, "Record", e, "Time", Store.now()));
                }
                return json(o("MsgCode", "001", "ErrMsg", "", "Result", "true", "errCode", "0",
                        "Info", String.valueOf(list.size())));
            }
            case "Users.GetUserOrderList": {
                JsonArray l = new JsonArray();
                for (JsonObject ord : store.orders) {
                    if (ord.get("UserTableId").getAsInt() == uid) {
                        JsonObject c = ord.deepCopy();
                        c.addProperty("IsExpire", false);
                        l.add(c);
                    }
                }
                return json(o("errCode", "0", "errMsg", "", "Result", "true", "OrderList", l));
            }
            case "Android.Users.CancelOrder": {
                String id = req.s("OrderId", "");
                for (JsonObject ord : store.orders) {
                    if (ord.get("OrderId").getAsString().equals(id) && ord.get("UserTableId").getAsInt() == uid) {
                        if (!"0".equals(ord.get("State").getAsString())) { // State: "0" unpaid, "1" paid, "4" cancelled
                            return fail("003", "2", "该订单不能取消");
                        }
                        ord.addProperty("State", "4");
                        return json(o("Result", "true", "MsgCode", "001", "ErrMsg", "", "Info", "true"));
                    }
                }
                return fail("003", "1", "订单不存在");
            }

            // ------------------------------------------------------------ news
            case "News.GetNewsList": {
                int column = req.i("ColumnId", 0);
                int type = req.i("TypeID", 0);
                List<JsonElement> all = new ArrayList<>();
                for (JsonObject n : store.news) {
                    if ((column <= 0 || n.get("ColumnId").getAsInt() == column) && (type <= 0 || n.get("TypeID").getAsInt() == type)) {
                        all.add(o("ColumnName", n.get("ColumnName").getAsString(), "LinkUrl", n.get("LinkUrl").getAsString(),
                                "NewsId", n.get("NewsId").getAsInt(), "NewsTitle", n.get("NewsTitle").getAsString(),
                                "OpenType", n.get("OpenType").getAsInt(), "PushDate", n.get("PushDate").getAsString(),
                                "TypeName", n.get("TypeName").getAsString()));
                    }
                }
                return d(StandInServer.a(page(all, req.i("PageIndex", 1), req.i("PageSize", 10))), all.size());
            }
            case "Exam.GetExamTime": {
                JsonObject ex = store.exam(req.i("ExamId", 0));
                if (ex == null) {
                    return fail("003", "1", "考试不存在");
                }
                long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(ex.get("ExamDate").getAsString()));
                JsonArray l = new JsonArray();
                l.add(o("ExamDays", (int) Math.max(0, days), "ExamDate", ex.get("ExamDate").getAsString()));
                return d(l, 1);
            }

            // ------------------------------------------------------------ question bank
            case "SpecialExam.GetExamByExamPaperType": {
                int examId = req.i("ExamId", 0);
                String type = req.s("PaperType", "");
                JsonArray l = new JsonArray();
                JsonObject dir = store.directoryOfExam(examId);
                if (dir != null) {
                    for (JsonElement e : dir.getAsJsonArray("Exams")) {
                        int id = e.getAsJsonObject().get("ExamID").getAsInt();
                        for (JsonObject p : store.papers) {
                            if (p.get("ExamId").getAsInt() == id && p.get("PaperType").getAsString().equals(type)) {
                                l.add(o("DirectoryID", id, "DirectoryName", e.getAsJsonObject().get("ExamName").getAsString()));
                                break;
                            }
                        }
                    }
                }
                return json(o("errCode", "0", "errMsg", "", "Result", "true", "ResultData", l));
            }
            case "SpecialExam.GetSubjectPaperListsByExamPaperTypeAndExamID":
            case "SpecialExam.GetSubjectPaperListsByExamPaperTypeAndExamIDNew":
                return paperTree(req, uid, method.endsWith("New"));
            case "Android.SpecialExam.GetExamPaper": {
                int examId = req.i("SubjectID", 0);
                String type = req.s("PaperType", "");
                int province = req.i("ProvinceSort", 0);
                List<JsonElement> all = new ArrayList<>();
                for (JsonObject p : store.papers) {
                    if ((examId <= 0 || p.get("ExamId").getAsInt() == examId) && p.get("PaperType").getAsString().equals(type)
                            && (!"2".equals(type) || province <= 0 || p.get("ProvinceSort").getAsInt() == province)) {
                        all.add(paperItem(p, uid));
                    }
                }
                return lc(StandInServer.a(page(all, req.i("PageIndex", 1), req.i("PageSize", 10))), String.valueOf(all.size()));
            }
            case "SpecialExam.GetExamPaperSubjects": {
                JsonObject p = store.paper(req.i("PaperID", 0));
                if (p == null) {
                    return fail("003", "1", "试卷不存在");
                }
                if (p.get("IsVip").getAsInt() == 1 && user.get("IsVIP").getAsInt() != 1) {
                    return fail("009", "9", "该试卷仅限VIP学员");
                }
                return paperContainer(p, null, uid, ints(p.getAsJsonArray("Subjects")));
            }
            case "SpecialExam.ContinueExamPaperSubjects": {
                JsonObject p = store.paper(req.i("PaperID", 0));
                JsonObject rep = p == null ? null : inProgress(uid, "paper", p.get("PaperID").getAsInt(), 0);
                if (rep == null) {
                    return fail("002", "2", "没有未完成的试卷");
                }
                return paperContainer(p, rep, uid, ints(p.getAsJsonArray("Subjects")));
            }
            case "SpecialExam.ContinueSpecialExamPaperSubjects": {
                int sid = req.i("SpecialID", 0);
                JsonObject rep = inProgress(uid, "special", 0, sid);
                if (rep == null) {
                    return fail("002", "2", "没有未完成的练习");
                }
                return specialContainer(sid, rep, uid, ints(rep.getAsJsonArray("Subjects")));
            }
            case "SpecialExam.GetSpecialRandomSubjects": {
                if (req.has("ExamId")) {
                    List<Integer> all = examQuestions(req.i("ExamId", 0));
                    if (all.isEmpty()) {
                        return fail("002", "2", "暂无题目");
                    }
                    return specialContainer(0, null, uid, all);
                }
                int sid = req.i("SpecialID", 0);
                List<Integer> left = new ArrayList<>();
                Set<Integer> done = answeredBy(uid);
                for (int id : specialQuestions(sid)) {
                    if (!done.contains(id)) {
                        left.add(id);
                    }
                }
                if (left.isEmpty()) {
                    return fail("002", "2", "本专项题目已全部做完");
                }
                Collections.shuffle(left);
                return specialContainer(sid, null, uid, left.subList(0, Math.min(10, left.size())));
            }
            case "SpecialExam.AddExamPaperReport":
            case "SpecialExam.AddSpecialExamPaperReport": {
                boolean special = method.equals("SpecialExam.AddSpecialExamPaperReport");
                int paperId = req.i("PaperID", 0);
                int sid = special ? req.i("SpecialID", 0) : 0;
                List<Integer> subjects = new ArrayList<>();
                JsonObject p = store.paper(paperId);
                if (!special) {
                    if (p == null) {
                        return fail("003", "1", "试卷不存在");
                    }
                    subjects = ints(p.getAsJsonArray("Subjects"));
                }
                JsonObject rep = saveReport(uid, special ? "special" : "paper", special ? 0 : paperId, sid,
                        req.i("SpecialLevel", 0), req.s("ReportID", ""), req.i("SaveStatus", 0),
                        req.s("TotalUseTime", "0"), req.arr("LstTExamSubjects"), subjects);
                return json(o("MsgCode", "001", "MsgContent", rep.get("SaveStatus").getAsInt() == 1 ? "交卷成功" : "保存成功",
                        "ExtData", rep.get("ReportID").getAsString()));
            }
            case "Android.SpecialExam.SubmitExamPaperExercise": {
                int paperId = req.i("PaperID", 0);
                JsonObject rep = latest(uid, paperId);
                if (rep == null) {
                    JsonObject p = store.paper(paperId);
                    if (p == null) {
                        return fail("003", "1", "试卷不存在");
                    }
                    rep = saveReport(uid, "paper", paperId, 0, 0, "", 1, "0", new JsonArray(), ints(p.getAsJsonArray("Subjects")));
                } else if (rep.get("SaveStatus").getAsInt() == 0) {
                    rep = saveReport(uid, rep.get("Kind").getAsString(), paperId, 0, 0, rep.get("ReportID").getAsString(), 1,
                            rep.get("TotalUseTime").getAsString(), new JsonArray(), new ArrayList<>());
                }
                return json(o("MsgCode", "001", "MsgContent", "", "ExtData", rep.get("ReportID").getAsString()));
            }
            case "SpecialExam.DelSpecialPaper": {
                int paperId = req.i("PaperID", 0);
                int removed = 0;
                for (int i = store.reports.size() - 1; i >= 0; i--) {
                    JsonObject r = store.reports.get(i);
                    if (r.get("UserId").getAsInt() == uid && r.get("PaperID").getAsInt() == paperId
                            && r.get("SaveStatus").getAsInt() == 0) {
                        store.reports.remove(i);
                        removed++;
                    }
                }
                return json(o("MsgCode", "001", "MsgContent", "", "ExtData", String.valueOf(removed)));
            }
            case "SpecialExam.AddSpecialSubjectsCollection": {
                int sbj = req.i("SbjId", 0);
                if (!store.questions.containsKey(sbj)) {
                    return fail("003", "1", "题目不存在");
                }
                Set<Integer> c = store.collectedOf(uid);
                boolean now = !c.remove(sbj);
                if (now) {
                    c.add(sbj);
                }
                return json(o("MsgCode", "001", "MsgContent", now ? "收藏成功" : "已取消收藏", "ExtData", now ? "1" : "0"));
            }
            case "SpecialExam.GetCollectionPaperList": {
                int examId = req.i("ExamId", 0);
                JsonArray l = new JsonArray();
                Set<Integer> c = store.collectedOf(uid);
                for (JsonObject p : store.papers) {
                    if (examId > 0 && p.get("ExamId").getAsInt() != examId) {
                        continue;
                    }
                    int n = 0;
                    for (int id : ints(p.getAsJsonArray("Subjects"))) {
                        n += c.contains(id) ? 1 : 0;
                    }
                    if (n > 0) {
                        l.add(o("PaperID", p.get("PaperID").getAsInt(), "PaperName", p.get("PaperName").getAsString(), "SubjectsCount", n));
                    }
                }
                return lc(l, String.valueOf(l.size()));
            }
            case "SpecialExam.GetCollectionSubjectsByPaperId": {
                JsonObject p = store.paper(req.i("PaperID", 0));
                List<Integer> ids = new ArrayList<>();
                if (p != null) {
                    for (int id : ints(p.getAsJsonArray("Subjects"))) {
                        if (store.collectedOf(uid).contains(id)) {
                            ids.add(id);
                        }
                    }
                }
                return lc(questions(ids, p == null ? 0 : p.get("PaperID").getAsInt(), null, uid), String.valueOf(ids.size()));
            }
            case "Android.SpecialExam.GetSpecialSubjectsCollection": {
                List<Integer> ids = new ArrayList<>();
                for (int id : specialQuestions(req.i("SpecialID", 0))) {
                    if (store.collectedOf(uid).contains(id)) {
                        ids.add(id);
                    }
                }
                return lc(questions(ids, 0, null, uid), String.valueOf(ids.size()));
            }
            case "Android.SpecialExam.GetWrongSubjectsExplain":
            case "Android.SpecialExam.GetSpecialWrongSubjectsExplain":
            case "Exam.GetSubjectsWrongExercise":
            case "Android.SpecialExam.GetSpecialAllSubjectsExplain":
            case "Android.SpecialExam.GetAllSubjectsExplain": {
                JsonObject rep = store.report(req.s("ReportID", ""));
                if (rep == null || rep.get("UserId").getAsInt() != uid) {
                    return fail("003", "1", "报告不存在");
                }
                boolean onlyWrong = method.contains("Wrong");
                List<Integer> ids = new ArrayList<>();
                for (int id : ints(rep.getAsJsonArray("Subjects"))) {
                    JsonObject a = answerOf(rep, id);
                    int jr = a == null ? 0 : a.get("JudgeResult").getAsInt();
                    if (!onlyWrong || jr != 1) {
                        ids.add(id);
                    }
                }
                if (method.equals("Exam.GetSubjectsWrongExercise")) {
                    // a fresh attempt at the wrong ones: no earlier replies
                    return containerOf(rep.get("PaperID").getAsInt(), reportTitle(rep), null, uid, ids, "");
                }
                return lc(questions(ids, rep.get("PaperID").getAsInt(), rep, uid), String.valueOf(ids.size()));
            }
            case "Exam.GetPaperReportHaveWrong": {
                int examId = req.i("ExamId", 0);
                List<JsonElement> all = new ArrayList<>();
                for (int i = store.reports.size() - 1; i >= 0; i--) {
                    JsonObject rep = store.reports.get(i);
                    JsonObject p = store.paper(rep.get("PaperID").getAsInt());
                    if (rep.get("UserId").getAsInt() != uid || rep.get("SaveStatus").getAsInt() != 1 || p == null
                            || (examId > 0 && p.get("ExamId").getAsInt() != examId)) {
                        continue;
                    }
                    int wrongN = 0;
                    for (JsonElement e : rep.getAsJsonArray("Answers")) {
                        wrongN += e.getAsJsonObject().get("JudgeResult").getAsInt() == 2 ? 1 : 0;
                    }
                    if (wrongN > 0) {
                        all.add(o("PaperID", p.get("PaperID").getAsInt(), "PaperName", p.get("PaperName").getAsString(),
                                "ReportID", rep.get("ReportID").getAsString(), "SubjectsCount", wrongN,
                                "UserID", String.valueOf(uid)));
                    }
                }
                int size = req.i("RecordCount", 10);
                if (all.isEmpty()) {
                    return json(o("MsgCode", "002", "MsgContent", "暂无错题", "ExtData", "0", "ListContainer", new JsonArray()));
                }
                return lc(StandInServer.a(page(all, req.i("PageNum", 1), size)), String.valueOf(pages(all.size(), size)));
            }
            case "Android.SpecialExam.GetSpecialWrongExercise": {
                List<Integer> ids = new ArrayList<>();
                for (int id : specialQuestions(req.i("SpecialID", 0))) {
                    if (store.wrongOf(uid).contains(id)) {
                        ids.add(id);
                    }
                }
                if (ids.isEmpty()) {
                    return fail("002", "2", "该专项暂无错题");
                }
                return containerOf(0, "错题练习", null, uid, ids, "");
            }
            case "Android.SpecialExam.UpdateSpecialReportWrExc": {
                JsonArray judged = new JsonArray();
                int right = 0;
                for (JsonElement e : req.arr("LstTExamSubjects")) {
                    JsonObject in = e.getAsJsonObject();
                    JsonObject q = store.questions.get(num(in, "SbjId"));
                    if (q == null) {
                        continue;
                    }
                    int jr = judge(q, str(in, "ReplyAnswer"));
                    right += jr == 1 ? 1 : 0;
                    judged.add(o("SbjId", q.get("SbjId").getAsInt(), "JudgeResult", jr));
                }
                applyWrong(uid, judged);
                return json(o("MsgCode", "001", "MsgContent", "已更新", "ExtData", String.valueOf(right)));
            }
            case "Android.SpecialExam.InsertCorrection":
                store.corrections.add(o("UserID", uid, "UserName", req.s("UserName", ""), "SbjId", req.s("SbjId", ""),
                        "SbjType", req.s("SbjType", ""), "Scope", req.s("Scope", ""), "Describe", req.s("Describe", ""),
                        "Time", Store.now()));
                return json(o("MsgCode", "001", "MsgContent", "提交成功", "ExtData", String.valueOf(store.corrections.size())));
            case "Android.SpecialExam.GetExamStatisticInfo": {
                if (user == null) {
                    return invalidSession();
                }
                Set<String> days = new LinkedHashSet<>();
                int total = 0;
                int right = 0;
                for (JsonObject rep : store.reports) {
                    if (rep.get("UserId").getAsInt() == uid && rep.get("SaveStatus").getAsInt() == 1) {
                        days.add(rep.get("CreateTime").getAsString().substring(0, 10));
                        for (JsonElement e : rep.getAsJsonArray("Answers")) {
                            int jr = e.getAsJsonObject().get("JudgeResult").getAsInt();
                            total += jr != 0 ? 1 : 0;
                            right += jr == 1 ? 1 : 0;
                        }
                    }
                }
                JsonArray l = new JsonArray();
                l.add(o("UserID", String.valueOf(uid), "InsistDays", days.size(),
                        "CorrectRate", total == 0 ? 0 : right * 100 / total, "AnswerQuantity", total));
                return lc(l, "");
            }
            case "SpecialExam.GetUserStudyRecordByPage": {
                // DirectoryID: the exam the app is on; Type: its tab, 0 真题 (past papers), 1 练习 (specials, chapter papers)
                int examId = req.i("DirectoryID", 0);
                int type = req.i("Type", 0);
                List<JsonElement> all = new ArrayList<>();
                for (int i = store.reports.size() - 1; i >= 0; i--) {
                    JsonObject rep = store.reports.get(i);
                    JsonObject p = store.paper(rep.get("PaperID").getAsInt());
                    JsonObject of = p != null ? p : store.special(rep.get("SpecialID").getAsInt());
                    String kind = p == null ? "special" : p.get("PaperType").getAsString();
                    if (rep.get("UserId").getAsInt() != uid || (examId > 0 && (of == null || of.get("ExamId").getAsInt() != examId))
                            || (type == 0 ? !kind.equals("2") : !(kind.equals("special") || kind.equals("4")))) {
                        continue;
                    }
                    all.add(o("ReportID", rep.get("ReportID").getAsString(), "PaperID", rep.get("PaperID").getAsInt(),
                            "PaperName", reportTitle(rep), "CreateTime", rep.get("CreateTime").getAsString()));
                }
                if (all.isEmpty()) {
                    return json(o("MsgCode", "002", "MsgContent", "暂无学习记录", "ExtData", "0", "ListContainer", new JsonArray()));
                }
                return lc(StandInServer.a(page(all, req.i("PageNum", 1), req.i("RecordCount", 10))), String.valueOf(all.size()));
            }
            default:
                return fail("404", "404", "未知的接口: " + method);
        }
    }

    // ---------------------------------------------------------------- accounts

    private StandInServer.Reply login(String method, StandInServer.Req req) {
        JsonObject u = store.userByPhone(req.s("UserName", ""));
        if (u == null || !u.get("Password").getAsString().equals(req.s("Password", ""))) {
            return fail("003", "1", "用户名或密码错误");
        }
        return json(loginReply(method, u, store.login(u)));
    }

    private JsonObject loginReply(String method, JsonObject u, String key) {
        JsonObject c = store.config;
        int uid = uid(u);
        JsonArray likes = likeClass(u);
        int firstExam = likes.size() > 0 ? likes.get(0).getAsJsonObject().get("DirectoryID").getAsInt() : 0;
        JsonObject dir = store.directoryOfExam(firstExam);
        JsonObject data = o("UserTableId", String.valueOf(uid), "AuthKey", key, "NicName", u.get("NicName").getAsString(),
                "ImgUrl", u.get("ImgUrl").getAsString(), "IsVIP", u.get("IsVIP").getAsInt(),
                "SiteBoFangValue", c.get("SiteBoFangValue").getAsString(), "SiteDownValue", c.get("SiteDownValue").getAsString(),
                "SiteBoFangProtocol", c.get("SiteBoFangProtocol").getAsString(),
                "SiteDownProtocol", c.get("SiteDownProtocol").getAsString(), "CloseDown", c.get("CloseDown").getAsString(),
                "SiteTypeValue", c.get("SiteBoFangValue").getAsString(), "SiteDownTypeValue", c.get("SiteDownValue").getAsString(),
                "LikeClass", likes, "UserClassList", userClassList(u), "ExpireClass", new JsonArray(),
                "IsQianDingXieYi", hasPendingAgreement(uid) ? 0 : 1, "OpenId", "",
                "DirectoryId", dir == null ? 0 : dir.get("DirectoryID").getAsInt(), "ExamId", firstExam);
        if (method.equals("Android.Auth.Login")) {
            JsonObject flat = r();
            for (String k : data.keySet()) {
                flat.add(k, data.get(k));
            }
            flat.addProperty("IsVIP", String.valueOf(u.get("IsVIP").getAsInt()));
            return flat;
        }
        return o("Result", "true", "Message", "登录成功", "errCode", "0", "errMsg", "", "Data", data, "Total_Size", 0);
    }

    private StandInServer.Reply register(StandInServer.Req req) {
        String phone = req.s("UserName", "").trim();
        String pwd = req.s("Password", "");
        if (!phone.matches("1\\d{10}")) {
            return fail("003", "1", "手机号格式不正确");
        }
        if (pwd.length() < 6) {
            return fail("003", "1", "密码至少6位");
        }
        if (store.userByPhone(phone) != null) {
            return fail("003", "2", "该手机号已注册");
        }
        String code = store.smsCodes.get(phone);
        boolean verified = store.verifiedPhones.contains(phone)
                || (code != null && code.equals(req.s("XiaoYanMa", "").trim()));
        if (!verified) {
            return fail("003", "3", "请先完成短信验证");
        }
        JsonObject u = store.addUser(phone, pwd, idList(req.s("LikeClass", "")));
        store.verifiedPhones.remove(phone);
        store.smsCodes.remove(phone);
        if (req.has("ActivityId")) {
            // a sign-up through an activity: the new user's welcome red packet
            store.redPackets.add(o("oid", store.newId(), "userid", uid(u), "account", 50, "type", 1, "operatetypeid", 1,
                    "remark", "活动" + req.s("ActivityId", "") + "注册红包", "xiangmu", "注册奖励",
                    "addtime", Store.now(), "exttime", "2027-12-31 00:00:00"));
        }
        JsonObject reply = loginReply("Users.Login", u, store.login(u));
        reply.addProperty("Message", "注册成功");
        return json(reply);
    }

    static List<Integer> idList(String s) {
        List<Integer> out = new ArrayList<>();
        for (String part : s.split("[,，;| ]+")) {
            int v = parse(part, -1);
            if (v > 0) {
                out.add(v);
            }
        }
        return out;
    }

    private StandInServer.Reply version(StandInServer.Req req) {
        JsonObject v = store.version;
        String latest = v.get("Edition").getAsString();
        boolean newer = compareVersions(latest, req.s("Edition", "0")) > 0;
        JsonObject out = o("Result", newer ? "true" : "false", "MsgCode", "001", "ErrMsg", newer ? "" : "已是最新版本",
                "errCode", "0", "errMsg", newer ? "" : "已是最新版本", "Edition", latest,
                "Contents", v.get("Contents").getAsString(), "FileSize", v.get("FileSize").getAsString(),
                "DownloadUrl", newer ? "http://www.learnsite.example/app/update-" + latest + ".apk" : "", // the update client trusts no self-signed certificate
                "IsUpdate", newer ? 1 : 0, "Mandatoryupdating", newer ? v.get("Mandatoryupdating").getAsInt() : 0,
                "Info", newer ? "true" : "false");
        return json(out);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i], 0) : 0;
            int q = i < y.length ? parse(y[i], 0) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------- courses

    /** SubjectId names a directory (or an exam, whose directory is used). */
    private JsonObject dirOf(int subjectId) {
        JsonObject d = store.directory(subjectId);
        return d != null ? d : store.directoryOfExam(subjectId);
    }

    private StandInServer.Reply chooseClass(StandInServer.Req req, JsonObject user) {
        int uid = uid(user);
        JsonObject dir = dirOf(req.i("SubjectId", 0));
        Set<Integer> mine = store.userClasses(user);
        JsonArray classList = new JsonArray();
        if (dir != null) {
            for (JsonElement e : dir.getAsJsonArray("Exams")) {
                JsonObject ex = e.getAsJsonObject();
                int examId = ex.get("ExamID").getAsInt();
                JsonArray types = new JsonArray();
                Set<Integer> seen = new LinkedHashSet<>();
                for (JsonObject c : store.classes) {
                    if (c.get("ExamId").getAsInt() == examId && mine.contains(c.get("ClassId").getAsInt())
                            && seen.add(c.get("ClassType").getAsInt())) {
                        types.add(o("ClassType", c.get("ClassType").getAsInt(), "ClassTypeName", c.get("ClassTypeName").getAsString()));
                    }
                }
                classList.add(o("ExamId", examId, "ExamName", ex.get("ExamName").getAsString(),
                        "DirectoryId", dir.get("DirectoryID").getAsInt(), "Type", types.size() > 0 ? 1 : 0, "ClassTypeList", types));
            }
        }
        long seconds = 0;
        JsonObject last = null;
        long lastTime = -1;
        for (JsonObject rec : store.learnOf(uid).values()) {
            seconds += rec.get("PlayLength").getAsLong();
            if (rec.get("LastPlayTime").getAsLong() > lastTime) {
                lastTime = rec.get("LastPlayTime").getAsLong();
                last = rec;
            }
        }
        // no lesson played yet: an empty lesson (the app reads LessonObj unconditionally, an empty TsTopUrl hides it)
        JsonObject lessonObj = o("LessonId", 0, "LessonName", "", "BoFangUrl", "", "TsTopUrl", "", "HighPath", "",
                "MidPath", "", "PlayPosition", 0);
        if (last != null) {
            JsonObject l = store.lesson(last.get("LessonId").getAsInt());
            if (l != null) {
                JsonObject j = lessonJson(l, uid);
                lessonObj = o("LessonId", j.get("LessonId"), "LessonName", j.get("LessonName"), "BoFangUrl", j.get("BoFangUrl"),
                        "TsTopUrl", j.get("TsTopUrl"), "HighPath", j.get("HighPath"), "MidPath", j.get("MidPath"),
                        "PlayPosition", j.get("PlayPosition"));
            }
        }
        JsonObject c = store.config;
        JsonObject data = o("TopInfo", o("TotalLearnHour", String.format(java.util.Locale.ROOT, "%.1f", seconds / 3600.0),
                        "LessonObj", lessonObj),
                "ClassList", classList, "CloseDown", c.get("CloseDown").getAsString(),
                "SiteBoFangPCDN", "0", "SiteBoFangProtocol", c.get("SiteBoFangProtocol").getAsString(),
                "SiteBoFangValue", c.get("SiteBoFangValue").getAsString(), "SiteDownPCDN", "0",
                "SiteDownProtocol", c.get("SiteDownProtocol").getAsString(), "SiteDownValue", c.get("SiteDownValue").getAsString());
        return json(o("errCode", "0", "errMsg", "", "ExpendData", "", "ResultData", data));
    }

    private StandInServer.Reply lessonList(StandInServer.Req req, JsonObject user) {
        int uid = uid(user);
        int classType = req.i("ClassType", 0);
        int classId = req.i("ClassId", 0);
        int examId = req.i("SubjectId", 0);
        Set<Integer> mine = store.userClasses(user);
        List<JsonElement> all = new ArrayList<>();
        for (JsonObject l : store.lessons) {
            JsonObject c = store.cls(l.get("ClassId").getAsInt());
            if (c == null || !mine.contains(c.get("ClassId").getAsInt())) {
                continue;
            }
            if (classId > 0 ? c.get("ClassId").getAsInt() != classId
                    : ((classType > 0 && c.get("ClassType").getAsInt() != classType)
                    || (examId > 0 && c.get("ExamId").getAsInt() != examId && dirOfIs(examId, c)))) {
                continue;
            }
            all.add(lessonJson(l, uid));
        }
        int size = req.i("PageSize", 10);
        JsonObject course = o("TotalPage", pages(all.size(), size),
                "LessonList", StandInServer.a(page(all, req.i("PageIndex", 1), size)));
        return json(o("errCode", "0", "errMsg", "", "Data", course, "ResultData", course));
    }

    /** True when a class is outside the subject named by id (an exam id or a directory id). */
    private boolean dirOfIs(int subjectId, JsonObject c) {
        JsonObject d = store.directory(subjectId);
        if (d == null) {
            return true;
        }
        JsonObject cd = store.directoryOfExam(c.get("ExamId").getAsInt());
        return cd == null || cd.get("DirectoryID").getAsInt() != subjectId;
    }

    private StandInServer.Reply learnRecord(StandInServer.Req req, JsonObject user) {
        int uid = uid(user);
        int examId = req.i("ExamId", 0);
        Map<Integer, JsonArray> byExam = new LinkedHashMap<>();
        List<JsonObject> recs = new ArrayList<>(store.learnOf(uid).values());
        recs.sort(Comparator.comparingLong((JsonObject x) -> x.get("LastPlayTime").getAsLong()).reversed());
        for (JsonObject rec : recs) {
            JsonObject l = store.lesson(rec.get("LessonId").getAsInt());
            JsonObject c = l == null ? null : store.cls(l.get("ClassId").getAsInt());
            if (c == null || (examId > 0 && c.get("ExamId").getAsInt() != examId)) {
                continue;
            }
            JsonObject j = lessonJson(l, uid);
            JsonObject item = o("LessonId", j.get("LessonId"), "LessonName", j.get("LessonName"), "BoFangUrl", j.get("BoFangUrl"),
                    "HighPath", j.get("HighPath"), "MidPath", j.get("MidPath"), "TSTopUrl", j.get("TSTopUrl"),
                    "TotalSize", j.get("TotalSize"), "PlayPosition", String.valueOf(rec.get("PlayLength").getAsInt()),
                    "LearnDate", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.ROOT)
                            .format(new java.util.Date(rec.get("LastPlayTime").getAsLong() * 1000L)));
            byExam.computeIfAbsent(c.get("ExamId").getAsInt(), k -> new JsonArray()).add(item);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<Integer, JsonArray> e : byExam.entrySet()) {
            JsonObject ex = store.exam(e.getKey());
            List<JsonElement> items = new ArrayList<>();
            e.getValue().forEach(items::add);
            data.add(o("ExamId", e.getKey(), "ExamName", ex == null ? "" : ex.get("ExamName").getAsString(),
                    "LessonList", StandInServer.a(page(items, req.i("PageIndex", 1), req.i("PageSize", 10)))));
        }
        return json(o("Result", "true", "errCode", "0", "errMsg", "", "UserTableId", String.valueOf(uid), "LessonData", data));
    }

    private StandInServer.Reply userPackages(StandInServer.Req req, JsonObject user) {
        int size = parse(req.s("PageSize", "10"), 10);
        List<JsonElement> all = new ArrayList<>();
        for (int pid : store.userPackages(user)) {
            JsonObject p = store.pkg(pid);
            if (p == null) {
                continue;
            }
            int reApply = 0;
            for (JsonObject rr : store.rereads) {
                if (rr.get("UserId").getAsInt() == uid(user) && rr.get("PackageId").getAsInt() == pid) {
                    reApply = rr.get("reApplyReadID").getAsInt();
                }
            }
            all.add(o("PackageId", String.valueOf(pid), "PackageName", p.get("PackageName").getAsString(),
                    "PackageImage", p.get("ImgUrl").getAsString(), "ImgUrl", p.get("ImgUrl").getAsString(),
                    "Remark", p.get("Remark").getAsString(), "CourseHour", p.get("CourseHour").getAsString(),
                    "TeacherNum", p.get("TeacherNum").getAsString(), "reApplyReadID", reApply,
                    "IsExpire", false, "JumpState", 0, "Settop", 0));
        }
        return json(r("PageCount", String.valueOf(pages(all.size(), size)), "RecordCount", String.valueOf(all.size()),
                "TotalCount", String.valueOf(all.size()), "IsAlter", 0,
                "PackageList", StandInServer.a(page(all, parse(req.s("PageIndex", "1"), 1), size))));
    }

    private StandInServer.Reply packageClasses(StandInServer.Req req, JsonObject user) {
        int pid = parse(req.s("PackageId", "0"), 0);
        JsonObject p = store.pkg(pid);
        if (p == null || !store.userPackages(user).contains(pid)) {
            return fail("003", "2", "未购买该班级");
        }
        int type = parse(req.s("Type", "0"), 0);
        List<JsonElement> all = new ArrayList<>();
        for (int cid : ints(p.getAsJsonArray("ClassIds"))) {
            JsonObject c = store.cls(cid);
            if (c == null || (type > 0 && c.get("Type").getAsInt() != type)) {
                continue;
            }
            int lessons = 0;
            long seconds = 0;
            for (JsonObject l : store.lessons) {
                if (l.get("ClassId").getAsInt() == cid) {
                    lessons++;
                    seconds += l.get("KeShi").getAsLong();
                }
            }
            for (JsonObject lv : store.lives) {
                if (lv.get("ClassId").getAsInt() == cid) {
                    lessons++;
                }
            }
            int docs = 0;
            for (JsonObject h : store.handouts) {
                docs += h.get("ClassId").getAsInt() == cid ? 1 : 0;
            }
            JsonArray imgs = new JsonArray();
            imgs.add(o("ImgUrl", c.get("TeacherImg").getAsString()));
            all.add(o("ClassId", String.valueOf(cid), "ClassName", c.get("ClassName").getAsString(),
                    "ClassType", String.valueOf(c.get("ClassType").getAsInt()), "ClassShowType", String.valueOf(c.get("Type").getAsInt()),
                    "ShowTypeName", c.get("Type").getAsInt() == 2 ? "直播" : "录播", "ClassTypeName", c.get("ClassTypeName").getAsString(),
                    "KeShi", String.valueOf(lessons), "Status", "1", "TeacherNum", "1", "JiangYiCount", docs, "TeacherImgs", imgs,
                    "TotalSeconds", seconds));
        }
        int size = parse(req.s("PageSize", "10"), 10);
        return json(r("PageCount", String.valueOf(pages(all.size(), size)), "RecordCount", String.valueOf(all.size()),
                "TotalCount", String.valueOf(all.size()),
                "ClassList", StandInServer.a(page(all, parse(req.s("PageIndex", "1"), 1), size))));
    }

    private StandInServer.Reply liveList(StandInServer.Req req, JsonObject user) {
        int classId = parse(req.s("ClassID", "0"), 0);
        if (classId > 0 && !store.userClasses(user).contains(classId)) {
            return fail("003", "2", "未购买该班级");
        }
        String type = req.s("Type", "");
        List<JsonElement> all = new ArrayList<>();
        for (JsonObject lv : store.lives) {
            if (lv.get("ClassId").getAsInt() != classId) {
                continue;
            }
            int st = liveState(lv);
            // Type 2: sessions still to come or on now (the live page); 3: ended ones (replays); other: all
            if (("2".equals(type) && st == 3) || ("3".equals(type) && st != 3)) {
                continue;
            }
            JsonObject j = liveJson(lv, uid(user));
            for (JsonObject h : store.handouts) {
                if (h.get("ClassId").getAsInt() == classId) {
                    j.addProperty("JiangYiUrl", handoutUrl(h));
                }
            }
            all.add(j);
        }
        int size = parse(req.s("PageSize", "20"), 20);
        return json(r("Type", type, "PageCount", String.valueOf(pages(all.size(), size)), "RecordCount", String.valueOf(all.size()),
                "TotalCount", String.valueOf(all.size()),
                "ClassList", StandInServer.a(page(all, parse(req.s("PageIndex", "1"), 1), size))));
    }

    private StandInServer.Reply recordList(StandInServer.Req req, JsonObject user) {
        int classId = parse(req.s("ClassID", "0"), 0);
        if (!store.userClasses(user).contains(classId)) {
            return fail("003", "2", "未购买该班级");
        }
        JsonObject c = store.cls(classId);
        List<JsonElement> all = new ArrayList<>();
        for (JsonObject l : store.lessons) {
            if (l.get("ClassId").getAsInt() != classId) {
                continue;
            }
            JsonObject j = lessonJson(l, uid(user));
            String doc = "";
            for (JsonObject h : store.handouts) {
                if (h.get("LessonId").getAsInt() == l.get("LessonId").getAsInt()) {
                    doc = handoutUrl(h);
                }
            }
            all.add(o("ClassId", String.valueOf(l.get("LessonId").getAsInt()), "ClassName", l.get("LessonName").getAsString(),
                    "TeacherName", c.get("TeacherName").getAsString(), "TeacherImg", c.get("TeacherImg").getAsString(),
                    "JiangYiUrl", doc, "Statue", "3", "StatueText", "录播",
                    "TSTopUrl", j.get("TSTopUrl"), "MidPath", j.get("MidPath"), "HighPath", j.get("HighPath"),
                    "OnePointHalfPath", j.get("OnePointHalfPath"), "TwoPath", j.get("TwoPath"),
                    "PlayTime", String.valueOf(l.get("KeShi").getAsInt() / 60) + "分钟", "BoFangUrl", "",
                    "PlayPosition", String.valueOf(j.get("PlayPosition").getAsInt())));
        }
        int size = parse(req.s("PageSize", "20"), 20);
        return json(r("Type", "1", "PageCount", String.valueOf(pages(all.size(), size)), "RecordCount", String.valueOf(all.size()),
                "TotalCount", String.valueOf(all.size()),
                "ClassList", StandInServer.a(page(all, parse(req.s("PageIndex", "1"), 1), size))));
    }

    // ---------------------------------------------------------------- question bank

    private JsonObject paperItem(JsonObject p, int uid) {
        int id = p.get("PaperID").getAsInt();
        JsonObject last = latest(uid, id);
        return o("PaperID", id, "PaperName", p.get("PaperName").getAsString(), "PaperStar", p.get("PaperStar").getAsInt(),
                "SubjectsCount", p.getAsJsonArray("Subjects").size(), "DoneCount", doneCount(uid, id),
                "DownUrl", PDF_HOST + "paper/" + id + ".pdf", "IsVip", p.get("IsVip").getAsInt(),
                "OperateStatus", operateStatus(uid, id), "Score", totalScore(p), "TimeLimit", p.get("TimeLimit").getAsInt(),
                "PassScore", p.get("PassScore").getAsInt(), "ReportID", last == null ? "" : last.get("ReportID").getAsString(),
                "LstTExamSubjects", new JsonArray());
    }

    int totalScore(JsonObject p) {
        float s = 0;
        for (int id : ints(p.getAsJsonArray("Subjects"))) {
            JsonObject q = store.questions.get(id);
            s += q == null ? 0 : q.get("Score").getAsFloat();
        }
        return Math.round(s);
    }

    private StandInServer.Reply paperTree(StandInServer.Req req, int uid, boolean isNew) {
        int examId = req.i("ExamId", 0);
        String type = req.s("PaperType", "");
        JsonArray groups = new JsonArray();
        JsonObject dir = store.directoryOfExam(examId);
        List<JsonObject> exams = new ArrayList<>();
        if (dir != null) {
            for (JsonElement e : dir.getAsJsonArray("Exams")) {
                if (e.getAsJsonObject().get("ExamID").getAsInt() == examId) {
                    exams.add(e.getAsJsonObject());
                }
            }
        }
        for (JsonObject ex : exams) {
            JsonArray papers = new JsonArray();
            for (JsonObject p : store.papers) {
                if (p.get("ExamId").getAsInt() == ex.get("ExamID").getAsInt() && p.get("PaperType").getAsString().equals(type)) {
                    papers.add(paperItem(p, uid));
                }
            }
            JsonObject g = o("ExamName", ex.get("ExamName").getAsString(), "PaperList", papers);
            if (isNew) {
                // the chapter screen lists the sections of FourPaperList; here one section per exam
                JsonArray sections = new JsonArray();
                sections.add(o("ExamName", ex.get("ExamName").getAsString(), "PaperList", papers));
                g.add("FourPaperList", sections);
            }
            groups.add(g);
        }
        return json(o("errCode", "0", "errMsg", "", "Result", "true", "ResultData", groups));
    }

    private Set<Integer> answeredBy(int uid) {
        Set<Integer> out = new LinkedHashSet<>();
        for (JsonObject r : store.reports) {
            if (r.get("UserId").getAsInt() == uid && r.get("SaveStatus").getAsInt() == 1) {
                for (JsonElement e : r.getAsJsonArray("Answers")) {
                    out.add(e.getAsJsonObject().get("SbjId").getAsInt());
                }
            }
        }
        return out;
    }

    private StandInServer.Reply paperContainer(JsonObject p, JsonObject rep, int uid, List<Integer> ids) {
        return containerOf(p.get("PaperID").getAsInt(), p.get("PaperName").getAsString(), rep, uid, ids,
                String.valueOf(p.get("TimeLimit").getAsInt() * 60));
    }

    private StandInServer.Reply specialContainer(int sid, JsonObject rep, int uid, List<Integer> ids) {
        JsonObject s = store.special(sid);
        return containerOf(0, s == null ? "随机练习" : s.get("SpecialName").getAsString() + "专项练习", rep, uid, ids, "");
    }

    /** A TiKuKaoShiBean: one ListContainer entry (the paper) with its questions. */
    StandInServer.Reply containerOf(int paperId, String name, JsonObject rep, int uid, List<Integer> ids, String ext) {
        JsonObject p = store.paper(paperId);
        int limit = p == null ? 0 : p.get("TimeLimit").getAsInt() * 60;
        int used = rep == null ? 0 : parse(rep.get("TotalUseTime").getAsString(), 0);
        JsonObject item = o("PaperID", paperId, "PaperName", name, "PaperStar", p == null ? 0 : p.get("PaperStar").getAsInt(),
                "SubjectsCount", ids.size(), "DoneCount", rep == null ? "0" : String.valueOf(rep.getAsJsonArray("Answers").size()),
                "IsVip", p == null ? 0 : p.get("IsVip").getAsInt(), "OperateStatus", rep == null ? 0 : 1,
                "ReportID", rep == null ? "" : rep.get("ReportID").getAsString(), "AllowTest", 1,
                "CreateTime", rep == null ? Store.now() : rep.get("CreateTime").getAsString(),
                "StartTime", Store.now(), "EndTime", "", "TotalUseTime", String.valueOf(used),
                "Remainingtime", Math.max(0, limit - used), "Second", (float) used, "RightAnswer", "",
                "LstTExamSubjects", questions(ids, paperId, rep, uid));
        JsonArray l = new JsonArray();
        l.add(item);
        return StandInServer.Reply.json(o("MsgCode", "001", "MsgContent", "", "ExtData", ext, "PageCount", 1,
                "PageIndex", 1, "PageSize", ids.size(), "ListContainer", l));
    }
}
