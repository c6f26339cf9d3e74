package com.telnotec.androidapp.activity;

import static com.telnotec.androidapp.activity.StartPathTest.awaitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.telnotec.androidapp.TikuSession;
import com.telnotec.androidapp.customView.MessageDialog;
import com.telnotec.androidapp.utils.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import server.Store;

/**
 * The account jobs: log in, register with an SMS code, reset the password, nickname, feedback, logout; a login
 * elsewhere and a password change end the earlier session.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Returns the running server's store, starting the server first if this class has none; each
     * call also re-enables ButterKnife clicks and clears the FileProvider cache, as every
     * TestServer.start call does.
     */
    private static Store store() {
        return TestServer.start().store;
    }

    /** The server's user record for a phone (Store.userByPhone), or null. */
    private static JsonObject serverUser(String phone) throws Exception {
        // Store.userByPhone is not public, so it is called through reflection on the live store; a
        // rename of that method fails here with NoSuchMethodException.
        Method m = Store.class.getDeclaredMethod("userByPhone", String.class);
        m.setAccessible(true);
        return (JsonObject) m.invoke(store(), phone);
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Logs in through the login screen; returns the screen. */
    private static LoginActivity logIn(String phone, String password) {
        // Makes sure the server is running before the login screen is built and its button sends
        // the request.
        store();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("goToPageType", 0);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        // The click only sends the request; callers wait for the next started screen or for a
        // dialog to see the reply.
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    /** Plays the user reading the SMS: types the code the server sent into the code-check screen. */
    private static CheckSmsCodeActivity enterSmsCode(Intent open, String phone) {
        CheckSmsCodeActivity check = Robolectric.buildActivity(CheckSmsCodeActivity.class, open).setup().get();
        // The code comes from the server's record of the last SMS sent to this phone, so the
        // previous screen's send-code request must already have reached the server; callers pass
        // the intent awaitStarted returned, which exists only once that screen has moved on.
        type(check, R.id.et_msg_code, store().lastSmsCode(phone));
        check.findViewById(R.id.btn_next).performClick();
        return check;
    }

    @Test
    public void logIn_opensMainScreenAndKeepsTheSession() {
        LoginActivity login = logIn("13800000000", "123456");
        // A successful login starts MainActivity and finishes the login screen; the stored values
        // below are those of the seed user.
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
        // The failure reply shows a MessageDialog and a toast; waiting for the dialog type makes
        // sure the reply has been handled before the checks.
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
        // Picks the first exam once the list has loaded from the server; picking finishes the
        // chooser, as asserted next.
        shadowOf(exams).performItemClick(0);
        assertTrue(choose.isFinishing());
        // The two activities were built separately, so the chooser's result is handed to the
        // password screen by hand, as if it had returned from startActivityForResult with
        // RESULT_OK.
        shadowOf(password).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        password.findViewById(R.id.btn_register_ok).performClick();

        awaitStarted(password, LoginActivity.class);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The server now holds the new user with the password typed on the password screen, read
        // back as stored.
        JsonObject user = serverUser(phone);
        assertEquals("abc123", user.get("Password").getAsString());
    }

    @Test
    public void resetPassword_withTheSmsCode_endsTheOldSessionAndTheNewPasswordLogsIn() throws Exception {
        String phone = "13900000000";
        // Logs this phone in first, so there is a session for the password reset to end.
        awaitStarted(logIn(phone, "654321"), MainActivity.class);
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
        // The session from the earlier login is still in UserSettings; a nickname change with it
        // must now be refused, which shows the reset ended it.
        nicknameChangeLogsOut();

        awaitStarted(logIn(phone, "newpw1"), MainActivity.class);
        // The new password opens the same account: the seed user with table id 1002.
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
        // Waits until the nickname screen finishes, then hands its result to the profile screen by
        // hand, which is what updates the name shown there.
        TestServer.await(modify::isFinishing);
        shadowOf(profile).receiveResult(modifyIntent, Activity.RESULT_OK, shadowOf(modify).getResultIntent());

        assertEquals("小明同学", name.getText().toString());
        assertEquals("小明同学", UserSettings.getNickName());
        assertEquals("小明同学", serverUser("13800000000").get("NicName").getAsString());
    }

    /** Changes the nickname with the session this phone holds; the server has ended it (code "100"): logged out. */
    private static void nicknameChangeLogsOut() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ModifyNickNameActivity.class).putExtra("name", "x");
        // Opened directly with a name extra rather than from the profile screen, so any test can
        // use it after its session was ended.
        ModifyNickNameActivity modify = Robolectric.buildActivity(ModifyNickNameActivity.class, open).setup().get();
        type(modify, R.id.activity_modify_nick_name_et, "小明同学");
        modify.findViewById(R.id.iv_share).performClick();
        // Starting the login screen is how the app answers the refused session; UserSettings must
        // then show signed out.
        awaitStarted(modify, LoginActivity.class);
        assertFalse(UserSettings.isLogin());
    }

    @Test
    public void nicknameAfterALoginElsewhere_logsOutToTheLogin() {
        awaitStarted(logIn("13800000000", "123456"), MainActivity.class);
        // the same account logs in on another phone: the server ends this phone's session
        TikuSession.rpc("Users.Login", "{\"UserName\":\"13800000000\",\"Password\":\"123456\"}");
        nicknameChangeLogsOut();
    }

    @Test
    public void feedback_isSentToTheServer() throws Exception {
        awaitStarted(logIn("13800000000", "123456"), MainActivity.class);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.findViewById(R.id.btn_gongneng_jianyi).performClick();
        type(feedback, R.id.et_yijian, "希望增加夜间模式");
        // The counter shows the typed length out of 200: the eight characters typed give 8/200.
        assertEquals("8/200", ((TextView) feedback.findViewById(R.id.tv_zishu)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();   // ButterKnife takes the next tap once the looper has run
        feedback.findViewById(R.id.btn_submit).performClick();
        awaitStarted(feedback, FeedbackSucceedActivity.class);

        // Store.suggestions is read by reflection; the newest entry is the one this test sent,
        // since it is last in the list.
        Field f = Store.class.getDeclaredField("suggestions");
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<JsonObject> sent = (List<JsonObject>) f.get(store());
        JsonObject last = sent.get(sent.size() - 1);
        assertEquals("希望增加夜间模式", last.get("Content").getAsString());
        // TypeID 2 goes with the category button clicked first; UserTel carries the user table id
        // 1001 rather than the phone number.
        assertEquals("2", last.get("TypeID").getAsString());
        assertEquals("1001", last.get("UserTel").getAsString());
    }

    @Test
    public void logout_clearsTheSessionAndOpensTheLogin() {
        awaitStarted(logIn("13800000000", "123456"), MainActivity.class);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.btn_logout).performClick();
        // The logout button asks first; the latest dialog is that confirmation.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出登录？", ((TextView) confirm.findViewById(R.id.tv_body)).getText().toString());
        confirm.findViewById(R.id.btn_ok).performClick();
        // Runs the work the OK button posted to the main looper before looking for the started
        // login screen.
        shadowOf(Looper.getMainLooper()).idle();

        awaitStarted(settings, LoginActivity.class);
        assertFalse(UserSettings.isLogin());
        assertTrue(UserSettings.getAuthKey().isEmpty());
        assertTrue(settings.isFinishing());
    }

    /**
     * Back on the main screen after a logout, the course tab reloads and each "100" reply asks for the login:
     * one login screen opens. A start that asks for an open login screen (clear-top, single-top) goes to it.
     */
    @Test
    public void backOnTheMainScreenAfterLogout_opensOneLoginScreen() {
        // The controller closes the main screen when the try block ends, whatever the outcome.
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                awaitStarted(logIn("13800000000", "123456"), MainActivity.class)).setup()) {
            // Pausing the main screen first lets the later resume act like the user returning to
            // it, which triggers the course tab's reload.
            main.pause();
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            settings.findViewById(R.id.btn_logout).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
            awaitStarted(settings, LoginActivity.class);   // the user leaves this login screen with back

            // Only toasts shown after the resume are counted; waiting for two more means the
            // reload's replies have been handled before the started screens are read.
            int toasts = ShadowToast.shownToastCount();
            main.resume();
            TestServer.await(() -> ShadowToast.shownToastCount() == toasts + 2);
            int opened = 0;
            for (Intent i; (i = shadowOf(main.get()).getNextStartedActivity()) != null; ) {
                // A login start counts as opening a screen if it is the first one, or if it lacks
                // either CLEAR_TOP or SINGLE_TOP; for example a plain start followed by one
                // carrying both flags gives 1, while two plain starts give 2 and fail the
                // assertion.
                int reuse = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
                if (LoginActivity.class.getName().equals(i.getComponent().getClassName())
                        && (opened == 0 || (i.getFlags() & reuse) != reuse)) {
                    opened++;
                }
            }
            assertEquals(1, opened);
        }
    }
}
