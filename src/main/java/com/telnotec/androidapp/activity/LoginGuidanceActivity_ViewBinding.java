/*
 * Binds LoginGuidanceActivity's two buttons, look-around view, agreement text and checkbox from
 * the given root, or from the decor view by default. All three clickable views route to the single
 * onClick(View), which tells them apart by id. unbind may run only once; it clears the fields and
 * removes the listeners kept in the three view fields.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class LoginGuidanceActivity_ViewBinding implements Unbinder {
  /**
   * A null value means unbind has already run.
   */
  private LoginGuidanceActivity target;

  private View viewLogin;

  private View viewRegister;

  private View viewLookAround;

  @UiThread
  public LoginGuidanceActivity_ViewBinding(LoginGuidanceActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginGuidanceActivity_ViewBinding(final LoginGuidanceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewLogin = view;
    // The debouncing listener ignores a quick second tap, so the handler runs once per double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_look_around, "field 'btnLookAround' and method 'onClick'");
    target.btnLookAround = Utils.castView(view, R.id.btn_look_around, "field 'btnLookAround'", TextView.class);
    viewLookAround = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    // The field name and the view id differ; the id is what the layout must define.
    target.cbRegister = Utils.findRequiredViewAsType(source, R.id.cb_market_car_selection, "field 'cbRegister'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginGuidanceActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLogin = null;
    target.btnRegister = null;
    target.btnLookAround = null;
    target.tvAgreement = null;
    target.cbRegister = null;

    // Detaching the listeners stops these views from holding handlers that refer to the activity.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewLookAround.setOnClickListener(null);
    viewLookAround = null;
  }
}
