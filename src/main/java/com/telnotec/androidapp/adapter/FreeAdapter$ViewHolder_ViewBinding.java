/*
 * Butter Knife binding for FreeAdapter.ViewHolder. The constructor looks up six required views in
 * the item view by id and stores them in the holder's fields. unbind clears the same fields, so
 * the holder no longer refers to the views.
 */
package com.telnotec.androidapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class FreeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FreeAdapter.ViewHolder target;

  @UiThread
  public FreeAdapter$ViewHolder_ViewBinding(FreeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if source lacks the id or the view is not of the
    // given class. The quoted field name is put into that error message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.layout_tag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layout_tag'", LinearLayout.class);
    target.iv_teacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'iv_teacher'", ImageView.class);
    target.iv_new_tag = Utils.findRequiredViewAsType(source, R.id.iv_new_tag, "field 'iv_new_tag'", ImageView.class);
    target.tv_learn_count = Utils.findRequiredViewAsType(source, R.id.tv_learn_count, "field 'tv_learn_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreeAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_des = null;
    target.layout_tag = null;
    target.iv_teacher = null;
    target.iv_new_tag = null;
    target.tv_learn_count = null;
  }
}
