/*
 * Binds LearningRecordActivity's title, tab bar, pager and back button from its layout.
 * Back-button clicks go to the activity's onClick through a debouncing listener. unbind nulls
 * these fields, removes the listener and throws if it is called again.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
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

/**
 * 学习记录绑定 view
 */
public class LearningRecordActivity_ViewBinding implements Unbinder {
    private LearningRecordActivity target;

    /**
     * Kept so that unbind can detach the back-button listener.
     */
    private View backView;

    /**
     * 构造器，传入当前绑定对象
     *
     * @param target 绑定的页面
     */
    @UiThread
    public LearningRecordActivity_ViewBinding(LearningRecordActivity target) {
        // The lookup root is the window's decor view, so setContentView must run before this.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LearningRecordActivity_ViewBinding(final LearningRecordActivity target, View source) {
        this.target = target;
        //获取标题
        target.tv_datika_title = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'tv_datika_title'", TextView.class);
        target.tab_record = Utils.findRequiredViewAsType(source, R.id.tab_record, "field 'tab_record'", TabLayout.class);
        target.vp_rcord = Utils.findRequiredViewAsType(source, R.id.vp_record, "field 'vp_rcord'", ViewPager.class);
        View view;
        //获取title后退键及后退键监听事件
        view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
        target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
        backView = view;
        // Forwards the click to onClick, which finishes the activity when the id is the back
        // button.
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
        LearningRecordActivity target = this.target;
        // target doubles as the bound flag: a second unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tv_datika_title = null;
        target.tab_record = null;
        target.vp_rcord = null;
        target.mBtnBack = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
