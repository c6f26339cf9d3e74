/*
 * Binds MockTestReportActivity's view fields to the views in its layout and routes clicks on the
 * back and buy buttons to its onClick. The one-argument constructor searches from the activity's
 * decor view. The two-argument constructor looks up each view and keeps the two clickable ones.
 * unbind clears the fields, detaches both listeners and may run only once.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.telnotec.androidapp.customView.CircleProgressView;

public class MockTestReportActivity_ViewBinding implements Unbinder {
  private MockTestReportActivity target;

  /**
   * Kept only so that unbind can detach their click listeners.
   */
  private View btnBackView;
  private View btnBuyView;

  @UiThread
  public MockTestReportActivity_ViewBinding(MockTestReportActivity target) {
    // The decor view is the root of the window, so every id in the content layout is found beneath
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MockTestReportActivity_ViewBinding(final MockTestReportActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a CircleProgressView, using the quoted
    // description in the error message.
    target.cirPro = Utils.findRequiredViewAsType(source, R.id.cir_pro, "field 'cirPro'", CircleProgressView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable task it posts on the view
    // has run, so a fast double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvModelTestTitle = Utils.findRequiredViewAsType(source, R.id.tv_model_test_title, "field 'tvModelTestTitle'", TextView.class);
    target.tvMyScore = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'tvMyScore'", TextView.class);
    target.tvFullScore = Utils.findRequiredViewAsType(source, R.id.tv_full_score, "field 'tvFullScore'", TextView.class);
    target.tvUsedTime = Utils.findRequiredViewAsType(source, R.id.tv_used_time, "field 'tvUsedTime'", TextView.class);
    target.tvStipulatedTime = Utils.findRequiredViewAsType(source, R.id.tv_stipulated_time, "field 'tvStipulatedTime'", TextView.class);
    // findRequiredView and castView are used separately here because the same view must be both
    // stored in the field and given a click listener.
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MockTestReportActivity target = this.target;
    // A second call throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cirPro = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.tvModelTestTitle = null;
    target.tvMyScore = null;
    target.tvFullScore = null;
    target.tvUsedTime = null;
    target.tvStipulatedTime = null;
    target.btnBuy = null;
    target.flContent = null;

    // Removing the listeners breaks the path from the views back to the activity through the
    // anonymous listener objects.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
  }
}
