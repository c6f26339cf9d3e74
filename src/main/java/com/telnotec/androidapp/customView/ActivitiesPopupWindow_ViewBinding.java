/*
 * Connects ActivitiesPopupWindow to its inflated layout. The constructor finds both ImageViews in
 * source, stores them in the target's fields and forwards their clicks to target.onClick, and
 * unbind undoes each of these steps. The binding keeps its own references to the two views so that
 * their listeners can still be cleared after the target's fields are nulled.
 */
package com.telnotec.androidapp.customView;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class ActivitiesPopupWindow_ViewBinding implements Unbinder {
  private ActivitiesPopupWindow target;

  private View btnFinishView;

  private View ivActivitiesView;

  @UiThread
  public ActivitiesPopupWindow_ViewBinding(final ActivitiesPopupWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the description string names the
    // field and the method in that error.
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", ImageView.class);
    btnFinishView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_activities, "field 'ivActivities' and method 'onClick'");
    target.ivActivities = Utils.castView(view, R.id.iv_activities, "field 'ivActivities'", ImageView.class);
    ivActivitiesView = view;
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
    ActivitiesPopupWindow target = this.target;
    // A second unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnFinish = null;
    target.ivActivities = null;

    btnFinishView.setOnClickListener(null);
    btnFinishView = null;
    ivActivitiesView.setOnClickListener(null);
    ivActivitiesView = null;
  }
}
