package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

/**
 * Connects DownloadCacheActivity to its views. The constructors look up the title TextView and
 * three clickable views, keep the clickable ones, and route their clicks to the activity's onClick
 * through debouncing listeners. unbind reverses this once: it clears the activity field, detaches
 * each listener and drops the view references. A second call to unbind throws.
 */
public class DownloadCacheActivity_ViewBinding implements Unbinder {
  private DownloadCacheActivity target;

  private View btnBackView;
  private View handoutsCacheView;
  private View classCacheView;

  @UiThread
  public DownloadCacheActivity_ViewBinding(DownloadCacheActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadCacheActivity_ViewBinding(final DownloadCacheActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is absent or the view has the wrong type, naming
    // the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_handouts_cache, "method 'onClick'");
    handoutsCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_class_cache, "method 'onClick'");
    classCacheView = view;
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
    DownloadCacheActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    handoutsCacheView.setOnClickListener(null);
    handoutsCacheView = null;
    classCacheView.setOnClickListener(null);
    classCacheView = null;
  }
}
