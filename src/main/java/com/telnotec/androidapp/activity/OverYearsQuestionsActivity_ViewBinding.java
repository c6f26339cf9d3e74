/*
 * Looks up each view field of OverYearsQuestionsActivity by resource id and assigns it. It also
 * routes the back button's clicks to the activity's onClick through a DebouncingOnClickListener.
 * unbind undoes all of this once, clearing the fields and removing the listener.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class OverYearsQuestionsActivity_ViewBinding implements Unbinder {
  private OverYearsQuestionsActivity target;

  /**
   * Kept only so that unbind can remove the click listener it set.
   */
  private View backView;

  @UiThread
  public OverYearsQuestionsActivity_ViewBinding(OverYearsQuestionsActivity target) {
    // Uses the window's decor view as the root under which all ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverYearsQuestionsActivity_ViewBinding(final OverYearsQuestionsActivity target,
      View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click target, so it is looked up first and then cast
    // to ImageView.
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick switches on the view id, and btn_datika_back finishes the activity.
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.x_recyclerview_overyears, "field 'rlv'", XRecyclerView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverYearsQuestionsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mTvTitle = null;
    target.rlv = null;
    target.fl_content = null;

    // The listener is removed from the stored view because target.mBtnBack has just been set to
    // null.
    backView.setOnClickListener(null);
    backView = null;
  }
}
