/*
 * Connects a MyRedPacketActivity to its title, back button, pager and tab views, and routes
 * back-button clicks to onClick with the clicked view. unbind clears the four fields and the
 * listener. Each required id must already be in the source view, and unbind may run only once.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.telnotec.androidapp.R;

public class MyRedPacketActivity_ViewBinding implements Unbinder {
  private MyRedPacketActivity target;

  private View btnBackView;

  @UiThread
  public MyRedPacketActivity_ViewBinding(MyRedPacketActivity target) {
    // Uses the decor view, so the lookup covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRedPacketActivity_ViewBinding(final MyRedPacketActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The same view fills the btnBack field and carries the click listener, so the
    // activity can compare ids.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    // Kept separately because unbind nulls the btnBack field before removing the listener from
    // this view.
    btnBackView = view;
    // Debounced, so a repeated tap arriving before the first one is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.vp_red_envelopes = Utils.findRequiredViewAsType(source, R.id.vp_red_envelopes, "field 'vp_red_envelopes'", ViewPager.class);
    target.tab_red_envelopes = Utils.findRequiredViewAsType(source, R.id.tab_red_envelopes, "field 'tab_red_envelopes'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRedPacketActivity target = this.target;
    // target becomes null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnBack = null;
    target.vp_red_envelopes = null;
    target.tab_red_envelopes = null;

    // Removing the listener lets the view drop the anonymous listener that captures the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
