/*
 * Four tests browse the catalogue screens over canned data: the free classes of a subject, an
 * offline load-more on that same list, the course home's second subject page, and the elective
 * list built from a stored tag list. Each test builds a screen, then waits with TestServer.await
 * until its adapter has items or its view exists. Row texts are compared through the rows helper.
 * CourseSession.server() is used where no user is needed, while the course home test signs in and
 * sets the user's subjects first.
 */
package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import org.robolectric.RuntimeEnvironment;

import com.telnotec.androidapp.CourseSession;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.adapter.LRTabAdapter;
import com.telnotec.androidapp.been.LRChooseClass;
import com.telnotec.androidapp.been.LikeClassBean;
import com.telnotec.androidapp.fragment.revision.LRCourseHomeFragment;
import com.telnotec.androidapp.utils.UserSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/** The course catalogues a visitor can browse: the free trial classes of a subject and the elective packages of a tag. */
@RunWith(RobolectricTestRunner.class)
public class CourseCatalogTest {

    /**
     * Collects the text of view id in each row of the list and drops the null entries rowTexts can
     * give, so only filled rows remain, in list order.
     */
    private static List<String> rows(RecyclerView rv, int id) {
        return CourseSession.rowTexts(rv, id).stream().filter(Objects::nonNull).collect(Collectors.toList());
    }

    @Test
    public void freeClassListShowsTheSubjectsTrialClasses() {
        Application app = RuntimeEnvironment.getApplication();
        // Only the server is started, as this list is browsed without signing in.
        CourseSession.server();
        Intent intent = new Intent(app, FreeClassListActivity.class);
        // Subject 11 is the subject whose one trial class, 行测系统精讲班, is expected below.
        intent.putExtra("subjectId", 11);
        intent.putExtra("subjectName", "行政职业能力测验");
        FreeClassListActivity activity = Robolectric.buildActivity(FreeClassListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.grid_view);
        TestServer.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(List.of("行测系统精讲班"), rows(list, R.id.class_name));
    }

    /** Offline from the start, pulling up for more (no list reply yet) finishes instead of crashing. */
    @Test
    public void pullingUpBeforeAnyReplyWhileOffline_doesNotCrash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both the Wi-Fi and the mobile network info makes the app see no connection from
        // the moment the screen starts.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        FreeClassListActivity activity = Robolectric.buildActivity(FreeClassListActivity.class,
                new Intent(app, FreeClassListActivity.class).putExtra("subjectId", 11)).setup().get();
        SmartRefreshLayout layout = activity.findViewById(R.id.refresh_layout);
        // SmartRefreshLayout keeps its load-more listener in a private field, so reflection reads
        // it and fires a pull-up directly, without a gesture.
        Field f = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        f.setAccessible(true);
        ((OnLoadMoreListener) f.get(layout)).onLoadMore(layout);   // threw NullPointerException (totalCount null)
        // The empty page and its retry button must both be showing after the offline pull-up.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_default).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_default).getVisibility());
    }

    /** The course home (a page per subject of the user): the second subject's page shows that subject, not the first. */
    @Test
    public void aSubjectPageOfTheCourseHomeShowsItsOwnSubject() {
        CourseSession.signIn(RuntimeEnvironment.getApplication());
        // Two subjects give the pager two pages; index 1 belongs to subject 21, 公共基础知识.
        UserSettings.setUserClasses(List.of(new LikeClassBean(11, "行政职业能力测验"), new LikeClassBean(21, "公共基础知识")));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LRCourseHomeFragment home = LRCourseHomeFragment.newInstance();
        // commitNow attaches the fragment at once, so its view and pager exist on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        ViewPager pages = home.getView().findViewById(R.id.vp_course_home_container);
        pages.setCurrentItem(1);
        // The adapter's item 1 is the second page's fragment; its view appears only once the pager
        // has set it up, hence the wait.
        Fragment second = ((LRTabAdapter) pages.getAdapter()).getItem(1);
        TestServer.await(() -> second.getView() != null);
        View page = second.getView();
        ExpandableListView exams = page.findViewById(R.id.elv_course_home_list);
        TestServer.await(() -> exams.getExpandableListAdapter().getGroupCount() > 0);
        // Both the header label and the first group of the exam list must name the second subject
        // rather than the first.
        assertEquals("公共基础知识", ((TextView) page.findViewById(R.id.tv_right)).getText().toString());
        assertEquals("公共基础知识", ((LRChooseClass.ResultDataBean.ClassListBean) exams.getExpandableListAdapter().getGroup(0)).getExamName());
    }

    @Test
    public void electiveListShowsThePackagesOfTheFirstTag() {
        Application app = RuntimeEnvironment.getApplication();
        CourseSession.server();
        // what LauncherActivity keeps of the server's tag list
        UserSettings.putString("pktg", "{MsgCode='001', ErrMsg='null', Info=[{tagId=1, tagName='国考'}, {tagId=2, tagName='事业单位'}]}");
        ElectiveCourseActivity activity = Robolectric.buildActivity(ElectiveCourseActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.course_recyclerview);
        TestServer.await(() -> rows(list, R.id.tv_class_name).size() > 0);
        // Only the single package of the first tag is expected.
        assertEquals(List.of("2027国考全程班"), rows(list, R.id.tv_class_name));
    }
}
