/*
 * Fills the add-address form reached from the address list and checks both outcomes of saving.
 * openFilledForm signs in, opens the list as the personal centre does, waits for its rows, and
 * keeps the list controller and view in fields so a test can resume the list and count its rows.
 * The first test saves a valid address and expects one more row showing it. The second saves a
 * phone the server refuses and expects the form to stay open with its input.
 */
package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job: add an address and see it listed. */
@RunWith(RobolectricTestRunner.class)
public class ReceivingAddressActivityTest {

    /**
     * Set by openFilledForm, which each test calls first.
     */
    private ActivityController<ReceivingAddressActivity> listController;
    private RecyclerView list;

    /** Opens the address list and, from its "add", the form with name, phone and city filled in. */
    private AddAddressActivity openFilledForm(String phone) throws Exception {
        MockAreaSession.signIn();
        listController = Robolectric.buildActivity(ReceivingAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReceivingAddressActivity.class).putExtra("type", "PersonalCenter")).setup();
        ReceivingAddressActivity listPage = listController.get();
        list = listPage.findViewById(R.id.rv_receiving_address);
        // Waits for at least one listed address, so any count taken later comes from a loaded
        // list.
        TestServer.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        Intent[] add = new Intent[1];
        // The add button is tapped again on each poll, taking the latest started intent, until
        // that intent carries the DATA extra.
        TestServer.await(() -> {                                      // once the province/city data is in, "add" hands it over
            listPage.findViewById(R.id.add_receiving_address).performClick();
            add[0] = shadowOf(listPage).getNextStartedActivity();
            return add[0].getExtras() != null && add[0].getExtras().containsKey("DATA");
        });
        assertEquals(AddAddressActivity.class.getName(), add[0].getComponent().getClassName());
        AddAddressActivity form = Robolectric.buildActivity(AddAddressActivity.class, add[0]).setup().get();
        ((EditText) form.findViewById(R.id.tv_user_name)).setText("小刚");
        ((EditText) form.findViewById(R.id.tv_phone_num)).setText(phone);
        form.findViewById(R.id.tv_city).performClick();               // province/city picker
        // Confirming the picker dialog with what it shows fills tv_city, which is checked as
        // non-empty next.
        MockAreaViews.inShownDialog(R.id.tv_confirme).performClick();
        assertTrue(((TextView) form.findViewById(R.id.tv_city)).getText().length() > 0);
        ((EditText) form.findViewById(R.id.tv_detail_address)).setText("文一路8号");
        // Idling lets posted UI work settle before the form is handed to the test.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return form;
    }

    @Test
    public void addedAddressIsListed() throws Exception {
        AddAddressActivity form = openFilledForm("13611112222");
        // The row count is taken before saving, so the reload can be compared against it plus one.
        int before = list.getAdapter().getItemCount();
        form.findViewById(R.id.tv_save).performClick();
        TestServer.await(form::isFinishing);

        listController.pause().resume();                              // back on the list, it reloads
        // The reload is asynchronous, so the row count is polled until it has grown by exactly
        // one.
        TestServer.await(() -> list.getAdapter().getItemCount() == before + 1);
        // Measuring at an exact 1080 by 1920 gives the list room to bind the reloaded rows, so
        // hasText can find the new address.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);                                // lay the reloaded rows out
        assertTrue(MockAreaViews.hasText(list, "文一路8号"));
    }

    @Test
    public void anAddressTheServerRejectsLeavesTheFormOpen() throws Exception {
        AddAddressActivity form = openFilledForm("12345");          // the stand-in takes only 11-digit mobile numbers
        form.findViewById(R.id.tv_save).performClick();
        // The latest dialog right after the tap is the loading dialog; its closing marks the
        // reply.
        android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        TestServer.await(() -> !loading.isShowing());                 // the reply has come
        // After a refusal the form must not finish and must keep the phone as typed.
        assertFalse(form.isFinishing());
        assertEquals("12345", ((EditText) form.findViewById(R.id.tv_phone_num)).getText().toString());
    }
}
