/*
 * Wires LeyuHtmlActivity's views and click handling. The constructor finds each view by id, stores
 * it in the matching activity field and routes both button clicks to onClick; unbind undoes all of
 * it.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class LeyuHtmlActivity_ViewBinding implements Unbinder {
  private LeyuHtmlActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View btnPhoneView;
  private View btnBackView;

  /**
   * Uses the window's decor view as the root, so any id in the activity's content view can be
   * found.
   */
  @UiThread
  public LeyuHtmlActivity_ViewBinding(LeyuHtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeyuHtmlActivity_ViewBinding(final LeyuHtmlActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description only appears in the exception thrown when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onClick'");
    target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", ImageView.class);
    btnPhoneView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  /**
   * A second call throws because target is already null, so callers must unbind exactly once.
   */
  @Override
  @CallSuper
  public void unbind() {
    LeyuHtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnPhone = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.webView = null;
    target.progressBar = null;

    btnPhoneView.setOnClickListener(null);
    btnPhoneView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
