package com.telnotec.androidapp.activity;

import com.google.gson.JsonObject;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.utils.UserSettings;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import server.Store;

/**
 * Test support: signs user 1001 in the way LoginActivity.showLogin stores a login, with an auth key the
 * stand-in server issues (Store.login), and reads the server's package-private lists.
 */
final class MockAreaSession {
    static final int USER = 1001;

    private MockAreaSession() {
    }

    static Store store() {
        return TestServer.start().store;
    }

    /** Issues a session key on the stand-in server for user 1001 and stores it as the app's login does. */
    static String signIn() throws Exception {
        return signIn(USER);
    }

    /** Signs in the given seed user (1001 or 1002). */
    static String signIn(int userId) throws Exception {
        Store store = store();
        Method byId = Store.class.getDeclaredMethod("userById", int.class);
        byId.setAccessible(true);
        JsonObject user = (JsonObject) byId.invoke(store, userId);
        Method login = Store.class.getDeclaredMethod("login", JsonObject.class);
        login.setAccessible(true);
        String key = (String) login.invoke(store, user);
        UserSettings.setAuthKey(key);
        UserSettings.setUserTableId(String.valueOf(userId));
        UserSettings.setUserPhone(user.get("UserName").getAsString());
        UserSettings.setNickName(user.get("NicName").getAsString());
        UserSettings.setImgUrl(user.get("ImgUrl").getAsString());
        UserSettings.setLogin(true);
        return key;
    }

    @SuppressWarnings("unchecked")
    static <T> T field(String name) throws Exception {
        Field f = Store.class.getDeclaredField(name);
        f.setAccessible(true);
        return (T) f.get(store());
    }

    static List<JsonObject> list(String name) throws Exception {
        return field(name);
    }

    /** Forgets user 1001's sign-up and result for the mock on paper paperId. */
    static void resetMock(int paperId) throws Exception {
        java.util.Set<String> enrolled = field("mockEnroll");
        synchronized (store()) {
            enrolled.remove(USER + ":" + paperId);
            list("mockResults").removeIf(r -> r.get("PaperId").getAsInt() == paperId && r.get("UserId").getAsInt() == USER);
        }
    }

    /** Puts a mock exam over paper paperId with the given time window on the server (replacing one on that paper). */
    static void putMock(int paperId, String start, String end) throws Exception {
        resetMock(paperId);
        List<JsonObject> mocks = list("mocks");
        synchronized (store()) {
            mocks.removeIf(m -> m.get("PaperId").getAsInt() == paperId);
            JsonObject m = new JsonObject();
            m.addProperty("PaperId", paperId);
            m.addProperty("ExamId", 11);
            m.addProperty("ExamTitle", "模考" + paperId);
            m.addProperty("PackageTitle", "套餐");
            m.addProperty("PackageIdStr", "-1");
            m.addProperty("ExtendsId", 0);
            m.addProperty("CreateTime", "2026-01-01 00:00:00");
            m.addProperty("StartTime", start);
            m.addProperty("EndTime", end);
            m.addProperty("ExaminationNotes", "须知");
            mocks.add(m);
        }
    }
}
