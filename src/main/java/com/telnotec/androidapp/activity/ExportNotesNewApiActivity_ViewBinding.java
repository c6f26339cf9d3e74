/*
 * Binds the views and the back-button click of ExportNotesNewApiActivity for ButterKnife. The
 * constructor finds each required id under source and writes the view straight into the activity's
 * package-visible fields, which is why those fields are not private. unbind clears those fields
 * and the listener again, and ButterKnife.bind(this) in the activity reaches this class by its
 * name.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class ExportNotesNewApiActivity_ViewBinding implements Unbinder {

    private ExportNotesNewApiActivity target;

    private View btnBackView;

    @UiThread
    public ExportNotesNewApiActivity_ViewBinding(ExportNotesNewApiActivity target) {
        // The window's decor view is the root searched for each id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExportNotesNewApiActivity_ViewBinding(final ExportNotesNewApiActivity target, View source) {

        this.target = target;

        View view;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);

        target.rlv = Utils.findRequiredViewAsType(source, R.id.x_recyclerview_notes, "field 'rlv'", RecyclerView.class);

        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);

        target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
        btnBackView = view;
        // Clicks that pass the debouncing listener go to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        ExportNotesNewApiActivity target = this.target;

        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.tv_title = null;

        target.rlv = null;

        target.fl_content = null;

        target.ll_progress = null;

        // btnBackView is held only so that its listener can be removed here.
        btnBackView.setOnClickListener(null);

        btnBackView = null;
    }
}
