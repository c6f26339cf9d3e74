/*
 * Binds ChooseInterestActivity's title, list and bottom-line views by resource ID and nulls them
 * again on unbind; no click handlers are wired here.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class ChooseInterestActivity_ViewBinding implements Unbinder {
  private ChooseInterestActivity target;

  @UiThread public ChooseInterestActivity_ViewBinding(ChooseInterestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing ID or wrong view type fails here, naming the field.
   */
  @UiThread public ChooseInterestActivity_ViewBinding(ChooseInterestActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listViewIntersted = Utils.findRequiredViewAsType(source, R.id.list_view_intersted, "field 'listViewIntersted'", ListView.class);
    // bottomLine is typed as a plain View, so it needs no cast.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override @CallSuper public void unbind() {
    ChooseInterestActivity target = this.target;
    // Throws on a second call, so unbind must run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.listViewIntersted = null;
    target.bottomLine = null;
  }
}
