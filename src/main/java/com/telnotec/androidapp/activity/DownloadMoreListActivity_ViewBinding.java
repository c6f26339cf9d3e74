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

/**
 * Wires DownloadMoreListActivity's five view fields and forwards clicks from the back, select-all
 * and download views to its onClick through debouncing listeners. Each clickable view is looked up
 * once, cast into the activity field and kept here so that unbind can detach its listener later.
 * unbind may run only once: it nulls the stored activity first, then clears all five fields and
 * the three listeners. A repeated call throws IllegalStateException.
 */
public class DownloadMoreListActivity_ViewBinding implements Unbinder {
  private DownloadMoreListActivity target;

  private View btnBackView;
  private View btnAllView;
  private View btnDownloadView;

  @UiThread
  public DownloadMoreListActivity_ViewBinding(DownloadMoreListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownloadMoreListActivity_ViewBinding(final DownloadMoreListActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first so the same reference serves both the typed field and the
    // click listener; castView then checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debouncing wrapper ignores further clicks on any such listener until the main thread has
    // moved on, so one tap cannot fire onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'btnAll' and method 'onClick'");
    target.btnAll = Utils.castView(view, R.id.btn_all, "field 'btnAll'", TextView.class);
    btnAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_download, "field 'btnDownload' and method 'onClick'");
    target.btnDownload = Utils.castView(view, R.id.btn_download, "field 'btnDownload'", Button.class);
    btnDownloadView = view;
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
    DownloadMoreListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnAll = null;
    target.recyclerview = null;
    target.btnDownload = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAllView.setOnClickListener(null);
    btnAllView = null;
    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;
  }
}
