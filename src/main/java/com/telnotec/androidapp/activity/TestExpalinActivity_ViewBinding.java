/*
 * Connects TestExpalinActivity's fields and click handler to the views of its layout. The
 * constructor looks up each view in source by id and checks its type, assigns it to the matching
 * activity field, and gives the five clickable views a debouncing listener that forwards to
 * target.onClick. The one-argument constructor searches the window's decor view. unbind undoes
 * this: it nulls every field, removes every listener, and refuses to run a second time.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class TestExpalinActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private TestExpalinActivity target;

    /**
     * Kept so unbind can detach their listeners. tv_soucang has no activity field, so
     * viewTvSoucang is the only reference to it.
     */
    private View viewIvShoucang;
    private View viewIvDatika;
    private View viewBtnDatikaBack;
    private View viewIvCorrect;
    private View viewTvSoucang;

    @UiThread
    public TestExpalinActivity_ViewBinding(TestExpalinActivity target) {
        // The decor view is the root of the whole window, so any id in the activity's layout can
        // be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TestExpalinActivity_ViewBinding(final TestExpalinActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type. A
        // changed layout therefore fails here instead of later in the activity.
        target.ll_jiexi = Utils.findRequiredViewAsType(source, R.id.ll_jiexi, "field 'll_jiexi'", LinearLayout.class);
        target.mTvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'mTvCurrentNum'", TextView.class);
        target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
        target.mVpJiexiContent = Utils.findRequiredViewAsType(source, R.id.vp_jiexi_content, "field 'mVpJiexiContent'", ViewPager.class);
        target.tv_total_time = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tv_total_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_shoucang, "field 'iv_shoucang' and method 'onClick'");
        target.iv_shoucang = Utils.castView(view, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
        viewIvShoucang = view;
        // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself
        // on the main thread, then passes the view on to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
        target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_datika, "field 'iv_datika' and method 'onClick'");
        target.iv_datika = Utils.castView(view, R.id.iv_datika, "field 'iv_datika'", ImageView.class);
        viewIvDatika = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlc_datika = Utils.findRequiredViewAsType(source, R.id.rlc_datika, "field 'rlc_datika'", RecyclerView.class);
        target.tv_datika_des = Utils.findRequiredViewAsType(source, R.id.tv_datika_des, "field 'tv_datika_des'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
        target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
        viewBtnDatikaBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
        target.layoutDatika = Utils.findRequiredViewAsType(source, R.id.layout_datika, "field 'layoutDatika'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_correct, "field 'iv_correct' and method 'onClick'");
        target.iv_correct = Utils.castView(view, R.id.iv_correct, "field 'iv_correct'", ImageView.class);
        viewIvCorrect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_tijiao = Utils.findRequiredViewAsType(source, R.id.tv_tijiao, "field 'tv_tijiao'", TextView.class);
        // Bound only for its click, which shares the collect branch of onClick with iv_shoucang.
        view = Utils.findRequiredView(source, R.id.tv_soucang, "method 'onClick'");
        viewTvSoucang = view;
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
        TestExpalinActivity target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated call fails at the check above.
        this.target = null;

        target.ll_jiexi = null;
        target.mTvCurrentNum = null;
        target.mTvTotalNum = null;
        target.mVpJiexiContent = null;
        target.tv_total_time = null;
        target.iv_shoucang = null;
        target.tv_special_titile = null;
        target.fl_content = null;
        target.iv_datika = null;
        target.rlc_datika = null;
        target.tv_datika_des = null;
        target.mBtnBack = null;
        target.mTvTitle = null;
        target.layoutDatika = null;
        target.iv_correct = null;
        target.tv_tijiao = null;

        // Removing the listeners stops these views from keeping the activity reachable through the
        // listeners' target reference.
        viewIvShoucang.setOnClickListener(null);
        viewIvShoucang = null;
        viewIvDatika.setOnClickListener(null);
        viewIvDatika = null;
        viewBtnDatikaBack.setOnClickListener(null);
        viewBtnDatikaBack = null;
        viewIvCorrect.setOnClickListener(null);
        viewIvCorrect = null;
        viewTvSoucang.setOnClickListener(null);
        viewTvSoucang = null;
    }
}
