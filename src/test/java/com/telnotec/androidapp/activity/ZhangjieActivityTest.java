package com.telnotec.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.gson.Gson;
import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;
import com.telnotec.androidapp.TikuSession;
import com.telnotec.androidapp.been.PaperTreeListBean;
import com.telnotec.androidapp.fragment.mytiku.ZhangjieFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import static org.junit.Assert.assertTrue;

/** Choosing a chapter of "my question bank" lists its sections; a paper tapped there opens for practice. */
@RunWith(RobolectricTestRunner.class)
public class ZhangjieActivityTest {

    /** Taps the row of a list that shows the text. */
    private static void tapRow(RecyclerView list, String text) {
        QuestionScreens.layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (QuestionScreens.texts(row).stream().anyMatch(t -> t.contains(text))) {
                row.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + QuestionScreens.texts(list));
    }

    /** The paper tree of subject 11 as the server sends it. */
    private String tree;

    /**
     * Opens the first chapter the chapter tab (ZhangjieFragment) hands over, with its section open so that its paper
     * row stands in the adapter's data.
     */
    private ZhangjieActivity chapterWithItsSectionOpen() {
        String key = TikuSession.signIn();
        tree = TikuSession.rpc("SpecialExam.GetSubjectPaperListsByExamPaperTypeAndExamIDNew",
                "{\"PaperType\":\"4\",\"UserID\":1001,\"UserAuthKey\":\"" + key + "\",\"ExamId\":\"11\"}");
        PaperTreeListBean.ResultDataBean chapter = new Gson().fromJson(tree, PaperTreeListBean.class).ResultData.get(0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ZhangjieActivity.class)
                .putExtra("subjectId", "11").putExtra("subjectName", "行政职业能力测验").putExtra("isBuy", true)
                .putExtra("data", chapter);

        ZhangjieActivity papers = Robolectric.buildActivity(ZhangjieActivity.class, open).setup().get();
        RecyclerView rows = papers.findViewById(R.id.rv_tree_list);
        TestServer.await(() -> rows.getAdapter().getItemCount() > 0);
        QuestionScreens.layOut(rows);
        if (QuestionScreens.texts(rows).stream().noneMatch(t -> t.contains("行测模拟卷（一）"))) {
            tapRow(rows, "行政职业能力测验");   // opens the section
        }
        return papers;
    }

    @Test
    public void chosenChapterPaperOpensForPractice() {
        ZhangjieActivity papers = chapterWithItsSectionOpen();
        tapRow(papers.findViewById(R.id.rv_tree_list), "行测模拟卷（一）");
        Intent exam = shadowOf(papers).getNextStartedActivity();
        assertEquals(TiKuKaoShiActivity.class.getName(), exam.getComponent().getClassName());
        assertEquals(502, exam.getIntExtra("PaperID", 0));
        assertEquals("moni_linian", exam.getStringExtra("tag"));
    }

    /** 我的题库 recreated by the system (a rotation, or after the process was ended): its chapter tab keeps its subject. */
    @Test
    public void recreatedQuestionBankHandsItsChaptersOverWithTheSubject() {
        TikuSession.signIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyTikuActivity.class)
                .putExtra("subjectId", "11").putExtra("subjectName", "行政职业能力测验").putExtra("isBuy", true);
        ActivityController<MyTikuActivity> tiku = Robolectric.buildActivity(MyTikuActivity.class, open).setup();
        tiku.recreate();
        Fragment chapters = tiku.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ZhangjieFragment).findFirst().get();
        RecyclerView rows = chapters.getView().findViewById(R.id.rv_tree_list);
        TestServer.await(() -> !((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty());
        tapRow(rows, "行政职业能力测验");
        Intent chapter = shadowOf(tiku.get()).getNextStartedActivity();
        assertEquals(ZhangjieActivity.class.getName(), chapter.getComponent().getClassName());
        assertEquals("11", chapter.getStringExtra("subjectId"));
        assertEquals("行政职业能力测验", chapter.getStringExtra("subjectName"));
        assertTrue(chapter.getBooleanExtra("isBuy", false));
    }

    @Test
    public void aRefreshedTreeWithTheSectionOpenKeepsItsRows() {
        ZhangjieActivity papers = chapterWithItsSectionOpen();
        RecyclerView rows = papers.findViewById(R.id.rv_tree_list);
        // what a refresh event (after a paper is handed in) brings back: the same tree
        papers.showPaperTree(new Gson().fromJson(tree, PaperTreeListBean.class));
        QuestionScreens.layOut(rows);
        assertTrue(QuestionScreens.texts(rows).stream().anyMatch(t -> t.contains("行测模拟卷（一）")));
    }
}
