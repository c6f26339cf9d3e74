package com.telnotec.androidapp;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.telnotec.androidapp.utils.UserSettings;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Signs a seed user in at the stand-in server (the same Users.Login call the login screen makes) and stores the
 * session the way LoginActivity does (auth key, user table id, logged in).
 */
public final class TikuSession {
    private TikuSession() {
    }

    public static String signIn(String phone, String password) {
        TestServer.start();
        try {
            String req = Base64.getEncoder().encodeToString(
                    ("{\"UserName\":\"" + phone + "\",\"Password\":\"" + password + "\"}").getBytes(StandardCharsets.UTF_8));
            URL url = new URL("http://api.learnsite.example/APIService.aspx?method=Users.Login&req="
                    + URLEncoder.encode(req, "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            String body;
            try (InputStream in = c.getInputStream()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            JsonObject data = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("Data");
            UserSettings.setAuthKey(data.get("AuthKey").getAsString());
            UserSettings.setUserTableId(data.get("UserTableId").getAsString());
            UserSettings.setLogin(true);
            return data.get("AuthKey").getAsString();
        } catch (Exception e) {
            throw new AssertionError("sign-in at the stand-in server failed: " + e, e);
        }
    }

    /** Calls an APIService.aspx operation of the stand-in server with the given request fields (JSON) and returns the reply text. */
    public static String rpc(String method, String fieldsJson) {
        try {
            String req = Base64.getEncoder().encodeToString(fieldsJson.getBytes(StandardCharsets.UTF_8));
            URL url = new URL("http://api.learnsite.example/APIService.aspx?method=" + method + "&v=1&req="
                    + URLEncoder.encode(req, "UTF-8"));
            try (InputStream in = url.openConnection().getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            throw new AssertionError("call to the stand-in server failed: " + e, e);
        }
    }

    /** The seed user 13800000000 (user table id 1001). */
    public static String signIn() {
        return signIn("13800000000", "123456");
    }
}
