/*
 * Connects MockExpalinActivity's annotated fields and its onClick handler to the layout. The
 * constructor looks up each view by id and assigns it to the activity field. It also installs
 * listeners that forward clicks on the collect icon, the collect text and the back button to
 * onClick. unbind undoes all of this and may run only once.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class MockExpalinActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so it can null the fields; afterwards null marks the binding as cleared.
   */
  private MockExpalinActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View shoucangView;
  private View soucangView;
  private View backView;

  @UiThread
  public MockExpalinActivity_ViewBinding(MockExpalinActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MockExpalinActivity_ViewBinding(final MockExpalinActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or the view is of another
    // type.
    target.tv_datika_title = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'tv_datika_title'", TextView.class);
    target.vp_mockjiexi_content = Utils.findRequiredViewAsType(source, R.id.vp_mockjiexi_content, "field 'vp_mockjiexi_content'", ViewPager.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.mTvCurrentNum = Utils.findRequiredViewAsType(source, R.id.tv_current_num, "field 'mTvCurrentNum'", TextView.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
    target.ll_jiexi = Utils.findRequiredViewAsType(source, R.id.ll_jiexi, "field 'll_jiexi'", LinearLayout.class);
    // iv_shoucang is both a field and a click target, so it is found once and cast, and the same
    // View receives the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_shoucang, "field 'iv_shoucang' and method 'onClick'");
    target.iv_shoucang = Utils.castView(view, R.id.iv_shoucang, "field 'iv_shoucang'", ImageView.class);
    shoucangView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // has handled the current one; the activity's two-second lock comes on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_special_titile = Utils.findRequiredViewAsType(source, R.id.tv_special_titile, "field 'tv_special_titile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_soucang, "field 'tv_soucang' and method 'onClick'");
    target.tv_soucang = Utils.castView(view, R.id.tv_soucang, "field 'tv_soucang'", TextView.class);
    soucangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back button gets no field, only click forwarding.
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "method 'onClick'");
    backView = view;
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
    MockExpalinActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_datika_title = null;
    target.vp_mockjiexi_content = null;
    target.fl_content = null;
    target.mTvCurrentNum = null;
    target.mTvTotalNum = null;
    target.ll_jiexi = null;
    target.iv_shoucang = null;
    target.tv_special_titile = null;
    target.tv_soucang = null;

    // Removing the listeners drops their references to the activity.
    shoucangView.setOnClickListener(null);
    shoucangView = null;
    soucangView.setOnClickListener(null);
    soucangView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
