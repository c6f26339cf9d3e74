/*
 * Connects FeedbackSucceedActivity's two fields and its onClick handler to the layout through
 * ButterKnife's Unbinder contract. Each view is found, cast and given a debouncing click listener
 * that calls onClick. unbind clears the fields and detaches the listeners, and may run only once.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class FeedbackSucceedActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private FeedbackSucceedActivity target;

    /**
     * Held only so unbind can detach the listeners from these two views.
     */
    private View closeView;
    private View finishView;

    /**
     * Looks up the ids under the window's decor view.
     */
    @UiThread
    public FeedbackSucceedActivity_ViewBinding(FeedbackSucceedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackSucceedActivity_ViewBinding(final FeedbackSucceedActivity target, View source) {
        this.target = target;

        // Throws with a message naming the field and method if iv_close is absent. The cast to
        // ImageView fails the same way if the view has another type.
        View view1 = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view1, R.id.iv_close, "field 'ivClose'", ImageView.class);
        closeView = view1;
        // Repeated taps that come before the debounce reset are ignored, so finish is requested
        // once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
        target.btnFinish = Utils.castView(view2, R.id.btn_finish, "field 'btnFinish'", Button.class);
        finishView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackSucceedActivity target = this.target;
        // Calling unbind a second time throws instead of returning.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.ivClose = null;
        target.btnFinish = null;

        // Removing the listeners drops the references to the activity that they captured.
        closeView.setOnClickListener(null);
        closeView = null;
        finishView.setOnClickListener(null);
        finishView = null;
    }
}
