/*
 * Looks up BelongClassSecondActivity's title, level 3 list and content container in a view tree
 * and sends back button clicks to the activity's onClick with the clicked view. The button view is
 * held so that unbind can take its listener off. Unbind empties the target reference first, so
 * unbinding twice throws.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class BelongClassSecondActivity_ViewBinding implements Unbinder {
  private BelongClassSecondActivity target;

  private View btnBack;

  @UiThread
  public BelongClassSecondActivity_ViewBinding(BelongClassSecondActivity target) {
    // The decor view is the lookup root, so the content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BelongClassSecondActivity_ViewBinding(final BelongClassSecondActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvLevel3 = Utils.findRequiredViewAsType(source, R.id.rv_level3, "field 'rvLevel3'", RecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick compares the view id with the back button, so the view is passed
        // through unchanged.
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BelongClassSecondActivity target = this.target;
    // The null check on target is what makes a repeated unbind an error instead of a second
    // clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvLevel3 = null;
    target.flContent = null;

    // Removing the listener stops the button from holding the activity through the anonymous
    // listener.
    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
