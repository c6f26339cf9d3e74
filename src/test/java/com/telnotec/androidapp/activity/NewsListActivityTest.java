/*
 * Opens the news list for subject 11 with the extras the question-bank tab passes. It waits for
 * the server's news, checks for exactly two items and a hidden default layout, and follows one
 * item to the web page screen.
 */
package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the news of the current exam show (the question-bank tab's news icon), and one opens its page. */
@RunWith(RobolectricTestRunner.class)
public class NewsListActivityTest {

    @Test
    public void newsListShowsTheExamsNewsAndOpensItsPage() {
        TestServer.start();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), NewsListActivity.class)
                .putExtra("subjectId", 11).putExtra("subjectName", "行政职业能力测验").putExtra("isBuy", false);
        NewsListActivity page = Robolectric.buildActivity(NewsListActivity.class, open).setup().get();
        RecyclerView list = page.findViewById(R.id.grid_view);
        // The list fills asynchronously, so the count, the second title and the placeholder are
        // checked only after the first title shows.
        TestServer.await(() -> MockAreaViews.hasText(list, "2027年度国考报名时间公布"));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(true, MockAreaViews.hasText(list, "行测备考十大技巧"));
        assertEquals(View.GONE, page.findViewById(R.id.layout_default).getVisibility());

        MockAreaViews.rowWithText(list, "2027年度国考报名时间公布").performClick();
        Intent web = shadowOf(page).getNextStartedActivity();
        assertEquals(ActivePageActivity.class.getName(), web.getComponent().getClassName());
        // The news link reaches the web page screen under the extra key "3".
        assertEquals("http://www.learnsite.example/news/1.html", web.getStringExtra("3"));
    }
}
