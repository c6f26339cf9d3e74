/*
 * Connects LauncherActivity's bound fields and click handler to the views in its layout. The
 * constructor looks up each view by id, casts it to the field's type and stores it. For tv_skip
 * and btn_start it also keeps the view and attaches a debouncing listener that forwards to
 * target.onClick. unbind clears every field and both listeners, and it can run only once.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

/**
 * LauncherActivity 的视图绑定
 */
public class LauncherActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and uses that as its already-unbound marker.
   */
  private LauncherActivity target;

  /**
   * Kept so that unbind can remove the listeners attached to these two views.
   */
  private View skipView;
  private View startView;

  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
    this.target = target;
    //获取tv_skip
    View view = Utils.findRequiredView(source, R.id.tv_skip, "field 'tv_skip' and method 'onClick'");
    //注入ui
      target.tv_skip = Utils.castView(view, R.id.tv_skip, "field 'tv_skip'", TextView.class);
      //跳过按钮点击事件
    skipView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on skip does not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    //获取vp_guide
    target.vpGuide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vpGuide'", ViewPager.class);
    //获取ll_indicator
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
      //获取btn_start
    view = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onClick'");
    //注入ui
      target.btnStart = Utils.castView(view, R.id.btn_start, "field 'btnStart'", Button.class);
    startView = view;
      //开始按钮点击事件
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    //获取fl_launcher
    target.flLauncher = Utils.findRequiredViewAsType(source, R.id.fl_launcher, "field 'flLauncher'", FrameLayout.class);
    //获取fl_guide
    target.flGuide = Utils.findRequiredViewAsType(source, R.id.fl_guide, "field 'flGuide'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
      //获取LauncherActivity
    LauncherActivity target = this.target;
    // A second call throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    //释放tv_skip
    target.tv_skip = null;
      //释放viewPager vp_guide
      target.vpGuide = null;
      //释放 ll_indicator
    target.llIndicator = null;
      //释放btn_start
    target.btnStart = null;
      //释放帧布局启动fl_launcher
    target.flLauncher = null;
      //释放fl_guide
    target.flGuide = null;
      //释放跳过按钮点击事件
    skipView.setOnClickListener(null);
    skipView = null;
      //释放开始按钮点击事件
      startView.setOnClickListener(null);
    startView = null;
  }
}
