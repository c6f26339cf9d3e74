/*
 * Walks the app's start paths in Robolectric. A first launch goes through the agreement dialog,
 * the guide pager, the login guidance and the login to the main screen's bottom bar; a repeat
 * launch's countdown reaches the main screen. Other tests cover declining, skipping the ad, the
 * main screen's popup, the tab chosen by an extra, and the question-bank menu entries. Started
 * screens are not launched by the framework: the tests pop each intent from the shadow's
 * started-activity record and build the next screen from it, with helpers that other tests in the
 * package reuse. UserSettings and the running server carry state between launches within a test,
 * such as the accepted agreement.
 */
package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.telnotec.androidapp.CourseSession;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.customView.BottomBar;
import com.telnotec.androidapp.utils.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The program starts from its launcher. A first launch asks for the agreement, shows the guide
 * pages and (signed out) the login guidance, whose login reaches the main screen with its four tabs; a
 * second launch asks nothing and its ad countdown leads to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * Waits through the server's wait helper until from has recorded a start, then pops that
     * intent and fails unless it targets cls. Only the next start is checked, so an earlier start
     * of another screen fails the test.
     */
    static Intent awaitStarted(Activity from, Class<?> cls) {
        ShadowActivity shadow = shadowOf(from);
        TestServer.await(() -> shadow.peekNextStartedActivity() != null);
        Intent next = shadow.getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The activity of the given class that was started (other screens the app opened meanwhile are passed over). */
    static Intent started(Activity from, Class<?> cls) {
        // Pops recorded starts one by one and passes over intents with no component or another
        // class. They are consumed, so any start popped here is gone for later checks.
        for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && cls.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        // Reached when the record runs out without a match; unlike awaitStarted, this method does
        // not wait.
        throw new AssertionError(cls.getSimpleName() + " was not started");
    }

    /**
     * Collects non-empty texts depth-first in child order. It skips any view that is not VISIBLE
     * together with its whole subtree, so hidden labels are left out. The out list is filled and
     * also returned, so calls can be chained.
     */
    static List<String> texts(View v, List<String> out) {
        if (v.getVisibility() == View.VISIBLE) {
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    texts(((ViewGroup) v).getChildAt(i), out);
                }
            }
        }
        return out;
    }

    @Test
    public void firstLaunchAcceptsAgreementAndReachesMainScreen_secondLaunchDoesNotAsk() {
        TestServer.start();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Runs posted work so the agreement fragment has been added before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment agreement = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("NiceDialog");
        assertNotNull("a first launch asks for the agreement", agreement);
        agreement.getDialog().findViewById(R.id.tvYes).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the guide pages of a first run; the last one offers the start button
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.fl_guide).getVisibility());
        ViewPager guide = launcher.findViewById(R.id.vp_guide);
        // Four guide pages; index 3 is the last one.
        assertEquals(4, guide.getAdapter().getCount());
        // Without smooth scrolling the page change needs no animation, so one idle settles it.
        guide.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.btn_start).getVisibility());
        launcher.findViewById(R.id.btn_start).performClick();

        // signed out: the login guidance, then the login screen
        LoginGuidanceActivity guidance = Robolectric.buildActivity(LoginGuidanceActivity.class,
                awaitStarted(launcher, LoginGuidanceActivity.class)).setup().get();
        ((CheckBox) guidance.findViewById(R.id.cb_market_car_selection)).setChecked(true);
        // Tapped after the box is checked, and the guidance then starts the login screen.
        guidance.findViewById(R.id.btn_login).performClick();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                awaitStarted(guidance, LoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        // The phone number and password go to the test server. The main screen starts after the
        // reply, so awaitStarted waits for it.
        login.findViewById(R.id.btn_login).performClick();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                awaitStarted(login, MainActivity.class)).setup();
        // The guidance screen left on the stack must be finishing once the login has reached the
        // main screen.
        assertTrue("the login guidance closes after the login", guidance.isFinishing());
        BottomBar bar = main.get().findViewById(R.id.bottomBar);
        // texts skips invisible views, so only the four tab labels appear, in layout order.
        assertEquals(List.of("题库", "课程", "直播", "我的"), texts(bar, new ArrayList<>()));
        main.close();   // the "mine" tab is one shared fragment: one main screen at a time
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            // the started-activity record is one for the whole app: forget the first run's
        }

        // a second launch: no agreement, no guide; the ad countdown ends on the main screen
        LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag("NiceDialog"));
        assertEquals(View.VISIBLE, again.findViewById(R.id.fl_launcher).getVisibility());
        // Advances virtual time past the ad countdown; in the skip test the label shows one second
        // left after 1.5 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        List<String> started = new ArrayList<>();
        // Every start is collected, so the check does not depend on how many screens start or in
        // what order.
        for (Intent i; (i = shadowOf(again).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        // The list is the failure message, naming whatever did start instead.
        assertTrue(started.toString(), started.contains(MainActivity.class.getName()));
        assertTrue(again.isFinishing());
    }

    @Test
    public void declining_closesTheLauncherAndTheNextLaunchAsksAgain() {
        TestServer.start();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment agreement = (DialogFragment) launcher.getSupportFragmentManager().findFragmentByTag("NiceDialog");
        // Declining closes the launcher.
        agreement.getDialog().findViewById(R.id.tvNo).performClick();
        assertTrue(launcher.isFinishing());
        // Declining starts no other screen.
        assertNull(shadowOf(launcher).getNextStartedActivity());

        LauncherActivity again = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining stores no choice, so the next launch shows the dialog again.
        assertNotNull(again.getSupportFragmentManager().findFragmentByTag("NiceDialog"));
    }

    @Test
    public void skippingTheAd_goesOnAtOnceAndTheCountdownDoesNotGoOnAgain() {
        TestServer.start();
        // With both flags set, the launcher skips the agreement and the guide and goes straight to
        // the ad countdown.
        UserSettings.setAgreementAccepted(true);
        UserSettings.setFirstOpen(false);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        TextView skip = launcher.findViewById(R.id.tv_skip);
        // After 1.5 seconds of virtual time the label reads one second left.
        assertEquals("跳过 1s", skip.getText().toString());
        skip.performClick();
        awaitStarted(launcher, LoginGuidanceActivity.class);   // signed out
        // If the countdown still ran after the skip, it would start a second screen within these
        // four seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void theMainScreensActivityPopupOpensTheActivityPage() {
        TestServer.start();
        UserSettings.setSelectGxqIdList("11");
        UserSettings.setSelectGxqNameList("行政职业能力测验");
        try (ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup()) {
            // The popup's button exists only after the server's reply arrives.
            TestServer.await(() -> MockAreaViews.inShownDialog(R.id.btn_commit) != null);
            MockAreaViews.inShownDialog(R.id.btn_commit).performClick();          // 立即领取
            // started passes over other screens the main screen opened meanwhile.
            Intent page = started(main.get(), ActivePageActivity.class);
            // The page address travels under the extra key "3".
            assertEquals("http://www.learnsite.example/bk/bk_redeDes.html", page.getStringExtra("3"));
        }
    }

    @Test
    public void theParasPositionExtraChoosesTheTab() {
        TestServer.start();
        // a signed-out user who picked an interest (the question-bank tab shows one page per class)
        UserSettings.setSelectGxqIdList("11");
        UserSettings.setSelectGxqNameList("行政职业能力测验");
        // Position 3 is the mine tab.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("PARAS_Position", 3);
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, open).setup()) {
            MainActivity main = controller.get();
            // The extra both marks tab 3 in the bar and shows the mine fragment while the course
            // fragment stays hidden.
            assertEquals(3, ((BottomBar) main.findViewById(R.id.bottomBar)).getCurrentItemPosition());
            assertTrue(main.myFragment.isVisible());
            assertTrue(main.courseFragment.isHidden());
        }
    }

    /** The question-bank tab's menu pages (signed in, subject bought): each entry a page shows lies in the pager and opens its screen. */
    @Test
    public void questionBankMenuEntriesAllOpenTheirScreens() {
        // Signs in with a bought subject, so the question-bank tab shows its menu pages.
        CourseSession.signIn(RuntimeEnvironment.getApplication());
        try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup()) {
            MainActivity main = controller.get();
            ViewPager menu = main.findViewById(R.id.vp_menu);
            List<String> opened = new ArrayList<>();
            // The menu has two pages, and each is brought into view in turn.
            for (int p = 0; p < 2; p++) {
                menu.setCurrentItem(p, false);
                shadowOf(Looper.getMainLooper()).idle();
                for (int k = 0; k < menu.getChildCount(); k++) {
                    View page = menu.getChildAt(k);
                    // The pager keeps neighbouring pages as children; the one in view has its left
                    // edge at the scroll offset. For example, with scrollX equal to the width,
                    // that is the page whose left is the width.
                    if (page.getLeft() == menu.getScrollX()) {
                        for (TextView entry : entries(page, new ArrayList<>())) {
                            Rect r = new Rect();
                            entry.getDrawingRect(r);
                            ((ViewGroup) page).offsetDescendantRectToMyCoords(entry, r);
                            assertTrue(entry.getText() + " lies below the pager", r.bottom <= menu.getHeight());
                            entry.performClick();
                            // Each start is popped right after its click, so one entry's start
                            // cannot be read for another. null means the tap started nothing.
                            Intent next = shadowOf(main).getNextStartedActivity();
                            opened.add(entry.getText() + "→" + (next == null ? null : next.getComponent().getShortClassName()));
                        }
                    }
                }
            }
            // Entries are expected in page order, then layout order within a page, with the
            // started class relative to the app package.
            assertEquals(List.of("智能刷金题→.activity.TiKuKaoShiActivity", "专项练习→.ui.question.special.SpecialActivity",
                    "章节练习→.activity.MyTikuActivity", "历年真题→.activity.MyTikuActivity",
                    "我的收藏→.activity.MyCollectionActivity", "错题重做→.ui.question.error.MyErrorListActivity",
                    "数据报告→.activity.DataRecordActivity", "学习记录→.activity.LearningRecordActivity"), opened);
        }
    }

    /**
     * Collects every TextView depth-first whatever its visibility, unlike texts, and counts each
     * text view in the page as a menu entry.
     */
    private static List<TextView> entries(View v, List<TextView> out) {
        if (v instanceof TextView) {
            out.add((TextView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                entries(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }
}
