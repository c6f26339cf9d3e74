/*
 * Connects MyClassListActivity's view fields to views found under a source view, and routes clicks
 * on btn_default and btn_back to the activity's onClick. Each lookup is required and typed, so a
 * missing id or a wrong view class fails while the binding is constructed, and the message names
 * the field. unbind reverses all of this once.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyClassListActivity_ViewBinding implements Unbinder {
    private MyClassListActivity target;

    /**
     * Button views kept so unbind can detach their click listeners.
     */
    private View btnDefaultView;
    private View btnBackView;

    @UiThread
    public MyClassListActivity_ViewBinding(MyClassListActivity target) {
        // Binds against the window's decor view, so ids anywhere in the content layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyClassListActivity_ViewBinding(final MyClassListActivity target, View source) {
        this.target = target;

        View view;
        target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
        target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
        target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
        target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
        btnDefaultView = view;
        // Debounced listener, so rapid repeated taps are filtered before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
        btnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
        target.iv_guide_mask = Utils.findRequiredViewAsType(source, R.id.iv_guide_mask, "field 'iv_guide_mask'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyClassListActivity target = this.target;
        // A second unbind throws; target is cleared first so any later call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivDefault = null;
        target.tvDefaultTitle = null;
        target.tvDefaultMsg = null;
        target.btnDefault = null;
        target.btnBack = null;
        target.tvTitle = null;
        target.recyclerview = null;
        target.iv_guide_mask = null;

        // Detaching the listeners drops the buttons' references back to the activity.
        btnDefaultView.setOnClickListener(null);
        btnDefaultView = null;
        btnBackView.setOnClickListener(null);
        btnBackView = null;
    }
}
