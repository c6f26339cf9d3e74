/*
 * Binds ReSetPasswordActivity's seven view fields from a root view and attaches debounced click
 * listeners to the back button, both clear icons and the OK button, each forwarding to the
 * activity's onClick. unbind nulls the fields, detaches the four listeners and refuses a second
 * call. The one-argument constructor uses the window's decor view, so the layout must already be
 * set.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class ReSetPasswordActivity_ViewBinding implements Unbinder {
  private ReSetPasswordActivity target;

  /**
   * The four click targets are kept so unbind can detach their listeners.
   */
  private View viewIvClearPassword;

  private View viewIvClearPasswordAffirm;

  private View viewBtnOk;

  private View viewBtnBack;

  @UiThread
  public ReSetPasswordActivity_ViewBinding(ReSetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReSetPasswordActivity_ViewBinding(ReSetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_password, "field 'ivClearPassword' and method 'onClick'");
    target.ivClearPassword = Utils.castView(view, R.id.iv_clear_password, "field 'ivClearPassword'", ImageView.class);
    viewIvClearPassword = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one and
    // otherwise calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.etPasswordAffirm = Utils.findRequiredViewAsType(source, R.id.et_password_affirm, "field 'etPasswordAffirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_password_affirm, "field 'ivClearPasswordAffirm' and method 'onClick'");
    target.ivClearPasswordAffirm = Utils.castView(view, R.id.iv_clear_password_affirm, "field 'ivClearPasswordAffirm'", ImageView.class);
    viewIvClearPasswordAffirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
    target.btnOk = Utils.castView(view, R.id.btn_ok, "field 'btnOk'", Button.class);
    viewBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // bottom_line is bound as a plain View, so no cast or type check is made.
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    // btn_back has no field on the activity; only its listener is set, and the view is kept here
    // so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    viewBtnBack = view;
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
    ReSetPasswordActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPassword = null;
    target.ivClearPassword = null;
    target.etPasswordAffirm = null;
    target.ivClearPasswordAffirm = null;
    target.btnOk = null;
    target.bottom_line = null;

    // The listeners are removed through the references kept in this object, since the fields on
    // the activity are already null and btn_back never had one.
    viewIvClearPassword.setOnClickListener(null);
    viewIvClearPassword = null;
    viewIvClearPasswordAffirm.setOnClickListener(null);
    viewIvClearPasswordAffirm = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
