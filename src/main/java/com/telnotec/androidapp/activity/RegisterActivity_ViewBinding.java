/*
 * Binds RegisterActivity's title, phone field, clear icon, agreement link, register button and
 * checkbox to their layout views. It also routes clicks on the clear icon, agreement link and
 * register button to the activity's single onClick. The two-argument constructor does the lookups
 * and keeps the three clickable views in fields. unbind later detaches those listeners and nulls
 * every bound field, so the activity no longer holds views.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View ivClearView;

  private View tvAgreementView;

  private View btnRegisterView;

  /**
   * Uses the window's decor view as the search root, so every id below must exist somewhere in the
   * activity's content.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // A required lookup throws IllegalStateException naming the quoted field when the id is
    // absent. castView throws the same way when the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    ivClearView = view;
    // The debouncing listener ignores taps that land in quick succession. It forwards the pressed
    // view, so onClick can tell which of the three views was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onClick'");
    target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cbRegister = Utils.findRequiredViewAsType(source, R.id.cb_market_car_selection, "field 'cbRegister'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding may be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPhone = null;
    target.ivClear = null;
    target.tvAgreement = null;
    target.btnRegister = null;
    target.cbRegister = null;

    // Removing the listeners cuts the path from the views back to the activity through the
    // anonymous classes that captured target.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
