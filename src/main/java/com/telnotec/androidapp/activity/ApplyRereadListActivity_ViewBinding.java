/*
 * Looks up ApplyRereadListActivity's title, answer list and content container in a view tree and
 * writes them into the activity's fields. Clicks on the back and apply buttons go to the
 * activity's onViewClicked, which receives the clicked view. The two button views are kept so that
 * unbind can detach their listeners. Unbind clears the target first, so a second call throws
 * instead of clearing the views again.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class ApplyRereadListActivity_ViewBinding implements Unbinder {
  private ApplyRereadListActivity target;

  private View btnBack;
  private View btnApply;

  @UiThread
  public ApplyRereadListActivity_ViewBinding(ApplyRereadListActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRereadListActivity_ViewBinding(final ApplyRereadListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.answerRecyclerview = Utils.findRequiredViewAsType(source, R.id.answer_recyclerview, "field 'answerRecyclerview'", RecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    // Both buttons share one handler, and the activity tells them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBack = view;
    // DebouncingOnClickListener drops a repeat click that arrives straight after an earlier one,
    // so a double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    btnApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRereadListActivity target = this.target;
    // Setting target to null before anything else is what makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.answerRecyclerview = null;
    target.flContent = null;

    // Removing the listeners means the views no longer reach the activity through the anonymous
    // listeners, which capture target.
    btnBack.setOnClickListener(null);
    btnBack = null;
    btnApply.setOnClickListener(null);
    btnApply = null;
  }
}
