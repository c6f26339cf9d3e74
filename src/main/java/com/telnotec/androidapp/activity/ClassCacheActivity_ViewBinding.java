/*
 * Connects ClassCacheActivity's annotated view fields and its click handler to the inflated
 * layout, using ButterKnife's generated-binding pattern. The constructor looks up each required
 * view in a source view, which by default is the window's decor view, casts it and assigns it to
 * the activity's field. Four views also get a debouncing click listener that forwards to the
 * activity's onClick. unbind reverses this by clearing the fields and listeners, and it may run
 * only once.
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

public class ClassCacheActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind, which sets it to null so a second call can be detected.
   */
  private ClassCacheActivity target;

  /**
   * Kept so unbind can detach the click listeners from these four views.
   */
  private View btnBackView;
  private View btnCompileView;
  private View tvAllView;
  private View tvClearView;

  @UiThread
  public ClassCacheActivity_ViewBinding(ClassCacheActivity target) {
    // Binds against the activity's decor view, so every id must be found somewhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassCacheActivity_ViewBinding(final ClassCacheActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing. The description string only names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debouncing listener ignores a second click that arrives in the same short window, so one
    // tap cannot call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are looked up and cast in a single call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_compile, "field 'btnCompile' and method 'onClick'");
    target.btnCompile = Utils.castView(view, R.id.btn_compile, "field 'btnCompile'", TextView.class);
    btnCompileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStorageSpaceSize = Utils.findRequiredViewAsType(source, R.id.tv_storage_space_size, "field 'tvStorageSpaceSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onClick'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
    ClassCacheActivity target = this.target;
    // A second unbind fails fast instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // Removing each listener drops its reference to the activity through the anonymous class.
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
