/*
 * Connects FreeClassListActivity's annotated fields to views in its layout and routes clicks on
 * the right title text, the default-page button and the mask view to the activity's onClick. The
 * constructor looks up each view by id, failing if one is missing or of the wrong type. It keeps
 * the three clickable views so unbind can detach their listeners. unbind clears every bound field
 * and listener and may be called only once per binding.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FreeClassListActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a second unbind is detected.
     */
    private FreeClassListActivity target;

    /**
     * These three are kept only so unbind can remove their click listeners after the target's
     * fields are nulled.
     */
    private View tvRightView;
    private View btnDefaultView;
    private View maskView;

    @UiThread
    public FreeClassListActivity_ViewBinding(FreeClassListActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreeClassListActivity_ViewBinding(final FreeClassListActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the description string names the field in that error.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        // DebouncingOnClickListener ignores a click that arrives right after another, so a quick
        // double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
        target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
        target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
        target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
        btnDefaultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.view_maskView, "field 'viewMaskView' and method 'onClick'");
        // The field is a plain View, so it is assigned without a cast.
        target.viewMaskView = view;
        maskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lvMune = Utils.findRequiredViewAsType(source, R.id.lv_mune, "field 'lvMune'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the fields be cleared after this.target is set to null.
        FreeClassListActivity target = this.target;
        if (target == null) {
            // Thrown on a second unbind, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.tvTitle = null;
        target.tvRight = null;
        target.ivDefault = null;
        target.tvDefaultTitle = null;
        target.tvDefaultMsg = null;
        target.btnDefault = null;
        target.mRefreshLayout = null;
        target.gridView = null;
        target.viewMaskView = null;
        target.lvMune = null;

        // Listeners are removed as well as fields nulled, so these views stop holding the
        // anonymous listeners that reference the activity.
        tvRightView.setOnClickListener(null);
        tvRightView = null;

        btnDefaultView.setOnClickListener(null);
        btnDefaultView = null;

        maskView.setOnClickListener(null);
        maskView = null;
    }
}
