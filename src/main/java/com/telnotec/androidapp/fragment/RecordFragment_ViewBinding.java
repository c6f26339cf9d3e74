/*
 * Looks up three required views in the source view and stores them straight into RecordFragment's
 * fields, failing at once if any id is absent or of the wrong type. unbind reverses this a single
 * time by nulling the same three fields.
 */
package com.telnotec.androidapp.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RecordFragment_ViewBinding implements Unbinder {
  private RecordFragment fragment;

  @UiThread
  public RecordFragment_ViewBinding(RecordFragment fragment, View source) {
    this.fragment = fragment;

    fragment.record_recyclerview = Utils.findRequiredViewAsType(source, R.id.record_recyclerview, "field 'record_recyclerview'", RecyclerView.class);
    fragment.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_list, "field 'refresh'", SmartRefreshLayout.class);
    fragment.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordFragment fragment = this.fragment;
    // this.fragment is nulled just below before the fields are cleared, so any second unbind call
    // throws here instead of touching the fragment again.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.record_recyclerview = null;
    fragment.refresh = null;
    fragment.fl_content = null;
  }
}
