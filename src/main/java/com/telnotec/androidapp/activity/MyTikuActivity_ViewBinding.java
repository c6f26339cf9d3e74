/*
 * Connects MyTikuActivity's annotated fields to its layout views and routes clicks on five of them
 * to the activity's onClick. The constructor looks up each required view under the given root,
 * casts it to the field's type and stores it on the target. For clickable views it also keeps a
 * private reference so unbind can detach the listener later. unbind reverses all of this once; the
 * target reference serves as the bound/unbound flag.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.customView.IsSlideViewPager;
import com.telnotec.androidapp.tabview.SlidingTabLayout;

public class MyTikuActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind clears it first, so a second call is detected.
     */
    private MyTikuActivity target;

    /**
     * Kept apart from the target's fields because unbind nulls those fields before it detaches
     * these listeners.
     */
    private View tvRightView;
    private View datijiluView;
    private View cuotibenView;
    private View shocangView;
    private View settingView;


    @UiThread
    public MyTikuActivity_ViewBinding(MyTikuActivity target) {
        // Uses the window's decor view as the lookup root, so every id must exist somewhere in the
        // activity's inflated layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyTikuActivity_ViewBinding(final MyTikuActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error naming the field when the id is absent or the
        // view has another type, so a layout change shows up at bind time rather than later as a
        // null.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'tvTitle\'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field \'tvRight\' and method 'onClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field \'tvRight\'", TextView.class);
        tvRightView = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
        // handled, so a double tap does not open two screens. Every clickable view forwards to the
        // single onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        target.tablayoutLineTest = Utils.findRequiredViewAsType(source, R.id.tablayout_line_test, "field \'tablayoutLineTest\'", SlidingTabLayout.class);
        target.vpLineTestContainer = Utils.findRequiredViewAsType(source, R.id.vp_line_test_container, "field \'vpLineTestContainer\'", IsSlideViewPager.class);

        view = Utils.findRequiredView(source, R.id.tv_datijilu, "field \'tv_datijilu\' and method 'onClick'");
        target.tv_datijilu = Utils.castView(view, R.id.tv_datijilu, "field \'tv_datijilu\'", TextView.class);
        datijiluView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_cuotiben, "field \'tv_cuotiben\' and method 'onClick'");
        target.tv_cuotiben = Utils.castView(view, R.id.tv_cuotiben, "field \'tv_cuotiben\'", TextView.class);
        cuotibenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_shocang, "field \'tv_shocang\' and method 'onClick'");
        target.tv_shocang = Utils.castView(view, R.id.tv_shocang, "field \'tv_shocang\'", TextView.class);
        shocangView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_setting, "field \'tv_setting\' and method 'onClick'");
        target.tv_setting = Utils.castView(view, R.id.tv_setting, "field \'tv_setting\'", TextView.class);
        settingView = view;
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
        MyTikuActivity target = this.target;
        if (target == null) {
            // Calling unbind twice is reported as an error instead of being ignored.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.tvRight = null;
        target.tablayoutLineTest = null;
        target.vpLineTestContainer = null;
        target.tv_datijilu = null;
        target.tv_cuotiben = null;
        target.tv_shocang = null;
        target.tv_setting = null;

        // Removing the listeners drops their references to the target, so the activity can be
        // collected even if a view outlives it.
        tvRightView.setOnClickListener(null);
        tvRightView = null;

        datijiluView.setOnClickListener(null);
        datijiluView = null;

        cuotibenView.setOnClickListener(null);
        cuotibenView = null;

        shocangView.setOnClickListener(null);
        shocangView = null;

        settingView.setOnClickListener(null);
        settingView = null;
    }
}
