package com.telnotec.androidapp.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Steps through the question-bank screens the way a user does (shared by the question-bank tests). */
public final class QuestionScreens {
    private QuestionScreens() {
    }

    /** Opens a past paper in the exam screen the way ProvinceQuestionActivity does, and waits for its questions. */
    public static TiKuKaoShiActivity openPaper(int paperId, int questionCount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TiKuKaoShiActivity.class)
                .putExtra("PaperID", paperId).putExtra("operateStatus", 0).putExtra("tag", "moni_linian");
        TiKuKaoShiActivity activity = Robolectric.buildActivity(TiKuKaoShiActivity.class, intent).setup().get();
        TextView total = activity.findViewById(R.id.tv_total_num);
        TestServer.await(() -> ("/" + questionCount).contentEquals(total.getText()));
        return activity;
    }

    /** Goes to a question (0-based) of a pager. */
    public static void goTo(Activity activity, int pagerId, int index) {
        ViewPager pager = activity.findViewById(pagerId);
        pager.setCurrentItem(index, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps an option (0 = A) of the question the pager shows now. */
    public static void choose(Activity activity, int pagerId, int option) {
        ViewPager pager = activity.findViewById(pagerId);
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX() && child.findViewById(R.id.rlv_kaoshi_options) != null) {
                page = child;
            }
        }
        if (page == null) {
            throw new AssertionError("no question shown");
        }
        RecyclerView options = page.findViewById(R.id.rlv_kaoshi_options);
        layOut(options);
        options.getChildAt(option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the shown paper (one option per question, -1 = leave it) and submits it; returns the report screen's intent. */
    public static Intent practise(TiKuKaoShiActivity activity, int... options) {
        for (int i = 0; i < options.length; i++) {
            if (options[i] >= 0) {
                goTo(activity, R.id.vp_tikukaoshi_content, i);
                choose(activity, R.id.vp_tikukaoshi_content, options[i]);
            }
        }
        activity.findViewById(R.id.tv_tijiao).performClick();
        TestServer.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1000, view.getMeasuredHeight());
    }

    /** Every text the view tree shows (lays out recycler views first so their rows exist). */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getChildCount() == 0) {
            layOut(v);
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    public static boolean shows(Activity activity, String text) {
        for (String t : texts(activity.getWindow().getDecorView())) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }
}
