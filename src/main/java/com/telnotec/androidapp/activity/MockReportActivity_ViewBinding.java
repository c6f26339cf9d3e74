/*
 * Binds MockReportActivity's view fields to the views in its layout and routes clicks on the back
 * and check-list buttons to its onClick. The one-argument constructor searches from the activity's
 * decor view. The two-argument constructor looks up every view and keeps the two clickable views
 * so their listeners can be removed later. unbind reverses all of this and may run only once.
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
import com.telnotec.androidapp.customView.TGHistogramView;

public class MockReportActivity_ViewBinding implements Unbinder {
  private MockReportActivity target;

  /**
   * Kept only so that unbind can detach their click listeners.
   */
  private View btnBackView;
  private View btnCheckListView;

  @UiThread
  public MockReportActivity_ViewBinding(MockReportActivity target) {
    // The decor view is the root of the window, so every id in the content layout is found beneath
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MockReportActivity_ViewBinding(final MockReportActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, using
    // the quoted description in the error message.
    target.activityExaminationHistogramView = Utils.findRequiredViewAsType(source, R.id.activity_examination_histogram_view, "field 'activityExaminationHistogramView'", TGHistogramView.class);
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
    view = Utils.findRequiredView(source, R.id.btn_check_list, "field 'btnCheckList' and method 'onClick'");
    target.btnCheckList = Utils.castView(view, R.id.btn_check_list, "field 'btnCheckList'", Button.class);
    btnCheckListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cir_pro = Utils.findRequiredViewAsType(source, R.id.cir_pro, "field 'cir_pro'", CircleProgressView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMockTitle = Utils.findRequiredViewAsType(source, R.id.tv_mock_title, "field 'tvMockTitle'", TextView.class);
    target.tvMyScore = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'tvMyScore'", TextView.class);
    target.tv_beat = Utils.findRequiredViewAsType(source, R.id.tv_beat, "field 'tv_beat'", TextView.class);
    target.tvTopScore = Utils.findRequiredViewAsType(source, R.id.tv_top_score, "field 'tvTopScore'", TextView.class);
    target.tvAverageScore = Utils.findRequiredViewAsType(source, R.id.tv_average_score, "field 'tvAverageScore'", TextView.class);
    target.tvMyRanking = Utils.findRequiredViewAsType(source, R.id.tv_my_ranking, "field 'tvMyRanking'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MockReportActivity target = this.target;
    // A second call throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.activityExaminationHistogramView = null;
    target.btnBack = null;
    target.btnCheckList = null;
    target.cir_pro = null;
    target.tvTitle = null;
    target.tvMockTitle = null;
    target.tvMyScore = null;
    target.tv_beat = null;
    target.tvTopScore = null;
    target.tvAverageScore = null;
    target.tvMyRanking = null;
    target.flContent = null;

    // Removing the listeners breaks the path from the views back to the activity through the
    // anonymous listener objects.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnCheckListView.setOnClickListener(null);
    btnCheckListView = null;
  }
}
