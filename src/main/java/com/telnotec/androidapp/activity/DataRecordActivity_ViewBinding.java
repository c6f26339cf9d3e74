/*
 * Connects a DataRecordActivity to its layout with ButterKnife. The constructor looks up each
 * required view by id, casts it, stores it in the activity's fields, and wires the back and share
 * buttons to the activity's OnClick method. The binding keeps the activity and the two clickable
 * views so that unbind can later null every field and remove both listeners. unbind may run only
 * once.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.customView.CircleBarView;

public class DataRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here marks the bindings as already
   * released.
   */
  private DataRecordActivity target;

  /**
   * Held only so that unbind can detach the click listener from the back button.
   */
  private View viewBtnBack;

  /**
   * Same role as viewBtnBack, for the share icon.
   */
  private View viewIvShare;

  @UiThread
  public DataRecordActivity_ViewBinding(DataRecordActivity target) {
    // Binds against the window's decor view, so it only finds the views once the activity has set
    // its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataRecordActivity_ViewBinding(final DataRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an exception naming the field and method if the id is missing
    // from the layout, so a layout without btn_back cannot be bound at all.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'OnClick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    viewBtnBack = view;
    // Debouncing ignores further clicks until the main thread has handled a re-enable post, so a
    // rapid double tap calls OnClick once. The clicked view is passed on so OnClick can branch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'OnClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.cir_pro = Utils.findRequiredViewAsType(source, R.id.cir_pro, "field 'cir_pro'", CircleBarView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    target.tv_count_des = Utils.findRequiredViewAsType(source, R.id.tv_count_des, "field 'tv_count_des'", TextView.class);
    target.tv_keep_des = Utils.findRequiredViewAsType(source, R.id.tv_keep_des, "field 'tv_keep_des'", TextView.class);
    target.tv_accuracy_rate_des = Utils.findRequiredViewAsType(source, R.id.tv_accuracy_rate_des, "field 'tv_accuracy_rate_des'", TextView.class);
    target.rlv_data_report = Utils.findRequiredViewAsType(source, R.id.rlv_data_report, "field 'rlv_data_report'", RecyclerView.class);
    target.common_titile = Utils.findRequiredViewAsType(source, R.id.common_titile, "field 'common_titile'", RelativeLayout.class);
    // bottom_line is stored as a plain View, so no cast is checked for it.
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataRecordActivity target = this.target;
    // A second unbind call throws here rather than clearing fields on an activity it no longer
    // holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_back = null;
    target.tv_title = null;
    target.iv_share = null;
    target.cir_pro = null;
    target.tv_progress = null;
    target.tv_count_des = null;
    target.tv_keep_des = null;
    target.tv_accuracy_rate_des = null;
    target.rlv_data_report = null;
    target.common_titile = null;
    target.bottom_line = null;
    target.fl_content = null;
    target.ll_content = null;

    // Listeners are removed through the saved views, not the activity fields, because those fields
    // were just set to null.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
