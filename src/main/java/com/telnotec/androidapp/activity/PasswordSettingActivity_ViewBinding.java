/*
 * Looks up the view fields of PasswordSettingActivity by resource id and assigns them. Five of
 * these views (the two clear icons, the interest icon, the interest row and the register button)
 * also get a DebouncingOnClickListener that forwards to the activity's single onClick. unbind runs
 * once: it nulls every bound field and removes each of those five listeners.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class PasswordSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, which uses the null value to detect a second
   * call.
   */
  private PasswordSettingActivity target;

  /**
   * This and the next four View fields exist only so that unbind can remove the listeners that
   * were set on them.
   */
  private View registerOkView;

  private View interestLayoutView;

  private View interestIconView;

  private View clearPasswordAffirmView;

  private View clearPasswordView;

  @UiThread
  public PasswordSettingActivity_ViewBinding(PasswordSettingActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PasswordSettingActivity_ViewBinding(final PasswordSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description if the id is missing or the
    // view has the wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // Views that are both fields and click targets are found first, then cast, so the same View
    // can be stored and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_clear_password, "field 'ivClearPassword' and method 'onClick'");
    target.ivClearPassword = Utils.castView(view, R.id.iv_clear_password, "field 'ivClearPassword'", ImageView.class);
    clearPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick, which picks its action by view id.
        target.onClick(v);
      }
    });
    target.etPasswordAffirm = Utils.findRequiredViewAsType(source, R.id.et_password_affirm, "field 'etPasswordAffirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_password_affirm, "field 'ivClearPasswordAffirm' and method 'onClick'");
    target.ivClearPasswordAffirm = Utils.castView(view, R.id.iv_clear_password_affirm, "field 'ivClearPasswordAffirm'", ImageView.class);
    clearPasswordAffirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvInterest gets no click listener here; the activity attaches FormTextWatcher to it instead.
    target.tvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tvInterest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_interest, "field 'ivInterest' and method 'onClick'");
    target.ivInterest = Utils.castView(view, R.id.iv_interest, "field 'ivInterest'", ImageView.class);
    interestIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The interest row and the interest icon share one case in onClick, so both open the interest
    // chooser.
    view = Utils.findRequiredView(source, R.id.ll_interest, "field 'llInterest' and method 'onClick'");
    target.llInterest = Utils.castView(view, R.id.ll_interest, "field 'llInterest'", LinearLayout.class);
    interestLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_ok, "field 'btnRegisterOk' and method 'onClick'");
    target.btnRegisterOk = Utils.castView(view, R.id.btn_register_ok, "field 'btnRegisterOk'", Button.class);
    registerOkView = view;
    // The register button's click reaches onClick, which runs checkPasswords and the interest
    // check before any request.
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
    PasswordSettingActivity target = this.target;
    // A repeated unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPassword = null;
    target.ivClearPassword = null;
    target.etPasswordAffirm = null;
    target.ivClearPasswordAffirm = null;
    target.tvInterest = null;
    target.ivInterest = null;
    target.llInterest = null;
    target.btnRegisterOk = null;

    // Listeners are removed through the stored views because the matching target fields were
    // already set to null above.
    clearPasswordView.setOnClickListener(null);
    clearPasswordView = null;
    clearPasswordAffirmView.setOnClickListener(null);
    clearPasswordAffirmView = null;
    interestIconView.setOnClickListener(null);
    interestIconView = null;
    interestLayoutView.setOnClickListener(null);
    interestLayoutView = null;
    registerOkView.setOnClickListener(null);
    registerOkView = null;
  }
}
