/*
 * Connects MyClassLiveFragment's views to its fields and sends clicks on the default button to the
 * fragment's onClick, and unbind reverses both. Each lookup in the constructor fails at once if
 * source lacks the id or the view has another type. The button view is kept so that unbind can
 * remove its listener, and a binding can be unbound only once.
 */
package com.telnotec.androidapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Binds the annotated fields and the default button's click for MyClassLiveFragment.
 * defaultLayout is not bound here and is looked up in initViews.
 */
public class MyClassLiveFragment_ViewBinding implements Unbinder {
  private MyClassLiveFragment target;

  private View btnDefaultView;

  @UiThread
  public MyClassLiveFragment_ViewBinding(final MyClassLiveFragment target, View source) {
    this.target = target;

    View view;
    target.live_recyclerview = Utils.findRequiredViewAsType(source, R.id.live_recyclerview, "field 'live_recyclerview'", XRecyclerView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    // The view is fetched untyped first because the same view both fills btnDefault and receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    btnDefaultView = view;
    // The debouncing listener lets rapid repeated taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassLiveFragment target = this.target;
    // Clearing target right after this check makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.live_recyclerview = null;
    target.tvDefaultMsg = null;
    target.btnDefault = null;
    target.tvDefaultTitle = null;

    btnDefaultView.setOnClickListener(null);
    btnDefaultView = null;
  }
}
