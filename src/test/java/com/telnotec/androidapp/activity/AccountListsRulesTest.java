package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.utils.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Account lists: a session the server no longer knows (code "100") logs out; empty lists show their empty pages. */
@RunWith(RobolectricTestRunner.class)
public class AccountListsRulesTest {

    @Test
    public void orderListWithAnExpiredSession_logsOutAndOpensLogin() throws Exception {
        MockAreaSession.signIn();
        UserSettings.setAuthKey("expired-session-key");
        DingdanListActivity page = Robolectric.buildActivity(DingdanListActivity.class).setup().get();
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
        TestServer.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(page.getString(R.string.default_null_dingdan_title),
                ((TextView) page.findViewById(R.id.tv_default_title)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.recyclerview).getVisibility());
    }

    @Test
    public void userWithNothingToReRead_isToldSo() throws Exception {
        MockAreaSession.signIn(1002);
        ApplyRereadActivity page = Robolectric.buildActivity(ApplyRereadActivity.class).setup().get();
        TestServer.await(() -> MockAreaViews.hasText(page.findViewById(R.id.fl_content), "未发现需要申请重读的课程"));
        assertFalse(MockAreaViews.hasText(page.findViewById(R.id.fl_content), "您的重读申请已经提交"));
    }
}
