/*
 * Looks up ApplyRereadResultActivity's title and content container in a view tree and sends back
 * button clicks to the activity's onViewClicked, which takes no argument. The back button view is
 * kept so that unbind can detach its listener. Unbind clears the target first, so calling it twice
 * throws.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class ApplyRereadResultActivity_ViewBinding implements Unbinder {
  private ApplyRereadResultActivity target;

  private View btnBack;

  @UiThread
  public ApplyRereadResultActivity_ViewBinding(ApplyRereadResultActivity target) {
    // The decor view is the search root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRereadResultActivity_ViewBinding(final ApplyRereadResultActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler has no parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyRereadResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.flContent = null;

    // Detaching the listener stops the button from reaching the activity, which the listener
    // captures.
    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
