/*
 * Binds a SwitchButton and a TextView from the activity's layout into TikuSettingActivity's
 * fields, and clears both fields again on unbind.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.suke.widget.SwitchButton;

public class TikuSettingActivity_ViewBinding implements Unbinder {
  private TikuSettingActivity target;

  @UiThread
  public TikuSettingActivity_ViewBinding(TikuSettingActivity target) {
    // Uses the window's decor view as the lookup root, so both ids are searched in the whole
    // activity layout; this must run after setContentView, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TikuSettingActivity_ViewBinding(TikuSettingActivity target, View source) {
    this.target = target;

    target.switch_auto_turning = Utils.findRequiredViewAsType(source, R.id.switch_auto_turning, "field 'switch_auto_turning'", SwitchButton.class);
    target.tv_text_size = Utils.findRequiredViewAsType(source, R.id.tv_text_size, "field 'tv_text_size'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TikuSettingActivity target = this.target;
    // A second unbind throws rather than doing nothing, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.switch_auto_turning = null;
    target.tv_text_size = null;
  }
}
