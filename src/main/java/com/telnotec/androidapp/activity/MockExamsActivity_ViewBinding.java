/*
 * Connects MockExamsActivity's annotated view fields and click handler to its inflated layout, and
 * later releases them. The constructor looks up each view id in the source view, casts it to the
 * field's type and stores it on the activity. The six clickable views also get a listener that
 * forwards to the activity's onClick. They are kept here so unbind can detach their listeners.
 * unbind may run only once after construction; it nulls every bound field and listener.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class MockExamsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks the binding as already released.
   */
  private MockExamsActivity target;

  /**
   * Kept only so that unbind can remove their click listeners.
   */
  private View btnBackView;
  private View tvMockSingUpView;
  private View tvMockReportView;
  private View tvPurchaseView;
  private View ivFloatView;
  private View tvShareView;

  @UiThread
  public MockExamsActivity_ViewBinding(MockExamsActivity target) {
    // With no explicit source, lookups search the activity's whole window decor view. The content
    // view must therefore already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MockExamsActivity_ViewBinding(final MockExamsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error carrying the description string when the id is missing.
    // castView fails the same way when the view is not of the field's type.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    btnBackView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick.
    // doClick hands the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // A view without a click handler needs no stored reference, since unbind only clears its
    // field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mock_sing_up, "field 'tv_mock_sing_up' and method 'onClick'");
    target.tv_mock_sing_up = Utils.castView(view, R.id.tv_mock_sing_up, "field 'tv_mock_sing_up'", TextView.class);
    tvMockSingUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mock_report, "field 'tv_mock_report' and method 'onClick'");
    target.tv_mock_report = Utils.castView(view, R.id.tv_mock_report, "field 'tv_mock_report'", TextView.class);
    tvMockReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_purchase, "field 'tv_purchase' and method 'onClick'");
    target.tv_purchase = Utils.castView(view, R.id.tv_purchase, "field 'tv_purchase'", TextView.class);
    tvPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_float, "field 'iv_float' and method 'onClick'");
    target.iv_float = Utils.castView(view, R.id.iv_float, "field 'iv_float'", ImageView.class);
    ivFloatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These seven lookups assign display-only views, with no listener attached.
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.tv_model_test_title = Utils.findRequiredViewAsType(source, R.id.tv_model_test_title, "field 'tv_model_test_title'", TextView.class);
    target.tv_joincount = Utils.findRequiredViewAsType(source, R.id.tv_joincount, "field 'tv_joincount'", TextView.class);
    target.tv_model_test_time = Utils.findRequiredViewAsType(source, R.id.tv_model_test_time, "field 'tv_model_test_time'", TextView.class);
    target.tv_shoud_know = Utils.findRequiredViewAsType(source, R.id.tv_shoud_know, "field 'tv_shoud_know'", TextView.class);
    target.iv_model_test_bottom = Utils.findRequiredViewAsType(source, R.id.iv_model_test_bottom, "field 'iv_model_test_bottom'", ImageView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_purchase_des = Utils.findRequiredViewAsType(source, R.id.tv_purchase_des, "field 'tv_purchase_des'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onClick'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    tvShareView = view;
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
    MockExamsActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mTvTitle = null;
    target.tv_mock_sing_up = null;
    target.tv_mock_report = null;
    target.tv_purchase = null;
    target.iv_float = null;
    target.fl_content = null;
    target.tv_model_test_title = null;
    target.tv_joincount = null;
    target.tv_model_test_time = null;
    target.tv_shoud_know = null;
    target.iv_model_test_bottom = null;
    target.ll_content = null;
    target.tv_purchase_des = null;
    target.tv_share = null;

    // Listeners are removed so the views no longer hold the activity through them.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvMockSingUpView.setOnClickListener(null);
    tvMockSingUpView = null;
    tvMockReportView.setOnClickListener(null);
    tvMockReportView = null;
    tvPurchaseView.setOnClickListener(null);
    tvPurchaseView = null;
    ivFloatView.setOnClickListener(null);
    ivFloatView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
