/*
 * Attaches a DingdanListActivity's fields to the views in its layout using ButterKnife, and routes
 * the back and default-page buttons to the activity's onClick. The constructor must run after
 * setContentView, since every lookup is required. unbind nulls the bound fields and removes both
 * listeners, and throws if it is called twice.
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

public class DingdanListActivity_ViewBinding implements Unbinder {
  private DingdanListActivity target;

  private View viewBtnBack;

  /**
   * Kept so that unbind can clear the default-page button's listener; the activity shows or hides
   * the button itself on its default pages.
   */
  private View viewBtnDefault;

  @UiThread
  public DingdanListActivity_ViewBinding(DingdanListActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DingdanListActivity_ViewBinding(final DingdanListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", XRecyclerView.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    // btn_default gets the same onClick handler as btn_back; the activity tells them apart by view
    // id and then by its defaultState.
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    viewBtnDefault = view;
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
    DingdanListActivity target = this.target;
    // A null target means unbind already ran; throwing keeps a second call from touching released
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.recyclerview = null;
    target.ivDefault = null;
    target.tvDefaultTitle = null;
    target.tvDefaultMsg = null;
    target.btnDefault = null;

    // Detaching the listeners stops the debounced callbacks from reaching an activity whose fields
    // are now null.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewBtnDefault.setOnClickListener(null);
    viewBtnDefault = null;
  }
}
