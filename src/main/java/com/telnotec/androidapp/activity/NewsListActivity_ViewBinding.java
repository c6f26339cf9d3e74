/*
 * Binds NewsListActivity's annotated views from its layout and wires the retry button to the
 * activity's onClick. unbind clears those fields, detaches the listener and may only be called
 * once. emptyView is not handled here; the activity looks that container up itself.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.Button;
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

public class NewsListActivity_ViewBinding implements Unbinder {
    private NewsListActivity target;

    private View btnDefaultView;


    @UiThread
    public NewsListActivity_ViewBinding(NewsListActivity target) {
        // Uses the window's decor view as the lookup root, so every bound id must be in the
        // inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsListActivity_ViewBinding(final NewsListActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'tvTitle\'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field \'gridView\'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field \'mRefreshLayout\'", SmartRefreshLayout.class);


        target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field \'ivDefault\'", ImageView.class);
        target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field \'tvDefaultTitle\'", TextView.class);
        target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field \'tvDefaultMsg\'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_default, "field \'btnDefault\' and method 'onClick'");
        target.btnDefault = Utils.castView(view, R.id.btn_default, "field \'btnDefault\'", Button.class);
        btnDefaultView = view;
        // Only the retry button gets a listener. The debouncing wrapper ignores taps that land
        // while an earlier one is being handled, so one press triggers one reload.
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
        NewsListActivity target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.gridView = null;
        target.mRefreshLayout = null;

        target.ivDefault = null;
        target.tvDefaultTitle = null;
        target.tvDefaultMsg = null;
        target.btnDefault = null;

        // Detaching the listener removes the view's path back to the activity through this
        // binding's anonymous listener.
        btnDefaultView.setOnClickListener(null);
        btnDefaultView = null;

    }
}
