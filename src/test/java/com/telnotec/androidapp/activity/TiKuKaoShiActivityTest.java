package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.TikuSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.concurrent.atomic.AtomicReference;
import com.telnotec.androidapp.been.TiKuKaoShiBean;
import com.telnotec.androidapp.http.ResponseCallback;
import com.telnotec.androidapp.model.ExamPaperRepository;

import server.Store;

/**
 * Practising a paper: replies are scored against the stored answers, the report shows the score and the time
 * spent, and the study records of a subject list that subject's papers.
 */
@RunWith(RobolectricTestRunner.class)
public class TiKuKaoShiActivityTest {

    private static TestReportActivity openReport(Intent report) {
        TestReportActivity screen = Robolectric.buildActivity(TestReportActivity.class, report).setup().get();
        TestServer.await(() -> ((TextView) screen.findViewById(R.id.tv_ring_des)).getText().toString().equals("正确率"));
        return screen;
    }

    private static String reportScore(Intent report) {
        return ((TextView) openReport(report).findViewById(R.id.tv_ring_num)).getText().toString();
    }

    @Test
    public void practisedPaperIsScoredAndTheReportShowsTheScore() {
        TikuSession.signIn();
        TiKuKaoShiActivity exam = QuestionScreens.openPaper(501, 5);
        // question 1: A (stored answer A), question 2: A (stored answer B), the rest left open
        Intent report = QuestionScreens.practise(exam, 0, 0);
        assertEquals(TestReportActivity.class.getName(), report.getComponent().getClassName());
        TestReportActivity screen = openReport(report);
        assertEquals("20", ((TextView) screen.findViewById(R.id.tv_ring_num)).getText().toString());
        // the seconds spent, question 1 (answered where the paper opens, no page turned) included
        List<Integer> seconds = new ArrayList<>();
        for (String t : QuestionScreens.texts(screen.getWindow().getDecorView())) {
            for (Matcher m = Pattern.compile("用时(\\d+)秒").matcher(t); m.find(); ) {
                seconds.add(Integer.parseInt(m.group(1)));
            }
        }
        assertFalse(seconds.isEmpty());
        assertTrue(seconds.toString(), seconds.stream().allMatch(s -> s < 60));
    }

    /** 我的题库 → 答题记录 of a subject: the 真题 tab lists that subject's practised paper and not another subject's. */
    @Test
    public void studyRecordsOfASubjectListOnlyThatSubjectsPapers() {
        TikuSession.signIn();
        TiKuKaoShiActivity exam = QuestionScreens.openPaper(501, 5);   // a paper of subject 11
        QuestionScreens.practise(exam, 0);
        assertTrue(QuestionScreens.shows(studyRecords(exam, "11", "行政职业能力测验"), "2026年国考行测真题"));
        LearningRecordActivity other = studyRecords(exam, "12", "申论");
        assertTrue(QuestionScreens.shows(other, "暂无学习记录"));
        assertFalse(QuestionScreens.shows(other, "2026年国考行测真题"));
    }

    /** 答题记录 of more than a page: a load-more that fails (no connection) is asked again by the next load-more. */
    @Test
    @SuppressWarnings("unchecked")
    public void aFailedLoadMoreOfStudyRecordsIsLoadedByTheNextOne() throws Exception {
        TikuSession.signIn();
        QuestionScreens.practise(QuestionScreens.openPaper(501, 5), 0);
        Field f = Store.class.getDeclaredField("reports");
        f.setAccessible(true);
        List<JsonObject> reports = (List<JsonObject>) f.get(TestServer.start().store);
        for (int i = 0; i < 10; i++) {
            reports.add(reports.get(reports.size() - 1).deepCopy());   // 11 records, two pages
        }
        LearningRecordActivity screen = Robolectric.buildActivity(LearningRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LearningRecordActivity.class).putExtra("SubjectID", 11)).setup().get();
        View page = screen.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = page.findViewById(R.id.record_recyclerview);
        SmartRefreshLayout refresh = page.findViewById(R.id.refresh_list);
        TestServer.await(() -> list.getAdapter().getItemCount() == 10);
        Field listener = SmartRefreshLayout.class.getDeclaredField("mLoadMoreListener");
        listener.setAccessible(true);
        OnLoadMoreListener loadMore = (OnLoadMoreListener) listener.get(refresh);
        ProxySelector direct = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {   // the connection is lost
            @Override
            public List<Proxy> select(URI uri) {
                return List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 9)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        try {
            loadMore.onLoadMore(refresh);
            TestServer.await(() -> !ShadowDialog.getLatestDialog().isShowing());   // the failure is back
        } finally {
            ProxySelector.setDefault(direct);
        }
        loadMore.onLoadMore(refresh);
        TestServer.await(() -> list.getAdapter().getItemCount() == 11);
    }

    /** Opens 我的题库 of a subject from the given screen, taps 答题记录 and waits for the records to load. */
    private static LearningRecordActivity studyRecords(TiKuKaoShiActivity from, String subjectId, String subjectName) {
        MyTikuActivity.startWithParams(from, subjectId, subjectName, true, 0);
        MyTikuActivity tiku = Robolectric.buildActivity(MyTikuActivity.class,
                StartPathTest.awaitStarted(from, MyTikuActivity.class)).setup().get();
        tiku.findViewById(R.id.tv_datijilu).performClick();
        LearningRecordActivity records = Robolectric.buildActivity(LearningRecordActivity.class,
                StartPathTest.awaitStarted(tiku, LearningRecordActivity.class)).setup().get();
        TestServer.await(() -> QuestionScreens.shows(records, "暂无学习记录") || QuestionScreens.shows(records, "2026年国考行测真题"));
        return records;
    }

    /** Both options tapped on a multiple-choice question (in either order) make up the reply, which is then judged right. */
    @Test
    public void multipleChoiceTappedOutOfOrderIsJudgedRight() {
        TikuSession.signIn();
        TiKuKaoShiActivity exam = QuestionScreens.openPaper(501, 5);
        QuestionScreens.goTo(exam, R.id.vp_tikukaoshi_content, 4);   // question 5: multiple choice, stored answer AC
        QuestionScreens.choose(exam, R.id.vp_tikukaoshi_content, 2);
        QuestionScreens.choose(exam, R.id.vp_tikukaoshi_content, 0);
        Intent report = QuestionScreens.practise(exam);
        assertEquals("20", reportScore(report));
    }

    /** A paper the server does not have: its "003" reply (no question list) reaches the caller as a result. */
    @Test
    public void missingPaperReplyReachesTheCallerAsAResult() {
        TikuSession.signIn();
        AtomicReference<TiKuKaoShiBean> reply = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        new ExamPaperRepository().loadExamDetail(999999, new ResponseCallback<TiKuKaoShiBean>() {
            @Override
            public void onSuccess(TiKuKaoShiBean result) {
                reply.set(result);
            }

            @Override
            public void onError(String e) {
                error.set(e);
            }
        });
        TestServer.await(() -> reply.get() != null || error.get() != null);
        assertEquals(null, error.get());
        assertEquals("003", reply.get().getMsgCode());
    }
}
