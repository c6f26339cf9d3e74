/*
 * Four Robolectric tests drive account screens against canned server data. Each signs a user in
 * through MockAreaSession, builds an activity to its resumed state, and waits with
 * TestServer.await until the screen reacts. It then checks views, started intents or stored
 * settings. Signing in with 1002 gives a user whose order and re-read lists come back empty; the
 * sign-in with no argument gives a user with seeded orders and coupons.
 */
package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telnotec.androidapp.CourseSession;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.utils.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Account lists: a session the server no longer knows (code "100") logs out; empty lists show their empty pages;
 * coupons land in the tab of their state.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountListsRulesTest {

    @Test
    public void orderListWithAnExpiredSession_logsOutAndOpensLogin() throws Exception {
        MockAreaSession.signIn();
        // The key is replaced after signing in, so the order request goes out with a key the
        // server rejects, and the screen must clear the login.
        UserSettings.setAuthKey("expired-session-key");
        DingdanListActivity page = Robolectric.buildActivity(DingdanListActivity.class).setup().get();
        // The test waits on the login flag rather than on a view, because logout is what the
        // rejection must cause; the started intent and the emptied key are read only after it.
        TestServer.await(() -> !UserSettings.isLogin());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, android.text.TextUtils.isEmpty(UserSettings.getAuthKey()));
    }

    @Test
    public void userWithoutOrders_seesTheNoOrderPage() throws Exception {
        MockAreaSession.signIn(1002);
        DingdanListActivity page = Robolectric.buildActivity(DingdanListActivity.class).setup().get();
        View empty = page.findViewById(R.id.layout_default);
        // The empty layout becomes visible only after the list reply arrives, so the view is
        // captured first and then polled.
        TestServer.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(page.getString(R.string.default_null_dingdan_title),
                ((TextView) page.findViewById(R.id.tv_default_title)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.recyclerview).getVisibility());
    }

    @Test
    public void usableUsedAndExpiredCoupons_eachLandInTheirOwnTab() throws Exception {
        MockAreaSession.signIn();
        MyRedPacketActivity page = Robolectric.buildActivity(MyRedPacketActivity.class).setup().get();
        ViewPager tabs = page.findViewById(R.id.vp_red_envelopes);
        // Element i is the single title expected in the tab whose fragment carries
        // red_envelopes_type i + 1, so this order must follow the tab order.
        List<String> coupons = List.of("新人红包", "已用于订单20261201001", "分享课程获得");   // 可用券, 已使用, 已失效
        for (int i = 0; i < coupons.size(); i++) {
            // Selecting the page first lets the pager create that tab's fragment before the
            // fragments' arguments are searched.
            tabs.setCurrentItem(i);
            RecyclerView list = null;
            // Fragments are matched by their type argument rather than by their place in the
            // manager's list, which need not follow the tabs.
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f.getArguments() != null && f.getArguments().getInt("red_envelopes_type") == i + 1) {
                    list = f.getView().findViewById(R.id.red_recyclerview);
                }
            }
            // A final copy is needed because the lambda below cannot capture the reassigned
            // variable list.
            RecyclerView shown = list;
            // rowTexts can give null entries, so the wait needs at least one non-null title, and
            // the nulls are filtered out before comparing.
            TestServer.await(() -> CourseSession.rowTexts(shown, R.id.tv_title).stream().anyMatch(Objects::nonNull));
            assertEquals(List.of(coupons.get(i)), CourseSession.rowTexts(shown, R.id.tv_title).stream()
                    .filter(Objects::nonNull).collect(Collectors.toList()));
        }
    }

    @Test
    public void userWithNothingToReRead_isToldSo() throws Exception {
        MockAreaSession.signIn(1002);
        ApplyRereadActivity page = Robolectric.buildActivity(ApplyRereadActivity.class).setup().get();
        // The test checks the content area for the no-course message, and below for the absence of
        // the submitted message, so the empty state cannot be mistaken for a finished application.
        TestServer.await(() -> MockAreaViews.hasText(page.findViewById(R.id.fl_content), "未发现需要申请重读的课程"));
        assertFalse(MockAreaViews.hasText(page.findViewById(R.id.fl_content), "您的重读申请已经提交"));
    }
}
