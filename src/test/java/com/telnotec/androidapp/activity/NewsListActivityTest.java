package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: the news list shows. */
@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {

    @Test
    public void newsListShowsTheServersNews() {
        TestServer.start();
        NewsListActivity page = Robolectric.buildActivity(NewsListActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.grid_view);
        TestServer.await(() -> MockAreaViews.hasText(list, "2027年度国考报名时间公布"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(true, MockAreaViews.hasText(list, "行测备考十大技巧"));
        assertEquals(View.GONE, page.findViewById(R.id.layout_default).getVisibility());
    }
}
