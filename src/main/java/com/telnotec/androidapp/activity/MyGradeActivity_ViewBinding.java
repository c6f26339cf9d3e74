/*
 * Connects a MyGradeActivity to the views of its layout and later disconnects it. The constructor
 * looks up each required id under the source view, casts it and stores it in the matching activity
 * field, then wires btn_back and iv_share to the activity's OnClick. unbind clears those fields
 * and both listeners. An instance binds once, and unbind may run only once, since a second call
 * throws.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.customView.CircleProgressView;
import com.telnotec.androidapp.customView.HistogramView;

public class MyGradeActivity_ViewBinding implements Unbinder {
  private MyGradeActivity target;

  private View btnBackView;

  private View ivShareView;

  @UiThread
  public MyGradeActivity_ViewBinding(MyGradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyGradeActivity_ViewBinding(final MyGradeActivity target, View source) {
    this.target = target;

    // Reused for the two clickable views. Each needs both a typed field and a listener, so the raw
    // view is kept before the cast.
    View view;
    target.common_titile = Utils.findRequiredViewAsType(source, R.id.common_titile, "field 'common_titile'", RelativeLayout.class);
    target.bottom_line = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottom_line'");
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btn_back' and method 'OnClick'");
    target.btn_back = Utils.castView(view, R.id.btn_back, "field 'btn_back'", ImageView.class);
    // Kept so unbind can still detach the listener after the activity's btn_back field has been
    // nulled.
    btnBackView = view;
    // btn_back and iv_share both call the same OnClick, so the activity must tell them apart by
    // the clicked view's id. The debouncing listener drops a repeated tap that arrives before the
    // first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'iv_share' and method 'OnClick'");
    target.iv_share = Utils.castView(view, R.id.iv_share, "field 'iv_share'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.cir_pro = Utils.findRequiredViewAsType(source, R.id.cir_pro, "field 'cir_pro'", CircleProgressView.class);
    target.tv_TotalVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_TotalVideoCount, "field 'tv_TotalVideoCount'", TextView.class);
    target.tv_WatchVideoLength = Utils.findRequiredViewAsType(source, R.id.tv_WatchVideoLength, "field 'tv_WatchVideoLength'", TextView.class);
    target.tv_TodayPercent = Utils.findRequiredViewAsType(source, R.id.tv_TodayPercent, "field 'tv_TodayPercent'", TextView.class);
    target.chat_bar = Utils.findRequiredViewAsType(source, R.id.chat_bar, "field 'chat_bar'", HistogramView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGradeActivity target = this.target;
    // A null target marks a binding that is already unbound, so a second unbind fails instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.common_titile = null;
    target.bottom_line = null;
    target.btn_back = null;
    target.iv_share = null;
    target.tv_title = null;
    target.cir_pro = null;
    target.tv_TotalVideoCount = null;
    target.tv_WatchVideoLength = null;
    target.tv_TodayPercent = null;
    target.chat_bar = null;
    target.tv_des = null;
    target.fl_content = null;
    target.ll_content = null;

    // Removing the listeners stops the two views from holding the anonymous listeners, which
    // capture the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
  }
}
