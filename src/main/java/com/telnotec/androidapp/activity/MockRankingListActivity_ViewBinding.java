/*
 * Connects MockRankingListActivity's annotated fields to its layout and forwards back-button
 * clicks to onClick. The constructor finds each required view by id in the given root. unbind
 * nulls every field, removes the back listener, and throws if called a second time.
 */
package com.telnotec.androidapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MockRankingListActivity_ViewBinding implements Unbinder {
  private MockRankingListActivity target;

  /**
   * Kept so that unbind can remove its listener.
   */
  private View backView;

  @UiThread
  public MockRankingListActivity_ViewBinding(MockRankingListActivity target) {
    // Searches the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MockRankingListActivity_ViewBinding(final MockRankingListActivity target, View source) {
    this.target = target;

    View view;
    // btn_back is both a field and a click target, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    backView = view;
    // Debounced, so a burst of taps forwards only one call to onClick until the main thread has
    // handled it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'ivHeadPortrait'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRanking'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.xRecyclerview = Utils.findRequiredViewAsType(source, R.id.x_recyclerview, "field 'xRecyclerview'", XRecyclerView.class);
    // Each lookup throws if its id is missing or the view has the wrong type.
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MockRankingListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.ivHeadPortrait = null;
    target.tvName = null;
    target.tvRanking = null;
    target.tvScore = null;
    target.xRecyclerview = null;
    target.flContent = null;

    // Clearing the listener drops its reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
