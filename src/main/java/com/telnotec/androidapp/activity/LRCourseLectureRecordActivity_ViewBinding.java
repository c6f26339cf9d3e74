/*
 * Connects the two tab views of LRCourseLectureRecordActivity to its fields and forwards clicks on
 * the back icon to onViewClicked. The back icon has no field on the activity; it is kept here only
 * so unbind can remove its listener. unbind nulls both tab fields, detaches that listener and
 * throws on a second call.
 */
package com.telnotec.androidapp.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.tabview.SlidingTabLayout;

public class LRCourseLectureRecordActivity_ViewBinding implements Unbinder {
  private LRCourseLectureRecordActivity target;

  private View backView;

  @UiThread
  public LRCourseLectureRecordActivity_ViewBinding(LRCourseLectureRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LRCourseLectureRecordActivity_ViewBinding(final LRCourseLectureRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.courseLectureRecodeTab = Utils.findRequiredViewAsType(source, R.id.course_lecture_recode_tab, "field 'courseLectureRecodeTab'", SlidingTabLayout.class);
    target.courseLectureRecodeTabViewpager = Utils.findRequiredViewAsType(source, R.id.course_lecture_recode_tab_viewpager, "field 'courseLectureRecodeTabViewpager'", ViewPager.class);
    // The description mentions only a method because this id is bound for its click alone. The
    // lookup still throws if the view is missing.
    view = Utils.findRequiredView(source, R.id.iv_course_lecture_recode_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing wrapper filters out rapid repeat taps before calling onViewClicked, which
    // takes no view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LRCourseLectureRecordActivity target = this.target;
    // A null target means unbind has already run, and a repeat call is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseLectureRecodeTab = null;
    target.courseLectureRecodeTabViewpager = null;

    // Removing the listener releases the anonymous listener's reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
