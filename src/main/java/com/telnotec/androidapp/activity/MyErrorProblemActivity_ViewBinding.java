/*
 * Connects MyErrorProblemActivity's bound fields and back-button handler to the views under a root
 * view, and clears them again on unbind. The one-argument constructor uses the window's decor view
 * as the root. Each lookup is a required one, so a missing view id fails during binding instead of
 * leaving a field null.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class MyErrorProblemActivity_ViewBinding implements Unbinder {
  private MyErrorProblemActivity target;

  /**
   * Kept so unbind can take the click listener off the same back-button view.
   */
  private View backView;

  @UiThread
  public MyErrorProblemActivity_ViewBinding(MyErrorProblemActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyErrorProblemActivity_ViewBinding(final MyErrorProblemActivity target, View source) {
    this.target = target;

    View view;
    target.rlv_mep = Utils.findRequiredViewAsType(source, R.id.rlv_mep, "field 'rlv_mep'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
    backView = view;
    // The debouncing listener passes back-button taps to the activity's onClick, which finishes
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyErrorProblemActivity target = this.target;
    // Calling unbind twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_mep = null;
    target.mBtnBack = null;
    target.mTvTitle = null;
    target.fl_content = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
