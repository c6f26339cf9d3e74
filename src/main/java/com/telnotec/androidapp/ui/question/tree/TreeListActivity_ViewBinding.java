/*
 * Connects TreeListActivity's four view fields and the back button's click to a view tree, and
 * later disconnects them. The one-argument constructor searches the activity's decor view; each
 * lookup requires the id to exist with the given type. unbind nulls the target first, so a second
 * call throws IllegalStateException.
 */
package com.telnotec.androidapp.ui.question.tree;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telnotec.androidapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TreeListActivity_ViewBinding implements Unbinder {
  private TreeListActivity target;

  private View backView;

  @UiThread
  public TreeListActivity_ViewBinding(TreeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TreeListActivity_ViewBinding(final TreeListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_tree_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_tree_list, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "method 'onClick'");
    backView = view;
    // A debouncing listener forwards the back-button tap to the activity's onClick.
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
    TreeListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what lets the check above catch a repeated unbind.
    this.target = null;

    target.mTvTitle = null;
    target.fl_content = null;
    target.mRefreshLayout = null;
    target.rv = null;

    // Removing the listener stops the back view from keeping a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
