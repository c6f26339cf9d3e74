/*
 * Binds the record fragment's views by id and sends the default button's debounced clicks to its
 * onClick. The list field is filled from the live_recyclerview id that the shared layout uses.
 * unbind clears every bound field and the click listener, and it may run only once: a second call
 * throws IllegalStateException.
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

public class MyClassRecordFragment_ViewBinding implements Unbinder {
  private MyClassRecordFragment target;

  private View btnDefaultView;

  @UiThread
  public MyClassRecordFragment_ViewBinding(final MyClassRecordFragment target, View source) {
    this.target = target;

    View view;
    target.record_recyclerview = Utils.findRequiredViewAsType(source, R.id.live_recyclerview, "field 'record_recyclerview'", XRecyclerView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    // The button is kept here so that unbind can remove its listener later.
    btnDefaultView = view;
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
    MyClassRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.record_recyclerview = null;
    target.tvDefaultMsg = null;
    target.btnDefault = null;
    target.tvDefaultTitle = null;

    // Removing the listener drops the click handler's reference to the fragment.
    btnDefaultView.setOnClickListener(null);
    btnDefaultView = null;
  }
}
