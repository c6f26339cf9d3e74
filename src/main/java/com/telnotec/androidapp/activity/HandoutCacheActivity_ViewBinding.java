/*
 * Connects the views of a HandoutCacheActivity layout to the activity's fields, and later
 * disconnects them. The constructor looks up each id in a source view and stores the result on the
 * target. For the back, compile, "all" and "clear" views it also installs a click listener that
 * forwards to the activity's onClick. Those four views are also kept in this object's own fields,
 * so unbind can remove their listeners after it nulls every field it set. The object is
 * single-use: a second unbind call throws.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class HandoutCacheActivity_ViewBinding implements Unbinder {
  private HandoutCacheActivity target;

  /**
   * Views that carry a listener are kept here because unbind clears their listeners after the
   * target's fields are nulled.
   */
  private View btnBackView;

  private View tvAllView;

  private View tvClearView;

  private View btnCompileView;

  @UiThread
  public HandoutCacheActivity_ViewBinding(HandoutCacheActivity target) {
    // Passes the window's decor view as the source, so the lookups search the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandoutCacheActivity_ViewBinding(final HandoutCacheActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in the exception message.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    // castView checks the found view against the requested class and throws if it is not an
    // ImageView.
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // Every click listener calls the same target.onClick, so the activity tells the four views
    // apart by v.getId(). The debouncing wrapper filters out repeat clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views with no click handler are found and cast in a single call, and no extra reference to
    // them is kept here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_compile, "field 'btnCompile' and method 'onClick'");
    target.btnCompile = Utils.castView(view, R.id.btn_compile, "field 'btnCompile'", TextView.class);
    btnCompileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStorageSpaceSize = Utils.findRequiredViewAsType(source, R.id.tv_storage_space_size, "field 'tvStorageSpaceSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.itemClear = Utils.findRequiredViewAsType(source, R.id.item_clear, "field 'itemClear'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    target.btnDefault = Utils.findRequiredViewAsType(source, R.id.btn_default, "field 'btnDefault'", Button.class);
    target.layoutStorage = Utils.findRequiredViewAsType(source, R.id.layout_storage, "field 'layoutStorage'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HandoutCacheActivity target = this.target;
    // The target reference doubles as the "still bound" flag, so calling unbind twice throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so a repeated call fails at the check
    // above even if this call throws partway through.
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnCompile = null;
    target.tvStorageSpaceSize = null;
    target.tvAll = null;
    target.tvClear = null;
    target.itemClear = null;
    target.listview = null;
    target.ivDefault = null;
    target.tvDefaultTitle = null;
    target.tvDefaultMsg = null;
    target.btnDefault = null;
    target.layoutStorage = null;

    // Removing each listener drops the anonymous class's hold on the activity, so the views no
    // longer keep it reachable.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCompileView.setOnClickListener(null);
    btnCompileView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
