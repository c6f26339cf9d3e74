/*
 * Connects HomeFragment's fields to views in the inflated layout and sends clicks on six of those
 * views to HomeFragment.onClick; unbind undoes both. ButterKnife.bind finds this class by its
 * name, which is the target class name plus _ViewBinding. The constructor looks up each required
 * view by id in source and casts it to the field's type. For each clickable view it also keeps the
 * view in a field so that unbind can later remove the listener. unbind clears the target reference
 * first, so a second call throws IllegalStateException.
 */
package com.telnotec.androidapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.customView.HomePageScrollView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, which marks the bindings as already cleared.
   */
  private HomeFragment target;

  /**
   * This field and the five that follow hold the clickable views, so unbind can detach their
   * listeners without searching the layout again.
   */
  private View liveView;

  private View defaultButtonView;

  private View learningProgressView;

  private View receiveMaterialView;

  private View openClassView;

  private View jobSearchView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.freeClassRecycler = Utils.findRequiredViewAsType(source, R.id.free_class_recycler, "field 'freeClassRecycler'", RecyclerView.class);
    target.homeScrollView = Utils.findRequiredViewAsType(source, R.id.home_scrollView, "field 'homeScrollView'", HomePageScrollView.class);
    target.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mHomeBanner'", Banner.class);
    View view;
    view = Utils.findRequiredView(source, R.id.layout_open_class, "field 'layoutOpenClass' and method 'onClick'");
    target.layoutOpenClass = Utils.castView(view, R.id.layout_open_class, "field 'layoutOpenClass'", RelativeLayout.class);
    openClassView = view;
    // All six listeners forward to the same onClick, which tells the views apart by id.
    // DebouncingOnClickListener filters out rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_learning_progress, "field 'layoutLearningProgress' and method 'onClick'");
    target.layoutLearningProgress = Utils.castView(view, R.id.layout_learning_progress, "field 'layoutLearningProgress'", RelativeLayout.class);
    learningProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_receive_material, "field 'layoutReceiveMaterial' and method 'onClick'");
    target.layoutReceiveMaterial = Utils.castView(view, R.id.layout_receive_material, "field 'layoutReceiveMaterial'", RelativeLayout.class);
    receiveMaterialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
    target.tvLiveState = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'tvLiveState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_live, "field 'flLive' and method 'onClick'");
    target.flLive = Utils.castView(view, R.id.fl_live, "field 'flLive'", FrameLayout.class);
    liveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    defaultButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_job_search, "field 'layout_job_search' and method 'onClick'");
    target.layout_job_search = Utils.castView(view, R.id.layout_job_search, "field 'layout_job_search'", RelativeLayout.class);
    jobSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both image views are bound here, before initViews loads the animated icon into iv_gif.
    target.iv_gif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'iv_gif'", ImageView.class);
    target.iv_teacher_head = Utils.findRequiredViewAsType(source, R.id.iv_teacher_head, "field 'iv_teacher_head'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Reading target and then setting the field to null makes a repeated unbind fail at once
    // instead of clearing a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null stops the fragment from holding views of a destroyed layout.
    target.freeClassRecycler = null;
    target.homeScrollView = null;
    target.mHomeBanner = null;
    target.layoutOpenClass = null;
    target.layoutLearningProgress = null;
    target.layoutReceiveMaterial = null;
    target.tvTeacherName = null;
    target.tvLiveName = null;
    target.tvLiveState = null;
    target.flLive = null;
    target.btnDefault = null;
    target.tvDefaultMsg = null;
    target.tvDefaultTitle = null;
    target.tvTitle = null;
    target.layout_job_search = null;
    target.iv_gif = null;
    target.iv_teacher_head = null;

    // Each anonymous listener captures target, so removing the listeners stops the views from
    // keeping the fragment reachable.
    openClassView.setOnClickListener(null);
    openClassView = null;
    learningProgressView.setOnClickListener(null);
    learningProgressView = null;
    receiveMaterialView.setOnClickListener(null);
    receiveMaterialView = null;
    liveView.setOnClickListener(null);
    liveView = null;
    defaultButtonView.setOnClickListener(null);
    defaultButtonView = null;
    jobSearchView.setOnClickListener(null);
    jobSearchView = null;
  }
}
