/*
 * Connects the InformationCollectionActivity's back button, title and image views to its fields.
 * It also forwards back-button clicks to the activity's onClick. The back button is the only view
 * given a listener, so it is the only one kept here for cleanup. unbind nulls the three fields,
 * removes that listener, and throws if it is called a second time.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class InformationCollectionActivity_ViewBinding implements Unbinder {
  private InformationCollectionActivity target;

  private View btnBackView;

  @UiThread
  public InformationCollectionActivity_ViewBinding(InformationCollectionActivity target) {
    // Uses the window's decor view as the search root for the lookups below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationCollectionActivity_ViewBinding(final InformationCollectionActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debouncing wrapper filters out rapid repeat clicks before calling target.onClick with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The lookup throws if iv_wx_code is missing or is not an ImageView, so the activity can rely
    // on the field being set after binding.
    target.iv_wx_code = Utils.findRequiredViewAsType(source, R.id.iv_wx_code, "field 'iv_wx_code'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationCollectionActivity target = this.target;
    // The target being null marks this binding as already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.iv_wx_code = null;

    // Removing the listener stops the back button from referencing the released activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
