/*
 * Connects ApplyRereadActivity to its layout: the constructor looks up each annotated field by id
 * in the given root and routes clicks on the apply, back, class and upload views to
 * target.onClick. The one-argument constructor uses the window's decor view as the root. unbind
 * reverses both steps so the activity's views and listeners can be released.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class ApplyRereadActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call throws IllegalStateException.
   */
  private ApplyRereadActivity target;

  /**
   * This field and the three after it keep the clickable views so that unbind can detach their
   * listeners.
   */
  private View viewBtnApply;

  private View viewItemClassReread;

  private View viewBtnBack;

  private View viewItemUploadExaminationResults;

  @UiThread
  public ApplyRereadActivity_ViewBinding(ApplyRereadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRereadActivity_ViewBinding(final ApplyRereadActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type makes the lookup throw, with the quoted field
    // description in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvClassReread = Utils.findRequiredViewAsType(source, R.id.tv_class_reread, "field 'tvClassReread'", TextView.class);
    target.tvUploadExaminationResults = Utils.findRequiredViewAsType(source, R.id.tv_upload_examination_results, "field 'tvUploadExaminationResults'", TextView.class);
    target.ivUploadExaminationResults = Utils.findRequiredViewAsType(source, R.id.iv_upload_examination_results, "field 'ivUploadExaminationResults'", ImageView.class);
    target.tvMainlyExplain = Utils.findRequiredViewAsType(source, R.id.tv_mainly_explain, "field 'tvMainlyExplain'", TextView.class);
    // btn_apply is both a field and a click target, so it is found once and then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onClick'");
    target.btnApply = Utils.castView(view, R.id.btn_apply, "field 'btnApply'", Button.class);
    viewBtnApply = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, which guards against a double submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'etIdCard'", EditText.class);
    target.etClassAdviser = Utils.findRequiredViewAsType(source, R.id.et_class_adviser, "field 'etClassAdviser'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // btn_back and the two row items are click-only, so no field is assigned for them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_class_reread, "method 'onClick'");
    viewItemClassReread = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_upload_examination_results, "method 'onClick'");
    viewItemUploadExaminationResults = view;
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
    ApplyRereadActivity target = this.target;
    // target is cleared before the fields so that a repeated call fails at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvUserName = null;
    target.tvClassReread = null;
    target.tvUploadExaminationResults = null;
    target.ivUploadExaminationResults = null;
    target.tvMainlyExplain = null;
    target.btnApply = null;
    target.flContent = null;
    target.etRealName = null;
    target.etIdCard = null;
    target.etClassAdviser = null;
    target.etRemark = null;

    // Removing the listeners drops their references to the activity.
    viewBtnApply.setOnClickListener(null);
    viewBtnApply = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewItemClassReread.setOnClickListener(null);
    viewItemClassReread = null;
    viewItemUploadExaminationResults.setOnClickListener(null);
    viewItemUploadExaminationResults = null;
  }
}
