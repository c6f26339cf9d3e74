/*
 * Binds the eight annotated XuanKeSecondaryActivity view fields to views found by id under a root
 * view, and sends clicks on item_myclass, btn_default and xuanke_back to target.onClick. The three
 * clickable views are also kept in private fields so unbind can remove their listeners. unbind
 * nulls the activity fields and listeners, and throws if called again.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class XuanKeSecondaryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a repeated call detectable.
   */
  private XuanKeSecondaryActivity target;

  private View viewItemMyclass;

  private View viewBtnDefault;

  private View viewXuankeBack;

  @UiThread
  public XuanKeSecondaryActivity_ViewBinding(XuanKeSecondaryActivity target) {
    // The lookup root is the window's decor view, which covers the whole layout set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XuanKeSecondaryActivity_ViewBinding(final XuanKeSecondaryActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Each of the three clickable views is found, type-checked by castView and stored both on the
    // activity and in a private field. A missing id or wrong type throws during binding.
    view = Utils.findRequiredView(source, R.id.item_myclass, "field 'itemMyclass' and method 'onClick'");
    target.itemMyclass = Utils.castView(view, R.id.item_myclass, "field 'itemMyclass'", TextView.class);
    viewItemMyclass = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap on retry does not start two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    viewBtnDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xuanke_back, "field 'xuankeBack' and method 'onClick'");
    target.xuankeBack = Utils.castView(view, R.id.xuanke_back, "field 'xuankeBack'", ImageView.class);
    viewXuankeBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    XuanKeSecondaryActivity target = this.target;
    // Throws on a second unbind because the fields and listeners have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.itemMyclass = null;
    target.recyclerview = null;
    target.ivDefault = null;
    target.tvDefaultTitle = null;
    target.tvDefaultMsg = null;
    target.btnDefault = null;
    target.xuankeBack = null;

    // The anonymous listeners capture target, so they are detached here to drop the views'
    // references to the activity.
    viewItemMyclass.setOnClickListener(null);
    viewItemMyclass = null;
    viewBtnDefault.setOnClickListener(null);
    viewBtnDefault = null;
    viewXuankeBack.setOnClickListener(null);
    viewXuankeBack = null;
  }
}
