/*
 * Connects ProblemListActivity to its layout. The constructor finds the right-hand button, the
 * answer RecyclerView and the content FrameLayout in the root view and writes them into the
 * activity's fields. It wires the right-hand and back buttons to the activity's onClick through
 * debouncing listeners. unbind clears target first, then the fields and both listeners; a repeated
 * call throws IllegalStateException.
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

public class ProblemListActivity_ViewBinding implements Unbinder {
  private ProblemListActivity target;

  private View viewRight;

  private View viewBack;

  @UiThread
  public ProblemListActivity_ViewBinding(ProblemListActivity target) {
    // The single-argument form searches the activity's decor view, which covers its whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemListActivity_ViewBinding(final ProblemListActivity target, View source) {
    this.target = target;

    View view;
    // The same view is both the btnRight field and a click target, so it is looked up once and
    // then cast to TextView. A missing id or a wrong type fails here, with the quoted description
    // in the error.
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'btnRight' and method 'onClick'");
    target.btnRight = Utils.castView(view, R.id.btn_right, "field 'btnRight'", TextView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons reach the same onClick, which tells them apart by view id.
        target.onClick(v);
      }
    });
    target.answerRecyclerview = Utils.findRequiredViewAsType(source, R.id.answer_recyclerview, "field 'answerRecyclerview'", RecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBack = view;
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
    ProblemListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRight = null;
    target.answerRecyclerview = null;
    target.flContent = null;

    viewRight.setOnClickListener(null);
    viewRight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
