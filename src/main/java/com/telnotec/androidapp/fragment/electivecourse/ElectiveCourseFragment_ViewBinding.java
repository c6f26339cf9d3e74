/*
 * Binds ElectiveCourseFragment's views and click handlers from the inflated layout and removes
 * both on unbind.
 */
package com.telnotec.androidapp.fragment.electivecourse;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnotec.androidapp.R;

public class ElectiveCourseFragment_ViewBinding implements Unbinder {
  private ElectiveCourseFragment target;

  /**
   * Views that got listeners are kept so unbind can remove those listeners. item_myclass is also
   * bound as a field, while xuanke_back is only a click target.
   */
  private View viewItemMyclass;

  private View viewXuankeBack;

  @UiThread
  public ElectiveCourseFragment_ViewBinding(final ElectiveCourseFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.item_myclass, "field 'itemMyclass' and method 'onClick'");
    target.itemMyclass = Utils.castView(view, R.id.item_myclass, "field 'itemMyclass'", TextView.class);
    viewItemMyclass = view;
    // The debouncing listener forwards the click to the fragment's onClick and drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ta_eletive = Utils.findRequiredViewAsType(source, R.id.ta_eletive, "field 'ta_eletive'", TabLayout.class);
    target.vp_elective = Utils.findRequiredViewAsType(source, R.id.vp_elective, "field 'vp_elective'", ViewPager.class);
    // Only the click is bound here, so the layout must contain xuanke_back even though no field
    // holds it.
    view = Utils.findRequiredView(source, R.id.xuanke_back, "method 'onClickBack'");
    viewXuankeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectiveCourseFragment target = this.target;
    // Unbinding twice throws, because target is set to null on the first call. Listeners are
    // removed after the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemMyclass = null;
    target.ta_eletive = null;
    target.vp_elective = null;

    viewItemMyclass.setOnClickListener(null);
    viewItemMyclass = null;
    viewXuankeBack.setOnClickListener(null);
    viewXuankeBack = null;
  }
}
