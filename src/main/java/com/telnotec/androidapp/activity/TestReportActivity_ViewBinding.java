/*
 * Wires TestReportActivity to its layout. The constructor looks up each required view, stores it
 * in the activity's field and attaches a debouncing click listener to the four clickable views,
 * all of which call the same onClick. unbind reverses this and may run only once. The private View
 * fields exist only so unbind can later detach the listeners, including those on views the
 * activity has no field for.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;

public class TestReportActivity_ViewBinding implements Unbinder {
  private TestReportActivity target;

  /**
   * The back button is kept here as well as in the activity's field, because unbind nulls that
   * field before it removes the listener.
   */
  private View backView;

  private View consultationView;

  private View explainView;

  private View explainAllView;

  @UiThread
  public TestReportActivity_ViewBinding(TestReportActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestReportActivity_ViewBinding(final TestReportActivity target, View source) {
    this.target = target;

    View view;
    // Fails if the id is missing from the layout. The description string names the field and
    // method in that failure message.
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "field 'btn_datika_back' and method 'onClick'");
    target.btn_datika_back = Utils.castView(view, R.id.btn_datika_back, "field 'btn_datika_back'", ImageView.class);
    backView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
    // still being handled, then calls the one shared onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_report_title = Utils.findRequiredViewAsType(source, R.id.tv_report_title, "field 'tv_report_title'", TextView.class);
    target.tv_ring_des = Utils.findRequiredViewAsType(source, R.id.tv_ring_des, "field 'tv_ring_des'", TextView.class);
    target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_ring_num, "field 'tv_num'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rlv_result = Utils.findRequiredViewAsType(source, R.id.rlv_result, "field 'rlv_result'", RecyclerView.class);
    target.rlv_situation = Utils.findRequiredViewAsType(source, R.id.rlv_situation, "field 'rlv_situation'", RecyclerView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.lst_assessment = Utils.findRequiredViewAsType(source, R.id.lst_assessment, "field 'lst_assessment'", ListView.class);
    // The consultation view has no field in the activity. Only its listener is set, and the view
    // is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_consultation, "method 'onClick'");
    consultationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baogao_jiexi, "method 'onClick'");
    explainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baogao_all_jiexi, "method 'onClick'");
    explainAllView = view;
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
    TestReportActivity target = this.target;
    // A second call throws instead of doing nothing. Clearing target first is what makes any later
    // call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_datika_back = null;
    target.tv_report_title = null;
    target.tv_ring_des = null;
    target.tv_unit = null;
    target.tv_num = null;
    target.tv_title = null;
    target.rlv_result = null;
    target.rlv_situation = null;
    target.fl_content = null;
    target.lst_assessment = null;

    // Removing the listeners drops the anonymous listeners' references to the activity held
    // through target.
    backView.setOnClickListener(null);
    backView = null;
    consultationView.setOnClickListener(null);
    consultationView = null;
    explainView.setOnClickListener(null);
    explainView = null;
    explainAllView.setOnClickListener(null);
    explainAllView = null;
  }
}
