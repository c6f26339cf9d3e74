/*
 * Connects LoginActivity's fields to views in its layout and routes the five clickable views to
 * gotoLost, gotoRegister, login and clear. Views are looked up under the given root, or under the
 * window's decor view by default. Every lookup is required, so a missing id or a wrong view type
 * fails at bind time. unbind undoes this once: it clears the fields and detaches the click
 * listeners it kept references to.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private LoginActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewLost;

  private View viewRegister;

  private View viewLogin;

  private View viewClearPhone;

  private View viewClearPassword;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the whole window as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // The description names the field and the method, so the error for a missing view points at
    // them.
    view = Utils.findRequiredView(source, R.id.tv_lost, "field 'tvLost' and method 'gotoLost'");
    target.tvLost = Utils.castView(view, R.id.tv_lost, "field 'tvLost'", TextView.class);
    viewLost = view;
    // DebouncingOnClickListener drops a second click that arrives in quick succession, so a double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLost();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'gotoRegister'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'clear'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'", ImageView.class);
    viewClearPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // clear takes an ImageView, so the clicked View is cast to it; both clear icons reach the
        // same method.
        target.clear(Utils.castParam(p0, "doClick", 0, "clear", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_password, "field 'ivClearPassword' and method 'clear'");
    target.ivClearPassword = Utils.castView(view, R.id.iv_clear_password, "field 'ivClearPassword'", ImageView.class);
    viewClearPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear(Utils.castParam(p0, "doClick", 0, "clear", 0, ImageView.class));
      }
    });
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", FrameLayout.class);
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is nulled before anything else, so the check above catches any later call.
    this.target = null;

    target.tvTitle = null;
    target.etPhone = null;
    target.etPassword = null;
    target.tvLost = null;
    target.tvRegister = null;
    target.btnLogin = null;
    target.ivClearPhone = null;
    target.ivClearPassword = null;
    target.llPhone = null;
    target.llPassword = null;

    // Removing the listeners stops these views from holding handlers that refer to the activity.
    viewLost.setOnClickListener(null);
    viewLost = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewClearPhone.setOnClickListener(null);
    viewClearPhone = null;
    viewClearPassword.setOnClickListener(null);
    viewClearPassword = null;
  }
}
