/*
 * Assigns the required detail frame to SearchDetailActivity's field, throwing if the frame is
 * missing, and nulls the field on unbind. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class SearchDetailActivity_ViewBinding implements Unbinder {
  private SearchDetailActivity target;

  @UiThread
  public SearchDetailActivity_ViewBinding(SearchDetailActivity target) {
    // With no source given, the window's decor view is the root searched for the frame.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDetailActivity_ViewBinding(SearchDetailActivity target, View source) {
    this.target = target;

    target.fl_search_detail = Utils.findRequiredViewAsType(source, R.id.fl_search_detail, "field 'fl_search_detail'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_search_detail = null;
  }
}
