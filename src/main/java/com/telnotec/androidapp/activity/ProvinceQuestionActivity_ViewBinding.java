/*
 * Binds ProvinceQuestionActivity's five view fields from a root view and sends back-button clicks
 * to its onClick through ButterKnife's debouncing listener; unbind clears those fields and that
 * listener. The one-argument constructor uses the window's decor view as the root, so
 * setContentView must have run first.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ProvinceQuestionActivity_ViewBinding implements Unbinder {
  private ProvinceQuestionActivity target;

  /**
   * Kept so unbind can remove the click listener after the activity field has been cleared.
   */
  private View viewBtnDatikaBack;

  @UiThread
  public ProvinceQuestionActivity_ViewBinding(ProvinceQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProvinceQuestionActivity_ViewBinding(ProvinceQuestionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing from the layout; the description names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_datika_back, "field 'mBtnBack'", ImageView.class);
    viewBtnDatikaBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.x_recyclerview_question_set, "field 'rlv'", XRecyclerView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvinceQuestionActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mTvTitle = null;
    target.rlv = null;
    target.fl_content = null;
    target.ll_progress = null;

    viewBtnDatikaBack.setOnClickListener(null);
    viewBtnDatikaBack = null;
  }
}
