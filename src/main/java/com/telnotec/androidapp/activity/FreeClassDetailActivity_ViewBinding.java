/*
 * Connects the activity's annotated view fields and its click handler to the views of a layout,
 * and undoes that on unbind. The constructor looks up each view by id, casts it and stores it on
 * the target. It routes clicks on the play image and the consult and feedback buttons to the
 * target's onClick through debouncing listeners. unbind clears the fields and listeners and can
 * run only once.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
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
import com.telnotec.androidapp.media.view.VideoPlayView;

public class FreeClassDetailActivity_ViewBinding implements Unbinder {
  private FreeClassDetailActivity target;

  private View btnReferView;

  private View btnFeedbackView;

  private View ivPlayView;

  @UiThread
  public FreeClassDetailActivity_ViewBinding(FreeClassDetailActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FreeClassDetailActivity_ViewBinding(final FreeClassDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw; the quoted text names the field in that error.
    target.videoItemView = Utils.findRequiredViewAsType(source, R.id.view_m3u8_player, "field 'videoItemView'", VideoPlayView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTeachers = Utils.findRequiredViewAsType(source, R.id.tv_teachers, "field 'tvTeachers'", TextView.class);
    target.listViewVedio = Utils.findRequiredViewAsType(source, R.id.list_view_vedio, "field 'listViewVedio'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onClick'");
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    // Kept so unbind can detach this view's listener.
    ivPlayView = view;
    // The debouncing listener drops rapid repeat clicks before calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_refer, "method 'onClick'");
    btnReferView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback, "method 'onClick'");
    btnFeedbackView = view;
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
    FreeClassDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoItemView = null;
    target.tvName = null;
    target.tvTeachers = null;
    target.listViewVedio = null;
    target.ivPlay = null;
    target.layoutButton = null;

    // Removing the listeners keeps the views from holding on to the activity after unbind.
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    btnReferView.setOnClickListener(null);
    btnReferView = null;
    btnFeedbackView.setOnClickListener(null);
    btnFeedbackView = null;
  }
}
