/*
 * Wires SettingActivity's views. The constructor looks up each view by id in a source view and
 * stores it in the activity's package-visible field. For the eight clickable rows and buttons, it
 * also attaches a listener that passes the clicked view to target.onClick. Those eight views are
 * kept in this object's fields, so unbind can detach their listeners after clearing every activity
 * field. Binding must run after the layout is set, because each lookup is required.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.suke.widget.SwitchButton;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is how a second unbind call is detected.
   */
  private SettingActivity target;

  /**
   * References to the clickable views, kept only so unbind can remove their listeners.
   */
  private View clearCacheView;
  private View aboutView;
  private View play4gView;
  private View download4gView;
  private View downloadLocationView;
  private View logoutLayoutView;
  private View logoutButtonView;
  private View checkUpgradeView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // With only the activity given, the window's decor view is the search root, so every id is
    // looked up across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has another type. The description
    // string names the field or method for that error, so a layout change that drops or retypes
    // one of these views fails at bind time rather than later with a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_clear_cache, "field 'itemClearCache' and method 'onClick'");
    target.itemClearCache = Utils.castView(view, R.id.item_clear_cache, "field 'itemClearCache'", LinearLayout.class);
    clearCacheView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending.
    // A fast double tap therefore does not open two dialogs or start an activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_about, "field 'itemAbout' and method 'onClick'");
    target.itemAbout = Utils.castView(view, R.id.item_about, "field 'itemAbout'", LinearLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The 4G rows get the same forwarding listener, although SettingActivity.onClick has no case
    // for them.
    view = Utils.findRequiredView(source, R.id.item_4g_play, "field 'item4gPlay' and method 'onClick'");
    target.item4gPlay = Utils.castView(view, R.id.item_4g_play, "field 'item4gPlay'", LinearLayout.class);
    play4gView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_4g_download, "field 'item4gDownload' and method 'onClick'");
    target.item4gDownload = Utils.castView(view, R.id.item_4g_download, "field 'item4gDownload'", LinearLayout.class);
    download4gView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_download_location, "field 'itemDownloadLocation' and method 'onClick'");
    target.itemDownloadLocation = Utils.castView(view, R.id.item_download_location, "field 'itemDownloadLocation'", LinearLayout.class);
    downloadLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llLogout, "field 'llLogout' and method 'onClick'");
    // llLogout is typed View in the activity, so the found view is assigned without a cast.
    target.llLogout = view;
    logoutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'btnLogout' and method 'onClick'");
    target.btnLogout = Utils.castView(view, R.id.btn_logout, "field 'btnLogout'", TextView.class);
    logoutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switches, upgrade marker and version label are bound as fields only and get no click
    // listener here.
    target.switchButtonPlay = Utils.findRequiredViewAsType(source, R.id.switch_button_play, "field 'switchButtonPlay'", SwitchButton.class);
    target.switchButtonDownload = Utils.findRequiredViewAsType(source, R.id.switch_button_download, "field 'switchButtonDownload'", SwitchButton.class);
    target.ivNeedUpgrade = Utils.findRequiredViewAsType(source, R.id.iv_need_upgrade, "field 'ivNeedUpgrade'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_check_upgrade, "field 'itemCheckUpgrade' and method 'onClick'");
    target.itemCheckUpgrade = Utils.castView(view, R.id.item_check_upgrade, "field 'itemCheckUpgrade'", LinearLayout.class);
    checkUpgradeView = view;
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
    SettingActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases its view references; after this, the activity must
    // not touch them.
    target.tvTitle = null;
    target.tvCacheSize = null;
    target.itemClearCache = null;
    target.itemAbout = null;
    target.item4gPlay = null;
    target.item4gDownload = null;
    target.itemDownloadLocation = null;
    target.llLogout = null;
    target.btnLogout = null;
    target.switchButtonPlay = null;
    target.switchButtonDownload = null;
    target.ivNeedUpgrade = null;
    target.tvVersion = null;
    target.itemCheckUpgrade = null;

    // Removing each listener stops the view from holding the anonymous listener, which captures
    // the activity.
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    play4gView.setOnClickListener(null);
    play4gView = null;
    download4gView.setOnClickListener(null);
    download4gView = null;
    downloadLocationView.setOnClickListener(null);
    downloadLocationView = null;
    logoutLayoutView.setOnClickListener(null);
    logoutLayoutView = null;
    logoutButtonView.setOnClickListener(null);
    logoutButtonView = null;
    checkUpgradeView.setOnClickListener(null);
    checkUpgradeView = null;
  }
}
