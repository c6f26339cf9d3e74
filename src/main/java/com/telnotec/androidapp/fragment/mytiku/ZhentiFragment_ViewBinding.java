/*
 * Fills ZhentiFragment's three view fields from its inflated layout and clears them on unbind.
 * Each view is found by id in source and cast to its field type, and the lookup fails if any is
 * missing. unbind nulls the fields and the stored target.
 */
package com.telnotec.androidapp.fragment.mytiku;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ZhentiFragment_ViewBinding implements Unbinder {
  private ZhentiFragment target;

  @UiThread
  public ZhentiFragment_ViewBinding(ZhentiFragment target, View source) {
    this.target = target;

    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_tree_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_tree_list, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhentiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so calling unbind a second time fails the check above.
    this.target = null;

    target.fl_content = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
  }
}
