/*
 * Generated ButterKnife glue that fills PersonalCenterActivity's bound fields and attaches its
 * click handler. The constructor looks up each required view by id in the source tree, checks its
 * type and assigns it to the activity field. For each of the six clickable rows it also attaches a
 * debouncing listener that forwards the tap to target.onClick. Those row views are kept so that
 * unbind can detach the listeners and null the activity's fields. unbind works once; a second call
 * throws.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.customView.CircleImageView;

public class PersonalCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that bindings have been cleared.
   */
  private PersonalCenterActivity target;

  /**
   * The click-target views are held only so that unbind can remove their listeners.
   */
  private View btnBackView;

  private View headRowView;

  private View nameRowView;

  private View addressRowView;

  private View phoneRowView;

  private View examRowView;

  @UiThread
  public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
    // Searches the window's decor view, so setContentView must already have run for the lookups to
    // succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type; the
    // quoted text names the field in that error.
    target.activityPersonalNameTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_name_tv, "field 'activityPersonalNameTv'", TextView.class);
    target.activityPersonalAddressTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_address_tv, "field 'activityPersonalAddressTv'", TextView.class);
    target.activityPersonalPhoneTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_phone_tv, "field 'activityPersonalPhoneTv'", TextView.class);
    target.activityPersonalExamTv = Utils.findRequiredViewAsType(source, R.id.activity_personal_exam_tv, "field 'activityPersonalExamTv'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.activityPersonalHeadIv = Utils.findRequiredViewAsType(source, R.id.activity_personal_head_iv, "field 'activityPersonalHeadIv'", CircleImageView.class);
    // The description string names the handler method in the error thrown when this view is
    // missing.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first one's dispatch
    // finishes, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six rows share one handler, and PersonalCenterActivity.onClick tells them apart by
        // view id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_head_rl, "method 'onClick'");
    headRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_name_rl, "method 'onClick'");
    nameRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_adress_rl, "method 'onClick'");
    addressRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_phone_rl, "method 'onClick'");
    phoneRowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_personal_exam_rl, "method 'onClick'");
    examRowView = view;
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
    PersonalCenterActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityPersonalNameTv = null;
    target.activityPersonalAddressTv = null;
    target.activityPersonalPhoneTv = null;
    target.activityPersonalExamTv = null;
    target.tvTitle = null;
    // The activity's view fields are nulled so that it no longer refers to the layout after
    // unbinding.
    target.activityPersonalHeadIv = null;

    // Listeners are detached before the references are dropped, so these views no longer call back
    // into the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    headRowView.setOnClickListener(null);
    headRowView = null;
    nameRowView.setOnClickListener(null);
    nameRowView = null;
    addressRowView.setOnClickListener(null);
    addressRowView = null;
    phoneRowView.setOnClickListener(null);
    phoneRowView = null;
    examRowView.setOnClickListener(null);
    examRowView = null;
  }
}
