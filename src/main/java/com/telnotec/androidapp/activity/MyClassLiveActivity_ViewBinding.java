/*
 * Connects MyClassLiveActivity's view fields to views under a source view and sends clicks on
 * btn_back and btn_default to the activity's onClick. Lookups are required and typed, so a missing
 * id or wrong class fails during construction with the field name in the message. unbind clears
 * the fields and listeners, and only one call is allowed.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnotec.androidapp.R;

public class MyClassLiveActivity_ViewBinding implements Unbinder {
    private MyClassLiveActivity target;

    /**
     * Button views held only so unbind can remove their listeners.
     */
    private View btnDefaultView;
    private View btnBackView;

    @UiThread
    public MyClassLiveActivity_ViewBinding(MyClassLiveActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyClassLiveActivity_ViewBinding(final MyClassLiveActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
        target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
        btnBackView = view;
        // Debounced listener, so quick repeat taps on back are filtered before finish runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tab_playlist_layout = Utils.findRequiredViewAsType(source, R.id.tab_playlist_layout, "field 'tab_playlist_layout'", TabLayout.class);
        target.vp_playlist = Utils.findRequiredViewAsType(source, R.id.vp_playlist, "field 'vp_playlist'", ViewPager.class);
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
    }

    @Override
    @CallSuper
    public void unbind() {
        MyClassLiveActivity target = this.target;
        // Throws on a second call; target is nulled right after so the check catches any repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvTitle = null;
        target.tab_playlist_layout = null;
        target.vp_playlist = null;
        target.tvDefaultTitle = null;
        target.tvDefaultMsg = null;
        target.btnDefault = null;

        // Removing the listeners stops the buttons from keeping the activity reachable.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        btnDefaultView.setOnClickListener(null);
        btnDefaultView = null;
    }
}
