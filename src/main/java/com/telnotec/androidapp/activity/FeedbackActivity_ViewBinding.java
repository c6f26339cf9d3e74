/*
 * Connects FeedbackActivity's annotated fields and click handlers to the views in its layout
 * through ButterKnife's Unbinder contract. The constructor looks up each view by id and assigns it
 * to the activity's fields. Clicks on the three option buttons go to choose, and clicks on the
 * submit button go to onClick. unbind reverses this once: it nulls the activity's fields and
 * removes the four click listeners.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private FeedbackActivity target;

    /**
     * The clickable views are kept here only so unbind can remove their listeners after the
     * activity's fields are nulled.
     */
    private View kechengJianyiView;
    private View gongnengJianyiView;
    private View kadunBengkuiView;
    private View submitView;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // Uses the window's decor view as the search root, so every id must be present somewhere
        // in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the quoted field when the id is
        // missing or the view has another type. A layout change therefore fails at bind time
        // instead of leaving a null for later.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvKecheng = Utils.findRequiredViewAsType(source, R.id.tv_kecheng, "field 'tvKecheng'", TextView.class);
        // The description names both the field and the method because this view serves both. The
        // lookup and the cast are split so the untyped view can also carry the listener.
        View view1 = Utils.findRequiredView(source, R.id.btn_kecheng_jianyi, "field 'btnKechengJianyi' and method 'choose'");
        target.btnKechengJianyi = Utils.castView(view1, R.id.btn_kecheng_jianyi, "field 'btnKechengJianyi'", LinearLayout.class);
        kechengJianyiView = view1;
        // The debouncing listener ignores further clicks until a reset posted to the main thread
        // after the first click runs. A fast double tap therefore reaches choose only once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choose(p0);
            }
        });
        target.tvGongneng = Utils.findRequiredViewAsType(source, R.id.tv_gongneng, "field 'tvGongneng'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.btn_gongneng_jianyi, "field 'btnGongnengJianyi' and method 'choose'");
        target.btnGongnengJianyi = Utils.castView(view2, R.id.btn_gongneng_jianyi, "field 'btnGongnengJianyi'", LinearLayout.class);
        gongnengJianyiView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choose(p0);
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.btn_kadun_bengkui, "field 'btnKadunBengkui' and method 'choose'");
        target.btnKadunBengkui = Utils.castView(view3, R.id.btn_kadun_bengkui, "field 'btnKadunBengkui'", LinearLayout.class);
        kadunBengkuiView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.choose(p0);
            }
        });
        target.etYijian = Utils.findRequiredViewAsType(source, R.id.et_yijian, "field 'etYijian'", EditText.class);
        // The submit view is cast to TextView to match the btnSubmit field; a layout that makes it
        // some other kind of view fails here.
        View view4 = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
        target.btnSubmit = Utils.castView(view4, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
        submitView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvKadun = Utils.findRequiredViewAsType(source, R.id.tv_kadun, "field 'tvKadun'", TextView.class);
        target.tvZishu = Utils.findRequiredViewAsType(source, R.id.tv_zishu, "field 'tvZishu'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        // Calling unbind a second time throws an error instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;
        target.tvTitle = null;
        target.tvKecheng = null;
        target.btnKechengJianyi = null;
        target.tvGongneng = null;
        target.btnGongnengJianyi = null;
        target.btnKadunBengkui = null;
        target.etYijian = null;
        target.btnSubmit = null;
        target.tvKadun = null;
        target.tvZishu = null;

        // Each anonymous listener captures target. Detaching it drops the view's reference to the
        // activity, even though the view itself stays in the layout.
        kechengJianyiView.setOnClickListener(null);
        kechengJianyiView = null;
        gongnengJianyiView.setOnClickListener(null);
        gongnengJianyiView = null;
        kadunBengkuiView.setOnClickListener(null);
        kadunBengkuiView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
