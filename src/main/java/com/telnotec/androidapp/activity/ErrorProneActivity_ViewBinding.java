package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

/**
 * Binds ErrorProneActivity's four view fields and sends clicks on the back button and the start
 * text to onViewClicked through debouncing listeners. Only those two views are kept here, because
 * they are the only ones with listeners for unbind to detach. The footer text and content frame
 * are just assigned and later nulled. unbind clears the activity reference first, so a second call
 * throws instead of touching released views.
 */
public class ErrorProneActivity_ViewBinding implements Unbinder {
  private ErrorProneActivity target;

  private View btnDatikaBackView;
  private View tvStartView;

  @UiThread
  public ErrorProneActivity_ViewBinding(ErrorProneActivity target) {
    // Looks up from the decor view, so setContentView must run before binding, as onCreate does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorProneActivity_ViewBinding(final ErrorProneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'btn_datika_back' and method 'onViewClicked'");
    target.btn_datika_back = Utils.castView(view, R.id.btn_datika_back, "field 'btn_datika_back'", ImageView.class);
    btnDatikaBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'tv_start' and method 'onViewClicked'");
    target.tv_start = Utils.castView(view, R.id.tv_start, "field 'tv_start'", TextView.class);
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views have no click handler, so they are fetched directly by type.
    target.tv_bottom_des4 = Utils.findRequiredViewAsType(source, R.id.tv_bottom_des4, "field 'tv_bottom_des4'", TextView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorProneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_datika_back = null;
    target.tv_start = null;
    target.tv_bottom_des4 = null;
    target.fl_content = null;

    btnDatikaBackView.setOnClickListener(null);
    btnDatikaBackView = null;
    tvStartView.setOnClickListener(null);
    tvStartView = null;
  }
}
