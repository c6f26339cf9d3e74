/*
 * Generated ButterKnife glue for ProblemAskActivity. It fills the activity's fields and wires four
 * clickable views to its onClick. ll_belong_class and ll_question_type are both fields and click
 * targets, so each is looked up once, cast to LinearLayout and given a listener. btn_back and
 * btn_right only get listeners. unbind nulls the fields, detaches the four listeners, and throws
 * if it is called a second time.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class ProblemAskActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private ProblemAskActivity target;

  private View llBelongClassView;

  private View llQuestionTypeView;

  private View btnBackView;

  private View btnRightView;

  @UiThread
  public ProblemAskActivity_ViewBinding(ProblemAskActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemAskActivity_ViewBinding(final ProblemAskActivity target, View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // One lookup serves both the field and the listener; castView throws if the view is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_belong_class, "field 'll_belong_class' and method 'onClick'");
    target.ll_belong_class = Utils.castView(view, R.id.ll_belong_class, "field 'll_belong_class'", LinearLayout.class);
    llBelongClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Forwards to ProblemAskActivity.onClick, which picks the action by view id.
        target.onClick(v);
      }
    });
    // view_line is kept as a plain View, so no cast or type check is done for it.
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    view = Utils.findRequiredView(source, R.id.ll_question_type, "field 'll_question_type' and method 'onClick'");
    target.ll_question_type = Utils.castView(view, R.id.ll_question_type, "field 'll_question_type'", LinearLayout.class);
    llQuestionTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDirectory = Utils.findRequiredViewAsType(source, R.id.tv_belong_class, "field 'tvDirectory'", TextView.class);
    target.tvProblemType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'tvProblemType'", TextView.class);
    // btn_back and btn_right are not stored on the activity; only their listeners are kept here.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "method 'onClick'");
    btnRightView = view;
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
    ProblemAskActivity target = this.target;
    // A second unbind throws here rather than touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.recycler = null;
    target.ll_belong_class = null;
    target.view_line = null;
    target.ll_question_type = null;
    target.tvDirectory = null;
    target.tvProblemType = null;

    // Removes the listeners before dropping the references, so the views stop forwarding taps to
    // the activity.
    llBelongClassView.setOnClickListener(null);
    llBelongClassView = null;
    llQuestionTypeView.setOnClickListener(null);
    llQuestionTypeView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
