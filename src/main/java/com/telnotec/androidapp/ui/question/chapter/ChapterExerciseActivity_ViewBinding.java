/*
 * Connects the chapter screen's layout to its fields: it looks up the title TextView and the
 * RecyclerView under the given root and stores them into the activity. It also wires the back
 * button to the activity's onClick. unbind reverses this once: it clears the target, both fields
 * and the back button's listener.
 */
package com.telnotec.androidapp.ui.question.chapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class ChapterExerciseActivity_ViewBinding implements Unbinder {
    private ChapterExerciseActivity target;

    private View backView;

    @UiThread
    public ChapterExerciseActivity_ViewBinding(ChapterExerciseActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChapterExerciseActivity_ViewBinding(final ChapterExerciseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent or the view has another type; the
        // quoted text names the field in that error.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_chapter_exercise, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_datika_back, "method 'onClick'");
        backView = view;
        // The debouncing listener collapses rapid repeated taps into one call to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ChapterExerciseActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.rv = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
