/*
 * Binds ZhangjieActivity's two fields, rv and tv_title, to views found by id under a root view. No
 * click listeners are set. unbind nulls both fields and throws if called a second time.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class ZhangjieActivity_ViewBinding implements Unbinder {
  private ZhangjieActivity target;

  @UiThread
  public ZhangjieActivity_ViewBinding(ZhangjieActivity target) {
    // Looks up both views under the window's decor view, so any id in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhangjieActivity_ViewBinding(ZhangjieActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_tree_list, "field 'rv'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhangjieActivity target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tv_title = null;
  }
}
