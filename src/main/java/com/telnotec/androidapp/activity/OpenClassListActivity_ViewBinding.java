/*
 * Connects an OpenClassListActivity to its layout. Views found by id fill the activity's annotated
 * fields. The back button, both collect-panel images and the my-class item get debounced click
 * listeners that forward to the activity's onClick switch. unbind clears those fields and
 * listeners, and calling it a second time throws.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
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

public class OpenClassListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value here marks the binding as already cleared.
   */
  private OpenClassListActivity target;

  private View viewBtnBack;

  private View viewLiveCollectData;

  private View viewLiveCollectClose;

  /**
   * The my-class item has a listener but no field in the activity, so this reference is unbind's
   * only handle for detaching it.
   */
  private View viewItemMyclass;

  @UiThread
  public OpenClassListActivity_ViewBinding(OpenClassListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpenClassListActivity_ViewBinding(final OpenClassListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing from the layout, so binding fails at once
    // rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    viewBtnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.live_collect_data, "field 'liveCollectData' and method 'onClick'");
    target.liveCollectData = Utils.castView(view, R.id.live_collect_data, "field 'liveCollectData'", ImageView.class);
    viewLiveCollectData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.live_collect_close, "field 'liveCollectClose' and method 'onClick'");
    target.liveCollectClose = Utils.castView(view, R.id.live_collect_close, "field 'liveCollectClose'", ImageView.class);
    viewLiveCollectClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.liveCollectDataRl = Utils.findRequiredViewAsType(source, R.id.live_collect_data_rl, "field 'liveCollectDataRl'", RelativeLayout.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    // This view is looked up only for its click. Unlike the other clickable views, it is neither
    // cast nor stored on the activity.
    view = Utils.findRequiredView(source, R.id.item_myclass, "method 'onClick'");
    viewItemMyclass = view;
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
    OpenClassListActivity target = this.target;
    // The first unbind nulls target, so a repeated call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.recyclerview = null;
    target.liveCollectData = null;
    target.liveCollectClose = null;
    target.liveCollectDataRl = null;
    target.fl_content = null;

    // All four listeners are removed so that the views no longer reference the activity after
    // unbinding.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewLiveCollectData.setOnClickListener(null);
    viewLiveCollectData = null;
    viewLiveCollectClose.setOnClickListener(null);
    viewLiveCollectClose = null;
    viewItemMyclass.setOnClickListener(null);
    viewItemMyclass = null;
  }
}
