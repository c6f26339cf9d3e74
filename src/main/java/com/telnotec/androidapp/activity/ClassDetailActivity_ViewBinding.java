/*
 * Binds the views of ClassDetailActivity's layout to its fields and routes clicks on the back
 * button and the default-state button to its onClick method. The constructor looks up each view by
 * id, failing at once if it is missing or of another type, and keeps the two clickable views so
 * unbind can detach their listeners. unbind then nulls the activity's fields and may be called
 * only once.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.Button;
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

public class ClassDetailActivity_ViewBinding implements Unbinder {
  private ClassDetailActivity target;

  private View btnBackView;

  private View btnDefaultView;

  @UiThread
  public ClassDetailActivity_ViewBinding(ClassDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassDetailActivity_ViewBinding(final ClassDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    // Kept only so unbind can remove the listener set below.
    btnBackView = view;
    // The anonymous listener captures target, so it keeps the activity reachable from the view
    // until unbind clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tab_playlist_layout = Utils.findRequiredViewAsType(source, R.id.tab_playlist_layout, "field 'tab_playlist_layout'", TabLayout.class);
    target.vp_playlist = Utils.findRequiredViewAsType(source, R.id.vp_playlist, "field 'vp_playlist'", ViewPager.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    btnDefaultView = view;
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
    ClassDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tab_playlist_layout = null;
    target.vp_playlist = null;
    target.tvDefaultTitle = null;
    target.tvDefaultMsg = null;
    target.btnDefault = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnDefaultView.setOnClickListener(null);
    btnDefaultView = null;
  }
}
