/*
 * Finds the required RecyclerView by id and stores it in SelectInterestedFragment.rvSelect; unbind
 * clears that field, and calling it a second time throws.
 */
package com.telnotec.androidapp.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class SelectInterestedFragment_ViewBinding implements Unbinder {
  private SelectInterestedFragment fragment;

  @UiThread
  public SelectInterestedFragment_ViewBinding(SelectInterestedFragment fragment, View source) {
    this.fragment = fragment;

    fragment.rvSelect = Utils.findRequiredViewAsType(source, R.id.rvSelect, "field 'rvSelect'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectInterestedFragment fragment = this.fragment;
    // this.fragment is nulled just below, so this check rejects any repeat unbind.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.rvSelect = null;
  }
}
