/*
 * Connects the fragment's five view fields and two click handlers to views found in the inflated
 * layout, and undoes all of it in unbind. The constructor looks up each view by id and assigns it
 * to the fragment. unbind clears those fields, detaches the listeners and marks the binding as
 * used up.
 */
package com.telnotec.androidapp.ui.question.linetest;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.customView.AdapterViewFlipper2;
import com.youth.banner.Banner;

/**
 * Valid between construction and the first unbind call, with target non-null throughout that span.
 */
public class LineTestTabFragment_ViewBinding implements Unbinder {
  private LineTestTabFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewShitingMore;

  private View viewZixun;

  @UiThread
  public LineTestTabFragment_ViewBinding(final LineTestTabFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with a message naming the field if the id is absent or the view
    // has a different type.
    target.mRlvXingce = Utils.findRequiredViewAsType(source, R.id.rlv_xingce, "field 'mRlvXingce'", RecyclerView.class);
    target.content_xingce = Utils.findRequiredViewAsType(source, R.id.content_xingce, "field 'content_xingce'", NestedScrollView.class);
    target.tiku_banner = Utils.findRequiredViewAsType(source, R.id.tiku_banner, "field 'tiku_banner'", Banner.class);
    target.vp_menu = Utils.findRequiredViewAsType(source, R.id.vp_menu, "field 'vp_menu'", ViewPager.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", AdapterViewFlipper2.class);
    view = Utils.findRequiredView(source, R.id.tv_shiting_more, "method 'onClick'");
    viewShitingMore = view;
    // The debouncing listener drops rapid repeat taps. Both views then go to the same onClick,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zixun, "method 'onClick'");
    viewZixun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LineTestTabFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views held by the fragment.
    target.mRlvXingce = null;
    target.content_xingce = null;
    target.tiku_banner = null;
    target.vp_menu = null;
    target.viewFlipper = null;

    viewShitingMore.setOnClickListener(null);
    viewShitingMore = null;
    viewZixun.setOnClickListener(null);
    viewZixun = null;
  }
}
