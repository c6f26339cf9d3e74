/*
 * Checks that the class adviser screen, once signed in, loads the adviser's name and phone from
 * the server and hides its empty state.
 */
package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: the class adviser screen shows. */
@RunWith(RobolectricTestRunner.class)
public class MyClassAdviserActivityTest {

    @Test
    public void adviserScreenShowsTheAdviser() throws Exception {
        MockAreaSession.signIn();
        MyClassAdviserActivity page = Robolectric.buildActivity(MyClassAdviserActivity.class).setup().get();
        TextView name = page.findViewById(R.id.tv_teacher_name2_value);
        // The name is awaited because the reply arrives asynchronously. The phone and empty-state
        // checks after it rely on that same reply having been applied.
        TestServer.await(() -> "陈老师".contentEquals(name.getText()));
        assertEquals("联系电话：13700000000", ((TextView) page.findViewById(R.id.tv_teacher_phone_value)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.llEmpty).getVisibility());
    }
}
