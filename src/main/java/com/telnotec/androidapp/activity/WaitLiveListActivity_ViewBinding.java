/*
 * Connects WaitLiveListActivity's back button, title and list views to its fields, and sends
 * back-button clicks to target.onClick(), which finishes the activity. The back view is kept in
 * backButtonView so that unbind can remove its listener after clearing the fields.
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
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class WaitLiveListActivity_ViewBinding implements Unbinder {
  private WaitLiveListActivity target;

  private View backButtonView;

  @UiThread
  public WaitLiveListActivity_ViewBinding(WaitLiveListActivity target) {
    // Looks views up from the decor view, so this must run after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitLiveListActivity_ViewBinding(final WaitLiveListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    backButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid double
    // tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitLiveListActivity target = this.target;
    // Throws on a second unbind, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.recyclerview = null;

    // Removing the listener stops the anonymous class, which captures the activity, from staying
    // reachable through the view.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
