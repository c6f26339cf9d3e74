/*
 * Binds StudentServiceActivity. It fills the title and new-answer marker fields from the source
 * view, and attaches debounced listeners to the back button and the two menu rows that pass clicks
 * to target.onClick. Those three views are held only so unbind can clear their listeners. unbind
 * also nulls both fields and throws if run twice.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class StudentServiceActivity_ViewBinding implements Unbinder {
  private StudentServiceActivity target;

  private View backButtonView;
  private View myClassAdviserView;
  private View answerQuestionsView;

  @UiThread
  public StudentServiceActivity_ViewBinding(StudentServiceActivity target) {
    // Uses the window's decor view as the root for all id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudentServiceActivity_ViewBinding(final StudentServiceActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.iv_have_new_answer = Utils.findRequiredViewAsType(source, R.id.iv_have_new_answer, "field 'iv_have_new_answer'", ImageView.class);
    // The back button and both rows have no matching activity field, so only the listener is
    // wired, and the description names the method alone.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_my_class_adviser, "method 'onClick'");
    myClassAdviserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_answer_questions, "method 'onClick'");
    answerQuestionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StudentServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv_have_new_answer = null;

    // Detaching the listeners drops the activity reference that each one holds through the
    // captured target.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    myClassAdviserView.setOnClickListener(null);
    myClassAdviserView = null;
    answerQuestionsView.setOnClickListener(null);
    answerQuestionsView = null;
  }
}
