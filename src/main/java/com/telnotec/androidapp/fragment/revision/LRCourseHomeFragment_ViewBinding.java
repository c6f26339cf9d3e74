/*
 * ButterKnife binding for LRCourseHomeFragment. The constructor finds the tab strip, header icon
 * and pager in the inflated view, assigns them to the fragment's fields and wires the icon's
 * debounced click to onViewClicked, and unbind reverses all of it.
 */
package com.telnotec.androidapp.fragment.revision;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.tabview.SlidingTabLayout;

public class LRCourseHomeFragment_ViewBinding implements Unbinder {
  private LRCourseHomeFragment target;

  /**
   * Kept so unbind can detach the click listener after the target's fields are cleared.
   */
  private View viewChooseLike;

  @UiThread
  public LRCourseHomeFragment_ViewBinding(final LRCourseHomeFragment target, View source) {
    this.target = target;

    View view;
    target.tablayoutCourseHome = Utils.findRequiredViewAsType(source, R.id.tablayout_course_home, "field 'tablayoutCourseHome'", SlidingTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_course_home_choose_like, "field 'ivCourseHomeChooseLike' and method 'onViewClicked'");
    target.ivCourseHomeChooseLike = Utils.castView(view, R.id.iv_course_home_choose_like, "field 'ivCourseHomeChooseLike'", AppCompatImageView.class);
    viewChooseLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.vpCourseHomeContainer = Utils.findRequiredViewAsType(source, R.id.vp_course_home_container, "field 'vpCourseHomeContainer'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LRCourseHomeFragment target = this.target;
    // A second unbind call fails here because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutCourseHome = null;
    target.ivCourseHomeChooseLike = null;
    target.vpCourseHomeContainer = null;

    viewChooseLike.setOnClickListener(null);
    viewChooseLike = null;
  }
}
