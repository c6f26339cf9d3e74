package com.telnotec.androidapp.activity;

import static com.telnotec.androidapp.activity.StartPathTest.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.customView.MessageDialog;
import com.telnotec.androidapp.customView.StorageUpgradeDialog;
import com.telnotec.androidapp.utils.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.List;

import server.Store;

/** The account jobs: log in, register with an SMS code, reset the password, nickname, feedback, logout, and the settings' update check and cache clearing. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static Store store() {
        return TestServer.start().store;
    }

    /** The server's user record for a phone (Store.userByPhone), or null. */
    private static JsonObject serverUser(String phone) throws Exception {
        Method m = Store.class.getDeclaredMethod("userByPhone", String.class);
        m.setAccessible(true);
        return (JsonObject) m.invoke(store(), phone);
    }

    /** Opens the settings the way the mine tab's settings button does. */
    private static SettingActivity settingsFromMineTab() {
        store();
        UserSettings.setSelectGxqIdList("11");   // an interest picked, as the question-bank tab needs
        UserSettings.setSelectGxqNameList("行政职业能力测验");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("PARAS_Position", 3);
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, open).setup()) {
            main.get().myFragment.getView().findViewById(R.id.btn_setting).performClick();
            return Robolectric.buildActivity(SettingActivity.class, awaitStarted(main.get(), SettingActivity.class)).setup().get();
        }
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Logs in through the login screen; returns the screen. */
    private static LoginActivity logIn(String phone, String password) {
        store();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("goToPageType", 0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Plays the user reading the SMS: types the code the server sent into the code-check screen. */
    private static CheckSmsCodeActivity enterSmsCode(Intent open, String phone) {
        CheckSmsCodeActivity check = Robolectric.buildActivity(CheckSmsCodeActivity.class, open).setup().get();
        type(check, R.id.et_msg_code, store().lastSmsCode(phone));
        check.findViewById(R.id.btn_next).performClick();
        return check;
    }

    @Test
    public void logIn_opensMainScreenAndKeepsTheSession() {
        LoginActivity login = logIn("13800000000", "123456");
        awaitStarted(login, MainActivity.class);
        assertTrue(login.isFinishing());
        assertTrue(UserSettings.isLogin());
        assertEquals("1001", UserSettings.getUserTableId());
        assertEquals("学员小明", UserSettings.getNickName());
        assertFalse(UserSettings.getAuthKey().isEmpty());
    }

    @Test
    public void wrongPassword_showsTheErrorAndStaysSignedOut() {
        LoginActivity login = logIn("13800000000", "badpass");
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        TextView body = ShadowDialog.getLatestDialog().findViewById(R.id.tv_body);
        assertEquals("登录失败：用户名或密码错误", body.getText().toString());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSettings.isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void register_withTheSmsCodeFromTheServer() throws Exception {
        String phone = "13700000001";
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phone, phone);
        ((CheckBox) register.findViewById(R.id.cb_market_car_selection)).setChecked(true);
        register.findViewById(R.id.btn_register).performClick();
        CheckSmsCodeActivity check = enterSmsCode(awaitStarted(register, CheckSmsCodeActivity.class), phone);

        PasswordSettingActivity password = Robolectric.buildActivity(PasswordSettingActivity.class,
                awaitStarted(check, PasswordSettingActivity.class)).setup().get();
        type(password, R.id.et_password, "abc123");
        type(password, R.id.et_password_affirm, "abc123");
        password.findViewById(R.id.ll_interest).performClick();
        Intent chooseIntent = awaitStarted(password, ChooseInterestActivity.class);
        ChooseInterestActivity choose = Robolectric.buildActivity(ChooseInterestActivity.class, chooseIntent).setup().get();
        ListView exams = choose.findViewById(R.id.list_view_intersted);
        TestServer.await(() -> exams.getAdapter().getCount() > 0);
        shadowOf(exams).performItemClick(0);
        assertTrue(choose.isFinishing());
        shadowOf(password).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        password.findViewById(R.id.btn_register_ok).performClick();

        awaitStarted(password, LoginActivity.class);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        JsonObject user = serverUser(phone);
        assertEquals("abc123", user.get("Password").getAsString());
    }

    @Test
    public void resetPassword_withTheSmsCode_thenTheNewPasswordLogsIn() throws Exception {
        String phone = "13900000000";
        FindPasswordActivity find = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        type(find, R.id.et_phone, phone);
        find.findViewById(R.id.btn_send_code).performClick();
        CheckSmsCodeActivity check = enterSmsCode(awaitStarted(find, CheckSmsCodeActivity.class), phone);

        ReSetPasswordActivity reset = Robolectric.buildActivity(ReSetPasswordActivity.class,
                awaitStarted(check, ReSetPasswordActivity.class)).setup().get();
        type(reset, R.id.et_password, "newpw1");
        type(reset, R.id.et_password_affirm, "newpw1");
        reset.findViewById(R.id.btn_ok).performClick();
        awaitStarted(reset, LoginActivity.class);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        awaitStarted(logIn(phone, "newpw1"), MainActivity.class);
        assertEquals("1002", UserSettings.getUserTableId());
    }

    @Test
    public void changeNickname_showsOnTheProfileAndOnTheServer() throws Exception {
        awaitStarted(logIn("13800000000", "123456"), MainActivity.class);
        PersonalCenterActivity profile = Robolectric.buildActivity(PersonalCenterActivity.class).setup().get();
        TextView name = profile.findViewById(R.id.activity_personal_name_tv);
        assertEquals("学员小明", name.getText().toString());
        profile.findViewById(R.id.activity_personal_name_rl).performClick();
        Intent modifyIntent = awaitStarted(profile, ModifyNickNameActivity.class);

        ModifyNickNameActivity modify = Robolectric.buildActivity(ModifyNickNameActivity.class, modifyIntent).setup().get();
        type(modify, R.id.activity_modify_nick_name_et, "小明同学");
        modify.findViewById(R.id.iv_share).performClick();
        TestServer.await(modify::isFinishing);
        shadowOf(profile).receiveResult(modifyIntent, Activity.RESULT_OK, shadowOf(modify).getResultIntent());

        assertEquals("小明同学", name.getText().toString());
        assertEquals("小明同学", UserSettings.getNickName());
        assertEquals("小明同学", serverUser("13800000000").get("NicName").getAsString());
    }

    @Test
    public void nicknameWithAnExpiredSession_logsOutToTheLogin() {
        awaitStarted(logIn("13800000000", "123456"), MainActivity.class);
        UserSettings.setAuthKey("expired-key");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ModifyNickNameActivity.class).putExtra("name", "x");
        ModifyNickNameActivity modify = Robolectric.buildActivity(ModifyNickNameActivity.class, open).setup().get();
        type(modify, R.id.activity_modify_nick_name_et, "小明同学");
        modify.findViewById(R.id.iv_share).performClick();
        awaitStarted(modify, LoginActivity.class);
        assertFalse(UserSettings.isLogin());
    }

    @Test
    public void feedback_isSentToTheServer() throws Exception {
        awaitStarted(logIn("13800000000", "123456"), MainActivity.class);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.btn_gongneng_jianyi).performClick();
        type(feedback, R.id.et_yijian, "希望增加夜间模式");
        assertEquals("8/200", ((TextView) feedback.findViewById(R.id.tv_zishu)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes the next tap once the looper has run
        feedback.findViewById(R.id.btn_submit).performClick();
        awaitStarted(feedback, FeedbackSucceedActivity.class);

        Field f = Store.class.getDeclaredField("suggestions");
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<JsonObject> sent = (List<JsonObject>) f.get(store());
        JsonObject last = sent.get(sent.size() - 1);
        assertEquals("希望增加夜间模式", last.get("Content").getAsString());
        assertEquals("2", last.get("TypeID").getAsString());
        assertEquals("1001", last.get("UserTel").getAsString());
    }

    @Test
    public void logout_clearsTheSessionAndOpensTheLogin() {
        awaitStarted(logIn("13800000000", "123456"), MainActivity.class);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录？", ((TextView) confirm.findViewById(R.id.tv_body)).getText().toString());
        confirm.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        awaitStarted(settings, LoginActivity.class);
        assertFalse(UserSettings.isLogin());
        assertTrue(UserSettings.getAuthKey().isEmpty());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void updateCheck_offersTheServersNewerVersion_elseSaysItIsTheLatest() throws Exception {
        Field f = Store.class.getDeclaredField("version");
        f.setAccessible(true);
        JsonObject version = (JsonObject) f.get(store());
        String latest = version.get("Edition").getAsString();
        SettingActivity settings = settingsFromMineTab();
        settings.findViewById(R.id.item_check_upgrade).performClick();
        TestServer.await(() -> ShadowDialog.getLatestDialog() instanceof StorageUpgradeDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("V" + latest, ((TextView) offer.findViewById(R.id.tv_version)).getText().toString());
        assertEquals(version.get("Contents").getAsString(), ((TextView) offer.findViewById(R.id.tv_content)).getText().toString());
        offer.findViewById(R.id.iv_close).performClick();

        try {
            version.addProperty("Edition", "1.1.3");   // the server's latest is the edition the app sends
            settings.findViewById(R.id.item_check_upgrade).performClick();
            TestServer.await(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(offer, ShadowDialog.getLatestDialog());
            assertFalse(offer.isShowing());
        } finally {
            version.addProperty("Edition", latest);
        }
    }

    @Test
    public void clearingTheCache_emptiesIt() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        File page = new File(cache, "page.tmp");
        Files.write(page.toPath(), new byte[4096]);
        SettingActivity settings = settingsFromMineTab();
        TextView size = settings.findViewById(R.id.tv_cache_size);
        assertNotEquals("0K", size.getText().toString());
        settings.findViewById(R.id.item_clear_cache).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定清除缓存？", ((TextView) confirm.findViewById(R.id.tv_body)).getText().toString());
        confirm.findViewById(R.id.btn_ok).performClick();

        assertEquals("0K", size.getText().toString());
        assertFalse(page.exists());
        assertEquals("缓存清除完成", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();   // lets ButterKnife take taps again (its re-enable is posted)
    }
}
