/*
 * One test sets the seeded order 20261215002 to state "0", signs in, opens the order list and
 * waits for its rows. It checks a paid order's state text, then clicks the unpaid row's action and
 * confirms in the dialog. Finally it expects both the row's label and the stored order state to
 * change.
 */
package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job: the order list shows, and cancelling an unpaid order works. */
@RunWith(RobolectricTestRunner.class)
public class DingdanListActivityTest {

    @Test
    public void orderListShows_andAnUnpaidOrderCanBeCancelled() throws Exception {
        // The order is edited before the screen loads, so its row offers cancelling.
        for (JsonObject order : MockAreaSession.list("orders")) {
            if (order.get("OrderId").getAsString().equals("20261215002")) {
                order.addProperty("State", "0");                       // unpaid, as seeded
            }
        }
        MockAreaSession.signIn();
        DingdanListActivity page = Robolectric.buildActivity(DingdanListActivity.class).setup().get();
        android.view.ViewGroup list = page.findViewById(R.id.recyclerview);
        // Waiting for the unpaid course's row makes sure the list has been bound before any row is
        // searched by text.
        TestServer.await(() -> MockAreaViews.rowWithText(list, "事业单位公基精讲班") != null);
        View paid = MockAreaViews.rowWithText(list, "2027国考全程班");
        assertNotNull(paid);
        assertEquals("交易成功", ((TextView) paid.findViewById(R.id.tv_purchase_state)).getText().toString());

        View unpaid = MockAreaViews.rowWithText(list, "事业单位公基精讲班");
        TextView cancel = unpaid.findViewById(R.id.tv_details);
        assertEquals("取消订单", cancel.getText().toString());
        cancel.performClick();
        // The latest dialog is the confirmation that the cancel click opened.
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_ok).performClick();

        // The row is looked up again on each poll, because the list can rebind after the cancel
        // reply and leave the earlier view out of date.
        TestServer.await(() -> {
            View row = MockAreaViews.rowWithText(list, "事业单位公基精讲班");
            return row != null && "交易取消".contentEquals(((TextView) row.findViewById(R.id.tv_purchase_state)).getText());
        });
        for (JsonObject order : MockAreaSession.list("orders")) {
            if (order.get("OrderId").getAsString().equals("20261215002")) {
                // The stored state must become "4", alongside the row's 交易取消 label.
                assertEquals("4", order.get("State").getAsString());
            }
        }
    }
}
