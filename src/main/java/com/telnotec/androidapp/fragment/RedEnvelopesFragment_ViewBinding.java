/*
 * Wires RedEnvelopesFragment to its layout: finds four required views, stores them in the
 * fragment's fields, and routes clicks on the instructions text to fragment.onClick through a
 * debouncing listener. unbind, allowed once, clears those fields and detaches that listener.
 */
package com.telnotec.androidapp.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class RedEnvelopesFragment_ViewBinding implements Unbinder {
  private RedEnvelopesFragment fragment;

  /**
   * Kept so unbind can remove the click listener from the instructions view.
   */
  private View viewSource;

  @UiThread
  public RedEnvelopesFragment_ViewBinding(final RedEnvelopesFragment fragment, View source) {
    this.fragment = fragment;

    fragment.red_recyclerview = Utils.findRequiredViewAsType(source, R.id.red_recyclerview, "field 'red_recyclerview'", XRecyclerView.class);
    fragment.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    // Found once and used both for the field cast and for the click listener, so a missing view's
    // error names both bindings.
    viewSource = Utils.findRequiredView(source, R.id.tv_Instructions, "field 'tv_Instructions' and method 'onClick'");
    fragment.tv_Instructions = Utils.castView(viewSource, R.id.tv_Instructions, "field 'tv_Instructions'", TextView.class);
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.rl_suoming = Utils.findRequiredViewAsType(source, R.id.rl_suoming, "field 'rl_suoming'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedEnvelopesFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    fragment.red_recyclerview = null;
    fragment.fl_content = null;
    fragment.tv_Instructions = null;
    fragment.rl_suoming = null;

    // Detaching the listener stops a later click from calling onClick on a fragment whose views
    // were cleared.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
