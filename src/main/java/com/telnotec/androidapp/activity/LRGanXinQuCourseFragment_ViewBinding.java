/*
 * Connects the fragment's annotated view fields to the views with matching ids in the layout
 * inflated by onCreateView, and routes taps on the commit and close views to the fragment's
 * onClick. unbind undoes all of this. ButterKnife.bind returns an instance of this class as the
 * Unbinder.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.customView.AutoHeightViewPager;
import com.telnotec.androidapp.tabview.SlidingTabLayout;

public class LRGanXinQuCourseFragment_ViewBinding implements Unbinder {
  private LRGanXinQuCourseFragment target;

  /**
   * Both click views are kept so that unbind can detach their listeners.
   */
  private View viewSelectCommit;

  private View viewCloseGanxinqu;

  @UiThread
  public LRGanXinQuCourseFragment_ViewBinding(final LRGanXinQuCourseFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws, and the quoted field name appears in the
    // error message.
    target.rvMyBuy = Utils.findRequiredViewAsType(source, R.id.rvMyBuy, "field 'rvMyBuy'", RecyclerView.class);
    target.tvBuyCourseTitle = Utils.findRequiredViewAsType(source, R.id.tvBuyCourseTitle, "field 'tvBuyCourseTitle'", TextView.class);
    target.slCourse = Utils.findRequiredViewAsType(source, R.id.slCourse, "field 'slCourse'", SlidingTabLayout.class);
    target.vpSelect = Utils.findRequiredViewAsType(source, R.id.vpSelect, "field 'vpSelect'", AutoHeightViewPager.class);
    target.rlBuy = Utils.findRequiredViewAsType(source, R.id.rlBuy, "field 'rlBuy'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.select_commit, "method 'onClick'");
    viewSelectCommit = view;
    // The debouncing listener ignores a click that arrives right after another one, so a double
    // tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_ganxinqu, "method 'onClick'");
    viewCloseGanxinqu = view;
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
    LRGanXinQuCourseFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMyBuy = null;
    target.tvBuyCourseTitle = null;
    target.slCourse = null;
    target.vpSelect = null;
    target.rlBuy = null;

    // Clearing the listeners stops the views from holding a reference back to the fragment.
    viewSelectCommit.setOnClickListener(null);
    viewSelectCommit = null;
    viewCloseGanxinqu.setOnClickListener(null);
    viewCloseGanxinqu = null;
  }
}
