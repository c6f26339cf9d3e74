/*
 * Connects the wrong-answer list screen's layout to its fields and routes both title-bar buttons
 * to its onClick. The content frame, title, refresh layout and list are looked up by id and typed.
 * The back and share views are each fetched once, cast into their ImageView fields and given one
 * debouncing listener that calls onClick, which then switches on the view id. unbind may run only
 * once; it nulls all six fields and removes both listeners.
 */
package com.telnotec.androidapp.ui.question.error;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyErrorListActivity_ViewBinding implements Unbinder {
    private MyErrorListActivity target;

    private View backView;
    private View shareView;

    @UiThread
    public MyErrorListActivity_ViewBinding(MyErrorListActivity target) {
        // The decor view is used as the root, so ids are found anywhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyErrorListActivity_ViewBinding(final MyErrorListActivity target, View source) {
        this.target = target;

        View view;
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        // The error text names both the field and the method, since this one view serves both
        // bindings.
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'ivTitleBack' and method 'onClick'");
        // castView throws if the view found for btn_back is not an ImageView.
        target.ivTitleBack = Utils.castView(view, R.id.btn_back, "field 'ivTitleBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivTitleRight' and method 'onClick'");
        target.ivTitleRight = Utils.castView(view, R.id.iv_share, "field 'ivTitleRight'", ImageView.class);
        shareView = view;
        // Both listeners call the same onClick, and the activity tells back from share by the
        // clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_my_error_list, "field 'refresh'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_my_error_list, "field 'rv'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyErrorListActivity target = this.target;
        // Calling unbind twice throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_content = null;
        target.ivTitleBack = null;
        target.tvTitle = null;
        target.ivTitleRight = null;
        target.refresh = null;
        target.rv = null;

        // Removing the listeners drops the references each anonymous listener holds to the
        // activity.
        backView.setOnClickListener(null);
        backView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
